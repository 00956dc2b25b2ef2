/*
 * Java bridge for a table control that displays rows and columns. Row data comes from an untyped
 * data source object that is expected to implement the nested DataSource interface. Behaviour
 * choices go to a delegate of the nested Delegate interface, and observers use the Notifications
 * interface with the notification name strings defined here. Columns are NSTableColumn objects
 * addressed by index or identifier. Selection, editing, scrolling, drag and drop, autosaving and
 * drawing are all native calls into the libraries loaded by the static block. Rows and columns are
 * plain int indexes throughout.
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSCoder;
import com.apple.cocoa.foundation.NSEnumerator;
import com.apple.cocoa.foundation.NSMutablePoint;
import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRange;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSSelector;
import com.apple.cocoa.foundation.NSSize;

public class NSTableView extends NSControl {
    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }

    /**
     * NSTableViewDropOn and NSTableViewDropAbove have the same values as DropOn and DropAbove (0
     * and 1), so either pair can be passed as the operation to setDropRowAndDropOperation.
     */
    public final static int NSTableViewDropOn = 0;

    public final static int NSTableViewDropAbove = 1;

    public final static int DropOn = 0;

    public final static int DropAbove = 1;

    /**
     * Each notification name pairs by name with a method of the Notifications interface below. For
     * example, this string pairs with tableViewSelectionDidChange.
     */
    public final static String TableViewSelectionDidChangeNotification = "NSTableViewSelectionDidChangeNotification";

    public final static String TableViewColumnDidMoveNotification = "NSTableViewColumnDidMoveNotification";

    public final static String TableViewColumnDidResizeNotification = "NSTableViewColumnDidResizeNotification";

    public final static String TableViewSelectionIsChangingNotification = "NSTableViewSelectionIsChangingNotification";

    /**
     * Both the data source and the delegate are typed as Object. The compiler therefore does not
     * check that they implement DataSource or Delegate.
     */
    public native void setDataSource(Object dataSource);

    public native Object dataSource();

    public native void setDelegate(Object delegate);

    public native Object delegate();

    public native void setHeaderView(NSTableHeaderView headerView);

    public native NSTableHeaderView headerView();

    public native void setCornerView(NSView view);

    public native NSView cornerView();

    public native void setAllowsColumnReordering(boolean flag);

    public native boolean allowsColumnReordering();

    public native void setAllowsColumnResizing(boolean flag);

    public native boolean allowsColumnResizing();

    public native void setAutoresizesAllColumnsToFit(boolean flag);

    public native boolean autoresizesAllColumnsToFit();

    public native void setDrawsGrid(boolean drawsGrid);

    public native boolean drawsGrid();

    /**
     * The spacing is an NSSize, which gives the horizontal and vertical gaps between cells.
     */
    public native void setIntercellSpacing(NSSize aSize);

    public native NSSize intercellSpacing();

    public native void setBackgroundColor(NSColor color);

    public native NSColor backgroundColor();

    public native void setGridColor(NSColor color);

    public native NSColor gridColor();

    public native void setRowHeight(float rowHeight);

    public native float rowHeight();

    public native NSArray tableColumns();

    public native int numberOfColumns();

    /**
     * The row count is expected to come from the data source's numberOfRowsInTableView. After the
     * data changes, reloadData or noteNumberOfRowsChanged must be called so the table asks again.
     */
    public native int numberOfRows();

    public native void addTableColumn(NSTableColumn tableColumn);

    public native void removeTableColumn(NSTableColumn tableColumn);

    /**
     * This returns the column's int index, while tableColumnWithIdentifier returns the
     * NSTableColumn object for the same identifier.
     */
    public native int columnWithIdentifier(Object identifier);

    public native NSTableColumn tableColumnWithIdentifier(Object identifier);

    public native void tile();

    public native void sizeLastColumnToFit();

    public native void scrollRowToVisible(int row);

    public native void scrollColumnToVisible(int column);

    /**
     * Both arguments are column indexes. The result can be observed through
     * TableViewColumnDidMoveNotification.
     */
    public native void moveColumnToColumn(int columnIndex, int newIndex);

    public native void reloadData();

    public native void noteNumberOfRowsChanged();

    /**
     * The next four methods return the int index of the row or column currently being edited or
     * last clicked.
     */
    public native int editedColumn();

    public native int editedRow();

    public native int clickedColumn();

    public native int clickedRow();

    /**
     * The double action is an NSSelector, like the action on other controls. It is kept separate
     * from the single-click action.
     */
    public native void setDoubleAction(NSSelector aSelector);

    public native NSSelector doubleAction();

    public native void setIndicatorImage(NSImage indicatorImage,
            NSTableColumn column);

    public native NSImage indicatorImage(NSTableColumn column);

    public native void setHighlightedTableColumn(NSTableColumn column);

    public native NSTableColumn highlightedTableColumn();

    public native void setVerticalMotionCanBeginDrag(boolean vmcbd);

    public native boolean verticalMotionCanBeginDrag();

    /**
     * dragImageOffset is an NSMutablePoint, unlike the NSPoint arguments elsewhere in this class.
     * dragRows is an NSArray of rows.
     */
    public native NSImage dragImageForRows(NSArray dragRows, NSEvent dragEvent,
            NSMutablePoint dragImageOffset);

    /**
     * operation takes DropOn or DropAbove. For example, DropAbove (1) with row 3 targets the
     * position before row 3, instead of row 3 itself.
     */
    public native void setDropRowAndDropOperation(int row, int operation);

    /**
     * The next three pairs set the selection policy: multiple selection, empty selection and
     * column selection.
     */
    public native void setAllowsMultipleSelection(boolean flag);

    public native boolean allowsMultipleSelection();

    public native void setAllowsEmptySelection(boolean flag);

    public native boolean allowsEmptySelection();

    public native void setAllowsColumnSelection(boolean flag);

    public native boolean allowsColumnSelection();

    public native void selectAll(Object sender);

    public native void deselectAll(Object sender);

    /**
     * With extend set to false, the new column or row replaces the current selection; with it set
     * to true, it is added to the selection. selectRow below follows the same rule.
     */
    public native void selectColumn(int column, boolean extend);

    public native void selectRow(int row, boolean extend);

    public native void deselectColumn(int column);

    public native void deselectRow(int row);

    /**
     * selectedColumn and selectedRow return a single int. When there is more than one selection,
     * the enumerators and the isColumnSelected and isRowSelected checks give the full set.
     */
    public native int selectedColumn();

    public native int selectedRow();

    public native boolean isColumnSelected(int column);

    public native boolean isRowSelected(int row);

    public native int numberOfSelectedColumns();

    public native int numberOfSelectedRows();

    public native NSEnumerator selectedColumnEnumerator();

    public native NSEnumerator selectedRowEnumerator();

    public native NSRect rectOfColumn(int column);

    public native NSRect rectOfRow(int row);

    /**
     * These return an NSRange of column or row indexes, not a count. rowsInRect is used the same
     * way for rows.
     */
    public native NSRange columnsInRect(NSRect rect);

    public native NSRange rowsInRect(NSRect rect);

    public native int columnAtPoint(NSPoint point);

    public native int rowAtPoint(NSPoint point);

    /**
     * The column comes before the row here, as it does in editLocation.
     */
    public native NSRect frameOfCellAtLocation(int column, int row);

    /**
     * These text-editing callbacks take the NSText object or an NSNotification, and the table acts
     * on them while a cell is being edited.
     */
    public native boolean textShouldBeginEditing(NSText textObject);

    public native boolean textShouldEndEditing(NSText textObject);

    public native void textDidBeginEditing(NSNotification notification);

    public native void textDidEndEditing(NSNotification notification);

    public native void textDidChange(NSNotification notification);

    /**
     * The autosave name is the key under which column state is saved. setAutosaveTableColumns
     * decides whether columns are saved under it.
     */
    public native void setAutosaveName(String name);

    public native String autosaveName();

    public native void setAutosaveTableColumns(boolean flag);

    public native boolean autosaveTableColumns();

    /**
     * The event may start the edit. select chooses whether the cell's text is selected when
     * editing begins.
     */
    public native void editLocation(int columnIndex, int rowIndex,
            NSEvent theEvent, boolean select);

    /**
     * drawRow, highlightSelectionInClipRect and drawGridInClipRect each draw only within the given
     * clip rectangle.
     */
    public native void drawRow(int rowIndex, NSRect clipRect);

    public native void highlightSelectionInClipRect(NSRect clipRect);

    public native void drawGridInClipRect(NSRect clipRect);

    private void init() {
        initNative();
    }

    private native void initNative();

    private native void initWithFrame(NSRect rect);

    /**
     * Deserialize an object of this class through the deserialization
     * mechanism.
     *
     * @see NSCoder
     */
    protected NSTableView(NSCoder aDecoder, long id) {
        // This passes false and 0 to super before decoding through initWithCoder. Here id is a
        // long, while the allocate constructor takes an int.
        super(false, 0);
        initWithCoder(aDecoder, id);
    }

    protected NSTableView(boolean allocate, int id) {
        super(allocate, id);
    }

    /**
     * Default constructor for <code>NSTableView</code>.
     */
    public NSTableView() {
        super();
    }

    /**
     * Constructs a <code>NSTableView</code> with the geometry of
     * <code>rect</code>.
     */
    public NSTableView(NSRect rect) {
        super(false, 0);
        // The frame goes to the native initWithFrame only after the (false, 0) super call.
        initWithFrame(rect);
    }

    /**
     * Implemented by external objects who wish to be notified about the
     * completion of some event with respect to some <code>NSTableView</code> of
     * interest to them.
     *
     * @see NSNotification
     * @see NSTableView
     * @see com.apple.cocoa.foundation.NSNotificationCenter
     */
    public interface Notifications {
        /**
         * Method called each time selection has changed.
         *
         * @see NSNotification
         */
        public void tableViewSelectionDidChange(com.apple.cocoa.foundation.NSNotification notification);

        /**
         * Method called each time a TableColumn is moved.
         *
         * @see NSNotification
         */
        public void tableViewColumnDidMove(com.apple.cocoa.foundation.NSNotification notification);

        /**
         * Method called each time a TableColumn is resized.
         *
         * @see NSNotification
         */
        public void tableViewColumnDidResize(com.apple.cocoa.foundation.NSNotification notification);

        /**
         * Pairs with TableViewSelectionIsChangingNotification. It is called while the selection is
         * still changing, before tableViewSelectionDidChange.
         */
        public void tableViewSelectionIsChanging(com.apple.cocoa.foundation.NSNotification notification);
    }

    /**
     * Delegate Methods Categories
     */
    public interface Delegate {
        /**
         * cell is typed as Object, so the delegate must cast it to the cell class the column uses.
         */
        public void tableViewWillDisplayCell(NSTableView tableView,
                Object cell, NSTableColumn tableColumn, int row);

        /**
         * Returning false stops the cell at this column and row from being edited.
         */
        public boolean tableViewShouldEditLocation(NSTableView tableView,
                NSTableColumn tableColumn, int row);

        /**
         * Unlike tableViewShouldSelectRow, this receives no row, so it decides for the selection
         * as a whole.
         */
        public boolean selectionShouldChangeInTableView(NSTableView tableView);

        public boolean tableViewShouldSelectRow(NSTableView tableView, int row);

        public boolean tableViewShouldSelectTableColumn(NSTableView tableView,
                NSTableColumn tableColumn);

        public void tableViewMouseDownInHeaderOfTableColumn(
                NSTableView tableView, NSTableColumn tableColumn);

        public void tableViewDidClickTableColumn(NSTableView tableView,
                NSTableColumn tableColumn);

        public void tableViewDidDragTableColumn(NSTableView tableView,
                NSTableColumn tableColumn);
    }

    /**
     * DataSource Methods Category
     */
    public interface DataSource {
        /**
         * The table calls this to learn how many rows there are. row indexes in the methods below
         * range from 0 up to this count minus one.
         */
        public int numberOfRowsInTableView(NSTableView tableView);

        /**
         * Returns the value shown at this column and row. The column is identified by its
         * NSTableColumn, not by index.
         */
        public Object tableViewObjectValueForLocation(NSTableView tableView,
                NSTableColumn tableColumn, int row);

        /**
         * This receives the value edited by the user, so the data source can store it for the
         * given column and row.
         */
        public void tableViewSetObjectValueForLocation(NSTableView tableView,
                Object object, NSTableColumn tableColumn, int row);

        /**
         * rows is an NSArray of the dragged rows. Returning false means no data was written to the
         * pasteboard.
         */
        public boolean tableViewWriteRowsToPasteboard(NSTableView tableView,
                NSArray rows, com.apple.cocoa.application.NSPasteboard pboard);

        /**
         * The int result is the drop operation to allow. row and operation give the proposed
         * target, where operation is DropOn or DropAbove.
         */
        public int tableViewValidateDrop(NSTableView tableView,
                com.apple.cocoa.application.NSDraggingInfo draggingInfo,
                int row, int operation);

        /**
         * A true result means the drop was accepted. This is called with the same row and
         * operation values that the validate step above receives.
         */
        public boolean tableViewAcceptDrop(NSTableView tableView,
                com.apple.cocoa.application.NSDraggingInfo draggingInfo,
                int row, int operation);
    }
}
