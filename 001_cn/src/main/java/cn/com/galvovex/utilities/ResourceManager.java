package cn.com.galvovex.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The UI strings and icons, loaded once at start-up and shared by every part of the client. A
 * string is kept as one object, so the same key always gives the same String.
 */
public class ResourceManager {

	private static Hashtable strings = new Hashtable();
	private static Hashtable icons = new Hashtable();

	/**
	 * Loads basePath_language.properties, or basePath.properties when there is none for the
	 * locale's language. Missing files leave the strings empty.
	 */
	public static void loadStringRes(String strBasePath, Locale locale) {
		File file = new File(strBasePath + "_" + locale.getLanguage() + ".properties");
		if (!file.isFile()) {
			file = new File(strBasePath + ".properties");
		}
		if (!file.isFile()) {
			System.err.println("String resources not found: " + strBasePath);
			return;
		}
		Properties properties = new Properties();
		try {
			InputStreamReader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
			try {
				properties.load(reader);
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		strings.putAll(properties);
	}

	/** Loads each image in the jar under its file name less the folder and the extension. */
	public static void loadIconRes(File jarFile) throws IOException {
		ZipFile jar = new ZipFile(jarFile);
		try {
			Enumeration entries = jar.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String strName = entry.getName();
				int nDot = strName.lastIndexOf('.');
				if (entry.isDirectory() || nDot < 0) {
					continue;
				}
				InputStream in = jar.getInputStream(entry);
				try {
					icons.put(strName.substring(strName.lastIndexOf('/') + 1, nDot), new ImageIcon(in.readAllBytes()));
				} finally {
					in.close();
				}
			}
		} finally {
			jar.close();
		}
	}

	/** The string for the key, or null when there is none. */
	public static String getString(String strKey) {
		return (String) strings.get(strKey);
	}

	/** The icon for the key, or null when there is none. */
	public static Icon getIcon(String strKey) {
		return (Icon) icons.get(strKey);
	}
}
