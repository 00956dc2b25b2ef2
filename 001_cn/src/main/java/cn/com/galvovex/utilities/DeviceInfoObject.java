package cn.com.galvovex.utilities;

import java.util.LinkedList;

/**
 * The device's mounted input trays, from the device information: [DeviceTray] Numbers=K, then
 * [DeviceTray0] .. [DeviceTray(K-1)] each with its TrayID (1 to 9).
 */
public class DeviceInfoObject {

    private LinkedList trayList = new LinkedList();

    public void loadSavedInstance(INIFileAccessor templateFile) {
        trayList.clear();
        int nNumber = Integer.parseInt(templateFile.get("DeviceTray", "Numbers", "0"));
        for (int i = 0; i < nNumber; i++) {
            String strTrayID = templateFile.get("DeviceTray" + i, "TrayID");
            if (strTrayID != null) {
                trayList.add(new DeviceTrayInfoObject(Integer.parseInt(strTrayID)));
            }
        }
    }

    public LinkedList getTrayList() {
        return trayList;
    }
}
