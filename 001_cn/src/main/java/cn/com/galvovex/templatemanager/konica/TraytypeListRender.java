package cn.com.galvovex.templatemanager.konica;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * List renderer for tray lists holding TrayRenderObject items.
 */
public class TraytypeListRender extends JLabel implements ListCellRenderer {

	public TraytypeListRender() {
		// Opaque so the selection background set below is painted.
		setOpaque(true);
	}

	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// Tray entries show their display name. Any other value is shown through its toString; a
		// combo box with no selection passes null.
		if (value instanceof TrayRenderObject) {
			TrayRenderObject val = (TrayRenderObject) value;
			this.setText(val.getstrTrayName());
		} else if (value != null) {
			this.setText(value.toString());
		} else {
			this.setText("");
		}

		if (isSelected) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}
		return this;
	}
}
