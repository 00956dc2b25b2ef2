/*
 * Holds server and RIP version, build and patch strings read from a template's ServerInfo section.
 * All fields start empty and change only through loadSavedInstance, which must run before the
 * getters return anything but empty strings.
 */
package cn.com.galvovex.utilities;

/**
 * NewClass ServerInfoObject
 * 该类主要用于存储Template文件的各节点信息
 */
public class ServerInfoObject
{
    //声明变量
    private String strServerBuildNumber;
    private String strServerVersion;
	/**
	 * Set at its declaration rather than in the constructor; either way it stays empty until
	 * loading.
	 */
	private String strPatchNumber = "";
    private String strRIPBuildNumber;
    private String strRIPVersion;

    //构造函数
    public ServerInfoObject()
    {
        //初始化各变量
        strServerBuildNumber = "";
        strServerVersion = "";
        strRIPBuildNumber = "";
        strRIPVersion = "";
    }

    //获得服务器构建号
    public String getServerBuildNumber(){ return strServerBuildNumber; }
    
    //获得服务器版本号
    public String getServerVersion(){ return strServerVersion; }

	//获得服务器补丁版本号
    public String getServerPatchNumber(){ return strPatchNumber; }

    //获得RIP构建号
    public String getRIPBuildNumber(){ return strRIPBuildNumber; }
    
    //获得RIP版本号
    public String getRIPVersion(){ return strRIPVersion; }
    
    //功能：装载保存的实例
    public void loadSavedInstance(INIFileAccessor templateFile)
    {
        // Each key is read with "Unknown" as the third argument of get, and every field is
        // overwritten on each call.
        strServerBuildNumber = templateFile.get("ServerInfo", "BuildNumber", "Unknown");
        strServerVersion = templateFile.get("ServerInfo", "Version", "Unknown");
		strPatchNumber = templateFile.get("ServerInfo", "PatchBuildVersion", "Unknown");
        strRIPBuildNumber = templateFile.get("ServerInfo", "RIPBuildNumber", "Unknown");
        strRIPVersion = templateFile.get("ServerInfo", "RIPVersion", "Unknown");
    }
}
