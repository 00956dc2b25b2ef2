package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.StandardColorValue;

import java.util.LinkedList;

import javax.swing.table.AbstractTableModel;

/**
 * The screen table of the spot colour page: one row per standard colour plate, C, M, Y and K in
 * that order, with its screen angle. The rows are StandardColorValues; only the angle is edited.
 */
public class ScreenTableModel extends AbstractTableModel {

    private static final String[] COLUMN_KEYS = { "TPL.screen.plate", "Word.screenangle" };

    private static final String[] PLATE_KEYS = { "Word.cplate", "Word.mplate", "Word.yplate", "Word.kplate" };

    private Framework framework;
    private LinkedList data = new LinkedList();

    public ScreenTableModel(ScreenParamPane pane) {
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
        if (nColumn == 0) {
            return nRow < PLATE_KEYS.length ? framework.getResString(PLATE_KEYS[nRow]) : "";
        }
        return String.valueOf(((StandardColorValue) data.get(nRow)).getAngle());
    }

    public boolean isCellEditable(int nRow, int nColumn) {
        return nColumn == 1;
    }

    /** The angle editor gives the angle as text, as the pane's angle list holds it. */
    public void setValueAt(Object value, int nRow, int nColumn) {
        if (nColumn == 1 && value != null) {
            ((StandardColorValue) data.get(nRow)).setAngle(Float.parseFloat(value.toString()));
            fireTableCellUpdated(nRow, nColumn);
        }
    }
}
