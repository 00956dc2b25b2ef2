package cn.com.galvovex.utilities;

/**
 * The RIP's shared job values: unit conversions from and to millimetres, the screen angle lists,
 * the screen dot shapes and the names of the standard marks.
 */
public class RipJobTag extends BaseJobTag {

    /** Screen angles of the C, M, Y and K plates for the round dot shape (ID 1). */
    public static final float[] ScreenAngleList_Round = { 120.0f, 60.0f, 30.0f, 150.0f };
    /** Screen angles of the C, M, Y and K plates for the other (linear) dot shapes. */
    public static final float[] ScreenAngleList_Liner = { 30.0f, 90.0f, 120.0f, 150.0f };

    /** The dot shape IDs: round, round 2, linear and linear 2. */
    public static final int[] ScreenDotShapeList = { 1, 2, 3, 4 };

    /** A length in millimetres in the given unit: mm, inch or point. */
    public static float convertFromMM(float fValue, int nUnit) {
        switch (nUnit) {
        case Inch_Unit:
            return fValue / 25.4f;
        case Point_Unit:
            return fValue * 72 / 25.4f;
        default:
            return fValue;
        }
    }

    /** A length in the given unit in millimetres. */
    public static float convert2MM(float fValue, int nUnit) {
        switch (nUnit) {
        case Inch_Unit:
            return fValue * 25.4f;
        case Point_Unit:
            return fValue * 25.4f / 72;
        default:
            return fValue;
        }
    }

    /** The display name of the standard mark with this ID (0 to 14), from the resource strings. */
    public static String getStandardMark(int nMarkID) {
        String strKey = "TPL.mark.standard" + nMarkID;
        String strName = ResourceManager.getString(strKey);
        return strName != null ? strName : strKey;
    }
}
