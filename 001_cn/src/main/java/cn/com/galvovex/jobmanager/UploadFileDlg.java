/*
 * Lays out a note label, a 0..100 progress bar and a Cancel button, and shows them in a modal
 * dialog built by DialogPane. Cancel, Escape and the window's close box all run
 * cancelBtn_actionPerformed, which sets the cancel flag and disposes the dialog; close() disposes
 * it without setting the flag. Because the dialog is modal, showDialog blocks until one of these
 * paths disposes it, and the caller then reads isCanceled.
 */
package cn.com.galvovex.jobmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;

/**
 * Modal progress dialog of a job upload: the file being sent, the progress over all files and a
 * Cancel button. TimerListener fills it while the upload runs and closes it when the upload ends.
 */
public class UploadFileDlg extends JPanel {

    /**
     * Null until showDialog first runs; each showDialog creates a new dialog here, and close()
     * disposes whichever one is current.
     */
    JDialog parent;

    private Framework framework;

    private JLabel noteLb;
    private JProgressBar progressBar;

    private JPanel actionPane;
    private JButton cancelBtn;

    /** Set by Cancel or by closing the window; cleared by showDialog. */
    private boolean isCanceled;

    public UploadFileDlg(Framework framework) {
        this.framework = framework;
        isCanceled = false;

        // A failure while building the components is only printed, so the panel may be left partly
        // built.
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** 0..100 */
    public void setProgress(int nPercent) {
        progressBar.setValue(nPercent);
    }

    public void setNote(String strNote) {
        noteLb.setText(strNote);
    }

    /**
     * Shows the dialog and returns when it is closed, by Cancel or by close().
     */
    public void showDialog(Framework owner, String strTitle) {
        isCanceled = false;

        // The dialog is created modal, so setVisible(true) below does not return until the dialog
        // is disposed.
        parent = DialogPane.createDialog(owner, strTitle, true);
        parent.setContentPane(this);
        // The close box does nothing by itself; the listener below turns it into a cancel, so
        // closing the window ends in the same state as pressing Cancel.
        parent.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        parent.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancelBtn_actionPerformed(null);
            }
        });
        parent.pack();
        parent.setResizable(false);
        parent.setLocationRelativeTo(owner);
        parent.setVisible(true);
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    /**
     * Closes the dialog without cancelling; does nothing when it is not shown.
     */
    public void close() {
        // parent stays null until showDialog runs, so an earlier call is ignored.
        if (parent != null) {
            parent.dispose();
        }
    }

    private void jbInit() throws Exception {
        noteLb = new JLabel();
        noteLb.setText(" ");
        noteLb.setPreferredSize(new Dimension(360, 20));

        progressBar = new JProgressBar(0, 100);
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        progressBar.setPreferredSize(new Dimension(360, 20));

        cancelBtn = new JButton();
        cancelBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        cancelBtn.setText("Cancel");
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelBtn_actionPerformed(e);
            }
        });

        actionPane = new JPanel(new FZFlowLayout(true, 5));
        actionPane.add(cancelBtn, null);

        this.setLayout(new GridBagLayout());
        this.add(noteLb, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
        this.add(progressBar, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 10), 0, 0));
        this.add(actionPane, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(6, 5, 0, 5), 0, 0));

        // Escape anywhere in the dialog's focused window cancels just like the button.
        registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelBtn_actionPerformed(e);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), WHEN_IN_FOCUSED_WINDOW);

        // Runs last because it replaces the button's placeholder text and sets its icon from the
        // framework's resources.
        setLocalization();
    }

    private void setLocalization() {
        cancelBtn.setIcon(framework.getResIcon("cancel16"));
        cancelBtn.setText(framework.getResString("Word.cancel"));
    }

    void cancelBtn_actionPerformed(ActionEvent e) {
        // The flag is set before the dialog is disposed, so it is already true when the blocked
        // showDialog call returns.
        isCanceled = true;
        close();
    }
}
