package cn.com.galvovex.utilities;

import java.io.Serializable;

/**
 * This class is used to store the Device Status info
 */
public class DeviceStatusObject implements Serializable, Cloneable {

	/**
	 * device name
	 */

	private String strDeviceName = "";

	/**
	 * online status
	 */

	private boolean isOnline = false;

	/**
	 * number of jobs in the printer/device
	 */

	private int nJobInQue = 0;

	/**
	 * group id of current job
	 */

	private long lGroupID = -1;

	/**
	 * item id of current job
	 */

	private long lItemID = -1;

	/**
	 * item detail id of current job
	 */

	private long lItemDetail = -1;

	/**
	 * extra message string
	 */

	private String strExtraMsg = "";

	/**
	 * construction function
	 * 
	 * @param void
	 * @return null
	 */

	public DeviceStatusObject() {

	}

	/**
	 * get device name
	 * 
	 * @param void
	 * @return device name
	 */

	public String getDeviceName() {

		return strDeviceName;
	}

	/**
	 * set device name
	 * 
	 * @param String
	 *            device name
	 * @return void
	 */

	public void setDeviceName(String strDeviceName) {

		this.strDeviceName = strDeviceName;
	}

	/**
	 * get online status
	 * 
	 * @param void
	 * @return online status
	 */

	public boolean isOnline() {

		return isOnline;
	}

	/**
	 * set online status
	 * 
	 * @param boolean
	 *            online status
	 * @return void
	 */

	public void setOnline(boolean isOnline) {

		this.isOnline = isOnline;
	}

	/**
	 * get job number in queue
	 * 
	 * @param void
	 * @return job number
	 */

	public int getJobInQue() {

		return nJobInQue;
	}

	/**
	 * set job number in queue
	 * 
	 * @param int
	 *            job number
	 * @return void
	 */

	public void setJobInQue(int nJobInQue) {

		this.nJobInQue = nJobInQue;
	}

	/**
	 * get group ID
	 * 
	 * @param void
	 * @return group ID
	 */

	public long getGroupID() {
		return lGroupID;
	}

	/**
	 * set group ID
	 * 
	 * @param long
	 *            group ID
	 * @return void
	 */

	public void setlGroupID(long lGroupID) {
		this.lGroupID = lGroupID;
	}

	/**
	 * get item ID
	 * 
	 * @param void
	 * @return item ID
	 */

	public long getItemID() {
		return lItemID;
	}

	/**
	 * set item ID
	 * 
	 * @param long
	 *            item ID
	 * @return void
	 */

	public void setItemID(long lItemID) {
		this.lItemID = lItemID;
	}

	/**
	 * get item detail ID
	 * 
	 * @param void
	 * @return item detail ID
	 */

	public long getItemDetail() {
		return lItemDetail;
	}

	/**
	 * set item detail ID
	 * 
	 * @param long
	 *            item detail ID
	 * @return void
	 */

	public void setItemDetail(long lItemDetail) {
		this.lItemDetail = lItemDetail;
	}

	/**
	 * get extra message string
	 * 
	 * @param void
	 * @return extra message string
	 */

	public String getExtraMsg() {

		return strExtraMsg;
	}

	/**
	 * set extra message string
	 * 
	 * @param String
	 *            extra message string
	 * @return void
	 */

	public void setExtraMsg(String strExtraMsg) {

		this.strExtraMsg = strExtraMsg;
	}
	
	/**
	 * load saved device status instance
	 * 
	 * @param INIFileAccessor
	 *            template file to read from
	 * @return void
	 */
	
	public void loadSavedInstance (INIFileAccessor templateFile)
	{
		strDeviceName = templateFile.get("DeviceStatus", "DeviceName", "");
		// Online is stored as 1 or 0, and any other integer reads as offline. A non-numeric value
		// throws NumberFormatException.
		isOnline = (Integer.parseInt(templateFile.get("DeviceStatus", "Online", "0")) == 1);
		nJobInQue = Integer.parseInt(templateFile.get("DeviceStatus", "JobInQue", "0"));
		// Missing IDs load as 0, not the -1 the fields start with. A file without these keys
		// therefore gives IDs of 0.
		lGroupID = Long.parseLong(templateFile.get("DeviceStatus", "GroupID", "0"));
		lItemID = Long.parseLong(templateFile.get("DeviceStatus", "ItemID", "0"));
		lItemDetail = Long.parseLong(templateFile.get("DeviceStatus", "ItemDetail", "0"));
		strExtraMsg = templateFile.get("DeviceStatus", "ExtraMsg", "");
	}
	
	/**
	 * save current instance
	 * 
	 * @param INIFileAccessor
	 *            template file to write to
	 * @return void
	 */
	
	public void saveCurrentInstance (INIFileAccessor templateFile)
	{
		templateFile.add("DeviceStatus", "DeviceName", String.valueOf(strDeviceName));
		// It is written as 1 or 0 so that the == 1 check in loadSavedInstance reads it back.
		templateFile.add("DeviceStatus", "Online", isOnline ? "1" : "0");
		templateFile.add("DeviceStatus", "JobInQue", String.valueOf(nJobInQue));
		templateFile.add("DeviceStatus", "GroupID", String.valueOf(lGroupID));
		templateFile.add("DeviceStatus", "ItemID", String.valueOf(lItemID));
		templateFile.add("DeviceStatus", "ItemDetail", String.valueOf(lItemDetail));
		// Every key goes to the DeviceStatus section, matching the names loadSavedInstance reads.
		templateFile.add("DeviceStatus", "ExtraMsg", strExtraMsg);
	}

	/**
	 * Create a clone of this object
	 * 
	 * @param void
	 *            
	 * @return DeviceStatusObject
	 */
	
	public Object clone() {
		try {
			// super.clone already copies every field. All fields are primitives or Strings, so the
			// clone shares no mutable state with this object.
			DeviceStatusObject objClone = (DeviceStatusObject) super.clone();
			objClone.strDeviceName = this.strDeviceName;
			objClone.isOnline = this.isOnline;
			objClone.nJobInQue = this.nJobInQue;
			objClone.lGroupID = this.lGroupID;
			objClone.lItemID = this.lItemID;
			objClone.lItemDetail = this.lItemDetail;
			objClone.strExtraMsg = this.strExtraMsg;

			return objClone;
		} catch (CloneNotSupportedException e) {
			// This cannot be reached, because the class implements Cloneable.
			throw new InternalError();
		}
	}
}
