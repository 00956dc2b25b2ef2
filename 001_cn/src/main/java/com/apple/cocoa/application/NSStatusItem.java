/*
 * Java bridge for an item shown in a status bar. Its length, title or attributed title, image,
 * menu, tooltip, enabled state, highlight mode and custom view are each read and written through
 * native accessors. A click is dispatched as an NSSelector action sent to an untyped target
 * object. The libraries loaded in the static block supply every native method.
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSAttributedString;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSSelector;

public class NSStatusItem extends NSObject {
    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }

    public native NSStatusBar statusBar();

    public native float length();

    public native void setLength(float length);

    /**
     * The action is an NSSelector that names a method, and setTarget supplies the object it is
     * invoked on. Both must be set for a click to reach anything.
     */
    public native NSSelector action();

    public native void setAction(NSSelector action);

    public native Object target();

    public native void setTarget(Object target);

    public native String title();

    public native void setTitle(String title);

    public native NSAttributedString attributedTitle();

    public native void setAttributedTitle(NSAttributedString attributedTitle);

    public native NSImage image();

    public native void setImage(NSImage image);

    public native NSMenu menu();

    public native void setMenu(NSMenu menu);

    public native boolean isEnabled();

    public native void setEnabled(boolean isEnabled);

    public native String toolTip();

    public native void setToolTip(String toolTip);

    public native void setHighlightMode(boolean highlightMode);

    public native boolean highlightMode();

    /**
     * This is write-only: there is no matching getter for the event mask.
     */
    public native void setEventMaskForSendingAction(int eventMask);

    public native NSView view();

    public native void setView(NSView view);

    private void init() {
        initNative();
    }

    private native void initNative();

    protected NSStatusItem(boolean allocate, int id) {
        super(allocate, id);
    }

    public NSStatusItem() {
        super();
    }

}
