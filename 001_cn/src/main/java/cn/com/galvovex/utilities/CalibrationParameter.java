/*
 * Holds the colour settings of a template as plain fields and moves them to and from an
 * INIFileAccessor. loadSavedInstance assigns each of the 35 fields from its key, and
 * saveCurrentInstance writes each field under the same key. On reading, only the exact text "1"
 * gives true, numbers go through Integer.parseInt, and missing keys fall back to the field
 * initialisers' values. Setters store values unchecked, so range limits are up to the dialogs that
 * edit them; sharpnessDlg, for one, clamps sharpness to 0..100. clone returns a copy whose later
 * changes do not reach the original.
 */
package cn.com.galvovex.utilities;

import java.io.Serializable;

/**
 * The colour settings of a template: calibration curves, colour profiles and their intents, ink
 * amount and RGB optimisation. They travel in the template's INI text, section [Calibration], one key
 * per setting; flags are "1" or "0".
 */
public class CalibrationParameter implements Serializable, Cloneable {

    /**
     * The one section name used by every key that is read and written below.
     */
    private static final String SECTION = "Calibration";

    /**
     * Like every int field here, it has no range check in this class.
     */
    private int nPrintingMode = 0;
    private boolean isColorIntentforCMYKObject = false;
    /**
     * The field name says GRB, but its key is ColorIntentForRGBObject.
     */
    private boolean isColorIntentForGRBObject = false;
    private boolean isEnableDeviceLinkForCMYK = false;
    private boolean isEnableDeviceLinkForRGB = false;
    private String strCMYKPhotoDeviceLinkProfile = "";
    private String strCMYKGraphTxtDeviceLinkProfile = "";
    /**
     * Stored under the key RGBPhotoDeviceLinkProfile.
     */
    private String strRGBPhotoDLProfile = "";
    /**
     * Stored under the key RGBGraphTxtDeviceLinkProfile.
     */
    private String strRGBGraphTxtDLProfile = "";
    private String strCMYKSourceProfile = "";
    private String strRGBSourceProfile = "";
    private String strGraySourceProfile = "";
    private boolean isApplyCMYKEmbeddedProfile = false;
    /**
     * The key is ApplyRGBEmbeddedProfile, without the K in the field name.
     */
    private boolean isApplyRGBKEmbeddedProfile = false;
    private boolean isApplyGrayEmbeddedProfile = false;
    private String strCMYKPhotoDestinationProfile = "";
    private String strCMYKGraphTxtDestinationProfile = "";
    private int nPhotoIntent = 0;
    private int nGraphTxtIntent = 0;
    private boolean isPhotoBlackReserved = false;
    private boolean isGraphTxtBlackReserved = false;
    private boolean isGrayAsCMYK = false;
    /**
     * Read through isabortrgbjob and written through setAbortRGBJob; the key is AbortRGBJob.
     */
    private boolean isAbortRGBJob = false;
    private String strLinearizationName = "";
    private String strDotGainName = "";
    private boolean isEnableColorAdjust = false;
    private boolean isEnableICCProfile = false;
    private boolean isEnableDotGain = false;
    private boolean isEnableInkAmount = false;
    /**
     * 210 is also the fallback loadSavedInstance uses when InkAmount is missing, so a new object
     * and a template without the key hold the same amount.
     */
    private int nInkAmount = 210;
    private int nRGBBrightness = 0;
    private int nRGBContrast = 0;
    /**
     * Any int is accepted here; sharpnessDlg passes only its slider's value, which the slider has
     * already clamped, e.g. a typed 150 arrives as 100.
     */
    private int nRGBSharpness = 0;
    private int nRGBBrightnessContrastType = 0;
    private int nRGBSharpnessType = 0;

    public int getPrintingMode() {
        return nPrintingMode;
    }

    /**
     * Stores the value as given; whether a number is valid is checked nowhere in this class.
     */
    public void setPrintingMode(int nPrintingMode) {
        this.nPrintingMode = nPrintingMode;
    }

    public boolean isColorIntentforCMYKObject() {
        return isColorIntentforCMYKObject;
    }

    public void setColorIntentforCMYKObject(boolean isColorIntentforCMYKObject) {
        this.isColorIntentforCMYKObject = isColorIntentforCMYKObject;
    }

    public boolean isColorIntentForGRBObject() {
        return isColorIntentForGRBObject;
    }

    public void setColorIntentForGRBObject(boolean isColorIntentForGRBObject) {
        this.isColorIntentForGRBObject = isColorIntentForGRBObject;
    }

    public boolean isEnableDeviceLinkForCMYK() {
        return isEnableDeviceLinkForCMYK;
    }

    public void setisEnableDeviceLinkForCMYK(boolean isEnableDeviceLinkForCMYK) {
        this.isEnableDeviceLinkForCMYK = isEnableDeviceLinkForCMYK;
    }

    public boolean isEnableDeviceLinkForRGB() {
        return isEnableDeviceLinkForRGB;
    }

    public void setisEnableDeviceLinkForRGB(boolean isEnableDeviceLinkForRGB) {
        this.isEnableDeviceLinkForRGB = isEnableDeviceLinkForRGB;
    }

    public String getCMYKPhotoDeviceLinkProfile() {
        return strCMYKPhotoDeviceLinkProfile;
    }

    public void setCMYKPhotoDeviceLinkProfile(String strCMYKPhotoDeviceLinkProfile) {
        this.strCMYKPhotoDeviceLinkProfile = strCMYKPhotoDeviceLinkProfile;
    }

    public String getCMYKGraphTxtDeviceLinkProfile() {
        return strCMYKGraphTxtDeviceLinkProfile;
    }

    public void setCMYKGraphTxtDeviceLinkProfile(String strCMYKGraphTxtDeviceLinkProfile) {
        this.strCMYKGraphTxtDeviceLinkProfile = strCMYKGraphTxtDeviceLinkProfile;
    }

    public String getRGBPhotoDLProfile() {
        return strRGBPhotoDLProfile;
    }

    public void setRGBPhotoDLProfile(String strRGBPhotoDLProfile) {
        this.strRGBPhotoDLProfile = strRGBPhotoDLProfile;
    }

    public String getRGBGraphTxtDLProfile() {
        return strRGBGraphTxtDLProfile;
    }

    public void setRGBGraphTxtDLProfile(String strRGBGraphTxtDLProfile) {
        this.strRGBGraphTxtDLProfile = strRGBGraphTxtDLProfile;
    }

    public String getCMYKSourceProfile() {
        return strCMYKSourceProfile;
    }

    public void setCMYKSourceProfile(String strCMYKSourceProfile) {
        this.strCMYKSourceProfile = strCMYKSourceProfile;
    }

    public String getRGBSourceProfile() {
        return strRGBSourceProfile;
    }

    public void setRGBSourceProfile(String strRGBSourceProfile) {
        this.strRGBSourceProfile = strRGBSourceProfile;
    }

    public String getGraySourceProfile() {
        return strGraySourceProfile;
    }

    public void setGraySourceProfile(String strGraySourceProfile) {
        this.strGraySourceProfile = strGraySourceProfile;
    }

    public boolean isApplyCMYKEmbeddedProfile() {
        return isApplyCMYKEmbeddedProfile;
    }

    public void setApplyCMYKEmbeddedProfile(boolean isApplyCMYKEmbeddedProfile) {
        this.isApplyCMYKEmbeddedProfile = isApplyCMYKEmbeddedProfile;
    }

    public boolean isApplyRGBKEmbeddedProfile() {
        return isApplyRGBKEmbeddedProfile;
    }

    public void setApplyRGBKEmbeddedProfile(boolean isApplyRGBKEmbeddedProfile) {
        this.isApplyRGBKEmbeddedProfile = isApplyRGBKEmbeddedProfile;
    }

    public boolean isApplyGrayEmbeddedProfile() {
        return isApplyGrayEmbeddedProfile;
    }

    public void setApplyGrayEmbeddedProfile(boolean isApplyGrayEmbeddedProfile) {
        this.isApplyGrayEmbeddedProfile = isApplyGrayEmbeddedProfile;
    }

    public String getCMYKPhotoDestinationProfile() {
        return strCMYKPhotoDestinationProfile;
    }

    public void setCMYKPhotoDestinationProfile(String strCMYKPhotoDestinationProfile) {
        this.strCMYKPhotoDestinationProfile = strCMYKPhotoDestinationProfile;
    }

    public String getCMYKGraphTxtDestinationProfile() {
        return strCMYKGraphTxtDestinationProfile;
    }

    public void setCMYKGraphTxtDestinationProfile(String strCMYKGraphTxtDestinationProfile) {
        this.strCMYKGraphTxtDestinationProfile = strCMYKGraphTxtDestinationProfile;
    }

    public int getPhotoIntent() {
        return nPhotoIntent;
    }

    public void setPhotoIntent(int nPhotoIntent) {
        this.nPhotoIntent = nPhotoIntent;
    }

    public int getGraphTxtIntent() {
        return nGraphTxtIntent;
    }

    public void setGraphTxtIntent(int nGraphTxtIntent) {
        this.nGraphTxtIntent = nGraphTxtIntent;
    }

    public boolean isPhotoBlackReserved() {
        return isPhotoBlackReserved;
    }

    public void setPhotoBlackReserved(boolean isPhotoBlackReserved) {
        this.isPhotoBlackReserved = isPhotoBlackReserved;
    }

    public boolean isGraphTxtBlackReserved() {
        return isGraphTxtBlackReserved;
    }

    public void setGraphTxtBlackReserved(boolean isGraphTxtBlackReserved) {
        this.isGraphTxtBlackReserved = isGraphTxtBlackReserved;
    }

    public boolean isGrayAsCMYK() {
        return isGrayAsCMYK;
    }

    public void setisGrayAsCMYK(boolean isGrayAsCMYK) {
        this.isGrayAsCMYK = isGrayAsCMYK;
    }

    /**
     * Getter for isAbortRGBJob; pairs with setAbortRGBJob.
     */
    public boolean isabortrgbjob() {
        return isAbortRGBJob;
    }

    public void setAbortRGBJob(boolean isAbortRGBJob) {
        this.isAbortRGBJob = isAbortRGBJob;
    }

    public String getLinearizationName() {
        return strLinearizationName;
    }

    public void setLinearizationName(String strLinearizationName) {
        this.strLinearizationName = strLinearizationName;
    }

    public String getDotGainName() {
        return strDotGainName;
    }

    public void setDotGainName(String strDotGainName) {
        this.strDotGainName = strDotGainName;
    }

    public boolean isEnableColorAdjust() {
        return isEnableColorAdjust;
    }

    public void setEnableColorAdjust(boolean isEnableColorAdjust) {
        this.isEnableColorAdjust = isEnableColorAdjust;
    }

    public boolean isEnableICCProfile() {
        return isEnableICCProfile;
    }

    public void setEnableICCProfile(boolean isEnableICCProfile) {
        this.isEnableICCProfile = isEnableICCProfile;
    }

    public boolean isEnableDotGain() {
        return isEnableDotGain;
    }

    public void setEnableDotGain(boolean isEnableDotGain) {
        this.isEnableDotGain = isEnableDotGain;
    }

    public boolean isEnableInkAmount() {
        return isEnableInkAmount;
    }

    public void setEnableInkAmount(boolean isEnableInkAmount) {
        this.isEnableInkAmount = isEnableInkAmount;
    }

    public int getInkAmount() {
        return nInkAmount;
    }

    public void setInkAmount(int nInkAmount) {
        this.nInkAmount = nInkAmount;
    }

    public int getRGBBrightness() {
        return nRGBBrightness;
    }

    public void setRGBBrightness(int nRGBBrightness) {
        this.nRGBBrightness = nRGBBrightness;
    }

    public int getRGBContrast() {
        return nRGBContrast;
    }

    public void setRGBContrast(int nRGBContrast) {
        this.nRGBContrast = nRGBContrast;
    }

    public int getRGBSharpness() {
        return nRGBSharpness;
    }

    /**
     * Called by sharpnessDlg on OK; the change stays in this object until saveCurrentInstance
     * writes it out.
     */
    public void setRGBSharpness(int nRGBSharpness) {
        this.nRGBSharpness = nRGBSharpness;
    }

    public int getRGBBrightnessContrastType() {
        return nRGBBrightnessContrastType;
    }

    public void setRGBBrightnessContrastType(int nRGBBrightnessContrastType) {
        this.nRGBBrightnessContrastType = nRGBBrightnessContrastType;
    }

    public int getRGBSharpnessType() {
        return nRGBSharpnessType;
    }

    public void setRGBSharpnessType(int nRGBSharpnessType) {
        this.nRGBSharpnessType = nRGBSharpnessType;
    }

    /**
     * Every field is reassigned, so nothing from an earlier load or setter call survives, and each
     * missing key takes the same default as the field's initialiser.
     */
    public void loadSavedInstance(INIFileAccessor templateFile) {
        // Integer.parseInt throws NumberFormatException on text such as "2.0" or " 1"; the fields
        // assigned before the failing key then hold the new values and the later ones keep their
        // old values.
        nPrintingMode = Integer.parseInt(templateFile.get(SECTION, "PrintingMode", "0"));
        // Only the exact text "1" reads as true; "true", "01" and "1 " all give false.
        isColorIntentforCMYKObject = templateFile.get(SECTION, "ColorIntentForCMYKObject", "0").equals("1");
        isColorIntentForGRBObject = templateFile.get(SECTION, "ColorIntentForRGBObject", "0").equals("1");
        isEnableDeviceLinkForCMYK = templateFile.get(SECTION, "EnableDeviceLinkForCMYK", "0").equals("1");
        isEnableDeviceLinkForRGB = templateFile.get(SECTION, "EnableDeviceLinkForRGB", "0").equals("1");
        // Strings are kept as read; a missing key gives "".
        strCMYKPhotoDeviceLinkProfile = templateFile.get(SECTION, "CMYKPhotoDeviceLinkProfile", "");
        strCMYKGraphTxtDeviceLinkProfile = templateFile.get(SECTION, "CMYKGraphTxtDeviceLinkProfile", "");
        strRGBPhotoDLProfile = templateFile.get(SECTION, "RGBPhotoDeviceLinkProfile", "");
        strRGBGraphTxtDLProfile = templateFile.get(SECTION, "RGBGraphTxtDeviceLinkProfile", "");
        strCMYKSourceProfile = templateFile.get(SECTION, "CMYKSourceProfile", "");
        strRGBSourceProfile = templateFile.get(SECTION, "RGBSourceProfile", "");
        strGraySourceProfile = templateFile.get(SECTION, "GraySourceProfile", "");
        isApplyCMYKEmbeddedProfile = templateFile.get(SECTION, "ApplyCMYKEmbeddedProfile", "0").equals("1");
        isApplyRGBKEmbeddedProfile = templateFile.get(SECTION, "ApplyRGBEmbeddedProfile", "0").equals("1");
        isApplyGrayEmbeddedProfile = templateFile.get(SECTION, "ApplyGrayEmbeddedProfile", "0").equals("1");
        strCMYKPhotoDestinationProfile = templateFile.get(SECTION, "CMYKPhotoDestinationProfile", "");
        strCMYKGraphTxtDestinationProfile = templateFile.get(SECTION, "CMYKGraphTxtDestinationProfile", "");
        nPhotoIntent = Integer.parseInt(templateFile.get(SECTION, "PhotoIntent", "0"));
        nGraphTxtIntent = Integer.parseInt(templateFile.get(SECTION, "GraphTxtIntent", "0"));
        isPhotoBlackReserved = templateFile.get(SECTION, "PhotoBlackReserved", "0").equals("1");
        isGraphTxtBlackReserved = templateFile.get(SECTION, "GraphTxtBlackReserved", "0").equals("1");
        isGrayAsCMYK = templateFile.get(SECTION, "GrayAsCMYK", "0").equals("1");
        isAbortRGBJob = templateFile.get(SECTION, "AbortRGBJob", "0").equals("1");
        strLinearizationName = templateFile.get(SECTION, "LinearizationName", "");
        strDotGainName = templateFile.get(SECTION, "DotGainName", "");
        isEnableColorAdjust = templateFile.get(SECTION, "EnableColorAdjust", "0").equals("1");
        isEnableICCProfile = templateFile.get(SECTION, "EnableICCProfile", "0").equals("1");
        isEnableDotGain = templateFile.get(SECTION, "EnableDotGain", "0").equals("1");
        isEnableInkAmount = templateFile.get(SECTION, "EnableInkAmount", "0").equals("1");
        // The fallback 210 matches the field's initial value rather than 0.
        nInkAmount = Integer.parseInt(templateFile.get(SECTION, "InkAmount", "210"));
        nRGBBrightness = Integer.parseInt(templateFile.get(SECTION, "RGBBrightness", "0"));
        nRGBContrast = Integer.parseInt(templateFile.get(SECTION, "RGBContrast", "0"));
        // A stored value outside 0..100 is accepted here; sharpnessDlg clamps it only when the
        // value is shown.
        nRGBSharpness = Integer.parseInt(templateFile.get(SECTION, "RGBSharpness", "0"));
        nRGBBrightnessContrastType = Integer.parseInt(templateFile.get(SECTION, "RGBBrightnessContrastType", "0"));
        nRGBSharpnessType = Integer.parseInt(templateFile.get(SECTION, "RGBSharpnessType", "0"));
    }

    /**
     * Each key written is the key loadSavedInstance reads for the same field, in the same order.
     */
    public void saveCurrentInstance(INIFileAccessor templateFile) {
        templateFile.add(SECTION, "PrintingMode", String.valueOf(nPrintingMode));
        // Flags go out as "1" or "0", the forms loadSavedInstance maps back to the same flag.
        templateFile.add(SECTION, "ColorIntentForCMYKObject", isColorIntentforCMYKObject ? "1" : "0");
        templateFile.add(SECTION, "ColorIntentForRGBObject", isColorIntentForGRBObject ? "1" : "0");
        templateFile.add(SECTION, "EnableDeviceLinkForCMYK", isEnableDeviceLinkForCMYK ? "1" : "0");
        templateFile.add(SECTION, "EnableDeviceLinkForRGB", isEnableDeviceLinkForRGB ? "1" : "0");
        // Strings are written as they are held, with no quoting or trimming.
        templateFile.add(SECTION, "CMYKPhotoDeviceLinkProfile", strCMYKPhotoDeviceLinkProfile);
        templateFile.add(SECTION, "CMYKGraphTxtDeviceLinkProfile", strCMYKGraphTxtDeviceLinkProfile);
        templateFile.add(SECTION, "RGBPhotoDeviceLinkProfile", strRGBPhotoDLProfile);
        templateFile.add(SECTION, "RGBGraphTxtDeviceLinkProfile", strRGBGraphTxtDLProfile);
        templateFile.add(SECTION, "CMYKSourceProfile", strCMYKSourceProfile);
        templateFile.add(SECTION, "RGBSourceProfile", strRGBSourceProfile);
        templateFile.add(SECTION, "GraySourceProfile", strGraySourceProfile);
        templateFile.add(SECTION, "ApplyCMYKEmbeddedProfile", isApplyCMYKEmbeddedProfile ? "1" : "0");
        templateFile.add(SECTION, "ApplyRGBEmbeddedProfile", isApplyRGBKEmbeddedProfile ? "1" : "0");
        templateFile.add(SECTION, "ApplyGrayEmbeddedProfile", isApplyGrayEmbeddedProfile ? "1" : "0");
        templateFile.add(SECTION, "CMYKPhotoDestinationProfile", strCMYKPhotoDestinationProfile);
        templateFile.add(SECTION, "CMYKGraphTxtDestinationProfile", strCMYKGraphTxtDestinationProfile);
        templateFile.add(SECTION, "PhotoIntent", String.valueOf(nPhotoIntent));
        templateFile.add(SECTION, "GraphTxtIntent", String.valueOf(nGraphTxtIntent));
        templateFile.add(SECTION, "PhotoBlackReserved", isPhotoBlackReserved ? "1" : "0");
        templateFile.add(SECTION, "GraphTxtBlackReserved", isGraphTxtBlackReserved ? "1" : "0");
        templateFile.add(SECTION, "GrayAsCMYK", isGrayAsCMYK ? "1" : "0");
        templateFile.add(SECTION, "AbortRGBJob", isAbortRGBJob ? "1" : "0");
        templateFile.add(SECTION, "LinearizationName", strLinearizationName);
        templateFile.add(SECTION, "DotGainName", strDotGainName);
        templateFile.add(SECTION, "EnableColorAdjust", isEnableColorAdjust ? "1" : "0");
        templateFile.add(SECTION, "EnableICCProfile", isEnableICCProfile ? "1" : "0");
        templateFile.add(SECTION, "EnableDotGain", isEnableDotGain ? "1" : "0");
        templateFile.add(SECTION, "EnableInkAmount", isEnableInkAmount ? "1" : "0");
        // Ints are written with String.valueOf, e.g. -5 as "-5", which Integer.parseInt reads back
        // to the same number.
        templateFile.add(SECTION, "InkAmount", String.valueOf(nInkAmount));
        templateFile.add(SECTION, "RGBBrightness", String.valueOf(nRGBBrightness));
        templateFile.add(SECTION, "RGBContrast", String.valueOf(nRGBContrast));
        templateFile.add(SECTION, "RGBSharpness", String.valueOf(nRGBSharpness));
        templateFile.add(SECTION, "RGBBrightnessContrastType", String.valueOf(nRGBBrightnessContrastType));
        templateFile.add(SECTION, "RGBSharpnessType", String.valueOf(nRGBSharpnessType));
    }

    /** Every field is a number, a flag or a String, so the copy shares nothing that can change. */
    public Object clone() {
        // Object.clone copies every field one by one, which is enough here since every field is a
        // primitive or a String.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; it turns the checked exception
            // into an Error so clone needs no throws clause.
            throw new InternalError();
        }
    }
}
