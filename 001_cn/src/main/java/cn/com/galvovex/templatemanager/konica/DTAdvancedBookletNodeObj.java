/*
 * Builds and runs the Swing editor for a device template's booklet settings, and keeps its check
 * boxes, combo boxes and creep size field in step with the shared DeviceParameter reached through
 * deviceSetupPane.templateParam. The constructor builds the widgets once through jbInit.
 * updateData(false) then loads the stored values into the widgets, and updateData(true) writes the
 * widget state back. Between those calls, listeners write each single change straight into the
 * DeviceParameter. They are guarded by isInit, and the tray lists also by isupdate, so selections
 * made by the code while building or loading are not stored. The enable box, the binding side and
 * the fit-to-page box are folded into one booklet code by getBookletType and unfolded by
 * setBookletType; enabling a booklet also consults the conflict center and touches the
 * "OutputMode" and "Scale" sibling nodes.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.templatemanager.ConflictCenter;
import cn.com.galvovex.utilities.DeviceParameter;
import cn.com.galvovex.utilities.DimensionF;
import cn.com.galvovex.utilities.NumberTextField;
import cn.com.galvovex.utilities.RipJobTag;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;

/**
 * Tree node for the booklet page of the device setup tree; most DTNodeInterface accessors return
 * null or do nothing, and the node's real content is the panel returned by getEditorPane.
 */
@SuppressWarnings({"unused", "rawtypes"})
public class DTAdvancedBookletNodeObj implements DTNodeInterface {
	// Owning pane; supplies the framework, tree, templateParam, finisherInfoObj, conflict center
	// and the sibling nodes this editor updates.
	private DeviceSetupPane deviceSetupPane;

	private Framework framework;

	private JTree deviceTree;

	// False while jbInit runs in the constructor and true afterwards; listeners that write to the
	// DeviceParameter check it, so the initial widget setup stores nothing.
	private boolean isInit;

	// Cleared at the start of updateData and set again at its end; the tray list listeners also
	// require it, so list selections made while loading don't overwrite the stored tray and print
	// values.
	private boolean isupdate;

	private JPanel editorPane;

	private JLabel bookletTypeLb, mediaTypeLb, widthLb, heightLb;

	private JComboBox bookletList, mediaList;

	private NumberTextField mediaXTF, mediaYTF;

	private Icon bookletIcon;

	private JLabel unitLb1, unitLb2, creepSizeLb, creepUnitLb;

	private JComboBox creepList;

	private NumberTextField creepSizeTf;

	private JCheckBox centerPageCB, bookletEnableCB, fitToPageCB;
	
	private JLabel firstpageLb, lastpageLb;
	private JComboBox firstpageList, lastpageList;
	private JCheckBox  firstpageCB , lastpageCB , specialCB;
	// Working copies of the cover (first) and center (last) page settings: tray IDs 0 to 9, where
	// 0 is the "none" entry, and print flags 0 or 1.
	int  nBookletfirstpagetray;
	int  nBookletfirstpageprint;
	int  nBookletlastpagetray;
	int  nBookletlastpageprint;
	
	// Any exception thrown by jbInit is printed and swallowed, and isInit is set true regardless,
	// so the node can exist with a partly built panel.
	public DTAdvancedBookletNodeObj(DeviceSetupPane deviceSetupPane) {
		this.deviceSetupPane = deviceSetupPane;
		framework = deviceSetupPane.framework;
		deviceTree = deviceSetupPane.deviceTree;

		isInit = false;
		isupdate = false;

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		isInit = true;
	}

	// Leaves every field at its default value, so the widget and template methods can only be used
	// on instances made with the other constructor.
	public DTAdvancedBookletNodeObj() {
	}

	public void reset() {

	}

	// Pushes the special-output box into the DeviceParameter each time the panel is fetched,
	// before handing it out.
	public JPanel getEditorPane() {	
		boolean temp = specialCB.isSelected();
		deviceSetupPane.templateParam.getDeviceParam().setisSpecialBooklet(temp);
		return editorPane;
	}
	
	public void updateBookletComp(){
		// Any non-zero booklet code counts as booklet on; only the check box changes here, not the
		// enabled state of the other controls.
		boolean isBooklet = (deviceSetupPane.templateParam.getDeviceParam().getBooklet()!=0)?true:false;
		bookletEnableCB.setSelected(isBooklet);
	}

	public JPanel getRenderPane() {
		return null;
	}

	public String getKey() {
		return null;
	}

	public String getValue() {
		return null;
	}

	public void setValue(String newValue) {

	}

	public Vector getChildArray() {
		return null;
	}

	public String toString() {
		// Returns the same localized label as getNodeName.
		String temp = framework.getResString("TPL.dt.Booklet");
		return temp;
	}

	public Icon getIcon() {
		return bookletIcon;
	}

	public String getNodeName() {
		String temp = framework.getResString("TPL.dt.Booklet");
		return temp;
	}

	// Two directions in one method: true copies the widgets into the DeviceParameter, false loads
	// the DeviceParameter into the widgets. Both end by enabling or disabling the controls from
	// the stored booklet code. It always returns true.
	public boolean updateData(boolean isUpdated) {
		isupdate = false;
		TemplateParam templateParam = deviceSetupPane.templateParam;
		
		// Unit codes follow setMediaSize4Units: 0 is mm, 1 is inch and anything else is point,
		// with creep limits of 5, 0.19 and 14 respectively.
		int nUnit = deviceSetupPane.templateParam.getTemplateUnits();
		if(nUnit == 0){
			creepSizeTf.setLimitedValues(0, 5);
		}else if(nUnit == 1){
			creepSizeTf.setLimitedValues(0, 0.19f);
		}else{
			creepSizeTf.setLimitedValues(0, 14);
		}
		boolean isfixedpage = templateParam.getDeviceParam().isFixedPageSize();
		if (isUpdated) {
			int nBookletType = getBookletType();
			templateParam.getDeviceParam().setBooklet(nBookletType);
			templateParam.getDeviceParam().setBookletCenterPage(centerPageCB.isSelected());
			// The casts rely on both tray lists holding only TrayRenderObject entries; after
			// setLocalization each list has at least the "none" entry, so a selection exists.
			nBookletfirstpagetray = ((TrayRenderObject) firstpageList.getSelectedItem()).getnTrayID();
			nBookletlastpagetray = ((TrayRenderObject) lastpageList.getSelectedItem()).getnTrayID();
			nBookletfirstpageprint = (firstpageCB.isSelected()?1:0);
			nBookletlastpageprint = (lastpageCB.isSelected()?1:0);
			templateParam.getDeviceParam().setBookletfirstpagetray(nBookletfirstpagetray);
			templateParam.getDeviceParam().setBookletlastpagetray(nBookletlastpagetray);
			templateParam.getDeviceParam().setBookletfirstpageprint(nBookletfirstpageprint);
			templateParam.getDeviceParam().setBookletlastpageprint(nBookletlastpageprint);
			templateParam.getDeviceParam().setisSpecialBooklet(specialCB.isSelected());
		} else {
			// setLocalization rebuilds both tray lists and resets the creep field to the first
			// preset; the removals and additions fire the tray list listeners, which do nothing
			// because isupdate is false here.
			setLocalization();
			int mediaNameID = templateParam.getDeviceParam().getOutputPaperSizeID();

			int nBookletType = templateParam.getDeviceParam().getBooklet();
			// setBookletType fires the item listeners of bookletList and fitToPageCB, which write
			// getBookletType() back. bookletEnableCB is set first and the fit box last, so the
			// final write matches the stored code. For example, stored 4 with the widgets at left
			// binding plus fit gives a write of 3, then a write of 4.
			setBookletType(nBookletType);
			DeviceParameter dev = templateParam.getDeviceParam();
			setMediaSize4Units();
			// The index equals the stored creep ID, so creepList_itemStateChanged returns early
			// and the stored creep size is not rewritten during loading.
			creepList.setSelectedIndex(dev.getCreepSizeID());
			nBookletfirstpagetray = dev.getBookletfirstpagetray();			
			nBookletfirstpageprint = dev.getBookletfirstpageprint();
			nBookletlastpagetray = dev.getBookletlastpagetray();
			nBookletlastpageprint = dev.getBookletlastpageprint();
			// trays that may be missing on the device fall back to the first entry
			if(nBookletfirstpagetray == 1 || nBookletfirstpagetray ==5 || nBookletfirstpagetray ==6
					 || nBookletfirstpagetray ==7 || nBookletfirstpagetray ==8 || nBookletfirstpagetray ==9
					){
			// A stored tray 1 or 5 to 9 is kept only if finisherInfoObj still reports it valid;
			// for example, stored tray 5 with isInputTrayValid(5) false selects index 0, the
			// "none" entry. Other IDs go straight to getfrontlistindex, which also yields index 0
			// when the tray isn't listed.
			if(deviceSetupPane.finisherInfoObj.isInputTrayValid(1) && nBookletfirstpagetray == 1){
				firstpageList.setSelectedIndex(getfrontlistindex(nBookletfirstpagetray));
			}else if(deviceSetupPane.finisherInfoObj.isInputTrayValid(5) && nBookletfirstpagetray == 5){
				firstpageList.setSelectedIndex(getfrontlistindex(nBookletfirstpagetray));
			}else if(deviceSetupPane.finisherInfoObj.isInputTrayValid(6) && nBookletfirstpagetray == 6){
				firstpageList.setSelectedIndex(getfrontlistindex(nBookletfirstpagetray));
			}else if(deviceSetupPane.finisherInfoObj.isInputTrayValid(7) && nBookletfirstpagetray == 7){
				firstpageList.setSelectedIndex(getfrontlistindex(nBookletfirstpagetray));
			}else if(deviceSetupPane.finisherInfoObj.isInputTrayValid(8) && nBookletfirstpagetray == 8){
				firstpageList.setSelectedIndex(getfrontlistindex(nBookletfirstpagetray));
			}else if(deviceSetupPane.finisherInfoObj.isInputTrayValid(9) && nBookletfirstpagetray == 9){
				firstpageList.setSelectedIndex(getfrontlistindex(nBookletfirstpagetray));
			}else{
				firstpageList.setSelectedIndex(0);
			}
			}else firstpageList.setSelectedIndex(getfrontlistindex(nBookletfirstpagetray));
			
			// Any non-zero stored print flag checks the box; whether the box is enabled is decided
			// later by enableBookletSetting.
			if(nBookletfirstpageprint ==0){
				firstpageCB.setSelected(false);
			}else firstpageCB.setSelected(true);
			
			if(nBookletlastpagetray == 1 || nBookletlastpagetray ==5 || nBookletlastpagetray ==6
					 || nBookletlastpagetray ==7 || nBookletlastpagetray ==8 || nBookletlastpagetray ==9
					){
			// Same tray validity fallback as for the cover list, applied to the center paper list.
			if(deviceSetupPane.finisherInfoObj.isInputTrayValid(1) && nBookletlastpagetray == 1){
				lastpageList.setSelectedIndex(getlastlistindex(nBookletlastpagetray));
			}else if(deviceSetupPane.finisherInfoObj.isInputTrayValid(5) && nBookletlastpagetray == 5){
				lastpageList.setSelectedIndex(getlastlistindex(nBookletlastpagetray));
			}else if(deviceSetupPane.finisherInfoObj.isInputTrayValid(6) && nBookletlastpagetray == 6){
				lastpageList.setSelectedIndex(getlastlistindex(nBookletlastpagetray));
			}else if(deviceSetupPane.finisherInfoObj.isInputTrayValid(7) && nBookletlastpagetray == 7){
				lastpageList.setSelectedIndex(getlastlistindex(nBookletlastpagetray));
			}else if(deviceSetupPane.finisherInfoObj.isInputTrayValid(8) && nBookletlastpagetray == 8){
				lastpageList.setSelectedIndex(getlastlistindex(nBookletlastpagetray));
			}else if(deviceSetupPane.finisherInfoObj.isInputTrayValid(9) && nBookletlastpagetray == 9){
				lastpageList.setSelectedIndex(getlastlistindex(nBookletlastpagetray));
			}else{
				lastpageList.setSelectedIndex(0);
			}
			}else lastpageList.setSelectedIndex(getlastlistindex(nBookletlastpagetray));
			
			
			if(nBookletlastpageprint==0){
				lastpageCB.setSelected(false);
			}else lastpageCB.setSelected(true);
			
			
			// The stored mm value of the selected preset is converted to the template unit,
			// multiplied by 100 and truncated, which keeps two decimals; for example, 3.456 gives
			// 345 and is shown as 3.45. For points the value is further rounded to a whole number,
			// so 9.8 becomes floor(10.3), which is 10.
			int nTemp = (int)(RipJobTag.convertFromMM( dev.getCreepSizeIDi(dev.getCreepSizeID()), nUnit) * 100);
			float fTemp = (nTemp/100f);
			if(nUnit != 0 && nUnit != 1){
				fTemp = (float) Math.floor(fTemp + 0.5);
				creepSizeTf.setValue(fTemp);
			}else creepSizeTf.setValue(fTemp);
			
			centerPageCB.setSelected(dev.getBookletCenterPage());
			centerPageCB.setEnabled(dev.getBooklet() == 0 ? false : true);
			boolean temp = deviceSetupPane.templateParam.getDeviceParam().isSpecialBooklet();
			specialCB.setSelected(temp);
			// Without a fixed page size, setuibyifxedpage clears all booklet choices and stores
			// booklet code 0, so the enableBookletSetting call below then disables the controls.
			isfixedpage = deviceSetupPane.templateParam.getDeviceParam()
					.isFixedPageSize();
			setuibyifxedpage(isfixedpage);
		}
		// Runs in both directions, so the enabled state always follows the booklet code now
		// stored, including any change made just above.
		enableBookletSetting(templateParam.getDeviceParam().getBooklet() == 0 ? false : true);
		isupdate = true;
		return true;
	}
	
	// Linear search for the list position holding the given tray ID. The list index and the tray
	// ID differ whenever a tray is absent, and the method returns 0 (the "none" entry) when the ID
	// isn't found.
	public int getfrontlistindex(int trayid){
		int count = firstpageList.getItemCount();
		int number =0;
		for(int i =0; i < count; i++){
			if(((TrayRenderObject)firstpageList.getItemAt(i)).getnTrayID() == trayid){
				number =i;
				break;
			}
		}
		return number;
	}
	
	// Same lookup as getfrontlistindex, over the center paper list.
	public int getlastlistindex(int trayid){
		int count = lastpageList.getItemCount();
		int number =0;
	
		for(int i =0; i < count; i++){
			if(((TrayRenderObject)lastpageList.getItemAt(i)).getnTrayID() == trayid){
				number =i;
				break;
				}
		}
	return number;
   }
	
	// Acts only when passed false: it resets every booklet control to its first choice or
	// unchecked, and stores booklet code 0. The creepList change fires its listener, which may
	// switch the stored creep ID to preset 0; the fit box change also rewrites the booklet code,
	// which is 0 by then.
	public void setuibyifxedpage(boolean enable){
		if (!enable) {
			bookletList.setSelectedIndex(0);
			creepList.setSelectedIndex(0);
			centerPageCB.setSelected(false);
			bookletEnableCB.setSelected(false);
			deviceSetupPane.templateParam.getDeviceParam().setBooklet(0);
			fitToPageCB.setSelected(false);
			firstpageList.setSelectedIndex(0);
			lastpageList.setSelectedIndex(0);
			firstpageCB.setSelected(false);
			lastpageCB.setSelected(false);
		}		
	}

	// Finds the mediaList position of an entry with the given media name ID; the first match wins,
	// and the result is 0 when none matches.
	private int getSelectIndex(int nID) {
		int nIndex = 0;
		int nCount = mediaList.getItemCount();
		MediaSizeRenderObject mediaNameObject;
		for (int i = 0; i < nCount; i++) {
			mediaNameObject = (MediaSizeRenderObject) mediaList.getItemAt(i);
			if (mediaNameObject.getMediaNameID() == nID) {
				nIndex = i;
				break;
			}
		}
		return nIndex;
	}

	private void setMediaSizeEnable(boolean isEnable) {
		mediaXTF.setEnabled(isEnable);
		mediaYTF.setEnabled(isEnable);
	}

	// Always reports false.
	public boolean isEnablePrintSetting() {
		return false;
	}

	// Creates every widget before setLocalization runs, because it sets text on nearly all of them
	// and fills the tray lists. The row panels are laid out only after that, so sizes copied from
	// lastpageLb and lastpageList reflect their final state.
	private void jbInit() throws Exception {
		bookletEnableCB = new JCheckBox();
		bookletEnableCB.setText("Booklet Layout");
		bookletEnableCB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bookletEnableCB_actionPerformed(e);
			}
		});

		bookletTypeLb = new JLabel();
		bookletTypeLb.setText("Binding");

		bookletList = new JComboBox();
		bookletList.setBackground(Color.white);
		bookletList.removeAllItems();
		bookletList.addItem(framework.getResString("TPL.dt.Booklet.LeftBinding")); // left
		bookletList.addItem(framework.getResString("TPL.dt.Booklet.RightBinding")); // right
		// Fixed preferred sizes are set only when the Aqua look isn't in use; the same check
		// recurs for each combo box.
		if (!framework.isMacOSX_Aqua()) {
			bookletList.setPreferredSize(new Dimension(120, 25));
		}
		bookletList.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				BookletList_itemStateChanged(e);
			}
		});
		
		creepSizeLb = new JLabel();
		creepSizeLb.setText("CreepSize:");
		
		creepList = new JComboBox();
		creepList.setBackground(Color.white);
		creepList.addItem(framework.getResString("TPL.dt.Booklet.CreepSizeID0"));
		creepList.addItem(framework.getResString("TPL.dt.Booklet.CreepSizeID1"));
		creepList.addItem(framework.getResString("TPL.dt.Booklet.CreepSizeID2"));
		if (!framework.isMacOSX_Aqua()) {
			creepList.setPreferredSize(new Dimension(120, 25));
		}
		creepList.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				creepList_itemStateChanged(e);
			}
		});
		
		firstpageLb = new JLabel();
		firstpageLb.setText("Cover Paper:");
		lastpageLb = new JLabel();
		lastpageLb.setText("Center Paper:");
		
		firstpageList = new JComboBox();
		firstpageList.setBackground(Color.white);
		if (!framework.isMacOSX_Aqua()) {
			firstpageList.setPreferredSize(new Dimension(120, 25));
		}
		firstpageList.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				firstpageList_itemStateChanged(e);
			}
		});
		lastpageList = new JComboBox();
		lastpageList.setBackground(Color.white);
		if (!framework.isMacOSX_Aqua()) {
			lastpageList.setPreferredSize(new Dimension(120, 25));
		}
		lastpageList.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				lastpageList_itemStateChanged(e);
			}
		});
		
		firstpageCB = new JCheckBox();
		firstpageCB.setText("Printed");
		firstpageCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				firstpageCB_actionPerformed(e);
			}
		});
		lastpageCB = new JCheckBox();
		lastpageCB.setText("Printed");
		lastpageCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lastpageCB_actionPerformed(e);
			}
		});
		
		creepSizeTf = new NumberTextField();
		creepSizeTf.addFocusListener(new FocusListener(){
			public void focusLost(FocusEvent e0) {
				creepSizeTf_foucsost(e0);
			}
			public void focusGained(FocusEvent arg0) {
			}
		});
		// Decimal input with two-digit precision and limits enabled; the 0 to 14 limit here is
		// replaced by a unit-specific one in updateData, creepList_itemStateChanged and on focus
		// loss.
		creepSizeTf.setDecimalSupport(true);
		creepSizeTf.setLimitedSupport(true);
		creepSizeTf.setLimitedValues(0, 14);
		creepSizeTf.setFloatPrecision(2);
		// Enter in the field reaches the empty creepSizeTf_actionPerformed; the value is stored
		// only by the focus-lost handler.
		creepSizeTf.addActionListener(new DTAdvancedBookletNodeObj_creepSizeTf_actionAdapter(this));
		creepSizeTf.setPreferredSize(new Dimension(50, 25));
		
		creepUnitLb = new JLabel();
		creepUnitLb.setText("mm");
		fitToPageCB = new JCheckBox();
		fitToPageCB.setText("Fit to page");
		fitToPageCB.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				 fitToPageCB_itemStateChanged(e);
			}
		});
		
		specialCB =new JCheckBox("special output"); 
		 specialCB.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				 specialCB_actionPerformed(e);
			}
		});
		
		centerPageCB = new JCheckBox();
		centerPageCB.setText("Locate center of each page");
		centerPageCB.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				 centerPageCB_actionPerformed(e);
			}
		});

		editorPane = new JPanel();
		editorPane.setLayout(new GridBagLayout());
		editorPane.setEnabled(false);
		
		// Replaces the placeholder English texts with resource strings and fills both tray lists,
		// which must hold items before the row panels copy their sizes.
		setLocalization();
		
		//bookletPanel
		JPanel bookletPanel = new JPanel();
		bookletPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		bookletPanel.add(bookletTypeLb); //binding
		bookletPanel.add(bookletList);
		bookletPanel.setBackground(new Color(237,237,237));
		//creepSizePanel
		JPanel creepSizePanel = new JPanel();
		creepSizePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// The creep label and combo take the sizes of the center paper label and list, so the
		// three labelled rows line up.
		creepSizeLb.setPreferredSize(lastpageLb.getPreferredSize());
		creepSizePanel.add(creepSizeLb);
		creepList.setPreferredSize(lastpageList.getPreferredSize());
		creepSizePanel.add(creepList);
		creepSizePanel.add(creepSizeTf);
		creepSizePanel.add(creepUnitLb);
		creepSizePanel.setBackground(new Color(237,237,237));
		
		//firstPagePanel
		JPanel firstPagePanel = new JPanel();
		firstPagePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		firstpageLb.setPreferredSize(lastpageLb.getPreferredSize());
		firstPagePanel.add(firstpageLb);
		firstPagePanel.add(firstpageList);
		firstPagePanel.add(firstpageCB);
		firstPagePanel.setBackground(new Color(237,237,237));
		
		//lastPagePanel
		JPanel lastPagePanel = new JPanel();
		lastPagePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		lastpageLb.setPreferredSize(lastpageLb.getPreferredSize());
		lastPagePanel.add(lastpageLb);
		lastPagePanel.add(lastpageList);
		lastPagePanel.add(lastpageCB);
		lastPagePanel.setBackground(new Color(237,237,237));
		
		// One constraints object is reused for every cell, so values not reassigned carry over;
		// the anchor stays WEST, and the insets set for row 2 also apply to rows 3 to 5. Rows 0
		// and 1 hold two cells each, and rows 2 to 4 span both columns.
		GridBagConstraints gridBag = new GridBagConstraints();
		gridBag.gridx = 0;
		gridBag.gridy = 0;
		gridBag.gridwidth = 1;
		gridBag.gridheight = 1;
		gridBag.anchor = GridBagConstraints.WEST;
		gridBag.insets = new Insets(-1, 0, -1, 0);
		editorPane.add(bookletEnableCB, gridBag);
		
		gridBag.gridx = 1;
		gridBag.gridy = 0;
		gridBag.gridwidth = 1;
		gridBag.gridheight = 1;
		editorPane.add(bookletPanel, gridBag);
		
		gridBag.gridx = 0;
		gridBag.gridy = 1;
		gridBag.gridwidth = 1;
		gridBag.gridheight = 1;
		editorPane.add(fitToPageCB, gridBag);
		
		gridBag.gridx = 1;
		gridBag.gridy = 1;
		gridBag.gridwidth = 1;
		gridBag.gridheight = 1;
		editorPane.add(centerPageCB, gridBag);
		
		gridBag.gridx = 0;
		gridBag.gridy = 2;
		gridBag.gridwidth = 2;
		gridBag.gridheight = 1;
		gridBag.insets = new Insets(-2, 0, -2, 0);
		editorPane.add(creepSizePanel, gridBag);
		
		gridBag.gridx = 0;
		gridBag.gridy = 3;
		gridBag.gridwidth = 2;
		gridBag.gridheight = 1;
		editorPane.add(firstPagePanel, gridBag);
		
		gridBag.gridx = 0;
		gridBag.gridy = 4;
		gridBag.gridwidth = 2;
		gridBag.gridheight = 1;
		editorPane.add(lastPagePanel, gridBag);
		
		gridBag.gridx = 0;
	   gridBag.gridy = 5;
	   gridBag.gridwidth = 1;
	   gridBag.gridheight = 1;
	   editorPane.add(specialCB,gridBag);
		
		
		editorPane.setBackground(new Color(237,237,237));
		// Sets the creep unit label from the template units; updateData calls it again on each
		// load.
		setMediaSize4Units();
	}

	// Chooses the creep unit label from the template's unit code, matching the limits applied to
	// creepSizeTf elsewhere.
	private void setMediaSize4Units() {
		StringBuffer strBuf = null;
		int nUnit = deviceSetupPane.templateParam.getTemplateUnits();
		if (nUnit == 0) {
			creepUnitLb.setText(framework.getResString("Word.mm"));
		} else if (nUnit == 1) {
			creepUnitLb.setText(framework.getResString("Word.inch"));
		} else {
			creepUnitLb.setText(framework.getResString("Word.point"));
		}
	}
	
	
	void firstpageList_itemStateChanged(ItemEvent e){
		// Reacts only to SELECTED events after construction and outside updateData, so the list
		// rebuilds and load-time selections don't store anything.
		if(isInit && isupdate){
			TemplateParam templateParam = deviceSetupPane.templateParam;
			if((e.getStateChange() == ItemEvent.SELECTED)){
				// The tray and current print flag are stored before the tray check, so a switch
				// from tray 2 with Printed on to tray 8 stores print 1 first and then overwrites
				// it with 0 below.
				nBookletfirstpagetray = ((TrayRenderObject) firstpageList.getSelectedItem()).getnTrayID();				
				nBookletfirstpageprint = (firstpageCB.isSelected()?1:0);
				templateParam.getDeviceParam().setBookletfirstpagetray(nBookletfirstpagetray);
				templateParam.getDeviceParam().setBookletfirstpageprint(nBookletfirstpageprint);
				// no "printed" option for trays 0, 8 and 9
				if(nBookletfirstpagetray ==0 ||  nBookletfirstpagetray == 8 || nBookletfirstpagetray ==9)
				{
					firstpageCB.setEnabled(false);
					firstpageCB.setSelected(false);
					nBookletfirstpageprint = 0;
					templateParam.getDeviceParam().setBookletfirstpageprint(nBookletfirstpageprint);
				}else firstpageCB.setEnabled(true);
			}
		}
	}
	
	void lastpageList_itemStateChanged(ItemEvent e){
		// Mirror of firstpageList_itemStateChanged for the center paper: trays 0, 8 and 9 force
		// its print flag off and disable the box.
		if(isInit && isupdate){
			TemplateParam templateParam = deviceSetupPane.templateParam;
			if((e.getStateChange() == ItemEvent.SELECTED)){
				nBookletlastpagetray = ((TrayRenderObject) lastpageList.getSelectedItem()).getnTrayID();				
				nBookletlastpageprint = (lastpageCB.isSelected()?1:0);
				templateParam.getDeviceParam().setBookletlastpagetray(nBookletlastpagetray);
				templateParam.getDeviceParam().setBookletlastpageprint(nBookletlastpageprint);
				if(nBookletlastpagetray ==0 ||  nBookletlastpagetray == 8 || nBookletlastpagetray ==9)
				{
					lastpageCB.setEnabled(false);
					lastpageCB.setSelected(false);
					nBookletlastpageprint = 0;
					templateParam.getDeviceParam().setBookletlastpageprint(nBookletlastpageprint);
				}else lastpageCB.setEnabled(true);
			}
		}
	}
	
	// Rebuilds both tray lists from scratch on every call. The "none" entry with ID 0 comes first,
	// followed by IDs 1 to 9 in ascending order for each tray finisherInfoObj reports valid. Both
	// lists get the same entries in the same order.
	private void setLocalization() {
		bookletIcon = framework.getResIcon("advancedbooklet16");

		bookletEnableCB.setText(framework.getResString("TPL.dt.Booklet.type"));

		bookletTypeLb.setText(framework.getResString("TPL.dt.Booklet.binding"));
		fitToPageCB.setText(framework.getResString("TPL.dt.Booklet.fitToPage"));
		centerPageCB.setText(framework.getResString("TPL.dt.Booklet.CenterPage"));
		creepSizeLb.setText(framework.getResString("TPL.dt.Booklet.CreepSize.type"));// creepSize
		specialCB.setText(framework.getResString("TPL.dt.Booklet.special"));
		
		// A new renderer is installed on each call, replacing the previous one.
		firstpageList.setRenderer(new TraytypeListRender());
		firstpageList.removeAllItems();
		TrayRenderObject temp= new TrayRenderObject(framework.getResString("Word.none"), 0);
		firstpageList.addItem(temp);	
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(1)){
			 temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.bypass"), 1);			 
			 firstpageList.addItem(temp);			
		}
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(2)){
			temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.tray1"), 2);			 
			 firstpageList.addItem(temp);	
		}
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(3)){
			 temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.tray2"), 3);
			 firstpageList.addItem(temp);	
		}
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(4)){
			temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.tray3"), 4);
			 firstpageList.addItem(temp);
		}
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(5)){
			temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.lct"), 5);
			 firstpageList.addItem(temp);
		}
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(6)){
			temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.Tray5"), 6);
			 firstpageList.addItem(temp);
		}
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(7)){
			 temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.Tray6"), 7);
			 firstpageList.addItem(temp);
		}
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(8)){
			temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.insert1"), 8);
			 firstpageList.addItem(temp);
		}
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(9)){
			 temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.insert2"), 9);
			 firstpageList.addItem(temp);
		}
		
		lastpageList.setRenderer(new TraytypeListRender());
		lastpageList.removeAllItems();
		
		temp= new TrayRenderObject(framework.getResString("Word.none"), 0);
		lastpageList.addItem(temp);	
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(1)){
			 temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.bypass"), 1);
			 lastpageList.addItem(temp);
		}
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(2)){
			 temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.tray1"), 2);
			 lastpageList.addItem(temp);
		}
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(3)){
			 temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.tray2"), 3);
			 lastpageList.addItem(temp);
		}
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(4)){
			temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.tray3"), 4);
			 lastpageList.addItem(temp);
		}
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(5)){
			 temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.lct"), 5);
			 lastpageList.addItem(temp);
		}
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(6)){
			 temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.Tray5"), 6);
			 lastpageList.addItem(temp);
		}
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(7)){
			 temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.Tray6"), 7);
			 lastpageList.addItem(temp);
		}
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(8)){
			 temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.insert1"), 8);
			 lastpageList.addItem(temp);
		}
		if(deviceSetupPane.finisherInfoObj.isInputTrayValid(9)){
			 temp= new TrayRenderObject(framework.getResString("TPL.dt.inputslot.insert2"), 9);
			 lastpageList.addItem(temp);
		}
		
		firstpageLb.setText(framework.getResString("TPL.dt.Booklet.firstpage"));
		lastpageLb.setText(framework.getResString("TPL.dt.Booklet.lastpage"));
		firstpageCB.setText(framework.getResString("TPL.dt.frontpageprint"));
		lastpageCB.setText(framework.getResString("TPL.dt.lastpageprint"));

		DeviceParameter dev = deviceSetupPane.templateParam.getDeviceParam();
		int nUnit = deviceSetupPane.templateParam.getTemplateUnits();
		// Shows preset 0 whatever preset creepList currently selects; updateData replaces this
		// with the selected preset's value right after calling this method.
		int nTemp = (int)(RipJobTag.convertFromMM( dev.getCreepSizeID0(), nUnit) * 100);
		float fTemp = (nTemp/100f);
		if(nUnit != 0 && nUnit != 1){
			fTemp = (float) Math.floor(fTemp + 0.5);
			creepSizeTf.setValue(fTemp);
		}else creepSizeTf.setValue(fTemp);
		
	}

	// Rebuilds the booklet code from all three controls and stores it only when it differs. It
	// isn't gated on isupdate, so selections made by setBookletType during loading also store
	// codes.
	void BookletList_itemStateChanged(ItemEvent e) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		if (isInit) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				int nBooklet = getBookletType();
				if (templateParam.getDeviceParam().getBooklet() == nBooklet) {
					return;
				}
				templateParam.getDeviceParam().setBooklet(nBooklet);
			}
		}
	}

	private void setMediaSizeVisibel(int nBookletType) {
	}

	// Action events come from user clicks, not from setSelected, so loading through setBookletType
	// doesn't reach this method.
	void bookletEnableCB_actionPerformed(ActionEvent e) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		if(isInit) {
			boolean enableBooklet = bookletEnableCB.isSelected();
			// Clearing these boxes fires their item listeners, which store fit page false, center
			// page false, special false and booklet code 0, because the enable box is already
			// unchecked.
			if(!enableBooklet){
				fitToPageCB.setSelected(false);
				centerPageCB.setSelected(false);
				specialCB.setSelected(false);
			}
			int nBooklet = templateParam.getDeviceParam().getBooklet();
			if (!enableBooklet) {
				templateParam.getDeviceParam().setBooklet(0);
				enableBookletSetting(enableBooklet);
			} else {
				// When judgeConflict returns true, nothing is stored and the controls keep their
				// state. Otherwise the code is stored, the controls are enabled, the output mode
				// is set to 0 and the "OutputMode" node is refreshed; the cast requires that node
				// to be a DTGraphicOutputModeNodeObj.
				ConflictCenter conflictCenter = deviceSetupPane.getConflictCenter();
				boolean flag = conflictCenter.judgeConflict(this, templateParam, "Booklet", getBookletType());
				if (!flag) {
					templateParam.getDeviceParam().setBooklet(getBookletType());
					enableBookletSetting(enableBooklet);
					templateParam.getDeviceParam().setOutputMode(0);
					DTNodeInterface node = deviceSetupPane.getNodeInterface("OutputMode");
					DTGraphicOutputModeNodeObj nodeobj = (DTGraphicOutputModeNodeObj) node;
					nodeobj.updateOutputModeComp();
				}
			}
		}
	}
	
	// Maps the cover Printed box straight to print flag 1 or 0, after construction only.
	void firstpageCB_actionPerformed(ActionEvent e) {
		if(isInit) {			
			TemplateParam templateParam = deviceSetupPane.templateParam;
			if(firstpageCB.isSelected())
			{
			templateParam.getDeviceParam().setBookletfirstpageprint(1);
			}else templateParam.getDeviceParam().setBookletfirstpageprint(0);
		}
	}
	
	// Same mapping for the center paper Printed box.
	void lastpageCB_actionPerformed(ActionEvent e) {
		if(isInit) {
			TemplateParam templateParam = deviceSetupPane.templateParam;
			if(lastpageCB.isSelected())
			{
			templateParam.getDeviceParam().setBookletlastpageprint(1);
			}else templateParam.getDeviceParam().setBookletlastpageprint(0);
		}
	}
	
	// No isInit or isupdate guard, so setSelected calls made by the code during loading and resets
	// also run it. It stores the booklet code and the fit flag and tells the "Scale" node, which
	// must be a DTGraphicScaleNodeObj. Fit and special output exclude each other: checking fit
	// clears and disables special.
	void fitToPageCB_itemStateChanged(ItemEvent e) {
		deviceSetupPane.templateParam.getDeviceParam().setBooklet(getBookletType());
		deviceSetupPane.templateParam.getDeviceParam().setFitPage(fitToPageCB.isSelected());
		DTGraphicScaleNodeObj GphicScaleNode = (DTGraphicScaleNodeObj)deviceSetupPane.
		getNodeInterface("Scale");
		GphicScaleNode.setfitsizeEnable(fitToPageCB.isSelected());
		if(fitToPageCB.isSelected()){
			specialCB.setEnabled(false);
			specialCB.setSelected(false);
		}
		else
			specialCB.setEnabled(true);
		
	}
	// Counterpart of the fit handler: checking special clears and disables fit, which in turn
	// fires the fit listener and updates the Scale node.
	void specialCB_actionPerformed(ItemEvent e) {
		deviceSetupPane.templateParam.getDeviceParam().setisSpecialBooklet(specialCB.isSelected());
		if(specialCB.isSelected()){
			fitToPageCB.setEnabled(false);
			fitToPageCB.setSelected(false);
		}else{
			fitToPageCB.setEnabled(true);
		}
	}
	void centerPageCB_actionPerformed(ItemEvent e) {	
		// The booklet code is rewritten along with the center-page flag, so it always reflects the
		// current widgets.
		deviceSetupPane.templateParam.getDeviceParam().setBooklet(getBookletType());
			
		deviceSetupPane.templateParam.getDeviceParam().setBookletCenterPage(centerPageCB.isSelected());
	}
	
	// Each of the three presets has its own stored mm value. On a change of preset, this method
	// stores the new ID, shows that preset in the template unit and resets the limits. It then
	// stores the creep size back in mm from the displayed, rounded value. Selecting the stored ID
	// again returns early, which keeps updateData from rewriting the size.
	void creepList_itemStateChanged(ItemEvent e){
		
		TemplateParam templateParam = deviceSetupPane.templateParam;
		DeviceParameter dev = templateParam.getDeviceParam();
		int nUnit = deviceSetupPane.templateParam.getTemplateUnits();
		if(isInit && (e.getStateChange() == ItemEvent.SELECTED)){
			int nCreepSizeID = creepList.getSelectedIndex();
			if (nCreepSizeID == dev.getCreepSizeID()) {
				return;
			}
			dev.setCreepSizeID(nCreepSizeID);
			switch(nCreepSizeID){
			case 0: 
				// For example, in mm a stored preset of 2.349 shows as 2.34, and 2.34 converted
				// back is the creep size stored below.
				int nTemp0 = (int)(RipJobTag.convertFromMM( dev.getCreepSizeID0(), nUnit) * 100);
				float fTemp0 = (nTemp0/100f);
				if(nUnit != 0 && nUnit != 1){
					fTemp0 = (float) Math.floor(fTemp0 + 0.5);
					creepSizeTf.setValue(fTemp0);
				}else creepSizeTf.setValue(fTemp0);
				
				if(nUnit == 0){
					creepSizeTf.setLimitedValues(0, 5);
				}else if(nUnit == 1){
					creepSizeTf.setLimitedValues(0, 0.19f);
				}else{
					creepSizeTf.setLimitedValues(0, 14);
				}
				dev.setCreepSize(RipJobTag.convert2MM(fTemp0, nUnit));
			break;
			case 1: 
				// Same steps as case 0, using the second preset's stored value.
				int nTemp1 = (int)(RipJobTag.convertFromMM( dev.getCreepSizeID1(), nUnit) * 100);
				float fTemp1 = (nTemp1/100f);
				if(nUnit != 0 && nUnit != 1){
					fTemp1 = (float) Math.floor(fTemp1 + 0.5);
					creepSizeTf.setValue(fTemp1);
				}else creepSizeTf.setValue(fTemp1);
				
				if(nUnit == 0){
					creepSizeTf.setLimitedValues(0, 5);
				}else if(nUnit == 1){
					creepSizeTf.setLimitedValues(0, 0.19f);
				}else{
					creepSizeTf.setLimitedValues(0, 14);
				}
				dev.setCreepSize(RipJobTag.convert2MM(fTemp1, nUnit));
				break;
			case 2: 
				// Same steps as case 0, using the third preset's stored value.
				int nTemp2 = (int)(RipJobTag.convertFromMM( dev.getCreepSizeID2(), nUnit) * 100);
				float fTemp2 = (nTemp2/100f);
				if(nUnit != 0 && nUnit != 1){
					fTemp2 = (float) Math.floor(fTemp2 + 0.5);
					creepSizeTf.setValue(fTemp2);
				}else creepSizeTf.setValue(fTemp2);
				
				if(nUnit == 0){
					creepSizeTf.setLimitedValues(0, 5);
				}else if(nUnit == 1){
					creepSizeTf.setLimitedValues(0, 0.19f);
				}else{
					creepSizeTf.setLimitedValues(0, 14);
				}
				dev.setCreepSize(RipJobTag.convert2MM(fTemp2, nUnit));
				break;
			}
		}
	}
	
	void creepSizeTf_actionPerformed(ActionEvent e) {
		
	}

	// The limits are reapplied for the current unit, then the entered value is converted to mm. It
	// is stored both as the active creep size and into the slot of the selected preset, so the
	// edit persists when that preset is chosen again.
	void creepSizeTf_foucsost(FocusEvent e) {
		int nUnit = deviceSetupPane.templateParam.getTemplateUnits();
		if(nUnit == 0){
			creepSizeTf.setLimitedValues(0, 5);
		}else if(nUnit == 1){
			creepSizeTf.setLimitedValues(0, 0.19f);
		}else{
			creepSizeTf.setLimitedValues(0, 14);
		}
		if (isInit) {
			DeviceParameter dev = deviceSetupPane.templateParam.getDeviceParam();
			float fTemp = RipJobTag.convert2MM(creepSizeTf.getFloatValue(), nUnit);
			dev.setCreepSize(fTemp);
			
			int nCreepSizeID = creepList.getSelectedIndex();
			dev.setCreepSizeIDi(nCreepSizeID, fTemp);
		}
	}

	// Draws a MediaSizeRenderObject as its icon plus name, and any other value as its toString
	// text, using the list's selection or normal colors.
	static class MediaSizeListRender extends JLabel implements ListCellRenderer {
		final DTAdvancedBookletNodeObj owner;

		public MediaSizeListRender(DTAdvancedBookletNodeObj owner) {
			this.owner = owner;
			setOpaque(true);
		}

		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			if (value instanceof MediaSizeRenderObject) {
				MediaSizeRenderObject val = (MediaSizeRenderObject) value;
				setIcon(val.getMeidaSizeIcon());
				setText(val.getMeidaSizeName());
			} else {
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

	// Media entry holding a display name, width, height, media name ID and icon; compareTo orders
	// entries by name alone with String.compareTo, so entries with equal names compare as 0.
	class MediaSizeRenderObject implements Comparable {
		String strMediaName;

		float fMediaX;

		float fMediaY;

		int nMediaNameID;

		Icon typeIcon;

		public MediaSizeRenderObject(String strMediaName, DimensionF mediaDF,
				int nMediaNameID, Icon typeIcon) {
			this.strMediaName = strMediaName;
			this.fMediaX = mediaDF.getWidth();
			this.fMediaY = mediaDF.getHeight();
			this.nMediaNameID = nMediaNameID;
			this.typeIcon = typeIcon;
		}

		public Icon getMeidaSizeIcon() {
			return typeIcon;
		}

		public String getMeidaSizeName() {
			return strMediaName;
		}

		public float getMediaSizeX() {
			return fMediaX;
		}

		public float getMediaSizeY() {
			return fMediaY;
		}

		/**
		 * Builds a new DimensionF from the stored width and height on each call.
		 */
		public DimensionF getMediaSize() {
			return new DimensionF(fMediaX, fMediaY);
		}

		public int getMediaNameID() {
			return nMediaNameID;
		}

		public int compareTo(Object o) {
			int nRet = 0;
			MediaSizeRenderObject destObj = (MediaSizeRenderObject) o;
			nRet = strMediaName.compareTo(destObj.getMeidaSizeName());
			return nRet;
		}
	}

	// Enables or disables all booklet controls together, then applies the exclusions. A checked,
	// enabled fit box disables and clears special. When enabling, the Printed boxes are disabled
	// for trays 0, 8 and 9, without being unchecked here. A checked special box clears and
	// disables fit. Because the fit check runs first, fit and special never end up both selected.
	private void enableBookletSetting(boolean b) {
		bookletList.setEnabled(b);
		firstpageCB.setEnabled(b);
		lastpageCB.setEnabled(b);
		creepSizeTf.setEnabled(b);
		firstpageList.setEnabled(b);
		lastpageList.setEnabled(b);
		fitToPageCB.setEnabled(b);
		centerPageCB.setEnabled(b);
		creepList.setEnabled(b);
		specialCB.setEnabled(b);
		if(fitToPageCB.isEnabled()&&fitToPageCB.isSelected()){
			specialCB.setEnabled(false);
			specialCB.setSelected(false);
		}
		if(b==true){
		if(((TrayRenderObject) firstpageList.getSelectedItem()).getnTrayID() == 0 || ((TrayRenderObject) firstpageList.getSelectedItem()).getnTrayID() == 8 || ((TrayRenderObject) firstpageList.getSelectedItem()).getnTrayID() == 9)
		{
			firstpageCB.setEnabled(false);
		}else firstpageCB.setEnabled(true);
		
		if(((TrayRenderObject) lastpageList.getSelectedItem()).getnTrayID() == 0 || ((TrayRenderObject) lastpageList.getSelectedItem()).getnTrayID() == 8 || ((TrayRenderObject) lastpageList.getSelectedItem()).getnTrayID() == 9)
		{
			lastpageCB.setEnabled(false);
		}else lastpageCB.setEnabled(true);
		}
		if(specialCB.isSelected()){
			fitToPageCB.setSelected(false);
			fitToPageCB.setEnabled(false);
		}
		
	}
	
	// 0: none, 1/3: fit to page left/right, 2/4: left/right binding
	private int getBookletType(){
		// An unchecked enable box yields 0 whatever the other controls show; otherwise, for
		// example, right binding (index 1) with fit checked yields 3.
		if(!bookletEnableCB.isSelected())
			return 0;
		if(fitToPageCB.isSelected())
		{
			if(bookletList.getSelectedIndex() == 0)
			{				
				return 1;
			}
			else return 3;
		}
		else {
			if(bookletList.getSelectedIndex() == 0)
			{
				return 2;
			}
			else return 4;
		}
	}
	// Inverse of getBookletType; codes outside 0 to 4 leave the widgets unchanged. The fit codes
	// also clear and disable special, but codes 2 and 4 don't re-enable it here, which is left to
	// enableBookletSetting.
	private void setBookletType(int nBooklet){
		switch(nBooklet){
		case 0:
			bookletEnableCB.setSelected(false);
			bookletList.setSelectedIndex(0);
			fitToPageCB.setSelected(false);
			break;
		case 1:
			bookletEnableCB.setSelected(true);
			bookletList.setSelectedIndex(0);
			fitToPageCB.setSelected(true);
			specialCB.setEnabled(false);
			specialCB.setSelected(false);
			break;
		case 2:
			bookletEnableCB.setSelected(true);
			bookletList.setSelectedIndex(0);
			fitToPageCB.setSelected(false);
			break;
		case 3:
			bookletEnableCB.setSelected(true);
			bookletList.setSelectedIndex(1);
			fitToPageCB.setSelected(true);
			specialCB.setEnabled(false);
			specialCB.setSelected(false);
			break;
		case 4:
			bookletEnableCB.setSelected(true);
			bookletList.setSelectedIndex(1);
			fitToPageCB.setSelected(false);
			break;
		}
	}
}


/**
 * Forwards creepSizeTf action events to creepSizeTf_actionPerformed on the given editor.
 */
class DTAdvancedBookletNodeObj_creepSizeTf_actionAdapter implements java.awt.event.ActionListener {
	DTAdvancedBookletNodeObj adaptee;

	DTAdvancedBookletNodeObj_creepSizeTf_actionAdapter(DTAdvancedBookletNodeObj adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.creepSizeTf_actionPerformed(e);
	}
}
