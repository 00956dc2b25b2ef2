/*
 * Builds the printed queue's pane on QuePane: a PrintedQueModel table, a DeviceProgressPane that
 * follows the print device type, and a pop-up menu whose items call JobManager with
 * DEVICE_PRINTED_TYPE. QuePane's mouse listener calls setPopMenuEnable with the selected jobs
 * right before it shows the menu. Only the About and Preview items depend on that selection.
 */
package cn.com.galvovex.jobmanager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JTable;

/**
 * The printed queue's pane: the printer's strip above the queue's table, and a pop-up menu with
 * the printed queue's job actions.
 */
public class PrintedQuePane extends QuePane {

    private PrintedQueModel printedQueModel;
    private DeviceProgressPane progressPane;

    private JMenuItem menuItemAbout;
    private JMenuItem menuItemPreview;

    public PrintedQuePane(JobManager jobManager) {
        // As in PrintQuePane, the private constructor lets one model instance reach both super and
        // the field.
        this(jobManager, new PrintedQueModel(jobManager));
    }

    private PrintedQuePane(JobManager jobManager, PrintedQueModel printedQueModel) {
        super(jobManager, printedQueModel, JobManager.DEVICE_PRINTED_TYPE, jobManager.framework.getResString("Job.queue.title.printed"));
        this.printedQueModel = printedQueModel;
        // The strip is built for DEVICE_PRINT_TYPE, so this pane shows the print device's
        // progress, while PrintQuePane shows the RIP device's.
        progressPane = new DeviceProgressPane(jobManager, JobManager.DEVICE_PRINT_TYPE);
        add(progressPane, BorderLayout.SOUTH);
        createPopMenu();
    }

    private void createPopMenu() {
        final JobManager jm = jobManager;
        menuItemAbout = addMenuItem("Word.aboutjob", "device_information16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jm.deviceAbout(JobManager.DEVICE_PRINTED_TYPE);
            }
        });
        // Reprint, delete, delete all and re-RIP are not stored, so setPopMenuEnable never
        // disables them.
        addMenuItem("Job.queue.reprint", "device_redo16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jm.deviceRedo(JobManager.DEVICE_PRINTED_TYPE);
            }
        });
        addMenuItem("Job.queue.delete", "device_delete16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jm.deviceRemoveSelection(JobManager.DEVICE_PRINTED_TYPE);
            }
        });
        addMenuItem("Job.queue.deleteall", "device_deleteall16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jm.deviceRemoveAll(JobManager.DEVICE_PRINTED_TYPE);
            }
        });
        popupMenu.addSeparator();
        menuItemPreview = addMenuItem("Job.queue.preview", "scan16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jm.devicePreviewJob(JobManager.DEVICE_PRINTED_TYPE);
            }
        });
        addMenuItem("Job.queue.rerip", "process16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jm.deviceReRipJob(JobManager.DEVICE_PRINTED_TYPE);
            }
        });
    }

    /**
     * Only the count matters here. One selected job enables About and Preview; two or more disable
     * both. Job status is not checked.
     */
    protected void setPopMenuEnable(Object[] jobs) {
        menuItemAbout.setEnabled(jobs.length == 1);
        menuItemPreview.setEnabled(jobs.length == 1);
    }

    public JTable getPrintedQueue() {
        return queTable;
    }

    public PrintedQueModel getPrintedQueModel() {
        return printedQueModel;
    }

    /** The printer's strip. */
    public DeviceProgressPane getProgressPane() {
        return progressPane;
    }
}
