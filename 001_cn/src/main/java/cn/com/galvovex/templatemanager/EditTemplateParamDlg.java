/*
 * Builds the RIP setup dialog around one TemplateParam and hands that template to four tab panes,
 * each of which loads and stores its own part of it. showDialog has every pane load from the
 * template, creates and centres the dialog on the first call only, and then shows it. The int it
 * returns is the flag the OK or Cancel handler set. OK stores the panes in tab order and keeps the
 * dialog open at the first pane that refuses. Cancel and closing the window both set NO_OPTION and
 * store nothing. setTemplateParam points the dialog and all four panes at another template, whose
 * values reach the controls at the next showDialog.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Content pane of the RIP setup dialog: the RIP, colour, spot colour and mark tabs of one template,
 * and OK/Cancel. Every tab edits the template it is given in place.
 */
public class EditTemplateParamDlg extends JPanel {

    /**
     * Created by the first showDialog and kept for later calls. It is null until then, which is
     * what dispose checks.
     */
    JDialog parent;
    private String title;
    private Icon okIcon;
    private Icon cancelIcon;

    private JPanel controlPane;
    private JTabbedPane paramTab;
    private RipParamPane ripParamPane;
    private CalibrationParamPane calibrationParamPane;
    private ScreenParamPane screenParamPane;
    private MarkParamPane markParamPane;
    private JButton okBtn;
    private JButton cancelBtn;

    /**
     * The same object is given to every pane, so whatever the panes store lands in the caller's
     * template.
     */
    private TemplateParam templateParam;
    Framework framework;
    /**
     * YES_OPTION after OK, NO_OPTION after Cancel or closing the window.
     */
    int nReturnFlag;

    public EditTemplateParamDlg(Framework framework, String strTitle, TemplateParam templateParam) {
        this.framework = framework;
        this.title = strTitle;
        this.templateParam = templateParam;
        nReturnFlag = JOptionPane.NO_OPTION;
        try {
            // The fields above must already be set, because the panes are built from this dialog
            // and template and setLocalization reads resources from framework. A failure here is
            // only printed, leaving the panel partly built.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTemplateParam(TemplateParam templateParam) {
        this.templateParam = templateParam;
        // The panes take the new template at once, but their controls keep the old values until
        // updateData(false) runs at the next showDialog.
        ripParamPane.setTemplateParam(templateParam);
        calibrationParamPane.setTemplateParam(templateParam);
        screenParamPane.setTemplateParam(templateParam);
        markParamPane.setTemplateParam(templateParam);
    }

    /**
     * Every tab is loaded from the template before the dialog shows. The dialog is built on the
     * first call and reused.
     */
    public int showDialog(Component comp) {
        // Reset so that a dialog reused after an earlier OK reports NO_OPTION unless OK is pressed
        // again.
        nReturnFlag = JOptionPane.NO_OPTION;
        updateData(false);
        if (parent == null) {
            // On Mac OS X Aqua the dialog comes from JOptionPane.createDialog, elsewhere from
            // DialogPane; in both cases this panel becomes its content pane.
            if (framework.isMacOSX_Aqua()) {
                JOptionPane optionPane = new JOptionPane();
                parent = optionPane.createDialog(comp, title);
            } else {
                parent = DialogPane.createDialog(comp, title, true);
            }

            parent.setContentPane(this);
            parent.pack();
            Dimension dSizeParent = framework.getSize();
            Dimension dSize = parent.getSize();
            Point point = new Point();
            // Centres the dialog on the framework window: an 800-wide frame and a 500-wide dialog
            // give x = frame x + 150. Math.abs keeps the offset positive, so a dialog 100 wider
            // than the frame is placed 50 right of the frame's left edge.
            point.x = framework.getX() + Math.abs((dSizeParent.width - dSize.width) / 2);
            point.y = framework.getY() + Math.abs((dSizeParent.height - dSize.height) / 2);
            parent.setLocation(point);
            parent.setResizable(false);

            parent.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    // Closing the window counts as Cancel. The handler ignores its event, so null
                    // is passed.
                    cancelBtn_actionPerformed(null);
                }
            });
        }
        // A dialog from JOptionPane.createDialog is modal, so show returns only after it is
        // disposed, and nReturnFlag then holds what the OK or Cancel handler set.
        parent.show();
        return nReturnFlag;
    }

    /**
     * Does nothing until showDialog has created the dialog.
     */
    public void dispose() {
        if (parent != null)
            parent.dispose();
    }

    /**
     * false loads every tab from the template. true stores every tab into it and stops at the
     * first tab that refuses its values, which is then brought to the front.
     */
    private boolean updateData(boolean isUpdated) {
        if (!isUpdated) {
            ripParamPane.updateData(false);
            calibrationParamPane.updateData(false);
            screenParamPane.updateData(false);
            markParamPane.updateData(false);
            return true;
        }
        // Panes store in tab order, so when a later pane refuses, the panes before it have already
        // written into the template. For example, if RIP stores and Color refuses, the Color tab
        // comes to the front, false is returned and the dialog stays open.
        if (!ripParamPane.updateData(true)) {
            paramTab.setSelectedComponent(ripParamPane);
            return false;
        }
        if (!calibrationParamPane.updateData(true)) {
            paramTab.setSelectedComponent(calibrationParamPane);
            return false;
        }
        if (!screenParamPane.updateData(true)) {
            paramTab.setSelectedComponent(screenParamPane);
            return false;
        }
        if (!markParamPane.updateData(true)) {
            paramTab.setSelectedComponent(markParamPane);
            return false;
        }
        return true;
    }

    private void jbInit() throws Exception {
        okBtn = new JButton();
        okBtn.setText("Ok");
        okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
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
        controlPane = new JPanel(new FZFlowLayout(true, 20));
        controlPane.add(okBtn);
        controlPane.add(cancelBtn);

        // Each pane reads this dialog's framework field in its constructor.
        ripParamPane = new RipParamPane(this, templateParam);
        calibrationParamPane = new CalibrationParamPane(this, templateParam);
        screenParamPane = new ScreenParamPane(this, templateParam);
        markParamPane = new MarkParamPane(this, templateParam);

        paramTab = new JTabbedPane();
        // Keeps the tab strip out of keyboard focus, so focus moves only among the controls inside
        // the tabs and the buttons.
        paramTab.setFocusable(false);
        // setLocalization retitles the tabs by index 0 to 3, so adding, removing or reordering a
        // tab here means changing it there too.
        paramTab.addTab("RIP", null, ripParamPane, "");
        paramTab.addTab("Color", null, calibrationParamPane, "");
        paramTab.addTab("Spot Color", null, screenParamPane, "");
        paramTab.addTab("Mark", null, markParamPane, "");

        this.setLayout(new BorderLayout());
        this.add(paramTab, BorderLayout.CENTER);
        this.add(controlPane, BorderLayout.SOUTH);

        // Runs last, because it sets texts and icons on buttons and tabs that must already exist.
        setLocalization();
    }

    private void setLocalization() {
        okIcon = framework.getResIcon("ok16");
        cancelIcon = framework.getResIcon("cancel16");
        okBtn.setIcon(okIcon);
        cancelBtn.setIcon(cancelIcon);

        okBtn.setText(framework.getResString("Word.ok"));
        cancelBtn.setText(framework.getResString("Word.cancel"));

        // Tab order as added in jbInit.
        paramTab.setTitleAt(0, framework.getResString("Word.rip"));
        paramTab.setTitleAt(1, framework.getResString("TPL.ripdlg.color"));
        paramTab.setTitleAt(2, framework.getResString("Word.spotcolorset"));
        paramTab.setTitleAt(3, framework.getResString("TPL.mark.stanrdardmark"));
    }

    private void okBtn_actionPerformed(ActionEvent e) {
        if (!updateData(true))
            return;
        // Set only after every pane has accepted its values.
        nReturnFlag = JOptionPane.YES_OPTION;
        dispose();
    }

    private void cancelBtn_actionPerformed(ActionEvent e) {
        // Cancel stores nothing, but values that panes stored during an earlier refused OK stay in
        // the template.
        nReturnFlag = JOptionPane.NO_OPTION;
        dispose();
    }
}
