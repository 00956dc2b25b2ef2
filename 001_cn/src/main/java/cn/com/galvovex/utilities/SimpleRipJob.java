/*
 * Holds one queued job's settings as read from the server's INI-style text, and gives them out
 * through getters to the rest of the client. loadSavedInstance is the only writer: it overwrites
 * every field from the About section, using a default for each missing key, then rebuilds the
 * warning and error lists through loadMessages. Until it runs, strings are empty, numbers are zero
 * and both lists are empty.
 */
package cn.com.galvovex.utilities;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * What the server tells about a job of the RIP or trap queue: the "About" section and the job's
 * warning and error messages ("WarnMsg", "ErrorMsg", each Number then Number0..), read by
 * loadSavedInstance.
 */
public class SimpleRipJob implements Serializable {

    private long lJobID;
    private int nQueID;
    private String strJobName = "";
    private String strTplName = "";
    private boolean isDirectMode;
    private int nJobUnit;
    private int nMediaSizeNameID;
    private long lJobSize;
    private int nJobSourceType;
    private String strResName = "";
    private int nPrintRangeType;
    private int nFromNumber;
    private int nToNumber;
    private String strPrintCustomString = "";
    private int nJobStatus;
    private String strQueTime = "";
    private int nScreenShapeID;
    private float fScreenFreq;
    private String strScreenAngle = "";
    private boolean isSpotColorEnable;
    private int nRotateType;
    /**
     * Filled by loadMessages; the same list object is kept for the instance's life, so a list
     * taken from a getter sees later reloads.
     */
    private LinkedList warningMsgList = new LinkedList();
    private LinkedList errorMsgList = new LinkedList();

    public int getQueID() {
        return nQueID;
    }

    public String getJobName() {
        return strJobName;
    }

    public String getTplName() {
        return strTplName;
    }

    public boolean isDirectMode() {
        return isDirectMode;
    }

    public int getJobSourceType() {
        return nJobSourceType;
    }

    public int getMediaSizeNameID() {
        return nMediaSizeNameID;
    }

    public String getResName() {
        return strResName;
    }

    public int getPrintRangeType() {
        return nPrintRangeType;
    }

    public int getPrintFromNumber() {
        return nFromNumber;
    }

    public int getPrintToNumber() {
        return nToNumber;
    }

    /**
     * As the server sends it: page pairs separated by spaces, e.g. "1 5 8 10".
     */
    public String getPrintCustomString() {
        return strPrintCustomString;
    }

    public int getJobStatus() {
        return nJobStatus;
    }

    public String getQueTime() {
        return strQueTime;
    }

    public int getScreenShapeID() {
        return nScreenShapeID;
    }

    public float getScreenFreq() {
        return fScreenFreq;
    }

    public String getScreenAngle() {
        return strScreenAngle;
    }

    public boolean isSpotColorEnable() {
        return isSpotColorEnable;
    }

    public int getRotateType() {
        return nRotateType;
    }

    /**
     * The live list of JobMessage objects.
     */
    public LinkedList getWarningMsgList() {
        return warningMsgList;
    }

    /**
     * The live list of JobMessage objects.
     */
    public LinkedList getErrorMsgList() {
        return errorMsgList;
    }

    public void loadSavedInstance(INIFileAccessor templateFile) {
        // Each numeric key goes through parseInt, parseLong or parseFloat, so text that is not a
        // number throws NumberFormatException, leaving the fields before it already replaced and
        // those after it unchanged.
        lJobID = Long.parseLong(templateFile.get("About", "JobID", "0"));
        nQueID = Integer.parseInt(templateFile.get("About", "QueID", "0"));
        strJobName = templateFile.get("About", "JobName", "");
        strTplName = templateFile.get("About", "TplName", "");
        // Only the exact text 1 turns a flag on; 0, a missing key or any other text gives false.
        isDirectMode = templateFile.get("About", "DirectMode", "0").equals("1");
        nJobUnit = Integer.parseInt(templateFile.get("About", "JobUnit", "0"));
        // Defaults differ by key: a missing MediaSizeNameID gives 2, ResName 600*600, JobStatus 1,
        // ScreenFreq 175 and RotateType 4, while the rest fall back to 0 or empty text.
        nMediaSizeNameID = Integer.parseInt(templateFile.get("About", "MediaSizeNameID", "2"));
        lJobSize = Long.parseLong(templateFile.get("About", "JobSize", "0"));
        nJobSourceType = Integer.parseInt(templateFile.get("About", "JobSourceType", "0"));
        strResName = templateFile.get("About", "ResName", "600*600");
        nPrintRangeType = Integer.parseInt(templateFile.get("About", "PrintRangeType", "0"));
        nFromNumber = Integer.parseInt(templateFile.get("About", "FromNumber", "0"));
        nToNumber = Integer.parseInt(templateFile.get("About", "ToNumber", "0"));
        strPrintCustomString = templateFile.get("About", "PrintCustomString", "");
        nJobStatus = Integer.parseInt(templateFile.get("About", "JobStatus", "1"));
        // The key read here is JobQueTime, not the field's name QueTime.
        strQueTime = templateFile.get("About", "JobQueTime", "");
        nScreenShapeID = Integer.parseInt(templateFile.get("About", "ScreenShape", "0"));
        fScreenFreq = Float.parseFloat(templateFile.get("About", "ScreenFreq", "175"));
        strScreenAngle = templateFile.get("About", "ScreenAngle", "");
        isSpotColorEnable = templateFile.get("About", "SpotColorEnable", "0").equals("1");
        nRotateType = Integer.parseInt(templateFile.get("About", "RotateType", "4"));
        loadMessages(templateFile, "WarnMsg", warningMsgList);
        loadMessages(templateFile, "ErrorMsg", errorMsgList);
    }

    /**
     * Clears the list first, so reloading replaces the messages instead of appending. With
     * Number=2 it reads the keys Number0 and Number1 of the section and wraps each in a
     * JobMessage, in that order; a missing or 0 Number leaves the list empty.
     */
    private static void loadMessages(INIFileAccessor templateFile, String strSection, LinkedList list) {
        list.clear();
        int nNumber = Integer.parseInt(templateFile.get(strSection, "Number", "0"));
        for (int i = 0; i < nNumber; i++) {
            list.add(new JobMessage(templateFile.get(strSection, "Number" + i)));
        }
    }
}
