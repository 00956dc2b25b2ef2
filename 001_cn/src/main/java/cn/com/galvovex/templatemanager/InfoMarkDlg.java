/*
 * Edits the information mark of a TemplateParam: whether it is printed, which of job name,
 * template name and date it holds, and which side of the page it goes on. Each updateData call
 * fetches the InfoMarkObject afresh through the template's mark parameter. showDialog loads the
 * controls before every show, so a template set by setTemplateParam appears at the next
 * showDialog. OK first checks that an enabled mark holds at least one item, then writes every
 * control back and closes; when the check fails, the dialog stays open and nothing is written.
 * Cancel and closing the window only dispose, writing nothing. The dialog window is created on the
 * first showDialog and reused.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.InfoMarkObject;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Content pane of the information mark dialog: whether the mark is printed, what it holds (job
 * name, template name, date) and the side of the page it is printed on. OK writes into the
 * template's InfoMarkObject in place.
 */
public class InfoMarkDlg extends JPanel {

    /**
     * Null until the first showDialog. It is also passed as the parent of the warning that a
     * refused OK shows.
     */
    JDialog parent;
    private String title;
    private Icon okIcon;
    private Icon cancelIcon;
    private Framework framework;
    /**
     * The mark edited here is reached through this template's mark parameter each time updateData
     * runs.
     */
    private TemplateParam templateParam;

    private JCheckBox enableCheckBox;
    private JPanel contentPane;
    private JCheckBox jobNameCheckBox;
    private JCheckBox templateNameCheckBox;
    private JCheckBox dateCheckBox;
    private JPanel positionPane;
    /** Indexed by the stored position: 0 top, 1 bottom, 2 left, 3 right. */
    private JRadioButton[] positionBtns = new JRadioButton[4];
    private JPanel controlPane;
    private JButton okBtn;
    private JButton cancelBtn;

    public InfoMarkDlg(Framework framework, String strTitle, TemplateParam templateParam) {
        this.framework = framework;
        this.title = strTitle;
        this.templateParam = templateParam;
        try {
            // jbInit reads resource strings and icons from framework, so the fields must be set
            // first. A failure is only printed, leaving the panel partly built.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTemplateParam(TemplateParam templateParam) {
        // The controls are not reloaded here; the next showDialog does that.
        this.templateParam = templateParam;
    }

    /**
     * Loads the template's information mark, then shows the dialog, which is built on the first
     * call and reused.
     */
    public void showDialog(Component comp) {
        // Loads on every call, not only the first, so reopening after Cancel shows the stored
        // values again instead of the abandoned edits.
        updateData(false);
        if (parent == null) {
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
            // Centres over the framework window: a frame at x 100 that is 800 wide and a dialog
            // 400 wide give x = 100 + 200 = 300.
            point.x = framework.getX() + Math.abs((dSizeParent.width - dSize.width) / 2);
            point.y = framework.getY() + Math.abs((dSizeParent.height - dSize.height) / 2);
            parent.setLocation(point);
            parent.setResizable(false);

            parent.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    // Closing the window acts like Cancel: nothing is written.
                    dispose();
                }
            });
        }
        // Set on every show, so Enter presses OK and runs the same check as a click.
        parent.getRootPane().setDefaultButton(okBtn);
        parent.show();
    }

    /**
     * Does nothing until showDialog has created the dialog.
     */
    public void dispose() {
        if (parent != null)
            parent.dispose();
    }

    /**
     * false shows the template's information mark; true checks the controls and writes them into
     * it, and returns false when the mark is on but holds nothing.
     */
    private boolean updateData(boolean isUpdated) {
        InfoMarkObject infoMarkObject = templateParam.getMarkParam().getInfoMarkObject();
        if (isUpdated) {
            // The check runs before any setter, so a refused OK leaves the template untouched.
            // Content is required only when the mark is on; with the mark off, all three boxes may
            // be clear.
            if (enableCheckBox.isSelected() && !jobNameCheckBox.isSelected()
                    && !templateNameCheckBox.isSelected() && !dateCheckBox.isSelected()) {
                DialogPane.showMessageDialog(parent, framework.getResString("TPL.mark.infoNone"),
                        framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);
                return false;
            }
            // The content flags and the position are written even when the mark is off, so they
            // come back unchanged when the mark is turned on again.
            infoMarkObject.setEnabled(enableCheckBox.isSelected());
            infoMarkObject.setPrintJobName(jobNameCheckBox.isSelected());
            infoMarkObject.setPrintTemplateName(templateNameCheckBox.isSelected());
            infoMarkObject.setPrintDate(dateCheckBox.isSelected());
            // The ButtonGroup allows at most one selected button, and loading always selects one,
            // so exactly one index is stored. For example, Left selected stores 2.
            for (int i = 0; i < positionBtns.length; i++) {
                if (positionBtns[i].isSelected()) {
                    infoMarkObject.setPosition(i);
                }
            }
        } else {
            enableCheckBox.setSelected(infoMarkObject.isEnabled());
            jobNameCheckBox.setSelected(infoMarkObject.isPrintJobName());
            templateNameCheckBox.setSelected(infoMarkObject.isPrintTemplateName());
            dateCheckBox.setSelected(infoMarkObject.isPrintDate());
            int nPosition = infoMarkObject.getPosition();
            // A stored position outside 0..3 shows as bottom.
            if (nPosition < 0 || nPosition >= positionBtns.length) {
                nPosition = 1;
            }
            // Selecting a button in the group clears the one selected before, so a position left
            // over from an earlier show does not remain.
            positionBtns[nPosition].setSelected(true);
            // setSelected fires no action event, so the enable box's listener does not run on
            // load. This call makes the enabled state of the parts match the loaded value.
            enableMarkParts();
        }
        return true;
    }

    private void jbInit() throws Exception {
        enableCheckBox = new JCheckBox("Print information mark");
        // A user click on the enable box fires this listener and enables or disables the contents
        // and positions at once.
        enableCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                enableMarkParts();
            }
        });

        jobNameCheckBox = new JCheckBox("Job Name");
        templateNameCheckBox = new JCheckBox("Template");
        dateCheckBox = new JCheckBox("Date and time");
        contentPane = new JPanel(new GridLayout(3, 1));
        contentPane.setBorder(new TitledBorder("Contents"));
        contentPane.add(jobNameCheckBox);
        contentPane.add(templateNameCheckBox);
        contentPane.add(dateCheckBox);

        positionPane = new JPanel(new GridLayout(1, 4));
        positionPane.setBorder(new TitledBorder("Mark Position"));
        // Makes the four position buttons mutually exclusive. None is selected until
        // updateData(false) loads a position.
        ButtonGroup positionGroup = new ButtonGroup();
        // This order must match the index meaning of positionBtns and the index-based texts in
        // setLocalization.
        String[] strPositions = { "Top", "Bottom", "Left", "Right" };
        for (int i = 0; i < positionBtns.length; i++) {
            positionBtns[i] = new JRadioButton(strPositions[i]);
            positionGroup.add(positionBtns[i]);
            positionPane.add(positionBtns[i]);
        }

        okBtn = new JButton();
        okBtn.setText("Ok");
        okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        okBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okBtn_actionPerformed(e);
            }
        });
        cancelBtn = new JButton();
        cancelBtn.setText("Cancel");
        cancelBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelBtn_actionPerformed(e);
            }
        });
        controlPane = new JPanel(new FZFlowLayout(true, 20));
        controlPane.add(okBtn);
        controlPane.add(cancelBtn);

        // One column with rows 0 to 2. weightx 1.0 with HORIZONTAL fill makes the two titled panes
        // span the full width, while the enable box keeps its own size at the left.
        JPanel rootPanel = new JPanel(new GridBagLayout());
        rootPanel.add(enableCheckBox, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 6), 0, 0));
        rootPanel.add(contentPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 6, 0, 6), 0, 0));
        rootPanel.add(positionPane, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 6, 0, 6), 0, 0));

        this.setLayout(new BorderLayout());
        this.add(rootPanel, BorderLayout.CENTER);
        this.add(controlPane, BorderLayout.SOUTH);

        // Called after every control exists, since it replaces their texts and both titled
        // borders.
        setLocalization();
    }

    private void setLocalization() {
        okIcon = framework.getResIcon("ok16");
        cancelIcon = framework.getResIcon("cancel16");
        okBtn.setIcon(okIcon);
        cancelBtn.setIcon(cancelIcon);
        okBtn.setText(framework.getResString("Word.ok"));
        cancelBtn.setText(framework.getResString("Word.cancel"));

        enableCheckBox.setText(framework.getResString("TPL.mark.infoEnable"));
        // A new TitledBorder replaces the one set in jbInit, carrying the localized title.
        contentPane.setBorder(new TitledBorder(framework.getResString("TPL.mark.infoContent")));
        jobNameCheckBox.setText(framework.getResString("Word.jobname"));
        templateNameCheckBox.setText(framework.getResString("Word.tplname"));
        dateCheckBox.setText(framework.getResString("TPL.mark.infoDate"));
        positionPane.setBorder(new TitledBorder(framework.getResString("TPL.mark.markPosition")));
        positionBtns[0].setText(framework.getResString("Word.top"));
        positionBtns[1].setText(framework.getResString("Word.bottom"));
        positionBtns[2].setText(framework.getResString("Word.left"));
        positionBtns[3].setText(framework.getResString("Word.right"));
    }

    /**
     * What the mark holds and where it goes can be chosen only while the mark is on.
     */
    private void enableMarkParts() {
        boolean isEnable = enableCheckBox.isSelected();
        jobNameCheckBox.setEnabled(isEnable);
        templateNameCheckBox.setEnabled(isEnable);
        dateCheckBox.setEnabled(isEnable);
        for (int i = 0; i < positionBtns.length; i++) {
            positionBtns[i].setEnabled(isEnable);
        }
    }

    private void okBtn_actionPerformed(ActionEvent e) {
        // On refusal the warning has already been shown and the dialog stays open, so the user can
        // correct the contents.
        if (!updateData(true))
            return;
        dispose();
    }

    private void cancelBtn_actionPerformed(ActionEvent e) {
        // Nothing is written; the next showDialog reloads the stored values.
        dispose();
    }
}
