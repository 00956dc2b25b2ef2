/*
 * Lets the user pick a brightness/contrast type and a sharpness type for the RGB calibration held
 * by a TemplateParam, each chosen from a four-entry combo whose selected index is the stored type.
 * updateData(false) loads both combos from the template's CalibrationParameter, and
 * updateData(true) writes them back. OK calls updateData(true); Cancel and window closing do not.
 * showDialog builds the hosting dialog once, resets the return flag to 1 and gets 0 only after OK.
 * Each Edit button is enabled only while its combo shows index 3, and opens a sub-dialog that is
 * created once and given the current templateParam before every showing.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.CalibrationParameter;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The panel is hosted in a lazily created dialog and can be shown repeatedly; setTemplateParam
 * switches the template that later loads, stores and sub-dialogs use.
 */
public class RgbOptimizeDlg extends JPanel {
	
	 /** Parent dialog. */
    JDialog parent;
    
    private String title;
    private Icon okIcon;
    private Icon cancelIcon;
	
	/** The frameWork instance. */
    private Framework framework;
	
    /**
     * Source and target of updateData, and also handed to both sub-dialogs, so all three work from
     * the same object.
     */
    private TemplateParam templateParam;
    
    private JPanel rootPanel;
    
    private JLabel BrightContrastLbl;
    private JLabel SharpnessLbl;
    
    protected JComboBox BrightContrastCombox;
    protected JComboBox SharpnessCombox;
    
    private JButton okBtn;
    private JButton cancelBtn;
    private JButton editbrightBtn;
    private JButton editsharpnessBtn;
    
    /**
     * 0 after OK, 1 otherwise; reset to 1 at the start of each showDialog.
     */
    int nRetrunrgbFlag;
    int ilast;
    int ilast2;
    
    /**
     * Both sub-dialogs are created on the first click of their Edit button and reused afterwards.
     */
    private BrightContrastDlg brightcontrastdlg;
    private sharpnessDlg sharpnessdlg;
    
	public RgbOptimizeDlg(Framework framework,String strTitle, TemplateParam templateParam) 
	{
		this.framework = framework;
		this.title = strTitle;
		this.templateParam = templateParam;
		
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception
	{
		
		rootPanel = new JPanel(new GridBagLayout());
		
		ilast = 0; 
	    BrightContrastLbl = new JLabel("Brightness/Contrast:");
	   
	    // Item order fixes the stored type: 0 for the first key through 3 for the custom entry
	    // that enables Edit. The sharpness combo uses the same order.
	    BrightContrastCombox = new JComboBox();
	    BrightContrastCombox.addItem(framework.getResString("TPL.rgb.none"));
	    BrightContrastCombox.addItem(framework.getResString("TPL.rgb.strength"));
	    BrightContrastCombox.addItem(framework.getResString("TPL.rgb.weak"));
	    BrightContrastCombox.addItem(framework.getResString("TPL.rgb.custom"));
	    BrightContrastCombox.setBackground(Color.white);
	    BrightContrastCombox.setPreferredSize(new Dimension(120,25));
	    BrightContrastCombox.setSelectedIndex(0);
	    // The listener is attached after the initial selection is made, so building the combo
	    // sends nothing through it.
	    BrightContrastCombox.addItemListener(new ItemListener(){
	    	public void itemStateChanged(ItemEvent e){
	    		BrightContrastCombox_itemStateChanged(e);
	    	}
	    });
	    
	    SharpnessLbl = new JLabel("Sharpness:");
	    
	    SharpnessCombox = new JComboBox();
	    SharpnessCombox.addItem(framework.getResString("TPL.rgb.none"));
	    SharpnessCombox.addItem(framework.getResString("TPL.rgb.strength"));
	    SharpnessCombox.addItem(framework.getResString("TPL.rgb.weak"));
	    SharpnessCombox.addItem(framework.getResString("TPL.rgb.custom"));
	    SharpnessCombox.setSelectedIndex(0);
	    SharpnessCombox.setBackground(Color.white);
	    SharpnessCombox.setPreferredSize(new Dimension(120,25));
	    SharpnessCombox.addItemListener(new ItemListener(){
	    	public void itemStateChanged(ItemEvent e){
	    		SharpnessCombox_itemStateChanged(e);
	    	}
	    });
	    
	    okBtn = new JButton("OK");
	    okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
	    okBtn.setPreferredSize(new Dimension(110, 35));
	    okBtn.setMinimumSize(new Dimension(110, 35));
	    okBtn.addActionListener(new ActionListener() {
	    	public void actionPerformed(ActionEvent e) {
	    		okBtn_actionPerformed(e);
	    	}
	    });	    
	    
	    cancelBtn = new JButton("Cancel");
	    cancelBtn.putClientProperty("IsRectButton", Boolean.TRUE);
	    cancelBtn.setPreferredSize(new Dimension(110, 35));
	    cancelBtn.setMinimumSize(new Dimension(110, 35));
	    cancelBtn.addActionListener(new ActionListener() {
	    	public void actionPerformed(ActionEvent e) {
	    		cancelBtn_actionPerformed(e);
	    	}
	    });
	    
	    editbrightBtn = new JButton("Edit");
	    editbrightBtn.addActionListener(new ActionListener() {
	    	public void actionPerformed(ActionEvent e) {
	    		editbrightBtn_actionPerformed(e);
	    	}
	    });
	    
	    editsharpnessBtn = new JButton("Edit");
	    editsharpnessBtn.addActionListener(new ActionListener() {
	    	public void actionPerformed(ActionEvent e) {
	    		editsharpnessBtn_actionPerformed(e);
	    	}
	    });
	    
	    setLocalization();
	    
		// Labels keep their text width but take the combos' 25-pixel height, so each row lines up.
		Dimension dim = BrightContrastLbl.getPreferredSize();
		BrightContrastLbl.setPreferredSize(new Dimension(dim.width, 25));
		
		dim = SharpnessLbl.getPreferredSize();
		SharpnessLbl.setPreferredSize(new Dimension(dim.width, 25));
		
		// Rows 0 and 1 hold a label, a combo and an Edit button in columns 0 to 2; row 2 holds the
		// two action buttons.
		rootPanel.add(BrightContrastLbl,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(4, 4, 4, 4), 0, 0));
		
		rootPanel.add(BrightContrastCombox,
				new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(4, 7, 4, 4), 0, 0));
		
		rootPanel.add(editbrightBtn,
				new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(4, 7, 4, 4), 0, 0));
		
		rootPanel.add(SharpnessLbl,
				new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(7, 4, 4, 4), 0, 0));
		
		rootPanel.add(SharpnessCombox,
				new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(7, 7, 4, 4), 0, 0));
		
		rootPanel.add(editsharpnessBtn,
				new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(7, 7, 4, 4), 0, 0));
		
		rootPanel.add(okBtn,
				new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(15, 0, 4, 4), 0, 0));
		
		// Cancel starts at column 2, but its -60 left inset pulls it toward OK, which is centred
		// over columns 0 and 1.
		rootPanel.add(cancelBtn,
				new GridBagConstraints(2, 2, 2, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(15, -60, 4, 4), 0, 0));

		// pack uses this preferred size for the dialog; with zero weights the grid sits centred
		// inside it.
		setPreferredSize(new Dimension(450,280));
		this.setLayout(new BorderLayout());
		this.add(rootPanel, BorderLayout.CENTER);	
		
	}	
	
	/** Set localization. */
	private void setLocalization() {
		okIcon = framework.getResIcon("ok16");
		cancelIcon = framework.getResIcon("cancel16");
		okBtn.setIcon(okIcon);
		cancelBtn.setIcon(cancelIcon);

		okBtn.setText(framework.getResString("Word.ok"));
		cancelBtn.setText(framework.getResString("Word.cancel"));
		BrightContrastLbl.setText(framework.getResString("TPL.spot.brightcontrast"));
		SharpnessLbl.setText(framework.getResString("TPL.rgb.sharpness"));
		
		editbrightBtn.setText(framework.getResString("TPL.rgb.edit"));
		editsharpnessBtn.setText(framework.getResString("TPL.rgb.edit"));
		
	}
	
	/** Show dialog. */
    public int showDialog(Component comp) {
    	// Reset on every call so an earlier OK does not carry into this result; only
    	// okBtn_actionPerformed sets 0.
    	nRetrunrgbFlag = 1;
        // The combos are not loaded here; to show the template's current values, updateData(false)
        // has to run before showDialog.
        if (parent == null) {
            if (framework.isMacOSX_Aqua()) {
                JOptionPane optionPane = new JOptionPane();
                parent = optionPane.createDialog(comp, title);
            } else {
                parent = cn.com.galvovex.utilities.DialogPane.createDialog(comp,
                        title, true);
            }
 
            parent.setContentPane(this);
            parent.pack();

            Dimension dSizeParent = framework.getSize();
            Dimension dSize = parent.getSize();
            Point point = new Point();
            // Centred against the framework's bounds: a frame at (50, 40) sized 800x600 with a
            // 450x280 dialog gives (225, 200).
            point.x = framework.getX() + Math.abs((dSizeParent.width - dSize.width) / 2);
            point.y = framework.getY() + Math.abs((dSizeParent.height - dSize.height) / 2);
            parent.setLocation(point);
            parent.setResizable(false);

            // A title-bar close reports 1 through the same path as Cancel.
            parent.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                	cancelBtn_actionPerformed(null);
                }
            });
        }

        parent.getRootPane().setDefaultButton(okBtn);
        parent.show();
        return nRetrunrgbFlag;
    }
	
	private void cancelBtn_actionPerformed(ActionEvent e){
		
		nRetrunrgbFlag = 1;
		dispose();		
	}
	
	private void okBtn_actionPerformed(ActionEvent e){ 
		// updateData(true) returns true on every path shown, so OK always stores the selections
		// and closes.
		if (updateData(true)==false)
			return;
		nRetrunrgbFlag = 0;
		dispose();
	}
	
	/** Dispose dialog. */
	public void dispose() {
		if (parent != null) {
			parent.dispose();
		}
	}
	
	private void editbrightBtn_actionPerformed(ActionEvent e){
		// The first click builds the sub-dialog. Later clicks reuse it and only pass it the
		// current templateParam, because setTemplateParam may have swapped the template in
		// between.
		if(brightcontrastdlg == null)
		{
			brightcontrastdlg = new BrightContrastDlg(this, framework, framework.getResString("TPL.spot.brightcontrast"),templateParam);
		}
		else
		{
			brightcontrastdlg.setTemplateParam(templateParam);
		}
		brightcontrastdlg.updateData(false);
		brightcontrastdlg.showDialog(this);		
	}
	
	private void editsharpnessBtn_actionPerformed(ActionEvent e){
		// Follows the same create-once, refresh-on-reuse pattern as the brightness editor, with
		// its title taken from TPL.spot.sharpsetup.
		if(sharpnessdlg == null)
		{
			sharpnessdlg = new sharpnessDlg(this, framework, framework.getResString("TPL.spot.sharpsetup"),templateParam);
		}
		else
		{
			sharpnessdlg.setTemplateParam(templateParam);
		}
		sharpnessdlg.updateData(false);
		sharpnessdlg.showDialog(this);		
	}
	
	public void setTemplateParam(TemplateParam templateParam){
		this.templateParam = templateParam;
	}
	
	private void BrightContrastCombox_itemStateChanged(ItemEvent e){
		JComboBox temp = (JComboBox)e.getSource();
		// Index 3 is the custom entry, so the Edit button can be used only while custom is
		// selected.
		if(temp.getSelectedIndex() == 3){
			editbrightBtn.setEnabled(true);
		}
		else{
			editbrightBtn.setEnabled(false);
		}
	}
	
	private void SharpnessCombox_itemStateChanged(ItemEvent e){
		JComboBox temp = (JComboBox)e.getSource();
		if(temp.getSelectedIndex() == 3){
			editsharpnessBtn.setEnabled(true);
		}
		else{
			editsharpnessBtn.setEnabled(false);
		}
	}
	
	/**
	 * Stores the combo selections into the calibration parameters when
	 * isUpdated is true, otherwise loads the selections from them.
	 */
	public boolean updateData(boolean isUpdated) {

		boolean bRet = false;
		// Both the load and the store go through the CalibrationParameter returned by the
		// template.
		CalibrationParameter calibrationtemp = templateParam.getCalibrationParameter();
		if (isUpdated) {
			// Stores the raw combo indexes, which run from 0 to 3 for the four items.
			calibrationtemp.setRGBBrightnessContrastType(BrightContrastCombox.getSelectedIndex());
			calibrationtemp.setRGBSharpnessType(SharpnessCombox.getSelectedIndex());
			bRet = true;
			return bRet;
		} 

		int itemp = calibrationtemp.getRGBBrightnessContrastType();
		// The stored type must lie between -1 and 3, because JComboBox.setSelectedIndex rejects
		// other values with IllegalArgumentException.
		BrightContrastCombox.setSelectedIndex(itemp);
		// Set explicitly because setSelectedIndex fires no item event when that index is already
		// selected, so the listener alone would leave the button state as it was.
		if(itemp == 3){
			editbrightBtn.setEnabled(true);
		}
		else{
			editbrightBtn.setEnabled(false);
		}
		
		// Sharpness is loaded the same way: the selection comes from the stored type, then Edit is
		// enabled only for 3.
		int itempsharp = calibrationtemp.getRGBSharpnessType();
		SharpnessCombox.setSelectedIndex(itempsharp);
		if(itempsharp == 3){
			editsharpnessBtn.setEnabled(true);
		}
		else{
			editsharpnessBtn.setEnabled(false);
		}
		// Both the load path and the store path return true.
		bRet = true;
		return bRet;

	}
	


}
