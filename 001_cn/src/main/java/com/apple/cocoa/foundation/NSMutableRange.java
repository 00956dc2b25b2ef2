package com.apple.cocoa.foundation;

/**
* A NSMutableRange is a small data object that represents both the location AND length of a range.
* A NSMutableRange can be set by providing the location and length.
* A NSMutableRange is "mutable" in the sense that its location and length values
* can be modified after the NSMutableRange object is created.  Those values,
* though, can only be modified using a (single) NSMutableRange method
* (<code>setLocation</code> or <code>setLength</code>, respectively).
* 
* @see com.apple.cocoa.foundation.NSRange
*/
public class NSMutableRange extends NSRange {

    /**
     * Native handle shared by every accessor; 0 until privateCreateBackingRange runs.
     */
    private int	_backingRange = 0;
    /**
     * Cleared by the private int constructor, which wraps a handle owned elsewhere that finalize
     * must not destroy.
     */
    private boolean	_freeRange = true;

    static {
        Class theClass = nsMutableRangeClass=classForName("com.apple.cocoa.foundation.NSMutableRange");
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
     * Creates NSMutableRange with 0 location and 0 length.
     */
    public NSMutableRange() {
        this(0, 0);
    }

    /**
     * Creates an NSMutableRange that matches <i>source</i>.
     */
    public NSMutableRange(NSRange source) {
        // The source's values go through the same non-negative check as direct arguments.
        this(source.location(), source.length());
    }
    
    /**
     * Creates an NSMutableRange with the given location and length.
     */
    public NSMutableRange(final int location, final int length) {
        // Both values are checked before any handle is allocated, so a rejected call leaves
        // nothing to free. (-1, 4) reports "cannot create NSMutableRange with negative location
        // (-1) or length (4)".
        if (0 <= length && 0 <= location) {
            _backingRange = privateCreateBackingRange();
            // The handle must exist before the setters, which write through it.
            setLocation(location);
            setLength(length);
        } else
            throw new IllegalArgumentException(
                    new StringBuffer()
                    .append("cannot create NSMutableRange")
                    .append(" with negative location (").append(location)
                    .append(") or length (").append(length).append(")")
                    .toString()
            );
    }

    private NSMutableRange(final int ptr) {
        _backingRange = ptr;
        _freeRange = false;
    }

    protected void finalize() {
        if (_freeRange && _backingRange != 0)
            privateDestroyBackingRange(_backingRange);
    }

    /**
     * Returns the range location.
     */
    public int location() {
        return privateLocation(_backingRange);
    }

    /**
     * Returns the range length.
     */
    public int length() {
        return privateLength(_backingRange);
    }

    /**
     * Changes the range location.
     */
    public void setLocation(final int location) {
        if (0 <= location)
            privateSetLocation(_backingRange, location);
        else
            throw new IllegalArgumentException(
                    new StringBuffer()
                    .append("NSMutableRange cannot set negative location (")
                    .append(location).append(")").toString()
            );
    }

    /**
     * Changes the range length.
     */
    public void setLength(final int length) {
        if (0 <= length)
            privateSetLength(_backingRange, length);
        else
            throw new IllegalArgumentException(
                    new StringBuffer()
                    .append("NSMutableRange cannot set negative length (")
                    .append(length).append(")").toString()
            );
    }

    /**
     * Unions the receiver with <i>otherRange</i>.
     */
    public void unionRange(final NSRange otherRange) {
        // All four values are read before either setter runs, so passing the receiver itself
        // works. The result also spans any gap: (2,3) with (7,1) gives ends 5 and 8, hence (2,6).
        final int myLocation = location();
        final int myEnd = myLocation + length();
        final int otherLocation = otherRange.location();
        final int otherEnd = otherLocation + otherRange.length();
        final int theEnd = otherEnd < myEnd ? myEnd : otherEnd;
        final int theLocation = myLocation < otherLocation ? myLocation : otherLocation;
        setLocation(theLocation);
        setLength(theEnd - theLocation);
    }

    /**
     * Intersects the receiver with <i>otherRange</i>.
     */
    public void intersectRange(final NSRange otherRange) {
        final int myLocation = location();
        final int myEnd = myLocation + length();
        final int otherLocation = otherRange.location();
        final int otherEnd = otherLocation + otherRange.length();
        final int theEnd = myEnd < otherEnd ? myEnd : otherEnd;
        // There is an overlap only when one start lies inside the other range. (2,5) with (4,10)
        // has ends 7 and 14, so the second branch gives (4,3). Disjoint or merely touching ranges,
        // such as (0,2) and (2,3), become (0,0).
        if (otherLocation <= myLocation &&  myLocation < otherEnd) {
            setLocation(myLocation);
            setLength(theEnd - myLocation);
        } else if (myLocation <= otherLocation && otherLocation < myEnd) {
            setLocation(otherLocation);
            setLength(theEnd - otherLocation);
        } else {
            setLocation(0);
            setLength(0);
        }
    }

    public Object clone() {
        // The copy allocates its own handle and owns it.
        return new NSMutableRange(this);
    }

    private native int privateCreateBackingRange();
    private native void privateDestroyBackingRange(final int backingRange);
    private native int privateLocation(final int backingRange);
    private native int privateLength(final int backingRange);
    private native void privateSetLocation(final int backingRange, final int location);
    private native void privateSetLength(final int backingRange, final int length);

    static Class nsMutableRangeClass;
    static Class classForName(final String aClassName) {
        try {
            return Class.forName(aClassName);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
