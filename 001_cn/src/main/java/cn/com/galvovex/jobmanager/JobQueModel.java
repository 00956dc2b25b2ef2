package cn.com.galvovex.jobmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.BaseJobTag;
import cn.com.galvovex.utilities.BaseSimpleJob;

import java.util.LinkedList;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The table model of a job queue: one row per job, with its name, status, pages, page size,
 * resolution and time. The selection is read from and set on the queue's table.
 */
public abstract class JobQueModel extends AbstractTableModel {

    private static final String[] COLUMN_KEYS = { "JM.column.name", "JM.column.status", "JM.column.pages",
            "JM.column.pagesize", "JM.column.resolution", "JM.column.time" };

    private static final String[] STATUS_KEYS = { "Word.jobprocess", "Word.jobwait", "Word.jobhold",
            "Word.jobfinish", "Word.jobpagelock", "Word.joboversize", "Word.jobabort", "Word.joberror",
            "Word.jobrush", "Word.jobpaused" };

    private static final String[] UNIT_KEYS = { "Word.mm", "Word.inch", "Word.point" };

    protected Framework framework;
    private JobList data = new JobList(this);
    private JTable table;

    protected JobQueModel(JobManager jobManager) {
        this.framework = jobManager.framework;
    }

    /** The table that shows this queue, whose selection this model reads and sets. */
    void setTable(JTable table) {
        this.table = table;
    }

    /** The live list of jobs. */
    public JobList getData() {
        return data;
    }

    /** The job of the row, or null when the row holds none. */
    public Object getDataAt(int nRow) {
        return nRow >= 0 && nRow < data.size() ? data.get(nRow) : null;
    }

    /** The jobs of the selected rows. */
    public Object[] getSelectedRows() {
        LinkedList jobs = new LinkedList();
        int[] rows = table.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            Object job = getDataAt(rows[i]);
            if (job != null) {
                jobs.add(job);
            }
        }
        return jobs.toArray();
    }

    /** Selects the rows of these jobs (a job equals another with its ID and name). */
    public void setSelectedRows(Object[] jobs) {
        table.clearSelection();
        for (int nRow = 0; nRow < data.size(); nRow++) {
            for (int i = 0; i < jobs.length; i++) {
                if (data.get(nRow).equals(jobs[i])) {
                    table.addRowSelectionInterval(nRow, nRow);
                }
            }
        }
    }

    public void setSelectedRow(Object job) {
        setSelectedRows(new Object[] { job });
    }

    public int getRowCount() {
        return data.size();
    }

    public int getColumnCount() {
        return COLUMN_KEYS.length;
    }

    public String getColumnName(int nColumn) {
        return framework.getResString(COLUMN_KEYS[nColumn]);
    }

    public Object getValueAt(int nRow, int nColumn) {
        BaseSimpleJob job = (BaseSimpleJob) getDataAt(nRow);
        if (job == null) {
            return null;
        }
        switch (nColumn) {
        case 0:
            return job.getJobName();
        case 1:
            int nStatus = job.getJobStatus();
            return nStatus >= 0 && nStatus < STATUS_KEYS.length ? framework.getResString(STATUS_KEYS[nStatus])
                    : BaseJobTag.jobStatusToString(nStatus);
        case 2:
            return String.valueOf(job.getPageNumber());
        case 3:
            int nUnits = job.getJobUnits();
            return nUnits >= 0 && nUnits < UNIT_KEYS.length
                    ? job.getDisplayPageSize() + " " + framework.getResString(UNIT_KEYS[nUnits]) : job.getDisplayPageSize();
        case 4:
            return job.getJobResolution();
        default:
            return job.getJobTime();
        }
    }
}
