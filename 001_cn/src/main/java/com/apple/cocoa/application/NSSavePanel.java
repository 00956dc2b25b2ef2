/*
 * Wraps the native save panel. Callers get one from savePanel() or a constructor and set its
 * directory, prompt, title, required file type and accessory view. They then run it modally, which
 * blocks and returns an int result, or as a sheet on a window, which returns at once and later
 * reports to the modal delegate through the given selector. Once it ends, filename() and URL()
 * give the chosen location. Each public runModalInDirectory and beginSheetForDirectory overload
 * forwards to its own private native with a distinct name.
 */
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSSelector;

import java.net.URL;

public class NSSavePanel extends NSPanel {
    public static native NSSavePanel savePanel();
    public native void ok(Object sender);
    public native void cancel(Object sender);
    public int runModalInDirectory(String path, String name) {
	// path and name preset the starting directory and file name, and the panel's int return code
	// is passed straight back.
	return this.runModalForDirectoryFileNative(path,name);
    }
    private native int runModalForDirectoryFileNative(String path, String name);
    /**
     * Same as the two-argument form, but the modal run is tied to the given window.
     */
    public int runModalInDirectory(String path, String name, NSWindow window) {
	return this.runModalForDirectoryFileRelativeToWindowNative(path, name, window);
    }
    private native int runModalForDirectoryFileRelativeToWindowNative(String path, String name, NSWindow relativeToWindow);
    /**
     * Runs with whatever directory and settings were already set through the setters.
     */
    public native int runModal();
    public native String filename();
    public native URL URL();
    public native void setDirectory(String path);
    public native String directory();
    public native void setPrompt(String prompt);
    public native String prompt();
    public native void setTitle(String newTitle);
    public native String title();
    public native void setRequiredFileType(String type);
    public native String requiredFileType();
    public native void setTreatsFilePackagesAsDirectories(boolean treatsFilePackagesAsDirectories);
    public native boolean treatsFilePackagesAsDirectories();
    public native void setAccessoryView(NSView aView);
    public native NSView accessoryView();
    /**
     * Accepts any Object, and the Delegate interface below lists the callbacks the panel can make
     * on it.
     */
    public native void setDelegate(Object anObject);
    public native void validateVisibleColumns();
    public native void selectText(Object sender);

    public native boolean isExpanded();
    public native void setCanSelectHiddenExtension(boolean canSelectHiddenExtension);
    public native boolean isExtensionHidden();
    public native void setExtensionHidden(boolean yn);
    public void beginSheetForDirectory(String path, String filename, NSWindow modalWindow, Object modalDelegate, NSSelector didEndSelector) {
	this.beginSheetForDirectoryFileModalForWindowModalDelegateDidEndSelectorNative(path, filename, modalWindow, modalDelegate, didEndSelector);
    }
    private native void beginSheetForDirectoryFileModalForWindowModalDelegateDidEndSelectorNative(String path, String name, NSWindow modalWindow, Object modalDelegate, NSSelector didEndSelector);
    /**
     * Adds contextInfo, an object carried through to the didEndSelector callback so the delegate
     * can tell sheets apart.
     */
    public void beginSheetForDirectory(String path, String filename, NSWindow modalWindow, Object modalDelegate, NSSelector didEndSelector, Object contextInfo) {
	this.beginSheetForDirectoryFileModalForWindowModalDelegateDidEndSelectorContextObjectNative(path, filename, modalWindow, modalDelegate, didEndSelector, contextInfo);
    }
    private native void beginSheetForDirectoryFileModalForWindowModalDelegateDidEndSelectorContextObjectNative(String path, String filename, NSWindow modalWindow, Object modalDelegate, NSSelector didEndSelector, Object contextInfo);
    private void init() {
        this.initNative();
    }
    private native void initNative();
    private native void initWithContentRect(NSRect contentRect, int styleMask, int bufferingType, boolean client);
    private native void initWithContentRectAndScreen(NSRect contentRect, int styleMask, int bufferingType, boolean client, NSScreen screen);
    /**
     * panelUserEnteredFilename can return a replacement name, panelIsValidFilename can reject a
     * choice, panelShouldShowFilename filters the listing, panelCompareFilenames orders two names
     * by the sign of its result, and panelWillExpand reports whether the panel is about to be
     * expanded.
     */
    public interface Delegate {
                public String panelUserEnteredFilename(Object sender, String filename, boolean confirmed);
                public boolean panelIsValidFilename(Object sender, String filename);
                public boolean panelShouldShowFilename(Object sender, String filename);
                public int panelCompareFilenames(Object sender, String filename1, String filename2, boolean caseSensitive);
                public void panelWillExpand(Object sender, boolean nowExpanded);
    }

    // Do not modify anything below this comment.
    static 
    {
        // Loads the bridge libraries once, before any native method of the panel can run.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }
    protected NSSavePanel(boolean consumesPointer, int pointer) {
        // Passes the ownership flag and pointer straight to NSPanel.
        super(consumesPointer,pointer);
    }
    /**
    Constructs an NSSavePanel with default values.
    */
    public NSSavePanel() {}
    public NSSavePanel(NSRect contentRect, int styleMask, int bufferingType, boolean client) {
        super(false,0);
        // Passes a false flag and a zero pointer to the parent, then the native initializer builds
        // the panel from the rectangle, style mask, buffering type and client flag.
        this.initWithContentRect(contentRect, styleMask, bufferingType, client);
    }
    public NSSavePanel(NSRect contentRect, int styleMask, int bufferingType, boolean client, NSScreen screen) {
        super(false,0);
        // Same as the four-argument constructor, with the panel also placed on the given screen.
        this.initWithContentRectAndScreen(contentRect, styleMask, bufferingType, client, screen);
    }
}
