/*
 * Holds one set of print job settings for a printer: device name, color and plate masks,
 * resolution, scaling, rotation, paper, trays, mixed media, finishing, booklet, creep and a list
 * of custom page sizes. The no-argument constructor fills defaults. loadSavedInstance reads the
 * fields from the Device, Paper, MixedMedia, Booklet and CustomPage sections of an INI template,
 * and saveCurrentInstance writes them back under the same key names, mapping a few values in both
 * directions. clone rebuilds the custom page list, so a copy never shares that Vector with its
 * source. The static helpers turn size and type IDs into names and millimetre sizes, work out the
 * allowed custom page range for a slot and finishing mix, and test whether a size or weight ID
 * suits a given fold, staple, duplex, booklet, offset, face-down or output tray choice.
 */
package cn.com.galvovex.utilities;

import java.io.Serializable;
import java.util.Vector;

//小册子，装订，折纸

public class DeviceParameter implements Serializable, Cloneable
{
    /**
     * Device name string; the constructor sets a fixed model name, and loadSavedInstance replaces
     * it with the Device/Name value, whose default text is empty.
     */
    private String strDeviceName;
    /**
     * Color mode number. The value 3 is written to the INI file as 0, and a 0 read back becomes 3,
     * so after a load this field never holds 0; the constructor starts it at 2.
     */
    int nColorMode;
    /**
     * Bit mask whose default 0x0F sets the low four bits (15 in decimal), the same default
     * loadSavedInstance uses for PlateMask; n2SpotMask below has the same default and is written
     * in decimal as Spot2colorMask.
     */
    int nPlateMask;
    int n2SpotMask;
    /**
     * Four text values stored as Spot2colorCText, Spot2colorMText, Spot2colorYText and
     * Spot2colorKText in the Device section; the constructor sets each to an empty string.
     */
    String str2spotCText;
	String str2spotMText;
	String str2spotYText;
	String str2spotKText;
    /**
     * Resolution label and the separate X and Y resolution numbers, default "600*600" with 600 and
     * 600; nothing in this class keeps the label and the numbers in step, so changing one leaves
     * the others as they were.
     */
    String strResName;
    float fResX;
    float fResY;
    boolean isMirror;
    float fScaleX;
    float fScaleY;
    boolean isFitPageSize;
    
    /**
     * Holds one of the Rotate* codes, 0 to 5.
     */
    int nRotateType;
    
    /**
     * Selected paper size, one of the MediaSizeID_* codes. The value MediaSizeID_SameasSource
     * (253) also serves as the not-fixed page size state read by isFixedPageSize and set by
     * setFixedPageSize, so no separate flag exists.
     */
    private int nMdeiaNameID;
    private int nMediaWeight;
    private boolean isMediaIsWhite;
    private boolean isMediaIsPunched;
    private boolean isEnablePaperTypeProfile;
    private boolean isEnablePaperSizeProfile;
    /**
     * Paper size and paper type profile IDs. The constructor's type ID 0xfe equals the 254 that
     * loadSavedInstance uses when PaperTypeProfileID is absent, and the size ID defaults to 2 in
     * both places.
     */
    private int PaperSizeProfileID;
    private int PaperTypeProfileID;
    private boolean isPaperTypeAsSelectedTray = false;
    private String PaperSizeProfileName;
    private String PaperTypeProfileName;
    /**
     * Paper width and height in millimetres, default 210 by 297 (the A4 sheet). They are stored
     * apart from nMdeiaNameID, so changing the size ID does not update them.
     */
    private float fMediaX;
    private float fMediaY;
    int nMediaType;    
    int nInputSlot;
    int nOutputTray;
    
    /**
     * Mixed media settings, where 0 in nEnableMixedMedia or nEnableOtherPages means off. The
     * constructor does not set these, so a new object holds 0 in each int and null in
     * strOtherPagesSetting until a load or a setter runs.
     */
    int nEnableMixedMedia;
    int nFrontCoverTray;
    int nBackCoverTray;
    int nEnableOtherPages;
    String strOtherPagesSetting;
    /**
     * Derived from strOtherPagesSetting inside loadSavedInstance and not written by
     * saveCurrentInstance. The flag is true when any entry has a non-zero duplex field;
     * nMixedMediaMaxInputTray is the largest tray number among valid entries, 0 when there are
     * none.
     */
    boolean bMixedMediaNeedDuplex;
    int nMixedMediaMaxInputTray;
    
    private int nCopies;
    private int nOutputMode;
    /**
     * Overlap values in millimetres; each starts at DefaultOverlap, 25.4, which is one inch, both
     * in the constructor and as the load default.
     */
    private float fOutputModeOverlapX;
    private float fCentralDivideOverlapX;
    private float fOutputModeOverlapY;
    private int nFoldType;
    private int nInOutSide;
    private int nBookletType;
    private boolean isBookletCenterPage;
    private boolean isSpecialBooklet;
    private int nBookletfirstpagetray;
    private int nBookletfirstpageprint;
    private int nBookletlastpagetray;
    private int nBookletlastpageprint;
    /**
     * nCreepSizeID selects one of the three stored values fCreepSizeID0 to fCreepSizeID2
     * (CreepSizeID0 to CreepSizeID2), which getCreepSizeIDi and setCreepSizeIDi address by that
     * index. fCreepSize further down is a separate value that defaults to 1.
     */
    private int nCreepSizeID;
    private float fCreepSizeID0;
    private float fCreepSizeID1;
    private float fCreepSizeID2;
    /**
     * Custom booklet paper size, default 297 by 210, read from Booklet/CustomPaperSizeX and
     * CustomPaperSizeY.
     */
    private float fCustomPaperSizeX;
    private float fCustomPaperSizeY;
    private int nOutputPaperSizeID;
    private int nDuplexType;
    private int nOutputOrderType;
    private boolean isTonerSave;
    private int nSmoothingType;
    private boolean isTandemMode;
    private boolean isOffsetPrint;
    private boolean isTrimmer;
    private boolean isCollate;
    private int nStapleMode;
    /**
     * Has no getter or setter; it is only read in loadSavedInstance, written in
     * saveCurrentInstance and copied through super.clone.
     */
    private int nPrinterStaple;
    private int nPaperOrientation; //0 portrait, 1 landscape
    private boolean isEnableStapleRotate;
    private boolean isSpecialImageProcessing;
    private boolean isTextSmoothing;
    private boolean isOutlineEnhancement;
    private boolean isSlimText;
    
    private float fCreepSize;

    /**
     * Raw Vector of CustomPageObject entries. loadSavedInstance adds them, and saveCurrentInstance
     * and clone cast each element to CustomPageObject, so an element of another type makes those
     * casts throw ClassCastException. It is only assigned new Vectors, never null.
     */
    Vector customPageList;
    
    /**
     * Equals the number of entries the constructor adds (Custom1 to Custom5); a loaded template
     * may hold a different count, since the CustomPage/Number key decides how many are read.
     */
    public static final int CustomPageNumber = 5;

    /**
     * Input slot codes kept in nInputSlot and passed as nSlotIndex to the range and size checks;
     * matching _STR names exist only for Auto through LCT.
     */
    public static final int InputSlot_Auto = 0;
    public static final int InputSlot_Bypass = 1;
    public static final int InputSlot_Tray1 = 2;
    public static final int InputSlot_Tray2 = 3;
    public static final int InputSlot_Tray3 = 4;
    public static final int InputSlot_LCT = 5;
    public static final int InputSlot_PFU1 = 6;
    public static final int InputSlot_PFU2 = 7;
    public static final int InputSlot_PI1 = 8;
    public static final int InputSlot_PI2 = 9;
    
  
    public static final String InputSlot_Auto_STR = "Auto";
    public static final String InputSlot_Bypass_STR = "Bypass";
    public static final String InputSlot_Tray1_STR = "Tray1";
    public static final String InputSlot_Tray2_STR = "Tray2";
    public static final String InputSlot_Tray3_STR = "Tray3";
    public static final String InputSlot_LCT_STR = "LCT";
    
    public static final int InputSlot_Remainder_0 = 0;
    public static final int InputSlot_Remainder_25 = 1;
    public static final int InputSlot_Remainder_50 = 2;
    public static final int InputSlot_Remainder_75 = 3;
    public static final int InputSlot_Remainder_100 = 4;
    
    /**
     * Custom page limits in millimetres for each input slot, as minimum and maximum X and Y. The
     * range methods start from one of these sets before finishing options narrow it; Auto and
     * Bypass differ only in the maximum X, 330.2 against 330.
     */
    public static final float InputSlot_Auto_MinX = 100;
    public static final float InputSlot_Auto_MaxX = 330.2F;
    public static final float InputSlot_Auto_MinY = 148;
    public static final float InputSlot_Auto_MaxY = 487;
    
    public static final float InputSlot_MainTray_MinX = 140;
    public static final float InputSlot_MainTray_MaxX = 330;
    public static final float InputSlot_MainTray_MinY = 182;
    public static final float InputSlot_MainTray_MaxY = 487;

    /**
     * Used only by checkStandardSizeWithMaintray607 for the custom page IDs.
     */
    public static final float OutputTray_MainTray_MinX = 128;
    public static final float OutputTray_MainTray_MaxX = 314;
    public static final float OutputTray_MainTray_MinY = 139;
    public static final float OutputTray_MainTray_MaxY = 458;
    

    public static final float InputSlot_Bypass_MinX = 100;
    public static final float InputSlot_Bypass_MaxX = 330;
    public static final float InputSlot_Bypass_MinY = 148;
    public static final float InputSlot_Bypass_MaxY = 487;
    
    public static final float InputSlot_LCT_MinX = 210;
    public static final float InputSlot_LCT_MaxX = 330;
    public static final float InputSlot_LCT_MinY = 182;
    public static final float InputSlot_LCT_MaxY = 487;
    
    /**
     * Duplex only raises the minimums to these values; there is no duplex maximum, so the upper
     * bounds come from the slot or the other options.
     */
    public static final float Duplex_Custom_MinX = 140;
    public static final float Duplex_Custom_MinY = 182;
    

    /**
     * Staple range in millimetres. isCustomPageFitStaple repeats these four numbers as literals,
     * so changing a constant here does not change that method.
     */
    public static final float Staple_Custom_MinX = 182;
    public static final float Staple_Custom_MaxX = 314;
    public static final float Staple_Custom_MinY = 139;
    public static final float Staple_Custom_MaxY = 458;    
    
    /**
     * Fold range. getCustomPageDimensionRange replaces the whole slot range with it when folding,
     * and checkStandardSizeWithFold accepts custom sizes inside it. The SD501 set below plays the
     * same part in the sd501 and SD501 variants.
     */
    public static final float Fold_Custom_MinX = 210;
    public static final float Fold_Custom_MinY = 279;
    public static final float Fold_Custom_MaxX = 314;
    public static final float Fold_Custom_MaxY = 458;    

    public static final float Fold_Custom_MaxXSD501 = 324;
    public static final float Fold_Custom_MaxYSD501 = 460;
    public static final float Fold_Custom_MinXSD501 = 182;
    public static final float Fold_Custom_MinYSD501 = 257;

    public static final float Booklet_Custom_MinX = 140;
    public static final float Booklet_Custom_MaxX = 330;
    public static final float Booklet_Custom_MinY = 182;
    public static final float Booklet_Custom_MaxY = 487;
    
    /**
     * Paper size IDs. getMediaSize gives most R variants the swapped width and height, for example
     * A4 210 by 297 and A4R 297 by 210. The codes are not contiguous: no constant has 45, 46, 48
     * or 49, and Custom is 1000.
     */
    public static final int MediaSizeID_Special = 0;
    public static final int MediaSizeID_A3 = 1;
    public static final int MediaSizeID_A4 = 2;
    public static final int MediaSizeID_A4R = 3;    
    public static final int MediaSizeID_A5 = 4;
    public static final int MediaSizeID_A5R = 5;
    public static final int MediaSizeID_B4 = 6;
    public static final int MediaSizeID_B5 = 7;    
    public static final int MediaSizeID_B5R = 8;
    public static final int MediaSizeID_A6R = 9;
    public static final int MediaSizeID_B6R = 10;
    
    public static final int MediaSizeID_POSTCARD = 11;
    public static final int MediaSizeID_8K = 12;
    public static final int MediaSizeID_16K = 13;
    public static final int MediaSizeID_16KR = 14;
    public static final int MediaSizeID_13x19 = 15;
    public static final int MediaSizeID_12x18 = 16;
    public static final int MediaSizeID_11x17 = 17;
    public static final int MediaSizeID_Legal = 18;
   
    public static final int MediaSizeID_Letter = 19;    
    public static final int MediaSizeID_LetterR = 20;
    public static final int MediaSizeID_StatementR = 21;
    public static final int MediaSizeID_F4 = 22;
    public static final int MediaSizeID_TAB8_5x11 = 23;
    public static final int MediaSizeID_TABA4 = 24;
    
    public static final int MediaSizeID_A3W = 25;
    public static final int MediaSizeID_B4W = 26;
    public static final int MediaSizeID_A4W = 27;
    public static final int MediaSizeID_A4WR = 28;
    public static final int MediaSizeID_B5W = 29;
    
    public static final int MediaSizeID_B5WR = 30;
    public static final int MediaSizeID_A5W = 31;
    public static final int MediaSizeID_A5WR = 32;
    public static final int MediaSizeID_11x17W = 33;
    public static final int MediaSizeID_8_5x11W = 34;
    
    public static final int MediaSizeID_8_5x11WR = 35;
    public static final int MediaSizeID_5_5x8_5WR = 36;
    public static final int MediaSizeID_Custom1 = 37;
    public static final int MediaSizeID_Custom2 = 38;
    public static final int MediaSizeID_Custom3 = 39;    
    
    public static final int MediaSizeID_A6 = 40;
    public static final int MediaSizeID_B6 = 41;
    public static final int MediaSizeID_Statement = 42;
    public static final int MediaSizeID_Custom4 = 43;
    public static final int MediaSizeID_Custom5 = 44;
    
    /**
     * getMediaName subtracts 100 from IDs of 100 and above but leaves 1000 alone, so this value
     * keeps its own name "Custom".
     */
    public static final int MediaSizeID_Custom = 1000;
    public static final int MediaSizeID_MaxPaper = 47;
    public static final int MediaSizeID_SRA3 = 50;
    public static final int MediaSizeID_SRA4 = 51;
    public static final int MediaSizeID_SRA4R = 52;
    
    
    /**
     * getMediaSize returns 0 by 0 for this ID, getMediaName returns the localized text for key
     * WORD.sameassource, and isFixedPageSize returns false while nMdeiaNameID holds it.
     */
    public static final int MediaSizeID_SameasSource = 253;
    
    /**
     * Display names returned by getMediaName. Rotated IDs such as A4R, B5R and LetterR share the
     * base name, so some _STR constants here, like A4R, are not returned by that method.
     */
    public static final String MediaSizeID_Special_STR = "Special";
    public static final String MediaSizeID_A3_STR = "A3";
    public static final String MediaSizeID_A4_STR = "A4";
    public static final String MediaSizeID_A4R_STR = "A4R";    
    public static final String MediaSizeID_A5_STR = "A5";
    public static final String MediaSizeID_A5R_STR = "A5R";
    public static final String MediaSizeID_B4_STR = "B4 (JIS)";
    public static final String MediaSizeID_B5_STR = "B5 (JIS)";    
    public static final String MediaSizeID_B5R_STR = "B5R";
    public static final String MediaSizeID_A6R_STR = "A6R";
    public static final String MediaSizeID_B6R_STR = "B6R";    
    public static final String MediaSizeID_POSTCARD_STR = "Japanese Postcard";
    public static final String MediaSizeID_8K_STR = "8K (Taiwan)";
    public static final String MediaSizeID_16K_STR = "16K (Taiwan)";
    public static final String MediaSizeID_16KR_STR = "16KR (Taiwan)";    
    public static final String MediaSizeID_13x19_STR = "13 x 19";
    public static final String MediaSizeID_12x18_STR = "12 x 18";
    public static final String MediaSizeID_11x17_STR = "11 x 17";
    public static final String MediaSizeID_Legal_STR = "Legal (8.5X14)";    
    public static final String MediaSizeID_Letter_STR = "Letter (8.5X11)";    
    public static final String MediaSizeID_LetterR_STR = "Letter-R"; 
    public static final String MediaSizeID_StatementR_STR = "Statement-R";    
    public static final String MediaSizeID_F4_STR = "8x13(F4)";
    public static final String MediaSizeID_TAB8_5x11_STR = "Tab 8.5 X 11";
    public static final String MediaSizeID_TABA4_STR = "Tab A4";  
    
    public static final String MediaSizeID_A3W_STR = "A3W";
    public static final String MediaSizeID_B4W_STR = "B4W";    
    public static final String MediaSizeID_A4W_STR = "A4W";   
    public static final String MediaSizeID_A4WR_STR = "A4WR";
    public static final String MediaSizeID_B5W_STR = "B5W";
    public static final String MediaSizeID_B5WR_STR = "B5WR";
    public static final String MediaSizeID_A5W_STR = "A5W";
    public static final String MediaSizeID_A5WR_STR = "A5WR";
    public static final String MediaSizeID_11x17W_STR = "11 x 17W";
    public static final String MediaSizeID_8_5x11W_STR = "8.5 x 11W";
    public static final String MediaSizeID_8_5x11WR_STR = "8.5 x 11WR";
    public static final String MediaSizeID_5_5x8_5WR_STR = "5.5 x 8.5WR";    
    
    public static final String MediaSizeID_Custom1_STR = "Custom 1";
    public static final String MediaSizeID_Custom2_STR = "Custom 2";
    public static final String MediaSizeID_Custom3_STR = "Custom 3";

    public static final String MediaSizeID_A6_STR = "A6";
    public static final String MediaSizeID_B6_STR = "B6 (JIS)";
    public static final String MediaSizeID_Statement_STR = "Statement (5.5X8.5R)";    

    public static final String MediaSizeID_Custom4_STR = "Custom 4";
    public static final String MediaSizeID_Custom5_STR = "Custom 5";
    
    public static final String MediaSizeID_Custom_STR = "Custom";
    public static final String MediaSizeID_MaxPaper_STR = "Special(330X487mm)";
    public static final String MediaSizeID_SRA3_STR = "SRA3";
    public static final String MediaSizeID_SRA4_STR = "SRA4";
    public static final String MediaSizeID_SRA4R_STR = "SRA4R";
    
    
    /**
     * Paper type codes 0 to 11; getMediaType maps them to the strings below, and any other code
     * yields the Plain name.
     */
    public static final int MediaType_Plain = 0;
    public static final int MediaType_ColorCopy = 1;
    public static final int MediaType_HighQuality = 2;
    public static final int MediaType_Coatedglossy = 3;
    public static final int MediaType_Coatedmatte = 4;
    public static final int MediaType_Coatedoffset = 5;
    public static final int MediaType_Coatedmatteoffset = 6;
    public static final int MediaType_TAB = 7;
    public static final int MediaType_UserDefined1 = 8;
    public static final int MediaType_UserDefined2 = 9;
    public static final int MediaType_UserDefined3 = 10;
    public static final int MediaType_UserDefined4 = 11;    

    public static final String MediaType_Plain_STR = "Plain";
    public static final String MediaType_ColorCopy_STR = "Color Copy";
    public static final String MediaType_HighQuality_STR = "High Quality";
    public static final String MediaType_Coated_Glossy_STR = "Coated Glossy for Laser";
    public static final String MediaType_Coatedmatte_STR = "Coated Matte for Laser";
    public static final String MediaType_Coated_Coatedoffset_STR = "Coated Glossy for Offset";
    public static final String MediaType_Coatedmatteoffset_STR = "Coated Matte for Offset";
    public static final String MediaType_TAB_STR = "TAB";  
    public static final String MediaType_UserDefined1_STR = "UserDefined1";
    public static final String MediaType_UserDefined2_STR = "UserDefined2";
    public static final String MediaType_UserDefined3_STR = "UserDefined3";       
    public static final String MediaType_UserDefined4_STR = "UserDefined4";
    

    public static final int OutputTray_Auto = 0;
    public static final int OutputTray_Main = 1;
    public static final int OutputTray_Sub = 2;
    public static final int OutputTray_Fold = 3;
    public static final int OutputTray_SaddleStitchMain = 4;
    public static final int OutputTray_SaddleStitchSub = 5;
    public static final int OutputTray_StackerMain = 6;
    public static final int OutputTray_StackerSub = 7;
    
    public static final String OutputTray_Main_STR = "Main Tray";
    public static final String OutputTray_Sub_STR = "Sub Tray";
    
    public static final int OutputMode_Partially = 0;
    public static final int OutputMode_Divide = 1;
    public static final int OutputMode_Center= 2;
    public static final int OutputMode_Reject = 3;
    public static final int OutputMode_CentralDivided = 4;

    public static final String OutputMode_Partially_STR = "Partially";
    public static final String OutputMode_Divide_STR = "Divide";
    public static final String OutputMode_Center_STR = "Center";
    public static final String OutputMode_Reject_STR = "Reject";
    public static final String OutputMode_CentralDivided_STR = "Central Divided";

    
    /**
     * Duplex codes. checkStandardSizeWithDuplex treats any value other than Duplex_None as duplex,
     * while checkStandardWeightWithduplex only checks weight for LongEdge and ShortEdge and
     * returns false for other non-zero codes.
     */
    public static final int Duplex_None = 0;
    public static final int Duplex_LongEdge = 1;
    public static final int Duplex_ShortEdge = 2;
    
    public static final String Duplex_None_STR = "None";
    public static final String Duplex_LongEdge_STR = "Long Edge";
    public static final String Duplex_ShortEdge_STR = "Short Edge";
    
    public static final int OutputOrder_Auto = 0;
    public static final int OutputOrder_FaceUp = 1;
    public static final int OutputOrder_FaceDown = 2;
    public static final String OutputOrder_Auto_STR = "Auto";
    public static final String OutputOrder_FaceUp_STR = "Face Up";
    public static final String OutputOrder_FaceDown_STR = "Face Down";

    
    /**
     * Fold codes. The fold checks group Fold, FoldAndStitch, FoldAndStitchAndTrim and FoldAndTrim
     * together, treat ThreeFold on its own, and return false for any other non-zero code.
     */
    public static final int Folder_None = 0;
    public static final int Folder_Fold = 1;
    public static final int Folder_FoldAndStitch = 2;
    public static final int Folder_ThreeFold = 3;
    public static final int Folder_FoldAndStitchAndTrim = 4;
    public static final int Folder_FoldAndTrim = 5;
    
    /**
     * checkStandardSizeWithBooklet only tests for 0 (Booklet_None); every other booklet value goes
     * through the same size list.
     */
    public static final int Booklet_None = 0;
    public static final int Booklet_LeftBinding_AutoScale = 1;
    public static final int Booklet_LeftBinding_Center = 2;
    public static final int Booklet_RightBinding_AutoScale = 3;
    public static final int Booklet_RightBinding_Center = 4;
    
    public static final int CreepSizeID0 = 0;
    public static final int CreepSizeID1 = 1;
    public static final int CreepSizeID2 = 2;
    
    public static final int SmoothingType_Off = 0;
    public static final int SmoothingType_Type1 = 1;
    public static final int SmoothingType_Type2 = 2;
    public static final int SmoothingType_Type3 = 3;
    public static final String SmoothingType_Off_STR = "Off";
    public static final String SmoothingType_Type1_STR = "Type1";
    public static final String SmoothingType_Type2_STR = "Type2";
    public static final String SmoothingType_Type3_STR = "Type3";
    
    /**
     * Bounds for copies and overlap. setCopies and the overlap setters store values as given
     * without checking them against these limits.
     */
    public static final int MiniumCopies = 1;
    public static final int MaxiumCopies = 9999;
    public static final float MiniumOverlap = 0;
    public static final float DefaultOverlap = 25.4f;
    public static final float MaxiumOverlap = 90;
    
    /**
     * checkStandardSizeWithStaple treats every mode other than StapleMode_None alike.
     */
    public static final int StapleMode_None = 0;
    public static final int StapleMode_SingleLeft = 1;
    public static final int StapleMode_SingleRight = 2;
    public static final int StapleMode_DoubleTop = 3;
    public static final int StapleMode_DoubleLeft = 4;
    public static final int StapleMode_DoubleRight = 5;
    
   
    public static final int PaperPortrait = 0;
    public static final int PaperLandScape = 1;

    public static final int RotateNone = 0;
    public static final int Rotate90 = 1;
    public static final int Rotate180 = 2;
    public static final int Rotate270 = 3;
    public static final int RotateAuto90 = 4;
    public static final int RotateAuto270 = 5;

    public String getDeviceName()
    {
      return this.strDeviceName;
    }
    public void setDeviceName(String strDeviceName)
    {
      this.strDeviceName = strDeviceName;
    }

    public int getDeviceColorMode()
    {
      return this.nColorMode;
    }
    public void setDeviceColorMode(int nColorMode)
    {
      this.nColorMode = nColorMode;
    }
    
    public int getPlateMask()
    {
      return this.nPlateMask;
    }
    public int getSpot2Mask()
    {
    	return this.n2SpotMask;
    }
    public String getstr2spotCText()
    {
      return this.str2spotCText;
    }
    public String getstr2spotMText()
    {
      return this.str2spotMText;
    }
    public String getstr2spotYText()
    {
      return this.str2spotYText;
    }
    public String getstr2spotKText()
    {
      return this.str2spotKText;
    }
    
    public void setPlateMask(int nPlateMask)
    {
      this.nPlateMask = nPlateMask;
    }
    public void setSpot2Mask(int n2SpotMask)
    {
      this.n2SpotMask = n2SpotMask;
    }
    public void setstr2spotCText(String str2spotCText)
    {
      this.str2spotCText = str2spotCText;
    }
    public void setstr2spotMText(String str2spotMText)
    {
      this.str2spotMText = str2spotMText;
    }
    public void setstr2spotYText(String str2spotYText)
    {
      this.str2spotYText = str2spotYText;
    }
    public void setstr2spotKText(String str2spotKText)
    {
      this.str2spotKText = str2spotKText;
    }
    
    
    public String getResName()
    {
      return this.strResName;
    }
    public void setResName(String strResName)
    {
      this.strResName = strResName;
    }  
    public float getResX()
    {
      return this.fResX;
    }
    public void setResX(float fResX)
    {
      this.fResX = fResX;
    }
    public float getResY()
    {
      return this.fResY;
    }
    public void setResY(float fResY)
    {
      this.fResY = fResY;
    }  
    public boolean isMirror()
    {
      return this.isMirror;
    }
    public void setMirror(boolean isMirror)
    {
      this.isMirror = isMirror;
    }  
    public float getScaleX()
    {
      return this.fScaleX;
    }
    public void setScaleX(float fScaleX)
    {
      this.fScaleX = fScaleX;
    }    
    public float getScaleY()
    {
      return this.fScaleY;
    }
    public void setScaleY(float fScaleY)
    {
      this.fScaleY = fScaleY;
    } 
    public boolean isFitPageSize()
    {
      return this.isFitPageSize;
    }
    public void setFitPage(boolean isFitPageSize)
    {
      this.isFitPageSize = isFitPageSize;
    }         
    
    public int getRotateType()
    {
       return nRotateType;
    }
    public void setRotateType(int nRotateType)
    {
      this.nRotateType = nRotateType;
    }    
    public int getMdeiaNameID()
    {
      return this.nMdeiaNameID;
    }
    public void setMdeiaNameID(int nMdeiaNameID)
    {
      this.nMdeiaNameID = nMdeiaNameID;
    }
    /**
     * Weight ID; the static weight checks compare it with fixed IDs, for example rejecting 7 for
     * SD501 folding and 8 for duplex.
     */
    public int getnMediaWeight()
    {
      return this.nMediaWeight;
    }
    public void setMediaWeight(int nMediaWeight)
    {
      this.nMediaWeight = nMediaWeight;
    }    
    public boolean getMediaIsWhite()
    {
      return this.isMediaIsWhite;
    }
    public void setMediaIsWhite(boolean isMediaIsWhite)
    {
      this.isMediaIsWhite = isMediaIsWhite;
    }    
    public boolean getPaperTypeAsSelectedTray()
    {
      return this.isPaperTypeAsSelectedTray;
    }
    public void setPaperTypeAsSelectedTray(boolean isPaperTypeAsSelectedTray)
    {
      this.isPaperTypeAsSelectedTray = isPaperTypeAsSelectedTray;
    }    
    public boolean getMediaIsPunched()
    {
      return this.isMediaIsPunched;
    }
    public void setMediaIsPunched(boolean isMediaIsPunched)
    {
      this.isMediaIsPunched = isMediaIsPunched;
    }
    public boolean getEnablePaperTypeProfile()
    {
      return this.isEnablePaperTypeProfile;
    }
    public void setEnablePaperTypeProfile(boolean isEnablePaperTypeProfile)
    {
      this.isEnablePaperTypeProfile = isEnablePaperTypeProfile;
    }
    public boolean getisEnablePaperSizeProfile()
    {
      return this.isEnablePaperSizeProfile;
    }
    public void setisEnablePaperSizeProfile(boolean isEnablePaperSizeProfile)
    {
      this.isEnablePaperSizeProfile = isEnablePaperSizeProfile;
    }
    public int getPaperSizeProfile()
    {
      return this.PaperSizeProfileID;
    }
    public void setPaperSizeProfile(int PaperSizeProfileID)
    {
      this.PaperSizeProfileID = PaperSizeProfileID;
    }
    public int getPaperTypeProfileID()
    {
      return this.PaperTypeProfileID;
    }
    public void setPaperTypeProfileID(int PaperTypeProfileID)
    {
      this.PaperTypeProfileID = PaperTypeProfileID;
    }
    public String getPaperSizeProfileName()
    {
      return this.PaperSizeProfileName;
    }
    public void setPaperSizeProfileName(String PaperSizeProfileName)
    {
      this.PaperSizeProfileName = PaperSizeProfileName;
    }
    public String getPaperTypeProfileName()
    {
      return this.PaperTypeProfileName;
    }
    public void setPaperTypeProfileName(String PaperTypeProfileName)
    {
      this.PaperTypeProfileName = PaperTypeProfileName;
    }
    public float getMediaX()
    {
      return this.fMediaX;
    }
    public void setMediaX(float fMediaX)
    {
      this.fMediaX = fMediaX;
    }    
    public float getMediaY()
    {
      return this.fMediaY;
    }
    public void setMediaY(float fMediaY)
    {
      this.fMediaY = fMediaY;
    }    
    public int getMediaType()
    {
      return this.nMediaType;
    }
    public void setMediaType(int nMediaType)
    {
      this.nMediaType = nMediaType;
    }
    public int getInputSlot()
    {
      return this.nInputSlot;
    }
    public void setInputSlot(int nInputSlot)
    {
      this.nInputSlot = nInputSlot;
    }    
   
    public int getOutputTray()
    {
      return this.nOutputTray;
    }
    public void setOutputTray(int nOutputTray)
    {
      this.nOutputTray = nOutputTray;
    }
    
    public int getEnableMixedMedia()
    {
        return this.nEnableMixedMedia;
    }
    public int getFrontCoverTray()
    {
        return this.nFrontCoverTray;
    }
    public int getBackCoverTray()
    {
        return this.nBackCoverTray;
    }
    public int getEnableOtherPages()
    {
        return this.nEnableOtherPages;
    }
    public String getOtherPagesSetting()
    {
        return this.strOtherPagesSetting;
    }
    public void setEnableMixedMedia(int nEnableMixedMedia)
    {
        this.nEnableMixedMedia = nEnableMixedMedia;
    }
    public void setFrontCoverTray(int nFrontCoverTray)
    {
        this.nFrontCoverTray = nFrontCoverTray;
    }
    public void setBackCoverTray(int nBackCoverTray)
    {
        this.nBackCoverTray = nBackCoverTray;
    }
    public void setEnableOtherPages(int nEnableOtherPages)
    {
        this.nEnableOtherPages = nEnableOtherPages;
    }
    /**
     * Does not update bMixedMediaNeedDuplex or nMixedMediaMaxInputTray. Those keep their old
     * values until set through their own setters or rebuilt by the next loadSavedInstance.
     */
    public void setOtherPagesSetting(String strOtherPagesSetting)
    {
        this.strOtherPagesSetting = strOtherPagesSetting;
    }
    /**
     * Runs the full test: mixed media on, other pages on, and the duplex flag set.
     */
    public boolean isMixedMediaNeedDuplex()
    {
        return isMixedMediaNeedDuplex(false);
    }
    /**
     * With bTest true, nEnableMixedMedia is ignored, so the answer depends only on the other-pages
     * switch and the flag. Both forms return false when nEnableOtherPages is 0. Example:
     * EnableMixedMedia 0, EnableOtherPages 1 and flag true give false normally and true with
     * bTest.
     */
    public boolean isMixedMediaNeedDuplex(boolean bTest)
    {
        if(bTest)
        {
            if(0 == nEnableOtherPages)
                return false;
            if(this.bMixedMediaNeedDuplex)
                return true;
            else
                return false;
        }
        else
        {
            if(0 == nEnableMixedMedia)  
                return false;
            if(0 == nEnableOtherPages)
                return false;
            if(this.bMixedMediaNeedDuplex)
                return true;
            else
                return false;
        }
    }
    
    /**
     * Overrides the value derived in loadSavedInstance; the next load computes it again from
     * strOtherPagesSetting.
     */
    public void setMixedMediaNeedDuplex(boolean b)
    {
        bMixedMediaNeedDuplex = b;
    }
    
    public int getMixedMediaMaxInputTray()
    {
        return nMixedMediaMaxInputTray;
    }
    
    public void setMixedMediaMaxInputTray(int n)
    {
        nMixedMediaMaxInputTray = n;
    }
    public int getCopies()
    {
      return this.nCopies;
    }
    public void setCopies(int nCopies)
    {
      this.nCopies = nCopies;
    }    
    public int getOutputMode()
    {
      return this.nOutputMode;
    }
    public void setOutputMode(int nOutputMode)
    {
      this.nOutputMode = nOutputMode;
    }
    public float getOutputModeOverlapX()
    {
      return this.fOutputModeOverlapX;
    }
    public void setOutputModeOverlapX(float fOutputModeOverlapX)
    {
      this.fOutputModeOverlapX = fOutputModeOverlapX;
    }
    
    public float getCentralDivideOverlapX()
    {
      return this.fCentralDivideOverlapX;
    }
    public void setCentralDivideOverlapX(float fCentralDivideOverlapX)
    {
      this.fCentralDivideOverlapX = fCentralDivideOverlapX;
    }  
    
    public float getOutputModeOverlapY()
    {
      return this.fOutputModeOverlapY;
    }
    public void setOutputModeOverlapY(float fOutputModeOverlapY)
    {
      this.fOutputModeOverlapY = fOutputModeOverlapY;
    }  
    public float getCustomPaperSizeX()
    {
      return this.fCustomPaperSizeX;
    }
    public void setCustomPaperSizeX(float fCustomPaperSizeX)
    {
      this.fCustomPaperSizeX = fCustomPaperSizeX;
    }
    
    public float getCustomPaperSizeY()
    {
      return this.fCustomPaperSizeY;
    }
    public void setCustomPaperSizeY(float fCustomPaperSizeY)
    {
      this.fCustomPaperSizeY = fCustomPaperSizeY;
    }
    public int getBooklet()
    {
      return this.nBookletType;
    }
    public int getBookletfirstpagetray()
    {
      return this.nBookletfirstpagetray;
    }
    public int getBookletfirstpageprint()
    {
      return this.nBookletfirstpageprint;
    }
    public int getBookletlastpagetray()
    {
      return this.nBookletlastpagetray;
    }
    public int getBookletlastpageprint()
    {
      return this.nBookletlastpageprint;
    }
    public void setBooklet(int nBookletType)
    {
      this.nBookletType = nBookletType;
    }
    public void setBookletfirstpagetray(int nBookletfirstpagetray)
    {
      this.nBookletfirstpagetray = nBookletfirstpagetray;
    }
    public void setBookletfirstpageprint(int nBookletfirstpageprint)
    {
      this.nBookletfirstpageprint = nBookletfirstpageprint;
    }
    public void setBookletlastpagetray(int nBookletlastpagetray)
    {
      this.nBookletlastpagetray = nBookletlastpagetray;
    }
    public void setBookletlastpageprint(int nBookletlastpageprint)
    {
      this.nBookletlastpageprint = nBookletlastpageprint;
    }
    public boolean getBookletCenterPage()
    {
      return this.isBookletCenterPage;
    }

    public void setBookletCenterPage(boolean b)
    {
      this.isBookletCenterPage = b;
    }
    
    public boolean isSpecialBooklet()
    {
      return this.isSpecialBooklet;
    }
    public void setisSpecialBooklet(boolean b)
    {
      this.isSpecialBooklet = b;
    }
    
    
    public int getCreepSizeID()
    {
     return(this.nCreepSizeID);
    }
    /**
     * Returns the value just stored, not the previous one.
     */
    public int setCreepSizeID(int nCreepSizeID)
    {
        this.nCreepSizeID = nCreepSizeID;
       return(this.nCreepSizeID); 
    }
    public float getCreepSizeID0()
    {
     return(this.fCreepSizeID0);
    }
    public void setCreepSizeID0(float fCreepSize)
    {
        this.fCreepSizeID0 = fCreepSize;
    }
    public float getCreepSizeID1()
    {
     return(this.fCreepSizeID1);
    }
    public void setCreepSizeID1(float fCreepSize)
    {
        this.fCreepSizeID1 = fCreepSize;
    }
    public float getCreepSizeID2()
    {
     return(this.fCreepSizeID2);
    }
    public void setCreepSizeID2(float fCreepSize)
    {
        this.fCreepSizeID2 = fCreepSize;
    }
    /**
     * Index 0, 1 or 2 picks the matching stored value; any other index returns 0 instead of
     * failing, so getCreepSizeIDi(3) gives 0.
     */
    public float getCreepSizeIDi(int id)
    {
        switch (id) {
            case 0:
                return(this.fCreepSizeID0);
            case 1:
                return(this.fCreepSizeID1);
            case 2:
                return(this.fCreepSizeID2);
        }
        return(0);
    }
    /**
     * Indexes outside 0 to 2 are ignored and nothing is stored.
     */
    public void setCreepSizeIDi(int CreepSizeID, float fCreepSize)
    {
        switch (CreepSizeID) {
            case 0:
                setCreepSizeID0(fCreepSize);
                break;
            case 1:
                setCreepSizeID1(fCreepSize);
                break;
            case 2:
                setCreepSizeID2(fCreepSize);
                break;
        }
    }
    public int getFolder()
    {
      return this.nFoldType;
    }

    public int getInOutSide()
    {
      return this.nInOutSide;
    }
    public void setFolder(int nFoldType)
    {
      this.nFoldType = nFoldType;
    }

    public void setInOutSide(int inOutSide)
    {
      this.nInOutSide = inOutSide;
    }
    
    public int getOutputPaperSizeID()
    {
     return(this.nOutputPaperSizeID);
    }
    public void setOutputPaperSizeID(int nOutputPaperSizeID)
    {
        this.nOutputPaperSizeID = nOutputPaperSizeID;
    }    
    
    public int getDuplexType()
    {
      return this.nDuplexType;
    }
    public void setDuplexType(int nDuplexType)
    {
      this.nDuplexType = nDuplexType;
    }
    
    public int getOutputOrder()
    {
      return this.nOutputOrderType;
    }
    public void setOutputOrder(int nOutputOrderType)
    {
      this.nOutputOrderType = nOutputOrderType;
    }
    
    public boolean isTonerSave()
    {
      return this.isTonerSave;
    }
    public void setTonerSave(boolean isTonerSave)
    {
      this.isTonerSave = isTonerSave;
    }
    
    public int getSmoothingType()
    {
      return this.nSmoothingType;
    }
    public void setSmoothingType(int nSmoothingType)
    {
      this.nSmoothingType = nSmoothingType;
    }
    
    public boolean isTandemMode()
    {
      return this.isTandemMode;
    }
    public void setTandemMode(boolean isTandemMode)
    {
      this.isTandemMode = isTandemMode;
    }
    public boolean isOffsetPrint()
    {
      return this.isOffsetPrint;
    }
    public void setOffsetPrint(boolean isOffsetPrint)
    {
      this.isOffsetPrint = isOffsetPrint;
    }   
    public boolean isTrimmer()
    {
      return this.isTrimmer;
    }
    public void setTrimmer(boolean isTrimmer)
    {
      this.isTrimmer = isTrimmer;
    } 
    public boolean isCollate()
    {
      return this.isCollate;
    }
    public void setCollate(boolean isCollate)
    {
      this.isCollate = isCollate;
    }     
    public int getStapleMode()
    {
      return this.nStapleMode;
    }
    public void setStapleMode(int nStapleMode)
    {
      this.nStapleMode = nStapleMode;
    }
    
    public int getPaperOrientation()
    {
      return this.nPaperOrientation;
    }
    public void setPaperOrientation(int nPaperOrientation)
    {
      this.nPaperOrientation = nPaperOrientation;
    } 
    
    public boolean isEnableStapleRotate()
    {
        return this.isEnableStapleRotate;
    }
    public void setEnableStapleRotate(boolean isEnableStapleRotate)
    {
        this.isEnableStapleRotate = isEnableStapleRotate;
    }
    
    /**
     * The page size counts as fixed for every media ID except MediaSizeID_SameasSource.
     */
    public boolean isFixedPageSize()
    {
      if(DeviceParameter.MediaSizeID_SameasSource != nMdeiaNameID)
          return true;
      else return false;
    }
    /**
     * Passing false switches the media ID to SameasSource. Passing true leaves nMdeiaNameID
     * unchanged, so if it already holds SameasSource, isFixedPageSize keeps returning false until
     * a real size ID is set.
     */
    public void setFixedPageSize(boolean isFixedPageSize)
    {
        if(!isFixedPageSize)
            nMdeiaNameID = DeviceParameter.MediaSizeID_SameasSource;
    }
    
    public boolean isSpecialImageProcessing()
    {
        return this.isSpecialImageProcessing;
    }
    public void setSpecialImageProcessing(boolean isSpecialImageProcessing)
    {
        this.isSpecialImageProcessing = isSpecialImageProcessing;
    }    
    public boolean isTextSmoothing()
    {
        return this.isTextSmoothing;
    }
    public void setTextSmoothing(boolean isTextSmoothing)
    {
        this.isTextSmoothing = isTextSmoothing;
    }
    public boolean isOutlineEnhancement()
    {
        return this.isOutlineEnhancement;
    }
    public void setOutlineEnhancement(boolean isOutlineEnhancement)
    {
        this.isOutlineEnhancement = isOutlineEnhancement;
    }
    public boolean isSlimText()
    {
        return this.isSlimText;
    }
    public void setSlimText(boolean isSlimText)
    {
        this.isSlimText = isSlimText;
    }    
    
    /**
     * Returns this object's own Vector, so changes made through it alter this instance and what
     * saveCurrentInstance writes.
     */
    public Vector getCustomPageList()
    {
      return this.customPageList;
    }
    public float getCreepSize()
    {
      return this.fCreepSize;
    }    
    public void setCreepSize(float creepSize)
    {
      this.fCreepSize = creepSize;
    }

    /**
     * Default settings: A4 paper (210 by 297) fed from the Auto slot to the main tray, one copy,
     * no duplex, fold, staple or booklet, and toner save on. Fields not named here keep Java
     * defaults, so isMediaIsWhite is false and the mixed media fields are 0 or null.
     */
    public DeviceParameter()
    {
      	strDeviceName = "LD-6500";
      	nColorMode = 2;
        nPlateMask = 0x0F;
        n2SpotMask = 0x0F;
        str2spotCText = "";
        str2spotMText = "";
        str2spotYText = "";
        str2spotKText = "";
        strResName = "600*600";
        fResX = 600.0f;
        fResY = 600.0f;
        isMirror = false;
        fScaleX = 1.0f;
        fScaleY = 1.0f;
        isFitPageSize = false;
        nRotateType = RotateAuto90;
        nMediaWeight = 1;
        isMediaIsPunched = false;
        isEnablePaperTypeProfile = false;
        isEnablePaperSizeProfile = false;
        PaperSizeProfileID = 2;
        PaperSizeProfileName = "";
        PaperTypeProfileName = "";
        PaperTypeProfileID = 0xfe;
        nMdeiaNameID = MediaSizeID_A4;
        fMediaX = 210;
        fMediaY = 297;
        nMediaType = MediaType_Plain;
        nInputSlot = InputSlot_Auto;
        nOutputTray = OutputTray_Main;
        nCopies = 1;
        nOutputMode = OutputMode_Partially;
        fOutputModeOverlapX = DefaultOverlap;
        fOutputModeOverlapY = DefaultOverlap;
        fCentralDivideOverlapX = DefaultOverlap;
        nFoldType = Folder_None;
        nInOutSide = 0;
        // A4R equals the value loadSavedInstance uses when Booklet/OutputPaperSizeID is absent.
        nOutputPaperSizeID = MediaSizeID_A4R;
        nBookletType = Booklet_None;
        nBookletfirstpagetray=0;
        nBookletfirstpageprint=0;
        nBookletlastpagetray=0;
        nBookletlastpageprint=0;
        isBookletCenterPage = false;
        isSpecialBooklet = false;
        nCreepSizeID = 0;
        fCreepSizeID0 = 0.0000f;
        fCreepSizeID1 = 0.0000f;
        fCreepSizeID2 = 0.0000f;
        fCustomPaperSizeX = 297;
        fCustomPaperSizeY = 210;
        nDuplexType = Duplex_None;
        bMixedMediaNeedDuplex = false;
        nMixedMediaMaxInputTray = 0;
        nOutputOrderType = OutputOrder_Auto;       
        isTonerSave = true;
        nSmoothingType = SmoothingType_Off;
        isTandemMode = false;
        isOffsetPrint = false;
        isTrimmer = false;
        isCollate = false;
        nStapleMode = StapleMode_None;
        nPrinterStaple = 0;
        nPaperOrientation = PaperPortrait;
        isEnableStapleRotate = false;
        isSpecialImageProcessing = false;
        isTextSmoothing = false;
        isOutlineEnhancement = false;
        isSlimText = false;
        // The list gets five custom sizes, Custom1 to Custom5, each 297 by 210, so a new object
        // has the CustomPageNumber entries that saveCurrentInstance writes under keys 0 to 4.
        customPageList = new Vector();
        fCreepSize = 1;

  	CustomPageObject customPageObj = new CustomPageObject(MediaSizeID_Custom1, 297.0f, 210.0f);
  	customPageList.addElement(customPageObj);
  	customPageObj = new CustomPageObject(MediaSizeID_Custom2, 297.0f, 210.0f);
  	customPageList.addElement(customPageObj);
  	customPageObj = new CustomPageObject(MediaSizeID_Custom3, 297.0f, 210.0f);
  	customPageList.addElement(customPageObj);
  	customPageObj = new CustomPageObject(MediaSizeID_Custom4, 297.0f, 210.0f);
  	customPageList.addElement(customPageObj);
  	customPageObj = new CustomPageObject(MediaSizeID_Custom5, 297.0f, 210.0f);
  	customPageList.addElement(customPageObj);

    }
 /**
  * Reads each field by section and key, giving get a default string for each. Flags are stored as
  * integers and only 1 means true, so "2" reads as false. Every value goes through
  * Integer.parseInt or Float.parseFloat with no catch, so malformed text throws
  * NumberFormatException and leaves the fields read before it already replaced.
  */
 public void loadSavedInstance(INIFileAccessor templateFile)
  {
    this.strDeviceName = templateFile.get("Device","Name", "");
    this.nColorMode = Integer.parseInt(templateFile.get("Device","DeviceColorMode", "0"));
    // A stored 0 becomes 3, the reverse of the mapping in saveCurrentInstance; since the default
    // text is "0", a missing key also gives 3.
    if(0 == this.nColorMode)
        this.nColorMode = 3;
    this.nPlateMask = Integer.parseInt(templateFile.get("Device","PlateMask", "15"));
    this.n2SpotMask = Integer.parseInt(templateFile.get("Device","Spot2colorMask", "15"));
    this.str2spotCText = templateFile.get("Device","Spot2colorCText", "");
    this.str2spotMText = templateFile.get("Device","Spot2colorMText", "");
    this.str2spotYText = templateFile.get("Device","Spot2colorYText", "");
    this.str2spotKText = templateFile.get("Device","Spot2colorKText", "");
	this.strResName = templateFile.get("Device", "ResolutionName", "600*600");
    // Float.parseFloat accepts the trailing f in defaults such as "600.0f", so these defaults
    // parse to 600.0 and 1.0.
    this.fResX = Float.parseFloat(templateFile.get("Device", "ResolutionX", "600.0f"));
    this.fResY = Float.parseFloat(templateFile.get("Device","ResolutionY", "600.0f"));
    this.isMirror = (Integer.parseInt(templateFile.get("Device","Mirror", "0")) == 1);
    this.fScaleX = Float.parseFloat(templateFile.get("Device","ScaleX", "1.0f"));
    this.fScaleY = Float.parseFloat(templateFile.get("Device","ScaleY", "1.0f"));
    this.isFitPageSize = (Integer.parseInt(templateFile.get("Device","FitPageSize", "0")) == 1);
    this.nRotateType = Integer.parseInt(templateFile.get("Device","RotateType", String.valueOf(Rotate270)));
    this.nMdeiaNameID = Integer.parseInt(templateFile.get("Paper","MediaNameID",String.valueOf(MediaSizeID_A4)));
    this.nMediaWeight = Integer.parseInt(templateFile.get("Paper","MediaWeight", "1"));
    this.isMediaIsWhite = (Integer.parseInt(templateFile.get("Paper","MediaIsWhite","0")) == 1);
    this.isPaperTypeAsSelectedTray = (Integer.parseInt(templateFile.get("Paper","PaperTypeAsSelectedTray", "0")) == 1);   
    this.isMediaIsPunched = (Integer.parseInt(templateFile.get("Paper","MediaIsPunched", "0")) == 1);
    this.isEnablePaperTypeProfile = (Integer.parseInt(templateFile.get("Paper","EnablePaperTypeProfile", "0")) == 1);
    this.isEnablePaperSizeProfile = (Integer.parseInt(templateFile.get("Paper","EnablePaperSizeProfile", "0")) == 1);
    this.PaperSizeProfileID = Integer.parseInt(templateFile.get("Paper","PaperSizeProfileID","2"));
    this.PaperSizeProfileName = templateFile.get("Paper","PaperSizeProfileName", "");
    this.PaperTypeProfileID = Integer.parseInt(templateFile.get("Paper","PaperTypeProfileID","254"));
    this.PaperTypeProfileName = templateFile.get("Paper","PaperTypeProfileName", "");
    this.fMediaX = Float.parseFloat(templateFile.get("Paper","MediaX", "210.0f"));
    this.fMediaY = Float.parseFloat(templateFile.get("Paper","MediaY", "297.0f"));
    this.nMediaType = Integer.parseInt(templateFile.get("Paper","MediaType", "0"));    
    this.nInputSlot = Integer.parseInt(templateFile.get("Device","MediaInputSlot", "0"));    
    this.nOutputTray = Integer.parseInt(templateFile.get("Device","OutputTray", "0"));
    // Mixed media values are read before the other-pages string is split; the derived duplex flag
    // and maximum tray come from that string alone, and isMixedMediaNeedDuplex combines them with
    // the two enable switches later.
    this.nEnableMixedMedia = Integer.parseInt(templateFile.get("MixedMedia","EnableMixedMedia", "0"));
    this.nFrontCoverTray = Integer.parseInt(templateFile.get("MixedMedia","FrontCoverTray", "0"));
    this.nBackCoverTray = Integer.parseInt(templateFile.get("MixedMedia","BackCoverTray", "0"));
    this.nEnableOtherPages = Integer.parseInt(templateFile.get("MixedMedia","EnableOtherPages", "0"));
    this.strOtherPagesSetting = templateFile.get("MixedMedia","OtherPagesSetting", "");
    // Each ';'-separated entry is split on ',' and needs at least four fields, "sp,ep,duplex,tray"
    // as MixedMediaDlg writes them: field 2 is the duplex flag and field 3 the tray number. Entries shorter than seven characters are
    // skipped. The default empty setting splits into one empty string, which is skipped.
    String[] otherPagesSettings = strOtherPagesSetting.split(";");
    // Both derived values are reset before the loop, so a setting with no valid entries leaves
    // tray 0 and no duplex rather than values left from a setter or an earlier load.
    this.nMixedMediaMaxInputTray = 0;
    this.bMixedMediaNeedDuplex = false;
    for(int i = 0; i < otherPagesSettings.length; i++)
    {
        String objSetting = otherPagesSettings[i];
        if(objSetting.length() < 7)
            continue;
        String[] settingFields = objSetting.split(",");
        // The running maximum and the duplex flag start from the values reset before this loop.
        // Example: "1,2,0,3;4,5,1,5" gives a maximum tray of 5
        // and needs duplex.
        if(this.nMixedMediaMaxInputTray < Integer.parseInt(settingFields[3]))
            this.nMixedMediaMaxInputTray = Integer.parseInt(settingFields[3]);
        // Any non-zero duplex field, negative ones included, sets the flag, and nothing in the
        // loop clears it again.
        if(0 != Integer.parseInt(settingFields[2]))
            this.bMixedMediaNeedDuplex = true;
    }
    this.nCopies = Integer.parseInt(templateFile.get("Device","Copies", "1"));
    this.nOutputMode = Integer.parseInt(templateFile.get("Device","OutputMode","0"));
    this.fOutputModeOverlapX = Float.parseFloat(templateFile.get("Device","OutputModeOverlapX", "25.4"));
    this.fOutputModeOverlapY = Float.parseFloat(templateFile.get("Device","OutputModeOverlapY", "25.4"));
    this.fCentralDivideOverlapX = Float.parseFloat(templateFile.get("Device","CentralDivideOverlapX","25.4"));
    this.nFoldType = Integer.parseInt(templateFile.get("Device","FoldType", "0"));
    // Several keys differ from the field names: FoldDirection fills nInOutSide, and further on
    // Tandem, Trimming, ReversedTypeEnhancement (isSpecialImageProcessing) and CenterPaper
    // (isBookletCenterPage) do the same.
    this.nInOutSide = Integer.parseInt(templateFile.get("Device","FoldDirection", "0"));
    this.nDuplexType = Integer.parseInt(templateFile.get("Device","Duplex", "0"));
    this.nOutputOrderType = Integer.parseInt(templateFile.get("Device","OutputOrder", "0"));
    this.isTonerSave = (Integer.parseInt(templateFile.get("Device","TonerSave", "1")) == 1);
    this.nSmoothingType = Integer.parseInt(templateFile.get("Device","SmoothingType", "0"));
    this.isTandemMode = (Integer.parseInt(templateFile.get("Device","Tandem", "0")) == 1);
    this.isOffsetPrint = (Integer.parseInt(templateFile.get("Device","OffsetPrint", "0")) == 1);
    this.isTrimmer = (Integer.parseInt(templateFile.get("Device","Trimming", "0")) == 1);
    this.isCollate = (Integer.parseInt(templateFile.get("Device","Collate", "0")) == 1);
    this.nStapleMode = Integer.parseInt(templateFile.get("Device","StapleMode", "0"));
    this.nPrinterStaple = Integer.parseInt(templateFile.get("Device","PrinterStaple", "0"));
    this.nPaperOrientation = Integer.parseInt(templateFile.get("Device","PaperOrientation", "0"));
    this.isEnableStapleRotate = (Integer.parseInt(templateFile.get("Device","EnableStapleRotate", "0")) == 1);
    // This must run after MediaNameID was read. A 0 here, which is also the default, replaces the
    // loaded media ID with SameasSource, while 1 keeps it. Example: MediaNameID=2 with
    // FixedPageSize=0 ends with nMdeiaNameID 253.
    boolean bFixedSize = (Integer.parseInt(templateFile.get("Device","FixedPageSize", "0")) == 1);
    setFixedPageSize(bFixedSize);
    this.isSpecialImageProcessing = (Integer.parseInt(templateFile.get("Device","ReversedTypeEnhancement", "0")) == 1);
    this.isTextSmoothing = (Integer.parseInt(templateFile.get("Device","TextSmoothing", "0")) == 1);
    this.isOutlineEnhancement = (Integer.parseInt(templateFile.get("Device","OutlineEnhancement", "0")) == 1);
    this.isSlimText = (Integer.parseInt(templateFile.get("Device","SlimText", "0")) == 1);
    this.nBookletType = Integer.parseInt(templateFile.get("Booklet","BookletType", "0"));
    this.nBookletfirstpagetray = Integer.parseInt(templateFile.get("Booklet","Bookletfirstpagetray", "0"));    
    this.nBookletfirstpageprint = Integer.parseInt(templateFile.get("Booklet","Bookletfirstpageprint", "0"));
    this.nBookletlastpagetray = Integer.parseInt(templateFile.get("Booklet","Bookletlastpagetray", "0"));
    this.nBookletlastpageprint = Integer.parseInt(templateFile.get("Booklet","Bookletlastpageprint", "0"));
    this.isBookletCenterPage = (1 == Integer.parseInt(templateFile.get("Booklet","CenterPaper", "0")));
    this.isSpecialBooklet = (1 == Integer.parseInt(templateFile.get("Booklet","SpecialBooklet", "0")));
    this.fCustomPaperSizeX = Float.parseFloat(templateFile.get("Booklet","CustomPaperSizeX", "297.0"));
    this.fCustomPaperSizeY = Float.parseFloat(templateFile.get("Booklet","CustomPaperSizeY", "210.0"));
    this.nOutputPaperSizeID = Integer.parseInt(templateFile.get("Booklet","OutputPaperSizeID", String.valueOf(MediaSizeID_A4R)));
    // The default "1.0" matches the constructor's fCreepSize of 1, while the three indexed creep
    // values default to 0.0.
    this.fCreepSize = Float.parseFloat(templateFile.get("Booklet","CreepSize", "1.0"));
    this.nCreepSizeID = Integer.parseInt(templateFile.get("Booklet","CreepSizeID", "0"));
    this.fCreepSizeID0 = Float.parseFloat(templateFile.get("Booklet","CreepSizeID0", "0.0"));
    this.fCreepSizeID1 = Float.parseFloat(templateFile.get("Booklet","CreepSizeID1", "0.0"));
    this.fCreepSizeID2 = Float.parseFloat(templateFile.get("Booklet","CreepSizeID2", "0.0"));
    // The list is cleared rather than merged, so a template without CustomPage/Number ends with an
    // empty list, unlike the five entries a new object has.
    this.customPageList.clear();
    int nNumber = Integer.parseInt(templateFile.get("CustomPage","Number", "0"));
    // Entry i uses the keys MediaNameID, MediaX and MediaY with i appended, counting from 0;
    // Number=2 reads MediaNameID0 and MediaNameID1. A missing entry key gives ID 0 and size 0 by
    // 0.
    for(int i=0; i<nNumber; i++)
    {
      String strTemp = "MediaNameID";
      strTemp += String.valueOf(i);
      int nCustomPageID = Integer.parseInt(templateFile.get("CustomPage",strTemp,"0"));
      strTemp = "MediaX";
      strTemp += String.valueOf(i);
      float fCustomPageX = Float.parseFloat(templateFile.get("CustomPage",strTemp,"0"));
      strTemp = "MediaY";
      strTemp += String.valueOf(i);
      float fCustomPageY = Float.parseFloat(templateFile.get("CustomPage",strTemp,"0"));
      CustomPageObject customPageObj = new CustomPageObject(nCustomPageID,fCustomPageX, fCustomPageY);                  
      this.customPageList.addElement(customPageObj);
    }
  }      
  
  
  
  /**
   * Writes each field under the section and key names loadSavedInstance reads. Flags become "1" or
   * "0" and numbers go through String.valueOf, so floats are saved like "600.0". The derived mixed
   * media values are not saved, because loading rebuilds them from OtherPagesSetting.
   */
  public void saveCurrentInstance(INIFileAccessor templateFile)
  {
      templateFile.add("Device","Name", strDeviceName);
      // color mode 3 is written to the file as 0
      int nSavedColorMode = this.nColorMode;
      if(nSavedColorMode == 3)
          nSavedColorMode = 0;
      templateFile.add("Device","DeviceColorMode", String.valueOf(nSavedColorMode));
      templateFile.add("Device","PlateMask", Integer.toString(nPlateMask,10));
      templateFile.add("Device","Spot2colorMask", Integer.toString(n2SpotMask,10));
      templateFile.add("Device","Spot2colorCText", str2spotCText);
      templateFile.add("Device","Spot2colorMText", str2spotMText);
      templateFile.add("Device","Spot2colorYText", str2spotYText);
      templateFile.add("Device","Spot2colorKText", str2spotKText);
      templateFile.add("Device", "ResolutionName", strResName);
      templateFile.add("Device", "ResolutionX", String.valueOf(fResX));
      templateFile.add("Device","ResolutionY", String.valueOf(fResY));
      templateFile.add("Device", "Mirror", isMirror?"1":"0");
      templateFile.add("Device", "ScaleX", String.valueOf(fScaleX));
      templateFile.add("Device","ScaleY", String.valueOf(fScaleY));
      templateFile.add("Device","FitPageSize", isFitPageSize?"1":"0");
      templateFile.add("Device","RotateType", String.valueOf(nRotateType));
      templateFile.add("Paper","MediaNameID",String.valueOf(nMdeiaNameID));
      templateFile.add("Paper","MediaWeight", String.valueOf(nMediaWeight));
      templateFile.add("Paper","MediaIsWhite",isMediaIsWhite?"1":"0");
      templateFile.add("Paper","PaperTypeAsSelectedTray", isPaperTypeAsSelectedTray?"1":"0");
      templateFile.add("Paper","MediaIsPunched",isMediaIsPunched?"1":"0");
      templateFile.add("Paper","EnablePaperTypeProfile",isEnablePaperTypeProfile?"1":"0");
      templateFile.add("Paper","EnablePaperSizeProfile",isEnablePaperSizeProfile?"1":"0");
      templateFile.add("Paper","PaperSizeProfileID",String.valueOf(PaperSizeProfileID));
      templateFile.add("Paper","PaperSizeProfileName", PaperSizeProfileName);
      templateFile.add("Paper","PaperTypeProfileID",String.valueOf(PaperTypeProfileID));
      templateFile.add("Paper","PaperTypeProfileName", PaperTypeProfileName);
      templateFile.add("Paper","MediaX", String.valueOf(fMediaX));
      templateFile.add("Paper","MediaY", String.valueOf(fMediaY));
      templateFile.add("Paper","MediaType", String.valueOf(nMediaType));      
      templateFile.add("Device","MediaInputSlot", String.valueOf(nInputSlot));      
      templateFile.add("Device","OutputTray", String.valueOf(nOutputTray));
      
      templateFile.add("MixedMedia","EnableMixedMedia", String.valueOf(nEnableMixedMedia));
      templateFile.add("MixedMedia","FrontCoverTray", String.valueOf(nFrontCoverTray));
      templateFile.add("MixedMedia","BackCoverTray", String.valueOf(nBackCoverTray));
      templateFile.add("MixedMedia","EnableOtherPages", String.valueOf(nEnableOtherPages));
      templateFile.add("MixedMedia","OtherPagesSetting", strOtherPagesSetting);
      
      templateFile.add("Device","Copies",String.valueOf(nCopies));
      templateFile.add("Device","OutputMode", String.valueOf(nOutputMode));
      templateFile.add("Device","OutputModeOverlapX",String.valueOf(fOutputModeOverlapX));
      templateFile.add("Device","OutputModeOverlapY",String.valueOf(fOutputModeOverlapY));
      templateFile.add("Device","CentralDivideOverlapX",String.valueOf(fCentralDivideOverlapX));
      templateFile.add("Device","FoldType", String.valueOf(nFoldType));
      templateFile.add("Device","FoldDirection", String.valueOf(nInOutSide));
      templateFile.add("Device","Duplex", String.valueOf(nDuplexType));
      templateFile.add("Device","OutputOrder", String.valueOf(nOutputOrderType));
      templateFile.add("Device","TonerSave", isTonerSave?"1":"0");           
      
      templateFile.add("Device","SmoothingType", String.valueOf(nSmoothingType));
      templateFile.add("Device","Tandem", isTandemMode?"1":"0");
      templateFile.add("Device","OffsetPrint", isOffsetPrint?"1":"0");
      templateFile.add("Device","Trimming", isTrimmer?"1":"0");
      templateFile.add("Device","Collate", isCollate?"1":"0");   
      templateFile.add("Device","StapleMode", String.valueOf(nStapleMode));
      templateFile.add("Device","PrinterStaple", String.valueOf(nPrinterStaple));
      templateFile.add("Device","PaperOrientation", String.valueOf(nPaperOrientation));
      templateFile.add("Device","EnableStapleRotate", isEnableStapleRotate?"1":"0");
      // Written from the media ID rather than a stored flag: a SameasSource ID saves 0, which a
      // later load turns back into SameasSource.
      templateFile.add("Device","FixedPageSize", isFixedPageSize()?"1":"0");
      templateFile.add("Device","ReversedTypeEnhancement", isSpecialImageProcessing?"1":"0");
      templateFile.add("Device","TextSmoothing", isTextSmoothing?"1":"0");
      templateFile.add("Device","OutlineEnhancement", isOutlineEnhancement?"1":"0");
      templateFile.add("Device","SlimText", isSlimText?"1":"0");
      
      templateFile.add("Booklet","BookletType", String.valueOf(nBookletType));
      templateFile.add("Booklet","Bookletfirstpagetray", String.valueOf(nBookletfirstpagetray));
      templateFile.add("Booklet","Bookletfirstpageprint", String.valueOf(nBookletfirstpageprint));
      templateFile.add("Booklet","Bookletlastpagetray", String.valueOf(nBookletlastpagetray));
      templateFile.add("Booklet","Bookletlastpageprint", String.valueOf(nBookletlastpageprint));
      templateFile.add("Booklet","CenterPaper", isBookletCenterPage?"1":"0");
      templateFile.add("Booklet","SpecialBooklet",  isSpecialBooklet? "1":"0");
      templateFile.add("Booklet","CustomPaperSizeX", String.valueOf(fMediaX));
      templateFile.add("Booklet","CustomPaperSizeY", String.valueOf(fMediaY));
      templateFile.add("Booklet","OutputPaperSizeID", String.valueOf(nMdeiaNameID));  
      templateFile.add("Booklet","CreepSize", String.valueOf(fCreepSize));  
      templateFile.add("Booklet","CreepSizeID", String.valueOf(nCreepSizeID));
      templateFile.add("Booklet","CreepSizeID0", String.valueOf(fCreepSizeID0));
      templateFile.add("Booklet","CreepSizeID1", String.valueOf(fCreepSizeID1));
      templateFile.add("Booklet","CreepSizeID2", String.valueOf(fCreepSizeID2));

      // Number holds the list size and entries are numbered from 0, the layout loadSavedInstance
      // reads back.
      int nLen = this.customPageList.size();
      templateFile.add("CustomPage","Number",String.valueOf(nLen));
      for(int i=0; i<nLen; i++)
      {
          CustomPageObject customPageObj = (CustomPageObject)this.customPageList.get(i);
          String strTemp = "MediaNameID";
          strTemp += String.valueOf(i);
          templateFile.add("CustomPage",strTemp, String.valueOf(customPageObj.getMdeiaNameID()));
          strTemp = "MediaX";
          strTemp += String.valueOf(i);
          templateFile.add("CustomPage",strTemp,String.valueOf(customPageObj.getMediaX()));
          strTemp = "MediaY";
          strTemp += String.valueOf(i);
          templateFile.add("CustomPage",strTemp,String.valueOf(customPageObj.getMediaY()));
      }
  }
  
  /**
   * super.clone already copies every field shallowly, including those not listed such as the mixed
   * media values, nPrinterStaple and the creep values, and the assignments after it repeat that
   * copy. Only customPageList is replaced, by a new Vector holding each element's clone() result,
   * so the copy and the original never share the list.
   */
  public Object clone()
  {
    try {
      DeviceParameter objectClone = (DeviceParameter)super.clone();
      objectClone.strDeviceName = strDeviceName;
      objectClone.nColorMode  = nColorMode;
      objectClone.nPlateMask  = nPlateMask;
      objectClone.n2SpotMask  = n2SpotMask;
      objectClone.str2spotCText =  str2spotCText; 
      objectClone.str2spotMText =  str2spotMText; 
      objectClone.str2spotYText =  str2spotYText; 
      objectClone.str2spotKText =  str2spotKText; 
      objectClone.strResName = strResName;
      objectClone.fResX = fResX;
      objectClone.fResY = fResY;
      objectClone.isMirror =  isMirror;
      objectClone.fScaleX =  fScaleX;
      objectClone.fScaleY =  fScaleY;
      objectClone.isFitPageSize =  isFitPageSize;
      objectClone.nRotateType =  nRotateType;
      objectClone.nMdeiaNameID = nMdeiaNameID;
      objectClone.nMediaWeight = nMediaWeight;
      objectClone.isMediaIsWhite = isMediaIsWhite;
      objectClone.isPaperTypeAsSelectedTray = isPaperTypeAsSelectedTray;
      objectClone.isMediaIsPunched = isMediaIsPunched; 
      objectClone.isEnablePaperTypeProfile = isEnablePaperTypeProfile;
      objectClone.isEnablePaperSizeProfile = isEnablePaperSizeProfile;
      objectClone.PaperSizeProfileID = PaperSizeProfileID;
      objectClone.PaperSizeProfileName = PaperSizeProfileName;
      objectClone.PaperTypeProfileID = PaperTypeProfileID;
      objectClone.PaperTypeProfileName = PaperTypeProfileName;
      objectClone.fMediaX = fMediaX;
      objectClone.fMediaY = fMediaY;
      objectClone.nMediaType = nMediaType;
      objectClone.nInputSlot = nInputSlot;     
      objectClone.nOutputTray = nOutputTray;
      objectClone.nCopies = nCopies;
      objectClone.nOutputMode = nOutputMode;
      objectClone.fOutputModeOverlapX = fOutputModeOverlapX;
      objectClone.fCentralDivideOverlapX = fCentralDivideOverlapX;
      objectClone.fOutputModeOverlapY = fOutputModeOverlapY;
      objectClone.nFoldType = nFoldType;
      objectClone.nInOutSide = nInOutSide;
      objectClone.nOutputPaperSizeID = nOutputPaperSizeID;
      objectClone.nBookletType = nBookletType;
      objectClone.nBookletfirstpagetray = nBookletfirstpagetray;
      objectClone.nBookletfirstpageprint = nBookletfirstpageprint;
      objectClone.nBookletlastpagetray = nBookletlastpagetray;
      objectClone.nBookletlastpageprint = nBookletlastpageprint;
      objectClone.isBookletCenterPage = isBookletCenterPage;
      objectClone.isSpecialBooklet = isSpecialBooklet;
    
      objectClone.fCustomPaperSizeX = fCustomPaperSizeX;
      objectClone.fCustomPaperSizeY = fCustomPaperSizeY;
      objectClone.nDuplexType = nDuplexType;
      objectClone.nOutputOrderType = nOutputOrderType;
      objectClone.isTonerSave = isTonerSave;
      objectClone.nSmoothingType = nSmoothingType; 
      objectClone.isTandemMode = isTandemMode;
      objectClone.isOffsetPrint = isOffsetPrint;
      objectClone.isTrimmer = isTrimmer;
      objectClone.isCollate = isCollate;
      objectClone.nStapleMode = nStapleMode;
      objectClone.nPaperOrientation = nPaperOrientation; 
      objectClone.isEnableStapleRotate = isEnableStapleRotate;
      objectClone.isSpecialImageProcessing = this.isSpecialImageProcessing;
      objectClone.isTextSmoothing = this.isTextSmoothing;
      objectClone.isOutlineEnhancement = this.isOutlineEnhancement;
      objectClone.isSlimText = this.isSlimText;
      objectClone.customPageList = new Vector();
      int nLen = this.customPageList.size();
      for(int i=0; i<nLen; i++)
      {
          CustomPageObject customPageObj = (CustomPageObject)this.customPageList.get(i);
          objectClone.customPageList.addElement(customPageObj.clone());
      }

      return(objectClone);
    } catch (CloneNotSupportedException e) {
      // Cannot be reached in practice, since the class implements Cloneable; the checked exception
      // is turned into an InternalError.
      throw new InternalError();
    }
  }  
  
  /**
   * Maps a size ID to its display name. IDs of 100 and above, except MediaSizeID_Custom, are first
   * reduced by 100, so 102 gives "A4" like 2 does, and 1100 becomes 1000 and gives "Custom".
   * Rotated IDs share the base name, and unknown or negative IDs fall back to "A4".
   */
  public static String getMediaName(int nMediaNameID)
  {
    String strName = null;
    int temp = nMediaNameID; 
    if((nMediaNameID >= 100) && (MediaSizeID_Custom != nMediaNameID))
        nMediaNameID = nMediaNameID - 100;
    switch (nMediaNameID)
    {
     	case MediaSizeID_Special: strName =MediaSizeID_Special_STR;
  	break;
	case MediaSizeID_A3: strName = MediaSizeID_A3_STR;
	break;
        case MediaSizeID_A4: 
        case MediaSizeID_A4R: strName = MediaSizeID_A4_STR;
	break;
        case MediaSizeID_A5:
        case MediaSizeID_A5R: strName = MediaSizeID_A5_STR;
	break;
        case MediaSizeID_B4: strName = MediaSizeID_B4_STR;
        break;
        case MediaSizeID_B5:
        case MediaSizeID_B5R: strName = MediaSizeID_B5_STR;
 	break;
        case MediaSizeID_A6R :
        case MediaSizeID_A6: strName = MediaSizeID_A6_STR;
     	break;
        case MediaSizeID_B6R:
        case MediaSizeID_B6: strName =  MediaSizeID_B6_STR;
  	break;
	case MediaSizeID_POSTCARD: strName =  MediaSizeID_POSTCARD_STR;
  	break;
	case MediaSizeID_8K: strName =  MediaSizeID_8K_STR;
	break;
        case MediaSizeID_16K:
        case MediaSizeID_16KR: strName =  MediaSizeID_16K_STR;
    	break;
	case MediaSizeID_13x19: strName =  MediaSizeID_13x19_STR;
  	break;
	case MediaSizeID_12x18: strName =  MediaSizeID_12x18_STR;
    	break;
	case MediaSizeID_11x17: strName =  MediaSizeID_11x17_STR;
   	break;
	case MediaSizeID_Legal: strName =  MediaSizeID_Legal_STR;
  	break;
        case MediaSizeID_Letter:
        case MediaSizeID_LetterR: strName =  MediaSizeID_Letter_STR;
 	break;
        case MediaSizeID_StatementR:
        case MediaSizeID_Statement: strName =  MediaSizeID_Statement_STR;
        break;
 	case MediaSizeID_F4: strName =  MediaSizeID_F4_STR;
        break;
 	case MediaSizeID_TAB8_5x11: strName =  MediaSizeID_TAB8_5x11_STR;
	break;
	case MediaSizeID_TABA4: strName =  MediaSizeID_TABA4_STR;
   	break;
	case MediaSizeID_A3W: strName =  MediaSizeID_A3W_STR;
         break;	
	case MediaSizeID_B4W: strName =  MediaSizeID_B4W_STR;
   	break;
	case MediaSizeID_A4W: strName =  MediaSizeID_A4W_STR;
        break;	
	case MediaSizeID_A4WR: strName =  MediaSizeID_A4WR_STR;
	break;
	case MediaSizeID_B5W: strName =  MediaSizeID_B5W_STR;
           break;	
	case MediaSizeID_B5WR: strName =  MediaSizeID_B5WR_STR;
   	break;
	case MediaSizeID_A5W: strName =  MediaSizeID_A5W_STR;
          break;	
	case MediaSizeID_A5WR: strName =  MediaSizeID_A5WR_STR;
        break;
        case MediaSizeID_11x17W: strName =  MediaSizeID_11x17W_STR;
         break;	
	case MediaSizeID_8_5x11W: strName =  MediaSizeID_8_5x11W_STR;
   	break;
	case MediaSizeID_8_5x11WR: strName =  MediaSizeID_8_5x11WR_STR;
         break;	
	case MediaSizeID_5_5x8_5WR: strName =  MediaSizeID_5_5x8_5WR_STR;
          break;             
        case MediaSizeID_Custom1 : strName = MediaSizeID_Custom1_STR;
        break;
        case MediaSizeID_Custom2 : strName = MediaSizeID_Custom2_STR;
        break;
        case MediaSizeID_Custom3 : strName = MediaSizeID_Custom3_STR;
        break;
        case MediaSizeID_Custom4:strName = MediaSizeID_Custom4_STR;
        break;
        case MediaSizeID_Custom5:strName = MediaSizeID_Custom5_STR;
        break;  
        case MediaSizeID_Custom: strName =  MediaSizeID_Custom_STR;
        break;
        case MediaSizeID_MaxPaper:strName = MediaSizeID_MaxPaper_STR;
        break; 
        case MediaSizeID_SRA3:strName = MediaSizeID_SRA3_STR;
        break;
        case MediaSizeID_SRA4:
        case MediaSizeID_SRA4R: strName = MediaSizeID_SRA4_STR;
        break;
        default:
            strName = MediaSizeID_A4_STR;
    }
    // Tests the original ID kept in temp, because 253 was already reduced to 153 above and fell to
    // the A4 default; the name is then replaced by the localized text for WORD.sameassource.
    if(temp == 253)
    {
        strName = getResString("WORD.sameassource");
    }
    return(strName);
  }

    /**
     * Looks up a localized string. A missing key is reported on standard error and the key text
     * itself is returned, so getMediaName still gets a usable non-null name.
     */
    private  static  String getResString(String strKey)
    {
        String  strRet = ResourceManager.getString(strKey);
        if(strRet == null)
        {
            System.err.println( "Key not found: " + strKey);
            strRet = strKey;
        }
        return(strRet);
    }
    
  
  
  /**
   * Returns a new DimensionF with width and height in millimetres for a size ID. Unlike
   * getMediaName it applies no offset of 100, so 102 falls to the default 297 by 210. Special and
   * SameasSource give 0 by 0, and Custom1 to Custom5 give a fixed 210 by 297, not the sizes held
   * in customPageList.
   */
  public static DimensionF getMediaSize(int nMediaNameID)
  {
      DimensionF df = new DimensionF(297.0F, 210.0F);
      
      switch (nMediaNameID)
      {
     	case DeviceParameter.MediaSizeID_Special: df.setSize(0.0F, 0.0F);
  	break;
	case DeviceParameter.MediaSizeID_A3: df.setSize(297.0F, 420.0F);
	break;
        case DeviceParameter.MediaSizeID_A4: df.setSize(210.0F, 297.0F);
	break;
        case DeviceParameter.MediaSizeID_A4R: df.setSize(297.0F, 210.0F);
        break;
        case DeviceParameter.MediaSizeID_A5: df.setSize(148.5F, 210.0F);
	break;
        case DeviceParameter.MediaSizeID_A5R: df.setSize(210.0F, 148.5F);
        break;
        case DeviceParameter.MediaSizeID_B4: df.setSize(257.0F, 364.0F);
	break;
        case DeviceParameter.MediaSizeID_B5: df.setSize(182.0F, 257.0F);
 	break;
      	case DeviceParameter.MediaSizeID_B5R:  df.setSize(257.0F, 182.0F);
	break;
        case DeviceParameter.MediaSizeID_A6R:  df.setSize(148.5F, 105.0F);
	break;
        case DeviceParameter.MediaSizeID_A6: df.setSize(105.0F, 148.5F);	
        break;
        case DeviceParameter.MediaSizeID_B6R:  df.setSize(182.0F, 128.5F);
	break;
        case DeviceParameter.MediaSizeID_B6: df.setSize(128.5F, 182.0F);	
        break;
	case DeviceParameter.MediaSizeID_POSTCARD: df.setSize(100.0F, 148.0F);
  	break;
	case DeviceParameter.MediaSizeID_8K: df.setSize(270.0F, 390.0F);
	break;
        case DeviceParameter.MediaSizeID_16K: df.setSize(195.0F, 270.0F);
	break;
        case DeviceParameter.MediaSizeID_16KR: df.setSize(267.0F, 195.0F);
	break;
	case DeviceParameter.MediaSizeID_13x19: df.setSize(330.2F, 482.6F);
  	break;
	case DeviceParameter.MediaSizeID_12x18: df.setSize(304.8F, 457.2F);
    	break;
	case DeviceParameter.MediaSizeID_11x17: df.setSize(279.4F, 431.8F);
   	break;
	case DeviceParameter.MediaSizeID_Legal: df.setSize(215.9F, 355.6F);
       	break;
	case DeviceParameter.MediaSizeID_Letter: df.setSize(215.9F, 279.4F);
        break;
	case DeviceParameter.MediaSizeID_LetterR: df.setSize(279.4F, 215.9F);
   	break;
 	case DeviceParameter.MediaSizeID_StatementR: df.setSize(215.9F, 139.7F);
        break;
    	case DeviceParameter.MediaSizeID_F4: df.setSize(203.2F, 330.2F);
        break;
	case DeviceParameter.MediaSizeID_TAB8_5x11: df.setSize(228.6F, 279.4F);
        break;
	case DeviceParameter.MediaSizeID_TABA4: df.setSize(222.7F, 297.0F);
   	break;
	
	case DeviceParameter.MediaSizeID_A3W: df.setSize(297.0F, 420.0F);
        break;	
	case DeviceParameter.MediaSizeID_B4W: df.setSize(257.0F, 364.0F);
   	break;
	case DeviceParameter.MediaSizeID_A4W: df.setSize(210.0F, 297.0F);
        break;	
	case DeviceParameter.MediaSizeID_A4WR: df.setSize(297.0F, 210.0F);
        break;
	case DeviceParameter.MediaSizeID_B5W: df.setSize(182.0F, 257.0F);
        break;	
	case DeviceParameter.MediaSizeID_B5WR: df.setSize(257.0F, 182.0F);
   	break;
	case DeviceParameter.MediaSizeID_A5W: df.setSize(148.5F, 210.0F);
        break;	
	case DeviceParameter.MediaSizeID_A5WR: df.setSize(210.0F, 148.5F);
        break;	
        case DeviceParameter.MediaSizeID_11x17W: df.setSize(279.4F, 431.8F);
        break;	
	case DeviceParameter.MediaSizeID_8_5x11W: df.setSize(215.9F, 279.4F);
   	break;
	case DeviceParameter.MediaSizeID_8_5x11WR: df.setSize(279.4F, 215.9F);
        break;	
	case DeviceParameter.MediaSizeID_5_5x8_5WR: df.setSize(139.7F, 215.9F);
        break;
        case DeviceParameter.MediaSizeID_Custom1: df.setSize(210.0F, 297.0F);
        break;
        case DeviceParameter.MediaSizeID_Custom2: df.setSize(210.0F, 297.0F);
        break;
        case DeviceParameter.MediaSizeID_Custom3: df.setSize(210.0F, 297.0F);
        break;        
        case DeviceParameter.MediaSizeID_Statement: df.setSize(139.7F, 215.9F);
        break;
        case DeviceParameter.MediaSizeID_Custom4: df.setSize(210.0F, 297.0F);
        break;
        case DeviceParameter.MediaSizeID_Custom5: df.setSize(210.0F, 297.0F);
        break;
        case DeviceParameter.MediaSizeID_SRA3: df.setSize(320.0F, 450.0F);
        break;        
        case DeviceParameter.MediaSizeID_SRA4: df.setSize(225.0F, 320.0F);
        break;  
        case DeviceParameter.MediaSizeID_SRA4R: df.setSize(320.0F, 225.0F);
        break;          
        case DeviceParameter.MediaSizeID_Custom:df.setSize(297.0F, 210.0F);
        break;
        case DeviceParameter.MediaSizeID_MaxPaper:df.setSize(330.0F, 487.0F);
        break;
        case DeviceParameter.MediaSizeID_SameasSource:df.setSize(0,0);
        break;
        default:
            df.setSize(297.0F, 210.0F);
    }
    return(df);
  }
  
  /**
   * Maps a MediaType code to its display name; codes outside 0 to 11 fall back to the Plain name.
   */
  public static String getMediaType(int nMediaTypeID)
  {
    String strName = "";
    switch (nMediaTypeID)
    {
     	case MediaType_Plain: strName =MediaType_Plain_STR;
  	break;
	case MediaType_ColorCopy: strName = MediaType_ColorCopy_STR;
	break;
	case MediaType_HighQuality: strName = MediaType_HighQuality_STR;
	break;
        case MediaType_Coatedglossy: strName = MediaType_Coated_Glossy_STR;
	break;
        case MediaType_Coatedmatte: strName = MediaType_Coatedmatte_STR;
 	break;
        case MediaType_Coatedoffset: strName = MediaType_Coated_Coatedoffset_STR;
     	break;
        case MediaType_Coatedmatteoffset: strName =  MediaType_Coatedmatteoffset_STR;
  	break;
	case MediaType_TAB: strName =  MediaType_TAB_STR;
        break;
        case MediaType_UserDefined1: strName =  MediaType_UserDefined1_STR;
        break;
        case MediaType_UserDefined2: strName =  MediaType_UserDefined2_STR;
        break;
        case MediaType_UserDefined3: strName =  MediaType_UserDefined3_STR;
        break;
        case MediaType_UserDefined4: strName =  MediaType_UserDefined4_STR;
        break;   
        default:
            strName = MediaType_Plain_STR;
    }
    return(strName);
  }
  /**
   * True only for the five IDs Custom1 to Custom5 (37, 38, 39, 43 and 44); MediaSizeID_Custom
   * (1000) is not counted as a custom page type.
   */
  public static boolean isCustomPageType(int nID)
  {
      boolean isCustom = false;
      if((nID == MediaSizeID_Custom1) || (nID == MediaSizeID_Custom2) || (nID == MediaSizeID_Custom3) ||
         (nID == MediaSizeID_Custom4) || (nID == MediaSizeID_Custom5))
          isCustom = true;
      return(isCustom);
  }

  /**
   * Bounds are inclusive on every side, 182 to 314 by 139 to 458; for example 182 by 139 fits and
   * 181 by 200 does not.
   */
  public static boolean isCustomPageFitStaple(float x, float y)
  {
      if((x >= 182)&&(x<=314)&&(y>=139)&&(y<=458))
          return true;
      else
          return false;
  }
  /**
   * Short form for stapling only, with fold, booklet and duplex all off.
   */
  public static void getCustomPageDimensionRange(int nID,int nSlotIndex,
          DimensionF mediaXF, DimensionF mediaYF, boolean bIsEnableStaple)
  {
      getCustomPageDimensionRange(nID, nSlotIndex,
          mediaXF, mediaYF, bIsEnableStaple, false, false, false);
  }
  /**
   * Writes the allowed custom size range into the two out parameters: mediaXF receives minimum and
   * maximum X and mediaYF minimum and maximum Y, through setSize. Both must be non-null objects
   * whose contents get overwritten. The slot gives a starting range, then fold, staple, booklet
   * and duplex adjust it in that order.
   */
  public static void getCustomPageDimensionRange(int nID,int nSlotIndex,
          DimensionF mediaXF, DimensionF mediaYF, boolean bIsEnableStaple,
          boolean bIsEnableFold,boolean bIsEnableBooklet,boolean bIsDuplex)
  {
        float fMiniMediaSizeX = InputSlot_Auto_MinX;
        float fMaxMediaSizeX = InputSlot_Auto_MaxX;
        float fMiniMediaSizeY = InputSlot_Auto_MinY;
        float fMaxMediaSizeY = InputSlot_Auto_MaxY;
	// Slots with no branch here, such as PFU1, PFU2, PI1 and PI2, keep the Auto range set just
	// above.
	if(nSlotIndex == InputSlot_Auto) 
        {
            fMiniMediaSizeX = InputSlot_Auto_MinX;
            fMaxMediaSizeX = InputSlot_Auto_MaxX;
            fMiniMediaSizeY = InputSlot_Auto_MinY;
            fMaxMediaSizeY = InputSlot_Auto_MaxY;
        }
        else if(nSlotIndex == InputSlot_Bypass) 
        {
            fMiniMediaSizeX = InputSlot_Bypass_MinX;
            fMaxMediaSizeX = InputSlot_Bypass_MaxX;
            fMiniMediaSizeY = InputSlot_Bypass_MinY;
            fMaxMediaSizeY = InputSlot_Bypass_MaxY;
        }
        else if((nSlotIndex == InputSlot_Tray1) || (nSlotIndex == InputSlot_Tray2) || (nSlotIndex == InputSlot_Tray3)) 
        {
            fMiniMediaSizeX = InputSlot_MainTray_MinX;
            fMaxMediaSizeX = InputSlot_MainTray_MaxX;
            fMiniMediaSizeY = InputSlot_MainTray_MinY;
            fMaxMediaSizeY = InputSlot_MainTray_MaxY;
        }
        else if(nSlotIndex == InputSlot_LCT) 
        {
            fMiniMediaSizeX = InputSlot_LCT_MinX;
            fMaxMediaSizeX = InputSlot_LCT_MaxX;
            fMiniMediaSizeY = InputSlot_LCT_MinY;
            fMaxMediaSizeY = InputSlot_LCT_MaxY;
        }        
        // Fold replaces the range outright instead of narrowing it, so the slot has no effect
        // while folding; this step must stay before staple and booklet, which only narrow.
        // Example: any slot with fold on gives X 210 to 314 and Y 279 to 458.
        if(bIsEnableFold)//自定义页面范围有部分被折叠所占据
        {
            fMiniMediaSizeX = Fold_Custom_MinX;
            fMaxMediaSizeX = Fold_Custom_MaxX;
            fMiniMediaSizeY = Fold_Custom_MinY;
            fMaxMediaSizeY = Fold_Custom_MaxY;
        }
        // Stapling intersects the current range. Example with Tray1: X 140 to 330 becomes 182 to
        // 314, and Y 182 to 487 becomes 182 to 458.
        if(bIsEnableStaple)//自定义页面范围有部分被订书钉所占据
        {
            if(Staple_Custom_MinX > fMiniMediaSizeX)
                fMiniMediaSizeX = Staple_Custom_MinX;
            if(Staple_Custom_MaxX<fMaxMediaSizeX)
                fMaxMediaSizeX = Staple_Custom_MaxX;
            if(Staple_Custom_MinY>fMiniMediaSizeY)
                fMiniMediaSizeY = Staple_Custom_MinY;
            if(Staple_Custom_MaxY<fMaxMediaSizeY)
                fMaxMediaSizeY = Staple_Custom_MaxY;
        }
        // Booklet intersects again; after the Tray1 and staple example it changes nothing, because
        // 140 to 330 by 182 to 487 contains 182 to 314 by 182 to 458.
        if(bIsEnableBooklet)
        {
            if(Booklet_Custom_MinX > fMiniMediaSizeX)
                fMiniMediaSizeX = Booklet_Custom_MinX;
            if(Booklet_Custom_MaxX<fMaxMediaSizeX)
                fMaxMediaSizeX = Booklet_Custom_MaxX;
            if(Booklet_Custom_MinY>fMiniMediaSizeY)
                fMiniMediaSizeY = Booklet_Custom_MinY;
            if(Booklet_Custom_MaxY<fMaxMediaSizeY)
                fMaxMediaSizeY = Booklet_Custom_MaxY;       
        }
        // Duplex only raises the minimums to 140 and 182. Example: Auto alone gives 100 to 330.2
        // by 148 to 487, and with duplex 140 to 330.2 by 182 to 487.
        if(bIsDuplex)
        {
            if(fMiniMediaSizeX < Duplex_Custom_MinX)
                fMiniMediaSizeX = Duplex_Custom_MinX;
            if(fMiniMediaSizeY < Duplex_Custom_MinY)
                fMiniMediaSizeY = Duplex_Custom_MinY;                
        }
        
        mediaXF.setSize(fMiniMediaSizeX, fMaxMediaSizeX);
        mediaYF.setSize(fMiniMediaSizeY, fMaxMediaSizeY);
  }
  
  
   /**
    * This follows the same steps as getCustomPageDimensionRange, with two differences. PFU1 gets
    * Auto's X range with the main tray's Y minimum (100..330.2 by 182..487). Fold uses the SD501
    * range 182..324 by 257..460.
    */
   public static void getCustomPageDimensionRangesd501(int nID,int nSlotIndex,
          DimensionF mediaXF, DimensionF mediaYF, boolean bIsEnableStaple,
          boolean bIsEnableFold,boolean bIsEnableBooklet,boolean bIsDuplex)
  {
        float fMiniMediaSizeX = InputSlot_Auto_MinX;
        float fMaxMediaSizeX = InputSlot_Auto_MaxX;
        float fMiniMediaSizeY = InputSlot_Auto_MinY;
        float fMaxMediaSizeY = InputSlot_Auto_MaxY;
	if(nSlotIndex == InputSlot_Auto) 
        {
            fMiniMediaSizeX = InputSlot_Auto_MinX;
            fMaxMediaSizeX = InputSlot_Auto_MaxX;
            fMiniMediaSizeY = InputSlot_Auto_MinY;
            fMaxMediaSizeY = InputSlot_Auto_MaxY;
        }
        else if(nSlotIndex == InputSlot_Bypass) 
        {
            fMiniMediaSizeX = InputSlot_Bypass_MinX;
            fMaxMediaSizeX = InputSlot_Bypass_MaxX;
            fMiniMediaSizeY = InputSlot_Bypass_MinY;
            fMaxMediaSizeY = InputSlot_Bypass_MaxY;
        }
        else if((nSlotIndex == InputSlot_Tray1) || (nSlotIndex == InputSlot_Tray2) || (nSlotIndex == InputSlot_Tray3)) 
        {
            fMiniMediaSizeX = InputSlot_MainTray_MinX;
            fMaxMediaSizeX = InputSlot_MainTray_MaxX;
            fMiniMediaSizeY = InputSlot_MainTray_MinY;
            fMaxMediaSizeY = InputSlot_MainTray_MaxY;
        }
        else if(nSlotIndex == InputSlot_PFU1) 
        {
            fMiniMediaSizeX = InputSlot_Auto_MinX;
            fMaxMediaSizeX = InputSlot_Auto_MaxX;
            fMiniMediaSizeY = InputSlot_MainTray_MinY;
            fMaxMediaSizeY = InputSlot_Auto_MaxY;
        }
        else if(nSlotIndex == InputSlot_LCT) 
        {
            fMiniMediaSizeX = InputSlot_LCT_MinX;
            fMaxMediaSizeX = InputSlot_LCT_MaxX;
            fMiniMediaSizeY = InputSlot_LCT_MinY;
            fMaxMediaSizeY = InputSlot_LCT_MaxY;
        }        

        // The SD501 fold range also replaces the slot range. Example with fold and staple: X 182
        // to 324 narrows to 182 to 314 and Y 257 to 460 to 257 to 458; booklet then leaves that
        // unchanged.
        if(bIsEnableFold)//自定义页面范围有部分被折叠所占据
        {
            fMiniMediaSizeX = Fold_Custom_MinXSD501;
            fMaxMediaSizeX = Fold_Custom_MaxXSD501;
            fMiniMediaSizeY = Fold_Custom_MinYSD501;
            fMaxMediaSizeY = Fold_Custom_MaxYSD501;
        }
        if(bIsEnableStaple)//自定义页面范围有部分被订书钉所占据
        {
            if(Staple_Custom_MinX > fMiniMediaSizeX)
                fMiniMediaSizeX = Staple_Custom_MinX;
            if(Staple_Custom_MaxX<fMaxMediaSizeX)
                fMaxMediaSizeX = Staple_Custom_MaxX;
            if(Staple_Custom_MinY>fMiniMediaSizeY)
                fMiniMediaSizeY = Staple_Custom_MinY;
            if(Staple_Custom_MaxY<fMaxMediaSizeY)
                fMaxMediaSizeY = Staple_Custom_MaxY;
        }
        if(bIsEnableBooklet)
        {
            if(Booklet_Custom_MinX > fMiniMediaSizeX)
                fMiniMediaSizeX = Booklet_Custom_MinX;
            if(Booklet_Custom_MaxX<fMaxMediaSizeX)
                fMaxMediaSizeX = Booklet_Custom_MaxX;
            if(Booklet_Custom_MinY>fMiniMediaSizeY)
                fMiniMediaSizeY = Booklet_Custom_MinY;
            if(Booklet_Custom_MaxY<fMaxMediaSizeY)
                fMaxMediaSizeY = Booklet_Custom_MaxY;       
        }
        if(bIsDuplex)
        {
            if(fMiniMediaSizeX < Duplex_Custom_MinX)
                fMiniMediaSizeX = Duplex_Custom_MinX;
            if(fMiniMediaSizeY < Duplex_Custom_MinY)
                fMiniMediaSizeY = Duplex_Custom_MinY;                
        }
        mediaXF.setSize(fMiniMediaSizeX, fMaxMediaSizeX);
        mediaYF.setSize(fMiniMediaSizeY, fMaxMediaSizeY);
  }
  
  /**
   * Returns false when a standard size ID cannot be fed from the given slot, true otherwise; the
   * result starts true and the tests below only clear it.
   */
  public static boolean checkStandardSizeWithInputSlot(int nInputSlot, int nMediaSizeID)
  {
      boolean isRet = true;
      if((nInputSlot== DeviceParameter.InputSlot_Bypass) ||(nInputSlot== DeviceParameter.InputSlot_Auto) || (nInputSlot== DeviceParameter.InputSlot_PFU2))
      {
          if(nInputSlot == DeviceParameter.InputSlot_LCT)
              if((nMediaSizeID == DeviceParameter.MediaSizeID_A5)||
                  (nMediaSizeID == DeviceParameter.MediaSizeID_A5R)||
                  (nMediaSizeID == DeviceParameter.MediaSizeID_Statement)||
                  (nMediaSizeID == DeviceParameter.MediaSizeID_StatementR)||
                  (nMediaSizeID == DeviceParameter.MediaSizeID_F4)||
                  (nMediaSizeID == DeviceParameter.MediaSizeID_Statement)||
                  (nMediaSizeID == DeviceParameter.MediaSizeID_StatementR))
              {
                  isRet = false;
              }              
      }
      else
      {
          // small sizes are rejected for the other trays; PFU1 still takes B6
				if((nMediaSizeID == DeviceParameter.MediaSizeID_A6)||
					(nMediaSizeID == DeviceParameter.MediaSizeID_A6R)||		
					(nMediaSizeID == DeviceParameter.MediaSizeID_B6) ||
					(nMediaSizeID == DeviceParameter.MediaSizeID_B6R)||
					(nMediaSizeID == DeviceParameter.MediaSizeID_POSTCARD)
					)
				{
					// Example: PFU1 with B6R ends true, while PFU1 with A6 and Tray2 with POSTCARD
					// end false.
					isRet = false;
					if((nInputSlot == DeviceParameter.InputSlot_PFU1) &&
						((nMediaSizeID == DeviceParameter.MediaSizeID_B6) ||
						(nMediaSizeID == DeviceParameter.MediaSizeID_B6R)))
						isRet = true;
				}
          // LCT also rejects A5, A5R, Statement, StatementR and F4, after the small-size test; LCT
          // with A6 or A5 is false, while Tray1 with A5 is true.
          if(nInputSlot == DeviceParameter.InputSlot_LCT)
              if((nMediaSizeID == DeviceParameter.MediaSizeID_A5)||
                  (nMediaSizeID == DeviceParameter.MediaSizeID_A5R)||
                  (nMediaSizeID == DeviceParameter.MediaSizeID_A5)||
                  (nMediaSizeID == DeviceParameter.MediaSizeID_Statement)||
                  (nMediaSizeID == DeviceParameter.MediaSizeID_StatementR)||
                  (nMediaSizeID == DeviceParameter.MediaSizeID_F4)||
                  (nMediaSizeID == DeviceParameter.MediaSizeID_Statement)||
                  (nMediaSizeID == DeviceParameter.MediaSizeID_StatementR))
              {
                  isRet = false;
              }
      }
      return isRet;
  }
  /**
   * Starts false and sets true only for allowed pairs, so an unknown fold code gives false.
   * Standard IDs are matched by ID alone, custom IDs also by size. Example: Custom2 at 250 by 300
   * is accepted (210 to 314 by 279 to 458), while 200 by 300 is not.
   */
  public static boolean checkStandardSizeWithFold(int nFold, int nMediaSizeID, float fMediaX, float fMediaY)
  {
      boolean isRet = false;
      if(nFold == Folder_None)
          isRet = true;
      else if((nFold == Folder_Fold)||(nFold == Folder_FoldAndStitch)||(nFold == Folder_FoldAndStitchAndTrim)||(nFold == Folder_FoldAndTrim))
      {
         if((nMediaSizeID == MediaSizeID_A3)||(nMediaSizeID == DeviceParameter.MediaSizeID_B4)
          ||(nMediaSizeID == DeviceParameter.MediaSizeID_A4) ||(nMediaSizeID == DeviceParameter.MediaSizeID_11x17)||
          (nMediaSizeID == DeviceParameter.MediaSizeID_Legal) ||(nMediaSizeID == DeviceParameter.MediaSizeID_Letter) ||(nMediaSizeID == DeviceParameter.MediaSizeID_8K)
          ||(nMediaSizeID == DeviceParameter.MediaSizeID_12x18)||(nMediaSizeID == DeviceParameter.MediaSizeID_SRA4))
          {
              isRet = true;
          }
          if(((nMediaSizeID == DeviceParameter.MediaSizeID_Custom1)||
             (nMediaSizeID == DeviceParameter.MediaSizeID_Custom2)||
             (nMediaSizeID == DeviceParameter.MediaSizeID_Custom3)||
             (nMediaSizeID == DeviceParameter.MediaSizeID_Custom4)||
             (nMediaSizeID == DeviceParameter.MediaSizeID_Custom5))&&
                (fMediaX >= Fold_Custom_MinX)&&(fMediaX <= Fold_Custom_MaxX)&&
                (fMediaY >= Fold_Custom_MinY)&&(fMediaY <= Fold_Custom_MaxY))
          {
              isRet = true;
          }
      }            
      else if((nFold == Folder_ThreeFold))
      {
         // Three-fold accepts only A4, Letter and 16K; no custom size passes here.
         if((nMediaSizeID == MediaSizeID_A4)||(nMediaSizeID == DeviceParameter.MediaSizeID_Letter) ||(nMediaSizeID == DeviceParameter.MediaSizeID_16K))
          {
              isRet = true;
          }
      }      
      return isRet;
  }

  /**
   * Same structure as checkStandardSizeWithFold, with a longer standard list that adds SRA3 and
   * the raw IDs 13, 14, 7, 8 and 22, the SD501 custom range 182 to 324 by 257 to 460, and a
   * three-fold list of only A4 and Letter.
   */
  public static boolean checkStandardSizeWithFoldSD501(int nFold, int nMediaSizeID, float fMediaX, float fMediaY)
  {
      boolean isRet = false;
      if(nFold == Folder_None)
          isRet = true;
      else if((nFold == Folder_Fold)||
              (nFold == Folder_FoldAndStitch)||
              (nFold == Folder_FoldAndStitchAndTrim)||
              (nFold == Folder_FoldAndTrim))
     {
        if((nMediaSizeID == MediaSizeID_A3) ||
           (nMediaSizeID == DeviceParameter.MediaSizeID_B4) ||
          (nMediaSizeID == DeviceParameter.MediaSizeID_A4) ||
           (nMediaSizeID == DeviceParameter.MediaSizeID_11x17) ||
          (nMediaSizeID == DeviceParameter.MediaSizeID_Legal) ||
          (nMediaSizeID == DeviceParameter.MediaSizeID_Letter) ||
          (nMediaSizeID == DeviceParameter.MediaSizeID_8K)||
          (nMediaSizeID == DeviceParameter.MediaSizeID_12x18)||
          (nMediaSizeID == DeviceParameter.MediaSizeID_SRA4)||
          (nMediaSizeID == DeviceParameter.MediaSizeID_SRA3)||
           (nMediaSizeID == 13)||(nMediaSizeID == 14)||
           (nMediaSizeID == 7)||(nMediaSizeID == 8)||
           (nMediaSizeID == 22))
        {
            isRet = true;
        }
        if(((nMediaSizeID == DeviceParameter.MediaSizeID_Custom1)||
            (nMediaSizeID == DeviceParameter.MediaSizeID_Custom2)||
            (nMediaSizeID == DeviceParameter.MediaSizeID_Custom3)||
            (nMediaSizeID == DeviceParameter.MediaSizeID_Custom4)||
            (nMediaSizeID == DeviceParameter.MediaSizeID_Custom5))&&
            (fMediaX >= Fold_Custom_MinXSD501)&&(fMediaX <= Fold_Custom_MaxXSD501)&&
            (fMediaY >= Fold_Custom_MinYSD501)&&(fMediaY <= Fold_Custom_MaxYSD501))
        {
           isRet = true;
        }
      }else if((nFold == Folder_ThreeFold))
      {
        if((nMediaSizeID == MediaSizeID_A4)||
           (nMediaSizeID == DeviceParameter.MediaSizeID_Letter))
        {
           isRet = true;
        }
      }
     return isRet;
  }
  
  
  public static boolean checkMixedMediaWithFoldSD501(int nFold, int nEnableMixedMedia)
  {
      boolean isRet = false;
      return isRet;
  }  

  
  /**
   * The fold types accept every weight ID except 7, three-fold accepts only IDs 0, 1 and 2, and an
   * unknown fold code gives false.
   */
  public static boolean checkStandardWeightWithFoldSD501(int nFold, int nMediaWeightID)
  {
      boolean isRet = false;
      if(nFold == Folder_None)
          isRet = true;
      else if((nFold == Folder_Fold)||
              (nFold == Folder_FoldAndStitch)||
              (nFold == Folder_FoldAndStitchAndTrim)||
              (nFold == Folder_FoldAndTrim))
      {
        if(nMediaWeightID != 7)
        {
           isRet = true;
        }
      }else if((nFold == Folder_ThreeFold))
      {
        if((nMediaWeightID==0)||(nMediaWeightID == 1) ||(nMediaWeightID == 2))//thinPaper,plain1,plain2
        {
           isRet = true;
        }
      }
      return isRet;
  }
  
  
  /**
   * Unlike the SD501 check, every fold type here, three-fold included, needs weight ID 0, 1 or 2.
   */
  public static boolean checkStandardWeightWithFoldSD607(int nFold, int nMediaWeightID)
  {
      boolean isRet = false;
      if(nFold == Folder_None)
          isRet = true;
      else if((nFold == Folder_Fold)||
              (nFold == Folder_FoldAndStitch)||
              (nFold == Folder_FoldAndStitchAndTrim)||
              (nFold == Folder_FoldAndTrim)||(nFold == Folder_ThreeFold))
      {
        if((nMediaWeightID==0)||(nMediaWeightID == 1) ||(nMediaWeightID == 2))//thinPaper,plain1,plain2
        {
           isRet = true;
        }
      }
      return isRet;
  }  
    /**
     * With no duplex any weight passes; long or short edge rejects only weight ID 8; any other
     * duplex code gives false.
     */
    public static boolean checkStandardWeightWithduplex(int nduplex, int nMediaWeightID)
  {
      boolean isRet = false;
      if(nduplex == Duplex_None)
          isRet = true;
      else if((nduplex == Duplex_LongEdge)||(nduplex == Duplex_ShortEdge))
      {
        if(nMediaWeightID != 8)
        {
           isRet = true;
        }
      }
      return isRet;
  }
  
  /**
   * Only FaceDown or an unknown order code reaches the else branch, which rejects B6R, POSTCARD
   * and A6R and accepts every other size.
   */
  public static boolean checkStandardSizeWithFacedown607(int nfacedown, int nMediaSizeID)
  {
     boolean isRet = false;
     if((nfacedown == OutputOrder_Auto) || (nfacedown == OutputOrder_FaceUp))
     {
       isRet = true;
     }
     else
     {
        isRet = true;

        if((nMediaSizeID == MediaSizeID_B6R)||
            (nMediaSizeID == MediaSizeID_POSTCARD)||
           (nMediaSizeID == MediaSizeID_A6R))
           isRet = false;
     }
     return isRet;
  }
  
  /**
   * With duplex on, A6, A6R, B6, B6R and both TAB sizes are rejected, and custom IDs fail only
   * below the Auto minimums of 100 and 148, with no upper limit. Example: Custom1 at 90 by 200 is
   * false, at 400 by 600 true.
   */
  public static boolean checkStandardSizeWithDuplex(int nDuplexType, int nMediaSizeID, float fMediaX, float fMediaY)
  {
      boolean isRet = true;
      if(nDuplexType != Duplex_None)
      {

	 if((nMediaSizeID == DeviceParameter.MediaSizeID_A6) ||
		 (nMediaSizeID == DeviceParameter.MediaSizeID_A6R)||
			  (nMediaSizeID == DeviceParameter.MediaSizeID_B6) ||
					(nMediaSizeID == DeviceParameter.MediaSizeID_B6R)||
		   (nMediaSizeID == DeviceParameter.MediaSizeID_TAB8_5x11)||
            (nMediaSizeID == DeviceParameter.MediaSizeID_TABA4))
         {
            isRet = false;
         }
       if((nMediaSizeID == MediaSizeID_Custom1)||
             (nMediaSizeID == MediaSizeID_Custom2)||
             (nMediaSizeID == MediaSizeID_Custom3)||
             (nMediaSizeID == MediaSizeID_Custom4)||
             (nMediaSizeID == MediaSizeID_Custom5))
         {
            if((fMediaX < InputSlot_Auto_MinX)||(fMediaY < InputSlot_Auto_MinY))
               isRet = false;
         }                     
      }
      return isRet;
  }
  /**
   * With any staple mode, the listed IDs are rejected and custom IDs must lie inside 182 to 314 by
   * 139 to 458 inclusive, while other IDs pass. Example: Custom3 at 210 by 297 passes and at 330
   * by 487 fails.
   */
  public static boolean checkStandardSizeWithStaple(int nStaple, int nMediaSizeID, float fMediaX, float fMediaY)
  {
       boolean isRet = true;
       if(nStaple != StapleMode_None)
       {
               
          if((nMediaSizeID == MediaSizeID_A6)||
             (nMediaSizeID == MediaSizeID_B6)||
             (nMediaSizeID == MediaSizeID_A6R)||
             (nMediaSizeID == MediaSizeID_B6R)||
		 (nMediaSizeID == MediaSizeID_A5R)||
                  (nMediaSizeID == MediaSizeID_POSTCARD)||
             (nMediaSizeID == MediaSizeID_13x19)||
			 (nMediaSizeID == MediaSizeID_Statement)||
                  (nMediaSizeID == DeviceParameter.MediaSizeID_MaxPaper)||
                  (nMediaSizeID == DeviceParameter.MediaSizeID_SRA3))
              isRet = false;
            if((nMediaSizeID == MediaSizeID_Custom1)||
             (nMediaSizeID == MediaSizeID_Custom2)||
             (nMediaSizeID == MediaSizeID_Custom3)||
             (nMediaSizeID == MediaSizeID_Custom4)||
             (nMediaSizeID == MediaSizeID_Custom5))
          {
             if((fMediaX < Staple_Custom_MinX)||(fMediaX > Staple_Custom_MaxX)||
                 (fMediaY < Staple_Custom_MinY)||(fMediaY > Staple_Custom_MaxY))
                 isRet = false;
          }
       }
       return isRet;
  }
  /**
   * Booklet 0 accepts any size. Otherwise the result starts false, so only the listed standard IDs
   * and custom sizes inside the booklet range pass.
   */
  public static boolean checkStandardSizeWithBooklet(int nBooklet, int nStapleMode,int nMediaSizeID, float fMediaX, float fMediaY)
  {
      boolean isRet = true;
      if(nBooklet == 0)
      {
          isRet = true;

      }
      else
      {
           isRet = false;
          if((nMediaSizeID ==MediaSizeID_A3)||
             (nMediaSizeID ==MediaSizeID_B4)||
             (nMediaSizeID ==MediaSizeID_A4)||
             (nMediaSizeID ==MediaSizeID_11x17)||
             (nMediaSizeID ==MediaSizeID_13x19)||
                  (nMediaSizeID ==MediaSizeID_12x18)||
             (nMediaSizeID ==MediaSizeID_Statement)||
			 (nMediaSizeID ==MediaSizeID_B5)||
             (nMediaSizeID ==MediaSizeID_A5)||
			 (nMediaSizeID ==MediaSizeID_16K)||
			 (nMediaSizeID ==MediaSizeID_Legal)||
			 (nMediaSizeID ==MediaSizeID_Letter)||
			 (nMediaSizeID ==MediaSizeID_8K)||
                  (nMediaSizeID ==MediaSizeID_F4)||
                  (nMediaSizeID ==MediaSizeID_MaxPaper)||                  
                  (nMediaSizeID ==MediaSizeID_SRA3)||                  
                  (nMediaSizeID ==MediaSizeID_SRA4))
          {
              isRet = true;
          }
          if((nMediaSizeID ==MediaSizeID_Custom1)||
             (nMediaSizeID ==MediaSizeID_Custom2)||
             (nMediaSizeID ==MediaSizeID_Custom3)||
             (nMediaSizeID ==MediaSizeID_Custom4)||
             (nMediaSizeID ==MediaSizeID_Custom5))
          {
             if((fMediaX >= Booklet_Custom_MinX)&&(fMediaX <= Booklet_Custom_MaxX)&&
                 (fMediaY >= Booklet_Custom_MinY)&&(fMediaY <= Booklet_Custom_MaxY))
                 isRet = true;
             // The portrait test runs after the range test and overrides it: Custom1 at 200 by 300
             // passes, while 300 by 250 is in range but fails because its width exceeds its
             // height.
             if(fMediaX > fMediaY)
                 isRet = false;
          }          
      }
      return isRet;
  }


 /**
  * With offset off, any size passes. With offset on, the listed IDs are rejected and a custom page
  * fails when it is wider than tall, for example 300 by 210.
  */
 public static boolean checkStandardSizeWithOffset607(boolean offset,int nMediaSizeID, float fMediaX, float fMediaY)
  {
      boolean isRet = true;
      if(!offset)
      {
          isRet = true;

      }
      else
      {
             isRet = true;

             if((nMediaSizeID ==MediaSizeID_13x19)||
                 (nMediaSizeID ==MediaSizeID_SRA3)||
                 (nMediaSizeID ==MediaSizeID_A5R)||
             (nMediaSizeID ==MediaSizeID_5_5x8_5WR)||
             (nMediaSizeID ==MediaSizeID_B6R)||
                 (nMediaSizeID ==MediaSizeID_A6R)||
                  (nMediaSizeID ==MediaSizeID_POSTCARD))
              {
                  isRet = false;
              }          
          if((nMediaSizeID ==MediaSizeID_Custom1)||
             (nMediaSizeID ==MediaSizeID_Custom2)||
             (nMediaSizeID ==MediaSizeID_Custom3)||
             (nMediaSizeID ==MediaSizeID_Custom4)||
             (nMediaSizeID ==MediaSizeID_Custom5))
          {
             if((fMediaX >= Booklet_Custom_MinX)&&(fMediaX <= Booklet_Custom_MaxX)&&
                 (fMediaY >= Booklet_Custom_MinY)&&(fMediaY <= Booklet_Custom_MaxY))
                 isRet = true;
             if(fMediaX > fMediaY)
                 isRet = false;
          }
      }
      return isRet;
  }

/**
 * The main output tray accepts any size; every other tray value rejects 13x19, A6R and POSTCARD.
 */
public static boolean checkStandardSizeWithMaintray607(int outputtray,int nMediaSizeID, float fMediaX, float fMediaY)
  {
      boolean isRet = true;
      if(outputtray == OutputTray_Main)
      {
          isRet = true;
         
      }
      else
      {
             isRet = true;

          if((nMediaSizeID ==MediaSizeID_13x19)||
                 (nMediaSizeID ==MediaSizeID_A6R)||
              (nMediaSizeID ==MediaSizeID_POSTCARD))
              {
                  isRet = false;
              }
          if((nMediaSizeID ==MediaSizeID_Custom1)||
             (nMediaSizeID ==MediaSizeID_Custom2)||
             (nMediaSizeID ==MediaSizeID_Custom3)||
             (nMediaSizeID ==MediaSizeID_Custom4)||
             (nMediaSizeID ==MediaSizeID_Custom5))
          {
             if((fMediaX >= OutputTray_MainTray_MinX)&&(fMediaX <= OutputTray_MainTray_MaxX)&&
                 (fMediaY >= OutputTray_MainTray_MinY)&&(fMediaY <= OutputTray_MainTray_MaxY))
                 isRet = true;

          }
      }
      return isRet;
  }
}
