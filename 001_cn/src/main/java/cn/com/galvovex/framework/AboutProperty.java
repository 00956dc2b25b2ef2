package cn.com.galvovex.framework;

/**
 * One row of the About dialog's property table: a name and its value.
 */
public class AboutProperty {

    private String strName;
    private String strValue;

    public AboutProperty(String strName, String strValue) {
        this.strName = strName;
        this.strValue = strValue;
    }

    public String getName() {
        return strName;
    }

    public String getValue() {
        return strValue;
    }
}
