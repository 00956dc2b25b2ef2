package cn.com.galvovex.utilities;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Reads a server page. ReadUrl never throws: getAccessResult tells whether the page was read.
 */
public class AccessUrl {

	/** The page was read. */
	private static final long ACCESS_OK = 0xFFFF0041L;
	/** The server could not be reached or did not give the page. */
	private static final long ACCESS_SERVER_ERROR = 0xFFFF0042L;
	/** The URL is malformed. */
	private static final long ACCESS_URL_PARAM_ERROR = 0xFFFF0011L;

	private long lAccessResult = ACCESS_SERVER_ERROR;

	/**
	 * Returns the page's text, or "" when it could not be read. With isMultiLine the text keeps its
	 * line breaks (INI and PPD bodies); without it the lines are joined into one, so a status-only
	 * reply has no trailing line break.
	 */
	public String ReadUrl(String strUrl, boolean isMultiLine) {
		StringBuffer strBuf = new StringBuffer();
		try {
			Reader in = new InputStreamReader(new URL(strUrl).openStream(), "UTF-8");
			try {
				char[] buffer = new char[4096];
				int n;
				while ((n = in.read(buffer)) > 0) {
					strBuf.append(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			lAccessResult = ACCESS_OK;
		} catch (MalformedURLException e) {
			lAccessResult = ACCESS_URL_PARAM_ERROR;
			return "";
		} catch (IOException e) {
			lAccessResult = ACCESS_SERVER_ERROR;
			return "";
		}

		String strRet = strBuf.toString();
		if (!isMultiLine) {
			strRet = strRet.replaceAll("[\r\n]", "");
		}
		return strRet;
	}

	public long getAccessResult() {
		return lAccessResult;
	}
}
