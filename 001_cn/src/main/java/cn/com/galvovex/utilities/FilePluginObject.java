package cn.com.galvovex.utilities;

import java.io.Serializable;

/**
 * The file plug-in part of a template. This client sets no file plug-in option, so it has no keys
 * of its own in the template's INI text.
 */
public class FilePluginObject implements Serializable, Cloneable {

    public void loadSavedInstance(INIFileAccessor templateFile) {
    }

    public void saveCurrentInstance(INIFileAccessor templateFile) {
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }
}
