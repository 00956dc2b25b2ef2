/*
 * Stacks the print-queue pane over the printed-queue pane in a continuously resizing vertical
 * split, both built from the same job manager.
 */
package cn.com.galvovex.jobmanager;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * The Job Manager's print tab: the print queue above the printed queue.
 */
public class JobManagerPane extends JPanel {

    PrintQuePane printQuePane;
    PrintedQuePane printedQuePane;

    public JobManagerPane(JobManager jobManager) {
        printQuePane = new PrintQuePane(jobManager);
        printedQuePane = new PrintedQuePane(jobManager);
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, printQuePane, printedQuePane);
        // A weight of 0.5 shares any added or removed height evenly between the two queues.
        splitPane.setResizeWeight(0.5);
        setLayout(new BorderLayout());
        add(splitPane, BorderLayout.CENTER);
    }
}
