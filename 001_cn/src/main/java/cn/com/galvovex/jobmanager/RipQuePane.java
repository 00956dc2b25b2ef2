/*
 * Builds the RIP queue pane on the shared QuePane base, keeps its RipQueModel, and attaches a
 * RipQueMouseListener to the queue table. The Delete key on the focused table calls that same
 * listener's deleteByKey, so keyboard deletion goes through the listener that also handles the
 * mouse.
 */
package cn.com.galvovex.jobmanager;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * The RIP queue's pane, in the framework's spool tab. Its table has the RIP queue's pop-up menu
 * (RipQueMouseListener), and the Delete key deletes the selected jobs.
 */
public class RipQuePane extends QuePane {

    private RipQueModel ripQueModel;
    private RipQueMouseListener mouseListener;

    public RipQuePane(JobManager jobManager) {
        this(jobManager, new RipQueModel(jobManager));
    }

    /**
     * The private constructor lets the public one create the model once and hand the same instance
     * to both super and the field.
     */
    private RipQuePane(JobManager jobManager, RipQueModel ripQueModel) {
        super(jobManager, ripQueModel, JobManager.DEVICE_RIP_TYPE, jobManager.framework.getResString("Job.queue.title.rip"));
        this.ripQueModel = ripQueModel;
        // Built after super because queTable comes from QuePane.
        mouseListener = new RipQueMouseListener(queTable, ripQueModel, jobManager);
        queTable.addMouseListener(mouseListener);
        queTable.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "deleteJobs");
        queTable.getActionMap().put("deleteJobs", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                mouseListener.deleteByKey();
            }
        });
    }

    public JTable getRipQueue() {
        return queTable;
    }

    public RipQueModel getRipQueModel() {
        return ripQueModel;
    }
}
