/*
 * Builds and runs the mixed-media editor panel of a device template tree: a checkbox that switches
 * mixed media on, two combo boxes that pick the front and back cover trays, and a button that
 * opens the mixed-media dialog. The constructor calls jbInit, which lays out the widgets and then
 * calls setLocalization to fill both combos from the trays that deviceSetupPane.finisherInfoObj
 * reports as valid. updateData(false) refills the lists and loads the template's DeviceParameter
 * into the widgets, and updateData(true) writes the chosen trays and the enable flag back. The int
 * fields cache parameter values between these calls, and updateUI sets the enabled state of the
 * lists and button from nEnableMixedMedia.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.templatemanager.ConflictCenter;
import cn.com.galvovex.utilities.DeviceParameter;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;

/**
 *
 * Device Template Tree Node : Media - mixed media
 *
 */
public class DTMediaMixedMediaNodeObj implements DTNodeInterface {
	// mixed media icon
	private Icon mixedMediaIcon;

	// tree
	private JPanel editorPane;
	private Vector childArray;
	private JPanel renderPane;
	private JTree deviceTree;

	// framework
	private Framework framework;
	private DeviceSetupPane deviceSetupPane;

	private JLabel frontCoverLB;
	private JLabel backCoverLB;
	private JComboBox frontCoverList;
	private JComboBox backCoverList;
	private JCheckBox mixedMediaCB;
	private JCheckBox defineMixedMediaCB;

	private JLabel defineMixedMediaLabel = null;
	private JButton configrationBtn;

	// dialog
	private MixedMediaDlg mixedMediaDlg;

	/**
	 * False while jbInit runs and true once the constructor finishes, whether or not jbInit threw.
	 */
	private boolean isInit;

	/*
	 * mixed media attribute
	 */
	int nEnableMixedMedia;

	/**
	 * Tray ID chosen for the front cover: 0 is the "none" entry, and 1 to 9 are the IDs
	 * setLocalization may put in the list.
	 */
	int nFrontCoverTray;

	/**
	 * Tray ID chosen for the back cover, using the same IDs as nFrontCoverTray.
	 */
	int nBackCoverTray;

	/**
	 * 1 while the define checkbox is accepted as selected, otherwise 0; it is set only by
	 * defineMixedMediaCB_actionPerformed.
	 */
	int nEnableOtherPages;

	/**
	 * framework and deviceTree must be copied from the setup pane before jbInit, because jbInit
	 * and setLocalization read framework and deviceSetupPane.finisherInfoObj. If jbInit throws,
	 * the trace is printed and construction still completes, possibly with some widgets left null.
	 */
	public DTMediaMixedMediaNodeObj(DeviceSetupPane deviceSetupPane) {
		this.deviceSetupPane = deviceSetupPane;
		this.framework = deviceSetupPane.framework;
		this.deviceTree = deviceSetupPane.deviceTree;

		isInit = false;
		try {
			jbInit();
		} catch (Exception err) {
			err.printStackTrace();
		}
		isInit = true;
	}

	public void reset() {

	}

	// return node editor panel
	public JPanel getEditorPane() {
		return editorPane;
	}
	
	/**
	 * Re-reads only the enable flag from the template and refreshes the checkbox and enabled
	 * states. The tray lists and their selections are left as they are.
	 */
	public void updateMixedMediaComp(){
		TemplateParam templateParam = deviceSetupPane.templateParam;
		DeviceParameter devparam = templateParam.getDeviceParam();
		nEnableMixedMedia = devparam.getEnableMixedMedia();
		mixedMediaCB.setSelected(nEnableMixedMedia == 0 ? false : true);
		updateUI();
	}
	
	// return node render panel
	public JPanel getRenderPane() {
		// No render pane is supplied; this node shows only its editor pane.
		return null;
	}

	// return node key
	public String getKey() {
		return null;
	}

	// return node value
	public String getValue() {
		return null;
	}

	// set the node value
	public void setValue(String newValue) {
	}

	// return child pages vector array
	public Vector getChildArray() {
		return null;
	}

	// return node display name
	public String toString() {
		// The tree label uses the same resource key as the mixed media checkbox text.
		String temp = framework.getResString("TPL.dt.mixedmedia");
		return temp;
	}

	// return node icon
	public Icon getIcon() {
		return mixedMediaIcon;
	}

	// return node name
	public String getNodeName() {
		return "MixedMedia";
	}

	// update data to the template param, if isUpdated is true
	// update template param, else update UI.
	public boolean updateData(boolean isUpdated) {
		// The parameter object is fetched on every call, so both directions act on whatever
		// templateParam the setup pane holds at that moment.
		DeviceParameter devparam = deviceSetupPane.templateParam
				.getDeviceParam();

		if (isUpdated) {
			// getSelectedItem is not null here once setLocalization has run, because adding the
			// "none" entry to an emptied default combo model selects it.
			nFrontCoverTray = ((TrayRenderObject) frontCoverList
					.getSelectedItem()).getnTrayID();

			nBackCoverTray = ((TrayRenderObject) backCoverList
					.getSelectedItem()).getnTrayID();

			// nEnableMixedMedia is written as cached; mixedMediaCB_actionPerformed sets it from
			// the checkbox on every click.
			devparam.setEnableMixedMedia(nEnableMixedMedia);
			devparam.setFrontCoverTray(nFrontCoverTray);
			devparam.setBackCoverTray(nBackCoverTray);
		} else {
			// Rebuilds both lists from the trays valid now. This must come before the index
			// lookups below, which search the rebuilt lists.
			this.setLocalization();

			nEnableMixedMedia = devparam.getEnableMixedMedia();

			// mixed media is turned off when booklet is set
			if (nEnableMixedMedia == 1 && devparam.getBooklet() != 0) {
				devparam.setEnableMixedMedia(0);
			}

			// Re-read so the cache and the checkbox show the value after the booklet rule.
			nEnableMixedMedia = devparam.getEnableMixedMedia();
			nFrontCoverTray = devparam.getFrontCoverTray();
			nBackCoverTray = devparam.getBackCoverTray();

			mixedMediaCB.setSelected(nEnableMixedMedia == 0 ? false : true);
			
			defineMixedMediaCB.setSelected(nEnableOtherPages == 0 ? false: true);
			
			configrationBtn.setEnabled(nEnableMixedMedia == 0 ? false : true);

			// FRONT
			if (nFrontCoverTray == 1
					|| nFrontCoverTray == 5
					|| nFrontCoverTray == 6
					|| nFrontCoverTray == 7
					|| nFrontCoverTray == 8
					|| nFrontCoverTray == 9) {
				if (deviceSetupPane.finisherInfoObj
						.isInputTrayValid(1)
						&& nFrontCoverTray == 1) {
					frontCoverList
							.setSelectedIndex(getfrontlistindex(nFrontCoverTray));
				} else if (deviceSetupPane.finisherInfoObj
						.isInputTrayValid(5)
						&& nFrontCoverTray == 5) {
					frontCoverList
							.setSelectedIndex(getfrontlistindex(nFrontCoverTray));
				} else if (deviceSetupPane.finisherInfoObj
						.isInputTrayValid(6)
						&& nFrontCoverTray == 6) {
					frontCoverList
							.setSelectedIndex(getfrontlistindex(nFrontCoverTray));
				} else if (deviceSetupPane.finisherInfoObj
						.isInputTrayValid(7)
						&& nFrontCoverTray == 7) {
					frontCoverList
							.setSelectedIndex(getfrontlistindex(nFrontCoverTray));
				} else if (deviceSetupPane.finisherInfoObj
						.isInputTrayValid(8)
						&& nFrontCoverTray == 8) {
					frontCoverList
							.setSelectedIndex(getfrontlistindex(nFrontCoverTray));
				} else if (deviceSetupPane.finisherInfoObj
						.isInputTrayValid(9)
						&& nFrontCoverTray == 9) {
					frontCoverList
							.setSelectedIndex(getfrontlistindex(nFrontCoverTray));
				} else {
					frontCoverList.setSelectedIndex(0);
				}
			} else {
				frontCoverList.setSelectedIndex(getfrontlistindex(nFrontCoverTray));
			}

			// LAST
			if (nBackCoverTray == 1
					|| nBackCoverTray == 5
					|| nBackCoverTray == 6
					|| nBackCoverTray == 7
					|| nBackCoverTray == 8
					|| nBackCoverTray == 9) {
				if (deviceSetupPane.finisherInfoObj
						.isInputTrayValid(1)
						&& nBackCoverTray == 1) {
					backCoverList
							.setSelectedIndex(getlastlistindex(nBackCoverTray));
				} else if (deviceSetupPane.finisherInfoObj
						.isInputTrayValid(5)
						&& nBackCoverTray == 5) {
					backCoverList
							.setSelectedIndex(getlastlistindex(nBackCoverTray));
				} else if (deviceSetupPane.finisherInfoObj
						.isInputTrayValid(6)
						&& nBackCoverTray == 6) {
					backCoverList
							.setSelectedIndex(getlastlistindex(nBackCoverTray));
				} else if (deviceSetupPane.finisherInfoObj
						.isInputTrayValid(7)
						&& nBackCoverTray == 7) {
					backCoverList
							.setSelectedIndex(getlastlistindex(nBackCoverTray));
				} else if (deviceSetupPane.finisherInfoObj
						.isInputTrayValid(8)
						&& nBackCoverTray == 8) {
					backCoverList
							.setSelectedIndex(getlastlistindex(nBackCoverTray));
				} else if (deviceSetupPane.finisherInfoObj
						.isInputTrayValid(9)
						&& nBackCoverTray == 9) {
					backCoverList
							.setSelectedIndex(getlastlistindex(nBackCoverTray));
				} else {
					backCoverList.setSelectedIndex(0);
				}
			} else {
				backCoverList.setSelectedIndex(getlastlistindex(nBackCoverTray));
			}

			// Runs after the selections are made, so the lists end up enabled or disabled to match
			// the loaded flag.
			updateUI();
		}

		// Both directions report success; nothing here returns false.
		return true;
	}

	public boolean isEnablePrintSetting() {
		return false;
	}

	/**
	 * The English texts set here are placeholders that setLocalization replaces at the end of this
	 * method.
	 */
	private void jbInit() throws Exception {
		frontCoverLB = new JLabel();
		frontCoverLB.setText("Front Cover");

		backCoverLB = new JLabel();
		backCoverLB.setText("Back Cover");

		frontCoverList = new JComboBox();
		frontCoverList.setBackground(Color.white);

		backCoverList = new JComboBox();
		backCoverList.setBackground(Color.white);

		// A fixed 160 by 25 preferred size is set for the combos on every look and feel except Mac
		// OS X Aqua.
		if (!framework.isMacOSX_Aqua()) {
			frontCoverList.setPreferredSize(new Dimension(160, 25));
			backCoverList.setPreferredSize(new Dimension(160, 25));
		}

		mixedMediaCB = new JCheckBox();
		mixedMediaCB.setText("Mixed Media");
		// Each click routes to mixedMediaCB_actionPerformed, which may ask the conflict center
		// before writing the flag.
		mixedMediaCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mixedMediaCB_actionPerformed(e);
			}
		});

		defineMixedMediaCB = new JCheckBox();
		defineMixedMediaCB.setText("Define Mixed Media");
		defineMixedMediaCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

			}
		});

		defineMixedMediaLabel = new JLabel();
		defineMixedMediaLabel.setText("Define Mixed Media");

		configrationBtn = new JButton();
		// Clicks open the mixed-media dialog through configBtn_actionPerformed.
		configrationBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				configBtn_actionPerformed(e);
			}
		});

		// layout the components
		editorPane = new JPanel();
		editorPane.setLayout(new GridBagLayout());
		// Grid rows 0 to 3: the checkbox on row 0, then label and control pairs in columns 0 and
		// 1. The checkbox gets a left inset of -5, which shifts it 5 pixels left of the labels
		// below it.
		editorPane.add(mixedMediaCB, new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						-5, 0, 0), 0, 0));
		editorPane.add(frontCoverLB, new GridBagConstraints(0, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						0, 0, 0), 0, 0));
		// Controls in column 1 get a 20-pixel left gap from their labels.
		editorPane
				.add(frontCoverList, new GridBagConstraints(1, 1, 1, 1, 0, 0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 20, 0, 0), 0, 0));

		editorPane.add(backCoverLB, new GridBagConstraints(0, 2, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						0, 0, 0), 0, 0));
		editorPane.add(backCoverList, new GridBagConstraints(1, 2, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						20, 0, 0), 0, 0));

		editorPane.add(defineMixedMediaLabel, new GridBagConstraints(0, 3, 1,
				1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 0, 0, 0), 0, 0));
		editorPane.add(configrationBtn, new GridBagConstraints(1, 3, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						20, 0, 0), 0, 0));

		// A light grey panel background (237, 237, 237).
		editorPane.setBackground(new Color(237, 237, 237));
		// Fills both tray lists and sets the localized texts; until this runs, the combos are
		// empty.
		setLocalization();
	}

	// localization
	private void setLocalization() {
		mixedMediaIcon = framework.getResIcon("mediamixedmedia16");
		mixedMediaCB.setText(framework.getResString("TPL.dt.mixedmedia"));
		frontCoverLB.setText(framework.getResString("TPL.dt.mixedmedia.front"));
		backCoverLB.setText(framework.getResString("TPL.dt.mixedmedia.back"));

		// front
		if (framework.isMacOSX_CN_Locale()) {
			TraytypeListRender listRender = new TraytypeListRender(this);
			listRender.setPreferredSize(new Dimension(120, 20));
			frontCoverList.setRenderer(listRender);
		} else {
			frontCoverList.setRenderer(new TraytypeListRender(this));
		}

		// The list is emptied first so repeated calls do not add duplicate entries.
		frontCoverList.removeAllItems();

		TrayRenderObject temp;

		// The "none" entry, with ID 0, is always first, so index 0 is the fallback selection used
		// by updateData and the index lookups.
		temp = new TrayRenderObject(framework.getResString("Word.none"),
				0);
		frontCoverList.addItem(temp);
		// Trays 1 to 9 are added in ID order, each only if valid, so a list index need not equal
		// the tray ID. Example: with trays 1 and 3 invalid and 2 and 4 valid, the list starts none
		// (0), tray 2, tray 4, so ID 4 sits at index 2.
		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(1)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.bypass"),
					1);
			frontCoverList.addItem(temp);
		}
		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(2)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.tray1"),
					2);
			frontCoverList.addItem(temp);
		}
		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(3)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.tray2"),
					3);
			frontCoverList.addItem(temp);
		}
		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(4)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.tray3"),
					4);
			frontCoverList.addItem(temp);
		}
		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(5)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.lct"),
					5);
			frontCoverList.addItem(temp);
		}

		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(6)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.Tray5"),
					6);
			frontCoverList.addItem(temp);
		}

		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(7)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.Tray6"),
					7);
			frontCoverList.addItem(temp);
		}

		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(8)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.insert1"),
					8);
			frontCoverList.addItem(temp);
		}

		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(9)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.insert2"),
					9);
			frontCoverList.addItem(temp);
		}
		
		// back
		if (framework.isMacOSX_CN_Locale()) {
			TraytypeListRender listRender = new TraytypeListRender(this);
			listRender.setPreferredSize(new Dimension(120, 20));
			backCoverList.setRenderer(listRender);
		} else {
			backCoverList.setRenderer(new TraytypeListRender(this));
		}

		backCoverList.removeAllItems();

		temp = new TrayRenderObject(framework.getResString("Word.none"),
				0);
		backCoverList.addItem(temp);
		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(1)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.bypass"),
					1);
			backCoverList.addItem(temp);
		}
		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(2)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.tray1"),
					2);
			backCoverList.addItem(temp);
		}
		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(3)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.tray2"),
					3);
			backCoverList.addItem(temp);
		}
		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(4)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.tray3"),
					4);
			backCoverList.addItem(temp);
		}
		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(5)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.lct"),
					5);
			backCoverList.addItem(temp);
		}

		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(6)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.Tray5"),
					6);
			backCoverList.addItem(temp);
		}

		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(7)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.Tray6"),
					7);
			backCoverList.addItem(temp);
		}

		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(8)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.insert1"),
					8);
			backCoverList.addItem(temp);
		}

		if (deviceSetupPane.finisherInfoObj
				.isInputTrayValid(9)) {
			temp = new TrayRenderObject(
					framework.getResString("TPL.dt.inputslot.insert2"),
					9);
			backCoverList.addItem(temp);
		}
				
		// The define checkbox and the define label share one resource string.
		defineMixedMediaCB.setText(framework
				.getResString("TPL.dt.mixedmedia.define"));
		defineMixedMediaLabel.setText(framework
				.getResString("TPL.dt.mixedmedia.define"));
		configrationBtn.setText(framework
				.getResString("TPL.dt.mixedmedia.configration"));
	}

	/**
	 * Linear search of the front list by tray ID. It returns the first matching index, or 0 (the
	 * "none" entry) when the ID is absent. With the list none, 2, 4, ID 4 gives 2 and ID 3 gives
	 * 0.
	 */
	public int getfrontlistindex(int trayid){
		int count = frontCoverList.getItemCount();
		int number = 0;
		for(int i = 0;i < count;i++){
			if (((TrayRenderObject) frontCoverList.getItemAt(i)).getnTrayID() == trayid){
				number = i;
				break;
			}
		}
		return number;
	}
	
	/**
	 * Same search as getfrontlistindex, but over the back list.
	 */
	public int getlastlistindex(int trayid){
		int count = backCoverList.getItemCount();
		int number = 0;
		for(int i = 0;i < count;i++){
			if (((TrayRenderObject) backCoverList.getItemAt(i)).getnTrayID() == trayid){
				number = i;
				break;
			}
		}
		return number;
	}
	
	//
	// mixedMediaCB item actionPerformed
	//
	void mixedMediaCB_actionPerformed(ActionEvent e) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		nEnableMixedMedia = mixedMediaCB.isSelected() ? 1 : 0;
		if (nEnableMixedMedia == 1) {
			ConflictCenter conflictCenter = deviceSetupPane.getConflictCenter();
			boolean flag = conflictCenter.judgeConflict(this, templateParam, "MixedMedia",
					mixedMediaCB.isSelected() ? 1 : 0);
			if (!flag) {
				templateParam.getDeviceParam().setEnableMixedMedia(
						mixedMediaCB.isSelected() ? 1 : 0);
			}
		} else {
			templateParam.getDeviceParam().setEnableMixedMedia(
					mixedMediaCB.isSelected() ? 1 : 0);
		}
		updateUI();
	}

	//
	// define mixed media item actionPerformed
	//
	void defineMixedMediaCB_actionPerformed(ActionEvent e) {
		nEnableOtherPages = (defineMixedMediaCB.isSelected() ? 1 : 0);
		DeviceParameter devparam = deviceSetupPane.templateParam.getDeviceParam();

		// check the media conflict with the other pages
		if (nEnableOtherPages == 1) {
			// check if the media fits the input slot and duplex
			String strWarn = "";
			// The size is checked against the largest input tray of the mixed media first. The
			// duplex size check runs only when that passes and isMixedMediaNeedDuplex(true)
			// reports duplex is needed.
			if (!DeviceParameter.checkStandardSizeWithInputSlot(devparam.getMixedMediaMaxInputTray(), devparam.getMdeiaNameID())){
				strWarn = framework.getResString("TPL.dt.mixedmedia.conflict.inputsolt");
			}else if(devparam.isMixedMediaNeedDuplex(true) && !DeviceParameter.checkStandardSizeWithDuplex(1, devparam.getMdeiaNameID(), devparam.getMediaX(), devparam.getMediaY())){
				strWarn = framework.getResString("TPL.dt.mixedmedia.conflict.mediasize");
			}
			// Any warning text set above stops the change before anything is written to the
			// template.
			if (strWarn != "") {
				DialogPane.showMessageDialog(framework, strWarn, framework
						.getResString("Message.Warn"),
						JOptionPane.WARNING_MESSAGE);
				defineMixedMediaCB.setSelected(false);
				nEnableOtherPages = 0;
				return;
			}
		}
		// Reached only when the box was cleared or both checks passed.
		deviceSetupPane.templateParam.getDeviceParam().setEnableOtherPages(nEnableOtherPages);
		
		updateUI();
	}

	//
	// Define Mixed Media dialog
	//
	void configBtn_actionPerformed(ActionEvent e) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		if (mixedMediaDlg == null) {
			mixedMediaDlg = new MixedMediaDlg(framework, framework
					.getResString("TPL.dt.mixedmedia"), templateParam,
					deviceSetupPane);
		} else {
			mixedMediaDlg.setTemplateParam(templateParam);
		}

		mixedMediaDlg.updateData(false);
		mixedMediaDlg.showDialog(deviceSetupPane);
	}

	//
	// update controller activation
	//
	private void updateUI() {
		if (nEnableMixedMedia != 0) {
			frontCoverList.setEnabled(true);
			backCoverList.setEnabled(true);
			configrationBtn.setEnabled(true);
		} else {
			frontCoverList.setEnabled(false);
			backCoverList.setEnabled(false);
			configrationBtn.setEnabled(false);
		}
	}

	/**
	 * Pairs a display name with the tray ID that is stored in the template. compareTo orders
	 * entries by name using String.compareTo, and casting any other type of object throws
	 * ClassCastException.
	 */
	class TrayRenderObject implements Comparable {
		String strTrayName;

		int nTrayID;

		public TrayRenderObject(String strTrayName, int nTrayID) {
			this.strTrayName = strTrayName;
			this.nTrayID = nTrayID;
		}

		public String getstrTrayName() {
			return strTrayName;
		}

		public int getnTrayID() {
			return nTrayID;
		}

		public int compareTo(Object o) {
			int nRet = 0;
			TrayRenderObject destObj = (TrayRenderObject) o;
			nRet = this.strTrayName.compareTo(destObj.getstrTrayName());
			return nRet;
		}

	}

	/**
	 * define list renderer
	 * 
	 */
	static class TraytypeListRender extends JLabel implements ListCellRenderer {
		final DTMediaMixedMediaNodeObj owner;

		public TraytypeListRender(DTMediaMixedMediaNodeObj obj) {
			this.owner = obj;
			setOpaque(true);
		}

		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			// Tray entries show their name; any other value falls back to its toString.
			if (value instanceof TrayRenderObject) {
				TrayRenderObject val = (TrayRenderObject) value;
				this.setText(val.getstrTrayName());
			} else {
				this.setText(value.toString());
			}

			// Uses the list's own selection colors, so highlighted rows match the platform look.
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			return this;
		}
	}

}
