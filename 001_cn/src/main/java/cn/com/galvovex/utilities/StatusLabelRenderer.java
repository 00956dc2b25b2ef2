package cn.com.galvovex.utilities;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a status cell: a ListRenderObject with its icon and text, any other value by its text.
 */
public class StatusLabelRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setIcon(value instanceof ListRenderObject ? ((ListRenderObject) value).getIcon() : null);
		return this;
	}
}
