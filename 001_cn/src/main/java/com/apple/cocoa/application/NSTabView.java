/*
 * Java bridge for a tabbed view. The view holds an ordered list of NSTabViewItem objects that can
 * be added, inserted, removed and looked up by index, identifier or point. Selection moves by
 * item, index, identifier, sender, or first, last, next and previous, and a delegate is consulted
 * through the nested Delegate interface. Int constants name tab states, border styles, control
 * sizes and tints, and the setters and getters take or return these plain ints.
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSCoder;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSSize;

public class NSTabView extends NSView {
    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }

    /**
     * The tab state values run from 0 to 2. They are separate from the border-style values that
     * follow, which also begin at 0.
     */
    public final static int SelectedTab = 0;

    public final static int BackgroundTab = 1;

    public final static int PressedTab = 2;

    /**
     * Border and tab-placement styles run from 0 to 6 and are used by setTabViewType and
     * tabViewType. The three NoTabs values leave no tabs shown.
     */
    public final static int TopTabsBezelBorder = 0;

    public final static int LeftTabsBezelBorder = 1;

    public final static int BottomTabsBezelBorder = 2;

    public final static int RightTabsBezelBorder = 3;

    public final static int NoTabsBezelBorder = 4;

    public final static int NoTabsLineBorder = 5;

    public final static int NoTabsNoBorder = 6;

    /**
     * The control-size and tint values match those in NSScroller: RegularControlSize is 0,
     * SmallControlSize is 1, DefaultControlTint is 0 and ClearControlTint is 7.
     */
    public final static int RegularControlSize = 0;

    public final static int SmallControlSize = 1;

    public final static int DefaultControlTint = 0;

    public final static int ClearControlTint = 7;

    public native void selectTabViewItem(NSTabViewItem tabViewItem);

    public native void selectTabViewItemAtIndex(int index);

    public native void selectTabViewItemWithIdentifier(Object id);

    /**
     * The next four methods each take an Object sender, so they can be wired as actions.
     * takeSelectedTabViewItemFromSender reads the selection from that sender.
     */
    public native void takeSelectedTabViewItemFromSender(Object sender);

    public native void selectFirstTabViewItem(Object sender);

    public native void selectLastTabViewItem(Object sender);

    public native void selectNextTabViewItem(Object sender);

    public native void selectPreviousTabViewItem(Object sender);

    public native NSTabViewItem selectedTabViewItem();

    public native NSFont font();

    public native int tabViewType();

    public native NSArray tabViewItems();

    public native boolean allowsTruncatedLabels();

    public native NSSize minimumSize();

    public native boolean drawsBackground();

    public native int controlTint();

    public native int controlSize();

    public native void setFont(NSFont font);

    public native void setTabViewType(int type);

    public native void setAllowsTruncatedLabels(boolean allowsTruncatedLabels);

    public native void setDrawsBackground(boolean drawsBackground);

    public native void setControlTint(int controlTint);

    public native void setControlSize(int controlSize);

    public native void addTabViewItem(NSTabViewItem tabViewItem);

    /**
     * The index is a position in the same list that tabViewItemAtIndex and indexOfTabViewItem use.
     */
    public native void insertTabViewItem(NSTabViewItem tabViewItem, int index);

    public native void removeTabViewItem(NSTabViewItem tabViewItem);

    /**
     * The delegate is typed as Object, so the compiler does not check that it implements Delegate.
     */
    public native void setDelegate(Object delegate);

    public native Object delegate();

    public native NSTabViewItem tabViewItemAtPoint(NSPoint point);

    public native NSRect contentRect();

    public native int numberOfTabViewItems();

    public native int indexOfTabViewItem(NSTabViewItem tabViewItem);

    public native NSTabViewItem tabViewItemAtIndex(int index);

    public native int indexOfTabViewItemWithIdentifier(Object id);

    private void init() {
        initNative();
    }

    private native void initNative();

    private native void initWithFrame(NSRect rect);

    protected NSTabView(NSCoder aDecoder, long id) {
        super(false, 0);
        initWithCoder(aDecoder, id);
    }

    protected NSTabView(boolean allocate, int id) {
        super(allocate, id);
    }

    public NSTabView() {
        super();
    }

    public NSTabView(NSRect rect) {
        super(false, 0);
        initWithFrame(rect);
    }

    /**
     * Callbacks for a tab view's delegate. The boolean answer of the should method can refuse a
     * selection, and the will and did methods run around the selection change.
     */
    public static interface Delegate {
        public boolean tabViewShouldSelectTabViewItem(NSTabView tabView, NSTabViewItem item);

        public void tabViewWillSelectTabViewItem(NSTabView tabView, NSTabViewItem item);

        public void tabViewDidSelectTabViewItem(NSTabView tabView, NSTabViewItem item);

        /**
         * Receives only the tab view, so the delegate must query numberOfTabViewItems or
         * tabViewItems itself.
         */
        public void tabViewDidChangeNumberOfTabViewItems(NSTabView tabView);
    }

}
