/* Stand-in for Apple's Cocoa-Java bridge, which exists only on macOS and is served by no registry. */
package com.apple.cocoa.foundation;

public class NSSize {

    public NSSize() {
    }

    public float width() {
        return 0f;
    }

    public float height() {
        return 0f;
    }
}
