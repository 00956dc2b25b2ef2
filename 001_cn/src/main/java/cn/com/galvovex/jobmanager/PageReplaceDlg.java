/*
 * Runs a three-card wizard that replaces one page of a print-queue job with a page of another job.
 * nStep names the visible card, and showStep keeps the card, the Back/Next/Finish states and the
 * default button in step. origJob is fixed when the dialog opens, while destJob is taken from the
 * combo box on the first Next and its page list is rebuilt only when a different job is picked.
 * Page combo boxes hold "1".."n", so a page number is the selected index plus one. Finish sends
 * the request through MergePane.sendStatusRequest, and the dialog closes only on success.
 */
package cn.com.galvovex.jobmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.BaseSimpleJob;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Page-replace wizard for a print-queue job. Step 1 picks the page to replace and the job that
 * supplies the new page (held print jobs that match, from JobManager.getReplaceJobList), step 2
 * the page of that job, step 3 shows the summary; Finish sends the request.
 */
public class PageReplaceDlg extends JPanel {

    /**
     * The step values index STEP_NAMES, the card names; Back and Next move by one step, so the
     * order matters.
     */
    private static final int STEP_ORIG = 0;
    private static final int STEP_DEST = 1;
    private static final int STEP_END = 2;
    private static final String[] STEP_NAMES = { "orig", "dest", "end" };

    /** Created by showDialog, a new one on every call. */
    JDialog parent;

    /** Read by PageReplaceEndPane, so it is set before jbInit. */
    Framework framework;

    private JobManager jobManager;
    /**
     * Set on each showDialog call; destJob stays null until Next is pressed on the first step.
     */
    private BaseSimpleJob origJob;
    private BaseSimpleJob destJob;
    private int nStep;

    private CardLayout cardLayout;
    private JPanel cardPane;

    private JPanel origPane;
    private JLabel origNoteLb;
    private JLabel origJobLb;
    private JTextField origJobTF;
    private JLabel origPageLb;
    private JComboBox origPageCB;
    private JLabel destJobLb;
    private JComboBox destJobCB;

    private JPanel destPane;
    private JLabel destNoteLb;
    private JLabel destNameLb;
    private JTextField destJobTF;
    private JLabel destPageLb;
    private JComboBox destPageCB;

    private PageReplaceEndPane endPane;

    private JPanel confirmPane;
    private JButton backBtn;
    private JButton nextBtn;
    private JButton finishBtn;
    private JButton cancelBtn;

    public PageReplaceDlg(JobManager jobManager) {
        this.jobManager = jobManager;
        this.framework = jobManager.framework;

        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the wizard for origJob. When no job of the print queue can supply a page, shows a
     * message instead.
     */
    public void showDialog(BaseSimpleJob origJob) {
        Vector destJobs = new Vector();
        // Fills destJobs with the jobs that can supply a page for origJob.
        jobManager.getReplaceJobList(origJob, destJobs);
        if (destJobs.size() == 0) {
            DialogPane.showMessageDialog(jobManager, framework.getResString("JM.page.nodestjob"),
                    framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        this.origJob = origJob;
        // Cleared so that the first Next always differs from the combo selection and rebuilds the
        // destination page list.
        destJob = null;
        origJobTF.setText(origJob.getJobName());
        fillPageList(origPageCB, origJob.getPageNumber());
        // The combo box holds the job objects themselves; Next casts the selection back to
        // BaseSimpleJob.
        destJobCB.setModel(new DefaultComboBoxModel(destJobs));

        parent = DialogPane.createDialog(jobManager, framework.getResString("JM.page.title"), true);
        parent.setContentPane(this);
        // Called after parent exists, so the first card is shown, Back and Finish are disabled and
        // Next becomes the default button.
        showStep(STEP_ORIG);
        parent.pack();
        parent.setResizable(false);
        parent.setLocationRelativeTo(jobManager);
        parent.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancelBtn_actionPerformed(null);
            }
        });
        parent.setVisible(true);
    }

    private void jbInit() throws Exception {
        origNoteLb = new JLabel();
        origJobLb = new JLabel();
        origJobTF = new JTextField();
        origJobTF.setEditable(false);
        origPageLb = new JLabel();
        origPageCB = new JComboBox();
        destJobLb = new JLabel();
        destJobCB = new JComboBox();
        origPane = new JPanel(new GridBagLayout());
        origPane.add(origNoteLb, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
        addRow(origPane, 1, origJobLb, origJobTF);
        addRow(origPane, 2, origPageLb, origPageCB);
        addRow(origPane, 3, destJobLb, destJobCB);
        // An empty filler with weighty 1.0 takes the spare height and keeps the rows at the top.
        origPane.add(new JPanel(), new GridBagConstraints(0, 4, 2, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        destNoteLb = new JLabel();
        destNameLb = new JLabel();
        destJobTF = new JTextField();
        destJobTF.setEditable(false);
        destPageLb = new JLabel();
        destPageCB = new JComboBox();
        destPane = new JPanel(new GridBagLayout());
        destPane.add(destNoteLb, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
        addRow(destPane, 1, destNameLb, destJobTF);
        addRow(destPane, 2, destPageLb, destPageCB);
        destPane.add(new JPanel(), new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        endPane = new PageReplaceEndPane(this);

        cardLayout = new CardLayout();
        cardPane = new JPanel(cardLayout);
        cardPane.add(origPane, STEP_NAMES[STEP_ORIG]);
        cardPane.add(destPane, STEP_NAMES[STEP_DEST]);
        cardPane.add(endPane, STEP_NAMES[STEP_END]);
        // Fixed, so that the wrapped summary text gets a width.
        cardPane.setPreferredSize(new Dimension(460, 180));

        backBtn = new JButton();
        backBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        backBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Back is enabled only above the first step, so the step never drops below
                // STEP_ORIG.
                showStep(nStep - 1);
            }
        });
        nextBtn = new JButton();
        nextBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        nextBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                nextBtn_actionPerformed(e);
            }
        });
        finishBtn = new JButton();
        finishBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        finishBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                finishBtn_actionPerformed(e);
            }
        });
        cancelBtn = new JButton();
        cancelBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelBtn_actionPerformed(e);
            }
        });
        confirmPane = new JPanel(new FZFlowLayout(true, 6));
        confirmPane.add(backBtn);
        confirmPane.add(nextBtn);
        confirmPane.add(finishBtn);
        confirmPane.add(cancelBtn);

        this.setLayout(new BorderLayout());
        this.setBorder(BorderFactory.createEmptyBorder(0, 8, 8, 8));
        this.add(cardPane, BorderLayout.CENTER);
        this.add(confirmPane, BorderLayout.SOUTH);

        this.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelBtn_actionPerformed(e);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);

        setLocalization();
    }

    private void addRow(JPanel pane, int nRow, JComponent label, JComponent field) {
        // The label keeps its natural width in column 0, while the field in column 1 takes the
        // spare width.
        pane.add(label, new GridBagConstraints(0, nRow, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 6, 0), 0, 0));
        pane.add(field, new GridBagConstraints(1, nRow, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 6, 10), 0, 0));
    }

    private void setLocalization() {
        origNoteLb.setText(framework.getResString("JM.page.orig.note"));
        origJobLb.setText(framework.getResString("Word.jobname"));
        origPageLb.setText(framework.getResString("JM.page.orig.page"));
        destJobLb.setText(framework.getResString("JM.page.dest.job"));
        destNoteLb.setText(framework.getResString("JM.page.dest.note"));
        destNameLb.setText(framework.getResString("Word.jobname"));
        destPageLb.setText(framework.getResString("JM.page.dest.page"));

        backBtn.setText(framework.getResString("JM.page.back"));
        nextBtn.setIcon(framework.getResIcon("nextstep16"));
        nextBtn.setText(framework.getResString("JM.page.next"));
        finishBtn.setIcon(framework.getResIcon("ok16"));
        finishBtn.setText(framework.getResString("JM.page.finish"));
        cancelBtn.setIcon(framework.getResIcon("cancel16"));
        cancelBtn.setText(framework.getResString("Word.cancel"));
    }

    /** Items "1" .. "n"; item i is page i + 1. */
    private void fillPageList(JComboBox pageCB, int nPages) {
        Vector pages = new Vector();
        // A job with zero or fewer pages still gets the single item "1"; 3 pages give "1", "2" and
        // "3".
        for (int i = 1; i <= Math.max(1, nPages); i++) {
            pages.addElement(String.valueOf(i));
        }
        pageCB.setModel(new DefaultComboBoxModel(pages));
    }

    private void showStep(int nNewStep) {
        nStep = nNewStep;
        cardLayout.show(cardPane, STEP_NAMES[nStep]);
        // For example, step 1 enables Back and Next and disables Finish; step 2 disables Next and
        // enables Finish.
        backBtn.setEnabled(nStep > STEP_ORIG);
        nextBtn.setEnabled(nStep < STEP_END);
        finishBtn.setEnabled(nStep == STEP_END);
        // Enter triggers Next on the first two steps and Finish on the last.
        if (parent != null) {
            parent.getRootPane().setDefaultButton(nStep == STEP_END ? finishBtn : nextBtn);
        }
    }

    private void nextBtn_actionPerformed(ActionEvent e) {
        if (nStep == STEP_ORIG) {
            BaseSimpleJob selectedJob = (BaseSimpleJob) destJobCB.getSelectedItem();
            // The page choice is kept when the same job is chosen again.
            if (selectedJob != destJob) {
                destJob = selectedJob;
                destJobTF.setText(destJob.getJobName());
                fillPageList(destPageCB, destJob.getPageNumber());
            }
            showStep(STEP_DEST);
        } else if (nStep == STEP_DEST) {
            // The summary shows page numbers, so the selected index plus one, as in replacePage.
            endPane.setPageJobInfo(origJob.getJobName(), origPageCB.getSelectedIndex() + 1,
                    destJob.getJobName(), destPageCB.getSelectedIndex() + 1);
            showStep(STEP_END);
        }
    }

    private void finishBtn_actionPerformed(ActionEvent e) {
        // On failure the error has already been shown and the wizard stays on the last step.
        if (replacePage(origPageCB.getSelectedIndex() + 1, destPageCB.getSelectedIndex() + 1)) {
            parent.dispose();
        }
    }

    private void cancelBtn_actionPerformed(ActionEvent e) {
        // No dialog exists before the first showDialog call.
        if (parent != null) {
            parent.dispose();
        }
    }

    /** Sends action=pagereplace for the chosen jobs and pages. */
    private boolean replacePage(int nOrigPage, int nDestPage) {
        LinkedList list = new LinkedList();
        list.add(new UrlGetKeyPair("action", "pagereplace"));
        list.add(new UrlGetKeyPair("jobid", String.valueOf(origJob.getJobID())));
        list.add(new UrlGetKeyPair("page", String.valueOf(nOrigPage)));
        list.add(new UrlGetKeyPair("destjobid", String.valueOf(destJob.getJobID())));
        list.add(new UrlGetKeyPair("destpage", String.valueOf(nDestPage)));
        // sendStatusRequest appends the id pair after these five and reports any error over this
        // dialog.
        return MergePane.sendStatusRequest(framework, parent, list);
    }
}
