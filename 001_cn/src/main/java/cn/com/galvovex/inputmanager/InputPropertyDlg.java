/*
 * Edits one input entry (name, template, hot folder alias, virtual printer alias and file policy)
 * in a modal Swing dialog built on this panel. The caller sets an InputObject with setInputObject
 * and the add or edit mode with setEdit, then calls updateData(false) to copy the object into the
 * controls, then calls showDialog, which blocks until OK or Cancel disposes the dialog and returns
 * 0 or 1. OK range-checks the overtime value and then runs updateData(true), which checks the
 * aliases against every row of the InputManagerPane table model and writes into the InputObject
 * only once all checks pass. Item listeners on the file type and third-party lists keep the
 * overtime field's visibility and range in step, and JMF inputs get a reduced layout.
 */
package cn.com.galvovex.inputmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.BaseJobTag;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.DisableItemComboBox;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.InputObject;
import cn.com.galvovex.utilities.NumberTextField;
import cn.com.galvovex.utilities.XYConstraints;
import cn.com.galvovex.utilities.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class InputPropertyDlg extends JPanel {
	/**
	 * Created on the first showDialog call and reused by later calls, so the layout and listeners
	 * are set up only once.
	 */
	JDialog parent;

	private String strTitle;

	private Framework framework;

	private InputManagerPane inputManagerPane;

	private JTabbedPane inputSetTab;

	private JPanel setupPane;

	private JLabel nameLb;

	private JTextField nameTF;

	private JLabel tplLb;

	private JComboBox tplList;

	private JCheckBox directModeCB;

	private JLabel priorityLb;

	private SpinnerNumberModel priorityModel;

	private JSpinner prioritySp;

	private JComboBox holdStatusList;

	private JPanel folderPane;

	private TitledBorder folderBorder;

	private JLabel folderLb;

	private JTextField folderTF;

	private JCheckBox folderCB;

	private JPanel printerPane;

	private TitledBorder shareBorder;

	private JCheckBox sharePrinterCB;

	private JCheckBox overrideTPLSetCB;

	private JLabel printerLb;

	private JTextField printerTF;

	private JPanel policyPane;

	private JLabel fileTypeLb;

	private JComboBox fileTypeList;

	private JLabel overTimeLb;

	private NumberTextField overTimeTF;

	private JLabel finishLb;

	private JComboBox finishList;

	private JLabel errorLb;

	private JComboBox errorList;

	private JLabel thirdpartyLb;

	private DisableItemComboBox thirdpartyList;

	private JPanel actionPane;

	private JButton okBtn;

	private JButton cancelBtn;

	private InputObject inputObject;

	/**
	 * Snapshot of the name taken in updateData(false); isItemExist uses it so that an edit keeping
	 * its own name is not reported as a duplicate.
	 */
	private String strOrignalInputName;

	private String strOrignalFolderName;

	private String strOrignalPrinterName;

	private boolean isEdit;

	/**
	 * Result read by showDialog after the modal dialog closes: 0 after a successful OK, 1 after
	 * Cancel, Escape or closing the window.
	 */
	int nReturnFlag;

	/**
	 * Set by setInputObject for the four calibration and JMF names; such inputs skip the
	 * over-8-character warnings and get their template list disabled.
	 */
	private boolean isSpecialInput;

	private boolean isPrintInput;

	private boolean isJMF = false;

	Icon inputSetIcon = null;

	Icon inputPolicyIcno = null;

	// Constructor
	public InputPropertyDlg(InputManagerPane inputManagerPane, String strTitle) {
		this.inputManagerPane = inputManagerPane;
		this.framework = inputManagerPane.framework;
		this.strTitle = strTitle;

		// Starts as the cancel result, so a dialog closed without a successful OK reports 1.
		nReturnFlag = 1;
		isEdit = false;
		isSpecialInput = false;
		isPrintInput = false;
		strOrignalInputName = "";
		strOrignalFolderName = "";
		strOrignalPrinterName = "";

		// Any exception from building the controls is printed and swallowed, so the panel is still
		// returned even if jbInit stopped partway.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Escape and Enter are bound on this panel with WHEN_IN_FOCUSED_WINDOW, so they work
		// whichever control in the dialog has focus.
		registerPrivateKeyboardActions();
	} // end constructor

	// set dialog's title
	public void setTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	// set this dialog is used for add or update.
	// true -- update, false-- add
	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	// show dialog, return 0 when confirmed, 1 when canceled
	public int showDialog() {
		// Built only on the first call; later calls skip to setting the title and showing the
		// existing dialog again.
		if (parent == null) {
			if (framework.isMacOSX_Aqua()) {
				JOptionPane optionPane = new JOptionPane();
				parent = optionPane.createDialog(framework, strTitle);
			} else {
				parent = new JDialog(framework, strTitle, true);
			}

			parent.setContentPane(this);
			// pack sizes the dialog from this panel's preferred size (535x364 set in jbInit)
			// before that size is used to center it.
			parent.pack();

			Dimension dSizeParent = new Dimension();
			framework.getSize(dSizeParent);
			Dimension dSize = parent.getSize();
			Point point = new Point();
			// The dialog is centered over the framework's screen position. For example, an
			// 800x600 frame at the screen origin and a 535x364 dialog give (132, 118). Math.abs
			// keeps the offsets non-negative when the dialog is larger than the frame.
			point.x = framework.getX() + Math.abs((dSizeParent.width - dSize.width) / 2);
			point.y = framework.getY() + Math.abs((dSizeParent.height - dSize.height) / 2);
			parent.setLocation(point);
			parent.setResizable(false);

			// Closing through the window frame counts as cancel and hands focus back to the
			// dialog's owner.
			parent.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					parent.getParent().requestFocus();
					nReturnFlag = 1;
				}
			});
		}

		parent.setTitle(strTitle);

		// set the default button for this dialog.
		parent.getRootPane().setDefaultButton(okBtn);

		// show dialog
		parent.show();

		// The modal show above blocks until okBtn or cancelBtn disposes the dialog, so nReturnFlag
		// already holds the final result here.
		return nReturnFlag;
	} // end showDialog

	// dispose dialog
	public void dispose() {
		// Only hides and releases the window; parent keeps its reference, so showDialog can show
		// the same dialog again.
		if (parent != null) {
			parent.dispose();
		}
	} // end dispose

	// begin custom methods
	// set InputObject
	void setInputObject(InputObject inputObject) {
		// Must be called before updateData, which reads inputObject and the three flags set here.
		// For example "Dot_Calib" gives special true, print false and JMF false, while "JMF" sets
		// both special and JMF.
		this.inputObject = inputObject;
		String inputname = inputObject.getInputName();
		this.isSpecialInput = inputname.equals("JMF")
				|| inputname.equals("Dot_Calib")
				|| inputname.equals("Line_Calib")
				|| inputname.equals("Line2_Calib");
		this.isPrintInput = inputname.equals("Print");
		this.isJMF = inputname.equals("JMF");
	}

	// get InputObject
	InputObject getInputObject() {
		return inputObject;
	}

	// update data to GUI or vice verse
	// true -- GUI update to Data, false -- Data update to GUI
	boolean updateData(boolean isUpdate) {
		// With isUpdate false the method only fills the controls and always returns true; with
		// isUpdate true it returns false at the first failed check, after showing one message.
		boolean isRet = true;

		if (!isUpdate) {

			// The input name can only be typed when adding; on edit it stays read-only.
			nameTF.setEditable(!isEdit);

			// if "System" is owner,can't set the name
			boolean isSystemOwner = inputObject.getOwner() == 0;
			// Owner 0 disables the identity fields, but later steps in this branch call setEnabled
			// again on some of the same controls and the last call wins: the printer field and its
			// override box follow the share state, and special inputs get the direct-mode and
			// folder boxes back.
			setSystemOwnerStatus(isSystemOwner);

			// set template name to list first
			tplList.removeAllItems();
			// The template list is rebuilt on every call from the pane's current list so that the
			// stored template name can be selected from it.
			LinkedList list = inputManagerPane.getTemplateList();
			for (int i = 0; i < list.size(); i++) {
				tplList.addItem(list.get(i));
			}

			tplList.setSelectedItem(inputObject.getTemplateName());

			String strTemp = inputObject.getInputName();
			nameTF.setText(strTemp);
			// Original names are kept so the duplicate checks can skip a field the user left
			// unchanged on edit.
			strOrignalInputName = strTemp;

			boolean isDirectMode = inputObject.isDirectMode();
			directModeCB.setSelected(isDirectMode);
			prioritySp.setValue(new Integer(inputObject.getPriority()));

			holdStatusList.setSelectedIndex(inputObject.getHoldMode());
			holdStatusList.setVisible(!isDirectMode); // 直接模式没有作业缓存

			strTemp = inputObject.getAliasFolder();
			folderTF.setText(strTemp);
			strOrignalFolderName = strTemp;

			boolean isSharePrinter = inputObject.isSharePrinter();
			sharePrinterCB.setSelected(isSharePrinter);
			// The printer alias and its override box are editable only while sharing as a printer
			// is on; the same rule is kept at run time by sharePrinterCB_actionPerformed.
			printerTF.setEnabled(isSharePrinter);
			overrideTPLSetCB.setEnabled(isSharePrinter);
			overrideTPLSetCB.setSelected(inputObject.isOverrideTPLSet());
			
			this.folderCB.setSelected(inputObject.isHFOverrideTPLSet());

			strTemp = inputObject.getAliasPrinter();
			printerTF.setText(strTemp);
			strOrignalPrinterName = strTemp;

			int fileType = inputObject.getFileType();
			// The index follows the item order set in jbInit: 4 is "*.jdf" and 7 is the mixed list
			// ending in "*.jdf", so these get 5–90 and every other type gets 5–3600. The range is
			// set before the stored value is put into the field.
			if (fileType == 4 || fileType == 7) {
				overTimeTF.setLimitedValues(5.0f, 90.0f);
			} else {
				overTimeTF.setLimitedValues(5.0f, 3600.0f);
			}
			overTimeTF.setIntValue(inputObject.getOverTimeValue());
			fileTypeList.setSelectedIndex(fileType);
			finishList.setSelectedIndex(inputObject.getFinishType());
			errorList.setSelectedIndex(inputObject.getErrorType());
			thirdpartyList.setSelectedIndex(inputObject.getThirdPartyType());
			// These adjustments run in order, and a later setEnabled overrides an earlier one. For
			// "Print", which is not special, tplList is enabled by the else branch and then
			// disabled by the print block; for "JMF", which is special, tplList is disabled and
			// then enabled again below.
			if (isSpecialInput) { // 设置某些参数可编辑状态
				this.directModeCB.setEnabled(true);
				this.folderCB.setEnabled(true);
				this.tplList.setEnabled(false);
			} else {
				this.tplList.setEnabled(true);
			}

			if (isPrintInput) {
				this.tplList.setEnabled(false);
				this.directModeCB.setEnabled(true);
				this.overrideTPLSetCB.setEnabled(false);
				this.printerTF.setEnabled(false);
			}
			if (isJMF) {
				this.tplList.setEnabled(true);
			}
			// The layout is switched on every fill, so a dialog reused for a JMF input and then
			// for a normal one gets folderCB and the hidden panes back.
			if (isJMF) {
				layoutForJMF();
			} else {
				deLayoutForJMF();
			}
			// Runs last so that visibility and range follow the final file type selection,
			// including the "*.jdf" forced by layoutForJMF.
			setOverTimeVisible(); // set overtime visiable while init or modify!
		} else {
						
			// check name is valid
			String strInputName = nameTF.getText();
			// Every check below returns false before anything is written, so a rejected OK leaves
			// inputObject unchanged and the dialog open.
			int nInputNameLen = strInputName.length();

			// check name is not empty and valid
			if (nInputNameLen == 0) {
				StringBuffer strBuf = new StringBuffer();
				strBuf.append(
						framework.getResString("InputDlg.inputname"))
						.append("  ").append(
								framework.getResString("Word.emptychar"));
				DialogPane.showMessageDialog(framework, strBuf.toString(), 
						framework.getResString("Message.Err"),
						0);
				return false;
			}

			// check name length <= 32
			if (nInputNameLen > 32) {
				StringBuffer strBuf = new StringBuffer();
				strBuf.append(
						framework.getResString("InputDlg.inputname"))
						.append("  ").append(
								framework.getResString("Word.above32char"));
				DialogPane.showMessageDialog(framework, strBuf.toString(), 
						framework.getResString("Message.Err"),
						0);
				return false;

			}

			// check name has only valid characters
			if (!BaseJobTag.isValidNumberString(strInputName)) {
				StringBuffer strBuf = new StringBuffer();
				strBuf.append(
						framework.getResString("InputDlg.inputname"))
						.append("  ").append(
								framework.getResString("Word.validchar"));
				DialogPane.showMessageDialog(framework, strBuf.toString(), 
						framework.getResString("Message.Err"),
						0);
				return false;
			}

			// this name exists
			if (isItemExist(strInputName)) {
				DialogPane.showMessageDialog(framework, 
						framework.getResString("IM.name.exist.err"), 
						framework.getResString("Message.Err"),
						0);
				return false;
			}

			// read the other settings
			String strTplName = (String) tplList.getSelectedItem();

			boolean isDirectMode = directModeCB.isSelected();

			int nPriority = ((Integer)prioritySp.getValue()).intValue();

			int nHoldMode = holdStatusList.getSelectedIndex();

			// The value has already been checked against the field's current limits by
			// okBtn_actionPerformed before this runs.
			int nOvertimeValue = overTimeTF.getIntValue();

			// check folder name
			String strAliasFolder = folderTF.getText();
			if (strAliasFolder.length() == 0) {
				StringBuffer strBuf = new StringBuffer();
				strBuf.append(
						framework.getResString("InputDlg.foldername"))
						.append("  ").append(
								framework.getResString("Word.emptychar"));
				DialogPane.showMessageDialog(framework, strBuf.toString(), 
						framework.getResString("Message.Err"),
						0);
				return false;
			}

			if (!BaseJobTag.isValidNumberString(strAliasFolder)) {
				StringBuffer strBuf = new StringBuffer();
				strBuf.append(
						framework.getResString("InputDlg.foldername"))
						.append("  ").append(
								framework.getResString("Word.validchar"));
				DialogPane.showMessageDialog(framework, strBuf.toString(), 
						framework.getResString("Message.Err"),
						0);
				return false;

			}

			// Unlike the input name, folder aliases are compared with equals, so they are
			// case-sensitive: "Out" does not clash with "out".
			if (isFolderNameExist(strAliasFolder)) {
				StringBuffer strBuf = new StringBuffer();
				strBuf.append(framework.getResString("InputDlg.foldername"))
						.append("  ").append(framework.getResString("Word.alreadyexist"));
				DialogPane.showMessageDialog(framework, strBuf.toString(),
						framework.getResString("Message.Err"),
						0);
				return false;

			}

			// Example: a 9-character folder alias such as "Folder123" asks for confirmation unless
			// the input is special.
			if (!isSpecialInput && strAliasFolder.length() > 8) {
				// warn when folder name is longer than 8
				String[] objectBtn = { framework.getResString("Word.yes"),
						framework.getResString("Word.no") };
				StringBuffer strBuf = new StringBuffer();
				strBuf.append(
						framework.getResString("InputDlg.foldername"))
						.append("  ").append(
								framework.getResString("Word.nameAbove8Char"));
				int nRet = DialogPane.showConfirmDialog(framework, 
						strBuf.toString(), 
						framework.getResString("Message.Warn"),
						2, objectBtn);
				// Only a return of 0 lets the save go on; any other result returns false and keeps
				// the dialog open.
				if (nRet != 0) {
					return false;
				}
			}

			// check printer name and folder is or not the same
			boolean isSharePrinter = sharePrinterCB.isSelected();
			boolean isOverrideTPLSet = overrideTPLSetCB.isSelected();

			// When sharing is off the alias stays empty, the printer checks are skipped, and an
			// empty printer alias is stored.
			String strAliasPrinter = "";
			if (isSharePrinter) {
				strAliasPrinter = printerTF.getText();
				if (strAliasPrinter.length() == 0) {
					StringBuffer strBuf = new StringBuffer();
					strBuf.append(
							framework
									.getResString("InputDlg.printername"))
							.append("  ").append(
									framework
											.getResString("Word.emptychar"));
					DialogPane.showMessageDialog(framework, strBuf.toString(), 
							framework.getResString("Message.Err"),
							0);
					return false;
				}

				if (!BaseJobTag.isValidNumberString(strAliasPrinter)) {
					StringBuffer strBuf = new StringBuffer();
					strBuf.append(
							framework
									.getResString("InputDlg.printername"))
							.append("  ").append(
									framework.getResString("Word.validchar"));
					DialogPane.showMessageDialog(framework, strBuf.toString(), 
							framework.getResString("Message.Err"),
							0);
					return false;

				}

				if (isPrinterNameExist(strAliasPrinter)) {
					StringBuffer strBuf = new StringBuffer();
					strBuf.append(framework.getResString("InputDlg.printername")).append("  ")
							.append(framework.getResString("Word.alreadyexist"));
					DialogPane.showMessageDialog(framework, strBuf.toString(),
							framework.getResString("Message.Err"),
							0);
					return false;
				}

			}

			// check name is too long
			if (!isSpecialInput && strAliasPrinter.length() > 8) {
				// warn when printer name is longer than 8
				String[] objectBtn = { framework.getResString("Word.yes"),
						framework.getResString("Word.no") };
				StringBuffer strBuf = new StringBuffer();
				strBuf.append(framework.getResString("InputDlg.printername")).append("  ")
						.append(framework.getResString("Word.nameAbove8Char"));
				int nRet = DialogPane.showConfirmDialog(framework, strBuf.toString(),
						framework.getResString("Message.Warn"), 2,
						objectBtn);
				if (nRet != 0) {
					return false;
				}
			}

			// check two alias is same
			if (strAliasPrinter.compareToIgnoreCase(strAliasFolder) == 0) {
				DialogPane.showMessageDialog(framework, framework
						.getResString("InputDlg.err.samename"),
						framework.getResString("Message.Err"),
						0);
				return false;
			}

			// The stored integers are list indices, so their meaning is set by the order in which
			// jbInit and setLocalization fill these lists.
			int nFileType = fileTypeList.getSelectedIndex();

			int nFinishType = finishList.getSelectedIndex();

			int nErrorType = errorList.getSelectedIndex();

			int nThirdPartyType = thirdpartyList.getSelectedIndex();

			// seting data to source
			inputObject.setInputName(strInputName);
			inputObject.setTemplateName(strTplName);
			inputObject.setDirectMode(isDirectMode);
			inputObject.setPriority(nPriority);
			
			inputObject.setHoldMode(nHoldMode);

			inputObject.setAliasFolder(strAliasFolder);

			inputObject.setSharePrinter(isSharePrinter);
			inputObject.setOverrideTPLSet(isOverrideTPLSet);
			// hot folder overrides template setting
			inputObject.setHFOverrideTPLSet(this.folderCB.isSelected());

			inputObject.setAliasPrinter(strAliasPrinter);

			inputObject.setFileType(nFileType);

			inputObject.setFinishType(nFinishType);

			inputObject.setErrorType(nErrorType);

			inputObject.setThirdPartyType(nThirdPartyType);

			inputObject.SetOverTimeValue(nOvertimeValue);

		} // end else

		return isRet;
	} // end updateData

	// check the name exists before
	boolean isItemExist(String strItemName) {
		boolean isRet = false;

		// while edit,if name have not changed,return false
		if (isEdit && strOrignalInputName.compareToIgnoreCase(strItemName) == 0) {
			return false;
		}

		// while add new item,check it is exist
		LinkedList list = inputManagerPane.getInputTableModel().getData();
		for (int i = 0; i < list.size(); i++) {
			InputObject inputObject = (InputObject) list.get(i);
			if (inputObject.getInputName().compareToIgnoreCase(strItemName) == 0) {
				isRet = true;
				break;
			}
		}
		return isRet;
	}

	/**
	 * Same skip-then-scan rule as isItemExist, but exact-case: on edit an unchanged alias returns
	 * false, and otherwise any row with an equal alias returns true.
	 */
	boolean isFolderNameExist(String strFolderName) {
		boolean isRet = false;

		// while edit,if name have not changed,return false
		if (isEdit && strOrignalFolderName.equals(strFolderName)) {
			return false;
		}

		// while add new item,check it is exist
		LinkedList list = inputManagerPane.getInputTableModel().getData();
		for (int i = 0; i < list.size(); i++) {
			InputObject inputObject = (InputObject) list.get(i);
			if (inputObject.getAliasFolder().equals(strFolderName)) {
				isRet = true;
				break;
			}
		}
		return isRet;
	}

	/**
	 * Works like isFolderNameExist but on printer aliases; it is only called when sharing as a
	 * printer is selected.
	 */
	boolean isPrinterNameExist(String strPrinterName) {
		boolean isRet = false;

		// while edit,if name have not changed,return false
		if (isEdit && strOrignalPrinterName.equals(strPrinterName)) {
			return false;
		}

		// while add new item,check it is exist
		LinkedList list = inputManagerPane.getInputTableModel().getData();
		for (int i = 0; i < list.size(); i++) {
			InputObject inputObject = (InputObject) list.get(i);
			if (inputObject.getAliasPrinter().equals(strPrinterName)) {
				isRet = true;
				break;
			}
		}

		return isRet;
	}

	// layout for the JMF input: only the override option stays, file type fixed to *.jdf
	private void layoutForJMF() {
		this.printerPane.setVisible(false);
		this.folderPane.setVisible(false);

		// A Swing component has only one parent, so adding folderCB here removes it from
		// folderPane, which is now hidden; deLayoutForJMF moves it back.
		this.setupPane.add(folderCB, new XYConstraints(10, 112, 490, 60));
		// Selecting "*.jdf" fires the file type listener when the selection changes; the list is
		// then locked so the saved file type index is 4.
		this.fileTypeList.setSelectedItem("*.jdf");
		this.fileTypeList.setEnabled(false);
		this.thirdpartyList.setEnabled(false);
		this.overTimeTF.setLimitedValues(5.0f, 90.0f);
	}

	// set normal input type layout
	private void deLayoutForJMF() {
		this.printerPane.setVisible(true);
		// Puts folderCB back at the position jbInit gave it inside folderPane, taking it out of
		// setupPane if layoutForJMF had moved it there.
		this.folderPane.add(folderCB, new XYConstraints(290, 0, 200, 25));
		this.folderPane.setVisible(true);

		this.fileTypeList.setEnabled(true);
		this.thirdpartyList.setEnabled(true);
		this.overTimeTF.setLimitedValues(5.0f, 3600.0f);
	}

	// end custom methods

	// begin GUI Edit
	private void jbInit() throws Exception {
		// setup tab

		nameLb = new JLabel();
		// These English texts are placeholders; setLocalization, called at the end of jbInit,
		// replaces them with resource strings.
		nameLb.setText("Input Name");
		nameTF = new JTextField();
		nameTF.setPreferredSize(new Dimension(180, 24));

		tplLb = new JLabel();
		tplLb.setText("Template Name");
		tplList = new JComboBox<Object>();
		if (framework.isMacOSX_Aqua()) {
			tplList.setPreferredSize(new Dimension(180, 24));
		} else {
			tplList.setPreferredSize(new Dimension(180, 24));
		}

		directModeCB = new JCheckBox();
		directModeCB.setText("Direct Mode");
		directModeCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				directModeCB_actionPerformed(e);
			}
		});

		priorityLb = new JLabel();
		priorityLb.setText("Priority");
		priorityModel = new SpinnerNumberModel();
		// Priority is limited to whole numbers from 1 to 5 in steps of 1.
		priorityModel.setMaximum(new Integer(5));
		priorityModel.setMinimum(new Integer(1));
		priorityModel.setStepSize(new Integer(1));
		prioritySp = new JSpinner(priorityModel);
		prioritySp.setPreferredSize(new Dimension(40, 24));

		holdStatusList = new JComboBox<Object>();
		if (framework.isMacOSX_Aqua()) {
			holdStatusList.setPreferredSize(new Dimension(200, 24));
		} else {
			holdStatusList.setPreferredSize(new Dimension(180, 24));
		}

		// A single row holding direct mode, priority and hold status; holdStatusList is hidden
		// whenever direct mode is on.
		JPanel directPane = new JPanel(new XYLayout());

		directPane.add(directModeCB, new XYConstraints(0, 0, 230, 28));
		directPane.add(priorityLb, new XYConstraints(235, 0, 40, 25));
		directPane.add(prioritySp, new XYConstraints(278, 0, 50, 25));
		directPane.add(holdStatusList, new XYConstraints(340, 0, 150, 25));

		folderLb = new JLabel();
		folderLb.setText("Share Name");
		folderTF = new JTextField();
		folderTF.setPreferredSize(new Dimension(180, 24));

		// Hot folder group: alias field plus folderCB, whose state is saved as the hot-folder
		// override flag.
		folderPane = new JPanel(new XYLayout());
		folderBorder = new TitledBorder("Hot Folder");
		folderPane.setBorder(folderBorder);
		folderCB = new JCheckBox();
		folderCB.setText("Override Template setting");
		folderPane.add(folderLb, new XYConstraints(2, 0, 90, 25));
		folderPane.add(folderTF, new XYConstraints(95, 0, 180, 25));
		folderPane.add(folderCB, new XYConstraints(290, 0, 200, 25));

		sharePrinterCB = new JCheckBox();
		sharePrinterCB.setText("Share As Printer");
		sharePrinterCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sharePrinterCB_actionPerformed(e);
			}
		});
		overrideTPLSetCB = new JCheckBox();
		overrideTPLSetCB.setText("Override Template setting");
		printerLb = new JLabel();
		printerLb.setText("Share Name");
		printerTF = new JTextField();
		printerTF.setPreferredSize(new Dimension(200, 24));

		// Virtual printer group; its alias field and override box are enabled only while
		// sharePrinterCB is checked.
		printerPane = new JPanel(new XYLayout());
		shareBorder = new TitledBorder("Virtual Printer");
		printerPane.setBorder(shareBorder);

		printerPane.add(sharePrinterCB, new XYConstraints(2, 0, 200, 25));
		printerPane.add(overrideTPLSetCB, new XYConstraints(2, 30, 200, 25));
		printerPane.add(printerLb, new XYConstraints(210, 30, 100, 25));
		printerPane.add(printerTF, new XYConstraints(310, 30, 150, 25));

		setupPane = new JPanel(new XYLayout());
		setupPane.add(nameLb, new XYConstraints(10, 10, 100, 25));
		setupPane.add(nameTF, new XYConstraints(120, 10, 200, 25));
		setupPane.add(tplLb, new XYConstraints(10, 45, 100, 25));
		setupPane.add(tplList, new XYConstraints(120, 45, 200, 25));
		setupPane.add(directPane, new XYConstraints(10, 80, 490, 30));
		setupPane.add(folderPane, new XYConstraints(10, 120, 490, 60));
		setupPane.add(printerPane, new XYConstraints(10, 180, 490, 90));

		printerPane.setBackground(new Color(237, 237, 237));
		directPane.setBackground(new Color(237, 237, 237));
		folderPane.setBackground(new Color(237, 237, 237));
		setupPane.setBackground(new Color(237, 237, 237));

		fileTypeLb = new JLabel();
		fileTypeLb.setText("File Type List");
		fileTypeList = new JComboBox<Object>();
		// Registered before the items are added: adding the first item selects it and fires this
		// listener while thirdpartyList is still empty, which is why that handler catches
		// NullPointerException.
		fileTypeList.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				fileTypeList_itemStateChanged(e);
			}
		});
		if (framework.isMacOSX_Aqua()) {
			fileTypeList.setPreferredSize(new Dimension(260, 24));
		} else {
			fileTypeList.setPreferredSize(new Dimension(200, 24));
		}
		// This order sets the saved file type index from 0 to 7; updateData and setOverTimeVisible
		// depend on index 4 and the last entry being the two JDF choices.
		fileTypeList.addItem("*.eps");
		fileTypeList.addItem("*.pdf");
		fileTypeList.addItem("*.tif");
		fileTypeList.addItem("*.vdx");
		fileTypeList.addItem("*.jdf");
		fileTypeList.addItem("*.ps;*.prn");
		fileTypeList.addItem("*.ps,*.prn,*.eps,*.pdf,*.tif,*.vdx");
		fileTypeList.addItem("*.ps,*.prn,*.eps,*.tif,*.jdf");

		overTimeLb = new JLabel();
		overTimeLb.setText("OverTime Value");
		// Whole numbers only, limited to 5–3600 until a JDF file type narrows it to 5–90.
		overTimeTF = new NumberTextField();
		overTimeTF.setDecimalSupport(false);
		overTimeTF.setLimitedSupport(true);
		overTimeTF.setLimitedValues(5.0f, 3600.0f);

		finishLb = new JLabel();
		finishLb.setText("When file is finish");
		finishList = new JComboBox<Object>();
		if (framework.isMacOSX_Aqua()) {
			finishList.setPreferredSize(new Dimension(200, 24));
		} else {
			finishList.setPreferredSize(new Dimension(200, 24));
		}

		errorLb = new JLabel();
		errorLb.setText("When file is error");
		errorList = new JComboBox<Object>();
		if (framework.isMacOSX_Aqua()) {
			errorList.setPreferredSize(new Dimension(200, 24));
		} else {
			errorList.setPreferredSize(new Dimension(200, 24));
		}

		thirdpartyLb = new JLabel();
		thirdpartyLb.setText("Third Party File");
		thirdpartyList = new DisableItemComboBox();
		// This listener first fires when setLocalization adds the first item; fileTypeList is
		// already filled by then, so setOverTimeVisible finds a selection in both lists.
		thirdpartyList.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				thirdpartyList_itemStateChanged(e);
			}
		});
		if (framework.isMacOSX_Aqua()) {
			thirdpartyList.setPreferredSize(new Dimension(260, 24));
		} else {
			thirdpartyList.setPreferredSize(new Dimension(200, 24));
		}

		policyPane = new JPanel(new XYLayout());
		policyPane.add(fileTypeLb, new XYConstraints(10, 10, 130, 25));
		policyPane.add(fileTypeList, new XYConstraints(150, 10, 200, 25));
		policyPane.add(thirdpartyLb, new XYConstraints(10, 45, 130, 25));
		policyPane.add(thirdpartyList, new XYConstraints(150, 45, 200, 25));
		policyPane.add(overTimeLb, new XYConstraints(10, 80, 130, 25));
		policyPane.add(overTimeTF, new XYConstraints(150, 80, 200, 25));

		Icon inputSetIcon = null;
		Icon inputPolicyIcno = null;
		inputSetIcon = framework.getResIcon("inputset24");
		inputPolicyIcno = framework.getResIcon("inputpolicy24");

		// The same outer border instance is set on both the setup and policy tabs, so they share
		// one look.
		CompoundBorder inner = new CompoundBorder(new BevelBorder(BevelBorder.RAISED,
				new Color(237, 237, 237), new Color(237, 237, 237), new Color(
						237, 237, 237), new Color(237, 237, 237)),
				new LineBorder(new Color(237, 237, 237), 3, true));
		CompoundBorder outer = new CompoundBorder(new BevelBorder(BevelBorder.RAISED,
				new Color(237, 237, 237), new Color(237, 237, 237), new Color(82, 82, 82),
				new Color(82, 82, 82)), inner);

		setupPane.setBorder(outer);
		policyPane.setBorder(outer);

		setupPane.setBackground(new Color(237, 237, 237));
		policyPane.setBackground(new Color(237, 237, 237));

		inputSetTab = new JTabbedPane(JTabbedPane.TOP);
		inputSetTab.setFocusable(false);
		inputSetTab.addTab(framework.getResString("InputDlg.setup.title"), inputSetIcon,
				setupPane);
		inputSetTab.addTab(framework.getResString("InputDlg.policy.title"), inputPolicyIcno,
				policyPane);

		// OK and Cancel sit in a flow row at the bottom of the panel.
		actionPane = new JPanel(new FZFlowLayout(true, 10));
		okBtn = new JButton();
		okBtn.putClientProperty("IsRectButton", true);
		okBtn.setText("Ok");
		okBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okBtn_actionPerformed(e);
			}
		});
		cancelBtn = new JButton();
		cancelBtn.putClientProperty("IsRectButton", true);
		cancelBtn.setText("Cancel");
		cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelBtn_actionPerformed(e);
			}
		});
		actionPane.add(okBtn, null);
		actionPane.add(cancelBtn, null);

		if (framework.isJapanese()) {
			actionPane.putClientProperty("isskinjapaninput", true);
		} else {
			actionPane.putClientProperty("isskinthird", true);
		}

		// layout this with skin side panels
		setLayout(new BorderLayout());
		// Empty side panels marked with client properties fill the west and east edges around the
		// tab pane.
		JPanel jp1 = new JPanel();
		jp1.putClientProperty("Islittleleft", true);
		JPanel jp2 = new JPanel();
		jp2.putClientProperty("Islittleright", true);

		if (framework.isMacOSX_Aqua()) {
			setLayout(new BorderLayout());
			add(jp1, BorderLayout.WEST);
			add(jp2, BorderLayout.EAST);
			add(inputSetTab, BorderLayout.CENTER);
			add(actionPane, BorderLayout.SOUTH);
		} else {
			add(jp1, BorderLayout.WEST);
			add(jp2, BorderLayout.EAST);
			add(inputSetTab, BorderLayout.CENTER);
			add(actionPane, BorderLayout.SOUTH);
		}

		// set default dialog size
		setPreferredSize(new Dimension(535, 364));

		// localize to string
		setLocalization();

	} // end jbInit

	void thirdpartyList_itemStateChanged(ItemEvent e) {
		// Reacts only to SELECTED events, so the DESELECTED event that also comes with each
		// selection change does no extra work.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			setOverTimeVisible();
		}
	}

	private void fileTypeList_itemStateChanged(ItemEvent e) {
		// Reacts only to SELECTED events; a NullPointerException is ignored here.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			try {
				setOverTimeVisible();
			} catch (NullPointerException npe) {
				// thrown while the lists are still being filled
			}
		}
	}

	// localization dialog
	private void setLocalization() {
		nameLb.setText(framework.getResString("InputDlg.inputname"));
		tplLb.setText(framework.getResString("InputDlg.tplname"));
		directModeCB.setText(framework.getResString("InputDlg.directmode"));
		priorityLb.setText(framework.getResString("InputDlg.priority"));
        // Item order gives the saved hold mode: index 0 is wait and index 1 is hold.
        holdStatusList.addItem(framework.getResString("InputDlg.waitstatus"));   // 等待
        holdStatusList.addItem(framework.getResString("InputDlg.holdstatus"));   // 缓存
		sharePrinterCB.setText(framework.getResString("InputDlg.shareprinter"));
		overrideTPLSetCB.setText(framework.getResString("InputDlg.overridetpl"));
		printerLb.setText(framework.getResString("InputDlg.printername"));

		folderBorder.setTitle(framework.getResString("InputDlg.hotfolder"));
		shareBorder.setTitle(framework.getResString("InputDlg.printer"));

		folderCB.setText(framework.getResString("InputDlg.overridetpl"));
		folderLb.setText(framework.getResString("InputDlg.foldername"));

		fileTypeLb.setText(framework.getResString("InputDlg.filetype"));
		overTimeLb.setText(framework.getResString("InputDlg.overtime"));
		finishLb.setText(framework.getResString("InputDlg.policy.finish"));
		// For both the finish and error lists, index 0 is move and index 1 is delete, and that
		// index is what updateData stores.
		finishList.addItem(framework.getResString("InputDlg.policy.move"));
		finishList.addItem(framework.getResString("InputDlg.policy.delete"));

		errorLb.setText(framework.getResString("InputDlg.policy.error"));
		errorList.addItem(framework.getResString("InputDlg.policy.move"));
		errorList.addItem(framework.getResString("InputDlg.policy.delete"));

		thirdpartyLb.setText(framework.getResString("InputDlg.policy.thirdparty"));
		// Saved third-party indices run from 0 to 5 in this order; index 1 is shown but cannot be
		// chosen, and the entry at index 4 is matched by its text in setOverTimeVisible.
		thirdpartyList.addItem(framework.getResString("InputDlg.policy.thirdparty.none"));
		thirdpartyList.addItem(framework.getResString("InputDlg.policy.creo.new"), false); // added disabled
		thirdpartyList.addItem(framework.getResString("InputDlg.policy.creo.handshke"));
		thirdpartyList.addItem(framework.getResString("InputDlg.policy.deltalist"));
		thirdpartyList.addItem(framework.getResString("InputDlg.policy.perormlink"));
		thirdpartyList.addItem(framework.getResString("InputDlg.policy.tiffit"));

		Icon okIcon = framework.getResIcon("ok16");
		Icon cancelIcon = framework.getResIcon("cancel16");

		okBtn.setIcon(okIcon);
		cancelBtn.setIcon(cancelIcon);

		okBtn.setText(framework.getResString("Word.ok"));
		cancelBtn.setText(framework.getResString("Word.cancel"));
	}

	// listener for controls
	void directModeCB_actionPerformed(ActionEvent e) {
		boolean isSelected = directModeCB.isSelected();
		// The hold status choice is hidden, not disabled, in direct mode; its index is still read
		// and saved by updateData.
		holdStatusList.setVisible(!isSelected); // 选中直接模式,缓存被截断
	}

	private void sharePrinterCB_actionPerformed(ActionEvent e) {
		boolean isSelected = sharePrinterCB.isSelected();
		// Keeps the printer alias and its override box usable only while sharing is on, matching
		// the check in updateData that reads the alias only when shared.
		printerTF.setEnabled(isSelected);
		overrideTPLSetCB.setEnabled(isSelected);
	}

	private void setOverTimeVisible() { // show overtime only where it applies, and set its range
		// Both lists must have a selection here. Example: with third party "none" and file type
		// "*.pdf" the overtime row is hidden and limited to 5–3600; with "*.jdf" it is shown and
		// limited to 5–90.
		String thirdItemStr = thirdpartyList.getSelectedItem().toString();
		String fileTypeItemStr = fileTypeList.getSelectedItem().toString();
		if (thirdItemStr.equals(framework.getResString("InputDlg.policy.perormlink"))
				|| fileTypeItemStr.equals("*.jdf")
				|| fileTypeItemStr.equals("*.ps,*.prn,*.eps,*.tif,*.jdf")) {
			overTimeLb.setVisible(true);
			overTimeTF.setVisible(true);
		} else {
			overTimeLb.setVisible(false);
			overTimeTF.setVisible(false);
		}
		if (fileTypeItemStr.equals("*.jdf")
				|| fileTypeItemStr.equals("*.ps,*.prn,*.eps,*.tif,*.jdf")) { // 此处根据
			// selected控制时间范围
			overTimeTF.setLimitedValues(5.0f, 90.0f);
		} else {
			overTimeTF.setLimitedValues(5.0f, 3600.0f);
		}
	}

	private void okBtn_actionPerformed(ActionEvent e) {
		// overtime must be within its current limits
		int currentValue = overTimeTF.getIntValue();
		// Checked even when the overtime row is hidden. Example: a value of 120 with "*.jdf"
		// selected exceeds the maximum of 90, so the error is shown and the dialog stays open.
		if (currentValue < overTimeTF.getMinValues()
				|| currentValue > overTimeTF.getMaxValues()) {
			DialogPane.showMessageDialog(framework, framework
					.getResString("InputDlg.overtime.overbound"),
					framework.getResString("Message.Err"),
					0);
			return;
		}
		// A failed validation has already shown its own message; returning keeps the dialog open
		// with nReturnFlag unchanged.
		if (!updateData(true)) {
			return;
		}
		// The result is set before dispose, so showDialog, which returns once the modal dialog
		// closes, reads 0.
		nReturnFlag = 0;
		dispose();
	}

	/**
	 * Also called by the Escape key action with a null event.
	 */
	void cancelBtn_actionPerformed(ActionEvent e) {
		nReturnFlag = 1;
		dispose();
	}

	private void setSystemOwnerStatus(boolean isSystemOwner) {
		// Owner 0 (the system) locks the name, direct mode, folder and printer fields; updateData
		// may re-enable some of them afterwards.
		nameTF.setEnabled(!isSystemOwner);
		directModeCB.setEnabled(!isSystemOwner);
		folderTF.setEnabled(!isSystemOwner);
		sharePrinterCB.setEnabled(!isSystemOwner);
		overrideTPLSetCB.setEnabled(!isSystemOwner);
		printerTF.setEnabled(!isSystemOwner);
		folderCB.setEnabled(!isSystemOwner);
	}

	// register the private key board actions.
	private void registerPrivateKeyboardActions() {
		// Escape always cancels, wherever focus is in the dialog.
		KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
				0, false);
		registerKeyboardAction(new KeyPressedAction(this, KeyEvent.VK_ESCAPE),
				escapeKeyStroke, WHEN_IN_FOCUSED_WINDOW);

		// Enter runs OK unless the Cancel button has focus.
		KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0,
				false);
		registerKeyboardAction(new KeyPressedAction(this, KeyEvent.VK_ENTER),
				enterKeyStroke, WHEN_IN_FOCUSED_WINDOW);

	} // end registerPrivateKeyboardActions()

	// inner class KeyPressedAction
	static class KeyPressedAction extends AbstractAction {
		/**
		 * Holds the dialog and the key code; each instance is bound to exactly one key stroke by
		 * registerPrivateKeyboardActions.
		 */
		int key;
		final InputPropertyDlg dialog;

		KeyPressedAction(InputPropertyDlg dlg, int iKey) {
			dialog = dlg;
			key = iKey;
		}

		public void actionPerformed(ActionEvent e) {
			switch (key) {
			case KeyEvent.VK_ESCAPE:
				dialog.cancelBtn_actionPerformed(null);
				break;

			case KeyEvent.VK_ENTER: {
				// Lets a user who has tabbed to Cancel confirm it with Enter, instead of Enter
				// always meaning OK.
				if (dialog.cancelBtn.isFocusOwner()) {
					dialog.cancelBtn_actionPerformed(null);
				} else {
					dialog.okBtn_actionPerformed(null);
				}
			}
				break;

			default:
				break;
			}
		}
	} // end KeyPressedAction

	// end GUI Edit
} // end InputPropertyDlg
