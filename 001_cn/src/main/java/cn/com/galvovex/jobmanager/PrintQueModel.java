package cn.com.galvovex.jobmanager;

/**
 * The table model of the print queue.
 */
public class PrintQueModel extends JobQueModel {

    public PrintQueModel(JobManager jobManager) {
        super(jobManager);
    }
}
