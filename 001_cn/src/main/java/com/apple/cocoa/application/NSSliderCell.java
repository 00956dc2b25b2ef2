/*
 * Java bridge for the cell behind a slider. It exposes the value range, the alternate increment,
 * title styling, knob geometry and drawing, and tick marks, all as native declarations backed by
 * the libraries loaded in the static block. Tick-mark placement uses four int constants that share
 * two values, and tick marks are addressed by int index, by point or by nearest value. The text
 * and image constructors start from super(false, 0) and then call a native initializer for a text
 * or an image cell; the no-argument constructor goes through super().
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSCoder;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSRuntime;

public class NSSliderCell extends NSActionCell {
    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }

    public final static int TickMarkBelow = 0;

    public final static int TickMarkAbove = 1;

    /**
     * TickMarkRight and TickMarkLeft reuse 0 and 1 from TickMarkBelow and TickMarkAbove. So the
     * int that tickMarkPosition() returns does not by itself tell Below from Right, or Above from
     * Left.
     */
    public final static int TickMarkRight = 0;

    public final static int TickMarkLeft = 1;

    public static native boolean prefersTrackingUntilMouseUp();

    /**
     * minValue and maxValue are doubles set one at a time. Nothing on the Java side checks that
     * min stays below max.
     */
    public native double minValue();

    public native void setMinValue(double aDouble);

    public native double maxValue();

    public native void setMaxValue(double aDouble);

    public native void setAltIncrementValue(double anInt);

    public native double altIncrementValue();

    /**
     * This returns an int, not a boolean, so callers must compare it against a number rather than
     * treat it as true or false.
     */
    public native int isVertical();

    public native void setTitleColor(NSColor aColor);

    public native NSColor titleColor();

    public native void setTitleFont(NSFont fontObj);

    public native NSFont titleFont();

    public native String title();

    public native void setTitle(String aString);

    public native void setTitleCell(NSCell aCell);

    public native void setKnobThickness(float aFloat);

    public native float knobThickness();

    /**
     * The flag says which coordinate orientation the knob rectangle is computed for.
     * drawKnobInRect can then draw into such a rectangle, and drawKnob takes no rectangle at all.
     */
    public native NSRect knobRectFlipped(boolean flag);

    public native void drawKnobInRect(NSRect knobRect);

    public native void drawKnob();

    public native void drawBarInside(NSRect aRect, boolean flipped);

    public native NSRect trackRect();

    public native void setNumberOfTickMarks(int number);

    public native int numberOfTickMarks();

    public native void setTickMarkPosition(int position);

    public native int tickMarkPosition();

    public native void setAllowsTickMarkValuesOnly(boolean flag);

    public native boolean allowsTickMarkValuesOnly();

    /**
     * tickMarkValueAtIndex and rectOfTickMarkAtIndex take an index, and indexOfTickMarkAtPoint
     * maps a point back to one. closestTickMarkValueToValue works from a value instead, which can
     * be used when allowsTickMarkValuesOnly is set.
     */
    public native double tickMarkValueAtIndex(int index);

    public native NSRect rectOfTickMarkAtIndex(int index);

    public native int indexOfTickMarkAtPoint(NSPoint point);

    public native double closestTickMarkValueToValue(double aValue);

    public native NSCell titleCell();

    private native void initTextCell(String aString);

    private native void initImageCell(NSImage image);

    private void init() {
        initNative();
    }

    private native void initNative();

    protected NSSliderCell(NSCoder aDecoder, long id) {
        super(false, 0);
        initWithCoder(aDecoder, id);
    }

    protected NSSliderCell(boolean allocate, int id) {
        super(allocate, id);
    }

    public NSSliderCell() {
        super();
    }

    public NSSliderCell(String aString) {
        // The (false, 0) super call runs first, as Java requires, and only then is aString handed
        // to the native initTextCell. The image constructor below follows the same order with
        // initImageCell.
        super(false, 0);
        initTextCell(aString);
    }

    public NSSliderCell(NSImage image) {
        super(false, 0);
        initImageCell(image);
    }

}
