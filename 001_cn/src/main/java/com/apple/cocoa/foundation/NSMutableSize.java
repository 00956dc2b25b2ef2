package com.apple.cocoa.foundation;

import java.awt.Dimension;

/**
* A NSMutableSize is a small data object that represents only a width
* and a height. There is no information about an origin and thus it does
* not define a complete frame.
* A NSMutableSize can be set by providing distances for width and height.
* A NSMutableSize is "mutable" in the sense that its width and height
* values can be modified after the NSMutableSize object is created.  Those values,
* though, can only be modified using a (single) NSMutableSize method
* (<code>setWidth</code> or <code>setHeight</code>, respectively).
* 
* @see com.apple.cocoa.foundation.NSSize
*/
public class NSMutableSize extends NSSize {

    /**
     * Native handle used by every accessor; 0 until created.
     */
    private int	_backingSize = 0;
    /**
     * False only for a wrapped handle owned elsewhere, which finalize must not destroy.
     */
    private boolean	_freeSize = true;

    static {
        Class theClass = nsMutableSizeClass=classForName("com.apple.cocoa.foundation.NSMutableSize");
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
     * Creates NSMutableSize with 0 width and height.
     */
    public NSMutableSize() {
        this(0.0f, 0.0f);
    }

    /**
     * Creates an NSMutableSize with the provided width and height.
     */
    public NSMutableSize(float width, float height) {
        // The handle must exist before the setters write through it.
        _backingSize = privateCreateBackingSize();
        setWidth(width);
        setHeight(height);
    }

    /**
     * Creates an NSMutableSize that matches <i>source</i>.
     */
    public NSMutableSize(NSSize source) {
        this(source.width(), source.height());
    }

    /**
     * Creates an NSMutableSize that matches <i>source</i>.
     */
    public NSMutableSize(Dimension source) {
        // Dimension's width and height are ints, widened to float.
        this((float)source.width, (float)source.height);
    }

    private NSMutableSize(int ptr) {
        _backingSize = ptr;
        _freeSize = false;
    }

    protected void finalize() {
        // Destroys only a handle this object created, and never a zero one.
        if (_freeSize && _backingSize != 0)
            privateDestroyBackingSize(_backingSize);
    }

    /**
     * Returns the width.
     */
    public float width() {
        return privateWidth(_backingSize);
    }

    /**
     * Returns the height.
     */
    public float height() {
        return privateHeight(_backingSize);
    }

    /**
     * Changes the width.
     */
    public void setWidth(float newWidth) {
        if (newWidth != newWidth)
            throw new IllegalArgumentException("cannot set NaN width");
        // Negative values are stored as given, and only NaN is rejected. -0.0f compares equal to
        // 0.0f and is stored as 0.0f.
        privateSetWidth(_backingSize, 0.0f == newWidth ? 0.0f : newWidth);
    }

    /**
     * Changes the height.
     */
    public void setHeight(float newHeight) {
        if (newHeight != newHeight)
            throw new IllegalArgumentException("cannot set NaN height");
        privateSetHeight(_backingSize, 0.0f == newHeight ? 0.0f : newHeight);
    }

    public Object clone() {
        // The copy allocates its own backing size, so the two never share state.
        return new NSMutableSize(this);
    }

    private native int privateCreateBackingSize();
    private native void privateDestroyBackingSize(int backingSize);
    private native float privateWidth(int backingSize);
    private native float privateHeight(int backingSize);
    private native void privateSetWidth(int backingSize, float newWidth);
    private native void privateSetHeight(int backingSize, float newHeight);

    static Class nsMutableSizeClass;
    static Class classForName(String aClassName) {
        try {
            return Class.forName(aClassName);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
