package cn.com.galvovex.jobmanager;

import cn.com.galvovex.utilities.BaseSimpleJob;

import java.util.LinkedList;

/**
 * The jobs of one queue table, in the order the table shows them: processing jobs first, then
 * waiting, then held, then the others.
 */
public class JobList extends LinkedList {

    private JobQueModel model;

    JobList(JobQueModel model) {
        this.model = model;
    }

    /** The place of a status in the queue's order: processing, waiting, held, the rest. */
    private static int rank(int nStatus) {
        return nStatus >= 0 && nStatus <= 2 ? nStatus : 3;
    }

    /**
     * The index of the first job with the status; where there is none, the index at which the
     * status's group would start.
     */
    public int getFirstIndex(int nStatus) {
        for (int i = 0; i < size(); i++) {
            int nJobStatus = ((BaseSimpleJob) get(i)).getJobStatus();
            if (nJobStatus == nStatus || rank(nJobStatus) > rank(nStatus)) {
                return i;
            }
        }
        return size();
    }

    /**
     * The index just after the last job with the status; where there is none, the index at which
     * the status's group would start.
     */
    public int getLastIndex(int nStatus) {
        int nIndex = getFirstIndex(nStatus);
        while (nIndex < size() && ((BaseSimpleJob) get(nIndex)).getJobStatus() == nStatus) {
            nIndex++;
        }
        return nIndex;
    }

    /** Tells the table that the jobs' status changed. */
    public void refreshStatus() {
        model.fireTableDataChanged();
    }
}
