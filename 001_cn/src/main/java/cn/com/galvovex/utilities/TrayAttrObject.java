/*
 * Mutable holder that pairs a tray ID and a profile ID with a MediaAttrObject. The constructor
 * sets all three, and each setter replaces one, storing the media object reference as passed.
 */
package cn.com.galvovex.utilities;

public class TrayAttrObject {

	private int profileID = 0;
	private int trayID = 0;
	private MediaAttrObject mediaAttrObj;

	public TrayAttrObject(int nTrayID, int nProfileID, MediaAttrObject objMediaAttr) {
		trayID = nTrayID;
		profileID = nProfileID;
		mediaAttrObj = objMediaAttr;
	}

	public void setTrayID(int ID) {
		trayID = ID;
	}

	public int getTrayID() {
		return trayID;
	}

	public void setProfileID(int ID) {
		profileID = ID;
	}

	public int getProfileID() {
		return profileID;
	}

	public void setMediaAttr(MediaAttrObject mediaAttr) {
		mediaAttrObj = mediaAttr;
	}

	public MediaAttrObject getMediaAttr() {
		return mediaAttrObj;
	}
}
