/*
 * Builds a password panel that a caller shows with showDialog and then checks through nReturnFlag
 * once the modal call returns. The stored password starts as an empty string, so before
 * setPassWord an empty entry is accepted. OK compares the typed text with the stored one. On a
 * mismatch the dialog stays open with a cleared field, so only a match, Cancel or closing the
 * window ends the modal wait.
 */
package cn.com.galvovex.framework;

import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Asks for a password and compares it with the one set by setPassWord. nReturnFlag is 0 when the
 * password matched, 1 when the user cancelled; a wrong password is reported and asked again.
 */
public class GetPasswordDlg extends JPanel {

    /**
     * Created anew by each showDialog call and disposed by the button handlers.
     */
    JDialog parent;

    /** 0 when the password matched, 1 when cancelled. */
    public int nReturnFlag;

    protected Framework framework;
    private String strTitle;
    private String strPassWord = "";

    private JPasswordField passwrdField;
    private JButton okBtn;
    private JButton cancelBtn;

    public GetPasswordDlg(Framework framework, String strTitle) {
        this.framework = framework;
        this.strTitle = strTitle;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        JLabel passwrdLb = new JLabel(framework.getResString("LogIn.password"), framework.getResIcon("password16"),
                JLabel.LEFT);
        // Sixteen columns sets the preferred width. The field grows horizontally with weight 1.0
        // in its grid cell.
        passwrdField = new JPasswordField(16);
        JPanel contentPane = new JPanel(new GridBagLayout());
        contentPane.add(passwrdLb, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(15, 10, 10, 0), 0, 0));
        contentPane.add(passwrdField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(15, 10, 10, 10), 0, 0));

        okBtn = new JButton(framework.getResString("Word.ok"));
        okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        okBtn.setIcon(framework.getResIcon("ok16"));
        okBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okBtn_actionPerformed(e);
            }
        });
        cancelBtn = new JButton(framework.getResString("Word.cancel"));
        cancelBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        cancelBtn.setIcon(framework.getResIcon("cancel16"));
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelBtn_actionPerformed(e);
            }
        });
        JPanel actionPane = new JPanel(new FZFlowLayout(true, 10));
        actionPane.add(okBtn, null);
        actionPane.add(cancelBtn, null);

        setLayout(new BorderLayout());
        add(contentPane, BorderLayout.CENTER);
        add(actionPane, BorderLayout.SOUTH);
    }

    public void setPassWord(String strPassWord) {
        this.strPassWord = strPassWord;
    }

    public void showDialog(Component comp) {
        // Reset to cancelled before showing, so a result from an earlier call cannot carry into
        // this one. Only a matching OK changes it to 0.
        nReturnFlag = 1;
        // Clears any text left from a previous showing.
        passwrdField.setText("");
        parent = DialogPane.createDialog(comp, strTitle, true);
        parent.setContentPane(this);
        parent.getRootPane().setDefaultButton(okBtn);
        // Closing the window counts as cancel. The flag is already 1, so this only repeats the
        // default.
        parent.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                nReturnFlag = 1;
            }
        });
        parent.pack();
        parent.setLocationRelativeTo(comp);
        // Modal, so this blocks until a handler disposes the dialog.
        parent.setVisible(true);
    }

    private void okBtn_actionPerformed(ActionEvent e) {
        // An exact, case-sensitive comparison of the typed characters with the stored password.
        if (new String(passwrdField.getPassword()).equals(strPassWord)) {
            nReturnFlag = 0;
            parent.dispose();
        } else {
            // The error box has the password dialog as its parent, so it appears over it. The
            // field is then cleared for another try.
            DialogPane.showMessageDialog(parent, framework.getResString("Password.dlg.wrong"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
            passwrdField.setText("");
        }
    }

    private void cancelBtn_actionPerformed(ActionEvent e) {
        nReturnFlag = 1;
        parent.dispose();
    }
}
