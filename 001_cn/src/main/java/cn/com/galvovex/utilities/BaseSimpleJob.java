/*
 * Holds one job's persisted state: the BaseJobTag source, queue, status and unit codes, option
 * flags, IDs, pixel page size, resolution, plate mask, name, time and size. It can be serialized
 * or written to and rebuilt from one INI section. saveCurrentInstance and loadSavedInstance use
 * the same key names and the same 1/0 encoding for flags, so the pair round-trips every field.
 * Equality and hashing depend only on the job ID and name. getDisplayPageSize turns the stored
 * pixel size into the job's length unit through the resolution.
 */
package cn.com.galvovex.utilities;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 *简单作业实例,用于序列化本地,以便再次重开启时使用
 */
public class BaseSimpleJob  implements Serializable, Cloneable {

	// 作业源
	int nJobSource ;
	// 作业队列类型
	int nJobQueue ;
	// 作业状态
	int nJobStatus ;
	// 度量单位,mm or inchs or pt,默认为mm
	int nUnits;
	// 是否为直通模式, true or false,默认为正常模式
	boolean isDirectMode;
	//是否关闭PageSize Readonly
	boolean isFixedPageSize ;
	// 是否允许ReRip   
	boolean isEnableReRip ;
	//是否允许打印   
	boolean isEnableProcess;
	//是否系统参数(可以被手动修改)
	boolean isEnableRIPSetting;

	// 作业ID
	long lJobID ;
	//framebmpid
	long lJobframebmpID ;
	// PageSize
	String strJobPageSize ;
	// Resolution
	String strJobResolution ;
	// 打印页数
	int nPageNumber ;
	// bitmap of plate mask 0x01的CYAN分色，0x02的Magenta分色，0x04的Yellow分色，0x08的Black分色
	int nPlateMask ;
	//是否为预分色作业
	boolean bIsPreSeparate ;

	//是否为紧急作业
	boolean bisrushjob  ;

	//是否为暂停作业
	boolean bispausedjob ;
	
	/** 作业名 */
	String strJobName;	
	// Job 提交打印时间
	String strJobTime=""  ;
	// Job Size 作业容量
	long nJobSize;
	
	/**
	 * Defaults describe a file job waiting in the spool queue: mm units, a 0*0 pixel page at
	 * 600*600 resolution and one page. The 0xf mask sets all four plate bits, selecting Cyan,
	 * Magenta, Yellow and Black.
	 */
	public BaseSimpleJob() {
		super();
		this.nJobSource = BaseJobTag.FromFile;
		this.nJobQueue = BaseJobTag.FromSpoolQueue;
		this.nJobStatus = BaseJobTag.Waiting;
		this.nUnits = BaseJobTag.Mm_Unit;
		this.isDirectMode = false;
		this.isFixedPageSize = true;
		this.isEnableReRip = false;
		this.isEnableProcess = true;
		this.isEnableRIPSetting=false;
		this.lJobID = (long) 0;
		this.lJobframebmpID = (long) 0;
		this.strJobPageSize = "0*0";
		this.strJobResolution = "600*600";
		this.nPageNumber = 1;
		this.nPlateMask = 0xf;
		this.bIsPreSeparate = false;
		this.strJobTime = "";
		this.bisrushjob =false;
		this.bispausedjob =false;
		this.strJobName = "";
		this.nJobSize = 0;
	}

	public int getJobSource() {
		return nJobSource;
	}

	public void setJobSource(int nJobSource) {
		this.nJobSource = nJobSource;
	}

	public int getJobQueue() {
		return nJobQueue;
	}

	public void setJobQueue(int nJobQueue) {
		this.nJobQueue = nJobQueue;
	}

	public int getJobStatus() {
		return nJobStatus;
	}

	public void setJobStatus(int nJobStatus) {
		this.nJobStatus = nJobStatus;
	}

	public int getJobUnits() {
		return nUnits;
	}

	public void setJobUnits(int nUnits) {
		this.nUnits = nUnits;
	}

	public boolean isDirectMode() {
		return isDirectMode;
	}

	public boolean isFixedpagesize() {
		return isFixedPageSize;
	}

	public boolean isEnableReRip() {
		return isEnableReRip;
	}

	public boolean isEnableProcess() {	
		return isEnableProcess;
	}
	
	
	public boolean isEnableRIPSetting() {	
		return isEnableRIPSetting;
	}

	public void setEnableRipSetting(boolean isEnableRipSetting)
	{
		this.isEnableRIPSetting=isEnableRipSetting;

	}
	
	
	 
	public void setEnableReRip(boolean isEnableReRip) {
		this.isEnableReRip = isEnableReRip;
	}

	public long getJobID() {
		return lJobID;
	}

	public void setJobID(long lJobID) {
		this.lJobID = lJobID;
	}

	public long getJobframebmpID() {
		return lJobframebmpID;
	}

	public void setJobframebmpID(long lJobframebmpID) {
		this.lJobframebmpID = lJobframebmpID;
	}

	public String getJobPageSize() {
		return strJobPageSize;
	}

	public void setJobPageSize(String strJobPageSize) {
		this.strJobPageSize = strJobPageSize;
	}

	public String getJobResolution() {
		return strJobResolution;
	}

	public void setJobResolution(String res) {
		this.strJobResolution = res;
	}
	
	public int getPageNumber() {
		return nPageNumber;
	}

	public void setPageNumber(int nPageNumber) {
		this.nPageNumber = nPageNumber;
	}

	public void setPlateMask(int nPlateMask) {
		this.nPlateMask = nPlateMask;
	}

	public int getPlateMask() {
		return nPlateMask;
	}

	public void setIsPreSeparate(boolean bIsPreSeparate) {
		this.bIsPreSeparate = bIsPreSeparate;
	}

	public boolean isPreSeparate() {
		return bIsPreSeparate;
	}

	public void setIsbispausedjob(boolean bIsPausedjob) {
		this.bispausedjob = bIsPausedjob;
	}

	public boolean ispausedjob() {
		return bispausedjob;
	}

	public void setIsrushjob(boolean bisrushjob) {
		this.bisrushjob = bisrushjob;
	}

	public boolean isRushjob() {
		return bisrushjob;
	}
	
	
	public String getJobTime() {
		return strJobTime;
	}
	
	public void setJobTime(String strJobTime) {
		this.strJobTime = strJobTime;
	}	 
	
	
	public String getJobName() {
		return strJobName;
	}

	public void setJobName(String strJobName) {
		this.strJobName = strJobName;
	}

	/**
	 * Returns just the name, so the job reads as its name wherever it is turned into a string.
	 */
	public String toString() {
		return this.strJobName;
	}	
	

	/**
	 * Reads each field from the section's keys and uses the constructor's defaults for missing
	 * keys, except Name and Time, which fall back to "Unknown". A flag is true only when its
	 * stored value is exactly 1. A non-numeric number value throws NumberFormatException, and the
	 * fields read before it stay overwritten.
	 */
	public void loadSavedInstance(INIFileAccessor iniFile,String strSection){
		this.strJobName=iniFile.get(strSection,"Name","Unknown");
		this.nJobSource=Integer.parseInt(iniFile.get(strSection,"Source","0"));
		this.nJobQueue=Integer.parseInt(iniFile.get(strSection,"Queue","0"));
		this.nJobStatus=Integer.parseInt(iniFile.get(strSection,"Status","1"));
		this.nUnits=Integer.parseInt(iniFile.get(strSection,"Units","0"));
		this.isDirectMode=Integer.parseInt(iniFile.get(strSection,"EnableDirectMode","0"))==1;
		this.isEnableReRip=Integer.parseInt(iniFile.get(strSection,"EnableReRip","0"))==1;
		this.isEnableRIPSetting=Integer.parseInt(iniFile.get(strSection,"EnableRIPSetting","0"))==1;
		this.isEnableProcess=Integer.parseInt(iniFile.get(strSection,"EnableProcess","1"))==1;
		this.isFixedPageSize=Integer.parseInt(iniFile.get(strSection,"FixedPageSize","1"))==1;
		this.lJobID=Long.parseLong(iniFile.get(strSection,"ID","0"));
		this.lJobframebmpID=Long.parseLong(iniFile.get(strSection,"FrameBmp","0"));
		this.strJobPageSize=iniFile.get(strSection,"PageSize","0*0");
		this.strJobResolution=iniFile.get(strSection,"Resolution","600*600");
		this.nPageNumber=Integer.parseInt(iniFile.get(strSection,"PageNumber","1"));
		// PageSeparation is decimal text: the default "15" equals the mask 0xf. Radix 10 matches
		// the decimal String.valueOf used when saving.
		this.nPlateMask=Integer.parseInt(iniFile.get(strSection,"PageSeparation","15"),10);
		this.bIsPreSeparate=Integer.parseInt(iniFile.get(strSection,"IsPreSeparate","0"))==1;
		this.bisrushjob=Integer.parseInt(iniFile.get(strSection,"RushJob","0"))==1;
		this.bispausedjob=Integer.parseInt(iniFile.get(strSection,"PausedJob","0"))==1;
		this.strJobTime=iniFile.get(strSection,"Time","Unknown");
		this.nJobSize=Long.parseLong(iniFile.get(strSection,"JobSize","0"));
	}
	
	/**
	 * Writes every field under the keys loadSavedInstance reads, with flags as "1" or "0" and
	 * numbers in decimal, so a save followed by a load gives back the same values.
	 */
	public void saveCurrentInstance(INIFileAccessor iniFile,String strSection){
		iniFile.add(strSection,"Name",this.strJobName);
		iniFile.add(strSection,"Source",String.valueOf(this.nJobSource));
		iniFile.add(strSection,"Queue",String.valueOf(this.nJobQueue));
		iniFile.add(strSection,"Status",String.valueOf(this.nJobStatus));
		iniFile.add(strSection,"Units",String.valueOf(this.nUnits));
		iniFile.add(strSection,"EnableDirectMode",this.isDirectMode == true? "1":"0");
		iniFile.add(strSection,"EnableReRip",this.isEnableReRip==true?"1":"0");
		iniFile.add(strSection,"EnableRIPSetting",this.isEnableRIPSetting==true?"1":"0");
		iniFile.add(strSection,"EnableProcess",this.isEnableProcess==true?"1":"0");
		iniFile.add(strSection,"FixedPageSize",this.isFixedPageSize==true?"1":"0");
		iniFile.add(strSection,"ID",String.valueOf(this.lJobID));
		iniFile.add(strSection,"FrameBmp",String.valueOf(this.lJobframebmpID));
		iniFile.add(strSection,"PageSize",this.strJobPageSize);
		iniFile.add(strSection,"Resolution",this.strJobResolution);
		iniFile.add(strSection,"PageNumber",String.valueOf(this.nPageNumber));
		iniFile.add(strSection,"PageSeparation",String.valueOf(this.nPlateMask));
		iniFile.add(strSection,"IsPreSeparate",String.valueOf(this.bIsPreSeparate==true?1:0));
		iniFile.add(strSection,"RushJob",String.valueOf(this.bisrushjob==true?1:0));
		iniFile.add(strSection,"PausedJob",String.valueOf(this.bispausedjob==true?1:0));
		iniFile.add(strSection,"Time",this.strJobTime);
		iniFile.add(strSection,"JobSize",String.valueOf(this.nJobSize));
		
	}
	
	/**
	 * 克隆新对象
	 */
	public Object clone() {
		BaseSimpleJob job = null;

		try {
			// super.clone() already copies every field, including isEnableRIPSetting, which the
			// list below does not reassign; the assignments store the same values again. Strings
			// are immutable, so the two jobs sharing them cannot change each other's text.
			job = (BaseSimpleJob)super.clone();

			job.nJobSource   = this.nJobSource;
			//作业队列类型
			job.nJobQueue    = this.nJobQueue;
			//作业状态
			job.nJobStatus   = this.nJobStatus;
			//度量单位,mm or inchs or pt,默认为mm
			job.nUnits   = this.nUnits;
			//是否为直通模式, true or false,默认为正常模式
			job.isDirectMode   = this.isDirectMode;
			//是否允许ReRip   
			job.isEnableReRip  = this.isEnableReRip;
			//是否允许打印   
			job.isEnableProcess  = this.isEnableProcess;
			//是否关闭PageSize Readonly
			job.isFixedPageSize = this.isFixedPageSize;
			// 作业ID
			job.lJobID = this.lJobID;
			//framebmpid
			job.lJobframebmpID = this.lJobframebmpID;
			// PageSize
			job.strJobPageSize = this.strJobPageSize;
			// Resolution
			job.strJobResolution = this.strJobResolution;
			// 打印页数
			job.nPageNumber = this.nPageNumber;
			// bitmap of plate mask 0x01的CYAN分色，0x02的Magenta分色，0x04的Yellow分色，0x08的Black分色
			job.nPlateMask = this.nPlateMask;
			//是否为预分色作业
			job.bIsPreSeparate = this.bIsPreSeparate;

			job.strJobTime = this.strJobTime;


			job.bisrushjob = this.bisrushjob;
			job.bispausedjob = this.bispausedjob;


			job.strJobName = this.strJobName;
			job.nJobSize   = this.nJobSize;

		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so Object.clone does not throw here; the catch
			// exists only for the checked exception.
			throw new InternalError();
		}

		return job;
	}

	/**
	 * 按作业ID和作业名比较
	 */
	public boolean equals(Object obj) {
		boolean bRet = true;

		if (obj instanceof BaseSimpleJob) {
			BaseSimpleJob job = (BaseSimpleJob)obj;

			// Jobs match only when both the ID and the name agree. The other job's name must be
			// non-null, or equals throws NullPointerException.
			bRet = bRet && (job.lJobID == this.lJobID);
			bRet = bRet && (job.strJobName.equals(this.strJobName));

		} else {
			bRet = false;
		}

		return bRet;
	}

	public int hashCode() {
		// 取作业ID和任务名进行计算
		int result;
		// Folds the 64-bit ID into 32 bits by XORing its halves, then mixes in the name, the same
		// two fields equals compares. ID 5 with an empty name gives 31 * 5 + 0 = 155.
		result = (int)(lJobID ^ (lJobID >>> 32));
		result = 31 * result + this.strJobName.hashCode();
		return result;
	}


	/**
	 * 获得当前显示页面的大小(单位为作业当前单位)
	 *
	 * @return String
	 */
	public String getDisplayPageSize() {
		// Expects the page size as "width*height" in pixels and the resolution as "x*y" in dots
		// per inch. If either lacks its '*', the raw page-size string is returned.
		int pIndex = strJobPageSize.indexOf('*');
		int fIndex = strJobResolution.indexOf('*');

		if ((pIndex == -1) || (fIndex == -1)) {

			return strJobPageSize;
		}

		// 提取pagesize中的x,y
		String strX;
		String strY;

		float fPageX;
		float fPageY;
		float fResX;
		float fResY;

		try {
		    strX = strJobPageSize.substring(0, pIndex).trim();
		    // Page dimensions must be whole numbers, while resolution may be fractional.
		    // "210.5*100" fails parseInt, prints the stack trace and returns the raw string.
		    fPageX = Integer.parseInt(strX);
		    strY = strJobPageSize.substring(pIndex+1).trim();
		    fPageY = Integer.parseInt(strY);

		    strX = strJobResolution.substring(0, fIndex).trim();
		    fResX = Float.parseFloat(strX);
		    strY = strJobResolution.substring(fIndex+1).trim();
		    fResY = Float.parseFloat(strY);
		}
		catch (NumberFormatException nfe) {
		    nfe.printStackTrace();

		    return strJobPageSize;
		}


		// 计算x,y的大小(像素数/分辩率)
		switch (nUnits) {
		case BaseJobTag.Mm_Unit:
			// Pixels divided by dots per inch gives inches, and times 25.4 gives mm: "4961*7016"
			// at "600*600" becomes about 210.016 by 297.011.
			fPageX = (fPageX / fResX) * 25.4f;
			fPageY = (fPageY / fResY) * 25.4f;

			break;
		case BaseJobTag.Inch_Unit:
			fPageX = fPageX / fResX;
			fPageY = fPageY / fResY;

			break;
		case BaseJobTag.Point_Unit:
			// Uses 72 points per inch. A units value outside the three codes skips the switch and
			// prints the pixel counts themselves.
			fPageX = (fPageX / fResX) * 72;
			fPageY = (fPageY / fResY) * 72;

			break;
		}

		// 格式化
		DecimalFormat decimalFormat = new DecimalFormat();

		// This fresh DecimalFormat follows the default locale, so its decimal mark and grouping
		// may differ from floatFormatter's. At least one decimal is shown, so the default "0*0"
		// page prints as "0.0 * 0.0".
		decimalFormat.setMaximumFractionDigits(3);// 设置最大 有效小数位
		decimalFormat.setMinimumFractionDigits(1);

		StringBuffer strBuf = new StringBuffer();

		strBuf.append(decimalFormat.format(fPageX)).append(" * ").append(decimalFormat.format(fPageY));
		return strBuf.toString();
	}

	/**
	 * 获得作业大小
	 *
	 * @return long
	 */
	public long getJobSize() {
		return nJobSize;
	}

	/**
	 * 输出对象信息
	 */
	protected String dumpObject() {
		String strRet = "not implement yet";
		return strRet;
	}

}
