package com.apple.cocoa.foundation;

import java.awt.Point;

/**
* A NSMutablePoint is a small data object that represents an X,Y coordinate pair.
* A NSMutablePoint can be set by providing X and Y values.
* A NSMutablePoint is "mutable" in the sense that its X and Y values
* can be modified after the NSMutablePoint object is created.  Those values,
* though, can only be modified using a (single) NSMutablePoint method
* (<code>setX</code> or <code>setY</code>, respectively).
* 
* @see com.apple.cocoa.foundation.NSPoint
*/
public class NSMutablePoint extends NSPoint {

    /**
     * Native handle from privateCreateBackingPoint. 0 means none has been made, and every accessor
     * passes this handle through.
     */
    private int	_backingPoint = 0;
    /**
     * True when this object made its handle and must destroy it. The private int constructor wraps
     * a handle owned elsewhere and clears this flag.
     */
    private boolean	_freePoint = true;

    static {
        // Records the class, then loads NSRunLoop through the same loader. getClassLoader returns
        // null for the bootstrap loader, hence Class.forName in that case. A failure is only
        // printed, and initialization carries on.
        Class theClass = nsMutablePointClass=classForName("com.apple.cocoa.foundation.NSMutablePoint");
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
     * Creates NSMutablePoint with (0,0) origin.
     */
    public NSMutablePoint() {
        this(0.0f, 0.0f);
    }

    /**
     * Creates an NSMutablePoint at (<i>x</i>,<i>y</i>).
     */
    public NSMutablePoint(float x, float y) {
        // The handle must exist before setX and setY, which write through it.
        _backingPoint = privateCreateBackingPoint();
        setX(x);
        setY(y);
    }

    /**
     * Creates an NSMutablePoint at (<i>source</i>.x(),
     * <i>source</i>.y()).
     */
    public NSMutablePoint(NSPoint source) {
        this(source.x(), source.y());
    }

    /**
     * Creates an NSMutablePoint at (<i>source</i>.x,
     * <i>source</i>.y).
     */
    public NSMutablePoint(Point source) {
        // int to float is exact only up to 2^24, so 16777217 becomes 16777216.
        this((float)source.x, (float)source.y);
    }

    private NSMutablePoint(int ptr) {
        _backingPoint = ptr;
        _freePoint = false;
    }

    protected void finalize() {
        // Destroys only a handle this object created, and never a zero one.
        if (_freePoint && _backingPoint != 0)
            privateDestroyBackingPoint(_backingPoint);
    }

    /**
     * Returns the X coordinate.
     */
    public float x() {
        return privateX(_backingPoint);
    }

    /**
     * Returns the Y coordinate.
     */
    public float y() {
        return privateY(_backingPoint);
    }

    /**
     * Changes the X coordinate. Rejects NaN.
     */
    public void setX(float newX) {
        // Only NaN is unequal to itself; infinities pass.
        if (newX != newX)
            throw new IllegalArgumentException("cannot set NaN x");
        privateSetX(_backingPoint, newX);
    }

    /**
     * Changes the Y coordinate. Rejects NaN.
     */
    public void setY(float newY) {
        if (newY != newY)
            throw new IllegalArgumentException("cannot set NaN y");
        privateSetY(_backingPoint, newY);
    }
    public Object clone() {
        // The copy gets its own backing point, so changing it leaves this one untouched.
        return new NSMutablePoint(this);
    }

    private native int privateCreateBackingPoint();
    private native void privateDestroyBackingPoint(int backingPoint);
    private native float privateX(int backingPoint);
    private native float privateY(int backingPoint);
    private native void privateSetX(int backingPoint, float newX);
    private native void privateSetY(int backingPoint, float newY);

    static Class nsMutablePointClass;
    static Class classForName(String aClassName) {
        try {
            return Class.forName(aClassName);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an Error, so class initialization fails instead of leaving
            // the static field null.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
