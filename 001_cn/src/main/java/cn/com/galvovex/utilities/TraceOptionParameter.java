/*
 * Keeps one on/off flag per traced request, loaded from and saved to an INI section keyed by
 * request name. The flags array runs parallel to NAMES, and each getter reads a fixed index, so
 * the order of NAMES and the indices in the getters must change together.
 */
package cn.com.galvovex.utilities;

/**
 * Which requests trace mode reports, from Config/trace.cfg: section [Trace], one key per request
 * (LogIn, JM_SpoolList, ...), 0 to leave it out. A missing key traces the request.
 */
public class TraceOptionParameter {

	private static final String SECTION = "Trace";

	private static final String[] NAMES = {
		"LogIn", "DM_GetInfo", "DM_GetStatus", "IM_Add", "IM_Del",
		"IM_Edit", "IM_Switch", "JM_DeviceOp", "JM_Hold", "JM_JobAbout",
		"JM_JobMove", "JM_Preview", "JM_PrintList", "JM_PrintedList", "JM_Redo",
		"JM_Remove", "JM_Rerip", "JM_SpoolList", "JM_TPLConfig", "JM_TrapList",
		"JM_Upload", "TM_PPD", "TPLM_CurveData", "TPLM_CurveName", "TPLM_Del",
		"TPLM_Get", "TPLM_Set"
	};

	/**
	 * A new instance from the default constructor has every flag false; createInstance is what
	 * applies the file's default of tracing.
	 */
	private boolean[] flags = new boolean[NAMES.length];

	public static TraceOptionParameter createInstance(INIFileAccessor iniFile) {
		TraceOptionParameter traceParam = new TraceOptionParameter();
		for (int i = 0; i < NAMES.length; i++) {
			// Only the text 1 enables tracing: a missing key gives the default 1, while 0, yes or
			// any other text turns it off.
			traceParam.flags[i] = iniFile.get(SECTION, NAMES[i], "1").equals("1");
		}
		return traceParam;
	}

	public void saveCurrentInstance(INIFileAccessor iniFile) {
		for (int i = 0; i < NAMES.length; i++) {
			// Every key is written, each as 1 or 0, so the saved file lists all requests, even
			// those that were missing when read.
			iniFile.add(SECTION, NAMES[i], flags[i] ? "1" : "0");
		}
	}

	/**
	 * Index 0 of NAMES, LogIn; the getters below follow NAMES one by one.
	 */
	public boolean isTraceLogIn() {
		return flags[0];
	}

	public boolean isTraceDM_GetInfo() {
		return flags[1];
	}

	public boolean isTraceDM_GetStatus() {
		return flags[2];
	}

	public boolean isTraceIM_Add() {
		return flags[3];
	}

	public boolean isTraceIM_Del() {
		return flags[4];
	}

	public boolean isTraceIM_Edit() {
		return flags[5];
	}

	public boolean isTraceIM_Switch() {
		return flags[6];
	}

	public boolean isTraceJM_DeviceOp() {
		return flags[7];
	}

	public boolean isTraceJM_Hold() {
		return flags[8];
	}

	public boolean isTraceJM_JobAbout() {
		return flags[9];
	}

	public boolean isTraceJM_JobMove() {
		return flags[10];
	}

	public boolean isTraceJM_Preview() {
		return flags[11];
	}

	public boolean isTraceJM_PrintList() {
		return flags[12];
	}

	public boolean isTraceJM_PrintedList() {
		return flags[13];
	}

	public boolean isTraceJM_Redo() {
		return flags[14];
	}

	public boolean isTraceJM_Remove() {
		return flags[15];
	}

	public boolean isTraceJM_Rerip() {
		return flags[16];
	}

	public boolean isTraceJM_SpoolList() {
		return flags[17];
	}

	public boolean isTraceJM_TPLConfig() {
		return flags[18];
	}

	public boolean isTraceJM_TrapList() {
		return flags[19];
	}

	public boolean isTraceJM_Upload() {
		return flags[20];
	}

	public boolean isTraceTM_PPD() {
		return flags[21];
	}

	public boolean isTraceTPLM_CurveData() {
		return flags[22];
	}

	public boolean isTraceTPLM_CurveName() {
		return flags[23];
	}

	public boolean isTraceTPLM_Del() {
		return flags[24];
	}

	public boolean isTraceTPLM_Get() {
		return flags[25];
	}

	public boolean isTraceTPLM_Set() {
		// Index 26, the last of the 27 names.
		return flags[26];
	}
}
