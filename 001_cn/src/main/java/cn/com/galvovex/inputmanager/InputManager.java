/*
 * Builds the Input Manager tree node, whose content pane, menu and tool bar all drive one
 * InputManagerPane. Menu items and tool-bar buttons use the same resource keys. Each gets an
 * ActionHandler that maps its key to the pane's add, edit, delete or enable call. updateData asks
 * the server page for the input list, or builds a canned reply in fake mode. It then splits the
 * status code from an INI text segment and hands that segment to the pane to fill its table.
 */
package cn.com.galvovex.inputmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AbstractControlNode;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.INIFileAccessor;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.StringReader;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * The Input Manager node: the input list, fetched from the server whenever the node is selected,
 * and the actions on it: add, edit, delete, start and stop.
 */
public class InputManager extends AbstractControlNode {

    private InputManagerPane inputManagerPane;

    public InputManager(Framework framework) {
        super(framework, "Input Manager", "InputManager.nodeName");
        // Created once in the constructor, so every createContentPane call returns the same pane
        // and every handler reaches it.
        inputManagerPane = new InputManagerPane(this);
    }

    protected JPanel createContentPane() {
        return inputManagerPane;
    }

    protected JMenuBar createMenuBar() {
        JMenuBar menuBar = new JMenuBar();
        JMenu actionMenu = new JMenu(framework.getResString("Action.menu"));
        menuBar.add(actionMenu);
        // A null key marks a separator. The menu shows add, edit and delete, then a line, then
        // start and stop.
        String[] keys = { "InputManager.add", "InputManager.edit", "InputManager.delete", null,
                "InputManager.start", "InputManager.stop" };
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] == null) {
                actionMenu.addSeparator();
                continue;
            }
            JMenuItem menuItem = new JMenuItem(framework.getResString(keys[i]));
            menuItem.addActionListener(new ActionHandler(this, keys[i]));
            actionMenu.add(menuItem);
        }
        return menuBar;
    }

    protected JToolBar createToolBar() {
        JToolBar toolBar = new JToolBar();
        String[] keys = { "InputManager.add", "InputManager.edit", "InputManager.delete", "InputManager.start",
                "InputManager.stop" };
        // Matched to the keys by index, so both arrays must keep the same length and order.
        String[] icons = { "add24", "edit24", "delete24", "switchon16", "stopbtn" };
        for (int i = 0; i < keys.length; i++) {
            JButton button = new JButton(framework.getResIcon(icons[i]));
            button.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
            button.setToolTipText(framework.getResString(keys[i]));
            button.addActionListener(new ActionHandler(this, keys[i]));
            toolBar.add(button);
        }
        return toolBar;
    }

    /** Runs the menu or tool-bar action named by its resource key. */
    static class ActionHandler implements ActionListener {
        final InputManager inputManager;
        final String strKey;

        ActionHandler(InputManager inputManager, String strKey) {
            this.inputManager = inputManager;
            this.strKey = strKey;
        }

        /**
         * The keys are tested in order. Any key other than add, edit or delete is taken as start
         * or stop, and EnableInput gets true only for the start key.
         */
        public void actionPerformed(ActionEvent evt) {
            InputManagerPane pane = inputManager.inputManagerPane;
            if (strKey.equals("InputManager.add")) {
                pane.addInput(evt);
            } else if (strKey.equals("InputManager.edit")) {
                pane.editInput(evt);
            } else if (strKey.equals("InputManager.delete")) {
                pane.deleteInput(evt);
            } else if (pane.EnableInput(strKey.equals("InputManager.start"))) {
                // The list is read again, so the row shows what the server now runs.
                inputManager.updateData(false);
            }
        }
    }

    /** Fetches the input list and the template names from the server and shows them. */
    public void updateData(boolean isUpdate) {
        // A true argument does nothing; only false fetches from the server.
        if (isUpdate) {
            return;
        }
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "getinputlist");
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);
        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/inputManager.aspx", list);

        String strRet = null;
        // Preset to the value compared below, so fake mode passes that check without a network
        // call.
        long lRet = 4294901825L;
        if (framework.getFakeMode()) {
            strRet = fakeMethod();
        } else {
            AccessUrl accessUrl = new AccessUrl();
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }
        if (lRet != 4294901825L) {
            DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // With the fake reply "status=4294967294&value=[TemplateList]...", strStatus first becomes
        // everything after the first '='. The next '=' is the one after value, so strIniSegment is
        // the INI text, and strStatus is cut at '&' to 4294967294.
        String strStatus = strRet.substring(strRet.indexOf("=") + 1);
        String strIniSegment = null;
        int nNextIndex = strStatus.indexOf("=");
        // A reply with no second '=' leaves strIniSegment null, so the list is never filled from
        // it.
        if (nNextIndex != -1) {
            strIniSegment = strStatus.substring(nNextIndex + 1);
            strStatus = strStatus.substring(0, strStatus.indexOf("&"));
        }
        // The list is filled only when the status matches and a segment exists.
        // fireTableDataChanged then redraws every row.
        if (Long.parseLong(strStatus) == 4294967294L && strIniSegment != null) {
            inputManagerPane.fillInputList(new INIFileAccessor(new StringReader(strIniSegment)));
            inputManagerPane.getInputTableModel().fireTableDataChanged();
        } else {
            DialogPane.showMessageDialog(framework, framework.getResString("Word.web.req.unknown"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * A canned reply in the status=...&value=... shape the parser expects, with one template and
     * one enabled input named Print.
     */
    private String fakeMethod() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("status").append('=');
        strBuf.append(String.valueOf(4294967294L));
        strBuf.append('&').append("value").append('=');
        strBuf.append("[TemplateList]\n");
        strBuf.append("Number=1\n");
        strBuf.append("Template0=Default\n");
        strBuf.append("[InputList]\n");
        strBuf.append("Number=1\n");
        strBuf.append("[Number0]\n");
        strBuf.append("Name=Print\n");
        strBuf.append("Template=Default\n");
        strBuf.append("Owner=0\n");
        strBuf.append("Enable=1\n");
        strBuf.append("AliasFolder=Print\n");
        return strBuf.toString();
    }
}
