/*
 * Java bridge for the header cell of a table column, built on NSTextFieldCell. It adds only
 * constructors: the default one, a coder one, and text and image ones that start from super(false,
 * 0) and then call a native initializer.
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSCoder;
import com.apple.cocoa.foundation.NSRuntime;

public class NSTableHeaderCell extends NSTextFieldCell {
    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }

    private native void initTextCell(String aString);

    private native void initImageCell(NSImage image);

    private void init() {
        initNative();
    }

    private native void initNative();

    protected NSTableHeaderCell(NSCoder aDecoder, long id) {
        super(false, 0);
        initWithCoder(aDecoder, id);
    }

    protected NSTableHeaderCell(boolean allocate, int id) {
        super(allocate, id);
    }

    public NSTableHeaderCell() {
        super();
    }

    public NSTableHeaderCell(String aString) {
        // The text and image constructors follow the same pattern: super(false, 0) first, then the
        // matching native initializer with the argument.
        super(false, 0);
        initTextCell(aString);
    }

    public NSTableHeaderCell(NSImage image) {
        super(false, 0);
        initImageCell(image);
    }
}
