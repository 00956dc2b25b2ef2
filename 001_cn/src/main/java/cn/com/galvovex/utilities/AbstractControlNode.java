/*
 * Gives every control-tree node a fixed node name, a label looked up from resources, and a page,
 * menu bar, tool bar and popup menu that are each built on first request and then cached.
 * Subclasses change one part by overriding its create method; ToolsManager, for one, returns a
 * ToolsManagerPane from createContentPane.
 */
package cn.com.galvovex.utilities;

import cn.com.galvovex.framework.Framework;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * A manager node of the control tree: its fixed name, its label, and by default an empty page,
 * menu bar and tool bar, which a node with actions of its own fills by overriding the create
 * methods.
 */
public abstract class AbstractControlNode implements ControlNodeInterface {

    public Framework framework;

    private String strNodeName;
    private String strLabelKey;
    private JMenuBar menuBar;
    private JToolBar toolBar;
    private JPopupMenu popupMenu;
    private JPanel contentPane;

    protected AbstractControlNode(Framework framework, String strNodeName, String strLabelKey) {
        this.framework = framework;
        this.strNodeName = strNodeName;
        this.strLabelKey = strLabelKey;
    }

    /**
     * Returns the localized label, not the fixed name; getNodeName gives the fixed name.
     */
    public String toString() {
        return framework.getResString(strLabelKey);
    }

    public ImageIcon getCollapseIcon() {
        // The cast needs the resource icon to be an ImageIcon; any other Icon throws
        // ClassCastException.
        return (ImageIcon) framework.getResIcon("collapse16");
    }

    public ImageIcon getExpandIcon() {
        return (ImageIcon) framework.getResIcon("expand16");
    }

    public JMenuBar getMenuBar() {
        // The create method runs once per node, unless it returns null, in which case the next
        // call runs it again.
        if (menuBar == null) {
            menuBar = createMenuBar();
        }
        return menuBar;
    }

    public JToolBar getToolBar() {
        if (toolBar == null) {
            toolBar = createToolBar();
            // Applies to overridden tool bars too, so createToolBar must not return null here.
            toolBar.setFloatable(false);
        }
        return toolBar;
    }

    public JPopupMenu getPopupMenu() {
        if (popupMenu == null) {
            // There is no create method here, so every node gets a plain empty popup menu.
            popupMenu = new JPopupMenu();
        }
        return popupMenu;
    }

    public JPanel getContentPane() {
        if (contentPane == null) {
            contentPane = createContentPane();
        }
        return contentPane;
    }

    protected JMenuBar createMenuBar() {
        return new JMenuBar();
    }

    protected JToolBar createToolBar() {
        return new JToolBar();
    }

    protected JPanel createContentPane() {
        return new JPanel();
    }

    public Vector getChildNodesObjectArray() {
        // Null rather than an empty Vector means no children, so callers have to test for null.
        return null;
    }

    public int getControlNodeType() {
        return 0;
    }

    public String getNodeName() {
        return strNodeName;
    }

    public void updateData(boolean isUpdate) {
    }
}
