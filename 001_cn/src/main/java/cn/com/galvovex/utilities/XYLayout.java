/*
 * Places components at fixed positions inside the container's insets. addLayoutComponent records
 * each component's XYConstraints in a table, and layoutContainer sets the bounds of each recorded
 * component, shifted by the left and top insets. preferredLayoutSize takes the farthest right and
 * bottom edges of the same components and adds all four insets. Both passes resolve sizes through
 * getSize, so a -1 width or height means the same preferred size in each.
 */
package cn.com.galvovex.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;

/**
 * Puts each component at the place its XYConstraints give, inside the container's insets. The
 * preferred size covers every component.
 */
public class XYLayout implements LayoutManager2 {

	/**
	 * Keyed by component; only components added with an XYConstraints have an entry, and the
	 * layout and size passes skip all others.
	 */
	private Hashtable constraints = new Hashtable();

	public void addLayoutComponent(Component comp, Object constraint) {
		// Any other constraint, null included, is dropped, so such a component is never placed.
		if (constraint instanceof XYConstraints) {
			constraints.put(comp, constraint);
		}
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		Component[] comps = parent.getComponents();
		for (int i = 0; i < comps.length; i++) {
			XYConstraints xy = (XYConstraints) constraints.get(comps[i]);
			if (xy != null) {
				Dimension size = getSize(comps[i], xy);
				comps[i].setBounds(insets.left + xy.x, insets.top + xy.y, size.width, size.height);
			}
		}
	}

	private Dimension getSize(Component comp, XYConstraints xy) {
		Dimension preferred = comp.getPreferredSize();
		// Example: constraints (10, 20, -1, 30) on a component whose preferred size is 80x25 give
		// 80x30.
		return new Dimension(xy.width == -1 ? preferred.width : xy.width,
				xy.height == -1 ? preferred.height : xy.height);
	}

	public Dimension preferredLayoutSize(Container parent) {
		int nWidth = 0;
		int nHeight = 0;
		Component[] comps = parent.getComponents();
		for (int i = 0; i < comps.length; i++) {
			XYConstraints xy = (XYConstraints) constraints.get(comps[i]);
			if (xy != null) {
				Dimension size = getSize(comps[i], xy);
				// Example: a component at x 10 with width 80 ends at 90; the width is the largest
				// such right edge, so the space left of the leftmost component is kept.
				nWidth = Math.max(nWidth, xy.x + size.width);
				nHeight = Math.max(nHeight, xy.y + size.height);
			}
		}
		Insets insets = parent.getInsets();
		return new Dimension(nWidth + insets.left + insets.right, nHeight + insets.top + insets.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		// Minimum equals preferred, so a parent that honours it will not shrink the container
		// below its farthest component.
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container parent) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container parent) {
		return 0.5f;
	}

	public void invalidateLayout(Container parent) {
	}
}
