/*
 * Carries one mark's type, its allowed or chosen positions and its dimensions in millimetres, and
 * moves them between INI sections and objects. loadStandardMarkFile opens the mark file, sizes an
 * array from its Number key and fills it with read, one section per index. write puts back the
 * same keys, so a mark that is written and read again comes back with equal fields.
 */
package cn.com.galvovex.utilities;

import java.io.File;
import java.io.Serializable;

/**
 * A standard mark: its type ID (0 to 14), its positions (bits 1 corner, 2 top, 4 middle, 8 edge,
 * 16 book middle) and its sizes in mm. In Config/mark.ini the positions are those a type allows and
 * the sizes its defaults; in a template they are where the mark is printed and how.
 */
public class StandardMark implements Serializable, Cloneable {

    /**
     * Public and mutable: callers set these directly, and clone copies them.
     */
    public int nMarkID;
    public int nMarkPos;
    public float fMarkWidthInMM;
    public float fMarkHeightInMM;
    public float fMarkLineWidthInMM;
    public float fMarkTopMarginInMM;
    public float fMarkBottomMarginInMM;
    public float fMarkLeftMarginInMM;
    public float fMarkRightMarginInMM;
    public float fCutlineWidthInMM;
    public float fCutlineHeightInMM;

    /**
     * The standard marks of the mark file, in its order: [StandardMark] Number=N, then the sections
     * Mark0 .. Mark(N-1).
     */
    public static StandardMark[] loadStandardMarkFile(String strPathName) {
        INIFileAccessor markFile = new INIFileAccessor(new File(strPathName));
        // A missing Number gives an empty array; a negative one makes the array allocation throw
        // NegativeArraySizeException.
        StandardMark[] marks = new StandardMark[Integer.parseInt(markFile.get("StandardMark", "Number", "0"))];
        for (int i = 0; i < marks.length; i++) {
            marks[i] = read(markFile, "Mark" + i);
        }
        return marks;
    }

    /**
     * Missing keys take the defaults here: 6 mm width and height, 0.1 mm line width, and 0 for the
     * ID, positions, margins and cutline sizes. Non-numeric text throws NumberFormatException.
     */
    static StandardMark read(INIFileAccessor iniFile, String strSection) {
        StandardMark mark = new StandardMark();
        mark.nMarkID = Integer.parseInt(iniFile.get(strSection, "ID", "0"));
        mark.nMarkPos = Integer.parseInt(iniFile.get(strSection, "Position", "0"));
        mark.fMarkWidthInMM = Float.parseFloat(iniFile.get(strSection, "Width", "6.0"));
        mark.fMarkHeightInMM = Float.parseFloat(iniFile.get(strSection, "Height", "6.0"));
        mark.fMarkLineWidthInMM = Float.parseFloat(iniFile.get(strSection, "LineWidth", "0.1"));
        mark.fMarkTopMarginInMM = Float.parseFloat(iniFile.get(strSection, "TopMargin", "0.0"));
        mark.fMarkBottomMarginInMM = Float.parseFloat(iniFile.get(strSection, "BottomMargin", "0.0"));
        mark.fMarkLeftMarginInMM = Float.parseFloat(iniFile.get(strSection, "LeftMargin", "0.0"));
        mark.fMarkRightMarginInMM = Float.parseFloat(iniFile.get(strSection, "RightMargin", "0.0"));
        mark.fCutlineWidthInMM = Float.parseFloat(iniFile.get(strSection, "CutlineWidth", "0.0"));
        mark.fCutlineHeightInMM = Float.parseFloat(iniFile.get(strSection, "CutlineHeight", "0.0"));
        return mark;
    }

    /**
     * Writes the same eleven keys that read uses, with floats in String.valueOf form such as 6.0.
     */
    void write(INIFileAccessor iniFile, String strSection) {
        iniFile.add(strSection, "ID", String.valueOf(nMarkID));
        iniFile.add(strSection, "Position", String.valueOf(nMarkPos));
        iniFile.add(strSection, "Width", String.valueOf(fMarkWidthInMM));
        iniFile.add(strSection, "Height", String.valueOf(fMarkHeightInMM));
        iniFile.add(strSection, "LineWidth", String.valueOf(fMarkLineWidthInMM));
        iniFile.add(strSection, "TopMargin", String.valueOf(fMarkTopMarginInMM));
        iniFile.add(strSection, "BottomMargin", String.valueOf(fMarkBottomMarginInMM));
        iniFile.add(strSection, "LeftMargin", String.valueOf(fMarkLeftMarginInMM));
        iniFile.add(strSection, "RightMargin", String.valueOf(fMarkRightMarginInMM));
        iniFile.add(strSection, "CutlineWidth", String.valueOf(fCutlineWidthInMM));
        iniFile.add(strSection, "CutlineHeight", String.valueOf(fCutlineHeightInMM));
    }

    /**
     * Object.clone gives a field-by-field copy; as every field is a primitive, the copy shares
     * nothing with the original. The InternalError branch cannot run because the class implements
     * Cloneable.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }
}
