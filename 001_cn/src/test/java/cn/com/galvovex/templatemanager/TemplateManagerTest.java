/*
 * Exercises the Template Manager screens against a stub RipServer and checks results both in the
 * client's table and in what the server stores. The helpers call the server's templateManager page
 * directly: serverRequest builds the request, serverTemplate(name) reads a template back as INI,
 * and serverTemplate(name, keys) creates a user template from the stub's Default.ini. Tests open
 * editors through tool-bar buttons, walk nested modal dialogs with later, dialog and ok, and then
 * compare the saved INI keys. Before each test the table is reloaded from a new server, and after
 * it any dialog still showing is disposed.
 */
package cn.com.galvovex.templatemanager;

import static cn.com.galvovex.ClientFixture.closeMessage;
import static cn.com.galvovex.ClientFixture.dialog;
import static cn.com.galvovex.ClientFixture.field;
import static cn.com.galvovex.ClientFixture.find;
import static cn.com.galvovex.ClientFixture.later;
import static cn.com.galvovex.ClientFixture.onEdt;
import static cn.com.galvovex.ClientFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.galvovex.ClientFixture;
import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.INIFileAccessor;
import cn.com.galvovex.utilities.LinearizationParameter;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedList;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ripserver.RipServer;

class TemplateManagerTest {

    static File install;
    static Framework framework;
    static TemplateManager templateManager;
    /**
     * The first JTable in the manager's content pane, looked up once and used by select and
     * listed.
     */
    static JTable table;
    RipServer server;

    @BeforeAll
    static void start() throws Exception {
        install = ClientFixture.createInstallFolder();
        framework = ClientFixture.createClient(install, (fw, root) -> {
            templateManager = new TemplateManager(fw);
            root.add(new DefaultMutableTreeNode(templateManager));
        });
        table = onEdt(() -> find(templateManager.getContentPane(), JTable.class).get(0));
    }

    @AfterAll
    static void stop() {
        ClientFixture.deleteTree(install);
    }

    @BeforeEach
    void startServer() throws Exception {
        server = ClientFixture.startServer();
        // Reloads the table from the server just started, so rows from an earlier test's server do
        // not linger.
        onEdt(() -> templateManager.updateData(false));
    }

    @AfterEach
    void stopServer() throws Exception {
        server.stop();
        // Disposes every dialog still showing, so a test that fails midway does not leave a modal
        // window over the next test.
        onEdt(() -> {
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing())
                    window.dispose();
        });
    }

    static AbstractButton button(Container container, String key) {
        return ClientFixture.button(framework, container, key);
    }

    static String serverRequest(String action, String name, String value) {
        // The value pair is added only when a value is given, so gettpl sends just the action, the
        // name and the fixed id.
        LinkedList pairs = new LinkedList();
        pairs.add(new UrlGetKeyPair("action", action));
        pairs.add(new UrlGetKeyPair("tplname", name));
        if (value != null)
            pairs.add(new UrlGetKeyPair("value", value));
        pairs.add(new UrlGetKeyPair("id", "65537"));
        return new AccessUrl().ReadUrl(ServerPageConstants.getUrlParam("127.0.0.1", "fpsWebServer/templateManager.aspx", pairs), true);
    }

    /** The template as the server keeps it, or null. */
    static INIFileAccessor serverTemplate(String name) {
        String reply = serverRequest("gettpl", name, null);
        // The template text follows the "&value=" marker, and the offset of 7 skips exactly that
        // marker. A reply without the marker, as for a deleted template, gives null.
        return reply.contains("&value=") ? new INIFileAccessor(new StringReader(reply.substring(reply.indexOf("&value=") + 7))) : null;
    }

    /** A user template on the server: the Default one with other keys. */
    static void serverTemplate(String name, String keys) throws Exception {
        // Read relative to the working directory from the stub's data. The copy gets the new name
        // and Owner=1, and the extra keys are appended at the end of the text.
        String text = new String(Files.readAllBytes(Paths.get("../stubs/ripserver/data/templates/Default.ini")));
        serverRequest("addtpl", name, text.replace("Name=Default", "Name=" + name).replace("Owner=0", "Owner=1") + keys);
        // Reloads the table, so the new template can be selected at once.
        onEdt(() -> templateManager.updateData(false));
    }

    static void select(String name) throws Exception {
        // Selects the row whose first column equals name, and does nothing if there is none.
        onEdt(() -> {
            for (int row = 0; row < table.getRowCount(); row++)
                if (name.equals(table.getValueAt(row, 0)))
                    table.setRowSelectionInterval(row, row);
        });
    }

    static boolean listed(String name) throws Exception {
        return onEdt(() -> {
            // Reloads from the server first, so the check reflects the server's list rather than
            // stale rows.
            templateManager.updateData(false);
            for (int row = 0; row < table.getRowCount(); row++)
                if (name.equals(table.getValueAt(row, 0)))
                    return true;
            return false;
        });
    }

    /** Opens a template's editor with the Template Manager's tool-bar button. */
    static JDialog editor(String name, String toolKey, String titleKey) throws Exception {
        select(name);
        later(() -> button(templateManager.getToolBar(), toolKey).doClick());
        return dialog(framework.getResString(titleKey));
    }

    /** Opens the Device Setup dialog from the template editor. */
    static JDialog deviceSetup(JDialog editor) throws Exception {
        later(() -> button(editor, "TPL.editdlg.device").doClick());
        return dialog(framework.getResString("TPL.devicedlg.title"));
    }

    /** Selects the device tree's node with this label. */
    static void selectNode(JDialog device, String key) throws Exception {
        onEdt(() -> {
            JTree tree = find(device, JTree.class).get(0);
            // getRowCount is read again on each pass, so rows revealed by expanding a node are
            // expanded too, and the whole tree is open before labels are matched.
            for (int row = 0; row < tree.getRowCount(); row++)
                tree.expandRow(row);
            for (int row = 0; row < tree.getRowCount(); row++)
                if (tree.getPathForRow(row).getLastPathComponent().toString().equals(framework.getResString(key)))
                    tree.setSelectionRow(row);
        });
    }

    static void ok(JDialog dlg) throws Exception {
        later(() -> button(dlg, "Word.ok").doClick());
        // Clicked through later, since OK may open a further dialog, and the wait ends only when
        // this dialog is hidden.
        waitFor("the dialog to close", () -> !dlg.isShowing());
    }

    @Test
    void aTemplateIsAddedAndFoundInTheList() throws Exception {
        // Add starts from the selected Default template. Its first text field is the name, and the
        // saved copy must carry Owner 1.
        JDialog editor = editor("Default", "TemplateManager.add", "TPL.editdlg.title.add");
        onEdt(() -> find(editor, JTextField.class).get(0).setText("Proof"));
        ok(editor);
        assertTrue(listed("Proof"));
        assertEquals("1", serverTemplate("Proof").get("Normal", "Owner"));
    }

    @Test
    void aTemplatesRipAndDeviceSettingsAreEditedAndSaved() throws Exception {
        serverTemplate("Proof", "");
        JDialog editor = editor("Proof", "TemplateManager.edit", "TPL.editdlg.title.edit");

        later(() -> button(editor, "TPL.editdlg.rip").doClick());
        JDialog rip = dialog(framework.getResString("TPL.ripdlg.title"));
        onEdt(() -> {
            for (JCheckBox box : find(rip, JCheckBox.class))
                if (box.getText().equals(framework.getResString("TPL.rip.fontsub")))
                    box.setSelected(true);
        });
        ok(rip);

        JDialog device = deviceSetup(editor);
        selectNode(device, "TPL.dt.copy");
        onEdt(() -> {
            // Only spinners on screen get 3, so those on the device panels that are not shown keep
            // their values.
            for (JSpinner spinner : find(device, JSpinner.class))
                if (spinner.isShowing())
                    spinner.setValue(Integer.valueOf(3));
        });
        ok(device);
        ok(editor);

        INIFileAccessor saved = serverTemplate("Proof");
        // Both sub-dialogs save into the same template, so one read checks the rip key and the
        // device key.
        assertEquals("1", saved.get("Rip", "SubstituteAbsentFont"));
        assertEquals("3", saved.get("Device", "Copies"));
    }

    @Test
    void aTemplateIsDeleted() throws Exception {
        serverTemplate("Old", "");
        select("Old");
        later(() -> button(templateManager.getToolBar(), "TemplateManager.delete").doClick());
        ok(dialog(framework.getResString("Message.Warn")));
        assertFalse(listed("Old"));
        assertNull(serverTemplate("Old"));
    }

    @Test
    void aSystemTemplateIsRefusedWithoutItsPassword() throws Exception {
        // Owner=0 is appended, which makes editing ask for a password.
        serverTemplate("Factory", "[Normal]\nOwner=0\n");
        select("Factory");
        later(() -> button(templateManager.getToolBar(), "TemplateManager.edit").doClick());
        JDialog password = dialog(framework.getResString("TPL.paswddlg.input"));
        onEdt(() -> find(password, JPasswordField.class).get(0).setText("guess"));
        later(() -> button(password, "Word.ok").doClick());
        assertEquals(framework.getResString("Password.dlg.wrong"), closeMessage(framework.getResString("Message.Err")));
        onEdt(() -> button(password, "Word.cancel").doClick());
        waitFor("the password dialog to close", () -> !password.isShowing());
        // Gives a late editor time to appear before the test checks that no edit dialog is
        // showing.
        Thread.sleep(300);
        for (Window window : Window.getWindows())
            assertFalse(window.isShowing() && window instanceof JDialog
                    && framework.getResString("TPL.editdlg.title.edit").equals(((JDialog) window).getTitle()));
    }

    @Test
    void aConflictIsFoundAndResolvedAutomatically() throws Exception {
        // MediaWeight=8 with Duplex=1 opens a conflict dialog before device setup. Its OK stays
        // disabled until the conflicts are resolved automatically, and the saved template then has
        // Duplex 0.
        serverTemplate("Heavy", "[Paper]\nMediaWeight=8\n[Device]\nDuplex=1\n");
        JDialog editor = editor("Heavy", "TemplateManager.edit", "TPL.editdlg.title.edit");
        later(() -> button(editor, "TPL.editdlg.device").doClick());
        JDialog conflicts = dialog(framework.getResString("conflict.dialog.title"));
        assertFalse(onEdt(() -> button(conflicts, "Word.ok").isEnabled()));
        onEdt(() -> button(conflicts, "conflict.autoresolve").doClick());
        assertTrue(onEdt(() -> button(conflicts, "Word.ok").isEnabled()));
        ok(conflicts);
        ok(dialog(framework.getResString("TPL.devicedlg.title")));
        ok(editor);
        assertEquals("0", serverTemplate("Heavy").get("Device", "Duplex"));
    }

    @Test
    void aCurveViewerShowsTheServersCurve() throws Exception {
        JDialog editor = editor("Default", "TemplateManager.add", "TPL.editdlg.title.add");
        later(() -> button(editor, "TPL.editdlg.rip").doClick());
        JDialog rip = dialog(framework.getResString("TPL.ripdlg.title"));
        CalibrationParamPane calibration = onEdt(() -> find(rip, CalibrationParamPane.class).get(0));
        onEdt(() -> {
            // The calibration tab is chosen, colour adjust is switched on, and dot_Linear_0 is
            // picked, so that the curve button can open the viewer.
            find(rip, JTabbedPane.class).get(0).setSelectedComponent(calibration);
            ((AbstractButton) field(calibration, "useColorAdjustCheckBox")).doClick();
            ((JComboBox) field(calibration, "linearList")).setSelectedItem("dot_Linear_0");
            return null;
        });
        AbstractButton view = ClientFixture.field(calibration, "linearBtn");
        later(() -> view.doClick());
        JDialog curve = dialog(framework.getResString("TPL.calib.linear.title"));
        // Reads the viewer's curve through the pane's linearCurveDlg field. The second cyan
        // control node must equal 4.18.
        LinearizationParameter shown = field(field(calibration, "linearCurveDlg"), "linearParam");
        assertEquals(4.18f, shown.getCyanCtrlNodeValue()[1]);
    }

    @Test
    void theCurveAndProfileNamesStayWhenTheServerCannotListThem() throws Exception {
        serverTemplate("Curved", "[Calibration]\nLinearizationName=line_Linear_1\nDotGainName=Dotgain_0\n"
                + "EnableColorAdjust=1\nEnableICCProfile=1\nCMYKSourceProfile=SRC_CMYK_0\n"
                + "[SpotColor]\nSpotColorTableName=SpotColor_0\n");
        JDialog editor = editor("Curved", "TemplateManager.edit", "TPL.editdlg.title.edit");
        String port = System.getProperty("ServerPort");
        // Port 1 is set while the rip and spot-colour dialogs open, so their list requests cannot
        // reach the stub server. The real port is restored before the saves, so those still reach
        // it.
        System.setProperty("ServerPort", "1");
        later(() -> button(editor, "TPL.editdlg.rip").doClick());
        JDialog rip = dialog(framework.getResString("TPL.ripdlg.title"));
        CalibrationParamPane calibration = onEdt(() -> find(rip, CalibrationParamPane.class).get(0));
        AbstractButton setup = field(calibration, "colorsetupBtn");
        later(() -> setup.doClick());
        ok(dialog(framework.getResString("TPL.spot.colorsetup")));
        System.setProperty("ServerPort", port);
        ok(rip);
        ok(editor);
        INIFileAccessor saved = serverTemplate("Curved");
        // The names given when the template was created must come back unchanged even though the
        // lists failed to load.
        assertEquals("line_Linear_1", saved.get("Calibration", "LinearizationName"));
        assertEquals("Dotgain_0", saved.get("Calibration", "DotGainName"));
        assertEquals("SRC_CMYK_0", saved.get("Calibration", "CMYKSourceProfile"));
        assertEquals("SpotColor_0", saved.get("SpotColor", "SpotColorTableName"));
    }

    @Test
    void aMixedMediaEntryIsAddedAndSavedIntoTheTemplate() throws Exception {
        serverTemplate("Mixed", "[MixedMedia]\nEnableMixedMedia=1\nOtherPagesSetting=\n");
        JDialog editor = editor("Mixed", "TemplateManager.edit", "TPL.editdlg.title.edit");
        JDialog device = deviceSetup(editor);
        selectNode(device, "TPL.dt.mixedmedia");
        later(() -> button(device, "TPL.dt.mixedmedia.configration").doClick());
        JDialog mixed = dialog(framework.getResString("TPL.dt.mixedmedia"));
        onEdt(() -> {
            ((JSpinner) field(mixed.getContentPane(), "startSpinner")).setValue(Integer.valueOf(2));
            ((JSpinner) field(mixed.getContentPane(), "endSpinner")).setValue(Integer.valueOf(3));
            button(mixed, "Word.add").doClick();
            return null;
        });
        ok(mixed);
        ok(device);
        ok(editor);
        assertTrue(serverTemplate("Mixed").get("MixedMedia", "OtherPagesSetting").startsWith("2,3,"));
    }
}
