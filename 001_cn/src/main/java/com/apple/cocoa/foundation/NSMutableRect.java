package com.apple.cocoa.foundation;

import java.awt.Rectangle;

/**
* A NSMutableRect is a small data object that represents an x,y,w,h rectangle.
* A NSMutableRect can be set by providing x,y,w,h values.
* It is "mutable" in the sense that the values can be modified after
* the NSMutableRect object is created.  Those values, though, can only be
* modified using an NSMutableRect method (<code>setX</code>, <code>setY</code>,
* <code>setWidth</code>, or <code>setHeight</code>, respectively).
* 
* @see com.apple.cocoa.foundation.NSRect
*/
public class NSMutableRect extends NSRect {

	/**
	 * Native handle that all four accessors pass through; 0 until created.
	 */
	private int _backingRect = 0;
	/**
	 * Cleared only for a wrapped handle owned elsewhere, so finalize leaves that one alone.
	 */
	private boolean _freeRect = true;

	static {
		Class theClass = nsMutableRectClass = classForName("com.apple.cocoa.foundation.NSMutableRect");
		java.lang.ClassLoader loader = theClass.getClassLoader();
		try {
			if (loader == null) {
				Class.forName("com.apple.cocoa.foundation.NSRunLoop");
			} else {
				loader.loadClass("com.apple.cocoa.foundation.NSRunLoop");
			}
		} catch (Exception ce) {
			System.err.println("Failed to load FoundationJava.");
			ce.printStackTrace(System.err);
		}
	}

	/**
	 * Creates NSMutableRect with (0,0) origin and 0 width and 0 height.
	 */
	public NSMutableRect() {
		this(0.0f, 0.0f, 0.0f, 0.0f);
	}

	/**
	 * Creates an NSMutableRect at (<i>x</i>,<i>y</i>)
	 * with <i>width</i> and <i>height</i>.
	 * @param x x coordinate.
	 * @param y y coordinate.
	 * @param width The width.
	 * @param height The height.
	 * @throws IllegalArgumentException if width or height is &lt; 0.
	 */
	public NSMutableRect(float x, float y, float width, float height) {
		// The handle comes first because the setters write through it. The setters also validate,
		// so a NaN value or a negative size throws.
		_backingRect = privateCreateBackingRect();
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
	}

	/**
	 * Creates an NSMutableRect with the provided origin and size.
	 * @see com.apple.cocoa.foundation.NSPoint
	 * @see com.apple.cocoa.foundation.NSSize
	 */
	public NSMutableRect(NSPoint origin, NSSize size) {
		this(origin.x(), origin.y(), size.width(), size.height());
	}

	/**
	 * Creates the NSMutableRect spanned by the two corner points.
	 */
	public NSMutableRect(NSPoint p1, NSPoint p2) {
		// Smaller coordinates become the origin and absolute differences the size. For example,
		// (5,1) and (2,4) give origin (2,1) and size (3,3).
		this(
			(p1.x() < p2.x()) ? p1.x() : p2.x(),
			(p1.y() < p2.y()) ? p1.y() : p2.y(), (p1.x() < p2.x()) ? (p2.x() - p1.x()) : (p1.x() - p2.x()), (p1.y() < p2.y()) ? (p2.y() - p1.y()) : (p1.y() - p2.y()));
	}

	/**
	 * Creates an NSMutableRect with the origin and size of <i>source</i>.
	 */
	public NSMutableRect(java.awt.Rectangle source) {
		// Rectangle's int fields are widened to float.
		this(source.x, source.y, source.width, source.height);
	}

	/**
	 * Creates an NSMutableRect with the provided NSRect.
	 */
	public NSMutableRect(NSRect source) {
		this(source.x(), source.y(), source.width(), source.height());
	}

	private NSMutableRect(int ptr) {
		_backingRect = ptr;
		_freeRect = false;
	}

	protected void finalize() {
		if (_freeRect && _backingRect != 0)
			privateDestroyBackingRect(_backingRect);
	}

	/**
	 * Returns the x coordinate.
	 */
	public float x() {
		return privateX(_backingRect);
	}

	/**
	 * Returns the y coordinate.
	 */
	public float y() {
		return privateY(_backingRect);
	}

	/**
	 * Returns the width.
	 */
	public float width() {
		return privateWidth(_backingRect);
	}

	/**
	 * Returns the height.
	 */
	public float height() {
		return privateHeight(_backingRect);
	}

	/**
	 * Changes the x origin.
	 */
	public void setX(float newX) {
		if (newX != newX)
			throw new IllegalArgumentException("cannot set NaN x");
		privateSetX(_backingRect, newX);
	}

	/**
	 * Changes the y origin.
	 */
	public void setY(float newY) {
		if (newY != newY)
			throw new IllegalArgumentException("cannot set NaN y");
		privateSetY(_backingRect, newY);
	}

	/**
	 * Changes the width.
	 */
	public void setWidth(float newWidth) {
		if (newWidth != newWidth)
			throw new IllegalArgumentException("cannot set NaN width");
		if (0.0f <= newWidth) {
			// -0.0f compares equal to 0.0f, so it passes the check and is stored as positive zero.
			// Infinity is accepted.
			privateSetWidth(_backingRect, 0.0f == newWidth ? 0.0f : newWidth);
		} else
			throw new IllegalArgumentException("cannot set negative width (" + newWidth + ")");
	}

	/**
	 * Changes the height.
	 */
	public void setHeight(float newHeight) {
		if (newHeight != newHeight)
			throw new IllegalArgumentException("cannot set NaN height");
		if (0.0f <= newHeight) {
			privateSetHeight(_backingRect, 0.0f == newHeight ? 0.0f : newHeight);
		} else
			throw new IllegalArgumentException("cannot set negative height (" + newHeight + ")");
	}

	/**
	 * Changes the origin.
	 */
	public void setOrigin(NSPoint org) {
		setX(org.x());
		setY(org.y());
	}

	/**
	 * Changes the size.
	 */
	public void setSize(NSSize sz) {
		setWidth(sz.width());
		setHeight(sz.height());
	}

	/**
	 * Insets the receiver by the passed in horizontal
	 * and vertical deltas.
	 * <i>dx</i> is added to the receiver's x origin
	 * and twice <i>dx</i> is subtracted from the receiver's width,
	 * and the same is done with <i>dy</i>
	 * and the receiver's y origin and height.
	 * @param dx horizontal inset
	 * @param dy vertical inset
	 */
	public void insetRect(float dx, float dy) {
		// (0,0,10,10) inset by (2,3) becomes (2,3,6,4). Negative deltas grow the rectangle.
		setX(x() + dx);
		setY(y() + dy);
		setWidth(width() - dx - dx);
		setHeight(height() - dy - dy);
	}

	/**
	 * Adds the offsets to the receiver's current origin.
	 */
	public void offsetRect(float dx, float dy) {
		setX(x() + dx);
		setY(y() + dy);
	}

	/**
	 * Expand the receiver so that all four sides have integral coordinates.
	 */
	public void makeIntegral() {
		final float myWidth = width();
		final float myHeight = height();
		// A rectangle with any zero size collapses to (0,0,0,0), and its origin is discarded.
		if (!(0 < myWidth) || !(0 < myHeight)) {
			setX(0.0f);
			setY(0.0f);
			setWidth(0.0f);
			setHeight(0.0f);
		} else {
			final float myX = x();
			final float myY = y();
			// Origins are floored and far edges ceiled. (1.5,2.2,3,1) gives right edge ceil(4.5)=5
			// and top ceil(3.2)=4, hence (1,2,4,2).
			final float x = (float)Math.floor(myX);
			final float y = (float)Math.floor(myY);
			final float width = (float)Math.ceil(myX + myWidth) - x;
			final float height = (float)Math.ceil(myY + myHeight) - y;
			setX(x);
			setY(y);
			setWidth(width);
			setHeight(height);
		}
	}

	/**
	 * Sets the receiver to the smallest rectangle that contains the
	 * source and the receiver.
	 */
	public void unionRect(NSRect otherRect) {
		float otherWidth = otherRect.width();
		float otherHeight = otherRect.height();
		final float myWidth = width();
		final float myHeight = height();

		// An empty argument leaves the receiver unchanged, unless the receiver is empty too, in
		// which case it is reset to zero.
		if (otherWidth <= 0 || otherHeight <= 0) {
			if (myWidth <= 0 || myHeight <= 0) {
				setX(0.0f);
				setY(0.0f);
				setWidth(0.0f);
				setHeight(0.0f);
			}
		} else if (myWidth <= 0 || myHeight <= 0) {
			// An empty receiver simply takes a copy of the argument.
			setX(otherRect.x());
			setY(otherRect.y());
			setWidth(otherWidth);
			setHeight(otherHeight);
		} else {
			float otherX = otherRect.x();
			float otherY = otherRect.y();
			final float myX = x();
			final float myY = y();
			final float x = (myX <= otherX) ? myX : otherX;
			final float y = (myY <= otherY) ? myY : otherY;
			// otherWidth and otherHeight are reused here to hold the far edges, not sizes.
			// (0,0,2,2) united with (3,1,1,4) gives far edges 4 and 5, hence (0,0,4,5).
			otherWidth = myX + myWidth >= otherX + otherWidth ? myX + myWidth : otherX + otherWidth;
			otherHeight = myY + myHeight >= otherY + otherHeight ? myY + myHeight : otherY + otherHeight;
			final float width = otherWidth - x;
			final float height = otherHeight - y;
			setX(x);
			setY(y);
			setWidth(width);
			setHeight(height);
		}
	}

	/**
	 * Sets the receiver to the rectangle containing the area
	 * common to the source and the receiver.
	 */
	public void intersectRect(NSRect otherRect) {
		final float myWidth = width();
		final float myHeight = height();
		final float otherWidth = otherRect.width();
		final float otherHeight = otherRect.height();
		// If either side is empty, the result is the zero rectangle.
		if (myWidth <= 0 || myHeight <= 0 || otherWidth <= 0 || otherHeight <= 0) {
			setX(0.0f);
			setY(0.0f);
			setWidth(0.0f);
			setHeight(0.0f);
			return;
		}
		final float myX = x(), otherX = otherRect.x();
		final float theX = myX >= otherX ? myX : otherX;
		// theWidth holds the right edge, not a width. Edges that only touch count as no overlap,
		// and y is examined only once x overlaps.
		final float theWidth = myX + myWidth <= otherX + otherWidth ? myX + myWidth : otherX + otherWidth;
		if (theWidth <= theX) {
			setX(0.0f);
			setY(0.0f);
			setWidth(0.0f);
			setHeight(0.0f);
			return;
		}
		final float myY = y(), otherY = otherRect.y();
		final float theY = myY >= otherY ? myY : otherY;
		// theHeight is likewise the top edge.
		final float theHeight = myY + myHeight <= otherY + otherHeight ? myY + myHeight : otherY + otherHeight;
		if (theHeight <= theY) {
			setX(0.0f);
			setY(0.0f);
			setWidth(0.0f);
			setHeight(0.0f);
			return;
		}
		// (0,0,4,4) intersected with (2,1,5,2) gives (2,1,2,2).
		setX(theX);
		setY(theY);
		setWidth(theWidth - theX);
		setHeight(theHeight - theY);
	}

	public Object clone() {
		// The copy allocates and owns its own handle.
		return new NSMutableRect(this);
	}

	private native int privateCreateBackingRect();

	private native void privateDestroyBackingRect(int backingRect);

	private native float privateX(int backingRect);

	private native float privateY(int backingRect);

	private native float privateWidth(int backingRect);

	private native float privateHeight(int backingRect);

	private native void privateSetX(int backingRect, float newX);

	private native void privateSetY(int backingRect, float newY);

	private native void privateSetWidth(int backingRect, float newWidth);

	private native void privateSetHeight(int backingRect, float newHeight);

	static Class nsMutableRectClass;

	static Class classForName(String aClassName) {
		try {
			return Class.forName(aClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
