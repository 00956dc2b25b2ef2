package cn.com.galvovex.utilities;

import java.io.Serializable;
import java.util.Vector;

/**
 * The marks of a template: whether standard marks are printed, the standard marks, and the
 * information mark. In the template's INI text: [Mark] EnableStandardMark=1|0, Number=N, then
 * the sections StandardMark0 .. StandardMark(N-1), then the information mark's keys.
 */
public class MarkParameter implements Serializable, Cloneable {

    private static final String SECTION = "Mark";

    public boolean isEnableStandardMark;

    private Vector standardMarkVector = new Vector();
    private InfoMarkObject infoMarkObject = new InfoMarkObject();

    /** The live list of StandardMarks. */
    public Vector getStandardMarkVector() {
        return standardMarkVector;
    }

    public InfoMarkObject getInfoMarkObject() {
        return infoMarkObject;
    }

    public void loadSavedInstance(INIFileAccessor templateFile) {
        isEnableStandardMark = templateFile.get(SECTION, "EnableStandardMark", "0").equals("1");
        standardMarkVector.clear();
        int nNumber = Integer.parseInt(templateFile.get(SECTION, "Number", "0"));
        for (int i = 0; i < nNumber; i++) {
            standardMarkVector.add(StandardMark.read(templateFile, "StandardMark" + i));
        }
        infoMarkObject.loadSavedInstance(templateFile);
    }

    public void saveCurrentInstance(INIFileAccessor templateFile) {
        templateFile.add(SECTION, "EnableStandardMark", isEnableStandardMark ? "1" : "0");
        templateFile.add(SECTION, "Number", String.valueOf(standardMarkVector.size()));
        for (int i = 0; i < standardMarkVector.size(); i++) {
            ((StandardMark) standardMarkVector.get(i)).write(templateFile, "StandardMark" + i);
        }
        infoMarkObject.saveCurrentInstance(templateFile);
    }

    /** A copy with its own marks, so editing it leaves this one as it is. */
    public Object clone() {
        try {
            MarkParameter cloned = (MarkParameter) super.clone();
            cloned.standardMarkVector = new Vector();
            for (int i = 0; i < standardMarkVector.size(); i++) {
                cloned.standardMarkVector.add(((StandardMark) standardMarkVector.get(i)).clone());
            }
            cloned.infoMarkObject = (InfoMarkObject) infoMarkObject.clone();
            return cloned;
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }
}
