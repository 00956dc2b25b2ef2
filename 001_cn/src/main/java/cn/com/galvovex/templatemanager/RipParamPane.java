/*
 * A Swing panel that edits the RIP-related fields of one TemplateParam through check boxes and
 * combo boxes. The constructor builds and localizes the widgets in jbInit, then loads them from
 * the parameter with updateData(false). Edits are written back only when the owner calls
 * updateData(true). The isInit flag is false while widgets are being filled from the model, so the
 * overprint item listener does nothing during that time and the read branch applies the same
 * visibility rules itself. PDF bounding-box and password settings bypass updateData and are
 * written straight into templateParam from a separate dialog.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class RipParamPane extends JPanel
{
	private Icon pdfIcon;
	private javax.swing.JPanel rootPane;
	private javax.swing.JCheckBox overrideJobOverprint;
	private javax.swing.JLabel overprintTypeLabel;
	private javax.swing.JComboBox overprintTypeList;
	private javax.swing.JCheckBox blackOverPrint;
	private javax.swing.JCheckBox ignoreAbsentFile;
	private javax.swing.JLabel imageTypeLabel;
	private javax.swing.JComboBox imageTypeList;
	private javax.swing.JCheckBox substitueAbsentFont;
	private javax.swing.JCheckBox nonzerooverprint;
	private JCheckBox OverrideOPMChebox;
	private JPanel advPane;
	private JCheckBox strokeAdjust;
	private JCheckBox overrideJobStrokeAjust;
	private JCheckBox idiomSubstitute;
	private JCheckBox level1SpotColorCheckBox;
	private JButton pdfOptionBtn;
	/**
	 * Created on the first press of the PDF option button and reused for every later press.
	 */
	private PDFOptionDlg pdfOptionDlg;
	private JCheckBox trimBoxCheckBox;
	private JCheckBox setTrapCheckBox;
	
	private javax.swing.JLabel shadingTypeLabel;
	private javax.swing.JComboBox shadingTypeList;

	private JLabel titleLabel;

	/**
	 * False from construction until the first updateData(false) finishes, and again after
	 * setTemplateParam; overrideJobOverprint_itemStateChanged ignores events while it is false.
	 */
	private boolean isInit;
	private Framework framework;

	private TemplateParam templateParam;
	private EditTemplateParamDlg paramDlg;
	/**
	 * Unlike the other widgets, this box is created here rather than in jbInit, but its text and
	 * position are still set there.
	 */
	private JCheckBox overPrintGrayCheckBox=new JCheckBox();

	public RipParamPane(EditTemplateParamDlg paramDlg, TemplateParam templateParam)
	{
		this.paramDlg = paramDlg;
		// Read before jbInit runs, because jbInit and setLocalization use framework for the Mac
		// look check, icons and resource strings.
		this.framework = paramDlg.framework;
		this.templateParam = templateParam;
		isInit = false;
		
		try {
			jbInit();
		}
		catch (Exception e) {
			// A failure while building the widgets is only printed, so the panel can be left
			// partly built while isInit is still set to true below.
			e.printStackTrace();
		}
		isInit = true;
		
	}

	public TemplateParam getTemplateParam() {
		
		return this.templateParam;
	}

	public void setTemplateParam(TemplateParam templateParam) 
	{
		this.templateParam = templateParam;
		// Only swaps the model and does not refresh any widget; call updateData(false) afterwards
		// to show the new values and set isInit back to true.
		this.isInit = false; 
	}

	/**
	 * With isUpdated true, copies widget state into templateParam; with false, fills the widgets
	 * from it and sets the dependent visibility and enabled states. Always returns true.
	 */
	boolean updateData(boolean isUpdated)
	{
		boolean isRet = true;

		if (isUpdated) 		//write data back to template parameter
		{
			templateParam.setOverrideJobDefinedOverPrint(overrideJobOverprint
					.isSelected());
			// The overprint type is stored as the raw combo index in the order the items are added
			// in setLocalization: 0 all, 1 black, 2 none.
			int nOverprintType = overprintTypeList.getSelectedIndex();
			templateParam.setOverPrintType(nOverprintType);

			templateParam.setBlackOverPrint(blackOverPrint.isSelected());

			templateParam
					.setSubstituteAbsentFont(substitueAbsentFont.isSelected());

			//These two parameters are not configurable, so write them in directly.
			templateParam.setNonzerooverprint(true);
			templateParam.setOverrideOPM(true);

			// The check box is never shown, but its state is still saved, so whatever value was
			// loaded from the parameter round-trips unchanged.
			templateParam.setIgnoreAbsentFile(ignoreAbsentFile.isSelected());

			int nImageType = imageTypeList.getSelectedIndex();
			// Image quality is stored one higher than the index: the first item (index 0) saves 1
			// and the second (index 1) saves 2.
			templateParam.setImageQualityType(nImageType + 1);
			templateParam.setIdiomSubstitution(idiomSubstitute
					.isSelected());
			templateParam.setLeve1SpotColor(level1SpotColorCheckBox
					.isSelected());
			templateParam.setStrokeAjust(strokeAdjust.isSelected());
			templateParam
					.setOverrideJobStrokeAjust(overrideJobStrokeAjust
					.isSelected());
			templateParam.setTrimBox(trimBoxCheckBox.isSelected());
			templateParam.setEanbleSetTrap(setTrapCheckBox.isSelected());
			
			int nShadingType=shadingTypeList.getSelectedIndex();
			// Same one-based mapping as image quality: index 1 is saved as 2.
			templateParam.setShadingQuality(nShadingType+1);
			
			templateParam.setOverPrintGray(overPrintGrayCheckBox.isSelected());
		}
		else 		//read data from template parameter
		{
			overrideJobOverprint.setSelected(templateParam
					.isOverrideJobDefinedOverPrint());
			int nOverprintType = templateParam.getOverPrintType();
			// JComboBox accepts -1 here, which clears the selection; any other value outside 0..2
			// throws IllegalArgumentException.
			overprintTypeList.setSelectedIndex(nOverprintType);

			blackOverPrint.setSelected(templateParam.isBlackOverPrint());
			nonzerooverprint.setSelected(templateParam.isNonzerooverprint());
			OverrideOPMChebox.setSelected(templateParam.isOverrideOPM());

			// Repeats the rules of overrideJobOverprint_itemStateChanged, because the setSelected
			// call above fires that listener while isInit is still false, so the listener does
			// nothing.
			if (templateParam.isOverrideJobDefinedOverPrint()) {
				blackOverPrint.setVisible(false);
				overprintTypeList.setVisible(true);
				overprintTypeLabel.setVisible(true);

				OverrideOPMChebox.setEnabled(false);
				OverrideOPMChebox.setSelected(false);

				// The black (1) and none (2) types clear and disable non-zero overprint; all (0)
				// leaves it enabled.
				if (nOverprintType == 1 || nOverprintType == 2) {
					nonzerooverprint.setEnabled(false);
					nonzerooverprint.setSelected(false);
				} else {
					nonzerooverprint.setEnabled(true);
				}
			} else {
				blackOverPrint.setVisible(true);
				overprintTypeList.setVisible(false);
				overprintTypeLabel.setVisible(false);

				nonzerooverprint.setEnabled(true);
				OverrideOPMChebox.setEnabled(true);
			}

			substitueAbsentFont.setSelected(templateParam
					.isSubstituteAbsentFont());
			ignoreAbsentFile.setSelected(templateParam.isIgnoreAbsentFile());

			int nImageType = templateParam.getImageQualityType();
			// A stored value of 2 selects index 1; a stored 0 becomes -1 and leaves nothing
			// selected.
			imageTypeList.setSelectedIndex(nImageType - 1);
			idiomSubstitute.setSelected(templateParam
					.isIdiomSubstitution());
			level1SpotColorCheckBox.setSelected(templateParam
					.isLeve1SpotColor());
			strokeAdjust.setSelected(templateParam.isStrokeAjust());
			overrideJobStrokeAjust.setSelected(templateParam
					.isOverrideJobStrokeAjust());
			
			// The stroke override box uses an ActionListener, which setSelected does not fire, so
			// the enabled state of strokeAdjust has to be set here.
			if(!overrideJobStrokeAjust.isSelected())
				strokeAdjust.setEnabled(false);
			else
				strokeAdjust.setEnabled(true);
			
			trimBoxCheckBox.setSelected(templateParam.isTrimBox());
			setTrapCheckBox.setSelected(templateParam.isEanbleSetTrap());
			int nShadingType = templateParam.getShadingQuality();
			shadingTypeList.setSelectedIndex(nShadingType - 1);
			overPrintGrayCheckBox.setSelected(templateParam.isOverPrintGray());
			// From here on, user changes to the overprint override box update the layout.
			isInit = true;
		}
		
		return isRet;
	}

	private void jbInit() throws Exception
	{
		rootPane = new JPanel();
		rootPane.setLayout(new GridBagLayout());
		//Group the checkbox components together to make the layout more clear .

		JPanel chkboxPanel = new JPanel();
		chkboxPanel.setLayout(new GridBagLayout());

		substitueAbsentFont = new JCheckBox();
		substitueAbsentFont.setText("Use Courier when no alternative font");

		ignoreAbsentFile = new JCheckBox();
		ignoreAbsentFile.setText("Ignore absent file");
		// Hidden, yet still loaded and saved by updateData.
		ignoreAbsentFile.setVisible(false);
		
		JLabel subLabel = new JLabel();
		subLabel.setText("  ");

		overrideJobOverprint = new JCheckBox();
		overrideJobOverprint.setText("Override overprint in job");
		overrideJobOverprint
				.addItemListener(new java.awt.event.ItemListener() {
					public void itemStateChanged(java.awt.event.ItemEvent e) {
						overrideJobOverprint_itemStateChanged(e);
					}
				});

		//hide off stage.
		nonzerooverprint = new JCheckBox();
		// Never made visible; updateData always saves true for this setting, whatever the box
		// shows.
		nonzerooverprint.setVisible(false);
		nonzerooverprint.setText("Non-Zero Overprint");

		//hide off stage.
		OverrideOPMChebox = new JCheckBox();
		OverrideOPMChebox.setVisible(false);
		OverrideOPMChebox.setText("Override OPM setting in job");

		// Row 2 is shared with the hidden OverrideOPMChebox, and row 1 is shared by the hidden
		// nonzerooverprint and overPrintGrayCheckBox, so only one visible box appears in each
		// cell.
		chkboxPanel.add(substitueAbsentFont, new GridBagConstraints(0, 2, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(6, 6, 0, 0), 0, 0));
		chkboxPanel.add(subLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6,
						6, 0, 0), 0, 0));
		chkboxPanel.add(overrideJobOverprint, new GridBagConstraints(0, 0, 1,
				1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(6, 6, 0, 0), 0, 0));
		//Add hidden components
		chkboxPanel.add(nonzerooverprint, new GridBagConstraints(0, 1, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(6, 6, 0, 0), 0, 0));
		chkboxPanel.add(OverrideOPMChebox, new GridBagConstraints(0, 2, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(6, 6, 0, 0), 0, 0));
		chkboxPanel.add(overPrintGrayCheckBox, new GridBagConstraints(0, 1, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(6, 6, 0, 0), 0, 0));

		JPanel combboxPanel = new JPanel(new GridBagLayout());
		overprintTypeLabel = new JLabel();
		overprintTypeLabel.setPreferredSize(new Dimension(90, 25));
		overprintTypeLabel.setText("Overprint Type");
		overprintTypeList = new JComboBox();
		// Not gated by isInit. It runs for both the deselect and the select events of a change,
		// and also when the first item is added in setLocalization. The handler only sets state,
		// so repeated calls give the same result.
		overprintTypeList.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e) 
			{
				overprintTypeListChanged();
			}
		});
		overprintTypeList.setBackground(Color.white);
		overprintTypeList.setPreferredSize(new Dimension(150, 25));
		
		blackOverPrint = new JCheckBox();
		blackOverPrint.setText("Black Only");
		blackOverPrint.setPreferredSize(new Dimension(120, 25));

		imageTypeLabel = new JLabel();
		imageTypeLabel.setText("Image Quality");
		imageTypeLabel.setPreferredSize(new Dimension(90, 25));
		imageTypeList = new JComboBox();
		imageTypeList.setBackground(Color.white);
		imageTypeList.setPreferredSize(new Dimension(150, 25));

		// Spans the same row 0 cells as the overprint label and list; updateData and the override
		// listener show either this box or the label and list, never both.
		combboxPanel.add(blackOverPrint, new GridBagConstraints(0, 0, 2, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(6, 3, 0, 0), 0, 0));

		combboxPanel.add(overprintTypeLabel, new GridBagConstraints(0, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(6, 6, 0, 0), 0, 0));
		combboxPanel.add(overprintTypeList, new GridBagConstraints(1, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(6, 24, 0, 0), 0, 0));
		JLabel spaceLb=new JLabel("   ");
		spaceLb.setPreferredSize(new Dimension(spaceLb.getPreferredSize().width,25));
		
		combboxPanel.add(spaceLb, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6,
						6, 0, 0), 0, 0));

		combboxPanel.add(imageTypeLabel, new GridBagConstraints(0, 2, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(6, 6, 0, 0), 0, 0));
		combboxPanel.add(imageTypeList, new GridBagConstraints(1, 2, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(6, 24, 0, 0), 0, 0));
		
		advPane=new JPanel();	
		
		idiomSubstitute = new JCheckBox();
		idiomSubstitute.setText("Idiom substitution");
		

		level1SpotColorCheckBox = new JCheckBox();
		level1SpotColorCheckBox.setText("Support level 1 spot color");
		

		strokeAdjust = new JCheckBox();
		strokeAdjust.setText("Stroke adjustment");
		
	
		overrideJobStrokeAjust = new JCheckBox();
		overrideJobStrokeAjust.setText("Override stroke setting in job");
		overrideJobStrokeAjust
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						overrideJobStrokeAdjust_actionPerformed(e);
					}
				});

		pdfOptionBtn = new JButton();
		pdfOptionBtn.setText("PDF Option");
		// When the look is not Aqua and the locale is the Japanese Mac one, the button text and
		// icon are aligned to the top.
		if(!framework.isMacOSX_Aqua()&&framework.isMacOSX_JPN_Locale())
		{
			pdfOptionBtn.setVerticalTextPosition(SwingConstants.TOP);
			pdfOptionBtn.setVerticalAlignment(SwingConstants.TOP);
		}
		pdfOptionBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				pdfOptionBtn_actionPerformed(e);
			}
		});

		trimBoxCheckBox = new JCheckBox();
		trimBoxCheckBox.setText("Use TrimBox");
	

		setTrapCheckBox = new JCheckBox();
		setTrapCheckBox.setText("SetTrap(Quark)");
		
		shadingTypeLabel = new JLabel();
		shadingTypeLabel.setText("Shading Quality:");
		shadingTypeList = new JComboBox();
		shadingTypeList.setBackground(Color.white);
		 JPanel shadingPane=new JPanel();
		 shadingPane.setLayout(new GridBagLayout());
		 shadingPane.add(shadingTypeLabel,new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST, GridBagConstraints.NONE,new Insets(6,0,6,0),0,0));
		 shadingPane.add(shadingTypeList,new GridBagConstraints(1,0,1,1,1.0,0.0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(6,6,6,0),0,0));
		shadingTypeList.setPreferredSize(new Dimension(120,25));
		
		
		titleLabel = new JLabel(" Advanced Parameters");
		// A client property that only a look-and-feel or renderer reading the key "IsBigTitled"
		// would act on.
		titleLabel.putClientProperty("IsBigTitled",Boolean.TRUE);
		titleLabel.setForeground(Color.WHITE);
		titleLabel.setFont(new Font("Dialog", Font.PLAIN, 15));
		advPane.setLayout(new GridBagLayout());
		
		advPane.add(titleLabel,new GridBagConstraints(0,0,3,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(6,6,0,0),0,0));
		
		advPane.add(setTrapCheckBox,new GridBagConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(6,6,0,0),0,0));
		advPane.add(idiomSubstitute,new GridBagConstraints(1,1,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(6,6,0,0),0,0));
		advPane.add(level1SpotColorCheckBox,new GridBagConstraints(2,1,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(6,6,0,0),0,0));
		
		advPane.add(strokeAdjust,new GridBagConstraints(0,2,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(6,6,0,0),0,0));
		advPane.add(overrideJobStrokeAjust,new GridBagConstraints(1,2,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(6,6,0,0),0,0));
		advPane.add(pdfOptionBtn,new GridBagConstraints(1,3,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(6,6,0,0),0,0));
		
		advPane.add(trimBoxCheckBox,new GridBagConstraints(2,2,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(6,6,0,0),0,0));
		
		advPane.add(shadingPane,new GridBagConstraints(2,3,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(6,6,0,0),0,0));

		Box glueBox=Box.createVerticalBox();
		// This empty box sits in column 3 with the only non-zero weightx in advPane, so it takes
		// all the extra width and keeps the three check box columns packed to the left.
		advPane.add(glueBox,new GridBagConstraints(3,1,1,2,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(6,6,0,0),0,0));
		
		rootPane.add(chkboxPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(6, 6, 0, 11), 0, 0));
		rootPane.add(combboxPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
						6, 24, 0, 11), 0, 0));
		rootPane.add(advPane, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 6, 5, 0), 0, 0));

		//Set BackGround Color
		shadingPane.setBackground(new Color(237,237,237));
		chkboxPanel.setBackground(new Color(237,237,237));
		combboxPanel.setBackground(new Color(237,237,237));
		advPane.setBackground(new Color(237,237,237));
		rootPane.setBackground(new Color(237,237,237));
		
		this.setLayout(new BorderLayout());
		// In the north slot, rootPane keeps its preferred height instead of stretching over the
		// panel.
		this.add(rootPane, BorderLayout.NORTH);
		
		// Must run before updateData(false), which selects combo indices that only exist once
		// setLocalization has added the items.
		setLocalization();
		
		updateData(false);
	}
	
	private void setLocalization()
	{
		pdfIcon=framework.getResIcon("pdf16");
		
		pdfOptionBtn.setIcon(pdfIcon);
		
		overrideJobOverprint.setText(framework
				.getResString("TPL.rip.op.override"));

		overprintTypeLabel.setText(framework.getResString("TPL.rip.op.type"));
		// The order of these addItem calls fixes the index meanings used by updateData and
		// overprintTypeListChanged.
		overprintTypeList.addItem(framework.getResString("TPL.rip.op.all"));
		overprintTypeList.addItem(framework.getResString("TPL.rip.op.black"));
		overprintTypeList.addItem(framework.getResString("TPL.rip.op.none"));

		blackOverPrint.setText(framework.getResString("TPL.rip.op.black"));

		ignoreAbsentFile.setText(framework.getResString("TPL.rip.ignorepic"));
		

		imageTypeLabel.setText(framework.getResString("TPL.rip.picquality"));
		imageTypeList.addItem(framework
				.getResString("TPL.rip.picquality.normal"));
		imageTypeList.addItem(framework
				.getResString("TPL.rip.picquality.high"));

		substitueAbsentFont.setText(framework.getResString("TPL.rip.fontsub"));
		idiomSubstitute.setText(framework.getResString("TPL.rip.idiom"));
		level1SpotColorCheckBox.setText(framework
				.getResString("TPL.rip.level1spot"));
		strokeAdjust.setText(framework.getResString("TPL.rip.stroke"));
		overrideJobStrokeAjust.setText(framework
				.getResString("TPL.rip.stroke.override"));

		pdfOptionBtn.setText(framework.getResString("TPL.rip.pdfoption"));
		trimBoxCheckBox.setText(framework.getResString("TPL.rip.trimbox"));

		setTrapCheckBox.setText(framework.getResString("TPL.rip.settrap"));
		
		shadingTypeLabel.setText(framework.getResString("TPL.rip.shading"));
		shadingTypeList.addItem(framework.getResString("TPL.rip.shading.normal"));
		// Reuses the image quality "high" resource key for the second shading item.
		shadingTypeList.addItem(framework.getResString("TPL.rip.picquality.high"));
		
		// The leading space matches the one in the initial title text.
		titleLabel.setText(new StringBuffer(" ").append(framework.getResString("TPL.rip.advancedparam")).toString());

		overPrintGrayCheckBox.setText(framework.getResString("TPL.rip.setGray"));
	}

	/**
	 * Item listener of the 'Override overprint in job' option.
	 */
	private void overrideJobOverprint_itemStateChanged(java.awt.event.ItemEvent e)
	{
		// Skipped while widgets are being loaded, because updateData(false) applies the same rules
		// itself after setting the box.
		if (isInit) {
			if (overrideJobOverprint.isSelected()) {
				blackOverPrint.setVisible(false);
				overprintTypeList.setVisible(true);

				// Black (1) or none (2) clears and disables non-zero overprint, the same rule as
				// in overprintTypeListChanged.
				if (overprintTypeList.getSelectedIndex() == 1 ||
					overprintTypeList.getSelectedIndex() == 2) {
					nonzerooverprint.setEnabled(false);
					nonzerooverprint.setSelected(false);
				} else {
					nonzerooverprint.setEnabled(true);
				}

				overprintTypeLabel.setVisible(true);

				// Overriding overprint in the job clears and disables the OPM override; unchecking
				// only enables it again and does not restore its earlier value.
				OverrideOPMChebox.setEnabled(false);
				OverrideOPMChebox.setSelected(false);
			} else {
				blackOverPrint.setVisible(true);
				overprintTypeList.setVisible(false);
				overprintTypeLabel.setVisible(false);
				nonzerooverprint.setEnabled(true);
				OverrideOPMChebox.setEnabled(true);
			}
		}
	}

	private void pdfOptionBtn_actionPerformed(ActionEvent e)
	{
		// The dialog keeps its own state between uses, so the bounding box type and password are
		// reloaded from templateParam before every showing.
		if(pdfOptionDlg==null)
			pdfOptionDlg=new PDFOptionDlg(framework,
										  framework.getResString("TPL.rip.pdfoption"));
		pdfOptionDlg.setBBoxType(templateParam.getPDFBoundingBoxType());
		pdfOptionDlg.setPassWord(templateParam.getPDFPassWord());
		
		pdfOptionDlg.showDialog(this);
		// The edited values reach templateParam only when the dialog reports 0 in nReturnFlag
		// after showDialog returns; any other value leaves the parameter unchanged.
		if(pdfOptionDlg.nReturnFlag==0)
		{
			templateParam.setPDFPassWord(pdfOptionDlg.getPassWord());
			templateParam.setPDFBoundingBoxType(pdfOptionDlg.getBBoxType());
		}
	}

	private void overrideJobStrokeAdjust_actionPerformed(ActionEvent e)
	{
		// Called only for user clicks. Loading the model sets the same enabled state in
		// updateData.
		if(overrideJobStrokeAjust.isSelected())
			strokeAdjust.setEnabled(true);
		else
			strokeAdjust.setEnabled(false);
	}
	
	private void overprintTypeListChanged()
	{
		// Recomputed from the current index on every item event, so repeated calls for one change
		// do no harm. For example, picking "none" (index 2) clears and disables the non-zero
		// overprint box.
		if (overprintTypeList.getSelectedIndex() == 1 ||
			overprintTypeList.getSelectedIndex() == 2) { 
			nonzerooverprint.setEnabled(false);
			nonzerooverprint.setSelected(false);
		}
		else {
			nonzerooverprint.setEnabled(true);
		}
	}
}
