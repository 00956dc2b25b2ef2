package cn.com.galvovex.utilities;

/**
 * The job manager's refresh of the job queues, as the framework drives it.
 */
public interface JobManagerInterface {

    void startRefreshThread();

    void suspendRefreshThread();

    void resumeRefreshThread();
}
