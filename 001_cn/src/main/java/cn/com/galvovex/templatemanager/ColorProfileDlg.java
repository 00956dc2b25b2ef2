/*
 * Edits the colour-management settings of a template's CalibrationParameter through a Swing panel
 * shown in a dialog. updateData(false) asks the server, or a built-in fake reply, for the profile
 * names, fills the combo boxes, copies the stored values into the widgets and sets which controls
 * are enabled from the printing mode and the isabortrgbjob flag. Check-box and radio handlers then
 * reapply the same enable rules as the user clicks, and photo lists copy their index into a
 * disabled graphics list. OK writes every widget back through updateData(true) and closes; Cancel
 * closes without writing. The lists stay empty and the copying stays off until updateData(false)
 * has run.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.CalibrationParameter;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.INIFileAccessor;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.TemplateParam;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.StringReader;
import java.util.LinkedList;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * The widgets are all fields so that updateData, the click handlers and the item handlers read and
 * change the same instances. The panel uses BorderLayout with a single root panel in the centre,
 * and becomes the content pane of the dialog that showDialog creates.
 */
public class ColorProfileDlg extends JPanel
{

    private boolean cret;


    /**
     * Dialog hosting this panel. It is null until the first showDialog call creates it, then kept
     * and reused by every later call, including after dispose().
     */
    JDialog parent;

    /**
     * Title passed to the dialog factory; used only on the first showDialog call, when the dialog
     * is created.
     */
    private String title;
    /**
     * Button icons, loaded from framework resources in setLocalization and set on the OK and
     * Cancel buttons.
     */
    private Icon okIcon, cancelIcon;
    
	
    /**
     * Supplies localized strings and icons, the Japanese and Aqua checks, the server address and
     * combine ID, the fake and trace modes, and the frame position and size used to centre the
     * dialog.
     */
    private Framework framework;
    /**
     * Holder of the CalibrationParameter. updateData and the handlers fetch the parameter from it
     * on every call rather than caching it, so a template set through setTemplateParam is used
     * from the next event on.
     */
    private TemplateParam templateParam;
    private JPanel rootPanel;
    /**
     * Titled borders are kept as fields so setLocalization can replace their English titles with
     * resource strings.
     */
    private TitledBorder colorprofilesettingBorder;
    private JPanel modePanel;
    private JLabel printmodeLbl;
    /**
     * Radio button for printing mode 0, grouped with the proof button in jbInit so at most one of
     * them is selected.
     */
    private JRadioButton productionModeCheckBox;
    /**
     * Radio button for printing mode 1.
     */
    private JRadioButton proofModeCheckBox;
    private JLabel colorintentLbl;
    /**
     * Object-type boxes; updateData(true) saves them as the colour-intent flags for CMYK and RGB
     * objects.
     */
    private JCheckBox cmykCheckBox;
    private JCheckBox rgbCheckBox;
    private JPanel devicelinkPanel;
    private TitledBorder devicelinkBorder;
    /**
     * Device link boxes. When one is on, the handlers enable the matching photo device link list
     * and disable the matching source combo; when off, the reverse.
     */
    private JCheckBox devicecmykCheckBox;
    private JCheckBox devicergbCheckBox;
    private JLabel photoLbl;
    private JLabel graphicsLbl;
    /**
     * Device link profile lists, photo column then graphics column. Each photo and graphics pair
     * is filled with the same names in the same order, which the index-copying handlers rely on.
     */
    private JComboBox cmykphotoList;
    private JComboBox cmykgraphicList;
    private JComboBox rgbphotoList;
    private JComboBox rgbgraphicsList;
    private JPanel devicePanel;
    private TitledBorder deviceBorder;
    private JPanel sourcePanel;
    private TitledBorder sourceBorder;
    private JLabel sourcecmykLbl;
    private JLabel sourcergbLbl;
    private JLabel sourcegrayLbl;
    private JLabel sourceembedLbl;
    /**
     * When selected, the gray source combo and the embedded-gray box are disabled and the
     * embedded-gray box is cleared.
     */
    private JCheckBox sourcegrayascmykCheckbox;
    /**
     * Apply-embedded-profile boxes, placed in the third column of the source panel under the
     * header label.
     */
    private JCheckBox sourcecmykCheckBox;
    private JCheckBox sourcergbCheckBox;
    private JCheckBox sourcegrayCheckBox;
    /**
     * Source profile lists, one per colour space; each is filled from its own INI section.
     */
    private JComboBox sourcecmykCombox;
    private JComboBox sourcergbCombox;
    private JComboBox sourcegrayCombox;
    private JPanel destinationPanel;
    private TitledBorder destinationBorder;
    private JLabel destinationcmykLbl;
    private JLabel destinationphotoLbl;
    private JLabel destinationgraphicLbl;
    private JLabel destinationintentLbl;
    private JLabel destinationblackLbl;
    /**
     * Output profile lists for the photo and graphics columns, filled with the same names in the
     * same order.
     */
    private JComboBox destinationcmykphotoList;
    private JComboBox destinationcmykgraphicsList;
    /**
     * Render intent lists. Their selected index, not the text, is what updateData stores and
     * loads.
     */
    private JComboBox destinationintentphotoList;
    private JComboBox destinationintentgraphicsList;
    /**
     * Black-reserved box in the photo column, saved as the photo black-reserved flag.
     */
    private JCheckBox blackonCheckBox;
    /**
     * Black-reserved box in the graphics column, saved as the graphics-and-text flag.
     */
    private JCheckBox blackoffCheckBox;
    private JPanel controlPanel;
    private JButton okBtn;
    private JButton cancelBtn;
    /**
     * Result of the last updateData call. It is cleared at the start of updateData, so item events
     * fired while the lists are emptied, refilled and reselected copy nothing between photo and
     * graphics lists.
     */
    private boolean isRet;
    // False until the server has listed the profile names, so a save keeps the stored names.
    private boolean isCurveNameRead;
    
    /**
     * Value returned by showDialog; each assignment in this class sets it to 1.
     */
    int nRetruncolorFlag;
    
    
	/**
	 * Stores the collaborators and builds the widgets. An exception from jbInit is printed and
	 * swallowed, which leaves the panel partly built. The profile lists stay empty until
	 * updateData(false) is called.
	 */
	public ColorProfileDlg(Framework framework,String strTitle, TemplateParam templateParam)
	{
		this.framework = framework;
	    this.title = strTitle;
	    this.templateParam = templateParam;
	    
	    try
	    {
	        jbInit();
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	}
	



    /**
     * Stacks four sections in rows 0 to 3 of rootPanel: printing mode and object type, device link
     * lists, source and destination profiles, and the buttons. In every grid, column 1 holds the
     * photo controls and column 2 the graphics controls. The English texts set here are replaced
     * by resource strings when setLocalization runs at the end.
     */
    private void jbInit() throws Exception
    {
        rootPanel = new JPanel(new GridBagLayout());
        colorprofilesettingBorder = new TitledBorder("Color Profile Settings");
        rootPanel.setBorder(colorprofilesettingBorder);
        modePanel = new JPanel(new GridBagLayout());
        modePanel.setPreferredSize(new Dimension(620,60));
        printmodeLbl = new JLabel("Printing Mode");
        productionModeCheckBox = new JRadioButton("Production Mode");
        // Item listeners fire on programmatic setSelected as well as on clicks, so when updateData
        // selects a mode radio, the matching mode handler runs before updateData sets the boxes
        // that follow.
        productionModeCheckBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {

				           productionModeCheckBox_actionPerformed(e);
			}});
        proofModeCheckBox = new JRadioButton("Proof Mode");
        proofModeCheckBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {

				           proofModeCheckBox_actionPerformed(e);
			}});
        // The group lets only one mode stay selected. Selecting one deselects the other, which
        // fires that button's item listener with a deselection; both mode handlers act only when
        // their own button is selected.
        ButtonGroup modeTypeGroup = new ButtonGroup();
        modeTypeGroup.add(productionModeCheckBox);
        modeTypeGroup.add(proofModeCheckBox);
        colorintentLbl = new JLabel("Apply CMS for Object Type");
        cmykCheckBox = new JCheckBox("CMYK");
        // Action listeners run only on user clicks; setSelected in code does not fire them, so
        // updateData computes every enable state itself instead of relying on these handlers.
        cmykCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {

				           cmykCheckBox_actionPerformed(e);
			}});
        rgbCheckBox = new JCheckBox("RGB");
        rgbCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {

				           rgbCheckBox_actionPerformed(e);
			}});
        // Row 0 holds the printing-mode label and the radio buttons, proof first and production
        // second; row 1 holds the object-type label and the CMYK and RGB boxes.
        modePanel.add(printmodeLbl,                      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        modePanel.add(proofModeCheckBox,               new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        modePanel.add(productionModeCheckBox,          new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        modePanel.add(colorintentLbl,           new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        modePanel.add(cmykCheckBox,               new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        modePanel.add(rgbCheckBox,                new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        devicelinkPanel = new JPanel(new GridBagLayout());
        devicelinkPanel.setPreferredSize(new Dimension(620,120));
        devicelinkBorder = new TitledBorder("Devicelink Profiles Settings");
        devicelinkPanel.setBorder(devicelinkBorder);
        devicecmykCheckBox = new JCheckBox("CMYK");
        devicecmykCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {

				           devicecmykCheckBox_actionPerformed(e);
			}});
        devicergbCheckBox = new JCheckBox("RGB");
        devicergbCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {

				           devicergbCheckBox_actionPerformed(e);
			}});
        photoLbl = new JLabel("Photo");
        graphicsLbl = new JLabel("Graphics & Text");
        cmykphotoList = new JComboBox();
        cmykphotoList.setBackground(Color.white);
        cmykphotoList.setPreferredSize(new Dimension(200,30));
        cmykphotoList.setMinimumSize(new Dimension(200,30));
        // Only the photo lists listen for changes. Each handler copies the photo index into the
        // graphics list beside it while that graphics list is disabled.
        cmykphotoList.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {

				cmykphotoListChanged();
			}});
        cmykgraphicList = new JComboBox();
        cmykgraphicList.setBackground(Color.white);
        cmykgraphicList.setPreferredSize(new Dimension(200,30));
        cmykgraphicList.setMinimumSize(new Dimension(200,30));
        rgbphotoList = new JComboBox();
        rgbphotoList.setBackground(Color.white);
        rgbphotoList.setPreferredSize(new Dimension(200,30));
        rgbphotoList.setMinimumSize(new Dimension(200,30));
        rgbphotoList.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {

				rgbphotoListChanged();
			}});
        rgbgraphicsList  = new JComboBox();
        rgbgraphicsList.setBackground(Color.white);
        rgbgraphicsList.setPreferredSize(new Dimension(200,30));
        rgbgraphicsList.setMinimumSize(new Dimension(200,30));
        // Row 0 holds the column headers; weighty 1.0 with vertical fill lets the header row take
        // any spare height.
        devicelinkPanel.add(photoLbl,                    new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 45, 0, 0), 0, 0));
        devicelinkPanel.add(graphicsLbl,                 new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 45, 0, 0), 0, 0));
        devicelinkPanel.add(devicecmykCheckBox,        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 30, 4, 4), 0, 0));
        devicelinkPanel.add(devicergbCheckBox,         new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 30, 4, 4), 0, 0));
        devicelinkPanel.add(cmykphotoList,               new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 35, 4, 4), 0, 0));
        devicelinkPanel.add(cmykgraphicList,             new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 35, 4, 4), 0, 0));
        devicelinkPanel.add(rgbphotoList,                new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 35, 4, 4), 0, 0));
        devicelinkPanel.add(rgbgraphicsList,             new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 35, 4, 4), 0, 0));
        devicePanel = new JPanel(new GridBagLayout());
        deviceBorder = new TitledBorder("Device Profiles Settings");
        devicePanel.setBorder(deviceBorder);
        devicePanel.setPreferredSize(new Dimension(620,380));
        sourcePanel = new JPanel(new GridBagLayout());
        sourceBorder = new TitledBorder("Source Profiles");
        sourcePanel.setBorder(sourceBorder);
        sourcePanel.setPreferredSize(new Dimension(600,190));
        sourcePanel.setMinimumSize(new Dimension(600,190));
        sourcecmykLbl = new JLabel("CMYK");
        sourcergbLbl = new JLabel("RGB");
        sourcegrayLbl = new JLabel("Gray");
        sourceembedLbl = new JLabel();
        sourcecmykCombox  = new JComboBox();
        sourcecmykCombox.setBackground(Color.white);
        sourcecmykCombox.setPreferredSize(new Dimension(200,30));
        sourcecmykCombox.setMinimumSize(new Dimension(200,30));
        sourcergbCombox  = new JComboBox();
        sourcergbCombox.setBackground(Color.white);
        sourcergbCombox.setPreferredSize(new Dimension(200,30));
        sourcergbCombox.setMinimumSize(new Dimension(200,30));
        sourcegrayCombox  = new JComboBox();
        sourcegrayCombox.setBackground(Color.white);
        sourcegrayCombox.setPreferredSize(new Dimension(200,30));
        sourcegrayCombox.setMinimumSize(new Dimension(200,30));
        sourcecmykCheckBox = new JCheckBox("CMYK");
        sourcecmykCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {

				           sourcecmykCheckBox_actionPerformed(e);
			}});
        sourcergbCheckBox  = new JCheckBox("RGB");
        sourcergbCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {

				           sourcergbCheckBox_actionPerformed(e);
			}});
        sourcegrayascmykCheckbox = new JCheckBox("Color manage gray as CMYK");
        sourcegrayascmykCheckbox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {

				           sourcegrayascmykCheckbox_actionPerformed(e);
			}});
        sourcegrayCheckBox = new JCheckBox("Gray");
        // Both layouts use the same grid: label in column 0, profile combo in column 1,
        // apply-embedded box in column 2, the embedded header in row 0 and gray-as-CMYK in row 4.
        // They differ only in the left insets.
        if( !framework.isJapanese() )
        {
            sourcePanel.add(sourceembedLbl,                       new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 49, 4, 0), 0, 0));
            sourcePanel.add(sourcecmykLbl,                        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, -13, 4, 0), 0, 0));
            sourcePanel.add(sourcergbLbl,                         new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, -13, 4, 0), 0, 0));
            sourcePanel.add(sourcegrayLbl,                        new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, -13, 4, 0), 0, 0));
            sourcePanel.add(sourcecmykCombox,                        new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 50, 4, 0), 0, 0));
            sourcePanel.add(sourcergbCombox,                        new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 50, 4, 0), 0, 0));
            sourcePanel.add(sourcegrayCombox,                        new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 50, 4, 0), 0, 0));
            sourcePanel.add(sourcecmykCheckBox,                    new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 35, 4, 0), 0, 0));
            sourcePanel.add(sourcergbCheckBox,                     new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 35, 4, 0), 0, 0));
            sourcePanel.add(sourcegrayCheckBox,                    new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 35, 4, 0), 0, 0));
            sourcePanel.add(sourcegrayascmykCheckbox,                        new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 45, 4, 0), 0, 0));
        }
        else
        {
            sourcePanel.add(sourceembedLbl,                       new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 49, 4, 0), 0, 0));
            sourcePanel.add(sourcecmykLbl,                        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 4, 0), 0, 0));
            sourcePanel.add(sourcergbLbl,                         new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 4, 0), 0, 0));
            sourcePanel.add(sourcegrayLbl,                        new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 4, 0), 0, 0));
            sourcePanel.add(sourcecmykCombox,                        new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 60, 4, 0), 0, 0));
            sourcePanel.add(sourcergbCombox,                        new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 60, 4, 0), 0, 0));
            sourcePanel.add(sourcegrayCombox,                        new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 60, 4, 0), 0, 0));
            sourcePanel.add(sourcecmykCheckBox,                    new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 35, 4, 0), 0, 0));
            sourcePanel.add(sourcergbCheckBox,                     new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 35, 4, 0), 0, 0));
            sourcePanel.add(sourcegrayCheckBox,                    new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 35, 4, 0), 0, 0));
            sourcePanel.add(sourcegrayascmykCheckbox,                        new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 55, 4, 0), 0, 0));
        }
        destinationPanel = new JPanel(new GridBagLayout());
        destinationBorder = new TitledBorder("Destination Profiles");
        destinationPanel.setBorder(destinationBorder);
        destinationPanel.setPreferredSize(new Dimension(600,150));
        destinationPanel.setMinimumSize(new Dimension(600,150));
        destinationcmykLbl = new JLabel("Output");
        destinationphotoLbl = new JLabel("Photo");
        destinationgraphicLbl = new JLabel("Graphics & Text");
        destinationintentLbl = new JLabel("Render intent");
        destinationblackLbl = new JLabel("Black Reserved");
        destinationcmykphotoList  = new JComboBox();
        destinationcmykphotoList.setBackground(Color.white);
        destinationcmykphotoList.setPreferredSize(new Dimension(200,30));
        destinationcmykphotoList.setMinimumSize(new Dimension(200,30));
        destinationcmykphotoList.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {

				destinationcmykphotoListChanged();
			}});
        destinationcmykgraphicsList  = new JComboBox();
        destinationcmykgraphicsList.setBackground(Color.white);
        destinationcmykgraphicsList.setPreferredSize(new Dimension(200,30));
        destinationcmykgraphicsList.setMinimumSize(new Dimension(200,30));
        destinationintentphotoList  = new JComboBox();
        // Copies the photo intent index into the graphics intent list while that list is disabled.
        destinationintentphotoList.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {

						destinationintentphotoListChanged();
			}});
        // The order of these four items fixes the stored intent: updateData saves
        // getSelectedIndex, so the perceptual entry is 0 and the absolute entry 3. Adding the
        // first item to the empty list also selects it.
        destinationintentphotoList.addItem(framework.getResString("TPL.calib.icc.intent.perceptual"));
        destinationintentphotoList.addItem(framework.getResString("TPL.calib.icc.intent.saturation"));
        destinationintentphotoList.addItem(framework.getResString("TPL.calib.icc.intent.relative"));
        destinationintentphotoList.addItem(framework.getResString("TPL.calib.icc.intent.absolute"));
        destinationintentphotoList.setBackground(Color.white);
        destinationintentphotoList.setPreferredSize(new Dimension(200,30));
        destinationintentphotoList.setMinimumSize(new Dimension(200,30));
        destinationintentgraphicsList  = new JComboBox();
        // Must keep the same item order as the photo intent list, because
        // destinationintentphotoListChanged copies indexes from that list to this one.
        destinationintentgraphicsList.addItem(framework.getResString("TPL.calib.icc.intent.perceptual"));
        destinationintentgraphicsList.addItem(framework.getResString("TPL.calib.icc.intent.saturation"));
        destinationintentgraphicsList.addItem(framework.getResString("TPL.calib.icc.intent.relative"));
        destinationintentgraphicsList.addItem(framework.getResString("TPL.calib.icc.intent.absolute"));
        destinationintentgraphicsList.setPreferredSize(new Dimension(200,30));
        destinationintentgraphicsList.setMinimumSize(new Dimension(200,30));
        destinationintentgraphicsList.setBackground(Color.white);
        // Both boxes get the same resource text, so only their column tells them apart: this one
        // sits in the photo column, the next in the graphics column.
        blackonCheckBox = new JCheckBox("ON:");
        blackoffCheckBox = new JCheckBox("ON:");
        destinationPanel.add(destinationphotoLbl,                     new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 15, 4, 0), 0, 0));
        destinationPanel.add(destinationgraphicLbl,                     new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 45, 4, 0), 0, 0));
        destinationPanel.add(destinationcmykLbl,               new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 35, 4, 0), 0, 0));
        destinationPanel.add(destinationcmykphotoList,               new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 4, 4, 0), 0, 0));
        destinationPanel.add(destinationcmykgraphicsList,               new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 35, 4, 0), 0, 0));
        destinationPanel.add(destinationintentLbl,               new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 35, 4, 0), 0, 0));
        destinationPanel.add(destinationintentphotoList,               new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 4, 4, 0), 0, 0));
        destinationPanel.add(destinationintentgraphicsList,                   new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 35, 4, 0), 0, 0));
        destinationPanel.add(destinationblackLbl,               new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 35, 4, 0), 0, 0));
        destinationPanel.add(blackonCheckBox,                   new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 4, 4,0 ), 0, 0));
        destinationPanel.add(blackoffCheckBox,                   new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 35, 4, 0), 0, 0));
        // Source profiles sit above destination profiles inside the device panel.
        devicePanel.add(sourcePanel,      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        devicePanel.add(destinationPanel,                        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        okBtn = new JButton();
        okBtn.putClientProperty("IsRectButton", Boolean.TRUE); //$NON-NLS-1$
        okBtn.setText("OK");
        okBtn.setMinimumSize(new Dimension(130, 35));
        okBtn.setPreferredSize(new Dimension(130, 35));
        okBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {

				           okBtn_actionPerformed(e);
			}});
        cancelBtn = new JButton();
        cancelBtn.putClientProperty("IsRectButton", Boolean.TRUE); //$NON-NLS-1$
        cancelBtn.setText("Cancel");
        cancelBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {

				           cancelBtn_actionPerformed(e);
			}});
        cancelBtn.setMinimumSize(new Dimension(130, 35));
        cancelBtn.setPreferredSize(new Dimension(130, 35));
        controlPanel = new JPanel(new GridBagLayout());
        // OK and Cancel share one row with OK on the left; showDialog also makes OK the dialog's
        // default button.
        controlPanel.add(okBtn,         new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(4, 180, 4, 4), 0, 0));
        controlPanel.add(cancelBtn,      new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(4, 80, 4, 4), 0, 0));
        rootPanel.add(modePanel,         new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        rootPanel.add(devicelinkPanel,        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        rootPanel.add(devicePanel,         new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        rootPanel.add(controlPanel,         new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        // 650 by 660 is the size pack() gives the dialog, which the centring code in showDialog
        // then works from.
        setPreferredSize(new Dimension(650,660));
        this.setLayout(new BorderLayout());
        this.add(rootPanel, BorderLayout.CENTER);
        // Runs last because it sets the text of every label, box and border created above.
        setLocalization();
    }


    /**
     * Replaces the visible texts with resource strings and sets the button icons. Several widgets
     * share keys: the cmyk, rgb, photo, graphics and on keys each label more than one widget, so
     * changing one of those strings changes them all.
     */
    private void setLocalization()
    {
        okIcon = framework.getResIcon("ok16");
        cancelIcon = framework.getResIcon("cancel16");
        
        okBtn.setIcon(okIcon);
        cancelBtn.setIcon(cancelIcon);
        
        okBtn.setText(framework.getResString("Word.ok"));
        cancelBtn.setText(framework.getResString("Word.cancel"));
        colorprofilesettingBorder.setTitle(framework.getResString("TPL.calib.colorsetup"));
        printmodeLbl.setText(framework.getResString("TPL.calib.printingmode"));
        productionModeCheckBox.setText(framework.getResString("TPL.calib.productuonmode"));
        proofModeCheckBox.setText(framework.getResString("TPL.calib.proofmode"));
        colorintentLbl.setText(framework.getResString("TPL.calib.applycms"));
        cmykCheckBox.setText(framework.getResString("TPL.calib.cmyk"));
        rgbCheckBox.setText(framework.getResString("TPL.calib.rgb"));
        devicelinkBorder.setTitle(framework.getResString("TPL.calib.devicelinkprofile"));
        photoLbl.setText(framework.getResString("TPL.calib.photo"));
        graphicsLbl.setText(framework.getResString("TPL.calib.graphics"));
        devicecmykCheckBox.setText(framework.getResString("TPL.calib.cmyk"));
        devicergbCheckBox.setText(framework.getResString("TPL.calib.rgb"));
        deviceBorder.setTitle(framework.getResString("TPL.calib.deviceprofile"));
        sourceBorder.setTitle(framework.getResString("TPL.calib.sourceprofile"));
        sourcecmykLbl.setText(framework.getResString("TPL.calib.cmyk"));
        sourcergbLbl.setText(framework.getResString("TPL.calib.rgb"));
        sourcegrayLbl.setText(framework.getResString("TPL.calib.gray"));
        sourcecmykCheckBox.setText(framework.getResString("TPL.calib.cmyk"));
        sourcergbCheckBox.setText(framework.getResString("TPL.calib.rgb"));
        sourcegrayCheckBox.setText(framework.getResString("TPL.calib.gray"));
        destinationBorder.setTitle(framework.getResString("TPL.calib.destinationpro"));
        destinationphotoLbl.setText(framework.getResString("TPL.calib.photo"));
        destinationgraphicLbl.setText(framework.getResString("TPL.calib.graphics"));
        destinationcmykLbl.setText(framework.getResString("TPL.calib.output"));
        destinationintentLbl.setText(framework.getResString("TPL.calib.renderintent"));
        destinationblackLbl.setText(framework.getResString("TPL.calib.blackreserved"));
        sourceembedLbl.setText(framework.getResString("TPL.calib.applyembedded"));
        blackonCheckBox.setText(framework.getResString("TPL.calib.on"));
        blackoffCheckBox.setText(framework.getResString("TPL.calib.on"));
        sourcegrayascmykCheckbox.setText(framework.getResString("TPL.calib.grayascmyk"));
    }
	

    /**
     * Creates the dialog on the first call only, sizes it with pack(), centres it over the
     * framework window and fixes its size. Later calls reuse that dialog without resizing or
     * moving it. Each call sets OK as the default button, shows the dialog and returns
     * nRetruncolorFlag as it stands when show() returns.
     */
    public int showDialog(Component comp)
    {
    	nRetruncolorFlag = 1;
        if (parent == null)
        {
            // With the Aqua look the dialog comes from JOptionPane.createDialog, which is modal;
            // otherwise DialogPane builds it.
            if (framework.isMacOSX_Aqua())
            {
                JOptionPane optionPane = new JOptionPane();
                parent = optionPane.createDialog(comp, title);
            }
            else
            {
                parent = DialogPane.createDialog(comp, title, true);
            }

            // This panel becomes the content pane, so pack() sizes the dialog from the panel's
            // preferred 650 by 660.
            parent.setContentPane(this);
            parent.pack();
            Dimension dSizeParent = framework.getSize();
            Dimension dSize = parent.getSize();
            Point point = new Point();
            // Centres over the framework's screen position. Example: a 1024x768 frame at (0, 0)
            // and a 650x660 dialog give x = 187 and y = |54 - 13| = 41. Math.abs flips a negative
            // offset rather than clamping it: a frame 600 wide gives (600 - 650) / 2 = -25, used
            // as 25.
            point.x = framework.getX() + Math.abs((dSizeParent.width - dSize.width) / 2);
            point.y = framework.getY() + Math.abs((dSizeParent.height - dSize.height) / 2 - 13);
            parent.setLocation(point);
            parent.setResizable(false);

            // Closing through the window control sets the same flag as Cancel and writes nothing
            // back to the parameter.
            parent.addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                	nRetruncolorFlag = 1;
                }
            });
        }
        // Set on every call, so pressing Enter triggers okBtn and runs the write-back.
        parent.getRootPane().setDefaultButton(okBtn);
        parent.show();
        return nRetruncolorFlag;
    }
    
    /**
     * Closes without calling updateData(true), so the CalibrationParameter keeps the values it had
     * before the dialog opened.
     */
    private void cancelBtn_actionPerformed(ActionEvent e)
    {
    	nRetruncolorFlag = 1;
        dispose();
    }

    /**
     * Disposes the dialog but keeps the reference, so the next showDialog displays the same dialog
     * again instead of building a new one.
     */
    public void dispose()
    {
        if (parent != null)
        {
            parent.dispose();
        }
    }
    
    
	 /**
	  * Swaps the parameter holder only; the widgets still show the old values until
	  * updateData(false) is called again.
	  */
	 public void setTemplateParam(TemplateParam templateParam)
	    {
	        this.templateParam = templateParam;
	    }

	    
	    /**
	     * With true, copies every widget, enabled or not, into the CalibrationParameter. With
	     * false, refills the profile lists, loads the stored values and sets enable states in one
	     * of four branches: production or proof mode, each with or without isabortrgbjob. Call the
	     * read path before showing the dialog and the write path only after it, since the write
	     * path stores whatever the widgets hold.
	     */
	    public boolean updateData(boolean isUpdated)
	    {
	    	String savertmp;
	    	// Cleared first so the index-copying listeners stay quiet while the read path empties
	    	// the lists, adds items and selects the stored names.
	    	isRet = false;
	        CalibrationParameter calibrationtemp = templateParam.getCalibrationParameter();
	    	if(isUpdated)
	        {
	            // Production is stored as 0 and proof as 1. If neither radio is selected, the
	            // stored mode is left unchanged.
	            if(productionModeCheckBox.isSelected() && !proofModeCheckBox.isSelected())
	            {
	            	calibrationtemp.setPrintingMode(0);
	            }
	            else if(!productionModeCheckBox.isSelected() && proofModeCheckBox.isSelected())
	            {
	            	calibrationtemp.setPrintingMode(1);
	            }
	            // Boxes are saved as they stand, enabled or not. In proof mode the forced-on,
	            // disabled device link CMYK box is therefore saved as on.
	            boolean temp = cmykCheckBox.isSelected();
	            calibrationtemp.setColorIntentforCMYKObject(temp);
	            temp = rgbCheckBox.isSelected();
	            calibrationtemp.setColorIntentForGRBObject(temp);
	            temp= devicecmykCheckBox.isSelected();
	            calibrationtemp.setisEnableDeviceLinkForCMYK(temp);
	            temp = devicergbCheckBox.isSelected();
	            calibrationtemp.setisEnableDeviceLinkForRGB(temp);
	            // An empty list saves "", or keeps the stored name when the server could not list
	            // the names; otherwise the selected name is saved. The same rule is used for every
	            // profile list below.
	            if(cmykphotoList.getItemCount() > 0)
	            {
	                savertmp = (String)cmykphotoList.getSelectedItem();
	                calibrationtemp.setCMYKPhotoDeviceLinkProfile(savertmp);
	            }
	            else if (isCurveNameRead)
	            {
	            	calibrationtemp.setCMYKPhotoDeviceLinkProfile("");
	            }
	            if(cmykgraphicList.getItemCount() > 0)
	            {
	            	savertmp = (String)cmykgraphicList.getSelectedItem();
	            	calibrationtemp.setCMYKGraphTxtDeviceLinkProfile(savertmp);
	            }
	            else if (isCurveNameRead)
	            {
	            	calibrationtemp.setCMYKGraphTxtDeviceLinkProfile("");
	            }
	            if(rgbphotoList.getItemCount() > 0)
	            {
	            	savertmp = (String)rgbphotoList.getSelectedItem();
	            	calibrationtemp.setRGBPhotoDLProfile(savertmp);
	            }
	            else if (isCurveNameRead)
	            {
	            	calibrationtemp.setRGBPhotoDLProfile("");
	            }
	            if(rgbgraphicsList.getItemCount() > 0)
	            {
	            	savertmp = (String)rgbgraphicsList.getSelectedItem();
	            	calibrationtemp.setRGBGraphTxtDLProfile(savertmp);
	            }
	            else if (isCurveNameRead)
	            {
	            	calibrationtemp.setRGBGraphTxtDLProfile("");
	            }
	            if(sourcecmykCombox.getItemCount() > 0)
	            {
	            	savertmp = (String)sourcecmykCombox.getSelectedItem();
	            	calibrationtemp.setCMYKSourceProfile(savertmp);
	            }
	            else if (isCurveNameRead)
	            {
	            	calibrationtemp.setCMYKSourceProfile("");
	            }
	            if(sourcergbCombox.getItemCount() > 0)
	            {
	            	calibrationtemp.setRGBSourceProfile((String)sourcergbCombox.getSelectedItem());
	            }
	            else if (isCurveNameRead)
	            {
	            	calibrationtemp.setRGBSourceProfile("");
	            }
	            if(sourcegrayCombox.getItemCount() > 0)
	            {
	            	calibrationtemp.setGraySourceProfile((String)sourcegrayCombox.getSelectedItem());
	            }
	            else if (isCurveNameRead)
	            {
	            	calibrationtemp.setGraySourceProfile("");
	            }
	            temp = sourcecmykCheckBox.isSelected();
	            calibrationtemp.setApplyCMYKEmbeddedProfile(temp);
	            temp = sourcergbCheckBox.isSelected();
	            calibrationtemp.setApplyRGBKEmbeddedProfile(temp);
	            temp = sourcegrayCheckBox.isSelected();
	            calibrationtemp.setApplyGrayEmbeddedProfile(temp);
	            if(destinationcmykphotoList.getItemCount() > 0)
	            {
	            	calibrationtemp.setCMYKPhotoDestinationProfile((String)destinationcmykphotoList.getSelectedItem());
	            }
	            else if (isCurveNameRead)
	            {
	            	calibrationtemp.setCMYKPhotoDestinationProfile("");
	            }
	            if(destinationcmykgraphicsList.getItemCount() > 0)
	            {
	            	calibrationtemp.setCMYKGraphTxtDestinationProfile((String)destinationcmykgraphicsList.getSelectedItem());
	            }
	            else if (isCurveNameRead)
	            {
	            	calibrationtemp.setCMYKGraphTxtDestinationProfile("");
	            }
	            // Intents are saved as indexes in the item order set in jbInit. A stored -1,
	            // loaded by the read path, clears the selection and is saved back as -1.
	            int temp5 = destinationintentphotoList.getSelectedIndex();
	            calibrationtemp.setPhotoIntent(temp5);
	            calibrationtemp.setGraphTxtIntent(destinationintentgraphicsList.getSelectedIndex());
	            // The photo-column box is saved as the photo flag and the graphics-column box as
	            // the graphics-and-text flag; their texts are the same.
	            temp = blackonCheckBox.isSelected();
	            calibrationtemp.setPhotoBlackReserved(temp);
	            temp = blackoffCheckBox.isSelected();
	            calibrationtemp.setGraphTxtBlackReserved(temp);
	            temp = sourcegrayascmykCheckbox.isSelected();
	            calibrationtemp.setisGrayAsCMYK(temp);
	            isRet = true;
	            
	        }
	        else
	        {
	        		// Lists are filled first so the setSelectedItem calls below can find the
	        		// stored names. A name missing from a list leaves it on the first item that
	        		// addItem selected: lists [A, B] with stored C show A, and a later save stores
	        		// A.
	        		fillCalibrationList();
	        		// Gray-as-CMYK is applied before the mode branches and again in the
	        		// abort-and-proof branch; the embedded-gray box is enabled first and disabled
	        		// again only when gray is handled as CMYK.
	        		boolean grayascmyk = calibrationtemp.isGrayAsCMYK();
		            sourcegrayCheckBox.setEnabled(true);
		            if(grayascmyk)
		            {
		            	sourcegrayascmykCheckbox.setSelected(true);
		            	sourcegrayCombox.setEnabled(false);
		            	sourcegrayCheckBox.setEnabled(false);
		            	sourcegrayCheckBox.setSelected(false);
		            }
		            else
		            {
		            	sourcegrayascmykCheckbox.setSelected(false);
		            	sourcegrayCombox.setEnabled(true);
		            	sourcegrayCheckBox.setEnabled(true);
		            }
		            // Profiles are selected by name and intents by index. Item events fired here
		            // copy nothing, because isRet is still false.
		            String rgbtemp = calibrationtemp.getCMYKPhotoDeviceLinkProfile();
		            cmykphotoList.setSelectedItem(rgbtemp);
		            String rgbtemp1 = calibrationtemp.getCMYKGraphTxtDeviceLinkProfile();
		            cmykgraphicList.setSelectedItem(rgbtemp1);
		            String rgbtemp2 = calibrationtemp.getRGBPhotoDLProfile();
		            rgbphotoList.setSelectedItem(rgbtemp2);
		            String rgbtemp3 = calibrationtemp.getRGBGraphTxtDLProfile();
		            rgbgraphicsList.setSelectedItem(rgbtemp3);
		            String rgbtemp4 = calibrationtemp.getCMYKSourceProfile();
		            sourcecmykCombox.setSelectedItem(rgbtemp4);
		            sourcergbCombox.setSelectedItem(calibrationtemp.getRGBSourceProfile());
		            sourcegrayCombox.setSelectedItem(calibrationtemp.getGraySourceProfile());
		            String tt = calibrationtemp.getCMYKPhotoDestinationProfile();
		            destinationcmykphotoList.setSelectedItem(tt);
		            destinationcmykgraphicsList.setSelectedItem(calibrationtemp.getCMYKGraphTxtDestinationProfile());
		            // Stored intents must lie between -1 and 3. Any other value makes
		            // setSelectedIndex throw IllegalArgumentException, which leaves updateData
		            // before any enable state is set.
		            destinationintentphotoList.setSelectedIndex(calibrationtemp.getPhotoIntent());
		            destinationintentgraphicsList.setSelectedIndex(calibrationtemp.getGraphTxtIntent());
		            // RGB jobs are not aborted, so the RGB controls stay usable and the four RGB
		            // check boxes keep their stored values.
		            if(!calibrationtemp.isabortrgbjob())
		            {
		            	isRet = false;
		            	// Selecting the production radio fires
		            	// productionModeCheckBox_actionPerformed, which clears the CMYK object and
		            	// embedded CMYK boxes; the boxes are therefore loaded from the parameter
		            	// after the radio is set.
		            	if(calibrationtemp.getPrintingMode() == 0)
		                {
		                	productionModeCheckBox.setSelected(true);
		                	proofModeCheckBox.setSelected(false);
		                	cmykCheckBox.setEnabled(true);
		                	cmykCheckBox.setSelected(calibrationtemp.isColorIntentforCMYKObject());
		                	rgbCheckBox.setEnabled(true);
		                	rgbCheckBox.setSelected(calibrationtemp.isColorIntentForGRBObject());
		                	devicecmykCheckBox.setEnabled(true);
		                	devicecmykCheckBox.setSelected(calibrationtemp.isEnableDeviceLinkForCMYK());
		                	devicergbCheckBox.setEnabled(true);
		                	boolean te = calibrationtemp.isEnableDeviceLinkForRGB();
		                	devicergbCheckBox.setSelected(te);
		                	sourcecmykCheckBox.setEnabled(true);
		                	sourcecmykCheckBox.setSelected(calibrationtemp.isApplyCMYKEmbeddedProfile());
		                	sourcergbCheckBox.setEnabled(true);
		                	sourcergbCheckBox.setSelected(calibrationtemp.isApplyRGBKEmbeddedProfile());
		                	sourcegrayCheckBox.setSelected(calibrationtemp.isApplyGrayEmbeddedProfile());
		                	blackonCheckBox.setEnabled(true);
		                	blackonCheckBox.setSelected(calibrationtemp.isPhotoBlackReserved());
		                	blackoffCheckBox.setEnabled(true);
		                	blackoffCheckBox.setSelected(calibrationtemp.isGraphTxtBlackReserved());
		                	// The two device link tests below set the photo lists and source
		                	// combos. The photo destination states they set are replaced by the
		                	// combined test further down.
		                	if(calibrationtemp.isEnableDeviceLinkForRGB())
		                	{
		                		rgbphotoList.setEnabled(true);
		                		sourcergbCombox.setEnabled(false);
		                		destinationcmykphotoList.setEnabled(false);
		                		destinationintentphotoList.setEnabled(false);
		                		blackonCheckBox.setEnabled(false);
		                	}
		                	else
		                	{
		                		rgbphotoList.setEnabled(false);
		                		rgbgraphicsList.setEnabled(false);
		                		sourcergbCombox.setEnabled(true);
		                	}
		                	if(calibrationtemp.isEnableDeviceLinkForCMYK())
		                	{
		                		cmykphotoList.setEnabled(true);
		                		sourcecmykCombox.setEnabled(false);
		                		destinationcmykphotoList.setEnabled(false);
		                		destinationintentphotoList.setEnabled(false);
		                		blackonCheckBox.setEnabled(false);
		                	}
		                	else
		                	{
		                		cmykphotoList.setEnabled(false);
		                		cmykgraphicList.setEnabled(false);
		                		sourcecmykCombox.setEnabled(true);
		                	}
		                	// A graphics device link list is usable only when both its object type
		                	// and its device link are on; otherwise the graphics list follows the
		                	// photo list through the index-copying handlers.
		                	if(cmykCheckBox.isSelected() && devicecmykCheckBox.isSelected())
		                	{
		                		cmykgraphicList.setEnabled(true);
		                	}
		                	else
		                		cmykgraphicList.setEnabled(false);
		                	
		                	if(rgbCheckBox.isSelected() && devicergbCheckBox.isSelected())
		                	{
		                		rgbgraphicsList.setEnabled(true);
		                	}
		                	else
		                		rgbgraphicsList.setEnabled(false);
		                	// Decides the final photo destination state: off only when both device
		                	// links are on and neither embedded box is. Example: device CMYK and
		                	// RGB on with both embedded boxes off gives disabled; ticking embedded
		                	// RGB enables it.
		                	if(devicecmykCheckBox.isSelected() && devicergbCheckBox.isSelected() && !sourcecmykCheckBox.isSelected() && !sourcergbCheckBox.isSelected())
		                	{
		                		destinationcmykphotoList.setEnabled(false);
		                		destinationintentphotoList.setEnabled(false);
		                		blackonCheckBox.setEnabled(false);
		                	}
		                	else
		                	{
		                		destinationcmykphotoList.setEnabled(true);
		                		destinationintentphotoList.setEnabled(true);
		                		blackonCheckBox.setEnabled(true);
		                	}
		                	// The graphics destination is usable when an object type is applied
		                	// either without its device link or with its embedded profile.
		                	// Example: CMYK on, device CMYK on, embedded CMYK off and RGB off
		                	// gives disabled; turning device CMYK off enables it.
		                	if((cmykCheckBox.isSelected() && (!devicecmykCheckBox.isSelected() || sourcecmykCheckBox.isSelected())) ||(rgbCheckBox.isSelected() && (!devicergbCheckBox.isSelected() || sourcergbCheckBox.isSelected())))
		                	{
		                		destinationcmykgraphicsList.setEnabled(true);
		                		destinationintentgraphicsList.setEnabled(true);
		                		blackoffCheckBox.setEnabled(true);
		                	}
		                	else
		                	{
		                		destinationcmykgraphicsList.setEnabled(false);
		                		destinationintentgraphicsList.setEnabled(false);
		                		blackoffCheckBox.setEnabled(false);
		                	}
		                      
		                }
		                else
		                {
		                	// Proof mode without an RGB abort: CMYK objects are forced off and the
		                	// CMYK device link is forced on, both disabled. Selecting the proof
		                	// radio fires proofModeCheckBox_actionPerformed first, which sets many
		                	// of the same states.
		                	productionModeCheckBox.setSelected(false);
		                	proofModeCheckBox.setSelected(true);
		                	cmykCheckBox.setSelected(false);
		                	cmykCheckBox.setEnabled(false);
		                	cmykgraphicList.setEnabled(false);
		                	rgbCheckBox.setEnabled(true);
		                	rgbCheckBox.setSelected(calibrationtemp.isColorIntentForGRBObject());
		                	devicecmykCheckBox.setEnabled(false);
		                	devicecmykCheckBox.setSelected(true);
		                	sourcecmykCombox.setEnabled(false);
		                	devicergbCheckBox.setEnabled(true);
		                	boolean te = calibrationtemp.isEnableDeviceLinkForRGB();
		                	devicergbCheckBox.setSelected(te);

		                	// The RGB-side boxes, embedded gray and black reserved keep their
		                	// stored values. Embedded CMYK is cleared further down and the CMYK
		                	// source combo stays disabled.
		                	sourcergbCheckBox.setSelected(calibrationtemp.isApplyRGBKEmbeddedProfile());
		                	sourcegrayCheckBox.setSelected(calibrationtemp.isApplyGrayEmbeddedProfile());
		                	blackonCheckBox.setSelected(calibrationtemp.isPhotoBlackReserved());
		                	blackoffCheckBox.setSelected(calibrationtemp.isGraphTxtBlackReserved());
		                	// Device link RGB switches between the RGB photo device link list and
		                	// the RGB source combo.
		                	if(devicergbCheckBox.isSelected())
		                	{
		                		rgbphotoList.setEnabled(true);
		                		sourcergbCombox.setEnabled(false);
		                	}
		                	else
		                	{
		                		rgbphotoList.setEnabled(false);
		                		sourcergbCombox.setEnabled(true);
		                	}
		                	if(devicergbCheckBox.isSelected() && rgbCheckBox.isSelected())
		                	{
		                		rgbgraphicsList.setEnabled(true);
		                	}
		                	else
		                		rgbgraphicsList.setEnabled(false);
		                	// The CMYK photo device link list stays usable because the CMYK device
		                	// link is forced on in proof mode.
		                	cmykphotoList.setEnabled(true);

		                	sourcecmykCheckBox.setSelected(false);
		                	sourcecmykCheckBox.setEnabled(false);
		                	sourcergbCheckBox.setEnabled(true);
		                	// With device CMYK forced on and embedded CMYK cleared, this reduces
		                	// to: device RGB on and embedded RGB off disables the photo
		                	// destination.
		                	if(devicecmykCheckBox.isSelected() && devicergbCheckBox.isSelected() && !sourcecmykCheckBox.isSelected() && !sourcergbCheckBox.isSelected())
		                	{
		                		destinationcmykphotoList.setEnabled(false);
		                		destinationintentphotoList.setEnabled(false);
		                		blackonCheckBox.setEnabled(false);
		                	}
		                	else
		                	{
		                		destinationcmykphotoList.setEnabled(true);
		                		destinationintentphotoList.setEnabled(true);
		                		blackonCheckBox.setEnabled(true);
		                	}
		                	// CMYK objects were cleared, so only the RGB half can enable the
		                	// graphics destination: RGB on, and either no RGB device link or
		                	// embedded RGB on.
		                	if((cmykCheckBox.isSelected() && (!devicecmykCheckBox.isSelected() || sourcecmykCheckBox.isSelected())) ||(rgbCheckBox.isSelected() && (!devicergbCheckBox.isSelected() || sourcergbCheckBox.isSelected())))
		                	{
		                		destinationcmykgraphicsList.setEnabled(true);
		                		destinationintentgraphicsList.setEnabled(true);
		                		blackoffCheckBox.setEnabled(true);
		                	}
		                	else
		                	{
		                		destinationcmykgraphicsList.setEnabled(false);
		                		destinationintentgraphicsList.setEnabled(false);
		                		blackoffCheckBox.setEnabled(false);
		                	}
		              }
		              isRet = true;
		          }
		          else
		          {
		                  // RGB jobs are aborted: every RGB box is cleared and disabled and the
		                  // RGB lists and combo are turned off, in both modes.
		                  rgbCheckBox.setSelected(false);
		                  rgbCheckBox.setEnabled(false);
		                  devicergbCheckBox.setSelected(false);
		                  devicergbCheckBox.setEnabled(false);
		                  sourcergbCheckBox.setSelected(false);
		                  sourcergbCheckBox.setEnabled(false);
		                  rgbphotoList.setEnabled(false);
		                  rgbgraphicsList.setEnabled(false);
		                  sourcergbCombox.setEnabled(false);
		                  // Production with an RGB abort: all dependent controls start disabled,
		                  // the CMYK and gray boxes are loaded, and the chain below enables
		                  // controls from the combination of the three CMYK boxes.
		                  if(calibrationtemp.getPrintingMode() == 0)
		                  {
		                      productionModeCheckBox.setSelected(true);
		                      proofModeCheckBox.setSelected(false);
		                      cmykCheckBox.setEnabled(true);
		                      devicecmykCheckBox.setEnabled(true);
		                      sourcecmykCheckBox.setEnabled(true);
		                      cmykphotoList.setEnabled(false);
		                	  cmykgraphicList.setEnabled(false);
		                	  sourcecmykCombox.setEnabled(false);
		                	  sourcergbCombox.setEnabled(false);
		                	  destinationcmykphotoList.setEnabled(false);
		                      destinationintentphotoList.setEnabled(false);
		                      blackonCheckBox.setEnabled(false);
		                      destinationcmykgraphicsList.setEnabled(false);
		                      destinationintentgraphicsList.setEnabled(false);
		                      blackoffCheckBox.setEnabled(false);
		                      cmykCheckBox.setSelected(calibrationtemp.isColorIntentforCMYKObject());
		                      devicecmykCheckBox.setSelected(calibrationtemp.isEnableDeviceLinkForCMYK());
		                      sourcecmykCheckBox.setSelected(calibrationtemp.isApplyCMYKEmbeddedProfile());
		                      sourcegrayCheckBox.setSelected(calibrationtemp.isApplyGrayEmbeddedProfile());
		                      // Neither CMYK objects nor the CMYK device link: the CMYK source
		                      // combo and the photo destination are usable, the graphics
		                      // destination is not. The embedded CMYK box does not change this
		                      // case.
		                      if(!cmykCheckBox.isSelected() && !devicecmykCheckBox.isSelected())
		                      {
		                    	  cmykphotoList.setEnabled(false);
		                    	  cmykgraphicList.setEnabled(false);
		                    	  sourcecmykCombox.setEnabled(true);
		                    	  sourcergbCombox.setEnabled(false);
		                    	  destinationcmykphotoList.setEnabled(true);
		                          destinationintentphotoList.setEnabled(true);
		                          blackonCheckBox.setEnabled(true);
		                          destinationcmykgraphicsList.setEnabled(false);
		                          destinationintentgraphicsList.setEnabled(false);
		                          blackoffCheckBox.setEnabled(false);
		                      }
		                      else if(!cmykCheckBox.isSelected() && devicecmykCheckBox.isSelected() && !sourcecmykCheckBox.isSelected())
		                      {
		                    	  // Device link only: the CMYK photo device link list is the one
		                    	  // usable list.
		                    	  cmykphotoList.setEnabled(true);
		                    	  cmykgraphicList.setEnabled(false);
		                		  sourcecmykCombox.setEnabled(false);
		                		  sourcergbCombox.setEnabled(false);
		                		  destinationcmykphotoList.setEnabled(false);
		                          destinationintentphotoList.setEnabled(false);
		                          blackonCheckBox.setEnabled(false);
		                          destinationcmykgraphicsList.setEnabled(false);
		                          destinationintentgraphicsList.setEnabled(false);
		                          blackoffCheckBox.setEnabled(false);
		                      }
		                      else if(!cmykCheckBox.isSelected() && devicecmykCheckBox.isSelected() && sourcecmykCheckBox.isSelected())
		                      {
		                    	  // Device link with embedded CMYK: the photo destination comes
		                    	  // back next to the CMYK photo device link list.
		                    	  cmykphotoList.setEnabled(true);
		                    	  cmykgraphicList.setEnabled(false);
		                		  sourcecmykCombox.setEnabled(false);
		                		  sourcergbCombox.setEnabled(false);
		                		  destinationcmykphotoList.setEnabled(true);
		                          destinationintentphotoList.setEnabled(true);
		                          blackonCheckBox.setEnabled(true);
		                          destinationcmykgraphicsList.setEnabled(false);
		                          destinationintentgraphicsList.setEnabled(false);
		                          blackoffCheckBox.setEnabled(false);
		                      }
		                      else if(cmykCheckBox.isSelected() && !devicecmykCheckBox.isSelected())
		                      {
		                    	  // CMYK objects without a device link: the source combo and both
		                    	  // destination columns are usable.
		                    	  cmykphotoList.setEnabled(false);
		                    	  cmykgraphicList.setEnabled(false);
		                		  sourcecmykCombox.setEnabled(true);
		                		  sourcergbCombox.setEnabled(false);
		                		  destinationcmykphotoList.setEnabled(true);
		                          destinationintentphotoList.setEnabled(true);
		                          blackonCheckBox.setEnabled(true);
		                          destinationcmykgraphicsList.setEnabled(true);
		                          destinationintentgraphicsList.setEnabled(true);
		                          blackoffCheckBox.setEnabled(true);
		                      }
		                      else if(cmykCheckBox.isSelected() && devicecmykCheckBox.isSelected() && !sourcecmykCheckBox.isSelected())
		                      {
		                    	  // CMYK objects with a device link and no embedded profile: both
		                    	  // device link lists are usable and no destination control is.
		                    	  cmykphotoList.setEnabled(true);
		                    	  cmykgraphicList.setEnabled(true);
		                		  sourcecmykCombox.setEnabled(false);
		                		  sourcergbCombox.setEnabled(false);
		                		  destinationcmykphotoList.setEnabled(false);
		                          destinationintentphotoList.setEnabled(false);
		                          blackonCheckBox.setEnabled(false);
		                          destinationcmykgraphicsList.setEnabled(false);
		                          destinationintentgraphicsList.setEnabled(false);
		                          blackoffCheckBox.setEnabled(false);
		                      }
		                      else if(cmykCheckBox.isSelected() && devicecmykCheckBox.isSelected() && sourcecmykCheckBox.isSelected())
		                      {
		                    	  // All three on: both device link lists and both destination
		                    	  // columns are usable.
		                    	  cmykphotoList.setEnabled(true);
		                    	  cmykgraphicList.setEnabled(true);
		                		  sourcecmykCombox.setEnabled(false);
		                		  sourcergbCombox.setEnabled(false);
		                		  destinationcmykphotoList.setEnabled(true);
		                          destinationintentphotoList.setEnabled(true);
		                          blackonCheckBox.setEnabled(true);
		                          destinationcmykgraphicsList.setEnabled(true);
		                          destinationintentgraphicsList.setEnabled(true);
		                          blackoffCheckBox.setEnabled(true);
		                      }
		                         
		                      // RGB was cleared above, so this reduces to CMYK on with either no
		                      // device link or embedded CMYK on, which gives the same graphics
		                      // destination state as the case chain.
		                      if((cmykCheckBox.isSelected() && (!devicecmykCheckBox.isSelected() || sourcecmykCheckBox.isSelected())) ||(rgbCheckBox.isSelected() && (!devicergbCheckBox.isSelected() || sourcergbCheckBox.isSelected())))
		                      {
		                     		destinationcmykgraphicsList.setEnabled(true);
		                    		destinationintentgraphicsList.setEnabled(true);
		                    		blackoffCheckBox.setEnabled(true);
		                      }
		                      else
		                      {
		                     		destinationcmykgraphicsList.setEnabled(false);
		                    		destinationintentgraphicsList.setEnabled(false);
		                    		blackoffCheckBox.setEnabled(false);
		                      }
		                      isRet = true;
		                      // Black-reserved values are loaded after the enable states; loading
		                      // a selection does not change whether a box is enabled.
		                      blackonCheckBox.setSelected(calibrationtemp.isPhotoBlackReserved());
		                      blackoffCheckBox.setSelected(calibrationtemp.isGraphTxtBlackReserved());    
		                   }
		                   else
		                   {
		                       // Proof with an RGB abort: both object types off and only the CMYK
		                       // device link on. The CMYK photo device link list and the gray
		                       // controls are the only lists left usable.
		                       productionModeCheckBox.setSelected(false);
		                       proofModeCheckBox.setSelected(true);
		                       cmykCheckBox.setSelected(false);
		                       cmykCheckBox.setEnabled(false);
		                       rgbCheckBox.setSelected(false);
		                       rgbCheckBox.setEnabled(false);
		                       devicecmykCheckBox.setEnabled(false);
		                       devicecmykCheckBox.setSelected(true);
		                       devicergbCheckBox.setEnabled(false);
		                       devicergbCheckBox.setSelected(false);
		                       sourcecmykCheckBox.setSelected(false);
		                       sourcecmykCheckBox.setEnabled(false);
		                       sourcergbCheckBox.setSelected(false);
		                       cmykphotoList.setEnabled(true);
		                       cmykgraphicList.setEditable(false);
		                       rgbphotoList.setEnabled(false);
		                       rgbgraphicsList.setEnabled(false);
		                       sourcecmykCombox.setEnabled(false);
		                       sourcergbCombox.setEnabled(false);
		                       // Gray-as-CMYK comes from the parameter; when it is on, the gray
		                       // combo and embedded-gray box are disabled.
		                       boolean grayascmyk1 = calibrationtemp.isGrayAsCMYK();
		                       sourcegrayCheckBox.setEnabled(true);
		                       if(grayascmyk1)
		                       {
		                           sourcegrayascmykCheckbox.setSelected(true);
		                           sourcegrayCombox.setEnabled(false);
		                           sourcegrayCheckBox.setEnabled(false);
		                           sourcegrayCheckBox.setSelected(false);
		                       }
		                       else
		                       {
		                           sourcegrayascmykCheckbox.setSelected(false);
		                           sourcegrayCombox.setEnabled(true);
		                           sourcegrayCheckBox.setEnabled(true);
		                       }
		                       sourcecmykCheckBox.setSelected(false);
		                       sourcecmykCheckBox.setEnabled(false);
		                       sourcergbCheckBox.setSelected(false);
		                       sourcergbCheckBox.setEnabled(false);
		                       sourcegrayCheckBox.setSelected(false);
		                       destinationcmykphotoList.setEnabled(false);
		                       destinationcmykgraphicsList.setEnabled(false);
		                       destinationintentphotoList.setEnabled(false);
		                       destinationintentgraphicsList.setEnabled(false);
		                       blackonCheckBox.setSelected(calibrationtemp.isPhotoBlackReserved());
		                       blackoffCheckBox.setSelected(calibrationtemp.isGraphTxtBlackReserved());
		                       // Loaded after the clears above, so embedded gray shows the stored
		                       // value.
		                       sourcegrayCheckBox.setSelected(calibrationtemp.isApplyGrayEmbeddedProfile());

		                       // CMYK objects were cleared above, so the CMYK graphics device link
		                       // list ends up disabled.
		                       if(cmykCheckBox.isSelected() && devicecmykCheckBox.isSelected())
		                       {
		                     		cmykgraphicList.setEnabled(true);
		                       }
		                       else
		                     		cmykgraphicList.setEnabled(false);
		                       blackoffCheckBox.setSelected(false);
		                       blackoffCheckBox.setEnabled(false);
		                       // Device CMYK was forced on above, so this test is false and the
		                       // photo destination stays disabled.
		                       if(!devicecmykCheckBox.isSelected() && sourcecmykCheckBox.isSelected())
		                       {
		                		   destinationcmykphotoList.setEnabled(true);
		                		   destinationintentphotoList.setEnabled(true);
		                		   blackonCheckBox.setEnabled(true);
		                       }
		                       else
		                       {
		                		   destinationcmykphotoList.setEnabled(false);
		                		   destinationintentphotoList.setEnabled(false);
		                		   blackonCheckBox.setEnabled(false);
		                       }
		              
		                       // Both object types were cleared above, so this test is false and
		                       // the graphics destination stays disabled.
		                       if((cmykCheckBox.isSelected() && (!devicecmykCheckBox.isSelected() || sourcecmykCheckBox.isSelected())) ||(rgbCheckBox.isSelected() && (!devicergbCheckBox.isSelected() || sourcergbCheckBox.isSelected())))
		                       {
		                    		destinationcmykgraphicsList.setEnabled(true);
		                    		destinationintentgraphicsList.setEnabled(true);
		                    		blackoffCheckBox.setEnabled(true);
		                       }
		                       else
		                       {
		                    		destinationcmykgraphicsList.setEnabled(false);
		                    		destinationintentgraphicsList.setEnabled(false);
		                    		blackoffCheckBox.setEnabled(false);
		                       }
		                      
		                        isRet = true;
		                  }
		          }
	        }
			// The write path always returns true. The read path also returns true once the widget
			// state has been rebuilt, which activates the mirroring listeners.
			return isRet;
	    }
	    /**
	     * Reads six INI sections into the lists. Each section has a Number count and entries
	     * Number0 to Number(count - 1); the device link and destination sections fill their photo
	     * and graphics lists with the same names. Example: Number=3, Number0=A, an empty Number1
	     * and Number2=C give [A, C], because empty names are skipped.
	     */
	    private void fillCalibrationList()
	    {
	    	String strDescription = getCalibrationCurveName();
	    	isCurveNameRead = strDescription != null;
            // A null reply is read as empty text. Every profile list then ends up empty, and
            // updateData(true) keeps the stored profiles.
            INIFileAccessor iniFile = new INIFileAccessor(new StringReader(strDescription == null ? "" : strDescription));
            // Each list is emptied before refilling, so repeated calls do not duplicate names;
            // emptying also clears the selection, so the first name added becomes selected.
            cmykphotoList.removeAllItems();
            cmykgraphicList.removeAllItems();
            // A missing count reads as 0 and leaves both lists empty. A count that is not an
            // integer throws NumberFormatException, which leaves updateData before any value is
            // loaded.
            int nNumber = Integer.parseInt(iniFile.get("CMYKDeviceLink", "Number", "0"));        
            for (int i = 0; i < nNumber; i++)
            {
                String strNumber = "Number";
                strNumber = strNumber + String.valueOf(i);
                String strName = iniFile.get("CMYKDeviceLink", strNumber, "");
                // Entries missing below the count read as empty and are skipped, so a list index
                // need not equal the entry number.
                if (strName.length() > 0)
                {
                	cmykphotoList.addItem(strName);
                	cmykgraphicList.addItem(strName);
                }
            }
            
            // Same pattern for the RGB device link pair.
            rgbphotoList.removeAllItems();
            rgbgraphicsList.removeAllItems();       
            nNumber = Integer.parseInt(iniFile.get("RGBDeviceLink", "Number", "0"));        
            for (int i = 0; i < nNumber; i++)
            {
                String strNumber = "Number";
                strNumber = strNumber + String.valueOf(i);
                String strName = iniFile.get("RGBDeviceLink", strNumber, "");
                if (strName.length() > 0)
                {
                	rgbphotoList.addItem(strName);
                	rgbgraphicsList.addItem(strName);
                }
            }
            
            // CMYK source profiles fill a single list.
            sourcecmykCombox.removeAllItems();      
            nNumber = Integer.parseInt(iniFile.get("CMYKSourceProfile", "Number", "0"));        
            for (int i = 0; i < nNumber; i++)
            {
                String strNumber = "Number";
                strNumber = strNumber + String.valueOf(i);
                String strName = iniFile.get("CMYKSourceProfile", strNumber, "");
                if (strName.length() > 0)
                {
                	sourcecmykCombox.addItem(strName);
                }
            }
            
            // RGB source profiles fill a single list.
            sourcergbCombox.removeAllItems();      
            nNumber = Integer.parseInt(iniFile.get("RGBSourceProfile", "Number", "0"));        
            for (int i = 0; i < nNumber; i++)
            {
                String strNumber = "Number";
                strNumber = strNumber + String.valueOf(i);
                String strName = iniFile.get("RGBSourceProfile", strNumber, "");
                if (strName.length() > 0)
                {
                	sourcergbCombox.addItem(strName);
                }
            }
            
            // Gray source profiles fill a single list.
            sourcegrayCombox.removeAllItems();     
            nNumber = Integer.parseInt(iniFile.get("GraySourceProfile", "Number", "0"));        
            for (int i = 0; i < nNumber; i++)
            {
                String strNumber = "Number";
                strNumber = strNumber + String.valueOf(i);
                String strName = iniFile.get("GraySourceProfile", strNumber, "");
                if (strName.length() > 0)
                {
                	sourcegrayCombox.addItem(strName);
                }
            }
            
            // Output profiles fill both destination lists with the same names, which
            // destinationcmykphotoListChanged relies on.
            destinationcmykphotoList.removeAllItems();
            destinationcmykgraphicsList.removeAllItems();       
            nNumber = Integer.parseInt(iniFile.get("DevicetargetCMYK", "Number", "0"));        
            for (int i = 0; i < nNumber; i++)
            {
                String strNumber = "Number";
                strNumber = strNumber + String.valueOf(i);
                String strName = iniFile.get("DevicetargetCMYK", strNumber, "");
                if (strName.length() > 0)
                {
                	destinationcmykphotoList.addItem(strName);
                	destinationcmykgraphicsList.addItem(strName);
                }
            }            
	    }
	    /**
	     * Asks the server for the profile name lists and returns the INI text that follows the
	     * second '=' of the reply. Returns null when the access result or the status does not
	     * match; only a status mismatch shows an error dialog.
	     */
	    private String getCalibrationCurveName()
	    {
	        String strCurveData = null;

	        AccessUrl accessUrl = new AccessUrl();
	        LinkedList list = new LinkedList();
	        UrlGetKeyPair keyPair = null;
	        // The request carries the action getcurvenamelist and the framework's combine ID.
	        keyPair = new UrlGetKeyPair("action",
	                                    "getcurvenamelist");
	        list.add(keyPair);
	        keyPair = new UrlGetKeyPair("id",
	                                    String.valueOf(framework.getCombineID()));
	        list.add(keyPair);

	        // Builds the request URL from the server address, the template-parameter page and the
	        // two key pairs.
	        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
	                "fpsWebServer/getTemplatePara.aspx", list);
	        String strRet = "";
	        // lRet starts at the value tested below. In fake mode no request is sent, the reply
	        // comes from fakeMethod and lRet keeps that value.
	        long lRet = 4294901825L;
	        if (framework.getFakeMode())
	        {
	            strRet = fakeMethod();
	            lRet = 4294901825L;
	        }
	        else
	        {
	            strRet = accessUrl.ReadUrl(strUrl, true);
	            lRet = accessUrl.getAccessResult();
	        }
	        // Trace output is written only when both trace mode and the curve-name trace option
	        // are on.
	        if (framework.getTraceMode() && framework.getTraceOptionParam().isTraceTPLM_CurveName())
	        {
	            StringBuffer strTraceBuf = new StringBuffer();

	            // The URL is traced in decoded form.
	            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
	            strTraceBuf.append(framework.getResString("Trace.url")).append("  ").
	                    append(strDecodeUrl);
	            framework.printInfo(strTraceBuf.toString());
	        }
	        // The reply is parsed only when the access result equals the value lRet started with;
	        // any other result returns null without a message.
	        if (lRet == 4294901825L)
	        {
	            // Reply has the form key=status&key=iniData
	            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
	            String strIniSegment = null;
	            // Example: 'status=7&value=[S]...' leaves '7&value=[S]...'; the next '=' ends
	            // 'value', so the INI segment is '[S]...' and the status becomes '7'. Without a
	            // second '=', the whole remainder is parsed as the status; a second '=' with no
	            // '&' before it makes substring throw.
	            int nNextIndex = strStatus.indexOf("=");
	            if (nNextIndex != -1)
	            {
	                strIniSegment = strStatus.substring(nNextIndex + 1);

	                strStatus = strStatus.substring(0, strStatus.indexOf("&"));
	            }

	            // A status that is not a number throws NumberFormatException.
	            long lStatus = Long.parseLong(strStatus);
	            if (framework.getTraceMode() &&
	                framework.getTraceOptionParam().isTraceTPLM_CurveName())
	            {
	                StringBuffer strTraceBuf = new StringBuffer();
	                // The status is traced in upper-case hexadecimal; for example, 255 prints as
	                // FF.
	                String strStatusID = Long.toString(lStatus, 16);
	                strStatusID = strStatusID.toUpperCase();
	                strTraceBuf.append(framework.getResString("Trace.statuscode")).
	                        append("  ").append(strStatusID);
	                framework.printInfo(strTraceBuf.toString());
	            }
	            // Only this status yields data. The segment is still null if the reply had no
	            // second '='.
	            if (lStatus == 4294967294L)
	            {
	                strCurveData = strIniSegment;
	                if (framework.getTraceMode() &&
	                    framework.getTraceOptionParam().isTraceTPLM_CurveName())
	                {
	                    framework.printInfo(strIniSegment);
	                }

	            }
	            else
	            {
	                // Any other status shows an error dialog and leaves the result null, so
	                // fillCalibrationList leaves every list empty.
	                DialogPane.showMessageDialog(framework,
	                                             framework.getResString(
	                        "TPL.calib.getdata.err"),
	                                             framework.getResString("Message.Err"),
	                                             JOptionPane.ERROR_MESSAGE);

	            }
	        }
	        return strCurveData;
	    }

	    // Fake reply: the profile name lists that fillCalibrationList reads.
	    private String fakeMethod()
	    {
	        // Builds a reply of the same shape as the server's, carrying the status that
	        // getCalibrationCurveName accepts and three names per section, for example
	        // CMYKDeviceLink_0 to CMYKDeviceLink_2.
	        StringBuffer strBuf = new StringBuffer();
	        strBuf.append("status").append('=');
	        strBuf.append(String.valueOf(4294967294L));
	        strBuf.append('&').append("value").append('=');
	        // Section names must match the ones fillCalibrationList reads, or those lists stay
	        // empty.
	        String[] strSections = { "CMYKDeviceLink", "RGBDeviceLink", "CMYKSourceProfile",
	                "RGBSourceProfile", "GraySourceProfile", "DevicetargetCMYK" };
	        for (int i = 0; i < strSections.length; i++)
	        {
	            strBuf.append('[').append(strSections[i]).append("]\n");
	            // Three entries per section; the generated names are never empty, so every list
	            // gets all three.
	            strBuf.append("Number=3\n");
	            for (int j = 0; j < 3; j++)
	            {
	                strBuf.append("Number").append(j).append('=');
	                strBuf.append(strSections[i]).append('_').append(j).append('\n');
	            }
	        }
	        return strBuf.toString();
	    }

    
    
    /**
     * Runs when the proof radio is selected or deselected, whether by a click or by updateData,
     * and acts only when it is selected. Without an RGB abort it forces CMYK objects off and the
     * CMYK device link on, then recomputes the destination states. With an abort it also locks
     * every object type and RGB control.
     */
    private void proofModeCheckBox_actionPerformed(ItemEvent e)
    {
        CalibrationParameter calibrationtemp = templateParam.getCalibrationParameter();
    	if(!calibrationtemp.isabortrgbjob())
        {
    		if(proofModeCheckBox.isSelected())
            {  
    			// In proof mode the CMYK side uses only the CMYK photo device link list: CMYK
    			// objects are turned off and device CMYK is forced on, both disabled.
    			cmykCheckBox.setEnabled(false);
    			cmykCheckBox.setSelected(false);
    			cmykgraphicList.setEnabled(false);
    			devicecmykCheckBox.setEnabled(false);
    			devicecmykCheckBox.setSelected(true);
    			cmykphotoList.setEnabled(true);
    			sourcecmykCheckBox.setSelected(false);
    			sourcecmykCheckBox.setEnabled(false);
    			cmykgraphicList.setEnabled(false);
    			// With device CMYK now on and embedded CMYK off, the photo destination is disabled
    			// exactly when device RGB is on and embedded RGB is off.
    			if(devicecmykCheckBox.isSelected() && devicergbCheckBox.isSelected() && !sourcecmykCheckBox.isSelected() && !sourcergbCheckBox.isSelected())
            	{
            		destinationcmykphotoList.setEnabled(false);
              		destinationintentphotoList.setEnabled(false);
          			blackonCheckBox.setEnabled(false);
              	}
              	else
              	{
              			destinationcmykphotoList.setEnabled(true);
              			destinationintentphotoList.setEnabled(true);
              			blackonCheckBox.setEnabled(true);
              	}
              	// CMYK objects are now off, so only RGB on, with no RGB device link or with
              	// embedded RGB, enables the graphics destination.
              	if((cmykCheckBox.isSelected() && (!devicecmykCheckBox.isSelected() || sourcecmykCheckBox.isSelected())) ||(rgbCheckBox.isSelected() && (!devicergbCheckBox.isSelected() || sourcergbCheckBox.isSelected())))
              	{
              		destinationcmykgraphicsList.setEnabled(true);
              		destinationintentgraphicsList.setEnabled(true);
              		blackoffCheckBox.setEnabled(true);
              	}
              	else
              	{
              		 destinationcmykgraphicsList.setEnabled(false);
              		 destinationintentgraphicsList.setEnabled(false);
               		 blackoffCheckBox.setEnabled(false);
              	}
            	sourcecmykCombox.setEnabled(false);
            }
        }
        else
        {
            // RGB jobs are aborted: both object types are cleared and only the CMYK device link is
            // left on.
            if(proofModeCheckBox.isSelected())
            {
                                
              	cmykCheckBox.setSelected(false);
              	cmykCheckBox.setEnabled(false);
              	rgbCheckBox.setSelected(false);
              	rgbCheckBox.setEnabled(false);
              	devicecmykCheckBox.setEnabled(false);
              	devicecmykCheckBox.setSelected(true);
              	devicergbCheckBox.setEnabled(false);
              	devicergbCheckBox.setSelected(false);
              	sourcecmykCheckBox.setSelected(false);
              	sourcecmykCheckBox.setEnabled(false);
              	cmykphotoList.setEnabled(true);
              	cmykgraphicList.setEnabled(false);
              	rgbphotoList.setEnabled(false);
              	rgbgraphicsList.setEnabled(false);
              	sourcecmykCombox.setEnabled(false);
              	sourcergbCombox.setEnabled(false);
              	// Gray-as-CMYK is taken from the stored parameter, not from the box, so an unsaved
              	// change to that box is replaced here.
              	boolean grayascmyk = calibrationtemp.isGrayAsCMYK();

              	if(grayascmyk)
              	{
              		sourcegrayascmykCheckbox.setSelected(true);
              		sourcegrayCombox.setEnabled(false);
              		sourcegrayCheckBox.setEnabled(false);
              		sourcegrayCheckBox.setSelected(false);
              	}
              	else
              	{
              		sourcegrayascmykCheckbox.setSelected(false);
              		sourcegrayCombox.setEnabled(true);
              		sourcegrayCheckBox.setEnabled(true);
              	}
              	sourcecmykCheckBox.setSelected(false);
              	sourcecmykCheckBox.setEnabled(false);
              	sourcergbCheckBox.setSelected(false);
              	sourcergbCheckBox.setEnabled(false);
              	sourcegrayCheckBox.setSelected(false);
              	destinationcmykphotoList.setEnabled(false);
              	destinationcmykgraphicsList.setEnabled(false);
              	destinationintentphotoList.setEnabled(false);
              	destinationintentgraphicsList.setEnabled(false);
              	blackonCheckBox.setEnabled(false);
              	blackoffCheckBox.setEnabled(false);
              	// Device CMYK was just forced on, so this branch is not taken here and the photo
              	// destination stays disabled.
              	if(!devicecmykCheckBox.isSelected() && sourcecmykCheckBox.isSelected())
              	{
              		destinationcmykphotoList.setEnabled(true);
              		destinationintentphotoList.setEnabled(true);
              		blackonCheckBox.setEnabled(true);
              	}
              	else
              	{
              		destinationcmykphotoList.setEnabled(false);
              		destinationintentphotoList.setEnabled(false);
              		blackonCheckBox.setEnabled(false);
              	}
              	
              	// Both object types were cleared above, so this test is false and the graphics
              	// destination stays disabled.
              	if((cmykCheckBox.isSelected() && (!devicecmykCheckBox.isSelected() || sourcecmykCheckBox.isSelected())) ||(rgbCheckBox.isSelected() && (!devicergbCheckBox.isSelected() || sourcergbCheckBox.isSelected())))
              	{
              		destinationcmykgraphicsList.setEnabled(true);
              		destinationintentgraphicsList.setEnabled(true);
              		blackoffCheckBox.setEnabled(true);
              	}
              	else
              	{
              		destinationcmykgraphicsList.setEnabled(false);
              		destinationintentgraphicsList.setEnabled(false);
              		blackoffCheckBox.setEnabled(false);
              	}      
                      
            }
        }
    
     }

    /**
     * Acts only when the production radio becomes selected, whether by a click or by updateData.
     * Without an RGB abort it re-enables the CMYK and embedded boxes and clears the CMYK object
     * and embedded CMYK selections; device CMYK keeps its selection, and list and destination
     * states are left as they were.
     */
    private void productionModeCheckBox_actionPerformed(ItemEvent e)
    {
        CalibrationParameter calibrationtemp = templateParam.getCalibrationParameter();
        if(!calibrationtemp.isabortrgbjob())
        {
        	if(productionModeCheckBox.isSelected())
            {
        		cmykCheckBox.setEnabled(true);
        		cmykCheckBox.setSelected(false);
                sourcecmykCheckBox.setEnabled(true);
                sourcecmykCheckBox.setSelected(false);
                devicecmykCheckBox.setEnabled(true);
                sourcergbCheckBox.setEnabled(true);       
            }
        }
        else
        {
        	if(productionModeCheckBox.isSelected())
            {
                // With an RGB abort: RGB is locked off and device CMYK cleared, the CMYK source
                // combo and photo destination are enabled, and the CMYK object and embedded
                // selections and the graphics controls are left as they were.
                rgbCheckBox.setSelected(false);
                rgbCheckBox.setEnabled(false);
                devicergbCheckBox.setSelected(false);
                devicecmykCheckBox.setSelected(false);
                devicergbCheckBox.setEnabled(false);
                sourcergbCheckBox.setSelected(false);
                sourcergbCheckBox.setEnabled(false);
                rgbphotoList.setEnabled(false);
                rgbgraphicsList.setEnabled(false);
                cmykphotoList.setEnabled(false);
                sourcergbCombox.setEnabled(false);
                // The radio is already selected here, so this fires no further item event.
                productionModeCheckBox.setSelected(true);
                proofModeCheckBox.setSelected(false);
                cmykCheckBox.setEnabled(true);
                devicecmykCheckBox.setEnabled(true);
                sourcecmykCheckBox.setEnabled(true);
                sourcecmykCombox.setEnabled(true);
                destinationcmykphotoList.setEnabled(true);
                destinationintentphotoList.setEnabled(true);
                blackonCheckBox.setEnabled(true);             
            }
        }
    }


	/**
	 * Runs on clicks only. Without an RGB abort it sets the CMYK graphics device link list and the
	 * graphics destination. With an abort it also switches between the CMYK photo list and the
	 * source combo, and sets the photo destination from device and embedded CMYK alone.
	 */
	private void cmykCheckBox_actionPerformed(ActionEvent e) {

	       CalibrationParameter calibrationtemp = templateParam.getCalibrationParameter();
	        if(!calibrationtemp.isabortrgbjob())
	        {
	        	// The CMYK graphics device link list needs both CMYK objects and the CMYK device
	        	// link on.
	        	if(cmykCheckBox.isSelected() && devicecmykCheckBox.isSelected())
	        	{
	        		cmykgraphicList.setEnabled(true);
	        	}
	        	else
	        		cmykgraphicList.setEnabled(false);
	          	if((cmykCheckBox.isSelected() && (!devicecmykCheckBox.isSelected() || sourcecmykCheckBox.isSelected())) ||(rgbCheckBox.isSelected() && (!devicergbCheckBox.isSelected() || sourcergbCheckBox.isSelected())))
	          	{
	          		destinationcmykgraphicsList.setEnabled(true);
	          		destinationintentgraphicsList.setEnabled(true);
	          		blackoffCheckBox.setEnabled(true);
	          	}
	          	else
	          	{
	          		destinationcmykgraphicsList.setEnabled(false);
	          		destinationintentgraphicsList.setEnabled(false);
	           		blackoffCheckBox.setEnabled(false);
	          	}
	        }
	        else
	        {
	        	// With an RGB abort, device CMYK chooses between the CMYK photo device link list
	        	// and the CMYK source combo.
	        	if(devicecmykCheckBox.isSelected())
	        	{
	        		cmykphotoList.setEnabled(true);
	        		sourcecmykCombox.setEnabled(false);
	        	}
	        	else
	        	{
	        		cmykphotoList.setEnabled(false);
	        		sourcecmykCombox.setEnabled(true);
	        	}
	        	if(devicecmykCheckBox.isSelected() && cmykCheckBox.isSelected())
	        	{
	        		cmykgraphicList.setEnabled(true);
	        	}
	        	else
	        		cmykgraphicList.setEnabled(false);
	        	// Example: device CMYK on with embedded CMYK off disables the photo destination;
	        	// ticking embedded CMYK enables it again.
	        	if(devicecmykCheckBox.isSelected() && !sourcecmykCheckBox.isSelected())
	        	{
	        		destinationcmykphotoList.setEnabled(false);
	          		destinationintentphotoList.setEnabled(false);
	      			blackonCheckBox.setEnabled(false);
	          	}
	          	else
	          	{
	          			destinationcmykphotoList.setEnabled(true);
	          			destinationintentphotoList.setEnabled(true);
	          			blackonCheckBox.setEnabled(true);
	          	}
	        	if((cmykCheckBox.isSelected() && (!devicecmykCheckBox.isSelected() || sourcecmykCheckBox.isSelected())) ||(rgbCheckBox.isSelected() && (!devicergbCheckBox.isSelected() || sourcergbCheckBox.isSelected())))
	          	{
	          		destinationcmykgraphicsList.setEnabled(true);
	          		destinationintentgraphicsList.setEnabled(true);
	          		blackoffCheckBox.setEnabled(true);
	          	}
	          	else
	          	{
	          		destinationcmykgraphicsList.setEnabled(false);
	          		destinationintentgraphicsList.setEnabled(false);
	          		blackoffCheckBox.setEnabled(false);
	          	} 
	        }
	}

	
	/**
	 * Has no RGB abort check; in the abort state updateData and both mode handlers disable the RGB
	 * box. Sets the RGB graphics device link list and the graphics destination from the current
	 * boxes.
	 */
	private void rgbCheckBox_actionPerformed(ActionEvent e) {

	    	if(rgbCheckBox.isSelected() && devicergbCheckBox.isSelected())
        	{
        		rgbgraphicsList.setEnabled(true);
        	}
        	else
        		rgbgraphicsList.setEnabled(false);
          	// Example: RGB on, device RGB on and embedded RGB off, with CMYK objects off, gives a
          	// disabled graphics destination; turning device RGB off enables it.
          	if((cmykCheckBox.isSelected() && (!devicecmykCheckBox.isSelected() || sourcecmykCheckBox.isSelected())) ||(rgbCheckBox.isSelected() && (!devicergbCheckBox.isSelected() || sourcergbCheckBox.isSelected())))
          	{
          		destinationcmykgraphicsList.setEnabled(true);
          		destinationintentgraphicsList.setEnabled(true);
          		blackoffCheckBox.setEnabled(true);
          	}
          	else
          	{
          		destinationcmykgraphicsList.setEnabled(false);
          		destinationintentgraphicsList.setEnabled(false);
           		blackoffCheckBox.setEnabled(false);
          	}
	}


	/**
	 * Switches the CMYK side between device link and source profile: on enables the CMYK photo
	 * device link list and disables the source combo, off does the reverse. Without an RGB abort
	 * the photo destination depends on both device links and both embedded boxes; with one, only
	 * on the CMYK ones.
	 */
	private void devicecmykCheckBox_actionPerformed(ActionEvent e) {

	        CalibrationParameter calibrationtemp = templateParam.getCalibrationParameter();
	        if(!calibrationtemp.isabortrgbjob())
	        {
	        	if(cmykCheckBox.isSelected() && devicecmykCheckBox.isSelected())
	        	{
	        		cmykgraphicList.setEnabled(true);
	        	}
	        	else
	        		cmykgraphicList.setEnabled(false);
	        	if(devicecmykCheckBox.isSelected())
	        	{
	        		cmykphotoList.setEnabled(true);
	        		sourcecmykCombox.setEnabled(false);    		
	        	}
	        	else
	        	{
	        		cmykphotoList.setEnabled(false);
	        		sourcecmykCombox.setEnabled(true);
	        	}
	        	// Photo destination off only when both device links are on and neither embedded
	        	// box is.
	        	if(devicecmykCheckBox.isSelected() && devicergbCheckBox.isSelected() && !sourcecmykCheckBox.isSelected() && !sourcergbCheckBox.isSelected())
	        	{
	        		destinationcmykphotoList.setEnabled(false);
	          		destinationintentphotoList.setEnabled(false);
	      			blackonCheckBox.setEnabled(false);
	          	}
	          	else
	          	{
	          			destinationcmykphotoList.setEnabled(true);
	          			destinationintentphotoList.setEnabled(true);
	          			blackonCheckBox.setEnabled(true);
	          	}
	        	if((cmykCheckBox.isSelected() && (!devicecmykCheckBox.isSelected() || sourcecmykCheckBox.isSelected())) ||(rgbCheckBox.isSelected() && (!devicergbCheckBox.isSelected() || sourcergbCheckBox.isSelected())))
	          	{
	          		destinationcmykgraphicsList.setEnabled(true);
	          		destinationintentgraphicsList.setEnabled(true);
	          		blackoffCheckBox.setEnabled(true);
	          	}
	          	else
	          	{
	          		destinationcmykgraphicsList.setEnabled(false);
	          		destinationintentgraphicsList.setEnabled(false);
	          		blackoffCheckBox.setEnabled(false);
	          	} 
	        }
	        else
	        {
	        	if(devicecmykCheckBox.isSelected())
	        	{
	        		cmykphotoList.setEnabled(true);
	        		sourcecmykCombox.setEnabled(false);
	        	}
	        	else
	        	{
	        		cmykphotoList.setEnabled(false);
	        		sourcecmykCombox.setEnabled(true);
	        	}
	        	if(devicecmykCheckBox.isSelected() && cmykCheckBox.isSelected())
	        	{
	        		cmykgraphicList.setEnabled(true);
	        	}
	        	else
	        		cmykgraphicList.setEnabled(false);
	        	// With an RGB abort, device CMYK on and embedded CMYK off disables the photo
	        	// destination.
	        	if(devicecmykCheckBox.isSelected() && !sourcecmykCheckBox.isSelected())
	        	{
	        		destinationcmykphotoList.setEnabled(false);
	          		destinationintentphotoList.setEnabled(false);
	      			blackonCheckBox.setEnabled(false);
	          	}
	          	else
	          	{
	          			destinationcmykphotoList.setEnabled(true);
	          			destinationintentphotoList.setEnabled(true);
	          			blackonCheckBox.setEnabled(true);
	          	}
	        	if(!cmykCheckBox.isSelected())
	        	{
	        		destinationcmykgraphicsList.setEnabled(false);
	        		destinationintentgraphicsList.setEnabled(false);
	         		blackoffCheckBox.setEnabled(false);
	        	}
	        	else if(devicecmykCheckBox.isSelected() && !sourcecmykCheckBox.isSelected())
	        	{
	        		destinationcmykgraphicsList.setEnabled(false);
	        		destinationintentgraphicsList.setEnabled(false);
	        		blackoffCheckBox.setEnabled(false);
	        	}
	        	else
	        	{
	        		destinationcmykgraphicsList.setEnabled(true);
	        		destinationintentgraphicsList.setEnabled(true);
	        		blackoffCheckBox.setEnabled(true);
	        	}
	        	// This last test decides the graphics destination state. In the abort state the
	        	// RGB box is cleared, so it reduces to CMYK on with either device CMYK off or
	        	// embedded CMYK on.
	        	if((cmykCheckBox.isSelected() && (!devicecmykCheckBox.isSelected() || sourcecmykCheckBox.isSelected())) ||(rgbCheckBox.isSelected() && (!devicergbCheckBox.isSelected() || sourcergbCheckBox.isSelected())))
	        	{
	          		destinationcmykgraphicsList.setEnabled(true);
	           		destinationintentgraphicsList.setEnabled(true);
	           		blackoffCheckBox.setEnabled(true);
	           	}
	           	else
	           	{
	           		destinationcmykgraphicsList.setEnabled(false);
	           		destinationintentgraphicsList.setEnabled(false);
	           		blackoffCheckBox.setEnabled(false);
	           	} 
	        }
	  
		
	}

	
	/**
	 * Same switch for the RGB side, with no RGB abort check. Both destination states are
	 * recomputed from all six object, device link and embedded boxes.
	 */
	private void devicergbCheckBox_actionPerformed(ActionEvent e) {

	    	if(rgbCheckBox.isSelected() && devicergbCheckBox.isSelected())
        	{
        		rgbgraphicsList.setEnabled(true);
        	}
        	else
        		rgbgraphicsList.setEnabled(false);
	    	// Device RGB chooses between the RGB photo device link list and the RGB source combo.
	    	if(devicergbCheckBox.isSelected())
        	{
	    		rgbphotoList.setEnabled(true);
	    		sourcergbCombox.setEnabled(false);
        	}
        	else
        	{
        		rgbphotoList.setEnabled(false);
        		sourcergbCombox.setEnabled(true);
        	}
	    	// Example: device CMYK and RGB on with both embedded boxes off disables the photo
	    	// destination; turning device RGB off enables it.
	    	if(devicecmykCheckBox.isSelected() && devicergbCheckBox.isSelected() && !sourcecmykCheckBox.isSelected() && !sourcergbCheckBox.isSelected())
        	{
        		destinationcmykphotoList.setEnabled(false);
          		destinationintentphotoList.setEnabled(false);
      			blackonCheckBox.setEnabled(false);
          	}
          	else
          	{
          			destinationcmykphotoList.setEnabled(true);
          			destinationintentphotoList.setEnabled(true);
          			blackonCheckBox.setEnabled(true);
          	}
        	if((cmykCheckBox.isSelected() && (!devicecmykCheckBox.isSelected() || sourcecmykCheckBox.isSelected())) ||(rgbCheckBox.isSelected() && (!devicergbCheckBox.isSelected() || sourcergbCheckBox.isSelected())))
          	{
          		destinationcmykgraphicsList.setEnabled(true);
          		destinationintentgraphicsList.setEnabled(true);
          		blackoffCheckBox.setEnabled(true);
          	}
          	else
          	{
          		destinationcmykgraphicsList.setEnabled(false);
          		destinationintentgraphicsList.setEnabled(false);
          		blackoffCheckBox.setEnabled(false);
          	} 
	}


	/**
	 * The embedded CMYK box changes only the destination states; the CMYK photo list and the
	 * source combo stay as they are.
	 */
	private void sourcecmykCheckBox_actionPerformed(ActionEvent e) {

		 CalibrationParameter calibrationtemp = templateParam.getCalibrationParameter();
	        if(!calibrationtemp.isabortrgbjob())
	        {
	        	
	        	// Without an RGB abort, the photo destination rule uses both device links and both
	        	// embedded boxes.
	        	if(devicecmykCheckBox.isSelected() && devicergbCheckBox.isSelected() && !sourcecmykCheckBox.isSelected() && !sourcergbCheckBox.isSelected())
	        	{
	        		destinationcmykphotoList.setEnabled(false);
	          		destinationintentphotoList.setEnabled(false);
	      			blackonCheckBox.setEnabled(false);
	          	}
	          	else
	          	{
	          			destinationcmykphotoList.setEnabled(true);
	          			destinationintentphotoList.setEnabled(true);
	          			blackonCheckBox.setEnabled(true);
	          	}
	        	if((cmykCheckBox.isSelected() && (!devicecmykCheckBox.isSelected() || sourcecmykCheckBox.isSelected())) ||(rgbCheckBox.isSelected() && (!devicergbCheckBox.isSelected() || sourcergbCheckBox.isSelected())))
	          	{
	          		destinationcmykgraphicsList.setEnabled(true);
	          		destinationintentgraphicsList.setEnabled(true);
	          		blackoffCheckBox.setEnabled(true);
	          	}
	          	else
	          	{
	          		destinationcmykgraphicsList.setEnabled(false);
	          		destinationintentgraphicsList.setEnabled(false);
	          		blackoffCheckBox.setEnabled(false);
	          	} 
	        }
	        else
	        {
	        	// With an RGB abort, only device and embedded CMYK decide the photo destination.
	        	if(devicecmykCheckBox.isSelected() && !sourcecmykCheckBox.isSelected())
	        	{
	        		destinationcmykphotoList.setEnabled(false);
	          		destinationintentphotoList.setEnabled(false);
	      			blackonCheckBox.setEnabled(false);
	          	}
	          	else
	          	{
	          			destinationcmykphotoList.setEnabled(true);
	          			destinationintentphotoList.setEnabled(true);
	          			blackonCheckBox.setEnabled(true);
	          	}
	        	// As in devicecmykCheckBox_actionPerformed, the combined test after this chain
	        	// decides the final graphics destination state.
	        	if(!cmykCheckBox.isSelected())
	        	{
	        		destinationcmykgraphicsList.setEnabled(false);
	        		destinationintentgraphicsList.setEnabled(false);
	         		blackoffCheckBox.setEnabled(false);
	        	}
	        	else if(devicecmykCheckBox.isSelected() && !sourcecmykCheckBox.isSelected())
	        	{
	        		destinationcmykgraphicsList.setEnabled(false);
	        		destinationintentgraphicsList.setEnabled(false);
	        		blackoffCheckBox.setEnabled(false);
	        	}
	        	else
	        	{
	        		destinationcmykgraphicsList.setEnabled(true);
	        		destinationintentgraphicsList.setEnabled(true);
	        		blackoffCheckBox.setEnabled(true);
	        	}
	        	if((cmykCheckBox.isSelected() && (!devicecmykCheckBox.isSelected() || sourcecmykCheckBox.isSelected())) ||(rgbCheckBox.isSelected() && (!devicergbCheckBox.isSelected() || sourcergbCheckBox.isSelected())))
	        	{
	          		destinationcmykgraphicsList.setEnabled(true);
	           		destinationintentgraphicsList.setEnabled(true);
	           		blackoffCheckBox.setEnabled(true);
	           	}
	           	else
	           	{
	           		destinationcmykgraphicsList.setEnabled(false);
	           		destinationintentgraphicsList.setEnabled(false);
	           		blackoffCheckBox.setEnabled(false);
	           	} 
	        }
	}


	/**
	 * Has no RGB abort check; recomputes both destination states with the same rules as the
	 * non-abort handlers.
	 */
	private void sourcergbCheckBox_actionPerformed(ActionEvent e) {

	    	if(devicecmykCheckBox.isSelected() && devicergbCheckBox.isSelected() && !sourcecmykCheckBox.isSelected() && !sourcergbCheckBox.isSelected())
        	{
        		destinationcmykphotoList.setEnabled(false);
          		destinationintentphotoList.setEnabled(false);
      			blackonCheckBox.setEnabled(false);
          	}
          	else
          	{
          			destinationcmykphotoList.setEnabled(true);
          			destinationintentphotoList.setEnabled(true);
          			blackonCheckBox.setEnabled(true);
          	}
        	if((cmykCheckBox.isSelected() && (!devicecmykCheckBox.isSelected() || sourcecmykCheckBox.isSelected())) ||(rgbCheckBox.isSelected() && (!devicergbCheckBox.isSelected() || sourcergbCheckBox.isSelected())))
          	{
          		destinationcmykgraphicsList.setEnabled(true);
          		destinationintentgraphicsList.setEnabled(true);
          		blackoffCheckBox.setEnabled(true);
          	}
          	else
          	{
          		destinationcmykgraphicsList.setEnabled(false);
          		destinationintentgraphicsList.setEnabled(false);
          		blackoffCheckBox.setEnabled(false);
          	} 

	}


	/**
	 * The gray-as-CMYK choice is saved only by updateData(true); this handler changes only the
	 * gray controls.
	 */
	private void sourcegrayascmykCheckbox_actionPerformed(ActionEvent e) {

	    	if(sourcegrayascmykCheckbox.isSelected())
	    	{
	    		sourcegrayCombox.setEnabled(false);
	    		sourcegrayCheckBox.setEnabled(false);
	    		sourcegrayCheckBox.setSelected(false);
	    	}
	    	else
	    	{
	    		// Unchecking re-enables the gray combo and the embedded-gray box, but the
	    		// embedded-gray box stays cleared.
	    		sourcegrayCombox.setEnabled(true);
	    		sourcegrayCheckBox.setEnabled(true);
	    	}

	}


	/**
	 * Closes only when updateData(true) reports success; otherwise the dialog stays open with the
	 * user's choices.
	 */
	private void okBtn_actionPerformed(ActionEvent e) {

		if(!updateData(true))
			return;
		dispose();
		
	}

    /**
     * Fires twice per change, once for the deselected item and once for the selected one; both
     * calls copy the current index, so the result is the same. Example: choosing the third photo
     * profile while the graphics list is disabled sets the graphics list to index 2.
     */
    private void cmykphotoListChanged()
    {
		if(isRet && !cmykgraphicList.isEnabled())
		{
			int i = cmykphotoList.getSelectedIndex();
			// -1 means nothing is selected, as in an empty list; nothing is copied then.
			if(i == -1)
				return;
			cmykgraphicList.setSelectedIndex(i);
		}    	    	
    }
    /**
     * Same copy for the RGB device link pair, which fillCalibrationList fills with matching names.
     */
    private void rgbphotoListChanged()
    {
		if(isRet && !rgbgraphicsList.isEnabled())
		{
			int i = rgbphotoList.getSelectedIndex();
			if(i == -1)
				return;
			rgbgraphicsList.setSelectedIndex(i);
		}    	    	
    }
    /**
     * Same copy for the output profile pair, so a disabled graphics output list follows the photo
     * choice and is saved with it.
     */
    private void destinationcmykphotoListChanged()
    {
		if(isRet && !destinationcmykgraphicsList.isEnabled())
		{
			int i = destinationcmykphotoList.getSelectedIndex();
			if(i == -1)
				return;
			destinationcmykgraphicsList.setSelectedIndex(i);
		}    	    	
    }
    /**
     * Both intent lists hold the same four items, so copying the index copies the intent.
     */
    private void destinationintentphotoListChanged()
    {
		if(isRet && !destinationintentgraphicsList.isEnabled())
		{
			int i = destinationintentphotoList.getSelectedIndex();
			if(i == -1)
				return;
			destinationintentgraphicsList.setSelectedIndex(i);
		}    	    	
    }


}
