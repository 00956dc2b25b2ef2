/*
 * Provides the rotation editor for a device setup tree: a labelled combo box of six rotation
 * entries, whose selected index is the rotate type kept in the device parameters of the template
 * shared through the setup pane. The constructor builds the widgets and fills the list, then sets
 * isInit so the selection listener starts passing user picks through the conflict center into the
 * template. updateData copies the value into the template when saving and back into the combo box
 * when loading. Special-booklet mode locks the choice at index 4.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.templatemanager.ConflictCenter;
import cn.com.galvovex.utilities.ListRender;
import cn.com.galvovex.utilities.ListRenderObject;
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

public class DTGraphicRotateNodeObj implements DTNodeInterface {
	private Icon rotateIcon;
	private JPanel editorPane;
	private Vector     childArray;
	private JPanel renderPane;
	private JTree deviceTree;
	private Framework framework;
	private DeviceSetupPane deviceSetupPane;
	private JLabel rotateLb;
	private JComboBox rotateList;
	/**
	 * Stays false while jbInit runs, so the selection event fired when the first item enters the
	 * empty combo box is ignored; after construction, any setSelectedIndex call that changes the
	 * selection also reaches the listener.
	 */
	private boolean isInit;
	
	final boolean AlignUI=true;
        
	/**
	 * Takes the framework and tree from the given pane; an exception while building widgets is
	 * only printed, and isInit still becomes true afterwards.
	 */
	public DTGraphicRotateNodeObj(DeviceSetupPane deviceSetupPane) {
        this.deviceSetupPane=deviceSetupPane;
        this.framework=deviceSetupPane.framework;
        this.deviceTree=deviceSetupPane.deviceTree;
    	    isInit=false;
		try {
			jbInit();
		}
                catch(Exception e) {
			e.printStackTrace();
		}    
		isInit=true;
 	}

        public void reset() {
	}
        
		/**
		 *  Gets the editorPane attribute of the DTGraphicRotateNodeObj object
		 *
		 *@return    The editorPane value
		 */
		public JPanel getEditorPane() {
			// 用于特殊模式"小册子"
			TemplateParam templateParam=deviceSetupPane.templateParam;
			// Special-booklet mode forces the fifth entry (index 4, the TPL.dt.rotate.auto90 item)
			// and locks the list, otherwise the list is unlocked again, so each request for the
			// pane reapplies the mode; changing the index here also fires the listener and its
			// conflict check.
			boolean issepcialbook=templateParam.getDeviceParam().isSpecialBooklet();
			if(issepcialbook){
				rotateList.setSelectedIndex(4);
				rotateList.setEnabled(false);
			}else{
				rotateList.setEnabled(true);
			}
			return editorPane;
		}

        /**
         * This node has no render pane, key, value or children: these getters return null and
         * setValue ignores its argument.
         */
        public JPanel getRenderPane() {
            return null;
        }

        public String getKey() {
            return null;
        }

        public String getValue() {
            return null;
        }

        public void setValue(String newvalue) {
        }

        public Vector getChildArray() {
            return null;
        }


        public String toString() {
            String temp = framework.getResString("TPL.dt.rotate");
            return temp;
        }

        public Icon getIcon() {
            return this.rotateIcon;
        }
        
        public String getNodeName(){
            return "Rotate";
        }
        
        /**
         * Reloads the combo box from the template, the same as updateData(false).
         */
        public void updateRotateComp() {
            updateData(false);
        }
        
        /**
         * isUpdated true saves the combo selection into the template, false loads the template
         * into the combo; the result is always true.
         */
        public boolean updateData(boolean isUpdated) {
        	TemplateParam templateParam=deviceSetupPane.templateParam;
        	if (isUpdated) {
        		// 用于特殊模式"小册子"
        		boolean isfixedpage=templateParam.getDeviceParam().isFixedPageSize();
        		// When the page size isn't fixed, the saved type becomes 4 whatever the user
        		// picked.
        		if(!isfixedpage){
        			rotateList.setSelectedIndex(4);
        		}
        		int nRotateType = rotateList.getSelectedIndex();
        		templateParam.getDeviceParam().setRotateType(nRotateType);
        	}
        	else{
        		int nRotateType = templateParam.getDeviceParam().getRotateType();
        		// The stored rotate type is used directly as an index, so it must lie in 0..5 to
        		// match the six items; JComboBox rejects other values below -1 or at or past the
        		// item count with IllegalArgumentException.
        		rotateList.setSelectedIndex(nRotateType);
        		
        		// 用于特殊模式"小册子"
        		if(deviceSetupPane.templateParam.getDeviceParam().isSpecialBooklet()){
        			// Only disables here; re-enabling happens in getEditorPane.
        			rotateList.setEnabled(false);
        		}
        	}
        	return true;
        }

        public boolean isEnablePrintSetting() {
            return false;
        }

        private void jbInit() throws Exception {
          this.rotateLb = new JLabel();
          this.rotateLb.setText("Rotate Type");
          this.rotateLb.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
          this.rotateList = new JComboBox();
          this.rotateList.setBackground(Color.white);
          // The fixed preferred size applies only outside the Mac Aqua look.
          if(!this.framework.isMacOSX_Aqua())
          	this.rotateList.setPreferredSize(new Dimension(140, 25));

          
          // The listener is attached before setLocalization adds the items, which is why isInit
          // must still be false at that point.
          this.rotateList.addItemListener(new ItemListener() {
             public void itemStateChanged(ItemEvent e) {
                rotateList_itemStateChanged(e);
             }
          });

          this.editorPane = new JPanel();
          this.editorPane.setLayout(new XYLayout());
          this.editorPane.add(rotateLb, new XYConstraints(30, 55, 120, 25));
          this.editorPane.add(rotateList, new XYConstraints(160, 55, 160, 25));
          this.editorPane.setBackground(new Color(237, 237, 237));
                
          setLocalization();
        }
        
        private void setLocalization(){
            this.rotateIcon=this.framework.getResIcon("graphicrotate16");
            this.rotateLb.setText(this.framework.getResString("TPL.dt.rotate.type"));
		    if(!this.framework.isMacOSX_Aqua())
		    	this.rotateList.setRenderer(new ListRender());
		    else if(this.framework.isMacOSX_JPN_Locale() || this.framework.isMacOSX_CN_Locale()){
		    	ListRender listRender=new ListRender();
		    	listRender.setPreferredSize(new Dimension(120,24));
		    	listRender.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		    	listRender.setVerticalTextPosition(javax.swing.SwingConstants.TOP);		    
		    	this.rotateList.setRenderer(listRender);
		    }     
            else
            	this.rotateList.setRenderer(new ListRender());
		    Icon rotate0Icon=this.framework.getResIcon("rotate0_16");
		    Icon rotate90Icon=this.framework.getResIcon("rotate90_16");
		    Icon rotate180Icon=this.framework.getResIcon("rotate180_16");
		    Icon rotate270Icon=this.framework.getResIcon("rotate270_16");

		    
            // Item order fixes the rotate type values: 0 none, 1 90, 2 180, 3 270, 4 auto90, 5
            // auto270.
            this.rotateList.addItem(new ListRenderObject(this.framework.getResString("TPL.dt.rotate.none"),rotate0Icon));
            this.rotateList.addItem(new ListRenderObject(this.framework.getResString("TPL.dt.rotate.90"),rotate90Icon));
            this.rotateList.addItem(new ListRenderObject(this.framework.getResString("TPL.dt.rotate.180"),rotate180Icon));
            this.rotateList.addItem(new ListRenderObject(this.framework.getResString("TPL.dt.rotate.270"),rotate270Icon));
            this.rotateList.addItem(new ListRenderObject(this.framework.getResString("TPL.dt.rotate.auto90"),rotate90Icon));
            this.rotateList.addItem(new ListRenderObject(this.framework.getResString("TPL.dt.rotate.auto270"),rotate270Icon));
        }
        
        void rotateList_itemStateChanged(ItemEvent e){
        	TemplateParam templateParam=deviceSetupPane.templateParam;
            // A state change of 1 is ItemEvent.SELECTED, so deselection events are skipped.
            if (this.isInit && e.getStateChange()==1) {
	            int rotateTypeID = this.rotateList.getSelectedIndex();
	            ConflictCenter conflictCenter=deviceSetupPane.getConflictCenter();
	            boolean flag=conflictCenter.judgeConflict(this,templateParam,"Rotate",rotateTypeID);
	            // The template is written only when judgeConflict returns false; otherwise the
	            // stored rotate type is left as it was.
	            if(!flag){
	            	templateParam.getDeviceParam().setRotateType(rotateTypeID);
	            }	            
            }
        }
}


//keywords: TPL.dt.rotate;TPL.dt.rotate.type;TPL.dt.rotate.none;TPL.dt.rotate.90;TPL.dt.rotate.180
//keywords: TPL.dt.rotate.270;TPL.dt.rotate.auto90;TPL.dt.rotate.auto270
