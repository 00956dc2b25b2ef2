package cn.com.galvovex.jobmanager;

/**
 * The table model of the RIP queue.
 */
public class RipQueModel extends JobQueModel {

    public RipQueModel(JobManager jobManager) {
        super(jobManager);
    }

    /** The number of jobs in the queue. */
    public int getQueueSize() {
        return getData().size();
    }
}
