package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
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

/**
 * <p>
 * Description: Collate UI Object of Device Setup Panel
 * </p>
 */
public class DTAdvancedCollateNodeObj implements DTNodeInterface {
	private Icon collateIcon;
	private JPanel editorPane;
	private Vector childArray;
	private JPanel renderPane;
	private JTree deviceTree;
	private Framework framework;

	// deviceSetupPane
	private DeviceSetupPane deviceSetupPane;

	// Constructor
	public DTAdvancedCollateNodeObj(DeviceSetupPane deviceSetupPane) {
		// The constructor needs a fully built pane: framework and deviceTree are read from it here
		// and templateParam later on.
		this.deviceSetupPane = deviceSetupPane;
		this.framework = deviceSetupPane.framework;
		this.deviceTree = deviceSetupPane.deviceTree;
		isInit = false;

		// A failure while building the UI is only printed, and isInit is still set to true, so the
		// node can exist with missing components.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		isInit = true;

	}

	public void reset() {

	}

	/**
	 * return the editor pane for the root course
	 * 
	 * @return JPanel Editor Pane of this node
	 */
	public JPanel getEditorPane() {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		int nCopies = templateParam.getDeviceParam().getCopies();
		templateParam.getDeviceParam().getDuplexType();
		int nMixedMedia = templateParam.getDeviceParam().getEnableMixedMedia();
		int nBooklet = templateParam.getDeviceParam().getBooklet();

		// Multiple copies with mixed media or booklet force collation
		if (nCopies > 1
				&& (nMixedMedia != 0
						|| nBooklet != 0)) {
			// With more than one copy and mixed media or booklet enabled, Yes is forced and No is
			// disabled. setSelected does not fire an ActionEvent, so the collate flag in the
			// device param is written only later, through updateData(true).
			yesBtn.setSelected(true);
			noBtn.setEnabled(false);
		} else {
			// Only re-enables No and leaves the current Yes/No choice as it is.
			noBtn.setEnabled(true);
		}
		return editorPane;
	}

	/**
	 * return the render pane for the course node
	 * 
	 * @return JPanel render Pane of this node
	 */
	public JPanel getRenderPane() {
		return null;
	}

	/**
	 * return the key for the course node
	 * 
	 * @return String key of this node
	 */
	public String getKey() {
		return null;
	}

	/**
	 * return the Value for the course node
	 * 
	 * @return String Value of this node
	 */
	public String getValue() {
		return null;
	}

	public void setValue(String newValue) {

	}

	/**
	 * return the Child Array for the course node
	 * 
	 * @return Vector Child Array of this node
	 */
	public Vector getChildArray() {
		return null;
	}

	/**
	 * get the string representation of this node
	 * 
	 * @return String Representation of this course node
	 */
	public String toString() {
		String temp = framework.getResString("TPL.dt.collate");
		return temp;
	}

	/**
	 * get the icon associated with this node
	 * 
	 * @return Icon Icon of this course node
	 */
	public Icon getIcon() {
		return collateIcon;
	}

	/**
	 * get the node name
	 * 
	 * @return String name of this course node
	 */
	public String getNodeName() {
		return "Collate";
	}

	/**
	 * update Template Data according to differeent edit panes
	 * 
	 * @param isUpdated
	 *            Flag for if to swith param data
	 * @return Whether the data is corrent.
	 */
	public boolean updateData(boolean isUpdated) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		// true copies the radio choice into the device param, false loads the param into both
		// buttons. Always returns true.
		if (isUpdated) {
			boolean isYes = yesBtn.isSelected();
			templateParam.getDeviceParam().setCollate(isYes);
		} else {

			boolean isYes = templateParam.getDeviceParam().isCollate();
			yesBtn.setSelected(isYes);
			noBtn.setSelected(!isYes);
		}
		return true;
	}

	public boolean isEnablePrintSetting() {
		return true;
	}

	/**
	 * Methods for initializing GUI
	 */
	private void jbInit() throws Exception {
		yesBtn = new JRadioButton();
		yesBtn.setText("Yes");
		yesBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				yesBtn_actionPerformed(e);
			}
		});
		noBtn = new JRadioButton();
		noBtn.setText("No");
		noBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				noBtn_actionPerformed(e);
			}
		});

		// The group keeps Yes and No mutually exclusive, so isSelected on one button is enough to
		// read the choice.
		ButtonGroup btnGroup = new ButtonGroup();
		btnGroup.add(yesBtn);
		btnGroup.add(noBtn);

		editorPane = new JPanel();
		editorPane.setLayout(new GridBagLayout());
		editorPane.add(yesBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(10, 0, 0, 0), 0, 0));
		editorPane.add(noBtn, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(10, 0, 0, 0), 0, 0));
		editorPane.setBackground(new Color(237, 237, 237));

		// Must run after both buttons exist. It replaces the fixed "Yes"/"No" texts with resource
		// strings.
		setLocalization();
	}

	/**
	 * set locolization of this object.
	 */
	private void setLocalization() {
		collateIcon = framework.getResIcon("advancedsmooth16");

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
		// Only No is ever disabled, in getEditorPane, so the disabled look uses the normal radio
		// icon.
		noBtn.setDisabledIcon(normalIcon);

	}

	/**
	 * yes button Action
	 */
	void yesBtn_actionPerformed(ActionEvent e) {
		// Listeners fire on user clicks only. The param is written just when this button ends up
		// selected.
		if (yesBtn.isSelected()) {
			deviceSetupPane.templateParam.getDeviceParam().setCollate(true);

		}
	}

	/**
	 * no button Action
	 */
	void noBtn_actionPerformed(ActionEvent e) {
		if (noBtn.isSelected()) {
			deviceSetupPane.templateParam.getDeviceParam().setCollate(false);
		}
	}

	/*
	 * For edior pane
	 */
	private JRadioButton yesBtn;
	private JRadioButton noBtn;

	/**
	 * Flag for if the node is finished initing components
	 */
	private boolean isInit;

}
