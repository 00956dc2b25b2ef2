package cn.com.galvovex.utilities;

/**
 * Where XYLayout puts a component: its x, y, width and height. A width or height of -1 means the
 * component's preferred one.
 */
public class XYConstraints {

	int x;
	int y;
	int width;
	int height;

	public XYConstraints(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
