package cn.com.galvovex.jobmanager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Listener of the upload timer: on each tick it copies the task's progress and file name into the
 * progress dialog, and when the task is done it stops the timer and closes the dialog.
 */
public class TimerListener implements ActionListener {

    private UploadFileDlg uploadFileDlg;
    private UploadFileTask task;

    /**
     * The timer is reached through the event, so jobManager is not kept.
     */
    public TimerListener(UploadFileDlg uploadFileDlg, UploadFileTask task, JobManager jobManager) {
        this.uploadFileDlg = uploadFileDlg;
        this.task = task;
    }

    public void actionPerformed(ActionEvent e) {
        uploadFileDlg.setProgress(task.getProgress());
        uploadFileDlg.setNote(task.getMessage());
        if (task.done()) {
            ((Timer) e.getSource()).stop();
            uploadFileDlg.close();
        }
    }
}
