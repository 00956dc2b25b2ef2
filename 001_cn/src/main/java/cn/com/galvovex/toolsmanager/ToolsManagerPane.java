/*
 * A Swing panel offering two tools: the PPD button puts a PPD file into a folder the user chooses,
 * and the Server Log button opens a log dialog for administrators. The constructor builds the
 * widgets in jbInit, which ends by calling setLocalization to replace the placeholder texts with
 * resource strings and icons. The PPD handler either copies a bundled source file or asks a server
 * page for the file and writes the reply to disk. On a Mac it then drives Finder through
 * AppleScript to delete any old copy first and to set the new file's type and creator. Both
 * dialogs are created on first use and reused afterwards.
 */
package cn.com.galvovex.toolsmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FileTools;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.SystemUtil;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.foundation.NSAppleEventDescriptor;
import com.apple.cocoa.foundation.NSAppleScript;
import com.apple.cocoa.foundation.NSMutableDictionary;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

public class ToolsManagerPane extends JPanel
{
  /**
   * Supplies the framework at construction and is kept for the panel's lifetime.
   */
  ToolsManager toolsManager;

  Framework framework;

  /**
   * The two source names and the two target names are used in pairs: a Japanese locale gets the
   * pmp6500 pair, and every other locale gets the PR6500 pair.
   */
  private static final String SRC_PPD_NAME_ENGLISH = "PR6500_ori.src";

  private static final String SRC_PPD_NAME_JAPANESE = "pmp6500_ori.src";

  private static final String PPD_NAME_ENGLISH = "PR-6500.PPD";

  private static final String PPD_NAME_JAPANESE = "pmp6500.PPD";

  private Icon ppdIcon;

  private Icon ppdPressIcon;

  private Icon ppdrollverIcon;

  private Icon logIcon;

  private Icon logPressIcon;

  private JLabel titleLabel;

  private JPanel actionPane;

  private JButton ppdBtn;

  private JButton logBtn;

  /**
   * Stays null until the first PPD click, then is reused by every later click.
   */
  private PPDFileChooser chooser;

  /**
   * Built on the first click by an administrator and reused after that.
   */
  private ServerLogDlg serverLogDlg;

  /**
   * jbInit must run before anything else touches the buttons, because the framework field it reads
   * is set just above it.
   */
  public ToolsManagerPane(ToolsManager toolsManager)
  {
    this.toolsManager = toolsManager;
    framework = toolsManager.framework;
    chooser = null;
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      // An exception here is only printed, so the panel may be left half built, without its later
      // widgets or its localized texts.
      e.printStackTrace();
    }
  }

  /**
   * The texts "Tools List", "PPD" and "Server Log" are placeholders, because setLocalization,
   * called last, overwrites all three.
   */
  private void jbInit() throws Exception
  {
    titleLabel = new JLabel();
    titleLabel.setBackground(SystemColor.info);
    titleLabel.setFont(new Font("SansSerif", 0, 16));
    titleLabel.setOpaque(true);
    titleLabel.setText("Tools List");
    titleLabel.setBackground(new Color(237, 237, 237));

    actionPane = new JPanel(new FlowLayout(FlowLayout.LEFT));

    ppdBtn = new JButton();
    ppdBtn.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
    // The two branches differ only in font size, 12 under Aqua and 14 otherwise. Both pin the
    // button to 115 by 115 pixels.
    if (framework.isMacOSX_Aqua())
    {
      ppdBtn.setFont(new Font("SansSerif", 0, 12));
      ppdBtn.setMaximumSize(new Dimension(115, 115));
      ppdBtn.setMinimumSize(new Dimension(115, 115));
      ppdBtn.setPreferredSize(new Dimension(115, 115));
    }
    else
    {
      ppdBtn.setFont(new Font("SansSerif", 0, 14));
      ppdBtn.setMaximumSize(new Dimension(115, 115));
      ppdBtn.setMinimumSize(new Dimension(115, 115));
      ppdBtn.setPreferredSize(new Dimension(115, 115));
    }
    ppdBtn.setText("PPD");
    ppdBtn.setBorder(null);
    ppdBtn.setFocusPainted(false);
    ppdBtn.setRequestFocusEnabled(false);
    ppdBtn.setRolloverEnabled(true);
    // In Swing, 0 is CENTER and 3 is BOTTOM, so Aqua and the Japanese Mac locale center the
    // content and other setups align it to the bottom.
    if (framework.isMacOSX_Aqua())
      ppdBtn.setVerticalAlignment(0);
    else if(framework.isMacOSX_JPN_Locale())
      ppdBtn.setVerticalAlignment(0);
    else
      ppdBtn.setVerticalAlignment(3);
    // Places the text below the icon (BOTTOM) and centers it horizontally (CENTER).
    ppdBtn.setVerticalTextPosition(3);
    ppdBtn.setHorizontalTextPosition(0);
    ppdBtn.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        ppdBtn_actionPerformed(e);
      }
    });

    logBtn = new JButton();
    logBtn.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
    if (framework.isMacOSX_Aqua())
    {
      logBtn.setFont(new Font("SansSerif", 0, 12));
      logBtn.setMaximumSize(new Dimension(115, 115));
      logBtn.setMinimumSize(new Dimension(115, 115));
      logBtn.setPreferredSize(new Dimension(115, 115));
    }
    else
    {
      logBtn.setFont(new Font("SansSerif", 0, 14));
      logBtn.setMaximumSize(new Dimension(115, 115));
      logBtn.setMinimumSize(new Dimension(115, 115));
      logBtn.setPreferredSize(new Dimension(115, 115));
    }
    logBtn.setText("Server Log");
    logBtn.setBorder(null);
    logBtn.setFocusPainted(false);
    logBtn.setRequestFocusEnabled(false);
    logBtn.setRolloverEnabled(true);
    if (framework.isMacOSX_Aqua())
      ppdBtn.setVerticalAlignment(0);
    else if(framework.isMacOSX_JPN_Locale())
      logBtn.setVerticalAlignment(0);
    else
      logBtn.setVerticalAlignment(3);
    logBtn.setVerticalTextPosition(3);
    logBtn.setHorizontalTextPosition(0);
    logBtn.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        logBtn_actionPerformed(e);
      }
    });
    actionPane.add(ppdBtn, null);
    actionPane.add(logBtn, null);
    actionPane.setBackground(new Color(237, 237, 237));

    // A lowered bevel outside a one-pixel rounded grey line frames the button row.
    CompoundBorder temp = new CompoundBorder(new BevelBorder(BevelBorder.LOWERED),
        new LineBorder(new Color(102, 102, 102), 1, true));
    actionPane.setBorder(temp);

    setLayout(new BorderLayout(5, 5));
    add(titleLabel, BorderLayout.NORTH);
    add(actionPane, BorderLayout.CENTER);

    setBackground(new Color(237, 237, 237));
    setLocalization();

  }

  /**
   * Loads the icons and localized strings by key from the framework. It can only run after both
   * buttons and the label exist.
   */
  private void setLocalization()
  {
    ppdIcon = framework.getResIcon("ppd");
    ppdPressIcon = framework.getResIcon("ppd_p");
    ppdrollverIcon = framework.getResIcon("ppd_rol");
    logIcon = framework.getResIcon("serverlog");
    logPressIcon = framework.getResIcon("serverlog_p");

    ppdBtn.setText(framework.getResString("ToolsManager.ppd"));
    ppdBtn.setToolTipText(framework.getResString("ToolsManager.ppd.tip"));
    ppdBtn.setIcon(ppdIcon);
    ppdBtn.setPressedIcon(ppdPressIcon);
    ppdBtn.setDisabledIcon(ppdPressIcon);
    // The pressed icon also serves for the rollover and disabled states.
    ppdBtn.setRolloverIcon(ppdPressIcon);

    logBtn.setText(framework.getResString("ToolsManager.log"));
    logBtn.setToolTipText(framework.getResString("ToolsManager.log.tip"));
    logBtn.setIcon(logIcon);
    logBtn.setPressedIcon(logPressIcon);
    logBtn.setDisabledIcon(logPressIcon);
    logBtn.setRolloverIcon(logPressIcon);
    titleLabel.setText(framework.getResString("ToolsManager.pane.label"));
  }

  // Escapes a value for use inside a quoted AppleScript string literal.
  private static String escapeAppleScript(String value)
  {
    // Backslashes must be doubled before quotes are escaped. If the order were reversed, the
    // backslash added in front of a quote would be doubled again and the quote would end the
    // string. Example: a"b becomes a\"b.
    return value.replace("\\", "\\\\").replace("\"", "\\\"");
  }

  // Tells whether the file lies within the given folder.
  private static boolean isInsideFolder(File folder, File file)
  {
    try
    {
      // Canonical paths resolve ".." and links before the comparison, so a name such as "../x.ppd"
      // that leaves the folder is caught.
      String base = folder.getCanonicalPath();
      String target = file.getCanonicalPath();
      // The trailing separator stops a sibling that shares a prefix from matching. Example:
      // "/a/bc/f" must not count as inside "/a/b", and it does not match "/a/b/".
      if (!base.endsWith(File.separator))
        base = base + File.separator;
      return target.startsWith(base);
    }
    catch (IOException e)
    {
      // A path that cannot be resolved counts as outside, so the caller then shows the failure
      // dialog.
      return false;
    }
  }

  /**
   * Runs on the Swing event thread, so the network read, the file writes and the one-second sleeps
   * below all block the UI while they run.
   */
  void ppdBtn_actionPerformed(ActionEvent e)
  {
    if (chooser == null)
      chooser = new PPDFileChooser(framework);

    int nRet = chooser.showDialog();
    // Only a return of 0 from the chooser continues. Any other value ends the click with no
    // message.
    if (nRet == 0)
    {
      String strPath = chooser.getSelectedPath();
      int nPPDType = chooser.getPPDType();

      // On systems reported as above 10.6, the server is not contacted at all. The file is copied
      // from <installed path>/Source into the chosen folder under the target name for the locale.
      if (SystemUtil.getInstance().isAboveMacOS10P6())
      {
        // use sources file in local dir.
        File destFolder = new File(strPath);
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(framework.getInstalledPath()).append(File.separator).append("Source");
        // get current language
        String currentLocale = framework.getSystemParameter().getCurrentLocale();
        boolean ret = false;
        File sourceFile = null;
        // The locale is matched without regard to case. Any value other than "Japanese" falls
        // through to the English pair.
        if (currentLocale.equalsIgnoreCase("Japanese"))
        {
          sourceFile = new File(strBuf.toString(), SRC_PPD_NAME_JAPANESE);
          ret = FileTools.copyFile(sourceFile, destFolder, PPD_NAME_JAPANESE);
        }
        else
        {
          sourceFile = new File(strBuf.toString(), SRC_PPD_NAME_ENGLISH);
          ret = FileTools.copyFile(sourceFile, destFolder, PPD_NAME_ENGLISH);
        }
        // The copy's boolean result alone decides between the success dialog and the warning
        // dialog.
        if (ret)
        {
          DialogPane.showMessageDialog(framework, framework.getResString("TM.ppd.msg.success"), framework
              .getResString("Word.infomsg"), JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
          DialogPane.showMessageDialog(framework, framework.getResString("TM.ppd.msg.fail"), framework
              .getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);

        }
      }
      else
      {
        AccessUrl accessUrl = new AccessUrl();
        LinkedList list = new LinkedList();
        // The request carries two GET parameters: ppdtype, from the chooser, and id, the
        // framework's combine ID.
        UrlGetKeyPair keyPair = new UrlGetKeyPair("ppdtype", String.valueOf(nPPDType));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);
        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
            "fpsWebServer/PPDManager.aspx", list);
        String strRet = "";
        // This initial value is overwritten in both branches. Fake mode forces it to the value
        // tested below, so the reply parsing always runs there.
        long lRet = 4294901825L;
        if (framework.getFakeMode())
        {
          strRet = fakeMethod();
          lRet = 4294901825L;
        }
        else
        {
          strRet = accessUrl.ReadUrl(strUrl, true);
          lRet = accessUrl.getAccessResult();
        }

        // The request URL is traced in decoded form, only when trace mode and the PPD trace option
        // are both on.
        if (framework.getTraceMode() && framework.getTraceOptionParam().isTraceTM_PPD())
        {
          StringBuffer strTraceBuf = new StringBuffer();
          String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
          strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
          framework.printInfo(strTraceBuf.toString());
        }
        // Only this access result leads to parsing the reply. Any other result shows the
        // connection error dialog.
        if (lRet == 4294901825L)
        {
          // For a reply "status=S&value=BODY&ppdfilename=N", this takes everything after the first
          // '='. The next '=' is the one after "value", so strIniSegment becomes
          // "BODY&ppdfilename=N" and strStatus is cut at the first '&' to "S".
          String strStatus = strRet.substring(strRet.indexOf("=") + 1);
          String strIniSegment = null;
          int nNextIndex = strStatus.indexOf("=");
          if (nNextIndex != -1)
          {
            strIniSegment = strStatus.substring(nNextIndex + 1);
            strStatus = strStatus.substring(0, strStatus.indexOf("&"));
          }
          long lStatus = Long.parseLong(strStatus);

          if (framework.getTraceMode() && framework.getTraceOptionParam().isTraceTM_PPD())
          {
            StringBuffer strTraceBuf = new StringBuffer();
            // The status is traced in upper-case hex; for example, 4294967294 prints as FFFFFFFE.
            String strStatusID = Long.toString(lStatus, 16);
            strStatusID = strStatusID.toUpperCase();
            strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
            framework.printInfo(strTraceBuf.toString());
          }

          String strPPDName = "";
          String keyName = "";
          int nPos = -1;
          // A trailing "&ppdfilename=N" supplies the output name and is removed from the body. Any
          // other last key, such as part of the body itself, leaves both the body and the default
          // name untouched.
          int indexName = strIniSegment == null ? -1 : strIniSegment.lastIndexOf("&");
          if (indexName != -1)
            keyName = strIniSegment.substring(indexName + 1);

          if (keyName.length() > 0)
            nPos = keyName.indexOf("=");

          if (nPos != -1)
          {
            String strTemp = keyName;
            keyName = strTemp.substring(0, nPos);
            if (keyName.equals("ppdfilename"))
            {
              strPPDName = strTemp.substring(nPos + 1);
              strIniSegment = strIniSegment.substring(0, indexName);
            }
          }

          // Only this status leads to writing a file. Any other status shows the unknown-request
          // error.
          if (lStatus == 4294967294L)
          {
            boolean isChinese = false;
            // The language value is the text between the first space after "LanguageVersion" and
            // the next carriage return. For example, "LanguageVersion: Chinese\r" yields
            // "Chinese".
            int index = strIniSegment.indexOf("LanguageVersion");
            int beginIndex = strIniSegment.indexOf((int)' ',index); 
            int endIndex = strIniSegment.indexOf((int)'\r', index);  
		    String lang = strIniSegment.substring(beginIndex+1, endIndex);
            // For PPD type 1 with Chinese, the value on the line after it is read the same way.
            // Scanning starts just past the carriage return, and the key on that line is not
            // checked.
            if(nPPDType == 1 && lang.equals("Chinese"))
            {
               index = endIndex+1;
               beginIndex = strIniSegment.indexOf((int)' ',index); 
               endIndex = strIniSegment.indexOf((int)'\r', index);  
               String enCoding = strIniSegment.substring(beginIndex+1, endIndex);
               if(enCoding.equalsIgnoreCase("None"))
               {
            	 isChinese = true;
            	 // Only the value on the encoding line, between the space and the carriage
            	 // return found above, is rewritten.
            	 strIniSegment = strIniSegment.substring(0, beginIndex + 1) + "UTF-8" + strIniSegment.substring(endIndex);
               }
            }

            // With no ppdfilename in the reply, the output file is named pmp5100.ppd in the chosen
            // folder.
            String ppdFileName = strPath;
            if (strPPDName.length() > 0)
              ppdFileName = ppdFileName + File.separator + strPPDName;
            else
              ppdFileName = ppdFileName + File.separator + "pmp5100.ppd";

            // The server-supplied name must resolve to a path inside the chosen folder. Otherwise
            // nothing is deleted or written, and the warning dialog is shown.
            if (!isInsideFolder(new File(strPath), new File(ppdFileName)))
            {
              DialogPane.showMessageDialog(framework, framework.getResString("TM.ppd.msg.fail"), framework
                  .getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);
              return;
            }

            File tempFile = new File(ppdFileName);
            if (tempFile.exists()) // delete file before
            {
              // A missing os.name property defaults to "Windows", which takes the plain
              // File.delete path.
              String strTemp = System.getProperty("os.name", "Windows").toLowerCase();
              if (strTemp.startsWith("mac"))
              {
                String ppdFileNameScript1 = "";
                // Converts the POSIX path to the colon form Finder expects.
                // "/Volumes/Disk/x/a.ppd" becomes "Disk:x:a.ppd". Any other path is prefixed with
                // the startup disk name, so "/tmp/out/a.ppd" becomes "<startup
                // disk>:tmp:out:a.ppd".
                StringTokenizer st1 = new StringTokenizer(ppdFileName, "/");
                String[] subStr1 = new String[st1.countTokens()];
                for (int i = 0; i < subStr1.length; i++)
                  subStr1[i] = st1.nextToken();
                if (subStr1[0].equals("Volumes"))
                {
                  ppdFileNameScript1 = ppdFileNameScript1 + subStr1[1];
                  for (int i = 2; i < subStr1.length; i++)
                    ppdFileNameScript1 = ppdFileNameScript1 + ":" + subStr1[i];
                } else
                {
                  // The startup disk name comes from asking Finder in a separate AppleScript.
                  NSApplication.sharedApplication();
                  String scripttemp = "tell application \"Finder\" \n get the name of startup disk  \nend tell";
                  NSAppleScript myScripttemp = new NSAppleScript(scripttemp);
                  NSMutableDictionary errorstemp = new NSMutableDictionary();
                  NSAppleEventDescriptor resultstemp = myScripttemp.execute(errorstemp);
                  String resultStringtemp = resultstemp.stringValue();
                  ppdFileNameScript1 = ppdFileNameScript1 + resultStringtemp + ":";

                  ppdFileNameScript1 = ppdFileNameScript1 + subStr1[0];
                  for (int i = 1; i < subStr1.length; i++)
                    ppdFileNameScript1 = ppdFileNameScript1 + ":" + subStr1[i];
                }

                NSApplication.sharedApplication();
                // The path is escaped before it is placed inside the AppleScript string literal.
                // Finder deletes the file only if it exists.
                String script1 = "tell application \"Finder\" \n if exists file  \"" + escapeAppleScript(ppdFileNameScript1)
                    + "\"  then delete file \"" + escapeAppleScript(ppdFileNameScript1) + "\" \n" + " end tell";
                NSAppleScript myScript1 = new NSAppleScript(script1);
                NSMutableDictionary errors1 = new NSMutableDictionary();
                NSAppleEventDescriptor results1 = myScript1.execute(errors1);
                results1.stringValue();

              }
              else
                tempFile.delete();

            }

            if (framework.getTraceMode() && framework.getTraceOptionParam().isTraceTM_PPD())
            {
              framework.printInfo(strIniSegment);
            }

            boolean ret = false;
            try
            {
              // The rewritten Chinese body is written as UTF-8 bytes, matching the "UTF-8" it now
              // declares. Every other body goes through FileWriter in the platform's default
              // encoding.
              if(isChinese)
              {
                  // ---------------file write------------------
                  FileOutputStream dstFile = new FileOutputStream(ppdFileName);
                  try
                  {
                    Writer out = new OutputStreamWriter(dstFile, "UTF-8"); 
                    out.write(strIniSegment, 0, strIniSegment.length());
                    out.close();
                  }
                  finally
                  {
                    dstFile.close();
                  }
              }
              else
              {
                // ---------------file write------------------
                FileWriter dstFile = new FileWriter(ppdFileName,
                                                    false); // set append
                                                            // false

                try
                {
                  BufferedWriter bufWrite = new BufferedWriter(dstFile);
                  bufWrite.write(strIniSegment, 0, strIniSegment.length());
                  bufWrite.close();
                }
                finally
                {
                  dstFile.close();
                }
              }

              // Reached only if the write and both closes finish without an exception. Any failure
              // is printed to stderr and later leads to the warning dialog.
              ret = true;
            }
            catch (Exception ee)
            {
              System.err.println(ee);
            }

            String strTemp = System.getProperty("os.name", "Windows").toLowerCase();
            try
            {

              // After writing, the same path conversion is repeated so that Finder can set the
              // file type to TEXT and the creator to ttxt.
              if (strTemp.startsWith("mac"))
              {
                String ppdFileNameScript = "";
                StringTokenizer st = new StringTokenizer(ppdFileName, "/");
                String[] subStr = new String[st.countTokens()];
                for (int i = 0; i < subStr.length; i++)
                  subStr[i] = st.nextToken();

                if (subStr[0].equals("Volumes"))
                {
                  ppdFileNameScript = ppdFileNameScript + subStr[1];
                  for (int i = 2; i < subStr.length; i++)
                    ppdFileNameScript = ppdFileNameScript + ":" + subStr[i];
                }

                else
                {
                  NSApplication.sharedApplication();
                  String scripttemp = "tell application \"Finder\" \n get the name of startup disk  \nend tell";
                  NSAppleScript myScripttemp = new NSAppleScript(scripttemp);
                  NSMutableDictionary errorstemp = new NSMutableDictionary();
                  NSAppleEventDescriptor resultstemp = myScripttemp.execute(errorstemp);
                  String resultStringtemp = resultstemp.stringValue();
                  ppdFileNameScript = ppdFileNameScript + resultStringtemp + ":";

                  ppdFileNameScript = ppdFileNameScript + subStr[0];
                  for (int i = 1; i < subStr.length; i++)
                    ppdFileNameScript = ppdFileNameScript + ":" + subStr[i];
                }

                NSApplication.sharedApplication();
                String script = "tell application \"Finder\" \n set file type of file  \"" + escapeAppleScript(ppdFileNameScript)
                    + "\"  to  \"TEXT\" \n" + " end tell";
                String scriptcreator = "tell application \"Finder\" \n set the creator type of file  \""
                    + escapeAppleScript(ppdFileNameScript) + "\"  to  \"ttxt\" \n" + " end tell";
                // The thread pauses for one second before the two Finder scripts and one second
                // after them.
                Thread.sleep(1000);
                NSAppleScript myScript = new NSAppleScript(script);
                NSAppleScript myScriptcreator = new NSAppleScript(scriptcreator);
                NSMutableDictionary errors = new NSMutableDictionary();
                NSMutableDictionary errors1 = new NSMutableDictionary();
                myScript.execute(errors);
                myScriptcreator.execute(errors1);
                Thread.sleep(1000);

              }
            }
            catch (InterruptedException e1)
            {}

            // The dialog reflects only whether the file write succeeded. The Finder script results
            // are not checked.
            if (ret)
              DialogPane.showMessageDialog(framework, framework.getResString("TM.ppd.msg.success"), framework
                  .getResString("Word.infomsg"), JOptionPane.INFORMATION_MESSAGE);
            else
              DialogPane.showMessageDialog(framework, framework.getResString("TM.ppd.msg.fail"), framework
                  .getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);
          }
          else
          {
            String errStr = "";
            errStr = framework.getResString("Word.web.req.unknown");

            DialogPane.showMessageDialog(framework, errStr, framework.getResString("Message.Err"),
                JOptionPane.ERROR_MESSAGE);
          }
        }
        else
        {
          // notify connect err
          DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"), framework
              .getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);

        }
      }

    }
  }

  /**
   * Non-administrators get a warning and never cause the log dialog to be created.
   */
  void logBtn_actionPerformed(ActionEvent e)
  {
    if (framework.isAdministrator() == false)
    {
      DialogPane.showMessageDialog(framework, framework.getResString("TM.log.invaliduser"), framework
          .getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);
      return;
    }

    if (serverLogDlg == null)
      serverLogDlg = new ServerLogDlg(framework);

    serverLogDlg.showDialog();
  }

  /**
   * Builds a reply in the shape the parser expects: "status=4294967294&value=" followed by the
   * contents of pmp5100.ppd in the temp folder. The file is read in 1024-character chunks.
   */
  private String fakeMethod()
  {
    StringBuffer strBuf = new StringBuffer();
    strBuf.append("status").append('=');
    strBuf.append(String.valueOf(4294967294L));
    strBuf.append('&').append("value").append('=');
    try
    {
      StringBuffer strTempBuf = new StringBuffer();
      strTempBuf.append(framework.getTempPath()).append(File.separator).append("pmp5100.ppd");
      FileReader reader = new FileReader(strTempBuf.toString());
      try
      {
        char[] buffer4 = new char[1024];
        int len = 0;
        while ((len = reader.read(buffer4)) != -1)
        {
          strBuf.append(buffer4, 0, len);
        }
      }
      finally
      {
        reader.close();
      }
    }
    catch (Exception ee)
    {
      // A missing or unreadable file is only printed, and the reply still returns with an empty
      // value part.
      System.err.println(ee);
    }
    return strBuf.toString();
  }

}
