package cn.com.galvovex.utilities;

import java.io.Serializable;
import java.util.Vector;

/**
 * The spot colours that a template kicks out (spot colour policy 2), by name. In the template's
 * INI text: [SpotColorList] Number=N, Number0=<name>, ...
 */
public class SpotColorParameter implements Serializable, Cloneable {

    private static final String SECTION = "SpotColorList";

    private Vector spotColorList = new Vector();

    public void clear() {
        spotColorList.clear();
    }

    /** The live list of names. */
    public Vector getSpotColorList() {
        return spotColorList;
    }

    public void loadSavedInstance(INIFileAccessor templateFile) {
        spotColorList.clear();
        int nNumber = Integer.parseInt(templateFile.get(SECTION, "Number", "0"));
        for (int i = 0; i < nNumber; i++) {
            spotColorList.add(templateFile.get(SECTION, "Number" + i, ""));
        }
    }

    public void saveCurrentInstance(INIFileAccessor templateFile) {
        templateFile.add(SECTION, "Number", String.valueOf(spotColorList.size()));
        for (int i = 0; i < spotColorList.size(); i++) {
            templateFile.add(SECTION, "Number" + i, (String) spotColorList.get(i));
        }
    }

    /** A copy with its own list. */
    public Object clone() {
        SpotColorParameter cloned = new SpotColorParameter();
        cloned.spotColorList.addAll(spotColorList);
        return cloned;
    }
}
