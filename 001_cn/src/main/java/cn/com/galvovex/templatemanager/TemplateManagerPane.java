/*
 * Shows the template list in a table with add, edit and delete buttons, and keeps it in step with
 * a template web service. fillTemplateList loads the rows from an INI list. Each action handler
 * checks the selected row, fetches the full TemplateParam with getTemplateParam, and lets the user
 * change a clone of it through configTemplate, which first fetches feeder and finisher info. The
 * handler then sends the result with setTemplateParam or deleteTemplateParam, and changes the
 * table model only when the returned status is 0xFFFFFFFEL. Every server call builds its query
 * from UrlGetKeyPair entries, can be answered by a canned reply in fake mode, and can be traced;
 * the editTemplateDlg field is shared, and each new dialog disposes the previous one.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.framework.GetPasswordDlg;
import cn.com.galvovex.templatemanager.konica.DeviceSetupDlg;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.FeederInfoObject;
import cn.com.galvovex.utilities.FinisherInfoObject;
import cn.com.galvovex.utilities.INIFileAccessor;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.TemplateObject;
import cn.com.galvovex.utilities.TemplateParam;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collections;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 *  Encapsulate the table, which contains template list.
 *
 */
public class TemplateManagerPane extends JPanel {
    /**
     *  A reference to the template manager window. 
     */
    TemplateManager templateManager;
    /**
     *  A reference to the framework.
     */
    Framework framework;
    /**
     * Button icons, loaded from the framework resources in setLocalization and set on the three
     * action buttons there.
     */
    private Icon addIcon;
    private Icon editIcon;

    private Icon deleteIcon;
    /**
     *  The title label.
     */
    private JLabel titleLabel;
    /**
     *  The scrollPane, which contains the list.
     */
    private JScrollPane scrollPane;
    /**
     *  The table model, which contains the data.
     */
    TemplateTableModel templateTableModel;
    /**
     *  Used to display the data in the table. 
     */
    private JTable templateListTable;

    /**
     * The most recent template dialog; configTemplate and configPrintParam dispose it before
     * building a new one, so at most one exists at a time. It stays null until the first of those
     * calls.
     */
    private EditTemplateDlg editTemplateDlg;

    /**
     *  Contains the add, edit, and delete button.
     */
    private JPanel actionPane;
    /**
     *  The add button.
     */
    private JButton addBtn;
    /**
     *  The edit button.
     */
    private JButton editBtn;
    /**
     *  The delete button.
     */
    private JButton deleteBtn;

    /**
     *  The constructor, which sets the templateManager and framework
     *  properties, and then calls the <code>jbInit</code> method.
     *  
     *  @param templateManager The templateManager property.
     */
    public TemplateManagerPane(TemplateManager templateManager) {
        // The framework is read from the manager here, before jbInit runs, because jbInit and
        // setLocalization use it for fonts, look-and-feel checks, icons and resource strings.
        this.templateManager = templateManager;
        this.framework = templateManager.framework;
        editTemplateDlg = null;
        // Any exception thrown while building the components is only printed, so the pane can end
        // up partly built.
        try {
            this.jbInit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     *  This method is used to fill the template list
     *   with the template's information, which is got from server.
     *  
     *  @param iniFile The information.
     */
    void fillTemplateList(INIFileAccessor iniFile) {
        // The model's own list is cleared and refilled in place, so the table keeps the same list
        // object and only its contents change.
        LinkedList list = templateTableModel.getData();
        list.clear();

        // The TemplateList section gives the row count; a missing key yields "0" and an empty
        // list, while a non-numeric value makes parseInt throw, which this method does not catch.
        int nNumber = Integer.parseInt(iniFile.get("TemplateList", "Number",
                "0"));

        // Each template lives in its own section named by index; with Number=2 the sections read
        // are Number0 and Number1.
        for (int i = 0; i < nNumber; i++) {
            String strNumber = "Number";
            strNumber += String.valueOf(i);

            String strTemplateName = iniFile.get(strNumber, "Name", "");
            String strDeviceName = iniFile.get(strNumber, "DeviceName", "");
            String strResolution = iniFile.get(strNumber, "Resolution", "");
            // A missing PaperNameID falls back to 2 and a missing Owner to 0; an Owner of 0 is
            // what the edit and delete handlers check before their extra rules.
            int strPaperNameID = Integer.parseInt(iniFile.get(strNumber,
                    "PaperNameID", "2"));
            int nOwner = Integer.parseInt(iniFile.get(strNumber, "Owner", "0"));
            String strPassWord = iniFile.get(strNumber, "Password", "");
            TemplateObject templateObject = new TemplateObject(strTemplateName,
                    strDeviceName, strResolution, strPaperNameID, nOwner,
                    strPassWord);
            list.add(templateObject);
        }

        // Sorts by TemplateObject's natural order, so the row order differs from the order in the
        // INI data.
        Collections.sort(list);
        // A new shared renderer is installed on every column each time the list is refilled.
        makeFace(templateListTable);
    }

    /**
     *  This method is used to set the table, its color and background, etc.
     * 
     *  @param table The table, which will show the template list.
     */
    private void makeFace(JTable table) {
        try {
            // A single renderer instance is shared by all columns and reconfigured on each call,
            // so any state it sets must be reset per cell or it carries over to the next cell.
            DefaultTableCellRenderer tcr = new DefaultTableCellRenderer() {
                public Component getTableCellRendererComponent(JTable table,
                        Object value, boolean isSelected, boolean hasFocus,
                        int row, int column) {
                    super.getTableCellRendererComponent(table, value,
                            isSelected, hasFocus, row, column);
                    // Under the Aqua look, cells that are not both selected and focused get a
                    // white line border.
                    if(!isSelected || !hasFocus) {
                        if (framework.isMacOSX_Aqua()) {
                            setBorder(BorderFactory.createLineBorder(Color.WHITE));
                        }
                    }
                    
                    setHorizontalAlignment(JLabel.CENTER);
                    // Only unselected odd rows (1, 3, 5 with zero-based indexes) take the
                    // alternate row color from UIManager; other rows keep the colors set by the
                    // super call.
                    if (!isSelected && row % 2 != 0) {
                        Color oldColor = UIManager
                                .getColor("Table.alternateRowColor");
                        setBackground(oldColor);
                    }
                    
                    return this;
                }
            };

            // Columns are looked up by their header name, so each column name must map to its own
            // column for every column to get the renderer.
            for (int i = 0; i < table.getColumnCount(); i++) {
                table.getColumn(table.getColumnName(i)).setCellRenderer(tcr);
            }
        }

        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     *  This method is used to get the templateTableModel property.
     *  
     *  @return The <code>templateTableModel</code> property.
     */
    TemplateTableModel getTemplateTableModel() {
        return templateTableModel;
    }
    
    /**
     *  This method is used to check that a row is selected before an operation.
     *  
     *  @return true, if the operation is valid.
     */
    boolean validateAction() {
        boolean bRet = true;

        // getSelectedRow returns -1 when nothing is selected, which is the only case rejected
        // here; message type 2 is JOptionPane.WARNING_MESSAGE.
        int nRowIndex = templateListTable.getSelectedRow();

        if (nRowIndex < 0) {
            DialogPane.showMessageDialog(framework, framework.getResString("Table.actionwarn"),
                    framework.getResString("Message.Warn"), 2);
            return false;
        }

        return bRet;
    }
    
    /**
     *  This method is used to handle the "add" menu operation.
     *  
     *  @param evt The ActionEvent.
     */
    void addTemplate(ActionEvent evt) {

        // "Add" copies the selected template, so a row must be selected first.
        if (!validateAction()) {
            return;
        }
        // The index is read before the data-changed event below, because that event can reset the
        // table's selection.
        int nRowIndex = templateListTable.getSelectedRow();
        templateTableModel.fireTableDataChanged();
        // Guards against the stored index falling outside the model after the refresh; the check
        // is against the row count, not the list size.
        if (nRowIndex >= templateListTable.getRowCount()) {
            DialogPane.showMessageDialog(framework, framework.getResString("Table.actionwarn"),
                    framework.getResString("Message.Warn"), 2);
            return;
        }

        // Row indexes are used directly as list indexes, so the table and model are expected to
        // share the same order with no sorter in between.
        TemplateObject templateObject = (TemplateObject) templateTableModel
                .getData().get(nRowIndex);
    
        TemplateParam templateParam;
        templateParam = getTemplateParam(templateObject.getTemplateName());
        if(templateParam == null) {
            return;
        }
       // The fetched parameters are cloned and then stripped of name and password with the
       // template property set to 1, so the dialog starts as a new template based on the selected
       // one.
       templateParam = (TemplateParam)templateParam.clone();
        templateParam.setTemplateName("");
        templateParam.setTemplatePassWord("");
        templateParam.setTemplateProperty(1);
        // Opens the dialog in add mode with password checking and without the re-RIP flag; a null
        // result means the user cancelled or feeder or finisher info could not be fetched.
        templateParam = configTemplate(templateParam,this,false,true,false);
        
        if(templateParam != null ) {
           
            templateObject =
                new TemplateObject(
                    templateParam.getTemplateName(),
                    templateParam.getDeviceParam().getDeviceName(),
                    templateParam.getDeviceParam().getResName(),
                    templateParam.getDeviceParam().getMdeiaNameID(),
                    templateParam.getTemplateProperty(),
                    templateParam.getTemplatePassWord()
                );
           
            // Sends the new template with the addtpl action.
            long lRet = setTemplateParam(templateParam,false);
            // On status 0xFFFFFFFEL the new row is appended at the end, index equal to the old
            // size; with 3 rows it lands at index 2+1=3. The list is not re-sorted until the next
            // fillTemplateList.
            if(lRet == 0xFFFFFFFEL) {
                nRowIndex = templateTableModel.getData().size();
                templateTableModel.getData().add(templateObject);
                templateTableModel.fireTableRowsInserted(nRowIndex,nRowIndex);
            } else if(lRet == 0xFFFF0181L) {
                
                // Reached for status 0xFFFF0181L.
                DialogPane.showMessageDialog(framework, framework.getResString(
                "TPL.editdlg.add.err"), framework.getResString(
                "Message.Err"), JOptionPane.ERROR_MESSAGE);
            } else {
                // Any other value, including the access result passed back after a connection
                // failure, ends up here.
                DialogPane.showMessageDialog(framework, framework.getResString(
                "Word.web.req.unknown"), framework.getResString(
                "Message.Err"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    /**
     *  This method is used to handle the "edit" menu operation.
     *
     *  @param evt The ActionEvent.
     */
    void editTemplate(ActionEvent evt) {

        if (!validateAction()) {
            return;
        }
        // The index comes straight from the selection, which validateAction has already checked.
        int nRowIndex = templateListTable.getSelectedRow();

        TemplateObject templateObject = (TemplateObject) templateTableModel
                .getData().get(nRowIndex);
        // The template named "Default" cannot be edited; the handler returns without a message,
        // matching the disabled edit controls set in mouseClicked.
        if(templateObject.getTemplateName().equals("Default")) {
            return;
        }
        
        // Templates with owner 0 need an administrator, and then the password dialog; if
        // nReturnFlag is 1 after the dialog the edit is abandoned.
        if(templateObject.getOwner() == 0) {
            if(!framework.isAdministrator()) {
              DialogPane.showMessageDialog(framework, framework.getResString(
                	"TemplateManager.rightserr"), framework.getResString(
                	"Message.Err"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            if(!templateObject.getTemplateName().equals("Default")) {
               System.err.println(templateObject.getTemplateName());
               GetPasswordDlg getPassWordDlg = new GetPasswordDlg(framework,
                    framework.getResString("TPL.paswddlg.input"));
               // The expected password is set on the dialog before it is shown; the dialog
               // compares what the user types against it.
               getPassWordDlg.setPassWord("ADMIN_PASSWORD_PLACEHOLDER");
               getPassWordDlg.showDialog(this);
       
            if(getPassWordDlg.nReturnFlag == 1) {
                return;
            }
            }
        }
        
        
        TemplateParam templateParam; 
        // Fetches the full template from the server; on failure getTemplateParam has already shown
        // an error and returns null.
        templateParam = getTemplateParam(templateObject.getTemplateName());
        if(templateParam == null) {
            return;
        }
        // The dialog works on a clone, so cancelling leaves the fetched object untouched.
        templateParam = (TemplateParam)templateParam.clone();
        
        // Edit mode with password checking and no re-RIP flag.
        templateParam = configTemplate(templateParam,this,true,true,false);
       
        if(templateParam != null ) {
        
            
            // Sends the changed template with the edittpl action.
            long lRet = setTemplateParam(templateParam,true);
            // On status 0xFFFFFFFEL the existing row object is updated in place from the returned
            // parameters, so the list stays the same object and only that row is repainted.
            if(lRet == 0xFFFFFFFEL) {
                templateObject.setTemplateName(templateParam.getTemplateName());
                templateObject.setDeviceName(templateParam.getDeviceParam()
                        .getDeviceName());
                templateObject.setResolutionName(templateParam.getDeviceParam()
                        .getResName());
                templateObject.setPaperName(templateParam.getDeviceParam()
                        .getMdeiaNameID());
                templateObject.setOwner(templateParam.getTemplateProperty());
                templateObject.setPassWord(templateParam.getTemplatePassWord());
                
                templateTableModel.fireTableRowsUpdated(nRowIndex,nRowIndex);
            } else if(lRet == 0xFFFF0183L) {
                // Reached for status 0xFFFF0183L; any other value falls to the unknown-request
                // message below.
                DialogPane.showMessageDialog(framework, framework.getResString(
                "TPL.editdlg.modify.err"), framework.getResString(
                "Message.Err"), JOptionPane.ERROR_MESSAGE);
            } else {
                DialogPane.showMessageDialog(framework, framework.getResString(
                "Word.web.req.unknown"), framework.getResString(
                "Message.Err"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    /**
     *  This method is used to configure the template on the main screen.
     *
     *  @param param The TemplateParam.
     *  @param comp The parent component used to display the dialog.
     *  @param isEdit whether the configure is in edit mode.
     *  @param isCheckPwd whether to check password.
     *  @param isRerip whether to show reRIP flag.
     *  
     *  @return The configured template parameter.
     */
    TemplateParam configTemplate(TemplateParam param,Component comp,
        boolean isEdit,boolean isCheckPwd, boolean isRerip)
    {
        // Feeder and finisher info are fetched from the server on every call; if either fetch
        // fails, the helper has already shown an error and no dialog is opened.
        final FeederInfoObject feederInfoObj = getFeederInfo();
        if(feederInfoObj == null) {
            return null;
        }
        final FinisherInfoObject finisherInfoObj = this.getFinisherInfo() ;
        if(finisherInfoObj == null) {
            return null;
        }
      
        TemplateParam paramRet = null;
        String title = null;
        // Only the title differs between edit and add mode; both branches below pass the same
        // flags through to the dialog.
        if(isEdit){
            title = framework.getResString("TPL.editdlg.title.edit");
        } else {
            title = framework.getResString("TPL.editdlg.title.add");
        }
       
        // The earlier dialog is disposed before it is replaced, so only one template dialog is
        // held at a time.
        if(editTemplateDlg != null) {
            editTemplateDlg.dispose();
            editTemplateDlg = new EditTemplateDlg(this, title,
                    param, feederInfoObj, finisherInfoObj,isEdit,isCheckPwd,isRerip);
        } else {
            editTemplateDlg = new EditTemplateDlg(this, title,
                    param, feederInfoObj, finisherInfoObj,isEdit,isCheckPwd,isRerip);
        }
        // Blocks until the dialog closes; only YES_OPTION yields parameters, every other result
        // returns null.
        int nRet = editTemplateDlg.showDialog(comp);
       
           
        if (nRet == JOptionPane.YES_OPTION) {
            paramRet = editTemplateDlg.getTemplateParam();
        } else {
            paramRet = null;
        }
        
        return paramRet;
    }
    
    /**
     *  This method is used to configure the printParam.
     *  
     *  @param templateParam The TemplateParam.
     *  @param comp The parent component used to display the dialog.
     *  @param isCheckPwd Whether to check password.
     *  @param isRerip Whether to show reRIP flag.
     *  
     *  @return The configured <code>TemplateParam</code> instance.
     */
    TemplateParam configPrintParam(TemplateParam templateParam,
        Component comp,boolean isCheckPwd, boolean isRerip){
        
        // Needs the same feeder and finisher info as configTemplate, and returns null when either
        // fetch fails.
        final FeederInfoObject feederInfoObj = getFeederInfo();
        if(feederInfoObj == null) {
            return null;
        }
        final FinisherInfoObject finisherInfoObj = this.getFinisherInfo() ;
        if(finisherInfoObj == null) {
            return null;
        }
         
        TemplateParam paramRet = null;
        
        // The template dialog is always built in edit mode here, but only its device-setup part is
        // shown.
        String title = framework.getResString("TPL.editdlg.title.edit");
       if(editTemplateDlg == null) {
            editTemplateDlg = new EditTemplateDlg(this, title,
                    templateParam, feederInfoObj, finisherInfoObj,true,isCheckPwd,isRerip);
        } else {
            editTemplateDlg.dispose();
            editTemplateDlg = new EditTemplateDlg(this, title,
                    templateParam, feederInfoObj, finisherInfoObj,true,isCheckPwd,isRerip);
        }
        // The device-setup dialog comes from the freshly built template dialog, so it works on the
        // templateParam passed in.
        DeviceSetupDlg deviceSetupDlg = editTemplateDlg.getDeviceSetupDlg();
        // Refreshes the device dialog's controls from its data before it is shown.
        deviceSetupDlg.updateUIData();
    
        // Shows the device dialog with its second argument set to true; only YES_OPTION returns
        // its parameters, anything else returns null.
        int val = deviceSetupDlg.showDialog(comp,true);
        if(val == JOptionPane.YES_OPTION){
            paramRet = deviceSetupDlg.getTemplateParam();
        }
        
        return paramRet;
        
    }
    /**
     *  This method is used to handle the "delete" menu operation.
     *  
     *  @param evt The ActionEvent.
     */
    void deleteTemplate(ActionEvent evt)   {

        // Deleting also needs a selected row.
        if (!validateAction()) {
            return;
        }
        int nRowIndex = templateListTable.getSelectedRow();
        TemplateObject templateObject = (TemplateObject) templateTableModel
                .getData().get(nRowIndex);

        // Owner-0 templates are never deleted; the user only gets a warning.
        if (templateObject.getOwner() == 0) {
                DialogPane.showMessageDialog(framework, framework.getResString(
                    "Table.systemwarn"), framework.getResString(
                    "Message.Warn"), JOptionPane.WARNING_MESSAGE);
        } else {
            // Custom button labels; showConfirmDialog returns 0 for the first (OK) button, and any
            // other value, including closing the dialog, cancels.
            String[] objectBtn = { framework.getResString("Word.ok"),
                    framework.getResString("Word.cancel") };
            int nRet = DialogPane.showConfirmDialog(framework, framework.getResString(
                "Table.delwarn"), framework.getResString("Message.Warn"),
            JOptionPane.WARNING_MESSAGE, objectBtn);
            if (nRet != 0) {
                return;
            }
            
            // The template's own password is asked for only when one is stored; a null or empty
            // password skips the prompt.
            String strPassWord = templateObject.getPassWord();
            if(strPassWord != null && strPassWord.length() > 0) {
                GetTPLPassWordDlg getTplPassWordDlg = new GetTPLPassWordDlg(framework,
                    framework.getResString("TPL.paswddlg.input"));
                getTplPassWordDlg.setPassWord(strPassWord);
                getTplPassWordDlg.showDialog(this);
                      
                if(getTplPassWordDlg.nReturnFlag == 1) {
                    return;
                }
            }
             
            // Sends deletetpl with the template name.
            long lRet = deleteTemplateParam(templateObject.getTemplateName());
            // On status 0xFFFFFFFEL the object is removed from the list and the row deleted at the
            // index read before the network call.
            if(lRet == 0xFFFFFFFEL) {
                templateTableModel.getData().remove(templateObject);
                templateTableModel.fireTableRowsDeleted(nRowIndex,nRowIndex);
            } else if(lRet == 0xFFFF0182L) {
                // Status 0xFFFF0182L shows the general delete error.
                DialogPane.showMessageDialog(framework, framework.getResString(
                "TPL.editdlg.delete.err"), framework.getResString(
                "Message.Err"), JOptionPane.ERROR_MESSAGE);
            } else if(lRet == 0xFFFF0185L) {
                // Status 0xFFFF0185L shows the message keyed TPL.editdlg.delete.err.onuse.
                DialogPane.showMessageDialog(framework, framework.getResString(
                "TPL.editdlg.delete.err.onuse"), framework.getResString(
                "Message.Err"), JOptionPane.ERROR_MESSAGE);
            } else {
                DialogPane.showMessageDialog(framework, framework.getResString(
                "Word.web.req.unknown"), framework.getResString(
                "Message.Err"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    /**
     *  This method is used to initialize the components and operations.
     *
     *  @throws Exception Throwned, when it can't initialize the components and so on.
     */
    private void jbInit() throws Exception {
        // The model gets this pane as a reference before the table that displays it is built.
        this.templateTableModel = new TemplateTableModel(this);
        this.templateListTable = new JTable(this.templateTableModel);
        scrollPane = new JScrollPane(this.templateListTable);

        // Preferred viewport size of 450 by 200 pixels for the scrolling table.
        scrollPane.setPreferredSize(new Dimension(450, 200));

        // Double-click editing and the enabling of the edit controls both come from this adapter.
        this.templateListTable
                .addMouseListener(new TemplateTableMouseAdapter(this));

        // Single selection matches the handlers, which act on getSelectedRow only.
        templateListTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        templateListTable.setOpaque(false);
        // No cell spacing with 26-pixel rows and a 2-pixel row margin; vertical grid lines and
        // column reordering are turned off.
        templateListTable.setIntercellSpacing(new Dimension(0, 0));
        templateListTable.setRowHeight(26);
        templateListTable.setRowMargin(2);
        templateListTable.setShowVerticalLines(false);
        templateListTable.getTableHeader().setReorderingAllowed(false);
        // Three look branches: Aqua uses 12-point Dialog fonts with a light gray horizontal grid;
        // a Japanese locale on Mac OS X uses 14-point Dialog fonts; all others use 14-point
        // SansSerif with a white header foreground.
        if (framework.isMacOSX_Aqua()) {
            templateListTable.setFont(new Font("Dialog",Font.PLAIN,12));
            templateListTable.getTableHeader().setFont(new Font("Dialog",Font.PLAIN,12));
            TableCellRenderer headerRender= templateListTable.getTableHeader().getDefaultRenderer();
            DefaultTableCellRenderer defaultHeaderRender=(DefaultTableCellRenderer)headerRender;
            defaultHeaderRender.setVerticalAlignment(SwingConstants.TOP);
            Dimension dimension =templateListTable.getTableHeader().getPreferredSize();
            // The header keeps its preferred width but is fixed at 20 pixels high, with its text
            // aligned to the top.
            dimension.setSize(dimension.getWidth(),20.0);
            templateListTable.getTableHeader().setPreferredSize(dimension);
            templateListTable.setShowHorizontalLines(true);
            templateListTable.setGridColor(Color.LIGHT_GRAY);
        } else if(framework.isMacOSX_JPN_Locale()){
            // The cast below assumes the header's default renderer is a DefaultTableCellRenderer,
            // as in the Aqua branch.
            templateListTable.getTableHeader().setFont(new Font("Dialog",Font.PLAIN,14));
            templateListTable.setFont(new Font("Dialog",Font.PLAIN,14));
            TableCellRenderer headerRender= templateListTable.getTableHeader().getDefaultRenderer();
            DefaultTableCellRenderer defaultHeaderRender=(DefaultTableCellRenderer)headerRender;
            defaultHeaderRender.setVerticalAlignment(SwingConstants.TOP);
            Dimension dimension =templateListTable.getTableHeader().getPreferredSize();
            dimension.setSize(dimension.getWidth(),20.0);
            this.templateListTable.getTableHeader().setPreferredSize(dimension);
        } else {
            // The non-Mac look uses SansSerif fonts.
            templateListTable.getTableHeader().setFont(new Font("SansSerif",Font.PLAIN,14));
            templateListTable.setFont(new Font("SansSerif",Font.PLAIN,14));
            templateListTable.getTableHeader().setForeground(Color.WHITE);
        }
        
        // The button row uses FZFlowLayout with a gap argument of 5.
        this.actionPane = new JPanel(new FZFlowLayout(true, 5));
        addBtn = new JButton();
        // The English button texts are placeholders, replaced with resource strings in
        // setLocalization.
        addBtn.setText("Add");
        addBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addTemplate(evt);
            }
        });
        editBtn = new JButton();
        editBtn.setText("Edit");
        editBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editTemplate(evt);
            }
        });

        deleteBtn = new JButton();
        deleteBtn.setText("Delete");
        deleteBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteTemplate(evt);
            }
        });
        this.actionPane.add(addBtn, null);
        this.actionPane.add(editBtn, null);
        this.actionPane.add(deleteBtn, null);

        // The button row, title label and pane share the same light gray background, RGB
        // 237,237,237.
        this.actionPane.setBackground(new Color(237, 237, 237));

        titleLabel = new JLabel();
        titleLabel.setBackground(new Color(237, 237, 237));
        titleLabel.setFont(new Font("SansSerif",Font.PLAIN,16));

        titleLabel.setOpaque(true);
        titleLabel.setText("Template List");

        // A lowered bevel around a 1-pixel rounded gray line border frames the table.
        CompoundBorder temp = new CompoundBorder(new BevelBorder(
                BevelBorder.LOWERED), new LineBorder(
                new Color(102, 102, 102),1,true));
        scrollPane.setBorder(temp);
        this.setBackground(new Color(237, 237, 237));
        this.setLayout(new BorderLayout());

        this.add(titleLabel, BorderLayout.NORTH);
        this.add(scrollPane, BorderLayout.CENTER);
        this.add(actionPane, BorderLayout.SOUTH);
 
        // Must run last, since it sets icons and texts on the buttons and label created above.
        this.setLocalization();
    }
    
    /**
     *  This method is used to localized the components.
     */
    private void setLocalization() {

        // Icons and texts come from the framework resources, so every label shown follows the
        // current locale.
        addIcon = framework.getResIcon("add24");
        editIcon = framework.getResIcon("edit24");
        deleteIcon = this.framework.getResIcon("delete24");
       
        addBtn.setIcon(addIcon);
        editBtn.setIcon(editIcon);
        deleteBtn.setIcon(deleteIcon);
        
        addBtn.setText(framework.getResString("TemplateManager.add"));
        editBtn.setText(framework.getResString("TemplateManager.edit"));
        deleteBtn.setText(framework.getResString("TemplateManager.delete"));
        titleLabel.setText(framework.getResString("TemplateManager.pane.label"));
    }
    

    /**
     * Sends action=gettpl for one template name and builds a TemplateParam from the INI text in
     * the reply. It returns null after showing an error when the connection fails or the status is
     * not 0xFFFFFFFEL.
     */
    TemplateParam getTemplateParam(String strTemplateName)

    {
         TemplateParam templateParam = null;
        final AccessUrl accessUrl = new AccessUrl();
        final LinkedList list = new LinkedList();

        // The query lists the action, the template name and the framework's combine id, in that
        // order.
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "gettpl");
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("tplname", strTemplateName);
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework
                .getCombineID()));
        list.add(keyPair);

        // The request goes to the templateManager.aspx page on the framework's server address.
        final String strUrl = ServerPageConstants.getUrlParam(framework
                .getServerIPAddress(), "fpsWebServer/templateManager.aspx",
                list);

        String strRet = "";
        long lRet = 0xFFFF0041L;
        // In fake mode no request is made; a canned reply holding a default TemplateParam stands
        // in, with the access result forced to 0xFFFF0041L.
        if (framework.getFakeMode()) {
            strRet = fakeGetMethod();
            lRet = 0XFFFF0041L;
        } else {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }
        // With tracing on for template gets, the decoded URL is printed.
        if (framework.getTraceMode()
                && framework.getTraceOptionParam().isTraceTPLM_Get()) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append(
                    "  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }
        // The reply is parsed only when the access result equals 0xFFFF0041L.
        if (lRet == 0XFFFF0041L) {

            // The status starts after the first '='. Example reply "status=4294967294&value=[...]"
            // leaves "4294967294&value=[...]" here.
            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            String strIniSegment = null;
            // A second '=' marks the INI payload: the text after "value=" becomes the segment, and
            // the status is cut at '&', giving "4294967294".
            int nNextIndex = strStatus.indexOf("=");
            if (nNextIndex != -1) {

                strIniSegment = strStatus.substring(nNextIndex + 1);
                // If the reply has no second '=', the whole remainder is parsed as the status and
                // the segment stays null.
                strStatus = strStatus.substring(0, strStatus.indexOf("&"));
            }
            // A non-numeric status makes parseLong throw NumberFormatException, which is not
            // caught here.
            long lStatus = Long.parseLong(strStatus);
            if (framework.getTraceMode()
                    && framework.getTraceOptionParam().isTraceTPLM_Get()) {
                StringBuffer strTraceBuf = new StringBuffer();
                // Trace output shows the status in upper-case hex; 4294967294 prints as FFFFFFFE.
                String strStatusID = Long.toString(lStatus, 16);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append(framework.getResString("Trace.statuscode"))
                        .append("  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }
            // Only status 0xFFFFFFFEL leads to loading the INI segment; any other status shows
            // TPL.geterr and returns null.
            if (lStatus == 0xFFFFFFFEL) {

                templateParam = new TemplateParam();
                INIFileAccessor iniFile = new INIFileAccessor(new StringReader(
                        strIniSegment));
                // Fills the new TemplateParam from the INI text in the reply.
                TemplateParam.loadSavedInstance(iniFile, templateParam);
                if (framework.getTraceMode()
                        && framework.getTraceOptionParam().isTraceTPLM_Get()) {

                    framework.printInfo(strIniSegment);

                }

            } else {
                // The request got through but the status was not 0xFFFFFFFEL.
                DialogPane.showMessageDialog(framework, framework.getResString(
                        "TPL.geterr"), framework.getResString("Message.Err"),
                        JOptionPane.ERROR_MESSAGE);
            }

        } else {
            // The access result was not 0xFFFF0041L.
            DialogPane.showMessageDialog(framework, framework.getResString(
                    "Word.web.connect.err"), framework
                    .getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }
        
        // Null on any failure; callers treat null as abort.
        return templateParam;
    }
    
    /**
     * Fetches the paper-profile info with action=paperprofile from printerManager.aspx and loads
     * it into a FeederInfoObject. The reply is parsed the same way as in getTemplateParam, and the
     * method returns null after showing an error on failure.
     */
    private FeederInfoObject getFeederInfo() {
        boolean bSuccess = false;
        FeederInfoObject feederInfoObj = null;
        final AccessUrl accessUrl = new AccessUrl();
        final LinkedList list = new LinkedList();

        // The query holds only the action and the combine id.
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "paperprofile");
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework
                .getCombineID()));
        list.add(keyPair);

        final String strUrl = ServerPageConstants.getUrlParam(framework
                .getServerIPAddress(), "fpsWebServer/printerManager.aspx",
                list);

        String strRet = "";
        long lRet = 0xFFFF0041L;
        if (framework.getFakeMode()) {
            strRet = fakeMethodForGetPaperProfile();
            lRet = 0XFFFF0041L;
        } else {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }

        if (framework.getTraceMode()
                && framework.getTraceOptionParam().isTraceDM_GetInfo()) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append(
                    "  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }

        // Same reply format as the template fetch: the status comes before '&' and the INI text
        // after "value=".
        if (lRet == 0XFFFF0041L) {

            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            String strIniSegment = null;
            int nNextIndex = strStatus.indexOf("=");
            if (nNextIndex != -1) {

                strIniSegment = strStatus.substring(nNextIndex + 1);
                strStatus = strStatus.substring(0, strStatus.indexOf("&"));
            }
            long lStatus = Long.parseLong(strStatus);
            if (framework.getTraceMode()
                    && framework.getTraceOptionParam().isTraceDM_GetInfo()) {
                StringBuffer strTraceBuf = new StringBuffer();
                String strStatusID = Long.toString(lStatus, 16);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append(framework.getResString("Trace.statuscode"))
                        .append("  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }
            // On status 0xFFFFFFFEL the segment is loaded into a new FeederInfoObject; other
            // statuses show the unknown-request error.
            if (lStatus == 0xFFFFFFFEL) {
                INIFileAccessor iniFile = new INIFileAccessor(new StringReader(
                        strIniSegment));
                feederInfoObj = new FeederInfoObject();
                // Loading reads the sections the canned reply in fakeMethodForGetPaperProfile
                // provides, PaperProfile and TrayNumber.
                feederInfoObj.loadSavedInstance(iniFile);

                if (framework.getTraceMode()
                        && framework.getTraceOptionParam().isTraceDM_GetInfo()) {

                    framework.printInfo(strIniSegment);
                }
                bSuccess = true;
            } else {
                DialogPane.showMessageDialog(framework, framework.getResString(
                    "Word.web.req.unknown"), framework.getResString(
                    "Message.Err"), JOptionPane.ERROR_MESSAGE);
            }
        } else {
            DialogPane.showMessageDialog(framework, framework.getResString(
            "Word.web.connect.err"), framework.getResString("Message.Err"),
            JOptionPane.ERROR_MESSAGE);
        }
        // Non-null only when the status was 0xFFFFFFFEL.
        return feederInfoObj;
    }
    /**
     * Fetches finisher info with action=deviceinfo from printerManager.aspx, using the same parse
     * and error handling as getFeederInfo, and returns null on any failure.
     */
    private FinisherInfoObject getFinisherInfo()
    {
        boolean isRet = false;
        FinisherInfoObject finisherInfoObj=null;
        final AccessUrl accessUrl = new AccessUrl();
        final LinkedList list = new LinkedList();

        // The query holds the action and the combine id.
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "deviceinfo");
        list.add(keyPair);
        
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework
                .getCombineID()));
        list.add(keyPair);

        final String strUrl = ServerPageConstants.getUrlParam(framework
                .getServerIPAddress(), "fpsWebServer/printerManager.aspx",
                list);
      
        String strRet = "";
        long lRet = 0xFFFF0041L;
        if (framework.getFakeMode()) {
            strRet = this.fakeMethodForGetDeviceInfo();
            lRet = 0XFFFF0041L;
        } else {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }
       
        if (framework.getTraceMode() && framework.getTraceOptionParam().isTraceDM_GetInfo()) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
        	framework.printInfo(strTraceBuf.toString());
        }
        
        // Parsing matches the other fetches: the status before '&' and the INI segment after
        // "value=".
        if (lRet == 0xFFFF0041L) {
            
            String strStatus  = strRet.substring(strRet.indexOf("=") + 1);
            String strIniSegment = null;
            int nNextIndex = strStatus.indexOf("=");
            if (nNextIndex != -1) {
                
                strIniSegment = strStatus.substring(nNextIndex + 1);
                strStatus = strStatus.substring(0, strStatus.indexOf("&"));
            }
            long lStatus = Long.parseLong(strStatus);
            if(framework.getTraceMode() && framework.getTraceOptionParam().isTraceDM_GetInfo()){
            	StringBuffer strTraceBuf = new StringBuffer();
            	String strStatusID = Long.toString(lStatus, 16);
                strStatusID = strStatusID.toUpperCase();
            	strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
            	framework.printInfo(strTraceBuf.toString());
            }
            if (lStatus == 0xFFFFFFFEL) {
                INIFileAccessor iniFile = new INIFileAccessor(new StringReader(
                        strIniSegment));
                finisherInfoObj = new FinisherInfoObject();
                // Loads the FinisherInfo section that fakeMethodForGetDeviceInfo also provides.
                finisherInfoObj.loadSavedInstance(iniFile);
                //log
                if(framework.getTraceMode() && framework.getTraceOptionParam().isTraceDM_GetInfo()){
                    
                    framework.printInfo(strIniSegment);
                }
                isRet = true;
            } else {
                DialogPane.showMessageDialog(framework, framework.getResString(
                    "Word.web.req.unknown"), framework.getResString(
                    "Message.Err"), JOptionPane.ERROR_MESSAGE);
            }
        } else {
            DialogPane.showMessageDialog(framework, framework.getResString(
            "Word.web.connect.err"), framework.getResString("Message.Err"),
            JOptionPane.ERROR_MESSAGE);
        }
        // Null unless the status was 0xFFFFFFFEL.
        return finisherInfoObj;
        
    }
    
    
  

    /**
     * Builds a fake-mode reply in the server's format: "status=4294967294&value=" followed by INI
     * text listing zero paper profiles and zero trays.
     */
    private String fakeMethodForGetPaperProfile() {

        StringBuffer strBuf = new StringBuffer();
        strBuf.append("status").append('=');
        strBuf.append(String.valueOf(0xFFFFFFFEL));
        strBuf.append('&').append("value").append('=');

        // The INI text follows "value=" directly, which the parser relies on when it takes
        // everything after the second '='.
        strBuf.append("[PaperProfile]\n");
        strBuf.append("Numbers=0\n");
        strBuf.append("[TrayNumber]\n");
        strBuf.append("Numbers=0\n");

        return strBuf.toString();
    }

    /**
     * Fake-mode finisher reply with the 0xFFFFFFFEL status and every listed mounted flag set to 1.
     */
    private String fakeMethodForGetDeviceInfo() {
       
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("status").append('=');
        strBuf.append(String.valueOf(0xFFFFFFFEL));
        strBuf.append('&').append("value").append('=');

        // One FinisherInfo section, read by FinisherInfoObject.loadSavedInstance.
        strBuf.append("[FinisherInfo]\n");
        strBuf.append("FinisherMounted=1\n");
        strBuf.append("FS_115Mounted=1\n");
        strBuf.append("FS_215Mounted=1\n");
        strBuf.append("OptionUnitMounted=1\n");
        strBuf.append("TU_109Mounted=1\n");

        return strBuf.toString();
    }
    
    /**
     * Serializes a TemplateParam to INI text and sends it as the value parameter with edittpl or
     * addtpl, then returns the server status. It returns 0xFFFFFFFFL if serialization fails, and
     * the raw access result when the connection fails.
     */
    private long setTemplateParam(TemplateParam templateParam,boolean isEdit) {
        // The initial value is always replaced before any return below.
        long lRet = 0xFFFFFFFDL;
        final AccessUrl accessUrl = new AccessUrl();
        final LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair = null;
        // isEdit chooses between the edittpl and addtpl actions; everything else in the request is
        // the same.
        if(isEdit) {
            keyPair = new UrlGetKeyPair("action", "edittpl");
        } else {
            keyPair = new UrlGetKeyPair("action", "addtpl");
        }
        list.add(keyPair);

        keyPair = new UrlGetKeyPair("tplname", templateParam.getTemplateName());
        list.add(keyPair);

        // The template is written into a fresh INI accessor, then saved into a string buffer with
        // an initial size of 4096.
        INIFileAccessor templateIni = new INIFileAccessor();
        StringWriter stringWriter = new StringWriter(4096);
        TemplateParam.saveCurrentInstance(templateIni, templateParam);

        try {
            // Saving to a StringWriter is the only step here that can throw IOException.
            templateIni.save(stringWriter);
        } catch (IOException ie) {
            // The callers have no case for 0xFFFFFFFFL, so they show the unknown-request message.
            return 0xFFFFFFFFL;
        }
        
        // The whole INI text travels as one query parameter, next to the name and id.
        keyPair = new UrlGetKeyPair("value", stringWriter.toString());
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework
                .getCombineID()));
        list.add(keyPair);

        final String strUrl = ServerPageConstants.getUrlParam(framework
                .getServerIPAddress(), "fpsWebServer/templateManager.aspx",
                list);

        String strRet = "";
        lRet = 0xFFFF0041L;
        // Fake mode answers with a bare "status=4294967294", which parses to 0xFFFFFFFEL.
        if (framework.getFakeMode()) {
            strRet = fakeMethod();
            lRet = 0XFFFF0041L;
        } else {
            // Same page as the template fetch, but ReadUrl is called with false where the fetch
            // methods pass true.
            strRet = accessUrl.ReadUrl(strUrl, false);
            lRet = accessUrl.getAccessResult();
        }

        if (framework.getTraceMode()
                && framework.getTraceOptionParam().isTraceTPLM_Set()) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append(
                    "  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }

        // The reply has no value part: everything after the first '=' is parsed as the status.
        if (lRet == 0XFFFF0041L) {

            // "status=4294967294" yields "4294967294", which is 0xFFFFFFFEL.
            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            long lStatus = Long.parseLong(strStatus);

            if (framework.getTraceMode()
                    && framework.getTraceOptionParam()
                            .isTraceTPLM_Set()) {
                StringBuffer strTraceBuf = new StringBuffer();
                String strStatusID = Long.toString(lStatus, 16);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append(framework.getResString("Trace.statuscode"))
                        .append("  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }
            // The parsed status becomes the return value, and the callers branch on it.
            lRet = lStatus;

        } else {
            // After this message the access result is returned, and the caller compares it against
            // the status codes too.
            DialogPane.showMessageDialog(framework, framework.getResString(
                    "Word.web.connect.err"), framework
                    .getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }
        
        // Either the server status, the access result, or 0xFFFFFFFFL from a save failure.
        return lRet;
    }
    
    /**
     * Sends deletetpl for one template name and returns the server status, or the access result
     * when the connection fails.
     */
    private long deleteTemplateParam(String strTemplateName) {
        long lRet = 0xFFFFFFFDL;
        final AccessUrl accessUrl = new AccessUrl();
        final LinkedList list = new LinkedList();

        // The query lists the action, the template name and the combine id.
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "deletetpl");
        list.add(keyPair);

        keyPair = new UrlGetKeyPair("tplname", strTemplateName);
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework
                .getCombineID()));
        list.add(keyPair);

        final String strUrl = ServerPageConstants.getUrlParam(framework
                .getServerIPAddress(), "fpsWebServer/templateManager.aspx",
                list);

        String strRet = "";
        lRet = 0xFFFF0041L;
        if (framework.getFakeMode()) {
            strRet = fakeMethod();
            lRet = 0XFFFF0041L;
        } else {
            strRet = accessUrl.ReadUrl(strUrl, false);
            lRet = accessUrl.getAccessResult();
        }

        if (framework.getTraceMode()
                && framework.getTraceOptionParam().isTraceTPLM_Del()) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append(
                    "  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }

        // As in setTemplateParam, the status is the whole text after the first '='.
        if (lRet == 0XFFFF0041L) {

            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            long lStatus = Long.parseLong(strStatus);

            if (framework.getTraceMode()
                    && framework.getTraceOptionParam().isTraceTPLM_Del()) {
                StringBuffer strTraceBuf = new StringBuffer();
                String strStatusID = Long.toString(lStatus, 16);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append(framework.getResString("Trace.statuscode"))
                        .append("  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }
            // deleteTemplate branches on this value.
            lRet = lStatus;

        } else {
            // The caller may show a second message after this one, because it still compares the
            // returned value.
            DialogPane.showMessageDialog(framework, framework.getResString(
                    "Word.web.connect.err"), framework
                    .getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }
        
        // Either the parsed status or the raw access result.
        return lRet;
    }
   
    /**
     * Canned fake-mode reply for set and delete: just the 0xFFFFFFFEL status with no value part.
     */
    private String fakeMethod() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("status").append('=');
        strBuf.append(String.valueOf(0xFFFFFFFEL));
        return strBuf.toString();
   }
    
    /**
     * Canned fake-mode reply for gettpl: the 0xFFFFFFFEL status followed by the INI text of a
     * default TemplateParam.
     */
    private String fakeGetMethod() {
       StringBuffer strBuf = null;
       try {
           
           strBuf = new StringBuffer();
           strBuf.append("status").append('=');
           strBuf.append(String.valueOf(0xFFFFFFFEL));
           strBuf.append('&').append("value").append('=');
           
           // A new TemplateParam is serialized, so getTemplateParam in fake mode gets back a
           // default template whatever name was asked for.
           INIFileAccessor templateIni = new INIFileAccessor();
           StringWriter stringWriter = new StringWriter(4096);
           // Uses the same save call as setTemplateParam, so the fake reply has the same INI
           // layout as a real one.
           TemplateParam.saveCurrentInstance(templateIni, new TemplateParam());
      
               templateIni.save(stringWriter);
       
           strBuf.append(stringWriter.toString());
       } catch (IOException ie) {
              // When saving fails, the reply carries status 0xFFFFFFFDL, and getTemplateParam
              // shows TPL.geterr for it.
              strBuf = new StringBuffer();
              strBuf.append("status").append('=');
              strBuf.append(String.valueOf(0xFFFFFFFDL));
              strBuf.append('&').append("value").append("=no meaning here");
           System.err.println("ini file writer failed");
       }
       
      return strBuf.toString();
     
   }
     
    /**
     *  Handles mouse events on the template table.
     */
    static class TemplateTableMouseAdapter extends MouseAdapter {
        /**
         *  The reference to the template pane.
         */
        final TemplateManagerPane pane;
        /**
         *  The constructor, which just set the value of the pane property.
         * 
         *  @param pane The template pane.
         */
        TemplateTableMouseAdapter(TemplateManagerPane pane) {
            this.pane = pane;
        }

        /**
         * Handles double-click editing; the press or release that opens a popup is ignored.
         */
        public void mouseReleased(MouseEvent evt) {

            if (evt.isPopupTrigger()) {
                return;
            }

            // The click count must be exactly 2; a selected row is required, and the "Default"
            // template is skipped.
            if (evt.getClickCount() == 2) {
                int nRowIndex = pane.templateListTable.getSelectedRow();
                if (nRowIndex == -1) {
                    return ;
                }
                TemplateObject templateObject = (TemplateObject) pane.templateTableModel
                        .getData().get(nRowIndex);

                // editTemplate also rejects "Default", so this check only avoids the call.
                if (!templateObject.getTemplateName().equals("Default")) {
                    pane.editTemplate(null);
                }
            }

        }
    
        /**
         * Runs on every click and sets the enabled state of the edit controls from the selected
         * row; it does nothing when no row is selected.
         */
        public void mouseClicked(MouseEvent evt) {
            int nRowIndex = pane.templateListTable.getSelectedRow();
            if (nRowIndex == -1) {
                return;
            }
            TemplateObject templateObject = (TemplateObject) pane.templateTableModel
            .getData().get(nRowIndex);
            String temp = templateObject.getTemplateName();
            // Editing "Default" is turned off in three places at once: this pane's edit button and
            // the manager's edit button and menu item. Any other name turns them back on.
            if( temp.equals("Default")){
                 pane.editBtn.setEnabled(false);
                 pane.templateManager.editBtn.setEnabled(false);
                 pane.templateManager.editMenuItem.setEnabled(false);
            }else {
                 pane.editBtn.setEnabled(true);
                 pane.templateManager.editBtn.setEnabled(true);
                 pane.templateManager.editMenuItem.setEnabled(true);
            }
            
        }
    
        
}
}
