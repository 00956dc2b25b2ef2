/*
 * Holds a template's information-mark choices as plain fields, which MarkParameter reads and
 * writes through the package-private load and save methods. The field defaults match the defaults
 * used on load, so a new object and one loaded from a template without this section agree:
 * disabled, job name and date on, template name off, position 1 (bottom).
 */
package cn.com.galvovex.utilities;

import java.io.Serializable;

/**
 * The information mark of a template, printed beside the page: the job name, the template name
 * and the print date, each when chosen, on one side of the page. In the template's INI text:
 * [InfoMark] Enable=1|0, JobName=1|0, TemplateName=1|0, Date=1|0, Position=0|1|2|3 (top, bottom,
 * left, right).
 */
public class InfoMarkObject implements Serializable, Cloneable {

    private static final String SECTION = "InfoMark";

    private boolean isEnabled;
    private boolean isPrintJobName = true;
    private boolean isPrintTemplateName = false;
    private boolean isPrintDate = true;
    private int nPosition = 1;

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isPrintJobName() {
        return isPrintJobName;
    }

    public void setPrintJobName(boolean isPrintJobName) {
        this.isPrintJobName = isPrintJobName;
    }

    public boolean isPrintTemplateName() {
        return isPrintTemplateName;
    }

    public void setPrintTemplateName(boolean isPrintTemplateName) {
        this.isPrintTemplateName = isPrintTemplateName;
    }

    public boolean isPrintDate() {
        return isPrintDate;
    }

    public void setPrintDate(boolean isPrintDate) {
        this.isPrintDate = isPrintDate;
    }

    public int getPosition() {
        return nPosition;
    }

    public void setPosition(int nPosition) {
        this.nPosition = nPosition;
    }

    void loadSavedInstance(INIFileAccessor templateFile) {
        // Only the exact text "1" counts as true; since the value is the text after '=' as it
        // stands, " 1" or "true" reads as false.
        isEnabled = templateFile.get(SECTION, "Enable", "0").equals("1");
        isPrintJobName = templateFile.get(SECTION, "JobName", "1").equals("1");
        isPrintTemplateName = templateFile.get(SECTION, "TemplateName", "0").equals("1");
        isPrintDate = templateFile.get(SECTION, "Date", "1").equals("1");
        // The position is not range-checked here, and non-numeric text throws
        // NumberFormatException out of the load.
        nPosition = Integer.parseInt(templateFile.get(SECTION, "Position", "1"));
    }

    void saveCurrentInstance(INIFileAccessor templateFile) {
        // Every key is written, even when the mark is disabled, so all choices survive a save and
        // load; add replaces keys that already exist.
        templateFile.add(SECTION, "Enable", isEnabled ? "1" : "0");
        templateFile.add(SECTION, "JobName", isPrintJobName ? "1" : "0");
        templateFile.add(SECTION, "TemplateName", isPrintTemplateName ? "1" : "0");
        templateFile.add(SECTION, "Date", isPrintDate ? "1" : "0");
        templateFile.add(SECTION, "Position", String.valueOf(nPosition));
    }

    /**
     * A field-by-field copy is complete here, since every instance field is a boolean or an int.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }
}
