/*
 * Java bridge to the spell checker. It is reached through the static sharedSpellChecker accessor,
 * and sharedSpellCheckerExists can test for it first. Checking, word counting, guesses, language
 * selection and the spelling panel are native calls. Ignored-word lists are kept per int document
 * tag, taken from uniqueSpellDocumentTag and released with closeSpellDocumentWithTag.
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRange;
import com.apple.cocoa.foundation.NSRuntime;

public class NSSpellChecker extends NSObject {
    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }

    public static native NSSpellChecker sharedSpellChecker();

    public static native boolean sharedSpellCheckerExists();

    /**
     * The int returned here is the tag that ignoreWord, ignoredWords, setIgnoredWords and
     * closeSpellDocumentWithTag expect. One tag should be kept per document being checked.
     */
    public static native int uniqueSpellDocumentTag();

    /**
     * Passes both arguments unchanged to the private native method and returns its NSRange.
     */
    public NSRange checkSpellingOfString(String stringToCheck, int startingOffset) {
        return checkSpellingOfStringStartingAtNative(stringToCheck, startingOffset);
    }

    private native NSRange checkSpellingOfStringStartingAtNative(String stringToCheck, int startingOffset);

    public native int countWordsInString(String stringToCount, String language);

    public native void updateSpellingPanelWithMisspelledWord(String word);

    public native NSPanel spellingPanel();

    public native NSView accessoryView();

    public native void setAccessoryView(NSView aView);

    public native void ignoreWord(String wordToIgnore, int tag);

    public native NSArray ignoredWords(int tag);

    public native void setIgnoredWords(NSArray words, int tag);

    public native NSArray guessesForWord(String word);

    public native void closeSpellDocumentWithTag(int tag);

    public native String language();

    /**
     * This returns a boolean, unlike the other setters here, so a caller can tell whether the
     * language was accepted.
     */
    public native boolean setLanguage(String language);

    public native void setWordFieldStringValue(String aString);

    private void init() {
        initNative();
    }

    private native void initNative();

    protected NSSpellChecker(boolean allocate, int id) {
        super(allocate, id);
    }

    public NSSpellChecker() {
        super();
    }
}
