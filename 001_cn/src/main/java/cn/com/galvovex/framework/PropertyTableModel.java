package cn.com.galvovex.framework;

import java.util.LinkedList;

import javax.swing.table.AbstractTableModel;

/**
 * The About dialog's property table: a name and a value column over a list of AboutProperty rows.
 */
public class PropertyTableModel extends AbstractTableModel {

    private LinkedList data = new LinkedList();
    private String[] columnNames;

    public PropertyTableModel(Framework framework) {
        columnNames = new String[] { framework.getResString("About.table.property"),
                framework.getResString("About.table.value") };
    }

    /** The live list of rows. */
    public LinkedList getData() {
        return data;
    }

    public int getRowCount() {
        return data.size();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public Object getValueAt(int row, int column) {
        AboutProperty property = (AboutProperty) data.get(row);
        return column == 0 ? property.getName() : property.getValue();
    }
}
