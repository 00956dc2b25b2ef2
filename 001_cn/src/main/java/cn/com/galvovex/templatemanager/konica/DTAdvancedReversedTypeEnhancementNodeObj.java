package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.utilities.DeviceParameter;

/**
 * Yes/No radio node for the reversed type enhancement flag in the template's device param.
 */
public class DTAdvancedReversedTypeEnhancementNodeObj extends DTYesNoNodeObj {
	public DTAdvancedReversedTypeEnhancementNodeObj(DeviceSetupPane p) {
		super(p, "TPL.dt.ReversedEnhancement", "advancedsmooth16", "ReversedTypeEnhancement");
	}

	protected boolean isFlag(DeviceParameter deviceParam) {
		return deviceParam.isSpecialImageProcessing();
	}

	protected void setFlag(DeviceParameter deviceParam, boolean isYes) {
		deviceParam.setSpecialImageProcessing(isYes);
	}
}
