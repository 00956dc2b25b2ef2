/*
 * Builds a modal job-open dialog: a multi-select file chooser with its own buttons hidden, and
 * below it the template list, the direct-mode and hold options, and OK and Cancel. showDialog
 * first refreshes the template list from the template interface. It then blocks in the modal
 * dialog until OK or a cancel path disposes it, and returns nReturnFlag. Only OK sets the flag to
 * OK_OPTION, and only after it has collected at least one real file and a template parameter; the
 * caller then reads the file, template and option getters. Cancel, Escape, the window's close box
 * and the chooser's own cancel all run cancelBtn_actionPerformed.
 */
package cn.com.galvovex.jobmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Chooses the job files to submit, the template they are ripped with and the submit options. The
 * template manager asks the server for the template names each time the dialog opens, and on OK
 * for the chosen template itself; the dialog stays open when that fails.
 */
public class JobFileChooser extends JPanel {

    /**
     * The dialog of the current showDialog call, created anew on each call; it is null until the
     * first call, which cancelBtn_actionPerformed checks for.
     */
    JDialog parent;

    private Framework framework;

    private JFileChooser fileChooser;

    private JPanel optionPane;
    private JLabel tplLb;
    /**
     * Holds template names as strings; okBtn_actionPerformed casts the selection to String.
     */
    private JComboBox tplList;
    private JCheckBox directModeCB;
    /** Index 0 is wait and index 1 is hold; the index is the hold mode. */
    private JComboBox holdStatusList;
    private JCheckBox overrideTPLSetCB;

    private JPanel actionPane;
    private JButton okBtn;
    private JButton cancelBtn;

    /** JOptionPane.OK_OPTION after OK, JOptionPane.CANCEL_OPTION otherwise. */
    private int nReturnFlag;

    /**
     * Set only on a successful OK; a cancel leaves the values of the last OK in place.
     */
    private File[] selectedFiles;
    private TemplateParam selectedTemplate;

    public JobFileChooser(Framework framework) {
        this.framework = framework;
        // Starts as cancelled with no files and no template, so the getters return defined values
        // before any dialog has been shown.
        nReturnFlag = JOptionPane.CANCEL_OPTION;
        selectedFiles = new File[0];
        selectedTemplate = null;

        try {
            // A failure while building the components is printed, not thrown, so the constructor
            // always returns.
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the modal dialog. Returns JOptionPane.OK_OPTION when files and a template were chosen;
     * when the template list cannot be had, the error is shown and the dialog does not open.
     */
    public int showDialog() {
        // Reset so that the OK of an earlier call does not leak into this call's result.
        nReturnFlag = JOptionPane.CANCEL_OPTION;
        // When the names cannot be fetched, CANCEL_OPTION is returned and no dialog is created.
        if (!refreshTemplateList()) {
            return nReturnFlag;
        }

        parent = DialogPane.createDialog(framework, framework.getResString("JobManager.menu.open"), true);
        parent.setContentPane(this);
        // The close box does nothing by itself; the listener below sends it down the cancel path,
        // which sets the flag and disposes the dialog.
        parent.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        parent.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancelBtn_actionPerformed(null);
            }
        });
        // Enter anywhere in the dialog triggers OK.
        parent.getRootPane().setDefaultButton(okBtn);
        parent.pack();
        parent.setLocationRelativeTo(framework);
        // The dialog is modal, so this call blocks until OK or cancel disposes it; the flag
        // returned next is the one they set.
        parent.setVisible(true);

        return nReturnFlag;
    }

    public File[] getSelectedFiles() {
        return selectedFiles;
    }

    public TemplateParam getSelectedTemplate() {
        return selectedTemplate;
    }

    public boolean isDirectMode() {
        return directModeCB.isSelected();
    }

    public int getHoldMode() {
        return holdStatusList.getSelectedIndex();
    }

    /** 1 when the template settings override those of the job, else 0. */
    public int isOverrideTPLSet() {
        return overrideTPLSetCB.isSelected() ? 1 : 0;
    }

    private void jbInit() throws Exception {
        fileChooser = new JFileChooser();
        fileChooser.setMultiSelectionEnabled(true);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The chooser's own approve and cancel buttons are hidden; the OK and Cancel buttons below
        // stand in for them.
        fileChooser.setControlButtonsAreShown(false);
        // A double-click or Enter on a file approves, Escape cancels.
        fileChooser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) {
                    okBtn_actionPerformed(e);
                } else if (JFileChooser.CANCEL_SELECTION.equals(e.getActionCommand())) {
                    cancelBtn_actionPerformed(e);
                }
            }
        });

        tplLb = new JLabel();
        tplLb.setText("Template");
        tplList = new JComboBox();
        tplList.setPreferredSize(new Dimension(200, 24));

        directModeCB = new JCheckBox();
        directModeCB.setText("Direct Mode");
        directModeCB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                directModeCB_actionPerformed(e);
            }
        });

        holdStatusList = new JComboBox();
        holdStatusList.setPreferredSize(new Dimension(150, 24));

        overrideTPLSetCB = new JCheckBox();
        overrideTPLSetCB.setText("Override Template Settings");

        optionPane = new JPanel(new GridBagLayout());
        optionPane.add(tplLb, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
        optionPane.add(tplList, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
        optionPane.add(directModeCB, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 6, 0, 0), 0, 0));
        optionPane.add(holdStatusList, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
        // The override check box spans both columns and takes the spare width through its weightx
        // of 1.0.
        optionPane.add(overrideTPLSetCB, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 6, 0, 0), 0, 0));

        okBtn = new JButton();
        okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        okBtn.setText("Ok");
        okBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okBtn_actionPerformed(e);
            }
        });

        cancelBtn = new JButton();
        cancelBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        cancelBtn.setText("Cancel");
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelBtn_actionPerformed(e);
            }
        });

        actionPane = new JPanel(new FZFlowLayout(true, 5));
        actionPane.add(okBtn, null);
        actionPane.add(cancelBtn, null);

        JPanel southPane = new JPanel(new BorderLayout());
        southPane.add(optionPane, BorderLayout.CENTER);
        southPane.add(actionPane, BorderLayout.SOUTH);

        this.setLayout(new BorderLayout());
        this.add(fileChooser, BorderLayout.CENTER);
        this.add(southPane, BorderLayout.SOUTH);

        // Escape cancels from anywhere in the dialog, also when focus is outside the file chooser.
        registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelBtn_actionPerformed(e);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), WHEN_IN_FOCUSED_WINDOW);

        // Replaces the fixed English texts set above with resource strings and fills the hold
        // list.
        setLocalization();
    }

    private void setLocalization() {
        tplLb.setText(framework.getResString("InputDlg.tplname"));
        directModeCB.setText(framework.getResString("InputDlg.directmode"));
        // The order of these two items fixes the hold mode: index 0 is wait and index 1 is hold.
        holdStatusList.addItem(framework.getResString("InputDlg.waitstatus"));
        holdStatusList.addItem(framework.getResString("InputDlg.holdstatus"));
        overrideTPLSetCB.setText(framework.getResString("InputDlg.overridetpl"));

        okBtn.setIcon(framework.getResIcon("ok16"));
        cancelBtn.setIcon(framework.getResIcon("cancel16"));
        okBtn.setText(framework.getResString("Word.ok"));
        cancelBtn.setText(framework.getResString("Word.cancel"));
    }

    void directModeCB_actionPerformed(ActionEvent e) {
        // Direct-mode jobs are not queued, so the hold mode does not apply to them.
        holdStatusList.setVisible(!directModeCB.isSelected());
        optionPane.revalidate();
    }

    void okBtn_actionPerformed(ActionEvent e) {
        File[] files = fileChooser.getSelectedFiles();
        // When getSelectedFiles gives nothing but getSelectedFile holds a file, that single file
        // is used instead.
        if ((files == null || files.length == 0) && fileChooser.getSelectedFile() != null) {
            files = new File[] { fileChooser.getSelectedFile() };
        }
        Vector fileVector = new Vector();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // isFile drops directories and paths that do not exist; for example, choosing only
                // a folder leaves the vector empty and leads to the warning below.
                if (files[i].isFile()) {
                    fileVector.add(files[i]);
                }
            }
        }
        if (fileVector.size() == 0) {
            DialogPane.showMessageDialog(parent, framework.getResString("JM.open.nofile"),
                    framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Null when the template list is empty, because the combo box then has no selection.
        String strTemplateName = (String) tplList.getSelectedItem();
        if (strTemplateName == null) {
            DialogPane.showMessageDialog(parent, framework.getResString("JM.open.notpl"),
                    framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Fetched only after the files and the name have passed their checks, so no request is
        // sent for a choice that would be refused anyway.
        TemplateParam templateParam = framework.getTemplateInterface().getTemplateParam(strTemplateName);
        if (templateParam == null) {
            return;
        }

        // The results are stored only after every check has passed, so a refused OK leaves the
        // earlier values untouched.
        selectedFiles = (File[]) fileVector.toArray(new File[fileVector.size()]);
        selectedTemplate = templateParam;
        nReturnFlag = JOptionPane.OK_OPTION;
        // Disposing the dialog ends the modal wait in showDialog.
        parent.dispose();
    }

    void cancelBtn_actionPerformed(ActionEvent e) {
        nReturnFlag = JOptionPane.CANCEL_OPTION;
        // No dialog exists before the first showDialog call.
        if (parent != null) {
            parent.dispose();
        }
    }

    /**
     * Fills the template list with the template manager's list, fetched afresh from the server,
     * keeping the chosen name when it is still there. Returns false when the list cannot be had;
     * the error has been shown.
     */
    private boolean refreshTemplateList() {
        Vector names = framework.getTemplateInterface().getTemplateNames();
        if (names == null) {
            return false;
        }
        // Remembered before clearing, because removeAllItems drops the selection.
        Object oldSelected = tplList.getSelectedItem();
        tplList.removeAllItems();
        for (int i = 0; i < names.size(); i++) {
            // Adding the first item to the emptied box selects it, so a fresh list starts with its
            // first template chosen.
            tplList.addItem(names.get(i));
        }
        if (oldSelected != null) {
            // On a non-editable combo box, a name that is no longer listed is not selected, and
            // the first name stays chosen.
            tplList.setSelectedItem(oldSelected);
        }
        return true;
    }
}
