package cn.com.galvovex.templatemanager.konica;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * User object of a node in the device setup tree.
 */
public interface DTNodeInterface {
	void reset();

	/**
	 * The pane shown below the tree while this node is selected.
	 */
	JPanel getEditorPane();

	JPanel getRenderPane();

	String getKey();

	String getValue();

	void setValue(String newValue);

	Vector getChildArray();

	/**
	 * Icon drawn before the node's label in the tree. May be null.
	 */
	Icon getIcon();

	/**
	 * Name that DeviceSetupPane.getNodeInterface looks the node up by. Never null.
	 */
	String getNodeName();

	/**
	 * true copies the controls into the template and returns false when the input is not valid;
	 * false loads the template into the controls.
	 */
	boolean updateData(boolean isUpdated);

	/**
	 * false when the setting cannot be changed in the print settings dialog.
	 */
	boolean isEnablePrintSetting();

	/**
	 * Label of the node in the tree and title of its editor pane.
	 */
	String toString();
}
