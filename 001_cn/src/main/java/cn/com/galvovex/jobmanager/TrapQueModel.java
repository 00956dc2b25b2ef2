package cn.com.galvovex.jobmanager;

/**
 * The table model of the trap queue.
 */
public class TrapQueModel extends JobQueModel {

    public TrapQueModel(JobManager jobManager) {
        super(jobManager);
    }
}
