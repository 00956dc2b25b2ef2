/*
 * Draws each control tree row with the default label and selection look. When the node's user
 * object is a ControlNodeInterface, the icon is replaced by that node's expand or collapse icon;
 * other nodes keep the default icon.
 */
package cn.com.galvovex.framework;

import cn.com.galvovex.utilities.ControlNodeInterface;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws a node of the control tree: its label, and the node's own expand or collapse icon.
 */
public class ControlTreeRenderer extends DefaultTreeCellRenderer {

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected,
            boolean isExpanded, boolean isLeaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, isSelected, isExpanded, isLeaf, row, hasFocus);
        // The cast expects every tree node to be a DefaultMutableTreeNode.
        Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
        if (userObject instanceof ControlNodeInterface) {
            ControlNodeInterface node = (ControlNodeInterface) userObject;
            setIcon(isExpanded ? node.getExpandIcon() : node.getCollapseIcon());
        }
        return this;
    }
}
