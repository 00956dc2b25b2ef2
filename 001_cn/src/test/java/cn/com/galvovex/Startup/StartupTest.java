/*
 * Runs the whole client through Startup.main against a server started once for the class and
 * drives its Log In dialog from the test thread. The tests then check which manager nodes, buttons
 * and ids each user gets. They find the dialog and the main window by polling Swing's window
 * lists. Each test stores its logged-in window in framework, and the after-each step logs it out
 * and disposes it before the next test starts another client.
 */
package cn.com.galvovex.Startup;

import static cn.com.galvovex.ClientFixture.closeMessage;
import static cn.com.galvovex.ClientFixture.dialog;
import static cn.com.galvovex.ClientFixture.find;
import static cn.com.galvovex.ClientFixture.later;
import static cn.com.galvovex.ClientFixture.onEdt;
import static cn.com.galvovex.ClientFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.galvovex.ClientFixture;
import cn.com.galvovex.framework.Framework;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ripserver.RipServer;

/** The whole client, started through Startup.main from the build's install folder. */
class StartupTest {

    /**
     * startServer also publishes this server's port and the loopback discovery address as system
     * properties for the clients started here.
     */
    static RipServer server;
    Framework framework;

    @BeforeAll
    static void start() throws Exception {
        server = ClientFixture.startServer();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @AfterEach
    void logOut() throws Exception {
        // Null when a test stops before its main window is found, and then there is nothing to log
        // out.
        if (framework != null) {
            framework.logOut();
            onEdt(() -> framework.dispose());
        }
    }

    /** Starts the client and fills in its login dialog; returns the dialog. */
    static JDialog startAndLogIn(String user, String password) throws Exception {
        // Startup.main runs on its own thread so the test thread stays free to find and fill the
        // login dialog.
        new Thread(() -> Startup.main(new String[] { "DEBUG" })).start();
        JDialog logIn = dialog("Log In");
        enter(logIn, user, password);
        return logIn;
    }

    static void enter(JDialog logIn, String user, String password) throws Exception {
        onEdt(() -> {
            // In component-tree order the first combo box is the user and the second the server
            // address.
            List<JComboBox> combos = find(logIn, JComboBox.class);
            combos.get(0).setSelectedItem(user);
            combos.get(1).setSelectedItem("127.0.0.1");
            find(logIn, JPasswordField.class).get(0).setText(password);
        });
        // The Framework exists before its window shows, so showing(false) finds it in time to look
        // up the OK button's resource text.
        Framework framework = showing(false);
        // Clicked through later, not waited on, because the click can open a modal error box that
        // would block the caller.
        later(() -> ClientFixture.button(framework, logIn, "Word.ok").doClick());
    }

    /** The client's main window; with isShown, once it shows. */
    static Framework showing(boolean isShown) throws Exception {
        AtomicReference<Framework> found = new AtomicReference<>();
        // isDisplayable leaves out frames disposed by earlier tests; with isShown false, a frame
        // counts before it becomes visible.
        waitFor("the main window", () -> {
            for (Frame frame : Frame.getFrames())
                if (frame instanceof Framework && frame.isDisplayable() && (!isShown || frame.isShowing()))
                    found.set((Framework) frame);
            return found.get() != null;
        });
        return found.get();
    }

    /** The names of the manager nodes under the Job Manager. */
    List<String> nodeNames() throws Exception {
        return onEdt(() -> {
            List<String> names = new ArrayList<>();
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) framework.treeModel.getRoot();
            // The root's name comes first, then each child's in tree order, so the result can be
            // compared with an exact list.
            names.add(((cn.com.galvovex.utilities.ControlNodeInterface) root.getUserObject()).getNodeName());
            for (int i = 0; i < root.getChildCount(); i++)
                names.add(((cn.com.galvovex.utilities.ControlNodeInterface) ((DefaultMutableTreeNode) root.getChildAt(i))
                        .getUserObject()).getNodeName());
            return names;
        });
    }

    @Test
    void anAdministratorSeesEveryManager() throws Exception {
        startAndLogIn("Administrator", "admin");
        framework = showing(true);
        assertEquals(List.of("Job Manager", "Template Manager", "Device Manager", "Input Manager", "User Manager",
                "Disk Manager", "Archive Manager", "Tools Manager"), nodeNames());
        assertTrue(framework.isAdministrator());
    }

    @Test
    void anOperatorLosesTheDeviceDiskAndUserManagers() throws Exception {
        startAndLogIn("Operator", "operator");
        framework = showing(true);
        // The Device, Disk and User Manager nodes are absent for this user.
        assertEquals(List.of("Job Manager", "Template Manager", "Input Manager", "Archive Manager", "Tools Manager"),
                nodeNames());
    }

    @Test
    void theNextStartOffersTheLastUserFromTheSavedList() throws Exception {
        startAndLogIn("Operator", "operator");
        Framework first = showing(true);
        // The first client is logged out and disposed before the second start, so only one main
        // window is displayable.
        first.logOut();
        onEdt(() -> first.dispose());
        new Thread(() -> Startup.main(new String[] { "DEBUG" })).start();
        JDialog logIn = dialog("Log In");
        // The second start preselects Operator, the user of the previous login.
        assertEquals("Operator", onEdt(() -> find(logIn, JComboBox.class).get(0).getSelectedItem()));
        enter(logIn, "Administrator", "admin");
        framework = showing(true);
    }

    @Test
    void aGuestLosesTheEngineButton() throws Exception {
        // The Guest user logs in with an empty password.
        startAndLogIn("Guest", "");
        framework = showing(true);
        String tip = framework.getResString("ShortcutBtn.enginBtn.tip");
        // No button on the content pane may carry the engine button's tool tip.
        assertNull(onEdt(() -> {
            for (AbstractButton button : find(framework.getContentPane(), AbstractButton.class))
                if (tip.equals(button.getToolTipText()))
                    return button;
            return null;
        }));
    }

    @Test
    void aWrongPasswordIsRefusedAndTheLoginAsksAgain() throws Exception {
        JDialog logIn = startAndLogIn("Administrator", "wrong");
        // showing(false) is used because the main window exists but is not shown while the login
        // is refused.
        Framework client = showing(false);
        assertEquals(client.getResString("LogIn.err.password"), closeMessage(client.getResString("Message.Err")));
        // After the error box is closed, the login dialog is still open for another attempt, and
        // the combine id is still zero.
        assertTrue(onEdt(() -> logIn.isShowing()));
        assertEquals(0, client.getCombineID());

        enter(logIn, "Administrator", "admin");
        framework = showing(true);
        assertNotNull(framework);
        // The second attempt succeeds, and the id then matches the one FrameworkTest expects from
        // this server.
        assertEquals(65537, framework.getCombineID());
    }
}
