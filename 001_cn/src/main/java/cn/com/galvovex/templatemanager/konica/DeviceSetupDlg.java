/*
 * Builds the device-setup dialog: a panel with one Device tab holding a DeviceSetupPane, plus a
 * button row whose buttons depend on the reprint mode. showDialog creates the JDialog once,
 * centers it over the framework window, shows it and returns nReturnFlag. The buttons write the
 * pane's values back through updateData(true), set the flag and dispose the dialog. In reprint
 * mode, Waiting, Holding and Cancel also set flags on the framework's Job Manager node, and
 * Waiting may mark the reprinted job in queue model 1 and select its row. Escape and Enter are
 * bound to the same handlers as the buttons.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.jobmanager.JobManager;
import cn.com.galvovex.jobmanager.JobQueModel;
import cn.com.galvovex.utilities.BaseSimpleJob;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.FeederInfoObject;
import cn.com.galvovex.utilities.FinisherInfoObject;
import cn.com.galvovex.utilities.JobManagerInterface;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

public class DeviceSetupDlg extends JPanel {

    /**
     * Created by the first showDialog call and reused afterwards; it is null until then.
     */
    JDialog parent;
    private String title;
    private Icon deviceIcon;
    private Icon okIcon;
    private Icon cancelIcon;
    private Icon waitingIcon;
    private Icon holdingIcon;

    private JPanel controlPane;
    private JTabbedPane paramTab;
    private DeviceSetupPane devicePane;
    private JButton okBtn;
    private JButton cancelBtn;
    private JButton waitingBtn;
    private JButton holdingBtn;

    TemplateParam templateParam;
    Framework framework;
    FeederInfoObject feederInfoObj = null;
    FinisherInfoObject finisherInfoObj = null;
    /**
     * 0 after OK, Waiting or Holding succeeds; 1 after Cancel. showDialog sets it to 1, so closing
     * the window without a button reports cancel.
     */
    int nReturnFlag;

    /**
     * 0 selects the OK/Cancel button row. Any other value selects Waiting/Holding/Cancel and makes
     * Enter act as Waiting.
     */
    private int isReprint;
    /**
     * All fields are assigned before jbInit because its setLocalization step reads framework.
     * nReturnFlag starts at 1, so a dialog nobody answers reads as cancelled.
     */
    public DeviceSetupDlg(Framework framework, String strTitle,
            TemplateParam templateParam,int reprint,
            FeederInfoObject feederInfoObj, FinisherInfoObject finisherInfoObj) {
        this.framework = framework;
        this.title = strTitle;
        this.templateParam = templateParam;
        this.feederInfoObj = feederInfoObj;
        this.finisherInfoObj = finisherInfoObj;
        isReprint=reprint;
        nReturnFlag = 1;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        registerPrivateKeyboardActions();
    }

    /**
     * Chains to the main constructor first, because devicePane exists only after that
     * constructor's jbInit has run.
     */
    public DeviceSetupDlg(Framework framework, String strTitle,
            TemplateParam templateParam, boolean isPrintSetting,int reprint,
            FeederInfoObject feederInfoObj, FinisherInfoObject finisherInfoObj) {
        this(framework, strTitle, templateParam,reprint,feederInfoObj,finisherInfoObj);
        devicePane.setIsPrintSetup(isPrintSetting);
    }

    public TemplateParam getTemplateParam(){
        return templateParam;
    }

    /**
     * The print-setup mode is set on the pane before the new template is passed to it.
     */
    public void setTemplateParam(TemplateParam templateParam, boolean isPrintSetting){
        devicePane.setIsPrintSetup(isPrintSetting);
        setTemplateParam(templateParam);
    }

    public void setTemplateParam(TemplateParam templateParam){
        this.templateParam = templateParam;
        devicePane.setTemplateParam(templateParam);
    }

    public void updateUIData(){
        updateData(false);
    }

    public DeviceSetupPane getDeviceSetupPane() {
        return devicePane;
    }

    /**
     * The flag is reset to 1 on every call, so the returned value reflects only this showing. When
     * the dialog is modal, show blocks until a button, key or window close disposes it, so the
     * value returned is the user's choice. The JOptionPane dialog used under the macOS Aqua look
     * is modal.
     */
    public int showDialog(Component comp, boolean isPrintSetting) {
        nReturnFlag = 1;
        if (parent == null) {
            if(framework.isMacOSX_Aqua()){
                JOptionPane optionPane = new JOptionPane();
                parent = optionPane.createDialog(comp,title);
            } else {
                parent = DialogPane.createDialog(comp, title, true);
            }

            parent.setContentPane(this);
            parent.pack();
            Dimension dSizeParent = framework.getSize();
            Dimension dSize = parent.getSize();
            Point point = new Point();
            // Centering uses the absolute difference. For a framework window at x 100 that is 800
            // wide, a 400-wide dialog gets x 300, while a 1000-wide dialog gets x 200 rather than
            // 0.
            point.x = framework.getX() + Math.abs((dSizeParent.width - dSize.width) / 2);
            point.y = framework.getY() + Math.abs((dSizeParent.height - dSize.height) / 2);
            parent.setLocation(point);

            parent.setResizable(false);
            // Add close method
            parent.addWindowListener(new WindowAdapter() {
                // Closing the window leaves nReturnFlag at 1, as set by showDialog.
                public void windowClosing(WindowEvent e) {
                    // Release memory
                    okBtn = null;
                    // Together with okBtn above, cancelBtn becomes null here, which is why the
                    // Enter handler tests it for null before asking whether it has focus.
                    cancelBtn = null;
                    controlPane = null;
                    dispose();
                }
            });
        }
        // The mode is applied on every showing, because the dialog itself is built only once.
        devicePane.setIsPrintSetup(isPrintSetting);
        parent.show();

        return nReturnFlag;
    }

    /**
     * Does nothing before the first showDialog, while parent is still null.
     */
    public void dispose() {
        if (parent != null)
            parent.dispose();
    }

    public int getReturnFlag() {
        return nReturnFlag;
    }

    /**
     * Delegates to the pane. A false result makes OK, Waiting and Holding return early and leave
     * the dialog open.
     */
    boolean updateData(boolean isUpdated) {
        boolean bRet = false;
        bRet = devicePane.updateData(isUpdated);
        return bRet;
    }

    /**
     * The cancelBtn and controlPane assigned last in this method are the ones placed in the dialog
     * and later seen by setLocalization and the Enter handler.
     */
    private void jbInit() throws Exception {
        // Control button Panel
        okBtn = new JButton();

        okBtn.setText("Ok");
        okBtn.putClientProperty("IsRectButton",Boolean.TRUE);
        okBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okBtn_actionPerformed(e);
            }
        });
        cancelBtn = new JButton();
        cancelBtn.putClientProperty("IsRectButton",Boolean.TRUE);
        cancelBtn.setText("Cancel");
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelBtn_actionPerformed(e);
            }
        });
        controlPane = new JPanel(new FZFlowLayout(true, 20));
        controlPane.add(okBtn);
        controlPane.add(cancelBtn);
        controlPane.putClientProperty("Issetupsouth",Boolean.TRUE);

        // reprint dialog buttons
        waitingBtn = new JButton();
        waitingBtn.putClientProperty("IsRectButton",Boolean.TRUE);
        waitingBtn.setText("Waiting");
        waitingBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                waitingBtn_actionPerformed(e);
            }
        });

        holdingBtn = new JButton();
        holdingBtn.putClientProperty("IsRectButton",Boolean.TRUE);
        holdingBtn.setText("Holding");
        holdingBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                holdingBtn_actionPerformed(e);
            }
        });

        cancelBtn = new JButton();
        cancelBtn.putClientProperty("IsRectButton",Boolean.TRUE);
        cancelBtn.setText("Cancel");
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelBtn_actionPerformed(e);
            }
        });

        // 0 gives OK and Cancel; any other value gives Waiting, Holding and Cancel, with Waiting
        // first.
        if (isReprint == 0){
            //original dlg
            controlPane = new JPanel(new FZFlowLayout(true, 20));
            controlPane.add(okBtn);
             controlPane.add(cancelBtn);
            controlPane.putClientProperty("Issetupsouth",Boolean.TRUE);
        }else {
            //reprint dlg
            controlPane = new JPanel(new FZFlowLayout(true, 20));
            controlPane.add(waitingBtn);
            controlPane.add(holdingBtn);
            controlPane.add(cancelBtn);
            controlPane.putClientProperty("Issetupsouth",Boolean.TRUE);
        }

        // Content Panel
        paramTab = new JTabbedPane();

        devicePane = new DeviceSetupPane(this);

        paramTab.setFocusable(false);
        devicePane.setFocusable(false);
        // Inside the Panel
        CompoundBorder inner = new CompoundBorder(new BevelBorder(BevelBorder.RAISED, new Color(237,237,237), new Color(237,237,237),
                            new Color(237,237,237), new Color(237,237,237)), new LineBorder(new Color(237, 237, 237), 3, true));
        // Outside the panel
        CompoundBorder outer = new CompoundBorder(new BevelBorder(BevelBorder.RAISED, new Color(237,237,237), new Color(237,237,237),
                            new Color(82,82,82), new Color(82, 82, 82)), inner);
        // The outer bevel draws its shadow sides in dark grey, while the inner bevel and the
        // 3-pixel rounded line all use the panel grey (237, 237, 237).
        devicePane.setBorder(outer);
        devicePane.setBackground(new Color(237, 237, 237));
        
        // This is the only tab, index 0, which setLocalization uses for its icon, title and
        // tooltip.
        paramTab.addTab("Device", null, devicePane, "");
        paramTab.setBackground(new Color(237, 237, 237));
        
        JPanel jp1=new JPanel();
        jp1.putClientProperty("Issetupleft",Boolean.TRUE);
        JPanel jp2=new JPanel();
        jp2.putClientProperty("Issetupright",Boolean.TRUE);
        this.add(jp1,BorderLayout.WEST);
        this.add(jp2,BorderLayout.EAST);
        this.setLayout(new BorderLayout());
        this.add(jp1,BorderLayout.WEST);
        this.add(jp2,BorderLayout.EAST);
        this.add(paramTab,BorderLayout.CENTER);
        this.add(controlPane,BorderLayout.SOUTH);

        setLocalization();
    }

    private void setLocalization() {
        waitingIcon = framework.getResIcon("process16");
        holdingIcon = framework.getResIcon("hold16");
        okIcon = framework.getResIcon("ok16");
        cancelIcon = framework.getResIcon("cancel16");
        okBtn.setIcon(okIcon);
        cancelBtn.setIcon(cancelIcon);
        waitingBtn.setIcon(waitingIcon);
        holdingBtn.setIcon(holdingIcon);

        deviceIcon = framework.getResIcon("device24");
        paramTab.setIconAt(0, deviceIcon);

        okBtn.setText(framework.getResString("Word.ok"));
        cancelBtn.setText(framework.getResString("Word.cancel"));
        // Waiting is labelled with the Word.print resource and Holding with Word.Suspend.
        waitingBtn.setText(framework.getResString("Word.print"));
        holdingBtn.setText(framework.getResString("Word.Suspend"));

        paramTab.setTitleAt(0, framework.getResString("TPL.devicedlg.device"));
        paramTab.setToolTipTextAt(0, framework.getResString("TPL.devicedlg.device.tip"));

    }

    /**
     * The flag becomes 0 only after the pane accepts the values. On failure the dialog stays open
     * and the flag stays 1.
     */
    void okBtn_actionPerformed(ActionEvent e) {
        if (updateData(true) == false)
            return;
        nReturnFlag = 0;
        dispose();
    }

    /**
     * Also reached through Escape, and through Enter when Cancel has focus. It sets the Job
     * Manager's isreprintholding to true in both dialog modes and closes with flag 1 without
     * calling updateData. The framework node named "Job Manager" must be a JobManager, or the cast
     * fails.
     */
    void cancelBtn_actionPerformed(ActionEvent e) {
        JobManagerInterface tempjobmanager =(JobManagerInterface) framework.getTreeNodeObject("Job Manager");
        ((JobManager)tempjobmanager).isreprintholding=true;
        nReturnFlag = 1;
        dispose();
    }

    /**
     * After the pane accepts the values, isreprintholding is cleared. If the Job Manager's
     * isprintque is set, only iswaiting is raised before closing. Otherwise queue model 1 is
     * searched for the job whose ID equals reprintjobID, and that job gets status 1 and its row is
     * selected in the print queue. If no ID matches, index stays 0 and the first job is the one
     * changed.
     */
    void waitingBtn_actionPerformed(ActionEvent e) {
        if (updateData(true) == false)
            return;
        JobManagerInterface tempjobmanager =(JobManagerInterface) framework.getTreeNodeObject("Job Manager");
        ((JobManager)tempjobmanager).isreprintholding=false;

        if(((JobManager)tempjobmanager).isprintque)
        {
            ((JobManager)tempjobmanager).iswaiting=true;
            nReturnFlag = 0;
            dispose();
            return;
        }

        JobQueModel model = ((JobManager)tempjobmanager).getJobQueModel(1);
        int index = 0;
        for ( int i=0; i<model.getData().size();i++){
            BaseSimpleJob job = (BaseSimpleJob)model.getData().get(i);
            if (job.getJobID() == ((JobManager)tempjobmanager).reprintjobID){
                index = i;
                break;
            }
        }
        BaseSimpleJob job = (BaseSimpleJob)model.getData().get(index);
        job.setJobStatus(1);
        // Removing and re-adding at the same index replaces the entry without changing the order;
        // refreshStatus is then called on the data.
        model.getData().remove(index);
        model.getData().add(index,job);
        model.getData().refreshStatus();
        model.setSelectedRow(job);
        ((JobManager)tempjobmanager).getPrintQue().setRowSelectionInterval(index,index);
        nReturnFlag = 0;
        dispose();
    }

    /**
     * isreprintholding is set before updateData, so it stays true even when the pane rejects the
     * values and the dialog stays open.
     */
    void holdingBtn_actionPerformed(ActionEvent e) {
        JobManagerInterface tempjobmanager =(JobManagerInterface) framework.getTreeNodeObject("Job Manager");
        ((JobManager)tempjobmanager).isreprintholding = true;
        if (updateData(true) == false)
            return;
        nReturnFlag = 0;
        dispose();
    }

    /**
     * WHEN_IN_FOCUSED_WINDOW lets Escape and Enter reach the handlers whichever child of the
     * dialog has focus. The false argument binds the key press rather than the key release.
     */
    private void registerPrivateKeyboardActions() {
        // Register Keyboard Actions
        KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
                                                           0, false);
        this.registerKeyboardAction(new KeyPressedAction(this, KeyEvent.VK_ESCAPE),
                                    escapeKeyStroke,
                                    JComponent.WHEN_IN_FOCUSED_WINDOW);

        KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0,
                false);
        this.registerKeyboardAction(new KeyPressedAction(this,
                KeyEvent.VK_ENTER), enterKeyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Escape always cancels. Enter cancels only when the Cancel button has focus, and otherwise
     * acts as OK, or as Waiting in the reprint dialog.
     */
    static class KeyPressedAction extends AbstractAction {
        /**
         * The key code given at registration. Codes other than Escape and Enter do nothing.
         */
        int m_iKey;
        final DeviceSetupDlg deviceSetupDlg;

        KeyPressedAction(DeviceSetupDlg dlg, int iKey) {
            deviceSetupDlg = dlg;
            m_iKey = iKey;
        }
        public void actionPerformed(ActionEvent e) {
            switch (m_iKey) {
            case KeyEvent.VK_ESCAPE:
                deviceSetupDlg.cancelBtn_actionPerformed(null);
                break;
            case KeyEvent.VK_ENTER:
                if (deviceSetupDlg.cancelBtn != null && deviceSetupDlg.cancelBtn.isFocusOwner())
                    deviceSetupDlg.cancelBtn_actionPerformed(null);
                else if (deviceSetupDlg.isReprint != 0)
                    deviceSetupDlg.waitingBtn_actionPerformed(null);
                else
                    deviceSetupDlg.okBtn_actionPerformed(null);
                break;
            default:
                break;
            }
        }
    }
}
