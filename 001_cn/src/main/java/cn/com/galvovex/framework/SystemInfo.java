/*
 * Snapshot of JVM and operating-system properties, read from system properties once at
 * construction. The OS name field shows the version string from the SystemSetting singleton when
 * one is set.
 */
package cn.com.galvovex.framework;

/**
 * 
 * System Infomation class
 * 
 */
class SystemInfo {

    /**
     * JavaVM Name
     */
    public String strVMName;

    /**
     * JavaVM Version
     */
    public String strVMVersion;

    /**
     * JavaVM Vendor
     */
    public String strVMVender;

    /**
     * OS Name
     */
    public String strOsName;

    /**
     * OS Version
     */
    public String strOsVersion;

    /**
     * OS Architecture
     */
    public String strOsArch;

    /**
     * Constructor
     */
    public SystemInfo() {
        strVMName = System.getProperty("java.vm.name");
        strVMVender = System.getProperty("java.vm.vendor");
        strVMVersion = System.getProperty("java.vm.version");

        // An empty version keeps the real os.name. Setting the version to any non-empty text makes
        // strOsName show that text, while strOsVersion and strOsArch still come from the system.
        if (SystemSetting.getInstance().getVersion().equals(""))
            strOsName = System.getProperty("os.name");
        else
            strOsName = SystemSetting.getInstance().getVersion();
        strOsVersion = System.getProperty("os.version");
        strOsArch = System.getProperty("os.arch");
    }

}
