/*
 * Holds the shared job constants (priority, hotfolder action, file type, third-party mode, source,
 * queue, status and unit codes) and static helpers that format times, lengths and numbers or turn
 * those int codes into display labels. The time helpers each format with one of the static
 * SimpleDateFormat fields. getFormatFloatStr and getRoundString share one DecimalFormat and set
 * its fraction digits on each call before formatting. BaseSimpleJob stores and saves these same
 * int codes, so renumbering one changes how saved jobs are read back.
 */
package cn.com.galvovex.utilities;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * JobTag 包含了一些在系统中需要引用到的公共属性
 */
public class BaseJobTag {
	// INI文件名称
	public static final String INI_FILENAME = "_fzrip_setup.ini";
	// 全屏预览图像
	public static final String FULL_FILENAME = "full.jpg";
	// ICON预览图像文件名
	public static final String ICON_FILENAME = "icon.jpg";
	// SBMP 预览图像文件名 掩码
	public static final String RGB_FILENAME = "icon_rgb.jpg";
	// Mono预览图像文件名
	public static final String MONO_FILENAME = "mono.tif";

	// 作业优先级
	public static final int LowestPriority = 0;
	public static final int LowerPriority = 1;
	public static final int NormalPriority = 2;
	public static final int HigherPriority = 3;
	public static final int HighestPriority = 4;
	
	// Hotfolder 作业删除和移动方式
	public static final int Hotfolder_Delete = 0;
	public static final int Hotfolder_Move = 1;
	
	// 作业类型 
	public static final int EPS_TYPE = 0;// eps类型作业
	public static final int PDF_TYPE = 1; // pdf类型作业
	public static final int TIFF_TYPE = 2;// tiff类型作业
	public static final int PS_TYPE = 3; // ps类型作业
	public static final int LEGALS2_TYPE = 4; // ls2 文件类型
	public static final int ALL_TYPE = 6;//所有类型
	// 第三方软件集成模式信息
	public static final int ThirdParty_None = 0;// 单机模式
	public static final int ThirdParty_CreoNew = 1;// Creo Network 组网模式
	public static final int ThirdParty_CreoHandShake = 2;// Creo HandShaking 组网模式
	public static final int ThirdParty_Deltalist = 3;// Deltalist 组网模式
	public static final int ThirdParty_Performlink = 4;// Performlink 组网 模式
	public static final int ThirdParty_TiffIT = 5;// TiffIT组网模式
	
	// Performlink相关信息
	public static final int OverTimeValue_Performlink = 60;		// 轮询值 默认 60 秒
	/**
	 * With these bounds, a Performlink polling value lies between 5 and 3600 seconds, and the
	 * default of 60 falls inside that range.
	 */
	public static final int MIN_OverTimeValue = 5;		//  轮询最小量
	public static final int MAX_OverTimeValue = 3600;    // 轮询最大量
	

	// 作业来源
	public static final int FromFile = 0;
	public static final int FromHotFolder = 1;
	public static final int FromPrinter = 2;
	public static final int FromJdf = 3;
	public static final int FromJmf = 4;

	// 作业队列类型
	public static final int FromSpoolQueue = 0;// 正在接收队列中的作业
	public static final int FromPrintQueue = 1;// 打印队列中的作业
	public static final int FromPrintedQueue = 2; // 打印完成队列中的作业
	public static final int FromTrapQueue = 3; // Trapping 作业队列

	// 作业状态信息
	public static final int Processing = 0;// 正在解释作业
	/**
	 * Waiting is the status a new BaseSimpleJob starts with, and it is also the value ("1") used
	 * when a saved status key is missing.
	 */
	public static final int Waiting = 1;// 等待解释作业
	public static final int Holding = 2;// 挂起作业状态
	public static final int Finish = 3; // 完成解释作业
	public static final int Lock = 4; // 锁定打印出作业
	public static final int OverSize = 5; // 超出当前pagesize
	public static final int Abort = 6; // 终止作业
	public static final int Error = 7; // 作业错误 ,需要重新提交作业
	public static final int Rush = 8; // 中断已加入队列中的作业，进行打印
	public static final int Paused = 9; // 打印暂停中

	/**
	 * getFormatFloatStr, jobUnitsToString and BaseSimpleJob.getDisplayPageSize switch on these
	 * unit codes; in both converters any other value leaves the length unconverted.
	 */
	public static final int Mm_Unit = 0;
	public static final int Inch_Unit = 1;
	public static final int Point_Unit = 2;
	
	/**
	 * getFormatFloatStr uses these as both the minimum and the maximum fraction digits, so mm and
	 * points show exactly one decimal and inches exactly two.
	 */
	public static final int Mm_Precision = 1; // 修证精度
	public static final int Inch_Precision = 2;
	public static final int Pound_Precision = 1; // 修证精度
	
	// 设备允许的最小页面大小(单位mm)
	public static final float MinPageInMM = 5.0f;

	// Job发送队列到server端时，设置的caller 默认为 Rip3.0
	public static final String strJobCaller = "Rip3.0";
	// Job Ticket分隔符
	public static final String strJobTicketDelimiter = ";";
	// 默认分色通道
	public static final String DEFAULT_SEP = "Word.defaultsep";
	public static final String CYAN_NAME = "Cyan";
	public static final String MAGENTA_NAME = "Magenta";
	public static final String YELLOW_NAME = "Yellow";
	public static final String BLACK_NAME = "Black";
	
	//精度计算
	public static final float MINI_VALUE = 0.0001f;

	// 用来格式化用不同表示方式的时间
	public static SimpleDateFormat timeFormatter = new SimpleDateFormat(
			"HH:mm:ss");
	public static SimpleDateFormat dayFormatter = new SimpleDateFormat(
			"yy/MM/dd HH:mm:ss");
	public static SimpleDateFormat infoWindowFormatter = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm:ss");
	public static SimpleDateFormat logFileFormatter = new SimpleDateFormat(
			"yyyy_MM_dd");
	/**
	 * Package-private formatter shared by getFormatFloatStr and getRoundString. The Locale.US
	 * symbols keep '.' as the decimal mark whatever the default locale, and the pattern has no
	 * grouping, so 1234.5 prints as 1234.5.
	 */
	static DecimalFormat floatFormatter = new DecimalFormat("######.####", new DecimalFormatSymbols(Locale.US));

	// 在MAC OSX上显示Table时，Table 高度需要增大4
	public static final int MAC_OSX_TABLE_HEIGHT_INCREMENT = 4;
	public static final int MAC_OSX_QUE_TABLE_HEADER_HEIGHT = 18;
	public static final int MAC_OSX_QUE_TABLE_FONT_HEIGHT = 12;

	/**
	 * 获得当前系统的毫秒值
	 *
	 * @return long(ms)
	 */
	public static long getCurrentTime() {
		Date currentTime = new Date();
		return currentTime.getTime();
	}

	/**
	 * 获得格式化后时间
	 *
	 * @param lDate
	 *            时间值
	 * @return String 时间字符串
	 */
	public static String getFormatTimeStr(long lDate) {
		Date currentTime = new Date(lDate);

		// Formats in the default time zone with a two-digit year, unlike getInfoFormatTimeStr,
		// which prints four.
		return dayFormatter.format(currentTime);
	}

	/**
	 * 获得格式化后的时间间隔
	 *
	 * @param lIntverval
	 *            时间值(ms)
	 * @return String 时间字符串
	 */
	public static String getFormatTimeIntervalStr(long lIntverval) {

		Calendar calendar = Calendar.getInstance();
		// 设成0点
		calendar.set(0, 0, 0, 0, 0, 0);
		// Clearing the milliseconds too puts the calendar exactly on a midnight, so the interval
		// added next reads as a clock time: 3,725,000 ms gives 01:02:05.
		calendar.set(Calendar.MILLISECOND, 0);
		long lDate = calendar.getTimeInMillis();
		lDate += lIntverval;
		calendar.setTimeInMillis(lDate);

		// Only hours, minutes and seconds are printed, so intervals of a day or more wrap:
		// 90,000,000 ms (25 hours) shows as 01:00:00.
		return timeFormatter.format(calendar.getTime());

	}

	/**
	 * 获得在信息窗口中显示的时间字符串
	 *
	 * @param lDate
	 *            时间值
	 * @return String 时间字符串
	 */
	public static String getInfoFormatTimeStr(long lDate) {
		Date currentTime = new Date(lDate);

		// Same as getFormatTimeStr apart from the four-digit year.
		return infoWindowFormatter.format(currentTime);
	}

	/**
	 * 获得指定单位的格式化浮点型数字
	 *
	 * @param fNumber
	 *            原值
	 * @param units
	 *            图像当前单位
	 * @return String 格式化后的数字
	 */
	public static String getFormatFloatStr(float fNumber, int units) {
		// 根据单位的不同指定不同的格式化因子
		int nMaxFractionDigits = 1;
		int nMinFractionDigits = 1;

		// The input is taken as millimetres: mm keeps it, inches multiply it by 1/25.4 and points
		// by 72/25.4. Any other units value keeps the mm value and shows one decimal.
		switch (units
				) {
		case Mm_Unit:
			nMaxFractionDigits = Mm_Precision;
			nMinFractionDigits = Mm_Precision;
			break;
		case Inch_Unit:
			nMaxFractionDigits = Inch_Precision;
			nMinFractionDigits = Inch_Precision;

			// 25.4 mm becomes 1.00 inches.
			fNumber *= 0.03937008f;
			break;
		case Point_Unit:
			nMaxFractionDigits = Pound_Precision;
			nMinFractionDigits = Pound_Precision;
			// 25.4 mm becomes 72.0 points.
			fNumber *= 72 / 25.4f;// 2.83464567f
			break;
		}

		// 设置格式化环境
		floatFormatter.setMaximumFractionDigits(nMaxFractionDigits);
		floatFormatter.setMinimumFractionDigits(nMinFractionDigits);

		// DecimalFormat rounds half-even by default, so 0.25 mm at one decimal shows as 0.2.
		return floatFormatter.format(fNumber);
	}

	/**
	 * 是否为标准分色
	 *
	 * @param strSeparation
	 *            分色名
	 * @return boolean 是或否
	 */
	public static boolean isStandardSeparation(String strSeparation) {
		
		boolean isStandard = false;

		// Case-sensitive exact match against the four process colour names, so "cyan" returns
		// false; a null argument throws NullPointerException.
		if (strSeparation.equals(CYAN_NAME))
			isStandard = true;
		else if (strSeparation.equals(MAGENTA_NAME))
			isStandard = true;
		else if (strSeparation.equals(YELLOW_NAME))
			isStandard = true;
		else if (strSeparation.equals(BLACK_NAME))
			isStandard = true;
		
		return isStandard;
	}

	/**
	 * 把作业优先级转化为字符串显示
	 *
	 * @param nPriority
	 *            int 优先级数
	 * @return String 优先级字符串
	 */

	public static String jobPriorityToString(int nPriority) {

		String strRet;
		// Unknown codes fall back to "NormalPriority" instead of an "Unknown" label, so the result
		// is always one of the five priority names.
		switch (nPriority) {
		case LowestPriority:
			strRet = "LowestPriority";
			break;
		case LowerPriority:
			strRet = "LowerPriority";
			break;
		case NormalPriority:
			strRet = "NormalPriority";
			break;
		case HigherPriority:
			strRet = "HigherPriority";
			break;
		case HighestPriority:
			strRet = "HighestPriority";
			break;
		default:
			strRet = "NormalPriority";
		}
		return strRet;
	}

	/**
	 * 把作业Source转化为字符串显示
	 *
	 * @param nJobSource
	 *            int 原值
	 * @return String 字符串
	 */

	public static String jobSourceToString(int nJobSource) {
		String strRet;

		// Only the first three source codes have labels; FromJdf, FromJmf and any other value give
		// "Unknown".
		switch (nJobSource) {
		case FromFile:
			strRet = "FromFile";
			break;
		case FromHotFolder:
			strRet = "FromHotFolder";
			break;
		case FromPrinter:
			strRet = "FromPrinter";
			break;
		default:
			strRet = "Unknown";
			break;
		}

		return strRet;

	}

	/**
	 * 把作业Queue转化为字符串显示
	 *
	 * @param nJobQueue
	 *            原值
	 * @return String 字符串
	 */
	public static String jobQueueToString(int nJobQueue) {
		String strRet;
		switch (nJobQueue) {
		case FromSpoolQueue:
			// The spool queue is labelled "FromRipQueue", not after its constant's name.
			strRet = "FromRipQueue";
			break;
		case FromPrintQueue:
			strRet = "FromPrintQueue";
			break;
		case FromPrintedQueue:
			strRet = "FromPrintedQueue";
			break;
		case FromTrapQueue:
			strRet = "FromTrapQueue";
			break;
		default:
			strRet = "Unknown";
			break;
		}
		return strRet;
	}

	
	/**
	 * Labels four of the ten status codes. Holding, Lock, OverSize, Abort, Rush, Paused and
	 * unknown values all give "Unknown".
	 */
	public static String jobStatusToString(int nJobStatus) {
		String strRet;
		switch (nJobStatus) {
		case Processing:
			strRet = "Processing";
			break;
		case Waiting:
			strRet = "Waiting";
			break;
		case Finish:
			strRet = "Finish";
			break;
		case Error:
			strRet = "Error";
			break;
		default:
			strRet = "Unknown";
			break;
		}
		return strRet;
	}

	/**
	 * 把数字按scale大小进行四舍五入
	 *
	 * @param val
	 *            原值
	 * @param scale
	 *            进行四舍五入的位数
	 * @return String 字符串
	 */
	public static String getRoundString(double val, int scale) {

		// With a minimum of 0 digits, trailing zeros are dropped: (2.50, 2) gives "2.5" and
		// (3.14159, 2) gives "3.14". These settings stay on the shared formatter until the next
		// call resets them.
		floatFormatter.setMaximumFractionDigits(scale);
		floatFormatter.setMinimumFractionDigits(0);

		return floatFormatter.format(val);

	}

	/**
	 * 获得作业长度单位 String 图像长度单位
	 *
	 * @param nJobUnits
	 *            单位枚举值
	 * @return String 单位字符串
	 */
	public static String jobUnitsToString(int nJobUnits) {

		String strRet;
		switch (nJobUnits) {
		case Mm_Unit:
			strRet = "Mm_Unit";
			break;
		case Inch_Unit:
			strRet = "Inch_Unit";
			break;
		case Point_Unit:
			strRet = "Point_Unit";
			break;
		default:
			strRet = "Unknown";
			break;
		}
		return strRet;
	}

	/**
	 * 检查文件名中数字是否含非法字符
	 */
	public static boolean isValidNumberString(String str) {

		char aChar;
		boolean isRet = true; // 合法数字

		// Accepts only ASCII letters, digits and underscore, and stops at the first other
		// character: "ab_12" passes and "a-1" fails. An empty string returns true; null throws
		// NullPointerException.
		for (int i = 0; i < str.length(); i++) {
			aChar = str.charAt(i);
			if ((aChar >= '0' && aChar <= '9') || (aChar >= 'A' && aChar <= 'Z')
					|| (aChar >= 'a' && aChar <= 'z') || (aChar == '_')) {
			} else {
				isRet = false; // 非法数字
				break;
			}
		}
		return isRet;
	}
}
