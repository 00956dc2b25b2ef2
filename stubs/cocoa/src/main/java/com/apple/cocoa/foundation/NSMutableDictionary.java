/* Stand-in for Apple's Cocoa-Java bridge, which exists only on macOS and is served by no registry. */
package com.apple.cocoa.foundation;

import java.util.Hashtable;

public class NSMutableDictionary extends NSDictionary {

    private Hashtable table = new Hashtable();

    public void setObjectForKey(Object anObject, Object aKey) {
        table.put(aKey, anObject);
    }

    public String toString() {
        return table.toString();
    }
}
