package cn.com.galvovex.utilities;

import java.io.Serializable;

/**
 * The screen angle of one standard colour plate (C, M, Y or K).
 */
public class StandardColorValue implements Serializable {

    private float fAngle;

    public StandardColorValue(float fAngle) {
        this.fAngle = fAngle;
    }

    public float getAngle() {
        return fAngle;
    }

    public void setAngle(float fAngle) {
        this.fAngle = fAngle;
    }
}
