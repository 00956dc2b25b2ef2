/*
 * Base for nodes that edit one boolean flag of the template's device parameters with a Yes and a
 * No radio button in one ButtonGroup. Each subclass passes its label key, icon key and node name,
 * and reads and writes its flag through isFlag and setFlag. A click writes the flag at once,
 * updateData(true) writes it again from the radios, and updateData(false) loads it into them.
 * isEnablePrintSetting is false, so in print-setup mode the renderer draws every such node
 * disabled.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DeviceParameter;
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

/**
 * A Yes/No radio node for one flag of the template's device parameters; each subclass names the
 * flag, its label and its icon.
 */
public abstract class DTYesNoNodeObj implements DTNodeInterface{
	private Icon nodeIcon;
	private JPanel editorPane;
	
	private Framework framework;
	private DeviceSetupPane deviceSetupPane;
	private String strLabelKey;
	private String strIconKey;
	private String strNodeName;
	
	private JRadioButton yesBtn;
	private JRadioButton noBtn;
	/**
	 * Subclasses call this constructor with their keys and node name.
	 */
	protected DTYesNoNodeObj(DeviceSetupPane p, String strLabelKey, String strIconKey, String strNodeName) {
		deviceSetupPane = p;
		framework = deviceSetupPane.framework;
		this.strLabelKey = strLabelKey;
		this.strIconKey = strIconKey;
		this.strNodeName = strNodeName;
		// The keys are stored before jbInit because setLocalization reads strIconKey.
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
		String temp = framework.getResString(strLabelKey);
		return temp;
	}

	public Icon getIcon() {
		return nodeIcon;
	}

	public String getNodeName() {
		return strNodeName;
	}
	
	/**
	 * When isUpdated is true, the radio choice is copied into the template. When it is false, the
	 * stored flag is pushed into both radios.
	 */
	public boolean updateData(boolean isUpdated) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		if(isUpdated){
			// Only the Yes button is read, so before any load or click, when neither button is
			// selected, this stores false.
			boolean isYes = yesBtn.isSelected();
			setFlag(templateParam.getDeviceParam(), isYes);
		}
		else{
			boolean isYes = isFlag(templateParam.getDeviceParam());
			// Selecting No is what clears Yes: a ButtonGroup ignores deselecting its selected
			// button by setSelected(false). setSelected fires no ActionEvent, so loading never
			// calls setFlag through the listeners.
			yesBtn.setSelected(isYes);
			noBtn.setSelected(!isYes);
		}
		
		return true;
	}
	
	public boolean isEnablePrintSetting(){
		// Returns false for every subclass.
		return false;
	}

	protected abstract boolean isFlag(DeviceParameter deviceParam);

	protected abstract void setFlag(DeviceParameter deviceParam, boolean isYes);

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
		// Kept only by the buttons' models, which refer to it; at most one of the two buttons can
		// then be selected.
		ButtonGroup btnGroup = new ButtonGroup();
		btnGroup.add(yesBtn);
		btnGroup.add(noBtn);
		editorPane = new JPanel();
		editorPane.setLayout(new GridBagLayout());
		// Yes is in row 0 and No in row 1, both left-aligned, 10 px below the item above.
		editorPane.add(yesBtn, new GridBagConstraints(0, 0, 1, 1, 0, 0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		editorPane.add(noBtn, new GridBagConstraints(0, 1, 1, 1, 0, 0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		editorPane.setBackground(new Color(237, 237, 237));

		setLocalization();
	}
	private void setLocalization() {
		nodeIcon = framework.getResIcon(strIconKey);
		// The five radio icons are loaded once and shared by both buttons.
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

	void yesBtn_actionPerformed(ActionEvent e) {
		// Writes only when the click leaves Yes selected; clicking an already selected Yes writes
		// true again, which changes nothing.
		if(yesBtn.isSelected()){
			// Written at once, so the template follows every click, even before updateData(true)
			// runs.
			setFlag(deviceSetupPane.templateParam.getDeviceParam(), true);
		}
	}

	void noBtn_actionPerformed(ActionEvent e) {
		// Same rule as for Yes, storing false.
		if(noBtn.isSelected()){
			setFlag(deviceSetupPane.templateParam.getDeviceParam(), false);
		}
	}
}
