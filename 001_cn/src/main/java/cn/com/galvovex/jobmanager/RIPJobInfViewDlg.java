/*
 * Shows one SimpleRipJob from the RIP or trap queue as read-only fields and message tables inside
 * a modal dialog. The constructor builds the panel once: it lays out the fields with
 * GridBagLayout, loads the resource texts and binds Enter and Escape. Each view then needs
 * setSimpleRipJob followed by showDialog. showDialog creates a fresh dialog, makes this panel its
 * content, fills it through updateData and blocks in setVisible until OK, the window's close box
 * or a key disposes it; then it clears the job. updateData turns the job's numeric codes into
 * resource strings and fills the four InfoViewTables.
 */
package cn.com.galvovex.jobmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.BaseJobTag;
import cn.com.galvovex.utilities.DeviceParameter;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.InfoViewTable;
import cn.com.galvovex.utilities.JobMessage;
import cn.com.galvovex.utilities.SimpleRipJob;

import java.awt.BorderLayout;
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
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

/**
 * Information about one job of the RIP or trap queue, as the server's "about" reply gives it.
 * The RIP-side counterpart of OutputJobInfViewDlg.
 */
public class RIPJobInfViewDlg extends JPanel {

    /** Set by showDialog; a new dialog is created on every call. */
    JDialog parent;

    /**
     * contentPane stacks textPanel, infScrollPane and confirmPane in GridBag rows 0, 1 and 2, and
     * it is also the component that carries the Enter and Escape bindings.
     */
    private JPanel contentPane;
    private JPanel textPanel;
    private JPanel confirmPane;

    private JLabel lblJobName;
    private JTextField txtJobName;

    private JLabel lblTplName;
    private JTextField txtTplName;

    private JLabel lblDirectMode;
    private JTextField txtDirectMode;

    private JLabel lblSourceType;
    private JTextField txtSourceType;

    private JLabel lblMediaSizeName;
    private JTextField txtMediaSizeName;

    private JLabel lblJobRes;
    private JTextField txtJobRes;

    private JLabel lblPrintRange;
    private JTextField txtPrintRange;

    private JLabel lblJobStatus;
    private JTextField txtJobStatus;

    private JScrollPane infScrollPane;
    private JPanel otherInfoPanel;

    /**
     * The four tables sit in otherInfoPanel inside infScrollPane. jbInit gives timeInfoTable and
     * ripInfoTable fixed row keys, while the two message tables are filled as whole lists and
     * hidden when empty.
     */
    private InfoViewTable timeInfoTable = null;
    private InfoViewTable ripInfoTable = null;
    private InfoViewTable warnInfoTable = null;
    private InfoViewTable errorInfoTable = null;

    private JButton okBtn;

    /**
     * The job shown by the next showDialog; it is null before setSimpleRipJob and again after each
     * showDialog returns.
     */
    private SimpleRipJob ripJob;

    /** Used by jbInit, so it is set before jbInit runs. */
    private Framework framework;

    public RIPJobInfViewDlg(Framework framework) {
        this.framework = framework;
        try {
            // jbInit must finish before registerPrivateKeyboardActions, which binds the keys on
            // the contentPane that jbInit creates.
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        registerPrivateKeyboardActions();
    }

    /**
     * Shows the job set by setSimpleRipJob in a modal dialog over owner.
     *
     * @param owner JFrame - parent window
     */
    public void showDialog(JFrame owner) {
        // ripJob must be set, since it is read right away for the title. Because it is cleared at
        // the end of this method, a second showDialog without a new setSimpleRipJob throws a
        // NullPointerException here.
        String strTitle;
        // A job whose queue ID equals BaseJobTag.FromTrapQueue gets the trap title; every other
        // queue ID gets the RIP title.
        if (ripJob.getQueID() == BaseJobTag.FromTrapQueue) {
            strTitle = framework.getResString("Job.trap.about.title");
        }
        else {
            strTitle = framework.getResString("Job.rip.about.title");
        }
        // Under Aqua the dialog comes from JOptionPane.createDialog, which returns a modal dialog;
        // elsewhere DialogPane.createDialog is called with its modal flag set to true.
        if (framework.isMacOSX_Aqua()) {
            JOptionPane optionPane = new JOptionPane();
            parent = optionPane.createDialog(owner, strTitle);
        }
        else {
            parent = DialogPane.createDialog(owner, strTitle, true);
        }

        // The same panel moves into each new dialog, so its fields keep the previous job's values
        // until updateData overwrites them.
        parent.setContentPane(this);
        // pack() runs before updateData. The fixed 543-pixel-wide preferred sizes of the three
        // stacked panels keep the dialog's size independent of the texts.
        parent.pack();
        parent.setResizable(false);
        // Closing from the title bar goes through the same handler as OK and disposes the dialog.
        parent.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                okBtn_actionPerformed(null);
            }
        });
        updateData();

        parent.setLocationRelativeTo(owner);
        // With OK as the root pane's default button, Enter presses it.
        parent.getRootPane().setDefaultButton(okBtn);
        // For the modal dialog this call returns only after the dialog is disposed, and only then
        // is ripJob cleared.
        parent.setVisible(true);
        ripJob = null;
    }

    public void setSimpleRipJob(SimpleRipJob ripJob) {
        this.ripJob = ripJob;
    }

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());

        contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        textPanel = new JPanel();
        textPanel.setLayout(new GridBagLayout());
        confirmPane = new JPanel();
        confirmPane.setLayout(new GridBagLayout());

        lblJobName = new JLabel();
        txtJobName = new JTextField();
        // The job name field prefers 150 px and the template field 100 px; addRow gives both
        // weightx 1.0, so extra width is shared equally between them.
        txtJobName.setPreferredSize(new Dimension(150, 25));
        txtJobName.setEditable(false);

        lblTplName = new JLabel();
        lblTplName.setHorizontalAlignment(JLabel.RIGHT);
        txtTplName = new JTextField();
        txtTplName.setPreferredSize(new Dimension(100, 25));
        txtTplName.setEditable(false);

        lblDirectMode = new JLabel();
        txtDirectMode = new JTextField();
        txtDirectMode.setEditable(false);

        lblSourceType = new JLabel();
        lblSourceType.setHorizontalAlignment(JLabel.RIGHT);
        txtSourceType = new JTextField();
        txtSourceType.setEditable(false);

        lblMediaSizeName = new JLabel();
        txtMediaSizeName = new JTextField();
        txtMediaSizeName.setEditable(false);

        lblJobRes = new JLabel();
        lblJobRes.setHorizontalAlignment(JLabel.RIGHT);
        txtJobRes = new JTextField();
        txtJobRes.setEditable(false);

        lblPrintRange = new JLabel();
        txtPrintRange = new JTextField();
        txtPrintRange.setEditable(false);

        lblJobStatus = new JLabel();
        txtJobStatus = new JTextField();
        // Minimum and preferred width are both 60 px, so the ipadx given in confirmPane sets the
        // field's final width.
        txtJobStatus.setMinimumSize(new Dimension(60, 25));
        txtJobStatus.setPreferredSize(new Dimension(60, 25));
        txtJobStatus.setEditable(false);

        otherInfoPanel = new JPanel();
        otherInfoPanel.setLayout(new BoxLayout(otherInfoPanel, BoxLayout.Y_AXIS));

        // Row keys are resource strings; updateData passes the same strings to setValue.
        timeInfoTable = new InfoViewTable(framework.getResString("Word.timeinfo"),
                framework.getResIcon("nextstep16"), 1, 3, 0);
        timeInfoTable.addKey(framework.getResString("Word.quetime"));

        // These five keys, added in this order, are the rows that updateData fills by passing the
        // same resource strings to setValue.
        ripInfoTable = new InfoViewTable(framework.getResString("Word.rip"),
                framework.getResIcon("nextstep16"), 5, 3, 0);
        ripInfoTable.addKey(framework.getResString("Word.screenshape"));
        ripInfoTable.addKey(framework.getResString("Word.screenfreq"));
        ripInfoTable.addKey(framework.getResString("Word.screenangle"));
        ripInfoTable.addKey(framework.getResString("Word.spotcolorset"));
        ripInfoTable.addKey(framework.getResString("Word.rotatetype"));

        // The message tables get no keys, because fillMessageTable hands each of them a whole
        // Vector of texts.
        warnInfoTable = new InfoViewTable(framework.getResString("Word.jobswarnmsg"),
                framework.getResIcon("nextstep16"), 1, 2, 2);
        errorInfoTable = new InfoViewTable(framework.getResString("Word.jobserrmsg"),
                framework.getResIcon("nextstep16"), 1, 2, 2);

        otherInfoPanel.add(timeInfoTable);
        otherInfoPanel.add(ripInfoTable);
        otherInfoPanel.add(warnInfoTable);
        otherInfoPanel.add(errorInfoTable);

        infScrollPane = new JScrollPane();
        // otherInfoPanel is the scroll pane's view, so the four tables stack top to bottom
        // (BoxLayout Y_AXIS) and scroll together.
        infScrollPane.getViewport().add(otherInfoPanel, null);

        okBtn = new JButton();
        okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        okBtn.setPreferredSize(new Dimension(110, 30));
        okBtn.setMinimumSize(new Dimension(110, 30));
        okBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okBtn_actionPerformed(e);
            }
        });

        // Rows 0 to 2 each hold two label and field pairs. Row 3 is built by hand because the
        // print range field spans columns 1 to 3.
        addRow(lblJobName, txtJobName, lblTplName, txtTplName, 0);
        addRow(lblDirectMode, txtDirectMode, lblSourceType, txtSourceType, 1);
        addRow(lblMediaSizeName, txtMediaSizeName, lblJobRes, txtJobRes, 2);
        textPanel.add(lblPrintRange,
                new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(6, 6, 0, 0), 0, 0));
        // gridwidth 3 with HORIZONTAL fill stretches the print range field under the left field,
        // the right label and the right field.
        textPanel.add(txtPrintRange,
                new GridBagConstraints(1, 3, 3, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(6, 6, 0, 5), 0, 0));

        confirmPane.add(lblJobStatus,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(6, 6, 0, 0), 0, 0));
        // ipadx 120 widens the 60 px field to 180 px.
        confirmPane.add(txtJobStatus,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(6, 6, 0, 0), 120, 0));
        // weightx 1.0 gives all spare width in the row to the button's cell, and EAST anchors the
        // button at the cell's right edge.
        confirmPane.add(okBtn,
                new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(6, 30, 0, 0), 0, 0));

        // All three panels are 543 px wide, so they line up, and pack() gives the same dialog size
        // for every job.
        textPanel.setPreferredSize(new Dimension(543, 136));
        infScrollPane.setPreferredSize(new Dimension(543, 164));
        confirmPane.setPreferredSize(new Dimension(543, 36));

        // The -10 left inset shifts each of the three stacked panels 10 px to the left within
        // contentPane.
        contentPane.add(textPanel,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(6, -10, 0, 0), 0, 0));
        contentPane.add(infScrollPane,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                        GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(6, -10, 0, 0), 0, 0));
        contentPane.add(confirmPane,
                new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                        GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(6, -10, 8, 8), 0, 0));
        // NORTH keeps contentPane at its preferred height at the top of this BorderLayout panel.
        this.add(contentPane, BorderLayout.NORTH);

        // The texts are set only after every component they label exists.
        setLocalization();
    }

    // one row of textPanel: label and field on the left, label and field on the right
    private void addRow(JLabel lblLeft, JTextField txtLeft, JLabel lblRight, JTextField txtRight, int nRow) {
        // Row 0 gets no top gap and later rows get 6 px, matching the 6 px top inset of the
        // hand-built row 3.
        int nTop = (nRow == 0) ? 0 : 6;
        textPanel.add(lblLeft,
                new GridBagConstraints(0, nRow, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(nTop, 6, 0, 0), 0, 0));
        // Labels keep their natural width; the two fields share any extra width through weightx
        // 1.0 and HORIZONTAL fill.
        textPanel.add(txtLeft,
                new GridBagConstraints(1, nRow, 1, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(nTop, 6, 0, 0), 0, 0));
        textPanel.add(lblRight,
                new GridBagConstraints(2, nRow, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(nTop, 12, 0, 0), 0, 0));
        // The right pair starts 12 px after the left field, and the right field ends 5 px from the
        // panel's right edge.
        textPanel.add(txtRight,
                new GridBagConstraints(3, nRow, 1, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(nTop, 12, 0, 5), 0, 0));
    }

    private void setLocalization() {
        okBtn.setIcon(framework.getResIcon("ok16"));
        okBtn.setText(framework.getResString("Word.ok"));

        lblJobName.setText(framework.getResString("Word.jobname"));
        lblTplName.setText(framework.getResString("Word.tplname"));
        lblDirectMode.setText(framework.getResString("Word.directmode"));
        lblSourceType.setText(framework.getResString("Word.jobsource"));
        lblMediaSizeName.setText(framework.getResString("Word.papername"));
        lblJobRes.setText(framework.getResString("Word.resolution"));
        lblPrintRange.setText(framework.getResString("Word.jobrange"));
        lblJobStatus.setText(framework.getResString("Word.jobstatus"));
        // The titled border labels the whole scrollable block of time, RIP, warning and error
        // tables.
        infScrollPane.setBorder(new TitledBorder(framework.getResString("Word.otherinfo")));
    }

    private void updateData() {
        txtJobName.setText(ripJob.getJobName());
        txtTplName.setText(ripJob.getTplName());
        // The boolean flag is shown as the localized yes or no word.
        txtDirectMode.setText(ripJob.isDirectMode()
                ? framework.getResString("Word.yes")
                : framework.getResString("Word.no"));

        // A value that no case matches leaves its field blank.
        StringBuffer strTempBuf = new StringBuffer();
        // Source type codes 0 to 4 map to the Word.file, Word.htfd, Word.printer, Word.jdf and
        // Word.jmf resource strings.
        switch (ripJob.getJobSourceType()) {
            case 0:
                strTempBuf.append(framework.getResString("Word.file"));
                break;
            case 1:
                strTempBuf.append(framework.getResString("Word.htfd"));
                break;
            case 2:
                strTempBuf.append(framework.getResString("Word.printer"));
                break;
            case 3:
                strTempBuf.append(framework.getResString("Word.jdf"));
                break;
            case 4:
                strTempBuf.append(framework.getResString("Word.jmf"));
                break;
        }
        txtSourceType.setText(strTempBuf.toString());

        // The media name comes from DeviceParameter by the job's media size ID, not from a
        // resource string.
        txtMediaSizeName.setText(DeviceParameter.getMediaName(ripJob.getMediaSizeNameID()));
        txtJobRes.setText(ripJob.getResName());

        strTempBuf = new StringBuffer();
        // Range type 0 shows all pages, 1 builds from-and-to text from the two numbers, and 2
        // formats the custom list; any other type leaves the field blank.
        switch (ripJob.getPrintRangeType()) {
            case 0:
                strTempBuf.append(framework.getResString("Word.allpage"));
                break;
            case 1:
                strTempBuf.append(framework.getResString("Word.from"));
                strTempBuf.append(String.valueOf(ripJob.getPrintFromNumber()));
                strTempBuf.append(framework.getResString("Word.to"));
                strTempBuf.append(String.valueOf(ripJob.getPrintToNumber()));
                break;
            case 2:
                // "1 5 8 10" is shown as "1-5;8-10;"
                StringTokenizer token = new StringTokenizer(ripJob.getPrintCustomString(), " ");
                // Tokens are read in pairs, and an odd count leaves the last one on its own, so "1
                // 5 8" becomes "1-5;8;".
                while (token.hasMoreTokens()) {
                    strTempBuf.append(token.nextToken());
                    if (token.hasMoreTokens()) {
                        strTempBuf.append('-').append(token.nextToken());
                    }
                    strTempBuf.append(';');
                }
                break;
        }
        txtPrintRange.setText(strTempBuf.toString());

        strTempBuf = new StringBuffer();
        // Status codes 0 to 7 map to the process, wait, hold, finish, page lock, oversize, abort
        // and error resource strings.
        switch (ripJob.getJobStatus()) {
            case 0:
                strTempBuf.append(framework.getResString("Word.jobprocess"));
                break;
            case 1:
                strTempBuf.append(framework.getResString("Word.jobwait"));
                break;
            case 2:
                strTempBuf.append(framework.getResString("Word.jobhold"));
                break;
            case 3:
                strTempBuf.append(framework.getResString("Word.jobfinish"));
                break;
            case 4:
                strTempBuf.append(framework.getResString("Word.jobpagelock"));
                break;
            case 5:
                strTempBuf.append(framework.getResString("Word.joboversize"));
                break;
            case 6:
                strTempBuf.append(framework.getResString("Word.jobabort"));
                break;
            case 7:
                strTempBuf.append(framework.getResString("Word.joberror"));
                break;
        }
        txtJobStatus.setText(strTempBuf.toString());

        // Scrolls the information block back to the top, since the panel and its scroll position
        // carry over between showDialog calls.
        infScrollPane.getViewport().setViewPosition(new Point(0, 0));

        // Each table is cleared before setValue, so no value from the previous job remains.
        timeInfoTable.clearValues();
        timeInfoTable.setValue(framework.getResString("Word.quetime"), ripJob.getQueTime());

        ripInfoTable.clearValues();
        String strScreenShape = "";
        // Shape IDs 1 to 4 have texts; any other ID, 0 included, shows an empty value.
        switch (ripJob.getScreenShapeID()) {
            case 1:
                strScreenShape = framework.getResString("TPL.screen.dotshape.round");
                break;
            case 2:
                strScreenShape = framework.getResString("TPL.screen.dotshape.round2");
                break;
            case 3:
                strScreenShape = framework.getResString("TPL.screen.dotshape.liner");
                break;
            case 4:
                strScreenShape = framework.getResString("TPL.screen.dotshape.liner2");
                break;
        }
        ripInfoTable.setValue(framework.getResString("Word.screenshape"), strScreenShape);

        // 150.0 is shown as "150", 133.5 as "133.5"
        DecimalFormat format = new DecimalFormat("##########");
        // At most one fraction digit, with the format's default half-even rounding: 120.27 shows
        // as "120.3". The pattern has no grouping separator, so 1200 stays "1200".
        format.setMaximumFractionDigits(1);
        // The Word.lpi text is appended directly after the number, with no space added here.
        ripInfoTable.setValue(framework.getResString("Word.screenfreq"),
                new StringBuffer(format.format(ripJob.getScreenFreq()))
                        .append(framework.getResString("Word.lpi")).toString());
        // The angle is passed to setValue exactly as getScreenAngle returns it, without
        // formatting.
        ripInfoTable.setValue(framework.getResString("Word.screenangle"), ripJob.getScreenAngle());

        ripInfoTable.setValue(framework.getResString("Word.spotcolorset"),
                ripJob.isSpotColorEnable()
                        ? framework.getResString("Word.yes")
                        : framework.getResString("Word.no"));

        String strRotateType = "";
        // Rotate types 0 to 5 map to none, 90, 180, 270, auto 90 and auto 270; any other value
        // leaves the row empty.
        switch (ripJob.getRotateType()) {
            case 0:
                strRotateType = framework.getResString("TPL.dt.rotate.none");
                break;
            case 1:
                strRotateType = framework.getResString("TPL.dt.rotate.90");
                break;
            case 2:
                strRotateType = framework.getResString("TPL.dt.rotate.180");
                break;
            case 3:
                strRotateType = framework.getResString("TPL.dt.rotate.270");
                break;
            case 4:
                strRotateType = framework.getResString("TPL.dt.rotate.auto90");
                break;
            case 5:
                strRotateType = framework.getResString("TPL.dt.rotate.auto270");
                break;
        }
        ripInfoTable.setValue(framework.getResString("Word.rotatetype"), strRotateType);

        // As in OutputJobInfViewDlg: a warning 0xFFFFB000 or an error 0xFFFFA001 is listed once.
        fillMessageTable(warnInfoTable, ripJob.getWarningMsgList(), 0xFFFFB000L, 1);
        // The two calls differ in the ID that is listed only once and in the type given to
        // getJobMsg for the other messages: 1 for warnings, 2 for errors.
        fillMessageTable(errorInfoTable, ripJob.getErrorMsgList(), 0xFFFFA001L, 2);
    }

    /**
     * Fills table with the texts of msgList, or hides it when the list is empty. The message with
     * ID lOnceID is listed only once and passed to getJobMsg as type 1; the others as nMsgType.
     */
    private void fillMessageTable(InfoViewTable table, LinkedList msgList, long lOnceID, int nMsgType) {
        // Cleared first, so a table hidden for an empty list holds no text from the previous job.
        table.clearValues();
        if (msgList.size() == 0) {
            table.setVisible(false);
            return;
        }
        // isFirst records whether lOnceID has been listed. For errors [0xFFFFA001, X, 0xFFFFA001]
        // the list gets two entries: the first with type 1 and X with type 2.
        boolean isFirst = true;
        Vector infoList = new Vector();
        for (int i = 0; i < msgList.size(); i++) {
            JobMessage jobMsg = (JobMessage) msgList.get(i);
            if (jobMsg.getMsgID() == lOnceID) {
                if (isFirst) {
                    // The once-listed ID is always passed as type 1, whichever table is being
                    // filled.
                    infoList.addElement(framework.getJobMsg(jobMsg.getMsgQue(),
                            jobMsg.getMsgID(), jobMsg.getMsg(), 1));
                    isFirst = false;
                }
            }
            else {
                infoList.addElement(framework.getJobMsg(jobMsg.getMsgQue(),
                        jobMsg.getMsgID(), jobMsg.getMsg(), nMsgType));
            }
        }
        // The whole list goes in one setValue call, unlike the per-key setValue calls of the time
        // and RIP tables.
        table.setValue(infoList);
        table.setVisible(true);
    }

    private void okBtn_actionPerformed(ActionEvent e) {
        // Every close path (OK, the close box, Enter and Escape) ends here. parent stays set after
        // dispose, so a later call disposes the same dialog again.
        if (parent != null) {
            parent.dispose();
        }
    }

    // Enter and Escape close the dialog whichever component has the focus.
    private void registerPrivateKeyboardActions() {
        AbstractAction closeAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                okBtn_actionPerformed(e);
            }
        };
        // Both keys share one action that runs the OK handler, so Escape does exactly what OK
        // does.
        contentPane.registerKeyboardAction(closeAction,
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        contentPane.registerKeyboardAction(closeAction,
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
}
