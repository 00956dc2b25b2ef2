/*
 * Java face of a mutable attributed string whose text and attributes are held and edited in native
 * code. Each content constructor calls the superclass's (false, 0) constructor and then exactly
 * one private native initializer, chosen by the argument types: plain text, text with attributes,
 * another attributed string, a URL, RTF data, an RTFD file wrapper or HTML data. Every public
 * editing method is either native or forwards directly to a private native.
 */
package com.apple.cocoa.foundation;

import java.net.URL;

public class NSMutableAttributedString extends NSAttributedString {

	static {
		NSRuntime.loadLibrary("ObjCJava");
		NSRuntime.loadLibrary("FoundationJava");
	}

	public NSMutableAttributedString() {
	}

	public NSMutableAttributedString(String aString) {
		super(false, 0);
		initWithString(aString);
	}

	public NSMutableAttributedString(String aString, NSDictionary attributes) {
		super(false, 0);
		initWithStringAndAttributes(aString, attributes);
	}

	public NSMutableAttributedString(NSAttributedString anAttributedString) {
		super(false, 0);
		initWithAttributedString(anAttributedString);
	}

	public NSMutableAttributedString(URL aURL, NSMutableDictionary options) {
		super(false, 0);
		initWithURL(aURL, options);
	}

	/**
	 * Overloads are chosen at compile time by static type. An NSData argument selects this RTF
	 * path, while the same object held in an Object variable selects the file-wrapper constructor
	 * below. A bare null first argument matches several of these constructors and fails to compile
	 * as ambiguous.
	 */
	public NSMutableAttributedString(NSData data, NSMutableDictionary options) {
		super(false, 0);
		initWithRTF(data, options);
	}

	/**
	 * The file wrapper is typed Object, so only the static argument type tells this form apart
	 * from the URL and NSData two-argument forms.
	 */
	public NSMutableAttributedString(Object data, NSMutableDictionary options) {
		super(false, 0);
		initWithRTFDFileWrapper(data, options);
	}

	/**
	 * Three arguments keep this HTML form apart from the two-argument ones; baseURL is typed
	 * Object and handed to initWithHTML unchanged.
	 */
	public NSMutableAttributedString(NSData data, Object baseURL, NSMutableDictionary options) {
		super(false, 0);
		initWithHTML(data, baseURL, options);
	}

	private void init() {
		initNative();
	}
	
	private native void initNative();
	
	private native void initWithString(String aString);
	
	private native void initWithStringAndAttributes(String aString, NSDictionary attributes);

	private native void initWithAttributedString(NSAttributedString anAttributedString);

	private native void initWithURL(URL aURL, NSMutableDictionary options);

	private native void initWithRTF(NSData data, NSMutableDictionary options);

	private native void initWithRTFDFileWrapper(Object data, NSMutableDictionary options);

	private native void initWithHTML(NSData data, Object baseURL, NSMutableDictionary options);

	/**
	 * Handles plain-text replacement; the NSAttributedString overload below goes to a separate
	 * native, and a null second argument matches both overloads and does not compile.
	 */
	public void replaceCharactersInRange(NSRange aRange, String aString) {
		replaceCharactersInRangeWithStringNative(aRange, aString);
	}
	
	private native void replaceCharactersInRangeWithStringNative(NSRange aRange, String aString);

	public native void setAttributesInRange(NSDictionary attributes, NSRange aRange);

	public native void addAttributeInRange(String name, Object value, NSRange aRange);
	
	public native void addAttributesInRange(NSDictionary attributes, NSRange aRange);
	
	public native void removeAttributeInRange(String aString, NSRange aRange);
	
	public void replaceCharactersInRange(NSRange aRange, NSAttributedString anAttributedString) {
		replaceCharactersInRangeWithAttributedStringNative(aRange, anAttributedString);
	}
	
	private native void replaceCharactersInRangeWithAttributedStringNative(NSRange aRange, NSAttributedString anAttributedString);

	public native void insertAttributedStringAtIndex(NSAttributedString anAttributedString, int loc);

	public native void appendAttributedString(NSAttributedString anAttributedString);

	public native void deleteCharactersInRange(NSRange aRange);

	public native void setAttributedString(NSAttributedString anAttributedString);

	/**
	 * beginEditing and endEditing are separate native calls; nothing on the Java side tracks
	 * whether they are paired.
	 */
	public native void beginEditing();

	public native void endEditing();

	public native NSMutableStringReference mutableStringReference();

	public native void superscriptRange(NSRange aRange);

	public native void subscriptRange(NSRange aRange);

	public native void unscriptRange(NSRange aRange);

	public native void applyFontTraitsInRange(int fontTraitMask, NSRange aRange);

	public native void setAlignmentInRange(int alignment, NSRange aRange);

	/**
	 * Each of the four fix methods takes only a range; which attributes get repaired depends on
	 * which method is called, and all the work happens natively.
	 */
	public native void fixAttributesInRange(NSRange aRange); 

	public native void fixFontAttributeInRange(NSRange aRange);

	public native void fixParagraphStyleAttributeInRange(NSRange aRange);

	public native void fixAttachmentAttributeInRange(NSRange aRange);

	public native void updateAttachmentsFromPath(String attachmentPath);

	public native boolean readFromURL(URL aURL, NSDictionary options, NSMutableDictionary documentAttributes);

	/**
	 * Builds the string from an archive: after the (false, 0) super call, the inherited
	 * initWithCoder receives the coder and cookie.
	 */
	protected NSMutableAttributedString(NSCoder coder, long cookie) {
		super(false, 0);
		initWithCoder(coder, cookie);
	}

	/**
	 * Passes both arguments straight to the superclass, so subclasses can use the same constructor
	 * that the content constructors call.
	 */
	protected NSMutableAttributedString(boolean dummy, int dummy2) {
		super(dummy, dummy2);
	}
}
