/*
 * Java bridge for a scroll bar control. Apart from the constructors and the private init helper,
 * every method is a native declaration, so the behaviour lives in the libraries that the static
 * block loads. The integer constants name arrow placements, usable-part sets, part codes, control
 * sizes and tints. The int-typed native setters, getters and part methods take or return these
 * values. There are four constructors: the frame and coder variants start from super(false, 0) and
 * then call a native initializer, while the no-argument one goes through super().
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSCoder;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSRuntime;

public class NSScroller extends NSControl {
    static {
        // These load once, when the class is first initialized and before any native method here
        // is called: Objective-C support first, then Foundation, then AppKit.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }

    public final static int ArrowsMaxEnd = 0;

    public final static int ArrowsMinEnd = 1;

    /**
     * ArrowsDefaultSetting has the same value as ArrowsMaxEnd, so an int read back from
     * arrowsPosition() cannot show which of the two names was passed in.
     */
    public final static int ArrowsDefaultSetting = 0;

    public final static int ArrowsNone = 2;

    public final static int IncrementArrow = 0;

    public final static int DecrementArrow = 1;

    /**
     * The usable-part set values run from 0 to 2, and the part codes that follow run from 0 to 6.
     * NoParts and NoPart are both 0, so a bare int only has meaning within its own group.
     */
    public final static int NoParts = 0;

    public final static int OnlyArrows = 1;

    public final static int AllParts = 2;

    public final static int NoPart = 0;

    public final static int DecrementPage = 1;

    public final static int Knob = 2;

    public final static int IncrementPage = 3;

    public final static int DecrementLine = 4;

    public final static int IncrementLine = 5;

    public final static int KnobSlot = 6;

    public final static int RegularControlSize = 0;

    public final static int SmallControlSize = 1;

    public final static int DefaultControlTint = 0;

    public final static int ClearControlTint = 7;

    /**
     * scrollerWidthForControlSize takes one of the control-size values below, such as
     * SmallControlSize (1). scrollerWidth takes no size argument.
     */
    public static native float scrollerWidth();

    public static native float scrollerWidthForControlSize(int controlSize);

    public native void drawParts();

    public native NSRect rectForPart(int partCode);

    public native void checkSpaceForParts();

    public native int usableParts();

    public native void setArrowsPosition(int where);

    public native int arrowsPosition();

    public native void setControlTint(int controlTint);

    public native int controlTint();

    public native void setControlSize(int controlSize);

    public native int controlSize();

    public native void drawArrow(int whichButton, boolean highlight);

    public native void drawKnob();

    public native void highlight(boolean flag);

    public native int testPart(NSPoint point);

    public native void trackKnob(NSEvent theEvent);

    public native void trackScrollButtons(NSEvent theEvent);

    public native int hitPart();

    /**
     * The value and the knob proportion are set together in one native call. knobProportion reads
     * back only the second of the two.
     */
    public native void setFloatValueAndKnobProportion(float aFloat,
            float proportion);

    public native float knobProportion();

    /**
     * Only forwards to initNative, with no arguments.
     */
    private void init() {
        initNative();
    }

    private native void initNative();

    private native void initWithFrame(NSRect rect);

    /**
     * Here id is a long, while the protected allocate constructor takes an int id.
     */
    protected NSScroller(NSCoder aDecoder, long id) {
        super(false, 0);
        initWithCoder(aDecoder, id);
    }

    protected NSScroller(boolean allocate, int id) {
        super(allocate, id);
    }

    public NSScroller() {
        super();
    }

    public NSScroller(NSRect rect) {
        // This uses the same (false, 0) super constructor as the coder path and then passes rect
        // to the native initWithFrame.
        super(false, 0);
        initWithFrame(rect);
    }
}
