/*
 * Holds the settings of one Input entry from a template's Input section: names, submit mode and
 * initial hold state, ownership, printer and override flags, priority, aliases, several type codes
 * and a timeout. Objects are built either with defaults or from a full argument list, then read
 * and changed through paired getters and setters. They are duplicated with copyObject or clone,
 * and toString writes them as an "[Input]" block of key=value lines. compareTo orders by owner
 * first, so owner 0 sorts before owner 1 (0 - 1 = -1). Only equal owners are ordered by input
 * name, through String.compareTo, which is case-sensitive and throws on a null name.
 */
package cn.com.galvovex.utilities;

import java.io.Serializable;

/**
 * NewClass InputObject
 * 该类反映Template文件的Section=Input信息，用于绑定Input节点信息
 */

public class InputObject implements Serializable, Cloneable, Comparable
{
	/**
	 * Values for nHoldMode; the no-argument constructor starts with HoldStatus (1).
	 */
	public static final int WaitStatus = 0;
	public static final int HoldStatus = 1;
    
    private String strInputName;                    //Input名称
    private String strTemplateName;                 //对应Template名称

    private boolean isDirectMode;                   //模式：true--直接模式,false--文件夹模式
    private int nHoldMode;                          //文件夹模式提交后的初始状态

	private boolean isSharePrinter;                 //打印机是否共享
	private boolean isOverrideTPLSet;                 //Cover-Sheeet, Slip-Sheet, Insert, 内容覆盖
	private boolean isHFOverrideTPLSet;               //Cover-Sheeet, Slip-Sheet, Insert, 内容覆盖
	/**
	 * compareTo sorts on this code before the name, returning the difference of the two codes.
	 */
	private int nOwner;                             //用户标识(管理员0, 用户1)
    private boolean isEnable;                       //是否可用
    private int nPriority;	                        //优先级
	private String strAliasFolder;                  //子文件夹别名
    private String strAliasPrinter;                 //对应打印机名
    private int nFileType;                          //文件类型
    private int nFinishType;                        //提交结束类型
    private int nErrorType;                         //提交错误类型
	private int nThirdPartyType;                    //第三方类型, Default is 0
	private int nOvertimeValue;						//超时时间
    	
    //构造函数
    public InputObject()
    {
        super();
        
        //初始化各变量
        strInputName = "";                  
        // Defaults: folder mode with nHoldMode at HoldStatus, disabled, owner 1, priority 3,
        // override flag on, timeout 60, and fixed type codes.
        isDirectMode = false;
        nHoldMode = HoldStatus;
        strTemplateName = "";
        isEnable = false;
		isSharePrinter = false;
		isOverrideTPLSet = true;
		isHFOverrideTPLSet = false;
        nOwner = 1; 
        nPriority = 3;
        strAliasFolder = "";
        strAliasPrinter = "";
        nFileType = 6;
        nFinishType = 0;
        nErrorType = 0;
		nThirdPartyType = 0;
		nOvertimeValue = 60;
    }

    //构造函数
    public InputObject(String strInputName,String strTemplateName,boolean isDirectMode,
                    int nHoldMode,int nOwner, boolean isSharePrinter, boolean isOverrideTPLSet,boolean isHFOverrideTPLSet,
                    boolean isEnable,int nPriority, String strAliasFolder, String strAliasPrinter,
                    int nFileType,int nFinishType,int nErrorType, int nThirdPartyType, int nOverTimeValue)
    {
		//初始化各变量
        this.strInputName = strInputName;                  
        // Parameters arrive in a different order from the field declarations (owner right after
        // hold mode, enable after the override flags), so callers must follow this signature, not
        // the field list; strings are stored as given, with no null check.
        this.isDirectMode = isDirectMode;
        this.nHoldMode = nHoldMode;
        this.strTemplateName = strTemplateName;
        this.isEnable = isEnable;
        this.isSharePrinter = isSharePrinter;
		this.isOverrideTPLSet = isOverrideTPLSet;
		this.isHFOverrideTPLSet = isHFOverrideTPLSet;
        this.nOwner = nOwner; 
        this.nPriority = nPriority;
        this.strAliasFolder = strAliasFolder;
        this.strAliasPrinter = strAliasPrinter;
        this.nFileType = nFileType;
        this.nFinishType = nFinishType;
        this.nErrorType = nErrorType;
		this.nThirdPartyType = nThirdPartyType;
		// No this. prefix is needed because the parameter is spelled nOverTimeValue, a different
		// identifier from the field nOvertimeValue.
		nOvertimeValue = nOverTimeValue;
    }

    //功能：获取Input名称
    public String getInputName(){ return strInputName; }
    //功能：设置Input名称
    public void setInputName(String strInputName){ this.strInputName = strInputName; }

    //功能：获取Template名称
    public String getTemplateName(){ return strTemplateName; }
    //功能：设置Template名称
    public void setTemplateName(String strTemplateName){ this.strTemplateName = strTemplateName; }

    //功能：获取提交模式 -- true:直接模式;false:文件夹模式
    public boolean isDirectMode(){ return isDirectMode; }
    //功能：设置提交模式 -- true:直接模式;false:文件夹模式
    public void setDirectMode(boolean isDirectMode){ this.isDirectMode = isDirectMode; }
    
    //功能：获取提交后的初始状态
    public int getHoldMode(){ return nHoldMode; }
    //功能：设置提交后的初始状态
    public void setHoldMode(int nHoldMode){ this.nHoldMode = nHoldMode; }

    //功能：获取用户标识
    public int getOwner(){ return nOwner; }
    //功能：设置用户标识
    public void setOwner(int nOwner){ this.nOwner = nOwner; }

    //功能：是否共享打印机
    public boolean isSharePrinter(){ return isSharePrinter; }
    //功能：设置是否共享打印机
    public void setSharePrinter(boolean isSharePrinter){ this.isSharePrinter = isSharePrinter; }

	//功能:是否使用Cover-Sheet, Slip-Sheet, Insert, 内容覆盖
	public boolean isOverrideTPLSet() { return isOverrideTPLSet; }
	/**
	 * The HF flag is separate, with its own getter and setter; it defaults to false while
	 * isOverrideTPLSet defaults to true.
	 */
	public boolean isHFOverrideTPLSet() { return isHFOverrideTPLSet; }
	
	//功能：使用/不使用Cover-Sheet, Slip-Sheet, Insert, 内容覆盖
	public void setOverrideTPLSet(boolean isOverrideTPLSet) { this.isOverrideTPLSet = isOverrideTPLSet;	}
	public void setHFOverrideTPLSet(boolean isHFOverrideTPLSet) { this.isHFOverrideTPLSet = isHFOverrideTPLSet; }

	//功能：获取Input是否可用
    public boolean isEnable(){ return isEnable; }
    //功能：设置Input是否可用
    public void setEnable(boolean isEnable){ this.isEnable = isEnable; }

    //功能：获取Input优先级
    public int getPriority(){ return nPriority; }
    //功能：设置Input优先级
    public void setPriority(int nPriority){ this.nPriority = nPriority; }

    //功能：获取子文件名别名
    public String getAliasFolder(){ return strAliasFolder; }
    //功能：设置子文件名别名
    public void setAliasFolder(String strAliasFolder){ this.strAliasFolder = strAliasFolder; }
    
    //功能：获取打印机名
    public String getAliasPrinter(){ return strAliasPrinter; }
    //功能：设置打印机名
    public void setAliasPrinter(String strAliasPrinter){ this.strAliasPrinter = strAliasPrinter; }

    //功能：获取文件类型
    public int getFileType(){ return nFileType; }
    //功能：设置文件类型
    public void setFileType(int nFileType){ this.nFileType = nFileType; }

    //功能：获取提交结束类型
    public int getFinishType(){ return nFinishType; }
    //功能：设置提交结束类型
    public void setFinishType(int nFinishType){ this.nFinishType = nFinishType; }

	//功能：获取提交错误类型
    public int getErrorType(){ return nErrorType; }
    //功能：设置提交错误类型
    public void setErrorType(int nErrorType){ this.nErrorType = nErrorType; }

	//功能：获取第三方类型
    public int getThirdPartyType(){ return nThirdPartyType; }
    //功能：设置第三方类型
    public void setThirdPartyType(int nThirdPartyType){ this.nThirdPartyType = nThirdPartyType; }

    //功能：获取超时时间
    public int getOverTimeValue(){ return nOvertimeValue; }
    //功能：设置超时时间
    public void SetOverTimeValue( int nOvertimeValue){ 
		// Unlike the other setters this one starts with a capital S, so callers must use that
		// exact name.
		this.nOvertimeValue = nOvertimeValue;
	}
    
    //功能：复制Input对象
    public void copyObject(InputObject obj)
    {
        //赋值
        strInputName = obj.strInputName;                  
        // Takes every field of obj, the same set clone copies; obj must not be null. A field added
        // to the class has to be added here, in clone, in both constructors and in toString to
        // keep them in step.
        isDirectMode = obj.isDirectMode;
        nHoldMode = obj.nHoldMode;
        strTemplateName = obj.strTemplateName;
        isEnable = obj.isEnable;
		isSharePrinter = obj.isSharePrinter;
		isOverrideTPLSet = obj.isOverrideTPLSet;
		isHFOverrideTPLSet = obj.isHFOverrideTPLSet;
        nOwner = obj.nOwner; 
        nPriority = obj.nPriority;
        strAliasFolder = obj.strAliasFolder;
        strAliasPrinter = obj.strAliasPrinter;
        nFileType = obj.nFileType;
        nFinishType = obj.nFinishType;
        nErrorType = obj.nErrorType;
		nThirdPartyType = obj.nThirdPartyType;
		nOvertimeValue = obj.nOvertimeValue;
    }
    
    //功能：实现对象的clone
    public Object clone()
    {
        // super.clone already copies every field into the new object; the assignments below set
        // the same values, and the String fields end up shared, which cannot couple the two
        // objects because String is immutable.
        try
        {
            //获得对象实例
            InputObject inputObjectClone = (InputObject)super.clone();
            
            //各字段赋值
            inputObjectClone.strInputName = strInputName;                  
            inputObjectClone.isDirectMode = isDirectMode;
            inputObjectClone.nHoldMode = nHoldMode;
            inputObjectClone.strTemplateName = strTemplateName;
            inputObjectClone.isEnable = isEnable;
			inputObjectClone.isSharePrinter = isSharePrinter;
			inputObjectClone.isOverrideTPLSet = isOverrideTPLSet;
			inputObjectClone.isHFOverrideTPLSet = isHFOverrideTPLSet;
            inputObjectClone.nOwner = nOwner; 
            inputObjectClone.nPriority = nPriority;
            inputObjectClone.strAliasFolder = strAliasFolder;
            inputObjectClone.strAliasPrinter = strAliasPrinter;
            inputObjectClone.nFileType = nFileType;
            inputObjectClone.nFinishType = nFinishType;
            inputObjectClone.nErrorType = nErrorType;
			inputObjectClone.nThirdPartyType = nThirdPartyType;
			inputObjectClone.nOvertimeValue = nOvertimeValue;

            //返回对象实例 
            return inputObjectClone;
        }
        catch(CloneNotSupportedException e)
        {
            // The class implements Cloneable, so Object.clone does not throw here and this branch
            // is not reached in practice.
            throw new InternalError();
        }
    }

    //功能：转换为字符串
    public String toString()
    {
		//申请内存
		StringBuffer strBuf = new StringBuffer();

		//加入内容
		strBuf.append("[Input]\n");
		// String fields are appended as they are; a null one appears as the text "null".
		strBuf.append("Name=").append(strInputName).append('\n');
		strBuf.append("Template=").append(strTemplateName).append('\n');
		// Booleans are written as 1 or 0, for example DirectMode=0 for folder mode.
		strBuf.append("DirectMode=").append(isDirectMode?"1":"0").append('\n');
		strBuf.append("HoldMode=").append(nHoldMode).append('\n');
		strBuf.append("Owner=").append(nOwner).append('\n');
		strBuf.append("SharePrinter=").append(isSharePrinter?"1":"0").append('\n');
		strBuf.append("OverrideTPLSet=").append(isOverrideTPLSet?"1":"0").append('\n');
		strBuf.append("HFOverrideTPLSet=").append(isHFOverrideTPLSet?"1":"0").append('\n');
		// Enable is the exception: append(boolean) writes true or false rather than 1 or 0.
		strBuf.append("Enable=").append(isEnable).append('\n');
		strBuf.append("Priority=").append(nPriority).append('\n');
		strBuf.append("AliasFolder=").append(strAliasFolder).append('\n');
		strBuf.append("AliasPrinter=").append(strAliasPrinter).append('\n');
		strBuf.append("FileType=").append(nFileType).append('\n');
		strBuf.append("FinishType=").append(nFinishType).append('\n');
		strBuf.append("ErrorType=").append(nErrorType).append('\n');
		strBuf.append("ThirdPartyType=").append(nThirdPartyType).append('\n');
		// Each line, the last included, ends with a newline, so several blocks can be joined
		// directly.
		strBuf.append("OverTimeValue=").append(nOvertimeValue).append('\n');

		//返回字符串
		return strBuf.toString();
    }

    //功能：比较两个Input对象大小
    public int compareTo(Object o)
    {       
        //定义变量
        int nRet = 0;

        //获得目地对象
        InputObject destObj = (InputObject)o;

        //先比较所有者
        if(destObj.nOwner != nOwner) return(nOwner - destObj.nOwner);

        //再比较Input名称
        nRet = strInputName.compareTo(destObj.strInputName);

        //返回比较结果
        return nRet;
    }
}
