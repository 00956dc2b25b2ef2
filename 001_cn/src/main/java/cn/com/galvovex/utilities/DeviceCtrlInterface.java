package cn.com.galvovex.utilities;

import cn.com.galvovex.framework.Framework;

/**
 * The device manager's status display, opened from the framework's engine button.
 */
public interface DeviceCtrlInterface {

    void showDeviceStatus(Framework framework);
}
