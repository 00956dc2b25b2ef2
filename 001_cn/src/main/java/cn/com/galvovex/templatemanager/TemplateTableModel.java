/*
 * Supplies a read-only Swing table of templates, one row per TemplateObject held in a LinkedList
 * that callers fill through getData. Each column maps to one getter of the row, and header and
 * owner texts are looked up by resource key through the framework taken from the owning pane.
 * Callers that change the list through getData must fire the matching table event themselves.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DeviceParameter;
import cn.com.galvovex.utilities.TemplateObject;
import cn.com.galvovex.utilities.TemplateParam;

import java.util.LinkedList;

import javax.swing.table.AbstractTableModel;

/**
 * The template list: per template its name, device, resolution, paper and owner. The rows are
 * TemplateObjects; no cell is edited in the table.
 */
public class TemplateTableModel extends AbstractTableModel {

    /**
     * Order must match the cases in getValueAt: a sixth key would fall into the default case and
     * show the owner text.
     */
    private static final String[] COLUMN_KEYS = { "TemplateManager.column.name",
            "TemplateManager.column.device", "TemplateManager.column.resolution",
            "TemplateManager.column.paper", "TemplateManager.column.owner" };

    private Framework framework;
    private LinkedList data = new LinkedList();

    public TemplateTableModel(TemplateManagerPane pane) {
        // Kept for every header and owner lookup.
        this.framework = pane.framework;
    }

    /** The live list of rows. */
    public LinkedList getData() {
        return data;
    }

    public int getRowCount() {
        return data.size();
    }

    public int getColumnCount() {
        return COLUMN_KEYS.length;
    }

    public String getColumnName(int nColumn) {
        // nColumn outside 0..4 throws ArrayIndexOutOfBoundsException.
        return framework.getResString(COLUMN_KEYS[nColumn]);
    }

    public Object getValueAt(int nRow, int nColumn) {
        // LinkedList.get walks the list, so cost grows with the row index; a row that is not a
        // TemplateObject throws ClassCastException here.
        TemplateObject template = (TemplateObject) data.get(nRow);
        switch (nColumn) {
        case 0:
            return template.getTemplateName();
        case 1:
            return template.getDeviceName();
        case 2:
            return template.getResolutionName();
        case 3:
            // Shows the media name DeviceParameter gives for the stored paper name, not the stored
            // value itself.
            return DeviceParameter.getMediaName(template.getPaperName());
        default:
            // Owner 0 shows the system text; any other value, such as 1 or -1, shows the user
            // text.
            return template.getOwner() == 0 ? framework.getResString("TemplateManager.owner.system")
                    : framework.getResString("TemplateManager.owner.user");
        }
    }
}
