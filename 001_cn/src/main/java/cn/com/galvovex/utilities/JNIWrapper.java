package cn.com.galvovex.utilities;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

/**
 * The client's access to the system. Its native library isn't part of this build, so every
 * member is plain Java.
 */
public class JNIWrapper {

	/** Nothing native has to be loaded: always ready. */
	public static boolean initialize() {
		return true;
	}

	/**
	 * The install folder: the one above the folder that holds the client's jar (its Bin folder),
	 * or above the class folder when the client runs from its classes.
	 */
	public String getInstalledPath() {
		try {
			File codeSource = new File(JNIWrapper.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			if (codeSource.isFile()) {
				codeSource = codeSource.getParentFile();
			}
			return codeSource.getParentFile().getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return System.getProperty("user.dir");
		}
	}

	/** Opens the URL in the system's browser; false when there is none. */
	public boolean openUrl(String strUrl) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(strUrl));
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Whether a Windows drive ("C:") is a network drive. Plain Java can't tell a mapped drive from
	 * a local one, so every drive counts as remote and its files are uploaded.
	 */
	public boolean isOnRemoteDisk(String strLogicDriver) {
		return true;
	}
}
