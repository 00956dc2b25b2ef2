package cn.com.galvovex.templatemanager.konica;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Mouse listener of the device tree. A click on the selected row shows that row's editor again,
 * also when the selection did not change and so fired no selection event.
 */
class DeviceSetupPane_mouseAdapter extends MouseAdapter {
	DeviceSetupPane adaptee;

	DeviceSetupPane_mouseAdapter(DeviceSetupPane adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		TreePath path = adaptee.deviceTree.getPathForLocation(e.getX(), e.getY());
		if (path == null || !path.equals(adaptee.deviceTree.getSelectionPath())) {
			return;
		}
		DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) path
				.getLastPathComponent();
		adaptee.updateSetupPane((DTNodeInterface) currentNode.getUserObject(),
				currentNode.isLeaf());
	}
}
