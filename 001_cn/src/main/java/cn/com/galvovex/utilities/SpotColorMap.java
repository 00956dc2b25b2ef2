package cn.com.galvovex.utilities;

import java.io.StringReader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A spot colour table: each spot colour's name and the C, M, Y and K values, in percent, it is
 * printed with. Its text, which the server sends and toString gives back:
 * [SpotColorMap] Number=N, then Name0=.., Value0=c m y k, .. for each colour.
 */
public class SpotColorMap {

    private static final String SECTION = "SpotColorMap";

    private Vector names = new Vector();
    private Vector values = new Vector();

    public SpotColorMap() {
    }

    public SpotColorMap(String strMapText) {
        INIFileAccessor iniFile = new INIFileAccessor(new StringReader(strMapText));
        int nNumber = Integer.parseInt(iniFile.get(SECTION, "Number", "0"));
        for (int i = 0; i < nNumber; i++) {
            names.add(iniFile.get(SECTION, "Name" + i, ""));
            values.add(iniFile.get(SECTION, "Value" + i, "0 0 0 0"));
        }
    }

    public int getSpotColorCount() {
        return names.size();
    }

    public String getSpotColorName(int nIndex) {
        return (String) names.get(nIndex);
    }

    /** The C, M, Y and K values of a colour, in percent; a value the text lacks is 0. */
    public float[] getSpotColorCMYK(int nIndex) {
        float[] fValues = new float[4];
        StringTokenizer token = new StringTokenizer((String) values.get(nIndex), " ");
        for (int i = 0; i < fValues.length && token.hasMoreTokens(); i++) {
            fValues[i] = Float.parseFloat(token.nextToken());
        }
        return fValues;
    }

    public String toString() {
        StringBuffer strBuf = new StringBuffer("[").append(SECTION).append("]\n");
        strBuf.append("Number=").append(names.size()).append('\n');
        for (int i = 0; i < names.size(); i++) {
            strBuf.append("Name").append(i).append('=').append(names.get(i)).append('\n');
            strBuf.append("Value").append(i).append('=').append(values.get(i)).append('\n');
        }
        return strBuf.toString();
    }
}
