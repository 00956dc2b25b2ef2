/*
 * Opens the Tools Manager on a client built once against one stub server for both tests, and
 * removes the install folder at the end. One test exports a PPD through the folder chooser and
 * compares the written file byte for byte with the stub's RIP_PC.ppd. The other opens the server
 * log dialog and looks in its text for the getserverlog request it caused.
 */
package cn.com.galvovex.toolsmanager;

import static cn.com.galvovex.ClientFixture.closeMessage;
import static cn.com.galvovex.ClientFixture.dialog;
import static cn.com.galvovex.ClientFixture.find;
import static cn.com.galvovex.ClientFixture.later;
import static cn.com.galvovex.ClientFixture.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.galvovex.ClientFixture;
import cn.com.galvovex.framework.Framework;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ripserver.RipServer;

class ToolsManagerTest {

    static RipServer server;
    static File install;
    static Framework framework;
    static ToolsManager toolsManager;

    @BeforeAll
    static void start() throws Exception {
        server = ClientFixture.startServer();
        install = ClientFixture.createInstallFolder();
        framework = ClientFixture.createClient(install, (fw, root) -> {
            toolsManager = new ToolsManager(fw);
            root.add(new DefaultMutableTreeNode(toolsManager));
        });
    }

    @AfterAll
    static void stop() {
        server.stop();
        ClientFixture.deleteTree(install);
    }

    @Test
    void aPpdFileIsWrittenToTheChosenFolder() throws Exception {
        File folder = new File(install, "ppd");
        folder.mkdir();
        later(() -> ClientFixture.button(framework, toolsManager.getContentPane(), "ToolsManager.ppd").doClick());
        JDialog chooser = dialog(framework.getResString("TM.ppd.title"));
        // A folder, not a file, is selected, and RIP_PC.ppd is expected to be written inside it.
        onEdt(() -> find(chooser, JFileChooser.class).get(0).setSelectedFile(folder));
        later(() -> ClientFixture.button(framework, chooser, "Word.ok").doClick());
        assertEquals(framework.getResString("TM.ppd.msg.success"), closeMessage(framework.getResString("Word.infomsg")));
        assertEquals(new String(Files.readAllBytes(Paths.get("../stubs/ripserver/data/ppd/0/RIP_PC.ppd"))),
                new String(Files.readAllBytes(new File(folder, "RIP_PC.ppd").toPath())));
    }

    @Test
    void theServerLogIsShownToAnAdministrator() throws Exception {
        later(() -> ClientFixture.button(framework, toolsManager.getContentPane(), "ToolsManager.log").doClick());
        JDialog log = dialog(framework.getResString("TM.log.title"));
        try {
            // The log must list the jobManager.aspx getserverlog request. The dialog is disposed
            // in finally so a failure does not leave it open.
            assertTrue(onEdt(() -> find(log, JTextArea.class).get(0).getText()).contains("jobManager.aspx getserverlog"));
        } finally {
            onEdt(() -> log.dispose());
        }
    }
}
