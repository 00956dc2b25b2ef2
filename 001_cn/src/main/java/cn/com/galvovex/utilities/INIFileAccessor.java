package cn.com.galvovex.utilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * INI text: [Section] lines, each followed by its key=value lines. A value is the text after the
 * first '=' as it stands. Sections and keys keep the order in which they were read or added.
 */
public class INIFileAccessor {

	private LinkedHashMap sections = new LinkedHashMap();
	/** The file this was read from, where save() writes; null for text from a Reader. */
	private File file;

	public INIFileAccessor() {
	}

	public INIFileAccessor(Reader reader) {
		try {
			load(reader);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** A missing file gives an empty INI; save() then creates it. */
	public INIFileAccessor(File file) {
		this.file = file;
		if (file.isFile()) {
			try {
				Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
				try {
					load(reader);
				} finally {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public INIFileAccessor(String strPathName) {
		this(new File(strPathName));
	}

	/** With isCreate, a missing file is created empty, with its folders. */
	public INIFileAccessor(String strPathName, boolean isCreate) {
		this(new File(strPathName));
		if (isCreate && !file.exists()) {
			try {
				save();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void load(Reader reader) throws IOException {
		BufferedReader in = new BufferedReader(reader);
		String strSection = "";
		String strLine;
		while ((strLine = in.readLine()) != null) {
			String strTrimmed = strLine.trim();
			if (strTrimmed.startsWith("[") && strTrimmed.endsWith("]")) {
				strSection = strTrimmed.substring(1, strTrimmed.length() - 1);
				getSection(strSection);
			} else {
				int nIndex = strLine.indexOf('=');
				if (nIndex > 0) {
					add(strSection, strLine.substring(0, nIndex).trim(), strLine.substring(nIndex + 1));
				}
			}
		}
	}

	private LinkedHashMap getSection(String strSection) {
		LinkedHashMap keys = (LinkedHashMap) sections.get(strSection);
		if (keys == null) {
			keys = new LinkedHashMap();
			sections.put(strSection, keys);
		}
		return keys;
	}

	/** The value, or null when the section or the key is missing. */
	public String get(String strSection, String strKey) {
		Map keys = (Map) sections.get(strSection);
		return keys == null ? null : (String) keys.get(strKey);
	}

	public String get(String strSection, String strKey, String strDefault) {
		String strValue = get(strSection, strKey);
		return strValue == null ? strDefault : strValue;
	}

	/** Adds the key to the section, or replaces its value where it exists. */
	public void add(String strSection, String strKey, String strValue) {
		getSection(strSection).put(strKey, strValue == null ? "" : strValue);
	}

	public void save(Writer writer) throws IOException {
		Iterator itSection = sections.entrySet().iterator();
		while (itSection.hasNext()) {
			Map.Entry section = (Map.Entry) itSection.next();
			writer.write("[" + section.getKey() + "]\n");
			Iterator itKey = ((Map) section.getValue()).entrySet().iterator();
			while (itKey.hasNext()) {
				Map.Entry key = (Map.Entry) itKey.next();
				writer.write(key.getKey() + "=" + key.getValue() + "\n");
			}
		}
		writer.flush();
	}

	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			save(writer);
		} finally {
			writer.close();
		}
	}

	public void save(String strPathName) throws IOException {
		save(new File(strPathName));
	}

	/** Writes back to the file this was read from. */
	public void save() throws IOException {
		if (file == null) {
			throw new IOException("No file to save the INI text to");
		}
		save(file);
	}
}
