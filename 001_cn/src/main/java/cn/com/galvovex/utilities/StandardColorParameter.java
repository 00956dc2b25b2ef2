package cn.com.galvovex.utilities;

import java.io.Serializable;
import java.util.Vector;

/**
 * The standard colour plates of a template, C, M, Y and K in that order, each a StandardColorValue.
 * In the template's INI text: [StandardColor] Angle0=.. Angle3=..; a new template has the round dot
 * angles.
 */
public class StandardColorParameter extends Vector implements Serializable, Cloneable {

    private static final String SECTION = "StandardColor";

    public StandardColorParameter() {
        for (int i = 0; i < RipJobTag.ScreenAngleList_Round.length; i++) {
            add(new StandardColorValue(RipJobTag.ScreenAngleList_Round[i]));
        }
    }

    public void loadSavedInstance(INIFileAccessor templateFile) {
        for (int i = 0; i < size(); i++) {
            StandardColorValue value = (StandardColorValue) get(i);
            value.setAngle(Float.parseFloat(templateFile.get(SECTION, "Angle" + i, String.valueOf(value.getAngle()))));
        }
    }

    public void saveCurrentInstance(INIFileAccessor templateFile) {
        for (int i = 0; i < size(); i++) {
            templateFile.add(SECTION, "Angle" + i, String.valueOf(((StandardColorValue) get(i)).getAngle()));
        }
    }

    /** A copy with its own values. */
    public Object clone() {
        StandardColorParameter cloned = new StandardColorParameter();
        for (int i = 0; i < size(); i++) {
            ((StandardColorValue) cloned.get(i)).setAngle(((StandardColorValue) get(i)).getAngle());
        }
        return cloned;
    }
}
