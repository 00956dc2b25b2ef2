/*
 * Wraps Cocoa's NSTextFieldCell as an NSActionCell whose background, text-color and bezel-style
 * accessors are all native. The constructors choose a native initializer by argument type: text,
 * image or an archive being decoded.
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRuntime;

/**
 * Java API wrapper for native Cocoa class "NSTextFieldCell".
 */


public class NSTextFieldCell extends NSActionCell {
    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
	NSRuntime.loadLibrary("AppKitJava");
    }

    // constants
    
    public static final int TextFieldSquareBezel = 0;
    /**
     * Bezel codes for setBezelStyle and bezelStyle: 0 is square and 1 is rounded.
     */
    public static final int TextFieldRoundedBezel = 1;

    // native methods
    
    public native void setBackgroundColor(NSColor value);
    public native NSColor backgroundColor();

    public native void setDrawsBackground(boolean flag);
    public native boolean drawsBackground();

    public native void setTextColor(NSColor value);
    public native NSColor textColor();

    /**
     * Takes an NSText and returns an NSText produced by the native call; callers should use the
     * returned object.
     */
    public native NSText setUpFieldEditorAttributes(NSText textObject);

    public native void setBezelStyle(int value);
    public native int bezelStyle();

    // constructors
    
    private native void initTextCell(String string);
    private native void initImageCell(NSImage image);
    
    private void init() { initNative(); }
    private native void initNative();
    
    protected NSTextFieldCell(com.apple.cocoa.foundation.NSCoder coder, long id) { super(false, 0); initWithCoder(coder, id); }
    protected NSTextFieldCell(boolean nativeInit, int retainCount) { super(nativeInit, retainCount); }
    public NSTextFieldCell() 							    { }
    /**
     * A bare null argument matches both this constructor and the NSImage one, which the compiler
     * rejects as ambiguous; cast null to String or NSImage to choose.
     */
    public NSTextFieldCell(String string) 					    { super(false, 0); initTextCell(string);     }
    public NSTextFieldCell(NSImage image) 					    { super(false, 0); initImageCell(image);     }
}
