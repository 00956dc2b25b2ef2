package cn.com.galvovex.utilities;

/**
 * A screen dot shape: its name, as the lists show it, and its ID (1 round, 2 round 2, 3 linear,
 * 4 linear 2).
 */
public class ScreenDotShape {

    private String strName;
    private int nDotShapeID;

    public ScreenDotShape(String strName, int nDotShapeID) {
        this.strName = strName;
        this.nDotShapeID = nDotShapeID;
    }

    public int getDotShapeID() {
        return nDotShapeID;
    }

    public String toString() {
        return strName;
    }
}
