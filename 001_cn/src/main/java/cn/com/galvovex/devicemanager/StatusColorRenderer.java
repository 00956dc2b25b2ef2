/*
 * Draws each device status cell in the colour of the DevcieStatusProperty at the same row of the
 * model's list. The parent renderer sets the text and selection look first, and the foreground is
 * then replaced.
 */
package cn.com.galvovex.devicemanager;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a device status value in its row's colour.
 */
public class StatusColorRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		StatusTableModel model = (StatusTableModel) table.getModel();
		setForeground(((DevcieStatusProperty) model.getData().get(row)).getColor());
		return this;
	}
}
