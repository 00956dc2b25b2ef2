package cn.com.galvovex.utilities;

/**
 * One mixed-media entry: pages sp to ep printed with a duplex type from an input tray. An sp of 0
 * marks an insert sheet, and then ep is the page it goes before (isBefore) or after.
 */
public class MixedMediaObject {

    private int nSp;
    private int nEp;
    private int nDuplex;
    private int nInputTray;
    private boolean isBefore;

    public MixedMediaObject(int nSp, int nEp, int nDuplex, int nInputTray, boolean isBefore) {
        this.nSp = nSp;
        this.nEp = nEp;
        this.nDuplex = nDuplex;
        this.nInputTray = nInputTray;
        this.isBefore = isBefore;
    }

    public int getSp() {
        return nSp;
    }

    public int getEp() {
        return nEp;
    }

    public int getDuplex() {
        return nDuplex;
    }

    public int getInputTray() {
        return nInputTray;
    }

    public boolean getIsbefore() {
        return isBefore;
    }

    public void copyObject(MixedMediaObject obj) {
        nSp = obj.nSp;
        nEp = obj.nEp;
        nDuplex = obj.nDuplex;
        nInputTray = obj.nInputTray;
        isBefore = obj.isBefore;
    }
}
