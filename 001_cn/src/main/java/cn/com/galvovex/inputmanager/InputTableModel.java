/*
 * Presents the InputObject list as six columns whose headers come from resource strings by key.
 * getValueAt maps each column index to one field and formats it where needed. The printer column
 * is blank unless the printer is shared, and the status column pairs a started or stopped label
 * with an icon. The priority is turned into text.
 */
package cn.com.galvovex.inputmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.InputObject;
import cn.com.galvovex.utilities.ListRenderObject;

import java.util.LinkedList;

import javax.swing.table.AbstractTableModel;

/**
 * The input list: per input its name, template, hot folder, printer, whether it runs, and its
 * priority. The rows are InputObjects; no cell is edited in the table.
 */
public class InputTableModel extends AbstractTableModel {

    /**
     * This order fixes the column indexes used in getValueAt, so changing it means changing that
     * switch too.
     */
    private static final String[] COLUMN_KEYS = { "IM.column.name", "IM.column.template", "IM.column.folder",
            "IM.column.printer", "IM.column.status", "IM.column.priority" };

    private Framework framework;
    private LinkedList data = new LinkedList();

    public InputTableModel(InputManagerPane pane) {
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
        return framework.getResString(COLUMN_KEYS[nColumn]);
    }

    public Object getValueAt(int nRow, int nColumn) {
        InputObject input = (InputObject) data.get(nRow);
        switch (nColumn) {
        case 0:
            return input.getInputName();
        case 1:
            return input.getTemplateName();
        case 2:
            return input.getAliasFolder();
        case 3:
            return input.isSharePrinter() ? input.getAliasPrinter() : "";
        case 4:
            // A new ListRenderObject is built on every call, with its label and icon taken from
            // resources.
            return input.isEnable()
                    ? new ListRenderObject(framework.getResString("IM.status.started"), framework.getResIcon("switchon16"))
                    : new ListRenderObject(framework.getResString("IM.status.stopped"), framework.getResIcon("stopbtn"));
        // Column 5, and any higher index, ends up here.
        default:
            return String.valueOf(input.getPriority());
        }
    }
}
