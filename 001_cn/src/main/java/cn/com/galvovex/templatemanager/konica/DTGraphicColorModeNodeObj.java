/*
 * Provides the Swing editor for a device-setup tree node that picks a device color mode and its
 * plate options, and copies those choices to and from the device parameters held by the owning
 * setup pane. updateData(true) reads the combo box, checkboxes and text fields into mode codes,
 * bit masks and spot names; updateData(false) loads the same values back into the widgets. Picking
 * a mode in the combo box calls selectedColorModeChanged, which puts either a four-plate checkbox
 * panel or a spot-name panel into the editor's center, or neither. The checkbox listeners keep at
 * least one box in each group ticked. The browse button fetches spot color table data from the web
 * server through getCalibrationCurve and shows it in a lazily created SpotColorMapDlg.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.templatemanager.SpotColorMapDlg;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.ListRender;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.SpotColorMap;
import cn.com.galvovex.utilities.TemplateParam;
import cn.com.galvovex.utilities.UrlGetKeyPair;
import cn.com.galvovex.utilities.XYConstraints;
import cn.com.galvovex.utilities.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * A node of the device tree; this node supplies only its label, icon and editor pane, and keeps no
 * key, value or children of its own.
 */
public class DTGraphicColorModeNodeObj implements DTNodeInterface {
    /**
     * Loaded in setLocalization and returned by getIcon for the tree.
     */
    private Icon colorModeIcon;
    private JPanel editorPane;
    private Vector childArray;
    private JPanel renderPane;
    private JTree deviceTree;
    private Framework framework;
    /**
     * Owner of the shared templateParam that updateData reads and writes, and the parent for the
     * spot color dialog.
     */
    private DeviceSetupPane deviceSetupPane;

    private JLabel colorModeLb;
    private JComboBox colorModeList;
    /**
     * Plate boxes for the custom mode; their ticks form the plate mask bits C=1, M=2, Y=4, K=8.
     */
    private JCheckBox plateCCheckBox;
    private JCheckBox plateMCheckBox;
    private JCheckBox plateYCheckBox;
    private JCheckBox plateKCheckBox;
    /**
     * Panel placed in the editor's center only in 2-spot mode; holds the four spot checkboxes,
     * their name fields and the browse button.
     */
    private JPanel spot2colorPanel;
    private JPanel colormodePanel;
    private EmptyBorder spot2colorBorder;

    /**
     * Spot-mode boxes; their ticks form the spot mask with the same bit layout as the plate boxes,
     * and each one decides whether its name field is editable.
     */
    private JCheckBox spot2colorCCheckBox;
    private JCheckBox spot2colorMCheckBox;
    private JCheckBox spot2colorYCheckBox;
    private JCheckBox spot2colorKCheckBox;
    private JTextField spot2colorCTextField;
    private JTextField spot2colorMTextField;
    private JTextField spot2colorYTextField;
    private JTextField spot2colorKTextField;
    private JPanel cmykPanel;
    private JButton spot2colorViewBtn;

    /**
     * Created on the first browse click and reused after that.
     */
    private SpotColorMapDlg spotColorMapDlg;
    /**
     * False while jbInit runs and true afterwards, even when jbInit threw.
     */
    private boolean isInit;

    final boolean AlignUI = true;

    /**
     * framework and deviceTree are taken from the setup pane, so that pane must already have them
     * set; an exception in jbInit is only printed, which can leave some widgets null.
     */
    public DTGraphicColorModeNodeObj(DeviceSetupPane deviceSetupPane) {
        this.deviceSetupPane = deviceSetupPane;
        framework = deviceSetupPane.framework;
        deviceTree = deviceSetupPane.deviceTree;
        isInit = false;

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        isInit = true;
    }

    public void reset() {
    }

    public JPanel getEditorPane() {
        return editorPane;
    }

    public JPanel getRenderPane() {
        return null;
    }

    public String getKey() {
        return null;
    }

    public String getValue() {
        return null;
    }

    public void setValue(String newValue) {
    }

    public Vector getChildArray() {
        return null;
    }

    public String toString() {
        // The tree shows this node under a localized label, not under getNodeName.
        String temp = framework.getResString("TPL.dt.colormode");
        return temp;
    }

    public Icon getIcon(){
        return colorModeIcon;
    }

    public String getNodeName() {
        return "ColorMode";
    }

    /**
     * Direction flag: true saves the widgets into the device params, false loads the widgets from
     * them. The method returns true either way.
     */
    public boolean updateData(boolean isUpdated) {
        TemplateParam templateParam = deviceSetupPane.templateParam;

        if (isUpdated) {
            // Combo index maps to a device mode code: 0 gives 2, 1 gives 3, 2 gives 4, 3 gives 5,
            // following the order in which setLocalization adds the items. Any other index,
            // including -1 for no selection, falls to 2.
            int nColorModeIndex = colorModeList.getSelectedIndex();
            if (nColorModeIndex == 1) {
                templateParam.getDeviceParam().setDeviceColorMode(3);
            }
            else if (nColorModeIndex == 2) {
                templateParam.getDeviceParam().setDeviceColorMode(4);
            }
            else if (nColorModeIndex == 3) {
                templateParam.getDeviceParam().setDeviceColorMode(5);
            }
            else {
                templateParam.getDeviceParam().setDeviceColorMode(2);
            }

            // Each ticked plate box sets its bit; for example, Cyan and Black ticked gives 1 | 8 =
            // 9.
            int nPlateMask = 0;
            nPlateMask |= plateCCheckBox.isSelected() ? 1 : 0;
            nPlateMask |= plateMCheckBox.isSelected() ? 2 : 0;
            nPlateMask |= plateYCheckBox.isSelected() ? 4 : 0;
            nPlateMask |= plateKCheckBox.isSelected() ? 8 : 0;

            templateParam.getDeviceParam().setPlateMask(nPlateMask);

            // Built from the spot boxes on their own, so a mode switch does not mix the two masks.
            int n2SpotMask = 0;
            n2SpotMask |= spot2colorCCheckBox.isSelected() ? 1 : 0;
            n2SpotMask |= spot2colorMCheckBox.isSelected() ? 2 : 0;
            n2SpotMask |= spot2colorYCheckBox.isSelected() ? 4 : 0;
            n2SpotMask |= spot2colorKCheckBox.isSelected() ? 8 : 0;

            templateParam.getDeviceParam().setSpot2Mask(n2SpotMask);

            // A name is stored only when its box is ticked; for an unticked row the device params
            // keep whatever name they already held.
            String str2spotCText = "";
            if(spot2colorCCheckBox.isSelected()){
                str2spotCText = spot2colorCTextField.getText().trim();
                templateParam.getDeviceParam().setstr2spotCText(str2spotCText);
            }
            String str2spotMText = "";
            if(spot2colorMCheckBox.isSelected()){
                str2spotMText = spot2colorMTextField.getText().trim();
                templateParam.getDeviceParam().setstr2spotMText(str2spotMText);
            }
            String str2spotYText = "";
            if(spot2colorYCheckBox.isSelected()){
                str2spotYText = spot2colorYTextField.getText().trim();
                templateParam.getDeviceParam().setstr2spotYText(str2spotYText);
            }
            String str2spotKText = "";
            if(spot2colorKCheckBox.isSelected()){
                str2spotKText = spot2colorKTextField.getText().trim();
                templateParam.getDeviceParam().setstr2spotKText(str2spotKText);
            }
        }
        else {
            // Reverse mapping, done by selecting the localized label; any code other than 3, 4 or
            // 5 shows the CMYK entry.
            int nColorMode = templateParam.getDeviceParam().getDeviceColorMode();
            if (nColorMode == 3) {
                colorModeList.setSelectedItem(framework.getResString("TPL.dt.colormode.bk"));
            }
            else if(nColorMode == 4) {
                colorModeList.setSelectedItem(framework.getResString("TPL.dt.colormode.custom"));
            }
            else if(nColorMode == 5) {
                colorModeList.setSelectedItem(framework.getResString("TPL.dt.colormode.2spot"));
            }
            else {
                colorModeList.setSelectedItem(framework.getResString("TPL.dt.colormode.cmyk"));
            }

            int          nPlateMask;          //for custom
            // Bits are tested one by one, so a stored 9 ticks only Cyan and Black. Each
            // setSelected can fire that box's listener, so clearing the last ticked box re-ticks
            // it.
            nPlateMask = templateParam.getDeviceParam().getPlateMask();
            plateCCheckBox.setSelected( (nPlateMask & 1 )==1);// plate Cyan
            plateMCheckBox.setSelected( (nPlateMask & 2 )==2);// plate Magenta
            plateYCheckBox.setSelected( (nPlateMask & 4 )==4);// plate Yellow
            plateKCheckBox.setSelected( (nPlateMask & 8 )==8);// plate Black

            // Decoded like the plate mask above, but drives the spot-mode boxes.
            int nPlateMask2spot = templateParam.getDeviceParam().getSpot2Mask();
            spot2colorCCheckBox.setSelected( (nPlateMask2spot & 1 )==1);// plate 2spot Cyan
            spot2colorMCheckBox.setSelected( (nPlateMask2spot & 2 )==2);// plate 2spot Magenta
            spot2colorYCheckBox.setSelected( (nPlateMask2spot & 4 )==4);// plate 2spot Yellow
            spot2colorKCheckBox.setSelected( (nPlateMask2spot & 8 )==8);// plate 2spot 4th Spot

            // trim is called on each stored name directly, so all four getters must return
            // non-null strings.
            String str2spotCText = templateParam.getDeviceParam().getstr2spotCText();
            spot2colorCTextField.setText(str2spotCText.trim());
            String str2spotMText = templateParam.getDeviceParam().getstr2spotMText();
            spot2colorMTextField.setText(str2spotMText.trim());
            String str2spotYText = templateParam.getDeviceParam().getstr2spotYText();
            spot2colorYTextField.setText(str2spotYText.trim());
            String str2spotKText = templateParam.getDeviceParam().getstr2spotKText();
            spot2colorKTextField.setText(str2spotKText.trim());

            // Called explicitly because setSelectedItem does not fire an item event when the item
            // is already selected, and the center panel would then not match the loaded mode.
            selectedColorModeChanged();
        }
        return true;
    }

    public boolean isEnablePrintSetting() {
        return false;
    }

    /**
     * Builds every widget once. The editor keeps the mode row in NORTH, and
     * selectedColorModeChanged later swaps the optional panel in and out of CENTER.
     */
    private void jbInit() throws Exception {
        colorModeLb = new JLabel();
        colorModeLb.setText("Color Mode Type");
        colorModeLb.setHorizontalAlignment(SwingConstants.RIGHT);

        colorModeList = new JComboBox();
        colorModeList.setBackground(Color.white);
        // The fixed size applies only when the framework does not report the Mac Aqua look.
        if (!framework.isMacOSX_Aqua())
            colorModeList.setPreferredSize(new Dimension(120,25));
        // Every selection change in the combo box re-runs the panel swap.
        colorModeList.addItemListener(new ItemListener() {
                           public void itemStateChanged(ItemEvent e) {
                               selectedColorModeChanged();
                           }
                       });

        cmykPanel = new JPanel();
        cmykPanel.setLayout(new GridBagLayout());
        spot2colorPanel = new JPanel();
        colormodePanel = new JPanel();
        // The same light gray, 237,237,237, is used for every panel here so that swapped panels
        // blend with the editor.
        spot2colorPanel.setBackground(new Color(237,237,237));

        //cmyk plate
        spot2colorCCheckBox = new JCheckBox("C plate");
        spot2colorMCheckBox = new JCheckBox("M plate");
        spot2colorYCheckBox = new JCheckBox("Y plate");
        spot2colorKCheckBox = new JCheckBox("K plate");

        spot2colorCCheckBox.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e) {
                spot2colorCCheckBox_itemStateChanged(e);
            }
        });

        spot2colorMCheckBox.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e) {
                spot2colorMCheckBox_itemStateChanged(e);
            }
        });

        spot2colorYCheckBox.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e) {
                spot2colorYCheckBox_itemStateChanged(e);
            }
        });

        spot2colorKCheckBox.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e) {
                spot2colorKCheckBox_itemStateChanged(e);
            }
        });

        //cmyk plate text
        spot2colorCTextField = new JTextField();
        // The name fields start hidden, and only the 2-spot branch of selectedColorModeChanged
        // makes them visible.
        spot2colorCTextField.setVisible(false);
        spot2colorMTextField = new JTextField();
        spot2colorMTextField.setVisible(false);
        spot2colorYTextField = new JTextField();
        spot2colorYTextField.setVisible(false);
        spot2colorKTextField = new JTextField();
        spot2colorKTextField.setVisible(false);

        // Only losing focus matters; that is when the 64-character limit is checked.
        spot2colorCTextField.addFocusListener(new FocusListener(){
            public void focusLost(FocusEvent e) {
                spot2colorCTextField_focuslost(e);
            }
            public void focusGained(FocusEvent e) {

           }
        });

        spot2colorMTextField.addFocusListener(new FocusListener(){
            public void focusLost(FocusEvent e) {
                spot2colorMTextField_focuslost(e);
            }
            public void focusGained(FocusEvent e) {

           }
        });

        spot2colorYTextField.addFocusListener(new FocusListener(){
            public void focusLost(FocusEvent e) {
                spot2colorYTextField_focuslost(e);
            }
            public void focusGained(FocusEvent e) {

           }
        });

        spot2colorKTextField.addFocusListener(new FocusListener(){
            public void focusLost(FocusEvent e) {
                spot2colorKTextField_focuslost(e);
            }
            public void focusGained(FocusEvent e) {

           }
        });

        //Browse button
        spot2colorViewBtn = new JButton();
        spot2colorViewBtn.setPreferredSize(new Dimension(78,20));
        spot2colorViewBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                spot2colorViewBtn_actionPerformed(e);
           }
        });

        //add components to spot2color panel
        spot2colorPanel.setLayout(new XYLayout());
        spot2colorPanel.add(spot2colorCCheckBox, new XYConstraints(80, 10, 80, 20));
        spot2colorPanel.add(spot2colorMCheckBox, new XYConstraints(80, 35, 80, 20));
        spot2colorPanel.add(spot2colorYCheckBox, new XYConstraints(80, 60, 80, 20));
        spot2colorPanel.add(spot2colorKCheckBox, new XYConstraints(80, 85, 80, 20));
        spot2colorPanel.add(spot2colorCTextField, new XYConstraints(160, 10, 160, 20));
        spot2colorPanel.add(spot2colorMTextField, new XYConstraints(160, 35, 160, 20));
        spot2colorPanel.add(spot2colorYTextField, new XYConstraints(160, 60, 160, 20));
        spot2colorPanel.add(spot2colorKTextField, new XYConstraints(160, 85, 160, 20));
        spot2colorPanel.add(spot2colorViewBtn, new XYConstraints(320, 85, 80, 20));

        //cmykPlate count checkbox definite
        plateCCheckBox = new JCheckBox();
        plateCCheckBox.setText("Cyan");
        plateCCheckBox.addItemListener(new ItemListener() {
                         public void itemStateChanged(ItemEvent e) {
                             plateCCheckBox_itemStateChanged(e);
                         }
                     });
        plateMCheckBox = new JCheckBox();
        plateMCheckBox.setText("Magenta");
        plateYCheckBox = new JCheckBox();
        plateYCheckBox.setText("Yellow");
        plateKCheckBox = new JCheckBox();
        plateKCheckBox.setText("Black");

        plateMCheckBox.addItemListener(new ItemListener() {
                         public void itemStateChanged(ItemEvent e) {
                             plateMCheckBox_itemStateChanged(e);
                         }
                     });
        plateYCheckBox.addItemListener(new ItemListener() {
                         public void itemStateChanged(ItemEvent e) {
                             plateYCheckBox_itemStateChanged(e);
                         }
                     });
        plateKCheckBox.addItemListener(new ItemListener() {
                         public void itemStateChanged(ItemEvent e) {
                             plateKCheckBox_itemStateChanged(e);
                         }
                     });
        //add cmykPlate checkboxes into cmykPanel
        cmykPanel.add(plateCCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                  ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        cmykPanel.add(plateMCheckBox, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                  ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        cmykPanel.add(plateYCheckBox, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                  ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        cmykPanel.add(plateKCheckBox, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                  ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        cmykPanel.setBackground(new Color(237,237,237));

        // editorPane has to exist before setLocalization runs, because adding the combo items can
        // fire the item listener, and that listener removes panels from editorPane.
        editorPane = new JPanel(new BorderLayout());
        colormodePanel.setLayout(new XYLayout());
        colormodePanel.add(colorModeLb, new XYConstraints(20, 40, 130, 25));
        colormodePanel.add(colorModeList, new XYConstraints(160, 40, 160, 25));
        colormodePanel.setBackground(new Color(237,237,237));
        editorPane.add(colormodePanel, BorderLayout.NORTH);
        editorPane.setBackground(new Color(237,237,237));

        // Called last, once every widget it labels exists.
        setLocalization();
    }

    //Show proper panel associated with color mode changing
    private void selectedColorModeChanged(){
        boolean bIsCustom = (colorModeList.getSelectedItem() == framework.getResString("TPL.dt.colormode.custom")); //means customized
        if (bIsCustom) {
            // Both panels are removed before the add, so switching modes never stacks two panels
            // in CENTER.
            editorPane.remove(cmykPanel);
            editorPane.remove(spot2colorPanel);
            editorPane.add(cmykPanel, BorderLayout.CENTER);
            plateCCheckBox.setVisible(bIsCustom);
            plateMCheckBox.setVisible(bIsCustom);
            plateYCheckBox.setVisible(bIsCustom);
            plateKCheckBox.setVisible(bIsCustom);
            // A fresh zero-width border each time; it only clears any inset on the plate panel.
            spot2colorBorder = new EmptyBorder(0, 0, 0, 0);
            cmykPanel.setBorder(spot2colorBorder);
            editorPane.repaint();
        }

        boolean bIsspot2color = (colorModeList.getSelectedItem() == framework.getResString("TPL.dt.colormode.2spot")); //means 2Spot
        // The 2-spot branch shows all the spot widgets and sizes the name fields to 120 by 20.
        if(bIsspot2color) {
            editorPane.remove(cmykPanel);
            editorPane.remove(spot2colorPanel);
            editorPane.add(spot2colorPanel, BorderLayout.CENTER);
            Dimension dimensiontext = new Dimension(120 ,20);
            spot2colorBorder = new EmptyBorder(0, 0, 0, 0);
            spot2colorPanel.setBorder(spot2colorBorder);
            spot2colorCCheckBox.setVisible(bIsspot2color);
            spot2colorMCheckBox.setVisible(bIsspot2color);
            spot2colorYCheckBox.setVisible(bIsspot2color);
            spot2colorKCheckBox.setVisible(bIsspot2color);
            spot2colorCTextField.setVisible(bIsspot2color);
            spot2colorCTextField.setPreferredSize(dimensiontext);
            spot2colorMTextField.setVisible(bIsspot2color);
            spot2colorMTextField.setPreferredSize(dimensiontext);
            spot2colorYTextField.setVisible(bIsspot2color);
            spot2colorYTextField.setPreferredSize(dimensiontext);
            spot2colorKTextField.setVisible(bIsspot2color);
            spot2colorKTextField.setPreferredSize(dimensiontext);
            spot2colorCCheckBox.setEnabled(true);
            spot2colorMCheckBox.setEnabled(true);
            spot2colorYCheckBox.setEnabled(true);
            spot2colorKCheckBox.setEnabled(true);
            // Each name field is editable only while its box is ticked, the same rule the spot
            // checkbox listeners apply.
            if (spot2colorCCheckBox.isSelected()) {
                spot2colorCTextField.setEditable(true);
            }
            else {
                spot2colorCTextField.setEditable(false);
            }
            if (spot2colorMCheckBox.isSelected()) {
                spot2colorMTextField.setEditable(true);
            }
            else {
                spot2colorMTextField.setEditable(false);
            }
            if (spot2colorYCheckBox.isSelected()) {
                spot2colorYTextField.setEditable(true);
            }
            else {
                spot2colorYTextField.setEditable(false);
            }
            if (spot2colorKCheckBox.isSelected()) {
                spot2colorKTextField.setEditable(true);
            }
            else {
                spot2colorKTextField.setEditable(false);
            }

            editorPane.repaint();
        }

        // CMYK and black-only have no options, so they only clear CENTER.
        boolean bIscmyk = (colorModeList.getSelectedItem() == framework.getResString("TPL.dt.colormode.cmyk"));
        if (bIscmyk) {
            editorPane.remove(cmykPanel);
            editorPane.remove(spot2colorPanel);
            editorPane.repaint();
        }

        boolean bIsbk = (colorModeList.getSelectedItem() == framework.getResString("TPL.dt.colormode.bk"));
        if (bIsbk) {
            editorPane.remove(cmykPanel);
            editorPane.remove(spot2colorPanel);
            editorPane.repaint();
        }
    }

    //***********set color name for 2 spot color mode here***********
    private void spot2colorKCheckBox_itemStateChanged(ItemEvent e){
        if(!spot2colorCCheckBox.isSelected()&&(!spot2colorMCheckBox.isSelected())&&(!spot2colorYCheckBox.isSelected())&&(!spot2colorKCheckBox.isSelected()))
        {
            // This setSelected fires a nested item event; the nested call sees one box ticked and
            // sets the field editable before this call continues.
            spot2colorKCheckBox.setSelected(true);
        }
        if (spot2colorKCheckBox.isSelected()) {
            spot2colorKTextField.setEditable(true);
        }
        else {
            spot2colorKTextField.setEditable(false);
        }
    }

    /**
     * Y counterpart of the K handler: re-ticks Y if all four are clear, then sets the Y field's
     * editability.
     */
    private void spot2colorYCheckBox_itemStateChanged(ItemEvent e){
        if(!spot2colorCCheckBox.isSelected()&&(!spot2colorMCheckBox.isSelected())&&(!spot2colorYCheckBox.isSelected())&&(!spot2colorKCheckBox.isSelected()))
        {
            spot2colorYCheckBox.setSelected(true);
        }
        if (spot2colorYCheckBox.isSelected()) {
            spot2colorYTextField.setEditable(true);
        }
        else {
            spot2colorYTextField.setEditable(false);
        }
    }

    /**
     * M counterpart of the K handler: re-ticks M if all four are clear, then sets the M field's
     * editability.
     */
    private void spot2colorMCheckBox_itemStateChanged(ItemEvent e){
        if(!spot2colorCCheckBox.isSelected()&&(!spot2colorMCheckBox.isSelected())&&(!spot2colorYCheckBox.isSelected())&&(!spot2colorKCheckBox.isSelected()))
        {
            spot2colorMCheckBox.setSelected(true);
        }
        if (spot2colorMCheckBox.isSelected()) {
            spot2colorMTextField.setEditable(true);
        }
        else {
            spot2colorMTextField.setEditable(false);
        }
    }
    /**
     * C counterpart of the K handler: re-ticks C if all four are clear, then sets the C field's
     * editability.
     */
    private void spot2colorCCheckBox_itemStateChanged(ItemEvent e){
        if(!spot2colorCCheckBox.isSelected()&&(!spot2colorMCheckBox.isSelected())&&(!spot2colorYCheckBox.isSelected())&&(!spot2colorKCheckBox.isSelected()))
        {
            spot2colorCCheckBox.setSelected(true);
        }
        if (spot2colorCCheckBox.isSelected()) {
            spot2colorCTextField.setEditable(true);
        }
        else {
            spot2colorCTextField.setEditable(false);
        }
    }


    /**
     * The limit applies to the trimmed text. A 70-character name triggers a warning and is cut to
     * its first 64 characters; text of 64 characters or fewer is left as typed, surrounding spaces
     * included.
     */
    private void spot2colorCTextField_focuslost(FocusEvent e){
        String tempC = spot2colorCTextField.getText();
        if(tempC.trim().length()>64)
        {
            JOptionPane.showMessageDialog(spot2colorPanel,framework.getResString("TPL.dt.colormode.warnabove64"));
            spot2colorCTextField.setText(tempC.trim().substring(0,64));
        }
    }

    /**
     * Same 64-character check and truncation as the C field, applied to the M field.
     */
    private void spot2colorMTextField_focuslost(FocusEvent e){
        String tempM = spot2colorMTextField.getText();
        if(tempM.trim().length()>64)
        {
            JOptionPane.showMessageDialog(spot2colorPanel,framework.getResString("TPL.dt.colormode.warnabove64"));
            spot2colorMTextField.setText(tempM.trim().substring(0,64));
        }
    }

    /**
     * Same 64-character check and truncation as the C field, applied to the Y field.
     */
    private void spot2colorYTextField_focuslost(FocusEvent e){
        String tempY = spot2colorYTextField.getText();
        if(tempY.trim().length()>64)
        {
            JOptionPane.showMessageDialog(spot2colorPanel,framework.getResString("TPL.dt.colormode.warnabove64"));
            spot2colorYTextField.setText(tempY.trim().substring(0,64));
        }
    }

    /**
     * Same 64-character check and truncation as the C field, applied to the K field.
     */
    private void spot2colorKTextField_focuslost(FocusEvent e){
        String tempK = spot2colorKTextField.getText();
        if(tempK.trim().length()>64)
        {
            JOptionPane.showMessageDialog(spot2colorPanel,framework.getResString("TPL.dt.colormode.warnabove64"));
            spot2colorKTextField.setText(tempK.trim().substring(0,64));
        }
    }


//***********custom mode set plate count here***********
    private void plateCCheckBox_itemStateChanged(ItemEvent e) {
        if(!plateCCheckBox.isSelected()&&(!plateMCheckBox.isSelected())&&(!plateYCheckBox.isSelected())&&(!plateKCheckBox.isSelected()))
            {
                plateCCheckBox.setSelected(true);
            }
    }
    /**
     * Magenta counterpart: re-ticks Magenta if all four plates are clear.
     */
    private void plateMCheckBox_itemStateChanged(ItemEvent e) {
        if(!plateCCheckBox.isSelected()&&(!plateMCheckBox.isSelected())&&(!plateYCheckBox.isSelected())&&(!plateKCheckBox.isSelected()))
            {
                plateMCheckBox.setSelected(true);
            }
    }
    /**
     * Yellow counterpart: re-ticks Yellow if all four plates are clear.
     */
    private void plateYCheckBox_itemStateChanged(ItemEvent e) {
        if(!plateCCheckBox.isSelected()&&(!plateMCheckBox.isSelected())&&(!plateYCheckBox.isSelected())&&(!plateKCheckBox.isSelected()))
            {
                plateYCheckBox.setSelected(true);
            }
    }

    /**
     * Black counterpart: re-ticks Black if all four plates are clear.
     */
    private void plateKCheckBox_itemStateChanged(ItemEvent e) {
        if(!plateCCheckBox.isSelected()&&(!plateMCheckBox.isSelected())&&(!plateYCheckBox.isSelected())&&(!plateKCheckBox.isSelected()))
            {
                plateKCheckBox.setSelected(true);
            }
    }

  /**
   * Looks up the spot color table name from the template and fetches that table from the server;
   * the dialog opens only when data came back, since every failure path has already shown its own
   * error.
   */
  private void spot2colorViewBtn_actionPerformed(ActionEvent e) {
        deviceSetupPane.templateParam.getCalibrationParameter();
        String strCurveName = deviceSetupPane.templateParam.getSpotColorTableName();

        if(spotColorMapDlg == null){
            spotColorMapDlg = new SpotColorMapDlg(framework,framework.getResString("TPL.calib.spotdlg.title"));
        }

        // Type 2 is sent to the server and, in getCalibrationCurve, picks the spot-table error
        // message; types 0 and 1 pick the linear and dot-gain messages.
        int nType = 2;
        String strCurveData = getCalibrationCurve(strCurveName,nType);

        if(strCurveData != null){
            // The raw payload string is parsed by SpotColorMap and handed to the dialog before it
            // is shown.
            SpotColorMap spotColorData = new SpotColorMap(strCurveData);

            spotColorMapDlg.setSpotColorMap(spotColorData);
            spotColorMapDlg.showDialog(deviceSetupPane);
        }
    }

    /**
     * Sets the icon and all localized texts, and fills the combo box.
     */
    private void setLocalization() {
        colorModeIcon = framework.getResIcon("graphiccolormode16");
        colorModeLb.setText(framework.getResString("TPL.dt.colormode.type"));
        colorModeList.setRenderer(new ListRender());
        // The order of these four items is what updateData's index-to-mode mapping depends on, so
        // reordering them changes the stored mode codes.
        colorModeList.addItem(framework.getResString("TPL.dt.colormode.cmyk"));
        colorModeList.addItem(framework.getResString("TPL.dt.colormode.bk"));
        colorModeList.addItem(framework.getResString("TPL.dt.colormode.custom"));
        colorModeList.addItem(framework.getResString("TPL.dt.colormode.2spot"));

        plateCCheckBox.setText(framework.getResString("Word.cyan"));
        plateMCheckBox.setText(framework.getResString("Word.magenta"));
        plateYCheckBox.setText(framework.getResString("Word.yellow"));
        plateKCheckBox.setText(framework.getResString("Word.black"));


        spot2colorCCheckBox.setText(framework.getResString("Word.cplate"));
        spot2colorMCheckBox.setText(framework.getResString("Word.mplate"));
        spot2colorYCheckBox.setText(framework.getResString("Word.yplate"));
        spot2colorKCheckBox.setText(framework.getResString("Word.kplate"));


        spot2colorViewBtn.setText(framework.getResString("TPL.dt.colormode.browse"));
    }

    /**
     * Builds a GET URL to the template parameter page with the query keys action, name, type and
     * id, reads it through AccessUrl, and returns the data part of the reply. It returns null and
     * shows an error dialog when the access fails or the server reports another status.
     */
    private String getCalibrationCurve(String strCurveName, int nType) {
        String strCurveData = null;

        AccessUrl accessUrl = new AccessUrl();
        LinkedList list = new LinkedList();
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "getcurvedata");
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("name", strCurveName);
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("type", String.valueOf(nType));
        list.add(keyPair);
        // The id comes from the framework's combine ID and is sent as its decimal text.
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);
        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
            "fpsWebServer/getTemplatePara.aspx", list);
        String strRet = "";
        long lRet = 4294901825L;
        strRet = accessUrl.ReadUrl(strUrl,true);
        // The access result, not the body, decides whether the body is parsed at all.
        lRet = accessUrl.getAccessResult();

        // The decoded URL is logged only when trace mode and curve-data tracing are both on.
        if(framework.getTraceMode()&&framework.getTraceOptionParam().isTraceTPLM_CurveData() ){
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }

        // status querying from webserver

        if (lRet == 4294901825L) {
            // The reply is split by position. Everything up to the first '=' is dropped; if
            // another '=' follows, the text after it is the payload and the status is the text
            // before the first '&'. For example, "s=12&d=abc" gives status "12" and payload "abc".
            // Without a second '=', the whole remainder is the status and the payload stays null.
            String strStatus = strRet.substring(strRet.indexOf("=") + 1);
            String strIniSegment = null;
            int nNextIndex = strStatus.indexOf("=");
            if (nNextIndex != -1) {
                strIniSegment = strStatus.substring(nNextIndex + 1);
                strStatus = strStatus.substring(0, strStatus.indexOf("&"));
            }
            // Parsed as decimal; a status that is not a number throws NumberFormatException, which
            // this method does not catch.
            long lStatus = Long.parseLong(strStatus);

            if(framework.getTraceMode()&&framework.getTraceOptionParam().isTraceTPLM_CurveData() ){
                StringBuffer strTraceBuf = new StringBuffer();
                // The trace prints the status in uppercase hexadecimal.
                String strStatusID = Long.toString(lStatus,16);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }

            // This is the only status for which the payload is kept; the payload can still be null
            // when the reply had no second '='.
            if(lStatus == 0xfffffffeL) {
                strCurveData = strIniSegment;
                if(framework.getTraceMode()&&framework.getTraceOptionParam().isTraceTPLM_CurveData() ){
                   framework.printInfo(strIniSegment);
                }
            }else{
                // The error text depends on the requested curve type, and any type other than 0 or
                // 1 uses the spot message.
                String strMsg = null;
                if(nType == 0x00) {
                    strMsg = framework.getResString("TPL.calib.getlinear.err");
                }else if(nType == 0x01) {
                    strMsg = framework.getResString("TPL.calib.getdotgain.err");
                }
                else {
                    strMsg = framework.getResString("TPL.calib.getspot.err");
                }

                DialogPane.showMessageDialog(framework, strMsg,
                                             framework.getResString("Message.Err"), 0);
            }
        }else{// network error
            // Any other access result is reported as a connection error, and nothing is parsed.
            DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
                                         framework.getResString("Message.Err"), 0);
        }

        // Null unless the server status matched above.
        return strCurveData;
    }
}
