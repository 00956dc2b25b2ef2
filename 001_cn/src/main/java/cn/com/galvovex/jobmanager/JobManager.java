/*
 * Shows and drives the job queues of a RIP and print server as a tabbed Swing pane, and gives the
 * framework the menu bar, tool bar and content panel it asks for through ControlNodeInterface.
 * Each queue action the user starts (about, move, hold, redo, rerip, remove, preview, template
 * edit, and device open, close or abort) follows the same path. It builds a list of key/value
 * pairs, sends it through AccessUrl to a page under fpsWebServer at the framework's server
 * address, and parses a reply shaped like key=status&value=text. When the status is the one the
 * code treats as success, it edits the local JobList so the table shows the change before the next
 * refresh. A RefreshJobQueThread created in jbInit pushes whole queues back through the
 * addXxxJob2Que methods, which replace each list and restore the user's selection. In fake mode no
 * request is sent, and a canned reply in the same format is parsed instead.
 */
package cn.com.galvovex.jobmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.BaseSimpleJob;
import cn.com.galvovex.utilities.ControlNodeInterface;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.INIFileAccessor;
import cn.com.galvovex.utilities.JobManagerInterface;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.SimplePrintJob;
import cn.com.galvovex.utilities.SimpleRipJob;
import cn.com.galvovex.utilities.TemplateInterface;
import cn.com.galvovex.utilities.TemplateParam;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.LinkedList;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The tabbed pane is also the control node the framework shows. Queue types are passed around as
 * plain ints (the DEVICE_ constants), and each one picks a pane, a table and a JobQueModel. Every
 * action method fetches its model through getJobQueModel, so a type outside the four constants
 * gives a null model there.
 */
public class JobManager extends JTabbedPane implements ControlNodeInterface, JobManagerInterface {

    /**
     * Result codes compared with UploadFileTask.getTaskStatus(). After an upload through the task,
     * open_actionPerformed reacts only to UPLOAD_EXCCEDJOBS, which shows the max-job message.
     */
    public static final int UPLOAD_OK = 0;
    public static final int UPLOAD_ABORT = 1;
    public static final int UPLOAD_FAIL = 2;
    public static final int UPLOAD_EXCCEDJOBS = 3;

    /**
     * Queue type codes. The same int picks the table model and is sent unchanged as the queueid
     * request parameter. deviceAbort uses PRINT and PRINTED as the queues to search when it aborts
     * RIP and PRINT.
     */
    public static final int DEVICE_RIP_TYPE = 0;
    public static final int DEVICE_PRINT_TYPE = 1;
    public static final int DEVICE_PRINTED_TYPE = 2;
    public static final int DEVICE_TRAP_TYPE = 3;

    /**
     * Localized queue names loaded from resources in the constructor. They are static, so every
     * new JobManager overwrites them for all instances, and they stay empty strings until the
     * first one is built.
     */
    static String Str_Device_RIP = "";
    static String Str_Device_Print = "";

    /**
     * Delay in milliseconds of the Swing timer that polls the upload task through TimerListener.
     */
    static final int QueryStep = 500;
    /**
     * Batch size used when a local-host upload of more than five files is split into several
     * savelocal requests.
     */
    static final int FileStep = 5;

    private Icon printQueIcon;
    private Icon openIcon, exitIcon;
    private Icon cfgIcon;
    private Icon aboutIcon;
    private Icon refreshIcon;

    /**
     * Pane that owns the RIP queue table and its model. jbInit puts it into the framework's
     * spool-queue proxy panel rather than into a tab of this pane.
     */
    RipQuePane ripQuePane;
    /**
     * spooler queue panel
     */
    JobManagerPane jobManagerPane;
    /**
     * trap queue panel
     */
    TrapQuePane trapQuePane;

    /**
     * Merge dialog. merge() builds a new one on each call, so no state carries over between uses.
     */
    MergePane mergepane;
    /**
     * Info dialogs built once and refilled by deviceAbout: the RIP one for the RIP and trap
     * queues, the output one for the print and printed queues.
     */
    RIPJobInfViewDlg ripJobInfViewDlg;
    OutputJobInfViewDlg outputJobInfViewDlg;

    private JPanel contentPane;
    private JMenuBar menuBar;
    private JPopupMenu popupMenu;
    private JToolBar toolBar;

    private Icon collapseIcon, expandIcon;
    private Vector controlNodeInterfaceVector;
    /**
     * Created in jbInit but not started there. startRefreshThread must run once after
     * construction, and every suspend, resume, stop and manual refresh call dereferences this
     * field.
     */
    protected RefreshJobQueThread refreshThread;

    private JobFileChooser jobFileChooser;
    /**
     * currentJobQueID is the queue reported by getCurrentJobQueID. oldJobQueID keeps the value it
     * held before the last setCurrentJobQueID, so queChanged can restore it when the trap tab is
     * left.
     */
    private int currentJobQueID = 0;
    private int oldJobQueID = 0;

    Framework framework;
    /**
     * The preview window is created once in the constructor from the saved window geometry, and
     * devicePreviewJob reuses it for every job.
     */
    PreviewFrame previewFrame;
    /**
     * Upload machinery used together by open_actionPerformed: task does the transfer, timer polls
     * it every QueryStep milliseconds, and uploadFileDlg shows progress and reports whether the
     * user cancelled.
     */
    UploadFileDlg uploadFileDlg;
    Timer timer;
    UploadFileTask task;

    /**
     * Narrow panel, preferred size 10 by 140, that createContentPane puts east of this tabbed
     * pane.
     */
    private JPanel rightPaneinnerright;

    /**
     * Public flags read by the redo and rerip paths. iswaiting blocks a RIP redo when false, and
     * it chooses status 1 (waiting) or 2 (held) for redone jobs. isreprintholding blocks a
     * print-queue redo when true. reripjobID and reprintjobID record the new server ID when
     * exactly one job is rerun.
     */
    public boolean isholding;
    public long reripjobID;
    public long reprintjobID;
    public boolean iswaiting;
    public boolean isreprintholding;
    public boolean isripque;
    public boolean isprintque;


    /**
     * Order matters. Resource strings come first. The dialogs and the task are built before the
     * timer, because the timer's TimerListener receives uploadFileDlg and task. jbInit runs last
     * because it builds the panes that all queue getters use. An exception from jbInit is only
     * printed, so the object can exist with some panes still null.
     */
    public JobManager(Framework framework) {
        this.framework = framework;
        Str_Device_RIP = framework.getResString("Job.queue.rip");
        Str_Device_Print = framework.getResString("Job.queue.print");

        previewFrame = createPreviewFrame();
        ripJobInfViewDlg = new RIPJobInfViewDlg(framework);
        outputJobInfViewDlg = new OutputJobInfViewDlg(framework);
        uploadFileDlg = new UploadFileDlg(framework);
        mergepane = null;

        task = new UploadFileTask(this);
        isholding = true;
        iswaiting = true;
        isripque = false;
        isprintque = false;
        isreprintholding = false;
        timer = new Timer(QueryStep, new TimerListener(uploadFileDlg, task, this));
        reripjobID = 0;
        reprintjobID = 0;

        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Delegates to the refresh thread, which exists only once jbInit has completed.
     */
    public void resumeRefreshThread() {
        refreshThread.fauxResume();
    }

    public static void setholding(boolean b) {
    }

    public void suspendRefreshThread() {
        refreshThread.fauxSuspend();
    }

    /**
     * Thread.start may be called only once per thread object, so a second call on the same refresh
     * thread throws IllegalThreadStateException.
     */
    public void startRefreshThread() {
        refreshThread.start();
    }

    public void stopRefreshThread() {
        // Stopping goes through the thread's own setAbort flag rather than Thread.interrupt, so
        // the thread ends when it next checks that flag.
        refreshThread.setAbort();
    }


    /**
     * The RIP table comes from ripQuePane. The print and printed tables below both live inside
     * jobManagerPane, and the trap table lives in trapQuePane.
     */
    public JTable getRipQue() {
        return ripQuePane.getRipQueue();
    }

    RipQueModel getRipQueModel() {
        return ripQuePane.getRipQueModel();
    }


    public JTable getPrintQue() {
        return jobManagerPane.printQuePane.getPrintQueue();

    }

    PrintQueModel getPrintQueModel() {
        return jobManagerPane.printQuePane.getPrintQueModel();
    }


    JTable getPrintedQue() {
        return jobManagerPane.printedQuePane.getPrintedQueue();
    }

    PrintedQueModel getPrintedQueModel() {
        return jobManagerPane.printedQuePane.getPrintedQueModel();
    }


    JTable getTrapQue() {
        return trapQuePane.getTrapQueue();
    }

    TrapQueModel getTrapQueModel() {
        return trapQuePane.getTrapQueModel();
    }


    /**
     * Returns the localized name for the RIP or print queue. The printed queue, the trap queue and
     * any unknown type give null, so callers must cope with a null name.
     */
    String getDeviceString(int nDeviceType) {
        String strDeviceName = null;
        switch (nDeviceType) {
            case DEVICE_RIP_TYPE:
                strDeviceName = Str_Device_RIP;
                break;

            case DEVICE_PRINT_TYPE:
                strDeviceName = Str_Device_Print;
                break;

            case DEVICE_PRINTED_TYPE:
            case DEVICE_TRAP_TYPE: // do nothing
            default:
                break;
        }
        return strDeviceName;
    }


    /**
     * Returns true when no selected row of the chosen queue maps to a job. It stops at the first
     * selected row whose getDataAt is non-null. An empty selection or an unknown type also gives
     * true. Example: rows 2 and 5 are selected, row 2 maps to null and row 5 to a job, so the
     * result is false.
     */
    boolean selectedRowsIsNull(int nDeviceType) {
        boolean bRet = true;
        switch (nDeviceType) {
            case DEVICE_RIP_TYPE: {
                RipQueModel ripQueModel = getRipQueModel();
                JTable ripQue = getRipQue();
                int[] selectedRows = ripQue.getSelectedRows();
                for (int i = 0; i < selectedRows.length; i++) {
                    Object object = ripQueModel.getDataAt(selectedRows[i]);
                    if (object != null) {
                        bRet = false;
                        break;
                    }
                }
            }
            break;

            case DEVICE_PRINT_TYPE: {
                PrintQueModel printQueModel = getPrintQueModel();
                JTable printQue = getPrintQue();
                int[] selectedRows = printQue.getSelectedRows();
                for (int i = 0; i < selectedRows.length; i++) {
                    Object object = printQueModel.getDataAt(selectedRows[i]);
                    if (object != null) {
                        bRet = false;
                        break;
                    }
                }
            }
            break;

            case DEVICE_PRINTED_TYPE: {
                PrintedQueModel printedQueModel = getPrintedQueModel();
                JTable printedQue = getPrintedQue();
                int[] selectedRows = printedQue.getSelectedRows();
                for (int i = 0; i < selectedRows.length; i++) {
                    Object object = printedQueModel.getDataAt(selectedRows[i]);
                    if (object != null) {
                        bRet = false;
                        break;
                    }
                }
            }
            break;

            case DEVICE_TRAP_TYPE: {
                TrapQueModel trapQueModel = getTrapQueModel();
                JTable trapQue = getTrapQue();
                int[] selectedRows = trapQue.getSelectedRows();
                for (int i = 0; i < selectedRows.length; i++) {
                    Object object = trapQueModel.getDataAt(selectedRows[i]);
                    if (object != null) {
                        bRet = false;
                        break;
                    }
                }
            }
            break;

            default: // do nothing
                break;
        }
        return bRet;
    }

    /**
     * Collects the job objects behind the selected rows of one queue, in selection order, skipping
     * rows whose getDataAt is null. Each case holds the model's monitor while reading, so code
     * that synchronizes on the same model cannot change the list between getSelectedRows and
     * getDataAt. An unknown type returns an empty array, never null.
     */
    Object[] getSelectedJobs(int nDeviceType) {
        LinkedList selectedRows = new LinkedList();
        switch (nDeviceType) {
            case DEVICE_RIP_TYPE: {
                JTable ripQue = getRipQue();
                RipQueModel ripQueModel = getRipQueModel();
                synchronized (ripQueModel) {
                    int[] rows = ripQue.getSelectedRows();
                    for (int i = 0; i < rows.length; i++) {
                        Object tempObj = ripQueModel.getDataAt(rows[i]);
                        if (tempObj != null) {
                            selectedRows.add(tempObj);
                        }
                    }
                }
            }
            break;

            case DEVICE_PRINT_TYPE:
                JTable printQue = getPrintQue();
                PrintQueModel printQueModel = getPrintQueModel();
                synchronized (printQueModel) {
                    int[] rows = printQue.getSelectedRows();
                    for (int i = 0; i < rows.length; i++) {
                        Object tempObj = printQueModel.getDataAt(rows[i]);
                        if (tempObj != null) {
                            selectedRows.add(tempObj);
                        }
                    }
                }
                break;

            case DEVICE_PRINTED_TYPE: {
                JTable printedQue = getPrintedQue();
                PrintedQueModel printedQueModel = getPrintedQueModel();
                synchronized (printedQueModel) {
                    int[] rows = printedQue.getSelectedRows();
                    for (int i = 0; i < rows.length; i++) {
                        Object tempObj = printedQueModel.getDataAt(rows[i]);
                        if (tempObj != null) {
                            selectedRows.add(tempObj);
                        }
                    }
                }
            }
            break;

            case DEVICE_TRAP_TYPE: {
                JTable trapQue = getTrapQue();
                TrapQueModel trapQueModel = getTrapQueModel();
                synchronized (trapQueModel) {
                    int[] rows = trapQue.getSelectedRows();
                    for (int i = 0; i < rows.length; i++) {
                        Object tempObj = trapQueModel.getDataAt(rows[i]);
                        if (tempObj != null) {
                            selectedRows.add(tempObj);
                        }
                    }
                }
            }
            default:// do nothing
                break;
        }
        return (selectedRows.toArray());
    }


    /**
     * Edits a job's RIP or print template parameters in two requests. A get request fetches the
     * parameters as INI text, the framework's template editor shows them, and if the editor
     * returns a result, a set request sends the edited INI back. isRerip is passed to the editor
     * unchanged. Only the RIP and print types are handled; for any other type jobID stays -1 and
     * the method returns before sending anything.
     */
    void configTemplateParam(int nDeviceType, boolean isRerip) {

        TemplateInterface tmpCfg = framework.getTemplateInterface();
        TemplateParam param = null;
        long jobID = -1;
        String strGetAction = null;
        String strSetAction = null;
        // The trace flag needs both the global trace mode and the template-config trace option.
        // When it is set, the URL, the status in upper-case hex and the INI text are printed.
        boolean isTraceParam = framework.getTraceMode() && framework.getTraceOptionParam().isTraceJM_TPLConfig();
        if (nDeviceType == DEVICE_RIP_TYPE) {

            // Uses the table's lead selected row only, not all selected rows, and reads the
            // model's list at that index. The job ID found there is sent with both requests.
            int row = getRipQue().getSelectedRow();
            Object obj = getRipQueModel().getData().get(row);
            strGetAction = "getripparam";
            strSetAction = "setripparam";
            if (obj != null) {
                jobID = ((BaseSimpleJob) obj).getJobID();
            }

        } else if (nDeviceType == DEVICE_PRINT_TYPE) {
            int row = getPrintQue().getSelectedRow();
            Object obj = getPrintQueModel().getData().get(row);
            strGetAction = "getprintparam";
            strSetAction = "setprintparam";
            if (obj != null) {
                jobID = ((BaseSimpleJob) obj).getJobID();
            }
        }
        // exit on an invalid job ID
        if (jobID <= 0) {
            return;
        }
        //First: get the template parameter
        AccessUrl accessUrl = new AccessUrl();
        // The get request carries action, jobid, queueid and the framework's combined id.
        // getUrlParam joins these onto jobManager.aspx at the server address. The same list is
        // cleared and refilled later for the set request.
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action", strGetAction);
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("jobid", String.valueOf(jobID));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("queueid", String.valueOf(nDeviceType));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);
        String strUrl;
        strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/jobManager.aspx", list);
        // lRet holds AccessUrl's access result. Only the value assigned here counts as a completed
        // request, and any other value leads to the connection-error message at the end.
        long lRet = 4294901825L;
        String strRet = null; //key=value pairs
        boolean isRet = false; //whether the web call succeeded

        // Fake mode skips the get request and hands the editor a default TemplateParam, so the
        // status parsing below does not run for this step.
        if (framework.getFakeMode()) {
            lRet = 4294901825L;
            param = new TemplateParam();
        } else {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();

            if (isTraceParam) {
                StringBuffer strTraceBuf = new StringBuffer();
                String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
                strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
                framework.printInfo(strTraceBuf.toString());
            }

            // The reply has the form key=status&value=INI. Worked example: for
            // status=7&value=[Tpl]\nA=1, the first cut leaves 7&value=[Tpl]\nA=1. The next '=' is
            // the one after value, so strIniSegment becomes [Tpl]\nA=1, and strStatus is cut at
            // '&' to 7. Key names are never checked, and '=' signs inside the INI text do no harm
            // because only the first one after the status splits the text.
            if (lRet == 4294901825L) {
                String strStatus = strRet.substring(strRet.indexOf("=") + 1);
                String strIniSegment = null;
                int nNextIndex = strStatus.indexOf("=");
                if (nNextIndex != -1) {
                    strIniSegment = strStatus.substring(nNextIndex + 1);
                    strStatus = strStatus.substring(0, strStatus.indexOf("&"));
                }
                // A non-numeric status makes Long.parseLong throw NumberFormatException, which
                // this method does not catch.
                long lStatus = Long.parseLong(strStatus);
                if (isTraceParam) {
                    StringBuffer strTraceBuf = new StringBuffer();
                    String strStatusID = Long.toHexString(lStatus);
                    strStatusID = strStatusID.toUpperCase();
                    strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
                    framework.printInfo(strTraceBuf.toString());
                }

                // Any status other than success, or a success with no value part, ends the method
                // here after one dialog. One code maps to the job-not-exist message; every other
                // code, including a success without INI text, maps to the unknown-request message.
                if (lStatus != 4294967294L || strIniSegment == null) {
                    long errCode = Long.parseLong(strStatus);
                    if (errCode == 4294902065L) {
                        DialogPane.showMessageDialog(framework, framework.getResString("JM.action.job.notexist"),
                                framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                    } else {
                        // unknown error
                        DialogPane.showMessageDialog(this, framework.getResString("Word.web.req.unknown"),
                                framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                    }
                    return;
                } else {
                    isRet = true;
                    // The INI text is read through a StringReader into an INIFileAccessor and
                    // loaded into a fresh TemplateParam. That object is what the editor receives
                    // and may change.
                    INIFileAccessor iniFile = new INIFileAccessor(new StringReader(strIniSegment));
                    param = new TemplateParam();
                    TemplateParam.loadSavedInstance(iniFile, param);
                    if (isTraceParam) {
                        framework.printInfo(strIniSegment);
                    }
                }
            }
        }
        // param is null here only when the get request did not complete, because status failures
        // have already returned. The final else therefore reports a connection error.
        if (param != null) {
            TemplateParam configedParam = null;
            // RIP jobs go to the template editor; every other type that reaches this point (the
            // print queue) goes to the print-parameter editor.
            if (nDeviceType == DEVICE_RIP_TYPE) {
                configedParam = tmpCfg.configTemplateParam(param, this, isRerip);
            } else {
                configedParam = tmpCfg.configPrintParam(param, this, isRerip);
            }
            if (configedParam != null) {	// the user did not cancel, send the edited TemplateParam to the server
                accessUrl = new AccessUrl();
                // The list is cleared so no key from the get request reaches the set URL. The set
                // request adds value (the edited parameters saved as INI text) before id.
                list.clear();
                keyPair = new UrlGetKeyPair("action", strSetAction);
                list.add(keyPair);
                keyPair = new UrlGetKeyPair("jobid", String.valueOf(jobID));
                list.add(keyPair);
                keyPair = new UrlGetKeyPair("queueid", String.valueOf(nDeviceType));
                list.add(keyPair);
                INIFileAccessor templateIni = new INIFileAccessor();
                // The parameters are written to an in-memory INI through a StringWriter that
                // starts at 4096 characters and grows as needed. A save failure prints the trace
                // and sends nothing.
                StringWriter stringWriter = new StringWriter(4096);
                TemplateParam.saveCurrentInstance(templateIni, configedParam);
                try {
                    templateIni.save(stringWriter);
                } catch (IOException ie) {
                    ie.printStackTrace();
                    return;
                }
                keyPair = new UrlGetKeyPair("value", stringWriter.toString());
                list.add(keyPair);
                keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
                list.add(keyPair);
                strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                        "fpsWebServer/jobManager.aspx", list);
                lRet = 4294901825L;
                // In fake mode the reply is value=<success status>. The parser below reads it
                // exactly like a real status-only reply, because it ignores the key name.
                if (framework.getFakeMode()) {
                    lRet = 4294901825L;
                    strRet = new StringBuffer("value").append("=").append(String.valueOf(4294967294L)).toString();
                } else {
                    strRet = accessUrl.ReadUrl(strUrl, true);
                    lRet = accessUrl.getAccessResult();
                }
                if (isTraceParam) {
                    StringBuffer strTraceBuf = new StringBuffer();
                    String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
                    strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
                    framework.printInfo(strTraceBuf.toString());
                }
                // The set reply is read for its status only, with no value part. Success shows
                // nothing; a failure shows the job-not-exist or unknown-request message.
                if (lRet == 4294901825L) {
                    String strStatus = strRet.substring(strRet.indexOf("=") + 1);
                    long lStatus = Long.parseLong(strStatus);
                    if (isTraceParam) {
                        StringBuffer strTraceBuf = new StringBuffer();
                        String strStatusID = Long.toHexString(lStatus);
                        strStatusID = strStatusID.toUpperCase();
                        strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
                        framework.printInfo(strTraceBuf.toString());
                    }

                    if (lStatus == 4294967294L) {
                        isRet = true;
                    } else {
                        long errCode = Long.parseLong(strStatus);
                        if (errCode == 4294902065L) {
                            DialogPane.showMessageDialog(framework, framework.getResString("JM.action.job.notexist"),
                                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                        } else {
                            // unknown error
                            DialogPane.showMessageDialog(this, framework.getResString("Word.web.req.unknown"),
                                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                        }
                    }
                } else {
                    DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Sends action=open for one queue to jobDeviceManager.aspx. Returns true only when the request
     * completes and the reply status is the success value. Every other outcome shows exactly one
     * error dialog and returns false.
     */
    boolean deviceOn(int nDeviceType) {
        boolean isRet = false; //whether the web call succeeded
        boolean isTraceParam = framework.getTraceMode() && framework.getTraceOptionParam().isTraceJM_DeviceOp();
        AccessUrl accessUrl = new AccessUrl();
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "open");
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("queueid", String.valueOf(nDeviceType));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);

        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/jobDeviceManager.aspx", list);

        long lRet = 4294901825L;
        String strRet = null; //key=value pairs
        if (framework.getFakeMode()) {
            lRet = 4294901825L;
            // The canned fake reply has the success status under the key value. The parser takes
            // everything after the first '=' regardless of the key.
            strRet = strRet = new StringBuffer("value").append("=").append(String.valueOf(4294967294L)).toString();
        } else {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }

        if (isTraceParam) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }

        // A failed request and a failed status are told apart. The first shows the
        // connection-error message; the second shows the unknown-request message.
        if (lRet == 4294901825L) {
            // parse the status code
            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            long lStatus = Long.parseLong(strStatus);
            if (isTraceParam) {
                StringBuffer strTraceBuf = new StringBuffer();
                String strStatusID = Long.toHexString(lStatus);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }

            if (lStatus == 4294967294L) {
                isRet = true;
            } else {
                // unknown error
                long errorCode = Long.parseLong(strStatus);
                DialogPane.showMessageDialog(this, framework.getResString("Word.web.req.unknown"),
                        framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
            }
        } else {
            DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }
        return isRet;
    }

    /**
     * Same request shape, fake reply and reply handling as deviceOn, with action=close. It returns
     * true only on the success status.
     */
    boolean deviceOff(int nDeviceType) {
        boolean isRet = false;
        boolean isTraceParam = framework.getTraceMode() && framework.getTraceOptionParam().isTraceJM_DeviceOp();
        AccessUrl accessUrl = new AccessUrl();
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "close");
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("queueid", String.valueOf(nDeviceType));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);
        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/jobDeviceManager.aspx", list);
        long lRet = 4294901825L;
        String strRet = null; //key=value pairs
        if (framework.getFakeMode()) {
            lRet = 4294901825L;
            strRet = strRet = new StringBuffer("value").append("=").append(String.valueOf(4294967294L)).toString();
        } else {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }
        if (isTraceParam) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }
        if (lRet == 4294901825L) {
            // parse the status code
            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            long lStatus = Long.parseLong(strStatus);
            if (isTraceParam) {
                StringBuffer strTraceBuf = new StringBuffer();
                String strStatusID = Long.toHexString(lStatus);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }
            if (lStatus == 4294967294L) {
                isRet = true;
            } else {
                // unknown error
                Long.parseLong(strStatus);
                DialogPane.showMessageDialog(this, framework.getResString("Word.web.req.unknown"),
                        framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
            }
        } else {
            DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }
        return isRet;
    }

    /**
     * Aborts the job a queue is working on. The job ID is looked up in the next queue down, not in
     * the queue being aborted: RIP looks in the print queue and print looks in the printed queue,
     * while trap and printed look in their own list. If that queue has no job with status 0, no
     * request is sent and false is returned. The request names the original queue type as queueid.
     */
    boolean deviceAbort(int nDeviceType, boolean bTip) {
        boolean isRet = false;
        boolean isTraceParam = framework.getTraceMode() && framework.getTraceOptionParam().isTraceJM_DeviceOp();
        int nTempDeviceType = nDeviceType;

        if (nDeviceType == DEVICE_RIP_TYPE) {
            nTempDeviceType = DEVICE_PRINT_TYPE; // get the print queue's processing job id
        } else if (nDeviceType == DEVICE_PRINT_TYPE) {
            nTempDeviceType = DEVICE_PRINTED_TYPE; // get the printed queue's processing job id
        }

        // Example: aborting the RIP device while the print queue holds jobs with statuses 1, 0 and
        // 2 sends the ID of the second job, the first one with status 0.
        long lJobID = getProcessingJobID(nTempDeviceType);
        if (lJobID == -1) { // there is no processing job in the queue
            if (isTraceParam) {
                framework.printInfo("Current processing job id is empty, no abort action is called");
            }
            return false;
        }

        AccessUrl accessUrl = new AccessUrl();
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action",
                "abort");
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("queueid", String.valueOf(nDeviceType));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("jobid", String.valueOf(String.valueOf(lJobID)));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);
        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/jobDeviceManager.aspx", list);
        long lRet = 4294901825L;
        String strRet = null;

        if (framework.getFakeMode()) {
            lRet = 4294901825L;
            strRet = new StringBuffer("value").append("=").append(String.valueOf(4294967294L)).toString();
        } else {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }
        if (isTraceParam) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }
        if (lRet == 4294901825L) {
            // parse the status code
            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            long lStatus = Long.parseLong(strStatus);
            if (isTraceParam) {
                StringBuffer strTraceBuf = new StringBuffer();
                String strStatusID = Long.toHexString(lStatus);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }
            // Besides success, one status code shows the max-job message. Any other code shows the
            // unknown-request message and the method returns false.
            if (lStatus == 4294967294L) {
                isRet = true;
            } else if (lStatus == 4294902075L) {
                DialogPane.showMessageDialog(framework, framework.getResString("JM.upload.err.maxjob"),
                        framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);

            } else {
                // unknown error
                long errCode = Long.parseLong(strStatus);
                DialogPane.showMessageDialog(this, framework.getResString("Word.web.req.unknown"),
                        framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
            }
        } else {
            DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }
        return isRet;
    }


    // request the first selected job's information and show it in the RIP or output job dialog
    void deviceAbout(int nDeviceType) {
        boolean isTraceParam = framework.getTraceMode() && framework.getTraceOptionParam().isTraceJM_JobAbout();
        // Works on the model's selected jobs. With none selected it returns before any request.
        // Only the first selected job is sent and shown, even when more are selected.
        JobQueModel tableModel = getJobQueModel(nDeviceType);
        Object[] objs = tableModel.getSelectedRows();
        if (objs == null || objs.length < 1) {
            return;
        }

        AccessUrl accessUrl = new AccessUrl();
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action",
                "about");
        list.add(keyPair);
        BaseSimpleJob baseSimpleJob = (BaseSimpleJob) objs[0];
        keyPair = new UrlGetKeyPair("jobid", String.valueOf(baseSimpleJob.getJobID()));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("queueid", String.valueOf(nDeviceType));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);
        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/jobManager.aspx", list);
        String strRet = null;
        long lRet = 4294901825L;
        boolean isRet = false;
        // Fake mode uses fakeAboutMethod, whose canned reply has the same [About] section that the
        // job loaders below read.
        if (framework.getFakeMode()) {
            strRet = fakeAboutMethod(nDeviceType);
            lRet = 4294901825L;
        } else {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }
        if (isTraceParam) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }

        // The reply is split as in configTemplateParam: the status sits between the first '=' and
        // the '&', and the INI text follows the second '='.
        if (lRet == 4294901825L) {
            // parse the status code and the INI segment
            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            String strIniSegment = null;
            int nNextIndex = strStatus.indexOf("=");
            if (nNextIndex != -1) {
                strIniSegment = strStatus.substring(nNextIndex + 1);
                strStatus = strStatus.substring(0, strStatus.indexOf("&"));
            }
            long lStatus = Long.parseLong(strStatus);
            if (isTraceParam) {
                StringBuffer strTraceBuf = new StringBuffer();
                String strStatusID = Long.toHexString(lStatus);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }

            // The INI text is required. A success status without a value part falls into the error
            // branch and shows the unknown-request message.
            if (lStatus == 4294967294L && strIniSegment != null) {
                isRet = true;
                if (isTraceParam) {
                    framework.printInfo(strIniSegment);
                }
                //deal with the returned string
                if (nDeviceType == DEVICE_RIP_TYPE || nDeviceType == DEVICE_TRAP_TYPE) //Rip or Trap queue
                {
                    // RIP and trap replies load into a SimpleRipJob for the RIP info dialog; print
                    // and printed replies load into a SimplePrintJob for the output dialog. Both
                    // dialogs are the single instances from the constructor, refilled on every
                    // call.
                    INIFileAccessor iniFile = new INIFileAccessor(new StringReader(strIniSegment));
                    SimpleRipJob simpleRipJob = new SimpleRipJob();
                    simpleRipJob.loadSavedInstance(iniFile);
                    ripJobInfViewDlg.setSimpleRipJob(simpleRipJob);
                    ripJobInfViewDlg.showDialog(framework);
                } else if (nDeviceType == DEVICE_PRINT_TYPE || nDeviceType == DEVICE_PRINTED_TYPE) { //Print or Printed queue
                    INIFileAccessor iniFile = new INIFileAccessor(new StringReader(strIniSegment));
                    SimplePrintJob simplePrintJob = new SimplePrintJob();
                    simplePrintJob.loadSavedInstance(iniFile);
                    outputJobInfViewDlg.setSimplePrintJob(simplePrintJob);
                    outputJobInfViewDlg.showDialog(framework);
                }
            } else {
                long errCode = Long.parseLong(strStatus);
                if (errCode == 4294902065L) {
                    DialogPane.showMessageDialog(framework, framework.getResString("JM.action.job.notexist"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                } else {
                    // unknown error
                    DialogPane.showMessageDialog(framework, framework.getResString("Word.web.req.unknown"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }

    }


    /**
     * Moves the selected jobs to the front of the block of jobs that share the first selected
     * job's status, on the server and in the local list. For the print queue the action sent is
     * movelast, and deviceMoveLast sends movefirst; the local reordering below is the same for
     * every queue. The value parameter is the job count followed by the IDs: three jobs 11, 12 and
     * 13 give 3 11 12 13.
     */
    void deviceMoveFirst(int nDeviceType) {
        boolean isTraceParam = framework.getTraceMode() && framework.getTraceOptionParam().isTraceJM_JobMove();
        JobQueModel tableModel = getJobQueModel(nDeviceType);
        Object[] objs = tableModel.getSelectedRows();
        if (objs == null || objs.length < 1) {
            return;
        }
        // Nothing is sent when the selection is empty, so the server never gets a count of 0.
        AccessUrl accessUrl = new AccessUrl();
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair;
        if (nDeviceType == DEVICE_PRINT_TYPE) {
            keyPair = new UrlGetKeyPair("action", "movelast");

        } else {
            keyPair = new UrlGetKeyPair("action", "movefirst");
        }
        list.add(keyPair);
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(objs.length);
        // append all job IDs after the job count
        for (int i = 0; i < objs.length; i++) {
            BaseSimpleJob baseSimpleJob = (BaseSimpleJob) objs[i];
            strBuf.append(' ').append(baseSimpleJob.getJobID());

        }
        keyPair = new UrlGetKeyPair("value", strBuf.toString());
        list.add(keyPair);

        keyPair = new UrlGetKeyPair("queueid", String.valueOf(nDeviceType));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);

        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/jobManager.aspx", list);

        String strRet = null;
        long lRet = 4294901825L;
        boolean isRet = false;
        if (framework.getFakeMode()) {
            lRet = 4294901825L;
            strRet = new StringBuffer("value").append("=").append(String.valueOf(4294967294L)).toString();
        } else {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }
        if (isTraceParam) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }
        if (lRet == 4294901825L) {
            // parse the status code
            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            long lStatus = Long.parseLong(strStatus);
            if (isTraceParam) {
                StringBuffer strTraceBuf = new StringBuffer();
                String strStatusID = Long.toHexString(lStatus);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }
            if (lStatus == 4294967294L) {
                isRet = true;
                // After success all selected jobs are removed first, so that getFirstIndex
                // searches a list without them and the index it returns is a position among the
                // remaining jobs.
                JobList tableData = tableModel.getData();
                for (int i = 0; i < objs.length; i++) {
                    tableData.remove(objs[i]);
                }
                // get the first job'status in the selected jobs
                BaseSimpleJob job = (BaseSimpleJob) objs[0];
                int status = job.getJobStatus();
                // get the first index point the firstJob's status
                int index = tableData.getFirstIndex(status);
                // add selected jobs in front of the index point
                for (int i = objs.length-1; i>= 0; i--) {
                    tableData.add(index, objs[i]);
                }
                // The change is fired before the selection is restored, because JTable clears its
                // selection when it gets a whole-table data change. setSelectedRows then reselects
                // the moved jobs at their new rows.
                tableModel.fireTableDataChanged();
                tableModel.setSelectedRows(objs);
            } else {
                long errCode = Long.parseLong(strStatus);
                if (errCode == 4294902065L) {
                    DialogPane.showMessageDialog(framework, framework.getResString("JM.action.job.notexist"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                } else {
                    // unknown error
                    DialogPane.showMessageDialog(this, framework.getResString("Word.web.req.unknown"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Mirror of deviceMoveFirst. The server action is reversed for the print queue in the same
     * way, and the count-then-IDs value is built identically.
     */
    void deviceMoveLast(int nDeviceType) {
        boolean isTraceParam = framework.getTraceMode() && framework.getTraceOptionParam().isTraceJM_JobMove();
        JobQueModel tableModel = getJobQueModel(nDeviceType);
        Object[] objs = tableModel.getSelectedRows();
        if (objs == null || objs.length < 1) {
            return;
        }
        AccessUrl accessUrl = new AccessUrl();
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair;
        if (nDeviceType == DEVICE_PRINT_TYPE) {
            keyPair = new UrlGetKeyPair("action", "movefirst");
        } else {
            keyPair = new UrlGetKeyPair("action", "movelast");
        }
        list.add(keyPair);
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(objs.length);
        for (int i = 0; i < objs.length; i++) {
            BaseSimpleJob baseSimpleJob = (BaseSimpleJob) objs[i];
            strBuf.append(' ').append(baseSimpleJob.getJobID());
        }
        keyPair = new UrlGetKeyPair("value", strBuf.toString());
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("queueid", String.valueOf(nDeviceType));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);
        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/jobManager.aspx", list);
        String strRet = null;
        long lRet = 4294901825L;
        boolean isRet = false;
        if (framework.getFakeMode()) {
            lRet = 4294901825L;
            strRet = new StringBuffer("value").append("=").append(String.valueOf(4294967294L)).toString();
        } else {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }
        if (isTraceParam) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }
        if (lRet == 4294901825L) {
            // parse the status code
            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            long lStatus = Long.parseLong(strStatus);
            if (isTraceParam) {
                StringBuffer strTraceBuf = new StringBuffer();
                String strStatusID = Long.toHexString(lStatus);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }
            if (lStatus == 4294967294L) {
                isRet = true;
                JobList tableData = tableModel.getData();
                for (int i = 0; i < objs.length; i++) {
                    tableData.remove(objs[i]);
                }
                // get the first selectedJob's status
                BaseSimpleJob job = (BaseSimpleJob) objs[0];
                int status = job.getJobStatus();
                // get the last index of the jobs with the first selected job's status
                int index = tableData.getLastIndex(status);
                // add selected jobs from the index point on
                for (int i = 0; i < objs.length; i++) {
                    tableData.add(index,objs[i]);
                    index = index + 1;
                }
                tableModel.fireTableDataChanged();
                tableModel.setSelectedRows(objs);
            } else {
                long errCode = Long.parseLong(strStatus);
                if (errCode == 4294902065L) {
                    DialogPane.showMessageDialog(framework, framework.getResString("JM.action.job.notexist"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                } else {
                    // unknown error
                    DialogPane.showMessageDialog(this, framework.getResString("Word.web.req.unknown"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /* hold the selected jobs and move them behind the other held jobs */
    public void deviceHold(int nDeviceType) {

        // Trace output for this action is switched by the hold option of the trace settings. The
        // request below goes to jobManager.aspx with action=hold.
        boolean isTraceParam = framework.getTraceMode() && framework.getTraceOptionParam().isTraceJM_Hold();

        JobQueModel tableModel = getJobQueModel(nDeviceType);

        // An empty selection returns before any request, so hold is never sent with a count of 0.
        Object[] objs = tableModel.getSelectedRows();
        if (objs == null || objs.length < 1) {
            return;
        }
        AccessUrl accessUrl = new AccessUrl();
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "hold");
        list.add(keyPair);
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(objs.length);
        for (int i = 0; i < objs.length; i++) {
            BaseSimpleJob baseSimpleJob = (BaseSimpleJob) objs[i];
            strBuf.append(' ').append(baseSimpleJob.getJobID());
        }
        keyPair = new UrlGetKeyPair("value", strBuf.toString());
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("queueid", String.valueOf(nDeviceType));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);
        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/jobManager.aspx", list);
        String strRet = null;
        long lRet = 4294901825L;
        boolean isRet = false;
        if (framework.getFakeMode()) {
            lRet = 4294901825L;
            strRet = new StringBuffer("value").append("=").append(String.valueOf(4294967294L)).toString();
        } else {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }
        if (isTraceParam) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }
        if (lRet == 4294901825L) {
            // parse the status code
            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            long lStatus = Long.parseLong(strStatus);
            if (isTraceParam) {
                StringBuffer strTraceBuf = new StringBuffer();
                String strStatusID = Long.toHexString(lStatus);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }

            // After success each selected job is removed, then re-added after the existing held
            // block at getLastIndex(2). Its status is set to 2 before insertion, so the table
            // shows it as held without waiting for a refresh.
            if (lStatus == 4294967294L) {
                isRet = true;
                JobList tableData = tableModel.getData();
                for (int i = 0; i < objs.length; i++) {
                    tableData.remove(objs[i]);
                }

                // get the last index of the held jobs (status 2)
                int index = tableData.getLastIndex(2);
                // add selected jobs from the index point on
                for (int i = 0; i < objs.length; i++) {
                    BaseSimpleJob baseSimpleJob = (BaseSimpleJob) objs[i];
                    // change the selected jobs' status to held
                    baseSimpleJob.setJobStatus(2);
                    tableData.add(index,objs[i]);
                    index = index + 1;
                }

                tableModel.fireTableDataChanged();
                // The selection is restored after the change event, so the held jobs stay selected
                // at their new rows.
                tableModel.setSelectedRows(objs);
            } else {
                long errCode = Long.parseLong(strStatus);
                if (errCode == 4294902065L) {
                    DialogPane.showMessageDialog(framework, framework.getResString("JM.action.job.notexist"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                } else {
                    // unknown error
                    DialogPane.showMessageDialog(this, framework.getResString("Word.web.req.unknown"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }
    }


    /* resubmit the selected jobs under new IDs and put them into the waiting or held section */
    public void deviceRedo(int nDeviceType) {
        boolean isTraceParam = framework.getTraceMode() && framework.getTraceOptionParam().isTraceJM_Redo();
        // A RIP redo is refused while iswaiting is false, and a print redo while isreprintholding
        // is true. Both refusals return silently, before any request.
        if (!iswaiting && nDeviceType == DEVICE_RIP_TYPE)
            return;

        if (isreprintholding && nDeviceType == DEVICE_PRINT_TYPE)
            return;

        JobQueModel model = getJobQueModel(nDeviceType);
        // There is no empty-selection return here. With nothing selected, the value sent is just
        // 0.
        Object[] selectedJobs = model.getSelectedRows();

        AccessUrl accessUrl = new AccessUrl();
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "redo");
        list.add(keyPair);
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(selectedJobs.length);

        for (int i = 0; i < selectedJobs.length; i++) {
            BaseSimpleJob baseSimpleJob = (BaseSimpleJob) selectedJobs[i];
            strBuf.append(' ').append(baseSimpleJob.getJobID());
        }


        keyPair = new UrlGetKeyPair("value", strBuf.toString());
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("queueid", String.valueOf(nDeviceType));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);
        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/jobManager.aspx", list);
        String strRet = null;
        long lRet = 4294901825L;
        boolean isRet = false;
        // Fake mode invents a reply with the success status and, for each selected job, one random
        // ID from 0 to 49999, in the count-then-IDs format the real server returns.
        if (framework.getFakeMode()) {
            Random random = new Random();
            lRet = 4294901825L;
            strBuf = new StringBuffer();
            strBuf.append("status").append("=");
            strBuf.append(4294967294L).append("&");
            strBuf.append("value").append("=");
            strBuf.append(selectedJobs.length);
            for (int i = 0; i < selectedJobs.length; i++) {
                strBuf.append(" ").append(random.nextInt(50000));
            }
            strRet = strBuf.toString();
        } else {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }
        if (isTraceParam) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }
        // The reply is split into status and value as in the other methods. The value is not INI
        // here but a space-separated list.
        if (lRet == 4294901825L) {
            // parse the status code and the returned value
            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            String strIniSegment = null;
            int nNextIndex = strStatus.indexOf("=");
            if (nNextIndex != -1) {
                strIniSegment = strStatus.substring(nNextIndex + 1);
                strStatus = strStatus.substring(0, strStatus.indexOf("&"));
            }
            long lStatus = Long.parseLong(strStatus);
            if (isTraceParam) {
                StringBuffer strTraceBuf = new StringBuffer();
                String strStatusID = Long.toHexString(lStatus);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }

            if (lStatus == 4294967294L && strIniSegment != null) {
                isRet = true;
                // the value holds the job count followed by the new job IDs
                StringTokenizer token = new StringTokenizer(strIniSegment, " ");
                int number = Integer.parseInt(token.nextToken());
                // If the count in the reply differs from the number of selected jobs, the method
                // returns before touching any local list.
                if (selectedJobs.length != number)
                    return;
                // The selected jobs are removed from their own queue. Redone RIP jobs go back into
                // the RIP queue; redone print and printed jobs go into the print queue. For the
                // trap queue an IllegalArgumentException is thrown, after the server has already
                // accepted the request.
                JobList data = model.getData();
                for (int i = 0; i < selectedJobs.length; i++) {
                    data.remove(selectedJobs[i]);
                }

                JobQueModel targetModel = null;
                if (nDeviceType == DEVICE_RIP_TYPE) {
                    targetModel = model;
                } else if (nDeviceType == DEVICE_PRINT_TYPE || nDeviceType == DEVICE_PRINTED_TYPE) {
                    targetModel = getPrintQueModel();
                } else {
                    throw new IllegalArgumentException("Trap Queue unsupport Redo action");
                }
                // get the last index of the waiting jobs (status 1)
                int index = targetModel.getData().getLastIndex(1);
                // nFirstIndex remembers where insertion started, so the code after the loop can
                // tell whether at least one job was actually added.
                int nFirstIndex = index;

                // add selected jobs from the index point on
                for (int i = 0; i < selectedJobs.length; i++) {
                    // Each new ID pairs with the selected job at the same position. A job whose ID
                    // is zero or negative is not re-added and so stays gone from its old queue.
                    // The job object itself is reused with its ID replaced, not copied.
                    long id = Long.parseLong(token.nextToken());
                    if (id > 0) {
                        BaseSimpleJob job = (BaseSimpleJob) selectedJobs[i];
                        job.setJobID(id);
                        // reprintjobID records the new ID only for a single-job redo; with several
                        // jobs it keeps its previous value.
                        if (selectedJobs.length == 1) {
                            reprintjobID = id;
                        }
                        // Status of the reinserted job: jobs from the printed queue are always
                        // held (2). Other jobs are waiting (1) when iswaiting is set and held
                        // otherwise.
                        if (nDeviceType != DEVICE_PRINTED_TYPE) {
                            if (iswaiting) {
                                job.setJobStatus(1);
                            } else {
                                job.setJobStatus(2);
                            }
                        } else {
                            job.setJobStatus(2);
                        }
                        targetModel.getData().add(index, job);
                        index = index + 1;
                    }
                }
                // When the jobs stayed in their own queue, their selection is restored. When they
                // moved to the print queue, both tables get a change event and no selection is
                // set.
                if (targetModel == model) {
                    targetModel.fireTableDataChanged();
                    targetModel.setSelectedRows(selectedJobs);
                } else {
                    targetModel.fireTableDataChanged();
                    model.fireTableDataChanged();
                }

                // A single printed job that was reinserted starts a follow-up. Its new row in the
                // print queue is selected, the print template editor opens with isRerip true, and
                // deviceRedo runs again for the print queue, which sends a second redo for that
                // row unless isreprintholding is set. Example: insertion began at 4 and one job
                // was added, so index is 5 and row 4 is selected.
                if (nDeviceType == DEVICE_PRINTED_TYPE && selectedJobs.length == 1 && index > nFirstIndex) {
                    getPrintQue().setRowSelectionInterval(index - 1, index - 1);
                    configTemplateParam(DEVICE_PRINT_TYPE, true);
                    deviceRedo(DEVICE_PRINT_TYPE);
                }
                if (isTraceParam) {
                    framework.printInfo(strIniSegment);
                }
            }
            else if (lStatus == 4294902075L) {
                DialogPane.showMessageDialog(this, framework.getResString("JM.upload.err.maxjob"),
                        framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
            }
            else {
                long errCode = Long.parseLong(strStatus);
                if (errCode == 4294902065L) {
                    DialogPane.showMessageDialog(framework, framework.getResString("JM.action.job.notexist"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                } else {
                    // unknown error
                    DialogPane.showMessageDialog(this, framework.getResString("Word.web.req.unknown"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }
    }

    // remove the selected jobs in specific device queue
    void deviceRemoveSelection(int nDeviceType) {

        // The selection is checked before the confirmation dialog, so the user is not asked
        // anything when no job is selected.
        JobQueModel tableModel = getJobQueModel(nDeviceType);
        Object[] objs = tableModel.getSelectedRows();
        if (objs == null || objs.length < 1) {
            return;
        }
        boolean isTraceParam = framework.getTraceMode() && framework.getTraceOptionParam().isTraceJM_Remove();
        String[] objectBtn = {framework.getResString("Word.ok"),
                              framework.getResString("Word.cancel")};

        int nRet;
        nRet = DialogPane.showConfirmDialog(framework, framework.getResString("Table.delwarn"),
                framework.getResString("Message.Warn"), JOptionPane.OK_CANCEL_OPTION,
                objectBtn);
        // Only a result of 0 goes on; the first button passed in objectBtn is Word.ok. Cancel, or
        // any other result, returns without a request.
        if (nRet != 0) {
            return;
        }
        AccessUrl accessUrl = new AccessUrl();
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "delete");
        list.add(keyPair);
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(objs.length);
        for (int i = 0; i < objs.length; i++) {
            BaseSimpleJob baseSimpleJob = (BaseSimpleJob) objs[i];
            strBuf.append(' ').append(baseSimpleJob.getJobID());
        }
        keyPair = new UrlGetKeyPair("value", strBuf.toString());
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("queueid", String.valueOf(nDeviceType));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);
        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/jobManager.aspx", list);
        String strRet = null;
        long lRet = 4294901825L;
        boolean isRet = false;
        if (framework.getFakeMode()) {
            lRet = 4294901825L;
            strRet = new StringBuffer("value").append("=").append(String.valueOf(4294967294L)).toString();
        } else {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }
        if (isTraceParam) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }
        if (lRet == 4294901825L) {
            // parse the status code
            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            long lStatus = Long.parseLong(strStatus);
            if (isTraceParam) {
                StringBuffer strTraceBuf = new StringBuffer();
                String strStatusID = Long.toHexString (lStatus);
		        strStatusID = strStatusID.toUpperCase();
		        strTraceBuf.append( framework.getResString("Trace.statuscode")).append("  ").append(strStatusID );
                framework.printInfo(strTraceBuf.toString() );
            }
            // Success removes exactly the selected jobs from the local list and fires one change
            // event. A failure leaves the list untouched.
            if (lStatus == 4294967294L) {
                isRet = true;
                JobList tableData = tableModel.getData();
                for (int i = 0; i < objs.length; i++) {
                    tableData.remove(objs[i]);
                }
                tableModel.fireTableDataChanged();
            } else {
                long errCode = Long.parseLong(strStatus);
                if (errCode == 4294902065L) {
                    DialogPane.showMessageDialog(framework, framework.getResString("JM.action.job.notexist"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                } else {
                    // unknown error
                    DialogPane.showMessageDialog(this, framework.getResString("Word.web.req.unknown"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }
    }

    // remove all jobs in the device queue, keeping a first job that is being processed
	void deviceRemoveAll( int nDeviceType )
	{
		// Unlike deviceRemoveSelection, the confirmation comes first and the selection check comes
		// after it, so a user with nothing selected is asked and then nothing is sent. The
		// deleteall request carries no job IDs, only the queue type.
		boolean isTraceParam =
			framework.getTraceMode() && framework.getTraceOptionParam().isTraceJM_Remove();
		String[] objectBtn = {framework.getResString("Word.ok"), framework.getResString("Word.cancel")};

		int nRet;
		nRet = DialogPane.showConfirmDialog(framework, framework.getResString("Table.delallwarn"), 
										framework.getResString("Message.Warn"), JOptionPane.OK_CANCEL_OPTION,
										objectBtn);
		if(nRet != 0)
			return;
		JobQueModel tableModel = getJobQueModel( nDeviceType );
		Object[] objs = tableModel.getSelectedRows();	
		if (objs == null || objs.length < 1) {
			return;
		}
		AccessUrl accessUrl = new AccessUrl() ;
		LinkedList list = new LinkedList() ;	
		UrlGetKeyPair keyPair = new UrlGetKeyPair("action", 
						"deleteall");
		list.add( keyPair ) ;

		keyPair = new UrlGetKeyPair("queueid", 
			String.valueOf( nDeviceType ));
		list.add( keyPair ) ;
		keyPair = new UrlGetKeyPair("id", 
				String.valueOf( framework.getCombineID() ));
		list.add( keyPair ) ;

		String strUrl;
		strUrl = ServerPageConstants.getUrlParam( framework.getServerIPAddress(),
				"fpsWebServer/jobManager.aspx", list ) ;
		
		String strRet = null;
		long lRet = 4294901825L;
		boolean isRet = false;
		if( framework.getFakeMode())
		{			
			lRet = 4294901825L;
			strRet = new StringBuffer("value").append("=").append(String.valueOf(4294967294L)).toString() ;
        } else {
			strRet = accessUrl.ReadUrl( strUrl, true ) ;
			lRet = accessUrl.getAccessResult();
		}
		if( isTraceParam )
		{
			StringBuffer strTraceBuf = new StringBuffer() ;
			String strDecodeUrl = ServerPageConstants.decodeUrl( strUrl ) ;
			strTraceBuf.append( framework.getResString("Trace.url")).append("  ").append(strDecodeUrl );
			framework.printInfo(  strTraceBuf.toString() );
		}

		if( lRet == 4294901825L )
		{
			// parse the status code
			String strStatus = strRet.substring( strRet.indexOf("=") + 1 );
			long lStatus = Long.parseLong(strStatus );
			if( isTraceParam )
			{
				StringBuffer strTraceBuf = new StringBuffer() ;
				String strStatusID = Long.toHexString (lStatus);
		        strStatusID = strStatusID.toUpperCase();
		        strTraceBuf.append( framework.getResString("Trace.statuscode")).append("  ").append(strStatusID );
                framework.printInfo( strTraceBuf.toString() );
			}
			if( lStatus == 4294967294L )
			{
				isRet = true;
				// The first row is read before the list is cleared. If its status is 0 it is put
				// back, so a job the queue is working on stays listed; otherwise the table ends up
				// empty until the next refresh.
				BaseSimpleJob firstJob = (BaseSimpleJob)tableModel.getData().get(0);
                tableModel.getData().clear();
                if(firstJob.getJobStatus() == 0){
                	tableModel.getData().add(firstJob);
                }
				tableModel.fireTableDataChanged();
				
			}else 
			{
				// unknown error
				long errCode = Long.parseLong(strStatus);				
				DialogPane.showMessageDialog(this, framework.getResString("Word.web.req.unknown"), 
					framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);						
			}
		} else {
			DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"), 
					framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
		}			
	}


    void devicePreviewJob( int nDeviceType ) {


        // Preview always starts from page 1, the only page number for which the two-argument
        // version opens the frame.
        devicePreviewJob(nDeviceType, 1);
    }


    void devicePreviewJob( int nDeviceType,int startpage ) {

        // ask the server for the job's preview data and open it in the preview frame
        boolean isTraceParam = framework.getTraceMode() && framework.getTraceOptionParam().isTraceJM_Preview();
        // Only the first selected job is previewed. The request asks for startpage, and the
        // reply's value is passed as text to the preview frame.
        JobQueModel tableModel = getJobQueModel(nDeviceType);
        Object[] objs = tableModel.getSelectedRows();
        if (objs == null || objs.length < 1) {
            return;
        }
        AccessUrl accessUrl = new AccessUrl();
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "preview");
        list.add(keyPair);
        BaseSimpleJob baseSimpleJob = (BaseSimpleJob) objs[0];
        keyPair = new UrlGetKeyPair("jobid", String.valueOf(baseSimpleJob.getJobID()));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("startpage", String.valueOf(startpage));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("queueid", String.valueOf(nDeviceType));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);
        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/jobManager.aspx", list);
        String strRet = null;
        long lRet = 4294901825L;
        // Fake mode uses fakePreviewMethod, whose value is a path under the installation
        // directory.
        if (framework.getFakeMode())
        {	strRet = fakePreviewMethod( nDeviceType );
            lRet = 4294901825L;
        } else {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }
        if (isTraceParam) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }
        if (lRet == 4294901825L) {
            // parse the status code and the returned value
            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            String strIniSegment = null;
            int nNextIndex = strStatus.indexOf("=");
            if (nNextIndex != -1) {
                strIniSegment = strStatus.substring(nNextIndex + 1);
                strStatus = strStatus.substring(0, strStatus.indexOf("&"));
            }
            long lStatus = Long.parseLong(strStatus);
            if (isTraceParam) {
                StringBuffer strTraceBuf = new StringBuffer();
                // Long.toString with radix 16 gives the same digits as toHexString for the
                // non-negative statuses seen here, so the trace looks like the other methods'
                // traces.
                String strStatusID = Long.toString(lStatus, 16);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }
            if (lStatus == 4294967294L && strIniSegment != null) {

                // Only a request for page 1 (re)opens the frame. For any other page a successful
                // reply returns here with no change to the frame and no trace of the value.
                if(startpage != 1)
                    return;
                // The frame is used for the print and printed queues only. For RIP or trap, a
                // successful reply shows nothing and only prints the trace.
                if (nDeviceType == DEVICE_PRINT_TYPE ||
                    nDeviceType == DEVICE_PRINTED_TYPE )
                {
                    // A visible preview is closed and reset first, so data from the previous job
                    // does not mix with the new one. The job is cloned, so setting the queue on
                    // the copy does not change the object the table holds. The frame is then
                    // restored from a minimized state and brought to the front.
                    if(previewFrame.isVisible())
                        previewFrame.closeWindow(true);
                    previewFrame.resetPreview();
                    BaseSimpleJob simpleJob = (BaseSimpleJob)baseSimpleJob.clone();
                    simpleJob.setJobQueue(nDeviceType);
                    previewFrame.setSimpleJob(strIniSegment, simpleJob);
                    previewFrame.loadData();
                    previewFrame.setExtendedState(Frame.NORMAL);
                    previewFrame.toFront();
                }
                if (isTraceParam) {
                    framework.printInfo(strIniSegment);
                }
            } else {
                long errCode = Long.parseLong(strStatus);
                if (errCode == 4294902065L) {
                    DialogPane.showMessageDialog(framework, framework.getResString("JM.action.job.notexist"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                } else {
                    // unknown error
                    DialogPane.showMessageDialog(framework, framework.getResString("Word.web.req.unknown"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }
    }


    public void deviceReRipJob(int nDeviceType) {

        boolean isTraceParam = framework.getTraceMode() && framework.getTraceOptionParam().isTraceJM_Rerip();
        // Both models are looked up first so the RIP queue can be detected by object identity.
        // From the RIP queue itself, rerip is the same as deviceRedo.
        JobQueModel ripQueModel = getRipQueModel();
        JobQueModel jobQueModel = getJobQueModel(nDeviceType);

        if (ripQueModel == jobQueModel) {
            deviceRedo(nDeviceType);
            return;
        }

        // From any other queue the selected jobs stay where they are. Copies of them are added to
        // the RIP queue below.
        Object[] selectedJobs = jobQueModel.getSelectedRows();
        if (selectedJobs == null || selectedJobs.length < 1) {
            return;
        }

        AccessUrl accessUrl = new AccessUrl();
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "rerip");
        list.add(keyPair);
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(selectedJobs.length);
        for (int i = 0; i < selectedJobs.length; i++) {
            BaseSimpleJob baseSimpleJob = (BaseSimpleJob) selectedJobs[i];
            strBuf.append(' ').append(baseSimpleJob.getJobID());
        }
        keyPair = new UrlGetKeyPair("value", strBuf.toString());
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("queueid", String.valueOf(nDeviceType));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);
        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/jobManager.aspx", list);
        String strRet = null;
        long lRet = 4294901825L;
        boolean isRet = false;
        // Fake mode answers with the success status and one random ID below 50000 per selected
        // job, so the copy loop below runs just as it would with a real reply.
        if (framework.getFakeMode()) {
            Random random = new Random();
            lRet = 4294901825L;
            strBuf = new StringBuffer();
            strBuf.append("status").append("=");
            strBuf.append(4294967294L).append("&");
            strBuf.append("value").append("=");
            strBuf.append(selectedJobs.length);
            for (int i = 0; i < selectedJobs.length; i++) {
                strBuf.append(" ").append(random.nextInt(50000));
            }
            strRet = strBuf.toString();
        } else {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }
        if (isTraceParam) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }
        if (lRet == 4294901825L) {
            // parse the status code and the returned value
            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            String strIniSegment = null;
            int nNextIndex = strStatus.indexOf("=");
            if (nNextIndex != -1) {
                strIniSegment = strStatus.substring(nNextIndex + 1);
                strStatus = strStatus.substring(0, strStatus.indexOf("&"));
            }
            long lStatus = Long.parseLong(strStatus);
            if (isTraceParam) {
                StringBuffer strTraceBuf = new StringBuffer();
                String strStatusID = Long.toHexString(lStatus);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }
            if (lStatus == 4294967294L && strIniSegment != null) {
                isRet = true;
                // the value holds the job count followed by the new job IDs
                StringTokenizer token = new StringTokenizer(strIniSegment, " ");
                int number = Integer.parseInt(token.nextToken());
                if (selectedJobs.length != number)
                    return;

                // get the last index of the held jobs (status 2) in the RIP queue
                int index = ripQueModel.getData().getLastIndex(2);
                int nFirstIndex = index;

                // add copies of the selected jobs from the index point on
                for (int i = 0; i < selectedJobs.length; i++) {
                    long id = Long.parseLong(token.nextToken());
                    if (id > 0) {
                        BaseSimpleJob job = (BaseSimpleJob) selectedJobs[i];
                        // Each copy is a clone. Its rush flag is cleared, it gets the new ID and
                        // held status 2, and its RIP settings are enabled, while the original job
                        // in the source queue is left unchanged.
                        job = (BaseSimpleJob) job.clone();
                        if(job.isRushjob()){
                            job.setIsrushjob(false);
                        }
                        job.setJobID(id);
                        if (selectedJobs.length == 1)
                            reripjobID = id;
                        job.setJobStatus(2);
                        job.setEnableRipSetting(true);
                        ripQueModel.getData().add(index, job);
                        index = index + 1;
                    }
                }
                ripQueModel.fireTableDataChanged();
                // A single copy is then selected, its RIP template is opened with isRerip true,
                // and deviceRedo(DEVICE_RIP_TYPE) is sent for it. That redo does nothing while
                // iswaiting is false.
                if (selectedJobs.length == 1 && index > nFirstIndex) {
                    getRipQue().setRowSelectionInterval(index - 1, index - 1);
                    configTemplateParam(DEVICE_RIP_TYPE, true);
                    deviceRedo(DEVICE_RIP_TYPE);
                }
                if (isTraceParam) {
                    framework.printInfo(strIniSegment);
                }
            }
            else if (lStatus == 4294902075L) {
                DialogPane.showMessageDialog(this, framework.getResString("JM.upload.err.maxjob"),
                        framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
            } else {
                // Reply codes: one shows job-not-exist and another shows the print-cancel message;
                // the max-job code was handled above; the rest show unknown-request.
                long errCode = Long.parseLong(strStatus);
                if (errCode == 4294902065L) {
                    DialogPane.showMessageDialog(framework, framework.getResString("JM.action.job.notexist"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                } else if (errCode == 4294902067L) {
                    DialogPane.showMessageDialog(framework, framework.getResString("JM.action.job.printcancel"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                } else {
                    // unknown error
                    DialogPane.showMessageDialog(this, framework.getResString("Word.web.req.unknown"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }


    }

    /**
     * Maps a queue type to its table model. An unknown type gives null, and every action method
     * dereferences the result, so only the four DEVICE_ codes may be passed in.
     */
    public JobQueModel getJobQueModel(int type) {
        JobQueModel tableModel = null;
        switch (type) {
            case DEVICE_RIP_TYPE:
                tableModel = getRipQueModel();
                break;

            case DEVICE_PRINT_TYPE:
                tableModel = getPrintQueModel();
                break;

            case DEVICE_PRINTED_TYPE:
                tableModel = getPrintedQueModel();
                break;

            case DEVICE_TRAP_TYPE:
                tableModel = getTrapQueModel();
                break;
            default: // do nothing
                break;
        }
        return tableModel;
    }


    private void jbInit() throws Exception {

        // Builds the panes and their wiring. Only the print pane, jobManagerPane, is added as a
        // tab here. The RIP pane goes into the framework's spool-queue proxy panel, whose layout
        // is replaced with BorderLayout first.
        printQueIcon = framework.getResIcon("printque24");


        ripQuePane = new RipQuePane(this);
        // The RIP pane gets a lowered bevel around a 1-pixel grey rounded line border.
        CompoundBorder temp = new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new LineBorder(new Color(102, 102, 102), 1, true));
        ripQuePane.setBorder(temp);


        // trapQuePane is built here, but this method does not add it as a tab. queChanged compares
        // the selected component against it.
        jobManagerPane = new JobManagerPane(this);
        trapQuePane = new TrapQuePane(this);


        this.setRequestFocusEnabled(false);

        this.addTab(framework.getResString("JobManager.tab.print.title"),
                printQueIcon,
                jobManagerPane,
                framework.getResString("JobManager.tab.print.tip")
                );


        JPanel proxyPanel = framework.getSpoolQueProxyPane();
        proxyPanel.setLayout(new BorderLayout());
        proxyPanel.add(ripQuePane, BorderLayout.CENTER);


        // The change listener runs queChanged on every tab switch, keeping the current queue ID in
        // step with the selected tab.
        addChangeListener(new ChangeListener() {

                    public void stateChanged(ChangeEvent e) {
                        queChanged(e);
                    }

                }
        );
        rightPaneinnerright = new JPanel();
        rightPaneinnerright.putClientProperty("IsDrawTitled", Boolean.TRUE);
        rightPaneinnerright.setPreferredSize(new Dimension(10, 140));
        // The refresh thread is created with the configured refresh time but is not started here.
        // startRefreshThread has to be called once construction is complete.
        long time = framework.getSystemParameter().getJobQueueRefreshTime();
        refreshThread = new RefreshJobQueThread(this, time);

        // Icons are loaded last. The menu bar and tool bar that use them are built lazily, so they
        // must be requested only after this runs.
        setLocalization();
    }

    private void setLocalization() {

        // Icon names are resource keys passed to the framework. A missing icon stays null, and the
        // lazily built bars then show buttons or items without it.
        collapseIcon = framework.getResIcon("collapse16");
        expandIcon = framework.getResIcon("expand16");


        openIcon = framework.getResIcon("open24");
        exitIcon = framework.getResIcon("close24");
        cfgIcon = framework.getResIcon("clientcfg24");
        aboutIcon = framework.getResIcon("jobinfo24");
        refreshIcon = framework.getResIcon("refresh24");


    }


    private PreviewFrame createPreviewFrame(){

        // Size and position come from the PreviewWin section of the start parameters. Width and
        // Height must both be 0 or more to be used; a missing key gives -1, and then the frame
        // gets 1024 by 768 and is maximized. Example: Width=800 with Height missing falls back to
        // the default.
        PreviewFrame frame = new PreviewFrame(this,framework.getResString("Preview.title"));
        INIFileAccessor iniFile;
        int width = 0, height = 0;
        iniFile = framework.getStartParam();
        width = Integer.parseInt(iniFile.get( "PreviewWin", "Width", "-1") );
        height = Integer.parseInt(iniFile.get( "PreviewWin", "Height", "-1") );
        if( width >= 0 && height >= 0 ){
            frame.setSize(width, height );
        }else{
            frame.setSize(1024, 768 );
            frame.setExtendedState( Frame.MAXIMIZED_BOTH );
        }
        // A missing X or Y location gives 0. A non-numeric entry makes Integer.parseInt throw
        // NumberFormatException, which propagates out of the constructor, since createPreviewFrame
        // runs outside the jbInit try block.
        int xLoc, yLoc;
        xLoc = Integer.parseInt( iniFile.get( "PreviewWin", "XLocation", "0") );
        yLoc = Integer.parseInt( iniFile.get( "PreviewWin", "YLocation", "0") );

        frame.setLocation( xLoc, yLoc );

        return frame;
    }

    private void queChanged(ChangeEvent e) {

        // Selecting the trap tab sets the current queue to trap; any other tab restores the value
        // saved before the last change. Trace: with current at 0, selecting trap gives old 0 and
        // current 3; leaving it calls setCurrentJobQueID(0), giving old 3 and current 0.
        if (getSelectedComponent() == trapQuePane) {
            setCurrentJobQueID(DEVICE_TRAP_TYPE);
        } else {
            setCurrentJobQueID(oldJobQueID);
        }
    }


    // Interface: controlNodeInterface start
    public String toString() {
        // The node label comes from resources, while getNodeName returns a fixed English name.
        return framework.getResString("JobManager.nodeName");
    }

    public ImageIcon getCollapseIcon() {
        return (ImageIcon) collapseIcon;
    }

    public ImageIcon getExpandIcon() {
        return (ImageIcon) expandIcon;
    }

    // create menu bar
    public JMenuBar getMenuBar() {
        // The menu bar is built on the first call and cached, so repeated calls return the same
        // object.
        if (menuBar == null) {
            createMenuBar();
        }
        return menuBar;
    }

    // create tool bar
    public JToolBar getToolBar() {
        // The tool bar is built once; floating is switched off only at that time.
        if (toolBar == null) {
            createToolBar();
            toolBar.setFloatable(false);
        }
        return toolBar;
    }

    // create pop up menu
    public JPopupMenu getPopupMenu() {
        if (popupMenu == null) {
            createPopupMenu();
        }
        return popupMenu;
    }

    public JPanel getContentPane() {
        // The first call puts this tabbed pane into a new panel. Swing moves a component to its
        // newest parent, so after this call the pane lives inside that panel.
        if (contentPane == null) {
            createContentPane();
        }
        return contentPane;
    }

    public Vector getChildNodesObjectArray() {
        return null;
    }

    public int getControlNodeType() {
        return 0;
    }

    public String getNodeName() {
        return "Job Manager";
    }

    public void updateData(boolean b) {
    }

    // Interface: controlNodeInterface end

    public int getCurrentJobQueID() {

        return currentJobQueID;
    }

    void setCurrentJobQueID(int id) {

        // Keeps one step of history: the previous value is saved before the new one is stored.
        oldJobQueID = currentJobQueID;
        currentJobQueID = id;
    }


    void getReplaceJobList(BaseSimpleJob job, Vector jobVector) {
        // Appends to jobVector every held (status 2) print-queue job, other than job itself, whose
        // page size and resolution match ignoring case, whose plate mask and pre-separate flag
        // equal job's, and whose fixed-page-size flag is set. The vector is not cleared first, so
        // matches are added to whatever the caller put in.
        BaseSimpleJob[] jobs = (BaseSimpleJob[]) null;
        JobQueModel queModel = getJobQueModel(1);
        JobList list = queModel.getData();
        int nNumber = list.size();
        BaseSimpleJob destJob;
        for (int i = 0; i < nNumber; i++) {
            destJob = (BaseSimpleJob) list.get(i);
            if (destJob.getJobStatus() == 2 &&
                destJob.getJobID() != job.getJobID() &&
                destJob.getJobPageSize().compareToIgnoreCase(job.getJobPageSize()) == 0 &&
                destJob.getJobResolution().compareToIgnoreCase(job.getJobResolution()) == 0 &&
                destJob.getPlateMask() == job.getPlateMask() &&
                destJob.isPreSeparate() == job.isPreSeparate()
                && destJob.isFixedpagesize()
            ){
                jobVector.addElement(destJob);
            }
        }
    }

    // create menu bar
    private void createMenuBar() {
        // One Action menu holds Open and Exit with a separator between them. Menu icons are left
        // off on macOS.
        menuBar = new JMenuBar();

        JMenu actionMenu = new JMenu(framework.getResString("Action.menu"));

        boolean isMacOSX = framework.isMacOSX();
        menuBar.add(actionMenu);

        JMenuItem openMenuItem = new JMenuItem(framework.getResString("JobManager.menu.open"));
        if (!isMacOSX) {
            openMenuItem.setIcon(openIcon);
        }
        openMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                open_actionPerformed(evt);
            }
        });
        actionMenu.add(openMenuItem);

        actionMenu.addSeparator();

        JMenuItem exitMenuItem = new JMenuItem(framework.getResString("JobManager.menu.exit"));
        if (!isMacOSX) {
            exitMenuItem.setIcon(exitIcon);
        }
        exitMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exit_actionPerformed(evt);
            }
        });
        actionMenu.add(exitMenuItem);
    }

    // create tool bar
    private void createToolBar() {
        // A non-floating bar fixed at 1024 by 56 pixels, with open, settings, about and refresh
        // buttons. The isjapan client property follows framework.isJapanese().
        toolBar = new JToolBar();
        toolBar.putClientProperty("istoolbar", Boolean.FALSE);
        toolBar.putClientProperty("istoolbarpreview", Boolean.TRUE);
        if (! framework.isJapanese()) {
            toolBar.putClientProperty("isjapan", Boolean.FALSE);
        }
        else {
            toolBar.putClientProperty("isjapan", Boolean.TRUE);
        }
        toolBar.setMinimumSize(new Dimension(1024, 56));
        toolBar.setMaximumSize(new Dimension(1024, 56));
        toolBar.setPreferredSize(new Dimension(1024, 56));
        JButton openBtn = new JButton(openIcon);
        openBtn.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
        openBtn.setToolTipText(framework.getResString("JobManager.menu.open"));
        openBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                open_actionPerformed(evt);
            }
        });
        toolBar.add(openBtn);
        // settings
        JButton cfgBtn = new JButton(cfgIcon);
        cfgBtn.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
        cfgBtn.setToolTipText(framework.getResString("JobManager.menu.preference"));
        cfgBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cfg_actionPerformed(evt);
            }
        });
        toolBar.add(cfgBtn);
        // show about dialog
        JButton aboutBtn = new JButton(aboutIcon);
        aboutBtn.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
        aboutBtn.setToolTipText(framework.getResString("JobManager.menu.about"));
        aboutBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                about_actionPerformed(evt);
            }
        });
        toolBar.add(aboutBtn);

        JButton refreshBtn = new JButton(refreshIcon);
        refreshBtn.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
        refreshBtn.setToolTipText(framework.getResString("JobManager.menu.refresh"));
        refreshBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                refresh_actionPerformed(evt);
            }
        });
        toolBar.add(refreshBtn);
    }

    // create pop up menu
    private void createPopupMenu() {

    }

    // create content panel
    private void createContentPane() {

        // The panel holds this tabbed pane in the centre and the narrow side panel on the east.
        contentPane = new JPanel(new BorderLayout());

        contentPane.add(this, BorderLayout.CENTER);
        contentPane.add(rightPaneinnerright, BorderLayout.EAST);
    }

    // open jobs
    private void open_actionPerformed(ActionEvent evt) {
        // Guest users get a warning and cannot upload.
        if (framework.isGuest()) {
            DialogPane.showMessageDialog(framework, framework.getResString("JM.upload.unvaliduser"),
                    framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);

            return;
        }
        // The chooser is created on first use and kept, so later opens reuse the same instance.
        if (jobFileChooser == null) {
            jobFileChooser = new JobFileChooser(framework);
        }
        int val = jobFileChooser.showDialog();
        if (val == JOptionPane.OK_OPTION)
        {
            // upload files to server
            // find the selected template
            File[] files = jobFileChooser.getSelectedFiles();
            TemplateParam templateParam = jobFileChooser.getSelectedTemplate();


            // Direct mode, hold mode and the override flag are read from the chooser and passed on
            // unchanged, both to the task and to savelocal requests.
            boolean isDirectMode = jobFileChooser.isDirectMode();
			int nHoldMode = jobFileChooser.getHoldMode();
			int isOverrideTPLSet = jobFileChooser.isOverrideTPLSet();



            boolean isOnRemoteDisk;
                isOnRemoteDisk = true;
                // this is workaround, we assume file position is on a samba drive
            if (framework.isLocalHost() && files != null && files.length > 0) {
                String strLogicDriver = files[0].getAbsolutePath();
                if (strLogicDriver.startsWith("\\\\"))
                    isOnRemoteDisk = true;
                else {
                    int nIndex = strLogicDriver.indexOf(":\\");
                    if (nIndex == -1) {
                        isOnRemoteDisk = true;
                    } else {
                        strLogicDriver = strLogicDriver.substring(0, nIndex + 1);
                        isOnRemoteDisk = framework.getJNIWrapper().isOnRemoteDisk(strLogicDriver);
                    }

                }
            }
            // Remote servers or remote files go through UploadFileTask: reset, configure, start,
            // then the timer drives progress while the dialog is shown. If the dialog reports a
            // cancel, the task is aborted. The method then sleeps in 250 ms steps until the task
            // is done and only afterwards checks for the max-job result.
            if (!framework.isLocalHost() || isOnRemoteDisk) {
                task.reset();
                task.setFiles(files, templateParam, isDirectMode, nHoldMode,isOverrideTPLSet);
                task.go();

                timer.start();
                uploadFileDlg.setProgress(0);

                uploadFileDlg.setNote(task.getMessage());
                uploadFileDlg.showDialog(framework, framework.getResString("JM.upload.progress"));
                if (uploadFileDlg.isCanceled()) {
                    task.abort();
                }
                while (!task.done()) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                    }
                }
                if (task.getTaskStatus() == UPLOAD_EXCCEDJOBS) {
                    DialogPane.showMessageDialog(this, framework.getResString("JM.upload.err.maxjob"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                }
                return;
            } else {
                //Send the file to server
                if (files != null && files.length > 5) // upload the files in groups of FileStep
                {
                    File[] fileLoop = (File[]) null;
                    // Local uploads of more than five files go in batches of FileStep. Example: 12
                    // files give nLoop = (12 + 4) / 5 = 3, with batches of 5, 5 and 2; the last
                    // batch takes whatever remains.
                    int nLoop = (files.length + FileStep - 1) / FileStep;
                    for (int i = 0; i < nLoop; i++) {
                        if (i == nLoop - 1) {
                            int nLastFiles = files.length - (i * FileStep);
                            fileLoop = new File[nLastFiles];
                            for (int j = 0; j < nLastFiles; j++) {
                                fileLoop[j] = files[i * FileStep + j];
                            }
                        }
                        else {
                            fileLoop = new File[FileStep];
                            for (int j = 0; j < FileStep; j++) {
                                fileLoop[j] = files[i * FileStep + j];
                            }
                        }
                        // The loop stops at the first batch whose request fails, so later files
                        // are not sent. Five or fewer files go in one request, and its result is
                        // not checked.
                        boolean isRet =upLoad2LocalHost(fileLoop, templateParam, isDirectMode,nHoldMode,isOverrideTPLSet);
						if(!isRet)
							return;
                    }
                } else
                    upLoad2LocalHost(files, templateParam, isDirectMode,nHoldMode,isOverrideTPLSet);  // few files, send them at once
            }
        }
    }

    // exit application
    private void exit_actionPerformed(ActionEvent evt) {
        // Posting WINDOW_CLOSING to the framework runs the frame's own close handling instead of
        // exiting directly.
        framework.dispatchEvent(new java.awt.event.WindowEvent(framework, java.awt.event.WindowEvent.WINDOW_CLOSING));
    }

    private void cfg_actionPerformed(ActionEvent evt) {
        framework.systemConfig(evt);
    }

    void merge() {
        // The field is reset to null just before the check, so a new MergePane is built and shown
        // on each call.
        mergepane = null;
        if (mergepane == null)
            mergepane = new MergePane(this, framework.getResString("Word.mergeexpress"));
        mergepane.showDialog(this);
    }

    // show about dialog for application
    private void about_actionPerformed(ActionEvent evt) {
        framework.about(evt);
    }

    private void refresh_actionPerformed(ActionEvent evt) {
        // Manual refresh goes through the refresh thread instead of reading the queues here.
        refreshThread.refreshJobQue();
    }

    /**
     * Replaces the RIP list with jobList, then restores the selection. The job objects selected
     * before the swap are matched again through setSelectedRows. If no job objects were selected
     * but table rows were, the range from the first to the last selected row index is reselected.
     * Example: rows 2 and 4 selected with no jobs behind them gives the interval 2 to 4.
     */
    public void addRipJob2Que(BaseSimpleJob[] jobList) {
        JobQueModel model = getRipQueModel();
        Object[] selectedJobs = model.getSelectedRows();
        int[] selectedRows = getRipQue().getSelectedRows();
        JobList data = model.getData();
        data.clear();
        for (int i = 0; i < jobList.length; i++) {
            data.add(jobList[i]);
        }
        // The job count label is updated before the change event is fired, so the label and the
        // table show the new list together.
        ripQuePane.updateJobNumber();
        model.fireTableDataChanged();
        if (selectedJobs.length == 0 && selectedRows.length > 0) {
            getRipQue().setRowSelectionInterval(selectedRows[0], selectedRows[selectedRows.length - 1]);
        } else {
            model.setSelectedRows(selectedJobs);
        }
    }

    /**
     * Same flow as addRipJob2Que, applied to the print queue, including the fallback from job
     * objects to the saved row range.
     */
    public void addPrintJob2Que(BaseSimpleJob[] jobList) {
        JobQueModel model = getPrintQueModel();
        Object[] selectedJobs = model.getSelectedRows();
        int[] selectedRows = getPrintQue().getSelectedRows();
        JobList data = model.getData();
        data.clear();
        for (int i = 0; i < jobList.length; i++) {
            data.add(jobList[i]);
        }
        jobManagerPane.printQuePane.updateJobNumber();
        model.fireTableDataChanged();
        if (selectedJobs.length == 0 && selectedRows.length > 0) {
            getPrintQue().setRowSelectionInterval(selectedRows[0], selectedRows[selectedRows.length - 1]);
        } else {
            model.setSelectedRows(selectedJobs);
        }
    }

    /**
     * Same flow as addRipJob2Que, applied to the printed queue.
     */
    public void addPrintedJob2Que(BaseSimpleJob[] jobList) {
        JobQueModel model = getPrintedQueModel();
        Object[] selectedJobs = model.getSelectedRows();
        int[] selectedRows = getPrintedQue().getSelectedRows();
        JobList data = model.getData();
        data.clear();
        for (int i = 0; i < jobList.length; i++) {
            data.add(jobList[i]);
        }
        jobManagerPane.printedQuePane.updateJobNumber();
        model.fireTableDataChanged();
        if (selectedJobs.length == 0 && selectedRows.length > 0) {
            getPrintedQue().setRowSelectionInterval(selectedRows[0], selectedRows[selectedRows.length - 1]);
        } else {
            model.setSelectedRows(selectedJobs);
        }
    }

    /**
     * Same flow as addRipJob2Que for the trap queue. Jobs are added through a fresh
     * getTrapQueModel() call, which returns the same model held in model.
     */
    public void addTrapJob2Que(BaseSimpleJob[] jobList) {
        JobQueModel model = getTrapQueModel();
        Object[] selectedJobs = model.getSelectedRows();
        int[] selectedRows = getTrapQue().getSelectedRows();
        JobList data = model.getData();
        data.clear();
        for (int i = 0; i < jobList.length; i++) {
            getTrapQueModel().getData().add(jobList[i]);
        }
        trapQuePane.updateJobNumber();
        model.fireTableDataChanged();
        if (selectedJobs.length == 0 && selectedRows.length > 0) {
            getTrapQue().setRowSelectionInterval(selectedRows[0], selectedRows[selectedRows.length - 1]);
        } else {
            model.setSelectedRows(selectedJobs);
        }
    }

    private boolean upLoad2LocalHost(File[] files, TemplateParam templateParam, boolean isDirectMode,int nHoldMode,int isOverrideTPLSet) {
        // Sends one savelocal request to submitJob.aspx. It names the files by absolute path
        // rather than sending their contents, and adds the error and finish policies, the direct,
        // hold and override options, and the template as INI text. Returns true only on the
        // success status. Null or empty files give false without a request, and so does a failure
        // to write the template INI.
        boolean isRet = false;
        boolean isTraceParam = framework.getTraceMode() && framework.getTraceOptionParam().isTraceJM_Upload();
        int nFileNumber = 0;
        if (files != null) {
            nFileNumber = files.length;
            if (nFileNumber == 0)
                return false;
            AccessUrl url = new AccessUrl();
            LinkedList list = new LinkedList();
            UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "savelocal");
            list.add(keyPair);
            keyPair = new UrlGetKeyPair("erroroption", String.valueOf(framework.getSystemParameter().getErrorJobPolicy()));
            list.add(keyPair);
            keyPair = new UrlGetKeyPair("finishoption", String.valueOf(framework.getSystemParameter().getFinishJobPolicy()));
            list.add(keyPair);
            keyPair = new UrlGetKeyPair("directmode", isDirectMode ? "1" : "0");
            list.add(keyPair);
            keyPair = new UrlGetKeyPair("holdmode",
                                         String.valueOf(nHoldMode));
            list.add(keyPair);
            keyPair = new UrlGetKeyPair("OverrideTPLSet",
                                        String.valueOf(isOverrideTPLSet));
            list.add(keyPair);

            StringBuffer strFileList = new StringBuffer();
            // Example for two files: [FileList], Number=2, Number0=<first path>, Number1=<second
            // path>, one entry per line.
            strFileList.append("[FileList]\n");
            strFileList.append("Number=").append(nFileNumber).append('\n');
            for (int i = 0; i < nFileNumber; i++) {
                strFileList.append("Number").append(i).append('=').append(files[i].getAbsolutePath()).append('\n');
            }

            keyPair = new UrlGetKeyPair("filenamelist", strFileList.toString());
            list.add(keyPair);
            INIFileAccessor templateIni = new INIFileAccessor();
            StringWriter stringWriter = new StringWriter(4096);
            TemplateParam.saveCurrentInstance(templateIni, templateParam);
            try {
                templateIni.save(stringWriter);
            } catch (IOException ie) {
                return false;
            }
            keyPair = new UrlGetKeyPair("value", stringWriter.toString());
            list.add(keyPair);
            keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
            list.add(keyPair);
            String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                    "fpsWebServer/submitJob.aspx", list);

            String strRet = null;
            long lRet = 4294901825L;
            if (framework.getFakeMode()) {
                strRet = fakeUpload2LocaHostMethod();
                lRet = 4294901825L;
            } else {
                // Unlike the job-manager requests, ReadUrl is called here with false as its second
                // argument.
                strRet = url.ReadUrl(strUrl, false);
                lRet = url.getAccessResult();
            }
            if (isTraceParam) {
                StringBuffer strTraceBuf = new StringBuffer();
                String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
                strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
                framework.printInfo(strTraceBuf.toString());
            }
            if (lRet == 4294901825L) {
                String strStatus = strRet.substring(strRet.indexOf("=") + 1);
                long lStatus = Long.parseLong(strStatus);
                if (isTraceParam) {
                    StringBuffer strTraceBuf = new StringBuffer();
                    String strStatusID = Long.toHexString(lStatus);
                    strStatusID = strStatusID.toUpperCase();
                    strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
                    framework.printInfo(strTraceBuf.toString());
                }
                if (lStatus == 4294967294L) {
                    isRet = true;
                }
                else if(lStatus == 4294902075L){
                    DialogPane.showMessageDialog(this, framework.getResString("JM.upload.err.maxjob"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                }
                else {
                    // unknown error
                    long errCode = Long.parseLong(strStatus);
                    DialogPane.showMessageDialog(this, framework.getResString("Word.web.req.unknown"),
                            framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
                }
            } else {
                DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                        framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
            }
        }
        return isRet;
    }


    /**
     * @param nDeviceType
     *            device queue type
     * @return ID of the first job being processed (status 0), or -1 if there is none
     */
    private long getProcessingJobID(int nDeviceType) {
        long lJobID = -1;

        JobQueModel tableModel = getJobQueModel(nDeviceType);
        JobList tableData = tableModel.getData();
        if (tableData.size() > 0) {
            // The scan runs in list order and returns the first match, so when several jobs have
            // status 0 the earliest row wins.
            for (int i = 0; i < tableData.size(); i++) {
                BaseSimpleJob baseSimpleJob = (BaseSimpleJob) tableData.get(i);
                if (baseSimpleJob.getJobStatus() == 0 ) {
                    lJobID = baseSimpleJob.getJobID();
                    return lJobID;
                }
            }
        }
        return lJobID;
    }

    /**
     * Canned about reply for fake mode, in the status=...&value=INI form that deviceAbout parses.
     * RIP and trap get the RIP fields, and only RIP adds the WarnMsg and ErrorMsg sections. Print
     * and printed get the output fields plus both message sections. Any other type gets only the
     * status and an empty value.
     */
    private String fakeAboutMethod(int nQueType) {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("status").append("=");
        strBuf.append(String.valueOf(4294967294L));
        strBuf.append("&").append("value").append("=");
        if (nQueType == DEVICE_RIP_TYPE || nQueType == DEVICE_TRAP_TYPE) {
            strBuf.append("[About]\n");
            strBuf.append("JobID=").append(1234567).append('\n');
            strBuf.append("QueID=").append(nQueType).append('\n');
            strBuf.append("JobName=Job Name\n");
            strBuf.append("TplName=Template Name\n");
            strBuf.append("DirectMode=1\n");
            strBuf.append("JobUnit=0\n");
            strBuf.append("MediaSizeNameID=6\n");
            strBuf.append("JobSize=39\n");
            strBuf.append("JobSourceType=0\n");
            strBuf.append("ResName=600*600\n");
            strBuf.append("PrintRangeType=0\n");
            strBuf.append("FromNumber=0\n");
            strBuf.append("ToNumber=0\n");
            strBuf.append("PrintCustomString=\n");
            strBuf.append("JobStatus=7\n");
            strBuf.append("JobQueTime=03/07/21 13:21:32\n");
            strBuf.append("ScreenShape=0\n");
            strBuf.append("ScreenFreq=150\n");
            strBuf.append("ScreenAngle=30.0 90.0 120.0 150.0\n");
            strBuf.append("SpotColorEnable=0\n");
            strBuf.append("RotateType=4\n");
            if (nQueType != DEVICE_TRAP_TYPE) {

                strBuf.append("[WarnMsg]\n");
                strBuf.append("Number=3\n");
                strBuf.append("Number0=0 1 32769 TTT -> FFF\n");
                strBuf.append("Number1=0 1 32771 File Name\n");
                strBuf.append("Number2=0 1 32769 SSS -> WWW\n");
                strBuf.append("[ErrorMsg]\n");
                strBuf.append("Number=1\n");
                strBuf.append("Number0=0 2 4294905879 Error Message\n");
            }
        } else if (nQueType == DEVICE_PRINT_TYPE || nQueType == DEVICE_PRINTED_TYPE) {

            strBuf.append("[About]\n");
            strBuf.append("JobID=").append(1234567).append('\n');
            strBuf.append("QueID=").append(nQueType).append('\n');
            strBuf.append("JobName=Job Name\n");
            strBuf.append("TplName=Template Name\n");
            strBuf.append("DirectMode=1\n");
            strBuf.append("JobSourceType=0\n");
            strBuf.append("JobUnit=1\n");
            strBuf.append("PageSizeX=297\n");
            strBuf.append("PageSizeY=210\n");
            strBuf.append("MediaSizeNameID=5\n");
            strBuf.append("ResName=600*600\n");
            strBuf.append("PrintRangeType=0\n");
            strBuf.append("FromNumber=0\n");
            strBuf.append("ToNumber=0\n");
            strBuf.append("PrintCustomString=\n");
            strBuf.append("JobStatus=7\n");
            strBuf.append("JobQueTime=03/07/21 13:21:32\n");
            strBuf.append("ScreenShape=0\n");
            strBuf.append("ScreenFreq=150\n");
            strBuf.append("ScreenAngle=30.0 90.0 120.0 150.0\n");
            strBuf.append("SpotColorEnable=0\n");
            strBuf.append("RotateType=4\n");
            strBuf.append("Duplex=0\n");
            strBuf.append("OutputTrayIndex=0\n");
            strBuf.append("InputslotIndex=0\n");
            strBuf.append("Copies=1\n");
            strBuf.append("Mirror=0\n");
            strBuf.append("RotateAngle=90\n");
            strBuf.append("RipStartTime=03/07/21 13:21:32\n");
            strBuf.append("RipEndTime=03/07/21 13:25:30\n");
            strBuf.append("RipTime=90\n");
            strBuf.append("PrintStartTime=03/07/21 13:21:32\n");
            strBuf.append("PrintEndTime=03/07/21 13:22:30\n");
            strBuf.append("PrintTime=90\n");

            strBuf.append("[WarnMsg]\n");
            strBuf.append("Number=3\n");
            strBuf.append("Number0=1 1 32769 TTT -> FFF\n");
            strBuf.append("Number1=1 1 32771 File Name\n");
            strBuf.append("Number2=1 1 32769 SSS -> WWW\n");
            strBuf.append("[ErrorMsg]\n");
            strBuf.append("Number=1\n");
            strBuf.append("Number0=0 2 4294905879 Error Message\n");

        }

        return strBuf.toString();
    }

    /**
     * The value is a path under the installation directory, which devicePreviewJob passes to the
     * preview frame as the preview data.
     */
    private String fakePreviewMethod(int nQueType) {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("status").append("=");
        strBuf.append(String.valueOf(4294967294L));
        strBuf.append("&").append("value").append("=");
        strBuf.append(framework.getInstalledPath()).append("/1234");
        return strBuf.toString();
    }

    /**
     * Status only, with no '&' or second '='. The parsers above would read it as a status with no
     * value segment.
     */
    private String fakeUploadTPLMethod() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("status").append("=");
        strBuf.append(String.valueOf(4294967294L));
        return strBuf.toString();
    }

    /**
     * upLoad2LocalHost reads only the status, so this status-only reply is enough to report a
     * successful upload in fake mode.
     */
    private String fakeUpload2LocaHostMethod() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("status").append("=");
        strBuf.append(String.valueOf(4294967294L));
        return strBuf.toString();
    }


}
