/*
 * Holds one print job's settings, timings and messages as a serializable, cloneable value object.
 * The constructor fills in fixed defaults. loadSavedInstance then overwrites every field from the
 * "About", "WarnMsg" and "ErrorMsg" sections of an INIFileAccessor, using its own per-key
 * fallbacks, and some of those fallbacks differ from the constructor's values. The class has no
 * setters, so scalar fields change only by loading. The two message lists are handed out live and
 * can be changed by callers. clone gives an independent copy whose message lists hold cloned
 * JobMessage objects.
 */
package cn.com.galvovex.utilities;

import java.util.LinkedList;
import java.util.StringTokenizer;

public class SimplePrintJob implements java.io.Serializable, java.lang.Cloneable
{

    /**
     * Sets the state a job has before any file is loaded. Several values differ from
     * loadSavedInstance's fallbacks. Page size here is 200 by 250 against 297 by 210, the output
     * tray is 1 against 0, screen shape is 1 against 0, colour mode is 2 against 3, rotate angle
     * is 0 against 90, and the queue time is a fixed timestamp string against "". A job loaded
     * from a sparse file therefore does not match a freshly built one. The slim-text, outline,
     * text-smooth and reversed-enhancement fields are not set here, so they stay at Java's default
     * 0.
     */
    public SimplePrintJob()
    {
        nJobID = 0L;
        nQueID = 1;
        strJobName = "";
        strTplName = "";
        isDirectMode = false;
        nJobSourceType = 0;
        nJobUnit = 0;
        fPageSizeX = 200F;
        fPageSizeY = 250F;
        nMediaSizeNameID = 2;
        nFixPageSize = 1;
        strResName = "600*600";
        nPrintRangeType = 0;
        nFromNumber = 0;
        nToNumber = 0;
        strPrintCustomString = "";
        nJobStatus = 1;
        strQueTime = "03/07/21 13:21:32";
        nScreenShapeID = 1;
        fScreenFreq = 175F;
        strScreenAngle = "120.0 60.0 30.0 150.0";
        nSpotColorPolicy = 0;
        nRotateType = 4;		
        PrintingMode = 0;
        nspecialbooklet = 0;
        nDuplexType = 0;
        nOutputTrayIndex = 1;
        nInputSlotIndex = 0;
        nCopies = 1;
        isMirror = false;
        nColorMode = 2;
        nPlateMask = 15;
        nOutputMode = 0;
        nOutputOrderType = 0;
        nStapleMode = 0;
        isCollate = false;
        isOffsetPrint = false;
        nBooklet = 0;
        fCreepSize = 0.0F;
        nFold = 0;
        isTrimmer = false;
        nRotateAngle = 0;
        strRipStartTime = "";
        strRipEndTime = "";
        nRipTime = 0;
        strPrintStartTime = "";
        strPrintEndTime = "";
        nPrintTime = 0;
        // Both lists start empty and hold JobMessage elements; clone casts every element to
        // JobMessage.
        warningMsgList = new LinkedList();
        errorMsgList = new LinkedList();
    }

    public long getJobID()
    {
        return nJobID;
    }

    public int getQueID()
    {
        return nQueID;
    }

    public String getJobName()
    {
        return strJobName;
    }

    public String getTplName()
    {
        return strTplName;
    }

    public boolean isDirectMode()
    {
        return isDirectMode;
    }

    public int getJobSourceType()
    {
        return nJobSourceType;
    }

    public int getJobUnit()
    {
        return nJobUnit;
    }

    public float getPageSizeX()
    {
        return fPageSizeX;
    }

    public float getPageSizeY()
    {
        return fPageSizeY;
    }

    public int getMediaSizeNameID()
    {
        return nMediaSizeNameID;
    }

    public String getResName()
    {
        return strResName;
    }

    public int getPrintRangeType()
    {
        return nPrintRangeType;
    }

    public int getPrintFromNumber()
    {
        return nFromNumber;
    }
    

    public int getPrintToNumber()
    {
        return nToNumber;
    }  

    public String getPrintCustomString()
    {
        return strPrintCustomString;
    }

    public int getJobStatus()
    {
        return nJobStatus;
    }

    public String getQueTime()
    {
        return strQueTime;
    }

    public int getScreenShapeID()
    {
        return nScreenShapeID;
    }

    /**
     * Returns fScreenFreq, which is 175 by default and whenever ScreenFreq is absent from the
     * file.
     */
    public float getScreeFreq()
    {
        return fScreenFreq;
    }

    public String getScreenAngle()
    {
        return strScreenAngle;
    }

    public int getSpotColorPolicy()
    {
        return nSpotColorPolicy;
    }

    public int getRotateType()
    {
        return nRotateType;
    }

    /**
     * Returns the PrintingMode field, which is read from the "PrintingMode" key.
     */
    public int getripmode()
    {
        return PrintingMode;
    }
    
    public int getspecialbooklet()
    {
        return nspecialbooklet;
    }
    
    /**
     * This and the next three getters return 0 on a job that was only constructed, because the
     * constructor never assigns their fields.
     */
    public int getslimtext()
    {
        return nSlimText;
    }

    public int getoutlineenhance()
    {
        return nOutlineEnhancement;
    }
    
    public int gettextsmooth()
    {
        return nTextSmooth;
    }

    public int getreverseenhance()
    {
        return nReversedEnhancement;
    }

    public int getDuplexType()
    {
        return nDuplexType;
    }

    public int getOutputTrayIndex()
    {
        return nOutputTrayIndex;
    }

    public int getInputSlotIndex()
    {
        return nInputSlotIndex;
    }

    public int getCopies()
    {
        return nCopies;
    }

    public boolean isMirror()
    {
        return isMirror;
    }
    
    public boolean isOffsetPrint()
    {
        return isOffsetPrint;
    }
    
    public boolean isCollate()
    {
        return isCollate;
    }

    public int getStapleMode()
    {
        return nStapleMode;
    }

    /**
     * Returns nOutputOrderType, loaded from the "OutputOrder" key.
     */
    public int getOutputOrder()
    {
        return nOutputOrderType;
    }

    public int getOutputMode()
    {
        return nOutputMode;
    }

    public int getPlateMask()
    {
        return nPlateMask;
    }

    /**
     * Returns nColorMode; after a load this is never 0, because a stored or missing 0 is mapped to
     * 3.
     */
    public int getDeviceColorMode()
    {
        return nColorMode;
    }

    public int getRotateAngle()
    {
        return nRotateAngle;
    }

    public String getRipStartTime()
    {
        return strRipStartTime;
    }

    public String getRipEndTime()
    {
        return strRipEndTime;
    }

    public int getRipTime()
    {
        return nRipTime;
    }

    public String getPrintStartTime()
    {
        return strPrintStartTime;
    }

    public String getPrintEndTime()
    {
        return strPrintEndTime;
    }

    public int getPrintTime()
    {
        return nPrintTime;
    }

    public int getBooklet()
    {
        return nBooklet;
    }

    public float getCreepSize()
    {
        return fCreepSize;
    }

    public int getFold()
    {
        return nFold;
    }

    public boolean isTrimmer()
    {
        return isTrimmer;
    }

    /**
     * Returns the field itself rather than a copy, so callers that add or remove entries change
     * this job's list; any added entry must be a JobMessage or clone will fail on the cast.
     */
    public LinkedList getWarningMsgList()
    {
        return warningMsgList;
    }

    public LinkedList getErrorMsgList()
    {
        return errorMsgList;
    }

    /**
     * Reads every setting from the "About" section by key, falling back to the given default when
     * a key is absent, then rebuilds both message lists. Each Integer.parseInt and Float.valueOf
     * throws NumberFormatException on non-numeric text. Fields assigned before the failing key
     * keep their new values and later fields keep their old ones. Boolean settings are true only
     * when the stored integer is exactly 1.
     */
    public void loadSavedInstance(INIFileAccessor templateFile)
    {
        // The value is parsed as an int before widening to the long field, so a stored JobID
        // outside the int range throws.
        nJobID = Integer.parseInt(templateFile.get("About", "JobID", "0"));
        nQueID = Integer.parseInt(templateFile.get("About", "QueID", "1"));
        strJobName = templateFile.get("About", "JobName", "");
        strTplName = templateFile.get("About", "TplName", "");
        isDirectMode = Integer.parseInt(templateFile.get("About", "DirectMode", "0")) == 1;
        nJobSourceType = Integer.parseInt(templateFile.get("About", "JobSourceType", "0"));
        nJobUnit = Integer.parseInt(templateFile.get("About", "JobUnit", "0"));
        fPageSizeX = (Float.valueOf(templateFile.get("About", "PageSizeX", "297"))).floatValue();
        fPageSizeY = (Float.valueOf(templateFile.get("About", "PageSizeY", "210"))).floatValue();
        nMediaSizeNameID = Integer.parseInt(templateFile.get("About", "MediaSizeNameID", "2"));
        nFixPageSize = Integer.parseInt(templateFile.get("About", "FixedPageSize", "1"));
        // This check runs after MediaSizeNameID is read, so FixedPageSize=0 always overrides the
        // stored media id with 253, whatever MediaSizeNameID held.
        if(nFixPageSize == 0)
            nMediaSizeNameID = 253;
        strResName = templateFile.get("About", "ResName", "600*600");
        nPrintRangeType = Integer.parseInt(templateFile.get("About", "PrintRangeType", "0"));
        nFromNumber = Integer.parseInt(templateFile.get("About", "FromNumber", "0"));
        nToNumber = Integer.parseInt(templateFile.get("About", "ToNumber", "0"));
        strPrintCustomString = templateFile.get("About", "PrintCustomString", "");
        // For range type 2 the space-separated page numbers are read in pairs and rewritten as
        // "first-last;" items. An odd token left at the end becomes a single "page;" item. For
        // example "1 5 8 10 12" goes 1,5 to "1-5;", then 8,10 to "8-10;", then 12 alone to "12;",
        // giving "1-5;8-10;12;". An empty or all-space string gives "". Other range types keep the
        // raw text.
        if(nPrintRangeType == 2)
        {
            StringBuffer strCustomRangeBuf = new StringBuffer();
            StringTokenizer token = new StringTokenizer(strPrintCustomString, " ");
            while(token.hasMoreElements()) 
            {
                String strPageFirst = (String)token.nextElement();
                strCustomRangeBuf.append(strPageFirst);
                // Only a following token completes the pair; without one the item is written as a
                // single page.
                if(token.hasMoreElements())
                {
                    strCustomRangeBuf.append('-');
                    String strPageEnd = (String)token.nextElement();
                    strCustomRangeBuf.append(strPageEnd);
                }
                strCustomRangeBuf.append(';');
            }
            strPrintCustomString = strCustomRangeBuf.toString();
        }
        // The queue time falls back to "" here, not to the constructor's timestamp.
        nJobStatus = Integer.parseInt(templateFile.get("About", "JobStatus", "1"));
        strQueTime = templateFile.get("About", "JobQueTime", "");
        nScreenShapeID = Integer.parseInt(templateFile.get("About", "ScreenShape", "0"));
        fScreenFreq = (Float.valueOf(templateFile.get("About", "ScreenFreq", "175"))).floatValue();
        strScreenAngle = templateFile.get("About", "ScreenAngle", "120.0 60.0 30.0 150.0");
        nSpotColorPolicy = Integer.parseInt(templateFile.get("About", "SpotColorSetting", "0"));
        nRotateType = Integer.parseInt(templateFile.get("About", "RotateType", "4"));
        PrintingMode = Integer.parseInt(templateFile.get("About", "PrintingMode", "0"));
        nspecialbooklet = Integer.parseInt(templateFile.get("About", "SpecialBooklet", "0"));
        nSlimText = Integer.parseInt(templateFile.get("About", "SlimText", "0"));
        nOutlineEnhancement = Integer.parseInt(templateFile.get("About", "OutlineEnhancement", "0"));
        nTextSmooth = Integer.parseInt(templateFile.get("About", "TextSmooth", "0"));
        nReversedEnhancement = Integer.parseInt(templateFile.get("About", "ReversedEnhancement", "0"));
        nDuplexType = Integer.parseInt(templateFile.get("About", "Duplex", "0"));
        // Missing OutputTrayIndex yields 0, while the constructor's default is 1.
        nOutputTrayIndex = Integer.parseInt(templateFile.get("About", "OutputTrayIndex", "0"));
        // The key spelling "InputslotIndex" is the one looked up; a file using another
        // capitalisation falls back to 0.
        nInputSlotIndex = Integer.parseInt(templateFile.get("About", "InputslotIndex", "0"));
        nCopies = Integer.parseInt(templateFile.get("About", "Copies", "1"));
        isMirror = Integer.parseInt(templateFile.get("About", "Mirror", "0")) == 1;
        nOutputOrderType = Integer.parseInt(templateFile.get("About", "OutputOrder", "0"));
        isOffsetPrint = Integer.parseInt(templateFile.get("About", "OffsetPrint", "0")) == 1;
        isCollate = Integer.parseInt(templateFile.get("About", "Collate", "0")) == 1;
        nStapleMode = Integer.parseInt(templateFile.get("About", "StapleMode", "0"));
        nOutputMode = Integer.parseInt(templateFile.get("About", "OutputMode", "0"));
        nColorMode = Integer.parseInt(templateFile.get("About", "DeviceColorMode", "0"));
        // A DeviceColorMode of 0, whether stored or defaulted, is replaced by 3, so nColorMode is
        // never 0 after loading.
        if(nColorMode == 0)
            nColorMode = 3;
        nPlateMask = Integer.parseInt(templateFile.get("About", "PlateMask", "15"));
        nBooklet = Integer.parseInt(templateFile.get("About", "Booklet", "0"));
        fCreepSize = (Float.valueOf(templateFile.get("About", "CreepSize", "0.0"))).floatValue();
        nFold = Integer.parseInt(templateFile.get("About", "Fold", "0"));
        isTrimmer = 1 == Integer.parseInt(templateFile.get("About", "Trimmer", "0"));
        // The fallback here is 90, while the constructor starts with 0.
        nRotateAngle = Integer.parseInt(templateFile.get("About", "RotateAngle", "90"));
        strRipStartTime = templateFile.get("About", "RipStartTime", "");
        strRipEndTime = templateFile.get("About", "RipEndTime", "");
        nRipTime = Integer.parseInt(templateFile.get("About", "RipTime", "0"));
        strPrintStartTime = templateFile.get("About", "PrintStartTime", "");
        strPrintEndTime = templateFile.get("About", "PrintEndTime", "");
        nPrintTime = Integer.parseInt(templateFile.get("About", "PrintTime", "0"));
        // The list is cleared first so that loading twice replaces the messages instead of
        // appending to them.
        warningMsgList.clear();
        // Number gives the count and the entries are keys Number0 through Number(count-1). For
        // example Number=2 reads Number0 and Number1. A count of 0 or less reads nothing and
        // leaves the list empty.
        int nNumber = Integer.parseInt(templateFile.get("WarnMsg", "Number", "0"));
        for(int i = 0; i < nNumber; i++)
        {
            String strKey = "Number";
            // Builds the per-entry key by appending the index to "Number", for example i=3 gives
            // "Number3".
            strKey = (new StringBuffer(String.valueOf(strKey))).append(String.valueOf(i)).toString();
            String strValue = templateFile.get("WarnMsg", strKey);
            // Each stored string is turned into one JobMessage, in file order, so list order
            // matches index order.
            JobMessage jobMsg = new JobMessage(strValue);
            warningMsgList.add(jobMsg);
        }

        // The error list is rebuilt the same way from the "ErrorMsg" section, with its own Number
        // count.
        errorMsgList.clear();
        nNumber = Integer.parseInt(templateFile.get("ErrorMsg", "Number", "0"));
        for(int i = 0; i < nNumber; i++)
        {
            String strKey = "Number";
            strKey = (new StringBuffer(String.valueOf(strKey))).append(String.valueOf(i)).toString();
            String strValue = templateFile.get("ErrorMsg", strKey);
            JobMessage jobMsg = new JobMessage(strValue);
            errorMsgList.add(jobMsg);
        }

    }

    /**
     * super.clone already copies every field. The explicit assignments keep the same values:
     * primitives by value, and Strings shared, which is harmless because they are immutable. Only
     * the message lists need real work. Fresh LinkedLists are filled with cloned JobMessage
     * objects, so editing the copy's messages does not touch this job's. Any list element that is
     * not a JobMessage makes the cast throw ClassCastException.
     */
    public Object clone()
    {
        try
        {
            SimplePrintJob objectClone = (SimplePrintJob)super.clone();
            objectClone.nJobID = nJobID;
            objectClone.nQueID = nQueID;
            objectClone.strJobName = strJobName;
            objectClone.strTplName = strTplName;
            objectClone.isDirectMode = isDirectMode;
            objectClone.nJobSourceType = nJobSourceType;
            objectClone.nJobUnit = nJobUnit;
            objectClone.fPageSizeX = fPageSizeX;
            objectClone.fPageSizeY = fPageSizeY;
            objectClone.nMediaSizeNameID = nMediaSizeNameID;
            objectClone.nFixPageSize = nFixPageSize;
            objectClone.strResName = strResName;
            objectClone.nPrintRangeType = nPrintRangeType;
            objectClone.nFromNumber = nFromNumber;
            objectClone.nToNumber = nToNumber;
            objectClone.strPrintCustomString = strPrintCustomString;
            objectClone.nJobStatus = nJobStatus;
            objectClone.strQueTime = strQueTime;
            objectClone.nSlimText = nSlimText;
            objectClone.nOutlineEnhancement = nOutlineEnhancement;
            objectClone.nTextSmooth = nTextSmooth;
            objectClone.nReversedEnhancement = nReversedEnhancement;
            objectClone.nScreenShapeID = nScreenShapeID;
            objectClone.fScreenFreq = fScreenFreq;
            objectClone.nspecialbooklet = nspecialbooklet;
            objectClone.strScreenAngle = strScreenAngle;
            objectClone.nSpotColorPolicy = nSpotColorPolicy;
            objectClone.nRotateType = nRotateType;
            objectClone.PrintingMode = PrintingMode;
            objectClone.nDuplexType = nDuplexType;
            objectClone.nOutputTrayIndex = nOutputTrayIndex;
            objectClone.nInputSlotIndex = nInputSlotIndex;
            objectClone.nCopies = nCopies;
            objectClone.isMirror = isMirror;
            objectClone.nColorMode = nColorMode;
            objectClone.nPlateMask = nPlateMask;
            objectClone.nOutputMode = nOutputMode;
            objectClone.nOutputOrderType = nOutputOrderType;
            objectClone.nStapleMode = nStapleMode;
            objectClone.isCollate = isCollate;
            objectClone.isOffsetPrint = isOffsetPrint;
            objectClone.nBooklet = nBooklet;
            objectClone.fCreepSize = fCreepSize;
            objectClone.nFold = nFold;
            objectClone.isTrimmer = isTrimmer;
            objectClone.nRotateAngle = nRotateAngle;
            objectClone.strRipStartTime = strRipStartTime;
            objectClone.strRipEndTime = strRipEndTime;
            objectClone.nRipTime = nRipTime;
            objectClone.strPrintStartTime = strPrintStartTime;
            objectClone.strPrintEndTime = strPrintEndTime;
            objectClone.nPrintTime = nPrintTime;
            objectClone.warningMsgList = new LinkedList();
            for(int i = 0; i < warningMsgList.size(); i++)
                objectClone.warningMsgList.add(((JobMessage)warningMsgList.get(i)).clone());

            objectClone.errorMsgList = new LinkedList();
            for(int i = 0; i < errorMsgList.size(); i++)
                objectClone.errorMsgList.add(((JobMessage)errorMsgList.get(i)).clone());

            return objectClone;
        }
        catch(CloneNotSupportedException e)
        {
            // The class implements Cloneable, so super.clone does not throw this exception; the
            // checked exception is turned into InternalError so that clone declares no checked
            // exception.
            throw new InternalError();
        }
    }

    /**
     * The job id is a long field but is loaded through Integer.parseInt.
     */
    private long nJobID;
    private int nQueID;
    private String strJobName;
    private String strTplName;
    private boolean isDirectMode;
    private int nJobSourceType;
    private int nJobUnit;
    private float fPageSizeX;
    private float fPageSizeY;
    private int nMediaSizeNameID;
    /**
     * Read from the "FixedPageSize" key and has no getter; its only effect is forcing
     * nMediaSizeNameID to 253 when it is 0 at load time.
     */
    private int nFixPageSize;
    private String strResName;
    private int nPrintRangeType;
    private int nFromNumber;
    private int nToNumber;
    /**
     * After loading with range type 2 this holds the "a-b;c;" form built by loadSavedInstance;
     * otherwise it holds the text exactly as stored.
     */
    private String strPrintCustomString;
    private int nJobStatus;
    private String strQueTime;
    private int nScreenShapeID;
    private int nSlimText;
    private int nOutlineEnhancement;
    private int nTextSmooth;
    private int nReversedEnhancement;
    private float fScreenFreq;
    /**
     * Kept as the raw space-separated string, four numbers by default; it is never parsed in this
     * class.
     */
    private String strScreenAngle;
    private int nSpotColorPolicy;
    private int nRotateType;
    /**
     * Exposed through getripmode.
     */
    private int PrintingMode;
    private int nspecialbooklet;
    private int nDuplexType;
    private int nOutputTrayIndex;
    private int nInputSlotIndex;
    private int nCopies;
    private boolean isMirror;
    /**
     * Exposed as getDeviceColorMode.
     */
    private int nColorMode;
    private int nPlateMask;
    private int nOutputMode;
    private int nOutputOrderType;
    private int nStapleMode;
    private boolean isCollate;
    private boolean isOffsetPrint;
    private int nBooklet;
    private float fCreepSize;
    private int nFold;
    private boolean isTrimmer;
    private int nRotateAngle;
    private String strRipStartTime;
    private String strRipEndTime;
    private int nRipTime;
    private String strPrintStartTime;
    private String strPrintEndTime;
    private int nPrintTime;
    /**
     * Holds JobMessage entries from the "WarnMsg" section; the same object is returned by
     * getWarningMsgList and replaced with a deep copy in clone.
     */
    private LinkedList warningMsgList;
    /**
     * Holds JobMessage entries from the "ErrorMsg" section and is handled the same way as
     * warningMsgList.
     */
    private LinkedList errorMsgList;
}
