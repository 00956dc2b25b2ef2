package cn.com.galvovex.utilities;

/**
 * One key and its value of a server request; ServerPageConstants.getUrlParam puts them into the
 * query string in the order of the list.
 */
public class UrlGetKeyPair {

	private String strKey;
	private String strValue;

	public UrlGetKeyPair(String strKey, String strValue) {
		this.strKey = strKey;
		this.strValue = strValue;
	}

	public String getKey() {
		return strKey;
	}

	public String getValue() {
		return strValue;
	}
}
