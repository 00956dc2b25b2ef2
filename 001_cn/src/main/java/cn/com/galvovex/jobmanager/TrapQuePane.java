/*
 * Builds the trap queue pane on QuePane with a TrapQueModel and adds an about-job item to the
 * pop-up menu, which asks the JobManager for the trap device's job information. The item is
 * enabled only when exactly one job is selected.
 */
package cn.com.galvovex.jobmanager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JTable;

/**
 * The trap queue's pane, with the job information in its pop-up menu.
 */
public class TrapQuePane extends QuePane {

    private TrapQueModel trapQueModel;
    private JMenuItem menuItemAbout;

    public TrapQuePane(JobManager jobManager) {
        this(jobManager, new TrapQueModel(jobManager));
    }

    private TrapQuePane(JobManager jobManager, TrapQueModel trapQueModel) {
        super(jobManager, trapQueModel, JobManager.DEVICE_TRAP_TYPE, jobManager.framework.getResString("Job.queue.title.trap"));
        this.trapQueModel = trapQueModel;
        menuItemAbout = addMenuItem("Word.aboutjob", "device_information16", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TrapQuePane.this.jobManager.deviceAbout(JobManager.DEVICE_TRAP_TYPE);
            }
        });
    }

    protected void setPopMenuEnable(Object[] jobs) {
        // Called with the selected jobs; zero jobs, or two or more, leave the item disabled.
        menuItemAbout.setEnabled(jobs.length == 1);
    }

    public JTable getTrapQueue() {
        return queTable;
    }

    public TrapQueModel getTrapQueModel() {
        return trapQueModel;
    }
}
