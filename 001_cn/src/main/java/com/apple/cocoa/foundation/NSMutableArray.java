/*
 * Java face of a mutable array whose storage and operations live in native code, loaded by the
 * static block. Each constructor that takes content calls the superclass's (false, 0) constructor
 * and then one native initializer. The convenience removal methods build a full-length NSRange
 * from count() and forward to private natives, so every mutation here ends in a native call.
 */
package com.apple.cocoa.foundation;

/** 
* NSMutableArray is a subclass of NSArray that also allows
* for the manipulation of contents.
*/
public class NSMutableArray extends NSArray {

	static {
		// Runs once at class initialization, before any constructor, so the native methods below
		// can be linked when they are first called.
		NSRuntime.loadLibrary("ObjCJava");
		NSRuntime.loadLibrary("FoundationJava");
	}

	public NSMutableArray() {
	}

	/**
	 * Wraps the single element in a one-slot array so it takes the same initWithObjects path as
	 * the Object[] constructor.
	 */
	public NSMutableArray(Object anObject) {
		super(false, 0);
		initWithObjects(new Object [] { anObject });
	}

	public NSMutableArray(Object [] objects) {
		super(false, 0);
		initWithObjects(objects);
	}

	public NSMutableArray(NSArray anArray) {
		super(false, 0);
		initWithArray(anArray);
	}

	private void init() {
		initNative();
	}
	
	private native void initNative();
	
	private native void initWithArray(NSArray anArray);

	public native void addObject(Object anObject);

	public native void insertObjectAtIndex(Object anObject, int index);

	/** Default range is entire receiver */
	public void removeObject(Object anObject) {
		// count() is read at call time, so for an array of 5 elements the range is location 0,
		// length 5 and the whole receiver is searched.
		removeObject(anObject, new NSRange(0, count()));
	}

	public void removeObject(Object anObject, NSRange aRange) {
		removeObjectInRangeNative(anObject, aRange);
	}
	
	private native void removeObjectInRangeNative(Object anObject, NSRange aRange);

	public native void removeLastObject();

	public native void removeObjectAtIndex(int index);

	public native void replaceObjectAtIndex(int aRangeLocation, Object anObject);

	public native void addObjectsFromArray(NSArray otherArray);

	public native void removeAllObjects();

	/** Default range is entire receiver, compares objects to be removed by identity */
	public void removeIdenticalObject(Object anObject) {
		// Uses the same full-range default as removeObject(Object): location 0, length count().
		NSRange aRange = new NSRange(0, count());
		removeIdenticalObject(anObject, aRange);
	}

	/** Compares objects to be removed by identity */
	public void removeIdenticalObject(Object anObject, NSRange aRange) {
		removeObjectIdenticalToInRangeNative(anObject, aRange);
	}

	private native void removeObjectIdenticalToInRangeNative(Object anObject, NSRange aRange);

	public native void removeObjectsInArray(NSArray otherArray);

	public native void removeObjectsInRange(NSRange aRange);

	public native void replaceObjectsInRange(NSRange aRange, NSArray otherArray, NSRange otherRange);

	public native void setArray(NSArray otherArray);

	public native void sortUsingSelector(NSSelector comparatorSelector);

	/**
	 * Builds the array from an archive: after the (false, 0) super call, the inherited
	 * initWithCoder receives the coder and cookie.
	 */
	protected NSMutableArray(NSCoder coder, long cookie) {
		super(false, 0);
		initWithCoder(coder, cookie);
	}

	/**
	 * Lets subclasses reach the same superclass constructor that the content constructors here
	 * call with (false, 0).
	 */
	protected NSMutableArray(boolean dummy, int dummy2) {
		super(dummy, dummy2);
	}
}
