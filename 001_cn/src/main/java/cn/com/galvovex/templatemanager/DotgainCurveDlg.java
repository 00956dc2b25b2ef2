package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DotGainParameter;

/**
 * Read-only view of a dot gain curve. A dot gain curve has the form of a linearization curve, so it
 * is drawn the same way.
 */
public class DotgainCurveDlg extends LinearCurveDlg {

    public DotgainCurveDlg(Framework framework, String strTitle) {
        super(framework, strTitle);
    }

    public void setDotGainParameter(DotGainParameter dotGainParam) {
        setLinearizationParameter(dotGainParam);
    }
}
