/*
 * Edits the template's staple mode, staple rotation and paper orientation. Staple index 0 acts as
 * off. While it is chosen, the rotate box and orientation combo are cleared and disabled, both in
 * updateData and in the staple listener, and saving writes rotate false and orientation 0. Staple
 * changes pass a ConflictCenter check under "Staple" before being stored. Orientation changes are
 * stored directly. Rotation has no listener, so it reaches templateParam only through
 * updateData(true). isInit keeps both listeners idle while jbInit fills the combos.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.templatemanager.ConflictCenter;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;

public class DTAdvancedStapleNodeObj implements DTNodeInterface {
	/**
	 * Icon returned by getIcon; it is loaded in setLocalization.
	 */
	private Icon duplexIcon;
	private JPanel editorPane;
	private Vector childArray;
	private JPanel renderPane;
	private JTree deviceTree;

	private Framework framework;
	private DeviceSetupPane deviceSetupPane;

	private JLabel stapleLb;
	private JComboBox stapleList;
	private JCheckBox stapleRotate;
	private JLabel paperOrientLb;
	private JComboBox paperOrientList;

	public DTAdvancedStapleNodeObj(DeviceSetupPane p) {
		deviceSetupPane = p;
		framework = deviceSetupPane.framework;
		deviceTree = deviceSetupPane.deviceTree;

		isInit = false;
		try {
			jbInit();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		isInit = true;
	}

	public void reset() {
	
	}

	public JPanel getEditorPane() {
		return editorPane;
	}
	/**
	 * Reloads all three controls from the stored values, the same as updateData(false).
	 */
	public void updateStapleComp(){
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
		String temp = framework.getResString("TPL.dt.staple");
		return temp;
	}

	public Icon getIcon() {
		return duplexIcon;
	}

	public String getNodeName() {
		return "Staple";
	}

	/**
	 * Saving with staple index 2, rotate checked and orientation 1 stores 2, true and 1. Saving
	 * with staple index 0 stores 0, false and 0, whatever the other two controls show.
	 */
	public boolean updateData(boolean isUpdated) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		if (isUpdated) {
			int nStapleMode = stapleList.getSelectedIndex();
			templateParam.getDeviceParam().setStapleMode(nStapleMode);
			if(nStapleMode ==0){
				templateParam.getDeviceParam().setEnableStapleRotate(false);
				templateParam.getDeviceParam().setPaperOrientation(0);
			}else{
				boolean isRotate = stapleRotate.isSelected();
				templateParam.getDeviceParam().setEnableStapleRotate(isRotate);
				int nOrientationIndex = paperOrientList.getSelectedIndex();
				templateParam.getDeviceParam().setPaperOrientation(nOrientationIndex);
			}
		} else {

			// Loading selects the stored indexes; an index outside the combo's range makes
			// JComboBox throw IllegalArgumentException. Because isInit is true after construction,
			// changing the staple combo here fires its listener, so the conflict check also runs
			// during a load.
			int nStapleMode = templateParam.getDeviceParam().getStapleMode();
			stapleList.setSelectedIndex(nStapleMode);
			if(nStapleMode == 0){
				stapleRotate.setSelected(false);
				stapleRotate.setEnabled(false);
				paperOrientList.setSelectedIndex(0);
				paperOrientList.setEnabled(false);			
			}else{
				stapleRotate.setEnabled(true);
				paperOrientList.setEnabled(true);
				boolean isSelected = templateParam.getDeviceParam().isEnableStapleRotate();
				int nOrientationIndex = templateParam.getDeviceParam().getPaperOrientation();
				stapleRotate.setSelected(isSelected);
				// This fires the orientation listener. The listener returns early because the
				// stored value equals the new index, so a load does not write back.
				paperOrientList.setSelectedIndex(nOrientationIndex);				
			}
		}

		return true;
	}
	public boolean isEnablePrintSetting(){
		return false;
	}

	private boolean isInit;

	/**
	 * Builds the controls before the layout and localization. The two combos' listeners are
	 * attached before setLocalization adds items, which is why isInit must still be false here.
	 */
	private void jbInit() throws Exception {

		// ----------------------------------------------------------------------------
		// ------------------ Staple Setup ---------------------
		// ----------------------------------------------------------------------------
		stapleLb = new JLabel();
		stapleLb.setText("Staple Mode");
		stapleList = new JComboBox();
		stapleList.setBackground(Color.white);
		if (!framework.isMacOSX_Aqua())
			stapleList.setPreferredSize(new Dimension(140, 25));
		stapleList.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				stapleList_itemStateChanged(e);
			}
		});
		stapleRotate = new JCheckBox();
		stapleRotate.setText("Staple Rotate");

		paperOrientLb = new JLabel();
		paperOrientLb.setText("Paper Orientation");
		paperOrientList = new JComboBox();
		paperOrientList.setBackground(Color.white);
		if (!framework.isMacOSX_Aqua())
			paperOrientList.setPreferredSize(new Dimension(140, 25));

		paperOrientList.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				paperOrientList_itemStateChanged(e);
			}
		});
		// ----------------------------------------------------------------------------
		// ------------------ use layout control ---------------------
		// ----------------------------------------------------------------------------
		editorPane = new JPanel();
		editorPane.setLayout(new GridBagLayout());

		// Grid rows: row 0 holds the staple label and combo, row 1 the rotate box across both
		// columns, row 2 the orientation label and combo. Each combo is inset 20 pixels from its
		// label.
		editorPane.add(stapleLb, new GridBagConstraints(0, 0, 1, 1, 0, 0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		editorPane.add(stapleList, new GridBagConstraints(1, 0, 1, 1, 0, 0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), 0, 0));
		editorPane.add(stapleRotate, new GridBagConstraints(0, 1, 2, 1, 0, 0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		editorPane.add(paperOrientLb, new GridBagConstraints(0, 2, 1, 1, 0, 0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		editorPane.add(paperOrientList, new GridBagConstraints(1, 2, 1, 1, 0, 0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), 0, 0));
		editorPane.setBackground(new Color(237, 237, 237));
		setLocalization();
	}

	private void setLocalization() {
		duplexIcon = framework.getResIcon("advancedsmooth16_bak");
		stapleLb.setText(framework.getResString("TPL.dt.staple.type"));
		

		// The six entries give staple indexes 0 to 5, which are stored as-is as the staple mode.
		stapleList.addItem(framework.getResString("TPL.dt.staple.type1"));
		stapleList.addItem(framework.getResString("TPL.dt.staple.type2"));
		stapleList.addItem(framework.getResString("TPL.dt.staple.type3"));
		stapleList.addItem(framework.getResString("TPL.dt.staple.type4"));
		stapleList.addItem(framework.getResString("TPL.dt.staple.type5"));
		stapleList.addItem(framework.getResString("TPL.dt.staple.type6"));


		stapleRotate.setText(framework.getResString("TPL.dt.stapleRotate"));
		paperOrientLb.setText(framework.getResString("TPL.dt.paperorient"));
		// The two entries give orientation indexes 0 and 1, which are stored as-is.
		paperOrientList.addItem(framework.getResString("TPL.dt.paperorient.portrait"));
		paperOrientList.addItem(framework.getResString("TPL.dt.paperorient.landscape"));

	}

	/**
	 * Acts only on SELECTED events after construction. For example, choosing index 3 asks
	 * judgeConflict about "Staple" with 3 and stores 3 when no conflict is found. It then enables
	 * rotation and orientation.
	 */
	void stapleList_itemStateChanged(ItemEvent e) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		if(isInit){
			if (e.getStateChange() == ItemEvent.SELECTED) {
				ConflictCenter conflictCenter = deviceSetupPane.getConflictCenter();
				boolean flag = conflictCenter.judgeConflict(this, templateParam, "Staple", stapleList.getSelectedIndex());
				if(!flag)
					templateParam.getDeviceParam().setStapleMode(stapleList.getSelectedIndex());
				// No staple disables rotate and paper orientation; other modes enable them.
				int nStapleMode = stapleList.getSelectedIndex();
				if(nStapleMode ==0){
					stapleRotate.setSelected(false);
					stapleRotate.setEnabled(false);
					// Selecting orientation 0 here fires the orientation listener, which stores 0
					// if the model held another value.
					paperOrientList.setSelectedIndex(0);
					paperOrientList.setEnabled(false);
				}
				else{
					stapleRotate.setEnabled(true);
					paperOrientList.setEnabled(true);				
				}
			}
		}
	}

	/**
	 * The early return skips a write when the model already holds the chosen index. That happens
	 * when updateData(false) sets the combo from the stored value.
	 */
	void paperOrientList_itemStateChanged(ItemEvent e) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		if(isInit){
			if (e.getStateChange() == ItemEvent.SELECTED) {
				int nOrientationIndex = paperOrientList.getSelectedIndex();
				if(templateParam.getDeviceParam().getPaperOrientation() == nOrientationIndex)
					return;
				else
					templateParam.getDeviceParam().setPaperOrientation(nOrientationIndex);
			}
		}
	}
}
