package cn.com.galvovex.framework;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The Help menu, appended to every node's menu bar: About.
 */
public class HelpMenu extends JMenu {

    private Framework framework;

    public HelpMenu(Framework framework) {
        super(framework.getResString("Help.menu"));
        this.framework = framework;

        JMenuItem aboutMenuItem = new JMenuItem(framework.getResString("Help.menu.about"));
        aboutMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aboutMenuAction(evt);
            }
        });
        add(aboutMenuItem);
    }

    /** Opens the About dialog, with the server's information read anew. */
    public void aboutMenuAction(ActionEvent evt) {
        AboutDlg aboutDlg = new AboutDlg(framework);
        aboutDlg.showDialog();
    }
}
