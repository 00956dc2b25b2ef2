package cn.com.galvovex.templatemanager.konica;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws a node of the device setup tree: the node's label and icon. A branch without an icon of
 * its own gets the expand or collapse icon. In print-setting mode, a node whose setting cannot be
 * changed there is drawn disabled.
 */
public class DTNodeRenderer extends DefaultTreeCellRenderer {
	private DeviceSetupPane deviceSetupPane;
	private Icon expandIcon;
	private Icon collapseIcon;

	public DTNodeRenderer(DeviceSetupPane deviceSetupPane) {
		this.deviceSetupPane = deviceSetupPane;
		expandIcon = deviceSetupPane.framework.getResIcon("expand16");
		collapseIcon = deviceSetupPane.framework.getResIcon("collapse16");
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean isSelected, boolean isExpanded, boolean isLeaf, int row,
			boolean hasFocus) {
		// The label is the user object's toString, set by the superclass.
		super.getTreeCellRendererComponent(tree, value, isSelected, isExpanded,
				isLeaf, row, hasFocus);
		Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
		if (userObject instanceof DTNodeInterface) {
			DTNodeInterface node = (DTNodeInterface) userObject;
			Icon icon = node.getIcon();
			if (icon == null && !isLeaf) {
				icon = isExpanded ? expandIcon : collapseIcon;
			}
			if (icon != null) {
				setIcon(icon);
			}
			if (deviceSetupPane.isPrintSetup() && !node.isEnablePrintSetting()) {
				setEnabled(false);
			}
		}
		return this;
	}
}
