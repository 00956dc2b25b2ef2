package cn.com.galvovex.utilities;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Builds the request URLs of the server pages. The server listens on port 80 unless the system
 * property ServerPort names another one.
 */
public class ServerPageConstants {

	private static final String ENCODING = "UTF-8";

	/**
	 * Gives http://address[:port]/page?key=value&... with every value URL-encoded, the keys in the
	 * order of the list.
	 */
	public static String getUrlParam(String strServerAddress, String strPagePath, LinkedList keyPairs) {
		StringBuffer strBuf = new StringBuffer("http://").append(strServerAddress);
		int nPort = Integer.getInteger("ServerPort", 80).intValue();
		if (nPort != 80) {
			strBuf.append(':').append(nPort);
		}
		strBuf.append('/').append(strPagePath);

		char separator = '?';
		Iterator it = keyPairs.iterator();
		while (it.hasNext()) {
			UrlGetKeyPair keyPair = (UrlGetKeyPair) it.next();
			strBuf.append(separator).append(keyPair.getKey()).append('=');
			try {
				strBuf.append(URLEncoder.encode(keyPair.getValue(), ENCODING));
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is always supported
			}
			separator = '&';
		}
		return strBuf.toString();
	}

	/** The URL with its encoded values decoded, as the trace output shows it. */
	public static String decodeUrl(String strUrl) {
		try {
			return URLDecoder.decode(strUrl, ENCODING);
		} catch (UnsupportedEncodingException e) {
			return strUrl;
		}
	}
}
