/* Stand-in for Apple's Cocoa-Java bridge, which exists only on macOS and is served by no registry. */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSObject;

public class NSWindow extends NSObject {

    public NSWindow() {
    }

    protected NSWindow(boolean consumesPointer, int pointer) {
        super(consumesPointer, pointer);
    }
}
