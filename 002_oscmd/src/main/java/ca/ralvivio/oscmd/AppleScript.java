package ca.ralvivio.oscmd;

import com.apple.cocoa.foundation.NSAppleScript;
import com.apple.cocoa.foundation.NSMutableDictionary;

public class AppleScript {

	public AppleScript() {
	}

	public static void doShell(String script) {
		// The text is wrapped in double quotes as an AppleScript string literal, so it runs as a
		// shell command.
		NSAppleScript myScript = new NSAppleScript("do shell script \"" + script + "\"");
		NSMutableDictionary errors = new NSMutableDictionary();
		myScript.execute(errors);
	}
}
