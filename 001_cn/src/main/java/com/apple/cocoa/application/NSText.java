/*
 * Exposes Cocoa's NSText view to Java: nearly every member is a native method, and the few Java
 * bodies either forward to a private native twin or choose a native initializer. The class keeps
 * no Java-side state beyond static constants, so text content, selection, formatting and editing
 * commands all act directly on the native object. The static block must load the bridge libraries
 * before any native member can be called. Constants give Java names to notification names,
 * alignment and movement codes, and special characters used with those methods.
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSData;
import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSRange;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSSize;

/**
 * Java API wrapper for native Cocoa class "NSText".
 */

public class NSText extends NSView implements NSChangeSpelling, NSIgnoreMisspelledWords {
    static {
        // Runs once when the class is initialized, so ObjCJava, FoundationJava and AppKitJava are
        // loaded, in this order, before any native method of this class is invoked.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }

    // types

    public interface Delegate {

        /**
         * Lists the delegate callbacks: the two should-methods receive the NSText and return a
         * boolean, and the did-methods receive an NSNotification. setDelegate takes a plain
         * Object, so the compiler does not require a delegate to implement this interface.
         */
        public abstract boolean textShouldBeginEditing(NSText textObject);
        public abstract boolean textShouldEndEditing(NSText textObject);
        public abstract void textDidBeginEditing(NSNotification notification);
        public abstract void textDidEndEditing(NSNotification notification);
        public abstract void textDidChange(NSNotification notification);
    }

    // constants
    public static final String TextDidBeginEditingNotification = "NSTextDidBeginEditingNotification";
    /**
     * Each Java field name drops the NS prefix that its string value keeps, so code matching
     * notification names must use these values, not the field names.
     */
    public static final String TextDidEndEditingNotification = "NSTextDidEndEditingNotification";
    public static final String TextDidChangeNotification = "NSTextDidChangeNotification";
    
    /**
     * Alignment codes 0 through 4 for alignment() and setAlignment(int); the Java signatures
     * accept any int, and only these five values are named.
     */
    public static final int LeftTextAlignment = 0;
    public static final int RightTextAlignment = 1;
    public static final int CenterTextAlignment = 2;
    public static final int JustifiedTextAlignment = 3;
    public static final int NaturalTextAlignment = 4;
    
    /**
     * Movement codes are not contiguous: IllegalTextMovement is 0 and the rest run from 16 through
     * 22, so compare against these names rather than using them as array indexes or counts.
     */
    public static final int IllegalTextMovement = 0;
    public static final int ReturnTextMovement = 16;
    public static final int TabTextMovement = 17;
    public static final int BacktabTextMovement = 18;
    public static final int LeftTextMovement = 19;
    public static final int RightTextMovement = 20;
    public static final int UpTextMovement = 21;
    public static final int DownTextMovement = 22;
    
    /**
     * 8233 and 8232 are the Unicode paragraph and line separators U+2029 and U+2028; the remaining
     * values are ASCII control codes, for example 9 is horizontal tab and 127 is DEL.
     */
    public static final char ParagraphSeparatorCharacter = 8233;
    public static final char LineSeparatorCharacter = 8232;
    public static final char TabCharacter = 9;
    public static final char FormFeedCharacter = 12;
    public static final char NewlineCharacter = 10;
    public static final char CarriageReturnCharacter = 13;
    public static final char EnterCharacter = 3;
    public static final char BackspaceCharacter = 8;
    public static final char DeleteCharacter = 127;

    // native methods
    
    public native String string();
    
    /**
     * Forwards the value unchanged to the private native setter. A subclass cannot reach that
     * private twin, so an override of this public method decides whether the native call still
     * happens.
     */
    public void setString(String value) { setStringNative(value); }
    private native void setStringNative(String value);

    /**
     * The String variant goes through a private native method, while the RTF and RTFD variants are
     * bound directly; all three replace the characters in range with the given content.
     */
    public void replaceCharactersInRange(NSRange range, String replacement) { replaceCharactersInRangeWithStringNative(range, replacement); }
    private native void replaceCharactersInRangeWithStringNative(NSRange range, String replacement);
    public native void replaceCharactersInRangeWithRTF(NSRange range, NSData rtfData);
    public native void replaceCharactersInRangeWithRTFD(NSRange range, NSData rtfdData);
    /**
     * Return the content of range as NSData in RTF or RTFD form, the same forms the two
     * replace-with-data methods accept.
     */
    public native NSData RTFFromRange(NSRange range);
    public native NSData RTFDFromRange(NSRange range);
    /**
     * Both file methods report their outcome as a boolean, so callers must check the result;
     * useAuxiliaryFile is passed to the native write unchanged.
     */
    public native boolean writeRTFDToFile(String path, boolean useAuxiliaryFile);
    public native boolean readRTFDFromFile(String path);
    
    /**
     * Returns Object, so callers cast to whatever delegate type they expect.
     */
    public native Object delegate();
    
    public native void setDelegate(Object value);
    
    public native boolean isEditable();
    public native void setEditable(boolean flag);
    
    public native boolean isSelectable();
    public native void setSelectable(boolean flag);
    
    public native boolean isRichText();
    public native void setRichText(boolean flag);
    
    public native boolean importsGraphics();
    public native void setImportsGraphics(boolean flag);
    
    public native void setBackgroundColor(NSColor value);
    public native NSColor backgroundColor();
    
    public native void setDrawsBackground(boolean flag);
    public native boolean drawsBackground();
    
    public native void setFont(NSFont value);
    public native NSFont font();
    
    public native void setTextColor(NSColor value);
    public native NSColor textColor();
    
    public native int alignment();
    public native void setAlignment(int value);
    
    public native void setFieldEditor(boolean flag);
    public native boolean isFieldEditor();
    
    /**
     * Apply a color or font to the given range only, unlike setTextColor and setFont, which take
     * no range.
     */
    public native void setTextColorInRange(NSColor color, NSRange range);
    public native void setFontInRange(NSFont font, NSRange range);
    
    public native boolean usesFontPanel();
    public native void setUsesFontPanel(boolean flag);
    
    public native NSSize maxSize();
    public native void setMaxSize(NSSize size);
    
    public native NSSize minSize();
    public native void setMinSize(NSSize size);
    
    public native boolean isHorizontallyResizable();
    public native void setHorizontallyResizable(boolean flag);
    
    public native boolean isVerticallyResizable();
    public native void setVerticallyResizable(boolean flag);
    
    public native void sizeToFit();
    
    /**
     * Editing commands follow the Cocoa action-method form with a sender argument, which is passed
     * to native code unchanged.
     */
    public native void copy(Object sender);
    public native void copyFont(Object sender);
    public native void copyRuler(Object sender);
    public native void cut(Object sender);
    public native void delete(Object sender);
    public native void paste(Object sender);
    public native void pasteFont(Object sender);
    public native void pasteRuler(Object sender);
    public native void selectAll(Object sender);
    public native void changeFont(Object sender);
    public native void alignLeft(Object sender);
    public native void alignRight(Object sender);
    public native void alignCenter(Object sender);
    
    public native void subscript(Object sender);
    public native void superscript(Object sender);
    public native void underline(Object sender);
    public native void unscript(Object sender);
    public native void showGuessPanel(Object sender);
    public native void checkSpelling(Object sender);
    
    public native void toggleRuler(Object sender);
    public native boolean isRulerVisible();
    
    public native NSRange selectedRange();
    
    /**
     * Forwards through this class's private native twin. NSTextView declares its own override and
     * twin, so on an NSTextView, dynamic dispatch runs that version instead of this one.
     */
    public void setSelectedRange(NSRange value) { setSelectedRangeNative(value); }
    private native void setSelectedRangeNative(NSRange value);
    
    public native void scrollRangeToVisible(NSRange range);
    
    public native void changeSpelling(Object sender);
    public native void ignoreSpelling(Object sender);

    // constructors

    private void init() { initNative(); }
    private native void initNative();
    
    private native void initWithFrame(NSRect frameRect);

    /**
     * Passes nativeInit and retainCount straight up to NSView; NSTextView's matching protected
     * constructor chains through here.
     */
    protected NSText(boolean nativeInit, int retainCount) { super(nativeInit, retainCount); }
    /**
     * Only NSView's no-argument constructor runs here; no NSText-specific native initializer is
     * called.
     */
    public NSText() 					 				{ }
    /**
     * Calls the superclass with nativeInit false and retainCount 0, then initWithFrame sets up the
     * native object from frameRect.
     */
    public NSText(NSRect frameRect) 					{ super(false, 0); initWithFrame(frameRect); }
}
