/*
 * Provides the tree's root node: its editor pane shows one read-only localized caption, and it has
 * its own icon, so the renderer draws that icon instead of the expand or collapse icon. It also
 * holds a modified flag that outside code sets and reads through setModified and isModified. Its
 * other interface methods return null or do nothing, and updateData always succeeds.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Root of the device setup tree. It shows a read-only caption and holds the pane's modified flag.
 */
public class DTRootNodeObj implements DTNodeInterface{
	private Icon rootIcon;
	private JPanel editorPane;
	private JTextArea rootArea;
	
	private Framework framework;
	private DeviceSetupPane deviceSetupPane;
	
	/**
	 * Starts false in the constructor; nothing in this class changes it except setModified.
	 */
	private boolean isModified;
	
	public DTRootNodeObj(DeviceSetupPane p) {
		deviceSetupPane = p;
		framework = deviceSetupPane.framework;
		isModified = false;
		try {
			jbInit();
		}
		catch(Exception ex) {
			// The error is only printed; the node is still built with whatever jbInit made before
			// the failure.
			ex.printStackTrace();
		}
	}
	
	public void setModified(boolean isModified){
		this.isModified = isModified;
	}
	
	public boolean isModified(){
		return isModified;
	}
	
	public void reset(){
		
	}

	public JPanel getEditorPane() {
		return editorPane;
	}

	public JPanel getRenderPane() {
		return null;
	}

	public String getKey() {
		return null;
	}

	public String getValue() {
		return null;
	}

	public void setValue(String newValue) {
		
	}

	public Vector getChildArray() {
		return null;
	}
	
	public String toString() {
		String temp = framework.getResString("TPL.devicedlg.device");
		return temp;
	}

	public Icon getIcon() {
		return rootIcon;
	}

	public String getNodeName() {
		// A fixed, unlocalized name, so looking the node up by name works in any language.
		return "Root";
	}
	
	public boolean updateData(boolean isUpdated) {		
		return true;
	}
	public boolean isEnablePrintSetting(){
		return true;
	}
	
	private void jbInit() throws Exception {
		editorPane = new JPanel(new GridBagLayout());
		rootArea = new JTextArea();
		rootArea.setOpaque(false);
		rootArea.setEditable(false);
		rootArea.setText("Setup Device Property");
		// Must run before the measuring below, so the width fits the translated caption.
		setLocalization();
		
		Dimension dim = rootArea.getPreferredSize();
		// Fixes the height at 25 pixels but keeps the width the text needs.
		rootArea.setPreferredSize(new Dimension(dim.width,25));
		editorPane.add(rootArea, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
		, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(24, 26, 0, 0), 0, 0));
		editorPane.setBackground(new Color(237, 237, 237));
		
	}
	private void setLocalization() {
		// Loaded here, so getIcon returns null until jbInit reaches this line.
		rootIcon = framework.getResIcon("device_setup16");
		rootArea.setText(framework.getResString("TPL.dt.root.text"));
	}

}
