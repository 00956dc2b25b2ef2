/*
 * Looks up printers and reads their description tables through native calls. Instances come from
 * the static lookups by name or type, from a decoder, or from a raw pointer. Table reads take a
 * key and a table name, and statusForTable reports with the PrinterTable codes whether a table can
 * be read, so callers can check it before reading typed values.
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSCoder;
import com.apple.cocoa.foundation.NSCoding;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSSize;

public class NSPrinter extends NSObject implements NSCoding {
    private native void initNative();
    public static native NSArray printerNames();
    public static native NSArray printerTypes();

    public static NSPrinter printerWithName(String name) {
		    // Forwards to a separately named native so that each printerWithName overload is bound
		    // to its own native method.
		    return printerWithNameNative(name);
	  }
        private static native NSPrinter printerWithNameNative(String name);

    public static native NSPrinter printerWithType(String type);
    public native String name();
    public native String type();
    public native int languageLevel();
    public native NSSize pageSizeForPaper(String paperName);
    public native int statusForTable(String table);
    /**
     * Lets a caller test whether a key exists before using one of the typed getters below on that
     * table.
     */
    public native boolean isKeyInTable(String key, String table);
    public native boolean booleanForKeyInTable(String key, String table);
    public native float floatForKeyInTable(String key, String table);
    public native int intForKeyInTable(String key, String table);
    public native NSRect rectForKeyInTable(String key, String table);
    public native NSSize sizeForKeyInTable(String key, String table);
    public native String stringForKeyInTable(String key, String table);
    public native NSArray stringListForKeyInTable(String key, String table);
    public native NSDictionary deviceDescription();
    public native NSRect imageRectForPaper(String paperName);

    public static NSPrinter printerWithName(String name, String domain, boolean includeUnavailable) {
		    // The three-argument form also passes the domain to search and whether printers that
		    // are currently unavailable may match.
		    return printerWithNameDomainIncludeUnavailableNative(name, domain, includeUnavailable);
	  }
        private static native NSPrinter printerWithNameDomainIncludeUnavailableNative(String name, String domain, boolean includeUnavailable);

    public native String domain();
    public native String host();
    public native String note();
    public native boolean acceptsBinary();
    public native boolean isColor();
    public native boolean isFontAvailable(String fontName);
    public native boolean isOutputStackInReverseOrder();
    private void init() {
        this.initNative();
    }
    /**
     * Results of statusForTable: 0 means the table can be read, 1 means it was not found, and 2
     * means it could not be read.
     */
    public static final int PrinterTableOK = 0;
    public static final int PrinterTableNotFound = 1;
    public static final int PrinterTableError = 2;

    // Do not modify anything below this comment.
    static 
    {
        // The static initializer loads the bridge libraries before any native lookup here runs.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }
    // Parameter-less constructor.
    public NSPrinter() {}
    // Constructor that initializes from an NSCoder.
    protected NSPrinter(NSCoder aDecoder, long reference) {
        // Passes a false flag and a zero pointer to the parent, then the inherited initWithCoder
        // restores the printer from the decoder.
        super(false,0);
        this.initWithCoder(aDecoder, reference);
    }
    /*
    Protected constructor used to allocate a block and get a pointer back takes
    a boolean value for consuming the pointer and an pointer value as an int.
    */
    protected NSPrinter(boolean consumesPointer, int pointer) {
        // Forwards the ownership flag and pointer unchanged to the superclass.
        super(consumesPointer,pointer);
    }
    /**
     * Native encoder that pairs with the coder constructor.
     */
    protected native void encodeWithCoder(NSCoder encoder);
}
