/*
 * Shows and edits the output-tray setting of a device template as one node of the device-setup
 * tree, using an editor panel that holds a label and a combo box. The combo lists only the trays
 * the attached finisher supports, always starting with auto. Tray ids 0 to 7 are mapped to and
 * from entries by comparing localized resource strings, not list positions. updateData(false)
 * loads the stored tray into the combo and falls back to auto when the finisher rejects it, while
 * updateData(true) writes the selected id back. A selection change made after construction is
 * first passed through the dialog's conflict check and is stored only when that check returns
 * false.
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

public class DTMediaOutputTrayNodeObj implements DTNodeInterface
{
    private Icon outputTrayIcon;
    private JPanel editorPane;
    private Vector childArray;
    private JPanel renderPane;
    private JTree deviceTree;
    private Framework framework;
    private DeviceSetupPane deviceSetupPane;
    private JLabel outputTrayLb;
    private JComboBox outputTrayList;
    /**
     * False while jbInit fills the combo, so the item listener ignores the selection event fired
     * when the first entry is added to the empty list; it becomes true once construction ends.
     */
    private boolean isInit;
    final boolean AlignUI = true;

    public DTMediaOutputTrayNodeObj(DeviceSetupPane deviceSetupPane) {
        this.deviceSetupPane = deviceSetupPane;
        framework = deviceSetupPane.framework;
        deviceTree = deviceSetupPane.deviceTree;
        isInit = false;
        // A failure inside jbInit is only printed, and isInit is still set to true afterwards with
        // whatever components were created.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isInit = true;
    }

    public void reset(){
    }

    public JPanel getEditorPane(){
        return editorPane;
    }

    public void updateOutputTrayComp() {
        updateData(false);
    }

    public JPanel getRenderPane(){
        return null;
    }

    public String getKey(){
        return null;
    }

    public String getValue(){
        return null;
    }

    public void setValue(String newValue){
    }

    public Vector getChildArray(){
        return null;
    }

    /**
     * The tree displays this node under its localized name.
     */
    public String toString(){
        String temp = framework.getResString("TPL.dt.outputtray");
        return temp;
    }

    public Icon getIcon(){
        return outputTrayIcon;
    }

    public String getNodeName(){
        return "OutputTray";
    }

    /**
     * Always returns true. With true, the combo's current entry is turned into an id and stored in
     * the device parameters. With false, the stored id is checked against the finisher and 0
     * (auto) is used when it is not valid, and then the matching entry is selected. Because isInit
     * is already true, that selection also runs the listener's conflict check whenever it actually
     * changes the combo.
     */
    public boolean updateData(boolean isUpdated){
        TemplateParam templateParam = deviceSetupPane.templateParam;
        if (isUpdated) {
            int nOutputTray = getOutputTrayID();
            templateParam.getDeviceParam().setOutputTray(nOutputTray);
        } else {
            int nOutputTray = templateParam.getDeviceParam().getOutputTray();
            // judge if outputtray is valid in finisher
            if (!deviceSetupPane.finisherInfoObj.isOutputTrayValid(nOutputTray))
                nOutputTray = 0;
            setOutputTrayItem(nOutputTray);
        }
        return true;
    }

    public boolean isEnablePrintSetting() {
        return false;
    }

    /**
     * The label text set here is replaced by the localized text in setLocalization, which also
     * fills the combo. The item listener is attached before any items exist, so it receives the
     * first selection event; isInit filters that event out.
     */
    private void  jbInit() throws Exception {
        outputTrayLb = new JLabel();
        outputTrayLb.setText("Output Tray");
        outputTrayLb.setHorizontalAlignment(SwingConstants.RIGHT);

        outputTrayList = new JComboBox();
        outputTrayList.setBackground(Color.white);
        // A fixed preferred size is applied only outside the macOS Aqua look; under Aqua the look
        // and feel's own size is kept.
        if(!framework.isMacOSX_Aqua()){
            outputTrayList.setPreferredSize(new Dimension(160, 25));
        }
        outputTrayList.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                outputTrayList_itemStateChanged(e);
            }
        });


	editorPane = new JPanel();
        editorPane.setLayout(new XYLayout());
        // Absolute positions on one row at y 55, both 25 pixels high: the right-aligned label
        // spans x 30 to 150 and the combo starts at x 160.
        editorPane.add(outputTrayLb,    new XYConstraints(30, 55, 120, 25));
        editorPane.add(outputTrayList,    new XYConstraints(160, 55, 160, 25));
        editorPane.setBackground(new Color(237, 237, 237));

        setLocalization();
    }

    /**
     * Text matching is needed because entries are added only when the finisher supports them. For
     * example, when the finisher is enabled and only isLS501Enable is true, the list is auto,
     * stacker main, stacker sub, so stacker main sits at index 1 but has id 6. Any text that
     * matches no resource maps to 0.
     */
    private int getOutputTrayID() {
        String outputTrayStr = outputTrayList.getSelectedItem().toString();
        if (outputTrayStr.equals(framework.getResString("TPL.dt.outputtray.auto"))){
            return 0;
        } else if (outputTrayStr.equals(framework.getResString("TPL.dt.outputtray.main"))){
            return 1;
        } else if (outputTrayStr.equals(framework.getResString("TPL.dt.outputtray.sub"))){
            return 2;
        } else if (outputTrayStr.equals(framework.getResString("TPL.dt.outputtray.fold"))){
            return 3;
        } else if (outputTrayStr.equals(framework.getResString("TPL.dt.outputtray.saddlestitchmain"))){
            return 4;
        } else if (outputTrayStr.equals(framework.getResString("TPL.dt.outputtray.saddlestitchsub"))){
            return 5;
        } else if (outputTrayStr.equals(framework.getResString("TPL.dt.outputtray.stackermain"))){
            return 6;
        } else if (outputTrayStr.equals(framework.getResString("TPL.dt.outputtray.stackersub"))){
            return 7;
        } else {
            return 0;
        }
    }

    /**
     * On the default non-editable JComboBox, setSelectedItem with text that is not in the list
     * leaves the selection unchanged. So an id whose tray was not added keeps the current entry,
     * and ids outside 0 to 7 change nothing. If an exception is thrown, the id is used directly as
     * a list position.
     */
    private void setOutputTrayItem(int id) {
        try {
            switch (id) {
                case 0:
                    outputTrayList.setSelectedItem(framework.getResString("TPL.dt.outputtray.auto"));
                    break;
                case 1:
                    outputTrayList.setSelectedItem(framework.getResString("TPL.dt.outputtray.main"));
                    break;
                case 2:
                    outputTrayList.setSelectedItem(framework.getResString("TPL.dt.outputtray.sub"));
                    break;
                case 3:
                    outputTrayList.setSelectedItem(framework.getResString("TPL.dt.outputtray.fold"));
                    break;
                case 4:
                    outputTrayList.setSelectedItem(framework.getResString("TPL.dt.outputtray.saddlestitchmain"));
                    break;
                case 5:
                    outputTrayList.setSelectedItem(framework.getResString("TPL.dt.outputtray.saddlestitchsub"));
                    break;
                case 6:
                    outputTrayList.setSelectedItem(framework.getResString("TPL.dt.outputtray.stackermain"));
                    break;
                case 7 :
                    outputTrayList.setSelectedItem(framework.getResString("TPL.dt.outputtray.stackersub"));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            outputTrayList.setSelectedIndex(id);
        }
    }

    /**
     * Loads the node icon and label text, then fills the combo in id order. Auto is always added,
     * and every other entry is added only when one of the named finisher checks is true, so the
     * list holds between one and eight entries.
     */
    private void setLocalization(){
        outputTrayIcon = framework.getResIcon("mediaoutputtray16");
        outputTrayLb.setText(framework.getResString("TPL.dt.outputtray.type"));
        outputTrayList.addItem(framework.getResString("TPL.dt.outputtray.auto"));
        // 4: 1: FS503, FS520, FS607
        if (deviceSetupPane.finisherInfoObj.isFS607Enable() ||
            deviceSetupPane.finisherInfoObj.isFS503Enable() ||
            deviceSetupPane.finisherInfoObj.isFS520Enable() ||
            !deviceSetupPane.finisherInfoObj.isEnable()) {  //not have finisher
            // Main is also offered when isEnable() reports that no finisher is present.
            outputTrayList.addItem(framework.getResString("TPL.dt.outputtray.main"));
        }
        // 4: 2: FS503, FS520, FS607
        if (deviceSetupPane.finisherInfoObj.isFS607Enable() ||
            deviceSetupPane.finisherInfoObj.isFS503Enable() ||
            deviceSetupPane.finisherInfoObj.isFS520Enable())
            outputTrayList.addItem(framework.getResString("TPL.dt.outputtray.sub"));
        // 4: 3: FS607, SD501
        if (deviceSetupPane.finisherInfoObj.isFS607Enable() ||
            deviceSetupPane.finisherInfoObj.isSD501Enable())
            outputTrayList.addItem(framework.getResString("TPL.dt.outputtray.fold"));
        // 4: 4,5: SD501
        if (deviceSetupPane.finisherInfoObj.isSD501Enable()) {
            outputTrayList.addItem(framework.getResString("TPL.dt.outputtray.saddlestitchmain"));
            outputTrayList.addItem(framework.getResString("TPL.dt.outputtray.saddlestitchsub"));
        }
        // 4: 6,7: LS501
        if (deviceSetupPane.finisherInfoObj.isLS501Enable()) {
            outputTrayList.addItem(framework.getResString("TPL.dt.outputtray.stackermain"));
            outputTrayList.addItem(framework.getResString("TPL.dt.outputtray.stackersub"));
        }
    }

    /**
     * Only SELECTED events are handled, because a change also fires a DESELECTED event for the old
     * entry. setNoOK(true) is set around the judgeConflict call for key "ExitTray" and cleared
     * afterwards. The new id is written here only when judgeConflict returns false.
     */
    void outputTrayList_itemStateChanged(ItemEvent e) {
        TemplateParam templateParam = deviceSetupPane.templateParam;

        if (isInit && (e.getStateChange() == ItemEvent.SELECTED) ) {
            ConflictCenter conflictCenter = deviceSetupPane.getConflictCenter();
            conflictCenter.setNoOK(true);
            boolean flag = conflictCenter.judgeConflict(this,
                    templateParam, "ExitTray",
                    getOutputTrayID());

            if (flag == false)
                templateParam.getDeviceParam().setOutputTray(getOutputTrayID());

            conflictCenter.setNoOK(false);
        }
    }
}
