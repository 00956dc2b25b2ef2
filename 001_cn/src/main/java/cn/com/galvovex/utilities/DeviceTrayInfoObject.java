package cn.com.galvovex.utilities;

/**
 * One input tray that the device has mounted.
 */
public class DeviceTrayInfoObject {

    private int nTrayID;

    public DeviceTrayInfoObject(int nTrayID) {
        this.nTrayID = nTrayID;
    }

    public int getTrayID() {
        return nTrayID;
    }
}
