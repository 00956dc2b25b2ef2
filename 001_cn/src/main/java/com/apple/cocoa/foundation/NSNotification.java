/*
 * Java face of a native notification that carries a name, an object and a user-info dictionary.
 * Each content constructor calls the superclass's (false, 0) constructor and then one native
 * initializer; reading and archiving are native.
 */
package com.apple.cocoa.foundation;

public class NSNotification extends NSObject implements NSCoding {

	static {
		NSRuntime.loadLibrary("ObjCJava");
		NSRuntime.loadLibrary("FoundationJava");
	}

	public NSNotification() {
	}

	/**
	 * The two-argument form has its own native initializer instead of passing a null user info to
	 * the three-argument one.
	 */
	public NSNotification(String aName, Object anObject) {
		super(false, 0);
		initWithNameAndObject(aName, anObject);
	}

	public NSNotification(String aName, Object anObject, NSDictionary aUserInfo) {
		super(false, 0);
		initWithNameAndObjectAndUserInfo(aName, anObject, aUserInfo);
	}

	private void init() {
		initNative();
	}
	
	private native void initNative();
	
	private native void initWithNameAndObject(String aName, Object anObject);
	
	private native void initWithNameAndObjectAndUserInfo(String aName, Object anObject, NSDictionary aUserInfo);
	
	public native String name();

	public native Object object();

	public native NSDictionary userInfo();
	
	protected native void encodeWithCoder(NSCoder aCoder);

	/**
	 * Serves as the archive counterpart of encodeWithCoder, decoding through the inherited
	 * initWithCoder.
	 */
	protected NSNotification(NSCoder coder, long cookie) {
		super(false, 0);
		initWithCoder(coder, cookie);
	}

	protected NSNotification(boolean dummy, int dummy2) {
		super(dummy, dummy2);
	}
}
