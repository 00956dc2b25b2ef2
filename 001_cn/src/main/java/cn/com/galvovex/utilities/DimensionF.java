package cn.com.galvovex.utilities;

import java.io.Serializable;

/**
 * A width and a height in float, such as a media size in mm, or a (minimum, maximum) pair.
 */
public class DimensionF implements Serializable {

	private float fWidth;
	private float fHeight;

	public DimensionF(float fWidth, float fHeight) {
		setSize(fWidth, fHeight);
	}

	public float getWidth() {
		return fWidth;
	}

	public float getHeight() {
		return fHeight;
	}

	public void setSize(float fWidth, float fHeight) {
		this.fWidth = fWidth;
		this.fHeight = fHeight;
	}

	public void setSize(DimensionF size) {
		setSize(size.fWidth, size.fHeight);
	}
}
