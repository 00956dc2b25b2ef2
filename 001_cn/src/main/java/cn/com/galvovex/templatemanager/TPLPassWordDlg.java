/*
 * Asks for a template password twice in a dialog window built afresh on each showDialog. The
 * caller presets both fields with setPassWord, shows the dialog, then checks nReturnFlag and reads
 * getPassWord. OK closes the window only when both fields hold the same text; otherwise an error
 * message keeps it open.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Sets a template's password: the new password typed twice. nReturnFlag is YES_OPTION when the
 * two agree, NO_OPTION when cancelled; an empty password removes it.
 */
public class TPLPassWordDlg extends JPanel {

    /**
     * Replaced on every showDialog, so no window is carried over between showings.
     */
    JDialog parent;

    /**
     * Reset to NO_OPTION when the dialog is shown and set to YES_OPTION only by a matching OK;
     * Cancel leaves it unchanged.
     */
    int nReturnFlag;

    private Framework framework;
    private String strTitle;

    private JPasswordField passwrdField;
    private JPasswordField confirmField;
    private JButton okBtn;
    private JButton cancelBtn;

    public TPLPassWordDlg(Framework framework, String strTitle) {
        this.framework = framework;
        this.strTitle = strTitle;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // 16 sets the field's width in columns, not a limit on the password's length.
        passwrdField = new JPasswordField(16);
        confirmField = new JPasswordField(16);
        JPanel contentPane = new JPanel(new GridBagLayout());
        contentPane.add(new JLabel(framework.getResString("TPL.paswddlg.new")), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 10, 5, 0), 0, 0));
        contentPane.add(passwrdField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(15, 10, 5, 10), 0, 0));
        contentPane.add(new JLabel(framework.getResString("TPL.paswddlg.confirm")), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 10, 0), 0, 0));
        contentPane.add(confirmField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 10, 10), 0, 0));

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
                // Closes the window without touching nReturnFlag, so the caller sees NO_OPTION.
                parent.dispose();
            }
        });
        JPanel actionPane = new JPanel(new FZFlowLayout(true, 10));
        actionPane.add(okBtn, null);
        actionPane.add(cancelBtn, null);

        setLayout(new BorderLayout());
        add(contentPane, BorderLayout.CENTER);
        add(actionPane, BorderLayout.SOUTH);
    }

    /** Shows the current password in both fields. */
    public void setPassWord(String strPassWord) {
        passwrdField.setText(strPassWord);
        // Filling both fields lets OK pass with the password unchanged, without retyping it.
        confirmField.setText(strPassWord);
    }

    public String getPassWord() {
        // Built from the field's char array on each call, so it reflects what is typed at that
        // moment.
        return new String(passwrdField.getPassword());
    }

    public void showDialog(Component comp) {
        nReturnFlag = JOptionPane.NO_OPTION;
        parent = DialogPane.createDialog(comp, strTitle, true);
        parent.setContentPane(this);
        // Enter presses OK, so it runs the same match check as a click.
        parent.getRootPane().setDefaultButton(okBtn);
        parent.pack();
        // Centred on the given component rather than on the framework window.
        parent.setLocationRelativeTo(comp);
        parent.setVisible(true);
    }

    private void okBtn_actionPerformed(ActionEvent e) {
        // Exact string comparison: two empty fields match, while "abc" against "abc " does not.
        if (!getPassWord().equals(new String(confirmField.getPassword()))) {
            DialogPane.showMessageDialog(parent, framework.getResString("TPL.paswddlg.mismatch"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        nReturnFlag = JOptionPane.YES_OPTION;
        parent.dispose();
    }
}
