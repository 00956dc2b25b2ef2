/*
 * Provides a framework control node whose content pane, menu and tool bar all work on a template
 * list held by one lazily created TemplateManagerPane. Menu items and tool-bar buttons share
 * ActionHandler, which routes by resource key to the pane's add, edit and delete methods.
 * refreshTemplateList queries the server page for the list, parses the reply's status and INI
 * text, and refills the pane's table model; updateData(false) and getTemplateNames both go through
 * it. The TemplateInterface methods hand template and print parameter editing to the same pane.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AbstractControlNode;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.INIFileAccessor;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.TemplateInterface;
import cn.com.galvovex.utilities.TemplateObject;
import cn.com.galvovex.utilities.TemplateParam;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * The Template Manager node: the template list, fetched from the server whenever the node is
 * selected, with add, edit and delete; and the template editing that the Job Manager asks for.
 */
public class TemplateManager extends AbstractControlNode implements TemplateInterface {

    /**
     * Assigned inside createToolBar and createMenuBar, so both stay null until those have run.
     */
    JButton editBtn;
    JMenuItem editMenuItem;

    private TemplateManagerPane templateManagerPane;

    public TemplateManager(Framework framework) {
        super(framework, "Template Manager", "TemplateManager.nodeName");
        // The pane enables the Edit items as rows are clicked, so they exist from the start.
        getMenuBar();
        getToolBar();
    }

    /**
     * One pane is created on first use and shared by the content pane, the actions and every
     * interface method.
     */
    private TemplateManagerPane getPane() {
        if (templateManagerPane == null) {
            templateManagerPane = new TemplateManagerPane(this);
        }
        return templateManagerPane;
    }

    protected JPanel createContentPane() {
        return getPane();
    }

    protected JMenuBar createMenuBar() {
        JMenuBar menuBar = new JMenuBar();
        JMenu actionMenu = new JMenu(framework.getResString("Action.menu"));
        menuBar.add(actionMenu);
        actionMenu.add(createMenuItem("TemplateManager.add"));
        editMenuItem = createMenuItem("TemplateManager.edit");
        actionMenu.add(editMenuItem);
        actionMenu.add(createMenuItem("TemplateManager.delete"));
        return menuBar;
    }

    private JMenuItem createMenuItem(String strKey) {
        JMenuItem menuItem = new JMenuItem(framework.getResString(strKey));
        menuItem.addActionListener(new ActionHandler(this, strKey));
        return menuItem;
    }

    protected JToolBar createToolBar() {
        JToolBar toolBar = new JToolBar();
        toolBar.add(createButton("TemplateManager.add", "add24"));
        editBtn = createButton("TemplateManager.edit", "edit24");
        toolBar.add(editBtn);
        toolBar.add(createButton("TemplateManager.delete", "delete24"));
        return toolBar;
    }

    private JButton createButton(String strKey, String strIconKey) {
        JButton button = new JButton(framework.getResIcon(strIconKey));
        button.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
        button.setToolTipText(framework.getResString(strKey));
        // The tooltip is the only text; the button shows just the icon.
        button.addActionListener(new ActionHandler(this, strKey));
        return button;
    }

    /** Runs the menu or tool-bar action named by its resource key. */
    static class ActionHandler implements ActionListener {
        final TemplateManager templateManager;
        final String strKey;

        ActionHandler(TemplateManager templateManager, String strKey) {
            this.templateManager = templateManager;
            this.strKey = strKey;
        }

        /**
         * Any key other than add or edit runs delete, so a new key needs its own branch here.
         */
        public void actionPerformed(ActionEvent evt) {
            TemplateManagerPane pane = templateManager.getPane();
            if (strKey.equals("TemplateManager.add")) {
                pane.addTemplate(evt);
            } else if (strKey.equals("TemplateManager.edit")) {
                pane.editTemplate(evt);
            } else {
                pane.deleteTemplate(evt);
            }
        }
    }

    /**
     * Both methods hand the template to the same pane and differ only in the pane method and flags
     * they pass; the result is whatever the pane returns.
     */
    public TemplateParam configTemplateParam(TemplateParam templateParam, Component comp, boolean isRerip) {
        return getPane().configTemplate(templateParam, comp, true, false, isRerip);
    }

    public TemplateParam configPrintParam(TemplateParam templateParam, Component comp, boolean isRerip) {
        return getPane().configPrintParam(templateParam, comp, false, isRerip);
    }

    /** Fetches the template list from the server and shows it. */
    public void updateData(boolean isUpdate) {
        // Only the loading direction fetches the list; updateData(true) does nothing here.
        if (!isUpdate) {
            refreshTemplateList();
        }
    }

    /** The names in the template list, fetched afresh from the server; null, after the error is shown, when it cannot be had. */
    public Vector getTemplateNames() {
        // The names come from the table model after the refresh, in row order.
        if (!refreshTemplateList()) {
            return null;
        }
        Vector names = new Vector();
        LinkedList list = getPane().getTemplateTableModel().getData();
        for (int i = 0; i < list.size(); i++) {
            names.add(((TemplateObject) list.get(i)).getTemplateName());
        }
        return names;
    }

    public TemplateParam getTemplateParam(String strTemplateName) {
        return getPane().getTemplateParam(strTemplateName);
    }

    /** Fetches the template list from the server and shows it; false once the error is shown. */
    private boolean refreshTemplateList() {
        // Trace output needs both trace mode and the template-list trace option.
        boolean isTraceParam = framework.getTraceMode() && framework.getTraceOptionParam().isTraceTPLM_Get();
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "gettpllist");
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);
        // The query carries action=gettpllist and the combined id, and goes to the
        // templateManager.aspx page on the configured server.
        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/templateManager.aspx", list);

        String strRet = null;
        // Starts at the value later treated as a good connection, so when the reply comes from
        // fakeMethod no connection error is reported.
        long lRet = 4294901825L;
        if (framework.getFakeMode()) {
            strRet = fakeMethod();
        } else {
            AccessUrl accessUrl = new AccessUrl();
            strRet = accessUrl.ReadUrl(strUrl, true);
            lRet = accessUrl.getAccessResult();
        }
        if (isTraceParam) {
            StringBuffer strTraceBuf = new StringBuffer();
            strTraceBuf.append(framework.getResString("Trace.url")).append("  ")
                    .append(ServerPageConstants.decodeUrl(strUrl));
            framework.printInfo(strTraceBuf.toString());
        }
        // Any other access result means the page could not be read; the error is shown and the
        // list keeps its old rows.
        if (lRet != 4294901825L) {
            DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Traced on fakeMethod's reply "status=4294967294&value=[TemplateList]...": the first cut
        // leaves "4294967294&value=[TemplateList]...", the next "=" is the one after "value", so
        // the INI text starts at "[TemplateList]" and the status is cut back to "4294967294" at
        // the "&".
        String strStatus = strRet.substring(strRet.indexOf("=") + 1);
        String strIniSegment = null;
        int nNextIndex = strStatus.indexOf("=");
        // Without a second "=" the segment stays null, and the check below reports an unknown
        // reply.
        if (nNextIndex != -1) {
            strIniSegment = strStatus.substring(nNextIndex + 1);
            strStatus = strStatus.substring(0, strStatus.indexOf("&"));
        }
        // Only this status, with INI text present, fills the list; any other status shows the
        // unknown-request error.
        if (Long.parseLong(strStatus) == 4294967294L && strIniSegment != null) {
            if (isTraceParam) {
                framework.printInfo(strIniSegment);
            }
            // The pane fills the model from the INI text, then the table is told that all rows
            // changed so that it redraws.
            getPane().fillTemplateList(new INIFileAccessor(new StringReader(strIniSegment)));
            getPane().getTemplateTableModel().fireTableDataChanged();
            return true;
        }
        DialogPane.showMessageDialog(framework, framework.getResString("Word.web.req.unknown"),
                framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
        return false;
    }

    private String fakeMethod() {
        // Builds a reply in the shape refreshTemplateList parses: a status field, then after
        // "value=" an INI list with one entry named Default.
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("status").append('=');
        strBuf.append(String.valueOf(4294967294L));
        strBuf.append('&').append("value").append('=');
        strBuf.append("[TemplateList]\n");
        strBuf.append("Number=1\n");
        strBuf.append("[Number0]\n");
        strBuf.append("Name=Default\n");
        strBuf.append("Resolution=600*600\n");
        strBuf.append("PaperNameID=2\n");
        strBuf.append("Owner=0\n");
        return strBuf.toString();
    }
}
