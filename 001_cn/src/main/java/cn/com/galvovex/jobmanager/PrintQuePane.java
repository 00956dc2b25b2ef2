/*
 * Builds the print queue's pane on top of QuePane: a PrintQueModel table, a DeviceProgressPane for
 * the RIP device type, and a pop-up menu whose items call a JobManager action, most of them with
 * DEVICE_PRINT_TYPE. QuePane's mouse listener calls setPopMenuEnable with the currently selected
 * jobs just before it shows the menu. Enabling is therefore worked out again on every pop-up from
 * the count and the statuses of the selected jobs. The getters hand the table, the model and the
 * strip to callers.
 */
package cn.com.galvovex.jobmanager;

import cn.com.galvovex.utilities.BaseSimpleJob;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JTable;

/**
 * The print queue's pane: the RIP device's strip above the queue's table, and a pop-up menu with
 * the print queue's job actions.
 */
public class PrintQuePane extends QuePane {

    /**
     * The same PrintQueModel instance that the private constructor passes to QuePane, kept here
     * with its concrete type for getPrintQueModel.
     */
    private PrintQueModel printQueModel;
    private DeviceProgressPane progressPane;

    /**
     * Only the items that setPopMenuEnable switches are kept as fields; the Delete all and merge
     * items are not stored, so they stay enabled whenever the menu shows.
     */
    private JMenuItem menuItemAbout;
    private JMenuItem menuItemConfig;
    private JMenuItem menuItemMoveFirst;
    private JMenuItem menuItemMoveLast;
    private JMenuItem menuItemHold;
    private JMenuItem menuItemRedo;
    private JMenuItem menuItemDelete;
    private JMenuItem menuItemPreview;
    private JMenuItem menuItemReRip;
    private JMenuItem menuItemPageReplace;

    public PrintQuePane(JobManager jobManager) {
        // Chaining through the private constructor creates the model once and passes it both to
        // super and to the field, which an assignment before super() could not do.
        this(jobManager, new PrintQueModel(jobManager));
    }

    private PrintQuePane(JobManager jobManager, PrintQueModel printQueModel) {
        super(jobManager, printQueModel, JobManager.DEVICE_PRINT_TYPE, jobManager.framework.getResString("Job.queue.title.print"));
        this.printQueModel = printQueModel;
        // This strip follows the RIP device, not the print device, and goes in the BorderLayout
        // SOUTH region, under the table that QuePane puts in CENTER.
        progressPane = new DeviceProgressPane(jobManager, JobManager.DEVICE_RIP_TYPE);
        add(progressPane, BorderLayout.SOUTH);
        // Must run after super(): the first addMenuItem call attaches the mouse listener to
        // QuePane's queTable, which must already exist.
        createPopMenu();
    }

    private void createPopMenu() {
        final JobManager jm = jobManager;
        menuItemAbout = addMenuItem("Word.aboutjob", "device_information16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jm.deviceAbout(JobManager.DEVICE_PRINT_TYPE);
            }
        });
        menuItemConfig = addMenuItem("Job.queue.printsetup", "device_setup16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The print parameters are set first, then the job is sent for reprinting.
                jm.isprintque = true;
                // jm.isprintque is set to true just above and this pane never sets it back;
                // configTemplateParam runs before deviceRedo.
                jm.configTemplateParam(JobManager.DEVICE_PRINT_TYPE, true);
                jm.deviceRedo(JobManager.DEVICE_PRINT_TYPE);
            }
        });
        menuItemMoveFirst = addMenuItem("Job.queue.movefirst", "device_ascend16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jm.deviceMoveFirst(JobManager.DEVICE_PRINT_TYPE);
            }
        });
        menuItemMoveLast = addMenuItem("Job.queue.movelast", "device_descend16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jm.deviceMoveLast(JobManager.DEVICE_PRINT_TYPE);
            }
        });
        menuItemHold = addMenuItem("Job.queue.hold", "device_hold16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jm.deviceHold(JobManager.DEVICE_PRINT_TYPE);
            }
        });
        menuItemRedo = addMenuItem("Job.queue.reprint", "device_redo16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jm.deviceRedo(JobManager.DEVICE_PRINT_TYPE);
            }
        });
        menuItemDelete = addMenuItem("Job.queue.delete", "device_delete16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jm.deviceRemoveSelection(JobManager.DEVICE_PRINT_TYPE);
            }
        });
        addMenuItem("Job.queue.deleteall", "device_deleteall16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jm.deviceRemoveAll(JobManager.DEVICE_PRINT_TYPE);
            }
        });
        // popupMenu is not null here because the earlier addMenuItem calls created it; the
        // separator splits the queue actions from preview, re-RIP, merge and page replace.
        popupMenu.addSeparator();
        menuItemPreview = addMenuItem("Job.queue.preview", "scan16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jm.devicePreviewJob(JobManager.DEVICE_PRINT_TYPE);
            }
        });
        menuItemReRip = addMenuItem("Job.queue.rerip", "process16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jm.deviceReRipJob(JobManager.DEVICE_PRINT_TYPE);
            }
        });
        // With no icon key, addMenuItem adds the text only; this item is not stored, so it is
        // never disabled.
        addMenuItem("Word.mergeexpress", null, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jm.merge();
            }
        });
        menuItemPageReplace = addMenuItem("Job.queue.pagereplace", null, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only jobs[0] is used, because setPopMenuEnable enables this item only when
                // exactly one job is selected.
                Object[] jobs = jm.getSelectedJobs(JobManager.DEVICE_PRINT_TYPE);
                new PageReplaceDlg(jm).showDialog((BaseSimpleJob) jobs[0]);
            }
        });
    }

    /** Single-job actions need one job; no action but About and Preview touches a job being printed. */
    protected void setPopMenuEnable(Object[] jobs) {
        // jobs is never empty here: QueMouseListener calls this only when getSelectedJobs returned
        // at least one job, so reading jobs[0] stays in bounds.
        boolean isSingle = jobs.length == 1;
        boolean isIdle = noneProcessing(jobs);
        // The first selected job's status is the reference for the move items. With statuses {1,1}
        // both move items are enabled; with {1,2} neither is.
        int nStatus = ((BaseSimpleJob) jobs[0]).getJobStatus();
        menuItemAbout.setEnabled(isSingle);
        menuItemConfig.setEnabled(isSingle && isIdle);
        menuItemMoveFirst.setEnabled(allHaveStatus(jobs, nStatus));
        menuItemMoveLast.setEnabled(allHaveStatus(jobs, nStatus));
        // Hold needs every selected job at status 1, so a mix such as {1,0} disables it.
        menuItemHold.setEnabled(allHaveStatus(jobs, 1));
        // isIdle turns false as soon as one selected job has status 0, and that disables config,
        // redo, delete, re-RIP and page replace.
        menuItemRedo.setEnabled(isIdle);
        menuItemDelete.setEnabled(isIdle);
        menuItemPreview.setEnabled(isSingle);
        menuItemReRip.setEnabled(isIdle);
        // Page replace also needs isFixedpagesize() to be true for the single selected job.
        menuItemPageReplace.setEnabled(isSingle && isIdle && ((BaseSimpleJob) jobs[0]).isFixedpagesize());
    }

    /**
     * Returns QuePane's table, whose model is printQueModel.
     */
    public JTable getPrintQueue() {
        return queTable;
    }

    public PrintQueModel getPrintQueModel() {
        return printQueModel;
    }

    /** The RIP device's strip. */
    public DeviceProgressPane getProgressPane() {
        return progressPane;
    }
}
