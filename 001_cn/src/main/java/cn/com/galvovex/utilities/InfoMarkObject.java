package cn.com.galvovex.utilities;

import java.io.Serializable;

/**
 * The information mark of a template, printed beside the page. In the template's INI text:
 * [InfoMark] Enable=1|0.
 */
public class InfoMarkObject implements Serializable, Cloneable {

    private static final String SECTION = "InfoMark";

    private boolean isEnabled;

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    void loadSavedInstance(INIFileAccessor templateFile) {
        isEnabled = templateFile.get(SECTION, "Enable", "0").equals("1");
    }

    void saveCurrentInstance(INIFileAccessor templateFile) {
        templateFile.add(SECTION, "Enable", isEnabled ? "1" : "0");
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }
}
