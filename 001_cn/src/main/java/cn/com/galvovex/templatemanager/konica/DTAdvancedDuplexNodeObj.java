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

/**
 * <p>Description: Duplex UI Object of Device Setup Panel</p>
 */
public class DTAdvancedDuplexNodeObj implements DTNodeInterface{
    private Icon duplexIcon;
    private JPanel editorPane;
    private Vector childArray;
    private JPanel renderPane;
    private JTree deviceTree;
    private Framework framework;

    //deviceSetupPane
    private DeviceSetupPane deviceSetupPane;

    //Constructor
    public DTAdvancedDuplexNodeObj (DeviceSetupPane deviceSetupPane) {
        this.deviceSetupPane = deviceSetupPane;
        this.framework = deviceSetupPane.framework;
        this.deviceTree = deviceSetupPane.deviceTree;
        isInit = false;

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isInit = true;

    }

    public void reset() {

    }

    /**
     * return the editor pane for the root course
     * @return JPanel Editor Pane of this node
     */
    public JPanel getEditorPane () {
        return editorPane;
    }

    public void updateDuplexComp () {
        // The handler is detached so that loading the param value does not go through the conflict
        // check and write back. It is re-attached afterwards.
        duplexList.removeItemListener(duplexItemHandler);
        int nDuplexMode = deviceSetupPane.templateParam.getDeviceParam().getDuplexType();
        // The duplex type is used directly as the combo index, so it must be 0 to 2, matching the
        // item order in setLocalization. Other values make setSelectedIndex throw
        // IllegalArgumentException.
        duplexList.setSelectedIndex(nDuplexMode);
        duplexList.addItemListener(duplexItemHandler);
    }

    /**
     * return the render pane for the course node
     * @return JPanel render Pane of this node
     */
    public JPanel getRenderPane () {
        return null;
    }

    /**
     * return the key for the course node
     * @return String key of this node
     */
    public String getKey () {
        return null;
    }

    /**
     * return the Value for the course node
     * @return String Value of this node
     */
    public String getValue () {
        return null;
    }

    public void setValue (String newValue) {

    }

    /**
     * return the Child Array for the course node
     * @return Vector Child Array of this node
     */
    public Vector getChildArray () {
        return null;
    }

    /**
     * get the string representation of this node
     * @return String Representation of this course node
     */
    public String toString () {
        String temp = framework.getResString("TPL.dt.duplex");
        return temp;
    }

    /**
     * get the icon associated with this node
     * @return Icon Icon of this course node
     */
    public Icon getIcon () {
        return duplexIcon;
    }

    /**
     * get the node name
     * @return String name of this course node
     */
    public String getNodeName () {
        return "Duplex";
    }

    /**
     * update Template Data according to differeent edit panes
     * @param isUpdated Flag for if to swith param data
     * @return Whether the data is corrent.
     */
    public boolean updateData (boolean isUpdated) {
        TemplateParam templateParam = deviceSetupPane.templateParam;
        if (isUpdated) {
            // The selected index is stored as the duplex type, for example "long" at index 1 gives
            // type 1.
            int nDuplexMode = duplexList.getSelectedIndex();
            templateParam.getDeviceParam().setDuplexType(nDuplexMode);
        } else {
            int nDuplexMode = templateParam.getDeviceParam().getDuplexType();
            // Unlike updateDuplexComp, the item listener stays attached here, so a changed
            // selection triggers duplexList_itemStateChanged.
            duplexList.setSelectedIndex(nDuplexMode);
        }
        return true;
    }
    
    public boolean isEnablePrintSetting() {
        return false;
    }


    /**
     * With AlignUI true the label's y is 55, the same as the combo box's.
     */
    final boolean AlignUI = true; 
    
    /**
     * Methods for initializing GUI
     */
    private void jbInit () throws Exception {
        duplexLb = new JLabel();
        duplexLb.setText("Duplex Type");
        duplexLb.setHorizontalAlignment(SwingConstants.RIGHT);
        duplexList = new JComboBox();
        duplexList.setBackground(Color.white);
        if(!framework.isMacOSX_Aqua())
        {
            duplexList.setPreferredSize(new Dimension(140,25));
        }
        // The handler is kept in a field so that updateDuplexComp can remove and re-add this same
        // instance.
        duplexItemHandler = new ItemListener(){
    		public void itemStateChanged (ItemEvent e) {
    			duplexList_itemStateChanged(e);
    		}
    	};
        duplexList.addItemListener(duplexItemHandler);
        
        
        editorPane = new JPanel();
        editorPane.setLayout(new XYLayout());
        editorPane.add(duplexLb, new XYConstraints(30, (AlignUI)?50+5:50+6, 120, 25));
        editorPane.add(duplexList, new XYConstraints(160, 55, 160, 25));
        
        editorPane.setBackground(new Color(237, 237, 237));
        
        setLocalization();
    }

    /**
     * set locolization of this object.
     */
    private void setLocalization () {
        duplexIcon = framework.getResIcon("advanceduplex16");

        duplexLb.setText(framework.getResString("TPL.dt.duplex.type"));
        // The order of these items defines the index-to-duplex-type mapping: none 0, long 1, short
        // 2.
        duplexList.addItem(framework.getResString("TPL.dt.duplex.none"));
        duplexList.addItem(framework.getResString("TPL.dt.duplex.long"));
        duplexList.addItem(framework.getResString("TPL.dt.duplex.short"));
    }

    /**
     * editor Action
     */
    void duplexList_itemStateChanged (ItemEvent e) {
    	TemplateParam templateParam = deviceSetupPane.templateParam;
    	// isInit filters out events fired while the combo is being filled during construction.
    	// SELECTED skips the DESELECTED half of each change.
    	if (isInit && e.getStateChange() == ItemEvent.SELECTED) {
            ConflictCenter conflictCenter = deviceSetupPane.getConflictCenter();
            // The param is written only when judgeConflict returns false.
            boolean flag = conflictCenter.judgeConflict(this, templateParam, "Duplex", duplexList.getSelectedIndex());
            if (!flag) {
               	templateParam.getDeviceParam().setDuplexType(duplexList.getSelectedIndex());
            }
            
        }
    }


    /*
     * For edior pane
     */
    private JLabel duplexLb;
    private JComboBox duplexList;
    
    private ItemListener duplexItemHandler = null;
    
    /**
     * Flag for if the node is finished initing components
     */
    private boolean isInit;

}
