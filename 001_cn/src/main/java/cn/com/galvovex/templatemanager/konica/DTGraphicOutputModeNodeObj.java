/*
 * Builds the tree-node editor for choosing a graphic output mode and the overlap sizes that some
 * modes use, reading from and writing to the shared TemplateParam held by DeviceSetupPane. The
 * constructor builds the panel with isInit false, so item events fired while the combo box is
 * first filled are ignored. updateData(false) loads the stored mode and overlaps into the controls
 * with the item handler detached, and updateData(true) writes the selection back along with the
 * overlaps converted to millimetres. A user selection is stored only when ConflictCenter reports
 * no conflict, and setOverLapVisible then shows only the overlap fields the stored mode uses.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.templatemanager.ConflictCenter;
import cn.com.galvovex.utilities.BaseJobTag;
import cn.com.galvovex.utilities.NumberTextField;
import cn.com.galvovex.utilities.RipJobTag;
import cn.com.galvovex.utilities.TemplateParam;
import cn.com.galvovex.utilities.XYConstraints;
import cn.com.galvovex.utilities.XYLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingConstants;

public class DTGraphicOutputModeNodeObj implements DTNodeInterface {
    private Icon outputModeIcon;
    private JPanel editorPane;
    private Vector childArray;
    private JPanel renderPane;

    private JTree deviceTree;
    private Framework framework;
    private DeviceSetupPane deviceSetupPane;

    /** Output Mode */
    private JLabel outputModeLb;
    private JComboBox outputModeList;
    /**
     * The single handler instance that the detach loops remove by type and then re-attach; keeping
     * one instance means it is never registered twice.
     */
    private ItemListener outputModeHandler = null;
    private JLabel unitLb1;// overlap width unit
    private JLabel unitLb2;// overlap height unit
    private JLabel overLapXLb;// width
    private NumberTextField overLapXTF;// width
    /**
     * Occupies the same rectangle as overLapXTF in the layout; setOverLapVisible shows at most one
     * of the two, so the central-divide overlap has its own value without needing more room.
     */
    private NumberTextField overLapXTF_Center;// width
    private JLabel overLapYLb;// height
    private NumberTextField overLapYTF;// height

    /**
     * False while jbInit runs; outputModeList_itemStateChanged does nothing until this is true, so
     * the selection made when the first item is added cannot reach the conflict check.
     */
    private boolean isInit;

    final boolean AlignUI = true;

    public DTGraphicOutputModeNodeObj(DeviceSetupPane deviceSetupPane) {
        this.deviceSetupPane = deviceSetupPane;
        this.framework = deviceSetupPane.framework;
        this.deviceTree = deviceSetupPane.deviceTree;
        isInit = false;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set only after jbInit returns, even if it threw, so later selections are always handled.
        isInit = true;
    }

    @Override
    public void reset() {
    }

    @Override
    public JPanel getEditorPane() {
        // In booklet mode the output mode is forced to the first mode and locked
        TemplateParam templateParam = deviceSetupPane.templateParam;
        // Any nonzero booklet value counts as booklet mode.
        boolean isBooklet = (templateParam.getDeviceParam().getBooklet() != 0);
        outputModeList.setEnabled(!isBooklet);
        if (isBooklet) {
            // The parameter is set before the combo box selection changes, so if setSelectedIndex
            // fires the handler, it reads back mode 0 and keeps the overlap fields hidden.
            templateParam.getDeviceParam().setOutputMode(0);
            int nOutputMode = 0;
            setOverLapVisible(nOutputMode);

            outputModeList.setSelectedIndex(0);
        }
        return editorPane;
    }

    /**
     * Refreshes the output mode controls from the template parameters.
     */
    public void updateOutputModeComp() {
        updateData(false);
    }

    /**
     * Rebuilds the items of the output mode combo box.
     */
    public void setComboBoxItem() {
        // The item list depends on isFitPageSize: two items with fit page size, five without.
        TemplateParam templateParam = deviceSetupPane.templateParam;
        outputModeList.removeAllItems();
        // The handler is detached before items are added back. Adding the first item to the
        // emptied list selects it, and with the handler detached that selection neither runs the
        // conflict check nor overwrites the stored mode; the list shows the first item until
        // updateData(false) selects the stored one.
        ItemListener[] itemListeners = outputModeList.getItemListeners();
        for (int i = 0; i < itemListeners.length; i++) {
            ItemListener listener = itemListeners[i];
            if (listener instanceof OutputModeHandler) {
                outputModeList.removeItemListener(listener);
            }
        }

        // Here the list indexes are not the mode IDs: "center" is index 1 but ID 2. This is why
        // the code maps by item text through getID and getString and never by index.
        if (templateParam.getDeviceParam().isFitPageSize()) { // fit page size
            outputModeList.addItem(framework
                    .getResString("TPL.dt.outputmode.partially"));
            outputModeList.addItem(framework
                    .getResString("TPL.dt.outputmode.center"));
        } else {
            outputModeList.addItem(framework
                    .getResString("TPL.dt.outputmode.partially"));
            outputModeList.addItem(framework
                    .getResString("TPL.dt.outputmode.divide"));
            outputModeList.addItem(framework
                    .getResString("TPL.dt.outputmode.center"));
            outputModeList.addItem(framework
                    .getResString("TPL.dt.outputmode.reject"));
            outputModeList.addItem(framework
                    .getResString("TPL.dt.outputmode.centraldivided"));

        }

        outputModeList.addItemListener(outputModeHandler);
    }

    @Override
    public JPanel getRenderPane() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public void setValue(String newValue) {
    }

    @Override
    public Vector getChildArray() {
        return null;
    }

    @Override
    public String toString() {
        String temp = framework.getResString("TPL.dt.outputmode");
        return temp;
    }

    @Override
    public Icon getIcon() {
        return outputModeIcon;
    }

    @Override
    public String getNodeName() {
        return "OutputMode";
    }

    @Override
    public boolean updateData(boolean isUpdated) {
        TemplateParam templateParam = deviceSetupPane.templateParam;
        int nUnit = templateParam.getTemplateUnits();
        // false loads the parameters into the controls; true stores the controls into the
        // parameters.
        if (!isUpdated) { // load the parameters into the controls
            // Resets the allowed range of the three fields for the current template unit before
            // their text is set.
            setOverLap4Value();
            int nOutputMode = templateParam.getDeviceParam().getOutputMode();

            // detach the handler so that selecting the item does not fire it
            ItemListener[] itemListeners = outputModeList.getItemListeners();
            for (int i = 0; i < itemListeners.length; i++) {
                ItemListener listener = itemListeners[i];
                if (listener instanceof OutputModeHandler)
                    outputModeList.removeItemListener(listener);
            }

            // For a non-editable JComboBox, an item not in the list leaves the selection
            // unchanged. That happens with a null text from getString for an unknown ID, or with
            // mode 1, 3 or 4 when only the two fit-page-size items are present.
            outputModeList.setSelectedItem(getString(nOutputMode));
            outputModeList.addItemListener(outputModeHandler);

            float fOverLapX = 25.4f;
            float fOverLapY = 25.4f;
            float fCentralOverLapX = 25.4f;

            fOverLapX = templateParam.getDeviceParam().getOutputModeOverlapX();
            fOverLapY = templateParam.getDeviceParam().getOutputModeOverlapY();
            fCentralOverLapX = templateParam.getDeviceParam().getCentralDivideOverlapX();

            // Each field is filled from its own parameter even while hidden, so switching modes
            // later shows the stored value.
            overLapXTF.setText(BaseJobTag.getFormatFloatStr(fOverLapX, nUnit));
            overLapXTF_Center.setText(BaseJobTag.getFormatFloatStr(fCentralOverLapX, nUnit));
            overLapYTF.setText(BaseJobTag.getFormatFloatStr(fOverLapY, nUnit));

            // Visibility follows the stored mode ID, not the combo box.
            setOverLapVisible(nOutputMode);
            setOverLap4Units();
            return true;
        } else { // store the controls into the parameters
            // Text that matches no known item maps to -1 in getID, and -1 is stored as the output
            // mode.
            String strOutputMode = outputModeList.getSelectedItem().toString();

            templateParam.getDeviceParam().setOutputMode(getID(strOutputMode));

            float fOverLapX = 25.4f;
            float fOverLapY = 25.4f;
            float fCentralOverLapX = 25.4f;
            // Field values are in the template unit; convert2MM turns them into millimetres, so
            // the stored overlaps are in mm whatever unit the template uses.
            fOverLapX = RipJobTag.convert2MM(overLapXTF.getValue(), nUnit);
            fOverLapY = RipJobTag.convert2MM(overLapYTF.getValue(), nUnit);
            fCentralOverLapX = RipJobTag.convert2MM(overLapXTF_Center.getValue(), nUnit);

            templateParam.getDeviceParam().setOutputModeOverlapX(fOverLapX);
            templateParam.getDeviceParam().setOutputModeOverlapY(fOverLapY);
            templateParam.getDeviceParam().setCentralDivideOverlapX(fCentralOverLapX);
        }
        return true;
    }

    @Override
    public boolean isEnablePrintSetting() {
        return true;
    }

    /**
     * Creates the controls, places them at fixed XYLayout coordinates, then applies units, limits
     * and localized texts; those last three calls use the labels and fields, so they must come
     * after the controls are created.
     */
    private void jbInit() throws Exception {
        outputModeLb = new JLabel();
        outputModeLb.setText("Output Mode");
        outputModeLb.setHorizontalAlignment(SwingConstants.RIGHT);

        outputModeList = new JComboBox();
        outputModeList.setBackground(Color.white);

        if (!framework.isMacOSX_Aqua())
            outputModeList.setPreferredSize(new Dimension(140, 25));
        outputModeHandler = new OutputModeHandler();
        // Attached before setLocalization adds the items, so the first addItem does fire it, but
        // isInit is still false at that point.
        outputModeList.addItemListener(outputModeHandler);


        overLapXLb = new JLabel();
        overLapXLb.setText("Width");
        overLapXLb.setHorizontalAlignment(SwingConstants.RIGHT);

        overLapXTF = new NumberTextField();// width
        overLapXTF.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                overLapXTF_focusLost(e);
            }
        });
        // Decimal input and limits are enabled here; the actual bounds come from
        // setOverLapVisible's sibling setOverLap4Value.
        overLapXTF.setDecimalSupport(true);
        overLapXTF.setLimitedSupport(true);
        overLapXTF_Center = new NumberTextField();// width
        overLapXTF_Center.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                overLapXTF_Center_focusLost(e);
            }
        });
        overLapXTF_Center.setDecimalSupport(true);
        overLapXTF_Center.setLimitedSupport(true);

        overLapYLb = new JLabel();
        overLapYLb.setText("Height");
        overLapYLb.setHorizontalAlignment(SwingConstants.RIGHT);

        overLapYTF = new NumberTextField();// height
        overLapYTF.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                overLapYTF_focusLost(e);
            }
        });
        overLapYTF.setDecimalSupport(true);
        overLapYTF.setLimitedSupport(true);

        unitLb1 = new JLabel();
        // Placeholder text; setOverLap4Units replaces it with the localized unit name at the end
        // of jbInit.
        unitLb1.setText("mm");
        unitLb2 = new JLabel();
        unitLb2.setText("mm");

        editorPane = new JPanel();
        editorPane.setLayout(new XYLayout());
        editorPane.add(outputModeLb, new XYConstraints(30, 55, 120, 25));
        editorPane.add(outputModeList, new XYConstraints(160, 55, 160, 25));
        editorPane.add(overLapXLb, new XYConstraints(80, 105, 70, 25));
        editorPane.add(overLapXTF, new XYConstraints(160, 105, 40, 25));
        // Same bounds as overLapXTF on purpose; only one of the two is visible at a time.
        editorPane.add(overLapXTF_Center, new XYConstraints(160, 105, 40, 25));
        editorPane.add(unitLb1, new XYConstraints(203, 105, 30, 25));

        editorPane.add(overLapYLb, new XYConstraints(238, 105, 40, 25));
        editorPane.add(overLapYTF, new XYConstraints(288, 105, 40, 25));
        editorPane.add(unitLb2, new XYConstraints(331, 105, 30, 25));

        editorPane.setBackground(new Color(237, 237, 237));

        setOverLap4Units();
        setOverLap4Value();
        setLocalization();
    }

    /**
     * A named inner class so the loops in setComboBoxItem and updateData can find this listener
     * with instanceof and leave other listeners attached.
     */
    protected class OutputModeHandler implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            outputModeList_itemStateChanged(e);
        }
    }

    /**
     * Loads the icon and label texts and fills the combo box with the same items as
     * setComboBoxItem, but without clearing the list or detaching the handler first. It is called
     * only from jbInit, while the list is still empty.
     */
    private void setLocalization() {

        outputModeIcon = framework.getResIcon("graphicoutputmode16"); //$NON-NLS-1$
        outputModeLb.setText(framework.getResString("TPL.dt.outputmode.type"));
        TemplateParam templateParam = deviceSetupPane.templateParam;
        if (templateParam.getDeviceParam().isFitPageSize()) { // fit page size
            outputModeList.addItem(framework
                    .getResString("TPL.dt.outputmode.partially"));
            outputModeList.addItem(framework
                    .getResString("TPL.dt.outputmode.center"));
        }
        else {
            outputModeList.addItem(framework
                    .getResString("TPL.dt.outputmode.partially"));
            outputModeList.addItem(framework
                    .getResString("TPL.dt.outputmode.divide"));
            outputModeList.addItem(framework
                    .getResString("TPL.dt.outputmode.center"));
            outputModeList.addItem(framework
                    .getResString("TPL.dt.outputmode.reject"));
            outputModeList.addItem(framework
                    .getResString("TPL.dt.outputmode.centraldivided"));
        }

        overLapXLb.setText(framework.getResString("Word.width"));
        overLapYLb.setText(framework.getResString("Word.height"));

    }

    /**
     * Maps a combo box item text to its output mode ID.
     * 
     * @param strItem the item text
     * @return the output mode ID, or -1 if unknown
     */
    private int getID(String strItem) {
        // Compares against the same resource strings used to build the items, so the match holds
        // in any language; for example the "center" text maps to 2 whether it sits at index 1 or
        // 2.
        int nID = -1;
        if (strItem.equals(framework.getResString("TPL.dt.outputmode.partially"))) {
            nID = 0;
        }
        else if (strItem.equals(framework.getResString("TPL.dt.outputmode.divide"))) {
            nID = 1;
        }
        else if (strItem.equals(framework.getResString("TPL.dt.outputmode.center"))) {
            nID = 2;
        }
        else if (strItem.equals(framework.getResString("TPL.dt.outputmode.reject"))) {
            nID = 3;
        }
        else if (strItem.equals(framework.getResString("TPL.dt.outputmode.centraldivided"))) {
            nID = 4;
        }

        return nID;
    }

    /**
     * Maps an output mode ID to its combo box item text.
     * 
     * @param nID the output mode ID
     * @return the item text, or null if unknown
     */
    private String getString(int nID) {
        // Inverse of getID; any ID outside 0 to 4 gives null.
        String modeName = null;
        if (nID == 0) {
            modeName = framework.getResString("TPL.dt.outputmode.partially");
        }
        else if (nID == 1) {
            modeName = framework.getResString("TPL.dt.outputmode.divide");
        }
        else if (nID == 2) {
            modeName = framework.getResString("TPL.dt.outputmode.center");
        }
        else if (nID == 3) {
            modeName = framework.getResString("TPL.dt.outputmode.reject");
        }
        else if (nID == 4) {
            modeName = framework.getResString("TPL.dt.outputmode.centraldivided");
        }
        return modeName;
    }

    private void setOverLap4Value() {

        StringBuffer strBuf = null;

        // The overlap range is 0 to 90 mm, converted to the template unit; the same bounds are
        // applied to all three fields.
        int nUnit = deviceSetupPane.templateParam.getTemplateUnits();

        // overlap range in mm
        float fMinOverLap = 0.0f;
        float fMaxOverLap = 90.0f;

        fMinOverLap = RipJobTag.convertFromMM(fMinOverLap, nUnit);
        fMaxOverLap = RipJobTag.convertFromMM(fMaxOverLap, nUnit);
        strBuf = new StringBuffer();
        // The tooltip reads "min -- max" in the template unit, for example "0.0 -- 90.0" while the
        // values stay in millimetres.
        strBuf.append(fMinOverLap).append(" -- ").append(fMaxOverLap);
        overLapXLb.setToolTipText(strBuf.toString());
        overLapYLb.setToolTipText(strBuf.toString());

        overLapXTF.setLimitedValues(fMinOverLap, fMaxOverLap);
        overLapXTF_Center.setLimitedValues(fMinOverLap, fMaxOverLap);
        overLapYTF.setLimitedValues(fMinOverLap, fMaxOverLap);
    }

    private void setOverLap4Units() {
        int nUnit = deviceSetupPane.templateParam.getTemplateUnits();
        // 0 is millimetres, 1 is inches, and any other value is shown as points. Both unit labels
        // always show the same unit.
        if (nUnit == 0) {
            unitLb1.setText(framework.getResString("Word.mm"));
            unitLb2.setText(framework.getResString("Word.mm"));
        }
        else if (nUnit == 1) {
            unitLb1.setText(framework.getResString("Word.inch"));
            unitLb2.setText(framework.getResString("Word.inch"));
        }
        else { // point
            unitLb1.setText(framework.getResString("Word.point"));
            unitLb2.setText(framework.getResString("Word.point"));
        }
    }

    void outputModeList_itemStateChanged(ItemEvent e) {
        TemplateParam templateParam = deviceSetupPane.templateParam;
        // Only SELECTED events are handled; the DESELECTED event that also comes with each change
        // is ignored, so the conflict check runs once per selection.
        if (isInit && (e.getStateChange() == ItemEvent.SELECTED)) {
            ConflictCenter conflictCenter = deviceSetupPane.getConflictCenter();
            String selItem = outputModeList.getSelectedItem().toString();

            int nID = getID(selItem);
            // A true result from judgeConflict means a conflict was found; in that case the stored
            // mode is left as it was.
            boolean flag = conflictCenter.judgeConflict(this, templateParam, "OutputMode", nID);
            if (!flag) { // no conflict
                templateParam.getDeviceParam().setOutputMode(nID);
            }

            // Reads the stored mode back rather than using nID, so the overlap fields match what
            // is actually stored even when the change was rejected.
            int nOutputMode = templateParam.getDeviceParam().getOutputMode();
            setOverLapVisible(nOutputMode);
        }
    }

    /**
     * Shows the overlap controls that belong to the given output mode.
     * 
     * @param nOutputMode the output mode ID
     */
    private void setOverLapVisible(int nOutputMode) {
        // Mode 1 uses both the X and Y overlaps. Mode 4 uses only the central X field, reusing the
        // X label and unit label. Every other mode hides all the overlap controls.
        if (nOutputMode == 1) { // divide
            overLapXLb.setVisible(true);
            overLapXTF.setVisible(true);
            overLapXTF_Center.setVisible(false);
            unitLb1.setVisible(true);

            overLapYLb.setVisible(true);
            overLapYTF.setVisible(true);
            unitLb2.setVisible(true);
        }
        else if (nOutputMode == 4) { // Central Divided
            overLapXLb.setVisible(true);
            overLapXTF.setVisible(false);
            overLapXTF_Center.setVisible(true);
            unitLb1.setVisible(true);

            overLapYLb.setVisible(false);
            overLapYTF.setVisible(false);
            unitLb2.setVisible(false);
        }
        else {
            overLapXLb.setVisible(false);
            overLapXTF.setVisible(false);
            overLapXTF_Center.setVisible(false);
            unitLb1.setVisible(false);

            overLapYLb.setVisible(false);
            overLapYTF.setVisible(false);
            unitLb2.setVisible(false);
        }
    }

    final void overLapXTF_focusLost(FocusEvent e) {
        TemplateParam templateParam = deviceSetupPane.templateParam;
        int nUnit = templateParam.getTemplateUnits();
        // Converts the typed value to mm and formats it back for the template unit, which rewrites
        // the text in the formatter's form. Nothing is stored in the template here; that happens
        // in updateData(true).
        float fOverLapX = RipJobTag.convert2MM(overLapXTF.getValue(), nUnit);
        overLapXTF.setText(BaseJobTag.getFormatFloatStr(fOverLapX, nUnit));
    }

    /**
     * Reformats the central overlap value when overLapXTF_Center loses focus.
     * 
     * @param e FocusEvent
     */
    final void overLapXTF_Center_focusLost(FocusEvent e) {
        // Same normalization as overLapXTF_focusLost, applied to the central-divide field.
        TemplateParam templateParam = deviceSetupPane.templateParam;
        int nUnit = templateParam.getTemplateUnits();
        float fCentralOverLapX = RipJobTag.convert2MM(overLapXTF_Center.getValue(), nUnit);
        overLapXTF_Center.setText(BaseJobTag.getFormatFloatStr(fCentralOverLapX, nUnit));
    }

    final void overLapYTF_focusLost(FocusEvent e) {
        // Same normalization for the height field.
        TemplateParam templateParam = deviceSetupPane.templateParam;
        int nUnit = templateParam.getTemplateUnits();
        float fOverLapY = RipJobTag.convert2MM(overLapYTF.getValue(), nUnit);
        overLapYTF.setText(BaseJobTag.getFormatFloatStr(fOverLapY, nUnit));
    }
}
