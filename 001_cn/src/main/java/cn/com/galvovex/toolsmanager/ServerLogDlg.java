/*
 * Asks the server for its log with a getserverlog request and shows the text read-only in a
 * dialog, or shows an error message and no dialog. showDialog calls readServerLog first, and only
 * a non-null result leads to a new dialog built around this panel. The panel and its text area are
 * reused, while each call creates a new dialog. In fake mode fakeMethod supplies the reply and the
 * same parsing runs on it.
 */
package cn.com.galvovex.toolsmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The server's log, read from the server each time the dialog opens.
 */
public class ServerLogDlg extends JPanel
{
  /**
   * Replaced on each showDialog call; the OK button disposes whichever dialog is current.
   */
  JDialog parent;

  private Framework framework;
  private JTextArea logArea;
  private JButton okBtn;

  public ServerLogDlg(Framework framework)
  {
    this.framework = framework;
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    logArea = new JTextArea();
    logArea.setEditable(false);
    // A monospaced font keeps column-aligned lines of the log aligned.
    logArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
    JScrollPane scrollPane = new JScrollPane(logArea);
    scrollPane.setPreferredSize(new Dimension(600, 400));

    okBtn = new JButton(framework.getResString("Word.ok"));
    okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
    okBtn.setIcon(framework.getResIcon("ok16"));
    okBtn.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        parent.dispose();
      }
    });
    JPanel actionPane = new JPanel(new FZFlowLayout(true, 10));
    actionPane.add(okBtn, null);

    setLayout(new BorderLayout());
    add(scrollPane, BorderLayout.CENTER);
    add(actionPane, BorderLayout.SOUTH);
  }

  /** Reads the log and shows it; a failed read is reported and shows nothing. */
  public void showDialog()
  {
    String strLog = readServerLog();
    if (strLog == null)
      return;
    logArea.setText(strLog);
    // Makes the view start at the top of the log.
    logArea.setCaretPosition(0);
    parent = DialogPane.createDialog(framework, framework.getResString("TM.log.title"), true);
    parent.setContentPane(this);
    parent.getRootPane().setDefaultButton(okBtn);
    parent.pack();
    parent.setLocationRelativeTo(framework);
    parent.setVisible(true);
  }

  private String readServerLog()
  {
    LinkedList list = new LinkedList();
    // The query carries action=getserverlog and the framework's combine ID as id.
    UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "getserverlog");
    list.add(keyPair);
    keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
    list.add(keyPair);
    String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
        "fpsWebServer/jobManager.aspx", list);

    String strRet = null;
    // Starts at the value AccessUrl reports after a successful read, so fake mode, which never
    // updates it, passes the check below.
    long lRet = 4294901825L;
    if (framework.getFakeMode())
    {
      strRet = fakeMethod();
    }
    else
    {
      AccessUrl accessUrl = new AccessUrl();
      // The multi-line read keeps the log's line breaks.
      strRet = accessUrl.ReadUrl(strUrl, true);
      lRet = accessUrl.getAccessResult();
    }
    // Any other AccessUrl result, such as a malformed URL or an unreachable server, ends with a
    // connection error message.
    if (lRet != 4294901825L)
    {
      DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"),
          framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
      return null;
    }
    // The reply has the form status=<code>&value=<log>. Tracing the fake reply
    // "status=4294967294&value=": strStatus becomes "4294967294&value=", strLog becomes "", and
    // the status is cut to "4294967294", so an empty log is returned.
    String strStatus = strRet.substring(strRet.indexOf("=") + 1);
    String strLog = null;
    // Only the first "=" after the status is split on, so any "=" or "&" inside the log text stays
    // in strLog.
    int nNextIndex = strStatus.indexOf("=");
    if (nNextIndex != -1)
    {
      strLog = strStatus.substring(nNextIndex + 1);
      strStatus = strStatus.substring(0, strStatus.indexOf("&"));
    }
    // A reply without a second "=" leaves strLog null and, like any other status, is reported as
    // an unknown reply.
    if (Long.parseLong(strStatus) != 4294967294L || strLog == null)
    {
      DialogPane.showMessageDialog(framework, framework.getResString("Word.web.req.unknown"),
          framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
      return null;
    }
    return strLog;
  }

  private String fakeMethod()
  {
    // Produces the reply shape with the expected status and an empty value.
    StringBuffer strBuf = new StringBuffer();
    strBuf.append("status").append('=');
    strBuf.append(String.valueOf(4294967294L));
    strBuf.append('&').append("value").append('=');
    return strBuf.toString();
  }
}
