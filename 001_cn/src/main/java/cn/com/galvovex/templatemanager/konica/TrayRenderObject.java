/*
 * Orders tray entries by display name alone through compareTo, so sorting a tray list arranges it
 * by name, whatever the tray IDs.
 */
package cn.com.galvovex.templatemanager.konica;

/**
 * Tray entry of a tray list: display name and tray ID.
 */
public class TrayRenderObject implements Comparable {
	String strTrayName;

	int nTrayID;

	public TrayRenderObject(String strTrayName, int nTrayID) {
		this.strTrayName = strTrayName;
		this.nTrayID = nTrayID;
	}

	public String getstrTrayName() {
		return strTrayName;
	}

	public int getnTrayID() {
		return nTrayID;
	}

	public int compareTo(Object o) {
		int nRet = 0;
		TrayRenderObject destObj = (TrayRenderObject) o;
		// Case-sensitive: "Tray2" sorts before "tray1"; equal names give 0 even when the IDs
		// differ.
		nRet = this.strTrayName.compareTo(destObj.getstrTrayName());
		return nRet;
	}

}
