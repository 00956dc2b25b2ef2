/*
 * Holds every setting of one output template as a mutable bean that can be copied, cloned and
 * written to or read from an INI-style file through INIFileAccessor. Plain fields are
 * package-private, so the static loadSavedInstance and saveCurrentInstance read and write them
 * directly, grouped under the sections Normal, Screen, SpotColor, Rip and Others. Six nested
 * parameter objects (standard colour, spot colour, calibration, mark, device and file plugin) are
 * held by reference, and each one reads and writes its own keys in the same file object. The
 * constructor and reset both run setDefault, which creates fresh nested objects, so every nested
 * reference is non-null before load, save, copy or clone touches it.
 */
package cn.com.galvovex.utilities;

import java.io.Serializable;

/**
 * Serializable lets a template travel as one object graph together with its six nested parameter
 * objects. Cloneable is what lets super.clone in clone succeed instead of throwing.
 */
public class TemplateParam implements Serializable,Cloneable
{

    /**
     * Delegates to setDefault, so a new template already has default values and six new nested
     * parameter objects, and its getters never return null for those objects.
     */
    public TemplateParam()
    {
        setDefault();
        return;
    }

    /**
     * Overwrites this template with the settings of another, field by field. Strings and
     * primitives are assigned directly, and strings are immutable, so sharing them is harmless.
     * The six nested objects are cloned so later edits to either template do not reach the other
     * through a shared object. A null argument, or a source whose nested objects are null, throws
     * NullPointerException partway through, leaving this template partly overwritten.
     */
    public void copyTemplateParam(TemplateParam newTemplateParam)
    {
        strTemplateName = newTemplateParam.strTemplateName;
        isrushprint = newTemplateParam.isrushprint;
        nTemplateProperty = newTemplateParam.nTemplateProperty;
        strTemplatePassWord = newTemplateParam.strTemplatePassWord;
        nPrintRangeType = newTemplateParam.nPrintRangeType;
        nFromNumber = newTemplateParam.nFromNumber;
        nToNumber = newTemplateParam.nToNumber;
        strPrintCustomString = newTemplateParam.strPrintCustomString;
        isOverrideJobSpotFunction = newTemplateParam.isOverrideJobSpotFunction;
        isOverrideJobFrequency = newTemplateParam.isOverrideJobFrequency;
        isOverrideJobAngle = newTemplateParam.isOverrideJobAngle;
        // Unlike the rest of this method, this does not read the source: after a copy the flag is
        // true even when the source held false. clone, by contrast, copies the source value.
        isPrecisionScreen = true;//精确加网始终为true
        nHalftoneLevels = newTemplateParam.nHalftoneLevels;
        dottype = newTemplateParam.dottype;


        nSpotColorPolicy = newTemplateParam.nSpotColorPolicy;
        nSimulateSpotOverprint = newTemplateParam.nSimulateSpotOverprint;
        isConvertionbyPS = newTemplateParam.isConvertionbyPS;
        strSpotColorTableName = newTemplateParam.strSpotColorTableName;

        // Cloning rather than assigning gives this template its own colour objects. Assigning the
        // reference instead would make a change through one template's getter show up in the
        // other.
        standardColorParam = (StandardColorParameter)newTemplateParam.standardColorParam.clone();
        spotColorParam = (SpotColorParameter)newTemplateParam.spotColorParam.clone();

        isSubstituteAbsentFont = newTemplateParam.isSubstituteAbsentFont;
        isNonzerooverprint = newTemplateParam.isNonzerooverprint;
        isOverrideOPM = newTemplateParam.isOverrideOPM;
        isIgnoreAbsentFile = newTemplateParam.isIgnoreAbsentFile;
        nOverPrintType = newTemplateParam.nOverPrintType;
        isOverrideJobDefinedOverPrint = newTemplateParam.isOverrideJobDefinedOverPrint;
        isBlackOverPrint = newTemplateParam.isBlackOverPrint;
        isIdiomSubstitution = newTemplateParam.isIdiomSubstitution;
        isLevel1SpotColor = newTemplateParam.isLevel1SpotColor;
        nImageQualityType = newTemplateParam.nImageQualityType;
        nRotateType = newTemplateParam.nRotateType;
        fScaleX = newTemplateParam.fScaleX;
        fScaleY = newTemplateParam.fScaleY;
        isFitPagesize = newTemplateParam.isFitPagesize;
        isStrokeAjust = newTemplateParam.isStrokeAjust;
        isOverrideJobStrokeAjust = newTemplateParam.isOverrideJobStrokeAjust;
        isDeviceColorCalibration = newTemplateParam.isDeviceColorCalibration;
        strPDFPassWord = newTemplateParam.strPDFPassWord;
        nPdfBoundingBoxType = newTemplateParam.nPdfBoundingBoxType;
        nShadingQuality = newTemplateParam.nShadingQuality;
        isTrimBox = newTemplateParam.isTrimBox;
        isEanbleSetTrap = newTemplateParam.isEanbleSetTrap;
        overPrintGray = newTemplateParam.overPrintGray;

        // The remaining four nested objects are cloned for the same reason as the colour objects
        // above. The order is the same as in setDefault, but nothing here depends on that order.
        calibrationParam = (CalibrationParameter)newTemplateParam.calibrationParam.clone();
        markParameter = (MarkParameter)newTemplateParam.markParameter.clone();
        deviceParameter = (DeviceParameter)newTemplateParam.deviceParameter.clone();
        filePluginObject = (FilePluginObject)newTemplateParam.filePluginObject.clone();

        nTemplateUnits = newTemplateParam.nTemplateUnits;
        isThumbnailEnable = newTemplateParam.isThumbnailEnable;
        isTiffEnable = newTemplateParam.isTiffEnable;
        strTiffPath = newTemplateParam.strTiffPath;
        return;
    }

    /**
     * Returns an independent copy of this template. Because the class implements Cloneable,
     * super.clone already copies every field shallowly. The explicit assignments of primitives and
     * strings repeat that copy, and the nested-object lines are what matter: they replace the
     * shared references with clones. When adding a new nested parameter field, it must be cloned
     * here and in copyTemplateParam, or the copies will share it.
     */
    @Override
    public Object clone() {
        TemplateParam cloned = null;
        try {
            // The cast is safe because super.clone returns an object of the runtime class, and
            // this class is or extends TemplateParam.
            cloned = (TemplateParam) super.clone();
            cloned.strTemplateName = strTemplateName;
            cloned.isrushprint = isrushprint;
            cloned.nTemplateProperty = nTemplateProperty;
            cloned.strTemplatePassWord = strTemplatePassWord;
            cloned.nPrintRangeType = nPrintRangeType;
            cloned.nFromNumber = nFromNumber;
            cloned.nToNumber = nToNumber;
            cloned.strPrintCustomString = strPrintCustomString;
            cloned.isOverrideJobSpotFunction = isOverrideJobSpotFunction;
            cloned.isOverrideJobFrequency = isOverrideJobFrequency;
            cloned.isOverrideJobAngle = isOverrideJobAngle;
            cloned.isPrecisionScreen = isPrecisionScreen;
            cloned.nHalftoneLevels = nHalftoneLevels;
            cloned.dottype = dottype;
            cloned.nSpotColorPolicy = nSpotColorPolicy;
            cloned.isConvertionbyPS = isConvertionbyPS;
            cloned.strSpotColorTableName = strSpotColorTableName;
            cloned.nSimulateSpotOverprint = nSimulateSpotOverprint;
            // Unlike copyTemplateParam, clone copies isPrecisionScreen from the source. The nested
            // objects are cloned so the copy does not share them with this template.
            cloned.standardColorParam = (StandardColorParameter)standardColorParam.clone();
            cloned.spotColorParam = (SpotColorParameter)spotColorParam.clone();
            cloned.isSubstituteAbsentFont = isSubstituteAbsentFont;
            cloned.isNonzerooverprint = isNonzerooverprint;
            cloned.isOverrideOPM = isOverrideOPM;
            cloned.isIgnoreAbsentFile = isIgnoreAbsentFile;
            cloned.nOverPrintType = nOverPrintType;
            cloned.isOverrideJobDefinedOverPrint = isOverrideJobDefinedOverPrint;
            cloned.isBlackOverPrint = isBlackOverPrint;
            cloned.isIdiomSubstitution = isIdiomSubstitution;
            cloned.isLevel1SpotColor = isLevel1SpotColor;
            cloned.nImageQualityType = nImageQualityType;
            cloned.nRotateType = nRotateType;
            cloned.fScaleX = fScaleX;
            cloned.fScaleY = fScaleY;
            cloned.isFitPagesize = isFitPagesize;
            cloned.isStrokeAjust = isStrokeAjust;
            cloned.isOverrideJobStrokeAjust = isOverrideJobStrokeAjust;
            cloned.isDeviceColorCalibration = isDeviceColorCalibration;
            cloned.strPDFPassWord = strPDFPassWord;
            cloned.nPdfBoundingBoxType = nPdfBoundingBoxType;
            cloned.nShadingQuality = nShadingQuality;
            cloned.isTrimBox = isTrimBox;
            cloned.isEanbleSetTrap = isEanbleSetTrap;
            cloned.overPrintGray = overPrintGray;
            cloned.calibrationParam = (CalibrationParameter)calibrationParam.clone();
            cloned.markParameter = (MarkParameter)markParameter.clone();
            cloned.deviceParameter = (DeviceParameter)deviceParameter.clone();
            cloned.filePluginObject = (FilePluginObject) filePluginObject.clone();
            cloned.nTemplateUnits = nTemplateUnits;
            cloned.isThumbnailEnable = isThumbnailEnable;
            cloned.isTiffEnable = isTiffEnable;
            cloned.strTiffPath = strTiffPath;
        } catch (CloneNotSupportedException ex) {
            // This branch cannot run while the class implements Cloneable. InternalError turns the
            // checked exception into an unchecked error, so callers need no try block.
            throw new InternalError();
        }
        return cloned;
    }

    /******************************************************************/
    //模版名称
    public String getTemplateName()
    {
        // Returns the name as stored. It starts as "Empty" from setDefault and becomes "" after
        // loading a file with no Name key.
        return strTemplateName;
    }

    public void setTemplateName(String strTemplateName)
    {
        this.strTemplateName = strTemplateName;
    }

    //Rush Print
    public boolean getisrushprint()
    {
        // Getter and setter names for this flag follow their own pattern rather than the isX/setX
        // pairs used elsewhere. Callers must use them as they stand.
        return isrushprint;
    }

    public void setrushprint(boolean isrushprint)
    {
        this.isrushprint = isrushprint;
    }

    //模版归属
    public static String getTemplatePropertyName(int nProperty)
    {
        String strRet = "User";
        if(nProperty == 0)
            strRet = "System";
        else
        if(nProperty == 1)
            strRet = "User";
        return strRet;
    }


    public int getTemplateProperty()
    {
        // The stored code is the one that getTemplatePropertyName turns into a label. setDefault
        // and a missing Owner key both give 1.
        return nTemplateProperty;
    }

    public void setTemplateProperty(int nTemplateProperty)
    {
        this.nTemplateProperty = nTemplateProperty;
    }

    //加密密码
    public String getTemplatePassWord()
    {
        return strTemplatePassWord;
    }

    public void setTemplatePassWord(String strTemplatePassWord)
    {
        this.strTemplatePassWord = strTemplatePassWord;
    }

    //打印范围
    public int getPrintRangeType()
    {
        // setDefault and a missing key both give 0. Whether the page numbers and custom string
        // below are used depends on this value in code that reads the template.
        return nPrintRangeType;
    }

    public void setPrintRangeType(int nPrintRangeType)
    {
        this.nPrintRangeType = nPrintRangeType;
    }

    //打印范围的起始页
    public int getPrintFromNumber()
    {
        // No check ties the start page to the end page. Both default to 1, and any int, including
        // a start past the end, is stored as given.
        return nFromNumber;
    }

    public void setPrintFromNumber(int nFromNumber)
    {
        this.nFromNumber = nFromNumber;
    }

    //打印范围的结束页
    public int getPrintToNumber()
    {
        return nToNumber;
    }

    public void setPrintToNumber(int nToNumber)
    {
        this.nToNumber = nToNumber;
    }

    //自定义打印范围字串
    public String getPrintCustomString()
    {
        return strPrintCustomString;
    }

    public void setPrintCustomString(String strPrintCustomString)
    {
        // The custom range text is stored exactly as given. It is not parsed or checked here.
        this.strPrintCustomString = strPrintCustomString;
    }

    /******************************************************************/
    //加网

    //spot函数是否以Job为准
    public boolean isOverrideJobSpotFunction()
    {
        return isOverrideJobSpotFunction;
    }

    public void setOverrideJobSpotFunction(boolean isOverrideJobSpotFunction)
    {
        this.isOverrideJobSpotFunction = isOverrideJobSpotFunction;
    }

    //加网频率以Job为准
    public boolean isOverrideJobFrequency()
    {
        return isOverrideJobFrequency;
    }

    public void setOverrideJobFrequency(boolean isOverrideJobFrequency)
    {
        this.isOverrideJobFrequency = isOverrideJobFrequency;
    }

    //加网角度是否以Job为准
    public boolean isOverrideJobAngle()
    {
        return isOverrideJobAngle;
    }

    public void setOverrideJobAngle(boolean isOverrideJobAngle)
    {
        this.isOverrideJobAngle = isOverrideJobAngle;
    }

    //精确加网
    public boolean isPrecisionScreen()
    {
        // This value may not survive copyTemplateParam, which always sets it to true regardless of
        // the source.
        return isPrecisionScreen;
    }

    public void setPrecisionScreen(boolean isPrecisionScreen)
    {
        this.isPrecisionScreen = isPrecisionScreen;
    }

    //加网点型
    public int getdottype()
    {
        return dottype;
    }

    public void setdottype(int dottype)
    {
        this.dottype = dottype;
    }
    
    //加网级数
    public int getHalftoneLevels()
    {
        // setDefault and a missing HalftoneLevels key both give 256. No range is enforced by the
        // setter.
        return nHalftoneLevels;
    }

    public void setHalftoneLevels(int nHalftoneLevels)
    {
        this.nHalftoneLevels = nHalftoneLevels;
    }


    /******************************************************************/
    //SpotColor
    //分色设置
    public int getSpotColorPolicy()
    {
        return nSpotColorPolicy;
    }

    public void setSpotColorPolicy(int nSpotColorPolicy)
    {
        this.nSpotColorPolicy = nSpotColorPolicy;
    }

    //模拟专色叠印
    public int getSimulateSpotOverprint()
    {
        return nSimulateSpotOverprint;
    }

    public void setSimulateSpotOverprint(int nSimulateSpotOverprint)
    {
        this.nSimulateSpotOverprint = nSimulateSpotOverprint;
    }

    //专色转换
    public boolean getisConvertionbyPS()
    {
        return isConvertionbyPS;
    }

    public void setConvertionbyPS(boolean isConvertionbyPS)
    {
        this.isConvertionbyPS = isConvertionbyPS;
    }

    //当前使用的专色表名
    public String getSpotColorTableName()
    {
        return strSpotColorTableName;
    }

    public void setSpotColorTableName(String strSpotColorTableName)
    {
        this.strSpotColorTableName = strSpotColorTableName;
    }

    //标准色
    public StandardColorParameter getStandardColorParam()
    {
        // Returns the held object itself, not a copy, so changes made through the result change
        // this template directly.
        return standardColorParam;
    }

    public void setStandardColorParam(StandardColorParameter newStandardColorParam)
    {
        // Stores a clone of the argument, so later edits to the caller's object do not reach this
        // template. A null argument throws NullPointerException, and the previous object is kept.
        this.standardColorParam = (StandardColorParameter)newStandardColorParam.clone();
    }

    //专色
    public SpotColorParameter getSpotColorParam()
    {
        // Returns the live nested object, as with the standard colour getter.
        return spotColorParam;
    }

    public void setSpotColorParam(SpotColorParameter newSpotColorParam)
    {
        // Clones the argument for the same reason as setStandardColorParam, and likewise fails
        // with NullPointerException on null.
        this.spotColorParam = (SpotColorParameter)newSpotColorParam.clone();
    }

    /******************************************************************/
    //Rip
    //PS无字体跳过
    public boolean isSubstituteAbsentFont()
    {
        return isSubstituteAbsentFont;
    }

    public void setSubstituteAbsentFont(boolean isSubstituteAbsentFont)
    {
        this.isSubstituteAbsentFont = isSubstituteAbsentFont;
    }

    //OPM默认为非零
    public boolean isNonzerooverprint()
    {
        return isNonzerooverprint;
    }

    public void setNonzerooverprint(boolean isNonzerooverprint)
    {
        this.isNonzerooverprint = isNonzerooverprint;
    }

    //OPM模式是否以Job为准
    public boolean isOverrideOPM()
    {
        return isOverrideOPM;
    }

    public void setOverrideOPM(boolean isOverrideOPM)
    {
        this.isOverrideOPM = isOverrideOPM;
    }

    //跳过无法读取文件
    public boolean isIgnoreAbsentFile()
    {
        return isIgnoreAbsentFile;
    }

    public void setIgnoreAbsentFile(boolean isIgnoreAbsentFile)
    {
        this.isIgnoreAbsentFile = isIgnoreAbsentFile;
    }
    
    //设定模板OverPrint
    public int getOverPrintType()
    {
    	return nOverPrintType;
    }
    /**
     * The parameter name differs from the field name, so the assignment needs no this qualifier,
     * though it uses one anyway. setDefault and a missing key both give 1.
     */
    public void setOverPrintType(int nnOverPrintType)
    {
    	this.nOverPrintType=nnOverPrintType;
    }

    //OverPrint是否以Job为准
    public boolean isOverrideJobDefinedOverPrint()
    {
        return isOverrideJobDefinedOverPrint;
    }

    public void setOverrideJobDefinedOverPrint(boolean isOverrideJobDefinedOverPrint)
    {
        this.isOverrideJobDefinedOverPrint = isOverrideJobDefinedOverPrint;
    }

    //黑色接近K100的对象总是叠印
    public boolean isBlackOverPrint()
    {
        return isBlackOverPrint;
    }

    public void setBlackOverPrint(boolean isBlackOverPrint)
    {
        this.isBlackOverPrint = isBlackOverPrint;
    }

    //习语替换
    public boolean isIdiomSubstitution()
    {
        return isIdiomSubstitution;
    }

    public void setIdiomSubstitution(boolean isIdiomSubstitution)
    {
        this.isIdiomSubstitution = isIdiomSubstitution;
    }

    //启用Level 1 SpotColor
    public boolean isLeve1SpotColor()
    {
        // The accessor names spell the word differently from the field isLevel1SpotColor. Callers
        // must use the accessor names as they are.
        return isLevel1SpotColor;
    }

    public void setLeve1SpotColor(boolean isLevel1SpotColor)
    {
        this.isLevel1SpotColor = isLevel1SpotColor;
    }

    //图像质量
    public int getImageQualityType()
    {
        return nImageQualityType;
    }

    public void setImageQualityType(int nImageQualityType)
    {
        this.nImageQualityType = nImageQualityType;
    }

    //旋转角度
    public int getRotateType()
    {
        // setDefault and a missing RotateType key both give 4. The setter accepts any int.
        return nRotateType;
    }

    public void setRotateType(int nRotateType)
    {
        this.nRotateType = nRotateType;
    }

    //缩放比例X
    public float getScaleX()
    {
        // Scale factors default to 1.0 in setDefault and in the load fallback. No range or sign
        // check is made.
        return fScaleX;
    }

    public void setScaleX(float fScaleX)
    {
        this.fScaleX = fScaleX;
    }

    //缩放比例Y
    public float getScaleY()
    {
        return fScaleY;
    }

    public void setScaleY(float fScaleY)
    {
        this.fScaleY = fScaleY;
    }

    //是否按页面大小
    public boolean isFitPageSize()
    {
        // The accessors use "PageSize" while the field and the stored key use "Pagesize". Only the
        // key text matters for the file.
        return isFitPagesize;
    }

    public void setFitPageSize(boolean isFitPagesize)
    {
        this.isFitPagesize = isFitPagesize;
    }

    //锐利调整
    public boolean isStrokeAjust()
    {
        return isStrokeAjust;
    }

    public void setStrokeAjust(boolean isStrokeAjust)
    {
        this.isStrokeAjust = isStrokeAjust;
    }

    //锐利调整是否已Job为准
    public boolean isOverrideJobStrokeAjust()
    {
        return isOverrideJobStrokeAjust;
    }

    public void setOverrideJobStrokeAjust(boolean isOverrideJobStrokeAjust)
    {
        this.isOverrideJobStrokeAjust = isOverrideJobStrokeAjust;
    }

    //设备颜色校准
    public boolean isDeviceColorCalibration()
    {
        return isDeviceColorCalibration;
    }

    public void setDeviceColorCalibration(boolean isDeviceColorCalibration)
    {
        this.isDeviceColorCalibration = isDeviceColorCalibration;
    }

    //PDF密码
    public String getPDFPassWord()
    {
        // Stored as plain text and written unchanged to the Rip section by saveCurrentInstance.
        return strPDFPassWord;
    }

    public void setPDFPassWord(String strPDFPassWord)
    {
        this.strPDFPassWord = strPDFPassWord;
    }

    //PDF BoundingBox类型
    public int getPDFBoundingBoxType()
    {
        return nPdfBoundingBoxType;
    }

    public void setPDFBoundingBoxType(int nPdfBoundingBoxType)
    {
        this.nPdfBoundingBoxType = nPdfBoundingBoxType;
    }

    //progressive shading 质量
    public int getShadingQuality()
    {
        return nShadingQuality;
    }

    public void setShadingQuality(int nShadingQuality)
    {
        this.nShadingQuality = nShadingQuality;
    }

    
    //TrimBox
    public boolean isTrimBox()
    {
        return isTrimBox;
    }

    public void setTrimBox(boolean isTrimBox)
    {
        this.isTrimBox = isTrimBox;
    }
    
    //陷印
    public boolean isEanbleSetTrap()
    {
        return isEanbleSetTrap;
    }

    public void setEanbleSetTrap(boolean isEanbleSetTrap)
    {
        this.isEanbleSetTrap = isEanbleSetTrap;
    }
    
    //灰度叠印开关
    public boolean isOverPrintGray()
    {
    	return overPrintGray;
    }
    
    public void setOverPrintGray(boolean overPrintGray)
    {
    	this.overPrintGray=overPrintGray;
    }
    
    public CalibrationParameter getCalibrationParameter()
    {
        // Returns the live calibration object, so edits through it change this template without a
        // setter call.
        return calibrationParam;
    }

    public void setCalibrationParameter(CalibrationParameter calibrationParam)
    {
        // Stores a clone of the argument. Here the parameter has the same name as the field, so
        // the this qualifier is required to reach the field.
        this.calibrationParam = (CalibrationParameter) calibrationParam.clone();
    }

    //标识设置
    public MarkParameter getMarkParam()
    {
        // Live reference, as with the other nested getters.
        return markParameter;
    }

    public void setMarkParam(MarkParameter newMarkParameter)
    {
        // Stores a clone of the argument, so the caller keeps sole ownership of the object it
        // passed in.
        this.markParameter = (MarkParameter)newMarkParameter.clone();
    }


    /******************************************************************/
    //设备配置
    public DeviceParameter getDeviceParam()
    {
        // Live reference, as with the other nested getters.
        return deviceParameter;
    }

    public void setDeviceParam(DeviceParameter newDeviceParameter)
    {
        // Stores a clone of the argument. A null argument throws NullPointerException before the
        // field changes.
        this.deviceParameter = (DeviceParameter)newDeviceParameter.clone();
    }

    /******************************************************************/
    //文件格式
    public FilePluginObject getFilePluginObject()
    {
        // Live reference, as with the other nested getters.
        return filePluginObject;
    }

    public void setFilePluginObject(FilePluginObject newFilePluginObject)
    {
        // Stores a clone of the argument for the same reason as the other nested setters.
        this.filePluginObject = (FilePluginObject)newFilePluginObject.clone();        
    }

    
    //单位
    public int getTemplateUnits()
    {
        return nTemplateUnits;
    }

    public void setTemplateUnits(int nTemplateUnits)
    {
        this.nTemplateUnits = nTemplateUnits;
    }

    //缩略图
    public boolean isThumbnailEnable()
    {
        return isThumbnailEnable;
    }

    public void setThumbnailEnable(boolean isThumbnailEnable)
    {
        this.isThumbnailEnable = isThumbnailEnable;
    }

    //TIFF输出
    public boolean isTiffEnable()
    {
        return isTiffEnable;
    }

    public void setTiffEnable(boolean isTiffEnable)
    {
        this.isTiffEnable = isTiffEnable;
    }

    public String getTiffPath()
    {
        // The path is stored unchecked. It starts as "" from setDefault and from a missing
        // TiffPath key.
        return strTiffPath;
    }

    public void setTiffPath(String strTiffPath)
    {
        this.strTiffPath = strTiffPath;
    }


    /**
     * Yields the template name, so list or combo views built from this object show the name. It
     * returns null if setTemplateName(null) was called.
     */
    public String toString()
    {
        return strTemplateName;
    }

    /**
     * Fills an existing template from the file, one key at a time, with the third argument of each
     * get as the fallback text. Boolean keys count as true only when the text parses to exactly 1,
     * so "2" gives false and "true" throws NumberFormatException. Any non-numeric integer value
     * also throws, leaving the template partly loaded. The six nested objects load themselves in
     * place, so they must be non-null first, which the constructor guarantees. Key names must
     * match saveCurrentInstance exactly, or saved values are lost on reload.
     */
    public static void loadSavedInstance(INIFileAccessor templateFile,TemplateParam templateParam) {
        templateParam.strTemplateName = templateFile.get("Normal", "Name", "");
        // Example: "1" gives true. "0" and the fallback "0" give false.
        templateParam.isrushprint = Integer.parseInt(templateFile.get("Normal", "RushPrint",
                "0")) == 1;
        templateParam.nTemplateProperty = Integer.parseInt(templateFile.get("Normal", "Owner",
                "1")); //用户
        templateParam.strTemplatePassWord = templateFile.get("Normal", "PassWord", "");
        templateParam.nPrintRangeType = Integer.parseInt(templateFile.get("Normal", "PrintRangeType",
                "0")); //全部打印
        templateParam.nFromNumber = Integer.parseInt(templateFile.get("Normal", "FromNumber", "1"));
        templateParam.nToNumber = Integer.parseInt(templateFile.get("Normal", "ToNumber", "1"));
        templateParam.strPrintCustomString = templateFile.get("Normal", "PrintCustomString", "");


        // The three Screen override flags fall back to "1", which matches their true start in
        // setDefault.
        templateParam.isOverrideJobSpotFunction = Integer.parseInt(templateFile.get("Screen", "OverrideJobSpotFunction",
                "1")) == 1;
        templateParam.isOverrideJobFrequency = Integer.parseInt(templateFile.get("Screen", "OverrideJobFrequency",
                "1")) == 1;
        templateParam.isOverrideJobAngle = Integer.parseInt(templateFile.get("Screen", "OverrideJobAngle",
                "1")) == 1;
        templateParam.isPrecisionScreen = Integer.parseInt(templateFile.get("Screen", "PrecisionScreen",
                "1")) == 1;
        templateParam.nHalftoneLevels = Integer.parseInt(templateFile.get("Screen", "HalftoneLevels",
                "256"));
        // The field name differs in case from the DotType key.
        templateParam.dottype= Integer.parseInt(templateFile.get("Screen", "DotType",
        		"1"));

        templateParam.nSpotColorPolicy = Integer.parseInt(templateFile.get("SpotColor", "SpotColorSetting",
                "0"));
        templateParam.isConvertionbyPS = Integer.parseInt(templateFile.get("SpotColor", "ConvertSpotByPS",
                "0")) == 1;
        templateParam.strSpotColorTableName = templateFile.get("SpotColor", "SpotColorTableName", "");
        templateParam.nSimulateSpotOverprint = Integer.parseInt(templateFile.get("SpotColor", "SimulateSpotOverprint",
                "0"));
        // These two nested objects read their own keys from the same file object rather than
        // having them read here.
        templateParam.standardColorParam.loadSavedInstance(templateFile);
        templateParam.spotColorParam.loadSavedInstance(templateFile);


        templateParam.isSubstituteAbsentFont = Integer.parseInt(templateFile.get("Rip", "SubstituteAbsentFont",
                "0")) == 1;
        // The key text OpmDefaultIsNoneZero feeds the field isNonzerooverprint. A missing key
        // gives false here, while setDefault starts the field at true.
        templateParam.isNonzerooverprint = Integer.parseInt(templateFile.get("Rip", "OpmDefaultIsNoneZero",
                "0")) == 1;
        templateParam.isOverrideOPM = Integer.parseInt(templateFile.get("Rip", "OverrideOPMInJob",
                "0")) == 1;
        templateParam.isIgnoreAbsentFile = Integer.parseInt(templateFile.get("Rip", "IgnoreAbsentFile",
                "0")) == 1;
 
        // The integer fallback "1" matches the value setDefault gives.
        templateParam.nOverPrintType=Integer.parseInt(templateFile.get("Rip", "OverPrintType",
				"1"));
        templateParam.isOverrideJobDefinedOverPrint = Integer.parseInt(templateFile.get("Rip", "OverrideJobDefinedOverPrint",
                "0")) == 1;
        templateParam.isBlackOverPrint = Integer.parseInt(templateFile.get("Rip", "BlackOverPrint",
                "1")) == 1;
        templateParam.isIdiomSubstitution = Integer.parseInt(templateFile.get("Rip", "IdiomSubstitution",
                "1")) == 1;
        templateParam.isLevel1SpotColor = Integer.parseInt(templateFile.get("Rip", "Level1SpotColor",
                "1")) == 1;
        templateParam.nImageQualityType = Integer.parseInt(templateFile.get("Rip", "ImageQualityType",
                "1"));
        templateParam.nRotateType = Integer.parseInt(templateFile.get("Rip", "RotateType",
                "4"));
        // Float.parseFloat accepts a trailing type suffix, so the fallback "1.0f" parses to 1.0. A
        // value saved by saveCurrentInstance, such as "1.0", also parses back.
        templateParam.fScaleX = Float.parseFloat(templateFile.get("Rip", "ScaleX",
                "1.0f"));
        templateParam.fScaleY = Float.parseFloat(templateFile.get("Rip", "ScaleY",
                "1.0f"));
        templateParam.isFitPagesize = Integer.parseInt(templateFile.get("Rip", "FitPagesize",
                "0")) == 1;
        templateParam.isStrokeAjust = Integer.parseInt(templateFile.get("Rip", "StrokeAjust",
                "0")) == 1;
        templateParam.isOverrideJobStrokeAjust = Integer.parseInt(templateFile.get("Rip", "OverrideJobStrokeAjust",
                "0")) == 1;
        templateParam.isDeviceColorCalibration = Integer.parseInt(templateFile.get("Rip", "DeviceColorCalibration",
                "1")) == 1;
        templateParam.strPDFPassWord = templateFile.get("Rip", "PDFPassWord", "");
        // The key is spelled PDFBBoxType in the file. The same spelling must be used in
        // saveCurrentInstance.
        templateParam.nPdfBoundingBoxType = Integer.parseInt(templateFile.get("Rip", "PDFBBoxType",
                "0"));
        templateParam.nShadingQuality = Integer.parseInt(templateFile.get("Rip", "ShadingQuality",
                "1"));
        
        templateParam.isTrimBox = Integer.parseInt(templateFile.get("Rip", "TrimBox",
                "1")) == 1;
        
        templateParam.isEanbleSetTrap = Integer.parseInt(templateFile.get("Rip", "EanbleSetTrap",
                "0")) == 1;

        templateParam.overPrintGray = Integer.parseInt(templateFile.get("Rip", "OverPrintGray",
                "0")) == 1;

        // These go through the getters, which return the live nested objects, so each one loads
        // into the object this template already holds.
        templateParam.getCalibrationParameter().loadSavedInstance(templateFile);
        templateParam.getMarkParam().loadSavedInstance(templateFile);
        templateParam.getDeviceParam().loadSavedInstance(templateFile);
        templateParam.getFilePluginObject().loadSavedInstance(templateFile);

        // The Others section is read last. Section order does not affect the result, because each
        // key is fetched by section and name.
        templateParam.isThumbnailEnable = Integer.parseInt(templateFile.get("Others", "ThumbnailEnable",
                "1")) == 1;
        templateParam.nTemplateUnits = Integer.parseInt(templateFile.get("Others", "Units",
                "0"));
        templateParam.isTiffEnable = Integer.parseInt(templateFile.get("Others", "TiffEnable",
                "0")) == 1;
        templateParam.strTiffPath = templateFile.get("Others", "TiffPath", "");
    }

    /**
     * Writes every setting back under the same sections and key names that loadSavedInstance
     * reads. Booleans become "1" or "0", and integers and floats become text through
     * String.valueOf. String fields are passed as stored. The six nested objects add their own
     * keys to the same file object. A template made by the constructor has non-null nested
     * objects, so this method is usable without a prior load.
     */
    public static void saveCurrentInstance(INIFileAccessor templateFile,TemplateParam templateParam) {

        // The name is written as stored, so a template still on defaults saves "Empty".
        templateFile.add("Normal", "Name", templateParam.strTemplateName);
        templateFile.add("Normal", "RushPrint", templateParam.isrushprint ? "1":"0");
        templateFile.add("Normal", "Owner", String.valueOf(templateParam.nTemplateProperty));
        templateFile.add("Normal", "PassWord", templateParam.strTemplatePassWord);
        templateFile.add("Normal", "PrintRangeType", String.valueOf(templateParam.nPrintRangeType));
        templateFile.add("Normal", "FromNumber", String.valueOf(templateParam.nFromNumber));
        templateFile.add("Normal", "ToNumber", String.valueOf(templateParam.nToNumber));
        templateFile.add("Normal", "PrintCustomString", templateParam.strPrintCustomString);


        templateFile.add("Screen", "OverrideJobSpotFunction", templateParam.isOverrideJobSpotFunction ? "1":"0");
        templateFile.add("Screen", "OverrideJobFrequency", templateParam.isOverrideJobFrequency ? "1":"0");
        templateFile.add("Screen", "OverrideJobAngle", templateParam.isOverrideJobAngle ? "1":"0");
        // The saved value is read back on load, but copyTemplateParam later forces this flag to
        // true whatever was loaded.
        templateFile.add("Screen", "PrecisionScreen", templateParam.isPrecisionScreen ? "1":"0");
        templateFile.add("Screen", "HalftoneLevels", String.valueOf(templateParam.nHalftoneLevels));
        templateFile.add("Screen", "DotType", String.valueOf(templateParam.dottype));

        templateFile.add("SpotColor", "SpotColorSetting", String.valueOf(templateParam.nSpotColorPolicy));
        templateFile.add("SpotColor", "ConvertSpotByPS", templateParam.isConvertionbyPS ? "1":"0");
        templateFile.add("SpotColor", "SpotColorTableName", templateParam.strSpotColorTableName);
        templateFile.add("SpotColor", "SimulateSpotOverprint", String.valueOf(templateParam.nSimulateSpotOverprint));
        // The nested colour objects append their own entries to the same file object at this point
        // in the sequence.
        templateParam.standardColorParam.saveCurrentInstance(templateFile);
        templateParam.spotColorParam.saveCurrentInstance(templateFile);

        templateFile.add("Rip", "SubstituteAbsentFont", templateParam.isSubstituteAbsentFont ? "1":"0");
        templateFile.add("Rip", "OpmDefaultIsNoneZero", templateParam.isNonzerooverprint ? "1":"0");
        templateFile.add("Rip", "OverrideOPMInJob", templateParam.isOverrideOPM ? "1":"0");
        templateFile.add("Rip", "IgnoreAbsentFile", templateParam.isIgnoreAbsentFile ? "1":"0");
        templateFile.add("Rip", "OverPrintType", String.valueOf(templateParam.nOverPrintType));
        
        templateFile.add("Rip","OverrideJobDefinedOverPrint",templateParam.isOverrideJobDefinedOverPrint ? "1":"0");
        templateFile.add("Rip", "BlackOverPrint", templateParam.isBlackOverPrint ? "1":"0");
        templateFile.add("Rip", "IdiomSubstitution", templateParam.isIdiomSubstitution ? "1":"0");
        templateFile.add("Rip", "Level1SpotColor", templateParam.isLevel1SpotColor ? "1":"0");
        templateFile.add("Rip", "ImageQualityType", String.valueOf(templateParam.nImageQualityType));
        templateFile.add("Rip", "RotateType", String.valueOf(templateParam.nRotateType));
        // String.valueOf(float) gives forms such as "1.0" or "0.75", which Float.parseFloat reads
        // back to the same value.
        templateFile.add("Rip", "ScaleX", String.valueOf(templateParam.fScaleX));
        templateFile.add("Rip", "ScaleY", String.valueOf(templateParam.fScaleY));
        templateFile.add("Rip", "FitPagesize", templateParam.isFitPagesize ? "1":"0");
        templateFile.add("Rip", "StrokeAjust", templateParam.isStrokeAjust ? "1":"0");
        templateFile.add("Rip", "OverrideJobStrokeAjust", templateParam.isOverrideJobStrokeAjust ? "1":"0");
        templateFile.add("Rip", "DeviceColorCalibration", templateParam.isDeviceColorCalibration ? "1":"0");
        templateFile.add("Rip", "PDFPassWord", templateParam.strPDFPassWord);
        // The key text must stay PDFBBoxType to match loadSavedInstance.
        templateFile.add("Rip", "PDFBBoxType", String.valueOf(templateParam.nPdfBoundingBoxType));
        templateFile.add("Rip", "ShadingQuality", String.valueOf(templateParam.nShadingQuality));
        templateFile.add("Rip", "TrimBox", templateParam.isTrimBox ? "1":"0");
        templateFile.add("Rip", "EanbleSetTrap", templateParam.isEanbleSetTrap ? "1":"0");
        templateFile.add("Rip", "OverPrintGray", templateParam.overPrintGray ? "1":"0");

        // The remaining nested objects save themselves through the getters, writing the objects
        // this template currently holds.
        templateParam.getCalibrationParameter().saveCurrentInstance(templateFile);
        templateParam.getMarkParam().saveCurrentInstance(templateFile);
        templateParam.getDeviceParam().saveCurrentInstance(templateFile);
        templateParam.getFilePluginObject().saveCurrentInstance(templateFile);

        templateFile.add("Others", "ThumbnailEnable", templateParam.isThumbnailEnable ? "1":"0");
        templateFile.add("Others", "Units", String.valueOf(templateParam.nTemplateUnits));
        templateFile.add("Others", "TiffEnable", templateParam.isTiffEnable ? "1":"0");
        // Writes the TIFF path as stored. An empty path saves as "".
        templateFile.add("Others", "TiffPath", templateParam.strTiffPath);

    }

    /**
     * Returns this template to its start state. Because setDefault builds new nested objects, any
     * nested object a caller obtained earlier through a getter is detached and no longer affects
     * this template.
     */
    public void reset()
    {
        setDefault();
        return;
    }

    public String dumpObject()
    {
        String strRet = "";
        return strRet;
    }

/**
 * Assigns the start value of every field and replaces all six nested objects with new ones. It is
 * called only from the constructor and reset. Its values mostly match the fallback texts in
 * loadSavedInstance, so a blank file yields close to the same template.
 */
private void setDefault()
    {
                strTemplateName = "Empty";
                isrushprint = false;
                // The value 1 maps to "User" in getTemplatePropertyName.
                nTemplateProperty = 1; //用户
                strTemplatePassWord = "";
                nPrintRangeType = 0; //全部打印
                nFromNumber = 1;
                nToNumber = 1;
                strPrintCustomString = "";
                strSpotColorTableName = "";

                isOverrideJobSpotFunction = true;
                isOverrideJobFrequency = true;
                isOverrideJobAngle = true;
                // copyTemplateParam also forces this flag to true, so after a copy it equals this
                // default.
                isPrecisionScreen = true;
                nHalftoneLevels = 256;
                dottype = 1;
                nSpotColorPolicy = 0;
                isConvertionbyPS = false;			
                // Creating the colour objects here is what makes the nested loadSavedInstance and
                // saveCurrentInstance calls safe on a new template.
                standardColorParam = new StandardColorParameter();
                spotColorParam = new SpotColorParameter();
                nSimulateSpotOverprint = 0;

                isSubstituteAbsentFont = false;
                isNonzerooverprint = true;
                isOverrideOPM = true;
                isIgnoreAbsentFile = false;
                nOverPrintType=1;
                isOverrideJobDefinedOverPrint=false;
                isBlackOverPrint = true;
                isIdiomSubstitution = true;
                isLevel1SpotColor = true;
                nImageQualityType = 1;
                nRotateType = 4;
                // Unit scale on both axes. The load fallback "1.0f" parses to the same value.
                fScaleX = 1.00F;
                fScaleY = 1.00F;
                isFitPagesize = false;
                isStrokeAjust = true;
                isOverrideJobStrokeAjust = true;
                isDeviceColorCalibration = true;
                strPDFPassWord = "";
                nPdfBoundingBoxType = 0;
                nShadingQuality = 1;
                isTrimBox = true;
                isEanbleSetTrap=false;
                overPrintGray=false;
                
                // New instances rather than reused ones, so reset discards any state held by the
                // earlier nested objects.
                calibrationParam = new CalibrationParameter();
                markParameter = new MarkParameter();
                deviceParameter = new DeviceParameter();
                filePluginObject = new FilePluginObject();		

                // Units start at 0, matching the load fallback for the Units key.
                nTemplateUnits = 0;
                isThumbnailEnable = true;
                isTiffEnable = false;
                strTiffPath = "";
    }

    //基本
    String strTemplateName; //模板名
    /**
     * Field names are not always the same as the INI keys: this one is stored under RushPrint, and
     * several others have keys that differ from their field names.
     */
    boolean isrushprint; //RushPrint
    /**
     * Holds the template-owner code: 0 is "System" and 1 or any other value is "User", by
     * getTemplatePropertyName.
     */
    int nTemplateProperty; //归属
    String strTemplatePassWord; //加密密码
    int nPrintRangeType; //打印范围类型
    int nFromNumber; //起始页
    int nToNumber; //结束页
    String strPrintCustomString;  //自定义页码串

    //加网
    boolean isOverrideJobSpotFunction; //当Job是点陈数据时，是否以Job为准
    boolean isOverrideJobFrequency; //是否以Job文件里的加网频率为准
    boolean isOverrideJobAngle; //是否以Job文件里的加网角度为准
    boolean isPrecisionScreen; //精确加网
    int nHalftoneLevels;  //加网级数
    int dottype; //加网类型

    //专色
    int nSpotColorPolicy;
    /**
     * Stored and saved as an int. Only code outside this class gives its values meaning.
     */
    int nSimulateSpotOverprint;
    boolean isConvertionbyPS; //专色转换
    String strSpotColorTableName;

    /**
     * Never null after construction or reset. The setters store clones and the getters expose the
     * live objects.
     */
    StandardColorParameter standardColorParam;
    SpotColorParameter spotColorParam;

    //Rip
    boolean isSubstituteAbsentFont; //PS无字体跳过
    boolean isNonzerooverprint;  //OPM默认为非零
    boolean isOverrideOPM; 		//OPM模式以Job为准
    boolean isIgnoreAbsentFile; //跳过无法读取文件
    int nOverPrintType;           //设定Overprint属性
    boolean isOverrideJobDefinedOverPrint;//OverPrint是否以Job为准
    boolean isBlackOverPrint; 		//黑色接近K100的对象总是叠印
    boolean isIdiomSubstitution; 		//习语替换
    boolean isLevel1SpotColor;		// 启用Level 1 SpotColor
    int nImageQualityType; //图像质量
    int nRotateType; //旋转角度
    /**
     * Scale factors applied per axis. Both start at 1.0 from setDefault.
     */
    float fScaleX;  				//比例
    float fScaleY; 				//比例
    boolean isFitPagesize; //对象按页面大小
    boolean isStrokeAjust; //锐利调整
    boolean isOverrideJobStrokeAjust; //锐利调整以Job为准
    boolean isDeviceColorCalibration; //设备颜色校准
    String strPDFPassWord; //PDF密码
    int nPdfBoundingBoxType; //Pdf BoundingBox Type
    int nShadingQuality; //progressive shading 质量
    boolean isTrimBox; //TrimBox
    boolean isEanbleSetTrap; //陷印
    /**
     * The initializer runs before the constructor body, but setDefault then assigns false again,
     * so the initializer has no separate effect.
     */
    boolean overPrintGray = false;

    //颜色管理
    CalibrationParameter calibrationParam;

    //标识
    MarkParameter markParameter;

    //设备
    DeviceParameter deviceParameter;

    //文件格式
    FilePluginObject filePluginObject;

    //其他
    int nTemplateUnits; //单位
    /**
     * Starts true from setDefault and from the load fallback "1".
     */
    boolean isThumbnailEnable; //缩略图
    boolean isTiffEnable; //TIFF输出
    String strTiffPath; //路径


}
