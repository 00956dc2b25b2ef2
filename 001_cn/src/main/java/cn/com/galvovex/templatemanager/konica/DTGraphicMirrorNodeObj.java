package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.utilities.DeviceParameter;

/**
 * Yes/No radio node for the mirror flag in the template's device param.
 */
public class DTGraphicMirrorNodeObj extends DTYesNoNodeObj {
	public DTGraphicMirrorNodeObj(DeviceSetupPane p) {
		super(p, "TPL.dt.mirror", "graphicrotate16", "Mirror");
	}

	protected boolean isFlag(DeviceParameter deviceParam) {
		return deviceParam.isMirror();
	}

	protected void setFlag(DeviceParameter deviceParam, boolean isYes) {
		deviceParam.setMirror(isYes);
	}
}
