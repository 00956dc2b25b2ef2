/*
 * Tests the Framework and its dialogs with a single PlainNode as the tree root and no prior login,
 * against a server started once for the class. The login and discovery tests show a LogInDlg
 * modally through later while the test thread fills its fields and reads the resulting ids. The
 * configuration test saves through the System dialog, reads the file back through a new
 * SystemParameter, and then checks the message buffer limit it set. All tests share one framework,
 * so ids and settings that one test sets stay in place for the tests after it.
 */
package cn.com.galvovex.framework;

import static cn.com.galvovex.ClientFixture.closeMessage;
import static cn.com.galvovex.ClientFixture.dialog;
import static cn.com.galvovex.ClientFixture.find;
import static cn.com.galvovex.ClientFixture.later;
import static cn.com.galvovex.ClientFixture.onEdt;
import static cn.com.galvovex.ClientFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.galvovex.ClientFixture;
import cn.com.galvovex.utilities.ControlNodeInterface;
import cn.com.galvovex.utilities.SystemParameter;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ripserver.RipServer;

class FrameworkTest {

    static RipServer server;
    static File install;
    static Framework framework;

    /** The one node of the tree these tests build; the manager nodes come with their own tests. */
    static class PlainNode implements ControlNodeInterface {
        /**
         * Kept in a field so getContentPane returns the same panel on every call, while the menu
         * bar and tool bar are new on each call.
         */
        JPanel pane = new JPanel();
        public ImageIcon getCollapseIcon() { return null; }
        public ImageIcon getExpandIcon() { return null; }
        public JMenuBar getMenuBar() { return new JMenuBar(); }
        public JToolBar getToolBar() { return new JToolBar(); }
        /**
         * With a null popup menu and a null child list the node offers no popup and no children.
         */
        public JPopupMenu getPopupMenu() { return null; }
        public JPanel getContentPane() { return pane; }
        public Vector getChildNodesObjectArray() { return null; }
        public int getControlNodeType() { return 0; }
        public String getNodeName() { return "Plain"; }
        public void updateData(boolean isUpdate) { }
    }

    @BeforeAll
    static void start() throws Exception {
        server = ClientFixture.startServer();
        install = ClientFixture.createInstallFolder();
        framework = ClientFixture.createFramework(install);
        // The root is set before initialFramework, the same order createClient uses.
        onEdt(() -> {
            framework.setControlTreeRoot(new DefaultMutableTreeNode(new PlainNode()));
            framework.initialFramework();
        });
    }

    @AfterAll
    static void stop() {
        server.stop();
        ClientFixture.deleteTree(install);
    }

    static AbstractButton button(java.awt.Container container, String key) {
        return ClientFixture.button(framework, container, key);
    }

    @Test
    void logsInWithTheServersIdAndRefusesAWrongPassword() throws Exception {
        // The dialog is built on the event thread. showDialog blocks, so it runs through later and
        // stores its return in result, which stays -1 until then.
        LogInDlg logIn = onEdt(() -> new LogInDlg(framework, "Log in test"));
        AtomicInteger result = new AtomicInteger(-1);
        later(() -> result.set(logIn.showDialog()));
        JDialog dlg = dialog("Log in test");
        try {
            onEdt(() -> {
                List<JComboBox> combos = find(dlg, JComboBox.class);
                combos.get(0).setSelectedItem("Administrator");
                combos.get(1).setSelectedItem("127.0.0.1");
                find(dlg, JPasswordField.class).get(0).setText("wrong");
            });
            later(() -> button(dlg, "Word.ok").doClick());
            // closeMessage waits for the error box, reads its text and disposes it, so the login
            // dialog can take the next attempt.
            assertEquals(framework.getResString("LogIn.err.password"), closeMessage(framework.getResString("Message.Err")));
            // A refused login leaves the combine id at zero and the dialog still showing.
            assertEquals(0, framework.getCombineID());
            assertTrue(dlg.isShowing());

            onEdt(() -> find(dlg, JPasswordField.class).get(0).setText("admin"));
            later(() -> button(dlg, "Word.ok").doClick());
            // showDialog returns 0 once the login succeeds; the wait polls until the task started
            // by later has set it.
            waitFor("login", () -> result.get() == 0);
            // The ids returned by the server: combine id 65537, access token 1, user id 1, with
            // the chosen address kept.
            assertEquals(65537, framework.getCombineID());
            assertEquals(1, framework.getAccessToken());
            assertEquals(1, framework.getUserID());
            assertEquals("127.0.0.1", framework.getServerIPAddress());
        } finally {
            onEdt(() -> logIn.dispose());
            // Releases the dialog's datagram socket after the window is disposed.
            logIn.closeDatagramSocket();
        }
    }

    @Test
    void discoveryFillsTheServerList() throws Exception {
        LogInDlg logIn = onEdt(() -> new LogInDlg(framework, "Discovery test"));
        later(() -> logIn.showDialog());
        JDialog dlg = dialog("Discovery test");
        try {
            JComboBox servers = onEdt(() -> find(dlg, JComboBox.class).get(1));
            // Discovery can fill the server list after the dialog shows, so the test polls until
            // an entry appears.
            waitFor("a discovered server", () -> servers.getItemCount() > 0);
            assertEquals("RIPServer", onEdt(() -> servers.getItemAt(0).toString()));
        } finally {
            onEdt(() -> logIn.dispose());
            logIn.closeDatagramSocket();
        }
    }

    @Test
    void theInformationPaneReadsItsMessagesBack() throws Exception {
        String file = new File(install, "Config/infwin-test.dat").getPath();
        // The pane's file is in the install's Config folder, so it is removed with the folder.
        InformationPane pane = onEdt(() -> new InformationPane(framework, 64, file));
        onEdt(() -> {
            for (int i = 1; i <= 3; i++)
                pane.add("message " + i + "\n", i == 3 ? 3 : 0);
            pane.serialize();
        });

        // A second pane over the same file shows what serialize wrote once deSerialize has read
        // it.
        InformationPane reloaded = onEdt(() -> new InformationPane(framework, 64, file));
        onEdt(() -> reloaded.deSerialize());
        assertEquals("message 1\nmessage 2\nmessage 3\n", onEdt(() -> find(reloaded, JTextPane.class).get(0).getText()));
    }

    @Test
    void theSystemConfigurationIsSavedAndReadBack() throws Exception {
        // systemConfig opens a modal dialog, so it runs through later.
        later(() -> framework.systemConfig(null));
        JDialog dlg = dialog(framework.getResString("System.dlg.title"));
        onEdt(() -> {
            // The first spinner sets the message buffer limit to 16, and the second combo box sets
            // the finish-job policy to index 1, as the read-back below checks.
            find(dlg, JSpinner.class).get(0).setValue(Integer.valueOf(16));
            List<JComboBox> combos = find(dlg, JComboBox.class);
            assertTrue(combos.get(1).isShowing());
            combos.get(1).setSelectedIndex(1);
        });
        // OK is pressed through onEdt because it only closes the dialog and opens nothing that
        // would block.
        onEdt(() -> button(dlg, "Word.ok").doClick());

        // A new SystemParameter reads the saved values from disk instead of the framework's copy.
        SystemParameter saved = new SystemParameter(install.getPath());
        assertEquals(16, saved.getInfoWindowBufSize());
        assertEquals(1, saved.getFinishJobPolicy());

        JTextPane messages = onEdt(() -> find(find(framework, InformationPane.class).get(0), JTextPane.class).get(0));
        onEdt(() -> {
            // Seventeen messages into a limit of 16 drop the oldest: 17 - 16 = 1 line goes,
            // leaving messages 2 to 17.
            for (int i = 1; i <= 17; i++)
                framework.printInfo("message " + i);
        });
        String shown = onEdt(() -> messages.getText());
        assertEquals(16, shown.split("\n").length);
        assertTrue(shown.startsWith("message 2\n"));
    }

    @Test
    void theAboutTableShowsTheServersVersion() throws Exception {
        // Set here because test order is not fixed, and the only other test that sets the address
        // is the login test.
        onEdt(() -> framework.setServerIPAddress("127.0.0.1", "RIPServer", "Administrator"));
        later(() -> framework.about(null));
        JDialog dlg = dialog(framework.getResString("About.title"));
        try {
            JTable table = onEdt(() -> find(dlg, JTable.class).get(0));
            boolean found = onEdt(() -> {
                // The version row is matched by its label containing the server-version text and
                // by its value being 4.0.
                for (int row = 0; row < table.getRowCount(); row++)
                    if (table.getValueAt(row, 0).toString().contains(framework.getResString("About.info.server.version"))
                            && "4.0".equals(table.getValueAt(row, 1)))
                        return true;
                return false;
            });
            assertTrue(found);
        } finally {
            onEdt(() -> dlg.dispose());
        }
    }
}
