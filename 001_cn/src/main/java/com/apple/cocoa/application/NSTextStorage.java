/*
 * Gives Java access to Cocoa's NSTextStorage, the mutable attributed string behind text views,
 * extending the Foundation mutable attributed string wrapper. Layout managers are attached and
 * detached here. Edits are reported with editedInRange and completed with processEditing, and the
 * editedMask, editedRange and changeInLength getters expose the pending edit. A delegate receives
 * the will- and did-process notifications named by the two constants. The many constructors choose
 * among native initializers for plain strings, attributed strings, URLs, RTF, RTFD wrappers, HTML
 * and file paths.
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSAttributedString;
import com.apple.cocoa.foundation.NSData;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSMutableDictionary;
import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSRange;
import com.apple.cocoa.foundation.NSRuntime;

/**
 * Java API wrapper for native Cocoa class "NSTextStorage".
 */

public class NSTextStorage extends com.apple.cocoa.foundation.NSMutableAttributedString {
    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }

    // types
    
    public interface Delegate {
    
        /**
         * The two callbacks bracket the processing of an edit; a delegate set through
         * setDelegate(Object) is not type-checked against this interface.
         */
        public abstract void textStorageWillProcessEditing(NSNotification notif);
        public abstract void textStorageDidProcessEditing(NSNotification notif);
    }

    // constants
    
    public static final String TextStorageWillProcessEditingNotification = "NSTextStorageWillProcessEditingNotification";
    public static final String TextStorageDidProcessEditingNotification = "NSTextStorageDidProcessEditingNotification";

    // native methods
    
    public native void addLayoutManager(NSLayoutManager layoutManager);
    public native void removeLayoutManager(NSLayoutManager layoutManager);
    public native NSArray layoutManagers();

    /**
     * editedMask is a bit mask of what changed, range is the affected range and delta is the
     * change in length; for example, replacing 3 characters with 5 gives a delta of 2.
     */
    public native void editedInRange(int editedMask, NSRange range, int delta);
    public native void processEditing();

    /**
     * When fixesAttributesLazily is true, attribute fixing waits until
     * ensureAttributesAreFixedInRange asks for a range; invalidateAttributesInRange marks a range
     * as needing it again.
     */
    public native void invalidateAttributesInRange(NSRange range);
    public native void ensureAttributesAreFixedInRange(NSRange range);
    public native boolean fixesAttributesLazily();

    public native int editedMask();
    public native NSRange editedRange();
    public native int changeInLength();

    public native void setDelegate(Object value);
    public native Object delegate();
    
    /**
     * Forwards the range and replacement to a private native method; the replacement is a plain
     * String, so it brings no attributes of its own.
     */
    public void replaceCharactersInRange(NSRange range, String attributedString) { replaceCharactersInRangeWithStringNative(range, attributedString); }
    private native void replaceCharactersInRangeWithStringNative(NSRange range, String attributedString);
    
    public native void setAttributesInRange(NSDictionary attributes, NSRange range);
    
    // constructors
    
    private native void initWithString(String aString);
    private native void initWithStringAndAttributes(String aString, NSDictionary attributes);
    private native void initWithAttributedString(NSAttributedString aString);

    private native void initWithURL(java.net.URL url, NSMutableDictionary options);
    private native void initWithRTF(NSData rtfData, NSMutableDictionary options);
    private native void initWithRTFDFileWrapper(Object fileWrapper, NSMutableDictionary options);
    private native void initWithHTML(NSData htmlData, Object bURL, NSMutableDictionary options);
    private native void initWithPath(String path, NSMutableDictionary options);

    private void init() { initNative(); }
    private native void initNative();

    protected NSTextStorage(com.apple.cocoa.foundation.NSCoder coder, long id) { super(false, 0); initWithCoder(coder, id); }
    protected NSTextStorage(boolean nativeInit, int retainCount) { super(nativeInit, retainCount); }
    public NSTextStorage() 							{ }
    public NSTextStorage(String aString) 					{ super(false, 0); initWithString(aString);  }  
    /**
     * Overloads are chosen by static type: a second argument typed NSMutableDictionary selects the
     * path constructor below instead of this one, so pass attributes typed as NSDictionary to
     * reach initWithStringAndAttributes.
     */
    public NSTextStorage(String aString, NSDictionary attributes)		{ super(false, 0); initWithStringAndAttributes(aString, attributes); } 
    public NSTextStorage(NSAttributedString aString) 				{ super(false, 0); initWithAttributedString(aString); }
    /**
     * The URL, NSData and String overloads each take the options dictionary; a bare null first
     * argument is ambiguous among them and fails to compile.
     */
    public NSTextStorage(java.net.URL url, NSMutableDictionary options)	{ super(false, 0); initWithURL(url, options);   }
    public NSTextStorage(NSData rtfData, NSMutableDictionary options)	{ super(false, 0); initWithRTF(rtfData, options);   }
    /**
     * The first parameter is Object, so any first argument whose static type is not URL, NSData or
     * String lands here, including a URL held in an Object variable.
     */
    public NSTextStorage(Object fileWrapper, NSMutableDictionary options)	{ super(false, 0); initWithRTFDFileWrapper(fileWrapper, options);   }
    /**
     * Only the three-argument form reaches initWithHTML; the two-argument NSData form treats the
     * data as RTF.
     */
    public NSTextStorage(NSData htmlData, Object baseUrl, NSMutableDictionary options)	{ super(false, 0); initWithHTML(htmlData, baseUrl, options); }
    /**
     * Reached whenever the second argument is statically an NSMutableDictionary and the first is a
     * String; the string is passed as a path.
     */
    public NSTextStorage(String path, NSMutableDictionary url) 				{ super(false, 0); initWithPath(path, url); }
}
