/*
 * Provides the device-tree node that edits halftone screen settings: a halftone level field and a
 * screen dot shape combo box, kept in step with the shared TemplateParam held by DeviceSetupPane.
 * The constructor builds the widgets through jbInit and only then sets isInit. updateData(false)
 * copies the template into the widgets, and updateData(true) validates the widgets and writes them
 * back. isupdate is cleared during each updateData pass, so selection events fired while values
 * are being loaded skip the curve-conflict check. Several interface getters return null because
 * this node has no render pane, children, key or value.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.CalibrationParameter;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.ListRender;
import cn.com.galvovex.utilities.NumberTextField;
import cn.com.galvovex.utilities.RipJobTag;
import cn.com.galvovex.utilities.ScreenDotShape;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
 * Screen Node 
 * control Halftone Levels
 */

public class DTGraphicScreenNodeObj implements DTNodeInterface {

    private Icon screenIcon;
    private JPanel editorPane;
    private Vector childArray;
    private JPanel renderPane;
    private JTree deviceTree;
    private Framework framework;
    
    private DeviceSetupPane deviceSetupPane;
    
    private JLabel halftoneLevelLabel;
    private NumberTextField halftoneLevelField;
    private JLabel halftoneTypeLabel;
    private JComboBox halftoneTypeList;
    
    /**
     * Stays false until jbInit has run, so the listener ignores the SELECTED event that JComboBox
     * fires when the first item is added to an empty list.
     */
    private boolean isInit;
    /**
     * False while updateData runs and before the first pass; the dot-shape listener acts only when
     * this is true, so user selections count only after a completed load or save.
     */
    private boolean isupdate;
	
    public DTGraphicScreenNodeObj(DeviceSetupPane deviceSetupPane) {		
        this.deviceSetupPane = deviceSetupPane;
        this.framework = deviceSetupPane.framework;
        this.deviceTree = deviceSetupPane.deviceTree;
        isInit = false;
        isupdate = false;
        // A build failure is only printed and isInit is still set, so widget fields may stay null
        // if jbInit threw part way.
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
        String temp = framework.getResString("TPL.dt.screen");
        return temp;
    }    
    
    public Icon getIcon() {
    	return screenIcon;
    }
    
    public String getNodeName(){
        return "Screen";
    }
    
    /**
     * With true, the widgets are written into the template; with false, the template is copied
     * into the widgets. The dot type is stored one-based: combo index 2 with level 1024 stores
     * halftone 1024 and dottype 3, and loading dottype 3 selects index 2.
     */
    public boolean updateData(boolean isUpdated) {
        TemplateParam templateParam = deviceSetupPane.templateParam;
        // Cleared before setSelectedIndex below so the listener ignores that programmatic change;
        // on the validation-failure return it stays false until the next updateData.
        isupdate = false;
        if(isUpdated){
        	int nHalfToneValue = halftoneLevelField.getIntValue();
        	// Accepts 256 through 4096 inclusive, so 256 and 4096 pass while 255 or 4097 warn and
        	// abort without touching the template.
        	if((nHalfToneValue < 256) || 
        			(nHalfToneValue > 4096)){
				DialogPane.showMessageDialog(framework,framework.getResString("TPL.screen.halftone.err"),framework.getResString("Message.Warn"),2);
				return false;

        	}
        	templateParam.setHalftoneLevels(nHalfToneValue);
            int dottype = halftoneTypeList.getSelectedIndex();
            templateParam.setdottype(dottype+1);
        }else{
        	halftoneLevelField.setIntValue(templateParam.getHalftoneLevels());
            halftoneTypeList.setSelectedIndex(templateParam.getdottype() - 1);
        }
        isupdate = true;
    	return true;
    }

    public boolean isEnablePrintSetting() {
    	return true;
    }
    
    private void jbInit() throws Exception {
    	halftoneLevelLabel = new JLabel();
    	halftoneLevelLabel.setText("Halftone levels");
    	
    	halftoneLevelField = new NumberTextField();
    	halftoneLevelField.setDecimalSupport(false);
    	halftoneLevelField.setLimitedSupport(true);
        halftoneLevelField.setLimitedValues(256.0F,4096.0F);
    	// Disabled here and not re-enabled in this class, so the level shown always comes from the
    	// template through updateData(false).
    	halftoneLevelField.setEnabled(false);
    	halftoneLevelField.setPreferredSize(new Dimension(60, 24));
    	halftoneLevelField.setMinimumSize(new Dimension(60, 24));
    	
    	halftoneTypeLabel = new JLabel("Screen Dot Shape:");
    	halftoneTypeList = new JComboBox();
        halftoneTypeList.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
            	halftoneTypeList_itemStateChanged(e);
            }
        });
    	halftoneTypeList.setBackground(Color.white);
        
    	// Item order is relied on by index: the listener treats indices 0 and 1 as dot shapes and
    	// 2 and 3 as line shapes, and updateData maps index to dottype minus one.
    	halftoneTypeList.addItem(new ScreenDotShape(framework.getResString("TPL.screen.dotshape.round"), RipJobTag.ScreenDotShapeList[0]));
    	halftoneTypeList.addItem(new ScreenDotShape(framework.getResString("TPL.screen.dotshape.round2"), RipJobTag.ScreenDotShapeList[1]));
    	halftoneTypeList.addItem(new ScreenDotShape(framework.getResString("TPL.screen.dotshape.liner"), RipJobTag.ScreenDotShapeList[2]));
    	halftoneTypeList.addItem(new ScreenDotShape(framework.getResString("TPL.screen.dotshape.liner2"), RipJobTag.ScreenDotShapeList[3]));
    	
    	editorPane = new JPanel();
    	editorPane.setLayout(new GridBagLayout());
    	// Labels go in column 0 and inputs in column 1, one row per setting, with a 20-pixel gap
    	// before each input.
    	editorPane.add(halftoneLevelLabel,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                             ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
    	editorPane.add(halftoneLevelField,new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                                                             ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), 0, 0));
    	editorPane.add(halftoneTypeLabel,new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                                            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
    	editorPane.add(halftoneTypeList,new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                                                           ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), 0, 0));
       
    	editorPane.setBackground(new Color(0xed, 0xed, 0xed));

        // Overwrites the placeholder label texts set above with resource strings and picks the
        // combo renderer.
        setLocalization();
    }
    
    private void setLocalization(){
    	screenIcon = framework.getResIcon("scan16");
    	
    	halftoneLevelLabel.setText(framework.getResString("TPL.screen.halftonelevel"));
    	halftoneTypeLabel.setText(framework.getResString("Word.screenshape"));
        if(!framework.isMacOSX_Aqua()){
            halftoneTypeList.setRenderer(new ListRender());
        }else{
            // Under Aqua with a Japanese or Chinese locale the renderer gets a fixed 120x24 size
            // and top-aligned text; other cases use a default ListRender.
            if(framework.isMacOSX_JPN_Locale() || framework.isMacOSX_CN_Locale()){
            	ListRender listRender = new ListRender();
                listRender.setPreferredSize(new Dimension(120,24));
                listRender.setVerticalAlignment(SwingConstants.TOP);
                listRender.setVerticalTextPosition(SwingConstants.TOP);
            	
                halftoneTypeList.setRenderer(listRender);
            }else{               
                halftoneTypeList.setRenderer(new ListRender());
            }
        }        
    }
    
    void halftoneTypeList_itemStateChanged(ItemEvent e) {
    	TemplateParam templateParam = deviceSetupPane.templateParam;
    	
    	CalibrationParameter calibParam = templateParam.getCalibrationParameter();
    	// Read before the guard, so the template must hold a calibration parameter with a non-null
    	// linearization name even for events that are ignored.
    	String curve = calibParam.getLinearizationName();
    	
    	if(isInit && isupdate){
        	
            if(e.getStateChange() == ItemEvent.SELECTED){
            	
            	// Line shapes need a curve whose name starts with "line" in any case, such as
            	// "Linear_A"; dot shapes need one starting with "dot". On a mismatch the warning
            	// is shown and the template keeps its old dottype while the combo still shows the
            	// new choice.
            	if(((halftoneTypeList.getSelectedIndex() == 2) || (halftoneTypeList.getSelectedIndex() == 3)) && !curve.toLowerCase().startsWith("line")){
        			DialogPane.showMessageDialog(framework,framework.getResString("TPL.screen.conflictwithcurve"),framework.getResString("Message.Warn"),2);
            		return;
            	}
            	if(((halftoneTypeList.getSelectedIndex() == 0) || (halftoneTypeList.getSelectedIndex() == 1)) && !curve.toLowerCase().startsWith("dot")){
        			DialogPane.showMessageDialog(framework,framework.getResString("TPL.screen.conflictwithcurve"),framework.getResString("Message.Warn"),2);
            		return;
            	}
                int dottype = halftoneTypeList.getSelectedIndex();
                templateParam.setdottype(dottype+1);
    		}
    	}
    }
    
}
