/*
 * A Swing panel, placed in a dialog by showDialog, edits one template: its name, its page range,
 * its RIP and device parameters and its password. The constructor assigns every field before
 * jbInit builds the controls, because jbInit ends with updateData(false), which copies
 * templateParam into those controls. The RIP and device buttons edit a clone and keep it only when
 * their dialog answers YES_OPTION. The Ok, print and suspend buttons may first ask for the
 * template password, then call updateData(true) to check the input and write it back. Each of them
 * and Cancel sets the job manager's iswaiting flag and nReturnFlag before disposing the dialog,
 * and showDialog returns nReturnFlag to the caller.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.jobmanager.JobManager;
import cn.com.galvovex.jobmanager.JobQueModel;
import cn.com.galvovex.templatemanager.konica.DeviceSetupDlg;
import cn.com.galvovex.utilities.BaseJobTag;
import cn.com.galvovex.utilities.BaseSimpleJob;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FeederInfoObject;
import cn.com.galvovex.utilities.FinisherInfoObject;
import cn.com.galvovex.utilities.JobManagerInterface;
import cn.com.galvovex.utilities.LimitTextField;
import cn.com.galvovex.utilities.NumberTextField;
import cn.com.galvovex.utilities.TemplateObject;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

public class EditTemplateDlg extends JPanel{ 
    
    /**
     * Window that hosts this panel; showDialog creates it on first use and reuses it on later
     * calls.
     */
    JDialog parent;
    private String strTitle;
    Framework framework;
    TemplateManagerPane templateManagerPane;
    /**
     * Icons are loaded in setLocalization, not in jbInit, so they exist only once localization has
     * run.
     */
    private Icon configIcon, setupIcon, passWordIcon, okIcon, cancelIcon
    											 ,waitingIcon,holdingIcon;
    private JPanel contentPane;
    private JLabel templateNameLabel;
    private JTextField templateTextField;
    private JLabel deviceNameLabel;
    private JTextField deviceNameField;      
    private JPanel pageRangePane;
    private JRadioButton printAllBtn;
    private JRadioButton printRangeBtn;
    private JRadioButton printCustomBtn;
    private JTextField pageCustomField;
    private JLabel pageFromLabel;
    private NumberTextField pageFromField;
    private JLabel pageToLabel;
    private NumberTextField pageToField;
    private JButton configBtn;
    private JButton plugInBtn;
    private JButton setupBtn;
    private JButton passWordBtn;
    private JButton okBtn;
    private JButton cancelBtn;   
    /**
     * Page range mode: 0 prints all pages, 1 prints the From/To range, 2 prints the custom list;
     * the radio handlers and updateData(false) set it.
     */
    private int nPrintPageType;
    /**
     * From/To pages; validatePrintPage updates them only in mode 1, and updateData(true) writes
     * them to the template in every mode.
     */
    private int nPrintFromPage;
    private int nPrintToPage;
    /**
     * Custom ranges in stored form: page numbers separated by single spaces, two numbers per
     * range, e.g. "1 2 4 4 ".
     */
    private String strPrintCustom; 
    private TPLPassWordDlg tplPassWordDlg;
    private GetTPLPassWordDlg getTplPassWordDlg;
    private EditTemplateParamDlg editTemplateParamDlg;
    private DeviceSetupDlg deviceSetupDlg;
    /**
     * Template being edited; the RIP and device buttons may replace it with an edited clone, so
     * callers should read it back through getTemplateParam.
     */
    private TemplateParam templateParam = null;
    private FeederInfoObject feederInfoObj = null;
    private FinisherInfoObject finisherInfoObj = null;
    
    private boolean isInit;
    private boolean isEdit;
    /**
     * In rerip mode jbInit lays out print and suspend buttons in place of the Ok button.
     */
    private boolean isRerip;
    
    private JButton waitingBtn;
    private JButton holdingBtn;
    
    /**
     * When true, any action that saves the template asks for the template's password first,
     * provided the password is not empty.
     */
    private boolean isCheckPwd;
    /**
     * JOptionPane.YES_OPTION after a successful save and NO_OPTION after Cancel; showDialog
     * returns it.
     */
    int nReturnFlag;
    
    public EditTemplateDlg(TemplateManagerPane templateManagerPane, String strTitle, TemplateParam templateParam, 
								FeederInfoObject feederInfoObj, FinisherInfoObject finisherInfoObj, boolean isEdit,boolean isCheckPwd,boolean isRerip) {
    	this.templateManagerPane = templateManagerPane;
        this.framework = templateManagerPane.framework;
        this.strTitle = strTitle;
        this.templateParam = templateParam;
        this.feederInfoObj = feederInfoObj;
        this.finisherInfoObj = finisherInfoObj;
        this.isEdit = isEdit;
        this.isCheckPwd = isCheckPwd;
        this.isRerip = isRerip;
        // Starts as NO_OPTION, so closing the window without pressing a button reports NO_OPTION
        // on the first showing.
        nReturnFlag = JOptionPane.NO_OPTION;
        isInit = false;
    
        // Defaults only; jbInit calls updateData(false), which overwrites them from templateParam.
        nPrintPageType = 0;
        nPrintFromPage = 1;
        nPrintToPage = 1;
        strPrintCustom = "";
        
        // Any exception from building the controls is printed and the panel may stay partly built.
        try {
            jbInit();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        
        // Binds Escape and Enter for the whole window, not just for the focused control.
        registerPrivateKeyboardActions();
    }   

    
    public void setTitle(String strTitle) {
    	this.strTitle = strTitle;
    }
    
    public void setEdit(boolean isEdit) {
    	this.isEdit = isEdit;
    }
    public void setCheckPassword(boolean isCheck){
    	this.isCheckPwd = isCheck;
    }
    /**
     * Builds the dialog once; later calls only refresh the title. The caller reads nReturnFlag
     * after show() returns, which reflects the button handlers only if show() blocks until they
     * call dispose().
     */
    public int showDialog(Component comp) {
        if (parent == null) {
        	// On the Mac Aqua look and feel the dialog comes from JOptionPane.createDialog;
        	// elsewhere DialogPane builds it.
        	if (framework.isMacOSX_Aqua()) {
        		JOptionPane optionPane = new JOptionPane();
                parent = optionPane.createDialog(comp, strTitle);
        	}  else {
        		parent = DialogPane.createDialog(comp, strTitle, true);
        	}
        	
        	// The dialog must be packed after this panel becomes its content, so that getSize
        	// below returns the panel's preferred size.
        	parent.setContentPane(this);
            parent.pack();
            
            // center the dialog over the framework window
            Dimension dSizeParent = new Dimension();
            framework.getSize(dSizeParent);
            Dimension dSize = parent.getSize();
            Point point = new Point();
            // Math.abs keeps the offset non-negative. With a window 1000 wide and a dialog 400
            // wide, x is the window's x plus 300; a dialog 1200 wide gives |−200/2| = 100, so it
            // starts 100 pixels right of the window's left edge.
            point.x = framework.getX() + Math.abs((dSizeParent.width - dSize.width) / 2);
            point.y = framework.getY() + Math.abs((dSizeParent.height - dSize.height) / 2);
            parent.setLocation(point);
            parent.setResizable(false);
            
            parent.addWindowListener(new WindowAdapter() {
                public void windowActivated(WindowEvent e) {
                   
                }
            });
        }
        
        parent.setTitle(strTitle);
        parent.show();
        return nReturnFlag;
    }
    
    /**
     * Closes the hosting dialog; the button handlers call this after setting nReturnFlag.
     */
    public void dispose() {
        if (parent != null)
            parent.dispose();
    }
    
    TemplateParam getTemplateParam() {
    	return templateParam;
    }
    
    /**
     * Replaces the template and reloads every control from it, including the page range mode and
     * the name field's editability.
     */
    void setTemplateParam(TemplateParam templateParam) {
        this.templateParam = templateParam;
        updateData(false);
    }
    
    /**
     * Each call builds a fresh DeviceSetupDlg on a new clone and disposes the previous one, so the
     * returned dialog never holds earlier edits and templateParam itself is not changed by it.
     */
    DeviceSetupDlg getDeviceSetupDlg() {
    	TemplateParam templateParamClone = (TemplateParam)templateParam.clone();
        
        if (deviceSetupDlg == null) {
        	deviceSetupDlg = new DeviceSetupDlg(framework, framework.getResString("TPL.devicedlg.title"), templateParamClone, true, 1, feederInfoObj, finisherInfoObj);
        } else {
            deviceSetupDlg.dispose();
            deviceSetupDlg = new DeviceSetupDlg(framework, framework.getResString("TPL.devicedlg.title"), templateParamClone, true, 1, feederInfoObj, finisherInfoObj);
        }
        
        // Conflict handling is set to be ignored on the returned dialog's pane before it is handed
        // out.
        deviceSetupDlg.getDeviceSetupPane().setIgnoreConflict(true);
        return deviceSetupDlg;
    }
    
    /**
     * The dialog and its clone are made only on the first call; later calls return the same
     * instance even if templateParam has changed since. configBtn_actionPerformed uses the same
     * field.
     */
    EditTemplateParamDlg getEditTemplateParamDlg() {
    	if (editTemplateParamDlg == null) {
    		TemplateParam templateParamClone = (TemplateParam)templateParam.clone();
        	editTemplateParamDlg = new EditTemplateParamDlg(framework, framework.getResString("TPL.ripdlg.title"), templateParamClone);
        }
    	return editTemplateParamDlg;
    }
    
    /**
     * Loads the template into the controls when isUpdate is false,
     * otherwise validates the controls and stores them into the template.
     */
    private boolean updateData(boolean isUpdate) {
        // Stays true in the load branch; the save branch returns false directly at the first
        // failed check.
        boolean isRet = true;
        
        if (!isUpdate) {
            deviceNameField.setText(templateParam.getDeviceParam().getDeviceName());
            
            // The password button is enabled only when the template property is non-zero.
            if (templateParam.getTemplateProperty() == 0) {
                passWordBtn.setEnabled(false);
            } else {
                passWordBtn.setEnabled(true);
            }
            
            // Clears the three radio buttons; the switch below then selects exactly one of them.
            printAllBtn.setSelected(false);
            printRangeBtn.setSelected(false);
            printCustomBtn.setSelected(false);

            nPrintPageType = templateParam.getPrintRangeType();
            nPrintFromPage = templateParam.getPrintFromNumber();
            nPrintToPage = templateParam.getPrintToNumber();

            strPrintCustom = templateParam.getPrintCustomString();
            // An existing template's name is read-only while editing, so the uniqueness check in
            // the save branch runs only for new templates.
            templateTextField.setEditable(!isEdit);
            templateTextField.setText(templateParam.getTemplateName());
            pageFromField.setText(String.valueOf(nPrintFromPage));
            pageToField.setText(String.valueOf(nPrintToPage));
            // stored custom ranges are space separated page pairs, shown as "from-to;"
            StringTokenizer tokens = new StringTokenizer(strPrintCustom," ");
            StringBuffer strTemp  = new StringBuffer();
            // Each range takes two tokens, so an odd trailing token is dropped. "3 5 8 8" shows as
            // "3-5;8-8;", and "3 5 8" shows as "3-5;".
            int nCounter = tokens.countTokens()/2;
            for(int i = 0; i < nCounter; i++){
                strTemp.append(tokens.nextElement());
                strTemp.append('-');
                strTemp.append(tokens.nextElement());
                strTemp.append(';');
            }
            pageCustomField.setText(strTemp.toString());
          
            
            // Enables only the input fields of the stored mode. Any value other than 0, 1 or 2
            // (say 7) is reset to 0 and shown as all pages.
            switch (nPrintPageType) {
            case 0:
                pageCustomField.setEnabled(false);
                pageFromField.setEnabled(false);
                pageToField.setEnabled(false);

                printAllBtn.setSelected(true);

                break;
                
            case 1:
                pageCustomField.setEnabled(false);
                pageFromField.setEnabled(true);
                pageToField.setEnabled(true);
                
                printRangeBtn.setSelected(true);
                
                break;
                
            case 2:
                pageCustomField.setEnabled(true);
                pageFromField.setEnabled(false);
                pageToField.setEnabled(false);
                
                printCustomBtn.setSelected(true);
                
                break;
                
            default:
                nPrintPageType = 0;
                pageCustomField.setEnabled(false);
                pageFromField.setEnabled(false);
                pageToField.setEnabled(false);
                
                printAllBtn.setSelected(true);
                
                break;
            }
            
            isInit = true;
            return isRet;
        }
        
        // Checks run in order: page range, empty name, allowed characters, then uniqueness for a
        // new template. Each failure shows its own message and returns false before templateParam
        // is touched, though validatePrintPage may already have updated the nPrint* fields.
        if (!validatePrintPage()){
            return false;
        }
        
        String strTemplateName = templateTextField.getText();
        if (strTemplateName.length() == 0) {
        	StringBuffer strBuf = new StringBuffer();
            strBuf.append(framework.getResString("TPL.editdlg.tplname")).append("  ").append(framework.getResString("Word.emptychar"));
            DialogPane.showMessageDialog(framework, strBuf.toString(), 
                framework.getResString("Message.Err"),
                JOptionPane.ERROR_MESSAGE);
            return false;
        }else if(!BaseJobTag.isValidNumberString(strTemplateName)){
            StringBuffer strBuf = new StringBuffer();
            strBuf.append(framework.getResString("TPL.editdlg.tplname")).append("  ").append(framework.getResString("Word.validchar"));
            DialogPane.showMessageDialog(framework, strBuf.toString(), 
                framework.getResString("Message.Err"),
                JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Duplicate names are refused only when creating a template; isItemExist ignores case.
        if (!isEdit && isItemExist(strTemplateName)) {
            DialogPane.showMessageDialog(framework, 
                framework.getResString("Table.nameExist"),
                framework.getResString("Message.Err"),
                JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Reached only when every check passed; name and page range are written together.
        templateParam.setTemplateName(strTemplateName);

        templateParam.setPrintRangeType(nPrintPageType);
        templateParam.setPrintFromNumber(nPrintFromPage);
        templateParam.setPrintToNumber(nPrintToPage);
        templateParam.setPrintCustomString(strPrintCustom);
    
        return isRet;
    }

    /**
     * Linear scan of the template table's rows that ignores case, so "Abc" matches an existing
     * "ABC"; returns false for an empty table.
     */
    boolean isItemExist(String strItemName) {
        boolean isRet = false;
        LinkedList list = templateManagerPane.getTemplateTableModel().getData();
        for (int i=0;i<list.size();i++){
    		TemplateObject templateObject = (TemplateObject)list.get(i);
    		if (templateObject.getTemplateName().equalsIgnoreCase(strItemName)) {
    			isRet = true;
    			break;
    		}
    	}
        
        return isRet;
    }
    
    /**
     * Creates and lays out all controls with placeholder English texts, which setLocalization
     * replaces afterwards.
     */
    private void jbInit() throws Exception {
        pageRangePane = new JPanel(new GridBagLayout());
        pageRangePane.setBorder(new TitledBorder("Page Range"));
        printAllBtn = new JRadioButton();
        printAllBtn.setText("All Page");
        printAllBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                printAllBtn_actionPerformed(e);
            }
        });
        printRangeBtn = new JRadioButton();
        printRangeBtn.setText("Page Number");
        printRangeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                printRangeBtn_actionPerformed(e);
            }
        });
        printCustomBtn = new JRadioButton();
        printCustomBtn.setText("Custom");
        printCustomBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                printCustomBtn_actionPerformed(e);
            }
        });
        // The ButtonGroup makes the three page range modes mutually exclusive; the mode value
        // itself is kept in nPrintPageType by each button's handler.
        ButtonGroup printTypeGroup = new ButtonGroup();
        printTypeGroup.add(printAllBtn);
        printTypeGroup.add(printRangeBtn);
        printTypeGroup.add(printCustomBtn);
        
        pageFromLabel = new JLabel();
        pageFromLabel.setText("From");
        // The From/To fields are set to reject decimals and signs; validatePrintPage still parses
        // their text and reports failures.
        pageFromField = new NumberTextField();
        pageFromField.setDecimalSupport(false);
        pageFromField.setSignedSupport(false);
        pageToLabel = new JLabel();
        pageToField = new NumberTextField();
        pageToField.setDecimalSupport(false);
        pageToField.setSignedSupport(false);
        pageToLabel.setText("To");
        pageCustomField = new JTextField();
        // The tooltip shows the accepted custom syntax: single pages or from-to ranges separated
        // by semicolons.
        pageCustomField.setToolTipText("1-2;4;7-9;...");
        pageFromField.setPreferredSize(new Dimension(60, 20));
        pageToField.setPreferredSize(new Dimension(60, 20));

        pageRangePane.add(printAllBtn, 
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
            new Insets(0, 6, 0, 0), 0, 0));
        pageRangePane.add(printRangeBtn, 
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
            new Insets(6, 6, 0, 0), 0, 0));
        pageRangePane.add(pageFromLabel, 
            new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
            new Insets(6, 12, 0, 0), 0, 0));
        pageRangePane.add(pageFromField, 
            new GridBagConstraints(2, 1, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
            new Insets(6, 12, 0, 0), 0, 0));
        pageRangePane.add(pageToLabel, 
            new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
            new Insets(6, 12, 0, 0), 0, 0));
        pageRangePane.add(pageToField, 
            new GridBagConstraints(4, 1, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
            new Insets(6, 12, 0, 24), 0, 0));
        pageRangePane.add(printCustomBtn, 
            new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
            new Insets(6, 6, 0, 0), 0, 0));
        // The custom field spans four columns so it lines up under the From label through the To
        // field of the row above.
        pageRangePane.add(pageCustomField, 
            new GridBagConstraints(1, 2, 4, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
            new Insets(6, 12, 0, 0), 0, 0));
        
        contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        
        templateNameLabel = new JLabel();
        templateNameLabel.setText("Template Name");
        // The template name field is a LimitTextField created with 64.
        templateTextField = new LimitTextField(64);
        deviceNameLabel = new JLabel();
        deviceNameLabel.setText("Device Name");
        deviceNameField = new JTextField();
        deviceNameField.setEditable(false);
        
        configBtn = new JButton();
        configBtn.setText("RIP Setup");
        configBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                configBtn_actionPerformed(e);
            }
        });
        setupBtn = new JButton();
        setupBtn.setText("Device Setup");
        setupBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setupBtn_actionPerformed(e);
            }
        });
        passWordBtn = new JButton();
        passWordBtn.setText("Password");
        passWordBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                passWordBtn_actionPerformed(e);
            }
        });
        okBtn = new JButton();
        okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        okBtn.setText("Ok");
        okBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okBtn_actionPerformed(e);
            }
        });
        waitingBtn = new JButton();
        waitingBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        waitingBtn.setText("Waiting");
        waitingBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	waitingBtn_actionPerformed(e);
            }
        });
        holdingBtn = new JButton();
        holdingBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        // This placeholder text is replaced by the suspend string in setLocalization.
        holdingBtn.setText("Waiting");
        holdingBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	holdingBtn_actionPerformed(e);
            }
        });
        cancelBtn = new JButton();
        cancelBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        cancelBtn.setText("Cancel");
        cancelBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelBtn_actionPerformed(e);
            }
        });
        templateTextField.setPreferredSize(new java.awt.Dimension(209, 22));
        deviceNameField.setPreferredSize(new java.awt.Dimension(209, 22));
        contentPane.add(templateNameLabel, 
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
            new Insets(6, 6, 0, 0), 0, 0));
        contentPane.add(templateTextField, 
            new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
            new Insets(6, 12, 0, 0), 0, 0));
        contentPane.add(configBtn, 
            new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, 
            new Insets(12, 12, 0, 6), 0, 0));
        contentPane.add(deviceNameLabel, 
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
            new Insets(6, 6, 0, 0), 0, 0));
        contentPane.add(deviceNameField, 
            new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
            new Insets(6, 12, 0, 0), 0, 0));
        contentPane.add(setupBtn, 
            new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, 
            new Insets(10, 12, 0, 6), 0, 0));
        contentPane.add(pageRangePane, 
            new GridBagConstraints(0, 3, 2, 3, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
            new Insets(3, 6, 0, 0), 0, 0));
        contentPane.add(passWordBtn, 
            new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, 
            new Insets(10, 12, 0, 6), 0, 0));
        
        //改变等待按钮
        if(isRerip){
        	// Rerip mode stacks print, suspend and Cancel in the right column; the negative top
        	// insets pull the buttons closer together.
        	contentPane.add(waitingBtn, 
                    new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, 
                    new Insets(20, 12, 0, 6), 0, 0));
        	contentPane.add(holdingBtn, 
                    new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, 
                    new Insets(-10, 12, 0, 6), 0, 0));
        	contentPane.add(cancelBtn, 
                    new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, 
                    new Insets(-10, 12, 4, 6), 0, 0));
        }else{
        	// Normal mode shows only Ok and Cancel in the right column.
        	contentPane.add(okBtn, 
                    new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, 
                    new Insets(30, 12, -10, 6), 0, 0));
            contentPane.add(cancelBtn, 
                    new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, 
                    new Insets(0, 12, 4, 6), 0, 0));
        }
        
        
        
        setLayout(new BorderLayout());
        add(contentPane, BorderLayout.NORTH);
        
        // Must come after every control exists, because updateData(false) writes to the fields,
        // radio buttons and password button.
        updateData(false);
        
        isInit = true;
        setLocalization();
    }
    
    /**
     * Runs last in jbInit, after all buttons and labels exist; it sets the icons and swaps every
     * placeholder text for a string from the framework's resources.
     */
    private void setLocalization() {
    	configIcon = framework.getResIcon("config16");
        setupIcon = framework.getResIcon("setup16");
        passWordIcon = framework.getResIcon("password16");
        okIcon = framework.getResIcon("ok16");
        cancelIcon = framework.getResIcon("cancel16");
        waitingIcon = framework.getResIcon("process16");
        holdingIcon = framework.getResIcon("hold16");
        
        configBtn.setIcon(configIcon);
        setupBtn.setIcon(setupIcon);
        passWordBtn.setIcon(passWordIcon);
        okBtn.setIcon(okIcon);
        cancelBtn.setIcon(cancelIcon);
        waitingBtn.setIcon(waitingIcon);
        holdingBtn.setIcon(holdingIcon);
        
        pageRangePane.setBorder(new TitledBorder(framework.getResString("Word.pagerange")));
        printAllBtn.setText(framework.getResString("Word.allpage"));
        printRangeBtn.setText(framework.getResString("Word.pagenumber"));
        printCustomBtn.setText(framework.getResString("Word.custom"));
        pageFromLabel.setText(framework.getResString("Word.from"));
        pageToLabel.setText(framework.getResString("Word.to"));
        
        templateNameLabel.setText(framework.getResString("Word.tplname"));
        deviceNameLabel.setText(framework.getResString("Word.devicename"));
        configBtn.setText(framework.getResString("TPL.editdlg.rip"));
        setupBtn.setText(framework.getResString("TPL.editdlg.device"));
        passWordBtn.setText(framework.getResString("TPL.paswd"));
        okBtn.setText(framework.getResString("Word.ok"));
        cancelBtn.setText(framework.getResString("Word.cancel"));
        
        // In rerip mode these two buttons read as print and suspend, whatever their field names
        // say.
        waitingBtn.setText(framework.getResString("Word.print"));
        holdingBtn.setText(framework.getResString("Word.Suspend"));
    }
    
    /**
     * Edits a clone so that cancelling the RIP dialog leaves templateParam untouched; the clone
     * replaces it only on YES_OPTION. An existing dialog is reused and given the new clone.
     */
    private void configBtn_actionPerformed(ActionEvent e) {
        templateParam.getDeviceParam().getDeviceName();
        
        TemplateParam templateParamClone = (TemplateParam)templateParam.clone();
        
        if (editTemplateParamDlg == null) {
            editTemplateParamDlg = new EditTemplateParamDlg(framework, framework.getResString("TPL.ripdlg.title"), templateParamClone);
        } else {
        	editTemplateParamDlg.setTemplateParam(templateParamClone);
        }
        
        editTemplateParamDlg.showDialog(this);
        
        if (editTemplateParamDlg.nReturnFlag == JOptionPane.YES_OPTION) {
            templateParam = templateParamClone;
        }
    }

    /**
     * Device setup also works on a clone, adopted only when the dialog returns YES_OPTION.
     */
    private void setupBtn_actionPerformed(ActionEvent e) {
        TemplateParam templateParamClone = (TemplateParam)templateParam.clone();
        
        if (deviceSetupDlg == null) {
            deviceSetupDlg = new DeviceSetupDlg(framework, framework.getResString("TPL.devicedlg.title"), templateParamClone, false, 0, feederInfoObj, finisherInfoObj);
        } else {
        	deviceSetupDlg.setTemplateParam(templateParamClone);
        }
        
        // If scanning the clone for conflicts reports false, the method returns without showing
        // the device dialog.
        boolean isSolve = deviceSetupDlg.getDeviceSetupPane().getConflictCenter().scanConflicts(templateParamClone);
        if (!isSolve)   return;
        
        // Conflict handling is ignored only while updateUIData loads the clone into the controls,
        // and is switched back on before the dialog is shown.
        deviceSetupDlg.getDeviceSetupPane().setIgnoreConflict(true);
        deviceSetupDlg.updateUIData();
        deviceSetupDlg.getDeviceSetupPane().setIgnoreConflict(false);
        
        deviceSetupDlg.showDialog(this,false);
        
        if (deviceSetupDlg.getReturnFlag() == JOptionPane.YES_OPTION) {
            templateParam = templateParamClone;
        }
    }

    /**
     * Unlike the RIP and device buttons, this writes the new password straight into templateParam
     * when the password dialog returns YES_OPTION.
     */
    private void passWordBtn_actionPerformed(ActionEvent e) {
    	if (tplPassWordDlg == null) {
    		tplPassWordDlg = new TPLPassWordDlg(framework, framework.getResString("TPL.paswddlg.title"));
    	}
        
        tplPassWordDlg.setPassWord(templateParam.getTemplatePassWord());
        tplPassWordDlg.showDialog(this);
        
        if (tplPassWordDlg.nReturnFlag == JOptionPane.YES_OPTION) {
            templateParam.setTemplatePassWord(tplPassWordDlg.getPassWord());
        }
    }

    /**
     * The password is asked for only when the template has a non-empty password and isCheckPwd is
     * set. Answering NO_OPTION aborts before anything is validated or saved.
     */
    private void okBtn_actionPerformed(ActionEvent e) {
    	String strPassWord = templateParam.getTemplatePassWord();
    	if ((strPassWord.length() != 0)&&isCheckPwd) {
    		if (getTplPassWordDlg == null) {
    			getTplPassWordDlg = new GetTPLPassWordDlg(framework, framework.getResString("TPL.paswddlg.input"));
    		}
    		
            getTplPassWordDlg.setPassWord(strPassWord);
            getTplPassWordDlg.showDialog(this);
            // Pauses the event thread for 250 ms after the password dialog before its result is
            // read.
            try{Thread.sleep(250);}catch(InterruptedException ie){ie.printStackTrace();}    	
            if (getTplPassWordDlg.nReturnFlag == JOptionPane.NO_OPTION) {
                return;
            }
    	}
    	 
    	// A failed validation leaves the dialog open and nReturnFlag unchanged.
    	if (!updateData(true)) {
            return;
        }
    	
		// The job manager is found by its tree node name and cast to JobManager, whose iswaiting
		// flag is cleared on Ok.
		JobManagerInterface tempjobmanager = (JobManagerInterface) templateManagerPane.framework
		.getTreeNodeObject("Job Manager");
		
	
		((JobManager)tempjobmanager).iswaiting = false;
		nReturnFlag = JOptionPane.YES_OPTION;      
	    dispose();
    }
	    

    /**
     * Print action of rerip mode: the same password gate and validation as Ok, then the job
     * manager is told to wait. When the RIP queue flag isripque is false, the rerip job in queue 0
     * is first given status 1.
     */
    private void waitingBtn_actionPerformed(ActionEvent e) {
    	
    	JobManagerInterface tempjobmanager = (JobManagerInterface) templateManagerPane.framework
		.getTreeNodeObject("Job Manager");
    	String strPassWord = templateParam.getTemplatePassWord();
    	if ((strPassWord.length() != 0)&&isCheckPwd) {
    		if (getTplPassWordDlg == null) {
    			getTplPassWordDlg = new GetTPLPassWordDlg(framework, framework.getResString("TPL.paswddlg.input"));
    		}
    		
            getTplPassWordDlg.setPassWord(strPassWord);
            getTplPassWordDlg.showDialog(this);
            try{Thread.sleep(250);}catch(InterruptedException ie){ie.printStackTrace();}    	
            if (getTplPassWordDlg.nReturnFlag == JOptionPane.NO_OPTION) {
                return;
            }
    	}
    	 
    	if (!updateData(true)) {
            return;
        }
    	
    	// When isripque is set, only the flags are set and the dialog closes; the queue is left as
    	// it is.
    	if (((JobManager)tempjobmanager).isripque) {
    		((JobManager)tempjobmanager).iswaiting = true;
    		nReturnFlag = JOptionPane.YES_OPTION;
    		dispose();
    		return;
		}
    	
    	// locate the rerip job in the RIP queue and mark it as waiting
    	JobQueModel model = ((JobManager)tempjobmanager).getJobQueModel(0);
    	// Looks for the row whose job ID equals reripjobID. If no ID matches, index stays 0, so
    	// the top row is the one updated.
    	int index = 0;       
    	for (int i=0;i<model.getData().size();i++){
    		BaseSimpleJob job = (BaseSimpleJob)model.getData().get(i);
    		if (job.getJobID() == ((JobManager)tempjobmanager).reripjobID) {
    			index = i;
    			break;
    		}
    	}
    	BaseSimpleJob job = (BaseSimpleJob)model.getData().get(index);       	  
    	job.setJobStatus(1);
        // The job is removed and put back at the same index, then refreshStatus runs and the row
        // is selected in both the model and the RIP queue table.
        model.getData().remove(index);
        model.getData().add(index,job);
        model.getData().refreshStatus();
        model.setSelectedRow(job);
        ((JobManager)tempjobmanager).getRipQue().setRowSelectionInterval(index,index);
     
    	nReturnFlag = JOptionPane.YES_OPTION;
    	((JobManager)tempjobmanager).iswaiting = true;
        dispose();
    }
    
	/**
	 * Suspend action of rerip mode: the same password gate and validation as Ok, and like Ok it
	 * clears iswaiting and reports YES_OPTION.
	 */
	private void holdingBtn_actionPerformed(ActionEvent e) {
		
		JobManagerInterface tempjobmanager = (JobManagerInterface) templateManagerPane.framework
		.getTreeNodeObject("Job Manager");
		
		String strPassWord = templateParam.getTemplatePassWord();
    	if ((strPassWord.length() != 0)&&isCheckPwd) {
    		if (getTplPassWordDlg == null) {
    			getTplPassWordDlg = new GetTPLPassWordDlg(framework, framework.getResString("TPL.paswddlg.input"));
    		}
    		
            getTplPassWordDlg.setPassWord(strPassWord);
            getTplPassWordDlg.showDialog(this);
            try{Thread.sleep(250);}catch(InterruptedException ie){ie.printStackTrace();}    	
            if (getTplPassWordDlg.nReturnFlag == JOptionPane.NO_OPTION) {
                return;
            }
    	}
    	 
    	if (!updateData(true)) {
            return;
        }
		
		((JobManager)tempjobmanager).iswaiting = false;
		nReturnFlag = JOptionPane.YES_OPTION;
		dispose();
	
	}

    /**
     * Cancel needs no password and no validation: it clears iswaiting, reports NO_OPTION and
     * closes. Escape, and Enter while Cancel has focus, also run it.
     */
    private void cancelBtn_actionPerformed(ActionEvent e) {
    	JobManagerInterface tempjobmanager = (JobManagerInterface) templateManagerPane.framework
		.getTreeNodeObject("Job Manager");
    	((JobManager)tempjobmanager).iswaiting = false;
        nReturnFlag = JOptionPane.NO_OPTION;
        dispose();
    }

    /**
     * All pages needs no input, so both range inputs are disabled and the range tooltips removed.
     */
    private void printAllBtn_actionPerformed(ActionEvent e) {
        nPrintPageType = 0;
        
        pageCustomField.setEnabled(false);
        pageFromField.setEnabled(false);
        pageToField.setEnabled(false);
        pageFromField.setToolTipText(null);
        pageToField.setToolTipText(null);
    }

    private void printRangeBtn_actionPerformed(ActionEvent e) {
        nPrintPageType = 1;
        
        pageCustomField.setEnabled(false);
        pageFromField.setEnabled(true);
        pageToField.setEnabled(true);
        // The tooltip states the same 1 to 99999 bounds that validatePrintPage enforces in this
        // mode.
        pageFromField.setToolTipText("1-99999");
        pageToField.setToolTipText("1-99999");
    }
    
    private void printCustomBtn_actionPerformed(ActionEvent e) {
        nPrintPageType = 2;
        
        pageCustomField.setEnabled(true);
        pageFromField.setEnabled(false);
        pageToField.setEnabled(false);
        pageFromField.setToolTipText(null);
        pageToField.setToolTipText(null);
    }
    
    /**
     * Checks the input of the current mode and stores it in the nPrint* fields or strPrintCustom.
     * Mode 0 always passes, and any mode other than 0, 1 or 2 fails without a message.
     */
    private boolean validatePrintPage() {
        boolean bRet = false;
        
        if (nPrintPageType == 0) {
            bRet = true;
        } else if (nPrintPageType == 1) {
            String strPageFrom = pageFromField.getText().trim();
            
            int nPageFrom = 0;
            try {
                // Integer.parseInt does not trim, but the text was trimmed above, so " 12 " parses
                // as 12; empty or non-numeric text shows the msg7 warning.
                nPageFrom = Integer.parseInt(strPageFrom);
            } catch (NumberFormatException ne) {
                DialogPane.showMessageDialog(framework, framework.getResString("TPL.editdlg.msg7"),
                    framework.getResString("Message.Warn"),
                    JOptionPane.WARNING_MESSAGE);
                return false;
            }
            
            String strPageTo = pageToField.getText().trim();
            
            int nPageTo = 0;
            try {
                nPageTo = Integer.parseInt(strPageTo);
            } catch (NumberFormatException ne) {
                DialogPane.showMessageDialog(framework, framework.getResString("TPL.editdlg.msg7"),
                    framework.getResString("Message.Warn"),
                    JOptionPane.WARNING_MESSAGE);
                return false;
            }
            
            // The order of the checks decides the message: 0 gives msg2; From 5 with To 3 gives
            // msg3; From 1 with To 100000 passes the first two checks and gives msg7.
            if (nPageFrom <= 0) {
                DialogPane.showMessageDialog(framework, framework.getResString("TPL.editdlg.msg2"),
                    framework.getResString("Message.Warn"),
                    JOptionPane.WARNING_MESSAGE);
                return false;
            } else if (nPageFrom > nPageTo) {
                DialogPane.showMessageDialog(framework, framework.getResString("TPL.editdlg.msg3"),
                    framework.getResString("Message.Warn"),
                    JOptionPane.WARNING_MESSAGE);
                return false;
            } else if(nPageFrom > 99999){
                DialogPane.showMessageDialog(framework, framework.getResString("TPL.editdlg.msg7"),
                    framework.getResString("Message.Warn"),
                    JOptionPane.WARNING_MESSAGE);
                return false;
            } else if(nPageTo > 99999){
                DialogPane.showMessageDialog(framework, framework.getResString("TPL.editdlg.msg7"),
                    framework.getResString("Message.Warn"),
                    JOptionPane.WARNING_MESSAGE);
                return false;
            }
            
            nPrintFromPage = nPageFrom;
            nPrintToPage = nPageTo;
            bRet = true;
        } else if (nPrintPageType == 2) {
        	Vector printPagePair = new Vector();
        	
            String strPageCustom = pageCustomField.getText().trim();
            if (strPageCustom.length() == 0) {
            	DialogPane.showMessageDialog(framework, framework.getResString("TPL.editdlg.msg4"),
                    framework.getResString("Message.Warn"),
                    JOptionPane.WARNING_MESSAGE);
                return false;
            }
            // A trailing semicolon is added so that the last range ends like the others;
            // StringTokenizer skips empty tokens, so "1;;2" counts as two ranges.
            if (!strPageCustom.endsWith(";")) {
                strPageCustom += ";";
			}
            
            StringTokenizer tokens = new StringTokenizer(strPageCustom, ";");
            // At most 8 ranges are allowed: "1;2;3;4;5;6;7;8;9" has 9 tokens and is refused.
            if (tokens.countTokens() > 8) {
                DialogPane.showMessageDialog(framework, framework.getResString("TPL.editdlg.msg5"),
                        framework.getResString("Message.Warn"),
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }
            
            // Rebuilt from scratch on each validation; if a later range fails, the partly built
            // string stays in this field but is not written to the template.
            strPrintCustom = "";
            
            int nCounter = tokens.countTokens();
            for (int i=0; i<nCounter; i++) {
                String strPageRange = tokens.nextToken();
                strPageRange = strPageRange.trim();
                
                // A token with a dash is a range and is split at its first dash. For "1 - 3", the
                // part before the dash is "1 " and fails to parse, and "-5" gives an empty first
                // part that also fails.
                int nIndex = strPageRange.indexOf("-");
                if (nIndex != -1) {
                    String strFirst = strPageRange.substring(0, nIndex);
                    int nTemp = 0;
                    try {
                        nTemp = Integer.parseInt(strFirst);
                    }catch(NumberFormatException ne){
                        DialogPane.showMessageDialog(framework, framework.getResString("TPL.editdlg.msg6"),
                            framework.getResString("Message.Warn"),
                            JOptionPane.WARNING_MESSAGE);
                        return false;
                    }
                    // Each number must be no lower than any number accepted before it, so "4-2"
                    // and "5;3" are refused while "3;3" is accepted. No minimum and no 99999 limit
                    // apply in this mode.
                    if (!validatePagePair(printPagePair,nTemp)) {
                        DialogPane.showMessageDialog(framework, framework.getResString("TPL.editdlg.msg6"),
                            framework.getResString("Message.Warn"),
                            JOptionPane.WARNING_MESSAGE);
                        return false;
                    }
                    printPagePair.add(new Integer(nTemp));
                    
                    String strSecond = strPageRange.substring(nIndex + 1);
                    try {
                        nTemp = Integer.parseInt(strSecond);
                    }catch(NumberFormatException ne){
                        DialogPane.showMessageDialog(framework, framework.getResString("TPL.editdlg.msg6"),
                            framework.getResString("Message.Warn"),
                            JOptionPane.WARNING_MESSAGE);
                        return false;
                    }
                    if (!validatePagePair(printPagePair,nTemp)) {
                        DialogPane.showMessageDialog(framework, framework.getResString("TPL.editdlg.msg6"),
                            framework.getResString("Message.Warn"),
                            JOptionPane.WARNING_MESSAGE);
                        return false;
                    }
                    printPagePair.add(new Integer(nTemp));
                    
                    // The original substrings are stored, so "1-2;4;7-9" becomes "1 2 4 4 7 9 ",
                    // the pair format that updateData(false) turns back into "from-to;".
                    strPrintCustom += strFirst;
                    strPrintCustom += " ";
                    strPrintCustom += strSecond;
                    strPrintCustom += " ";
                } else {
                    int nTemp = 0;
                    try {
                        nTemp = Integer.parseInt(strPageRange);
                    } catch (NumberFormatException ne) {
                        DialogPane.showMessageDialog(framework, framework.getResString("TPL.editdlg.msg6"),
                            framework.getResString("Message.Warn"),
                            JOptionPane.WARNING_MESSAGE);
                        return false;
                    }
                    if (!validatePagePair(printPagePair,nTemp)) {
                        DialogPane.showMessageDialog(framework, framework.getResString("TPL.editdlg.msg6"),
                            framework.getResString("Message.Warn"),
                            JOptionPane.WARNING_MESSAGE);
                        return false;
                    }
                    
                    // A single page is stored as a range from that page to itself, so 4 is
                    // recorded as 4 and 4 and shows again as "4-4;".
                    printPagePair.add(new Integer(nTemp));
                    printPagePair.add(new Integer(nTemp));
                    
                    strPrintCustom += strPageRange;
                    strPrintCustom += " ";
                    strPrintCustom += strPageRange; //The function above, strPageRange will not be changed.
                    strPrintCustom += " ";
                }
            }
            
            bRet = true;
        } else {
            bRet = false;
        }
        
        return bRet;
    }
    
    /**
     * Returns false if nPageNumber is lower than any page already collected,
     * so custom ranges must be in ascending order.
     */
    private boolean validatePagePair(Vector pagePairVector, int nPageNumber) {
        boolean bRet = true;
        for (int i=0; i<pagePairVector.size(); i++) {
        	Integer temp = (Integer)pagePairVector.get(i);
            // Example: with 1, 2, 4 and 4 already collected, 3 fails because it is lower than 4,
            // while 4 or 5 passes.
            if (nPageNumber < temp.intValue()) {
                bRet = false;
                break;
            }
        }
        return bRet;
    }
    
 
    /**
     * WHEN_IN_FOCUSED_WINDOW fires the binding whichever component in the dialog has focus.
     */
    private void registerPrivateKeyboardActions() {
        KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        registerKeyboardAction(new KeyPressedAction(this, KeyEvent.VK_ESCAPE), escapeKeyStroke, WHEN_IN_FOCUSED_WINDOW);
        
        KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
        registerKeyboardAction(new KeyPressedAction(this, KeyEvent.VK_ENTER), enterKeyStroke, WHEN_IN_FOCUSED_WINDOW);
    }
    
    /**
     * Maps a key to the matching button handler; being nested, it can call this panel's private
     * handlers and read cancelBtn directly.
     */
    static class KeyPressedAction extends AbstractAction {
        int m_iKey;
        final EditTemplateDlg dialog;
        
        KeyPressedAction(EditTemplateDlg dlg, int iKey) {
            dialog = dlg;
            m_iKey = iKey;
        }
        
        public void actionPerformed(ActionEvent e) {
            switch (m_iKey){
                case KeyEvent.VK_ENTER:
                    // Enter runs Cancel only while the Cancel button has focus, and the Ok handler
                    // otherwise.
                    if (dialog.cancelBtn.isFocusOwner()) {
                        dialog.cancelBtn_actionPerformed(null);
                    } else {
                        dialog.okBtn_actionPerformed(null);
                    }
                    break;
                case KeyEvent.VK_ESCAPE:
                    dialog.cancelBtn_actionPerformed(null);
                    break;
            }
        }
    }
}
