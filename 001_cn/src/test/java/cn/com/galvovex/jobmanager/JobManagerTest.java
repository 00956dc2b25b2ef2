/*
 * Drives the Job Manager's Swing screens end to end against a stub RipServer. One client is built
 * for the whole class in a temporary install folder, while each test gets a new server and a new
 * jobs folder. Tests submit small PostScript files through the tool bar's Open button and the file
 * chooser, call refresh to pull queue state from the server, and read queues by index 0, 1 and 2
 * as name-plus-status strings. Reads run through onEdt. Actions that open a modal dialog go
 * through later, so the test thread can find and drive that dialog.
 */
package cn.com.galvovex.jobmanager;

import static cn.com.galvovex.ClientFixture.closeMessage;
import static cn.com.galvovex.ClientFixture.dialog;
import static cn.com.galvovex.ClientFixture.find;
import static cn.com.galvovex.ClientFixture.later;
import static cn.com.galvovex.ClientFixture.onEdt;
import static cn.com.galvovex.ClientFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.galvovex.ClientFixture;
import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.templatemanager.TemplateManager;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.BaseSimpleJob;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.MenuSelectionManager;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import ripserver.RipServer;

class JobManagerTest {

    /**
     * Static because the client is built once in start and shared by every test, so queue contents
     * left by one test can still be on the client in the next.
     */
    static File install;
    static Framework framework;
    static JobManager jobManager;
    RipServer server;
    File folder;

    @BeforeAll
    static void start() throws Exception {
        install = ClientFixture.createInstallFolder();
        // The lambda adds a Template Manager node to the tree root. The Job Manager is then
        // fetched by its tree label, so the client must already carry a node named "Job Manager".
        framework = ClientFixture.createClient(install,
                (fw, root) -> root.add(new DefaultMutableTreeNode(new TemplateManager(fw))));
        jobManager = (JobManager) framework.getTreeNodeObject("Job Manager");
    }

    @AfterAll
    static void stop() throws Exception {
        // The frame is disposed on the event thread before the install folder, with every jobs
        // folder inside it, is deleted.
        onEdt(() -> framework.dispose());
        ClientFixture.deleteTree(install);
    }

    @BeforeEach
    void startServer() throws Exception {
        server = ClientFixture.startServer();
        // Created inside the install folder so that deleteTree in stop removes it. Each test gets
        // its own, so choose sees only that test's files.
        folder = Files.createTempDirectory(install.toPath(), "jobs").toFile();
    }

    @AfterEach
    void stopServer() {
        // Only the server is stopped; the client and its queue models stay for the next test.
        server.stop();
    }

    static AbstractButton button(Container container, String key) {
        return ClientFixture.button(framework, container, key);
    }

    /** A job file in a folder of this test's own. */
    File jobFile(String name) throws Exception {
        // Each file's bytes include its name, so no two job files are identical.
        File file = new File(folder, name);
        Files.write(file.toPath(), ("%!PS job " + name).getBytes());
        return file;
    }

    /** Opens the jobs through the tool bar's Open button and the job file chooser. */
    static void submit(File... files) throws Exception {
        // done becomes true only after doClick returns on the event thread. Waiting on it keeps
        // the caller from refreshing before the Open action has finished.
        AtomicBoolean done = new AtomicBoolean();
        later(() -> {
            button(jobManager.getToolBar(), "JobManager.menu.open").doClick();
            done.set(true);
        });
        // Runs on the test thread while the click above is still inside the modal chooser.
        choose(files);
        waitFor("the upload", done::get);
    }

    /** Chooses the files, all in one new folder, in the job file chooser once it lists that folder, and presses OK. */
    static void choose(File... files) throws Exception {
        JDialog chooser = dialog(framework.getResString("JobManager.menu.open"));
        JFileChooser fileChooser = onEdt(() -> find(chooser, JFileChooser.class).get(0));
        // Only the first file's parent is shown, so every file passed in must sit in that same
        // folder.
        onEdt(() -> fileChooser.setCurrentDirectory(files[0].getParentFile()));
        // JFileChooser loads a folder's entries in the background, so the test waits for them. For
        // a.ps, b.ps and c.ps it waits until the list holds exactly three entries with a.ps first;
        // any other file in the folder would keep the wait from ending.
        waitFor("the folder's files", () -> {
            ListModel<?> listed = find(fileChooser, JList.class).get(0).getModel();
            return listed.getSize() == files.length && files[0].equals(listed.getElementAt(0));
        });
        onEdt(() -> fileChooser.setSelectedFiles(files));
        // Pressed through later because OK starts the upload, which may show further dialogs.
        later(() -> button(chooser, "Word.ok").doClick());
    }

    static void refresh() throws Exception {
        onEdt(() -> button(jobManager.getToolBar(), "JobManager.menu.refresh").doClick());
    }

    static List<?> queue(int type) throws Exception {
        // Copies the model's data on the event thread, so callers iterate over a snapshot rather
        // than the live list.
        return onEdt(() -> new LinkedList<Object>(jobManager.getJobQueModel(type).getData()));
    }

    /** Each job of a queue as its name and status. */
    static List<String> jobs(int type) throws Exception {
        // For example, a job named a.ps with status 1 gives "a.ps 1".
        List<String> jobs = new ArrayList<>();
        for (Object job : queue(type))
            jobs.add(((BaseSimpleJob) job).getJobName() + " " + ((BaseSimpleJob) job).getJobStatus());
        return jobs;
    }

    static BaseSimpleJob select(int type, String name) throws Exception {
        return onEdt(() -> {
            // Selects the first job whose name matches and returns it. If none matches, the
            // AssertionError is raised inside the event-thread call.
            JobQueModel model = jobManager.getJobQueModel(type);
            for (Object job : model.getData())
                if (((BaseSimpleJob) job).getJobName().equals(name)) {
                    model.setSelectedRow(job);
                    return (BaseSimpleJob) job;
                }
            throw new AssertionError(name + " not in queue " + type);
        });
    }

    /**
     * Right-clicks the table's selected row as X11 sends it, the pop-up trigger on the press only,
     * and runs the item of the pop-up menu that shows.
     */
    static void runPopupItem(JTable table, String key) throws Exception {
        // The frame is shown first, because the pop-up can only open over a table that is on
        // screen.
        onEdt(() -> framework.showFramework());
        waitFor("the queue on the screen", table::isShowing);
        onEdt(() -> {
            // Both events hit 5 pixels inside the first cell of the selected row, so select must
            // have chosen a row before this is called.
            Rectangle cell = table.getCellRect(table.getSelectedRow(), 0, true);
            long now = System.currentTimeMillis();
            // Only the press is marked as the pop-up trigger (the boolean argument), which is how
            // the pop-up must open when the trigger comes on press.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON3_DOWN_MASK,
                    cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3));
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, now, 0,
                    cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON3));
        });
        // Takes the first element of the menu selection path as the open pop-up. This only works
        // if the right-click above actually opened one.
        JPopupMenu menu = onEdt(() -> (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]);
        onEdt(() -> {
            // Every item whose text equals the resource string for key is clicked, not just the
            // first.
            for (JMenuItem item : find(menu, JMenuItem.class))
                if (item.getText().equals(framework.getResString(key)))
                    item.doClick();
        });
    }

    @Test
    void aSubmittedFileShowsInTheRipQueueAfterARefresh() throws Exception {
        // With device 0 off, the job stays in queue 0 after the refresh, where it is expected with
        // status 1.
        onEdt(() -> jobManager.deviceOff(0));
        submit(jobFile("a.ps"));
        refresh();
        assertEquals(List.of("a.ps 1"), jobs(0));
    }

    @Test
    void aJobIsHeldFromThePopupMenuAndAnotherDeleted() throws Exception {
        // Of three jobs, b.ps is held through the pop-up and c.ps is removed through the confirmed
        // warning dialog. The wait ends once queue 0's model holds one job, and a further refresh
        // leaves only b.ps, with status 2.
        submit(jobFile("a.ps"), jobFile("b.ps"), jobFile("c.ps"));
        refresh();
        select(0, "b.ps");
        runPopupItem(jobManager.ripQuePane.getRipQueue(), "Job.queue.hold");
        select(0, "c.ps");
        later(() -> jobManager.deviceRemoveSelection(0));
        JDialog confirm = dialog(framework.getResString("Message.Warn"));
        onEdt(() -> button(confirm, "Word.ok").doClick());
        waitFor("the deletion", () -> jobManager.getJobQueModel(0).getData().size() == 1);

        refresh();
        assertEquals(List.of("b.ps 2"), jobs(0));
    }

    @Test
    void aJobInThePrintQueueShowsItsInformation() throws Exception {
        submit(jobFile("a.ps"));
        // The test relies on two refreshes to bring a.ps into queue 1 before asking for its
        // information.
        refresh();
        refresh();
        select(1, "a.ps");
        later(() -> jobManager.deviceAbout(1));
        JDialog info = dialog(framework.getResString("Job.print.about.title"));
        boolean named = onEdt(() -> {
            for (JTextField field : find(info, JTextField.class))
                if ("a.ps".equals(field.getText()))
                    return true;
            return false;
        });
        // The dialog is disposed before the assertion, so a failure does not leave it open for
        // later tests.
        onEdt(() -> info.dispose());
        assertTrue(named);
    }

    /** Two jobs waiting in the print queue, with the printer stopped. */
    void twoJobsInThePrintQueue() throws Exception {
        // Device 1 is switched off after submitting, so three refreshes leave both jobs waiting in
        // queue 1, which the assertion checks.
        submit(jobFile("a.ps"), jobFile("b.ps"));
        onEdt(() -> jobManager.deviceOff(1));
        refresh();
        refresh();
        refresh();
        assertEquals(2, queue(1).size());
    }

    @Test
    void abortOnAStripAbortsTheJobItsDeviceWorksOn() throws Exception {
        submit(jobFile("a.ps"), jobFile("b.ps"));
        refresh();
        // The abort button on the print queue's progress strip acts on a.ps only. After a refresh,
        // a.ps shows status 6 and b.ps still shows 0.
        onEdt(() -> button(jobManager.jobManagerPane.printQuePane.getProgressPane(), "Job.queue.abort").doClick());
        refresh();
        assertEquals(List.of("a.ps 6", "b.ps 0"), jobs(1));

        // Two more refreshes move b.ps into queue 2. The printed queue's own strip then aborts it,
        // and it shows status 6.
        refresh();
        refresh();
        assertEquals(List.of("b.ps 0"), jobs(2));
        onEdt(() -> button(jobManager.jobManagerPane.printedQuePane.getProgressPane(), "Job.queue.abort").doClick());
        refresh();
        assertEquals(List.of("b.ps 6"), jobs(2));
    }

    @Test
    void moveToTopOnThePrintQueueHoldsAfterARefresh() throws Exception {
        twoJobsInThePrintQueue();
        select(1, "b.ps");
        // After Move to Top and a refresh, the server's order, b.ps then a.ps, is what the test
        // reads back.
        runPopupItem(jobManager.jobManagerPane.printQuePane.queTable, "Job.queue.movefirst");
        refresh();
        assertEquals(List.of("b.ps 1", "a.ps 1"), jobs(1));
    }

    @Test
    void twoJobsAreMerged() throws Exception {
        twoJobsInThePrintQueue();
        later(() -> jobManager.merge());
        JDialog merge = dialog(framework.getResString("Word.mergeexpress"));
        // Ticks the first column for both rows and presses OK. After a refresh, queue 1 holds one
        // job whose page number is 2.
        onEdt(() -> {
            JTable table = find(merge, JTable.class).get(0);
            table.setValueAt(Boolean.TRUE, 0, 0);
            table.setValueAt(Boolean.TRUE, 1, 0);
            button(merge, "Word.ok").doClick();
        });
        waitFor("the merge dialog to close", () -> !merge.isShowing());
        refresh();
        List<?> print = queue(1);
        assertEquals(1, print.size());
        assertEquals(2, ((BaseSimpleJob) print.get(0)).getPageNumber());
    }

    @Test
    void aPageIsReplaced() throws Exception {
        twoJobsInThePrintQueue();
        // b.ps is held first and a.ps is then passed to PageReplaceDlg. Its wizard is walked with
        // two Next clicks and Finish, and the test passes once the wizard closes.
        select(1, "b.ps");
        onEdt(() -> jobManager.deviceHold(1));
        BaseSimpleJob original = select(1, "a.ps");
        later(() -> new PageReplaceDlg(jobManager).showDialog(original));
        JDialog wizard = dialog(framework.getResString("JM.page.title"));
        onEdt(() -> button(wizard, "JM.page.next").doClick());
        onEdt(() -> button(wizard, "JM.page.next").doClick());
        onEdt(() -> button(wizard, "JM.page.finish").doClick());
        waitFor("the wizard to close", () -> !wizard.isShowing());
    }

    @Test
    void aPreviewShowsTheJobsPage() throws Exception {
        twoJobsInThePrintQueue();
        select(1, "a.ps");
        // The first label in the preview that carries an icon must be 595 pixels wide. The preview
        // frame is closed in finally whether or not the checks pass.
        onEdt(() -> jobManager.devicePreviewJob(1));
        try {
            assertTrue(onEdt(() -> jobManager.previewFrame.isVisible()));
            int width = onEdt(() -> {
                for (JLabel label : find(jobManager.previewFrame.getContentPane(), JLabel.class))
                    if (label.getIcon() != null)
                        return label.getIcon().getIconWidth();
                return 0;
            });
            assertEquals(595, width);
        } finally {
            onEdt(() -> jobManager.previewFrame.closeWindow(false));
        }
    }

    @Test
    void thePrintersStripStopsAndRunsIt() throws Exception {
        // The buttons are told apart only by their order in find's result. After each click and
        // refresh, exactly one of buttons 0 and 1 is expected to be enabled, and the click flips
        // which one.
        DeviceProgressPane strip = jobManager.jobManagerPane.printedQuePane.getProgressPane();
        List<JButton> buttons = onEdt(() -> find(strip, JButton.class));
        refresh();
        assertTrue(onEdt(() -> buttons.get(1).isEnabled()));
        onEdt(() -> buttons.get(1).doClick());
        refresh();
        assertTrue(onEdt(() -> buttons.get(0).isEnabled()));
        assertFalse(onEdt(() -> buttons.get(1).isEnabled()));

        onEdt(() -> buttons.get(0).doClick());
        refresh();
        assertFalse(onEdt(() -> buttons.get(0).isEnabled()));
        assertTrue(onEdt(() -> buttons.get(1).isEnabled()));
    }

    @Test
    void tooManyJobsIsReported() throws Exception {
        // Builds a FileList of 16 entries, where i = 0 gives "Number0=/jobs/0.ps", and posts it
        // straight to the server's submitJob page with action savelocal, bypassing the UI.
        StringBuilder list = new StringBuilder("[FileList]\nNumber=16\n");
        for (int i = 0; i < 16; i++)
            list.append("Number").append(i).append("=/jobs/").append(i).append(".ps\n");
        LinkedList pairs = new LinkedList();
        pairs.add(new UrlGetKeyPair("action", "savelocal"));
        pairs.add(new UrlGetKeyPair("filenamelist", list.toString()));
        pairs.add(new UrlGetKeyPair("id", "65537"));
        new AccessUrl().ReadUrl(ServerPageConstants.getUrlParam("127.0.0.1", "fpsWebServer/submitJob.aspx", pairs), false);

        // One more file through the chooser must then raise the JM.upload.err.maxjob message.
        // closeMessage returns that message's text and closes the error dialog.
        later(() -> button(jobManager.getToolBar(), "JobManager.menu.open").doClick());
        choose(jobFile("one.ps"));
        assertEquals(framework.getResString("JM.upload.err.maxjob"), closeMessage(framework.getResString("Message.Err")));
    }

    @Test
    void theRefreshThreadWaitsAfterAReplyItCannotRead() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Binds to port 0, so the system picks a free port. Every request is counted and answered
        // with the 4 bytes "busy", the length the header declares.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("busy".getBytes());
            exchange.close();
        });
        busy.start();
        // Points ServerPort at this server, so the thread's requests reach it instead of the stub.
        System.setProperty("ServerPort", String.valueOf(busy.getAddress().getPort()));
        RefreshJobQueThread thread = new RefreshJobQueThread(jobManager, 60000);
        thread.start();
        // After one second the thread is aborted and woken. Exactly one request means the thread
        // did not send a second request within that second after the unreadable reply.
        Thread.sleep(1000);
        thread.setAbort();
        thread.fauxResume();
        thread.join(5000);
        busy.stop(0);
        assertEquals(1, requests.get());
    }
}
