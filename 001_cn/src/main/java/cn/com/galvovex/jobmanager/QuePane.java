package cn.com.galvovex.jobmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.BaseSimpleJob;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A job queue's pane: its title with the number of jobs, and the queue's table. A queue with its
 * own pop-up menu adds the items with addMenuItem; the menu then shows on the selected jobs, and a
 * double click on a job shows its information.
 */
class QuePane extends JPanel {

    protected JobManager jobManager;
    protected Framework framework;
    protected int nDeviceType;
    protected JTable queTable;
    protected JPopupMenu popupMenu;

    private JobQueModel queModel;
    private JLabel titleLb;
    private String strTitle;

    QuePane(JobManager jobManager, JobQueModel queModel, int nDeviceType, String strTitle) {
        this.jobManager = jobManager;
        this.framework = jobManager.framework;
        this.queModel = queModel;
        this.nDeviceType = nDeviceType;
        this.strTitle = strTitle;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        queTable = new JTable(queModel);
        queModel.setTable(queTable);
        queTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        queTable.setRowHeight(22);
        queTable.setShowVerticalLines(false);
        queTable.setIntercellSpacing(new Dimension(0, 0));
        queTable.getTableHeader().setReorderingAllowed(false);
        if (!framework.isMacOSX()) {
            queTable.setFont(new Font("SansSerif", Font.PLAIN, 12));
            queTable.getTableHeader().setFont(new Font("SansSerif", Font.PLAIN, 12));
            queTable.getTableHeader().setForeground(Color.WHITE);
            ((DefaultTableCellRenderer) queTable.getTableHeader().getDefaultRenderer())
                    .setHorizontalAlignment(SwingConstants.LEFT);
        }
        queTable.getColumnModel().getColumn(0).setPreferredWidth(200);

        titleLb = new JLabel();
        titleLb.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        updateJobNumber();

        setLayout(new BorderLayout());
        add(titleLb, BorderLayout.NORTH);
        add(new JScrollPane(queTable), BorderLayout.CENTER);
    }

    /** Shows the number of jobs in the queue beside its title. */
    public void updateJobNumber() {
        titleLb.setText(strTitle + " (" + queModel.getData().size() + ")");
    }

    /** Adds an item to the queue's pop-up menu, creating the menu and its mouse handling first. */
    protected JMenuItem addMenuItem(String strKey, String strIconKey, ActionListener listener) {
        if (popupMenu == null) {
            popupMenu = new JPopupMenu();
            queTable.addMouseListener(new QueMouseListener(this));
        }
        JMenuItem menuItem = new JMenuItem(framework.getResString(strKey));
        if (strIconKey != null && !framework.isMacOSX()) {
            menuItem.setIcon(framework.getResIcon(strIconKey));
        }
        menuItem.addActionListener(listener);
        popupMenu.add(menuItem);
        return menuItem;
    }

    /** Enables the pop-up menu's items for these selected jobs. */
    protected void setPopMenuEnable(Object[] jobs) {
    }

    /** True when every job has the status. */
    static boolean allHaveStatus(Object[] jobs, int nStatus) {
        for (int i = 0; i < jobs.length; i++) {
            if (((BaseSimpleJob) jobs[i]).getJobStatus() != nStatus) {
                return false;
            }
        }
        return true;
    }

    /** True when no job is being processed (status 0). */
    static boolean noneProcessing(Object[] jobs) {
        for (int i = 0; i < jobs.length; i++) {
            if (((BaseSimpleJob) jobs[i]).getJobStatus() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the pop-up menu on the selected jobs, and a job's information on a double click.
     * Guests get neither.
     */
    static class QueMouseListener extends MouseAdapter {
        final QuePane pane;

        QueMouseListener(QuePane pane) {
            this.pane = pane;
        }

        public void mouseReleased(MouseEvent e) {
            if (pane.framework.isGuest()) {
                return;
            }
            if (e.getClickCount() <= 1 && pane.framework.isPopupTrigger(e)) {
                Object[] jobs = pane.jobManager.getSelectedJobs(pane.nDeviceType);
                if (jobs.length > 0) {
                    pane.setPopMenuEnable(jobs);
                    pane.popupMenu.show(e.getComponent(), e.getX(), e.getY());
                }
            } else if (e.getClickCount() == 2 && pane.queTable.rowAtPoint(e.getPoint()) != -1
                    && pane.jobManager.getJobQueModel(pane.nDeviceType).getDataAt(pane.queTable.rowAtPoint(e.getPoint())) != null) {
                pane.jobManager.deviceAbout(pane.nDeviceType);
            }
        }
    }
}
