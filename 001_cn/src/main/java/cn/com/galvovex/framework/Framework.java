/*
 * Builds and runs the main client window: a control tree in a tab on the left, the selected node's
 * panel on the right, an information log pane below and a status bar at the bottom. It also holds
 * helpers that turn job message codes and device status codes into localized text. The constructor
 * loads strings, icons and fonts, opens trace.log, shows the splash window and creates the
 * information pane, fixed menus and login dialogs. initialFramework then builds the tree from the
 * root stored by setControlTreeRoot, restores window geometry from startup.cfg and finds the job,
 * template and device interfaces among the tree nodes. Tree clicks and tab switches go through
 * adjustFramework or tabPaneChange_actionPerformed, logIn trims the tree by access token, and
 * logOut and serialize write the layout back to startup.cfg.
 */
package cn.com.galvovex.framework;

import cn.com.galvovex.utilities.ControlNodeInterface;
import cn.com.galvovex.utilities.DeviceCtrlInterface;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.INIFileAccessor;
import cn.com.galvovex.utilities.JNIWrapper;
import cn.com.galvovex.utilities.JobManagerInterface;
import cn.com.galvovex.utilities.ResourceManager;
import cn.com.galvovex.utilities.SplashWindow;
import cn.com.galvovex.utilities.StatusBar;
import cn.com.galvovex.utilities.SystemParameter;
import cn.com.galvovex.utilities.TemplateInterface;
import cn.com.galvovex.utilities.TraceOptionParameter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.TreeUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class Framework extends JFrame{
	private JNIWrapper jniWrapper;
	private Icon logoIcon;
	private SystemParameter systemParam;
	/**
	 * Flags set from outside after construction. Inside this class only isTraceMode changes
	 * behaviour, through the login trace lines in logIn and the guard in setTraceOptionParam; the
	 * other flags are only stored and returned.
	 */
	private boolean isDebugMode;
	private boolean isOutputConnectionInfo;
	private boolean isFakeMode;
	private boolean isTraceMode;
	private boolean isClientLoaded;
	/**
	 * Copied from SystemParameter once in the constructor, so later changes there are not seen
	 * here. Every config file this class opens (trace.cfg, startup.cfg, uifont.cfg, infwin.dat) is
	 * under the Config folder of strInstalledPath, while string resources and resources.jar come
	 * from strConfigPath.
	 */
	private String strInstalledPath;
	private String strConfigPath;
	private String strTempPath;
	/**
	 * lCombineID is the packed login value; lUserID and lAccessToken are derived from it by
	 * setCombineID. All three start at zero, and a zero token matches none of the role checks.
	 */
	private long lCombineID;
	private long lUserID;
	private long lAccessToken;
	private String strServerIPAddress;
	private boolean isLocalHost;
	/**
	 * True when startup.cfg holds no saved window size. It makes showFramework maximize the frame
	 * and makes setUIActiveEnable(true) reset the main divider to 450.
	 */
	private boolean isFirstLoaded;
	private PreferenceMenu preferenceMenu;
	private HelpMenu helpMenu;
	/**
	 * Holds the preference and help menus, which are appended to each node menu bar installed by
	 * adjustFramework or tabPaneChange_actionPerformed.
	 */
	private LinkedList fixedMenusList;
	public JScrollPane rightContentScrollPane;
	public JPopupMenu  popupMenu;
	
	public JMenuBar  menuBar;
	public JToolBar  toolBar;

	public DefaultMutableTreeNode controlTreeRoot;
	public JTree controlTree;
	public DefaultTreeModel treeModel;
	/**
	 * Path of the node most recently chosen by a click, by a collapse over the selection, or
	 * during initialFramework.
	 */
	public TreePath lastSelectedPath;
		
	private JPanel shortCutPane;
	private JButton engineButton;
	private StatusBar statusBar;
	/**
	 * Divider positions remembered by infoButton_ActionPerformed: locationInfoPane is the position
	 * at the latest click and oldLocationInfoPane the one before it, with zero meaning none
	 * recorded yet.
	 */
	private int oldLocationInfoPane = 0;
	private int locationInfoPane = 0;
	private InformationPane informationPane;
	
	/**
	 * Vertical split with contentPane on top and informationPane below; its divider position is
	 * saved by serialize and restored by createContentSplitPane.
	 */
	private JSplitPane mainSplitPane;
	
	private JSplitPane contentPane; 
	/**
	 * Second tab of the left tab pane. It is created in the constructor so it exists before
	 * createContentSplitPane adds it and gives it a border, and the tab change handler compares
	 * against it by identity.
	 */
	private JPanel spoolQueProxyPane;
	public JTabbedPane tabPane; 
	
	private SplashWindow splashWindow;
	
	private LogInDlg logInDlg;
	private LogOutDlg logOutDlg;
	/**
	 * These three are looked up by node name in initialFramework; each stays null if no matching
	 * node is found on the root or its direct children.
	 */
	private TemplateInterface templateInterface;
	private DeviceCtrlInterface deviceCtrlInterface;
	private JobManagerInterface jobManagerInterface;
	
	/**
	 * startup.cfg accessor, loaded lazily by getStartParam and shared by initialFramework,
	 * createContentSplitPane and serialize so that changes gathered in one place are saved
	 * together.
	 */
	private INIFileAccessor startParam;
	private File conflictXMLFile = null;
	private TraceOptionParameter traceParam;
	private String startupjpgname;
	
	/**
	 * Append-mode writer on trace.log. It stays null if opening fails, and in that case printInfo
	 * writes only to the information pane.
	 */
	private FileWriter traceWriter = null;
		
	/**
	 * Prepares everything that does not need the control tree. The tree, split panes and status
	 * bar are built later in initialFramework, so controlTree, mainSplitPane and statusBar are
	 * still null when this returns and methods that touch them must wait until then.
	 */
	public Framework(JNIWrapper jniWrapper,
					 SystemParameter systemParam,
					 boolean isTraceMode){
		this.jniWrapper = jniWrapper;
		this.systemParam = systemParam;
		this.isTraceMode = isTraceMode;
		strInstalledPath = systemParam.getInstalledPath();
		strConfigPath = systemParam.getConfigPath();
		strTempPath = systemParam.getTempPath();
		
		try
		{
			// trace.log sits directly in the install directory. FileWriter with append set to true
			// keeps the lines of earlier sessions. Any failure is only printed, and startup
			// carries on without a trace file.
			File traceFile = new File(strInstalledPath + File.separator + "trace.log");
			if(!traceFile.exists())
			{
				traceFile.createNewFile();
			}
			
			traceWriter = new FileWriter(traceFile, true);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		isLocalHost = false;
		lCombineID = 0;
		lUserID = 0;
		lAccessToken = 0;
		strServerIPAddress = "";
		isClientLoaded = false;
		fixedMenusList = new LinkedList();
		spoolQueProxyPane = new JPanel();
		
		
		// String resources have to be loaded before setTitle and the splash texts ask for them. A
		// failure here is printed and construction continues.
		try{
			loadSysteResources();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
		setTitle(getResString("Frame.title"));
		
		// The splash image is chosen from the locale name reported by SystemParameter; any locale
		// other than the two named ones gets startup.jpg.
		if (isJapanese()) {
			startupjpgname = "startup_jp.jpg";
		}else if (isSimplifiedChinese()) {
			startupjpgname = "startup_sc.jpg";
		}else {
			startupjpgname = "startup.jpg";
		}
		splashWindow = new SplashWindow(strInstalledPath, startupjpgname);
		// Showing the splash is queued on the event dispatch thread. setSplashWindowText queues
		// its updates the same way, and queued runnables run in order, so the texts below reach an
		// already visible window.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				splashWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				splashWindow.setVisible(true); 
			}
		});
		setSplashWindowText(getResString("Splash.load.res"));
		// The information pane is created before the menus and dialogs so that printInfo has a
		// target from here on. createInformationPane also calls its deSerialize.
		createInformationPane();
		setSplashWindowText(getResString("Splash.load.infopane"));
		setFixMenu();
		logInDlg = new LogInDlg(this, getResString("LogIn.title"));
		logOutDlg = new LogOutDlg(this);
		
		// Called for its side effect of loading trace.cfg into traceParam. logIn reads the field
		// directly and relies on it having been set here.
		getTraceOptionParam();
		
		if(!isMacOSX_Aqua() && isMacOSX_JPN_Locale())
		{
			DialogPane.setMacOSX_JP_Locale(true);
			DialogPane.setMacOSX_JP_Msg(getResString("Word.ok"),
										getResString("Word.cancel"));
			DialogPane.setMacOSX_JP_Icon(getResIcon("inform"),
										 getResIcon("warn"),
										 getResIcon("error"));
		}
		
	}
	
	/**
	 * Plain accessors for the mode flags and paths. None of these values is read again inside this
	 * class except isTraceMode.
	 */
	public void setDebugMode(boolean isDeubgMode){
		this.isDebugMode = isDeubgMode;
	}
	
	public boolean getDebugMode(){
		return this.isDebugMode;
	}
	
	public boolean isOutputConnectionInfo()
	{
		return isOutputConnectionInfo;
	}
	
	public void setOutputConnectionInfoEnable(boolean enable)
	{
		isOutputConnectionInfo = enable;
	}
	
	public void setFakeMode(boolean isFakeMode){
		this.isFakeMode = isFakeMode;
	}
	
	public boolean getFakeMode(){
		return this.isFakeMode;
	}
	
	public void setTraceMode(boolean isTraceMode){
		this.isTraceMode = isTraceMode;		
	}
	
	public boolean getTraceMode(){
		return this.isTraceMode;
	}
	
	public boolean getClientLoadMode(){
		return this.isClientLoaded;
	}
	
	public void setClientLoadMode(boolean isClientLoaded){
		this.isClientLoaded = isClientLoaded;
	}
	
	public String getInstalledPath(){
		return strInstalledPath;
	}
	
	public String getConfigPath(){
		return strConfigPath;
	}

	public String getTempPath(){
		return strTempPath;
	}
	
	public SystemParameter getSystemParameter()
	{
		return systemParam;
	}
	
	/**
	 * Builds a key such as HttpMsg_404. An unknown code returns that key text itself, because
	 * getResString falls back to the key for any missing entry.
	 */
	public String getHttpStatusMsg(int code){
		return getResString("HttpMsg_" + code);
	}
	
	public JNIWrapper getJNIWrapper(){
		return this.jniWrapper;
	}
	
	public long getCombineID(){
		return this.lCombineID;
	}
	
	// the upper 16 bits carry the access token, the lower 16 bits the user id
	public void setCombineID(long lCombineID){
		this.lCombineID = lCombineID;
		// Example: 0x00020005 gives lAccessToken 2 and lUserID 5. Bits above 31 are dropped by the
		// masks, and the int literal 0x0000FFFF is widened to long before the AND.
		lAccessToken = (lCombineID & 0xFFFF0000L) >> 16;
		lUserID = lCombineID & 0x0000FFFF;
	}
	
	public long  getUserID(){
		return this.lUserID;
	}

	public long getAccessToken(){
		return this.lAccessToken;
	}
	
	/**
	 * Only the IP address is stored. The server and user names go straight into the right status
	 * slot; user u1 on server s1 shows '<user label> ( u1 )    <server label> ( s1 )'. statusBar
	 * must already exist, so this works only after initialFramework.
	 */
	public void setServerIPAddress(String strServerIPAddress, 
										  String strServerName, 
										  String strUserName)
	{
		this.strServerIPAddress = strServerIPAddress;
		StringBuffer strTitleBuf = new StringBuffer();
		strTitleBuf.append(getResString("LogIn.userName"))
				   .append(" ( ").append(strUserName).append(" )")
				   .append("    ");			   
		strTitleBuf.append(getResString("LogIn.serverName"))
				   .append(" ( ").append(strServerName).append(" )");
		statusBar.setRightStatus( null, strTitleBuf.toString());
	}
	
	public String getServerIPAddress(){
		return this.strServerIPAddress;
	}
	
	public void setLocalHost(boolean isLocalHost){
		this.isLocalHost = isLocalHost;
	}
	
	public boolean isLocalHost(){
		return this.isLocalHost;
	}
	
	/**
	 * Null until initialFramework loads the logo32 icon.
	 */
	public Icon getLogoIcon() 
	{
        return logoIcon;
    }
	
	/**
	 * Each role check compares the token from setCombineID with one fixed value: 1, 2 or 3 for the
	 * three methods. A token of zero or any other value makes all three false.
	 */
	public boolean isAdministrator(){
		boolean isRet = false;
		isRet = (this.lAccessToken == 0x01);
		return isRet;
	}
	
	public boolean isOperator(){
		boolean isRet = false;
		isRet = (this.lAccessToken == 0x02);
		return isRet;
	}
	
	public boolean isGuest(){
		boolean isRet = false;
		isRet = (this.lAccessToken == 0x03);
		return isRet;
	}
	
	/**
	 * Gives the same answer as isMacOSX, which asks SystemParameter.isMacOS.
	 */
	public boolean isMacOSX_Aqua()
	{
		boolean isRet = false;
		
		if(isMacOSX())
		{
			isRet = true;
		}
		
		return isRet;
	}
	
	public boolean isMacOSX()
	{
		boolean isRet = false;
		isRet = SystemParameter.isMacOS();
		
		return isRet;
	}
	
	/**
	 * Locale names are compared case-insensitively with the spelled-out names that SystemParameter
	 * reports, so 'japanese' also matches.
	 */
	public boolean isJapanese()
	{
		String currentLocale = systemParam.getCurrentLocale();
		
		return currentLocale.equalsIgnoreCase("Japanese");
	}
	
	public boolean isSimplifiedChinese()
	{
		String currentLocale = systemParam.getCurrentLocale();
		
		return currentLocale.equalsIgnoreCase("Simplified_Chinese");
	}
	
	/**
	 * True only when both the platform check and the Japanese locale check pass.
	 * isMacOSX_CN_Locale below follows the same pattern for Simplified_Chinese.
	 */
	public boolean isMacOSX_JPN_Locale()
	{
		boolean isRet = false;
		String currentLocale = systemParam.getCurrentLocale();
		
		if(isMacOSX() && currentLocale.equalsIgnoreCase("Japanese"))
		{
			isRet = true;
		}
		
		return isRet;
	}
	
	public boolean isMacOSX_CN_Locale()
	{
		boolean isRet = false;
		String currentLocale = systemParam.getCurrentLocale();
		
		if(isMacOSX() && currentLocale.equalsIgnoreCase("Simplified_Chinese"))
		{
			isRet = true;
		}
		
		return isRet;
	}
	
	/**
	 * On macOS the popup gesture is Alt held down during the mouse event. Elsewhere the release of
	 * the right button counts too, because X11 marks only the press as the popup trigger.
	 */
	public boolean isPopupTrigger(MouseEvent evt)
	{
		boolean isRet = false;

		if(SystemParameter.isMacOS())
		{
			isRet = evt.isAltDown();
		}
		else
		{
			isRet = evt.isPopupTrigger()
					|| (evt.getID() == MouseEvent.MOUSE_RELEASED && SwingUtilities.isRightMouseButton(evt));
		}
		
		return isRet;
	}
	
	/**
	 * A missing key is reported on stderr and the key itself is returned. Any non-null key
	 * therefore yields non-null text, and a caller can detect a miss by comparing the result with
	 * the key, as getDeviceStatusItemString does for paper jam details.
	 */
	public String getResString(String strKey){
		String strRet = ResourceManager.getString(strKey);
		if(strRet == null){
			System.err.println("Key not found: " + strKey);
			strRet = strKey;
		}
		return strRet;
	}
	
	/**
	 * There is no fallback here, unlike getResString: a missing icon is logged and null is
	 * returned.
	 */
	public Icon getResIcon(String strKey){
		Icon iconRet = ResourceManager.getIcon(strKey);
		if(iconRet == null){
			System.err.println("Icon not found: " + strKey);
		}
		return iconRet;
	}
	
	/**
	 * Turns a job message code into one localized line made of a category label, a detail text and
	 * the code in hex. The outer chain picks a family by range: RIP errors (0xFFFF0000–0xFFFF3FFF,
	 * 0xFFFF5000–0xFFFF5FFF, 0xFFFFF000–0xFFFFFFFE), RIP control errors (0xFFFF4xxx), device
	 * errors and warnings (0xFFFF7xxx and 0xFFFF8xxx), KCP errors and warnings (0xFFFFAxxx and
	 * 0xFFFFBxxx), RIP warnings (0x8000–0x8FFF), and everything else. strMsg fills the parentheses
	 * for the codes that carry an argument.
	 */
	public String getJobMsg(int nMsgQue, long lMsgCode, String strMsg, int nMsgType){
		StringBuffer strBuf = new StringBuffer();
		String space = "     ";
		// The code is shown as upper-case hex without leading zeros. For example, 0xFFFF1018L
		// becomes FFFF1018 and 0x8003 becomes 8003.
		String strMsgID = Long.toString(lMsgCode, 16);
		strMsgID = strMsgID.toUpperCase();
		// The 0xFFFF4000 block lies between the first two ranges, so it fails this test and
		// reaches the RIP control branch below. 0xFFFFFFFF fails both this test and every later
		// range, so it ends in the unknown branch.
		if( (lMsgCode >= 0xFFFF0000L && lMsgCode <= 0xFFFF3FFFL)
				||(lMsgCode >= 0xFFFFF000L && lMsgCode <= 0xFFFFFFFEL)
				||(lMsgCode >= 0xFFFF5000L && lMsgCode <= 0xFFFF5FFFL)){
			// Codes 0xFFFF1001–0xFFFF101D get the syntax-error label, and all other codes in these
			// ranges get the process-error label in the else branch. Example: 0xFFFF1018 with
			// strMsg 'foo' yields '<syntax label>     <undefined label>(foo)     <id
			// label>FFFF1018'.
			if((lMsgCode >= 0xFFFF1001L && lMsgCode <= 0xFFFF101DL) ){ 
				strBuf.append(getResString("Job.rip.err.syntax")).append(space);
				if(lMsgCode == 0xFFFF1018L){
					strBuf.append(getResString("Job.rip.err.undefined"));
					strBuf.append('(').append(strMsg).append(')');
				}else if(lMsgCode == 0xFFFF101AL){
					strBuf.append(getResString("Job.rip.err.undefinedresource"));
					strBuf.append('(').append(strMsg).append(')');
				}else if(lMsgCode == 0xFFFF1001L){
					strBuf.append(getResString("Job.rip.err.vm"));
				}else if(lMsgCode == 0xFFFF1002L){
					strBuf.append(getResString("Job.rip.err.config"));
				}else if(lMsgCode == 0xFFFF1003L){
					strBuf.append(getResString("Job.rip.err.dicfull"));
				}else if(lMsgCode == 0xFFFF1004L){
					strBuf.append(getResString("Job.rip.err.dictstackoverflow"));
				}else if(lMsgCode == 0xFFFF1005L){
					strBuf.append(getResString("Job.rip.err.dictstackunderflow"));
				}else if(lMsgCode == 0xFFFF1006L){
					strBuf.append(getResString("Job.rip.err.execstackoverflow"));
				}else if(lMsgCode == 0xFFFF1007L){
					strBuf.append(getResString("Job.rip.err.interrupt"));
				}else if(lMsgCode == 0xFFFF1008L){
					strBuf.append(getResString("Job.rip.err.invalidaccess"));
				}else if(lMsgCode == 0xFFFF1009L){
					strBuf.append(getResString("Job.rip.err.invalidcontext"));
				}else if(lMsgCode == 0xFFFF100AL){
					strBuf.append(getResString("Job.rip.err.invalidexit"));
				}else if(lMsgCode == 0xFFFF100BL){
					strBuf.append(getResString("Job.rip.err.invalidfileaccess"));
				}else if(lMsgCode == 0xFFFF100CL){
					strBuf.append(getResString("Job.rip.err.invalidfont"));
				}else if(lMsgCode == 0xFFFF100DL){
					strBuf.append(getResString("Job.rip.err.invalidid"));
				}else if(lMsgCode == 0xFFFF100EL){
					strBuf.append(getResString("Job.rip.err.invalidrestore"));
				}else if(lMsgCode == 0xFFFF100FL){
					strBuf.append(getResString("Job.rip.err.ioerror"));
				}else if(lMsgCode == 0xFFFF1010L){
					strBuf.append(getResString("Job.rip.err.limitcheck"));
				}else if(lMsgCode == 0xFFFF1011L){
					strBuf.append(getResString("Job.rip.err.nocurrentpoint"));
				}else if(lMsgCode == 0xFFFF1012L){
					strBuf.append(getResString("Job.rip.err.rangecheck"));
				}else if(lMsgCode == 0xFFFF1013L){
					strBuf.append(getResString("Job.rip.err.stackoverflow"));
				}else if(lMsgCode == 0xFFFF1014L){
					strBuf.append(getResString("Job.rip.err.stackunderflow"));
				}else if(lMsgCode == 0xFFFF1015L){
					strBuf.append(getResString("Job.rip.err.syntaxerror"));
				}else if(lMsgCode == 0xFFFF1016L){
					strBuf.append(getResString("Job.rip.err.timeout"));
				}else if(lMsgCode == 0xFFFF1017L){
					strBuf.append(getResString("Job.rip.err.typecheck"));
				}else if(lMsgCode == 0xFFFF1019L){
					strBuf.append(getResString("Job.rip.err.undefinedfilename"));
				}else if(lMsgCode == 0xFFFF101BL){
					strBuf.append(getResString("Job.rip.err.undefinedresult"));
				}else if(lMsgCode == 0xFFFF101CL){
					strBuf.append(getResString("Job.rip.err.unmatchedmark"));
				}else if(lMsgCode == 0xFFFF101DL){
					strBuf.append(getResString("Job.rip.err.unregistered"));
				}
			
			}else{
				// Within the process-error branch, sub-ranges are tested first and single codes
				// after them. A code inside a sub-range but with no case there, such as
				// 0xFFFF2014, gets only the label. A code that matches nothing, such as
				// 0xFFFFF024, gets the unknown text.
				strBuf.append(getResString("Job.rip.err.process")).append(space);
				if(lMsgCode >= 0xFFFF2010L && lMsgCode <= 0xFFFF201FL)
				{
					if(lMsgCode == 0xFFFF2010L){
						strBuf.append(getResString("Job.rip.err.fontsub"));
						strBuf.append('(').append(strMsg).append(')');
					}else if(lMsgCode == 0xFFFF2011L){
						strBuf.append(getResString("Job.rip.err.fontabsentchar"));
						strBuf.append('(');
						strBuf.append(getResString("Word.fontname")).append(':');
						// strMsg must contain '&' at index 1 or later. The font name is the text
						// ending two characters before the last '&', and the character code starts
						// two characters after it. Example: 'FontA &_41' gives font 'FontA' and
						// code '41'. Without any '&', substring throws
						// StringIndexOutOfBoundsException.
						strBuf.append(strMsg.substring(0, strMsg.lastIndexOf("&") - 1)).append(' ');
						
						strBuf.append(getResString("Job.rip.err.charcode")).append("--");
						strBuf.append(strMsg.substring(strMsg.lastIndexOf("&") + 2));
						strBuf.append(')');
					}else if(lMsgCode == 0xFFFF2012L){
						strBuf.append(getResString("Job.rip.err.absentfile"));
						strBuf.append('(').append(strMsg).append(')');
					}else if(lMsgCode == 0xFFFF2013L){
						strBuf.append(getResString("Job.rip.err.resourceabsent"));
						strBuf.append('(').append(strMsg).append(')');
					}else if(lMsgCode == 0xFFFF2015L){
						strBuf.append(getResString("Job.rip.err.outofdate"));
						strBuf.append('(').append(strMsg).append(')');
					}else if(lMsgCode == 0xFFFF2016L){
						strBuf.append(getResString("Job.rip.err.wrongbgtype"));
					}else if(lMsgCode == 0xFFFF2017L){
						strBuf.append(getResString("Job.rip.err.wrongmaxblack"));
					}else if(lMsgCode == 0xFFFF2018L){
						strBuf.append(getResString("Job.rip.err.wrongmaxink"));
					}else if(lMsgCode == 0xFFFF2019L){
						strBuf.append(getResString("Job.rip.err.iccwrapperinternal"));
					}else if(lMsgCode == 0xFFFF201AL){
						strBuf.append(getResString("Job.rip.err.iccwrapperloadlib"));
					}else if(lMsgCode == 0xFFFF201BL){
						strBuf.append(getResString("Job.rip.err.unknowncmsmodule"));
					}else if(lMsgCode == 0xFFFF201CL){
						strBuf.append(getResString("Job.rip.err.invalidpagenumber"));
					}else if(lMsgCode == 0xFFFF201DL){
						strBuf.append(getResString("Job.rip.err.modulelowerversion"));
					}else if(lMsgCode == 0xFFFF201EL){
						strBuf.append(getResString("Job.rip.err.maxpagesize"));
					}else if(lMsgCode == 0xFFFF201FL){
						strBuf.append(getResString("Job.rip.err.abortrgbobj"));
					}
				}else if(lMsgCode >= 0xFFFF2002L && lMsgCode <= 0xFFFF2005L)
				{
					if(lMsgCode == 0xFFFF2002L){
						strBuf.append(getResString("Job.rip.err.openfile"));
						strBuf.append('(').append(strMsg).append(')');
					}else if(lMsgCode == 0xFFFF2003L){
						strBuf.append(getResString("Job.rip.err.readfile"));
						strBuf.append('(').append(strMsg).append(')');
					}else if(lMsgCode == 0xFFFF2004L){
						strBuf.append(getResString("Job.rip.err.writefile"));
						strBuf.append('(').append(strMsg).append(')');
					}else if(lMsgCode == 0xFFFF2005L){
						strBuf.append(getResString("Job.rip.err.seekfile"));
						strBuf.append('(').append(strMsg).append(')');
					}
				}else if(lMsgCode >= 0xFFFF2006L && lMsgCode <= 0xFFFF2007L)
				{
					if(lMsgCode == 0xFFFF2006L){
						strBuf.append(getResString("Job.rip.err.loadlibrary"));
						strBuf.append('(').append(strMsg).append(')');
					}else if(lMsgCode == 0xFFFF2007L){
						strBuf.append(getResString("Job.rip.err.dllfunction"));
						strBuf.append('(').append(strMsg).append(')');
					}
				}else if( (lMsgCode >= 0xFFFFF001L && lMsgCode <= 0xFFFFF023L )){
					
					if(lMsgCode == 0xFFFFF001L){
						strBuf.append(getResString("Job.rip.err.pdf.datatype"));
					}else if(lMsgCode == 0xFFFFF002L){
						strBuf.append(getResString("Job.rip.err.pdf.datanotenough"));
					}else if(lMsgCode == 0xFFFFF003L){
						strBuf.append(getResString("Job.rip.err.pdf.opnotenough"));
					}else if(lMsgCode == 0xFFFFF004L){
						strBuf.append(getResString("Job.rip.err.pdf.decode"));
					}else if(lMsgCode == 0xFFFFF005L){
						strBuf.append(getResString("Job.rip.err.pdf.unknowsechandle"));
					}else if(lMsgCode == 0xFFFFF006L){
						strBuf.append(getResString("Job.rip.err.pdf.incorrectuserpass"));
					}else if(lMsgCode == 0xFFFFF007L){
						strBuf.append(getResString("Job.rip.err.pdf.failloaddll"));
					}else if(lMsgCode == 0xFFFFF008L){
						strBuf.append(getResString("Job.rip.err.pdf.nomemory"));
					}else if(lMsgCode == 0xFFFFF009L){
						strBuf.append(getResString("Job.rip.err.pdf.application"));
					}else if(lMsgCode == 0xFFFFF00AL){
						strBuf.append(getResString("Job.rip.err.pdf.openfile"));
					}else if(lMsgCode == 0xFFFFF00BL){
						strBuf.append(getResString("Job.rip.err.pdf.outputps"));
					}else if(lMsgCode == 0xFFFFF00CL){
						strBuf.append(getResString("Job.rip.err.pdf.illegalfont"));
					}else if(lMsgCode == 0xFFFFF00DL){
						strBuf.append(getResString("Job.rip.err.pdf.illegalcs"));
					}else if(lMsgCode == 0xFFFFF00EL){
						strBuf.append(getResString("Job.rip.err.pdf.illegalgs"));
					}else if(lMsgCode == 0xFFFFF00FL){
						strBuf.append(getResString("Job.rip.err.pdf.illegalxobj"));
					}else if(lMsgCode == 0xFFFFF010L){
						strBuf.append(getResString("Job.rip.err.pdf.illegalpattern"));
					}else if(lMsgCode == 0xFFFFF011L){
						strBuf.append(getResString("Job.rip.err.pdf.illegalshading"));
					}else if(lMsgCode == 0xFFFFF012L){
						strBuf.append(getResString("Job.rip.err.pdf.illegalfunc"));
					}else if(lMsgCode == 0xFFFFF013L){
						strBuf.append(getResString("Job.rip.err.pdf.illegalencoding"));
					}else if(lMsgCode == 0xFFFFF014L){
						strBuf.append(getResString("Job.rip.err.pdf.illegalhalftone"));
					}else if(lMsgCode == 0xFFFFF015L){
						strBuf.append(getResString("Job.rip.err.pdf.resunregister"));
					}else if(lMsgCode == 0xFFFFF016L){
						strBuf.append(getResString("Job.rip.err.pdf.unsupportt3img"));
					}else if(lMsgCode == 0xFFFFF017L){
						strBuf.append(getResString("Job.rip.err.pdf.undefcolorspace"));
					}else if(lMsgCode == 0xFFFFF018L){
						strBuf.append(getResString("Job.rip.err.pdf.loserequiredentry"));
					}else if(lMsgCode == 0xFFFFF019L){
						strBuf.append(getResString("Job.rip.err.pdf.scantoken_error"));
					}else if(lMsgCode == 0xFFFFF01AL){
						strBuf.append(getResString("Job.rip.err.pdf.illegalcmap_error"));
					}else if(lMsgCode == 0xFFFFF01BL){
						strBuf.append(getResString("Job.rip.err.pdf.illegalfile"));
					}else if(lMsgCode == 0xFFFFF01CL){
						strBuf.append(getResString("Job.rip.err.pdf.invalidfileaccess_error"));
					}else if(lMsgCode == 0xFFFFF01DL){
						strBuf.append(getResString("Job.rip.err.pdf.invalidcatalog_error"));
					}else if(lMsgCode == 0xFFFFF01EL){
						strBuf.append(getResString("Job.rip.err.pdf.invalidpage_error"));
					}else if(lMsgCode == 0xFFFFF01FL){
						strBuf.append(getResString("Job.rip.err.pdf.invalidoperator_error"));
					}else if(lMsgCode == 0xFFFFF020L){
						strBuf.append(getResString("Job.rip.err.pdf.streamisclosed_error"));
					}else if(lMsgCode == 0xFFFFF021L){
						strBuf.append(getResString("Job.rip.err.pdf.illegalfiltername_error"));
					}else if(lMsgCode == 0xFFFFF022L){
						strBuf.append(getResString("Job.rip.err.pdf.operandstackdata_error"));
					}else if(lMsgCode == 0xFFFFF023L){
						strBuf.append(getResString("Job.rip.err.pdf.resourcefinding_error"));
					}
				}else if(lMsgCode >= 0xFFFF3000L && lMsgCode <= 0xFFFF300BL)
				{
					// codes in this range get no detail text
				}else if(lMsgCode >= 0xFFFF5000L && lMsgCode <= 0xFFFF5FFFL)
				{
					if(lMsgCode == 0xFFFF5000L){
						strBuf.append(getResString("Job.rip.err.ppml.isPDFbutNotVDX"));
					}else if(lMsgCode == 0xFFFF5001L){
						strBuf.append(getResString("Job.rip.err.ppml.datatype"));
					}else if(lMsgCode == 0xFFFF5002L){
						strBuf.append(getResString("Job.rip.err.ppml.unkowndataformat"));
					}else if(lMsgCode == 0xFFFF5003L){
						strBuf.append(getResString("Job.rip.err.ppml.prohibiteddataformat"));
					}else if(lMsgCode == 0xFFFF5004L){
						strBuf.append(getResString("Job.rip.err.ppml.invalidmarkdata"));
					}else if(lMsgCode == 0xFFFF5005L){
						strBuf.append(getResString("Job.rip.err.ppml.lackrequiredattr"));
					}else if(lMsgCode == 0xFFFF5006L){
						strBuf.append(getResString("Job.rip.err.ppml.notmatchmark"));
					}else if(lMsgCode == 0xFFFF5007L){
						strBuf.append(getResString("Job.rip.err.ppml.invalidscope"));
					}else if(lMsgCode == 0xFFFF5008L){
						strBuf.append(getResString("Job.rip.err.ppml.outofrange"));
					}else if(lMsgCode == 0xFFFF5009L){
						strBuf.append(getResString("Job.rip.err.ppml.invaliduri"));
					}else if(lMsgCode == 0xFFFF500AL){
						strBuf.append(getResString("Job.rip.err.ppml.ppmlparser"));
					}else if(lMsgCode == 0xFFFF5010L){
						strBuf.append(getResString("Job.rip.err.ppml.foundprohibitedelement"));
					}else if(lMsgCode == 0xFFFF5011L){
						strBuf.append(getResString("Job.rip.err.ppml.notbesupportedformat"));
					}else if(lMsgCode == 0xFFFF5012L){
						strBuf.append(getResString("Job.rip.err.ppml.notbesupportedversion"));
					}else if(lMsgCode == 0xFFFF5013L){
						strBuf.append(getResString("Job.rip.err.ppml.illegalTicketFormat"));
					}else if(lMsgCode == 0xFFFF5014L){
						strBuf.append(getResString("Job.rip.err.ppml.illegalDimension"));
					}else if(lMsgCode == 0xFFFF5015L){
						strBuf.append(getResString("Job.rip.err.ppml.illegalPosition"));
					}else if(lMsgCode == 0xFFFF5016L){
						strBuf.append(getResString("Job.rip.err.ppml.illegalRectangle"));
					}else if(lMsgCode == 0xFFFF5017L){
						strBuf.append(getResString("Job.rip.err.ppml.illegalMatrix"));
					}else if(lMsgCode == 0xFFFF5018L){
						strBuf.append(getResString("Job.rip.err.ppml.insertOccurrenceFailure"));
					}else if(lMsgCode == 0xFFFF5019L){
						strBuf.append(getResString("Job.rip.err.ppml.foundOccurrenceFailure"));
					}else if(lMsgCode == 0xFFFF501AL){
						strBuf.append(getResString("Job.rip.err.ppml.insertBindingFailure"));
					}else if(lMsgCode == 0xFFFF501BL){
						strBuf.append(getResString("Job.rip.err.ppml.context"));
					}else if(lMsgCode == 0xFFFF501CL){
						strBuf.append(getResString("Job.rip.err.ppml.unknowsubset"));
					}else if(lMsgCode == 0xFFFF501DL){
						strBuf.append(getResString("Job.rip.err.ppml.nonstandardvdx"));
					}else if(lMsgCode == 0xFFFF501EL){
						strBuf.append(getResString("Job.rip.err.ppml.disallowedinstrictvdx"));
					}else if(lMsgCode == 0xFFFF501FL){
						strBuf.append(getResString("Job.rip.err.ppml.utf8tounicodefailure"));
					}else if(lMsgCode == 0xFFFF5020L){
						strBuf.append(getResString("Job.rip.err.ppml.unicodetoansifailure"));
					}else if(lMsgCode == 0xFFFF5021L){
						strBuf.append(getResString("Job.rip.err.ppml.downloadfilefailure"));
					}else if(lMsgCode == 0xFFFF5022L){
						strBuf.append(getResString("Job.rip.err.ppml.illegalfilename"));
					}else if(lMsgCode == 0xFFFF5023L){
						strBuf.append(getResString("Job.rip.err.ppml.absentcontentfile"));
					}
				}else if(lMsgCode == 0xFFFF1021L){
					strBuf.append(getResString("Job.rip.err.quit"));
				}else if(lMsgCode == 0xFFFF1022L){
					strBuf.append(getResString("Job.rip.err.stop"));
				}else if(lMsgCode == 0xFFFF1023L){
					strBuf.append(getResString("Job.rip.err.exit"));
				}else if(lMsgCode == 0xFFFF2001L){
					strBuf.append(getResString("Job.rip.err.insufficientmemory"));
				}else if(lMsgCode == 0xFFFF2008L){
					strBuf.append(getResString("Job.rip.err.namestringbuffer"));
				}else if(lMsgCode == 0xFFFF2009L){
					strBuf.append(getResString("Job.rip.err.usernametable"));
				}else if(lMsgCode == 0xFFFF200AL){
					strBuf.append(getResString("Job.rip.err.usernamestringbuffer"));
				}else if(lMsgCode == 0xFFFF200BL){
					strBuf.append(getResString("Job.rip.err.pathbuffer_overflow"));
				}else if(lMsgCode == 0xFFFF200CL){
					strBuf.append(getResString("Job.rip.err.endps3data"));
				}else if(lMsgCode == 0xFFFF200DL){
					strBuf.append(getResString("Job.rip.err.internal"));
				}else if(lMsgCode == 0xFFFF200EL){
					strBuf.append(getResString("Job.rip.err.dotshape"));
				}else if(lMsgCode == 0xFFFF200FL){
					strBuf.append(getResString("Job.rip.err.nullvectbmp"));
				}else{
					strBuf.append(getResString("Job.rip.err.unkown"));
				}
			}
			// Each code in the RIP ranges ends with the id label and its hex form, whichever
			// detail text was chosen above.
			strBuf.append(space).append(getResString("Job.rip.err.id")).append(strMsgID);
		}
		else if(lMsgCode >= 0xFFFF4000L && lMsgCode <= 0xFFFF4FFFL)
		{
			// Known RIP control codes get a detail text, and any other 0xFFFF4xxx code gets the
			// unknown text. 0xFFFF4009 and 0xFFFF4017 share one key.
			strBuf.append(getResString("Job.ripctrl.err")).append(space);
			
			if(lMsgCode == 0xFFFF4001L){
				strBuf.append(getResString("Job.ripctrl.err.init.rip"));
			}else if(lMsgCode == 0xFFFF4002L){
				strBuf.append(getResString("Job.ripctrl.err.init.proof"));
			}else if(lMsgCode == 0xFFFF4003L){
				strBuf.append(getResString("Job.ripctrl.err.init.screen"));
			}else if(lMsgCode == 0xFFFF4004L){
				strBuf.append(getResString("Job.ripctrl.err.param.proof"));
			}else if(lMsgCode == 0xFFFF4005L){
				strBuf.append(getResString("Job.ripctrl.err.thread.rip"));
			}else if(lMsgCode == 0xFFFF4006L){
				strBuf.append(getResString("Job.ripctrl.err.thread.proof"));
			}else if(lMsgCode == 0xFFFF4007L){
				strBuf.append(getResString("Job.ripctrl.err.thread.screen"));
			}else if(lMsgCode == 0xFFFF4008L){
				strBuf.append(getResString("Job.ripctrl.err.spotnotdef"));
				strBuf.append('(').append(strMsg).append(')');
			}else if(lMsgCode == 0xFFFF4009L){
				strBuf.append(getResString("Job.ripctrl.err.mem.screen"));
			}else if(lMsgCode == 0xFFFF400AL){
				strBuf.append(getResString("Job.ripctrl.err.other.dllload"));
			}else if(lMsgCode == 0xFFFF400BL){
				strBuf.append(getResString("Job.ripctrl.err.other.thread"));
			}else if(lMsgCode == 0xFFFF400CL){
				strBuf.append(getResString("Job.ripctrl.err.other.init"));
			}else if(lMsgCode == 0xFFFF400DL){
				strBuf.append(getResString("Job.ripctrl.err.other.mem"));
			}else if(lMsgCode == 0xFFFF400EL){
				strBuf.append(getResString("Job.ripctrl.err.other.fileopen"));
			}else if(lMsgCode == 0xFFFF400FL){
				strBuf.append(getResString("Job.ripctrl.err.proof.icm"));
				strBuf.append('(').append(strMsg).append(')');
			}else if(lMsgCode == 0xFFFF4010L){
				strBuf.append(getResString("Job.ripctrl.err.create.tiff"));
			}else if(lMsgCode == 0xFFFF4011L){
				strBuf.append(getResString("Job.ripctrl.err.overplates"));
			}else if(lMsgCode == 0xFFFF4012L){
				strBuf.append(getResString("Job.ripctrl.err.open.tiff"));
			}else if(lMsgCode == 0xFFFF4013L){
				strBuf.append(getResString("Job.ripctrl.err.tiff.format"));
			}else if(lMsgCode == 0xFFFF4014L){
				strBuf.append(getResString("Job.ripctrl.err.overplatname"));
			}else if(lMsgCode == 0xFFFF4015L){
				strBuf.append(getResString("Job.ripctrl.err.mem.proof"));
			}else if(lMsgCode == 0xFFFF4016L){
				strBuf.append(getResString("Job.ripctrl.err.mem.pack"));
			}else if(lMsgCode == 0xFFFF4017L){
				strBuf.append(getResString("Job.ripctrl.err.mem.screen"));
			}
			else if(lMsgCode == 0xFFFF401AL){
				strBuf.append(getResString("Job.ripctrl.err.illegal.preseprate"));
			}
			else{
				strBuf.append(getResString("Job.ripctrl.err.unkown"));
			}
			strBuf.append(space).append(getResString("Job.ripctrl.err.id")).append(strMsgID);
		}else if(lMsgCode >= 0xFFFF7000L && lMsgCode <= 0xFFFF9FFFL){
			if(lMsgCode >= 0xFFFF7000L && lMsgCode <= 0xFFFF7FFFL){
				strBuf.append(getResString("Job.device.err")).append(space);
				if(lMsgCode == 0xFFFF7000L){
					strBuf.append(getResString("Job.device.err.print"));
				}else if(lMsgCode == 0xFFFF7001L){
					strBuf.append(getResString("Job.device.err.initial"));
				}else if(lMsgCode == 0xFFFF7002L){
					strBuf.append(getResString("Job.device.err.startjob"));
				}else if(lMsgCode == 0xFFFF7003L){
					strBuf.append(getResString("Job.device.err.startpage"));
				}else if(lMsgCode == 0xFFFF7004L){
					strBuf.append(getResString("Job.device.err.endpage"));
				}else if(lMsgCode == 0xFFFF7005L){
					strBuf.append(getResString("Job.device.err.endjob"));
				}else{
					strBuf.append(getResString("Job.device.err.unkown"));
				}
				strBuf.append(space).append(getResString("Job.device.err.id")).append(strMsgID);
			}else if(lMsgCode >= 0xFFFF8000L && lMsgCode <= 0xFFFF8FFFL){
				strBuf.append(getResString("Job.device.warn")).append(space);
				strBuf.append(getResString("Job.device.warn.unkown"));
				strBuf.append(space).append(getResString("Job.device.warn.id")).append(strMsgID);
			}
		}else if(lMsgCode >= 0xFFFFA000L && lMsgCode <= 0xFFFFCFFFL){
			if(lMsgCode >= 0xFFFFA000L && lMsgCode <= 0xFFFFAFFFL){
				strBuf.append(getResString("Job.kcp.err")).append(space);
				if(lMsgCode == 0xFFFFA000L){
					strBuf.append(getResString("Job.kcp.err.job.outmem"));
				}else if(lMsgCode == 0xFFFFA001L){
					strBuf.append(getResString("Job.kcp.err.job.diskfull"));
				}else if(lMsgCode == 0xFFFFA101L){
					strBuf.append(getResString("Job.kcp.err.job.invaliddog"));
				}else if(lMsgCode == 0xFFFFA102L){
					strBuf.append(getResString("Job.kcp.err.job.custompage.poweroff"));
				}else if(lMsgCode == 0xFFFFA103L){
					strBuf.append(getResString("Job.kcp.err.job.oversize"));
				}else if(lMsgCode == 0xFFFFA104L){
					strBuf.append(getResString("Job.kcp.err.job.collatemem.full"));
				}else if(lMsgCode == 0xFFFFA105L){
					strBuf.append(getResString("Job.kcp.err.job.ripcrash"));
				}else{
					strBuf.append(getResString("Job.kcp.err.unkown"));
				}
				strBuf.append(space).append(getResString("Job.kcp.err.id")).append(strMsgID);
			}else if(lMsgCode >= 0xFFFFB000L && lMsgCode <= 0xFFFFBFFFL){
				strBuf.append(getResString("Job.kcp.warn")).append(space);
				if(lMsgCode == 0xFFFFB000L){
					strBuf.append(getResString("Job.kcp.warn.job.diskfull"));
				}else if(lMsgCode == 0xFFFFB001L){
					strBuf.append(getResString("Job.kcp.warn.job.IgnoreStapleType"));
				}else if(lMsgCode == 0xFFFFB002L){
					strBuf.append(getResString("Job.kcp.warn.job.AutoRotateStaple"));
				}else if(lMsgCode == 0xFFFFB003L){
					strBuf.append(getResString("Job.kcp.warn.job.CustomSizeStaple"));
				}else if(lMsgCode == 0xFFFFB004L){
					strBuf.append(getResString("Job.kcp.warn.job.fold.exceedMaxPaper"));
				}else if(lMsgCode == 0xFFFFB005L){
					strBuf.append(getResString("Job.kcp.warn.job.foldStaple.CustomSizeStaple"));
				}else if(lMsgCode == 0xFFFFB006L){
					strBuf.append(getResString("Job.kcp.warn.job.fold.PaperNotSupported"));
				}else if(lMsgCode == 0xFFFFB007L){
					strBuf.append(getResString("Job.kcp.warn.job.outputorder.NotSupported"));
				}else if(lMsgCode == 0xFFFFB008L){
					strBuf.append(getResString("Job.kcp.warn.job.booklet.PaperNotSupported"));
				}else if(lMsgCode == 0xFFFFB009L){
					strBuf.append(getResString("Job.kcp.warn.job.FoldAndStapleCannotTogether"));
				}else if(lMsgCode == 0xFFFFB00AL){
					strBuf.append(getResString("Job.kcp.warn.job.MixedMediaAndBookletCannotTogether"));
				}else if(lMsgCode == 0xFFFFB00BL){
					strBuf.append(getResString("Job.kcp.warn.job.MixedMediaAndDivideCannotTogether"));
				}else if(lMsgCode == 0xFFFFB00CL){
					strBuf.append(getResString("Job.kcp.warn.job.MixedMediaAndFaceUpCannotTogether"));
				}else if(lMsgCode == 0xFFFFB00DL){
					strBuf.append(getResString("Job.kcp.warn.job.MixedMediaAndNoneCollateCannotTogether"));
				}else if(lMsgCode == 0xFFFFB00EL){
					strBuf.append(getResString("Job.kcp.warn.job.SameAsSourceAndMarkCannotTogether"));
				}else if(lMsgCode == 0xFFFFB00FL){
					strBuf.append(getResString("Job.kcp.warn.job.SpecialBookletAndPageSizeNotMatched"));
				}else if(lMsgCode == 0xFFFFB010L){
					strBuf.append(getResString("Job.kcp.warn.job.SpecialBookletAndMarkCannotTogether"));
				}else if(lMsgCode == 0xFFFFB011L){
					strBuf.append(getResString("Job.kcp.warn.job.SpecialBookletRequire_AllPages"));
				}else if(lMsgCode == 0xFFFFB012L){
					strBuf.append(getResString("Job.kcp.warn.job.DuplexPrintPaperNotSupported"));
				}else if(lMsgCode == 0xFFFFB013L){
					strBuf.append(getResString("Job.kcp.warn.job.stapleexceedmaxpaper"));
				}else if(lMsgCode == 0xFFFFB014L){
					strBuf.append(getResString("Job.kcp.warn.job.outputtraynotsupport"));
				}else if(lMsgCode == 0xFFFFB015L){
					strBuf.append(getResString("Job.kcp.warn.job.papernotoutputoffset"));
				}else if(lMsgCode == 0xFFFFB016L){
					strBuf.append(getResString("Job.kcp.warn.job.papernotoutputfacedown"));
				}else if(lMsgCode == 0xFFFFB017L){
					strBuf.append(getResString("Job.kcp.warn.job.offsetprintoutputtray"));
				}else if(lMsgCode == 0xFFFFB018L){
					strBuf.append(getResString("Job.kcp.warn.job.foldFinisherNotSupported"));
				}else if(lMsgCode == 0xFFFFB019L){
					strBuf.append(getResString("Job.kcp.warn.job.stapleFinisherNotSupported"));
				}else if(lMsgCode == 0xFFFFB020L){
					strBuf.append(getResString("Job.kcp.warn.job.inputtrayEngineNotSupported"));
				}
				else if(lMsgCode == 0xFFFFB021L){
					strBuf.append(getResString("TPL.dt.staple.conflict.paperweight"));
				}
				else if(lMsgCode == 0xFFFFB022L){
					strBuf.append(getResString("Job.kcp.warn.job.jdf.ReceviceJdfFailed"));
				}
				else if(lMsgCode == 0xFFFFB023L){
					strBuf.append(getResString("Job.kcp.warn.job.jdf.RecevicePdfFailed"));
				}
				else if(lMsgCode == 0xFFFFB024L){
					strBuf.append(getResString("Job.kcp.warn.job.jdf.RecevicedInvalidJdf"));
				}
				else if(lMsgCode == 0xFFFFB025L){
					strBuf.append(getResString("Job.kcp.warn.job.jdf.LayoutPreparationParams_Sides"));
				}
				else if(lMsgCode == 0xFFFFB026L){
					strBuf.append(getResString("Job.kcp.warn.job.jdf.ScreenSelector_ScreeningFamily"));
				}
				else if(lMsgCode == 0xFFFFB027L){
					strBuf.append(getResString("Job.kcp.warn.job.jdf.DigitalPrintingParams_Collate"));
				}
				else if(lMsgCode == 0xFFFFB028L){
					strBuf.append(getResString("Job.kcp.warn.job.jdf.DigitalPrintingParams_OutputBin"));
				}
				else if(lMsgCode == 0xFFFFB029L){
					strBuf.append(getResString("Job.kcp.warn.job.jdf.DigitalPrintingParams_PageDelivery"));
				}
				else if(lMsgCode == 0xFFFFB02AL){
					strBuf.append(getResString("Job.kcp.warn.job.jdf.Media_Dimension"));
				}
				else if(lMsgCode == 0xFFFFB02BL){
					strBuf.append(getResString("Job.kcp.warn.job.jdf.Media_DescriptiveName"));
				}
				else if(lMsgCode == 0xFFFFB02CL){
					strBuf.append(getResString("Job.kcp.warn.job.jdf.Media_Flag"));
				}
				else if(lMsgCode == 0xFFFFB02DL){
					strBuf.append(getResString("Job.kcp.warn.job.jdf.Media_Weight"));
				}
				else if(lMsgCode == 0xFFFFB02EL){
					strBuf.append(getResString("Job.kcp.warn.job.jdf.ComponentLink_Amount"));
				}
				else if(lMsgCode == 0xFFFFB030L){
					strBuf.append(getResString("TPL.dt.conflict.papersize.inputtray"));
				}
				else if(lMsgCode == 0xFFFFB031L){
					strBuf.append(getResString("TPL.dt.conflict.papersize.paperweight"));
				}
				else if(lMsgCode == 0xFFFFB032L){
					strBuf.append(getResString("TPL.dt.conflict.papersize.exittray"));
				}
				else if(lMsgCode == 0xFFFFB033L){
					strBuf.append(getResString("TPL.dt.conflict.papersize.offset"));
				}
				else if(lMsgCode == 0xFFFFB034L){
					strBuf.append(getResString("TPL.dt.conflict.papersize.staple"));
				}
				else if(lMsgCode == 0xFFFFB035L){
					strBuf.append(getResString("TPL.dt.conflict.papersize.fold"));
				}
				else if(lMsgCode == 0xFFFFB036L){
					strBuf.append(getResString("TPL.dt.conflict.papersize.papernumber"));
				}
				else if(lMsgCode == 0xFFFFB037L){
					strBuf.append(getResString("TPL.dt.conflict.papersize.booklet"));
				}
				else if(lMsgCode == 0xFFFFB038L){
					strBuf.append(getResString("TPL.dt.conflict.papersize.exitface"));
				}
				else if(lMsgCode == 0xFFFFB039L){
					strBuf.append(getResString("TPL.dt.conflict.papersize.duplex"));
				}
				else if(lMsgCode == 0xFFFFB03AL){
					strBuf.append(getResString("TPL.dt.conflict.papersize.papertype"));
				}
				else if(lMsgCode == 0xFFFFB03BL){
					strBuf.append(getResString("TPL.dt.conflict.papersize.mixedmedia"));
				}
				else if(lMsgCode == 0xFFFFB03CL){
					strBuf.append(getResString("TPL.dt.conflict.papersize.outputmode"));
				}
				else if(lMsgCode == 0xFFFFB040L){
					strBuf.append(getResString("TPL.dt.conflict.paperweight.inputtray"));
				}
				else if(lMsgCode == 0xFFFFB041L){
					strBuf.append(getResString("TPL.dt.conflict.paperweight.papersize"));
				}
				else if(lMsgCode == 0xFFFFB042L){
					strBuf.append(getResString("TPL.dt.conflict.paperweight.exittray"));
				}
				else if(lMsgCode == 0xFFFFB043L){
					strBuf.append(getResString("TPL.dt.conflict.paperweight.offset"));
				}
				else if(lMsgCode == 0xFFFFB044L){
					strBuf.append(getResString("TPL.dt.conflict.paperweight.staple"));
				}
				else if(lMsgCode == 0xFFFFB045L){
					strBuf.append(getResString("TPL.dt.conflict.paperweight.fold"));
				}
				else if(lMsgCode == 0xFFFFB046L){
					strBuf.append(getResString("TPL.dt.conflict.paperweight.papernumber"));
				}
				else if(lMsgCode == 0xFFFFB047L){
					strBuf.append(getResString("TPL.dt.conflict.paperweight.booklet"));
				}
				else if(lMsgCode == 0xFFFFB048L){
					strBuf.append(getResString("TPL.dt.conflict.paperweight.exitface"));
				}
				else if(lMsgCode == 0xFFFFB049L){
					strBuf.append(getResString("TPL.dt.conflict.paperweight.duplex"));
				}
				else if(lMsgCode == 0xFFFFB04AL){
					strBuf.append(getResString("TPL.dt.conflict.paperweight.papertype"));
				}
				else if(lMsgCode == 0xFFFFB04BL){
					strBuf.append(getResString("TPL.dt.conflict.paperweight.mixedmedia"));
				}
				else if(lMsgCode == 0xFFFFB04CL){
					strBuf.append(getResString("TPL.dt.conflict.paperweight.outputmode"));
				}
				else if(lMsgCode == 0xFFFFB050L){
					strBuf.append(getResString("TPL.dt.conflict.divide.specialbooklet"));
				}
				else if(lMsgCode == 0xFFFFB051L){
					strBuf.append(getResString("TPL.dt.conflict.divide.staple"));
				}
				else if(lMsgCode == 0xFFFFB052L){
					strBuf.append(getResString("TPL.dt.conflict.divide.fold"));
				}
				else if(lMsgCode == 0xFFFFB053L){
					strBuf.append(getResString("TPL.dt.conflict.divide.duplex"));
				}
				else if(lMsgCode == 0xFFFFB054L){
					strBuf.append(getResString("TPL.dt.conflict.divide.mixedmedia"));
				}
				else if(lMsgCode == 0xFFFFB060L){
					strBuf.append(getResString("TPL.dt.conflict.invalid.fold"));
				}
				else if(lMsgCode == 0xFFFFB061L){
					strBuf.append(getResString("TPL.dt.conflict.invalid.staple"));
				}
				else if(lMsgCode == 0xFFFFB062L){
					strBuf.append(getResString("TPL.dt.conflict.invalid.outputslot"));
				}
				else if(lMsgCode == 0xFFFFB063L){
					strBuf.append(getResString("TPL.dt.conflict.invalid.offset"));
				}
				else if(lMsgCode == 0xFFFFB074L){
					strBuf.append(getResString("TPL.dt.conflict.papernumber.staple"));
				}
				else if(lMsgCode == 0xFFFFB075L){
					strBuf.append(getResString("TPL.dt.conflict.papernumber.fold"));
				}
				else if(lMsgCode == 0xFFFFB080L){
					strBuf.append(getResString("TPL.dt.conflict.mixedmedia.threefold"));
				}
				else if(lMsgCode == 0xFFFFB081L){
					strBuf.append(getResString("TPL.dt.conflict.mixedmedia.outputorder"));
				}
				else if(lMsgCode == 0xFFFFB082L){
					strBuf.append(getResString("TPL.dt.conflict.mixedmedia.fold"));
				}
				else if(lMsgCode == 0xFFFFB090L){
					strBuf.append(getResString("TPL.dt.conflict.booklet.threefold"));
				}
				else if(lMsgCode == 0xFFFFB091L){
					strBuf.append(getResString("TPL.dt.conflict.booklet.staple"));
				}
				else if(lMsgCode == 0xFFFFB092L){
					strBuf.append(getResString("TPL.dt.conflict.booklet.coverfirstpiprint"));
				}
				else if(lMsgCode == 0xFFFFB093L){
					strBuf.append(getResString("TPL.dt.conflict.booklet.coverlastpiprint"));
				}
				
				else if(lMsgCode == 0xFFFFB070L){
					strBuf.append(getResString("TPL.dt.conflict.sameassource.staple"));
				}
				else if(lMsgCode == 0xFFFFB071L){
					strBuf.append(getResString("TPL.dt.conflict.sameassource.offset"));
				}
				else if(lMsgCode == 0xFFFFB072L){
					strBuf.append(getResString("TPL.dt.conflict.sameassource.booklet"));
				}
				else if(lMsgCode == 0xFFFFB073L){
					strBuf.append(getResString("TPL.dt.conflict.sameassource.fold"));
				}
				else if(lMsgCode == 0xFFFFB076L){
					strBuf.append(getResString("TPL.dt.conflict.staple.offset"));
				}
				else{
					strBuf.append(getResString("Job.kcp.warn.unkown"));
				}

				strBuf.append(space).append(getResString("Job.kcp.warn.id")).append(strMsgID);
			}
		}else if(lMsgCode >= 0x00008000 && lMsgCode <= 0x00008FFF){
			strBuf.append(getResString("Job.rip.warn")).append(space);
			if(lMsgCode == 0x00008001){
				strBuf.append(getResString("Job.rip.warn.fontsub"));
				strBuf.append('(').append(strMsg).append(')');
			}else if(lMsgCode == 0x00008002){
				strBuf.append(getResString("Job.rip.warn.fontabsentchar"));
				strBuf.append('(');
				strBuf.append(getResString("Word.fontname")).append(':');
				// Same split as for 0xFFFF2011: the text before the last '&' minus one character
				// is the font name, and the text from two characters after it is the code, so
				// strMsg needs an '&' at index 1 or later.
				strBuf.append(strMsg.substring(0, strMsg.lastIndexOf("&") - 1)).append(' ');
				strBuf.append(getResString("Job.rip.err.charcode")).append("--");
				strBuf.append(strMsg.substring(strMsg.lastIndexOf("&") + 2)); 
				strBuf.append(')');
			}else if(lMsgCode == 0x00008003){
				strBuf.append(getResString("Job.rip.warn.absentfile"));
				strBuf.append('(').append(strMsg).append(')');
			}else if(lMsgCode == 0x00008004){
				strBuf.append(getResString("Job.rip.warn.resourceabsent"));
				strBuf.append('(').append(strMsg).append(')');
			}else if(lMsgCode == 0x00008005){
				strBuf.append(getResString("Job.rip.warn.resourceabsent"));
				strBuf.append('(').append(strMsg).append(')');
			}else{
				strBuf.append(getResString("Job.rip.warn.unkown"));
			}
			strBuf.append(space).append(getResString("Job.rip.warn.id")).append(strMsgID);
		}else{
			if(strMsg != null && strMsg.length() > 0){
				strBuf.append(getResString("Job.unkown")).append(": ").
							append(strMsg).append(space);
			}
			strBuf.append(getResString("Job.unkown.id")).append(strMsgID);
		}
		return strBuf.toString();
	}
	
	/**
	 * Splash updates are skipped on macOS. Elsewhere they are queued on the event thread, so this
	 * can be called from the startup thread.
	 */
	public void setSplashWindowText(final String strText){
		if(!isMacOSX())
		{
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					splashWindow.setStatusText(strText);
				}
			});
		}
	}
	
	/**
	 * Must be called before initialFramework, which builds the tree model from this root. Later
	 * calls change only the field, which tabPaneChange_actionPerformed reads, not the existing
	 * model.
	 */
	public void setControlTreeRoot(DefaultMutableTreeNode root){
		this.controlTreeRoot = root;
	}
	
	/**
	 * Writes to both the information pane and trace.log, flushing after each line so the file
	 * holds everything printed so far. Write errors are printed and otherwise ignored.
	 */
	public void printInfo(String info){
		informationPane.add(info + "\n");
		
		if(traceWriter != null)
		{
			try
			{
				traceWriter.write(info + "\n");
				traceWriter.flush();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Styled variant: it writes to the information pane only and does not copy the line to
	 * trace.log.
	 */
	public void printInfo(String info, int nMsgStyle){
		informationPane.add(info + "\n", nMsgStyle);
	}
	
	/**
	 * Indices 0, 1 and 2 select the left, middle and right status slots; any other index is
	 * ignored. The overloads below set only the text or only the icon of the chosen slot.
	 */
	public void setStatusInfo(int nStatusIndx, Icon icon, String strStatus){
		if(nStatusIndx == 0){
			statusBar.setLeftStatus(icon, strStatus);
		}else if(nStatusIndx == 1){
			statusBar.setMiddleStatus(icon, strStatus);
		}else if(nStatusIndx == 2){
			statusBar.setRightStatus(icon, strStatus);
		}
	}
	
	public void setStatusInfo(int nStatusIndx, String strStatus){
		if(nStatusIndx == 0){
			statusBar.setLeftStatusText(strStatus);
		}else if(nStatusIndx == 1){
			statusBar.setMiddleStatusText(strStatus);
		}else if(nStatusIndx == 2){
			statusBar.setRightStatusText(strStatus);
		}
	}
		
	public void setStatusInfo(int nStatusIndx, Icon icon){
		if(nStatusIndx == 0){
			statusBar.setLeftStatusIcon(icon);
		}else if(nStatusIndx == 1){
			statusBar.setMiddleStatusIcon(icon);
		}else if(nStatusIndx == 2){
			statusBar.setRightStatusIcon(icon);
		}
	}
	
	/**
	 * Enables or disables the split panes, tabs, information pane and tree together. Enabling also
	 * restores the default cursor and the status text, and on a first run moves the main divider
	 * to 450. initialFramework ends with the UI disabled, and it stays so until this is called
	 * with true.
	 */
	public void setUIActiveEnable(boolean isEnabled){
		setSplitPaneEnable(isEnabled);
		controlTree.setEnabled(isEnabled);
		if(isEnabled){
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			setStatusInfo(0, getResString("Frame.initialized"));
			if(isFirstLoaded){
				mainSplitPane.setDividerLocation(450);
			}
		}else{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		
	}
	
	/**
	 * Starts the job list refresh only on macOS. logIn starts it on every platform after a
	 * successful login.
	 */
	public void startRefreshThread()
	{
		if(isMacOSX())
		{
			jobManagerInterface.startRefreshThread();
		}
	}
	
	/**
	 * A dialog result of 0 counts as success. The tree is then trimmed using the current
	 * lAccessToken, so setCombineID must have run by then for the role limits to apply, and the
	 * job refresh thread is started.
	 */
	public boolean logIn(){
		boolean isRet = false;
		int nRet = logInDlg.showDialog();
		if( nRet == 0 ){
			isRet = true;
			validateAccessToken();
			jobManagerInterface.startRefreshThread();
			
			// With trace mode and login tracing both on, the server address, token and user id are
			// logged in decimal. For example, combine id 0x00020005 logs token 2 and user 5.
			if(isTraceMode && traceParam.isTraceLogIn())
			{
				StringBuffer strMsgBuf = new StringBuffer();
				strMsgBuf.append(getResString("Msg.login.success"))
						 .append( "  ( ").append(strServerIPAddress).append(" )");
				printInfo(strMsgBuf.toString());
				strMsgBuf = new StringBuffer();
				strMsgBuf.append(getResString("Msg.login.accesstoken"))
						 .append( "  ( ").append(lAccessToken).append(" )" + "\n");
				strMsgBuf.append(getResString("Msg.login.userid"))
						 .append( "  ( ").append(lUserID).append(" )");
				printInfo(strMsgBuf.toString());
			}
		}
		return isRet;
	}
	
	/**
	 * The logout message goes out before the login dialog's socket is closed, and then the layout
	 * is saved to startup.cfg.
	 */
	public void logOut(){
			logOutDlg.sendLogOut();
			logInDlg.closeDatagramSocket();
			serialize();
	}
	
	public void showLogOutDlg(){
		logOutDlg.showDialog();
	}
	
	public void closeLogOutDlg(){
		if( logOutDlg != null){
			logOutDlg.dispose();
		}
	}
	
	/**
	 * On first use this reads Config/trace.cfg under the install path and caches the result. The
	 * constructor triggers that first use, so later calls return the cached object.
	 */
	public TraceOptionParameter getTraceOptionParam(){
		if(traceParam == null){
			StringBuffer buf = new StringBuffer(strInstalledPath);
			buf.append(File.separator).append("Config");
			File traceCfg = new File(buf.toString(), "trace.cfg");
			INIFileAccessor traceFile = new INIFileAccessor(traceCfg);
			traceParam = TraceOptionParameter.createInstance(traceFile);
		}
		return traceParam;
	}
	
	/**
	 * Ignored unless trace mode is on. The old trace.cfg is deleted and a fresh INI file is
	 * written from the given parameters. A save failure is only reported on stderr, and by then
	 * the in-memory value has already been replaced.
	 */
	public void setTraceOptionParam(TraceOptionParameter traceParam){
		if(isTraceMode){
			this.traceParam = traceParam;
			StringBuffer buf = new StringBuffer(strInstalledPath);
			buf.append(File.separator).append("Config");
			File traceCfg = new File(buf.toString(), "trace.cfg");
			if(traceCfg.exists()){
				traceCfg.delete();
			}
			INIFileAccessor traceFile = new INIFileAccessor();
			traceParam.saveCurrentInstance(traceFile);
			try{
				traceFile.save(traceCfg);
			}catch(IOException ie){
				System.err.println("Trace config file save exception");
			}
		}
	}
	
	/**
	 * Stores frame and information pane geometry and the main divider in the startup.cfg sections
	 * that initialFramework and createContentSplitPane read back, then asks the pane to save its
	 * own data. Any exception is printed and the remaining steps are skipped.
	 */
	public void serialize()
	{
		INIFileAccessor startInf = getStartParam();
		try
		{
			startInf.add("WinParam", "Width", String.valueOf(this.getWidth()));
			startInf.add("WinParam", "Height", String.valueOf(this.getHeight()));
			
			int xPos = (int)this.getLocation().getX();
			int yPos = (int)this.getLocation().getY();
			startInf.add("WinParam", "XLocation", String.valueOf(xPos));
			startInf.add("WinParam", "YLocation", String.valueOf(yPos));
			
			startInf.add("InfWinParam", "Width", String.valueOf(informationPane.getWidth()));
			startInf.add("InfWinParam", "Height", String.valueOf(informationPane.getHeight()));
			xPos = (int)informationPane.getLocation().getX();
			yPos = (int)informationPane.getLocation().getY();
			startInf.add("InfWinParam", "XLocation", String.valueOf(xPos));
			startInf.add("InfWinParam", "YLocation", String.valueOf(yPos));

			// The SplitPane/ContentPane key is the one createContentSplitPane reads on the next
			// start.
			startInf.add("SplitPane", "ContentPane", String.valueOf(mainSplitPane.getDividerLocation()));
			informationPane.serialize();
			startInf.save();	
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Second stage of startup, run after setControlTreeRoot. The split panes, and with them the
	 * tree, are built before the frame layout. The interfaces are looked up by node name only once
	 * the tree model exists, and adjustFramework for the root runs last. Any exception is printed
	 * and the steps after it are skipped.
	 */
	public void initialFramework(){
		try{
			logoIcon = getResIcon("logo32");
			setIconImage(((ImageIcon)logoIcon).getImage());
			
			createContentSplitPane();
			statusBar = new StatusBar();
			statusBar.setBackground(new Color(238, 238, 238));
			// On macOS the three status panes get an 11-point plain Dialog font.
			if(isMacOSX_Aqua())
			{
				Font lbFont = new Font("Dialog",Font.PLAIN,11);
				statusBar.getLeftPane().setFont(lbFont);
				statusBar.getMiddlePane().setFont(lbFont);
				statusBar.getRightPane().setFont(lbFont);
			}
			else if(isMacOSX_JPN_Locale())
			{
				Dimension dimension = statusBar.getPreferredSize();
				dimension.setSize(dimension.getWidth(), 24);
				statusBar.getLeftPane().setPreferredSize(dimension);
				statusBar.getMiddlePane().setPreferredSize(dimension);
				statusBar.getRightPane().setPreferredSize(dimension);
			}
			
			getContentPane().add(mainSplitPane, BorderLayout.CENTER);
			getContentPane().add(statusBar, BorderLayout.SOUTH);
			setSplashWindowText(getResString("Splash.load.position"));
			INIFileAccessor startInf = getStartParam();
			// A missing or zero saved width or height marks a first run: the frame gets 790x580
			// and isFirstLoaded later leads to maximizing. Otherwise both size and position are
			// restored. A non-numeric value makes parseInt throw, which ends initialisation at the
			// catch below.
			int x = Integer.parseInt(startInf.get("WinParam", "Width", "0"));
			int y = Integer.parseInt(startInf.get("WinParam", "Height", "0"));
			if(x == 0 || y == 0){
				isFirstLoaded = true;
				setSize(790, 580);
			}else{
				isFirstLoaded = false;
				setSize(x, y);
				x = Integer.parseInt(startInf.get("WinParam", "XLocation", "0"));
				y = Integer.parseInt(startInf.get("WinParam", "YLocation", "0"));
				setLocation(x,y);
			}
			splashWindow.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			splashWindow.dispose();
			// The UI stays disabled with a wait cursor until setUIActiveEnable(true) is called.
			setUIActiveEnable(false);
			// Lookups use exact node names and search only the root and its direct children. A
			// missing node leaves the field null.
			jobManagerInterface = 
				(JobManagerInterface)getTreeNodeObject("Job Manager");
			templateInterface = 
				(TemplateInterface)getTreeNodeObject("Template Manager");
			deviceCtrlInterface =
				(DeviceCtrlInterface)getTreeNodeObject("Device Manager");
			// When startup.cfg has no entries, the information pane geometry defaults to 790x150
			// at (1, 300).
			x = Integer.parseInt(startInf.get("InfWinParam", "Width", "790"));
			y = Integer.parseInt(startInf.get("InfWinParam", "Height", "150"));
			informationPane.setSize(x, y);
			x = Integer.parseInt(startInf.get("InfWinParam", "XLocation", "1"));
			y = Integer.parseInt(startInf.get("InfWinParam", "YLocation", "300"));
			informationPane.setLocation(x, y);
			// The root is selected and passed to adjustFramework with expansion, so the tree
			// starts open and the root's panels are shown.
			lastSelectedPath = new TreePath(treeModel.getRoot());
			controlTree.setSelectionPath(lastSelectedPath);
			adjustFramework(lastSelectedPath, true);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void closeSplashWindow(){
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				splashWindow.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		    	splashWindow.dispose();
			}
		});
	}

	/**
	 * Runs on the event thread. Only a first run on a non-macOS platform maximizes the frame,
	 * through setMaxiumWindow.
	 */
	public void showFramework(){
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				setVisible(true);
				
				if(!isMacOSX_Aqua())
				{
					setMaxiumWindow();
				}
			}
		});
	}
	
	public TemplateInterface getTemplateInterface(){
		return templateInterface;
	}
	
	public DeviceCtrlInterface getDeviceCtrlInterface(){
		return deviceCtrlInterface;
	}
	
	/**
	 * Maximizes only when no saved size existed, so a restored window keeps its stored bounds.
	 */
	public void setMaxiumWindow()
	{
		if (isFirstLoaded){
			setExtendedState(JFrame.MAXIMIZED_BOTH);
		}
	}
	
	/**
	 * Shows the panels of the node at the end of the path. Its content pane replaces the right
	 * view, its menu bar gets the fixed menus appended and is installed, and its toolbar replaces
	 * the previous one at the top. Leaves are filled from the node's child object list and type 1
	 * nodes have their children rebuilt. Finally the path is expanded or collapsed according to
	 * the flag, and the node is refreshed with updateData(false).
	 */
	public void adjustFramework(TreePath selectionTreePath, boolean expandChildNodes){
		DefaultMutableTreeNode currentNode = 
							(DefaultMutableTreeNode)selectionTreePath.getLastPathComponent();
		if(currentNode == null){
			return;
		}
		ControlNodeInterface currentTreeNodeInterface = 
				(ControlNodeInterface)currentNode.getUserObject();
		
		if(currentTreeNodeInterface.getContentPane() != null){
			rightContentScrollPane.setViewportView(currentTreeNodeInterface.getContentPane());
			// Selecting the Job Manager node also switches to the proxy tab. If that tab was not
			// already selected, the change listener fires and tabPaneChange_actionPerformed runs
			// before this method continues.
			if(currentTreeNodeInterface.getNodeName().equals("Job Manager")){
				tabPane.setSelectedComponent(spoolQueProxyPane);
			}
		}
		
		if(currentTreeNodeInterface.getMenuBar() != null){
			menuBar = currentTreeNodeInterface.getMenuBar();
			// A JMenu can have only one parent container, so adding the fixed menus to this bar
			// moves them off the bar installed before.
			for(int i = 0; i < fixedMenusList.size(); i++){
				JMenu thisMenu = (JMenu)fixedMenusList.get(i);
				menuBar.add(thisMenu);
			}
			setJMenuBar(menuBar);
			menuBar.updateUI();
		}
		
		if(currentTreeNodeInterface.getToolBar() != null){
			// The previous toolbar is removed from the content pane before the new one is added at
			// NORTH, so only the current node's toolbar stays in the frame.
			if(toolBar != null){
				getContentPane().remove(toolBar);
			}
			toolBar = currentTreeNodeInterface.getToolBar();
			getContentPane().add(toolBar, BorderLayout.NORTH);
		}
		
		// A leaf may gain children here. They are added straight to the node rather than through
		// treeModel, and the path is expanded right after.
		if(currentNode.isLeaf()){
			Vector nodeObjectArray = currentTreeNodeInterface.getChildNodesObjectArray();
			if(nodeObjectArray != null && nodeObjectArray.size() > 0){
				addChildNodes(nodeObjectArray, currentNode);
			}
			controlTree.expandPath(selectionTreePath);
		}
		
		// node type 1: children are rebuilt from the node's object list each time
		if(currentTreeNodeInterface.getControlNodeType() == 1){
			currentNode.removeAllChildren();
			// reload is sent after clearing so the view drops the old rows. insertNodeInto then
			// announces each new child at positions 0 to count-1 in list order.
			treeModel.reload(currentNode);
			Vector vector = currentTreeNodeInterface.getChildNodesObjectArray();
			int count = vector.size();
			for (int i=0; i < count; i++) 
			{
				DefaultMutableTreeNode temp = new DefaultMutableTreeNode(vector.get(i));
				treeModel.insertNodeInto(temp, currentNode, i);
			}
		}
		if(expandChildNodes){
			controlTree.expandPath(selectionTreePath);
		}else{
			controlTree.collapsePath(selectionTreePath);
		}
		// The node refreshes its data last, after its panels are in place.
		currentTreeNodeInterface.updateData(false);
	}
	
	/**
	 * Opens startup.cfg under Config in the install path once and caches it. serialize collects
	 * changes on the same accessor and saves them there.
	 */
	public INIFileAccessor getStartParam(){
		if(startParam == null){
			StringBuffer buf = new StringBuffer(strInstalledPath);
			buf.append(File.separator).append("Config");
			File startCfg = new File(buf.toString(), "startup.cfg");
			startParam = new INIFileAccessor(startCfg);
		}
		return this.startParam;
	}
	
	/**
	 * Builds and caches the path only; whether the file exists is not checked here.
	 */
	public File getConflictXMLFile(){
		if(conflictXMLFile == null){
			StringBuffer buf = new StringBuffer(strInstalledPath);
			buf.append(File.separator).append("Config");
			conflictXMLFile = new File(buf.toString(), "Conflict relations.xml");
		}
		return this.conflictXMLFile;
	}
	
	public JPanel getSpoolQueProxyPane(){
		return spoolQueProxyPane;
	}
	
	/**
	 * Both this and about delegate to the fixed menus created in setFixMenu.
	 */
	public void systemConfig(ActionEvent evt)
	{
		preferenceMenu.systemConfig(evt);
	}
	
	public void about( ActionEvent evt )
	{
		helpMenu.aboutMenuAction(evt);
	}
	
	/**
	 * Maps a device status group code to its label. 0x2f and any unlisted code both give the
	 * unknown label.
	 */
	public String getDeviceStatusGroupString(int nGroupID)
	{
		String strRet = "";
		switch(nGroupID)
		{
			case 0x20:
				strRet = getResString("DM.status.group.poweroff");
				break;
			case 0x21:
				strRet = getResString("DM.status.group.sleeping");
				break;
			case 0x22:
				strRet = getResString("DM.status.group.initializing");
				break;
			case 0x23:
				strRet = getResString("DM.status.group.warmingup");
				break;
			case 0x24:
				strRet = getResString("DM.status.group.ready");
				break;
			case 0x25:
				strRet = getResString("DM.status.group.printing");
				break;
			case 0x26:
				strRet = getResString("DM.status.group.scaning");
				break;
			case 0x27:
				strRet = getResString("DM.status.group.underoperating");
				break;
			case 0x28:
				strRet = getResString("DM.status.group.error");
				break;
			case 0x29:
				strRet = getResString("DM.status.group.busy");
				break;
			case 0x2a:
				strRet = getResString("DM.status.group.operatorcall");
				break;
			case 0x2b:
				strRet = getResString("DM.status.group.maintance");
				break;
			case 0x2c:
				strRet = getResString("DM.status.group.wait");
				break;
			case 0x2d:
				strRet = getResString("DM.status.group.others");
				break;
			case 0x2f:
				strRet = getResString("DM.status.group.unknown");
				break;
			case 0x4b:
				strRet = getResString("DM.status.group.working");
				break;
			default:
				strRet = getResString("DM.status.group.unknown");
		}
		return strRet;
	}
	
	/**
	 * Looks up the detail text for one item inside a status group. Unlisted groups and items
	 * return an empty string rather than a fallback text. Item codes are compared as exact values,
	 * so a combined value such as 0x0C in group 0x2b matches nothing.
	 */
	public String getDeviceStatusItemString(int nGroupID, int nItemID, int nItemDetail)
	{
		String strRet = "";
		
		switch(nGroupID)
		{
			case 0x24:
				switch(nItemID)
				{
					case 0x01:
						strRet = getResString("DM.status.ready.bypassout");
						break;
					case 0x02:
						strRet = getResString("DM.status.ready.tray1out");
						break;
					case 0x03:
						strRet = getResString("DM.status.ready.tray2out");
						break;
					case 0x04:
						strRet = getResString("DM.status.ready.tray3out");
						break;
					case 0x05:
						strRet = getResString("DM.status.ready.tray4out");
						break;
					case 0x06:
						strRet = getResString("DM.status.ready.tray5out");
						break;
					case 0x07:
						strRet = getResString("DM.status.ready.tray6out");
						break;
					case 0x08:
						strRet = getResString("DM.status.error.pitray1out");
						break;
					case 0x09:
						strRet = getResString("DM.status.error.pitray2out");
						break;
					default:
						;
				}
				break;
			case 0x28:
				switch(nItemID)
				{
					case 0x01:
						strRet = getResString("DM.status.error.memover");
						break;
					case 0x02:
						strRet = getResString("DM.status.error.papgeover");
						break;
					case 0x80:
						strRet = getResString("DM.status.error.fatal");
						break;
					case 0x100:
						strRet = getResString("DM.status.error.finisherconfig");
						break;
					default:
						;
				}
				break;
			case 0x29:
				switch(nItemID)
				{
					case 0x01:
						strRet = getResString("DM.status.busy.operating");
						break;
					case 0x02:
						strRet = getResString("DM.status.busy.interrupt");
						break;
					case 0x08:
						strRet = getResString("DM.status.busy.initializing");
						break;
					case 0x10:
						strRet = getResString("DM.status.busy.memoryfull");
						break;
					case 0x20:
						strRet = getResString("DM.status.busy.subpoweroff");
						break;
					case 0x40:
						strRet = getResString("DM.status.busy.shutoff");
						break;
					case 0x80:
						strRet = getResString("DM.status.busy.weeklytimeoff");
						break;
					case 0x100:
						strRet = getResString("DM.status.busy.memory_restructuring");
						break;
					case 0x200:
						strRet = getResString("DM.status.busy.hddcondition");
						break;
					case 0x400:
						strRet = getResString("DM.status.busy.maintance");
						break;
					default:
						;
				}
				break;
			case 0x2a:
				switch(nItemID)
				{
					case 0x08:
						strRet = getResString("DM.status.operatorcall.uploadjam");
						break;
					case 0x10:
						strRet = getResString("DM.status.operatorcall.waitrestart");
						break;
					case 0x20:
						strRet = getResString("DM.status.operatorcall.nopaperstop");
						break;
					case 0x40:
						// A non-zero detail selects a per-code key such as paperjam.0x1a for
						// detail 26, since Integer.toHexString gives lower case. getResString
						// returns the key itself when that entry is missing, and the comparison
						// below detects that.
						if (nItemDetail == 0) {
							strRet = getResString("DM.status.operatorcall.paperjam");
						}else {
							StringBuffer tempStr = new StringBuffer("paperjam.0x");
							tempStr.append(Integer.toHexString(nItemDetail));
							strRet = getResString(tempStr.toString());
							// fall back to the generic text when no detailed entry exists
							if (strRet.equals(tempStr.toString())) {
								strRet = getResString("DM.status.operatorcall.paperjam");
							}
						}
						break;
					case 0x80:
						// Unlike the paper jam case there is no fallback here, so a missing
						// error.0x entry is shown as the raw key text and reported on stderr.
						if (nItemDetail == 0) {
							strRet = getResString("DM.status.operatorcall.error");	
						}else {
							StringBuffer tempStr = new StringBuffer("error.0x");
							tempStr.append(Integer.toHexString(nItemDetail));
							strRet = getResString(tempStr.toString());
						}
						break;
					case 0x100:
						strRet = getResString("DM.status.operatorcall.paperlimitedjam");
						break;
					case 0x200:
						strRet = getResString("DM.status.operatorcall.remainsonplatenglass");
						break;
					case 0x201:
						strRet = getResString("DM.status.operatorcall.missrearstaplerneedle_1");
						break;	
					case 0x202:
						strRet = getResString("DM.status.operatorcall.missfrontstaplerneedle_1");
						break;
					case 0x203:
						strRet = getResString("DM.status.operatorcall.missrearstaplerneedle_2");
						break;	
					case 0x204:
						strRet = getResString("DM.status.operatorcall.missfrontstaplerneedle_2");
						break;
					case 0x205:
						strRet = getResString("DM.status.operatorcall.trimmerdustboxfull");
						break;
					case 0x206:
						strRet = getResString("DM.status.operatorcall.redeploybundleexittray");
						break;
					case 0x207:
						strRet = getResString("DM.status.operatorcall.missrightstaplerneedle");
						break;
					case 0x208:
						strRet = getResString("DM.status.operatorcall.missleftstaplerneedle");
						break;
					case 0x209:
						strRet = getResString("DM.status.operatorcall.puchingunitwastbasketfull");
						break;
					case 0x20A:
						strRet = getResString("DM.status.operatorcall.missrearstaplercartridge");
						break;
					case 0x20B:
						strRet = getResString("DM.status.operatorcall.missfrontstaplercartridge");
						break;
					default:
						;
				}
				break;
			case 0x2b:
				switch(nItemID)
				{
					case 0x01:
						strRet = getResString("DM.status.maintance.addtonerk");
						break;
					case 0x02:
						strRet = getResString("DM.status.maintance.addtonerc");
						break;
					case 0x04:
						strRet = getResString("DM.status.maintance.addtonerm");
						break;
					case 0x08:
						strRet = getResString("DM.status.maintance.addtonery");
						break;
					case 0x10:
						strRet = getResString("DM.status.maintance.tonerkempty");
						break;
					case 0x20:
						strRet = getResString("DM.status.maintance.tonercempty");
						break;
					case 0x40:
						strRet = getResString("DM.status.maintance.tonermempty");
						break;
					case 0x80:
						strRet = getResString("DM.status.maintance.toneryempty");
						break;
					case 0x100:
						strRet = getResString("DM.status.maintance.wastetonerfull");
						break;
					case 0x200:
						strRet = getResString("DM.status.maintance.pmcall");
						break;
					case 0x400:
						strRet = getResString("DM.status.maintance.wastetonernearfull");
						break;
					case 0x10000:
						strRet = getResString("DM.status.maintance.finisherwarningstacktrayfull");
						break;
					case 0x20000:
						strRet = getResString("DM.status.maintance.finisherwarningsetwastepaperbox");
						break;
					case 0x40000:
						strRet = getResString("DM.status.maintance.finisherwarningwastepaperfull");
						break;
					case 0x80000:
						strRet = getResString("DM.status.maintance.finisherwaringaddstaples1");
						break;
					case 0x100000:
						strRet = getResString("DM.status.maintance.finisherwaringaddstaples2");
						break;
					default:
						;
				}
				break;
			case 0x2c:
				switch(nItemID)
				{
					case 0x01:
						strRet = getResString("DM.status.wait.warmingup");
						break;
					case 0x02:
						strRet = getResString("DM.status.wait.calibration");
						break;
					case 0x04:
						strRet = getResString("DM.status.wait.lowepower");
						break;
					case 0x08:
						strRet = getResString("DM.status.wait.pbwaringup");
						break;
					default:
						;
				}
				break;
			case 0x2d:
				switch(nItemID)
				{
					case 0x01:
						strRet = getResString("DM.status.other.gammacorrect");
						break;
					case 0x02:
						strRet = getResString("DM.status.other.gammadata");
						break;
					case 0x04:
						strRet = getResString("DM.status.other.rushprint");
						break;
					default:
						;
				}
				break;
			default:
				break;
		}
		return strRet;
	}
	
	/**
	 * Loads strings for the configured locale from clientUI under the config path and icons from
	 * resources.jar there, then adjusts UI fonts and creates the temp directory if needed. On
	 * macOS fonts are left as they are. Elsewhere the Metal look and feel gets customUIFont, and
	 * any other look and feel loads the snapshot in Config/uifont.cfg under the install path.
	 */
	private void loadSysteResources() throws Exception{
		
		
		String language = systemParam.getCurrentLocale();
		String laf = systemParam.getCurrentLAF();
		systemParam.getCurrentTheme();

		StringBuffer resPath = new StringBuffer();
		resPath.append(strConfigPath).append(File.separator).append("clientUI");
		ResourceManager.loadStringRes(resPath.toString(), SystemParameter.getRelativeLocale(language));	
		StringBuffer iconPath = new StringBuffer(strConfigPath);
		iconPath.append(File.separator).append("resources.jar");
		ResourceManager.loadIconRes(new File(iconPath.toString()));
		Thread.sleep(800);
		Thread.sleep(800);
		StringBuffer resPath2 = new StringBuffer(strInstalledPath);
		resPath2.append(File.separator).append("Config").append(
				File.separator).append("uifont.cfg");

		File fl = new File(resPath2.toString());
		 
		if(isMacOSX_Aqua())
		{
			// Aqua keeps its own UI fonts
		}
		else if(!isMacOSX())
		{
			if(laf.equals("Metal"))
			{
				customUIFont(fl);
			}
			else
			{
				loadSavedUIFont(fl);
			}
		}
		else
		{
			customUIFont(fl);
		}
		
		// The temp directory is created together with any missing parent directories when it does
		// not exist.
		File dirFile = new File(systemParam.getTempPath());
		if( !dirFile.exists() ){
			dirFile.mkdirs();
		}
	}
	
	/**
	 * The information pane's data file is Config/infwin.dat under the install path. deSerialize
	 * restores it after the two nested borders are set.
	 */
	private void createInformationPane(){
		StringBuffer infFilePath = new StringBuffer();
		infFilePath.append(strInstalledPath).append(File.separator);
		infFilePath.append("Config").append(File.separator).append("infwin.dat");
		informationPane = new InformationPane(this, 64, infFilePath.toString());
		CompoundBorder inner = new CompoundBorder(
				new BevelBorder(BevelBorder.LOWERED,
                	   new Color(184,184,184),
                	   new Color(184,184,184),
                	   new Color(184,184,184),
                	   new Color(184,184,184)),
				new LineBorder(new Color(237,237,237),3,true));
		CompoundBorder outer = new CompoundBorder(
				new BevelBorder(BevelBorder.RAISED,
               		new Color(133,133,133),      
               		new Color(133,133,133),
               		new Color(82,82,82),      
               		new Color(82,82,82)),
               	inner);

		informationPane.setBorder(outer);
		informationPane.deSerialize();
	}
	
	/**
	 * Builds the two menus appended to each installed node menu bar. Their order in the list is
	 * the order in which they are appended.
	 */
	private void setFixMenu(){
		preferenceMenu = new PreferenceMenu(this);
		fixedMenusList.add(preferenceMenu);
		helpMenu = new HelpMenu(this);
		fixedMenusList.add(helpMenu);
	}
	
	private void setSplitPaneEnable(boolean isEnable){
		mainSplitPane.setEnabled(isEnable);
		contentPane.setEnabled(isEnable);
		tabPane.setEnabled(isEnable);
		informationPane.setEnabled(isEnable);
	}

	/**
	 * Creates the tree from controlTreeRoot with single selection, so getSelectionPath yields the
	 * one node that tabPaneChange_actionPerformed uses. The mouse handler drives adjustFramework
	 * on button release, and the expansion handler moves the selection off collapsed branches.
	 */
	private void createControlTree(){
    	treeModel = new DefaultTreeModel(controlTreeRoot);
    	controlTree = new JTree(treeModel);
    	controlTree.setBackground(new Color(237,237,237));
    	TreeUI treeUI = controlTree.getUI();
    	// The custom expand and collapse icons are applied only when the installed tree UI derives
    	// from BasicTreeUI.
    	if(treeUI instanceof BasicTreeUI){
	    	((BasicTreeUI)treeUI).setCollapsedIcon(getResIcon("collapse16"));
	    	((BasicTreeUI)treeUI).setExpandedIcon(getResIcon("expand16"));
    	}
    	controlTree.setRequestFocusEnabled(false);
    	
    	controlTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    	
    	ControlTreeRenderer renderer = new ControlTreeRenderer();
    	renderer.setBackgroundNonSelectionColor(new Color(237,237,237));
    	renderer.setForeground(Color.RED);
    	renderer.setBackground(Color.RED);
    	renderer.setOpaque(false);
    	controlTree.setCellRenderer(renderer);
    	controlTree.putClientProperty("JTree.lineStyle", "Angled");
    	controlTree.addMouseListener(new TreeMouseHandler(this));
    	
    	controlTree.addTreeExpansionListener (new TreeExpansionHanlder());
	}
	
	/**
	 * Two 24-pixel icon buttons shown below the tabs. engineButton is kept in a field so that
	 * validateAccessToken can remove it when the token is 3.
	 */
	private void createShortCutPane() {
		shortCutPane = new JPanel();
		shortCutPane.setBackground(new Color(202,202,202));

		Icon infoIcon = getResIcon("information24");
		JButton infoButton = new JButton(infoIcon);
		infoButton.setToolTipText(getResString("ShortcutBtn.infoBtn.tip"));
		infoButton.setMaximumSize(new Dimension(24, 24));
		infoButton.setMinimumSize(new Dimension(24, 24));
		infoButton.setPreferredSize(new Dimension(24, 24));
		infoButton.setRequestFocusEnabled(false);
		infoButton.setBorder(null);
		infoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				infoButton_ActionPerformed(e);
			}
		});

		Icon engineIcon = getResIcon("devicestatus24");
		engineButton = new JButton(engineIcon);
		engineButton.setToolTipText(getResString("ShortcutBtn.enginBtn.tip"));
		engineButton.setMaximumSize(new Dimension(24, 24));
		engineButton.setMinimumSize(new Dimension(24, 24));
		engineButton.setPreferredSize(new Dimension(24, 24));
		engineButton.setRequestFocusEnabled(false);
		engineButton.setBorder(null);
		engineButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				engineButton_ActionPerformed(e);
			}
		});

		shortCutPane.add(infoButton);
		shortCutPane.add(engineButton);
	}

	/**
	 * Builds the left tab pane, with the tree tab at index 0 and the proxy spool tab at index 1,
	 * and places it beside the right content scroll pane. That pair is stacked above the
	 * information pane in mainSplitPane. informationPane must already exist, which the constructor
	 * ensures.
	 */
	private void createContentSplitPane(){ 
    	Dimension minimumSize = new Dimension(680, 50);
    	setSplashWindowText(getResString("Splash.load.control"));
    	createControlTree();
    	JScrollPane treePane = new JScrollPane(controlTree);
    	treePane.setBackground(new Color(237,237,237));
    	CompoundBorder temp = new CompoundBorder(
    			      new BevelBorder(BevelBorder.LOWERED),
    			      new LineBorder(new Color(237,237,237),2,true));
    	treePane.setBorder(temp);
        treePane.setMinimumSize(new Dimension(100, 50));
        JPanel controlNodePane = new JPanel(new BorderLayout());
        controlNodePane.setBackground(new Color(237,237,237));
     	controlNodePane.add(treePane, BorderLayout.CENTER);
     	CompoundBorder inner = new CompoundBorder(
        		new BevelBorder(BevelBorder.RAISED,
                	   new Color(237,237,237),
                	   new Color(237,237,237),
                	   new Color(237,237,237),
                	   new Color(237,237,237)),
        		new LineBorder(new Color(237,237,237),3,true));
        	CompoundBorder outer = new CompoundBorder(
        		new BevelBorder(BevelBorder.RAISED,
                	   new Color(237,237,237),      
                	   new Color(237,237,237),
                	   new Color(82,82,82),      
                	   new Color(82,82,82)),
                	inner);
        controlNodePane.setBorder(outer);
        
        // The tree panel and the proxy pane share the same border instance.
        spoolQueProxyPane.setBorder(outer);
        tabPane = new JTabbedPane(JTabbedPane.TOP);
        tabPane.setBackground(new Color(237,237,237));
        tabPane.setFocusable(false);
        tabPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        tabPane.addTab(getResString("CtrlTab.cmdConsole"), null, controlNodePane, 
        						getResString("CtrlTab.cmdConsole.tip"));
        tabPane.addTab(getResString("CtrlTab.proxySpool") , null, spoolQueProxyPane,
        						getResString("CtrlTab.proxySpool.tip"));
        // The listener is added after both tabs exist, so building the tabs fires no change. Later
        // switches, including the one made by adjustFramework, go through
        // tabPaneChange_actionPerformed.
        tabPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				tabPaneChange_actionPerformed(e);
			}
		});
        setSplashWindowText(getResString("Splash.load.desktop"));
    	createShortCutPane();
    	JPanel southPane = new JPanel(new BorderLayout());
    	southPane.add(shortCutPane,BorderLayout.SOUTH);
    	JPanel lfPane = new JPanel();
    	JPanel lfPaneinnerleft = new JPanel();
    	lfPaneinnerleft.putClientProperty("Isshadowleft", true);
    	lfPaneinnerleft.setPreferredSize(new Dimension(9, 140));
    	JPanel lfPaneinnerright = new JPanel();
    	lfPaneinnerright.putClientProperty("IsDrawTitled",true);
    	lfPaneinnerright.setPreferredSize(new Dimension(9, 140));
    	lfPane.setLayout(new BorderLayout());
    	lfPane.add(tabPane,BorderLayout.CENTER);
    	lfPane.add(southPane,BorderLayout.SOUTH);
    	lfPane.add(lfPaneinnerleft,BorderLayout.WEST);
    	lfPane.add(lfPaneinnerright,BorderLayout.EAST);
    	
        rightContentScrollPane = new JScrollPane();
        rightContentScrollPane.setMinimumSize(minimumSize);
        contentPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
        						 true, 
        						 lfPane,
        						 rightContentScrollPane);
        contentPane.setContinuousLayout(false);
        contentPane.setOneTouchExpandable(true);
        // The left panel starts 260 pixels wide on macOS and 220 elsewhere.
        if (isMacOSX_Aqua()) {
        	contentPane.setDividerLocation(260);
        }else {
        	contentPane.setDividerLocation(220);
        }
        
        mainSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
        						  true, 
        						  contentPane, 
        						  informationPane);
        mainSplitPane.putClientProperty("splitterBottom", Boolean.TRUE);
        mainSplitPane.setOneTouchExpandable(false);
        // A divider size of 20 is also what infoButton_ActionPerformed sets on each toggle and
        // uses in its collapsed test.
        mainSplitPane.setDividerSize(20);
        // The divider position saved by serialize is reused; without one the divider starts at
        // 450. A non-numeric entry makes parseInt throw out to initialFramework's catch.
        String tmp = getStartParam().get("SplitPane", "ContentPane");
        if(tmp != null){
        	mainSplitPane.setDividerLocation(Integer.parseInt(tmp));
        }else{
        	mainSplitPane.setDividerLocation(450);
        }
    }
	
	private void setInitSelectedPath(){
		TreePath initSelectedPath = new TreePath(treeModel.getRoot());
		controlTree.setSelectionPath(initSelectedPath);
		lastSelectedPath = initSelectedPath;
	}
	
	/**
	 * Appends one node per object, in list order, directly on the given node without treeModel
	 * events.
	 */
	private void addChildNodes(Vector nodeObjectArray, 
			   DefaultMutableTreeNode currentNode){
		int len = nodeObjectArray.size();
		for(int i = 0; i < len; i++){
			DefaultMutableTreeNode temp = new DefaultMutableTreeNode(nodeObjectArray.get(i));
				currentNode.add(temp);
		}
	}
	
	/**
	 * Checks the root node and then its direct children in model order for a ControlNodeInterface
	 * whose node name equals nodeName. Deeper nodes are not visited, the first match wins when
	 * names repeat, and null means no match.
	 */
	public Object getTreeNodeObject(String nodeName){
		Object root = treeModel.getRoot();
		if(root instanceof DefaultMutableTreeNode){
			Object tempObj = ((DefaultMutableTreeNode)root).getUserObject();
			if(tempObj instanceof ControlNodeInterface){
				if(nodeName.equals(((ControlNodeInterface)tempObj).getNodeName())){
					return tempObj;
				}
			}
		}
		int childCount = treeModel.getChildCount(root);
		for(int i = 0; i < childCount; i++){
			Object obj = treeModel.getChild(root, i);
			if(obj instanceof DefaultMutableTreeNode){
				Object tempObj = ((DefaultMutableTreeNode)obj).getUserObject();
				if(tempObj instanceof ControlNodeInterface){
					if(nodeName.equals(((ControlNodeInterface)tempObj).getNodeName())){
						return tempObj;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Token 1 keeps everything. Token 2 walks the leaves to find the device, disk and user manager
	 * nodes and removes them through treeModel only after the walk, which keeps the getNextLeaf
	 * traversal on an unchanged tree. Only leaf nodes are matched. Token 3 removes the engine
	 * shortcut button and disables tab 0, the tree tab, and any other token changes nothing.
	 */
	private void validateAccessToken(){
		if( lAccessToken == 0x01 ){
			// administrators keep the full tree
		}else if( lAccessToken == 0x02 ){
			DefaultMutableTreeNode deviceManagerNode = null;
			DefaultMutableTreeNode DiskManagerNode = null;
			DefaultMutableTreeNode UserManagerNode = null;
			DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)treeModel.getRoot();
			DefaultMutableTreeNode leafNode = rootNode.getFirstLeaf();
			ControlNodeInterface leafUserObj = null;
			while(  leafNode != null ){
				leafUserObj = (ControlNodeInterface)leafNode.getUserObject();
				if( leafUserObj.getNodeName().equals("Device Manager") ){
					deviceManagerNode = leafNode;
				}else if( leafUserObj.getNodeName().equals("Disk Manager")){
					DiskManagerNode = leafNode;
				}else if( leafUserObj.getNodeName().equals("User Manager")){
					UserManagerNode = leafNode;
				}
				leafNode = leafNode.getNextLeaf();
			}
			if( deviceManagerNode != null ){
				treeModel.removeNodeFromParent(deviceManagerNode);
			}
			if( DiskManagerNode != null ){
				treeModel.removeNodeFromParent(DiskManagerNode);
			}
			if( UserManagerNode != null ){
				treeModel.removeNodeFromParent(UserManagerNode);
			}
		}else if( this.lAccessToken == 0x03 ){
			shortCutPane.remove(engineButton);
			tabPane.setEnabledAt(0, false);
		}
	}
	
	/**
	 * Writes each String key whose value is a Font as a key object followed by the font object.
	 * loadSavedUIFont reads them back as pairs in the same order. Errors are printed.
	 */
	private void saveCurrentUIFont(File file){
		UIDefaults uiDefaults = UIManager.getDefaults();
		try{
			ObjectOutputStream objOut = new ObjectOutputStream(new FileOutputStream(file));
			Enumeration keys = uiDefaults.keys();
			while(keys.hasMoreElements()){
				Object key = keys.nextElement();
				Object value = uiDefaults.get(key);
				if(key instanceof String && value instanceof Font){
					objOut.writeObject(key);
					objOut.writeObject(value);
				}
			}
			objOut.flush();
			objOut.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void customMacOSXUIFont( File fl ){
		UIDefaults uiDefaults = UIManager.getDefaults();
		FontUIResource fontUIResource = new FontUIResource("AppleGothic", Font.PLAIN, 12);
		Enumeration keys = uiDefaults.keys();
		while(keys.hasMoreElements()){
			Object key = keys.nextElement();
			Object val = uiDefaults.get(key);
			if(val instanceof Font){
				uiDefaults.put(key, fontUIResource);
			}
		}
		if( !fl.exists() ){
			saveCurrentUIFont(fl);
		}
	}
	
	/**
	 * Replaces each font in UIDefaults with a plain font in the family of TextField.font, keeping
	 * the original size; a bold 13-point label font becomes plain 13-point. The result is written
	 * to the file only when the file does not exist yet.
	 */
	private void customUIFont(File fl){
		UIDefaults uiDefaults = UIManager.getDefaults();
		Font defaultFont = (Font)uiDefaults.get("TextField.font");
		Enumeration keys = uiDefaults.keys();
		while(keys.hasMoreElements()){
			Object key = keys.nextElement();
			Object val = uiDefaults.get(key);
			if(val instanceof Font){
				Font f = (Font)val;
				int size = f.getSize();
				uiDefaults.put(key, new Font(defaultFont.getName(), Font.PLAIN, size));
			}
		}
		if( !fl.exists() ){
			saveCurrentUIFont(fl);
		}
	}
	
	/**
	 * Puts the key/font pairs written by saveCurrentUIFont back into UIDefaults. If the file is
	 * missing or cannot be opened, the defaults are left untouched: objIn stays null and the close
	 * failure in finally is swallowed as well. Pairs read before a later failure stay applied.
	 */
	private void loadSavedUIFont(File file){
		UIDefaults uiDefaults = UIManager.getDefaults();
		ObjectInputStream objIn = null;
		try{
			objIn = new ObjectInputStream(new FileInputStream(file));
			// reads key/font pairs until the end of the stream ends the loop
			while(true){
				String key = (String)objIn.readObject();
				Font value = (Font)objIn.readObject();
				uiDefaults.put(key, value);
			}
		}catch(Exception e){
		}finally{
			try{
				objIn.close();
			}catch(Exception e){
				
			}
		}
	}
	
	/**
	 * Static handler that holds the frame explicitly, because it reads and writes the frame's
	 * public tree fields.
	 */
	static class TreeMouseHandler extends MouseAdapter{
		final Framework framework;
		TreeMouseHandler(Framework framework){
			this.framework = framework;
		}
		public void mousePressed(MouseEvent e) {
			
		}
		/**
		 * Acts on release; a row of -1 means the pointer was on no node. On macOS a click count of
		 * 0 is treated as a single click. A single non-popup click selects the path and calls
		 * adjustFramework, passing a branch's current expansion state so it stays expanded or
		 * collapsed, while leaves pass false.
		 */
		public void mouseReleased(MouseEvent e) {
			int selRow = framework.controlTree.getRowForLocation(e.getX(), e.getY());
			if(selRow != -1){
				TreePath selPath = framework.controlTree.getPathForLocation(e.getX(), e.getY());
				
				int nClickCount = e.getClickCount();
				if(framework.isMacOSX() && nClickCount == 0)
				{
					nClickCount = 1;
				}
				
				if( nClickCount == 1 && !e.isPopupTrigger()){
					
					framework.controlTree.setSelectionPath(selPath);
					framework.lastSelectedPath = selPath;
					
					DefaultMutableTreeNode currentNode = 
						(DefaultMutableTreeNode)selPath.getLastPathComponent();
					ControlNodeInterface currentTreeNodeInterface = 
						(ControlNodeInterface)currentNode.getUserObject();
					if(currentNode.isLeaf()){
						framework.adjustFramework(selPath, false);
					}else{
						boolean isExpanded = framework.controlTree.isExpanded(selPath);
						if(isExpanded){
							framework.adjustFramework(selPath, true);
						}else{
							framework.adjustFramework(selPath, false);
						}
					}
					
				}
			}
		}
	}
	
	/**
	 * When a branch collapses over the current selection, the selection moves to the collapsed
	 * node so it does not stay on a row that is no longer shown.
	 */
	class TreeExpansionHanlder implements TreeExpansionListener{
		
		public void treeCollapsed(TreeExpansionEvent e) {
			TreePath selectedPath = controlTree.getSelectionPath();
			TreePath collapsedPath = e.getPath();
			if(collapsedPath.isDescendant(selectedPath)){
				controlTree.setSelectionPath(collapsedPath);
				lastSelectedPath = collapsedPath;
			}
		}
		public void treeExpanded(TreeExpansionEvent e){
			
		}
	}
	
	/**
	 * Selecting the proxy tab shows the root node's panels and resumes job refreshing. Selecting
	 * the tree tab shows the selected node's panels, replacing a root selection with the first
	 * child, and suspends refreshing. Menu bar, toolbar and content are then swapped as in
	 * adjustFramework, without touching tree expansion.
	 */
	private void tabPaneChange_actionPerformed(ChangeEvent evt) {
		DefaultMutableTreeNode consoleNode = null;
    	ControlNodeInterface currentTreeNodeInterface = null;
        if(tabPane.getSelectedComponent() == spoolQueProxyPane){
        	currentTreeNodeInterface = 
        		(ControlNodeInterface)controlTreeRoot.getUserObject();
        	jobManagerInterface.resumeRefreshThread();
        }else{
        	consoleNode = (DefaultMutableTreeNode)controlTree.getSelectionPath().getLastPathComponent();
        	if(consoleNode == null || consoleNode == controlTreeRoot){
        		// Row 1 is the first row below the root, which is the first child while the root
        		// row is shown and expanded.
        		consoleNode = (DefaultMutableTreeNode)controlTreeRoot.getChildAt(0);
        		controlTree.setSelectionRow(1);
    		}
        	currentTreeNodeInterface = 
        			(ControlNodeInterface)consoleNode.getUserObject();
        	jobManagerInterface.suspendRefreshThread();
        }
    	
		if(currentTreeNodeInterface.getContentPane() != null){
			rightContentScrollPane.setViewportView(currentTreeNodeInterface.getContentPane());
		}
		
		if(currentTreeNodeInterface.getMenuBar() != null){
			menuBar = currentTreeNodeInterface.getMenuBar();
			for(int i = 0; i < fixedMenusList.size(); i++){
				JMenu thisMenu = (JMenu)fixedMenusList.get(i);
				menuBar.add(thisMenu);
			}
			setJMenuBar(menuBar);
			menuBar.updateUI();
		}
		
		if(currentTreeNodeInterface.getToolBar() != null){
			if(toolBar != null){
				getContentPane().remove(toolBar);
			}
			toolBar = currentTreeNodeInterface.getToolBar();
			getContentPane().add(toolBar, BorderLayout.NORTH);
		}
		
		currentTreeNodeInterface.updateData(false);
	}
	
	// toggles the information pane between collapsed and its previous divider position
	private void infoButton_ActionPerformed(ActionEvent evt) {
		Dimension d = mainSplitPane.getSize();
		oldLocationInfoPane = locationInfoPane;
		locationInfoPane = mainSplitPane.getDividerLocation();
		// The pane counts as collapsed when the divider position plus the divider size equals the
		// split height. Example with height 600 and divider size 20: a first click at 450 stores
		// 450 and collapses the pane, and the next click sees 580 + 20 = 600 and restores 450.
		// With no earlier position it opens at 650.
		if (locationInfoPane + mainSplitPane.getDividerSize() == d.height) {
			mainSplitPane.setDividerSize(20);
			if (oldLocationInfoPane != 0) {
				mainSplitPane.setDividerLocation(oldLocationInfoPane);
			}else {
				mainSplitPane.setDividerLocation(650);
			}
		}else {
			mainSplitPane.setDividerSize(20);
			// A proportional location of 1.0 moves the divider to the bottom edge, which hides the
			// information pane.
			mainSplitPane.setDividerLocation(1.0);
		}
	}
	
	/**
	 * Opens the device status view with this frame as owner. deviceCtrlInterface is null if
	 * initialFramework found no Device Manager node.
	 */
	private void engineButton_ActionPerformed(ActionEvent evt) {
		deviceCtrlInterface.showDeviceStatus(this);
	}

}
