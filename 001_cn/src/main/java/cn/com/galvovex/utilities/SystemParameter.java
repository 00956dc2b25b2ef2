/*
 * Holds application-wide settings and saves them to Config/system.cfg under the install directory
 * through INIFileAccessor. The settings are install and temp paths, info-window buffer size,
 * warning and error beep values, job-queue refresh interval, job finish and error policies, UI
 * locale, look-and-feel, theme and HTTP proxy. The constructor calls deSerialize, which reads each
 * key with a default and resets out-of-range numbers to their DEFAULT constant. It then creates
 * the temp directory if needed and calls initProxy to push proxy settings into JVM system
 * properties. Setters change only memory; serialize writes the current values back. Static helpers
 * map locale, look-and-feel and theme names to IDs, Locale objects or class names.
 */
package cn.com.galvovex.utilities;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.Locale;
import java.util.Properties;

/**
 * Settings object; clone and copySystemParameter give a second instance that shares the same
 * immutable String values.
 */
public class SystemParameter implements Serializable, Cloneable {

	/**
	 * Range 16 to 128 for the info-window buffer; deSerialize turns a stored 200 or 8 into the
	 * default 64.
	 */
	public static final int MAXINFOBUFFERSIZE = 128;
	public static final int MINIINFOBUFFERSIZE = 16;
	public static final int DEFAULTINFOBUFFERSIZE = 64;

	/**
	 * Bounds deSerialize applies to the warning beep values: a stored frequency of 2500 becomes
	 * 1000, a stored time of 600 becomes 50.
	 */
	public static final int MINIWARNHZ = 1000;
	public static final int MAXWARNHZ = 2000;
	public static final int DEFAULTWARNHZ = 1000;
	public static final int MINIWARNTIME = 50;
	public static final int MAXWARNTIME = 500;
	public static final int DEFAULTWARNTIME = 50;

	/**
	 * Bounds for the job-queue refresh value: a stored 500 or 40000 is replaced by 5000.
	 */
	public static final int MAXJOBQUEREFRESHTIME = 30000;
	public static final int MINJOBQUEREFRESHTIME = 1000;
	public static final int DEFAULTJOBQUEREFRESHTIME = 5000;

	/**
	 * Bounds for the error beep values: a stored frequency of 1200 becomes 500, a stored time of
	 * 3000 becomes 500.
	 */
	public static final int MINIERRHZ = 500;
	public static final int MAXERRHZ = 1000;
	public static final int DEFAULTERRHZ = 500;
	public static final int MINIERRTIME = 500;
	public static final int MAXERRTIME = 2000;
	public static final int DEFAULTERRTIME = 500;

	/**
	 * METAL and DEFAULT_THEME are the only names the look-and-feel and theme helpers recognise,
	 * and both map to ID 0.
	 */
	public static final String METAL = "Metal";
	public static final int nMetal_ID = 0;
	public static final String DEFAULT_THEME = "Default";
	public static final int nDefault_ID = 0;

	/**
	 * Values kept in the "locale" and "SupportLanguage" keys and matched exactly by
	 * getRelativeLocale and getLocaleID.
	 */
	public static final String ENGLISH = "English";
	public static final String SIMPLIFIED_CHINESE = "Simplified_Chinese";
	public static final String TRADITIONAL_CHINESE = "Traditional_Chinese";
	public static final String JAPANESE = "Japanese";
	public static final String KOREAN = "Korean";
	public static final String OTHER_LANG = "Other Language";

	/**
	 * getLocaleID and getLocaleString only ever produce nEn_ID or nJpn_ID; the other IDs are not
	 * returned by them.
	 */
	public static final int nEn_ID = 0;
	public static final int nSimpChn_ID = 1;
	public static final int nTradChn_ID = 2;
	public static final int nKor_ID = 3;
	public static final int nJpn_ID = 4;

	private int nInfoWindowBuffer;
	private String currentLocale;
	private String extendLanguage;
	private String strCurrentLAF;
	private String strCurrentTheme;
	/**
	 * Root from which the Config file path and the default Temp path are both built.
	 */
	private String strInstalledPath;
	private String strTempPath;

	private boolean isBeepEnabled;
	private long lWarnBeepFreq;
	private long lWarnBeepTime;
	private long lErrBeepFreq;
	private long lErrBeepTime;
	private int nFinishType;
	private int nErrorType;
	private long lJobQueueRefreshTime;

	/**
	 * Proxy defaults that deSerialize overwrites from the config file, with the same values as
	 * fallbacks.
	 */
	private boolean isUseProxy = false;
	private String strProxyHost = "";
	private int nProxyPort = 80;
	private String proxyUsername = "";
	private String proxyPassword = "";

	/**
	 * Computed once at class load; when os.name is absent the fallback "Windows" makes this false.
	 */
	private static boolean isMacOS = false;
	static {
		String strTemp = System.getProperty("os.name", "Windows").toLowerCase();
		if (strTemp.startsWith("mac")) {
			isMacOS = true;
		}
		else {
			isMacOS = false;
		}
	}

	/**
	 * The config is read at once, so strInstalledPath must be non-null: deSerialize passes it to
	 * new StringBuffer, which throws NullPointerException on null.
	 */
	public SystemParameter(String strInstalledPath) {
		this.strInstalledPath = strInstalledPath;
		deSerialize();
	}

	public String getInstalledPath() {
		return strInstalledPath;
	}

	/**
	 * For an install path "/opt/app" this returns "/opt/app/Config", the folder that serialize and
	 * deSerialize use for system.cfg.
	 */
	public String getConfigPath() {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append(strInstalledPath).append(File.separatorChar);
		strBuf.append("Config");
		return strBuf.toString();
	}

	public void setTempPath(String strTempPath) {
		this.strTempPath = strTempPath;
	}

	public String getTempPath() {
		// deSerialize always assigns strTempPath, so the install/Temp fallback only applies after
		// setTempPath(null).
		return (strTempPath != null) ? strTempPath : strInstalledPath + File.separator + "Temp";
	}

	public void setInfoWindowBufSize(int nInfoWindowBuffer) {
		this.nInfoWindowBuffer = nInfoWindowBuffer;
	}

	public int getInfoWindowBufSize() {
		return nInfoWindowBuffer;
	}
	
	public void setBeepEnable( boolean isBeepEnabled ) {
		this.isBeepEnabled = isBeepEnabled;
	}
	
	public boolean getBeepEnable() {
		return isBeepEnabled;
	}

	public void setWarnBeepTime(long lWarnBeepTime) {
		this.lWarnBeepTime = lWarnBeepTime;
	}

	public long getWarnBeepTime() {
		return lWarnBeepTime;
	}

	public void setWarnBeepFreq(long lWarnBeepFreq) {
		this.lWarnBeepFreq = lWarnBeepFreq;
	}

	public long getWarnBeepFreq() {
		return lWarnBeepFreq;
	}

	public void setErrBeepTime(long lErrBeepTime) {
		this.lErrBeepTime = lErrBeepTime;
	}

	public long getErrBeepTime() {
		return lErrBeepTime;
	}

	public void setErrBeepFreq(long lErrBeepFreq) {
		this.lErrBeepFreq = lErrBeepFreq;
	}

	public long getErrBeepFreq() {
		return lErrBeepFreq;
	}

	public void setCurrentLocale(String currentLocale) {
		this.currentLocale = currentLocale;
	}

	public String getCurrentLocale() {
		return currentLocale;
	}
	
	public void setExtendLanguage( String language ) {
		this.extendLanguage = language;
	}
	
	public String getExtendLanguage() {
		return this.extendLanguage;
	}

	public void setCurrentLAF(String laf) {
		strCurrentLAF = laf;
	}

	public String getCurrentLAF() {
		return strCurrentLAF;
	}

	public void setCurrentTheme(String theme) {
		strCurrentTheme = theme;
	}

	public String getCurrentTheme() {
		return strCurrentTheme;
	}

	public long getJobQueueRefreshTime() {
		return lJobQueueRefreshTime;
	}

	public void setJobQueueRefreshTime(long time) {
		lJobQueueRefreshTime = time;
	}

	public int getFinishJobPolicy() {
		return nFinishType;
	}

	public void setFinishJobPolicy(int policy) {
		nFinishType = policy;
	}

	public int getErrorJobPolicy() {
		return nErrorType;
	}

	public void setErrorJobPolicy(int policy) {
		nErrorType = policy;
	}

	/**
	 * Writes every setting into a new accessor and saves it, with booleans as "1"/"0" and numbers
	 * as decimal text. It returns false only when save throws IOException. With a null install
	 * path nothing is written and true is returned.
	 */
	public boolean serialize() {
		boolean bRet = true;
		if (strInstalledPath != null) {
			StringBuffer strPathName = (new StringBuffer(strInstalledPath)).append(File.separator);
			strPathName.append("Config").append(File.separator).append("system.cfg");

			INIFileAccessor systemCfg = new INIFileAccessor();
			systemCfg.add("SysPath", "temp", strTempPath);

			systemCfg.add("JobSetting", "infowindowbuf", String.valueOf(nInfoWindowBuffer));
			systemCfg.add("JobSetting", "BeepEnabled", isBeepEnabled ? "1" : "0");
			systemCfg.add("JobSetting", "WarnBeepFreq", String.valueOf(lWarnBeepFreq));
			systemCfg.add("JobSetting", "WarnBeepTime", String.valueOf(lWarnBeepTime));
			systemCfg.add("JobSetting", "ErrBeepFreq", String.valueOf(lErrBeepFreq));
			systemCfg.add("JobSetting", "ErrBeepTime", String.valueOf(lErrBeepTime));
			systemCfg.add("JobSetting", "JobQueueRefreshTime", String.valueOf(lJobQueueRefreshTime));

			systemCfg.add("JobSetting", "FinishPolicy", String.valueOf(nFinishType));
			systemCfg.add("JobSetting", "ErrorPolicy", String.valueOf(nErrorType));

			systemCfg.add("UI", "locale", currentLocale);
			systemCfg.add("UI", "SupportLanguage", this.extendLanguage);
			systemCfg.add("UI", "LookAndFeel", strCurrentLAF);
			systemCfg.add("UI", "Theme", strCurrentTheme);

			systemCfg.add("Proxy", "useproxy", (isUseProxy ? "1" : "0"));
			systemCfg.add("Proxy", "host", strProxyHost);
			systemCfg.add("Proxy", "port", String.valueOf(nProxyPort));
			systemCfg.add("Proxy", "username", proxyUsername);
			systemCfg.add("Proxy", "password", proxyPassword);

			try {
				systemCfg.save(strPathName.toString());
			}
			catch (IOException ioe) {
				return false;
			}
		}
		return bRet;
	}

	/**
	 * Loads each setting with a fallback when its key is absent. A non-numeric value makes
	 * parseInt or parseLong throw NumberFormatException, which propagates to the caller, including
	 * the constructor. It always returns true when it completes.
	 */
	public boolean deSerialize() {
		boolean bRet = true;

		StringBuffer strPathName = (new StringBuffer(strInstalledPath)).append(File.separator);
		strPathName.append("Config").append(File.separator).append("system.cfg");
		// Same Config/system.cfg path that serialize builds, so the two methods read and write one
		// file.
		INIFileAccessor systemCfg = new INIFileAccessor(strPathName.toString(), true);

		// Default temp folder is install/Temp; whichever path results is created with mkdirs when
		// it is not already a directory.
		strPathName = new StringBuffer(strInstalledPath).append(File.separator).append("Temp");
		strTempPath = systemCfg.get("SysPath", "temp", strPathName.toString());
		File tmpDir = new File(strTempPath);
		if (!tmpDir.isDirectory()) {
			tmpDir.mkdirs();
		}

		// The default is passed as a string so that a missing key still parses; "300" parses to
		// 300 and is then reset to 64.
		String strTemp = systemCfg.get("JobSetting", "infowindowbuf", String.valueOf(DEFAULTINFOBUFFERSIZE));
		nInfoWindowBuffer = Integer.parseInt(strTemp);
		if (nInfoWindowBuffer > MAXINFOBUFFERSIZE || nInfoWindowBuffer < MINIINFOBUFFERSIZE)
			nInfoWindowBuffer = DEFAULTINFOBUFFERSIZE;
			
		// A missing key enables beeping; a present value enables it only when it parses to 1, so
		// "0" or "2" disable it.
		strTemp = systemCfg.get("JobSetting", "BeepEnabled");
		if (strTemp == null) {
			isBeepEnabled = true;
		}
		else {
			isBeepEnabled = (Integer.parseInt(strTemp) == 1);
		}

		strTemp = systemCfg.get("JobSetting", "WarnBeepFreq");
		if (strTemp == null) {
			lWarnBeepFreq = DEFAULTWARNHZ;
		}
		else {
			// Parsed as int and widened to long; "1500" is kept, "800" falls below 1000 and
			// becomes 1000.
			lWarnBeepFreq = Integer.parseInt(strTemp);
			if (lWarnBeepFreq > MAXWARNHZ || lWarnBeepFreq < MINIWARNHZ)
				lWarnBeepFreq = DEFAULTWARNHZ;
		}

		strTemp = systemCfg.get("JobSetting", "WarnBeepTime");
		if (strTemp == null) {
			lWarnBeepTime = DEFAULTWARNTIME;
		}
		else {
			lWarnBeepTime = Integer.parseInt(strTemp);
			if (lWarnBeepTime > MAXWARNTIME || lWarnBeepTime < MINIWARNTIME)
				lWarnBeepTime = DEFAULTWARNTIME;
		}

		strTemp = systemCfg.get("JobSetting", "ErrBeepFreq");

		if (strTemp == null) {
			lErrBeepFreq = DEFAULTERRHZ;
		}
		else {
			lErrBeepFreq = Integer.parseInt(strTemp);
			if (lErrBeepFreq > MAXERRHZ || lErrBeepFreq < MINIERRHZ)
				lErrBeepFreq = DEFAULTERRHZ;
		}

		strTemp = systemCfg.get("JobSetting", "ErrBeepTime");
		if (strTemp == null) {
			lErrBeepTime = DEFAULTERRTIME;
		}
		else {
			lErrBeepTime = Integer.parseInt(strTemp);
			if (lErrBeepTime > MAXERRTIME || lErrBeepTime < MINIERRTIME)
				lErrBeepTime = DEFAULTERRTIME;
		}

		strTemp = systemCfg.get("JobSetting", "JobQueueRefreshTime", String.valueOf(DEFAULTJOBQUEREFRESHTIME));
		// Parsed with Long.parseLong, unlike the beep values, then clamped the same way: "20000"
		// is kept, "500" becomes 5000.
		lJobQueueRefreshTime = Long.parseLong(strTemp);
		if (lJobQueueRefreshTime > MAXJOBQUEREFRESHTIME || lJobQueueRefreshTime < MINJOBQUEREFRESHTIME)
			lJobQueueRefreshTime = DEFAULTJOBQUEREFRESHTIME;

		// Policies default to 0 and are stored without any range check.
		nFinishType = Integer.parseInt(systemCfg.get("JobSetting", "FinishPolicy", String.valueOf(0)));
		nErrorType = Integer.parseInt(systemCfg.get("JobSetting", "ErrorPolicy", String.valueOf(0)));

		strTemp = systemCfg.get("UI", "locale");
		if (strTemp == null) {
			// The == comparison works because getDefaultLocale returns the JAPANESE or ENGLISH
			// constant reference itself, not a new string.
			if( getDefaultLocale() == SystemParameter.JAPANESE ) {
				currentLocale = SystemParameter.JAPANESE;
			}
			else {
				currentLocale = ENGLISH;
			}
		}
		else {
			currentLocale = strTemp;
		}
		
		// A missing key falls back to ENGLISH, independent of the system locale.
		strTemp = systemCfg.get("UI", "SupportLanguage");
		if ( strTemp == null) {
			extendLanguage = SystemParameter.ENGLISH;
		}
		else {
			extendLanguage = strTemp;
		}

		strCurrentLAF = systemCfg.get("UI", "LookAndFeel", METAL);
		strCurrentTheme = systemCfg.get("UI", "Theme", DEFAULT_THEME);

		// Only the exact text "1" turns the proxy on; any other value leaves it off.
		isUseProxy = systemCfg.get("Proxy", "useproxy", "0").equals("1");
		strProxyHost = systemCfg.get("Proxy", "host", "");
		nProxyPort = Integer.parseInt(systemCfg.get("Proxy", "port", "80"));
		proxyUsername = systemCfg.get("Proxy", "username", "");
		proxyPassword = systemCfg.get("Proxy", "password", "");

		// Must run after the proxy fields above are loaded, since initProxy reads them to set
		// system properties and the Authenticator.
		initProxy();

		return bRet;
	}

	/**
	 * Copies every field from systemParam, sharing its String references. It does not write the
	 * file or rerun initProxy, so JVM proxy settings stay as they were.
	 */
	public void copySystemParameter(SystemParameter systemParam) {
		strInstalledPath = systemParam.strInstalledPath;
		strTempPath = systemParam.strTempPath;

		nInfoWindowBuffer = systemParam.nInfoWindowBuffer;
		isBeepEnabled = systemParam.isBeepEnabled;
		lWarnBeepFreq = systemParam.lWarnBeepFreq;
		lWarnBeepTime = systemParam.lWarnBeepTime;
		lErrBeepFreq = systemParam.lErrBeepFreq;
		lErrBeepTime = systemParam.lErrBeepTime;

		lJobQueueRefreshTime = systemParam.lJobQueueRefreshTime;

		currentLocale = systemParam.currentLocale;
		extendLanguage = systemParam.extendLanguage;
		strCurrentLAF = systemParam.strCurrentLAF;
		strCurrentTheme = systemParam.strCurrentTheme;

		nFinishType = systemParam.nFinishType;
		nErrorType = systemParam.nErrorType;

		isUseProxy = systemParam.isUseProxy;
		strProxyHost = systemParam.strProxyHost;
		nProxyPort = systemParam.nProxyPort;
		proxyUsername = systemParam.proxyUsername;
		proxyPassword = systemParam.proxyPassword;
	}

	/**
	 * Install and temp paths are compared ignoring case, the other strings exactly, and numbers
	 * and flags by value.
	 */
	public boolean equals(SystemParameter param) {
		boolean bRet = true;

		bRet= ((strInstalledPath.equalsIgnoreCase(param.strInstalledPath))
				&&(strTempPath.equalsIgnoreCase(param.strTempPath))
				&&(nInfoWindowBuffer == param.nInfoWindowBuffer)
				&&(isBeepEnabled == param.isBeepEnabled)
				&&(lWarnBeepFreq == param.lWarnBeepFreq)
				&&(lWarnBeepTime == param.lWarnBeepTime)
				&&(lErrBeepFreq == param.lErrBeepFreq)
				&&(lErrBeepTime == param.lErrBeepTime)
				&&(lJobQueueRefreshTime == param.lJobQueueRefreshTime)
				&&(nFinishType == param.nFinishType)
				&&(nErrorType == param.nErrorType)
				
				&& currentLocale.equals(param.currentLocale)
				&& extendLanguage.equals(param.extendLanguage)
				&& strCurrentLAF.equals(param.strCurrentLAF)
				&& strCurrentTheme.equals(param.strCurrentTheme)

				&& (isUseProxy == param.isUseProxy)
				&& strProxyHost.equals(param.strProxyHost)
				&& (nProxyPort == param.nProxyPort)
				&& proxyUsername.equals(param.proxyUsername)
				&& proxyPassword.equals(param.proxyPassword));
		return bRet;
	}

	/**
	 * Uses the 17/31 scheme. Each long is folded by XOR of its high and low 32 bits, so a
	 * frequency of 1000 adds 1000. Booleans add 0 for true and 1 for false. The temp path is not
	 * included.
	 */
	public int hashCode() {

		int result = 17;
		result = 31 * result + strInstalledPath.hashCode();
		result = 31 * result + nInfoWindowBuffer;
		result = 31 * result + (isBeepEnabled ? 0 : 1);
		result = 31 * result + (int) (lWarnBeepFreq ^ (lWarnBeepFreq >>> 32));
		result = 31 * result + (int) (lWarnBeepTime ^ (lWarnBeepTime >>> 32));
		result = 31 * result + (int) (lErrBeepFreq ^ (lErrBeepFreq >>> 32));
		result = 31 * result + (int) (lErrBeepTime ^ (lErrBeepTime >>> 32));
		result = 31 * result + (int)(lJobQueueRefreshTime ^(lJobQueueRefreshTime >>>32));
		result = 31 * result + currentLocale.hashCode();
		result = 31 * result + extendLanguage.hashCode();
		result = 31 * result + strCurrentLAF.hashCode();
		result = 31 * result + strCurrentTheme.hashCode();
		result = 31 * result + nFinishType;
		result = 31 * result + nErrorType;
		result = 31 * result + (isUseProxy ? 0 : 1);
		result = 31 * result + strProxyHost.hashCode();
		result = 31 * result + nProxyPort;
		result = 31 * result + proxyUsername.hashCode();
		result = 31 * result + proxyPassword.hashCode();
		return result;
	}

	public String toString() {
		return "System Parameter";
	}

	/**
	 * Object.clone already copies each field. The assignments set the same values, so the clone
	 * shares the original's immutable Strings.
	 */
	public Object clone() {
		try {
			SystemParameter systemParamClone = (SystemParameter) super.clone();
			systemParamClone.strInstalledPath = strInstalledPath;
			systemParamClone.strTempPath = strTempPath;

			systemParamClone.nInfoWindowBuffer = nInfoWindowBuffer;
			systemParamClone.isBeepEnabled = isBeepEnabled;
			systemParamClone.lWarnBeepFreq = lWarnBeepFreq;
			systemParamClone.lWarnBeepTime = lWarnBeepTime;
			systemParamClone.lErrBeepFreq = lErrBeepFreq;
			systemParamClone.lErrBeepTime = lErrBeepTime;
			systemParamClone.lJobQueueRefreshTime = lJobQueueRefreshTime;

			systemParamClone.currentLocale = currentLocale;
			systemParamClone.extendLanguage = extendLanguage;
			systemParamClone.strCurrentLAF = strCurrentLAF;
			systemParamClone.strCurrentTheme = strCurrentTheme;

			systemParamClone.nFinishType = nFinishType;
			systemParamClone.nErrorType = nErrorType;

			systemParamClone.isUseProxy = isUseProxy;
			systemParamClone.strProxyHost = strProxyHost;
			systemParamClone.nProxyPort = nProxyPort;
			systemParamClone.proxyUsername = proxyUsername;
			systemParamClone.proxyPassword = proxyPassword;
			return systemParamClone;
		}
		catch (CloneNotSupportedException e) {
			// Cannot be reached in practice because the class implements Cloneable, so super.clone
			// does not throw.
			throw new InternalError();
		}
	}

	/**
	 * Both branches return the Metal class name, so any input, including an unknown name, yields
	 * MetalLookAndFeel.
	 */
	public static String getRelativeLAF(String lafName) {
		String strRet = null;
		if (lafName.equals(METAL))
			strRet = "javax.swing.plaf.metal.MetalLookAndFeel";
		else
			strRet = "javax.swing.plaf.metal.MetalLookAndFeel";
		return strRet;
	}

	/**
	 * Maps a stored name to a Locale: "Other Language" gives ot_OT. Names with no branch, such as
	 * TRADITIONAL_CHINESE or KOREAN, give en_US. Each branch replaces the initial
	 * Locale.getDefault value.
	 */
	public static Locale getRelativeLocale(String localeName) {
		Locale locale = Locale.getDefault();
		if (localeName.equals(ENGLISH)) {
			locale = new Locale("en", "US");
		}
		else if( localeName.equals( JAPANESE ) ) {
			locale = new Locale( "ja", "JP" );
		}
		else if (localeName.equals(SIMPLIFIED_CHINESE)) {
			locale = new Locale("zh", "CN");
		}
		else if( localeName.equals( OTHER_LANG ) ) {
		    locale = new Locale( "ot", "OT" );
		}
		else{
		    locale = new Locale("en", "US");
		}		
		
		return locale;
	}

	/**
	 * Only JAPANESE maps to nJpn_ID (4). Every other name, including SIMPLIFIED_CHINESE, maps to
	 * nEn_ID (0).
	 */
	public static int getLocaleID(String localeName) {
		int nRet = 0;
		if (localeName.equals(ENGLISH)) {
			nRet = nEn_ID;
		}
		else if( localeName.equals( JAPANESE ) ) {
			nRet = nJpn_ID;
		}
		else {
			nRet = nEn_ID;
		}
		return nRet;
	}

	/**
	 * Inverse of getLocaleID: 4 gives JAPANESE, and any other ID such as 1 gives ENGLISH.
	 */
	public static String getLocaleString(int nID) {
		String strRet = ENGLISH;
		switch (nID) {
			case nEn_ID:
				strRet = ENGLISH;
				break;
			case nJpn_ID:
				strRet = JAPANESE;
				break;
			default:
				strRet = ENGLISH;
				break;
		}
		return strRet;
	}

	/**
	 * Returns nMetal_ID (0) for any name.
	 */
	public static int getLFID(String lafName) {
		int nRet = 0;
		if (lafName.equals(METAL)) {
			nRet = nMetal_ID;
		}
		else {
			nRet = nMetal_ID;
		}
		return nRet;
	}

	/**
	 * Returns METAL for any ID.
	 */
	public static String getLFString(int nID) {
		String strRet = METAL;
		switch (nID) {
			case nMetal_ID:
				strRet = METAL;
				break;
			default:
				strRet = METAL;
				break;
		}
		return strRet;
	}

	/**
	 * Returns nDefault_ID (0) for any name.
	 */
	public static int getThemeID(String themeName) {
		int nRet = 0;
		if (themeName.equals(DEFAULT_THEME)) {
			nRet = nDefault_ID;
		}
		else {
			nRet = nDefault_ID;
		}
		return nRet;
	}

	/**
	 * Returns DEFAULT_THEME for any ID.
	 */
	public static String getThemeString(int nID) {
		String strRet = DEFAULT_THEME;
		switch (nID) {
			case nDefault_ID:
				strRet = DEFAULT_THEME;
				break;
			default:
				strRet = DEFAULT_THEME;
				break;
		}
		return strRet;
	}

	public static boolean isMacOS() {
		return isMacOS;
	}
	
	/**
	 * Chooses JAPANESE when the JVM default locale's country is "JP" in any case, otherwise
	 * ENGLISH. It returns the constant references that deSerialize compares with ==.
	 */
	private String getDefaultLocale() {
		Locale locale = Locale.getDefault();
		String strRet;
		if( locale.getCountry().equalsIgnoreCase("jp") ) {
			strRet = SystemParameter.JAPANESE;
		}
		else {
			strRet =  SystemParameter.ENGLISH;
		}
		return strRet;
	}
	
	public String getProxyPassword() {
		return proxyPassword;
	}

	public void setProxyPassword(String password) {
		this.proxyPassword = password;
	}

	public int getProxyPort() {
		return nProxyPort;
	}

	public void setProxyPort( int nProxyPort ) {
		this.nProxyPort = nProxyPort;
	}

	public boolean isUseProxy() {
		return isUseProxy;
	}

	public void setUseProxy(boolean isUseProxy) {
		this.isUseProxy = isUseProxy;
	}

	public String getProxyHost() {
		return strProxyHost;
	}

	public void setProxyHost(String strProxyName) {
		this.strProxyHost = strProxyName;
	}
	
	/**
	 * When enabled, sets http.proxyHost and http.proxyPort as system properties. It also installs
	 * a process-wide default Authenticator that answers proxy authentication requests with the
	 * stored credentials. Does nothing when disabled, so earlier settings stay in place.
	 */
	private void initProxy() {
		if( isUseProxy ) {
			Properties prop = System.getProperties();
			prop.put( "http.proxyHost", strProxyHost );
			prop.put( "http.proxyPort", String.valueOf(nProxyPort) );
			
			// Credentials are captured when initProxy runs. Later calls to setProxyPassword do not
			// reach this Authenticator, because initProxy runs only from deSerialize.
			final PasswordAuthentication pwdAuth = new PasswordAuthentication( proxyUsername, proxyPassword.toCharArray());
			Authenticator.setDefault( new Authenticator() {
				protected PasswordAuthentication getPasswordAuthentication() {
					// Requests from servers rather than proxies get null, so only proxy challenges
					// receive the stored credentials.
					if (getRequestorType() != Authenticator.RequestorType.PROXY) {
						return null;
					}
					return pwdAuth;
				}
			});
		}
	}
}
