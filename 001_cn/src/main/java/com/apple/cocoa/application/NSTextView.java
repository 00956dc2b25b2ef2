/*
 * Extends the NSText wrapper with the Cocoa text view's text-system parts: its text container,
 * layout manager and text storage, typographic actions, ruler callbacks, pasteboard and drag
 * support, selection affinity and granularity, smart insert and delete, and the NSTextInput
 * methods used by input methods. Like its parent, it keeps no Java state; every member except the
 * forwarding wrappers and constructors is a native method. Many NSText accessors are re-declared
 * here as this class's own natives, so calls on an NSTextView reach these bindings rather than
 * NSText's.
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSAttributedString;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRange;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSSelector;
import com.apple.cocoa.foundation.NSSize;
import com.apple.cocoa.foundation.NSUndoManager;

/**
 * Java API wrapper for native Cocoa class "NSTextView".
 */

public class NSTextView extends NSText implements NSTextInput {
    static {
        // Loads the same three libraries as NSText in the same order; NSText's initializer has
        // already run, because a superclass is initialized before its subclass.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }

    // types

    public interface Delegate {
        
        /**
         * Does not extend NSText.Delegate, so a delegate that wants both sets of callbacks must
         * implement both interfaces. The AtIndex variants add the character index of the clicked
         * or dragged item beside the forms without it.
         */
        public abstract boolean textViewClickedOnLinkAtIndex(NSTextView textView, Object link, int charIndex);
        public abstract void textViewClickedCellAtIndex(NSTextView textView, NSCellForTextAttachment cell, NSRect cellFrame, int charIndex);
        public abstract void textViewDoubleClickedCellAtIndex(NSTextView textView, NSCellForTextAttachment cell, NSRect cellFrame, int charIndex);
        public abstract void textViewDraggedCellAtIndex(NSTextView textView, NSCellForTextAttachment cell, NSRect cellFrame, NSEvent event, int charIndex);
        /**
         * Two callbacks are both named textView and differ only by parameters: this one returns an
         * NSArray for the cell at charIndex, and the next takes a pasteboard and type and returns
         * a boolean.
         */
        public abstract NSArray textView(NSTextView textView, NSCellForTextAttachment cell, int charIndex);
                
        public abstract boolean textView(NSTextView textView, NSCellForTextAttachment cell, int charIndex, NSPasteboard pasteboard, String type);
        /**
         * Returns the range to select in place of newRange; returning newRange unchanged accepts
         * the proposal.
         */
        public abstract NSRange textViewWillChangeSelection(NSTextView textObject, NSRange oldRange, NSRange newRange);
        public abstract void textViewDidChangeSelection(NSNotification notification);
        /**
         * Returning false vetoes replacing affectedCharRange with replacementString.
         */
        public abstract boolean textViewShouldChangeTextInRange(NSTextView textObject, NSRange affectedCharRange, String replacementString);
        /**
         * Returning true tells the view that the delegate handled commandSelector itself.
         */
        public abstract boolean textViewDoCommandBySelector(NSTextView textObject, NSSelector commandSelector);
        public abstract boolean textViewClickedOnLink(NSTextView textObject, Object link);
        public abstract void textViewClickedCell(NSTextView textObject, NSCellForTextAttachment cell, NSRect cellFrame);
        public abstract void textViewDoubleClickedCell(NSTextView textObject, NSCellForTextAttachment cell, NSRect cellFrame);
        public abstract void textViewDraggedCell(NSTextView textObject, NSCellForTextAttachment cell, NSRect cellFrame, NSEvent event);
        public abstract NSUndoManager undoManagerForTextView(NSTextView view);
    }

    // constants
    
    public static final String TextViewWillChangeNotifyingTextViewNotification = "NSTextViewWillChangeNotifyingTextViewNotification";
    public static final String TextViewDidChangeSelectionNotification = "NSTextViewDidChangeSelectionNotification";
    
    /**
     * Granularity codes for setSelectionGranularity, selectionGranularity and the granularity
     * argument of selectionRangeForProposedRange: 0 is character, 1 is word and 2 is paragraph.
     */
    public static final int SelectByCharacter = 0;
    public static final int SelectByWord = 1;
    public static final int SelectByParagraph = 2;
	
    /**
     * Affinity codes for the three-argument setSelectedRange and selectionAffinity: upstream (0)
     * attaches an insertion point to the preceding text and downstream (1) to the following text.
     */
    public static final int SelectionAffinityUpstream = 0;
    public static final int SelectionAffinityDownstream = 1;

    // native methods
    
    public native NSTextContainer textContainer();
    
    /**
     * textContainerOrigin reports where the container sits inside the view after
     * textContainerInset is applied; invalidateTextContainerOrigin asks for that origin to be
     * recomputed.
     */
    public native void setTextContainer(NSTextContainer container);
    public native void replaceTextContainer(NSTextContainer newContainer);
    public native void setTextContainerInset(NSSize inset);
    public native NSSize textContainerInset();
    public native NSPoint textContainerOrigin();
    public native void invalidateTextContainerOrigin();
 
    /**
     * Return the layout manager and text storage behind this view, so editing the returned
     * NSTextStorage changes the text this view displays.
     */
    public native NSLayoutManager layoutManager();
    
    public native NSTextStorage textStorage();
    
    public native void setConstrainedFrameSize(NSSize desiredSize);
    
    public native void setAlignmentInRange(int alignment, NSRange range);
    
    /**
     * Typographic actions take a sender, which is passed to native code unchanged.
     */
    public native void turnOffKerning(Object sender);
    public native void tightenKerning(Object sender);
    public native void loosenKerning(Object sender);
    public native void useStandardKerning(Object sender);
    public native void turnOffLigatures(Object sender);
    public native void useStandardLigatures(Object sender);
    public native void useAllLigatures(Object sender);
    public native void raiseBaseline(Object sender);
    public native void lowerBaseline(Object sender);
    public native void toggleTraditionalCharacterShape(Object sender);
    public native void alignJustified(Object sender);
    public native void changeColor(Object sender);
    
    /**
     * Ruler callbacks: the should-methods return whether to allow a marker operation, and the two
     * will-methods return the location to use. For example, returning desiredLocation leaves the
     * marker where the user dropped it.
     */
    public native void rulerViewDidMoveMarker(NSRulerView ruler, NSRulerMarker marker);
    public native void rulerViewDidRemoveMarker(NSRulerView ruler, NSRulerMarker marker);
    public native void rulerViewDidAddMarker(NSRulerView ruler, NSRulerMarker marker);
    public native boolean rulerViewShouldMoveMarker(NSRulerView ruler, NSRulerMarker marker);
    public native boolean rulerViewShouldAddMarker(NSRulerView ruler, NSRulerMarker marker);
    public native float rulerViewWillMoveMarker(NSRulerView ruler, NSRulerMarker marker, float desiredLocation);
    public native boolean rulerViewShouldRemoveMarker(NSRulerView ruler, NSRulerMarker marker);
    public native float rulerViewWillAddMarker(NSRulerView ruler, NSRulerMarker marker, float desiredLocation);
    public native void rulerViewHandleMouseDown(NSRulerView ruler, NSEvent event);

    /**
     * Overload of setNeedsDisplay that takes a rect and a boolean; both are forwarded unchanged to
     * a private native method.
     */
    public void setNeedsDisplay(NSRect invalidRect, boolean flag) { setNeedsDisplayInRectAvoidAdditionalLayoutNative(invalidRect, flag); }
    private native void setNeedsDisplayInRectAvoidAdditionalLayoutNative(NSRect invalidRect, boolean flag);
    
    public native boolean shouldDrawInsertionPoint();
    public native void drawInsertionPointInRect(NSRect rect, NSColor color, boolean turnedOn);
    public native void updateRuler();
    public native void updateFontPanel();
    public native void updateDragTypeRegistration();
    
    /**
     * Widens proposedCharRange to the given granularity; for example, with SelectByWord, a range
     * inside a word grows to cover the whole word.
     */
    public native NSRange selectionRangeForProposedRange(NSRange proposedCharRange, int granularity);
    public native void clickedOnLinkAtIndex(Object link, int charIndex);
    
    /**
     * The write and read methods return booleans that report whether anything was transferred;
     * preferredPasteboardTypeFromArray picks one of availableTypes, limited to allowedTypes.
     */
    public native NSArray writablePasteboardTypes();
    public native boolean writeSelectionToPasteboardOfType(NSPasteboard pboard, String type);
    public native boolean writeSelectionToPasteboardOfTypes(NSPasteboard pboard, NSArray types);
	
    public native NSArray readablePasteboardTypes();
    public native String preferredPasteboardTypeFromArray(NSArray availableTypes, NSArray allowedTypes);
    public native boolean readSelectionFromPasteboardOfType(NSPasteboard pboard, String type);
    public native boolean readSelectionFromPasteboard(NSPasteboard pboard);
    /**
     * Static, so it is called on the class rather than on a view instance.
     */
    public static native void registerForServices();
    public native Object validRequestorForTypes(String sendType, String returnType);
    public native void pasteAsPlainText(Object sender);
    public native void pasteAsRichText(Object sender);

    public native NSArray acceptableDragTypes();
    /**
     * Returns the drag operation, as an int, for the dragging info and type;
     * cleanUpAfterDragOperation is the matching call once the drag is over.
     */
    public native int dragOperationForDraggingInfo(NSDraggingInfo sender, String type);
    public native void cleanUpAfterDragOperation();

    /**
     * Adds affinity and stillSelectingFlag to the one-argument setter and forwards to its own
     * private native method, separate from the one used by setSelectedRange(NSRange).
     */
    public void setSelectedRange(NSRange range, int affinity, boolean stillSelectingFlag) { setSelectedRangeAffinityStillSelectingNative(range, affinity, stillSelectingFlag); }
    private native void setSelectedRangeAffinityStillSelectingNative(NSRange range, int affinity, boolean stillSelectingFlag);
    public native int selectionAffinity();
    public native int selectionGranularity();
    public native void setSelectionGranularity(int granularity);
    
    public native void setSelectedTextAttributes(NSDictionary attributeDictionary);
    public native NSDictionary selectedTextAttributes();
    
    public native void setInsertionPointColor(NSColor color);
    public native NSColor insertionPointColor();
    
    public native void updateInsertionPointStateAndRestartTimer(boolean flag);
    
    public native void setMarkedTextAttributes(NSDictionary attributeDictionary);
    public native NSDictionary markedTextAttributes();
    
    public native void setRulerVisible(boolean flag);
    public native boolean usesRuler();
    public native void setUsesRuler(boolean flag);
    
    public native void setContinuousSpellCheckingEnabled(boolean flag);
    public native boolean isContinuousSpellCheckingEnabled();
    public native void toggleContinuousSpellChecking(Object sender);
    
    /**
     * Tag that identifies this view's text to the spell checker, so words ignored in one document
     * stay separate from other documents.
     */
    public native int spellCheckerDocumentTag();
    
    /**
     * Attributes applied to newly typed text rather than to existing characters.
     */
    public native NSDictionary typingAttributes();		
    public native void setTypingAttributes(NSDictionary typingAttributes);
    
    /**
     * Call shouldChangeTextInRange before changing text and apply the change only if it returns
     * true, then call didChangeText afterwards; this pairing gives the delegate its veto and
     * change notification.
     */
    public native boolean shouldChangeTextInRange(NSRange affectedCharRange, String replacementString);
    public native void didChangeText();
    /**
     * Each method returns the range that a user-initiated change of that kind would affect.
     */
    public native NSRange rangeForUserTextChange();
    public native NSRange rangeForUserCharacterAttributeChange();
    public native NSRange rangeForUserParagraphAttributeChange();

    // overrides of NSText methods
    
    public native boolean isSelectable();
    public native void setSelectable(boolean flag);

    public native boolean isEditable();
    public native void setEditable(boolean flag);

    public native boolean isRichText();
    public native void setRichText(boolean flag);

    public native boolean importsGraphics();
    public native void setImportsGraphics(boolean flag);

    public native Object delegate();
    public native void setDelegate(Object delegate);

    public native boolean isFieldEditor();
    public native void setFieldEditor(boolean flag);

    public native boolean usesFontPanel();
    public native void setUsesFontPanel(boolean flag);

    public native boolean isRulerVisible();

    public native void setBackgroundColor(NSColor value);
    public native NSColor backgroundColor();

    public native void setDrawsBackground(boolean flag);
    public native boolean drawsBackground();
    
    /**
     * Overrides NSText.setSelectedRange(NSRange) and forwards to this class's private twin;
     * private methods do not override, so NSText's twin is not reached from here.
     */
    public void setSelectedRange(NSRange value) { setSelectedRangeNative(value); }
    private native void setSelectedRangeNative(NSRange value);
    // end NSText overrides

    public native boolean allowsUndo();
    public native void setAllowsUndo(boolean flag);

    /**
     * Return whether the view accepted the change in first-responder status.
     */
    public native boolean resignFirstResponder();
    public native boolean becomeFirstResponder();

    public native boolean smartInsertDeleteEnabled();
    public native void setSmartInsertDeleteEnabled(boolean flag);
    /**
     * Smart insert and delete: a proposed delete range may be widened to take in surrounding
     * whitespace, and the before/after methods return text to add around a pasted string, such as
     * a space when a word is pasted next to another word.
     */
    public native NSRange smartDeleteRangeForProposedRange(NSRange proposedCharRange);
    public native String smartInsertBeforeStringForString(String string, NSRange pasteRange);
    public native String smartInsertAfterStringForString(String string, NSRange pasteRange);
    public native void startSpeaking(Object sender);
    public native void stopSpeaking(Object sender);

    // NSTextInput methods
    public native void insertText(Object string);
    public native void doCommandBySelector(NSSelector aSelector);
    public native void setMarkedTextAndSelectedRange(Object string, NSRange range);
    public native void unmarkText();
    public native boolean hasMarkedText();
    public native int conversationIdentifier();
    public native NSAttributedString attributedSubstringWithRange(NSRange aRange);
    public native NSRange markedRange();
    /**
     * Also overrides NSText.selectedRange().
     */
    public native NSRange selectedRange();
    /**
     * firstRectForCharacterRange maps characters to a rectangle, and characterIndexForPoint goes
     * the other way, from a point to a character index.
     */
    public native NSRect firstRectForCharacterRange(NSRange aRange);
    public native int characterIndexForPoint(NSPoint aPoint);
    public native NSArray validAttributesForMarkedText();

    // constructors
    
    private native void initWithFrame(NSRect frame);
    private native void initWithFrameAndTextContainer(NSRect frame, NSTextContainer aTextContainer);
    
    private void init() { initNative(); }
    private native void initNative();  
    
    /**
     * Rebuilds the view from an archive: the superclass gets nativeInit false and retainCount 0,
     * and the inherited initWithCoder decodes coder using id.
     */
    protected NSTextView(com.apple.cocoa.foundation.NSCoder coder, long id) { super(false, 0); initWithCoder(coder, id); }
    protected NSTextView(boolean nativeInit, int retainCount) { super(nativeInit, retainCount); }
    /**
     * Only the superclass no-argument constructor runs; no text-view initializer is called.
     */
    public NSTextView() 				 				     	{ }
    /**
     * The one-argument form leaves container creation to initWithFrame, while the two-argument
     * form below installs the given container.
     */
    public NSTextView(NSRect rect)					     	{ super(false, 0); initWithFrame(rect); }
    public NSTextView(NSRect rect, NSTextContainer container) 	{ super(false, 0); initWithFrameAndTextContainer(rect, container); }
}
