/*
 * Builds the About panel once in the constructor and shows it in a modal dialog from showDialog.
 * The OK button disposes that dialog. The logo and info panes get this panel as their argument and
 * sit north and centre, with the OK button south. Setup exceptions are printed, not thrown, so a
 * failure leaves a partly built panel.
 */
package cn.com.galvovex.framework;

import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The About dialog: the logo and web site above, the client's and the server's information below.
 */
public class AboutDlg extends JPanel {

    /**
     * showDialog sets this and the OK handler disposes it, so OK works only after showDialog has
     * run.
     */
    JDialog parent;

    Framework framework;

    private AboutLogoPane logoPane;
    private AboutInfoPane infoPane;
    private JButton okBtn;

    public AboutDlg(Framework framework) {
        this.framework = framework;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        logoPane = new AboutLogoPane(this);
        infoPane = new AboutInfoPane(this);
        // A fixed preferred size, so pack in showDialog gives the info area 460 by 330 pixels
        // whatever its content.
        infoPane.setPreferredSize(new Dimension(460, 330));

        okBtn = new JButton(framework.getResString("Word.ok"));
        okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        okBtn.setIcon(framework.getResIcon("ok16"));
        okBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okBtn_actionPerformed(e);
            }
        });
        JPanel actionPane = new JPanel(new FZFlowLayout(true, 10));
        actionPane.add(okBtn, null);

        setLayout(new BorderLayout());
        add(logoPane, BorderLayout.NORTH);
        add(infoPane, BorderLayout.CENTER);
        add(actionPane, BorderLayout.SOUTH);
    }

    public void showDialog() {
        parent = DialogPane.createDialog(framework, framework.getResString("About.title"), true);
        parent.setContentPane(this);
        // Enter presses OK, which closes the dialog.
        parent.getRootPane().setDefaultButton(okBtn);
        parent.pack();
        parent.setLocationRelativeTo(framework);
        // Modal, so this blocks the caller until OK or the window is closed.
        parent.setVisible(true);
    }

    private void okBtn_actionPerformed(ActionEvent e) {
        parent.dispose();
    }
}
