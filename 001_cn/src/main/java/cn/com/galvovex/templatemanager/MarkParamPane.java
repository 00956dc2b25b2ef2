/*
 * Builds and runs a Swing panel for editing a template's standard print marks: which mark types
 * sit at which of five page positions, and each mark's size, line width, center offsets and line
 * offsets. The stored marks are StandardMark objects in the template's MarkParameter vector.
 * updateData(false) loads them into the controls, and the button, radio and focus handlers edit
 * that vector in place; updateData(true) copies the enable flag back and checks one size rule. Two
 * fields, nStandardMarkType and nMarkPos, hold the current type and position bit and are shared by
 * every handler. Code that sets the combo box or a radio button fires their listeners again, so
 * call order matters. Sizes are stored in millimetres and converted to and from the template's
 * unit for display.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FocusPolicy;
import cn.com.galvovex.utilities.InfoMarkObject;
import cn.com.galvovex.utilities.MarkParameter;
import cn.com.galvovex.utilities.NumberTextField;
import cn.com.galvovex.utilities.RipJobTag;
import cn.com.galvovex.utilities.StandardMark;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * A frame of twenty bordered labels around innerPane draws a small page. Each position bit owns
 * four of these labels, and setting their icons shows where marks are placed. Default values for
 * each type come from mark.ini under the installed Config folder. The combo box index, the
 * standardMarkList index and the icons row are used as one and the same number.
 */
public class MarkParamPane extends JPanel {
	/**
	 * Set true by updateData(false) and reset to false by setTemplateParam when a new template is
	 * handed in.
	 */
	private boolean isInit;
	private Framework framework;
	/**
	 * Every handler fetches the mark vector from this object anew, and edits that vector directly
	 * instead of keeping its own copy.
	 */
	private TemplateParam templateParam;
	private EditTemplateParamDlg paramDlg;

	/**
	 * Installed as this panel's traversal policy before any field exists; setFocusTravPolicy fills
	 * in the order once the fields are built.
	 */
	private FocusPolicy focusPolicy;
	/**
	 * Top container holding the title, the standard mark area and the stamp button. It is added at
	 * NORTH of this panel's BorderLayout, so it keeps its preferred height.
	 */
	JPanel rootPane;
	private JPanel standardMarkPane;
	private JCheckBox markCheckBox;
	private JLabel markTypeLabel;
	private JLabel markViewLabel;
	/**
	 * One item per mark.ini entry, in file order. Its selected index is used directly as the mark
	 * type ID.
	 */
	private JComboBox markTypeList;
	/**
	 * Grid of 9 columns by 7 rows that rings innerPane with the position labels.
	 */
	private JPanel outPane;
	/**
	 * Middle position labels: 2 sits on the top edge, 1 on the bottom edge, 3 on the left edge and
	 * 4 on the right edge of the small page.
	 */
	private JLabel centerLabel3, centerLabel4, centerLabel1, centerLabel2;
	/**
	 * Top position labels sit next to each corner along the top and bottom rows: 1 top-left, 3
	 * top-right, 2 bottom-left, 4 bottom-right.
	 */
	private JLabel topBottomLabel1, topBottomLabel3, topBottomLabel4,
			topBottomLabel2;
	/**
	 * Book middle labels flank the middle labels on the top and bottom rows: 3 and 4 on the top
	 * row, 1 and 2 on the bottom row, left to right.
	 */
	private JLabel topBottomCenterLabel3, topBottomCenterLabel4,
			topBottomCenterLabel1, topBottomCenterLabel2;
	/**
	 * Corner labels: 1 top-left, 2 bottom-left, 3 top-right, 4 bottom-right.
	 */
	private JLabel cornerLabel1, cornerLabel2, cornerLabel4, cornerLabel3;
	/**
	 * Edge labels run down the two side columns, just inside the corners: 1 top-left, 2 top-right,
	 * 3 bottom-left, 4 bottom-right.
	 */
	private JLabel leftRightLabel1, leftRightLabel2, leftRightLabel4,
			leftRightLabel3;
	private JPanel innerPane;
	private JButton chooseBtn;
	private JButton noChooseBtn;
	private JPanel markPositionPane;
	/**
	 * The position buttons stand for the bits 1 corner, 4 middle, 2 top, 16 book middle and 8
	 * edge. The nMarkPos of a stored mark is a sum of these bits, so one mark can occupy several
	 * positions.
	 */
	private JRadioButton cornerRBtn, middleRBtn, topRBtn, bookMiddleRBtn,
			edgeRBtn;
	private JLabel titlelabel;
	private JPanel markSizePane;
	private TitledBorder markSizeTitledBorder;
	private JLabel markWidthLabel;
	private NumberTextField markWidthField;
	private JLabel markHeightLabel;
	private NumberTextField markHeightField;
	private JLabel lineWidthLabel;
	private NumberTextField lineWidthField;
	private JLabel lineWidthUnit;
	private JPanel centerOffsetPane;
	private JLabel topLabel;
	private NumberTextField topField;
	private JLabel bottomLabel;
	private NumberTextField bottomField;
	private JLabel leftLabel;
	private NumberTextField leftField;
	private JLabel rightLabel;
	private NumberTextField rightField;
	private JPanel lineOffsetPane;
	private JLabel hLabel;
	private NumberTextField hField;
	private JLabel vLabel;
	private NumberTextField vField;
	// Stamp Mark option
	private JButton infoMarkBtn;
	private InfoMarkObject infoMarkObject;
	// Stamp Mark dialog
	private InfoMarkDlg infoMarkDlg;
	private Border iconBorder;
	/**
	 * Rows are mark types 0 to 14. Column 0 is the preview shown beside the combo box, and columns
	 * 1 to 4 are drawn into the four labels of a position.
	 */
	private Icon[][] icons = new Icon[15][6];
	/**
	 * Makes the five position buttons exclusive, so at most one position bit is current at a time.
	 */
	private ButtonGroup markPosBGrp = new ButtonGroup();
	/**
	 * Defaults loaded by addStandardMarks. It is indexed by nStandardMarkType to read default
	 * sizes, so entry i is read as the defaults of type i.
	 */
	private StandardMark[] standardMarkList = null;
	/**
	 * Type ID of the current selection, equal to markTypeList's selected index. It is set by the
	 * combo handler, by updateMarkPosUI and by the checkbox handler.
	 */
	private int nStandardMarkType;
	/**
	 * The single position bit currently selected (1, 2, 4, 8 or 16). The choose, unselect and
	 * field handlers use it to find the stored mark being edited.
	 */
	private int nMarkPos; // top bottom left right
	/**
	 * Shared by DataToMM and MMToData, which reset its fraction digits on each call. The US
	 * symbols keep '.' as the decimal separator, which Float.parseFloat needs. The pattern has no
	 * grouping, so no thousands separators appear.
	 */
	private DecimalFormat decimalFormat;

	private JButton btnClearAll = new JButton();

	/**
	 * Minimum and preferred heights in pixels given to fields, buttons and labels in jbInit.
	 */
	private final int min_h = 16; // 最小高度
	private final int prf_h = 20; // 标准高度

	// constructor of panel
	public MarkParamPane(EditTemplateParamDlg paramDlg,
			TemplateParam templateParam) {
		// The framework comes from the owning dialog, so paramDlg must not be null. jbInit builds
		// the components and ends with updateData(false), so the panel shows templateParam's marks
		// once construction returns. An exception from jbInit is printed and the constructor still
		// returns, which can leave the panel partly built.
		this.paramDlg = paramDlg;
		this.framework = paramDlg.framework;
		this.templateParam = templateParam;
		infoMarkDlg = null;
		isInit = false;
		// With at most 3 fraction digits and none required, 6.0 formats as "6" and 0.23622 as
		// "0.236". DataToMM and MMToData change the digit count to suit each unit.
		decimalFormat = new DecimalFormat("##########", new DecimalFormatSymbols(Locale.US));
		decimalFormat.setMaximumFractionDigits(3);
		decimalFormat.setMinimumFractionDigits(0);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// return template parameter
	public TemplateParam getTemplateParam() {
		return this.templateParam;
	}

	public void setTemplateParam(TemplateParam templateParam) {
		// Only the reference changes here. The fields and icons keep showing the previous template
		// until updateData(false) is called again.
		this.templateParam = templateParam;
		isInit = false;
	}

	// update data: set mark's param to screen if isUpdated==false,otherwise,do
	// it contrarily.
	boolean updateData(boolean isUpdated) {
		// Returns false only when the save direction finds a mark that fails the size check; the
		// load direction always returns true. Both directions read the mark vector from
		// templateParam at the moment of the call.
		boolean isRet = true;
		MarkParameter markParam = templateParam.getMarkParam();
		Vector standardMarkVector = markParam.getStandardMarkVector();
		// Save direction: the handlers have already edited the mark vector in place, so only the
		// enable flag and the fixed-page rule are applied here.
		if (isUpdated) // update data to templateParam
		{
			boolean isfixedpage = templateParam.getDeviceParam()
					.isFixedPageSize();
			// Information object mark
			InfoMarkObject infoMarkObject = templateParam.getMarkParam()
					.getInfoMarkObject();
			// Without a fixed page size, standard marks are forced off and the template's info
			// mark object is disabled. This local infoMarkObject is the template's own object, not
			// the panel's field.
			if (!isfixedpage) {
				markCheckBox.setSelected(false);
				infoMarkObject.setEnabled(false);
			}
			// Standard mark
			markParam.isEnableStandardMark = markCheckBox.isSelected();
			if (markParam.isEnableStandardMark) {
				// A null vector counts as empty, so no mark is checked.
				int size = ((standardMarkVector == null) ? 0 : standardMarkVector
						.size());
				for (int i = 0; i < size; i++) {
					StandardMark mark = (StandardMark) standardMarkVector
							.get(i);
					// Type 3 marks need at least 0.5 mm between mark size and line offset in each
					// direction. For example, width 5 mm with a horizontal line offset of 4.6 mm
					// leaves 0.4 mm, so the mark fails. The combo then switches to type 3, a
					// warning shows and the save stops with false. Only the first failing mark is
					// reported.
					if ((mark.nMarkID == 3)
							&& ((mark.fMarkWidthInMM
									- mark.fCutlineWidthInMM < 0.5f) || (mark.fMarkHeightInMM
									- mark.fCutlineHeightInMM < 0.5f))) {
						// When this changes the combo selection, the type handler runs and reloads
						// the position buttons and fields for type 3, so the user can correct the
						// values.
						markTypeList.setSelectedIndex(mark.nMarkID);
						DialogPane
								.showMessageDialog(
										this,
										this.framework
												.getResString("TPL.mark.warnmsg1"),
										this.framework
												.getResString("Message.Warn"),
										2);
						return false;
					}
				}
			}
		} else // update data to user interface
		{
			// Load direction: fills every control from templateParam.
			isInit = true;
			boolean isfixedpagesize = templateParam.getDeviceParam()
					.isFixedPageSize();
			// Marks can be enabled only on a fixed page size, so the checkbox and the stamp button
			// are disabled otherwise. If the box was checked, unchecking it here fires its
			// handler, which also clears all position icons.
			if (!isfixedpagesize) {
				markCheckBox.setEnabled(false);
				markCheckBox.setSelected(false);
				// Information object mark
				infoMarkBtn.setEnabled(false);
			} else {
				markCheckBox.setEnabled(true);
				// Information object mark
				infoMarkBtn.setEnabled(true);
			}
			// The tooltips give the same physical limits as setMarkSizeRange in the template unit:
			// 25.4 mm is 1 inch or 72 point, and 76.2 mm is 3 inch or 216 point. Any unit code
			// other than 0 and 1 is treated as point.
			int nUnit = templateParam.getTemplateUnits();
			if (nUnit == 0) {
				markWidthField.setToolTipText("0-25.4mm");
				markHeightField.setToolTipText("0-25.4mm");
				topField.setToolTipText("0-76.2mm");
				bottomField.setToolTipText("0-76.2mm");
				leftField.setToolTipText("0-76.2mm");
				rightField.setToolTipText("0-76.2mm");
			} else if (nUnit == 1) {
				markWidthField.setToolTipText("0-1Inch");
				markHeightField.setToolTipText("0-1Inch");
				topField.setToolTipText("0-3Inch");
				bottomField.setToolTipText("0-3Inch");
				leftField.setToolTipText("0-3Inch");
				rightField.setToolTipText("0-3Inch");
			} else {
				markWidthField.setToolTipText("0-72Point");
				markHeightField.setToolTipText("0-72Point");
				topField.setToolTipText("0-216Point");
				bottomField.setToolTipText("0-216Point");
				leftField.setToolTipText("0-216Point");
				rightField.setToolTipText("0-216Point");
			}
			// The range limits depend on the unit, so they are recomputed on every load before any
			// value is shown.
			setMarkSizeRange();
			if (isfixedpagesize) {
				// Order matters here. updateMarkPosUI picks the type and position from the last
				// stored mark, and updateMarkSizeUI then shows that mark's values. Selecting the
				// checkbox fires its handler only if the box was unchecked before.
				if (markParam.isEnableStandardMark) {
					updateMarkPosUI();
					updateMarkSizeUI();
					markCheckBox.setSelected(true);

					markTypeList.setEnabled(true);
					chooseBtn.setEnabled(true);
					noChooseBtn.setEnabled(true);
					btnClearAll.setEnabled(true);
					topRBtn.setEnabled(true);
					cornerRBtn.setEnabled(true);
					middleRBtn.setEnabled(true);
					edgeRBtn.setEnabled(true);
					bookMiddleRBtn.setEnabled(true);
					// Re-applies which positions and size fields the chosen type allows, then
					// selects the stored mark's position again.
					initUIByMarkType(nStandardMarkType);
					updateMarkPosUI();
				} else {
					// disableStandardMark also reloads the fields, so the sizes stay visible
					// though read-only.
					disableStandardMark();
				}
			} else {
				// No fixed page size: every control is locked, and the fields show the stored
				// values or the current type's defaults.
				markCheckBox.setEnabled(false);

				markTypeList.setEnabled(false);
				chooseBtn.setEnabled(false);
				noChooseBtn.setEnabled(false);
				btnClearAll.setEnabled(false);
				topRBtn.setEnabled(false);
				cornerRBtn.setEnabled(false);
				middleRBtn.setEnabled(false);
				edgeRBtn.setEnabled(false);
				bookMiddleRBtn.setEnabled(false);

				markWidthField.setEditable(false);
				markHeightField.setEditable(false);
				lineWidthField.setEditable(false);
				rightField.setEditable(false);
				leftField.setEditable(false);
				bottomField.setEditable(false);
				topField.setEditable(false);
				hField.setEditable(false);
				vField.setEditable(false);
				updateMarkSizeUI();
			}
			// This runs after setLocalization in jbInit and replaces the plain title it set, so
			// the unit suffix is added again on each load and follows any unit change.
			if (templateParam.getTemplateUnits() == 0) {
				String title = this.framework
						.getResString("TPL.mark.markSize");
				title = new StringBuffer(String.valueOf(title)).append("(")
						.append(this.framework.getResString("Word.mm"))
						.append(")").toString();
				markSizeTitledBorder.setTitle(title);
				lineWidthUnit.setText(this.framework.getResString("Word.mm"));
			} else if (templateParam.getTemplateUnits() == 1) {
				String title = this.framework
						.getResString("TPL.mark.markSize");
				title = new StringBuffer(String.valueOf(title)).append("(")
						.append(this.framework.getResString("Word.inch"))
						.append(")").toString();
				markSizeTitledBorder.setTitle(title);
				lineWidthUnit.setText(this.framework.getResString("Word.inch"));
			} else // point
			{
				String title = this.framework
						.getResString("TPL.mark.markSize");
				title = new StringBuffer(String.valueOf(title)).append("(")
						.append(this.framework.getResString("Word.point"))
						.append(")").toString();
				markSizeTitledBorder.setTitle(title);
				lineWidthUnit
						.setText(this.framework.getResString("Word.point"));
			}
		}
		return isRet;
	}

	// initialize
	private void jbInit() throws Exception {
		// The focus cycle root and policy go in first; setFocusTravPolicy fills in the traversal
		// order later, once the fields exist.
		initFocusPolicy();
		innerPane = new JPanel();
		iconBorder = BorderFactory.createLineBorder(Color.black);
		markPositionPane = new JPanel();
		// The English texts set while building are replaced by resource strings in setLocalization
		// near the end of jbInit.
		markPositionPane.setBorder(new TitledBorder("Mark position"));
		cornerRBtn = new JRadioButton();
		cornerRBtn.setEnabled(false);
		cornerRBtn.setText("corner");
		// On a non-Aqua look with a Japanese Mac locale, each position button gets an empty border
		// of 6, 0, 5, 5; the same check is repeated for all five buttons.
		if ((!this.framework.isMacOSX_Aqua())
				&& (this.framework.isMacOSX_JPN_Locale())) {
			cornerRBtn.setBorder(new EmptyBorder(6, 0, 5, 5));
		}
		// Each position button forwards to a handler that stores its bit in nMarkPos and reloads
		// the fields. These handlers also fire when code selects a button through markPosBGrp.
		cornerRBtn.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				MarkParamPane.this.cornerRBtn_itemStateChanged(e);
			}

		});
		middleRBtn = new JRadioButton();
		middleRBtn.setEnabled(false);
		middleRBtn.setText("middle");
		if ((!this.framework.isMacOSX_Aqua())
				&& (this.framework.isMacOSX_JPN_Locale())) {
			middleRBtn.setBorder(new EmptyBorder(6, 0, 5, 5));
		}
		middleRBtn.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				MarkParamPane.this.middleRBtn_itemStateChanged(e);
			}

		});
		topRBtn = new JRadioButton();
		topRBtn.setEnabled(false);
		topRBtn.setText("top");
		if ((!this.framework.isMacOSX_Aqua())
				&& (this.framework.isMacOSX_JPN_Locale())) {
			topRBtn.setBorder(new EmptyBorder(6, 0, 5, 5));
		}
		topRBtn.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				MarkParamPane.this.topRBtn_itemStateChanged(e);
			}

		});
		bookMiddleRBtn = new JRadioButton();
		bookMiddleRBtn.setEnabled(false);
		bookMiddleRBtn.setText("book middle");
		if ((!this.framework.isMacOSX_Aqua())
				&& (this.framework.isMacOSX_JPN_Locale())) {
			bookMiddleRBtn.setBorder(new EmptyBorder(6, 0, 5, 5));
		}
		bookMiddleRBtn.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				MarkParamPane.this.bookMiddleRBtnitemStateChanged(e);
			}

		});
		edgeRBtn = new JRadioButton();
		edgeRBtn.setEnabled(false);
		edgeRBtn.setText("edage");
		if ((!this.framework.isMacOSX_Aqua())
				&& (this.framework.isMacOSX_JPN_Locale())) {
			edgeRBtn.setBorder(new EmptyBorder(6, 0, 5, 5));
		}
		edgeRBtn.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				MarkParamPane.this.edgeRBtn_itemStateChanged(e);
			}

		});
		innerPane.setBorder(iconBorder);
		innerPane.setLayout(new GridBagLayout());
		// innerPane holds the position box and the Select, Unselect and Clear All buttons, and
		// fills the inside of the frame of position labels.
		innerPane.setPreferredSize(new Dimension(140, 160));
		chooseBtn = new JButton();
		chooseBtn.setText("Select");
		// Select stores the current field values as a mark of the current type at the current
		// position.
		chooseBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				MarkParamPane.this.chooseBtn_actionPerformed(e);
			}

		});
		noChooseBtn = new JButton();
		noChooseBtn.setText("Unselect");
		// Unselect removes the stored mark whose position is exactly the current one.
		noChooseBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				MarkParamPane.this.noChooseBtn_actionPerformed(e);
			}

		});

		// These buttons start disabled. They are enabled only while the checkbox is on and the
		// page size is fixed.
		chooseBtn.setEnabled(false);
		noChooseBtn.setEnabled(false);
		btnClearAll.setEnabled(false);
		btnClearAll.setText("Clear All");
		btnClearAll.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				MarkParamPane.this.btnClearAll_actionPerformed(e);
			}

		});
		outPane = new JPanel();
		outPane.setBorder(iconBorder);
		outPane.setLayout(new GridBagLayout());
		// The frame's preferred size is 180 by 180 pixels, while the fillers placed later let it
		// stretch beyond that.
		outPane.setPreferredSize(new Dimension(180, 180));
		centerLabel3 = new JLabel();
		centerLabel1 = new JLabel();
		centerLabel4 = new JLabel();
		centerLabel2 = new JLabel();
		topBottomCenterLabel3 = new JLabel();
		topBottomCenterLabel4 = new JLabel();
		topBottomCenterLabel1 = new JLabel();
		topBottomCenterLabel2 = new JLabel();
		cornerLabel1 = new JLabel();
		cornerLabel2 = new JLabel();
		cornerLabel4 = new JLabel();
		cornerLabel3 = new JLabel();
		topBottomLabel1 = new JLabel();
		topBottomLabel3 = new JLabel();
		topBottomLabel4 = new JLabel();
		topBottomLabel2 = new JLabel();
		leftRightLabel1 = new JLabel();
		leftRightLabel2 = new JLabel();
		leftRightLabel4 = new JLabel();
		leftRightLabel3 = new JLabel();
		// All twenty labels share one black line border. The -1 insets used when placing them make
		// neighbouring borders overlap into single lines.
		centerLabel3.setBorder(iconBorder);
		centerLabel1.setBorder(iconBorder);
		centerLabel4.setBorder(iconBorder);
		centerLabel2.setBorder(iconBorder);
		topBottomCenterLabel3.setBorder(iconBorder);
		topBottomCenterLabel4.setBorder(iconBorder);
		topBottomCenterLabel1.setBorder(iconBorder);
		topBottomCenterLabel2.setBorder(iconBorder);
		cornerLabel1.setBorder(iconBorder);
		cornerLabel2.setBorder(iconBorder);
		cornerLabel4.setBorder(iconBorder);
		cornerLabel3.setBorder(iconBorder);
		topBottomLabel1.setBorder(iconBorder);
		topBottomLabel3.setBorder(iconBorder);
		topBottomLabel4.setBorder(iconBorder);
		topBottomLabel2.setBorder(iconBorder);
		leftRightLabel1.setBorder(iconBorder);
		leftRightLabel2.setBorder(iconBorder);
		leftRightLabel4.setBorder(iconBorder);
		leftRightLabel3.setBorder(iconBorder);
		markSizePane = new JPanel();
		markSizeTitledBorder = new TitledBorder("Mark size");
		markSizePane.setBorder(markSizeTitledBorder);
		markSizePane.setLayout(new GridBagLayout());
		markSizePane.setPreferredSize(new Dimension(200, 170));
		markWidthLabel = new JLabel();
		markWidthLabel.setText("Width");
		markWidthField = new NumberTextField();
		markWidthField.setToolTipText("0-25.4mm");
		// Width is the only field that also commits on Enter, through its action listener. Every
		// field commits when it loses focus.
		markWidthField.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				MarkParamPane.this.markWidthField_focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				MarkParamPane.this.markWidthField_focusLost(e);
			}

		});
		markWidthField.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				MarkParamPane.this.markWidthField_acitonPerformed(e);
			}
		});
		markHeightLabel = new JLabel();
		markHeightLabel.setText("Height");
		markHeightField = new NumberTextField();
		markHeightField.setToolTipText("0-25.4mm");
		markHeightField.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				MarkParamPane.this.markHeightField_focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				MarkParamPane.this.markHeightField_focusLost(e);
			}

		});
		lineWidthLabel = new JLabel();
		lineWidthLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		lineWidthLabel.setText("Line width");
		lineWidthField = new NumberTextField();
		lineWidthField.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				MarkParamPane.this.lineWidthField_focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				MarkParamPane.this.lineWidthField_focusLost(e);
			}

		});
		lineWidthUnit = new JLabel();
		lineWidthUnit.setText("mm");
		// Fields start read-only; initUIByMarkType decides for each type which of them become
		// editable.
		markWidthField.setEditable(false);
		markHeightField.setEditable(false);
		lineWidthField.setEditable(false);
		markWidthField.setLimitedSupport(true);
		markHeightField.setLimitedSupport(true);
		lineWidthField.setLimitedSupport(true);
		centerOffsetPane = new JPanel();
		centerOffsetPane.setBorder(new TitledBorder("Center offset"));
		centerOffsetPane.setLayout(new GridBagLayout());
		topLabel = new JLabel();
		topLabel.setText("Top");
		rightField = new NumberTextField();
		rightField.setToolTipText("0-76.2mm");
		rightField.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				MarkParamPane.this.rightField_focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				MarkParamPane.this.rightField_focusLost(e);
			}

		});
		bottomLabel = new JLabel();
		bottomLabel.setText("Bottom");
		leftField = new NumberTextField();
		leftField.setToolTipText("0-76.2mm");
		leftField.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				MarkParamPane.this.leftField_focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				MarkParamPane.this.leftField_focusLost(e);
			}

		});
		leftLabel = new JLabel();
		leftLabel.setText("Left");
		bottomField = new NumberTextField();
		bottomField.setToolTipText("0-76.2mm");
		bottomField.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				MarkParamPane.this.bottomField_focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				MarkParamPane.this.bottomField_focusLost(e);
			}

		});
		rightLabel = new JLabel();
		rightLabel.setText("Right");
		topField = new NumberTextField();
		topField.setToolTipText("0-76.2mm");
		topField.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				MarkParamPane.this.topField_focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				MarkParamPane.this.topField_focusLost(e);
			}

		});
		rightField.setEditable(false);
		leftField.setEditable(false);
		bottomField.setEditable(false);
		topField.setEditable(false);
		rightField.setLimitedSupport(true);
		leftField.setLimitedSupport(true);
		bottomField.setLimitedSupport(true);
		topField.setLimitedSupport(true);
		centerOffsetPane.setPreferredSize(new Dimension(120, 120));
		// Labels go in column 0 and fields in column 1, in the rows top, bottom, left, right. Only
		// the field column takes extra width.
		centerOffsetPane.add(topLabel, new GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(1, 6, 0, 0), 0, 0));
		centerOffsetPane.add(bottomLabel, new GridBagConstraints(0, 1, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(1, 6, 0, 0), 0, 0));
		centerOffsetPane.add(leftLabel, new GridBagConstraints(0, 2, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(1, 6, 0, 0), 0, 0));
		centerOffsetPane.add(rightLabel, new GridBagConstraints(0, 3, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(1, 6, 0, 0), 0, 0));
		topField.setPreferredSize(new Dimension(50, prf_h));
		bottomField.setPreferredSize(new Dimension(50, prf_h));
		leftField.setPreferredSize(new Dimension(50, prf_h));
		rightField.setPreferredSize(new Dimension(50, prf_h));
		topField.setMinimumSize(new Dimension(50, min_h));
		bottomField.setMinimumSize(new Dimension(50, min_h));
		leftField.setMinimumSize(new Dimension(50, min_h));
		rightField.setMinimumSize(new Dimension(50, min_h));

		centerOffsetPane.add(topField, new GridBagConstraints(1, 0, 1, 1, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 3, 0, 0), 0, 0));
		centerOffsetPane.add(bottomField, new GridBagConstraints(1, 1, 1, 1,
				1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(1, 3, 0, 0), 0, 0));
		centerOffsetPane.add(leftField, new GridBagConstraints(1, 2, 1, 1, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 3, 0, 0), 0, 0));
		centerOffsetPane.add(rightField, new GridBagConstraints(1, 3, 1, 1,
				1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(1, 3, 0, 0), 0, 0));
		lineOffsetPane = new JPanel();
		lineOffsetPane.setBorder(new TitledBorder("Line offset"));
		lineOffsetPane.setLayout(new GridBagLayout());
		hLabel = new JLabel();
		hLabel.setText("Horizontal");
		hField = new NumberTextField();
		// Horizontal and vertical line offsets are stored as the mark's cutline width and cutline
		// height, in millimetres.
		hField.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				MarkParamPane.this.hField_focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				MarkParamPane.this.hField_focusLost(e);
			}

		});
		vLabel = new JLabel();
		vLabel.setText("Vertical");
		vField = new NumberTextField();
		vField.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				MarkParamPane.this.vField_focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				MarkParamPane.this.vField_focusLost(e);
			}

		});
		hField.setEditable(false);
		vField.setEditable(false);
		hField.setLimitedSupport(true);
		vField.setLimitedSupport(true);
		markPosBGrp.add(cornerRBtn);
		markPosBGrp.add(middleRBtn);
		markPosBGrp.add(topRBtn);
		markPosBGrp.add(bookMiddleRBtn);
		markPosBGrp.add(edgeRBtn);
		standardMarkPane = new JPanel();
		standardMarkPane.setLayout(new GridBagLayout());
		markCheckBox = new JCheckBox();
		markCheckBox.setText("Enable mark");
		// The checkbox handler enables or locks the mark controls. It does not touch the stored
		// vector.
		markCheckBox.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				MarkParamPane.this.markCheckBox_itemStateChanged(e);
			}

		});
		markViewLabel = new JLabel();
		markViewLabel.setBorder(iconBorder);
		markTypeLabel = new JLabel();
		markTypeList = new JComboBox();
		markTypeList.setBackground(Color.white);
		markTypeLabel.setText("Mark type");
		// The combo handler makes the chosen index the current type and reapplies the allowed
		// positions, the editable fields and the preview.
		markTypeList.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				MarkParamPane.this.markTypeList_itemStateChanged(e);
			}

		});
		markTypeList.setEnabled(false);
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new GridBagLayout());
		// set Stamp Out Mark button
		infoMarkBtn = new JButton();
		infoMarkBtn.setText("Stamp Out Mark Option");
		infoMarkBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				MarkParamPane.this.infoMarkBtn_actionPerformed(e);
			}
		});
		infoMarkObject = new InfoMarkObject();
		rootPane = new JPanel();
		rootPane.setLayout(new GridBagLayout());
		markPositionPane.setLayout(new GridBagLayout());
		markPositionPane.setPreferredSize(new Dimension(140, 80));
		// Position buttons sit in two rows: corner, edge and top on the first row; middle and book
		// middle on the second. Off Aqua, a -6 top inset pulls each row up.
		if (this.framework.isMacOSX_Aqua()) {
			markPositionPane.add(cornerRBtn, new GridBagConstraints(0, 0, 1, 1,
					0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			markPositionPane.add(middleRBtn, new GridBagConstraints(0, 1, 1, 1,
					0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			markPositionPane.add(edgeRBtn, new GridBagConstraints(1, 0, 1, 1,
					0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			markPositionPane.add(bookMiddleRBtn, new GridBagConstraints(1, 1, 1,
					1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			markPositionPane.add(topRBtn, new GridBagConstraints(2, 0, 1, 1,
					0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		} else {
			markPositionPane.add(cornerRBtn, new GridBagConstraints(0, 0, 1, 1,
					0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(-6, 0, 0, 0), 0, 0));
			markPositionPane.add(middleRBtn, new GridBagConstraints(0, 1, 1, 1,
					0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(-6, 0, 0, 0), 0, 0));
			markPositionPane.add(edgeRBtn, new GridBagConstraints(1, 0, 1, 1,
					0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(-6, 0, 0, 0), 0, 0));
			markPositionPane.add(bookMiddleRBtn, new GridBagConstraints(1, 1, 1,
					1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(-6, 0, 0, 0), 0, 0));
			markPositionPane.add(topRBtn, new GridBagConstraints(2, 0, 1, 1,
					0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(-6, 0, 0, 0), 0, 0));
		}
		// On Aqua the three buttons get a small preferred width with a minimum; elsewhere they get
		// 90 pixels and let the grid weights share any extra.
		if (this.framework.isMacOSX_Aqua()) {
			chooseBtn.setPreferredSize(new Dimension(40, prf_h));
			chooseBtn.setMinimumSize(new Dimension(40, min_h));
			noChooseBtn.setPreferredSize(new Dimension(40, prf_h));
			noChooseBtn.setMinimumSize(new Dimension(40, min_h));
			btnClearAll.setPreferredSize(new Dimension(40, prf_h));
			btnClearAll.setMinimumSize(new Dimension(40, min_h));
		} else {
			chooseBtn.setPreferredSize(new Dimension(90, prf_h));
			noChooseBtn.setPreferredSize(new Dimension(90, prf_h));
			btnClearAll.setPreferredSize(new Dimension(90, prf_h));
		}
		// Select and Unselect share row 2 with equal weights, Clear All goes under Select, and the
		// position box spans both columns of row 0.
		innerPane.add(chooseBtn, new GridBagConstraints(0, 2, 1, 1, 0.5, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 6, 0, 0), 0, 0));
		innerPane.add(noChooseBtn, new GridBagConstraints(1, 2, 1, 1, 0.5, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 6, 0, 6), 0, 0));

		innerPane.add(btnClearAll, new GridBagConstraints(0, 3, 1, 1, 0.5, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 6, 3, 0), 0, 0));
		innerPane.add(markPositionPane, new GridBagConstraints(0, 0, 2, 1, 1.0,
				1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(3, 0, 0, 0), 0, 0));

		// Each position label is fixed at 20 by 20 pixels, so the frame keeps its shape whether or
		// not a label has an icon; an empty JLabel would shrink to nothing.
		cornerLabel1.setPreferredSize(new Dimension(20, 20));
		cornerLabel1.setMinimumSize(new Dimension(20, 20));
		topBottomLabel1.setPreferredSize(new Dimension(20, 20));
		topBottomLabel1.setMinimumSize(new Dimension(20, 20));
		topBottomCenterLabel3.setPreferredSize(new Dimension(20, 20));
		topBottomCenterLabel3.setMinimumSize(new Dimension(20, 20));
		centerLabel2.setPreferredSize(new Dimension(20, 20));
		centerLabel2.setMinimumSize(new Dimension(20, 20));
		topBottomCenterLabel4.setPreferredSize(new Dimension(20, 20));
		topBottomCenterLabel4.setMinimumSize(new Dimension(20, 20));
		topBottomLabel3.setPreferredSize(new Dimension(20, 20));
		topBottomLabel3.setMinimumSize(new Dimension(20, 20));
		cornerLabel3.setPreferredSize(new Dimension(20, 20));
		cornerLabel3.setMinimumSize(new Dimension(20, 20));
		leftRightLabel1.setPreferredSize(new Dimension(20, 20));
		leftRightLabel1.setMinimumSize(new Dimension(20, 20));
		leftRightLabel2.setPreferredSize(new Dimension(20, 20));
		leftRightLabel2.setMinimumSize(new Dimension(20, 20));
		leftRightLabel3.setPreferredSize(new Dimension(20, 20));
		leftRightLabel3.setMinimumSize(new Dimension(20, 20));
		centerLabel3.setPreferredSize(new Dimension(20, 20));
		centerLabel3.setMinimumSize(new Dimension(20, 20));
		centerLabel4.setPreferredSize(new Dimension(20, 20));
		centerLabel4.setMinimumSize(new Dimension(20, 20));
		leftRightLabel3.setPreferredSize(new Dimension(20, 20));
		leftRightLabel3.setMinimumSize(new Dimension(20, 20));
		leftRightLabel4.setPreferredSize(new Dimension(20, 20));
		leftRightLabel4.setMinimumSize(new Dimension(20, 20));
		cornerLabel2.setPreferredSize(new Dimension(20, 20));
		cornerLabel2.setMinimumSize(new Dimension(20, 20));
		topBottomLabel2.setPreferredSize(new Dimension(20, 20));
		topBottomLabel2.setMinimumSize(new Dimension(20, 20));
		topBottomCenterLabel1.setPreferredSize(new Dimension(20, 20));
		topBottomCenterLabel1.setMinimumSize(new Dimension(20, 20));
		centerLabel1.setPreferredSize(new Dimension(20, 20));
		centerLabel1.setMinimumSize(new Dimension(20, 20));
		topBottomCenterLabel2.setPreferredSize(new Dimension(20, 20));
		topBottomCenterLabel2.setMinimumSize(new Dimension(20, 20));
		topBottomLabel4.setPreferredSize(new Dimension(20, 20));
		topBottomLabel4.setMinimumSize(new Dimension(20, 20));
		cornerLabel4.setPreferredSize(new Dimension(20, 20));
		cornerLabel4.setMinimumSize(new Dimension(20, 20));

		// 行0
		outPane.add(cornerLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						-1, -1, 0, 0), 0, 0));
		// Row 0 from the left: corner 1, top 1, filler, book middle 3, middle 2, book middle 4,
		// filler, top 3, corner 3. Row 6 mirrors it with corner 2, top 2, book middle 1, middle 1,
		// book middle 2, top 4 and corner 4.
		outPane.add(topBottomLabel1, new GridBagConstraints(1, 0, 1, // 第1列
				1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(-1, -1, 0, 0), 0, 0));
		// The two blank labels weighted 0.5 take the spare width in equal halves on either side of
		// the middle group. This keeps centerLabel2 and its book middle neighbours centred; the
		// side columns do the same vertically.
		JLabel lb1 = new JLabel();
		outPane.add(lb1, new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(-1, 0, 0, 0), 0, 0)); // 水平拉伸 左侧中间 空白
		outPane.add(topBottomCenterLabel3, new GridBagConstraints(3, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(-1, 0, 0, 0), 0, 0));
		outPane.add(centerLabel2, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
						-1, -1, 0, 0), 0, 0));
		outPane.add(topBottomCenterLabel4, new GridBagConstraints(5, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(-1, -1, 0, 0), 0, 0));
		JLabel lb = new JLabel();
		outPane.add(lb, new GridBagConstraints(6, 0, 1, 1, 0.5, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(-1, 0, 0, 0), 0, 0)); // 水平拉伸 右侧中间 空白
		outPane.add(topBottomLabel3, new GridBagConstraints(7, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(-1, 0, 0, -1), 0, 0));
		outPane.add(cornerLabel3, new GridBagConstraints(8, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						-1, 0, 0, -1), 0, 0));

		// 行1
		outPane.add(leftRightLabel1, new GridBagConstraints(0, 1, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(-1, -1, 0, 0), 0, 0));

		// Column 0 from the top: corner 1, edge 1, filler, middle 3, filler, edge 3, corner 2.
		// Column 8 holds corner 3, edge 2, filler, middle 4, filler, edge 4, corner 4.
		JLabel lb2 = new JLabel();
		outPane.add(lb2, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.5,
				GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
				new Insets(0, -1, 0, 0), 0, 0)); // 垂直拉伸 左侧 中间 空白
		outPane.add(centerLabel3, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						0, -1, 0, 0), 0, 0));
		JLabel lb3 = new JLabel();
		outPane.add(lb3, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.5,
				GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
				new Insets(0, -1, 0, 0), 0, 0)); // 垂直拉伸 左侧 中间 空白
		outPane.add(leftRightLabel3, new GridBagConstraints(0, 5, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, -1, -1, 0), 0, 0));
		outPane.add(cornerLabel2, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
				GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(
						0, -1, -1, 0), 0, 0));
		outPane.add(topBottomLabel2, new GridBagConstraints(1, 6, 1, 1, 0.0,
				0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE,
				new Insets(0, -1, -1, 0), 0, 0));
		JLabel lb4 = new JLabel();
		outPane.add(lb4, new GridBagConstraints(2, 6, 1, 1, 0.5, 0.0,
				GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, -1, 0), 0, 0));
		outPane.add(topBottomCenterLabel1, new GridBagConstraints(3, 6, 1, 1,
				0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE,
				new Insets(0, 0, -1, 0), 0, 0));
		outPane.add(centerLabel1, new GridBagConstraints(4, 6, 1, 1, 0.0, 0.0,
				GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(
						0, -1, -1, 0), 0, 0));
		outPane.add(topBottomCenterLabel2, new GridBagConstraints(5, 6, 1, 1,
				0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE,
				new Insets(0, -1, -1, 0), 0, 0));
		JLabel lb5 = new JLabel();
		outPane.add(lb5, new GridBagConstraints(6, 6, 1, 1, 0.5, 0.0,
				GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, -1, 0), 0, 0));
		outPane.add(topBottomLabel4, new GridBagConstraints(7, 6, 1, 1, 0.0,
				0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE,
				new Insets(0, 0, -1, -1), 0, 0));
		outPane.add(cornerLabel4, new GridBagConstraints(8, 6, 1, 1, 0.0, 0.0,
				GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0,
						0, -1, -1), 0, 0));

		outPane.add(leftRightLabel2, new GridBagConstraints(8, 1, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(-1, 0, 0, -1), 0, 0));
		JLabel lb6 = new JLabel();
		outPane.add(lb6, new GridBagConstraints(8, 2, 1, 1, 0.0, 0.5,
				GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, -1), 0, 0));
		outPane.add(centerLabel4, new GridBagConstraints(8, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						0, 0, 0, -1), 0, 0));
		JLabel lb7 = new JLabel();
		outPane.add(lb7, new GridBagConstraints(8, 4, 1, 1, 0.0, 0.5,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, -1), 0, 0));
		outPane.add(leftRightLabel4, new GridBagConstraints(8, 5, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, -1, -1), 0, 0));

		// innerPane spans columns 1 to 7 and rows 1 to 5, the whole inside of the frame. Its -1
		// insets overlap the frame's borders.
		outPane.add(innerPane, new GridBagConstraints(1, 1, 7, 5, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(-1,
						-1, -1, -1), 0, 0));
		// The left half holds the checkbox, the type label and the small page. The right half
		// holds the preview icon, the combo box and the size panel.
		leftPanel.setPreferredSize(new Dimension(250, 190));
		markCheckBox.setPreferredSize(new Dimension(150, prf_h));
		markCheckBox.setMinimumSize(new Dimension(100, min_h));
		if (this.framework.isMacOSX_Aqua()) {
			leftPanel.add(markCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.5,
					0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 0, 0), 0, 0));
		} else {
			leftPanel.add(markCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0,
					0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 0), 0, 0));
		}
		markTypeLabel.setPreferredSize(new Dimension(100, prf_h));
		markTypeLabel.setMinimumSize(new Dimension(100, min_h));
		markTypeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		if (this.framework.isMacOSX_Aqua()) {
			leftPanel.add(markTypeLabel, new GridBagConstraints(1, 0, 1, 1, 0.5,
					0.0, GridBagConstraints.EAST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0,
					0));
		} else {
			leftPanel.add(markTypeLabel, new GridBagConstraints(1, 0, 1, 1, 1.0,
					0.0, GridBagConstraints.EAST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0,
					0));
		}
		leftPanel.add(outPane, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0,
						0, 3, 4), 0, 0));
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new GridBagLayout());
		rightPanel.setPreferredSize(new Dimension(250, 190));
		markViewLabel.setPreferredSize(new Dimension(20, 20));
		rightPanel.add(markViewLabel, new GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		// The combo box is wider on Aqua, and it does not stretch.
		if (!this.framework.isMacOSX_Aqua()) {
			markTypeList.setPreferredSize(new Dimension(120, prf_h));
		} else {
			markTypeList.setPreferredSize(new Dimension(170, prf_h));
		}
		rightPanel.add(markTypeList, new GridBagConstraints(1, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 3, 0, 0), 0, 0));
		rightPanel.add(markSizePane, new GridBagConstraints(0, 1, 2, 1, 1.0,
				1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(3, 0, 0, 0), 0, 0));
		standardMarkPane.setPreferredSize(new Dimension(500, 200));
		standardMarkPane.add(leftPanel, new GridBagConstraints(0, 0, 1, 1, 0.5,
				1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(-3, 6, 0, 0), 0, 0));
		standardMarkPane.add(rightPanel, new GridBagConstraints(1, 0, 1, 1, 0.5,
				1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
				new Insets(-3, 6, 0, 0), 0, 0));
		lineOffsetPane.setPreferredSize(new Dimension(120, 120));
		hField.setPreferredSize(new Dimension(60, prf_h));
		vField.setPreferredSize(new Dimension(60, prf_h));
		hField.setMinimumSize(new Dimension(40, min_h));
		vField.setMinimumSize(new Dimension(40, min_h));
		lineOffsetPane.add(hLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(-3, 6, 0, 0), 0, 0));
		lineOffsetPane.add(hField, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 12, 0, 0), 0, 0));
		lineOffsetPane.add(vLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						6, 0, 0), 0, 0));
		lineOffsetPane.add(vField, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 12, 0, 0), 0, 0));
		if (!this.framework.isMacOSX_Aqua()) {
			markWidthLabel.setPreferredSize(new Dimension(50, prf_h));
			markWidthLabel.setMinimumSize(new Dimension(40, min_h));
		}
		markSizePane.add(markWidthLabel, new GridBagConstraints(0, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(-3, 6, 0, 0), 0, 0));
		markWidthField.setPreferredSize(new Dimension(70, prf_h));
		markWidthField.setMinimumSize(new Dimension(60, min_h));
		if (!this.framework.isMacOSX_Aqua()) {
			markSizePane.add(markWidthField, new GridBagConstraints(1, 0, 1, 1,
					1.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL, new Insets(-3, 0, 0, 0), 0,
					0));
		} else {
			markSizePane.add(markWidthField, new GridBagConstraints(1, 0, 1, 1,
					1.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL, new Insets(-3, 5, 0, 0), 0,
					0));
		}
		if (!this.framework.isMacOSX_Aqua()) {
			markHeightLabel.setPreferredSize(new Dimension(50, prf_h));
			markHeightLabel.setMinimumSize(new Dimension(40, min_h));
		}
		markSizePane.add(markHeightLabel, new GridBagConstraints(0, 1, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(1, 6, 0, 0), 0, 0));
		markHeightField.setPreferredSize(new Dimension(70, prf_h));
		markHeightField.setMinimumSize(new Dimension(60, min_h));
		if (!this.framework.isMacOSX_Aqua()) {
			markSizePane.add(markHeightField, new GridBagConstraints(1, 1, 1, 1,
					1.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));
		} else {
			markSizePane.add(markHeightField, new GridBagConstraints(1, 1, 1, 1,
					1.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL, new Insets(1, 5, 0, 0), 0, 0));
		}
		markSizePane.add(lineWidthLabel, new GridBagConstraints(2, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(-3, 6, 0, 0), 0, 0));
		lineWidthField.setPreferredSize(new Dimension(70, prf_h));
		lineWidthField.setMinimumSize(new Dimension(40, min_h));
		markSizePane.add(lineWidthField, new GridBagConstraints(2, 1, 1, 1,
				1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(-3, 6, 0, 0), 0, 0));
		markSizePane.add(lineWidthUnit, new GridBagConstraints(3, 1, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(-3, 6, 0, 0), 0, 0));
		// Center offsets sit under width and height, and line offsets sit under line width, each
		// taking half the spare width.
		markSizePane.add(centerOffsetPane, new GridBagConstraints(0, 2, 2, 1,
				0.5, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		markSizePane.add(lineOffsetPane, new GridBagConstraints(2, 2, 3, 1, 0.5,
				1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, 6, 0, 0), 0, 0));

		titlelabel = new JLabel(" Standard mark");
		titlelabel.putClientProperty("IsBigTitled", Boolean.TRUE);
		titlelabel.setForeground(Color.WHITE);
		titlelabel.setFont(new Font("Dialog", 0, 15));
		rootPane.add(titlelabel, new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 3, 0), 0, 0));
		// The mark area spans all three columns under the title, and the stamp button sits at the
		// right below it.
		rootPane.add(standardMarkPane, new GridBagConstraints(0, 1, 3, 6, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 6, 0), 0, 0));
		rootPane.add(infoMarkBtn, new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(6,
						0, 0, 0), 0, 0));
		// One light grey background is applied to every nested panel so that the nested panels
		// show a single colour.
		leftPanel.setBackground(new Color(237, 237, 237));
		innerPane.setBackground(new Color(237, 237, 237));
		lineOffsetPane.setBackground(new Color(237, 237, 237));
		centerOffsetPane.setBackground(new Color(237, 237, 237));
		outPane.setBackground(new Color(237, 237, 237));
		markPositionPane.setBackground(new Color(237, 237, 237));
		innerPane.setBackground(new Color(237, 237, 237));
		markSizePane.setBackground(new Color(237, 237, 237));
		rightPanel.setBackground(new Color(237, 237, 237));
		standardMarkPane.setBackground(new Color(237, 237, 237));
		rootPane.setBackground(new Color(237, 237, 237));
		// rootPane goes in NORTH, so any extra height of this panel stays empty below it.
		this.setLayout(new BorderLayout());
		this.add(rootPane, BorderLayout.NORTH);
		// default
		setMarkSizeRange();
		// Adding the first item to an empty combo box selects it and can fire the type handler
		// before any icon is loaded. The initUIByMarkType call after initStandardMarkIcons then
		// sets the preview again.
		addStandardMarks();
		initStandardMarkIcons();
		initUIByMarkType(nStandardMarkType);
		setFocusTravPolicy();
		setLocalization();
		updateData(false);
	}

	/**
	 * Replaces the built-in English texts with resource strings for the border titles, buttons and
	 * labels. It must run before updateData(false), which adds the unit to the size title and sets
	 * the unit label again.
	 */
	private void setLocalization() {
		markPositionPane.setBorder(new TitledBorder(this.framework
				.getResString("TPL.mark.markPosition")));
		cornerRBtn.setText(this.framework.getResString("TPL.mark.corner"));
		middleRBtn.setText(this.framework.getResString("TPL.mark.middle"));
		topRBtn.setText(this.framework.getResString("TPL.mark.top"));
		bookMiddleRBtn.setText(this.framework
				.getResString("TPL.mark.bookMiddle"));
		edgeRBtn.setText(this.framework.getResString("TPL.mark.edge"));
		chooseBtn.setText(this.framework.getResString("TPL.mark.choose"));
		noChooseBtn.setText(this.framework.getResString("TPL.mark.noChoose"));
		btnClearAll.setText(this.framework.getResString("TPL.mark.clearall"));
		markSizeTitledBorder.setTitle(this.framework
				.getResString("TPL.mark.markSize"));
		markWidthLabel
				.setText(this.framework.getResString("TPL.mark.markWidth"));
		markHeightLabel.setText(this.framework
				.getResString("TPL.mark.markHeight"));
		lineWidthLabel.setText(this.framework.getResString("TPL.mark.lineWidth"));
		// Always mm at this point; updateData(false) switches the label to the template unit.
		lineWidthUnit.setText(this.framework.getResString("Word.mm"));
		centerOffsetPane.setBorder(new TitledBorder(this.framework
				.getResString("TPL.mark.centerOffset")));
		// The centre offset border is built twice with the same title, and the second one is kept.
		centerOffsetPane.setBorder(new TitledBorder(this.framework
				.getResString("TPL.mark.centerOffset")));
		topLabel.setText(this.framework.getResString("Word.top"));
		bottomLabel.setText(this.framework.getResString("Word.bottom"));
		leftLabel.setText(this.framework.getResString("Word.left"));
		rightLabel.setText(this.framework.getResString("Word.right"));
		lineOffsetPane.setBorder(new TitledBorder(this.framework
				.getResString("TPL.mark.lineOffset")));
		hLabel.setText(this.framework.getResString("TPL.mark.horizontal"));
		vLabel.setText(this.framework.getResString("TPL.mark.vertical"));
		markCheckBox.setText(this.framework.getResString("TPL.mark.markEnable"));
		markTypeLabel
				.setText(this.framework.getResString("TPL.mark.markType"));
		infoMarkBtn.setText(this.framework
				.getResString("TPL.mark.infomark.option"));
		titlelabel.setText(new StringBuffer(" ").append(
				this.framework.getResString("TPL.mark.stanrdardmark"))
				.toString());
	}

	// initialize focus policy
	private void initFocusPolicy() {
		// Making the panel a focus cycle root keeps Tab inside it, in the order FocusPolicy holds.
		focusPolicy = new FocusPolicy();
		setFocusCycleRoot(true);
		setFocusTraversalPolicy(focusPolicy);
	}

	// set focus traversal policy of every component item
	private void setFocusTravPolicy() {
		// Tab order runs width, height, line width, top, bottom, left, right, horizontal,
		// vertical. Each pair is registered only after both fields exist.
		focusPolicy.setNextComponent(markWidthField, markHeightField);
		focusPolicy.setNextComponent(markHeightField, lineWidthField);
		focusPolicy.setNextComponent(lineWidthField, topField);
		focusPolicy.setNextComponent(topField, bottomField);
		focusPolicy.setNextComponent(bottomField, leftField);
		focusPolicy.setNextComponent(leftField, rightField);
		focusPolicy.setNextComponent(rightField, hField);
		focusPolicy.setNextComponent(hField, vField);
	}

	// add standard mark into mark type list
	private void addStandardMarks() {
		// Reads the defaults from mark.ini in the Config folder under the installed path. Each
		// entry adds one combo item, named through RipJobTag from its ID, in file order. The rest
		// of the class uses the combo index as the type ID and as the index into standardMarkList
		// and icons. These line up when entry i has ID i, and icons has rows for IDs 0 to 14.
		StringBuffer strMarkPath = new StringBuffer(this.framework
				.getInstalledPath());
		strMarkPath.append(File.separator).append("Config")
				.append(File.separator).append("mark.ini");
		standardMarkList = StandardMark.loadStandardMarkFile(strMarkPath
				.toString());

		for (int i = 0; i < standardMarkList.length; i++) {
			markTypeList.addItem(RipJobTag
					.getStandardMark(standardMarkList[i].nMarkID));
		}
	}

	// initialize standard mark icons
	private void initStandardMarkIcons() {
		// Slot 0 is the preview, and slots 1 to 4 go to the four labels of a position. Types 2, 3,
		// 7 and 14 load separate icons for slots 2 to 4. Type 5 uses one icon for slot 0 and
		// another for the rest of its row. Each other type shares one icon across its row.
		icons[0][0] = this.framework.getResIcon("cross18");
		icons[0][1] = icons[0][0];
		icons[0][2] = icons[0][0];
		icons[0][3] = icons[0][0];
		icons[0][4] = icons[0][0];
		icons[0][5] = icons[0][0];
		icons[1][0] = this.framework.getResIcon("solidcle18");
		icons[1][1] = icons[1][0];
		icons[1][2] = icons[1][0];
		icons[1][3] = icons[1][0];
		icons[1][4] = icons[1][0];
		icons[1][5] = icons[1][0];
		icons[2][0] = this.framework.getResIcon("icutline18");
		icons[2][1] = icons[2][0];
		icons[2][2] = this.framework.getResIcon("icut218");
		icons[2][3] = this.framework.getResIcon("icut318");
		icons[2][4] = this.framework.getResIcon("icut418");
		icons[2][5] = icons[2][0];
		icons[3][0] = this.framework.getResIcon("ecutline18");
		icons[3][1] = icons[3][0];
		icons[3][2] = this.framework.getResIcon("ecut218");
		icons[3][3] = this.framework.getResIcon("ecut318");
		icons[3][4] = this.framework.getResIcon("ecut418");
		icons[3][5] = icons[3][0];
		icons[4][0] = this.framework.getResIcon("foldline18");
		icons[4][1] = icons[4][0];
		icons[4][2] = icons[4][0];
		icons[4][3] = icons[4][0];
		icons[4][4] = icons[4][0];
		icons[4][5] = icons[4][0];
		icons[5][0] = this.framework.getResIcon("bookspin18");
		icons[5][1] = this.framework.getResIcon("foldline18");
		icons[5][2] = icons[5][1];
		icons[5][3] = icons[5][1];
		icons[5][4] = icons[5][1];
		icons[5][5] = icons[5][1];
		icons[6][0] = this.framework.getResIcon("anticros18");
		icons[6][1] = icons[6][0];
		icons[6][2] = icons[6][0];
		icons[6][3] = icons[6][0];
		icons[6][4] = icons[6][0];
		icons[6][5] = icons[6][0];
		icons[7][0] = this.framework.getResIcon("rectangl18");
		icons[7][1] = icons[7][0];
		icons[7][2] = this.framework.getResIcon("rect218");
		icons[7][3] = this.framework.getResIcon("rect318");
		icons[7][4] = this.framework.getResIcon("rect418");
		icons[7][5] = icons[7][0];
		icons[8][0] = this.framework.getResIcon("square18");
		icons[8][1] = icons[8][0];
		icons[8][2] = icons[8][0];
		icons[8][3] = icons[8][0];
		icons[8][4] = icons[8][0];
		icons[8][5] = icons[8][0];
		icons[9][0] = this.framework.getResIcon("circle18");
		icons[9][1] = icons[9][0];
		icons[9][2] = icons[9][0];
		icons[9][3] = icons[9][0];
		icons[9][4] = icons[9][0];
		icons[9][5] = icons[9][0];
		icons[10][0] = this.framework.getResIcon("lcross18");
		icons[10][1] = icons[10][0];
		icons[10][2] = icons[10][0];
		icons[10][3] = icons[10][0];
		icons[10][4] = icons[10][0];
		icons[10][5] = icons[10][0];
		icons[11][0] = this.framework.getResIcon("ucross18");
		icons[11][1] = icons[11][0];
		icons[11][2] = icons[11][0];
		icons[11][3] = icons[11][0];
		icons[11][4] = icons[11][0];
		icons[11][5] = icons[11][0];
		icons[12][0] = this.framework.getResIcon("corner18");
		icons[12][1] = icons[12][0];
		icons[12][2] = icons[12][0];
		icons[12][3] = icons[12][0];
		icons[12][4] = icons[12][0];
		icons[12][5] = icons[12][0];
		icons[13][0] = this.framework.getResIcon("hcircle18");
		icons[13][1] = icons[13][0];
		icons[13][2] = icons[13][0];
		icons[13][3] = icons[13][0];
		icons[13][4] = icons[13][0];
		icons[13][5] = icons[13][0];
		icons[14][0] = this.framework.getResIcon("tshape18");
		icons[14][1] = icons[14][0];
		icons[14][2] = this.framework.getResIcon("tshape218");
		icons[14][3] = this.framework.getResIcon("tshape318");
		icons[14][4] = this.framework.getResIcon("tshape418");
		icons[14][5] = icons[14][0];
	}

	// initialize user interface with standard mark type
	private void initUIByMarkType(int nMarkType) {
		// Looks up the allowed position bits of this type in standardMarkList, enables only those
		// buttons, and selects the first allowed one in the order corner, top, middle, edge, book
		// middle. For example, allowed bits 12 (4 + 8) disable corner and top, enable middle and
		// edge, and select middle with nMarkPos 4. Selecting a button fires its handler, which
		// reloads the fields. If no entry has this ID, the buttons and nMarkPos stay as they were.
		boolean bSetMarkPosition = false; // if no mark can be chose,this
											// parameter can be used.
		for (int i = 0; i < standardMarkList.length; i++) {
			if (standardMarkList[i].nMarkID != nMarkType) {
				continue;
			}
			int nMarkPosition = standardMarkList[i].nMarkPos;
			if ((nMarkPosition & 1) == 1) {
				cornerRBtn.setEnabled(true);
				if (!bSetMarkPosition) {
					markPosBGrp.setSelected(cornerRBtn.getModel(), true);
					nMarkPos = 1;
					bSetMarkPosition = true;
				}
			} else {
				cornerRBtn.setEnabled(false);
			}
			if ((nMarkPosition & 2) == 2) {
				topRBtn.setEnabled(true);
				if (!bSetMarkPosition) {
					markPosBGrp.setSelected(topRBtn.getModel(), true);
					nMarkPos = 2;
					bSetMarkPosition = true;
				}
			} else {
				topRBtn.setEnabled(false);
			}
			if ((nMarkPosition & 4) == 4) {
				middleRBtn.setEnabled(true);
				if (!bSetMarkPosition) {
					markPosBGrp.setSelected(middleRBtn.getModel(), true);
					nMarkPos = 4;
					bSetMarkPosition = true;
				}
			} else {
				middleRBtn.setEnabled(false);
			}
			if ((nMarkPosition & 8) == 8) {
				edgeRBtn.setEnabled(true);
				if (!bSetMarkPosition) {
					markPosBGrp.setSelected(edgeRBtn.getModel(), true);
					nMarkPos = 8;
					bSetMarkPosition = true;
				}
			} else {
				edgeRBtn.setEnabled(false);
			}
			if ((nMarkPosition & 16) == 16) {
				bookMiddleRBtn.setEnabled(true);
				if (!bSetMarkPosition) {
					markPosBGrp.setSelected(bookMiddleRBtn.getModel(), true);
					nMarkPos = 16;
					bSetMarkPosition = true;
				}
			} else {
				bookMiddleRBtn.setEnabled(false);
			}
			// Only the first entry with a matching ID is used.
			break;
		}
		// set size field enables according to mark type
		if ((nMarkType == 2) || (nMarkType == 3)) // IcutMark or EcutMark
		{
			markWidthField.setEditable(true);
			markHeightField.setEditable(true);
			lineWidthField.setEditable(true);
			rightField.setEditable(false);
			leftField.setEditable(false);
			bottomField.setEditable(false);
			topField.setEditable(false);
			hField.setEditable(true);
			vField.setEditable(true);
		} else if ((nMarkType == 4) || (nMarkType == 5)) // FoldLineMark or
															// BookSpinMark
		{
			markWidthField.setEditable(true);
			markHeightField.setEditable(true);
			lineWidthField.setEditable(true);
			rightField.setEditable(false);
			leftField.setEditable(false);
			bottomField.setEditable(true);
			topField.setEditable(true);
			hField.setEditable(false);
			vField.setEditable(false);
		} else if (nMarkType == 10) {
			markWidthField.setEditable(true);
			markHeightField.setEditable(true);
			lineWidthField.setEditable(true);
			rightField.setEditable(true);
			leftField.setEditable(true);
			bottomField.setEditable(false);
			topField.setEditable(false);
			hField.setEditable(false);
			vField.setEditable(false);
		} else if (nMarkType == 11) {
			markWidthField.setEditable(true);
			markHeightField.setEditable(true);
			lineWidthField.setEditable(true);
			rightField.setEditable(false);
			leftField.setEditable(false);
			bottomField.setEditable(true);
			topField.setEditable(true);
			hField.setEditable(false);
			vField.setEditable(false);
		} else {
			markWidthField.setEditable(true);
			markHeightField.setEditable(true);
			lineWidthField.setEditable(true);
			rightField.setEditable(true);
			leftField.setEditable(true);
			bottomField.setEditable(true);
			topField.setEditable(true);
			hField.setEditable(false);
			vField.setEditable(false);
		}
		// set mark view
		markViewLabel.setIcon(icons[nStandardMarkType][0]);
	}

	// update user interface with mark position
	private void updateMarkPosUI() {
		// Redraws the small page from the stored marks, then makes the last stored mark current.
		// Its type goes to the combo box, and its lowest position bit in the order 1, 2, 4, 8 goes
		// to the buttons; any other value, 0 included, gives book middle. An empty vector resets
		// to type 0 at the corner. The combo and button changes fire their handlers, so the fields
		// are reloaded along the way.
		setNullIcons();
		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		// A mark can carry several bits; for example, nMarkPos 5 draws it at both corner and
		// middle. Later marks overwrite the icons of earlier ones at the same bit.
		for (int i = 0; i < standardMarkVector.size(); i++) {
			StandardMark temp = (StandardMark) standardMarkVector.get(i);
			if ((temp.nMarkPos & 1) == 1) {
				cornerLabel1.setIcon(icons[temp.nMarkID][1]);
				cornerLabel2.setIcon(icons[temp.nMarkID][2]);
				cornerLabel3.setIcon(icons[temp.nMarkID][3]);
				cornerLabel4.setIcon(icons[temp.nMarkID][4]);
			}
			if ((temp.nMarkPos & 2) == 2) {
				topBottomLabel1.setIcon(icons[temp.nMarkID][1]);
				topBottomLabel2.setIcon(icons[temp.nMarkID][2]);
				topBottomLabel3.setIcon(icons[temp.nMarkID][3]);
				topBottomLabel4.setIcon(icons[temp.nMarkID][4]);
			}
			if ((temp.nMarkPos & 4) == 4) {
				centerLabel1.setIcon(icons[temp.nMarkID][1]);
				centerLabel2.setIcon(icons[temp.nMarkID][2]);
				centerLabel3.setIcon(icons[temp.nMarkID][3]);
				centerLabel4.setIcon(icons[temp.nMarkID][4]);
			}
			if ((temp.nMarkPos & 8) == 8) {
				// Edge labels are numbered across, then down: 2 is top-right and 3 is bottom-left.
				// The icon slots follow the corner order, with 2 bottom-left and 3 top-right. So
				// labels 2 and 3 take slots 3 and 2.
				leftRightLabel1.setIcon(icons[temp.nMarkID][1]);
				// change the icon of following panes to revert image
				// orientation
				leftRightLabel2.setIcon(icons[temp.nMarkID][3]);
				leftRightLabel3.setIcon(icons[temp.nMarkID][2]);
				leftRightLabel4.setIcon(icons[temp.nMarkID][4]);
			}
			if ((temp.nMarkPos & 16) == 16) {
				// Book middle labels left of the middle ones (3 on top, 1 below) take slot 2, and
				// those to the right (4 and 2) take slot 1.
				topBottomCenterLabel1.setIcon(icons[temp.nMarkID][2]);
				topBottomCenterLabel2.setIcon(icons[temp.nMarkID][1]);
				topBottomCenterLabel3.setIcon(icons[temp.nMarkID][2]);
				topBottomCenterLabel4.setIcon(icons[temp.nMarkID][1]);
			}
		}
		// set select position and mark type
		boolean bSetMarkPosition = false; // if no mark can be chose,this
											// parameter can be used.
		if (standardMarkVector.size() > 0) {
			// Select appends each new mark, so the last element is the most recent choice, and
			// reopening shows it.
			StandardMark temp = (StandardMark) standardMarkVector.lastElement();
			// If this changes the index, it fires the type handler, which reruns initUIByMarkType.
			// The position chosen below then overrides the one that handler picked.
			markTypeList.setSelectedIndex(temp.nMarkID);
			nStandardMarkType = temp.nMarkID;
			if ((temp.nMarkPos & 1) == 1) {
				if (!bSetMarkPosition) {
					nMarkPos = 1;
					markPosBGrp.setSelected(cornerRBtn.getModel(), true);
					bSetMarkPosition = true;
				}
			} else if ((temp.nMarkPos & 2) == 2) {
				if (!bSetMarkPosition) {
					nMarkPos = 2;
					markPosBGrp.setSelected(topRBtn.getModel(), true);
					bSetMarkPosition = true;
				}
			} else if ((temp.nMarkPos & 4) == 4) {
				if (!bSetMarkPosition) {
					nMarkPos = 4;
					markPosBGrp.setSelected(middleRBtn.getModel(), true);
					bSetMarkPosition = true;
				}
			} else if ((temp.nMarkPos & 8) == 8) {
				if (!bSetMarkPosition) {
					nMarkPos = 8;
					markPosBGrp.setSelected(edgeRBtn.getModel(), true);
					bSetMarkPosition = true;
				}
			} else {
				if (!bSetMarkPosition) {
					nMarkPos = 16;
					markPosBGrp.setSelected(bookMiddleRBtn.getModel(), true);
					bSetMarkPosition = true;
				}
			}
		} else {
			// The explicit setSelectedIndex fires the type handler only when the index actually
			// changes from something other than 0.
			nStandardMarkType = 0;
			markTypeList.setSelectedIndex(nStandardMarkType);
			nMarkPos = 1;
			markPosBGrp.setSelected(cornerRBtn.getModel(), true);
		}
	}

	// update user interface with mark size
	private void updateMarkSizeUI() {
		// Shows the stored mark whose type equals nStandardMarkType and whose position equals
		// nMarkPos exactly. A mark holding bits 1 and 4 therefore matches neither position 1 nor
		// position 4. Without a match, the type's defaults from standardMarkList are shown, so
		// unselecting or switching position reveals the defaults. Every value is converted from
		// millimetres into the template unit.
		boolean flag = false;
		StandardMark temp = null;
		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		int nCount = standardMarkVector.size();
		for (int i = 0; i < nCount; i++) {
			temp = (StandardMark) standardMarkVector.get(i);
			if ((temp.nMarkID == nStandardMarkType)
					&& (temp.nMarkPos == nMarkPos)) {
				flag = true;
				break;
			}
		}
		// When nothing matched, temp still holds the last element of the vector, so flag, not
		// temp, decides which branch runs.
		if (flag) {
			markWidthField.setValue(MMToData(temp.fMarkWidthInMM));
			markHeightField.setValue(MMToData(temp.fMarkHeightInMM));
			lineWidthField.setValue(MMToData(temp.fMarkLineWidthInMM));
			rightField.setValue(MMToData(temp.fMarkRightMarginInMM));
			leftField.setValue(MMToData(temp.fMarkLeftMarginInMM));
			bottomField.setValue(MMToData(temp.fMarkBottomMarginInMM));
			topField.setValue(MMToData(temp.fMarkTopMarginInMM));
			hField.setValue(MMToData(temp.fCutlineWidthInMM));
			vField.setValue(MMToData(temp.fCutlineHeightInMM));
		} else {
			// The default row is read at index nStandardMarkType, the same number used as the
			// combo index.
			markWidthField
					.setValue(MMToData(standardMarkList[nStandardMarkType].fMarkWidthInMM));
			markHeightField
					.setValue(MMToData(standardMarkList[nStandardMarkType].fMarkHeightInMM));
			lineWidthField
					.setValue(MMToData(standardMarkList[nStandardMarkType].fMarkLineWidthInMM));
			rightField
					.setValue(MMToData(standardMarkList[nStandardMarkType].fMarkRightMarginInMM));
			leftField
					.setValue(MMToData(standardMarkList[nStandardMarkType].fMarkLeftMarginInMM));
			bottomField
					.setValue(MMToData(standardMarkList[nStandardMarkType].fMarkBottomMarginInMM));
			topField.setValue(MMToData(standardMarkList[nStandardMarkType].fMarkTopMarginInMM));
			hField.setValue(MMToData(standardMarkList[nStandardMarkType].fCutlineWidthInMM));
			vField.setValue(MMToData(standardMarkList[nStandardMarkType].fCutlineHeightInMM));
		}
	}

	/**
	 * True when any stored mark's bits include this position, whatever its type. For example, a
	 * mark with nMarkPos 6 makes both position 2 and position 4 count as used.
	 */
	private boolean isChoosed(int nMarkPos) {
		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		for (int i = 0; i < standardMarkVector.size(); i++) {
			StandardMark temp = (StandardMark) standardMarkVector.get(i);
			if ((temp.nMarkPos & nMarkPos) == nMarkPos) {
				return true;
			}
		}
		return false;
	}

	// test if itself mark is chosen
	private boolean isItselfChoosed(int nMarkPos) {
		// True only when a stored mark of the current type sits at exactly this position; Select
		// treats that case as nothing to do.
		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		for (int i = 0; i < standardMarkVector.size(); i++) {
			StandardMark temp = (StandardMark) standardMarkVector.get(i);
			if ((temp.nMarkID == nStandardMarkType)
					&& (temp.nMarkPos == nMarkPos)) {
				return true;
			}
		}
		return false;
	}

	// test if only one mark is chosen
	private boolean onlyOneChoosed(int nMarkPos) {
		// True when some stored mark has exactly this position as its whole bit set, rather than
		// sharing the bit with other positions.
		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		for (int i = 0; i < standardMarkVector.size(); i++) {
			StandardMark temp = (StandardMark) standardMarkVector.get(i);
			if (temp.nMarkPos == nMarkPos) {
				return true;
			}
		}
		return false;
	}

	// set parameter for new mark
	private void setNewStandardMarkSize(StandardMark newMark) {
		// Converts each field from the template unit into millimetres for storage. This reads
		// getValue, while the focus handlers read getFloatValue.
		newMark.fMarkWidthInMM = DataToMM(markWidthField.getValue());
		newMark.fMarkHeightInMM = DataToMM(markHeightField.getValue());
		newMark.fMarkLineWidthInMM = DataToMM(lineWidthField.getValue());
		newMark.fMarkTopMarginInMM = DataToMM(topField.getValue());
		newMark.fMarkBottomMarginInMM = DataToMM(bottomField.getValue());
		newMark.fMarkLeftMarginInMM = DataToMM(leftField.getValue());
		newMark.fMarkRightMarginInMM = DataToMM(rightField.getValue());
		newMark.fCutlineWidthInMM = DataToMM(hField.getValue());
		newMark.fCutlineHeightInMM = DataToMM(vField.getValue());
	}

	// set mark icons by mark position
	private void setMarkIconsByMarkPos(int nMarkPos) {
		// Draws the current type's icons at one position without clearing any other position. The
		// slot order matches updateMarkPosUI, so both ways of drawing agree.
		switch (nMarkPos) {
		case 1:
			cornerLabel1.setIcon(icons[nStandardMarkType][1]);
			cornerLabel2.setIcon(icons[nStandardMarkType][2]);
			cornerLabel3.setIcon(icons[nStandardMarkType][3]);
			cornerLabel4.setIcon(icons[nStandardMarkType][4]);
			break;
		case 8:
			leftRightLabel1.setIcon(icons[nStandardMarkType][1]);
			// interchange the second and third icons
			leftRightLabel2.setIcon(icons[nStandardMarkType][3]);
			leftRightLabel3.setIcon(icons[nStandardMarkType][2]);
			leftRightLabel4.setIcon(icons[nStandardMarkType][4]);
			break;
		case 2:
			topBottomLabel1.setIcon(icons[nStandardMarkType][1]);
			topBottomLabel2.setIcon(icons[nStandardMarkType][2]);
			topBottomLabel3.setIcon(icons[nStandardMarkType][3]);
			topBottomLabel4.setIcon(icons[nStandardMarkType][4]);
			break;
		case 4:
			centerLabel1.setIcon(icons[nStandardMarkType][1]);
			centerLabel2.setIcon(icons[nStandardMarkType][2]);
			centerLabel3.setIcon(icons[nStandardMarkType][3]);
			centerLabel4.setIcon(icons[nStandardMarkType][4]);
			break;
		case 16:
			topBottomCenterLabel1.setIcon(icons[nStandardMarkType][2]);
			topBottomCenterLabel2.setIcon(icons[nStandardMarkType][1]);
			topBottomCenterLabel3.setIcon(icons[nStandardMarkType][2]);
			topBottomCenterLabel4.setIcon(icons[nStandardMarkType][1]);
			break;
		default:
			break;
		}
	}

	// test if mark size field is null
	private boolean isMarkSizeFieldNull() {
		// test mark width
		if (markWidthField.getText().trim().length() < 1) {

			// Returns true only when every field has text. The first blank field, checked in the
			// order width, height, line width, right, left, bottom, top, horizontal, vertical,
			// gets a one-button message and is refilled with the type's default; the result is
			// then false. Only blank text is caught here.
			Object[] object = new Object[]{this.framework.getResString("Word.ok")};
			DialogPane.showOptionDialog(this.framework, this.framework.getResString("TPL.mark.markWidthNull"), null,
					0, 0, null, object, null, null);
			markWidthField
					.setValue(MMToData(standardMarkList[nStandardMarkType].fMarkWidthInMM));
			return false;
		}
		// test mark height
		if (markHeightField.getText().trim().length() < 1) {
			Object[] object = new Object[]{this.framework.getResString("Word.ok")};
			DialogPane.showOptionDialog(this.framework, this.framework.getResString("TPL.mark.markHeightNull"), null,
					0, 0, null, object, null, null);
			markHeightField
					.setValue(MMToData(standardMarkList[nStandardMarkType].fMarkHeightInMM));
			return false;
		}
		// test line width
		if (lineWidthField.getText().trim().length() < 1) {
			Object[] object = new Object[]{this.framework.getResString("Word.ok")};
			DialogPane.showOptionDialog(this.framework, this.framework.getResString("TPL.mark.lineWidthNull"), null, 0, 0,
					null, object, null, null);
			lineWidthField
					.setValue(MMToData(standardMarkList[nStandardMarkType].fMarkLineWidthInMM));
			return false;
		}
		// test right offset
		if (rightField.getText().trim().length() < 1) {
			Object[] object = new Object[]{this.framework.getResString("Word.ok")};
			DialogPane.showOptionDialog(this.framework,
					this.framework.getResString("TPL.mark.centerOffsetNull"),
					null, 0, 0, null, object, null, null);
			rightField
					.setValue(MMToData(standardMarkList[nStandardMarkType].fMarkRightMarginInMM));
			return false;
		}
		// test left offset
		if (leftField.getText().trim().length() < 1) {
			Object[] object = new Object[]{this.framework.getResString("Word.ok")};
			DialogPane.showOptionDialog(this.framework,
					this.framework.getResString("TPL.mark.centerOffsetNull"),
					null, 0, 0, null, object, null, null);
			leftField
					.setValue(MMToData(standardMarkList[nStandardMarkType].fMarkLeftMarginInMM));
			return false;
		}
		// test bottom offset
		if (bottomField.getText().trim().length() < 1) {
			Object[] object = new Object[]{this.framework.getResString("Word.ok")};
			DialogPane.showOptionDialog(this.framework,
					this.framework.getResString("TPL.mark.centerOffsetNull"),
					null, 0, 0, null, object, null, null);
			bottomField
					.setValue(MMToData(standardMarkList[nStandardMarkType].fMarkBottomMarginInMM));
			return false;
		}
		// test top offset
		if (topField.getText().trim().length() < 1) {
			Object[] object = new Object[]{this.framework.getResString("Word.ok")};
			DialogPane.showOptionDialog(this.framework,
					this.framework.getResString("TPL.mark.centerOffsetNull"),
					null, 0, 0, null, object, null, null);
			topField.setValue(MMToData(standardMarkList[nStandardMarkType].fMarkTopMarginInMM));
			return false;
		}
		// test width line offset
		if (hField.getText().trim().length() < 1) {
			Object[] object = new Object[]{this.framework.getResString("Word.ok")};
			DialogPane.showOptionDialog(this.framework, this.framework.getResString("TPL.mark.lineOffsetNull"), null, 0, 0,
					null, object, null, null);
			hField.setValue(MMToData(standardMarkList[nStandardMarkType].fCutlineWidthInMM));
			return false;
		}
		// test height line offset
		if (vField.getText().trim().length() < 1) {
			Object[] object = new Object[]{this.framework.getResString("Word.ok")};
			DialogPane.showOptionDialog(this.framework, this.framework.getResString("TPL.mark.lineOffsetNull"), null, 0, 0,
					null, object, null, null);
			vField.setValue(MMToData(standardMarkList[nStandardMarkType].fCutlineHeightInMM));
			return false;
		}
		return true;
	}

	// disable standard mark
	private void disableStandardMark() {
		// Unchecks the box, locks every control and reloads the fields. If the box was checked,
		// unchecking it fires the checkbox handler, which also clears the icons and resets the
		// combo to index 0.
		markCheckBox.setSelected(false);
		markTypeList.setEnabled(false);
		chooseBtn.setEnabled(false);
		noChooseBtn.setEnabled(false);
		btnClearAll.setEnabled(false);
		topRBtn.setEnabled(false);
		cornerRBtn.setEnabled(false);
		middleRBtn.setEnabled(false);
		edgeRBtn.setEnabled(false);
		bookMiddleRBtn.setEnabled(false);
		markWidthField.setEditable(false);
		markHeightField.setEditable(false);
		lineWidthField.setEditable(false);
		rightField.setEditable(false);
		leftField.setEditable(false);
		bottomField.setEditable(false);
		topField.setEditable(false);
		hField.setEditable(false);
		vField.setEditable(false);
		updateMarkSizeUI();
	}

	// set all the icons of mark panes be null
	private void setNullIcons() {
		// Blanks all twenty position labels; it runs before a full redraw and on Clear All.
		cornerLabel1.setIcon(null);
		cornerLabel2.setIcon(null);
		cornerLabel4.setIcon(null);
		cornerLabel3.setIcon(null);
		centerLabel3.setIcon(null);
		centerLabel1.setIcon(null);
		centerLabel4.setIcon(null);
		centerLabel2.setIcon(null);
		topBottomLabel1.setIcon(null);
		topBottomLabel3.setIcon(null);
		topBottomLabel4.setIcon(null);
		topBottomLabel2.setIcon(null);
		leftRightLabel1.setIcon(null);
		leftRightLabel2.setIcon(null);
		leftRightLabel4.setIcon(null);
		leftRightLabel3.setIcon(null);
		topBottomCenterLabel3.setIcon(null);
		topBottomCenterLabel4.setIcon(null);
		topBottomCenterLabel1.setIcon(null);
		topBottomCenterLabel2.setIcon(null);
	}

	// below are radio button action
	void cornerRBtn_itemStateChanged(ItemEvent e) {
		// Only SELECTED acts; the DESELECTED event from the button losing selection is ignored.
		// Selecting a model that the group already holds changes nothing, so this call does not
		// fire the handler again.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			markPosBGrp.setSelected(cornerRBtn.getModel(), true);
			nMarkPos = 1;
			// update user interface with mark size while the standard mark
			// position is changed
			updateMarkSizeUI();
		}
	}

	/**
	 * Same as the corner handler, for bit 4.
	 */
	void middleRBtn_itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			markPosBGrp.setSelected(middleRBtn.getModel(), true);
			nMarkPos = 4;
			updateMarkSizeUI();
		}
	}

	/**
	 * Same as the corner handler, for bit 2.
	 */
	void topRBtn_itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			markPosBGrp.setSelected(topRBtn.getModel(), true);
			nMarkPos = 2;
			updateMarkSizeUI();
		}
	}

	/**
	 * Same as the corner handler, for bit 16.
	 */
	void bookMiddleRBtnitemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			markPosBGrp.setSelected(bookMiddleRBtn.getModel(), true);
			nMarkPos = 16;
			updateMarkSizeUI();
		}
	}

	/**
	 * Same as the corner handler, for bit 8.
	 */
	void edgeRBtn_itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			markPosBGrp.setSelected(edgeRBtn.getModel(), true);
			nMarkPos = 8;
			updateMarkSizeUI();
		}
	}

    // select op for this mark
    void chooseBtn_actionPerformed(ActionEvent e)
    {
        // make sure used standard mark
        Vector standardMarkVector = templateParam.getMarkParam().getStandardMarkVector();
        // check the validation of size
        if (!isMarkSizeFieldNull())
        {
            // A blank field stops Select before anything is stored; isMarkSizeFieldNull has
            // already refilled that field.
            return;
        }
        // When the position is taken, there are three cases. If the same type already sits there
        // exactly, nothing changes. If some mark has exactly this bit set, marks at that exact
        // position are removed and the new mark is added. Otherwise the bit is taken out of every
        // mark that shares it; for example, a mark with nMarkPos 5, selected at the corner, keeps
        // 4 while a corner mark is added. A free position simply gets the new mark.
        if (isChoosed(nMarkPos))// have used
        {
            if (isItselfChoosed(nMarkPos))// itself has been chosen
            {
                return;
            }
            else if (onlyOneChoosed(nMarkPos))// there is only one mark is
            // chosen,so this old mark
            // should be replaced with new
            // one.
            {
                for (int i = 0; i < standardMarkVector.size(); i++)
                {
                    StandardMark temp = (StandardMark) standardMarkVector.get(i);
                    if (temp.nMarkPos == nMarkPos)
                    {
                        standardMarkVector.remove(i);
                    }
                }

                StandardMark newMark = new StandardMark();
                newMark.nMarkID = nStandardMarkType;
                newMark.nMarkPos = nMarkPos;
                setNewStandardMarkSize(newMark);
                setMarkIconsByMarkPos(nMarkPos);
                // New marks go to the end of the vector, which updateMarkPosUI later reads as the
                // current mark.
                standardMarkVector.add(newMark);
            }
            else
            // more marks are chosen,and the position called by
            // nMarkPos has been used.
            {
                for (int i = 0; i < standardMarkVector.size(); i++)
                {
                    StandardMark temp = (StandardMark) standardMarkVector.get(i);
                    if ((temp.nMarkPos & nMarkPos) == nMarkPos)
                    {
                        // The test above proves the bit is set, so subtracting it only clears that
                        // bit. No mark drops to 0 here, because a mark with only this bit would
                        // have sent control to the previous branch.
                        temp.nMarkPos -= nMarkPos;
                    }
                }

                StandardMark newMark = new StandardMark();
                newMark.nMarkID = nStandardMarkType;
                newMark.nMarkPos = nMarkPos;
                setNewStandardMarkSize(newMark);
                setMarkIconsByMarkPos(nMarkPos);
                standardMarkVector.add(newMark);
            }
        }
        else
        // new mark
        {
            StandardMark newMark = new StandardMark();
            newMark.nMarkID = nStandardMarkType;
            newMark.nMarkPos = nMarkPos;
            setNewStandardMarkSize(newMark);
            setMarkIconsByMarkPos(nMarkPos);
            standardMarkVector.add(newMark);
        }
    }

	// used for cancel
	void noChooseBtn_actionPerformed(ActionEvent e) {
		// Removes the first stored mark, of any type, whose position equals nMarkPos exactly, and
		// blanks that position's icons. A mark that merely shares the bit with others stays. The
		// loop stops right after the removal, so the shrinking vector is not read past its end.
		// The fields then fall back to stored or default values.
		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		int size = standardMarkVector.size();
		for (int i = 0; i < size; i++) {
			StandardMark mark = (StandardMark) standardMarkVector.get(i);
			if (mark.nMarkPos == nMarkPos) {
				standardMarkVector.remove(mark);
				clearSlelectMark(nMarkPos);
				break;
			}
		}
		// update user interface with mark size while the standard mark position
		// is changed
		updateMarkSizeUI();
	}

	// clear select by mark pos
	void clearSlelectMark(int markPos) {
		// Blanks the four labels of one position. The only caller passes the current nMarkPos,
		// which is the value switched on here.
		switch (nMarkPos) {
		case 1:
			cornerLabel1.setIcon(null);
			cornerLabel2.setIcon(null);
			cornerLabel4.setIcon(null);
			cornerLabel3.setIcon(null);
			break;
		case 8:
			leftRightLabel1.setIcon(null);
			leftRightLabel2.setIcon(null);
			leftRightLabel4.setIcon(null);
			leftRightLabel3.setIcon(null);
			break;
		case 2:
			topBottomLabel1.setIcon(null);
			topBottomLabel3.setIcon(null);
			topBottomLabel4.setIcon(null);
			topBottomLabel2.setIcon(null);
			break;
		case 4:
			centerLabel3.setIcon(null);
			centerLabel1.setIcon(null);
			centerLabel4.setIcon(null);
			centerLabel2.setIcon(null);
			break;
		case 16:
			topBottomCenterLabel3.setIcon(null);
			topBottomCenterLabel4.setIcon(null);
			topBottomCenterLabel1.setIcon(null);
			topBottomCenterLabel2.setIcon(null);
			break;
		default:
			break;
		}
	}

	// select or cancel standard mark item
	void markCheckBox_itemStateChanged(ItemEvent e) {
		// Turning the box on saves the current type and position, because updateMarkPosUI resets
		// both from the last stored mark. Both are then restored, and the combo and
		// initUIByMarkType reapply the type. The saved position's button is selected again, and
		// its handler reloads the fields. updateData(true) copies the box state into the template.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			int temp1 = nStandardMarkType;
			int temp = nMarkPos;
			updateMarkPosUI();
			nStandardMarkType = temp1;
			markTypeList.setSelectedIndex(nStandardMarkType);
			// initUIByMarkType selects the type's first allowed position, which the restore below
			// overrides.
			initUIByMarkType(nStandardMarkType);
			nMarkPos = temp;
			switch (nMarkPos) {
			case 1:
				markPosBGrp.setSelected(cornerRBtn.getModel(), true);
				break;
			case 2:
				markPosBGrp.setSelected(topRBtn.getModel(), true);
				break;
			case 4:
				markPosBGrp.setSelected(middleRBtn.getModel(), true);
				break;
			case 8:
				markPosBGrp.setSelected(edgeRBtn.getModel(), true);
				break;
			case 16:
				markPosBGrp.setSelected(bookMiddleRBtn.getModel(), true);
				break;
			default:
				break;
			}

			markTypeList.setEnabled(true);
			chooseBtn.setEnabled(true);
			noChooseBtn.setEnabled(true);
			btnClearAll.setEnabled(true);
		} else {
			// disable controls and clear mark icons.
			markTypeList.setSelectedIndex(0);
			markTypeList.setEnabled(false);
			cornerRBtn.setEnabled(false);
			middleRBtn.setEnabled(false);
			topRBtn.setEnabled(false);
			bookMiddleRBtn.setEnabled(false);
			edgeRBtn.setEnabled(false);
			chooseBtn.setEnabled(false);
			noChooseBtn.setEnabled(false);
			btnClearAll.setEnabled(false);
			markWidthField.setEditable(false);
			markHeightField.setEditable(false);
			lineWidthField.setEditable(false);
			rightField.setEditable(false);
			leftField.setEditable(false);
			bottomField.setEditable(false);
			topField.setEditable(false);
			hField.setEditable(false);
			vField.setEditable(false);
			cornerLabel1.setIcon(null);
			cornerLabel2.setIcon(null);
			cornerLabel4.setIcon(null);
			cornerLabel3.setIcon(null);
			centerLabel3.setIcon(null);
			centerLabel1.setIcon(null);
			centerLabel4.setIcon(null);
			centerLabel2.setIcon(null);
			topBottomLabel1.setIcon(null);
			topBottomLabel3.setIcon(null);
			topBottomLabel4.setIcon(null);
			topBottomLabel2.setIcon(null);
			leftRightLabel1.setIcon(null);
			leftRightLabel2.setIcon(null);
			leftRightLabel4.setIcon(null);
			leftRightLabel3.setIcon(null);
			topBottomCenterLabel3.setIcon(null);
			topBottomCenterLabel4.setIcon(null);
			topBottomCenterLabel1.setIcon(null);
			topBottomCenterLabel2.setIcon(null);
		}
	}

	// choose different type of mark
	void markTypeList_itemStateChanged(ItemEvent e) {
		// Runs for index changes made by code too, such as in updateMarkPosUI and the checkbox
		// handler. JComboBox also fires DESELECTED for the old item, which is ignored.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			nStandardMarkType = markTypeList.getSelectedIndex();
			initUIByMarkType(nStandardMarkType);
			updateMarkSizeUI();
			markViewLabel.setIcon(icons[nStandardMarkType][0]);
		}
	}

	// below are about focus action
	void markWidthField_focusGained(FocusEvent e) {
		// Selecting all the text on focus lets typing replace the whole value.
		if (markWidthField.getText().trim().length() > 0) {
			markWidthField.selectAll();
		}
	}

	/**
	 * Writes the field into the stored mark of the current type at exactly the current position,
	 * converted to millimetres. If no such mark exists, the typed value lives only in the field
	 * until Select stores it. A blank field brings a message and restores the stored value.
	 */
	void markWidthField_focusLost(FocusEvent e) {

		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		int nCount = standardMarkVector.size();
		for (int i = 0; i < nCount; i++) {
			StandardMark temp = (StandardMark) standardMarkVector.get(i);
			if ((temp.nMarkID == nStandardMarkType)
					&& (temp.nMarkPos == nMarkPos)) {
				if (markWidthField.getText().trim().length() < 1) {
					Object[] object = new Object[]{this.framework.getResString("Word.ok")};
					DialogPane.showOptionDialog(this.framework,
							this.framework.getResString("TPL.mark.markWidthNull"),
							null, 0, 0, null, object, null, null);
					markWidthField.setValue(MMToData(temp.fMarkWidthInMM));
					return;
				} else {
					temp.fMarkWidthInMM = DataToMM(markWidthField.getFloatValue());
					break;
				}
			}
		}
	}

	/**
	 * Enter in the width field commits the value exactly as losing focus does.
	 */
	void markWidthField_acitonPerformed(ActionEvent e) {

		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		int nCount = standardMarkVector.size();
		for (int i = 0; i < nCount; i++) {
			StandardMark temp = (StandardMark) standardMarkVector.get(i);
			if ((temp.nMarkID == nStandardMarkType)
					&& (temp.nMarkPos == nMarkPos)) {
				if (markWidthField.getText().trim().length() < 1) {
					Object[] object = new Object[]{this.framework.getResString(
							"Word.ok")};
					DialogPane.showOptionDialog(this.framework,
							this.framework.getResString("TPL.mark.markWidthNull"),
							null, 0, 0, null, object, null, null);
					markWidthField.setValue(MMToData(temp.fMarkWidthInMM));
					return;
				} else {
					temp.fMarkWidthInMM = DataToMM(markWidthField
							.getFloatValue());
					break;
				}
			}
		}
	}

	void markHeightField_focusGained(FocusEvent e) {
		if (markHeightField.getText().trim().length() > 0) {
			markHeightField.selectAll();
		}
	}

	/**
	 * Same commit rule as the width field, writing fMarkHeightInMM.
	 */
	void markHeightField_focusLost(FocusEvent e) {
		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		int nCount = standardMarkVector.size();
		for (int i = 0; i < nCount; i++) {
			StandardMark temp = (StandardMark) standardMarkVector.get(i);
			if ((temp.nMarkID == nStandardMarkType)
					&& (temp.nMarkPos == nMarkPos)) {
				if (markHeightField.getText().trim().length() < 1) {
					Object[] object = new Object[]{this.framework.getResString(
							"Word.ok")};
					DialogPane.showOptionDialog(this.framework,
							this.framework.getResString("TPL.mark.markHeightNull"),
							null, 0, 0, null, object, null, null);
					markHeightField.setValue(MMToData(temp.fMarkHeightInMM));
					return;
				} else {
					temp.fMarkHeightInMM = DataToMM(markHeightField
							.getFloatValue());
					break;
				}
			}
		}
	}

	void lineWidthField_focusGained(FocusEvent e) {
		if (lineWidthField.getText().trim().length() > 0) {
			lineWidthField.selectAll();
		}
	}

	/**
	 * Same commit rule, writing fMarkLineWidthInMM.
	 */
	void lineWidthField_focusLost(FocusEvent e) {
		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		int nCount = standardMarkVector.size();
		for (int i = 0; i < nCount; i++) {
			StandardMark temp = (StandardMark) standardMarkVector.get(i);
			if ((temp.nMarkID == nStandardMarkType)
					&& (temp.nMarkPos == nMarkPos)) {
				if (lineWidthField.getText().trim().length() < 1) {
					Object[] object = new Object[]{this.framework.getResString(
							"Word.ok")};
					DialogPane.showOptionDialog(this.framework,
							this.framework.getResString("TPL.mark.lineWidthNull"),
							null, 0, 0, null, object, null, null);
					lineWidthField.setValue(MMToData(temp.fMarkLineWidthInMM));
					return;
				} else {
					temp.fMarkLineWidthInMM = DataToMM(lineWidthField
							.getFloatValue());
					break;
				}
			}
		}
	}

	void topField_focusGained(FocusEvent e) {
		if (topField.getText().trim().length() > 0) {
			topField.selectAll();
		}
	}

	/**
	 * Same commit rule, writing fMarkTopMarginInMM; a blank field uses the center offset message.
	 */
	void topField_focusLost(FocusEvent e) {
		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		int nCount = standardMarkVector.size();
		for (int i = 0; i < nCount; i++) {
			StandardMark temp = (StandardMark) standardMarkVector.get(i);
			if ((temp.nMarkID == nStandardMarkType)
					&& (temp.nMarkPos == nMarkPos)) {
				if (topField.getText().trim().length() < 1) {
					Object[] object = new Object[]{this.framework.getResString(
							"Word.ok")};
					DialogPane.showOptionDialog(this.framework, this.framework
							.getResString("TPL.mark.centerOffsetNull"), null,
							0, 0, null, object, null, null);
					topField.setValue(MMToData(temp.fMarkTopMarginInMM));
					return;
				} else {
					temp.fMarkTopMarginInMM = DataToMM(topField.getFloatValue());
					break;
				}
			}
		}
	}

	void bottomField_focusGained(FocusEvent e) {
		if (bottomField.getText().trim().length() > 0) {
			bottomField.selectAll();
		}
	}

	/**
	 * Same commit rule, writing fMarkBottomMarginInMM.
	 */
	void bottomField_focusLost(FocusEvent e) {
		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		int nCount = standardMarkVector.size();
		for (int i = 0; i < nCount; i++) {
			StandardMark temp = (StandardMark) standardMarkVector.get(i);
			if ((temp.nMarkID == nStandardMarkType)
					&& (temp.nMarkPos == nMarkPos)) {
				if (bottomField.getText().trim().length() < 1) {
					Object[] object = new Object[]{this.framework.getResString(
							"Word.ok")};
					DialogPane.showOptionDialog(this.framework, this.framework
							.getResString("TPL.mark.centerOffsetNull"), null,
							0, 0, null, object, null, null);
					bottomField.setValue(MMToData(temp.fMarkBottomMarginInMM));
					return;
				} else {
					temp.fMarkBottomMarginInMM = DataToMM(bottomField
							.getFloatValue());
					break;
				}
			}
		}
	}

	void leftField_focusGained(FocusEvent e) {
		if (leftField.getText().trim().length() > 0) {
			leftField.selectAll();
		}
	}

	/**
	 * Same commit rule, writing fMarkLeftMarginInMM.
	 */
	void leftField_focusLost(FocusEvent e) {
		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		int nCount = standardMarkVector.size();
		for (int i = 0; i < nCount; i++) {
			StandardMark temp = (StandardMark) standardMarkVector.get(i);
			if ((temp.nMarkID == nStandardMarkType)
					&& (temp.nMarkPos == nMarkPos)) {
				if (leftField.getText().trim().length() < 1) {
					Object[] object = new Object[]{this.framework.getResString("Word.ok")};
					DialogPane.showOptionDialog(this.framework, this.framework
							.getResString("TPL.mark.centerOffsetNull"), null,
							0, 0, null, object, null, null);
					leftField.setValue(MMToData(temp.fMarkLeftMarginInMM));
					return;
				} else {
					temp.fMarkLeftMarginInMM = DataToMM(leftField
							.getFloatValue());
					break;
				}
			}
		}
	}

	void rightField_focusGained(FocusEvent e) {
		if (rightField.getText().trim().length() > 0) {
			rightField.selectAll();
		}
	}

	/**
	 * Same commit rule, writing fMarkRightMarginInMM.
	 */
	void rightField_focusLost(FocusEvent e) {
		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		int nCount = standardMarkVector.size();
		for (int i = 0; i < nCount; i++) {
			StandardMark temp = (StandardMark) standardMarkVector.get(i);
			if ((temp.nMarkID == nStandardMarkType)
					&& (temp.nMarkPos == nMarkPos)) {
				if (rightField.getText().trim().length() < 1) {
					Object[] object = new Object[]{this.framework.getResString("Word.ok")};
					DialogPane.showOptionDialog(this.framework, this.framework
							.getResString("TPL.mark.centerOffsetNull"), null,
							0, 0, null, object, null, null);
					rightField.setValue(MMToData(temp.fMarkRightMarginInMM));
					return;
				} else {
					temp.fMarkRightMarginInMM = DataToMM(rightField
							.getFloatValue());
					break;
				}
			}
		}
	}

	void hField_focusGained(FocusEvent e) {
		if (hField.getText().trim().length() > 0) {
			hField.selectAll();
		}
	}

	/**
	 * Same commit rule, writing the horizontal line offset into fCutlineWidthInMM; a blank field
	 * uses the line offset message.
	 */
	void hField_focusLost(FocusEvent e) {
		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		int nCount = standardMarkVector.size();
		for (int i = 0; i < nCount; i++) {
			StandardMark temp = (StandardMark) standardMarkVector.get(i);
			if ((temp.nMarkID == nStandardMarkType)
					&& (temp.nMarkPos == nMarkPos)) {
				if (hField.getText().trim().length() < 1) {
					Object[] object = new Object[]{this.framework.getResString("Word.ok")};
					DialogPane.showOptionDialog(this.framework,
							this.framework.getResString("TPL.mark.lineOffsetNull"),
							null, 0, 0, null, object, null, null);
					hField.setValue(MMToData(temp.fCutlineWidthInMM));
					return;
				} else {
					temp.fCutlineWidthInMM = DataToMM(hField.getFloatValue());
					break;
				}
			}
		}
	}

	void vField_focusGained(FocusEvent e) {
		if (vField.getText().trim().length() > 0) {
			vField.selectAll();
		}
	}

	/**
	 * Same commit rule, writing the vertical line offset into fCutlineHeightInMM.
	 */
	void vField_focusLost(FocusEvent e) {
		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		int nCount = standardMarkVector.size();
		for (int i = 0; i < nCount; i++) {
			StandardMark temp = (StandardMark) standardMarkVector.get(i);
			if ((temp.nMarkID == nStandardMarkType)
					&& (temp.nMarkPos == nMarkPos)) {
				if (vField.getText().trim().length() < 1) {
					Object[] object = new Object[]{this.framework.getResString("Word.ok")};
					DialogPane.showOptionDialog(this.framework, this.framework
							.getResString("TPL.mark.lineOffsetNull"), null, 0,
							0, null, object, null, null);
					vField.setValue(MMToData(temp.fCutlineHeightInMM));
					return;
				} else {
					temp.fCutlineHeightInMM = DataToMM(vField.getFloatValue());
					break;
				}
			}
		}
	}

	// set editable field's range according to millimeters
	private void setMarkSizeRange() {
		// The limits are fixed in millimetres and shown in the template unit. In inches, width and
		// height run 0 to 1, with 6 mm given as 0.236; line width runs 0 to 0.079, center offsets
		// 0 to 3 and line offsets 0 to 1.969. Only the first three fields get a third value, which
		// is converted the same way.
		markWidthField.setLimitedValues(0f, MMToData(25.4f), MMToData(6f));
		markHeightField.setLimitedValues(0f, MMToData(25.4f), MMToData(6f));
		lineWidthField.setLimitedValues(0f, MMToData(2f), MMToData(0.1f));
		rightField.setLimitedValues(0f, MMToData(76.2f));
		leftField.setLimitedValues(0f, MMToData(76.2f));
		bottomField.setLimitedValues(0f, MMToData(76.2f));
		topField.setLimitedValues(0f, MMToData(76.2f));
		hField.setLimitedValues(0f, MMToData(50f));
		vField.setLimitedValues(0f, MMToData(50f));
	}

	// data to millimeter data by standard unit
	private float DataToMM(float fData) {
		// Converts a field value in the template unit into millimetres, rounded through
		// decimalFormat. Millimetres keep 2 decimals; inches multiply by 25.4 and points by
		// 0.35277778 (25.4 / 72), both keeping 3 decimals. For example, 0.125 inch gives 3.175 mm
		// and 17.008 point gives 6 mm. Formatting and then parsing keeps only what the rounded
		// text shows.
		int nUnit = templateParam.getTemplateUnits();
		if (nUnit == 0) // millimeter
		{
			decimalFormat.setMaximumFractionDigits(2);
			decimalFormat.setMinimumFractionDigits(0);
			return Float.parseFloat(decimalFormat.format(fData));
		} else if (nUnit == 1) // inch
		{
			decimalFormat.setMaximumFractionDigits(3);
			decimalFormat.setMinimumFractionDigits(0);
			return Float.parseFloat(decimalFormat.format(fData * 25.4f));
		} else // point
		{
			decimalFormat.setMaximumFractionDigits(3);
			decimalFormat.setMinimumFractionDigits(0);
			return Float
					.parseFloat(decimalFormat.format(fData * 0.35277778f));
		}
	}

	// millimeter data to data by standard unit
	private float MMToData(float fData) {
		// Inverse of DataToMM, used for display. Millimetres round to 2 decimals; inches divide by
		// 25.4 and points multiply by 72/25.4, both rounded to 3 decimals. For example, 6 mm shows
		// as 0.236 inch or 17.008 point, and 25.4 mm as 1 inch or 72 point. A round trip can move
		// by rounding: 0.236 inch converts back to 5.994 mm.
		int nUnit = templateParam.getTemplateUnits();
		if (nUnit == 0) // millimeter
		{
			decimalFormat.setMaximumFractionDigits(2);
			decimalFormat.setMinimumFractionDigits(0);
			return Float.parseFloat(decimalFormat.format(fData));
		} else if (nUnit == 1) // inch
		{
			decimalFormat.setMaximumFractionDigits(3);
			decimalFormat.setMinimumFractionDigits(0);
			return Float
					.parseFloat(decimalFormat.format(fData * (1.0f / 25.4f)));
		} else // point
		{
			decimalFormat.setMaximumFractionDigits(3);
			decimalFormat.setMinimumFractionDigits(0);
			return Float.parseFloat(decimalFormat.format(fData * (72.0f / 25.4f)));
		}
	}

	// clear all data
	void btnClearAll_actionPerformed(ActionEvent e) {
		// Removes every stored mark of every type and position, blanks the small page, and shows
		// the current type's defaults.
		Vector standardMarkVector = templateParam.getMarkParam()
				.getStandardMarkVector();
		standardMarkVector.clear();
		setNullIcons();
		updateMarkSizeUI();
	}

	void infoMarkBtn_actionPerformed(ActionEvent e) {
		// The dialog is built on first use and reused afterwards. Each later click hands it the
		// current templateParam, which setTemplateParam may have replaced in the meantime.
		if (infoMarkDlg == null) {
			infoMarkDlg = new InfoMarkDlg(this.framework, this.framework
					.getResString("TPL.mark.appendInfo"), templateParam);
		} else {
			infoMarkDlg.setTemplateParam(templateParam);
		}
		infoMarkDlg.showDialog(this);
	}
}
