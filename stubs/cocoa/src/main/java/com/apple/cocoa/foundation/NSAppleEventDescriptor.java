/* Stand-in for Apple's Cocoa-Java bridge, which exists only on macOS and is served by no registry. */
package com.apple.cocoa.foundation;

public class NSAppleEventDescriptor {

    private String value;

    public NSAppleEventDescriptor(String value) {
        this.value = value;
    }

    public String stringValue() {
        return value;
    }
}
