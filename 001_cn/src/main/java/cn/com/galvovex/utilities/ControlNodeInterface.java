package cn.com.galvovex.utilities;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * A node of the client's control tree. The framework shows the selected node's content pane, menu
 * bar and tool bar, and asks it to update its data; the node's toString is its label in the tree.
 */
public interface ControlNodeInterface {

    ImageIcon getCollapseIcon();

    ImageIcon getExpandIcon();

    JMenuBar getMenuBar();

    JToolBar getToolBar();

    JPopupMenu getPopupMenu();

    JPanel getContentPane();

    /** The user objects of the node's children, each a ControlNodeInterface; may be null for type 0. */
    Vector getChildNodesObjectArray();

    /** 1 when the children are rebuilt each time the node is selected, else 0. */
    int getControlNodeType();

    /** The node's fixed name, by which the framework finds it ("Job Manager", ...). */
    String getNodeName();

    void updateData(boolean isUpdate);
}
