/*
 * Provides the graphic branch node as a placeholder: its editor pane holds one read-only text area
 * with a localized caption. Key, value, children, render pane and icon are all null, and reset and
 * setValue do nothing. updateData reports success in both directions, and isEnablePrintSetting is
 * true, so the renderer never draws this node disabled in print-setup mode.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Graphic branch of the device setup tree. It only shows a read-only localized caption and has no
 * icon of its own.
 */
public class DTGraphicNodeObj implements DTNodeInterface {
    private JPanel editorPane;
    private JTextArea graphicArea;

    private Framework framework;
    private DeviceSetupPane deviceSetupPane;

    public DTGraphicNodeObj(DeviceSetupPane deviceSetupPane) {
        this.deviceSetupPane = deviceSetupPane;
        this.framework = deviceSetupPane.framework;
        // A failure in jbInit is only printed, so the node is still built, keeping whatever parts
        // were made before the failure.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public JPanel getEditorPane() {
        return editorPane;
    }

    @Override
    public JPanel getRenderPane() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public void setValue(String newValue) {
    }

    @Override
    public Vector getChildArray() {
        return null;
    }

    @Override
    public String toString() {
        String temp = framework.getResString("TPL.dt.graphic");
        return temp;
    }

    @Override
    public Icon getIcon() {
        return null;
    }

    @Override
    public String getNodeName() {
        // A fixed, unlocalized name, unlike toString, so looking the node up by name works in any
        // language.
        return "Graphic";
    }

    @Override
    public boolean updateData(boolean isUpdated) {
        // The node has no input, so there is nothing to copy or check in either direction.
        return true;
    }

    @Override
    public boolean isEnablePrintSetting() {
        return true;
    }

    private void jbInit() throws Exception {
        editorPane = new JPanel(new GridBagLayout());
        graphicArea = new JTextArea();
        graphicArea.setOpaque(false);
        graphicArea.setEditable(false);
        graphicArea.setText("Setup Graphic Property");
        // Must run before the size is measured below, so the width fits the translated caption
        // rather than the placeholder.
        setLocalization();

        Dimension dim = graphicArea.getPreferredSize();
        // Keeps the width the text needs but fixes the height at 25 pixels.
        graphicArea.setPreferredSize(new Dimension(dim.width, 25));
        // One cell with weight 1.0 both ways and fill NONE: the text stays at its preferred size
        // in the top-left corner, 24 px down and 26 px in, and the extra space stays empty.
        editorPane.add(graphicArea, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(24, 26, 0, 0), 0, 0));
        editorPane.setBackground(new Color(237, 237, 237));
    }

    private void setLocalization() {
        graphicArea.setText(framework.getResString("TPL.dt.graphic.text"));
    }
}
