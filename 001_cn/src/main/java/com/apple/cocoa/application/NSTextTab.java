/*
 * Wraps Cocoa's NSTextTab as an NSCoding object holding a tab-stop type and a float location. No
 * setters are declared, so both values are fixed by the native initializer at construction and
 * read back through location() and tabStopType().
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRuntime;

/**
 * Java API wrapper for native Cocoa class "NSTextTab".
 */

public class NSTextTab extends com.apple.cocoa.foundation.NSObject implements com.apple.cocoa.foundation.NSCoding {
    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }

    // constants
    
    public static final int LeftTabStopType = 0;
    /**
     * Type codes 0 through 3, passed as the first constructor argument and returned by
     * tabStopType().
     */
    public static final int RightTabStopType = 1;
    public static final int CenterTabStopType = 2;
    public static final int DecimalTabStopType = 3;

    // native methods
    
    public native float location();
    public native int tabStopType();

    /**
     * Protected native archiving hook; the NSCoder constructor below decodes through the inherited
     * initWithCoder.
     */
    protected native void encodeWithCoder(com.apple.cocoa.foundation.NSCoder coder);
    
    // constructors

    private native void initWithType(int type, float location);

    private void init() { initNative(); }
    private native void initNative();
    
    protected NSTextTab(com.apple.cocoa.foundation.NSCoder coder, long id) { super(false, 0); initWithCoder(coder, id); }
    protected NSTextTab(boolean nativeInit, int retainCount) { super(nativeInit, retainCount); }
    public NSTextTab() 							{ }
    /**
     * For example, new NSTextTab(DecimalTabStopType, 72f) creates a decimal tab whose location()
     * returns 72.
     */
    public NSTextTab(int type, float location) 	{ super(false, 0); initWithType(type, location); }
}
