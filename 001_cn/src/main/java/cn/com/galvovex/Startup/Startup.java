/*
 * Starts the desktop client. The constructor finds the install directory: on macOS it uses the
 * parent of the working directory, and elsewhere it asks the native wrapper. It then reads the
 * command-line flags and sends standard error to a log file unless debugging. Next it sets the
 * look and feel and the locale properties, and builds the main frame with its tree of manager
 * nodes. Login runs later on the Swing event thread, and cancelling it exits the process. Closing
 * the frame goes through shutDown, whose ExitThread clears temp subdirectories and logs out while
 * the log-out dialog is shown.
 */
package cn.com.galvovex.Startup;

import cn.com.galvovex.archivemanager.ArchiveManager;
import cn.com.galvovex.devicemanager.DeviceManager;
import cn.com.galvovex.diskmanager.DiskManager;
import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.framework.SystemSetting;
import cn.com.galvovex.inputmanager.InputManager;
import cn.com.galvovex.jobmanager.JobManager;
import cn.com.galvovex.lafmanager.LAFManager;
import cn.com.galvovex.templatemanager.TemplateManager;
import cn.com.galvovex.toolsmanager.ToolsManager;
import cn.com.galvovex.usermanager.UserManager;
import cn.com.galvovex.utilities.BaseJobTag;
import cn.com.galvovex.utilities.FileTools;
import cn.com.galvovex.utilities.JNIWrapper;
import cn.com.galvovex.utilities.SystemParameter;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

public class Startup {
	/**
	 * File name of the redirected error log, created in the install directory by
	 * initErrPrintStream.
	 */
	private static final String JAVAEXCEPTIONFILE = "Client.log";

	private String[] startParams;

	private String strInstalledPath;

	/**
	 * Set by checkCommandLine; when true, standard error stays on the console instead of going to
	 * the log file.
	 */
	private boolean isDebugMode = false;

	/**
	 * Set by checkCommandLine and handed to the framework through setFakeMode.
	 */
	private boolean isFakeMode = false;

	/**
	 * Set by checkCommandLine and passed to the Framework constructor.
	 */
	private boolean isTraceMode = false;

	private SystemParameter systemParam;

	private JNIWrapper jniWrapper;

	private DefaultMutableTreeNode root;

	private Framework framework;

	private JobManager jobManager;

	private InputManager inputManager;

	private TemplateManager templateManager;

	private ToolsManager toolsManager;

	private DeviceManager deviceManager;

	private ArchiveManager archiveManager;

	private DiskManager diskManager;

	private UserManager userManager;

	private LAFManager lafManager;

	/**
	 * Runs the whole startup in a fixed order. checkCommandLine must run before initErrPrintStream
	 * and createFramework, because both read the flags it sets. systemParam must exist before
	 * initEnvironment reads the locale from it.
	 */
	public Startup(String[] args) {
		boolean isJNIWrapperReady = false;
		this.startParams = args;
		boolean isMacOSX = SystemParameter.isMacOS();
		if (isMacOSX == false) {
			jniWrapper = new JNIWrapper();
			// The result is only reported further down, after standard error may have been
			// redirected, so a load failure is written to the log file rather than the console.
			isJNIWrapperReady = JNIWrapper.initialize();
			GetInstalledPath();
		} else {
			strInstalledPath = System.getProperty("user.dir");
			File installDir = new File(strInstalledPath);
			// For a working directory of /opt/app/bin the install path becomes /opt/app.
			strInstalledPath = installDir.getParentFile().getAbsolutePath();
		}
		systemParam = new SystemParameter(strInstalledPath);
		checkCommandLine();
		String version = System.getProperty("Version");
		if (version != null)
			SystemSetting.getInstance().setVersion(version);
		if (isDebugMode == false) {
			initErrPrintStream();
		}
		if (isJNIWrapperReady == false && isMacOSX == false) {
			System.err.println("JNIWrapper Load failed");
		}

		try {
			// Set before any component is built so the frame picks it up; on failure the default
			// look and feel stays and only a log line is written.
			UIManager.setLookAndFeel("cn.com.galvovex.lookfeel.rip4.Rip4LookAndFeel");
		} catch (Exception e) {
			System.err.println("Set look and feel fail");
		}
		initEnvironment();
		createFramework();
		// Outside macOS the splash is closed, the thread pauses 2 seconds, and the frame is shown
		// only after a successful login. On macOS the frame is shown first, and login and
		// maximizing follow on the event thread.
		if (isMacOSX == false) {
			framework.closeSplashWindow();
			try {
				Thread.sleep(2000);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					boolean isLoggedIn = framework.logIn();
					{
						long currentTime = System.currentTimeMillis();
						framework.printInfo(framework.getResString("Frame.startTime")
								+ BaseJobTag.getInfoFormatTimeStr(currentTime));
					}
					// These two calls run before the login result is checked, so they also happen
					// on a cancelled login just before the exit.
					framework.setClientLoadMode(true);
					framework.setUIActiveEnable(true);
					if (isLoggedIn == false) {
						System.err.println("************* Log In Cancled " + new Date(System.currentTimeMillis()).toString() + " *************");
						System.exit(0);
					} else {
						System.err.println("************* Log In Successed " + new Date(System.currentTimeMillis()).toString() + " *************");
						framework.showFramework();
					}
				}
			});
		} else {
			framework.showFramework();
			framework.closeSplashWindow();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					{
						long currentTime = System.currentTimeMillis();
						framework.printInfo(framework.getResString("Frame.startTime")
								+ BaseJobTag.getInfoFormatTimeStr(currentTime));
					}
					boolean isRet = framework.logIn();
					framework.setMaxiumWindow();
					framework.setClientLoadMode(true);
					framework.setUIActiveEnable(true);
					if (isRet == false) {
						System.err.println("************* Log In Cancled " + new Date(System.currentTimeMillis()).toString() + " *************");
						System.exit(0);
					} else {
						System.err.println("************* Log In Successed " + new Date(System.currentTimeMillis()).toString() + " *************");
					}
				}
			});
		}
	}

	public static void main(String[] args) {
		new Startup(args);
	}

	/**
	 * Each argument is compared case-insensitively with DEBUG, FAKE and TRACE, and anything else
	 * is ignored. Repeats are harmless; for example "debug Trace debug" sets only isDebugMode and
	 * isTraceMode.
	 */
	private void checkCommandLine() {
		if (startParams.length > 0) {
			for (int i = 0; i < startParams.length; ++i) {
				if (startParams[i].toUpperCase().equals("DEBUG")) {
					isDebugMode = true;
				} else if (startParams[i].toUpperCase().equals("FAKE")) {
					isFakeMode = true;
				} else if (startParams[i].toUpperCase().equals("TRACE")) {
					isTraceMode = true;
				}
			}
		}
	}

	private void GetInstalledPath() {
		strInstalledPath = jniWrapper.getInstalledPath();
	}

	/**
	 * The old log is appended to while it is 256 KiB (262144 bytes) or less, and truncated once it
	 * is larger. A missing file reports length 0, so it is simply created. On an IOException the
	 * stack trace goes to the original stream and standard error is left unchanged.
	 */
	private void initErrPrintStream() {
		try {
			File errFile = new File(strInstalledPath, JAVAEXCEPTIONFILE);
			boolean isAppend = false;
			{
				long length = errFile.length();
				if (length <= 256 * 1024L) {
					isAppend = true;
				} else {
					isAppend = false;
				}
			}
			PrintStream err = new PrintStream(new FileOutputStream(errFile, isAppend));
			err.println("************* Start Time " + new Date(System.currentTimeMillis()).toString() + " *************");
			System.setErr(err); // redirect err stream.
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Japanese and Simplified_Chinese set both the default Locale and the encoding, language and
	 * country properties. Any other value fixes the default Locale to US, and the extended
	 * language then sets only the properties. An unrecognised extended language leaves the
	 * properties untouched.
	 */
	private void initEnvironment() {
		/* init locale */
		String currentLocale = systemParam.getCurrentLocale();
		if (currentLocale.equalsIgnoreCase("Japanese")) {
			Locale.setDefault(Locale.JAPAN);
			System.setProperty("file.encoding", "SJIS");
			System.setProperty("user.language", "ja");
			System.setProperty("user.country", "JP");
		} else if (currentLocale.equalsIgnoreCase("Simplified_Chinese")) {
			Locale.setDefault(Locale.CHINA);
			System.setProperty("file.encoding", "GBK");
			System.setProperty("user.language", "zh");
			System.setProperty("user.country", "CN");
		} else {
			Locale.setDefault(Locale.US);
			String extendLocale = systemParam.getExtendLanguage();
			if (extendLocale.equalsIgnoreCase("Simplified_Chinese")) {
				System.setProperty("file.encoding", "GBK");
				System.setProperty("user.language", "zh");
				System.setProperty("user.country", "CN");
			} else if (extendLocale.equalsIgnoreCase("Traditional_Chinese")) {
				System.setProperty("file.encoding", "BIG5");
				System.setProperty("user.language", "zh");
				System.setProperty("user.country", "TW");
			} else if (extendLocale.equalsIgnoreCase("Korean")) {
				System.setProperty("file.encoding", "KSC5601");
				System.setProperty("user.language", "ko");
				System.setProperty("user.country", "KR");
			} else if (extendLocale.equalsIgnoreCase("Japanese")) {
				System.setProperty("file.encoding", "SJIS");
				System.setProperty("user.language", "ja");
				System.setProperty("user.country", "JP");
			}
		}
	}

	/**
	 * Builds the frame and a control tree with JobManager as root and seven child managers in a
	 * fixed order. Splash text is updated between stages, and initialFramework runs only after
	 * every node is attached.
	 */
	private void createFramework() {
		framework = new Framework(jniWrapper, systemParam, isTraceMode);

		// init framework
		// addWindowListener
		framework.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		framework.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				shutDown();
			}
		});
		framework.setDebugMode(isDebugMode);
		framework.setFakeMode(isFakeMode);
		framework.setSplashWindowText(framework.getResString("Splash.load.frame"));

		// create nodes
		jobManager = new JobManager(framework);
		framework.setSplashWindowText(framework.getResString("Splash.load.node"));

		root = new DefaultMutableTreeNode(jobManager);

		// set the root
		framework.setControlTreeRoot(root);

		{
			templateManager = new TemplateManager(framework);
			root.add(new DefaultMutableTreeNode(templateManager));
		}

		{
			deviceManager = new DeviceManager(framework);
			root.add(new DefaultMutableTreeNode(deviceManager));
		}

		{
			inputManager = new InputManager(framework);
			root.add(new DefaultMutableTreeNode(inputManager));
		}

		{
			userManager = new UserManager(framework);
			root.add(new DefaultMutableTreeNode(userManager));
		}
		{
			diskManager = new DiskManager(framework);
			root.add(new DefaultMutableTreeNode(diskManager));
		}

		{
			archiveManager = new ArchiveManager(framework);
			root.add(new DefaultMutableTreeNode(archiveManager));
		}
		{
			toolsManager = new ToolsManager(framework);
			root.add(new DefaultMutableTreeNode(toolsManager));
		}

		framework.setSplashWindowText(framework.getResString("Splash.load.finish"));

		framework.initialFramework();

		framework.setSplashWindowText(framework.getResString("Splash.load.login"));
	}

	/**
	 * Disables the UI, then starts ExitThread, which waits one second, removes cached directories,
	 * logs out and closes the log-out dialog. System.exit runs once showLogOutDlg returns.
	 */
	final void shutDown() {
		framework.setUIActiveEnable(false);
		ExitThread exitThread = new ExitThread(this, this);
		exitThread.start();
		framework.showLogOutDlg();
		System.exit(0);
	}

	/**
	 * Each subdirectory of the temp path is handed to FileTools.removeFiles. A null listing from
	 * getSubDirectory is skipped, so nothing is removed.
	 */
	void removeCachedDirectory() {
		String strTempPath = systemParam.getTempPath();
		File[] dirFiles = FileTools.getSubDirectory(new File(strTempPath));
		if (dirFiles != null) {
			for (int i = 0; i < dirFiles.length; ++i) {
				FileTools.removeFiles(dirFiles[i]);
			}
		}
	}

	/**
	 * Cleanup and log-out sit in separate try blocks, so an error in removing directories still
	 * lets logOut run. Throwables are caught so they are logged instead of ending the thread
	 * silently. closeLogOutDlg is outside any try.
	 */
	static class ExitThread extends Thread {
		private Startup startup;

		public ExitThread(Startup outer, Startup startup) {
			super();
			outerStartup = outer;
			this.startup = startup;
		}

		public void run() {
			try {
				Thread.sleep(1000);
				startup.removeCachedDirectory();
			} catch (Throwable t) {
				System.err.println("Remove cached directory error");
				t.printStackTrace();
			}
			try {
				startup.framework.logOut();
			} catch (Throwable t) {
				System.err.println("Log out error");
				t.printStackTrace();
			}
			startup.framework.closeLogOutDlg();
		}

		final Startup outerStartup;
	}
}
