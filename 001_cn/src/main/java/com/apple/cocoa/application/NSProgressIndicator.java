package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSCoder;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSRuntime;

public class NSProgressIndicator extends NSView {
    // Control size, tint and style constants
    public static final int RegularControlSize = 0;
    public static final int SmallControlSize = 1;
    public static final int DefaultControlTint = 0;
    public static final int ClearControlTint = 7;
    public static final int ProgressIndicatorBarStyle = 0;
    public static final int ProgressIndicatorSpinningStyle = 1;
    private native void initNative();
    private native void initWithFrame(NSRect frame);
    public native boolean isIndeterminate();
    public native void setIndeterminate(boolean indeterminate);
    public native boolean isBezeled();
    public native void setBezeled(boolean bezeled);
    public native int controlTint();
    public native void setControlTint(int controlTint);
    public native int controlSize();
    public native void setControlSize(int controlSize);
    // Updating the progress indicator
    public native double doubleValue();
    public native void setDoubleValue(double value);
    /**
     * Adds to the current value. With range 0 to 100 and value 40, incrementBy(10) moves it to 50.
     */
    public native void incrementBy(double value);
    public native double minValue();
    public native double maxValue();
    /**
     * The bar shows the value's share of the range. With min 0 and max 200, a value of 50 fills a
     * quarter.
     */
    public native void setMinValue(double newMinimum);
    public native void setMaxValue(double newMaximum);
    // Animation
    public native double animationDelay();
    public native void setAnimationDelay(double delay);
    public native boolean usesThreadedAnimation();
    public native void setUsesThreadedAnimation(boolean threadAnimation);
    /**
     * The sender argument gives these the shape of action methods, so controls can trigger them
     * directly.
     */
    public native void startAnimation(Object sender);
    public native void stopAnimation(Object sender);
    public native void animate(Object sender);
    public native void setStyle(int style);
    public native int style();
    public native void sizeToFit();
    // Visibility
    public native boolean isDisplayedWhenStopped();
    public native void setDisplayedWhenStopped(boolean flag);
    private void init() {
        this.initNative();
    }

    // Do not modify anything below this comment.
    static 
    {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }
    // Parameter-less constructor.
    public NSProgressIndicator() {}
    // Constructor that initializes from an NSCoder.
    protected NSProgressIndicator(NSCoder aDecoder, long reference) {
        super(false,0);
        this.initWithCoder(aDecoder, reference);
    }
    /*
    Protected constructor used to allocate a block and get a pointer back takes
    a boolean value for consuming the pointer and an pointer value as an int.
    */
    protected NSProgressIndicator(boolean consumesPointer, int pointer) {
        super(consumesPointer,pointer);
    }
    /** Constructs an NSProgressIndicator with the given frame.*/
    public NSProgressIndicator(NSRect frame) {
        super(false,0);
        this.initWithFrame(frame);
    }
}
