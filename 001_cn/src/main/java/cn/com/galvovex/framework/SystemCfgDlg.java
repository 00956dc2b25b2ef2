/*
 * Clones the live system parameters at construction and lets the embedded setting pane edit that
 * clone. On OK the clone is compared with the live object. Only when they differ are the values
 * copied into the live object and saved, so unchanged settings cause no write. Cancel just closes
 * the dialog and drops the clone.
 */
package cn.com.galvovex.framework;

import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.SystemParameter;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The system configuration dialog. It edits a copy of the system parameters in SystemBasicSetting;
 * OK copies a changed copy back and saves it to Config/system.cfg.
 */
public class SystemCfgDlg extends JPanel {

    JDialog parent;

    Framework framework;

    /** The copy that the setting pane edits. */
    SystemParameter systemParam;

    private SystemBasicSetting basicSetting;
    private JButton okBtn;
    private JButton cancelBtn;

    public SystemCfgDlg(Framework framework) {
        this.framework = framework;
        // A clone, so edits in the dialog leave the live parameters alone until OK.
        this.systemParam = (SystemParameter) framework.getSystemParameter().clone();
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        basicSetting = new SystemBasicSetting(this);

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
        add(basicSetting, BorderLayout.CENTER);
        add(actionPane, BorderLayout.SOUTH);
    }

    public void showDialog() {
        // Called with false before showing and with true on OK, before the comparison. The OK call
        // must come first so that the comparison sees the edited values.
        basicSetting.updateData(false);
        parent = DialogPane.createDialog(framework, framework.getResString("System.dlg.title"), true);
        parent.setContentPane(this);
        parent.getRootPane().setDefaultButton(okBtn);
        parent.pack();
        parent.setLocationRelativeTo(framework);
        parent.setVisible(true);
    }

    private void okBtn_actionPerformed(ActionEvent e) {
        basicSetting.updateData(true);
        SystemParameter liveParam = framework.getSystemParameter();
        // If the values did not change, nothing is copied or saved.
        if (!systemParam.equals(liveParam)) {
            // The live object is updated in place, so anything holding it sees the new values,
            // such as InformationPane reading the buffer size on its next add.
            liveParam.copySystemParameter(systemParam);
            liveParam.serialize();
        }
        parent.dispose();
    }

    private void cancelBtn_actionPerformed(ActionEvent e) {
        parent.dispose();
    }
}
