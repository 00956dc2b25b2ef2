/*
 * Builds a menu with one item that opens a new system configuration dialog on each click, so each
 * opening edits a fresh copy of the current parameters.
 */
package cn.com.galvovex.framework;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The Preferences menu, appended to every node's menu bar: the system configuration.
 */
public class PreferenceMenu extends JMenu {

    private Framework framework;

    public PreferenceMenu(Framework framework) {
        super(framework.getResString("Preference.menu"));
        this.framework = framework;

        JMenuItem systemMenuItem = new JMenuItem(framework.getResString("Preference.menu.system"));
        // On macOS the item has no icon. On other systems it shows the config icon.
        if (!framework.isMacOSX()) {
            systemMenuItem.setIcon(framework.getResIcon("config16"));
        }
        systemMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                systemConfig(evt);
            }
        });
        add(systemMenuItem);
    }

    /** Opens the system configuration dialog. */
    public void systemConfig(ActionEvent evt) {
        // showDialog is modal, so this returns after OK or Cancel.
        SystemCfgDlg systemCfgDlg = new SystemCfgDlg(framework);
        systemCfgDlg.showDialog();
    }
}
