/*
 * Provides the device-tree node for picking the paper input tray: a combo box of TrayRenderObject
 * entries, each pairing a display name with a numeric tray ID, rebuilt from the trays that
 * feederInfoObj reports as valid. The list always starts with the Auto entry (ID 0). updateData
 * syncs the selection with the template's DeviceParam in either direction. The item listener maps
 * a user choice to a tray ID, runs ConflictCenter checks for the input tray and, when paper type
 * follows the tray, for paper weight, then commits or restores the slot and weight. isInit and
 * isupdate keep events fired during construction or reloading from reaching those checks.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.templatemanager.ConflictCenter;
import cn.com.galvovex.utilities.CustomPageObject;
import cn.com.galvovex.utilities.DimensionF;
import cn.com.galvovex.utilities.FeederInfoObject;
import cn.com.galvovex.utilities.MediaAttrObject;
import cn.com.galvovex.utilities.TemplateParam;
import cn.com.galvovex.utilities.XYConstraints;
import cn.com.galvovex.utilities.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class DTMediaInputSlotNodeObj implements DTNodeInterface{

    private Icon inputSlotIcon;
    private JPanel editorPane;
    private Vector childArray;
    private JPanel renderPane;
    private JTree deviceTree;
    private Framework framework;
    private DeviceSetupPane deviceSetupPane;
    
    private JLabel inputSlotLb;
    public JComboBox inputSlotList;
    
    /**
     * False while updateData runs and before the first pass, so the many item events from
     * removeAllItems and addItem during a reload do not trigger conflict checks.
     */
    private boolean isupdate;
    private boolean isInit;
    public int tempinputslot;
    final boolean AlignUI = true;
    public DTMediaInputSlotNodeObj(DeviceSetupPane deviceSetupPane) {
        this.deviceSetupPane = deviceSetupPane;
        this.framework = deviceSetupPane.framework;
        this.deviceTree = deviceSetupPane.deviceTree;
        isInit = false;
        isupdate = false;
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
    /**
     * Reloads from the template, which also rebuilds the tray list from the feeder's current valid
     * trays.
     */
    public void  updateInputTrayComp(){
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
    
    public String toString(){
        String temp = framework.getResString("TPL.dt.inputslot");
        return temp;
    }
    
    public Icon getIcon() {
        return inputSlotIcon;
    }
    
    public String getNodeName(){
        return "InputSlot";
    }
    
    /**
     * With true, the selected entry's tray ID is written as the input slot. With false, the list
     * is rebuilt and the template's slot is selected, falling back to Auto at index 0 when that
     * tray is not available. Always returns true.
     */
    public boolean updateData(boolean isUpdated) {
        isupdate = false;
        TemplateParam templateParam = deviceSetupPane.templateParam;
        
        if(isUpdated){
            int nInputSlot =  ((TrayRenderObject) inputSlotList.getSelectedItem()).getnTrayID();
            templateParam.getDeviceParam().setInputSlot(nInputSlot);
            templateParam.getDeviceParam().getMdeiaNameID();
            // Slots 2, 3, 4 and 6 (2 through 6 except 5) combined with media weight 8 are replaced
            // by 0, so choosing tray ID 3 with weight 8 stores Auto.
            if(nInputSlot >= 2 && nInputSlot <= 6
            	&& nInputSlot != 5&&templateParam.getDeviceParam().getnMediaWeight() == 8){
            	templateParam.getDeviceParam().setInputSlot(0);
            }
        }else{
            int nInputSlot = templateParam.getDeviceParam().getInputSlot();
            // Rebuilding the items first makes the indices found below match the trays currently
            // offered.
            setLocalization();
            // For IDs 1 and 5 through 9 the tray is selected only if the feeder still reports it
            // valid, otherwise Auto; IDs 8 and 9 are never added by setLocalization, so
            // getinputlistindex returns 0 for them anyway.
            if (nInputSlot == 1 || nInputSlot == 5 || nInputSlot == 6 || nInputSlot == 7 || nInputSlot == 8
                    || nInputSlot == 9){
                if(deviceSetupPane.feederInfoObj.isInputTrayValid(1)&& nInputSlot == 1){
                  inputSlotList.setSelectedIndex(getinputlistindex(nInputSlot));
                }else if(deviceSetupPane.feederInfoObj.isInputTrayValid(5)&& nInputSlot == 5){
                  inputSlotList.setSelectedIndex(getinputlistindex(nInputSlot));
                 }else if(deviceSetupPane.feederInfoObj.isInputTrayValid(6)&& nInputSlot == 6){  
                  inputSlotList.setSelectedIndex(getinputlistindex(nInputSlot));
                }else if(deviceSetupPane.feederInfoObj.isInputTrayValid(7)&& nInputSlot == 7){
                  inputSlotList.setSelectedIndex(getinputlistindex(nInputSlot));
                }else if(deviceSetupPane.feederInfoObj.isInputTrayValid(8)&& nInputSlot == 8){
                  inputSlotList.setSelectedIndex(getinputlistindex(nInputSlot));
                }else if(deviceSetupPane.feederInfoObj.isInputTrayValid(9)&& nInputSlot == 9){
                  inputSlotList.setSelectedIndex(getinputlistindex(nInputSlot));
                }else{
                  inputSlotList.setSelectedIndex(0);
                }
            }else{
                // Other IDs rely on getinputlistindex returning 0, the Auto position, when the
                // tray is absent.
                inputSlotList.setSelectedIndex(getinputlistindex(nInputSlot));
            }
        }
        isupdate = true;
        return true;
    }
    
    /**
     * Linear search by tray ID that returns the first matching index, or 0 when none matches; for
     * items [Auto 0, Bypass 1, Tray1 2], ID 2 gives 2 and ID 4 gives 0.
     */
    public int getinputlistindex(int trayid){
        int count=inputSlotList.getItemCount();
        int number=0;
        for(int i=0;i<count;i++){
          if(((TrayRenderObject)inputSlotList.getItemAt(i)).getnTrayID()==trayid){
              number=i;
              break;
          }
        }
        return number;
    } 
    

    public boolean isEnablePrintSetting() {
        return false;
    }
    
    private void jbInit() throws Exception {
        inputSlotLb = new JLabel();
        inputSlotLb.setText("Input Slot");
        inputSlotLb.setHorizontalAlignment(SwingConstants.RIGHT);
        inputSlotList = new JComboBox();
        inputSlotList.setBackground(Color.white);
        if(!framework.isMacOSX_Aqua()){
            // The preferred size is set only outside Aqua; the XYConstraints below fix the
            // on-screen bounds either way.
            inputSlotList.setPreferredSize(new Dimension(140, 25));
        }
        
        inputSlotList.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                inputSlotList_itemStateChanged(e);
            }
        });
        
        editorPane = new JPanel();
        editorPane.setLayout(new XYLayout());
        // XYLayout places components at absolute x, y, width and height, so the label ends at 150
        // and the combo starts at 160.
        editorPane.add(inputSlotLb,   new XYConstraints(30, 55, 120, 25));
        editorPane.add(inputSlotList, new XYConstraints(160, 55, 160, 25));
        
        editorPane.setBackground(new Color(0xed, 0xed, 0xed));
        
        setLocalization();
    }
    
    /**
     * Besides setting texts and the renderer, this empties and refills the combo, so any call
     * discards the current selection; updateData(false) reselects afterwards.
     */
    private void setLocalization(){
        inputSlotIcon = framework.getResIcon("mediainputslot16");
        
        inputSlotLb.setText(framework.getResString("TPL.dt.inputslot.type"));
        
        if (framework.isMacOSX_CN_Locale()){
            TraytypeListRender listRender = new TraytypeListRender(this);
            listRender.setPreferredSize(new Dimension(120,20));
            inputSlotList.setRenderer(listRender);
        }else{
            inputSlotList.setRenderer(new TraytypeListRender(this));
        }
        inputSlotList.removeAllItems();
        // Auto is added first and unconditionally, which is why index 0 serves as the fallback
        // selection.
        TrayRenderObject temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.auto"),0);
        inputSlotList.addItem(temp);
        if (deviceSetupPane.feederInfoObj.isInputTrayValid(1)){
            temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.bypass"),1);
            inputSlotList.addItem(temp);
        }

        if (deviceSetupPane.feederInfoObj.isInputTrayValid(2)){
            temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.tray1"),2);
            inputSlotList.addItem(temp);
        }
        if (deviceSetupPane.feederInfoObj.isInputTrayValid(3)){
            temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.tray2"),3);
            inputSlotList.addItem(temp);
        }
        if (deviceSetupPane.feederInfoObj.isInputTrayValid(4)) {
            temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.tray3"),4);
            inputSlotList.addItem(temp);
        }
        if(deviceSetupPane.feederInfoObj.isInputTrayValid(5)){
            temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.lct"),5);
            inputSlotList.addItem(temp);
         }
        if(deviceSetupPane.feederInfoObj.isInputTrayValid(6)){
            temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.Tray5"),6);
            inputSlotList.addItem(temp);
         }
        if(deviceSetupPane.feederInfoObj.isInputTrayValid(7)){
            temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.Tray6"),7);
            inputSlotList.addItem(temp);
         }
        }
    
    /**
     * Pairs a tray's display name with its numeric ID; compareTo orders by display name, not by
     * ID.
     */
    class TrayRenderObject implements Comparable{
        String strTrayName;
        int nTrayID;
        public TrayRenderObject(String strTrayName,int nTrayID){
            this.strTrayName = strTrayName;
            this.nTrayID = nTrayID;
        }
        public String getstrTrayName(){
            return strTrayName;
        }
        public int getnTrayID(){
            return nTrayID;
        }
        public int compareTo(Object o){
            int nRet = 0;
            TrayRenderObject destObj = (TrayRenderObject) o;
            nRet  = strTrayName.compareTo(destObj.getstrTrayName());
            return nRet;
        }
        
    }
    
    /**
     * Reports whether the feeder accepts tray ID 1, the ID this class gives the bypass entry.
     */
    public boolean isHaveBypass(){
        return deviceSetupPane.feederInfoObj.isInputTrayValid(1);
    }
    
    void inputSlotList_itemStateChanged(ItemEvent e) {
        TemplateParam templateParam = deviceSetupPane.templateParam;
        
        if(isInit && isupdate){
            
           if(e.getStateChange() == ItemEvent.SELECTED){
                
                ConflictCenter conflictCenter = deviceSetupPane.getConflictCenter();
                
                int inputTrayID = -1;
                // The tray ID is found by matching the display name against resource strings
                // rather than reading nTrayID; a name with no match leaves -1, and insert1 and
                // insert2 map to 8 and 9.
                String selItem = ((TrayRenderObject) inputSlotList.getSelectedItem()).getstrTrayName();
                if(selItem.equals(framework.getResString("TPL.dt.inputslot.auto"))){
                    inputTrayID = 0;
                } else if(selItem.equals(framework.getResString("TPL.dt.inputslot.bypass"))){
                    inputTrayID = 1;
                } else if(selItem.equals(framework.getResString("TPL.dt.inputslot.tray1"))){
                    inputTrayID = 2;
                } else if(selItem.equals(framework.getResString("TPL.dt.inputslot.tray2"))){
                    inputTrayID = 3;
                } else if(selItem.equals(framework.getResString("TPL.dt.inputslot.tray3"))){
                    inputTrayID = 4;
                } else if(selItem.equals(framework.getResString("TPL.dt.inputslot.lct"))){
                    inputTrayID = 5;
                 } else if(selItem.equals(framework.getResString("TPL.dt.inputslot.Tray5"))){
                    inputTrayID = 6;
                 } else if(selItem.equals(framework.getResString("TPL.dt.inputslot.Tray6"))){
                    inputTrayID = 7;
                 } else if(selItem.equals(framework.getResString("TPL.dt.inputslot.insert1"))){
                    inputTrayID = 8;
                  } else if(selItem.equals(framework.getResString("TPL.dt.inputslot.insert2"))){
                   inputTrayID = 9;
                }
                /**
                 * 选择输入纸盒会影响纸张类型，需判断纸张类型是否冲突
                 */
                boolean isPaperTypeAsTray = templateParam.getDeviceParam().getPaperTypeAsSelectedTray();
                int prePaperWeightID = -1;
                DTNodeInterface paperSizeNode = null;
                FeederInfoObject feederInfoObj = deviceSetupPane.feederInfoObj;
                MediaAttrObject mediaAttrObj = null;
                // Auto asks the feeder for media matching the current media name and size; any
                // other tray is looked up by its ID. The result may be null, which the catches
                // below absorb.
                if(inputTrayID == 0){
                	mediaAttrObj = feederInfoObj.GetMediaAttrForAutoTray(templateParam.getDeviceParam().getMdeiaNameID(),
						                				templateParam.getDeviceParam().getMediaX(), 
						                				templateParam.getDeviceParam().getMediaY());
                }else{
					mediaAttrObj = feederInfoObj.GetMediaAttrByInputTray(inputTrayID);
                }
                // When paper type follows the tray, the old weight is saved and the tray's weight
                // is put in the template so the input-tray conflict check sees it; a null media
                // lookup leaves the weight unchanged.
                if(isPaperTypeAsTray){
                    paperSizeNode = deviceSetupPane.getNodeInterface("PaperSize");
                    prePaperWeightID = templateParam.getDeviceParam().getnMediaWeight();
                    try{
                        templateParam.getDeviceParam().setMediaWeight(mediaAttrObj.getMediaWeight());
                    }catch(NullPointerException ignore){}
                }
                // A true result means the new tray is not committed: the slot stays unchanged in
                // the branch below.
                boolean flag = conflictCenter.judgeConflict(this, templateParam, "InputTray", inputTrayID);
                if(templateParam.getDeviceParam().getPaperTypeAsSelectedTray()){
                    if(flag){
                        // Restores the weight saved before the check, since the tray change was
                        // not accepted.
                        templateParam.getDeviceParam().setMediaWeight(prePaperWeightID);
                    }else{
                        // The weight is restored and the current slot recorded as the fallback
                        // before the new slot is committed, so the paper-weight check runs against
                        // the new tray.
                        templateParam.getDeviceParam().setMediaWeight(prePaperWeightID);         
                        conflictCenter.setIfCancelInputTrayID(templateParam.getDeviceParam().getInputSlot());
                        /**
                         * Ignore InputTray cancel, only judge PaperWeight
                         */
                        conflictCenter.setIgnoreInputTrayCancel(true);
                        
                        templateParam.getDeviceParam().setInputSlot(inputTrayID);
                        boolean weightFlag = false;
                        try{
                            weightFlag = conflictCenter.judgeConflict(paperSizeNode, templateParam, "PaperWeight",mediaAttrObj.getMediaWeight());
                        }catch(NullPointerException ignore){}
                        
                        // Must run even when the weight check was skipped by a null lookup, or
                        // later input-tray checks would keep ignoring cancellation.
                        conflictCenter.setIgnoreInputTrayCancel(false);
                        
                        // On a weight conflict the combo is reloaded from whatever the template
                        // now holds; otherwise the tray's weight is applied.
                        if(weightFlag){
                            updateData(false);
                        } else{
                            try{
                                templateParam.getDeviceParam().setMediaWeight(mediaAttrObj.getMediaWeight());
                            }catch(NullPointerException ignore){}
                            
                        }
                    }
                } else {
                    // Without paper type following the tray, only the input-tray check decides
                    // whether the slot is committed.
                    if(!flag){
                        templateParam.getDeviceParam().setInputSlot(inputTrayID);
                    }
                }
                // refresh the paper weight list of the paper size node
                if(paperSizeNode != null){
                    ((DTMediaSizeNodeObj) paperSizeNode).updatePaperWeightCombox();
                }
                
            }
        }
    }
    
    private void FixCustomPageSize(int nMediaSizeID,DimensionF meidaXF,DimensionF meidaYF){
        
        TemplateParam templateParam = deviceSetupPane.templateParam;
        Vector customPageList = templateParam.getDeviceParam().getCustomPageList();
        
        int nCount = customPageList.size();
        for(int i = 0; i < nCount; i++){
            
            CustomPageObject customPageObj = (CustomPageObject) customPageList.get(i);
            if((meidaXF.getWidth() - customPageObj.getMediaX()) > 0f){
                customPageObj.setMediaX(meidaXF.getWidth());
            }
            if((customPageObj.getMediaX() - meidaXF.getHeight()) > 0f){
                customPageObj.setMediaX(meidaXF.getHeight());
            }
            
            if((meidaYF.getWidth() - customPageObj.getMediaY()) > 0f){
                customPageObj.setMediaY(meidaYF.getWidth());
            }
            if((customPageObj.getMediaY() - meidaYF.getHeight()) > 0f){
                customPageObj.setMediaY(meidaYF.getHeight());
            }
            
            if(customPageObj.getMdeiaNameID() == nMediaSizeID){
                templateParam.getDeviceParam().setMediaX(customPageObj.getMediaX());
                templateParam.getDeviceParam().setMediaY(customPageObj.getMediaY());
            }
        }
    }
    
    /**
     * Shows a TrayRenderObject by its tray name and anything else through toString, using the
     * list's selection colors for the selected row; setOpaque makes those backgrounds paint.
     */
    static class TraytypeListRender extends JLabel implements ListCellRenderer {
        final DTMediaInputSlotNodeObj owner;
        public TraytypeListRender(DTMediaInputSlotNodeObj owner){
            this.owner = owner;
            setOpaque(true);
        }
        
        public Component getListCellRendererComponent(
        JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            
            if(value instanceof DTMediaInputSlotNodeObj.TrayRenderObject){
                DTMediaInputSlotNodeObj.TrayRenderObject val = (DTMediaInputSlotNodeObj.TrayRenderObject)value;
                setText(val.getstrTrayName());
            }else{
                setText(value.toString());
            }
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            return this;
        }
    }
}
