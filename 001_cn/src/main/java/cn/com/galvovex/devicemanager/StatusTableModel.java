package cn.com.galvovex.devicemanager;

import cn.com.galvovex.framework.Framework;

import java.util.LinkedList;

import javax.swing.table.AbstractTableModel;

/**
 * The device status table: an item and a value column over a list of DevcieStatusProperty rows.
 */
public class StatusTableModel extends AbstractTableModel {

	private Framework framework;
	private LinkedList data = new LinkedList();

	public StatusTableModel(DeviceStatusDlg dlg) {
		this.framework = dlg.framework;
	}

	/** The live list of rows. */
	public LinkedList getData() {
		return data;
	}

	public int getRowCount() {
		return data.size();
	}

	public int getColumnCount() {
		return 2;
	}

	public String getColumnName(int nColumn) {
		return framework.getResString(nColumn == 0 ? "DM.status.column.item" : "DM.status.column.value");
	}

	public Object getValueAt(int nRow, int nColumn) {
		DevcieStatusProperty property = (DevcieStatusProperty) data.get(nRow);
		return nColumn == 0 ? property.getName() : property.getValue();
	}
}
