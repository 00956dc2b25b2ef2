/*
 * Edits the template's offset-print on/off flag through a Yes/No radio pair. updateData copies in
 * either direction: true writes the radio choice into the device parameters, and false loads the
 * stored flag into the radios. A click on Yes first asks the pane's ConflictCenter about "Offset"
 * and stores true only when no conflict is reported. A click on No stores false with no check.
 * templateParam is read from the pane on every call, so the node always works on whatever template
 * the pane holds at that moment.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.templatemanager.ConflictCenter;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTree;

public class DTAdvancedOffsetPrintNodeObj implements DTNodeInterface{
	private Icon offsetPrintIcon;
	private JPanel editorPane;
	private Vector childArray;
	private JPanel renderPane;
	private JTree deviceTree;
	
	private Framework framework;
	private DeviceSetupPane deviceSetupPane;
	
	private JRadioButton yesBtn;
	private JRadioButton noBtn;
	public DTAdvancedOffsetPrintNodeObj(DeviceSetupPane p) {
		deviceSetupPane = p;
		framework = deviceSetupPane.framework;
		deviceTree = deviceSetupPane.deviceTree;
	
		isInit = false;
		try {
			jbInit();			
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		
		isInit = true;
	}
	
	public void reset(){
		
	}

	public JPanel getEditorPane() {
		return editorPane;
	}
	/**
	 * Reloads the radios from the stored flag, the same as updateData(false).
	 */
	public void updateOffsetComp(){
		updateData(false);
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
		String temp = framework.getResString("TPL.dt.offsetprint");
		return temp;
	}

	public Icon getIcon() {
		return offsetPrintIcon;
	}

	public String getNodeName() {
		return "OffsetPrint";
	}
	
	/**
	 * With isUpdated true the UI is saved into templateParam; with false the model is shown in the
	 * UI. It returns true in both cases.
	 */
	public boolean updateData(boolean isUpdated) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		if(isUpdated){
			boolean isYes = yesBtn.isSelected();
			templateParam.getDeviceParam().setOffsetPrint(isYes);
		}
		else{
			boolean isYes = templateParam.getDeviceParam().isOffsetPrint();
			// Both radios are set explicitly so the group shows the stored state. Programmatic
			// setSelected fires no ActionEvent, so loading never runs the conflict check.
			yesBtn.setSelected(isYes);
			noBtn.setSelected(!isYes);
		}
		
		return true;
	}
	
	public boolean isEnablePrintSetting(){
		return true;
	}
	private boolean isInit;
	private void jbInit() throws Exception {
		yesBtn = new JRadioButton();
		yesBtn.setText("Yes");
		yesBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				yesBtn_actionPerformed(e);
			}
		});
		noBtn = new JRadioButton();
		noBtn.setText("No");
		noBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				noBtn_actionPerformed(e);
			}
		});
		// The group makes the two radios mutually exclusive, so selecting one clears the other.
		ButtonGroup btnGroup = new ButtonGroup();
		btnGroup.add(yesBtn);
		btnGroup.add(noBtn);
		editorPane = new JPanel();
		editorPane.setLayout(new GridBagLayout());
		editorPane.add(yesBtn, new GridBagConstraints(0, 0, 1, 1, 0, 0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		editorPane.add(noBtn, new GridBagConstraints(0, 1, 1, 1, 0, 0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		editorPane.setBackground(new Color(237, 237, 237));

		setLocalization();
		
		
	}
	private void setLocalization() {
		// The same five state icons are given to both radios so they look identical in every
		// state; the node icon is loaded here as well.
		offsetPrintIcon = framework.getResIcon("advancedtonesave16");
		Icon normalIcon = framework.getResIcon("radiobtn");
	    Icon pressedIcon = framework.getResIcon("radiobtn_p");
	    Icon rolloverIcon = framework.getResIcon("radiobtn_r");
	    Icon rolloverSelectedIcon = framework.getResIcon("radiobtn_rs");
	    Icon selectedIcon = framework.getResIcon("radiobtn_s");
	    
		yesBtn.setText(framework.getResString("Word.yes"));
		yesBtn.setIcon(normalIcon);
	    yesBtn.setPressedIcon(pressedIcon);
	    yesBtn.setRolloverIcon(rolloverIcon);
	    yesBtn.setRolloverSelectedIcon(rolloverSelectedIcon);
	    yesBtn.setSelectedIcon(selectedIcon);
	    
	    noBtn.setText(framework.getResString("Word.no"));
	    noBtn.setIcon(normalIcon);
	    noBtn.setPressedIcon(pressedIcon);
	    noBtn.setRolloverIcon(rolloverIcon);
	    noBtn.setRolloverSelectedIcon(rolloverSelectedIcon);
	    noBtn.setSelectedIcon(selectedIcon);
	}

	/**
	 * Only the newly selected state acts. Inside the check the value passed is always 1. When
	 * judgeConflict returns true, the flag in templateParam is left unchanged.
	 */
	void yesBtn_actionPerformed(ActionEvent e) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		if(yesBtn.isSelected()){
			ConflictCenter conflictCenter = deviceSetupPane.getConflictCenter();
			boolean flag = conflictCenter.judgeConflict(this, templateParam, "Offset", yesBtn.isSelected()?1:0);
			if(!flag){
				templateParam.getDeviceParam().setOffsetPrint(true);		
			}
		}
	}

	/**
	 * Unlike Yes, turning offset printing off goes straight into the device parameters without a
	 * conflict check.
	 */
	void noBtn_actionPerformed(ActionEvent e) {
		if(noBtn.isSelected()){
			deviceSetupPane.templateParam.getDeviceParam().setOffsetPrint(false);
		}
	}
}
