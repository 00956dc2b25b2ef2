package cn.com.galvovex.devicemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AbstractControlNode;
import cn.com.galvovex.utilities.DeviceCtrlInterface;

/**
 * The Device Manager node; the framework's engine button shows the device status through it.
 */
public class DeviceManager extends AbstractControlNode implements DeviceCtrlInterface {

	private DeviceStatusDlg deviceStatusDlg;

	public DeviceManager(Framework framework) {
		super(framework, "Device Manager", "DeviceManager.nodeName");
	}

	/** Shows the device status dialog, built once and reused. */
	public void showDeviceStatus(Framework framework) {
		if (deviceStatusDlg == null) {
			deviceStatusDlg = new DeviceStatusDlg(framework);
		}
		deviceStatusDlg.showDialog();
	}
}
