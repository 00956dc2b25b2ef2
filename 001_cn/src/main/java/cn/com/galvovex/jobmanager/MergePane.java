/*
 * Lets the user tick at least two print-queue jobs and asks the server to merge them. showDialog
 * copies the live queue into MergeTableModel, whose parallel check array starts all false, and
 * then blocks in a modal dialog. OK commits any pending cell edit, reads the ticked jobs in queue
 * order and builds the merge request. sendStatusRequest appends the combine id, builds the
 * jobManager.aspx URL, reads the reply (or a built-in reply in fake mode), checks the access
 * result and then the status, and shows any error itself. It is static and shared with
 * PageReplaceDlg, and the dialog closes only when it returns true.
 */
package cn.com.galvovex.jobmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.BaseSimpleJob;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * Quick merge: lists the jobs of the print queue with a check box each and asks the server to
 * merge the checked ones, in queue order. The merged job shows after the next queue refresh.
 */
public class MergePane extends JPanel {

    /**
     * The index is the job's unit code; a code outside 0..2 shows the page size without a unit.
     */
    private static final String[] UNIT_KEYS = { "Word.mm", "Word.inch", "Word.point" };

    /** Created by showDialog, a new one on every call. */
    JDialog parent;

    private JobManager jobManager;
    private Framework framework;
    private String strTitle;

    private JLabel noteLb;
    private JScrollPane jobScrollPane;
    private JTable jobTable;
    private MergeTableModel tableModel;
    private JPanel confirmPane;
    private JButton okBtn;
    private JButton cancelBtn;

    public MergePane(JobManager jobManager, String strTitle) {
        this.jobManager = jobManager;
        this.framework = jobManager.framework;
        this.strTitle = strTitle;

        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showDialog(Component owner) {
        // A copy of the print queue, because the refresh thread changes the live list.
        Object[] jobs = jobManager.getJobQueModel(JobManager.DEVICE_PRINT_TYPE).getData().toArray();
        // setJobs makes a new all-false check array, so every opening starts with nothing ticked.
        tableModel.setJobs(jobs);

        parent = DialogPane.createDialog(owner, strTitle, true);
        parent.setContentPane(this);
        // Enter in the dialog triggers OK.
        parent.getRootPane().setDefaultButton(okBtn);
        parent.pack();
        parent.setResizable(false);
        parent.setLocationRelativeTo(owner);
        // The close box goes through the same path as Cancel.
        parent.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancelBtn_actionPerformed(null);
            }
        });
        parent.setVisible(true);
    }

    private void jbInit() throws Exception {
        noteLb = new JLabel();
        noteLb.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));

        tableModel = new MergeTableModel();
        jobTable = new JTable(tableModel);
        // Row selection only highlights a row; jobs are picked through the check boxes of column
        // 0.
        jobTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jobTable.getTableHeader().setReorderingAllowed(false);
        // Column 0 holds only a check box, so its width is capped.
        jobTable.getColumnModel().getColumn(0).setMaxWidth(30);
        jobTable.getColumnModel().getColumn(1).setPreferredWidth(220);
        jobTable.getColumnModel().getColumn(2).setPreferredWidth(60);
        jobTable.getColumnModel().getColumn(3).setPreferredWidth(150);

        jobScrollPane = new JScrollPane(jobTable);
        jobScrollPane.setPreferredSize(new Dimension(480, 240));

        okBtn = new JButton();
        okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        okBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okBtn_actionPerformed(e);
            }
        });
        cancelBtn = new JButton();
        cancelBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelBtn_actionPerformed(e);
            }
        });

        confirmPane = new JPanel();
        confirmPane.setLayout(new FZFlowLayout(true, 6));
        confirmPane.add(okBtn);
        confirmPane.add(cancelBtn);

        this.setLayout(new BorderLayout());
        this.setBorder(BorderFactory.createEmptyBorder(0, 8, 8, 8));
        this.add(noteLb, BorderLayout.NORTH);
        this.add(jobScrollPane, BorderLayout.CENTER);
        this.add(confirmPane, BorderLayout.SOUTH);

        this.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelBtn_actionPerformed(e);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);

        setLocalization();
    }

    private void setLocalization() {
        noteLb.setText(framework.getResString("JM.merge.note"));
        okBtn.setIcon(framework.getResIcon("ok16"));
        okBtn.setText(framework.getResString("Word.ok"));
        cancelBtn.setIcon(framework.getResIcon("cancel16"));
        cancelBtn.setText(framework.getResString("Word.cancel"));
    }

    private void okBtn_actionPerformed(ActionEvent e) {
        // Ends an edit still in progress so that its value reaches the model before the ticked
        // jobs are read.
        if (jobTable.isEditing()) {
            jobTable.getCellEditor().stopCellEditing();
        }
        Vector jobs = tableModel.getCheckedJobs();
        // With fewer than two ticked jobs, a warning is shown and the dialog stays open.
        if (jobs.size() < 2) {
            DialogPane.showMessageDialog(parent, framework.getResString("JM.merge.selectwarn"),
                    framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        // On failure the error has already been shown and the dialog stays open so the user can
        // try again.
        if (mergeJobs(jobs)) {
            parent.dispose();
        }
    }

    private void cancelBtn_actionPerformed(ActionEvent e) {
        // No dialog exists before the first showDialog call.
        if (parent != null) {
            parent.dispose();
        }
    }

    /** Sends action=merge with value "N id1 id2 ...". */
    private boolean mergeJobs(Vector jobs) {
        // For example, ticked jobs with IDs 12, 15 and 20 give the value "3 12 15 20": the count
        // first, then the IDs separated by spaces, in queue order.
        LinkedList list = new LinkedList();
        list.add(new UrlGetKeyPair("action", "merge"));
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(jobs.size());
        for (int i = 0; i < jobs.size(); i++) {
            strBuf.append(' ').append(((BaseSimpleJob) jobs.elementAt(i)).getJobID());
        }
        list.add(new UrlGetKeyPair("value", strBuf.toString()));
        return sendStatusRequest(framework, parent, list);
    }

    /**
     * Sends a jobManager.aspx request whose reply is a status alone ("status=<decimal>"), after
     * adding id. Returns true on success; otherwise shows the error over parent and returns false.
     * PageReplaceDlg sends its request through here too.
     */
    static boolean sendStatusRequest(Framework framework, Component parent, LinkedList list) {
        // Tracing happens only when trace mode is on and its job-move option is set.
        boolean isTraceParam = framework.getTraceMode() && framework.getTraceOptionParam().isTraceJM_JobMove();
        AccessUrl accessUrl = new AccessUrl();
        // The id pair is appended to the caller's own list, after the caller's pairs.
        list.add(new UrlGetKeyPair("id", String.valueOf(framework.getCombineID())));

        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/jobManager.aspx", list);

        String strRet;
        long lRet;
        // In fake mode nothing is sent: the access result is set to the value the check below
        // accepts, and the reply from fakeStatusMethod carries the status that counts as success,
        // so the call returns true.
        if (framework.getFakeMode()) {
            lRet = 4294901825L;
            strRet = fakeStatusMethod();
        } else {
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }
        // The URL is traced before the access result is checked, so a failed request is traced
        // too.
        if (isTraceParam) {
            StringBuffer strTraceBuf = new StringBuffer();
            strTraceBuf.append(framework.getResString("Trace.url")).append("  ")
                    .append(ServerPageConstants.decodeUrl(strUrl));
            framework.printInfo(strTraceBuf.toString());
        }
        // Any other access result is reported as a connection error, and the reply is not parsed.
        if (lRet != 4294901825L) {
            DialogPane.showMessageDialog(parent, framework.getResString("Word.web.connect.err"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Parses the text after the first '='; for example, "status=4294967294" gives 4294967294,
        // and a reply with no '=' makes indexOf return -1, so the whole string is parsed.
        long lStatus = Long.parseLong(strRet.substring(strRet.indexOf("=") + 1));
        if (isTraceParam) {
            StringBuffer strTraceBuf = new StringBuffer();
            strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ")
                    .append(Long.toHexString(lStatus).toUpperCase());
            framework.printInfo(strTraceBuf.toString());
        }
        // Only this status counts as success; the one below gets the job-not-found message and
        // every other status the unknown-reply message.
        if (lStatus == 4294967294L) {
            return true;
        }
        if (lStatus == 4294902065L) {
            DialogPane.showMessageDialog(parent, framework.getResString("JM.action.job.notexist"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        } else {
            DialogPane.showMessageDialog(parent, framework.getResString("Word.web.req.unknown"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }
        return false;
    }

    private static String fakeStatusMethod() {
        // Only the text after '=' is read, so the key of this built-in reply does not matter.
        return new StringBuffer("value").append("=").append(String.valueOf(4294967294L)).toString();
    }

    /** Rows: a check box, the job name, its pages and its page size. */
    class MergeTableModel extends AbstractTableModel {
        /**
         * jobs and checked are parallel arrays of equal length and are replaced together in
         * setJobs.
         */
        private Object[] jobs = new Object[0];
        private boolean[] checked = new boolean[0];

        void setJobs(Object[] jobs) {
            this.jobs = jobs;
            checked = new boolean[jobs.length];
            fireTableDataChanged();
        }

        /** The checked jobs, in queue order. */
        Vector getCheckedJobs() {
            Vector checkedJobs = new Vector();
            // The array order is the queue order at the time of the snapshot, so the merge request
            // keeps that order.
            for (int i = 0; i < jobs.length; i++) {
                if (checked[i]) {
                    checkedJobs.addElement(jobs[i]);
                }
            }
            return checkedJobs;
        }

        public int getRowCount() {
            return jobs.length;
        }

        public int getColumnCount() {
            return 4;
        }

        public String getColumnName(int nColumn) {
            switch (nColumn) {
            case 1:
                return framework.getResString("Word.jobname");
            case 2:
                return framework.getResString("Word.pagenumber");
            case 3:
                return framework.getResString("Word.pagesize");
            default:
                return "";
            }
        }

        public Class getColumnClass(int nColumn) {
            // Declaring column 0 as Boolean makes the JTable render and edit it as a check box.
            return nColumn == 0 ? Boolean.class : String.class;
        }

        public boolean isCellEditable(int nRow, int nColumn) {
            // Only the check box can be changed; the job columns are read-only.
            return nColumn == 0;
        }

        public Object getValueAt(int nRow, int nColumn) {
            // The row is in range, because the row count is the length of jobs.
            BaseSimpleJob job = (BaseSimpleJob) jobs[nRow];
            switch (nColumn) {
            case 0:
                return Boolean.valueOf(checked[nRow]);
            case 1:
                return job.getJobName();
            case 2:
                return String.valueOf(job.getPageNumber());
            default:
                int nUnits = job.getJobUnits();
                return nUnits >= 0 && nUnits < UNIT_KEYS.length
                        ? job.getDisplayPageSize() + " " + framework.getResString(UNIT_KEYS[nUnits])
                        : job.getDisplayPageSize();
            }
        }

        public void setValueAt(Object value, int nRow, int nColumn) {
            if (nColumn == 0) {
                // The Boolean comes from the table's check-box editor.
                checked[nRow] = ((Boolean) value).booleanValue();
                fireTableCellUpdated(nRow, nColumn);
            }
        }
    }
}
