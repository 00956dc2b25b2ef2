/*
 * Builds and drives the fold editor node of the device setup tree: a combo box of fold options,
 * each pairing a localized label with a numeric fold code, plus inside/outside radio buttons that
 * show only for code 3. The constructor builds the components while isInit is false, so selection
 * events fired while items are added are ignored. updateData(false) copies the device parameters
 * into the widgets, and updateData(true) copies the widgets back. A user's combo selection goes
 * through the shared ConflictCenter before it is stored, and choosing code 3 also resets the
 * output order and refreshes the OutputOrder node.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.templatemanager.ConflictCenter;
import cn.com.galvovex.utilities.DeviceParameter;
import cn.com.galvovex.utilities.TemplateParam;
import cn.com.galvovex.utilities.XYConstraints;
import cn.com.galvovex.utilities.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class DTAdvancedFolderNodeObj implements DTNodeInterface {
	// deviceSetupPane
	private DeviceSetupPane deviceSetupPane;

	private Framework framework;

	private JTree deviceTree;

	/**
	 * Flag for if the node is finished initing components
	 */
	private boolean isInit;

	final boolean AlignUI = true;

	/**
	 * Builds no components and sets no pane or framework, so any method that touches them needs
	 * the other constructor.
	 */
	public DTAdvancedFolderNodeObj() {

	}

	// Constructor
	public DTAdvancedFolderNodeObj(DeviceSetupPane deviceSetupPane) {
		this.deviceSetupPane = deviceSetupPane;
		this.framework = deviceSetupPane.framework;
		this.deviceTree = deviceSetupPane.deviceTree;
		// Adding the first item to the empty combo in setLocalization selects it and fires the
		// item listener, which this false flag makes it ignore.
		isInit = false;

		// A failure inside jbInit is only printed; isInit still becomes true and the node is
		// returned partly built.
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
	 * 
	 * @return JPanel Editor Pane of this node
	 */
	public JPanel getEditorPane() {
		return editorPane;
	}

	/**
	 * Detaches the handler so that setSelectedIndex inside updateData(false) does not run a
	 * conflict check or write the parameters, then attaches the same handler instance again.
	 */
	public void updateFoldComp() {
		 if(folderList.getItemListeners().length>0)
    	 {
    		 folderList.removeItemListener(foldListHandler);
    	 }             
        updateData(false);
        folderList.addItemListener(foldListHandler);
	}

	/**
	 * return the render pane for the course node
	 * 
	 * @return JPanel render Pane of this node
	 */
	public JPanel getRenderPane() {
		return null;
	}

	/**
	 * return the key for the course node
	 * 
	 * @return String key of this node
	 */
	public String getKey() {
		return null;
	}

	/**
	 * return the Value for the course node
	 * 
	 * @return String Value of this node
	 */
	public String getValue() {
		return null;
	}

	public void setValue(String newValue) {

	}

	/**
	 * return the Child Array for the course node
	 * 
	 * @return Vector Child Array of this node
	 */
	public Vector getChildArray() {
		return null;
	}

	/**
	 * get the string representation of this node
	 * 
	 * @return String Representation of this course node
	 */
	public String toString() {
		String temp = framework.getResString("TPL.dt.Folder");
		return temp;
	}

	/**
	 * get the icon associated with this node
	 * 
	 * @return Icon Icon of this course node
	 */
	public Icon getIcon() {
		return FolderIcon;
	}

	/**
	 * get the node name
	 * 
	 * @return String name of this course node
	 */
	public String getNodeName() {
		String temp = framework.getResString("TPL.dt.Folder");
		return temp;
	}

	/**
	 * update Template Data according to differeent edit panes
	 * 
	 * @param isUpdated
	 *            Flag for if to swith param data
	 * @return Whether the data is corrent.
	 */
	public boolean updateData(boolean isUpdated) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		if (isUpdated) {
			// The stored value is the item's fold code, not its list index, and the inside button
			// maps to 0 with anything else mapping to 1.
			int nFolderType = ((FolderRenderObject)folderList.getSelectedItem()).getnTrayID();
			templateParam.getDeviceParam().setFolder(nFolderType);
			templateParam.getDeviceParam().setInOutSide(foldInBtn.isSelected() ? 0:1);

		} else {

			// The media weight is shifted down by one before the check, so a stored weight of 3 is
			// checked as 2 against the stored fold code.
			int nType = templateParam.getDeviceParam().getnMediaWeight() - 1;
			int nFolder = templateParam.getDeviceParam().getFolder();
			
			int inOutType = templateParam.getDeviceParam().getInOutSide();
			if(deviceSetupPane.finisherInfoObj.isSD501Enable()) {
				boolean bFitWeight = DeviceParameter.checkStandardWeightWithFoldSD501(nFolder, nType);
				if(!bFitWeight) {
					// When the weight does not fit the fold, the first entry (None, code 0) is
					// shown, but the stored fold code is left unchanged.
					folderList.setSelectedIndex(0);
				} else {
					if (!deviceSetupPane.finisherInfoObj.isSD501Enable() && (nFolder == 4 || nFolder == 5)){
						folderList.setSelectedIndex(0);
					} else {
						folderList.setSelectedIndex(getinputlistindex(nFolder));
					}
				}
			} else {
				// Without the SD501 entries, codes 4 and 5 are not in the list, so
				// getinputlistindex maps them to index 0.
				folderList.setSelectedIndex(getinputlistindex(nFolder));
			}
			foldInBtn.setSelected(inOutType == 0);
				
			foldOutBtn.setSelected(inOutType == 1);

			// Only code 3 shows the inside/outside choice; for other codes the buttons are hidden
			// but the stored inside/outside value is kept.
			if(nFolder == 3)//三折的则选择
			{
				foldInBtn.setVisible(true);
				foldOutBtn.setVisible(true);
				foldInBtn.setEnabled(true);
				foldOutBtn.setEnabled(true);
			}
			else
			{
				foldInBtn.setVisible(false);
				foldOutBtn.setVisible(false);
			}
			
		}

		return true;
	}

	/**
	 * Scans the combo for the first item whose code equals trayid and returns its index, or 0 when
	 * none matches. With SD501 the codes run 0,2,4,1,5,3, so code 1 is index 3; without it they
	 * run 0,2,1,3, so code 1 is index 2.
	 */
	public int getinputlistindex(int trayid)
	{	
		int count =folderList.getItemCount();
		int number =0;
		for(int i=0;i<count;i++)
		{
			if(((FolderRenderObject)folderList.getItemAt(i)).getnTrayID()==trayid)
			{
				number=i;
				break;
			}
		}
		return number;
	}
	
	public boolean isEnablePrintSetting() {
		return false;
	}

	/**
	 * Methods for initializing GUI
	 */
	private void jbInit() throws Exception {
		FolderLb = new JLabel();
		FolderLb.setText("Folder");
		FolderLb.setHorizontalAlignment(SwingConstants.RIGHT);
		folderList = new JComboBox();		
		
		foldInBtn = new JRadioButton(
				framework.getResString("TPL.dt.Folder.inside"));
		foldOutBtn = new JRadioButton(
				framework.getResString("TPL.dt.Folder.outside"));
		// Grouping lets only one of the inside and outside buttons be selected at a time.
		ButtonGroup btnGroup = new ButtonGroup();		
		btnGroup.add(foldInBtn);
		btnGroup.add(foldOutBtn);
		
		
		folderList.setBackground(Color.white);
		if (!framework.isMacOSX_Aqua()) {
			folderList.setPreferredSize(new Dimension(140, 25));
		}
                
                // The handler is kept in a field so that updateFoldComp can remove and re-add this
                // exact instance.
                foldListHandler = new ItemListener(){
                public void itemStateChanged(ItemEvent e)
                {
                    FolderList_itemStateChanged(e);    
                }
            };
            folderList.addItemListener(foldListHandler);
		
		editorPane = new JPanel();
		editorPane.setLayout(new XYLayout());
		// With AlignUI true, the label's y is 55, which lines it up with the combo box.
		editorPane.add(FolderLb, new XYConstraints(30, (AlignUI)?50+5:50+6, 120,
				25));
		editorPane.add(folderList, new XYConstraints(160, 55, 160, 25));
		editorPane.add(foldInBtn, new XYConstraints(155, 90, 100, 25));
		editorPane.add(foldOutBtn, new XYConstraints(255, 90, 100, 25));

		foldInBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				foldInBtn_actionPerformed(e);
			}
		});

		foldOutBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				foldOutBtn_actionPerformed(e);	
			}
			
		});

		editorPane.setBackground(new Color(237, 237, 237));

		setLocalization();
	}

	/**
	 * set locolization of this object.
	 */
	private void setLocalization() {
		FolderIcon = framework.getResIcon("advancedfolder16");

		FolderLb.setText(framework
				.getResString("TPL.dt.Folder.type"));
		// Only on macOS with the Chinese locale does the renderer get a fixed 120x24 size and top
		// alignment.
		if (framework.isMacOSX_CN_Locale()) {
			FolderListRender listRender = new FolderListRender(this);
			listRender.setPreferredSize(new Dimension(120, 24));
			listRender.setVerticalAlignment(JLabel.TOP);
			listRender.setVerticalTextPosition(JLabel.TOP);
			folderList.setRenderer(listRender);
		} else {
			folderList.setRenderer(new FolderListRender(this));
		}
		
		// The order of insertion here sets the list indices. Codes are not in sequence, and codes
		// 4 and 5 appear only when the SD501 finisher is enabled.
		folderList.removeAllItems();
		FolderRenderObject temp = new FolderRenderObject(framework
				.getResString("TPL.dt.Folder.none"), 0);
		folderList.addItem(temp);
		temp = new FolderRenderObject(framework
				.getResString("TPL.dt.Folder.foldandstitch"), 2);
		folderList.addItem(temp);
		if(deviceSetupPane.finisherInfoObj.isSD501Enable()) {
			temp = new FolderRenderObject(framework
					.getResString("TPL.dt.Folder.FoldAndStitchAndTrim"), 4);
			folderList.addItem(temp); 
		}
		temp = new FolderRenderObject(framework.getResString("TPL.dt.Folder.fold"), 1);
		folderList.addItem(temp);
		if(deviceSetupPane.finisherInfoObj.isSD501Enable()) {
			temp = new FolderRenderObject(framework
				.getResString("TPL.dt.Folder.foldandtrim"), 5);
			folderList.addItem(temp);
		}
		temp = new FolderRenderObject(framework.getResString("TPL.dt.Folder.threefold"), 3);
		folderList.addItem(temp);
		
	}

	/**
	 * editor Action
	 */
	void FolderList_itemStateChanged (ItemEvent e) {
    	// Only SELECTED events after construction are handled, so the deselect event that comes
    	// with each change is skipped.
    	TemplateParam templateParam = deviceSetupPane.templateParam;
    	if (isInit && e.getStateChange() == ItemEvent.SELECTED) {
            
    		int getFolderIndex = -1;
    		// The code is found by matching the selected label against each localized string
    		// rather than by reading the item's code. If no label matches, -1 is passed on.
    		String selItem = ((FolderRenderObject)folderList.getSelectedItem()).getstrTrayName();
    		if(selItem.equals(framework
    				.getResString("TPL.dt.Folder.none"))) {
    			getFolderIndex = 0;
    		}
    		else if(selItem.equals(framework
					.getResString("TPL.dt.Folder.foldandstitch"))) {
				getFolderIndex = 2;
			}
    		//装订对开
    		else if(selItem.equals(framework
    				.getResString("TPL.dt.Folder.FoldAndStitchAndTrim"))) {
    			getFolderIndex = 4;
    		}
    		else if(selItem.equals(framework
					.getResString("TPL.dt.Folder.fold"))) {
				getFolderIndex = 1;
			}
    		else if(selItem.equals(framework
					.getResString("TPL.dt.Folder.foldandtrim"))) {
				getFolderIndex = 5;
			}
    		//不装订三折
    		else if(selItem.equals(framework.getResString("TPL.dt.Folder.threefold"))) {
    			getFolderIndex = 3;
    		}
    		
            ConflictCenter conflictCenter = deviceSetupPane.getConflictCenter();
            // The fold code is stored only when judgeConflict returns false; otherwise the stored
            // fold stays as it was.
            boolean flag = conflictCenter.judgeConflict(this, templateParam, "Fold", getFolderIndex);
            
            if (!flag) {
   	    		templateParam.getDeviceParam().setFolder(getFolderIndex);   	    		
            }
            
    			// The radio buttons and their visibility follow the stored parameters, not the
    			// combo, so after a refused change they reflect the previous fold.
    			int inOutType = templateParam.getDeviceParam().getInOutSide();
    			foldInBtn.setSelected(inOutType == 0);
    			
    			foldOutBtn.setSelected(inOutType == 1);
    			
            if(templateParam.getDeviceParam().getFolder()==3)
            {
            	foldInBtn.setVisible(true);
				foldOutBtn.setVisible(true);
				foldInBtn.setEnabled(true);
				foldOutBtn.setEnabled(true);
				
				// Choosing code 3 forces output order 0, and the OutputOrder node is refreshed so
				// its widgets show the new value. The cast requires that node to be a
				// DTAdvancedOutOrderNodeObj.
				templateParam.getDeviceParam().setOutputOrder(0);
				
				DTNodeInterface node = deviceSetupPane.getNodeInterface("OutputOrder");
				((DTAdvancedOutOrderNodeObj)node).updateOutputOrderComp();
				
			}
    		else
    		{
    			foldInBtn.setVisible(false);
				foldOutBtn.setVisible(false);
    		}
            
         
    	}
	}
    
	/**
	 * Writes at once on click, using the same 0 value that updateData(true) uses for inside.
	 */
	private void foldInBtn_actionPerformed(ActionEvent e){
		TemplateParam templateParam = deviceSetupPane.templateParam;
		
		templateParam.getDeviceParam().setInOutSide(0);
	}

	/**
	 * Writes 1 for outside at once on click, matching updateData(true).
	 */
	private void foldOutBtn_actionPerformed(ActionEvent e){
		TemplateParam templateParam = deviceSetupPane.templateParam;
		
		templateParam.getDeviceParam().setInOutSide(1);
	}

	/*
	 * For edior pane
	 */
	private JLabel FolderLb;

	private JComboBox folderList;
        
    private ItemListener foldListHandler = null;

	private JRadioButton foldInBtn;

	private JRadioButton foldOutBtn;

    private JPanel editorPane;
    
    private Icon FolderIcon;
    
	/**
	 * Combo item that pairs the text shown with the fold code stored in the device parameters.
	 * compareTo orders items by label text and casts its argument, so it throws ClassCastException
	 * for any other type.
	 */
	class FolderRenderObject implements Comparable {

		String strTrayName;

		int nTrayID;

		public FolderRenderObject(String strTrayName, int nTrayID) {
			this.strTrayName = strTrayName;
			this.nTrayID = nTrayID;
		}

		public String getstrTrayName() {
			return strTrayName;
		}

		public int getnTrayID() {
			return nTrayID;
		}

		public int compareTo(Object o) {
			int nRet = 0;
			FolderRenderObject destObj = (FolderRenderObject) o;
			nRet = strTrayName.compareTo(destObj.getstrTrayName());
			return nRet;
		}

	}

	/**
	 * Renders combo cells as a single reused label.
	 */
	static class FolderListRender extends JLabel implements ListCellRenderer {

		final DTAdvancedFolderNodeObj owner;

		public FolderListRender(DTAdvancedFolderNodeObj owner) {
			this.owner = owner;
			// Without opacity, the selection background set below would not be painted.
			setOpaque(true);
		}

		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {

			// Items of the folder type show their label; any other value falls back to its
			// toString text.
			if (value instanceof FolderRenderObject) {
				FolderRenderObject val = (FolderRenderObject) value;
				setText(val.getstrTrayName());
			} else {
				setText(value.toString());
			}

			// Colours are taken from the list so the selected row matches the look and feel.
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
