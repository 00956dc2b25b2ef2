/*
 * Wraps a native scrolling container in which a clip view shows part of a document view, with
 * optional scrollers, rulers, border and background around it. Scroll increments can be set for
 * each axis or for both at once, and tile() lays out the pieces again after they change. The two
 * static size converters translate between frame size and content size for a given choice of
 * scrollers and border, so a frame can be sized before any view exists.
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSCoder;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSSize;

public class NSScrollView extends NSView {
    // NSScrollView methods
    private native void initNative();
    /**
     * hFlag and vFlag say whether horizontal and vertical scrollers are counted and border is a
     * border type code. The two methods convert in opposite directions for the same arguments.
     */
    public static native NSSize frameSizeForContentSize(NSSize cSize, boolean hFlag, boolean vFlag, int border);
    public static native NSSize contentSizeForFrameSize(NSSize fSize, boolean hFlag, boolean vFlag, int border);
    /**
     * Returns the part of the document view that is currently shown through the clip view.
     */
    public native NSRect documentVisibleRect();
    public native NSSize contentSize();
    public native void setDocumentView(NSView aView);
    /**
     * The clip view sits between this view and the document view, so replacing it changes what
     * documentView later returns.
     */
    public native void setContentView(NSClipView aView);
    public native NSClipView contentView();
    public native void setDocumentCursor(NSCursor anObject);
    public native NSCursor documentCursor();
    // Managing Borders
    public native void setBorderType(int aType);
    public native int borderType();
    // Colors
    public native void setBackgroundColor(NSColor color);
    public native NSColor backgroundColor();
    public native void setDrawsBackground(boolean flag);
    public native boolean drawsBackground();
    // Scrollers
    public native void setHasVerticalScroller(boolean flag);
    public native boolean hasVerticalScroller();
    public native void setHasHorizontalScroller(boolean flag);
    public native boolean hasHorizontalScroller();
    public native void setVerticalScroller(NSScroller vScroller);
    public native NSScroller verticalScroller();
    public native void setHorizontalScroller(NSScroller hScroller);
    public native NSScroller horizontalScroller();
    // Scroll Increments
    public native void setHorizontalLineScroll(float value);
    public native void setVerticalLineScroll(float value);
    /**
     * The setters without an axis apply the value to both directions at once.
     */
    public native void setLineScroll(float value);
    public native float horizontalLineScroll();
    public native float verticalLineScroll();
    public native float lineScroll();
    public native void setHorizontalPageScroll(float value);
    public native void setVerticalPageScroll(float value);
    public native void setPageScroll(float value);
    public native float horizontalPageScroll();
    public native float verticalPageScroll();
    public native float pageScroll();
    public native void setScrollsDynamically(boolean flag);
    public native boolean scrollsDynamically();
    public native void tile();
    /**
     * Brings the scrollers into line with the clip view's current position after that view
     * scrolls.
     */
    public native void reflectScrolledClipView(NSClipView cView);
    public native void scrollWheel(NSEvent event);
    // Rulers
    public static native void setRulerViewClass(Class rvcObj);
    public static native Class rulerViewClass();
    public native void setRulersVisible(boolean flag);
    public native boolean rulersVisible();
    public native void setHasHorizontalRuler(boolean flag);
    public native boolean hasHorizontalRuler();
    public native void setHasVerticalRuler(boolean flag);
    public native boolean hasVerticalRuler();
    public native void setHorizontalRulerView(NSRulerView horizontalRuler);
    public native NSRulerView horizontalRulerView();
    public native void setVerticalRulerView(NSRulerView verticalRuler);
    public native NSRulerView verticalRulerView();
    public native NSView documentView();
    private void init() {
        this.initNative();
    }
    private native void initWithFrame(NSRect rect);

    // Do not modify anything below this comment.
    static 
    {
        // The libraries load during class initialization, before any native call here.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }
    // Parameter-less constructor.
    public NSScrollView() {}
    // Constructor that initializes from an NSCoder.
    protected NSScrollView(NSCoder aDecoder, long reference) {
        // Passes a false flag and a zero pointer to the parent, then the inherited initWithCoder
        // restores the view from the decoder.
        super(false,0);
        this.initWithCoder(aDecoder, reference);
    }
    /*
    Protected constructor used to allocate a block and get a pointer back takes
    a boolean value for consuming the pointer and an pointer value as an int.
    */
    protected NSScrollView(boolean consumesPointer, int pointer) {
        // Forwards the ownership flag and pointer unchanged to NSView.
        super(consumesPointer,pointer);
    }
    /** Constructs an NSScrollView with the given frame.*/
    public NSScrollView(NSRect frame) {
        super(false,0);
        // Makes the same false and zero superclass call, then the native initWithFrame sets up the
        // view with the given rectangle.
        this.initWithFrame(frame);
    }
}
