/*
 * Holds page setup and job settings for printing. They are stored natively and can be reached
 * through typed getters and setters or through the mutable dictionary from dictionary(), whose
 * keys are the Print string constants. The static setters and getters manage a shared instance and
 * a default printer for the whole process. An instance is built from a dictionary of those keys,
 * decoded from a coder, or wrapped around an existing pointer, and the static initializer loads
 * the native libraries before any of this runs.
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSCoder;
import com.apple.cocoa.foundation.NSCoding;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSMutableDictionary;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSSize;

public class NSPrintInfo extends NSObject implements NSCoding {
    private native void initNative();
    public native NSMutableDictionary dictionary();
    public native void setPaperName(String paperName);
    public native void setPaperSize(NSSize paperSize);
    /**
     * orient takes PortraitOrientation (0) or LandscapeOrientation (1).
     */
    public native void setOrientation(int orient);
    public native String paperName();
    public native NSSize paperSize();
    public native int orientation();
    public native void setLeftMargin(float leftMargin);
    public native void setRightMargin(float rightMargin);
    public native void setTopMargin(float topMargin);
    public native void setBottomMargin(float bottomMargin);
    public native float leftMargin();
    public native float rightMargin();
    public native float topMargin();
    public native float bottomMargin();
    public native void setHorizontallyCentered(boolean flag);
    public native void setVerticallyCentered(boolean flag);
    public native boolean isHorizontallyCentered();
    public native boolean isVerticallyCentered();
    /**
     * Pagination is set per axis with AutoPagination (0), FitPagination (1) or ClipPagination (2),
     * so for example the width can fit the page while the height paginates automatically.
     */
    public native void setHorizontalPagination(int mode);
    public native void setVerticalPagination(int mode);
    public native int horizontalPagination();
    public native int verticalPagination();
    /**
     * disposition is one of the four job strings below, such as PrintPreviewJob or PrintSaveJob.
     */
    public native void setJobDisposition(String disposition);
    public native String jobDisposition();
    public native void setPrinter(NSPrinter aPrinter);
    public native NSPrinter printer();
    public native void setUpPrintOperationDefaultValues();
    public native NSRect imageablePageBounds();
    /**
     * These static members act on the whole process rather than on this instance.
     */
    public static native void setDefaultPrinter(NSPrinter aPrinter);
    public static native NSPrinter defaultPrinter();
    private native void initWithDictionary(NSDictionary dictionary);
    /**
     * Static, so sharedPrintInfo hands back the one process-wide instance rather than one per
     * caller.
     */
    public static native void setSharedPrintInfo(NSPrintInfo sharedPrintInfo);
    public static native NSPrintInfo sharedPrintInfo();
    /**
     * Static lookup of a paper's dimensions by name, with no instance or printer needed.
     */
    public static native NSSize sizeForPaperName(String name);
    private void init() {
        this.initNative();
    }

    /**
     * Values accepted by setOrientation and setHorizontalPagination or setVerticalPagination, and
     * returned by their getters.
     */
    public static final int PortraitOrientation = 0;
    public static final int LandscapeOrientation = 1;
    public static final int AutoPagination = 0;
    public static final int FitPagination = 1;
    public static final int ClipPagination = 2;
    // "Do not" modify anything below this comment.
    public static final String PrintSpoolJob = "NSPrintSpoolJob";
    public static final String PrintPreviewJob = "NSPrintPreviewJob";
    public static final String PrintSaveJob = "NSPrintSaveJob";
    public static final String PrintCancelJob = "NSPrintCancelJob";
    /**
     * Dictionary keys that mirror the typed accessors, for example PrintLeftMargin pairs with
     * leftMargin, and they are what the NSDictionary constructor expects.
     */
    public static final String PrintPaperName = "NSPaperName";
    public static final String PrintPaperSize = "NSPaperSize";
    public static final String PrintOrientation = "NSOrientation";
    public static final String PrintScalingFactor = "NSScalingFactor";
    public static final String PrintLeftMargin = "NSLeftMargin";
    public static final String PrintRightMargin = "NSRightMargin";
    public static final String PrintTopMargin = "NSTopMargin";
    public static final String PrintBottomMargin = "NSBottomMargin";
    public static final String PrintHorizontallyCentered = "NSHorizontallyCentered";
    public static final String PrintVerticallyCentered = "NSVerticallyCentered";
    public static final String PrintHorizontalPagination = "NSHorizonalPagination";
    public static final String PrintVerticalPagination = "NSVerticalPagination";
    public static final String PrintPrinter = "NSPrinter";
    public static final String PrintCopies = "NSCopies";
    public static final String PrintAllPages = "NSPrintAllPages";
    public static final String PrintFirstPage = "NSFirstPage";
    public static final String PrintLastPage = "NSLastPage";
    public static final String PrintMustCollate = "NSMustCollate";
    public static final String PrintReversePageOrder = "NSReversePageOrder";
    public static final String PrintJobDisposition = "NSJobDisposition";
    public static final String PrintSavePath = "NSSavePath";
    static 
    {
        // The libraries are loaded once, when the class is initialized, before any native call.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }
    // Parameter-less constructor.
    public NSPrintInfo() {}
    // Constructor that initializes from an NSCoder.
    protected NSPrintInfo(NSCoder aDecoder, long reference) {
        // Passes a false flag and a zero pointer to the parent, then the inherited initWithCoder
        // reads the settings from the decoder.
        super(false,0);
        this.initWithCoder(aDecoder, reference);
    }
    /*
    Protected constructor used to allocate a block and get a pointer back takes
    a boolean value for consuming the pointer and an pointer value as an int.
    */
    protected NSPrintInfo(boolean consumesPointer, int pointer) {
        // Forwards the ownership flag and pointer unchanged to the superclass.
        super(consumesPointer,pointer);
    }
    public NSPrintInfo(NSDictionary dict) {
        // Makes the same false and zero superclass call, then the native initWithDictionary reads
        // the settings from the keys in dict.
        super(false,0);
        this.initWithDictionary(dict);
    }
    /**
     * Native encoder that pairs with the coder constructor for NSCoding.
     */
    protected native void encodeWithCoder(NSCoder encoder);
}
