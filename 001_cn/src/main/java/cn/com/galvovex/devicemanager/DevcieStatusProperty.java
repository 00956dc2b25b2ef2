package cn.com.galvovex.devicemanager;

import java.awt.Color;

/**
 * One row of the device status table: an item, its value and the colour the value is shown in.
 */
public class DevcieStatusProperty {

	private String strName;
	private String strValue;
	private Color color;

	public DevcieStatusProperty(String strName, String strValue) {
		this(strName, strValue, Color.BLACK);
	}

	public DevcieStatusProperty(String strName, String strValue, Color color) {
		this.strName = strName;
		this.strValue = strValue;
		this.color = color;
	}

	public String getName() {
		return strName;
	}

	public String getValue() {
		return strValue;
	}

	public Color getColor() {
		return color;
	}
}
