/*
 * Holds report codes and device status values as constants, with no behavior. The long codes are
 * grouped into hexadecimal blocks bounded by MIN_/MAX_ pairs, so a caller can classify a code with
 * range tests. The 0xFFFF-prefixed blocks hold errors and some warnings, while small positive
 * values hold RIP warnings and information. The int values further down describe device state:
 * group codes, item values whose meaning depends on the group, tray-mounted bit flags and engine
 * work modes.
 */
package cn.com.galvovex.utilities;

//RIP之前变换输出
public class ReportInfo_Constants {

	/**
	 * Declared long with an L suffix because 0xFFFF0000 does not fit a positive int. The same int
	 * literal would be -65536, while this long is 4294901760. A code held in a signed 32-bit int
	 * must be widened with & 0xFFFFFFFFL before it is compared with these bounds; otherwise it
	 * stays negative and fails every 0xFFFF range test. This block runs from 0xFFFF0000 to
	 * 0xFFFF3FFF and encloses the user-terminated code and the PostScript, general and GenPDF
	 * error pages below.
	 */
	public static final long MIN_RIP_PARTS = 0xFFFF0000L;
	public static final long MAX_RIP_PARTS = 0xFFFF3FFFL;
	/**
	 * Second RIP block, 0xFFFFF000 to 0xFFFFFFFE; the PDF codes 0xFFFFF001 to 0xFFFFF023 fall
	 * inside it. Its top stops one short of 0xFFFFFFFF, the 32-bit pattern of -1.
	 */
	public static final long MIN_RIP_PARTS2 = 0xFFFFF000L;
	public static final long MAX_RIP_PARTS2 = 0xFFFFFFFEL;
	
	/**
	 * RIP-control block of 4096 codes. Its lower bound equals RIPCTRL_ERRORINDEX_BASE, and the
	 * RIP-control codes 0xffff4001 to 0xffff401A sit inside it.
	 */
	public static final long MIN_RIPCTRL_PARTS = 0xFFFF4000L;
	public static final long MAX_RIPCTRL_PARTS = 0xFFFF4FFFL;
	
	/**
	 * PPML block, 0xFFFF5000 to 0xFFFF5FFF; the PPML codes below use 0xFFFF5000 to 0xFFFF5023. The
	 * 0xFFFF6000 to 0xFFFF6FFF span between this block and the device block belongs to no _PARTS
	 * pair.
	 */
	public static final long MIN_PPML_PARTS = 0xFFFF5000L;
	public static final long MAX_PPML_PARTS = 0xFFFF5FFFL;
	
	/**
	 * The device block is three 4096-code sub-ranges laid out back to back: errors 0x7xxx,
	 * warnings 0x8xxx and information 0x9xxx. Testing the outer pair and then the fourth hex digit
	 * from the right gives the severity. For example, 0xFFFF8123 has 8 in that position and is a
	 * device warning.
	 */
	public static final long MIN_DEVICE_PARTS = 0xFFFF7000L;
	public static final long MAX_DEVICE_PARTS = 0xFFFF9FFFL;
	/**
	 * Starts on the same value as MIN_DEVICE_PARTS, so the lowest device code is always an error.
	 */
	public static final long MIN_DEVICE_ERR_PARTS = 0xFFFF7000L;
	public static final long MAX_DEVICE_ERR_PARTS = 0xFFFF7FFFL;
	public static final long MIN_DEVICE_WARN_PARTS = 0xFFFF8000L;
	public static final long MAX_DEVICE_WARN_PARTS = 0xFFFF8FFFL;
	public static final long MIN_DEVICE_INFO_PARTS = 0xFFFF9000L;
	public static final long MAX_DEVICE_INFO_PARTS = 0xFFFF9FFFL;
	
	/**
	 * Same split as the device block, moved up to 0xA000-0xCFFF: errors 0xAxxx, warnings 0xBxxx
	 * and information 0xCxxx. The FPS job errors use the 0xA sub-range and the FPS job warnings,
	 * conflicts and JDF codes use the 0xB sub-range. No constant here uses the 0xC sub-range.
	 */
	public static final long MIN_KCPSVR_PARTS = 0xFFFFA000L;
	public static final long MAX_KCPSVR_PARTS = 0xFFFFCFFFL;
	public static final long MIN_KCPSVR_ERR_PARTS = 0xFFFFA000L;
	public static final long MAX_KCPSVR_ERR_PARTS = 0xFFFFAFFFL;
	public static final long MIN_KCPSVR_WARN_PARTS = 0xFFFFB000L;
	public static final long MAX_KCPSVR_WARN_PARTS = 0xFFFFBFFFL;
	public static final long MIN_KCPSVR_INFO_PARTS = 0xFFFFC000L;
	public static final long MAX_KCPSVR_INFO_PARTS = 0xFFFFCFFFL;

	/**
	 * Shares its value with MIN_RIP_PARTS, so it is the lowest code that a range test on the first
	 * RIP block accepts. ALLREQUIREDPAGESOUTPUT_ERROR follows at offset 1.
	 */
	public static final long USER_TERMINATED_ERROR = 0xFFFF0000L;
	public static final long ALLREQUIREDPAGESOUTPUT_ERROR = 0xFFFF0001L;

	/**
	 * Wide span from 0xFFFF1000 up to 0xFFFFF100. By value it encloses the PostScript, general,
	 * GenPDF and PDF codes, and also every value of the RIP-control, PPML, device and KCPSVR
	 * blocks. A value inside it can therefore also fall in one of those narrower ranges.
	 */
	public static final long MIN_RIP_ERROR = 0xFFFF1000L;
	public static final long MAX_RIP_ERROR = 0xFFFFF100L;
	
	//PS ERROR 的代码全部增加到PS解释同步
	public static final long VMerror_PSERROR = 0xFFFF1001L;//BITMAPSINFO
	public static final long configurationerror_PSERROR = 0xFFFF1002L;
	public static final long dictfull_PSERROR = 0xFFFF1003L;//TBITMAP //SetMatrix(Dict full)//-findfont-  Not enough dictionary space. 
	public static final long dictstackoverflow_PSERROR = 0xFFFF1004L;
	public static final long dictstackunderflow_PSERROR = 0xFFFF1005L;
	public static final long execstackoverflow_PSERROR = 0xFFFF1006L;//Execution nested too deeply. 
	public static final long interrupt_PSERROR = 0xFFFF1007L;
	public static final long invalidaccess_PSERROR = 0xFFFF1008L;
	public static final long invalidcontext_PSERROR = 0xFFFF1009L;
	public static final long invalidexit_PSERROR = 0xFFFF100AL;
	public static final long invalidfileaccess_PSERROR = 0xFFFF100BL;
	public static final long invalidfont_PSERROR = 0xFFFF100CL;
	public static final long invalidid_PSERROR = 0xFFFF100DL;
	public static final long invalidrestore_PSERROR = 0xFFFF100EL;//restore  //TFILEINFO
	public static final long ioerror_PSERROR = 0xFFFF100FL;
	public static final long limitcheck_PSERROR = 0xFFFF1010L;
	public static final long nocurrentpoint_PSERROR = 0xFFFF1011L;
	public static final long rangecheck_PSERROR = 0xFFFF1012L;
	public static final long stackoverflow_PSERROR = 0xFFFF1013L;
	public static final long stackunderflow_PSERROR = 0xFFFF1014L;
	public static final long syntaxerror_PSERROR = 0xFFFF1015L;
	public static final long timeout_PSERROR = 0xFFFF1016L;
	public static final long typecheck_PSERROR = 0xFFFF1017L;
	public static final long undefined_PSERROR = 0xFFFF1018L;//Undefined operator. 
	public static final long undefinedfilename_PSERROR = 0xFFFF1019L;
	public static final long undefinedresource_PSERROR = 0xFFFF101AL;
	public static final long undefinedresult_PSERROR = 0xFFFF101BL;
	public static final long unmatchedmark_PSERROR = 0xFFFF101CL;
	public static final long unregistered_PSERROR = 0xFFFF101DL;
	
	/**
	 * Both bounds are tied to the first and last PostScript codes, so the block stays contiguous
	 * only while new codes fill it with no gaps. code - MIN_PSERROR gives a zero-based index:
	 * rangecheck_PSERROR (0xFFFF1012) gives 0x11, which is 17.
	 */
	public static final long MIN_PSERROR = VMerror_PSERROR;
	public static final long MAX_PSERROR = unregistered_PSERROR;
	/**
	 * Evaluates to 0xFFFF101D - 0xFFFF1001 + 1 = 29; the +1 counts both endpoints.
	 */
	public static final long PSERROR_NUMBER = MAX_PSERROR - MIN_PSERROR + 1; //0X1D
	
	/**
	 * These three sit at 0xFFFF1021 to 0xFFFF1023, past MAX_PSERROR, with 0xFFFF101E to 0xFFFF1020
	 * unused. Neither PSERROR_NUMBER nor a MIN_PSERROR/MAX_PSERROR test counts them, though they
	 * stay inside the first RIP block.
	 */
	public static final long quit_PSERROR = 0xFFFF1021L;
	public static final long stop_PSERROR = 0xFFFF1022L;
	public static final long exit_PSERROR = 0xFFFF1023L;

	/**
	 * General RIP errors take the 0xFFFF2xxx page and are numbered 0x2001 to 0x201F with no gaps.
	 * Each one lies within MIN_RIP_PARTS..MAX_RIP_PARTS and the MIN_RIP_ERROR span.
	 */
	public static final long INSUFFICIENTMEMORY_ERROR = 0xFFFF2001L;
	public static final long OPENFILE_ERROR = 0xFFFF2002L;
	public static final long READFILE_ERROR = 0xFFFF2003L;
	public static final long WRITEFILE_ERROR = 0xFFFF2004L;
	public static final long SEEKFILE_ERROR = 0xFFFF2005L;
	public static final long FAILLOADLIBRARY_ERROR = 0xFFFF2006L;
	public static final long ILLEGALDLLFUNCTION_ERROR = 0xFFFF2007L;
	public static final long NAMESTRINGBUFFER_ERROR = 0xFFFF2008L;
	public static final long USERNAMETABLE_ERROR = 0xFFFF2009L;
	public static final long USERNAMESTRINGBUFFER_ERROR = 0xFFFF200AL;
	public static final long PATHBUFFER_OVERFLOW_ERROR = 0xFFFF200BL;
	public static final long ENDPS3DATA_ERROR = 0xFFFF200CL;
	public static final long INTERNAL_ERROR = 0xFFFF200DL;
	public static final long ILLEGALDOTSHAP_ERROR = 0xFFFF200EL;//ROTat
	public static final long NULLVECTBMP_ERROR = 0xFFFF200FL; //NULLbitmap  在DrawOpenTypeFont中是BITMAPSNULL
	
	/**
	 * These font and resource codes have warning counterparts with similar names in the 0x00008000
	 * block, but the values are unrelated. FONT_SUBSTITUTE_ERROR is 0xFFFF2010 while
	 * FONT_SUBSTITUTE_WARNING is 0x00008001, and 0xFFFF2010 & 0xFFFF is 0x2010, so neither value
	 * can be derived from the other by masking.
	 */
	public static final long FONT_SUBSTITUTE_ERROR = 0xFFFF2010L;
	public static final long FONT_ABSENTCHAR_ERROR = 0xFFFF2011L;
	public static final long FONT_ABSENTFILE_ERROR = 0xFFFF2012L;
	
	public static final long RESOURCE_ABSENT_ERROR = 0xFFFF2013L;
	public static final long REPORT_INCORRECTIMAGETIME_ERROR = 0xFFFF2014L;

	public static final long RIP_OUTOFDATE_ERROR = 0xFFFF2015L;
	
	public static final long WRONGBGTYPE_RGBTOCMYK_ERROR = 0xFFFF2016L;
	public static final long WRONGMAXBLACK_RGBTOCMYK_ERROR = 0xFFFF2017L;
	public static final long WRONGMAXINK_RGBTOCMYK_ERROR = 0xFFFF2018L;
	
	public static final long ICCWRAPPER_INTERNAL_ERROR = 0xFFFF2019L;
	public static final long ICCWRAPPER_LOADLIB_ERROR = 0xFFFF201AL;
	public static final long UNKNOWNCMSMODULE_ERROR = 0xFFFF201BL;
	public static final long INVALID_PAGE_NUMBER_ERROR = 0xFFFF201CL;
	public static final long MODULE_LOWER_VERSION_ERROR = 0xFFFF201DL;
	public static final long MIX_PAGE_SIZE_ERROR = 0xFFFF201EL;
	public static final long ABORT_RGB_JOB_ERROR = 0xFFFF201FL;
	
		//PDF ERROR
	public static final long PDF_DataType_ERROR                 = 0xFFFFF001L;	
	/**
	 * PDF codes run from 0xFFFFF001 to 0xFFFFF023 without gaps, inside the second RIP block. They
	 * stay below MAX_RIP_ERROR (0xFFFFF100), which leaves values up to 0xFFFFF0FF before that span
	 * ends.
	 */
	public static final long PDF_DataNotEnough_ERROR            = 0xFFFFF002L;
	public static final long PDF_OPNotEnough_ERROR              = 0xFFFFF003L;
	public static final long PDF_Decode_ERROR                   = 0xFFFFF004L;
	public static final long PDF_UnknowSecHandle_ERROR          = 0xFFFFF005L;
	public static final long PDF_IncorrectUserPass_ERROR        = 0xFFFFF006L;
	public static final long PDF_FailLoadDLL_ERROR              = 0xFFFFF007L;
	public static final long PDF_NoMemory_ERROR                 = 0xFFFFF008L;
	public static final long PDF_Application_ERROR              = 0xFFFFF009L;
	public static final long PDF_OpenFile_ERROR                 = 0xFFFFF00AL;
	public static final long PDF_OutputPS_ERROR                 = 0xFFFFF00BL;
	public static final long PDF_IllegalFont_ERROR              = 0xFFFFF00CL;
	public static final long PDF_IllegalCS_ERROR                = 0xFFFFF00DL;
	public static final long PDF_IllegalGS_ERROR                = 0xFFFFF00EL;
	public static final long PDF_IllegalXObj_ERROR              = 0xFFFFF00FL;	
	public static final long PDF_IllegalPattern_ERROR           = 0xFFFFF010L;
	public static final long PDF_IllegalShading_ERROR           = 0xFFFFF011L;
	public static final long PDF_IllegalFunc_ERROR              = 0xFFFFF012L;
	public static final long PDF_IllegalEncoding_ERROR          = 0xFFFFF013L;
	public static final long PDF_IllegalHalftone_ERROR          = 0xFFFFF014L;
	public static final long PDF_ResUnRegister_ERROR            = 0xFFFFF015L;
	public static final long PDF_UnsupportT3Img_ERROR           = 0xFFFFF016L;
	public static final long PDF_UndefColorSpace_ERROR          = 0xFFFFF017L;
	public static final long PDF_LoseRequiredEntry_ERROR        = 0xFFFFF018L;
	public static final long PDF_ScanToken_ERROR                = 0xFFFFF019L;
	public static final long PDF_IllegalCMap_ERROR              = 0xFFFFF01AL;
	public static final long PDF_IllegalFile_ERROR              = 0xFFFFF01BL;
	public static final long PDF_InvalidFileAccess_ERROR        = 0xFFFFF01CL;
	public static final long PDF_InvalidCatalog_ERROR           = 0xFFFFF01DL;
	public static final long PDF_InvalidPage_ERROR              = 0xFFFFF01EL;
	public static final long PDF_InvalidOperator_ERROR          = 0xFFFFF01FL;
	public static final long PDF_StreamIsClosed_ERROR           = 0xFFFFF020L;
	public static final long PDF_IllegalFilterName_ERROR        = 0xFFFFF021L;
	public static final long PDF_OperandStackData_ERROR         = 0xFFFFF022L;
	public static final long PDF_ResourceFinding_ERROR          = 0xFFFFF023L;
	
	//GenPDF Error
	public static final long GENPDF_CatalogIsNull_ERROR            =   0xFFFF3000L;
	/**
	 * GenPDF codes 0xFFFF3000 to 0xFFFF300D occupy the top page of the first RIP block. They start
	 * at offset zero, unlike the PostScript and general pages, which start at 0x1001 and 0x2001.
	 */
	public static final long GENPDF_PageContentsCallGetData_ERROR  =   0xFFFF3001L;
	public static final long GENPDF_CurrentPageIsNull_ERROR        =   0xFFFF3002L;
	public static final long GENPDF_OutputPDFCreateFile_ERROR      =   0xFFFF3003L;
	public static final long GENPDF_OutputPDFGetFileName_ERROR     =   0xFFFF3004L;
	public static final long GENPDF_CompressType_ERROR             =   0xFFFF3005L;
	public static final long GENPDF_PageMediaBoxIsNull_ERROR       =   0xFFFF3006L;
	public static final long GENPDF_PageParentIsNull_ERROR         =   0xFFFF3007L;
	public static final long GENPDF_PageResourceIsNull_ERROR       =   0xFFFF3008L;
	public static final long GENPDF_PagesKidsIsNull_ERROR          =   0xFFFF3009L;
	public static final long GENPDF_PagesLeafKidsISNull_ERROR      =   0xFFFF300AL;
	public static final long GENPDF_PagesTreeCreateSepDict_ERROR   =   0xFFFF300BL;
	public static final long GENPDF_UnknownDcsFormat_ERROR         =   0xFFFF300CL;
	public static final long GENPDF_ShadingSrcDataRead_ERROR       =   0xFFFF300DL;
	
	//PPML
	public static final long PPML_IsPDFButNotVDX_ERROR             =   0xFFFF5000L;
	/**
	 * PPML codes start at the block's lower bound, so PPML_IsPDFButNotVDX_ERROR equals
	 * MIN_PPML_PARTS.
	 */
	public static final long PPML_DataType_ERROR                   =   0xFFFF5001L;
	public static final long PPML_UnkownDataFormat_ERROR           =   0xFFFF5002L;
	public static final long PPML_ProhibitedDataFormat_ERROR       =   0xFFFF5003L;
	public static final long PPML_InvalidMarkData_ERROR            =   0xFFFF5004L;
	public static final long PPML_LackRequiredAttr_ERROR           =   0xFFFF5005L;
	public static final long PPML_NotMatchMark_ERROR               =   0xFFFF5006L;
	public static final long PPML_InvalidScope_ERROR               =   0xFFFF5007L;
	public static final long PPML_OutOfRange_ERROR                 =   0xFFFF5008L;
	public static final long PPML_InvalidURI_ERROR                 =   0xFFFF5009L;
	public static final long PPML_PPMLParser_ERROR                 =   0xFFFF500AL;
	
	/**
	 * Numbering resumes at 0xFFFF5010 after 0xFFFF500A, leaving 0xFFFF500B to 0xFFFF500F unused.
	 * From here the values continue without gaps to 0xFFFF5023.
	 */
	public static final long PPML_FoundProhibitedElement_ERROR     =   0xFFFF5010L;
	public static final long PPML_NotBeSupportedFormat_ERROR       =   0xFFFF5011L;
	public static final long PPML_NotBeSupportedVersion_ERROR      =   0xFFFF5012L;
	public static final long PPML_IllegalTicketFormat_ERROR        =   0xFFFF5013L;
	public static final long PPML_IllegalDimension_ERROR           =   0xFFFF5014L;
	public static final long PPML_IllegalPosition_ERROR            =   0xFFFF5015L;
	public static final long PPML_IllegalRectangle_ERROR           =   0xFFFF5016L;
	public static final long PPML_IllegalMatrix_ERROR              =   0xFFFF5017L;
	public static final long PPML_InsertOccurrenceFailure_ERROR    =   0xFFFF5018L;
	public static final long PPML_FoundOccurrenceFailure_ERROR     =   0xFFFF5019L;
	public static final long PPML_InsertBindingFailure_ERROR       =   0xFFFF501AL;
	public static final long PPML_Context_ERROR                    =   0xFFFF501BL;
	public static final long PPML_UnknownSubset_ERROR              =   0xFFFF501CL;
	public static final long PPML_NonstandardVDX_ERROR             =   0xFFFF501DL;
	public static final long PPML_DisallowedInStrictVDX_ERROR      =   0xFFFF501EL;	
	public static final long PPML_UTF8toUnicodeFailure_ERROR       =   0xFFFF501FL;	
	public static final long PPML_UnicodeToANSIFailure_ERROR       =   0xFFFF5020L;	
	public static final long PPML_DownloadFileFailure_ERROR        =   0xFFFF5021L;		
	public static final long PPML_IllegalFileName_ERROR            =   0xFFFF5022L;	
	public static final long PPML_AbsentContentFile_ERROR          =   0xFFFF5023L;
	
	
	//RIP之前变换报警信息
	public static final long MIN_RIP_WARN = 0x00008000L;
	/**
	 * This warning range is positive and small, so it overlaps none of the 0xFFFF-prefixed ranges.
	 * Its low 16 bits do match MIN_DEVICE_WARN_PARTS, so code & 0xFFFF would not tell the two
	 * apart, while comparing the full value does.
	 */
	public static final long MAX_RIP_WARN = 0x00008FFFL;
	
	/**
	 * Four limits, each 64, declared long like the codes. An int count compared with them is
	 * widened to long first.
	 */
	public static final long MAXREPORT_ABSENTFONT_NUM  =  64;
	public static final long MAXREPORT_ABSENTCHAR_NUM  =  64;
	public static final long MAXREPORT_ABSENTCHARFONT_NUM  =  64;
	public static final long MAXREPORT_ABSENTFILE_NUM  =  64;
	
	/**
	 * Warning codes start at 0x8001, one above MIN_RIP_WARN, and run without gaps to 0x8005.
	 */
	public static final long FONT_SUBSTITUTE_WARNING = 0x00008001L;//逆变换字体替代
	public static final long FONT_ABSENTCHAR_WARNING = 0x00008002L;//没出现过的字
	public static final long ABSENTFILE_WARNING = 0x00008003L;//相关文件找不到
	public static final long RESOURCE_ABSENT_WARNING = 0x00008004L;//PDF输入资源缺省
	public static final long REPORT_INCORRECTIMAGETIME_WARNING = 0x00008005L;//不正常前置
	
	//RIP之前变换信息
	public static final long MIN_RIP_TIPINFO = 0x00009000L;
	/**
	 * Information range 0x9000 to 0x9FFF. Its codes are grouped by the third hex digit from the
	 * right into 0x91xx, 0x92xx and 0x93xx pages, each numbered from 01.
	 */
	public static final long MAX_RIP_TIPINFO = 0x00009FFFL;
	
	public static final long FONT_LOAD_SUCCESS_INFO = 0x00009101L; 
	public static final long FONT_LOAD_FAIL_INFO = 0x00009102L;
	public static final long FONT_LOAD_FONTNUMBER_INFO = 0x00009103L;
	
	public static final long JOB_PAGESIZE_INFO = 0x00009201L; 
	public static final long JOB_PLATE_INFO = 0x00009202L;
	
	public static final long REPORT_READBYTES_INFO = 0x00009301L;	
	public static final long REPORT_WRITEDBYTES_INFO = 0x00009302L;
	public static final long REPORT_PLATEFIRST_PS3PROGRESS_INFO = 0x00009303L;
	public static final long REPORT_SEGMENTFIRST_PS3PROGRESS_INFO = 0x00009304L;
	
	/**
	 * The four codes from here on are 0, 1, 2 and 0x1000. They lie below both MIN_RIP_WARN and
	 * MIN_RIP_TIPINFO, so no warning or information range test matches them. Because
	 * REPORT_DEBUG_INFO is 0, it also equals the default value of an unset long field.
	 */
	public static final long REPORT_DEBUG_INFO = 0x00000000L;
	public static final long REPORT_AUTOROTATE_INFO = 0x00000001L;
	public static final long REPORT_NOPAGEOUTPUT_INFO = 0x00000002L;
	public static final long REPORT_PS_STDOUT_INFO = 0x00001000L;
	
	           
	//RIP控制错误
	public static final long RIPCTRL_ERRORINDEX_BASE = 0xFFFF4000L;

	/**
	 * RIP-control codes count up from the base, so code - RIPCTRL_ERRORINDEX_BASE gives an offset.
	 * For example, RIPMODULE_PLATENUMSTOOLARGE (0xffff4011) gives 0x11, which is 17. Lower-case
	 * hex digits here denote the same values as upper-case ones elsewhere.
	 */
	public static final long RIP_INITIALIZE_ERROR = 0xffff4001L;
	public static final long PROOF_INITIALIZE_ERROR = 0xffff4002L;
	public static final long SCREEN_INITIALIZE_ERROR = 0xffff4003L;
	public static final long PROOF_SETPARAM_ERROR = 0xffff4004L;

	public static final long RIPTHREAD_INITIALIZE_ERROR =	0xffff4005L;
	public static final long PROOFTHREAD_INITIALIZE_ERROR =	0xffff4006L;
	public static final long SCREENTHREAD_INITIALIZE_ERROR = 0xffff4007L;
	public static final long SEPTOCMYK_NOTDEFINED = 0xffff4008L;
	public static final long SCREEN_QUERYMEMORYFAILED =	0xffff4009L;
	public static final long OTHERRIPDLL_LOADFAILED =	0xffff400aL;
	public static final long OTHERRIPTHREAD_INITIALIZE_ERROR = 0xffff400bL;
	public static final long OTHERRIPMODULE_INITIALIZE_ERROR =	0xffff400cL;
	public static final long OTHERRIPMODULE_GETMEMORYFAILED = 0xffff400dL;
	public static final long OTHERRIPMODULE_OPENFILEERROR =	0xffff400eL;
	public static final long PROOFMODULE_CREATEICMFILEERROR =	0xffff400fL;

	public static final long PROOFMODULE_CREATE8BITTIFFERROR = 0xffff4010L;
	public static final long RIPMODULE_PLATENUMSTOOLARGE =	0xffff4011L;
	public static final long TIFFMODULE_OPENFILEERROR =	0xffff4012L;
	public static final long TIFFMODULE_TIFFFILENOTSUPPORT =	0xffff4013L;
	public static final long PROOFMODULE_OVERPLATENAMEINONEPAGE = 0xffff4014L;
	public static final long PROOFMODULE_GETMEMFAILED =	0xffff4015L;
	public static final long PACKMODULE_GETMEMFAILED = 0xffff4016L;
	public static final long SCREENMODULE_GETMEMFAILED = 0xffff4017L;
	/**
	 * Offsets 0x18 and 0x19 are unused and this code jumps to 0x1A, so offsets from the base are
	 * not contiguous past 0x17.
	 */
	public static final long ILLEGALPRESEPARATEDJOB = 0xffff401AL;

	
	//FiFoPrintServerJob处理过程错误
	public static final long FPS_JOB_MEMEXHAUSTED = 0xffffA000L;
	/**
	 * FPS job errors sit in the KCPSVR error sub-range: 0xffffA000 and 0xffffA001 first, then a
	 * second group from 0xffffA101 to 0xffffA105. The values 0xffffA002 to 0xffffA100 are unused.
	 */
	public static final long FPS_JOB_DISK_FULL = 0xffffA001L;
	public static final long FPS_INVALID_DONGLE = 0xffffA101L;
	public static final long FPS_CUSTOMW_ENGPOWEROFF = 0xffffA102L;
	public static final long FPS_JOB_OVERSIZE = 0xffffA103L;
	public static final long FPS_JOB_DIRECTCOLLATE_MEMFULL = 0xffffA104L;
	public static final long FPS_Job_RIPCrashed = 0xffffA105L;//RIP crash

	//FiFoPrintServerJob处理过程中遇到的txt文件错误
	public static final long FPS_JOB_DISK_WARNING = 0xffffB000L;
	/**
	 * FPS job warnings start at MIN_KCPSVR_WARN_PARTS (0xffffB000) and fill 0xffffB001 to
	 * 0xffffB02E without gaps, apart from 0xffffB01A to 0xffffB01F.
	 */
	public static final long FPS_Job_Ignore_StapleType = 0xffffB001L;
	public static final long FPS_Job_AutoRotate_Staple = 0xffffB002L;
	public static final long FPS_Job_Staple_Invalid_PageSize = 0xffffB003L;
	public static final long FPS_Job_Fold_ExceedMaxPaper = 0xffffB004L;
	public static final long FPS_Job_FoldStaple_ExceedMaxPaper = 0xffffB005L;
	public static final long FPS_Job_Fold_PaperNotSupported = 0xffffB006L;
	public static final long FPS_Job_OutputOrder_NotSupported = 0xffffB007L;
	public static final long FPS_Job_Booklet_PaperNotSupported = 0xffffB008L;

	//专用:以下是两能力冲突错误
	public static final long FPS_Job_Fold_Staple_Cannot_Together = 0xffffB009L;//G
	public static final long FPS_Job_MixedMedia_Booklet_Cannot_Together = 0xffffB00AL;//G
	public static final long FPS_Job_MixedMedia_Divide_Cannot_Together = 0xffffB00BL;//G
	public static final long FPS_Job_MixedMedia_FaceUp_Cannot_Together = 0xffffB00CL;//G
	public static final long FPS_Job_MixedMedia_NoneCollate_Cannot_Together = 0xffffB00DL;//G
	public static final long FPS_Job_SameAsSource_Mark_Cannot_Together = 0xffffB00EL;//G
	public static final long FPS_Job_SpecialBooklet_PageSize_NotMatched = 0xffffB00FL;//G
	public static final long FPS_Job_SpecialBooklet_Mark_Cannot_Together = 0xffffB010L;//G
	public static final long FPS_Job_SpecialBooklet_Require_AllPages = 0xffffB011L;//G
	public static final long FPS_Job_DuplexPrint_PaperNotSupported = 0xffffB012L;//G
	public static final long FPS_Job_Staple_ExceedMaxPaper = 0xffffB013L;//G

	//专用:以下是G时已经确认的能力错误
	public static final long FPS_Job_Paper_OutputTrayNotSupported = 0xffffB014L;//G
	public static final long FPS_Job_Paper_OffsetPositionNotSupported = 0xffffB015L;//G
	public static final long FPS_Job_Paper_FaceDownNotSupported = 0xffffB016L;//G
	public static final long FPS_Job_Offset_OutputTrayNotSupported = 0xffffB017L;//G
	public static final long FPS_Job_Fold_FinisherNotSupported = 0xffffB018L;//G
	public static final long FPS_Job_Staple_FinisherNotSupported = 0xffffB019L;//G	

	//专用:以下是可能需要在Engine端的错误
	public static final long FPS_Job_InputTray_EngineNotSupported = 0xffffB020L;//G
	public static final long FPS_Job_Paperweight_EngineNotSupported = 0xffffB021L;//G	

	//专用:以下是JDFHandler错误
	public static final long FPS_Job_JDF_ReceviceJdfFailed = 0xffffB022L;//G
	public static final long FPS_Job_JDF_RecevicePdfFailed = 0xffffB023L;//G
	public static final long FPS_Job_JDF_RecevicedInvalidJdf = 0xffffB024L;//G	

	public static final long FPS_Job_JDF_LayoutPreparationParams_Sides = 0xffffB025L;//G
	public static final long FPS_Job_JDF_ScreenSelector_ScreeningFamily = 0xffffB026L;//G
	public static final long FPS_Job_JDF_DigitalPrintingParams_Collate = 0xffffB027L;//G
	public static final long FPS_Job_JDF_DigitalPrintingParams_OutputBin = 0xffffB028L;//G
	public static final long FPS_Job_JDF_DigitalPrintingParams_PageDelivery = 0xffffB029L;//G
	public static final long FPS_Job_JDF_Media_Dimension = 0xffffB02AL;//G
	public static final long FPS_Job_JDF_Media_DescriptiveName = 0xffffB02BL;//G
	public static final long FPS_Job_JDF_Media_Flag = 0xffffB02CL;//G
	public static final long FPS_Job_JDF_Media_Weight = 0xffffB02DL;//G
	public static final long FPS_Job_JDF_ComponentLink_Amount = 0xffffB02EL;//G

	//PrintManager errors
	public static final long PRNMNG_PRINTERROR =   0xffff7000L;
	/**
	 * The PrintManager codes 0xffff7000 to 0xffff7005 reuse the bottom of the device error
	 * sub-range, so PRNMNG_PRINTERROR equals MIN_DEVICE_ERR_PARTS.
	 */
	public static final long PRNMNG_INITERROR =  0xffff7001L;
	public static final long PRNMNG_STARTJOBERROR =  0xffff7002L;
	public static final long PRNMNG_STARTPAGE =  0xffff7003L;
	public static final long PRNMNG_ENDPAGE =  0xffff7004L;
	public static final long PRNMNG_ENDJOB =  0xffff7005L;
	
	
	
	
	
	
	
	//DeviceManager 状态
	public static final int DM_GROUP_POWEROFF = 0x0020;
	/**
	 * Group values are consecutive numbers from 0x0020 to 0x002d, then 0x002f, with 0x002e unused.
	 * They are not bit flags: 0x0021 and 0x0020 share the 0x0020 bit.
	 */
	public static final int DM_GROUP_SLEEPING = 0x0021;
	public static final int DM_GROUP_INITIALIZING = 0x0022;
	public static final int DM_GROUP_WARMINGUP = 0x0023;
	public static final int DM_GROUP_READY = 0x0024;
	public static final int DM_GROUP_PRINTING = 0x0025;
	public static final int DM_GROUP_SCANING = 0x0026;
	public static final int DM_GROUP_UNDEROPERATING = 0x0027;
	public static final int DM_GROUP_ERROR = 0x0028;
	public static final int DM_GROUP_BUSY = 0x0029;
	public static final int DM_GROUP_OPERATORCALL = 0x002a;
	public static final int DM_GROUP_MAINTANCE = 0x002b;
	public static final int DM_GROUP_WAIT = 0x002c;
	public static final int DM_GROUP_OTHERS = 0x002d;
	public static final int DM_GROUP_UNKNOWN = 0x002f;
	/**
	 * DM_GROUP_WORKING stands apart at 0x004b, above the 0x0020 to 0x002f run.
	 */
	public static final int DM_GROUP_WORKING = 0x004b;



	/**
	 * Item values carry meaning only together with a group. 0x0001 appears here as an error item
	 * and below as a ready, busy, wait, others and maintenance item. The error items 0x0001,
	 * 0x0002, 0x0080 and 0x0100 are distinct single bits, so several can be held in one int and
	 * each tested with &.
	 */
	public static final int DM_ITEM_ERROR_MEM_OVER = 0x0001;
	public static final int DM_ITEM_ERROR_PAGE_OVER = 0x0002;

	public static final int DM_ITEM_ERROR_FATAL = 0x0080;
	public static final int DM_ITEM_ERROR_FINISHER_CONFIG = 0x0100;


	/**
	 * Ready items are numbered 1 to 9, not bits, in the same container order as the
	 * DIAPI_*_IS_MOUNTED flags. Item n lines up with flag 1 << (n - 1); for example, TRAY3_OUT is
	 * 4, and 1 << 3 is 0x0008, which is DIAPI_TRAY3_IS_MOUNTED.
	 */
	public static final int DM_ITEM_READY_BYPASS_OUT = 0x0001;
	public static final int DM_ITEM_READY_TRAY1_OUT = 0x0002;
	public static final int DM_ITEM_READY_TRAY2_OUT =  0x0003;
	public static final int DM_ITEM_READY_TRAY3_OUT =  0x0004;
	public static final int DM_ITEM_READY_TRAY4_OUT = 0x0005;
	public static final int DM_ITEM_READY_TRAY5_OUT = 0x0006;
	public static final int DM_ITEM_READY_TRAY6_OUT = 0x0007;
	public static final int DM_ITEM_READY_PI_TRAY1_OUT =  0x0008;
	public static final int DM_ITEM_READY_PI_TRAY2_OUT =  0x0009;

	/**
	 * Busy items are single bits: 0x0001, 0x0002, and 0x0008 through 0x0400, with 0x0004 unused.
	 * Each is distinct, so any combination fits one int and can be tested bit by bit.
	 */
	public static final int DM_ITEM_BUSY_OPERATING = 	0x0001;
	public static final int DM_ITEM_BUSY_INTERRUPT = 	0x0002;
	public static final int DM_ITEM_BUSY_MAINTANCE = 	0x0400;

	public static final int DM_ITEM_BUSY_INITIALIZING = 0x0008;
	public static final int DM_ITEM_BUSY_MEMORYFULL = 	0x0010;
	public static final int DM_ITEM_BUSY_SUBPOWEROFF = 	0x0020;

	public static final int DM_ITEM_BUSY_SHUTOFF = 	0x0040;
	public static final int DM_ITEM_BUSY_WEEKLYTIMEOFF = 	0x0080;
	public static final int DM_ITEM_BUSY_MEMORY_RESTRUCTURING = 	0x0100;
	public static final int DM_ITEM_BUSY_HDD_CONDITION = 	0x0200;

	/**
	 * Wait items use the four low bits, 0x0001 to 0x0008, one each.
	 */
	public static final int DM_ITEM_WAIT_WARMINGUP = 	0x0001;
	public static final int DM_ITEM_WAIT_CALIBRATION = 	0x0002;
	public static final int DM_ITEM_WAIT_LOWPOWER = 	0x0004;
	public static final int DM_ITEM_WAIT_PBWARMINGUP = 	0x0008;


	/**
	 * Other-state items use bits 0x0001, 0x0002 and 0x0004. The rush-print bit here is a different
	 * value from ENGINE_WORKMODE_RUSH_PRINT, which is 0x10000.
	 */
	public static final int DM_ITEM_OTHERS_GAMMACORRECT = 	0x0001;
	public static final int DM_ITEM_OTHERS_GAMMADATA = 	0x0002;
	public static final int DM_ITEM_OTHERS_RUSH_PRINT = 	0x0004;


	/**
	 * Maintenance items are single bits spread over three declaration groups: 0x0001 to 0x0008
	 * here, 0x0010 to 0x0400 further down, then 0x00010000 to 0x00100000, with 0x0800 to 0x8000
	 * unused. The highest needs 21 bits, so storing these in a short would truncate the upper
	 * ones.
	 */
	public static final int DM_ITEM_MAINTANCE_ADDTONERK= 	0x0001;
	public static final int DM_ITEM_MAINTANCE_ADDTONERC= 	0x0002;
	public static final int DM_ITEM_MAINTANCE_ADDTONERM= 	0x0004;
	public static final int DM_ITEM_MAINTANCE_ADDTONERY= 	0x0008;

	/**
	 * Paper-size conflicts occupy 0xffffB030 to 0xffffB03C and paper-weight conflicts 0xffffB040
	 * to 0xffffB04C. Both list their second feature in the same order, except that position 1
	 * names paper weight in one group and paper size in the other. The values 0xffffB03D to
	 * 0xffffB03F are unused.
	 */
	public static final long FPS_Job_Conflict_PaperSize_InputTray = 0xffffB030L;//G
	public static final long FPS_Job_Conflict_PaperSize_PaperWeight = 0xffffB031L;//G
	public static final long FPS_Job_Conflict_PaperSize_ExitTray = 0xffffB032L;//G
	public static final long FPS_Job_Conflict_PaperSize_Offset = 0xffffB033L;//G
	public static final long FPS_Job_Conflict_PaperSize_Staple = 0xffffB034L;//G
	public static final long FPS_Job_Conflict_PaperSize_Fold = 0xffffB035L;//G
	public static final long FPS_Job_Conflict_PaperSize_PaperNumber = 0xffffB036L;//G
	public static final long FPS_Job_Conflict_PaperSize_Booklet = 0xffffB037L;//G
	public static final long FPS_Job_Conflict_PaperSize_ExitFace = 0xffffB038L;//G
	public static final long FPS_Job_Conflict_PaperSize_Duplex = 0xffffB039L;//G
	public static final long FPS_Job_Conflict_PaperSize_PaperType = 0xffffB03AL;//G
	public static final long FPS_Job_Conflict_PaperSize_MixedMedia = 0xffffB03BL;//G
	public static final long FPS_Job_Conflict_PaperSize_OutputMode = 0xffffB03CL;//G

	public static final long FPS_Job_Conflict_PaperWeight_InputTray = 0xffffB040L;//G
	public static final long FPS_Job_Conflict_PaperWeight_PaperSize = 0xffffB041L;//G
	public static final long FPS_Job_Conflict_PaperWeight_ExitTray = 0xffffB042L;//G
	public static final long FPS_Job_Conflict_PaperWeight_Offset = 0xffffB043L;//G
	public static final long FPS_Job_Conflict_PaperWeight_Staple = 0xffffB044L;//G
	public static final long FPS_Job_Conflict_PaperWeight_Fold = 0xffffB045L;//G
	public static final long FPS_Job_Conflict_PaperWeight_PaperNumber = 0xffffB046L;//G
	public static final long FPS_Job_Conflict_PaperWeight_Booklet = 0xffffB047L;//G
	public static final long FPS_Job_Conflict_PaperWeight_ExitFace = 0xffffB048L;//G
	public static final long FPS_Job_Conflict_PaperWeight_Duplex = 0xffffB049L;//G
	public static final long FPS_Job_Conflict_PaperWeight_PaperType = 0xffffB04AL;//G
	public static final long FPS_Job_Conflict_PaperWeight_MixedMedia = 0xffffB04BL;//G
	public static final long FPS_Job_Conflict_PaperWeight_OutputMode = 0xffffB04CL;//G

	/**
	 * Divide conflicts use 0xffffB050 to 0xffffB054, and the invalid-option codes follow at
	 * 0xffffB060 to 0xffffB063.
	 */
	public static final long FPS_Job_Conflict_Divide_SpecialBooklet = 0xffffB050L;//G
	public static final long FPS_Job_Conflict_Divide_Staple = 0xffffB051L;//G
	public static final long FPS_Job_Conflict_Divide_Fold = 0xffffB052L;//G		
	public static final long FPS_Job_Conflict_Divide_Duplex = 0xffffB053L;//G		
	public static final long FPS_Job_Conflict_Divide_MixedMedia = 0xffffB054L;//G	

	public static final long FPS_Job_Invalid_Fold =0xffffB060L;//G
	public static final long FPS_Job_Invalid_Staple =0xffffB061L;//G
	public static final long FPS_Job_Invalid_OutputSlot =0xffffB062L;//G
	public static final long FPS_Job_Invalid_Offset =0xffffB063L;//G

	/**
	 * Declared ahead of the 0xffffB070 group, but they sit between SameAsSource_Fold (0xffffB073)
	 * and Staple_Offset (0xffffB076). 0xffffB070 to 0xffffB076 is contiguous only when both
	 * declaration groups are counted.
	 */
	public static final long FPS_Job_PAPERNUMBER_STAPLE = 0xffffB074L;//G		
	public static final long FPS_Job_PAPERNUMBER_FOLD = 0xffffB075L;//G

	/**
	 * MixedMedia conflicts (0xffffB080 to 0xffffB082) and booklet conflicts (0xffffB090 to
	 * 0xffffB093) each start a new 16-value step. All of them stay inside
	 * MIN_KCPSVR_WARN_PARTS..MAX_KCPSVR_WARN_PARTS.
	 */
	public static final long FPS_Job_Conflict_MixedMedia_THREEFOLD = 0xffffB080L;//G		
	public static final long FPS_Job_Conflict_MixedMedia_OUTPUTORDER = 0xffffB081L;//G	
	public static final long FPS_Job_Conflict_MixedMedia_FOLD = 0xffffB082L;//G	

	public static final long FPS_Job_Conflict_BOOKLET_THREEFOLD = 0xffffB090L;//G		
	public static final long FPS_Job_Conflict_BOOKLET_STAPLE = 0xffffB091L;//G			
	public static final long FPS_Job_Conflict_Booklet_Cover_First_Page_PI_Print = 0xffffB092L;//G	
	public static final long FPS_Job_Conflict_Booklet_Cover_Last_Page_PI_Print = 0xffffB093L;//G

	public static final long FPS_Job_Conflict_SameAsSource_Staple = 0xffffB070L;//G	
	public static final long FPS_Job_Conflict_SameAsSource_Offset = 0xffffB071L;//G		
	public static final long FPS_Job_Conflict_SameAsSource_Booklet = 0xffffB072L;//G			
	public static final long FPS_Job_Conflict_SameAsSource_Fold = 0xffffB073L;//G	

	public static final long FPS_Job_Conflict_Staple_Offset = 0xffffB076L;//G	





	/**
	 * These extend the maintenance bits from 0x0010 to 0x0400. Each differs from the add-toner
	 * bits above, so an empty flag and an add-toner flag for the same colour can both be set in
	 * one int.
	 */
	public static final int DM_ITEM_MAINTANCE_TONER_EMPTY_K = 0x0010;
	public static final int DM_ITEM_MAINTANCE_TONER_EMPTY_C = 0x0020;
	public static final int DM_ITEM_MAINTANCE_TONER_EMPTY_M = 0x0040;
	public static final int DM_ITEM_MAINTANCE_TONER_EMPTY_Y = 0x0080;
	public static final int DM_ITEM_MAINTANCE_WASTE_TONER_FULL = 0x0100;
	public static final int DM_ITEM_MAINTANCE_PM_CALL = 0x0200;
	public static final int DM_ITEM_MAINTANCE_WASTE_TONER_NEAR_FULL = 0x0400;

	/**
	 * These five flags sit in bits 16 to 20 (0x00010000 to 0x00100000), clear of all lower
	 * maintenance bits. The two ADD_STAPLES values are different bits, so both can be set at once.
	 */
	public static final int DM_ITEM_MAINTANCE_STACK_TRAY_FULL = 0x00010000;//堆叠托盘已满
	public static final int DM_ITEM_MAINTANCE_SET_WASTEPAPER_BOX = 0x00020000;//请设置废纸盒
	public static final int DM_ITEM_MAINTANCE_WASTEPAPER_BOX = 0x00040000;//请清空废纸盒
	public static final int DM_ITEM_MAINTANCE_ADD_STAPLES_1 = 0x00080000;//请增添装订针
	public static final int DM_ITEM_MAINTANCE_ADD_STAPLES_2 = 0x00100000;//请增添装订针

	//Operator call
	public static final int DM_ITEM_OPERATORCALL_UPLOADJAM = 0x0008;
	/**
	 * Operator-call items from 0x0008 to 0x0200 are single bits. 0x0080 lies between 0x0040 and
	 * 0x0100 in value, though it is declared later.
	 */
	public static final int DM_ITEM_OPERATORCALL_WAITRESTART = 0x0010;
	public static final int DM_ITEM_OPERATORCALL_NOPAPERSTOP = 0x0020;
	public static final int DM_ITEM_OPERATORCALL_PAPERJAM = 0x0040;
	public static final int DM_ITEM_OPERATORCALL_PAPERLIMITEDJAM = 0x0100;
	public static final int DM_ITEM_OPERATORCALL_ERROR = 0x0080;
	public static final int DM_ITEM_OPERATORCALL_RemainsOnPlatenGlass = 0x0200;
	/**
	 * From here on, the values 0x0201 to 0x020B are not single bits. Each includes the 0x0200 bit
	 * of RemainsOnPlatenGlass plus a low number, so they are distinguished only by their whole
	 * value. (v & 0x0200) != 0 is true for every one of them, and 0x0208 also contains the 0x0008
	 * UPLOADJAM bit.
	 */
	public static final int DM_ITEM_OPERATORCALL_MissRearStaplerNeedle_1 = 0x0201;
	public static final int DM_ITEM_OPERATORCALL_MissRearStaplerCartridge = 0x020A;
	public static final int DM_ITEM_OPERATORCALL_MissFrontStaplerNeedle_1 = 0x0202;
	public static final int DM_ITEM_OPERATORCALL_MissFrontStaplerCartridge = 0x020B;

	public static final int DM_ITEM_OPERATORCALL_MissRearStaplerNeedle_2 = 0x0203;
	public static final int DM_ITEM_OPERATORCALL_MissFrontStaplerNeedle_2 = 0x0204;
	public static final int DM_ITEM_OPERATORCALL_TrimmerDustBoxFull = 0x0205;
	public static final int DM_ITEM_OPERATORCALL_RedeployBundleExitTray = 0x0206;

	/**
	 * 0x0201 to 0x020B has no gaps once these and the cartridge codes 0x020A and 0x020B above are
	 * counted.
	 */
	public static final int DM_ITEM_OPERATORCALL_MissRightStaplerNeedle = 0x0207;//缺右装订针
	public static final int DM_ITEM_OPERATORCALL_MissLeftStaplerNeedle = 0x0208;//缺左装订针
	public static final int DM_ITEM_OPERATORCALL_PuchingUnitWastbasketFull = 0x0209;//打孔单元废纸屑盒满






	//Device API相关的数据
	//Paper Specification 页大小和页类型规则 PS
	//Paper Contral 纸张控制 PC




	//可用容器

	public static final int DIAPI_BYPASS_IS_MOUNTED = 0x0001;
	/**
	 * One bit per paper container, from 0x0001 through 0x0100. A set of mounted containers is the
	 * OR of its flags; for example, bypass, tray 1 and tray 3 give 0x0001 | 0x0002 | 0x0008 =
	 * 0x000B.
	 */
	public static final int DIAPI_TRAY1_IS_MOUNTED  = 0x0002;  
	public static final int DIAPI_TRAY2_IS_MOUNTED  = 0x0004;
	public static final int DIAPI_TRAY3_IS_MOUNTED  = 0x0008;
	public static final int DIAPI_TRAY4_IS_MOUNTED  = 0x0010;
	public static final int DIAPI_TRAY5_IS_MOUNTED  = 0x0020;
	public static final int DIAPI_TRAY6_IS_MOUNTED  = 0x0040;
	public static final int DIAPI_PI_1_IS_MOUNTED = 0x0080;
	public static final int DIAPI_PI_2_IS_MOUNTED = 0x0100;

	//工作模式
	public static final int ENGINE_WORKMODE_NONE          = 0;
	/**
	 * Modes 0 to 3 are small numbered values, where PRINT_SCAN equals PRINT | SCAN (1 | 2 = 3).
	 */
	public static final int ENGINE_WORKMODE_PRINT         = 1;
	public static final int ENGINE_WORKMODE_SCAN 		  = 2;
	public static final int ENGINE_WORKMODE_PRINT_SCAN 	  = 3; //打印扫描
	/**
	 * RUSH_PRINT and INTERRUPT_PRINT are bits 16 and 17 (0x10000 and 0x20000), clear of the low
	 * modes. ORing one of them with a low mode keeps both readable: PRINT | RUSH_PRINT is 65537,
	 * and & 0xFFFF recovers 1.
	 */
	public static final int ENGINE_WORKMODE_RUSH_PRINT 	  = 65536;//急件打印模式
	public static final int ENGINE_WORKMODE_INTERRUPT_PRINT  = 131072;//可插入打印的模式，不包括急件打印模式
	
}
