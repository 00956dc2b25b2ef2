package cn.com.galvovex.utilities;

import javax.swing.Icon;

/**
 * A list or table entry shown with its icon and its text by ListRender and StatusLabelRenderer.
 */
public class ListRenderObject {

	private String strText;
	private Icon icon;

	public ListRenderObject(String strText, Icon icon) {
		this.strText = strText;
		this.icon = icon;
	}

	public Icon getIcon() {
		return icon;
	}

	public String toString() {
		return strText;
	}
}
