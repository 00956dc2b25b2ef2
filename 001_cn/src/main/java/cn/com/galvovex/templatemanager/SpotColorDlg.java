/*
 * Edits how one template handles spot colours, inside a dialog window that is built on first use
 * and then reused. updateData(false) copies the template's policy and spot colour list into the
 * radio buttons and the list model. The user then picks a policy and adds or deletes names. OK
 * calls updateData(true) to read the controls back into nSpotColorPolicy and spotColorParam, sets
 * the return flag and hides the window. After showDialog returns OK_OPTION, the caller reads the
 * result through getUserSpotColorPolicy and getSpotColorParam, so updateData(false) must run
 * before each showing for the controls to match the current template.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.SpotColorParameter;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Content pane of the spot colour list dialog: the spot colour policy (0 convert all to CMYK, 1 kick
 * out all, 2 kick out those in the list) and the names of the spot colours to kick out. It edits
 * copies; the caller reads them back after OK.
 */
public class SpotColorDlg extends JPanel {

    /**
     * Created lazily by showDialog and kept afterwards, so dispose only hides it and a later
     * showDialog shows the same window again.
     */
    JDialog parent;
    private String title;
    private Icon okIcon;
    private Icon cancelIcon;
    private Framework framework;
    private TemplateParam templateParam;

    private JRadioButton allSpot2CMYKBtn;
    private JRadioButton allSpotKickOutBtn;
    private JRadioButton someSpotKickOutBtn;
    private JPanel listPane;
    private JLabel nameLabel;
    private JTextField nameField;
    private JButton addBtn;
    private DefaultListModel spotListModel;
    private JList spotList;
    private JScrollPane listScrollPane;
    private JButton removeBtn;
    private JButton removeAllBtn;
    private JPanel controlPane;
    private JButton okBtn;
    private JButton cancelBtn;

    /**
     * Policy code from the last updateData call: taken from the template when loading and from the
     * radio buttons when reading back.
     */
    private int nSpotColorPolicy;
    /**
     * The dialog's working object, replaced on each updateData(false) by what clone returns; null
     * until the first such call.
     */
    private SpotColorParameter spotColorParam;
    /**
     * OK_OPTION after OK, CANCEL_OPTION after Cancel or closing the window.
     */
    private int nReturnFlag;

    /**
     * Builds only the panel and its controls; the window itself waits for showDialog.
     */
    public SpotColorDlg(Framework framework, String strTitle, TemplateParam templateParam) {
        this.framework = framework;
        this.title = strTitle;
        this.templateParam = templateParam;
        nReturnFlag = JOptionPane.CANCEL_OPTION;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only swaps the source; the controls keep the old values until updateData(false) is called.
     */
    public void setTemplateParam(TemplateParam templateParam) {
        this.templateParam = templateParam;
    }

    /** The policy chosen at OK: 0, 1 or 2. */
    int getUserSpotColorPolicy() {
        return nSpotColorPolicy;
    }

    /** The list edited in this dialog; updateData(false) replaces it with a fresh copy. */
    SpotColorParameter getSpotColorParam() {
        return spotColorParam;
    }

    /**
     * false loads the template's policy and a copy of its list into the controls; true reads the
     * controls into this dialog's policy and list.
     */
    boolean updateData(boolean isUpdated) {
        // Reading back: the selected radio button gives the policy, and list mode is the fallback
        // when neither of the first two is selected.
        if (isUpdated) {
            if (allSpot2CMYKBtn.isSelected()) {
                nSpotColorPolicy = 0;
            } else if (allSpotKickOutBtn.isSelected()) {
                nSpotColorPolicy = 1;
            } else {
                nSpotColorPolicy = 2;
            }
            // Clears the Vector that getSpotColorList returns and refills it in list-model order,
            // whatever the policy, so names entered under policy 2 are kept after switching to 0
            // or 1.
            Vector names = spotColorParam.getSpotColorList();
            names.clear();
            for (int i = 0; i < spotListModel.size(); i++) {
                names.add(spotListModel.get(i));
            }
        } else {
            nSpotColorPolicy = templateParam.getSpotColorPolicy();
            // The list is edited through the object clone returns, not through the one the
            // template handed out.
            spotColorParam = (SpotColorParameter) templateParam.getSpotColorParam().clone();
            // Cleared first so that names from an earlier showing do not sit alongside the
            // template's names.
            spotListModel.clear();
            Vector names = spotColorParam.getSpotColorList();
            for (int i = 0; i < names.size(); i++) {
                spotListModel.addElement(names.get(i));
            }
            // Drops any half-typed name left from an earlier showing.
            nameField.setText("");
            // Any code other than 0 or 1 selects the list button; for example, 5 shows as the list
            // button and reads back as 2.
            if (nSpotColorPolicy == 0) {
                allSpot2CMYKBtn.setSelected(true);
            } else if (nSpotColorPolicy == 1) {
                allSpotKickOutBtn.setSelected(true);
            } else {
                someSpotKickOutBtn.setSelected(true);
            }
            // Needed because setSelected does not fire the buttons' action listeners, so without
            // it the list controls would keep the enabled state of the previous selection.
            enableListParts();
        }
        return true;
    }

    /**
     * The dialog is built on the first call and reused.
     */
    int showDialog(Component comp) {
        // Reset on every showing so that an OK from an earlier showing is not returned after a
        // later Cancel.
        nReturnFlag = JOptionPane.CANCEL_OPTION;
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
            // Centres the dialog on the framework window. For a frame 1000 wide and a dialog 400
            // wide, x is the frame's x plus 300. Math.abs keeps an oversize dialog from starting
            // left of the frame, so a 1200-wide dialog gets the frame's x plus 100.
            point.x = framework.getX() + Math.abs((dSizeParent.width - dSize.width) / 2);
            point.y = framework.getY() + Math.abs((dSizeParent.height - dSize.height) / 2);
            parent.setLocation(point);
            parent.setResizable(false);

            // Closing the window counts as Cancel; the listener is added only once because the
            // window is reused.
            parent.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    cancelBtn_actionPerformed(null);
                }
            });
        }
        // Set on every showing so that Enter presses OK. In the name field, Enter adds the name
        // instead, because that field has its own action listener.
        parent.getRootPane().setDefaultButton(okBtn);
        parent.show();
        // Read after show returns, which for a modal window is once OK or Cancel has disposed it.
        return nReturnFlag;
    }

    /**
     * Does nothing until showDialog has created the dialog.
     */
    public void dispose() {
        // Hides and releases the window but keeps the reference, so the next showDialog reuses it.
        if (parent != null)
            parent.dispose();
    }

    /**
     * Builds the controls with English texts that setLocalization then replaces with resource
     * strings; setLocalization needs every control to exist, so it runs last.
     */
    private void jbInit() throws Exception {
        ActionListener policyListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                enableListParts();
            }
        };
        allSpot2CMYKBtn = new JRadioButton("Convert all spotcolor to CMYK");
        allSpot2CMYKBtn.addActionListener(policyListener);
        allSpotKickOutBtn = new JRadioButton("Kick out all spotcolor");
        allSpotKickOutBtn.addActionListener(policyListener);
        someSpotKickOutBtn = new JRadioButton("Kick out spotcolor specified in the list");
        someSpotKickOutBtn.addActionListener(policyListener);
        // The group makes the three policies mutually exclusive, and all three share one listener
        // that refreshes the list controls.
        ButtonGroup policyGroup = new ButtonGroup();
        policyGroup.add(allSpot2CMYKBtn);
        policyGroup.add(allSpotKickOutBtn);
        policyGroup.add(someSpotKickOutBtn);

        nameLabel = new JLabel("Spot color name");
        nameField = new JTextField();
        nameField.setPreferredSize(new Dimension(200, 22));
        // Enter in the name field adds the name.
        nameField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addBtn_actionPerformed(e);
            }
        });
        addBtn = new JButton("Add");
        addBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addBtn_actionPerformed(e);
            }
        });

        spotListModel = new DefaultListModel();
        spotList = new JList(spotListModel);
        listScrollPane = new JScrollPane(spotList);
        listScrollPane.setPreferredSize(new Dimension(200, 160));

        removeBtn = new JButton("Delete");
        removeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeBtn_actionPerformed(e);
            }
        });
        removeAllBtn = new JButton("Delete All");
        removeAllBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeAllBtn_actionPerformed(e);
            }
        });

        listPane = new JPanel(new GridBagLayout());
        listPane.setBorder(new TitledBorder("Spot Colors"));
        listPane.add(nameLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 6, 0, 6), 0, 0));
        listPane.add(nameField, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(4, 6, 0, 6), 0, 0));
        listPane.add(addBtn, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 6), 0, 0));
        // The list spans rows 2 to 4 and takes the spare space, while Delete and Delete All stack
        // in rows 2 and 3 beside it.
        listPane.add(listScrollPane, new GridBagConstraints(0, 2, 1, 3, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 6, 6, 6), 0, 0));
        listPane.add(removeBtn, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));
        listPane.add(removeAllBtn, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));

        JPanel contentPane = new JPanel(new GridBagLayout());
        contentPane.add(allSpot2CMYKBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 6), 0, 0));
        contentPane.add(allSpotKickOutBtn, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 6, 0, 6), 0, 0));
        contentPane.add(someSpotKickOutBtn, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 6, 0, 6), 0, 0));
        contentPane.add(listPane, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 6, 0, 6), 0, 0));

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

        this.setLayout(new BorderLayout());
        this.add(contentPane, BorderLayout.CENTER);
        this.add(controlPane, BorderLayout.SOUTH);

        setLocalization();
    }

    private void setLocalization() {
        okIcon = framework.getResIcon("ok16");
        cancelIcon = framework.getResIcon("cancel16");
        okBtn.setIcon(okIcon);
        cancelBtn.setIcon(cancelIcon);
        okBtn.setText(framework.getResString("Word.ok"));
        cancelBtn.setText(framework.getResString("Word.cancel"));

        allSpot2CMYKBtn.setText(framework.getResString("TPL.spot.merge"));
        allSpotKickOutBtn.setText(framework.getResString("TPL.spot.kickoutall"));
        someSpotKickOutBtn.setText(framework.getResString("TPL.spot.kickoutsome"));
        listPane.setBorder(new TitledBorder(framework.getResString("Word.spotcolorset")));
        nameLabel.setText(framework.getResString("TPL.spot.name"));
        addBtn.setText(framework.getResString("Word.add"));
        removeBtn.setText(framework.getResString("Word.del"));
        removeAllBtn.setText(framework.getResString("Word.delall"));
    }

    /**
     * The list is used only by policy 2, so its controls are enabled only then.
     */
    private void enableListParts() {
        boolean isEnable = someSpotKickOutBtn.isSelected();
        nameField.setEnabled(isEnable);
        addBtn.setEnabled(isEnable);
        spotList.setEnabled(isEnable);
        removeBtn.setEnabled(isEnable);
        removeAllBtn.setEnabled(isEnable);
    }

    private void addBtn_actionPerformed(ActionEvent e) {
        // Trimmed first, so "  Gold " is stored as "Gold" and blank input is rejected with an
        // error.
        String strName = nameField.getText().trim();
        if (strName.length() == 0) {
            DialogPane.showMessageDialog(parent,
                    framework.getResString("TPL.spot.name") + " " + framework.getResString("Word.emptychar"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // contains compares with equals, so the check is case-sensitive: "Gold" blocks a second
        // "Gold" but not "gold".
        if (spotListModel.contains(strName)) {
            DialogPane.showMessageDialog(parent,
                    strName + " " + framework.getResString("Word.alreadyexist"),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        spotListModel.addElement(strName);
        // The new name goes to the end of the list, is selected and scrolled into view, and the
        // field is cleared for the next name.
        spotList.setSelectedIndex(spotListModel.size() - 1);
        spotList.ensureIndexIsVisible(spotListModel.size() - 1);
        nameField.setText("");
    }

    private void removeBtn_actionPerformed(ActionEvent e) {
        // Empty when nothing is selected, so Delete then changes nothing. For a selection of 1 and
        // 3, index 3 is removed first and index 1 still names the same item.
        int[] indices = spotList.getSelectedIndices();
        // From the last index down, so the earlier indices stay valid.
        for (int i = indices.length - 1; i >= 0; i--) {
            spotListModel.remove(indices[i]);
        }
    }

    private void removeAllBtn_actionPerformed(ActionEvent e) {
        // Clears only the list model; the parameter's Vector changes only when OK reads the model
        // back.
        spotListModel.clear();
    }

    private void okBtn_actionPerformed(ActionEvent e) {
        // Read back before the flag is set and the window closed, so the caller sees the new
        // values as soon as showDialog returns OK.
        updateData(true);
        nReturnFlag = JOptionPane.OK_OPTION;
        dispose();
    }

    private void cancelBtn_actionPerformed(ActionEvent e) {
        // The controls keep their edits, but the next updateData(false) reloads them from the
        // template.
        nReturnFlag = JOptionPane.CANCEL_OPTION;
        dispose();
    }
}
