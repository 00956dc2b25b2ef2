/* Stand-in for Apple's Cocoa-Java bridge, which exists only on macOS and is served by no registry. */
package com.apple.cocoa.foundation;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Runs scripts of the form <code>do shell script "command"</code> with /bin/sh; any other
 * script (the Finder scripts) is an error here. Inside the string literal, \\ and \" stand for
 * a backslash and a double quote, and a bare double quote ends the literal too early.
 */
public class NSAppleScript {

    private static final String SHELL_PREFIX = "do shell script \"";

    private static final String ErrorMessage = "NSAppleScriptErrorMessage";

    private String source;

    public NSAppleScript(String source) {
        this.source = source;
    }

    public NSAppleEventDescriptor execute(NSMutableDictionary errors) {
        if (!source.startsWith(SHELL_PREFIX) || !source.endsWith("\"")) {
            errors.setObjectForKey("script not supported here: " + source, ErrorMessage);
            return null;
        }
        String literal = source.substring(SHELL_PREFIX.length(), source.length() - 1);
        if (literal.replaceAll("\\\\[\\\\\"]", "").indexOf('"') != -1) {
            errors.setObjectForKey("syntax error: " + source, ErrorMessage);
            return null;
        }
        String command = literal.replaceAll("\\\\([\\\\\"])", "$1");
        try {
            Process process = new ProcessBuilder(new String[] { "/bin/sh", "-c", command })
                    .redirectErrorStream(true).start();
            process.getOutputStream().close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            String text = out.toString();
            if (text.endsWith("\n")) {
                text = text.substring(0, text.length() - 1);
            }
            if (process.waitFor() != 0) {
                errors.setObjectForKey(text, ErrorMessage);
                return null;
            }
            return new NSAppleEventDescriptor(text);
        } catch (Exception e) {
            errors.setObjectForKey(e.toString(), ErrorMessage);
            return null;
        }
    }
}
