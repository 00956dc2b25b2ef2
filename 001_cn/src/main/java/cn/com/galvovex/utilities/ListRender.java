package cn.com.galvovex.utilities;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows a list entry: a ListRenderObject with its icon and text, any other value by its text.
 */
public class ListRender extends JLabel implements ListCellRenderer {

	public ListRender() {
		setOpaque(true);
	}

	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		setText(value == null ? "" : value.toString());
		setIcon(value instanceof ListRenderObject ? ((ListRenderObject) value).getIcon() : null);
		setFont(list.getFont());
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		return this;
	}
}
