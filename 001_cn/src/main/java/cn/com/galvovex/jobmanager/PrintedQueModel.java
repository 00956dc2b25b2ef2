package cn.com.galvovex.jobmanager;

/**
 * The table model of the printed queue.
 */
public class PrintedQueModel extends JobQueModel {

    public PrintedQueModel(JobManager jobManager) {
        super(jobManager);
    }
}
