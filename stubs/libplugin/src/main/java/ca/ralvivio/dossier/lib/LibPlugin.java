/*
 * Stand-in for ca.ralvivio.dossier.lib.LibPlugin, a sibling library of the oscmd plug-in that can't
 * be had: only the members that the plug-in calls.
 */
package ca.ralvivio.dossier.lib;

public class LibPlugin {

	private static LibPlugin plugin = new LibPlugin();

	public static LibPlugin getDefault() {
		return plugin;
	}

	/**
	 * Runs the command and waits for it to end; returns its exit value, or -1 when it could not run.
	 */
	public int doProcess(String[] cmd) {
		try {
			return new ProcessBuilder(cmd).inheritIO().start().waitFor();
		} catch (Exception e) {
			log("doProcess()", e);
			return -1;
		}
	}

	public static void log(String msg, Throwable e) {
		System.err.println(msg);
		if (e != null)
			e.printStackTrace();
	}
}
