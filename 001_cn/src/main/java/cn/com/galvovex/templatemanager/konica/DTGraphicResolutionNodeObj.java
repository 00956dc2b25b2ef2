/*
 * Builds the tree node that shows the device resolution, as a label and a combo box holding a
 * single item: the resolution name from the template's device parameters, drawn with ListRender.
 * The list is filled once, when the node is constructed, and updateData neither reads nor writes
 * it. Most other interface methods return null or do nothing, and isEnablePrintSetting returns
 * false.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.ListRender;
import cn.com.galvovex.utilities.XYConstraints;
import cn.com.galvovex.utilities.XYLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingConstants;

public class DTGraphicResolutionNodeObj implements DTNodeInterface {
    /**
     * Holds the resolution icon loaded in setLocalization and returned by getIcon.
     */
    private Icon rotateIcon;
    private JPanel editorPane;
    private Vector childArray;
    private JPanel renderPane;

    private JTree deviceTree;
    private Framework framework;
    private DeviceSetupPane deviceSetupPane;

    /** Resolution Type */
    private JLabel resolutionLb;
    private JComboBox resolutionList;

    private boolean isInit;
    final boolean AlignUI = true;

    public DTGraphicResolutionNodeObj(DeviceSetupPane deviceSetupPane) {
        this.deviceSetupPane = deviceSetupPane;
        this.framework = deviceSetupPane.framework;
        this.deviceTree = deviceSetupPane.deviceTree;
        // isInit is set around jbInit in the same way as in the output mode node, but nothing in
        // this class reads it.
        isInit = false;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isInit = true;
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
        String temp = framework.getResString("TPL.dt.resolution");
        return temp;
    }

    @Override
    public Icon getIcon() {
        return rotateIcon;
    }

    @Override
    public String getNodeName() {
        return "Resolution";
    }

    /**
     * Returns true without touching the template, since the combo box only displays the stored
     * resolution name.
     */
    @Override
    public boolean updateData(boolean isUpdated) {
        return true;
    }

    @Override
    public boolean isEnablePrintSetting() {
        // false for this node, while the output mode node returns true.
        return false;
    }

    private void jbInit() throws Exception {
        resolutionLb = new JLabel();
        resolutionLb.setText("Resolution Type");
        resolutionLb.setHorizontalAlignment(SwingConstants.RIGHT);

        resolutionList = new JComboBox();
        resolutionList.setBackground(Color.white);

        if (!framework.isMacOSX_Aqua())
            resolutionList.setPreferredSize(new Dimension(120, 25));

        editorPane = new JPanel();
        editorPane.setLayout(new XYLayout());
        editorPane.add(resolutionLb, new XYConstraints(20, 55, 130, 25));
        editorPane.add(resolutionList, new XYConstraints(160, 55, 160, 25));
        editorPane.setBackground(new Color(237, 237, 237));

        setLocalization();
    }

    private void setLocalization() {
        // Loads the icon before the label text and the single list item are set.
        rotateIcon = framework.getResIcon("graphiresolution16"); //$NON-NLS-1$
        resolutionLb.setText(framework.getResString("TPL.dt.resolution.type"));
        resolutionList.setRenderer(new ListRender());
        // The only item ever added, so the combo box offers no other choice.
        resolutionList.addItem(deviceSetupPane.templateParam.getDeviceParam().getResName());
    }
}
