/*
 * Provides the media branch node as a placeholder: its editor pane holds one read-only text area
 * with a localized caption. Key, value, children, render pane and icon are all null, reset and
 * setValue do nothing, and updateData always succeeds. Because getIcon is null and the node is a
 * branch, the renderer draws it with the expand or collapse icon.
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
 * Media branch of the device setup tree. It only shows a read-only localized caption and has no
 * icon of its own.
 */
public class DTMediaNodeObj implements DTNodeInterface{
	private JPanel editorPane;
	private JTextArea mediaArea;
	
	private Framework framework;
	private DeviceSetupPane deviceSetupPane;
	
	public DTMediaNodeObj(DeviceSetupPane p) {
		deviceSetupPane = p;
		framework = deviceSetupPane.framework;
		try {
			jbInit();
		}
		catch(Exception ex) {
			// The error is only printed; the node is still built with whatever parts jbInit made
			// before the failure.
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
		String temp = framework.getResString("TPL.dt.media");
		return temp;
	}

	public Icon getIcon() {
		return null;
	}

	public String getNodeName() {
		// A fixed, unlocalized name, so looking the node up by name works in any language.
		return "Media";
	}
	
	public boolean updateData(boolean isUpdated) {		
		return true;
	}
	public boolean isEnablePrintSetting(){
		return true;
	}
	
	private void jbInit() throws Exception {
		editorPane = new JPanel(new GridBagLayout());
		mediaArea = new JTextArea();
		mediaArea.setOpaque(false);
		mediaArea.setEditable(false);
		mediaArea.setText("Setup Media Property");
		// Runs before the text is measured below, so the width fits the translated caption.
		setLocalization();
		
		Dimension dim = mediaArea.getPreferredSize();
		// Keeps the needed width but fixes the height at 25 pixels.
		mediaArea.setPreferredSize(new Dimension(dim.width,25));
		// Fill NONE in a single weighted cell pins the text at its preferred size to the top-left
		// corner, inset 24 px from the top and 26 px from the left.
		editorPane.add(mediaArea, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
		, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(24, 26, 0, 0), 0, 0));
		editorPane.setBackground(new Color(237, 237, 237));
		
	}
	private void setLocalization() {
		mediaArea.setText(framework.getResString("TPL.dt.media.text"));
	}

}
