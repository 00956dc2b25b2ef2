/*
 * Edits the device's output order as combo index 0, 1 or 2, one index per localized entry. When
 * the folder setting is 3 it also shows three localized note labels. getEditorPane recomputes that
 * state on every request: with folder 3 and stored order 0, the combo is disabled and forced to
 * index 0. User changes go from the combo's item listener through a ConflictCenter check under
 * "ExitFace" into templateParam. updateData copies the value in either direction. isInit is false
 * while jbInit runs, so the items added during localization do not trigger checks or writes.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.templatemanager.ConflictCenter;
import cn.com.galvovex.utilities.TemplateParam;
import cn.com.galvovex.utilities.XYConstraints;
import cn.com.galvovex.utilities.XYLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingConstants;

public class DTAdvancedOutOrderNodeObj implements DTNodeInterface {
	private Icon outputOrderIcon;
	private JPanel editorPane;
	private Vector childArray;
	private JPanel renderPane;
	private JTree deviceTree;

	private Framework framework;
	private DeviceSetupPane deviceSetupPane;

	private JLabel outputOrderLb;
	private JComboBox outputOrderList;
	private JPanel labelPanel = null;
	public DTAdvancedOutOrderNodeObj(DeviceSetupPane p) {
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

	/**
	 * The combo and labels are adjusted each time the panel is requested, so they follow the
	 * current folder setting. For example, folder 3 with order 0 disables the combo and selects
	 * index 0. Folder 3 with order 1 leaves it enabled but still shows the notes. Any other folder
	 * hides them.
	 */
	public JPanel getEditorPane() {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		boolean isTriFold = (templateParam.getDeviceParam().getFolder() ==3
				&& templateParam.getDeviceParam().getOutputOrder()==0);
		outputOrderList.setEnabled(!isTriFold);
		if(isTriFold)
		{
		  // If the combo shows another index, this change fires the item listener, which runs the
		  // conflict check because isInit is already true.
		  outputOrderList.setSelectedIndex(0);
	    }
	if(templateParam.getDeviceParam().getFolder() ==3){
	  label1.setVisible(true);
	  label2.setVisible(true);
	  label3.setVisible(true);
	}
	else{
	  label1.setVisible(false);
	  label2.setVisible(false);
	  label3.setVisible(false);
	}
    return editorPane;
	}
	/**
	 * Reloads the combo from the stored output order, the same as updateData(false).
	 */
	public void updateOutputOrderComp(){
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
		String temp = framework.getResString("TPL.dt.outputorder");
		return temp;
	}

	public Icon getIcon() {
		return outputOrderIcon;
	}

	public String getNodeName() {
		return "OutputOrder";
	}

	/**
	 * Saving stores the combo index as the output order. Loading selects the stored index, and a
	 * value outside 0..2 makes JComboBox throw IllegalArgumentException. Because isInit is true by
	 * then, a changed index on load also fires the listener and its conflict check.
	 */
	public boolean updateData(boolean isUpdated) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		if (isUpdated) {
			int nOutputOrder = outputOrderList.getSelectedIndex();
			templateParam.getDeviceParam().setOutputOrder(nOutputOrder);
		} else {

			int nOutputOrder = templateParam.getDeviceParam().getOutputOrder();
			outputOrderList.setSelectedIndex(nOutputOrder);
		}

		return true;
	}
	public boolean isEnablePrintSetting(){
		return false;
	}

	private boolean isInit;
	 private JLabel label1 = null;
	 private JLabel label2 = null;
	 private JLabel label3 = null;
	final boolean AlignUI = true;
	private void jbInit() throws Exception {

		// ----------------------------------------------------------------------------
		// ------------------ Output Orderpage Setup ---------------------
		// ----------------------------------------------------------------------------

		outputOrderLb = new JLabel();
		outputOrderLb.setText("Output Order");
		outputOrderLb.setHorizontalAlignment(SwingConstants.RIGHT);
		outputOrderList = new JComboBox();
		outputOrderList.setBackground(Color.white);
		// The fixed preferred size is applied only when the Aqua look is not in use.
		if (!framework.isMacOSX_Aqua())
			outputOrderList.setPreferredSize(new Dimension(140, 25));
		outputOrderList.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				outputOrderList_itemStateChanged(e);
			}
		});

		// ----------------------------------------------------------------------------
		// ------------------ use layout control ---------------------
		// ----------------------------------------------------------------------------
		editorPane = new JPanel();
		editorPane.setLayout(new XYLayout());

		// Components are placed by absolute XYConstraints rather than a flow layout. The three
		// note labels sit at second values 75, 95 and 115, and the middle one is indented to 35.
		editorPane.add(outputOrderLb, new XYConstraints(30, 55, 120, 25));
		editorPane.add(outputOrderList, new XYConstraints(160, 55, 160, 25));
	    label1 = new JLabel();
	    label2 = new JLabel();
	    label3 = new JLabel();
	    editorPane.add(label1, new XYConstraints(13, 75, 200, 18));
	    editorPane.add(label2, new XYConstraints(35, 95, 370, 18));
	    editorPane.add(label3, new XYConstraints(13, 115, 370, 18));
		editorPane.setBackground(new Color(237, 237, 237));
		// Runs after the labels and combo exist, because it sets their text and adds the combo's
		// three entries. That order fixes the index meaning that updateData and the listener
		// store.
		setLocalization();
	}

	private void setLocalization() {
		outputOrderIcon = framework.getResIcon("advancedoutputorder16");
	    label1.setText(framework.getResString("TPL.dt.outputorder.label1"));
	    label2.setText(framework.getResString("TPL.dt.outputorder.label2"));
	    label3.setText(framework.getResString("TPL.dt.outputorder.label3"));
	    outputOrderLb.setText(framework.getResString("TPL.dt.outputorder.type"));
		outputOrderList.addItem(framework.getResString("TPL.dt.outputorder.auto"));
		outputOrderList.addItem(framework.getResString("TPL.dt.outputorder.faceup"));
		outputOrderList.addItem(framework.getResString("TPL.dt.outputorder.facedown"));

	}

	/**
	 * Acts only on SELECTED events after construction; the deselect half of each change is
	 * ignored. When judgeConflict returns true the stored order is not changed, although the combo
	 * keeps showing the new choice.
	 */
	void outputOrderList_itemStateChanged(ItemEvent e) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		if(isInit){
			if (e.getStateChange() == ItemEvent.SELECTED) {
				ConflictCenter conflictCenter = deviceSetupPane.getConflictCenter();
				boolean flag = conflictCenter.judgeConflict(this, templateParam, "ExitFace", outputOrderList.getSelectedIndex());
			if(!flag)
				templateParam.getDeviceParam().setOutputOrder(outputOrderList.getSelectedIndex());
			}
		}
	}
}
