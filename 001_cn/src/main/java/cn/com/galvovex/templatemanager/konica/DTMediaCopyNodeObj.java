/*
 * Edits the number of copies in the template's device parameters with a spinner whose model holds
 * values from MiniumCopies to MaxiumCopies in steps of 1. After construction, every spinner change
 * is written to the template at once. updateData(true) writes the spinner value again, and
 * updateData(false) loads the stored count, clamped to the range. The isInit flag keeps the change
 * listener from writing while jbInit builds the spinner.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DeviceParameter;
import cn.com.galvovex.utilities.TemplateParam;
import cn.com.galvovex.utilities.XYConstraints;
import cn.com.galvovex.utilities.XYLayout;

import java.awt.Color;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Copies node: a spinner for the number of copies in the template's device param, from
 * DeviceParameter.MiniumCopies to DeviceParameter.MaxiumCopies.
 */
public class DTMediaCopyNodeObj implements DTNodeInterface{
	private Icon copyIcon;
	private JPanel editorPane;
	
	private Framework framework;
	private DeviceSetupPane deviceSetupPane;
	
	private JLabel copyLb;
	private JSpinner copySpinner;
	private SpinnerNumberModel copyModel;
	
	/**
	 * False only while the constructor runs jbInit; it is set true afterwards even if jbInit
	 * failed.
	 */
	private boolean isInit;
	
	public DTMediaCopyNodeObj(DeviceSetupPane p) {
		deviceSetupPane = p;
		framework = deviceSetupPane.framework;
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
		String temp = framework.getResString("TPL.dt.copy");
		return temp;
	}

	public Icon getIcon() {
		return copyIcon;
	}

	public String getNodeName() {
		return "Copies";
	}
	
	/**
	 * When isUpdated is true, the spinner value is copied into the template. When it is false,
	 * the stored count is shown; a count outside the model's range is shown as the nearest bound.
	 */
	public boolean updateData(boolean isUpdated) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		if(isUpdated){
			// The cast holds because the model was built from int arguments, so its values are
			// Integers.
			int nCopies = ((Integer) copySpinner.getValue()).intValue();
			templateParam.getDeviceParam().setCopies(nCopies);
		}
		else{
			// SpinnerNumberModel.setValue does not enforce the bounds.
			int nCopies = templateParam.getDeviceParam().getCopies();
			// Example: a stored count above MaxiumCopies is set to MaxiumCopies before it is
			// shown.
			if(nCopies < DeviceParameter.MiniumCopies){
				nCopies = DeviceParameter.MiniumCopies;
			}
			if(nCopies > DeviceParameter.MaxiumCopies){
				nCopies = DeviceParameter.MaxiumCopies;
			}
			// setValue fires stateChanged when the value differs, and isInit is true by now, so
			// the listener writes the clamped count back: loading an out-of-range count changes
			// the stored count to the bound.
			copySpinner.setValue(new Integer(nCopies));
		}
		// No check is made here, so this node never reports invalid input.
		return true;
	}
	
	public boolean isEnablePrintSetting(){
		return true;
	}
	
	private void jbInit() throws Exception {
		copyLb = new JLabel();
		copyLb.setText("Copies");
		copyLb.setHorizontalAlignment(SwingConstants.RIGHT);
		// The spinner starts at MiniumCopies.
		copyModel = new SpinnerNumberModel(DeviceParameter.MiniumCopies,
				DeviceParameter.MiniumCopies, DeviceParameter.MaxiumCopies, 1);
		copySpinner = new JSpinner(copyModel);
		copySpinner.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				copySpinner_stateChanged(e);
			}
		});
		
		editorPane = new JPanel();
		editorPane.setLayout(new XYLayout());
		editorPane.add(copyLb, new XYConstraints(30, 55, 120, 25));
		// Fixed coordinates, so the pane does not reflow for longer translated labels.
		editorPane.add(copySpinner, new XYConstraints(160, 55, 100, 25));
		editorPane.setBackground(new Color(237, 237, 237));
		
		setLocalization();
	}
	private void setLocalization() {
		copyIcon = framework.getResIcon("mediapaper16");
		copyLb.setText(framework.getResString("TPL.dt.copy"));
		// The tooltip shows the two bounds joined by " -- ".
		String strRange = new StringBuffer().append(DeviceParameter.MiniumCopies)
				.append(" -- ").append(DeviceParameter.MaxiumCopies).toString();
		copyLb.setToolTipText(strRange);
		copySpinner.setToolTipText(strRange);
	}

	/**
	 * The count is written at once, because the Collate node reads it when it is shown.
	 */
	void copySpinner_stateChanged(ChangeEvent e) {
		// Skips the events fired while jbInit builds the spinner, when templateParam may not be
		// loaded yet.
		if(isInit){
			int nCopies = ((Integer) copySpinner.getValue()).intValue();
			deviceSetupPane.templateParam.getDeviceParam().setCopies(nCopies);
		}
	}
}
