package cn.com.galvovex.utilities;

/**
 * A dot gain curve, in the same form as a linearization curve under the section [DotGain].
 */
public class DotGainParameter extends LinearizationParameter {

    /** A straight curve: every node's output equals its input. */
    public DotGainParameter() {
        super("DotGain", null);
    }

    public DotGainParameter(String strCurveText) {
        super("DotGain", strCurveText);
    }
}
