/*
 * Java bridge for one column of an NSTableView. It holds an identifier object, the owning table,
 * width limits, the header and data cells, and the resizable and editable flags, all through
 * native accessors. Its constructors either go through super() or start from super(false, 0) and
 * pass an identifier to a native initializer.
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

public class NSTableColumn extends NSObject {
    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }

    public native void setIdentifier(Object id);

    public native Object identifier();

    /**
     * This links the column to its table. NSTableView.addTableColumn and removeTableColumn are the
     * table-side calls.
     */
    public native void setTableView(NSTableView tableView);

    public native NSTableView tableView();

    /**
     * width sits between minWidth and maxWidth. sizeToFit recalculates it natively.
     */
    public native void setWidth(float width);

    public native float width();

    public native void setMinWidth(float minWidth);

    public native float minWidth();

    public native void setMaxWidth(float maxWidth);

    public native float maxWidth();

    public native void setHeaderCell(NSCell cell);

    public native void setDataCell(NSCell cell);

    public native void setResizable(boolean flag);

    public native boolean isResizable();

    public native void setEditable(boolean flag);

    public native boolean isEditable();

    public native void sizeToFit();

    public native NSCell headerCell();

    public native NSCell dataCell();

    /**
     * Unlike dataCell, this takes a row index, so the cell can be looked up for each row.
     */
    public native NSCell dataCellForRow(int row);

    private native void initWithIdentifier(Object id);

    private void init() {
        initNative();
    }

    private native void initNative();

    protected NSTableColumn(boolean allocate, int id) {
        super(allocate, id);
    }

    public NSTableColumn() {
        super();
    }

    public NSTableColumn(Object id) {
        // The (false, 0) super call comes first, as Java requires, and then id becomes the
        // column's identifier in the native initWithIdentifier. NSTableView.columnWithIdentifier
        // and tableColumnWithIdentifier look the column up by this identifier.
        super(false, 0);
        initWithIdentifier(id);
    }

}
