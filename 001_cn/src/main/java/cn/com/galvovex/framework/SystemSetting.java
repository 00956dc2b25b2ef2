/*
 * Eagerly created singleton holding one version string, empty at start. SystemInfo shows it as the
 * OS name once it is set to non-empty text.
 */
package cn.com.galvovex.framework;

/**
 * 
 * 系统二次开发类
 * 接口设计者使用此类设置相应的属性，框架使用 
 * 
 * 
 *
 */
public class SystemSetting {
    private static final SystemSetting instance = new SystemSetting();

    /**
     * 获取二次开发类的单例模式的实例
     * @return 二次开发类的单例模式的实例
     */
    public static SystemSetting getInstance() {
        return instance;
    }

    private String version = "";

    /**
     * The private constructor leaves getInstance as the only way to reach the shared instance.
     */
    private SystemSetting() { }

    /**
     * 获取系统版本
     * @return 系统版本
     */
    public String getVersion() {
        return version;
    }

    /**
     * 设置系统版本
     * @param version 要设置的系统版本
     */
    public void setVersion(String version) {
        this.version = version;
    }

}
