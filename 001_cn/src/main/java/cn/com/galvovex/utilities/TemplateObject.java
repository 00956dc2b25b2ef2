/*
 * Holds one template's list data as plain fields with getters and setters, and orders rows by
 * template name for sorting.
 */
package cn.com.galvovex.utilities;

/**
 * One row of the template list: the template's name, device, resolution, paper, owner (0 system,
 * 1 user) and password. Rows sort by name.
 */
public class TemplateObject implements Comparable {

    /**
     * Fields may be null; only compareTo needs a non-null name.
     */
    private String strTemplateName;
    private String strDeviceName;
    private String strResolutionName;
    private int nPaperNameID;
    private int nOwner;
    private String strPassWord;

    /**
     * Stores the values as given, with no checks.
     */
    public TemplateObject(String strTemplateName, String strDeviceName, String strResolutionName,
            int nPaperNameID, int nOwner, String strPassWord) {
        this.strTemplateName = strTemplateName;
        this.strDeviceName = strDeviceName;
        this.strResolutionName = strResolutionName;
        this.nPaperNameID = nPaperNameID;
        this.nOwner = nOwner;
        this.strPassWord = strPassWord;
    }

    public String getTemplateName() {
        return strTemplateName;
    }

    /**
     * Renaming changes the sort key; a collection that is already sorted is not reordered by this.
     */
    public void setTemplateName(String strTemplateName) {
        this.strTemplateName = strTemplateName;
    }

    public String getDeviceName() {
        return strDeviceName;
    }

    public void setDeviceName(String strDeviceName) {
        this.strDeviceName = strDeviceName;
    }

    public String getResolutionName() {
        return strResolutionName;
    }

    public void setResolutionName(String strResolutionName) {
        this.strResolutionName = strResolutionName;
    }

    /**
     * Returns the paper's numeric ID, not a name.
     */
    public int getPaperName() {
        return nPaperNameID;
    }

    public void setPaperName(int nPaperNameID) {
        this.nPaperNameID = nPaperNameID;
    }

    public int getOwner() {
        return nOwner;
    }

    public void setOwner(int nOwner) {
        this.nOwner = nOwner;
    }

    public String getPassWord() {
        return strPassWord;
    }

    public void setPassWord(String strPassWord) {
        this.strPassWord = strPassWord;
    }

    /**
     * Case-sensitive String comparison, so for example B sorts before a. A null name here or in o
     * throws NullPointerException, and any object that is not a TemplateObject throws
     * ClassCastException.
     */
    public int compareTo(Object o) {
        return strTemplateName.compareTo(((TemplateObject) o).strTemplateName);
    }
}
