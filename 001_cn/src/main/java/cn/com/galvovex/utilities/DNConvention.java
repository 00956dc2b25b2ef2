/*
 * Gathers, as string constants only, folder names such as Bin, Config, Plugins and Temp and fixed
 * file names such as the system config, resource jars, client log and PPD file. It has no methods
 * or state.
 */
package cn.com.galvovex.utilities;

/**
 * 路径文件关联公用类
 */

public class DNConvention {
	public final static String BINPATH              = "Bin";
	public final static String CONFIGPATH           = "Config";
	public final static String JREPATH              = "jre";
	public final static String JARPATH              = "Java";
	public final static String HELP_PATH            = "help";
	public final static String PLUGINPATH           = "Plugins";
	public final static String PPDPATH              = "Ppd";
	public final static String PcPATH               = "Pc";
	public final static String MacPATH              = "Mac";
	public final static String RESOURCEPATH         = "Resource";
	public final static String SYSDATAPATH          = "SysData";
	public final static String TEMPPATH             = "Temp";
	public final static String SRCPATH              = "Source";

	/**
	 * Bare file names with no folder part.
	 */
	public final static String SYSTEMCONFIG_FILENAME = "system.cfg";
	public final static String RESOURCES_FILE        = "resources.jar";
	public final static String RESOURCES_FILE1       = "resources1.jar";
	public final static String RESOURCES_FILE2       = "resources2.jar";
	
	public final static String JAVAEXCEPTIONFILE     = "Client.log";
	public final static String INFORMATIONFILE       = "infwin.dat";

	public final static String PPD_FILENAME          = "pmp5100.ppd";

}
