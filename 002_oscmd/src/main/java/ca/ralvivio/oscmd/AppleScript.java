package ca.ralvivio.oscmd;

import ca.ralvivio.dossier.lib.LibPlugin;

import com.apple.cocoa.foundation.NSAppleScript;
import com.apple.cocoa.foundation.NSMutableDictionary;

public class AppleScript {

	public AppleScript() {
	}

	public static void doShell(String script) {
		// The text is wrapped in double quotes as an AppleScript string literal, so it runs as a
		// shell command. Backslashes and double quotes are escaped for the literal. A failure is
		// logged.
		String escaped = script.replaceAll("\\\\", "\\\\\\\\").replaceAll("\"", "\\\\\"");
		NSAppleScript myScript = new NSAppleScript("do shell script \"" + escaped + "\"");
		NSMutableDictionary errors = new NSMutableDictionary();
		if (myScript.execute(errors) == null) {
			LibPlugin.log("doShell: " + errors, null);
		}
	}
}
