/*
 * Drives the Input Manager node of a client logged in to a server started once for the class,
 * using its tool bar buttons and dialogs. It then checks the rows the server sends back. Every
 * check goes through row, which refreshes the table with updateData before reading it, so the
 * assertions see the listed state and not what the dialog held. Both tests add inputs on the same
 * server and use different names.
 */
package cn.com.galvovex.inputmanager;

import static cn.com.galvovex.ClientFixture.closeMessage;
import static cn.com.galvovex.ClientFixture.dialog;
import static cn.com.galvovex.ClientFixture.field;
import static cn.com.galvovex.ClientFixture.find;
import static cn.com.galvovex.ClientFixture.later;
import static cn.com.galvovex.ClientFixture.onEdt;
import static cn.com.galvovex.ClientFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.com.galvovex.ClientFixture;
import cn.com.galvovex.framework.Framework;

import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ripserver.RipServer;

class InputManagerTest {

    static RipServer server;
    static File install;
    static Framework framework;
    static InputManager inputManager;
    /**
     * Found once and reused by row and select; its rows change with each updateData.
     */
    static JTable table;

    @BeforeAll
    static void start() throws Exception {
        server = ClientFixture.startServer();
        install = ClientFixture.createInstallFolder();
        framework = ClientFixture.createClient(install, (fw, root) -> {
            inputManager = new InputManager(fw);
            root.add(new DefaultMutableTreeNode(inputManager));
        });
        table = onEdt(() -> find(inputManager.getContentPane(), JTable.class).get(0));
        // The refresh thread does not run in these tests, so the list is refreshed here before any
        // test reads it.
        onEdt(() -> inputManager.updateData(false));
    }

    @AfterAll
    static void stop() {
        server.stop();
        ClientFixture.deleteTree(install);
    }

    static AbstractButton tool(String key) {
        return ClientFixture.button(framework, inputManager.getToolBar(), key);
    }

    /** The input's row in the list as the server gives it back: name, folder, status, priority. */
    static String row(String name) throws Exception {
        return onEdt(() -> {
            inputManager.updateData(false);
            // Columns 0, 2, 4 and 5 are the name, folder, status and priority; null means no row
            // has that name.
            for (int row = 0; row < table.getRowCount(); row++)
                if (name.equals(table.getValueAt(row, 0)))
                    return table.getValueAt(row, 0) + " " + table.getValueAt(row, 2) + " " + table.getValueAt(row, 4)
                            + " " + table.getValueAt(row, 5);
            return null;
        });
    }

    static void select(String name) throws Exception {
        // Selects the matching row; if no row matches, the selection is left as it was.
        onEdt(() -> {
            for (int row = 0; row < table.getRowCount(); row++)
                if (name.equals(table.getValueAt(row, 0)))
                    table.setRowSelectionInterval(row, row);
        });
    }

    /** Fills in the Add dialog and presses its OK button, which sends the request. */
    static void add(String name, String folder) throws Exception {
        // The Add dialog is modal, so its tool button is clicked through later.
        later(() -> tool("InputManager.add").doClick());
        JDialog dlg = dialog(framework.getResString("InputDlg.title.add"));
        // The dialog's content pane is the InputPropertyDlg panel, whose text fields are private
        // and are reached through field.
        InputPropertyDlg inputDlg = (InputPropertyDlg) dlg.getContentPane();
        onEdt(() -> {
            ((JTextField) field(inputDlg, "nameTF")).setText(name);
            ((JTextField) field(inputDlg, "folderTF")).setText(folder);
            // Returning null picks the Callable overload of onEdt, which lets the checked
            // exception from field pass through.
            return null;
        });
        later(() -> ClientFixture.button(framework, dlg, "Word.ok").doClick());
        // Waiting for the dialog to close keeps the next row or closeMessage call from running
        // while the Add dialog still shows.
        waitFor("the Add dialog to close", () -> !dlg.isShowing());
    }

    @Test
    void anInputIsAddedEditedStartedStoppedAndDeleted() throws Exception {
        add("Hot1", "hot1");
        // A new input is listed as stopped, with priority 3.
        assertEquals("Hot1 hot1 " + framework.getResString("IM.status.stopped") + " 3", row("Hot1"));

        select("Hot1");
        later(() -> tool("InputManager.edit").doClick());
        JDialog edit = dialog(framework.getResString("InputDlg.title.edit"));
        onEdt(() -> {
            // The first spinner is the priority, changed from 3 to 5.
            find(edit, JSpinner.class).get(0).setValue(Integer.valueOf(5));
            ClientFixture.button(framework, edit, "Word.ok").doClick();
        });
        assertEquals("Hot1 hot1 " + framework.getResString("IM.status.stopped") + " 5", row("Hot1"));

        select("Hot1");
        // Start and stop open no dialog, so they are clicked through onEdt and the row is read at
        // once.
        onEdt(() -> tool("InputManager.start").doClick());
        assertEquals("Hot1 hot1 " + framework.getResString("IM.status.started") + " 5", row("Hot1"));
        select("Hot1");
        onEdt(() -> tool("InputManager.stop").doClick());
        assertEquals("Hot1 hot1 " + framework.getResString("IM.status.stopped") + " 5", row("Hot1"));

        select("Hot1");
        // Delete first shows a warning box, and its OK confirms the deletion.
        later(() -> tool("InputManager.delete").doClick());
        JDialog confirm = dialog(framework.getResString("Message.Warn"));
        onEdt(() -> ClientFixture.button(framework, confirm, "Word.ok").doClick());
        waitFor("the Delete confirmation to close", () -> !confirm.isShowing());
        // A null row means the input is gone from the list.
        assertEquals(null, row("Hot1"));
    }

    @Test
    void theServersErrorIsShownForAnInput() throws Exception {
        add("Left", "share");
        // A folder differing only in letter case from an existing input's folder is refused with
        // the folder-exists error.
        add("Right", "SHARE");
        assertEquals(framework.getResString("IM.folder.exist.err"), closeMessage(framework.getResString("Message.Err")));
        // The refused input never appears in the list.
        assertEquals(null, row("Right"));
    }
}
