package cn.com.galvovex.utilities;

import java.io.Serializable;

/**
 * One custom page size of a device: its media name ID and its width and height in mm.
 */
public class CustomPageObject implements Cloneable, Serializable {

    private int nMediaNameID;
    private DimensionF mediaSize;

    public CustomPageObject(int nMediaNameID, float fMediaX, float fMediaY) {
        this.nMediaNameID = nMediaNameID;
        this.mediaSize = new DimensionF(fMediaX, fMediaY);
    }

    public int getMdeiaNameID() {
        return nMediaNameID;
    }

    public float getMediaX() {
        return mediaSize.getWidth();
    }

    public void setMediaX(float fMediaX) {
        mediaSize.setSize(fMediaX, mediaSize.getHeight());
    }

    public float getMediaY() {
        return mediaSize.getHeight();
    }

    public void setMediaY(float fMediaY) {
        mediaSize.setSize(mediaSize.getWidth(), fMediaY);
    }

    public DimensionF getMeidaSize() {
        return mediaSize;
    }

    public void setMeidaSize(DimensionF size) {
        mediaSize.setSize(size);
    }

    /** A copy with its own size, so editing it leaves this page as it is. */
    public Object clone() {
        return new CustomPageObject(nMediaNameID, getMediaX(), getMediaY());
    }
}
