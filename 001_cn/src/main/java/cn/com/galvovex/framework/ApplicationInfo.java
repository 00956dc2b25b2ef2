package cn.com.galvovex.framework;

/**
 * The client's name, version and build number, as the About dialog shows them.
 */
public class ApplicationInfo {

    public String strName;
    public String strVersion;
    public String strBuilderNumber;

    public ApplicationInfo(Framework framework) {
        strName = framework.getResString("About.app.name");
        strVersion = framework.getResString("About.app.version");
        strBuilderNumber = framework.getResString("About.app.build");
    }
}
