/*
 * Builds a Swing panel that edits a template's calibration settings: linearization and dot gain
 * curve names, the ICC, dot gain and color adjust switches, RGB job abort, and the ink amount. The
 * constructor lays out the widgets in jbInit, localizes them, and then calls updateData(false).
 * That call loads the curve names from the server and shows the stored CalibrationParameter.
 * Later, updateData(true) copies the widget state back and validates the ink amount. Curve names
 * and curve data come from the server's template page, or from a built-in reply in fake mode, as a
 * "status=...&value=..." string whose value part is INI text. The isInit flag is cleared while the
 * panel fills its own widgets, so handlers that check it ignore those programmatic changes.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.CalibrationParameter;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.DotGainParameter;
import cn.com.galvovex.utilities.INIFileAccessor;
import cn.com.galvovex.utilities.LinearizationParameter;
import cn.com.galvovex.utilities.NumberTextField;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.SpotColorMap;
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.StringReader;
import java.util.LinkedList;

import javax.swing.Box;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * All widgets are fields so that updateData, the enabling helpers and the event handlers can read
 * and change them after jbInit has built them once.
 */
public class CalibrationParamPane extends JPanel
{
    /**
     * False while the panel fills its own widgets, during construction and updateData(false); the
     * linearization item handler and the ink checkbox handler do nothing while it is false, so
     * programmatic selections raise no warnings and pick no presets.
     */
    private boolean             isInit;
    // False until the server has listed the curve names, so a save keeps the stored names.
    private boolean             isCurveNameRead;

    /**
     * Supplies resource strings, the server address, the combine ID, fake and trace modes, and the
     * parent for every message dialog.
     */
    private Framework           framework;
    /**
     * The template whose CalibrationParameter is shown and written; the color and RGB setup
     * dialogs are pointed at it again each time they open.
     */
    private TemplateParam       templateParam;

    /**
     * Used only in the constructor, to reach its framework.
     */
    private EditTemplateParamDlg paramDlg       = null;

    private JPanel              rootPane;
    private JPanel              topPane;
    private JPanel              iccPane;
    private JLabel              linearLb;
    private JComboBox           linearList;
    private JButton             linearBtn;

    private JLabel              dotgainLb;
    private JComboBox           dotgainList;
    private JButton             dotgainBtn;

    private JCheckBox           useColorAdjustCheckBox;
    private JCheckBox           useIccCheckBox;
    private JCheckBox           useDotGainCheckBox;
    private JCheckBox           abortRgbCheckBox;
    private JPanel              curvePane;
    private JPanel              optionCheckPane;

    private JLabel              devicelinkLb;
    private JLabel              cmykSourceLb;
    private JLabel              deviceTargetLb;

    private JPanel              inkAmoutPane;
    private JCheckBox           useInkAmoutCheckBox;
    private JLabel              inkAmoutLb;
    private JComboBox           inkAmoutList;

    /**
     * The curve and setup dialogs are created on first use and then reused for the life of the
     * panel.
     */
    private DotgainCurveDlg     dotgainCurveDlg;
    private LinearCurveDlg      linearCurveDlg;
    private SpotColorMapDlg     spotColorMapDlg;

    private ColorProfileDlg     colorprofileDlg;
    private RgbOptimizeDlg      rgboptimizeDlg;

    private JPanel              setupPane;
    private JLabel              colorprofileLb;
    private JLabel              rgboptimizeLb;

    private JButton             colorsetupBtn;
    private JButton             rgbsetupBtn;
    private JLabel              titlelabel;
    private JLabel              titlelabelink;

    /**
     * Custom editor for the ink amount list; updateData(true) validates its text as well as the
     * list selection.
     */
    private InkAmountEditor     inkamounteditor;

    /**
     * paramDlg must already carry its framework, because jbInit localizes the texts and fetches
     * the curve names through it. An exception from jbInit is printed and not rethrown, so the
     * panel can be left partly built.
     */
    public CalibrationParamPane(EditTemplateParamDlg paramDlg,
            TemplateParam templateParam)
    {
        this.paramDlg  = paramDlg;
        this.framework = paramDlg.framework;
        this.templateParam = templateParam;

        isInit = false;
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        isInit = true;
    }

    public TemplateParam getTemplateParam()
    {
        return templateParam;
    }

    /**
     * Only replaces the reference; the widgets keep showing the old values until updateData(false)
     * runs again.
     */
    public void setTemplateParam(TemplateParam templateParam)
    {
        this.templateParam = templateParam;
    }

    /**
     * With true, copies the widget state into the template's CalibrationParameter and returns
     * false if the ink amount check fails; with false, refills the curve lists from the server and
     * shows the stored values. The display path always returns true.
     */
    boolean updateData(boolean isUpdated)
    {
        boolean isRet = true;

        CalibrationParameter calibParam = templateParam
                .getCalibrationParameter();

        // ----------------------------------------------
        // Update Data
        // ----------------------------------------------
        if (isUpdated)
        {

            // Everything written before a failed ink check below stays written, because the method
            // returns false only after these setters have run.
            calibParam.setAbortRGBJob(abortRgbCheckBox.isSelected());
            // Basic page
            if (linearList.getItemCount() > 0)
            {
                // With an empty list the name is stored as "" rather than the null getSelectedItem
                // would give, unless the server could not list the names.
                calibParam.setLinearizationName((String) linearList
                        .getSelectedItem());
            }
            else if (isCurveNameRead)
            {
                calibParam.setLinearizationName("");
            }

            if (dotgainList.getItemCount() > 0)
            {
                calibParam.setDotGainName((String) dotgainList
                        .getSelectedItem());
            }
            else if (isCurveNameRead)
            {
                calibParam.setDotGainName("");
            }

            calibParam.setEnableColorAdjust(useColorAdjustCheckBox
                    .isSelected());
            calibParam.setEnableICCProfile(useIccCheckBox.isSelected());
            calibParam.setEnableDotGain(useDotGainCheckBox.isSelected());

            calibParam.setEnableInkAmount(useInkAmoutCheckBox.isSelected());

            // The list is editable, so the selection is whatever text the editor committed on
            // focus loss, not only one of the preset amounts.
            String temp = (String) inkAmoutList.getSelectedItem();

            // An empty selection can come from the editor's focusLost selecting empty text. The
            // selection is reset to "170" before returning false.
            if (temp.length() == 0)
            {
                StringBuffer strBuf01 = new StringBuffer();
                strBuf01.append(framework.getResString("TPL.calib.ink.empty"));
                DialogPane.showMessageDialog(framework, strBuf01.toString(),
                        framework.getResString("Message.Err"),
                        0);

                inkAmoutList.setSelectedItem("170");
                return false;
            }

            // Example: a selection of "250" gives 250 and passes; a selection of "120" fails the
            // check below.
            int nInkAmount = Integer.parseInt((String) inkAmoutList
                    .getSelectedItem());

            // The editor field is set to allow 0 to 400, so amounts below 170 are caught only
            // here. The selection is then reset to "170".
            if (nInkAmount < 170)
            {
                nInkAmount = 170;

                StringBuffer strBuf01 = new StringBuffer();
                strBuf01.append(framework.getResString("TPL.calib.ink.low"));
                DialogPane.showMessageDialog(framework, strBuf01.toString(),
                        framework.getResString("Message.Err"),
                        0);

                inkAmoutList.setSelectedItem("170");
                return false;
            }

            // The editor text is checked separately because it can differ from the list selection
            // while the user is still typing: focusLost has not yet copied it into the list.
            // Unlike the checks above, these failures leave the selection as it is.
            String temp1 = (String) inkamounteditor.getItem();

            if (temp1.length() == 0)
            {
                StringBuffer strBuf01 = new StringBuffer();
                strBuf01.append(framework.getResString("TPL.calib.ink.empty"));
                DialogPane.showMessageDialog(framework, strBuf01.toString(),
                        framework.getResString("Message.Err"),
                        0);

                return false;
            }

            int nInkAmount1 = Integer.parseInt((String) inkamounteditor
                    .getItem());

            if (nInkAmount1 < 170)
            {
                nInkAmount = 170;

                StringBuffer strBuf01 = new StringBuffer();
                strBuf01.append(framework.getResString("TPL.calib.ink.low"));
                DialogPane.showMessageDialog(framework, strBuf01.toString(),
                        framework.getResString("Message.Err"),
                        0);

                return false;
            }

            // The stored amount is the list selection parsed above; the editor text is only
            // validated.
            calibParam.setInkAmount(nInkAmount);
        }
        // ----------------------------------------------
        // Display Data
        // ----------------------------------------------
        else
        {
            // Basic page
            isInit = false;

            // isInit was cleared just above, so the item events fired by refilling and reselecting
            // the lists do not reach linearList_itemStateChanged.
            fillCalibrationList();

            // For this non-editable list Swing ignores a name that is not among the items. A
            // stored name missing from the fetched list therefore leaves the first fetched name
            // selected, and the next save stores that one.
            linearList.setSelectedItem(calibParam.getLinearizationName());

            abortRgbCheckBox.setSelected(calibParam.isabortrgbjob());
            dotgainList.setSelectedItem(calibParam.getDotGainName());

            boolean isEnableColorAdjust = calibParam.isEnableColorAdjust();
            useColorAdjustCheckBox.setSelected(isEnableColorAdjust);

            // setSelected on a checkbox fires no action event, so this block repeats the enabling
            // that useColorAdjustCheckBox_actionPerformed performs for a user click.
            if (isEnableColorAdjust)
            {
                linearList.setEnabled(true);
                linearBtn.setEnabled(true);
                rgbsetupBtn.setEnabled(true);
            }
            else
            {
                linearList.setEnabled(false);
                linearBtn.setEnabled(false);
                rgbsetupBtn.setEnabled(false);
            }

            boolean isEnableIccProfile = calibParam.isEnableICCProfile();
            useIccCheckBox.setSelected(isEnableIccProfile);

            // The color profile setup button follows the stored ICC flag, in the same way the
            // click handler would set it.
            if (isEnableIccProfile)
            {
                colorsetupBtn.setEnabled(true);
            }
            else
            {
                colorsetupBtn.setEnabled(false);
            }

            boolean isEnableDotGain = calibParam.isEnableDotGain();
            useDotGainCheckBox.setSelected(isEnableDotGain);

            boolean isEnableInkAmount = calibParam.isEnableInkAmount();
            useInkAmoutCheckBox.setSelected(isEnableInkAmount);
            // The ink list is usable only when the stored ink amount flag is on.
            inkAmoutList.setEnabled(isEnableInkAmount);

            int nInkAmout = calibParam.getInkAmount();

            // Stored amounts below the minimum are shown as 170; for example, a stored 0 shows
            // "170". The parameter itself stays unchanged until the next save writes the shown
            // value.
            if (nInkAmout < 170)
            {
                nInkAmout = 170;
            }

            inkAmoutList.setSelectedItem(String.valueOf(nInkAmout));

            // When color adjust is off, this unchecks ICC and dot gain, so a save right after
            // stores both as disabled even if the parameter had them on.
            enableColorAdjustParts(isEnableColorAdjust);

            if (isEnableColorAdjust)
            {
                enableIccParts(isEnableIccProfile);
            }

            setInkAmountStatus();

            // Set back only at the end, so the handlers stay inert through every programmatic
            // change above.
            isInit = true;
        }

        return isRet;
    }

    /**
     * Builds the widget tree once: the curve lists and switches under the first title, the ink
     * amount under the second, and the setup buttons below in setupPane. Each listener forwards to
     * a named handler method. The texts set here are replaced by setLocalization, and the final
     * updateData(false) fills the lists from the server and shows the stored values.
     */
    private void jbInit() throws Exception
    {
        rootPane = new JPanel(new GridBagLayout());
        topPane = new JPanel(new GridBagLayout());
        curvePane = new JPanel(new GridBagLayout());
        titlelabel = new JLabel(" Curve Settings");
        titlelabel.putClientProperty("IsBigTitled", Boolean.TRUE);
        titlelabel.setForeground(Color.WHITE);
        titlelabel.setFont(new Font("Dialog", 0, 15));

        titlelabelink = new JLabel(" Ink Amount Setting");
        titlelabelink.putClientProperty("IsBigTitled", Boolean.TRUE);
        titlelabelink.setForeground(Color.WHITE);
        titlelabelink.setFont(new Font("Dialog", 0, 15));

        linearLb = new JLabel();
        linearLb.setText("Linearization");
        linearList = new JComboBox();
        // Item events also arrive for programmatic selections such as refills and setSelectedItem;
        // the handler's isInit check filters those out.
        linearList.addItemListener(new ItemListener()
        {

            public void itemStateChanged(ItemEvent e)
            {
                linearList_itemStateChanged(e);
            }

        });
        linearList.setPreferredSize(new Dimension(120, 25));
        linearList.setBackground(Color.white);
        linearBtn = new JButton();
        linearBtn.setText("View");
        linearBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                linearBtn_actionPerformed(e);
            }
        });

        dotgainLb = new JLabel();
        dotgainLb.setText("Dotgain");
        dotgainList = new JComboBox();
        dotgainList.setPreferredSize(new Dimension(120, 25));
        dotgainList.setBackground(Color.white);
        dotgainBtn = new JButton();
        dotgainBtn.setText("View");
        dotgainBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dotgainBtn_actionPerformed(e);
            }
        });

        useIccCheckBox = new JCheckBox();
        useIccCheckBox.setText("Use ICC");
        useIccCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                useIccCheckBox_actionPerformed(e);
            }
        });

        abortRgbCheckBox = new JCheckBox();
        abortRgbCheckBox.setText("Abort Jobs which contain RGB objects");
        abortRgbCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                abortRgbCheckBox_actionPerformed(e);
            }
        });
        useDotGainCheckBox = new JCheckBox();
        useDotGainCheckBox.setText("Use DotGain");
        useDotGainCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                useDotGainCheckBox_actionPerformed(e);
            }
        });

        useColorAdjustCheckBox = new JCheckBox();
        useColorAdjustCheckBox.setText("Use Color Adjust");
        useColorAdjustCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                useColorAdjustCheckBox_actionPerformed(e);
            }
        });

        // The curvePane grid has labels in column 0, lists in column 1 (the only column that
        // grows), and view buttons in column 2. Row 0 holds linearization, row 1 dot gain, and row
        // 3 the row of switches spanning all three columns.
        curvePane.add(linearLb, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,
                        3, 0, 0), 0, 0));
        curvePane.add(linearList, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(3, 3, 0, 0), 0, 0));
        curvePane.add(linearBtn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,
                        3, 0, 0), 0, 0));

        curvePane.add(dotgainList, new GridBagConstraints(1, 1, 1, 1, 1.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(3, 3, 0, 0), 0, 0));
        curvePane.add(dotgainLb, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,
                        3, 0, 0), 0, 0));
        curvePane.add(dotgainBtn, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,
                        3, 0, 0), 0, 0));
        optionCheckPane = new JPanel(new GridBagLayout());
        optionCheckPane.add(useIccCheckBox, new GridBagConstraints(0, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(3, 3, 0, 0), 0, 0));
        optionCheckPane.add(useDotGainCheckBox, new GridBagConstraints(1, 0, 1,
                1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(3, 3, 0, 0), 0, 0));
        optionCheckPane.add(useColorAdjustCheckBox, new GridBagConstraints(2,
                0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(3, 3, 0, 0), 0, 0));

        curvePane.add(optionCheckPane, new GridBagConstraints(0, 3, 3, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(3, 3, 0, 0), 0, 0));

        iccPane = new JPanel(new GridBagLayout());
        devicelinkLb = new JLabel();
        devicelinkLb.setText("DeviceLink");
        cmykSourceLb = new JLabel();
        cmykSourceLb.setText("CMYKSource");

        deviceTargetLb = new JLabel();
        deviceTargetLb.setText("DeviceTarget");
        // //////////
        // ////Ink Amount///////////
        // /////////
        inkAmoutPane = new JPanel(new GridBagLayout());

        useInkAmoutCheckBox = new JCheckBox();
        useInkAmoutCheckBox.setText("Enable Ink Amount");
        useInkAmoutCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                useInkAmoutCheckBox_actionPerformed(e);
            }
        });
        inkAmoutLb = new JLabel();
        inkAmoutLb.setText("Ink Amout");

        inkamounteditor = new InkAmountEditor();

        inkAmoutList = new JComboBox();
        inkAmoutList.setMinimumSize(new Dimension(120, 25));
        inkAmoutList.setPreferredSize(new Dimension(120, 25));
        inkAmoutList.setBackground(Color.white);
        // Editable so that a typed amount can be chosen; the custom editor replaces the default
        // one and decides when typed text enters the list.
        inkAmoutList.setEditable(true);
        inkAmoutList.setEditor(inkamounteditor);

        inkAmoutPane.add(useInkAmoutCheckBox, new GridBagConstraints(0, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(6, 3, 0, 0), 0, 0));

        inkAmoutPane.add(inkAmoutLb, new GridBagConstraints(0, 1, 1, 1, 0.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(8, 7, 0, 0), 0, 0));

        inkAmoutPane.add(inkAmoutList, new GridBagConstraints(0, 3, 1, 1, 1.0,
                0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(8, 7, 0, 0), 0, 0));
        Box glueBox = Box.createVerticalBox();
        inkAmoutPane.add(glueBox, new GridBagConstraints(0, 3, 1, 1, 0.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));

        setupPane = new JPanel(new GridBagLayout());
        colorprofileLb = new JLabel();
        colorprofileLb.setText("Color Profile Setting");
        colorsetupBtn = new JButton();
        colorsetupBtn.setText("Setup...");
        colorsetupBtn.setPreferredSize(new Dimension(150, 25));
        colorsetupBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                colorsetupBtn_actionPerformed(e);
            }
        });

        rgboptimizeLb = new JLabel();
        rgboptimizeLb.setText("RGB Optimization");
        rgbsetupBtn = new JButton();
        rgbsetupBtn.setText("Setup...");
        rgbsetupBtn.setPreferredSize(new Dimension(150, 25));
        rgbsetupBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                rgbsetupBtn_actionPerformed(e);
            }
        });

        setupPane.add(colorprofileLb, new GridBagConstraints(0, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(16, 8, 0, 0), 0, 0));
        setupPane.add(colorsetupBtn, new GridBagConstraints(1, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(13, 10, 0, 0), 0, 0));
        setupPane.add(rgboptimizeLb, new GridBagConstraints(0, 1, 1, 1, 0.0,
                1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
                new Insets(20, 8, 0, 0), 0, 0));
        setupPane.add(rgbsetupBtn, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(17, 10, 0, 0), 0, 0));

        // topPane has the RGB abort switch in row 0, the two section titles in row 1, and the
        // curve pane and ink pane in row 2 under their titles; the title columns share the width
        // through weightx 0.5.
        topPane.add(titlelabel, new GridBagConstraints(0, 1, 1, 1, 0.5, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(3, 3, 0, 0), 0, 0));
        topPane.add(titlelabelink, new GridBagConstraints(1, 1, 1, 1, 0.5, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(3, 3, 0, 0), 0, 0));

        topPane.add(abortRgbCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.5,
                0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(3, 3, 0, 0), 0, 0));
        topPane.add(curvePane, new GridBagConstraints(0, 2, 1, 1, 0.5, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(3, 3, 0, 0), 0, 0));

        topPane.add(inkAmoutPane, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(
                        3, 3, 0, 0), 0, 0));
        rootPane.add(topPane, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(3, 3, 0, 0), 0, 0));
        rootPane.add(setupPane, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(3, 3, 0, 0), 0, 0));
        optionCheckPane.setBackground(new Color(237, 237, 237));
        inkAmoutPane.setBackground(new Color(237, 237, 237));
        curvePane.setBackground(new Color(237, 237, 237));
        topPane.setBackground(new Color(237, 237, 237));
        setupPane.setBackground(new Color(237, 237, 237));
        rootPane.setBackground(new Color(237, 237, 237));

        // At NORTH of a BorderLayout, the content keeps its preferred height instead of stretching
        // when the dialog grows.
        this.setLayout(new BorderLayout());
        this.add(rootPane, BorderLayout.NORTH);
        // setLocalization runs before updateData(false), so the stored ink amount replaces the
        // default selection made there rather than the other way round.
        setLocalization();

        updateData(false);
    }

    /**
     * Description: setLocalization ()
     */
    private void setLocalization()
    {
        // Replaces every placeholder text from jbInit with a resource string looked up by key,
        // fills the ink presets, and sets the defaults that updateData(false) then overwrites.
        // Both titles get a leading space, as in jbInit.
        linearLb.setText(framework.getResString("TPL.calib.linear"));
        linearBtn.setText(framework.getResString("TPL.calib.linear.view"));
        dotgainLb.setText(framework.getResString("TPL.calib.dotgain"));
        dotgainBtn.setText(framework.getResString("TPL.calib.dotgain.view"));
        useIccCheckBox.setText(framework.getResString("TPL.calib.useicc"));
        useDotGainCheckBox.setText(framework
                .getResString("TPL.calib.usedotgain"));
        useColorAdjustCheckBox.setText(framework
                .getResString("TPL.calib.usecoloradjust"));
        devicelinkLb.setText(framework.getResString("TPL.calib.icc.devicelink"));
        cmykSourceLb.setText(framework.getResString("TPL.calib.icc.cmyksrc"));
        deviceTargetLb.setText(framework
                .getResString("TPL.calib.icc.devicetarget"));
        inkAmoutLb.setText(framework.getResString("TPL.calib.ink.amount"));
        abortRgbCheckBox.setText(framework.getResString("TPL.calib.abortrgb"));
        titlelabel.setText(new StringBuffer(" ").append(
                framework.getResString("TPL.calib.cruvesetting")).toString());
        titlelabelink.setText(new StringBuffer(" ").append(
                framework.getResString("TPL.calib.inkamountsetting"))
                .toString());

        colorprofileLb.setText(framework.getResString("TPL.calib.colorprofile"));
        rgbsetupBtn.setText(framework.getResString("TPL.calib.setup"));
        colorsetupBtn.setText(framework.getResString("TPL.calib.setup"));
        rgboptimizeLb.setText(framework.getResString("TPL.calib.rgboptimize"));

        useInkAmoutCheckBox.setText(framework
                .getResString("TPL.calib.enableink"));
        // Order matters, because index 2 is selected below by position.
        inkAmoutList.addItem("170");
        inkAmoutList.addItem("200");
        inkAmoutList.addItem("210");
        inkAmoutList.addItem("220");
        inkAmoutList.addItem("230");
        inkAmoutList.addItem("240");
        inkAmoutList.addItem("250");
        inkAmoutList.addItem("400");

        // Index 2 is "210", the amount shown until the stored amount is loaded.
        inkAmoutList.setSelectedIndex(2);

        // setSelected fires no action event, so useInkAmoutCheckBox_actionPerformed does not run
        // here; its 250/400 choice applies only to user clicks.
        useInkAmoutCheckBox.setSelected(true);
    }

    /**
     * Description: enableColorAdjustParts (boolean isEnable)
     * 
     * @param isEnable
     */
    private void enableColorAdjustParts(boolean isEnable)
    {
        // Turning color adjust off also unchecks ICC and dot gain and disables their controls.
        // Turning it on re-enables the switches, and enables the dot gain list and button only if
        // dot gain is still checked. Example: off then on leaves dot gain unchecked, so its list
        // stays disabled until the user checks it again.
        useIccCheckBox.setEnabled(isEnable);
        if (!isEnable)
        {
            useIccCheckBox.setSelected(false);
            colorsetupBtn.setEnabled(false);
            useDotGainCheckBox.setSelected(false);
        }
        useDotGainCheckBox.setEnabled(isEnable);
        dotgainList.setEnabled(isEnable
                && useDotGainCheckBox.isSelected());
        dotgainBtn.setEnabled(isEnable
                && useDotGainCheckBox.isSelected());

        if (isEnable)
        {
            boolean isIccSelected = useIccCheckBox.isSelected();
            enableIccParts(isIccSelected);
        }

    }

    /**
     * Description: enableIccParts (boolean isEnable)
     * 
     * @param isEnable
     */
    private void enableIccParts(boolean isEnable)
    {
    }

    /**
     * Description: colorsetupBtn_actionPerformed (ActionEvent e)
     */
    private void colorsetupBtn_actionPerformed(ActionEvent e)
    {

        // After the first click the dialog is reused but rebound to the current templateParam,
        // since setTemplateParam may have replaced it. updateData(false) then loads the values
        // before the dialog is shown.
        if (colorprofileDlg == null)
        {
            colorprofileDlg = new ColorProfileDlg(framework, framework
                    .getResString("TPL.spot.colorsetup"), templateParam);
        }
        else
        {
            colorprofileDlg.setTemplateParam(templateParam);
        }
        colorprofileDlg.updateData(false);
        colorprofileDlg.showDialog(this);

    }

    /**
     * Description: rgbsetupBtn_actionPerformed (ActionEvent e)
     */
    private void rgbsetupBtn_actionPerformed(ActionEvent e)
    {

        // Same sequence as the color profile button: create once, rebind to the current template,
        // load, show.
        if (rgboptimizeDlg == null)
        {
            rgboptimizeDlg = new RgbOptimizeDlg(framework, framework
                    .getResString("TPL.spot.rgpoptimize"), templateParam);
        }
        else
        {
            rgboptimizeDlg.setTemplateParam(templateParam);
        }
        rgboptimizeDlg.updateData(false);
        rgboptimizeDlg.showDialog(this);

    }

    /**
     * Description: enableDevicelinkParts (boolean isEnable)
     * 
     * @param isEnable
     */
    private void enableDevicelinkParts(boolean isEnable)
    {
    }

    /**
     * Description: setInkAmountStatus ()
     */
    private void setInkAmountStatus()
    {
    }

    /**
     * Description: fillCalibrationList()
     */
    private void fillCalibrationList()
    {
        // Fetches the name list on each call, records whether it arrived, and rebuilds both lists
        // from its Linearization and Dotgain sections; other sections of the reply are not read
        // here.
        String strDescription = getCalibrationCurveName();
        isCurveNameRead = strDescription != null;
        if (strDescription == null)
        {
            strDescription = "";
        }
        // A null reply is parsed as empty INI text, so each count falls back to "0" and both lists
        // end up empty.
        INIFileAccessor iniFile = new INIFileAccessor(new StringReader(
                strDescription));

        // Linearization
        linearList.removeAllItems();
        // Names sit under the keys Number0 to Number{n-1}, with n read from the Number key. For
        // example, Number=3 with Number0=Linear_0, Number1=Linear_1 and Number2=Linear_2 yields
        // those three items in that order. Empty entries are skipped, so a list can hold fewer
        // than n items.
        int nNumber = Integer.parseInt(iniFile.get("Linearization", "Number",
                "0"));
        for (int i = 0; i < nNumber; i++)
        {
            String strNumber = "Number";
            strNumber = new StringBuffer(String.valueOf(strNumber)).append(
                    String.valueOf(i)).toString();
            String strName = iniFile.get("Linearization", strNumber, "");
            if (strName.length() > 0)
            {
                // The first item added to the emptied list becomes its selection, which fires an
                // item event while isInit is false.
                linearList.addItem(strName);
            }
        }

        // Dotgain
        dotgainList.removeAllItems();
        // Same key scheme for the dot gain section, reusing nNumber.
        nNumber = Integer.parseInt(iniFile.get("Dotgain", "Number", "0"));
        for (int i = 0; i < nNumber; i++)
        {
            String strNumber = "Number";
            strNumber = new StringBuffer(String.valueOf(strNumber)).append(
                    String.valueOf(i)).toString();
            String strName = iniFile.get("Dotgain", strNumber, "");
            if (strName.length() > 0)
            {
                dotgainList.addItem(strName);
            }
        }
    }

    /**
     * Description: getCalibrationCurveName ()
     * 
     * @return String
     */
    private String getCalibrationCurveName()
    {
        // Asks the server page for the curve name list of the current combine ID. Returns the INI
        // text after "value=", or null when the read or the reply status is not the expected one.
        String strCurveData = null;
        // Create URL
        AccessUrl accessUrl = new AccessUrl();
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action",
                "getcurvenamelist");
        list.add(keyPair);

        keyPair = new UrlGetKeyPair("id", String.valueOf(framework
                .getCombineID()));
        list.add(keyPair);

        String strUrl = ServerPageConstants.getUrlParam(framework
                .getServerIPAddress(),
                "fpsWebServer/getTemplatePara.aspx", list);

        // Read URL

        String strRet = "";
        // lRet starts at the success constant. In fake mode it is forced to that constant, so the
        // canned reply goes through the same parsing as a real one.
        long lRet = 0xFFFF0041L;
        if (framework.getFakeMode())
        {
            strRet = fakeMethod();
            lRet = 0xFFFF0041L;
        }
        else
        {
            // The access result belongs to the same AccessUrl instance, so getAccessResult is read
            // only after ReadUrl has run.
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }

        // Trace Mode
        if (framework.getTraceMode()
                && framework.getTraceOptionParam().isTraceTPLM_CurveName())
        {
            // With tracing on, the decoded request is printed before the reply is examined.
            StringBuffer strTraceBuf = new StringBuffer();

            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);

            strTraceBuf.append(framework.getResString("Trace.url")).append(
                    "  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }

        // Only a read whose result equals the success constant is parsed. Any other result returns
        // null with no message, and fillCalibrationList then treats the names as not read.
        if (lRet == 0xFFFF0041L)
        {
            // The reply has the shape status=S&value=INI. Cutting after the first "=" gives
            // "S&value=INI". The next "=" is the one after value, so the INI text is everything
            // past it, and the status is the part before "&". Example:
            // "status=S&value=[Dotgain]\nNumber=1" gives the status "S" and the INI text
            // "[Dotgain]\nNumber=1". Without a second "=", the whole remainder is parsed as the
            // status.
            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            String strIniSegment = null;

            int nNextIndex = strStatus.indexOf("=");
            if (nNextIndex != -1)
            {
                strIniSegment = strStatus.substring(nNextIndex + 1);
                strStatus = strStatus.substring(0, strStatus.indexOf("&"));
            }

            // A status that is not a decimal long makes Long.parseLong throw
            // NumberFormatException, which is not caught here.
            long lStatus = Long.parseLong(strStatus);

            if (framework.getTraceMode()
                    && framework.getTraceOptionParam()
                            .isTraceTPLM_CurveName())
            {
                StringBuffer strTraceBuf = new StringBuffer();

                // Traced as upper-case hexadecimal.
                String strStatusID = Long.toString(lStatus, 16);
                strStatusID = strStatusID.toUpperCase();

                strTraceBuf.append(
                        framework.getResString("Trace.statuscode")).append(
                        "  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }

            // Only this status value counts as success; any other value shows the data error
            // message and leaves the result null.
            if (lStatus == 0XFFFFFFFEL)
            {
                strCurveData = strIniSegment;

                if (framework.getTraceMode()
                        && framework.getTraceOptionParam()
                                .isTraceTPLM_CurveName())
                {
                    framework.printInfo(strIniSegment);
                }
            }
            else
            {
                DialogPane.showMessageDialog(framework, framework
                                .getResString("TPL.calib.getdata.err"),
                        framework.getResString("Message.Err"),
                        0);
            }
        }
        return strCurveData;
    }

    /**
     * Description: linearBtn_actionPerformed (ActionEvent e)
     * 
     * @param e
     */
    private void linearBtn_actionPerformed(ActionEvent e)
    {
        // Shows the selected linearization curve: fetches its data as type 0, builds a
        // LinearizationParameter from the text, and hands it to the reused dialog. With an empty
        // list or a failed fetch nothing is shown; getCalibrationCurve has already reported the
        // failure.
        if (linearCurveDlg == null)
        {
            linearCurveDlg = new LinearCurveDlg(framework, framework
                    .getResString("TPL.calib.linear.title"));
        }

        if (linearList.getItemCount() > 0)
        {
            String strCurveName = (String) linearList.getSelectedItem();
            String strCurveData = getCalibrationCurve(strCurveName, 0);

            if (strCurveData != null)
            {
                LinearizationParameter linearData = new LinearizationParameter(
                        strCurveData);
                linearCurveDlg.setLinearizationParameter(linearData);
                linearCurveDlg.showDialog(this);
            }
        }
    }

    /**
     * Description: spotColorBtn_actionPerformed (ActionEvent e)
     * 
     * @param e
     */
    private void spotColorBtn_actionPerformed(ActionEvent e)
    {
        if (spotColorMapDlg == null)
        {
            spotColorMapDlg = new SpotColorMapDlg(framework, framework
                    .getResString("TPL.calib.spotdlg.title"));
        }
    }

    /**
     * Description: dotgainBtn_actionPerformed (ActionEvent e)
     * 
     * @param e
     */
    private void dotgainBtn_actionPerformed(ActionEvent e)
    {
        // Same flow as the linearization view, with type 1 and a DotGainParameter.
        if (dotgainCurveDlg == null)
        {
            dotgainCurveDlg = new DotgainCurveDlg(framework, framework
                    .getResString("TPL.calib.dotgain.title"));
        }

        if (dotgainList.getItemCount() > 0)
        {
            String strCurveName = (String) dotgainList.getSelectedItem();
            String strCurveData = getCalibrationCurve(strCurveName, 1);

            if (strCurveData != null)
            {
                DotGainParameter dotgainData = new DotGainParameter(
                        strCurveData);
                dotgainCurveDlg.setDotGainParameter(dotgainData);
                dotgainCurveDlg.showDialog(this);
            }
        }
    }

    /**
     * Description: useColorAdjustCheckBox_actionPerformed ()
     * 
     * @param e
     */
    private void useColorAdjustCheckBox_actionPerformed(ActionEvent e)
    {
        // Runs only on user clicks. Besides the dependent switches, the linearization list, its
        // view button and the RGB setup button follow the color adjust state.
        boolean isSelected = useColorAdjustCheckBox.isSelected();

        enableColorAdjustParts(isSelected);

        if (isSelected)
        {
            linearList.setEnabled(true);
            linearBtn.setEnabled(true);
            rgbsetupBtn.setEnabled(true);
        }
        else if (!isSelected)
        {
            linearList.setEnabled(false);
            linearBtn.setEnabled(false);
            rgbsetupBtn.setEnabled(false);
        }

        setInkAmountStatus();
    }

    /**
     * Description: useIccCheckBox_actionPerformed (ActionEvent e)
     * 
     * @param e
     */
    private void useIccCheckBox_actionPerformed(ActionEvent e)
    {
        // Only the color profile setup button depends on ICC; the dot gain controls are left
        // alone.
        boolean isSelected = useIccCheckBox.isSelected();

        enableIccParts(isSelected);

        colorsetupBtn.setEnabled(isSelected);

        setInkAmountStatus();
    }

    /**
     * Description: useDotGainCheckBox_actionPerformed (ActionEvent e)
     * 
     * @param e
     */
    private void useDotGainCheckBox_actionPerformed(ActionEvent e)
    {
        // The dot gain list and view button follow the checkbox directly. enableColorAdjustParts
        // disables this checkbox while color adjust is off, so a click can reach this handler only
        // with color adjust on.
        boolean isSelected = useDotGainCheckBox.isSelected();

        dotgainList.setEnabled(isSelected);
        dotgainBtn.setEnabled(isSelected);
    }

    /**
     * Unlike the other switches, which wait for updateData(true), this one writes into the
     * calibration parameter at once; a save writes the same value again.
     */
    private void abortRgbCheckBox_actionPerformed(ActionEvent e)
    {
        CalibrationParameter calibParam = templateParam
                .getCalibrationParameter();
        boolean isabort = abortRgbCheckBox.isSelected();
        calibParam.setAbortRGBJob(isabort);
    }

    /**
     * Description: useInkAmoutCheckBox_actionPerformed (ActionEvent e)
     * 
     * @param e
     */
    private void useInkAmoutCheckBox_actionPerformed(ActionEvent e)
    {
        // Checking the box enables the list and picks the "250" preset; unchecking disables it and
        // picks "400". A save then stores the amount from the last click unless the user types
        // another one.
        if (isInit)
        {
            boolean isSelected = useInkAmoutCheckBox.isSelected();
            inkAmoutList.setEnabled(isSelected);

            if (isSelected)
            {
                inkAmoutList.setEnabled(true);
                // The entries "250" and "400" are selected by value, so values the editor
                // inserts at the front do not change the choice.
                inkAmoutList.setSelectedItem("250");
            }
            else
            {
                inkAmoutList.setEnabled(false);
                inkAmoutList.setSelectedItem("400");
            }
        }
    }

    /**
     * Fetches the data of one named curve. nType is sent to the server and also chooses the
     * failure message: 0 for linearization, 1 for dot gain, any other value for spot color.
     * Returns the curve's INI text, or null after showing an error dialog for a bad status or a
     * failed read.
     */
    private String getCalibrationCurve(String strCurveName, int nType)
    {
        String strCurveData = null;
        // Create URL
        AccessUrl accessUrl = new AccessUrl();
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action",
                "getcurvedata");
        list.add(keyPair);

        keyPair = new UrlGetKeyPair("name", strCurveName);
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("type", String.valueOf(nType));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework
                .getCombineID()));
        list.add(keyPair);
        String strUrl = ServerPageConstants.getUrlParam(framework
                .getServerIPAddress(),
                "fpsWebServer/getTemplatePara.aspx", list);

        // Read URL
        String strRet = "";
        // As in getCalibrationCurveName, fake mode uses the canned reply, here the one for this
        // curve type.
        long lRet = 0xFFFF0041L;
        if (framework.getFakeMode())
        {
            strRet = fakeMethod(nType);
            lRet = 0xFFFF0041L;
        }
        else
        {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }

        // Trace Mode
        if (framework.getTraceMode()
                && framework.getTraceOptionParam().isTraceTPLM_CurveData())
        {
            StringBuffer strTraceBuf = new StringBuffer();

            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);

            strTraceBuf.append(framework.getResString("Trace.url")).append(
                    "  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }

        if (lRet == 0xFFFF0041L)
        {
            // Parsed exactly as in getCalibrationCurveName: the INI text follows "value=", and the
            // status sits between the first "=" and "&".
            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            String strIniSegment = null;

            int nNextIndex = strStatus.indexOf("=");
            if (nNextIndex != -1)
            {
                strIniSegment = strStatus.substring(nNextIndex + 1);
                strStatus = strStatus.substring(0, strStatus.indexOf("&"));
            }
            long lStatus = Long.parseLong(strStatus);

            if (framework.getTraceMode()
                    && framework.getTraceOptionParam()
                            .isTraceTPLM_CurveData())
            {
                StringBuffer strTraceBuf = new StringBuffer();

                String strStatusID = Long.toString(lStatus, 16);
                strStatusID = strStatusID.toUpperCase();

                strTraceBuf.append(
                        framework.getResString("Trace.statuscode")).append(
                        "  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }

            if (lStatus == 0XFFFFFFFEL)
            {
                strCurveData = strIniSegment;

                if (framework.getTraceMode()
                        && framework.getTraceOptionParam()
                                .isTraceTPLM_CurveData())
                {
                    framework.printInfo(strIniSegment);
                }
            }
            else
            {
                String strMsg = null;

                if (nType == 0)
                    strMsg = framework.getResString("TPL.calib.getlinear.err");
                else if (nType == 1)
                    strMsg = framework
                            .getResString("TPL.calib.getdotgain.err");
                else
                    strMsg = framework.getResString("TPL.calib.getspot.err");

                DialogPane.showMessageDialog(framework,strMsg,framework.getResString("Message.Err"),0);
            }
        }
        else
        {
            // Unlike the name list fetch, a failed read here is reported to the user.
            DialogPane.showMessageDialog(framework,framework
                    .getResString("Word.web.connect.err"), framework
                    .getResString("Message.Err"),
                    0);
        }

        return strCurveData;
    }

    /**
     * Description: fakeMethod ()
     * 
     * @return String
     */
    private String fakeMethod()
    {
        // Canned name list reply in the server's status=...&value=... shape, carrying the success
        // status, so fake mode exercises the real parsing. Each of the six sections lists three
        // names; fillCalibrationList reads only Linearization and Dotgain, which gives Linear_0 to
        // Linear_2 and Dotgain_0 to Dotgain_2.
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("status").append('=');
        // String.valueOf writes the success constant in decimal, the form Long.parseLong reads
        // back.
        strBuf.append(String.valueOf(0XFFFFFFFEL));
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
     * Description: fakeMethod ( int nType )
     * 
     * @return String
     */
    private String fakeMethod(int nType)
    {
        // Canned reply for one curve: the value part is the toString text of a newly built
        // parameter object of the requested kind, which the view buttons parse back through the
        // text constructor. Types 0 and 1 first set two entries of the array returned by
        // getCyanCtrlNodeValue; any other type returns a default SpotColorMap.
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("status").append('=');
        strBuf.append(String.valueOf(0XFFFFFFFEL));
        strBuf.append('&').append("value").append('=');

        if (nType == 0)
        {
            LinearizationParameter linearParam = new LinearizationParameter();
            float fValues[] = linearParam.getCyanCtrlNodeValue();
            fValues[34] = 99.273F;
            fValues[28] = 93.5566F;
            strBuf.append(linearParam.toString());
        }
        else if (nType == 1)
        {
            DotGainParameter dotgainParam = new DotGainParameter();
            float fValues[] = dotgainParam.getCyanCtrlNodeValue();
            fValues[34] = 99.27F;
            fValues[28] = 93.55F;
            strBuf.append(dotgainParam.toString());
        }
        else
        {
            SpotColorMap spotColorMap = new SpotColorMap();
            strBuf.append(spotColorMap.toString());
        }

        return strBuf.toString();
    }

    /**
     * Description: linearList_itemStateChanged (ItemEvent e)
     * 
     * @param e
     */
    void linearList_itemStateChanged(ItemEvent e)
    {

        CalibrationParameter calibParam = templateParam
                .getCalibrationParameter();

        // Warns when a user-chosen linearization curve does not suit the template's dot type.
        // Types 1 and 2 need a name starting with "dot", and types 3 and 4 one starting with
        // "line", compared in lower case. Example: with type 3, "Linear_0" passes because
        // "linear_0" starts with "line"; with type 1 it draws the warning. The selection is kept
        // either way, and other dot types are not checked.
        int dotType = templateParam.getdottype();
        if (isInit)
        {
            // Swing sends a DESELECTED event for the old item and a SELECTED event for the new
            // one, so only the second is checked.
            if (e.getStateChange() != ItemEvent.SELECTED)
            {

            }
            else
            {
                if (((dotType == 1) || (dotType == 2))
                        && !((String) linearList.getSelectedItem())
                                .toLowerCase().startsWith("dot"))
                {
                    DialogPane.showMessageDialog(framework, framework
                                    .getResString("TPL.screen.conflictwithcurve"),
                            framework.getResString("Message.Warn"),
                            2);
                    return;
                }
                if ((dotType == 4 || dotType == 3)
                        && !((String) linearList.getSelectedItem())
                                .toLowerCase().startsWith("line"))
                {
                    DialogPane.showMessageDialog(framework,
                        framework.getResString("TPL.screen.conflictwithcurve"),
                            framework.getResString("Message.Warn"),
                            2);
                    return;
                }
            }
        }
    }

    /**
     * Replaces the combo's default editor with a NumberTextField. Typed text reaches the list only
     * when focus leaves the field, and getItem returns the raw text for updateData(true) to
     * validate.
     */
    class InkAmountEditor implements ComboBoxEditor
    {
        NumberTextField editTextField = new NumberTextField();

        public InkAmountEditor()
        {
            editTextField.setToolTipText("170 - 400");
            editTextField.setSignedSupport(false);
            editTextField.setDecimalSupport(false);
            editTextField.setLimitedSupport(true);

            editTextField.setLimitedValues(0.0F, 400.0F);
            editTextField.setBorder(null);

            editTextField.addFocusListener(new FocusListener()
            {
                // On entry the whole text is selected, so typing replaces it. Whether or not the
                // text matches a preset, the loop ends with the same text fully selected; with an
                // empty list nothing is selected.
                public void focusGained(FocusEvent e)
                {
                    String temp = editTextField.getText();
                    if (inkAmoutList.getItemCount() == 0)
                    {
                        return;
                    }

                    for (int i = 0; i < inkAmoutList.getItemCount(); i++)
                    {
                        if (temp.equals((String) inkAmoutList.getItemAt(i)))
                        {
                            editTextField.selectAll();
                            break;
                        }
                        else
                        {
                            editTextField.setText(temp);
                            editTextField.selectAll();

                        }
                    }
                }

                // Commits the typed text to the list. Example: with the presets 170 to 400, typing
                // "230" selects the existing item at index 4, and typing "300" (not listed)
                // inserts it at index 0 and selects it, so a later "300" matches there.
                public void focusLost(FocusEvent e)
                {
                    String temp = editTextField.getText();

                    if (inkAmoutList.getItemCount() == 0)
                    {
                        return;
                    }

                    for (int i = 0; i < inkAmoutList.getItemCount(); i++)
                    {
                        if (temp.equals((String) inkAmoutList.getItemAt(i)))
                        {
                            inkAmoutList.setSelectedIndex(i);
                            return;
                        }
                    }

                    // Text not yet in the list is inserted at the front and selected; empty
                    // text is selected without being inserted.
                    if (temp.length() > 0)
                    {
                        inkAmoutList.insertItemAt(temp, 0);

                        inkAmoutList.setSelectedIndex(0);
                    }
                    else
                        inkAmoutList.setSelectedItem(temp);
                }
            });
        }

        /**
         * Listeners are discarded, so the combo receives no action events from this editor and
         * focusLost is the only path that commits typed text.
         */
        public void addActionListener(ActionListener l)
        {
        }

        public void removeActionListener(ActionListener l)
        {
        }

        public Component getEditorComponent()
        {
            return editTextField;
        }

        /**
         * Returns the raw text, which may be empty, not a parsed number.
         */
        public Object getItem()
        {
            return editTextField.getText();
        }

        /**
         * A null item leaves the last text in place rather than clearing it.
         */
        public void setItem(Object object)
        {
            if (object != null)
            {
                editTextField.setText(object.toString());
            }
        }

        public void selectAll()
        {
            editTextField.selectAll();
        }

    }

}
