/*
 * Exposes a hierarchical table view to Java as a thin bridge, where nearly every method is native
 * and the static initializer loads the bridge libraries before any of them can run. Items are
 * plain Objects that the caller's DataSource supplies. The view asks the DataSource for children,
 * counts and cell values, and maps items to rows and nesting levels through itemAtRow, rowForItem,
 * levelForItem and levelForRow. Delegate callbacks can allow or refuse selection, editing,
 * expansion and collapse, and Notifications holds one handler per notification name constant.
 * Constructors wrap an existing native pointer, decode from an NSCoder, or build the view from a
 * frame rectangle.
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSCoder;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSRuntime;

public class NSOutlineView extends NSTableView {
    private native void initNative();
    public native void setOutlineTableColumn(NSTableColumn outlineColumn);
    public native NSTableColumn outlineTableColumn();
    private native void initWithFrame(NSRect frame);
    public native boolean isExpandable(Object item);
    /**
     * The forms with a boolean let the caller choose whether the operation also reaches the item's
     * descendants, while expandItem, collapseItem and reloadItem take only the item.
     */
    public native void expandItemAndChildren(Object item, boolean expandChildren);
    public native void expandItem(Object item);
    public native void collapseItemAndChildren(Object item, boolean collapseChildren);
    public native void collapseItem(Object item);
    public native void reloadItemAndChildren(Object item, boolean reloadChildren);
    public native void reloadItem(Object item);
    //Customizing the view
    public native Object itemAtRow(int row);
    /**
     * rowForItem and itemAtRow translate between an item and its visible row, so the result
     * depends on which ancestors are expanded at the time of the call.
     */
    public native int rowForItem(Object item);
    public native int levelForItem(Object item);
    public native int levelForRow(int row);
    public native boolean isItemExpanded(Object item);
    public native void setIndentationPerLevel(float newIndentLevel);
    public native float indentationPerLevel();
    public native void setIndentationMarkerFollowsCell(boolean newIndentMarkerEnabled);
    public native boolean indentationMarkerFollowsCell();
    public native void setAutoresizesOutlineColumn(boolean autoresizesFlag);
    public native boolean autoresizesOutlineColumn();
    // Addition methods for drag and drop support
    public native void setDropItemAndDropChildIndex(Object item, int index);
    // Expand/Collapse
    public native boolean shouldCollapseAutoExpandedItemsForDeposited(boolean deposited);
    // Auto Save Nodes
    public native boolean autosaveExpandedItems();
    public native void setAutosaveExpandedItems(boolean newAutosaveFlag);
    private void init() {
        this.initNative();
    }

    // Notifications
    public static final String OutlineViewSelectionDidChangeNotification = "NSOutlineViewSelectionDidChangeNotification";
    /**
     * Each notification name is the Java constant name with an NS prefix, such as
     * OutlineViewItemDidExpandNotification for NSOutlineViewItemDidExpandNotification, and each
     * has a matching handler in Notifications below.
     */
    public static final String OutlineViewColumnDidMoveNotification = "NSOutlineViewColumnDidMoveNotification";
    public static final String OutlineViewColumnDidResizeNotification = "NSOutlineViewColumnDidResizeNotification";
    public static final String OutlineViewSelectionIsChangingNotification = "NSOutlineViewSelectionIsChangingNotification";
    public static final String OutlineViewItemDidExpandNotification = "NSOutlineViewItemDidExpandNotification";
    public static final String OutlineViewItemDidCollapseNotification = "NSOutlineViewItemDidCollapseNotification";
    /**
     * Six handlers, one for each notification name constant above, each receiving the posted
     * NSNotification.
     */
    public interface Notifications {
        public void outlineViewSelectionDidChange(com.apple.cocoa.foundation.NSNotification notification);
        public void outlineViewColumnDidMove(com.apple.cocoa.foundation.NSNotification notification);
        public void outlineViewColumnDidResize(com.apple.cocoa.foundation.NSNotification notification);
        public void outlineViewSelectionIsChanging(com.apple.cocoa.foundation.NSNotification notification);
        public void outlineViewItemDidExpand(com.apple.cocoa.foundation.NSNotification notification);
        public void outlineViewItemDidCollapse(com.apple.cocoa.foundation.NSNotification notification);
    }
    /**
     * The boolean methods let the delegate refuse a selection change, an edit, an expansion or a
     * collapse for a given item or column. The two will-display methods let it adjust a cell just
     * before it is drawn.
     */
    public interface Delegate {
        public void outlineViewWillDisplayCell(NSOutlineView view, Object cell, NSTableColumn tableColumn, Object item);
        public boolean outlineViewShouldEditTableColumn(NSOutlineView view, NSTableColumn tableColumn, Object item);
        public boolean selectionShouldChangeInOutlineView(NSOutlineView view);
        public boolean outlineViewShouldSelectItem(NSOutlineView view, Object item);
        public boolean outlineViewShouldSelectTableColumn(NSOutlineView view, NSTableColumn column);
        public boolean outlineViewShouldExpandItem(NSOutlineView view, Object item);
        public boolean outlineViewShouldCollapseItem(NSOutlineView view, Object item);
        public void outlineViewWillDisplayOutlineCellForTableColumn(NSOutlineView view, Object cell, NSTableColumn tableColumn, Object item);
    }
    /**
     * The view builds its tree from the first three methods: how many children an item has, the
     * child at an index, and whether an item can expand. The persistent-object pair converts items
     * to and from saved form for autosaving expanded state. The last three drive drag and drop,
     * where the index may be NSOutlineViewDropOnItemIndex (-1) to mean a drop onto the item itself
     * rather than between its children.
     */
    public interface DataSource {
        public Object outlineViewChildOfItem(NSOutlineView view, int index, Object item);
        public boolean outlineViewIsItemExpandable(NSOutlineView view, Object item);
        public int outlineViewNumberOfChildrenOfItem(NSOutlineView view, Object item);
        public Object outlineViewObjectValueForItem(NSOutlineView view, NSTableColumn tableColumn, Object item);
        public void outlineViewSetObjectValueForItem(NSOutlineView view, Object object, NSTableColumn tableColumn, Object item);
        public Object outlineViewItemForPersistentObject(NSOutlineView view, Object object);
        public Object outlineViewPersistentObjectForItem(NSOutlineView view, Object item);
        public boolean outlineViewWriteItemsToPasteboard(NSOutlineView view, NSArray items, NSPasteboard pboard);
        public int outlineViewValidateDrop(NSOutlineView view, NSDraggingInfo draggingInfo, Object item, int index);
        public boolean outlineViewAcceptDrop(NSOutlineView view, NSDraggingInfo draggingInfo, Object item, int index);
    }
    static 
    {
        // Runs once when the class is first initialized, so these libraries are loaded before any
        // constructor or native method of this class is reached, in the order ObjCJava,
        // FoundationJava, AppKitJava.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }
    /** Identifies the DropOnItemIndex. In Cocoa, this is called NSOutlineViewDropOnItemIndex.*/
    public static final int NSOutlineViewDropOnItemIndex = -1;
    /** Identifies the DropOnItemIndex. For consistency, sets NSOutlineViewDropOnItemIndex = DropOnItemIndex. */
    public static final int DropOnItemIndex = NSOutlineViewDropOnItemIndex;
    // "Do not" modify anything below this comment.
    // Parameter-less constructor.
    public NSOutlineView() {}
    // Constructor that initializes from an NSCoder.
    protected NSOutlineView(NSCoder aDecoder, long reference) {
        // Passes a false flag and a zero pointer to the parent's pointer constructor, then the
        // inherited initWithCoder fills the object from the decoder using the given reference.
        super(false,0);
        this.initWithCoder(aDecoder, reference);
    }
    /*
    Protected constructor used to allocate a block and get a pointer back takes
    a boolean value for consuming the pointer and an pointer value as an int.
    */
    protected NSOutlineView(boolean consumesPointer, int pointer) {
        // Hands the ownership flag and pointer unchanged to the superclass, which wraps them.
        super(consumesPointer,pointer);
    }
    /** Constructs an NSOutlineView with the given frame.*/
    public NSOutlineView(NSRect frame) {
        // Makes the same false and zero superclass call as the coder constructor, then the native
        // initWithFrame sets up the view with the given rectangle.
        super(false,0);
        this.initWithFrame(frame);
    }
}
