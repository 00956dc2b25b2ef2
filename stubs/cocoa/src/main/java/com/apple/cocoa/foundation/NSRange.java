/* Stand-in for Apple's Cocoa-Java bridge, which exists only on macOS and is served by no registry. */
package com.apple.cocoa.foundation;

public class NSRange {

    private int location;
    private int length;

    public NSRange() {
    }

    public NSRange(int location, int length) {
        this.location = location;
        this.length = length;
    }

    public int location() {
        return location;
    }

    public int length() {
        return length;
    }
}
