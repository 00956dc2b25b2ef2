package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.utilities.DeviceParameter;

/**
 * Yes/No radio node for the trimmer flag in the template's device param.
 */
public class DTAdvancedTrimmerNodeObj extends DTYesNoNodeObj {
	public DTAdvancedTrimmerNodeObj(DeviceSetupPane p) {
		super(p, "TPL.dt.trimmer", "advancedfolder16", "Trimmer");
	}

	protected boolean isFlag(DeviceParameter deviceParam) {
		return deviceParam.isTrimmer();
	}

	protected void setFlag(DeviceParameter deviceParam, boolean isYes) {
		deviceParam.setTrimmer(isYes);
	}
}
