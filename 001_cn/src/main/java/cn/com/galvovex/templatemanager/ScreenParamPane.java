/*
 * Builds the spot-color section of the template editor and moves its settings between Swing
 * controls and a TemplateParam. updateData(false) loads the controls from the template, first
 * asking the server (or a canned reply in fake mode) for the spot-color curve names.
 * updateData(true) writes the control values back into the template. The shared field
 * nSpotColorPolicy holds the chosen radio: 0 for "Convert all spotcolor to CMYK", 1 for "Kick out
 * all" and 2 for "kick out those in the list". SpotColorDlg edits that list, and SpotColorMapDlg
 * shows a fetched curve of type 2.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.DotGainParameter;
import cn.com.galvovex.utilities.INIFileAccessor;
import cn.com.galvovex.utilities.LinearizationParameter;
import cn.com.galvovex.utilities.RipJobTag;
import cn.com.galvovex.utilities.ScreenDotShape;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.SpotColorMap;
import cn.com.galvovex.utilities.SpotColorParameter;
import cn.com.galvovex.utilities.StandardColorValue;
import cn.com.galvovex.utilities.TemplateParam;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.io.StringReader;
import java.util.LinkedList;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

/**
 * The panel uses a BorderLayout with contentPane in NORTH, so the spot settings stay at the top
 * when the dialog is taller than they need.
 */
public class ScreenParamPane
    extends JPanel
{
	private JPanel contentPane;

	private JScrollPane tableScrollPane;

	private JTable screenTable;

	private JButton spotBtn;

	/**
	 * Holds one StandardColorValue per table row. Screen angles are written into these rows by row
	 * index when the dot shape changes.
	 */
	private ScreenTableModel screenTableModel;

	private JComboBox screenDotTypeList;

	private JComboBox screenFreqList;

	private JComboBox screenAngleList;

	private JPanel halftoneTypePane;

	private JPanel spotSettingPane;
	/**
	 * Greyed out through setEnabled when a linear dot shape is chosen, so the angle column header
	 * shows that angles come from the linear list.
	 */
	ScreenTableHeaderRenderer angleHeaderRenderer;

	/**
	 * Cleared at the start of updateData and set again at its end.
	 * screenDotTypeList_itemStateChanged ignores events while it is false, so filling the controls
	 * from code does not rewrite the table angles.
	 */
	private boolean isInit;
	// False until the server has listed the curve names, so a save keeps the stored name.
	private boolean isCurveNameRead;
	/**
	 * Created on first use and kept, then pointed at the current template each time before it is
	 * shown.
	 */
	private SpotColorDlg spotColorDlg;
	Framework framework;

	TemplateParam templateParam;
	EditTemplateParamDlg paramDlg;
	/**
	 * Created on first use by the View button and reused for later views.
	 */
	private SpotColorMapDlg spotColorMapDlg;

	private JLabel spotColorLb;
	private JComboBox spotColorList;
	private JButton spotColorBtn;

	private ButtonGroup policyGroup;

	private JRadioButton allSpot2CMYKBtn;
	private JRadioButton allSpotKickOutBtn;
	private JRadioButton someSpotKickOutBtn;
	private JButton editspotlistBtn;

	private JCheckBox coverCheckbox;

	private JCheckBox overPrintCheckBox;

	private JLabel titleLabel;

	/**
	 * Holds 0, 1 or 2 as set by getSpotColorPolicy or read from the template. It is the value both
	 * the radios and the template are synced from.
	 */
	int nSpotColorPolicy;

	public ScreenParamPane(EditTemplateParamDlg paramDlg, TemplateParam templateParam)

	{
		this.paramDlg = paramDlg;
		this.framework = paramDlg.framework;

		this.templateParam = templateParam;

		isInit = false;
		// This must be read before jbInit, because jbInit ends with updateData(false), and that
		// selects the radio button from this field.
		nSpotColorPolicy = templateParam.getSpotColorPolicy();

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public TemplateParam getTemplateParam()

	{
		return templateParam;
	}

	public void setTemplateParam(TemplateParam templateParam)

	{
		// Swaps in another template and reloads every control from it. The policy is copied first
		// for the same reason as in the constructor.
		this.templateParam = templateParam;
		nSpotColorPolicy = templateParam.getSpotColorPolicy();
		isInit = false;
		updateData(false);
	}

	/**
	 * When isUpdated is true, control values go into templateParam; when false, templateParam
	 * values go into the controls. Both directions clear the list of spot colors for every policy
	 * except 2. The result is always true.
	 */
	boolean updateData(boolean isUpdated)

	{
		boolean isRet = true;
		isInit = false;
		stopTableCellEditing();

		templateParam.getCalibrationParameter();
		if (isUpdated) {
			// An empty combo can mean either that the server has no names or that the read failed.
			// Only the first case overwrites the stored name with an empty one.
			if (spotColorList.getItemCount() > 0) {
				templateParam.setSpotColorTableName((String) spotColorList.getSelectedItem());
			} else if (isCurveNameRead) {
				templateParam.setSpotColorTableName("");
			}

			// Re-reads the radios into nSpotColorPolicy before saving, so the saved policy matches
			// what is on screen even if no radio event fired.
			getSpotColorPolicy();
			templateParam.setSpotColorPolicy(nSpotColorPolicy);
			templateParam.setConvertionbyPS(coverCheckbox.isSelected());
			SpotColorParameter spotParam = templateParam.getSpotColorParam();
			// Only policy 2 uses the list of spot colors, so for policies 0 and 1 any leftover
			// entries are dropped instead of being saved.
			if (nSpotColorPolicy != 2) {
				spotParam.clear();
			}

			// The template stores the overprint flag as an int, 1 for checked and 0 for unchecked.
			templateParam.setSimulateSpotOverprint(overPrintCheckBox.isSelected() ? 1 : 0);
		} else {
			// The combo must be refilled before the stored name is selected below. A non-editable
			// JComboBox ignores setSelectedItem for an item it doesn't contain, and then keeps its
			// first entry.
			fillCalibrationList();
			setSpotRadioBtnStatus();

			spotColorList.setSelectedItem(templateParam.getSpotColorTableName());
			boolean covertemp = templateParam.getisConvertionbyPS();

			coverCheckbox.setSelected(covertemp);
			overPrintCheckBox.setSelected(templateParam.getSimulateSpotOverprint() == 1);
			int nSpotPolicy = templateParam.getSpotColorPolicy();
			// Reloading has the same effect as saving: a template whose policy is not 2 loses its
			// stored list right away.
			if (nSpotPolicy != 2) {
				templateParam.getSpotColorParam().getSpotColorList().clear();
			}
		}
		isInit = true;

		return isRet;
	}

	JComboBox getScreenDotTypeList()

	{
		return screenDotTypeList;
	}

	/**
	 * Creates every control, wires the listeners and lays out halftoneTypePane in a GridBagLayout.
	 * Both spotBtn and editspotlistBtn open the same SpotColorDlg handler.
	 */
	private void jbInit()
	    throws Exception

	{
		contentPane = new JPanel();
		contentPane.setLayout(new GridBagLayout());

		StringBuffer strBuf = new StringBuffer();
		strBuf.append(256).append(" -- ").append(4096);

		spotBtn = new JButton();
		spotBtn.setText("Kick out spotcolor");
		spotBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				spotBtn_actionPerformed(e);
			}
		});


		spotColorLb = new JLabel();
		spotColorLb.setText("Spot color");
		spotColorList = new JComboBox();
		spotColorList.setPreferredSize(new Dimension(220, 25));
		spotColorList.setBackground(Color.white);

		spotColorList.setMinimumSize(new Dimension(220, 25));
		spotColorBtn = new JButton();
		spotColorBtn.setText("View");
		spotColorBtn.setPreferredSize(new Dimension(80, 25));
		spotColorBtn.setMinimumSize(new Dimension(80, 25));
		spotColorBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				spotColorBtn_actionPerformed(e);
			}
		});

		allSpot2CMYKBtn = new JRadioButton();
		allSpot2CMYKBtn.setText("Convert all spotcolor to CMYK");
		allSpot2CMYKBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				radioBtnActionPerformed(e);
			}
		});

		allSpotKickOutBtn = new JRadioButton();
		allSpotKickOutBtn.setText("Kick out alll spotcolor");
		allSpotKickOutBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				radioBtnActionPerformed(e);
			}
		});
		someSpotKickOutBtn = new JRadioButton();
		someSpotKickOutBtn.setText("Kick out spotcolor specified in the list");
		someSpotKickOutBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				radioBtnActionPerformed(e);
			}
		});

		// The ButtonGroup keeps the three policy radios mutually exclusive, so getSpotColorPolicy
		// can test them in order.
		policyGroup = new ButtonGroup();
		policyGroup.add(allSpot2CMYKBtn);
		policyGroup.add(allSpotKickOutBtn);
		policyGroup.add(someSpotKickOutBtn);

		editspotlistBtn = new JButton("Edit Unneeded Spot Color List");
		editspotlistBtn.setPreferredSize(new Dimension(220, 25));

		editspotlistBtn.setMinimumSize(new Dimension(220, 25));
		editspotlistBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				spotBtn_actionPerformed(e);
			}
		});

		coverCheckbox = new JCheckBox("Convert all spotcolor to CMYK by spot description in composite job");

		overPrintCheckBox = new JCheckBox();

		titleLabel = new JLabel("  SpotColor Setting");
		titleLabel.putClientProperty("IsBigTitled", Boolean.TRUE);
		titleLabel.setForeground(Color.WHITE);
		titleLabel.setFont(new Font("Dialog", Font.PLAIN, 15));

		titleLabel.setPreferredSize(new Dimension(240, 26));
		titleLabel.setMinimumSize(new Dimension(240, 26));

		halftoneTypePane = new JPanel();

		halftoneTypePane.setLayout(new GridBagLayout());

		// This one constraints object is reused for every cell. Anchor WEST and the 3-pixel insets
		// carry through all rows, and so do weightx 0 and fill NONE from row 1 onward, so each
		// later add only changes grid position and width.
		GridBagConstraints gridBag = new GridBagConstraints();
		gridBag.gridx = 0;
		// 用于指定所放组件单元格的横坐标
		gridBag.gridy = 0;// 用于指定所放组件单元格的纵坐标
		// The title spans all three columns of row 0 and is the only cell given horizontal weight
		// and fill.
		gridBag.gridwidth = 3;// 用于指定组件占用横向单元的个数
		gridBag.anchor = GridBagConstraints.WEST;// 用于指定放置位置
		gridBag.weightx = 1.0;// 用于设定组件的横向缩放比例
		gridBag.fill = GridBagConstraints.HORIZONTAL;
		gridBag.insets = new Insets(3, 3, 3, 3);
		halftoneTypePane.add(titleLabel, gridBag);

		gridBag.gridx = 0;
		// 用于指定所放组件单元格的横坐标
		gridBag.gridy = 1;// 用于指定所放组件单元格的纵坐标
		gridBag.gridwidth = 2;// 用于指定组件占用横向单元的个数
		gridBag.weightx = 0;// 用于设定组件的横向缩放比例
		gridBag.fill = GridBagConstraints.NONE;
		halftoneTypePane.add(allSpot2CMYKBtn, gridBag);

		gridBag.gridx = 0;
		gridBag.gridy = 2;
		gridBag.gridwidth = 2;
		halftoneTypePane.add(allSpotKickOutBtn, gridBag);

		gridBag.gridx = 0;
		gridBag.gridy = 3;
		gridBag.gridwidth = 2;
		halftoneTypePane.add(someSpotKickOutBtn, gridBag);

		// The edit-list button sits in column 2 beside the "specified in the list" radio. It is
		// enabled only while that radio is the chosen one.
		gridBag.gridx = 2;
		gridBag.gridy = 3;
		gridBag.gridwidth = 1;
		halftoneTypePane.add(editspotlistBtn, gridBag);

		gridBag.gridx = 0;
		gridBag.gridy = 4;
		gridBag.gridwidth = 1;
		halftoneTypePane.add(spotColorLb, gridBag);
		gridBag.gridx = 1;
		gridBag.gridy = 4;
		gridBag.gridwidth = 1;

		halftoneTypePane.add(spotColorList, gridBag);
		gridBag.gridx = 2;
		gridBag.gridy = 4;
		gridBag.gridwidth = 1;
		halftoneTypePane.add(spotColorBtn, gridBag);

		// The conversion checkbox starts in column 1, under the combo, and spans two columns. The
		// overprint checkbox on the next row starts at column 0.
		gridBag.gridx = 1;
		gridBag.gridy = 5;
		gridBag.gridwidth = 2;
		halftoneTypePane.add(coverCheckbox, gridBag);

		gridBag.gridx = 0;
		gridBag.gridy = 6;
		gridBag.gridwidth = 2;
		halftoneTypePane.add(overPrintCheckBox, gridBag);

		halftoneTypePane.setPreferredSize(new Dimension(120, 240));

		spotSettingPane = new JPanel(new GridBagLayout());

		Box glueBox = Box.createVerticalBox();

		spotSettingPane.add(glueBox, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
		        6, 6, 0, 0), 0, 0));

		spotSettingPane.add(spotBtn, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
		    GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(
		        3, 0, 0, 0), 0, 0));

		contentPane.add(halftoneTypePane, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
		        3, 6, 0, 0), 0, 0));
		halftoneTypePane.setBackground(new Color(237, 237, 237));
		contentPane.setBackground(new Color(237, 237, 237));
		setLayout(new BorderLayout());
		this.add(contentPane, BorderLayout.NORTH);
		// The localized texts replace the English defaults set above, so this call must come after
		// the controls are created.
		setLocalization();

		// Loading the template must come last, because it touches the combo, radios and checkboxes
		// built above.
		updateData(false);
	}

	/**
	 * Each visible string is fetched from the framework's resource table by key. The title gets a
	 * leading space before its text.
	 */
	private void setLocalization()

	{
		allSpot2CMYKBtn.setText(framework.getResString("TPL.spot.merge"));
		allSpotKickOutBtn.setText(framework.getResString("TPL.spot.kickoutall"));

		someSpotKickOutBtn.setText(framework.getResString("TPL.spot.kickoutsome"));
		spotColorLb.setText(framework.getResString("TPL.calib.spotcolor"));
		spotColorBtn.setText(framework.getResString("TPL.calib.spotcolor.view"));
		coverCheckbox.setText(framework.getResString("TPL.calib.spotcolor.CoverSpot"));
		overPrintCheckBox.setText(framework.getResString("TPL.calib.spotcolor.OverPrint"));
		editspotlistBtn.setText(framework.getResString("TPL.spot.list"));

		titleLabel.setText(new StringBuffer(" ").append(
		        framework.getResString("TPL.spot.spotsetting")).toString());
	}

	void enableAngleHeader(boolean isLinearDotType)

	{
		// Turns the header's enabled state off for linear dot shapes and on for the others. The
		// repaint makes the change visible at once.
		angleHeaderRenderer.setEnabled(!isLinearDotType);
		screenTable.getTableHeader().repaint();
		screenTable.requestFocus();
	}

	/**
	 * JComboBox fires DESELECTED for the old item and SELECTED for the new one, so checking
	 * SELECTED makes this run once per change. It refills the angle combo and rewrites every row's
	 * angle.
	 */
	void screenDotTypeList_itemStateChanged(ItemEvent e)

	{
		if (isInit && e.getStateChange() == ItemEvent.SELECTED) {
			ScreenDotShape screenDotShape = (ScreenDotShape) screenDotTypeList
			    .getSelectedItem();
			float[] angleList = (float[]) null;

			screenAngleList.removeAllItems();

			boolean isLinearDotType = false;
			// Only shape ID 1 takes the round angle list. Any other ID is treated as linear.
			if (screenDotShape.getDotShapeID() == 1) {
				angleList = RipJobTag.ScreenAngleList_Round;
				isLinearDotType = false;
			} else {
				angleList = RipJobTag.ScreenAngleList_Liner;
				isLinearDotType = true;
			}
			enableAngleHeader(isLinearDotType);

			for (int j = 0; j < angleList.length; j++) {
				float fAngle = angleList[j];
				screenAngleList.addItem(String.valueOf(fAngle));
			}

			StandardColorValue colorValue = null;

			LinkedList data = screenTableModel.getData();

			// Row i gets angleList[i]; for example, row 0 takes the first angle of the chosen list
			// and row 1 the second. fireTableDataChanged then redraws every row.
			for (int i = 0; i < data.size(); i++) {
				colorValue = (StandardColorValue) data.get(i);

				float fAngle = angleList[i];

				colorValue.setAngle(fAngle);
			}
			screenTableModel.fireTableDataChanged();
		}
	}

	/**
	 * Loads the current template into the dialog and applies the result only when the user
	 * confirms with OK. Cancelling leaves both the template and the radios unchanged.
	 */
	private void spotBtn_actionPerformed(ActionEvent e)

	{
		if (spotColorDlg == null) {
			spotColorDlg = new SpotColorDlg(framework,
			    framework.getResString("TPL.spot.list"), templateParam);
		} else {
			spotColorDlg.setTemplateParam(templateParam);
		}
		spotColorDlg.updateData(false);
		int nRetFlag = spotColorDlg.showDialog(this);
		if (nRetFlag == JOptionPane.OK_OPTION) {
			// The field and the radios take the dialog's policy, which updateData(true) reads back.
			nSpotColorPolicy = spotColorDlg.getUserSpotColorPolicy();
			setSpotRadioBtnStatus();
			templateParam.setSpotColorPolicy(nSpotColorPolicy);
			// For policy 2, the template receives the clone returned by the dialog's parameter,
			// not the dialog's own object. Other policies empty the stored list instead.
			if (nSpotColorPolicy == 2) {
				SpotColorParameter spotColorParam = spotColorDlg.getSpotColorParam();
				templateParam.setSpotColorParam((SpotColorParameter) spotColorParam
				    .clone());
			} else {
				templateParam.getSpotColorParam().getSpotColorList().clear();
			}
		}
	}

	private void stopTableCellEditing()

	{
		TableCellEditor cellEditor = null;

		if (cellEditor != null) {
			cellEditor.stopCellEditing();
		}
	}

	/**
	 * Asks getTemplatePara.aspx for the curve-name list of the framework's combine ID. It returns
	 * the INI text after the second '=', or null. A non-matching status shows an error dialog; a
	 * failed access returns null with no message.
	 */
	private String getCalibrationCurveName()

	{
		String strCurveData = null;
		AccessUrl accessUrl = new AccessUrl();
		LinkedList list = new LinkedList();
		UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "getcurvenamelist");
		list.add(keyPair);
		keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
		list.add(keyPair);
		String strUrl =
		    ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
		        "fpsWebServer/getTemplatePara.aspx", list);

		String strRet = "";
		// The value starts as the result that the check below treats as a successful read. Fake
		// mode keeps that value, so the canned text is parsed exactly like a server reply.
		long lRet = 4294901825L;
		if (framework.getFakeMode()) {
			strRet = fakeMethod();
			lRet = 4294901825L;
		} else {
			strRet = accessUrl.ReadUrl(strUrl, true);
			lRet = accessUrl.getAccessResult();
		}

		if (framework.getTraceMode()
		    && framework.getTraceOptionParam().isTraceTPLM_CurveName()) {
			StringBuffer strTraceBuf = new StringBuffer();
			String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
			strTraceBuf
			    .append(framework.getResString("Trace.url")).append("  ").append(
			        strDecodeUrl);
			framework.printInfo(strTraceBuf.toString());
		}

		if (lRet == 4294901825L) {
			// A reply of the form "status=S&value=INI" is split in two steps. First the text after
			// the first '=' is "S&value=INI". Then the text after the next '=' gives strIniSegment
			// "INI", and cutting at '&' leaves strStatus "S".
			String strStatus = strRet.substring(strRet.indexOf("=") + 1);
			String strIniSegment = null;
			int nNextIndex = strStatus.indexOf("=");
			if (nNextIndex != -1) {
				strIniSegment = strStatus.substring(nNextIndex + 1);
				strStatus = strStatus.substring(0, strStatus.indexOf("&"));
			}

			// If the reply has no second '=', strStatus is the whole remainder and strIniSegment
			// stays null.
			long lStatus = Long.parseLong(strStatus);
			if (framework.getTraceMode()
			    && framework.getTraceOptionParam().isTraceTPLM_CurveName()) {
				StringBuffer strTraceBuf = new StringBuffer();
				// The trace prints the status as uppercase hexadecimal, not in the decimal form it
				// had in the reply.
				String strStatusID = Long.toString(lStatus, 16);
				strStatusID = strStatusID.toUpperCase();
				strTraceBuf
				    .append(framework.getResString("Trace.statuscode")).append("  ")
				    .append(strStatusID);
				framework.printInfo(strTraceBuf.toString());
			}
			if (lStatus == 4294967294L) {
				strCurveData = strIniSegment;
				if (framework.getTraceMode()
				    && framework.getTraceOptionParam().isTraceTPLM_CurveName()) {
					framework.printInfo(strIniSegment);
				}
			} else {
				DialogPane.showMessageDialog(framework, framework
				    .getResString("TPL.calib.getdata.err"), framework
				    .getResString("Message.Err"), 0);
			}
		}
		return strCurveData;
	}

	/**
	 * Fills the spot-color combo from the [Spotcolor] section of the name list: Number gives the
	 * count, and keys Number0 to Number(n-1) give the names.
	 */
	private void fillCalibrationList()

	{
		String strDescription = getCalibrationCurveName();
		// The combo's item count alone can't show whether the read worked, so this flag records it
		// for updateData(true).
		isCurveNameRead = strDescription != null;
		// 读取失败时按空列表处理
		INIFileAccessor iniFile = new INIFileAccessor(new StringReader(
		    strDescription == null ? "" : strDescription));

		spotColorList.removeAllItems();

		// If the section or the Number key is missing, the default "0" gives an empty combo.
		int nNumber = Integer.parseInt(iniFile.get("Spotcolor", "Number", "0"));
		for (int i = 0; i < nNumber; i++) {
			String strNumber = "Number";
			strNumber = new StringBuffer(String.valueOf(strNumber)).append(
			    String.valueOf(i)).toString();

			String strName = iniFile.get("Spotcolor", strNumber, "");
			// Blank names are skipped. For example, Number=3 with an empty Number1 adds only two
			// items.
			if (strName.length() > 0) {
				spotColorList.addItem(strName);
			}
		}
	}

	/**
	 * Does nothing while the combo is empty. Type 2 selects the spot branch of
	 * getCalibrationCurve, which also picks the spot error text.
	 */
	private void spotColorBtn_actionPerformed(ActionEvent e)
	// 显示spotcolor曲线的按钮响应函数。
	
	{
		if (spotColorMapDlg == null) {
			spotColorMapDlg =
			    new SpotColorMapDlg(this.framework, framework
			        .getResString("TPL.calib.spotdlg.title"));
		}
		String strCurveName;
		if (spotColorList.getItemCount() > 0) {
			strCurveName = (String) spotColorList.getSelectedItem();
			String strCurveData = getCalibrationCurve(strCurveName, 2); // 得到curve的值。
			// A null result means the fetch failed and getCalibrationCurve has already shown the
			// error, so no map dialog opens.
			if (strCurveData != null) {
				SpotColorMap spotColorData = new SpotColorMap(strCurveData);
				spotColorMapDlg.setSpotColorMap(spotColorData);
				spotColorMapDlg.showDialog(this);
			}
		}

	}

	private void cancelTableCellEditing()
	 // 如果table正处于编辑状态，就取消编辑状态。
	
	{
		TableCellEditor cellEditor = screenTable.getCellEditor();
		if (cellEditor != null) {
			cellEditor.cancelCellEditing();
		}
	}

	/**
	 * Follows the same request and parsing steps as getCalibrationCurveName, with curve name and
	 * type added to the query. Unlike that method, it shows a connection error when the access
	 * itself fails, and it traces under the curve-data flag.
	 */
	private String getCalibrationCurve(String strCurveName, int nType)
	// 从服务器读出曲线。类型分别为线性化，网点补偿和spot颜色。
	// 得到曲线的url，把url传入函数进行解析。得到曲线的值。
	
	{
		String strCurveData = null;
		AccessUrl accessUrl = new AccessUrl();
		LinkedList list = new LinkedList();
		UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "getcurvedata");
		list.add(keyPair);
		keyPair = new UrlGetKeyPair("name", strCurveName);
		list.add(keyPair);
		keyPair = new UrlGetKeyPair("type", String.valueOf(nType));
		list.add(keyPair);
		keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
		list.add(keyPair);
		String strUrl =
		    ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
		        "fpsWebServer/getTemplatePara.aspx", list);

		String strRet = "";
		long lRet = 4294901825L;
		if (framework.getFakeMode()) {
			strRet = fakeMethod(nType);
			lRet = 4294901825L;
		} else { // 从该url中读出数据
			strRet = accessUrl.ReadUrl(strUrl, true);
			lRet = accessUrl.getAccessResult();
		}

		if (framework.getTraceMode()
		    && framework.getTraceOptionParam().isTraceTPLM_CurveData()) {
			StringBuffer strTraceBuf = new StringBuffer();
			String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
			strTraceBuf
			    .append(framework.getResString("Trace.url")).append("  ").append(
			        strDecodeUrl);
			framework.printInfo(strTraceBuf.toString());
		}

		// 如果得到了数据
		if (lRet == 4294901825L) {
			String strStatus = strRet.substring(strRet.indexOf("=") + 1);
			String strIniSegment = null;
			int nNextIndex = strStatus.indexOf("="); // 我们不分析其他数据，直接查找曲线数据，即“=”符号后所有内容。
			if (nNextIndex != -1) {
				strIniSegment = strStatus.substring(nNextIndex + 1);
				strStatus = strStatus.substring(0, strStatus.indexOf("&"));
			}

			long lStatus = Long.parseLong(strStatus);
			if (framework.getTraceMode()
			    && framework.getTraceOptionParam().isTraceTPLM_CurveData()) {
				StringBuffer strTraceBuf = new StringBuffer();
				String strStatusID = Long.toString(lStatus, 16);
				strStatusID = strStatusID.toUpperCase();
				strTraceBuf
				    .append(framework.getResString("Trace.statuscode")).append("  ")
				    .append(strStatusID);
				framework.printInfo(strTraceBuf.toString());
			}
			if (lStatus == 4294967294L) {
				strCurveData = strIniSegment;
				if (framework.getTraceMode()
				    && framework.getTraceOptionParam().isTraceTPLM_CurveData()) {
					framework.printInfo(strIniSegment);
				}
			} else {
				String strMsg = null;
				// Type 0 and type 1 have their own error texts. Every other type falls to the
				// spot-color message.
				if (nType == 0) {
					strMsg = framework.getResString("TPL.calib.getlinear.err");
				} else if (nType == 1) {
					strMsg = framework.getResString("TPL.calib.getdotgain.err");
				} else {
					strMsg = framework.getResString("TPL.calib.getspot.err");
				}
				DialogPane.showMessageDialog(framework, strMsg, framework
				    .getResString("Message.Err"), 0);
			}
		} else {
			DialogPane.showMessageDialog(framework, framework
			    .getResString("Word.web.connect.err"), framework
			    .getResString("Message.Err"), 0);
		}
		return strCurveData;
	}

	// fake曲线数据之一
	private String fakeMethod()

	{
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("status").append('=');
		strBuf.append(String.valueOf(4294967294L));
		strBuf.append('&').append("value").append('=');
		strBuf.append("[Linearization]\n");
		strBuf.append("Number=3\n");
		strBuf.append("Number0=Linear_0\n");
		strBuf.append("Number1=Linear_1\n");
		strBuf.append("Number2=Linear_2\n");
		strBuf.append("[Spotcolor]\n");
		strBuf.append("Number=3\n");
		strBuf.append("Number0=SpotColor_0\n");
		strBuf.append("Number1=SpotColor_1\n");
		strBuf.append("Number2=SpotColor_2\n");
		strBuf.append("[Dotgain]\n");
		strBuf.append("Number=3\n");
		strBuf.append("Number0=Dotgain_0\n");
		strBuf.append("Number1=Dotgain_1\n");
		strBuf.append("Number2=Dotgain_2\n");
		strBuf.append("[Devicelink]\n");
		strBuf.append("Number=3\n");
		strBuf.append("Number0=Devicelink_0\n");
		strBuf.append("Number1=Devicelink_1\n");
		strBuf.append("Number2=Devicelink_2\n");
		strBuf.append("[CMYKSource]\n");
		strBuf.append("Number=3\n");
		strBuf.append("Number0=CMYKSource_0\n");
		strBuf.append("Number1=CMYKSource_1\n");
		strBuf.append("Number2=CMYKSource_2\n");
		strBuf.append("[Devicetarget]\n");
		strBuf.append("Number=3\n");
		strBuf.append("Number0=Devicetarget_0\n");
		strBuf.append("Number1=Devicetarget_1\n");
		strBuf.append("Number2=Devicetarget_2\n");
		return strBuf.toString();
	}

	/**
	 * Syncs nSpotColorPolicy with the radios on each click and enables the list editor only for
	 * policy 2.
	 */
	private void radioBtnActionPerformed(ActionEvent e)
	//选择不同的spotcolor处理方式的单选按钮响应函数
	
	{
		getSpotColorPolicy();
		if (nSpotColorPolicy == 0 || nSpotColorPolicy == 1) {
			editspotlistBtn.setEnabled(false);
		} else {
			editspotlistBtn.setEnabled(true);
		}
	}

	/**
	 * Any state where neither of the first two radios is selected maps to 2, including the state
	 * where no radio is selected.
	 */
	private void getSpotColorPolicy()

	{
		if (allSpot2CMYKBtn.isSelected()) {
			nSpotColorPolicy = 0;
		} else if (allSpotKickOutBtn.isSelected()) {
			nSpotColorPolicy = 1;
		} else {
			nSpotColorPolicy = 2;
		}
	}

	/**
	 * Builds a canned curve reply in the same format as a server reply. Types 0 and 1 write two
	 * values into the cyan control-node array of a default parameter before serializing it. Any
	 * other type serializes a default SpotColorMap.
	 */
	private String fakeMethod(int nType)

	{
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("status").append('=');
		strBuf.append(String.valueOf(4294967294L));
		strBuf.append('&').append("value").append('=');
		if (nType == 0) {
			LinearizationParameter linearParam = new LinearizationParameter();
			float fValues[] = linearParam.getCyanCtrlNodeValue();
			fValues[34] = 99.273F;
			fValues[28] = 93.5566F;
			strBuf.append(linearParam.toString());
		} else if (nType == 1) {
			DotGainParameter dotgainParam = new DotGainParameter();
			float fValues[] = dotgainParam.getCyanCtrlNodeValue();
			fValues[34] = 99.27F;
			fValues[28] = 93.55F;
			strBuf.append(dotgainParam.toString());
		} else {
			SpotColorMap spotColorMap = new SpotColorMap();
			strBuf.append(spotColorMap.toString());
		}
		return strBuf.toString();
	}

	/**
	 * Any policy value other than 0 or 1 selects the list radio, so an unknown stored value shows
	 * as policy 2.
	 */
	private void setSpotRadioBtnStatus()
	// 根据保存的spotcolor类型，在开始的时候设置对应的rediobtn

	{
		if (nSpotColorPolicy == 0) {
			allSpot2CMYKBtn.setSelected(true);
			allSpotKickOutBtn.setSelected(false);
			someSpotKickOutBtn.setSelected(false);
			editspotlistBtn.setEnabled(false);
		} else if (nSpotColorPolicy == 1) {
			allSpot2CMYKBtn.setSelected(false);
			allSpotKickOutBtn.setSelected(true);
			someSpotKickOutBtn.setSelected(false);
			editspotlistBtn.setEnabled(false);
		} else {
			allSpot2CMYKBtn.setSelected(false);
			allSpotKickOutBtn.setSelected(false);
			someSpotKickOutBtn.setSelected(true);
			editspotlistBtn.setEnabled(true);
		}

	}

	/**
	 * Paints header cells with the table header's own colors, font and cell border. The label's
	 * enabled state comes from enableAngleHeader.
	 */
	static class ScreenTableHeaderRenderer
	    extends DefaultTableCellRenderer

	{
		final ScreenParamPane pane;

		public ScreenTableHeaderRenderer(ScreenParamPane pane, String text)

		{
			this.pane = pane;
			// This text lasts only until the first paint, because getTableCellRendererComponent
			// replaces it with the column value.
			setText(text);
			setHorizontalAlignment(SwingConstants.CENTER);
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
		    boolean isSelected, boolean hasFocus, int row, int column)
		// 跟TableCellRenderer关联的接口类中的唯一方法。获得table的渲染表现。

		{
			if (table != null) {
				JTableHeader header = table.getTableHeader();
				if (header != null) {
					setForeground(header.getForeground());
					setBackground(header.getBackground());
					setFont(header.getFont());
				}
			}

			// A null header value paints as an empty string instead of the word "null".
			setText((value == null) ? "" : value.toString()); // get table的内容
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));

			return this;
		}
	}
}
