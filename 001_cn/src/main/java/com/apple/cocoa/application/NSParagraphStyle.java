/*
 * Gives read-only access to a native paragraph style: every getter is native and none of the shown
 * members set a value, so an instance's values come from defaultParagraphStyle, a decoder or an
 * existing native pointer. The int getters return codes listed in the constants. lineBreakMode
 * uses the LineBreakBy values 0 to 5, baseWritingDirection uses 0 or 1, and the TabStopType values
 * 0 to 3 name the kinds of tab stop. Encoding goes through the native encodeWithCoder.
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSCoder;
import com.apple.cocoa.foundation.NSCoding;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

public class NSParagraphStyle extends NSObject implements NSCoding {
    private native void initNative();
    public static native NSParagraphStyle defaultParagraphStyle();
    /**
     * Static lookup that returns a WritingDirection code for the named language without needing an
     * instance.
     */
    public static native int defaultWritingDirectionForLanguage(String languageName);
    public native float lineSpacing();
    public native float paragraphSpacing();
    public native int alignment();
    public native float headIndent();
    public native float tailIndent();
    public native float firstLineHeadIndent();
    public native NSArray tabStops();
    public native float minimumLineHeight();
    public native float maximumLineHeight();
    public native int lineBreakMode();
    public native int baseWritingDirection();
    public static final int LeftTabStopType = 0;
    public static final int RightTabStopType = 1;
    public static final int CenterTabStopType = 2;
    public static final int DecimalTabStopType = 3;
    public static final int LineBreakByWordWrapping = 0;
    public static final int LineBreakByCharWrapping = 1;
    public static final int LineBreakByClipping = 2;
    public static final int LineBreakByTruncatingHead = 3;
    public static final int LineBreakByTruncatingTail = 4;
    public static final int LineBreakByTruncatingMiddle = 5;
    public static final int WritingDirectionLeftToRight = 0;
    public static final int WritingDirectionRightToLeft = 1;
    private void init() {
        this.initNative();
    }

    // Do not modify anything below this comment.
    static 
    {
        // The static initializer loads the bridge libraries before any native method here can be
        // called.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }
    // Parameter-less constructor.
    public NSParagraphStyle() {}
    // Constructor that initializes from an NSCoder.
    protected NSParagraphStyle(NSCoder aDecoder, long reference) {
        // Passes a false flag and a zero pointer to the parent, then the inherited initWithCoder
        // reads the style from the decoder.
        super(false,0);
        this.initWithCoder(aDecoder, reference);
    }
    /*
    Protected constructor used to allocate a block and get a pointer back takes
    a boolean value for consuming the pointer and an pointer value as an int.
    */
    protected NSParagraphStyle(boolean consumesPointer, int pointer) {
        // Forwards the ownership flag and pointer untouched to the superclass.
        super(consumesPointer,pointer);
    }
    /**
     * Native counterpart of the coder constructor, which writes this style to the encoder so it
     * can later be decoded.
     */
    protected native void encodeWithCoder(NSCoder encoder);
}
