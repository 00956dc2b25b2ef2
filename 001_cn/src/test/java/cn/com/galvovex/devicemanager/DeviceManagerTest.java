/*
 * Builds a client with a Device Manager node under the Job Manager, logged in to a server started
 * once for the class. The test checks that the engine shortcut button opens a status dialog filled
 * from the server. The install folder is a temporary copy of the Config files and is deleted after
 * the tests.
 */
package cn.com.galvovex.devicemanager;

import static cn.com.galvovex.ClientFixture.dialog;
import static cn.com.galvovex.ClientFixture.find;
import static cn.com.galvovex.ClientFixture.later;
import static cn.com.galvovex.ClientFixture.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.com.galvovex.ClientFixture;
import cn.com.galvovex.framework.Framework;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ripserver.RipServer;

class DeviceManagerTest {

    static RipServer server;
    static File install;
    static Framework framework;

    @BeforeAll
    static void start() throws Exception {
        server = ClientFixture.startServer();
        install = ClientFixture.createInstallFolder();
        framework = ClientFixture.createClient(install,
                (fw, root) -> root.add(new DefaultMutableTreeNode(new DeviceManager(fw))));
    }

    @AfterAll
    static void stop() {
        server.stop();
        ClientFixture.deleteTree(install);
    }

    @Test
    void theEngineButtonShowsTheDeviceStatusFromTheServer() throws Exception {
        // Clicked through later because the status dialog is modal, and invokeAndWait would not
        // return while it shows.
        later(() -> ClientFixture.button(framework, framework.getContentPane(), "ShortcutBtn.enginBtn.tip").doClick());
        JDialog dlg = dialog(framework.getResString("DM.status.title"));
        try {
            JTable table = onEdt(() -> find(dlg, JTable.class).get(0));
            // Column 1 holds the values: row 0 the device name, row 1 the online state and row 3
            // the group state, the last two compared with resource texts.
            assertEquals("Stand-in printer", onEdt(() -> table.getValueAt(0, 1)));
            assertEquals(framework.getResString("DM.status.online"), onEdt(() -> table.getValueAt(1, 1)));
            assertEquals(framework.getResString("DM.status.group.ready"), onEdt(() -> table.getValueAt(3, 1)));
        } finally {
            // Disposed in finally so that a failed assertion does not leave a modal dialog open
            // for other tests.
            onEdt(() -> dlg.dispose());
        }
    }
}
