/*
 * Items added with isEnabled false go into one set that both the renderer and setSelectedItem
 * consult, so such an item is greyed in the drop-down and choosing it is ignored, leaving the
 * previous selection in place.
 */
package cn.com.galvovex.utilities;

import java.awt.Component;
import java.util.HashSet;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A combo box whose items may be disabled: a disabled item shows greyed and can't be chosen.
 */
public class DisableItemComboBox extends JComboBox {

	private HashSet disabledItems = new HashSet();

	public DisableItemComboBox() {
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index,
					boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// The one label is reused for every row, so its enabled state must be set again on
				// each call.
				setEnabled(!disabledItems.contains(value));
				return this;
			}
		});
	}

	public void addItem(Object item, boolean isEnabled) {
		if (!isEnabled) {
			// Nothing ever removes an item from this set, and lookups use equals, so equal items
			// share the disabled state.
			disabledItems.add(item);
		}
		addItem(item);
	}

	public void setSelectedItem(Object item) {
		if (!disabledItems.contains(item)) {
			super.setSelectedItem(item);
		}
	}
}
