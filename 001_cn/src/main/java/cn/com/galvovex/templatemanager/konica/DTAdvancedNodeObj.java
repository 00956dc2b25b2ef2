/*
 * Supplies a device-tree node whose editor is a single read-only, localized text area on a grey
 * panel. It has no key, value, children or render pane. The constructor takes the framework and
 * tree from the owning DeviceSetupPane and then builds the panel. An exception during building is
 * only printed. updateData and isEnablePrintSetting return true without reading or writing any
 * template data.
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
import javax.swing.JTree;

public class DTAdvancedNodeObj implements DTNodeInterface{
	private Icon advancedIcon;
	private JPanel editorPane;
	private JTextArea advancedArea;
	private Vector childArray;
	private JPanel renderPane;
	private JTree deviceTree;
	
	private Framework framework;
	private DeviceSetupPane deviceSetupPane;
	
	/**
	 * The pane's framework must already be set, because jbInit (through setLocalization) and
	 * toString both fetch resource strings from it.
	 */
	public DTAdvancedNodeObj(DeviceSetupPane p) {
		deviceSetupPane = p;
		framework = deviceSetupPane.framework;
		deviceTree = deviceSetupPane.deviceTree;
		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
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
		String temp = framework.getResString("TPL.dt.advanced");
		return temp;
	}

	public Icon getIcon() {
		return advancedIcon;
	}

	public String getNodeName() {
		return "Advanced";
	}
	
	public boolean updateData(boolean isUpdated) {		
		return true;
	}
	public boolean isEnablePrintSetting(){
		return true;
	}
	
	private void jbInit() throws Exception {
		editorPane = new JPanel(new GridBagLayout());
		advancedArea = new JTextArea();
		advancedArea.setOpaque(false);
		advancedArea.setEditable(false);
		advancedArea.setText("Setup Advanced Property");
		// Localization must run before the preferred size is read below, so the measured width
		// fits the translated text rather than the English placeholder.
		setLocalization();
		
		Dimension dim = advancedArea.getPreferredSize();
		// Keeps the text's own width but fixes the height at 25 pixels.
		advancedArea.setPreferredSize(new Dimension(dim.width,25));
		// Full weights with a NORTHWEST anchor and no fill pin the area to the top-left corner, 24
		// pixels down and 26 in, whatever the panel's size.
		editorPane.add(advancedArea, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
		, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(24, 26, 0, 0), 0, 0));
		editorPane.setBackground(new Color(237, 237, 237));
		
	}
	private void setLocalization() {
		advancedArea.setText(framework.getResString("TPL.dt.advanced.text"));
	}

}
