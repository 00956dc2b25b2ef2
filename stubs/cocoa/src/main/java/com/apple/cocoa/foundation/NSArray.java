/* Stand-in for Apple's Cocoa-Java bridge, which exists only on macOS and is served by no registry. */
package com.apple.cocoa.foundation;

public class NSArray extends NSObject {

    public NSArray() {
    }

    protected NSArray(boolean consumesPointer, int pointer) {
        super(consumesPointer, pointer);
    }

    public int count() {
        return 0;
    }

    protected void initWithObjects(Object[] objects) {
    }
}
