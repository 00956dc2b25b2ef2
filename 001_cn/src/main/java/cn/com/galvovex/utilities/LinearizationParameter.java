package cn.com.galvovex.utilities;

import java.io.StringReader;
import java.util.StringTokenizer;

/**
 * A linearization curve: for each of the C, M, Y and K plates the output value, in percent, at
 * each of its control nodes (0 to 100 % in equal steps). Its text, which the server sends and
 * toString gives back, is one section with one line of node values per plate:
 * [Linearization] Cyan=v0 v1 ... Magenta=... Yellow=... Black=...
 */
public class LinearizationParameter {

    public static final int CTRL_NODE_NUMBER = 35;

    private static final String[] PLATE_NAMES = { BaseJobTag.CYAN_NAME, BaseJobTag.MAGENTA_NAME,
            BaseJobTag.YELLOW_NAME, BaseJobTag.BLACK_NAME };

    private String strSection;
    private float[][] ctrlNodeValues = new float[PLATE_NAMES.length][CTRL_NODE_NUMBER];

    /** A straight curve: every node's output equals its input. */
    public LinearizationParameter() {
        this("Linearization", null);
    }

    public LinearizationParameter(String strCurveText) {
        this("Linearization", strCurveText);
    }

    /** The curve of the text's section, a straight one where the text gives no values. */
    protected LinearizationParameter(String strSection, String strCurveText) {
        this.strSection = strSection;
        for (int i = 0; i < PLATE_NAMES.length; i++) {
            for (int j = 0; j < CTRL_NODE_NUMBER; j++) {
                ctrlNodeValues[i][j] = j * 100.0f / (CTRL_NODE_NUMBER - 1);
            }
        }
        if (strCurveText == null) {
            return;
        }
        INIFileAccessor iniFile = new INIFileAccessor(new StringReader(strCurveText));
        for (int i = 0; i < PLATE_NAMES.length; i++) {
            String strValues = iniFile.get(strSection, PLATE_NAMES[i]);
            if (strValues != null) {
                StringTokenizer token = new StringTokenizer(strValues, " ");
                for (int j = 0; j < CTRL_NODE_NUMBER && token.hasMoreTokens(); j++) {
                    ctrlNodeValues[i][j] = Float.parseFloat(token.nextToken());
                }
            }
        }
    }

    /** The cyan plate's node values, live: a change to the array changes the curve. */
    public float[] getCyanCtrlNodeValue() {
        return ctrlNodeValues[0];
    }

    public float[] getMagentaCtrlNodeValue() {
        return ctrlNodeValues[1];
    }

    public float[] getYellowCtrlNodeValue() {
        return ctrlNodeValues[2];
    }

    public float[] getBlackCtrlNodeValue() {
        return ctrlNodeValues[3];
    }

    public String toString() {
        StringBuffer strBuf = new StringBuffer("[").append(strSection).append("]\n");
        for (int i = 0; i < PLATE_NAMES.length; i++) {
            strBuf.append(PLATE_NAMES[i]).append('=');
            for (int j = 0; j < CTRL_NODE_NUMBER; j++) {
                strBuf.append(j == 0 ? "" : " ").append(ctrlNodeValues[i][j]);
            }
            strBuf.append('\n');
        }
        return strBuf.toString();
    }
}
