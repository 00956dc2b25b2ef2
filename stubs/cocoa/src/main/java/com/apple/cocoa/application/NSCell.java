/* Stand-in for Apple's Cocoa-Java bridge, which exists only on macOS and is served by no registry. */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSObject;

public class NSCell extends NSObject {

    public NSCell() {
    }

    protected NSCell(boolean consumesPointer, int pointer) {
        super(consumesPointer, pointer);
    }
}
