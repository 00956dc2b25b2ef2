/*
 * Shows a login form that collects a user name, a password and a server, checks them against a
 * login page on that server, and remembers the users and the last server in usercookie.cfg under
 * the framework's config path. The constructor builds the Swing components and loads the saved
 * users. showDialog then wraps the panel in a modal dialog and starts a UDP thread that multicasts
 * a discovery packet; each server that answers is added to the server list on the event thread. On
 * OK the server name is resolved and the login page is called, or a fake reply is built in fake
 * mode, and the numeric result picks success or an error message. Only success saves the cookie
 * file, stops discovery and closes the dialog, so showDialog returns 0 only then.
 */
package cn.com.galvovex.framework;

import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.INIFileAccessor;
import cn.com.galvovex.utilities.NetworkException;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The panel itself is the dialog's content pane, and its background panels and labels take their
 * icons and texts from the framework's resources.
 */
public class LogInDlg extends JPanel {
    /**
     * The file name is joined to framework.getConfigPath() by both deSerialize and serialize, so
     * reads and writes use the same file.
     */
    public static final String LOGIN_COOKIE_FILE="usercookie.cfg";

    /**
     * Null until showDialog creates it; dispose checks for null so that Cancel or Escape before
     * showDialog does nothing.
     */
    JDialog parent;
    
    /** Title of the dialog. */
    private String strTitle;
    
    /** Main frame. */
    private Framework framework;
    
    /** Logo pane. */
    private JPanel logoPane;
    
    /** Logo label.*/
    private JLabel logoLb;
    
    /** User name, password, server name pane. */
    private JPanel contentPane;
    
    /** User name label. */
    private JLabel userLb;
    
    /** User name list. */
    private JComboBox userList;
    
    /** Server name label. */
    private JLabel serverLb;
    
    /** Server name list. */
    private JComboBox serverList;
    
    /** Password label. */
    private JLabel passwrdLb;
    
    /** Password filed. */
    private JPasswordField passwrdField;
    
    /** Action (buttons) pane. */
    private NewPanel2 actionPane;
    
    /** Cancel button. */
    private JButton cancelBtn;

    /** Ok button. */
    private JButton okBtn;
        
    /** User list. */
    private LinkedList userLinkedList;
    
    /** Default userName. */
    private String strDefaultUserName;
    
    /** Default serverName. */
    private String strDefaultServerName;

    /** Return flag, 0 success, 1 cancel */
    int nReturnFlag;
    
    /**
     * Created anew on each showDialog call and stays null before that, so closeDatagramSocket and
     * the abort on a successful OK need showDialog to have run first.
     */
    private MulticastServerThread broadcastThread;

    /**
     * Constructor.
     */
    public LogInDlg(Framework framework, String strTitle) {
        this.framework = framework;
        this.strTitle = strTitle;
        
        // The list must exist before jbInit, because jbInit reaches deSerialize through
        // setLocalization, and deSerialize fills it.
        userLinkedList = new LinkedList();
        strDefaultUserName = "";
        strDefaultServerName = "";
        // 1 means cancelled, so any exit other than a successful OK reports a cancel.
        nReturnFlag = 1;
        broadcastThread = null;
                
        try {
            // Any exception from building the components, including a NumberFormatException from a
            // non-numeric saved user count, is only printed here, and the panel may be left partly
            // built.
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Closing the socket makes a receive that is blocked in the discovery thread fail with a
     * SocketException, which is an IOException, so the receive loop ends at once instead of
     * waiting for its 5 second timeout.
     */
    public void closeDatagramSocket() {
        broadcastThread.closeDatagramSocket();
    }
    
    /**
     * Blocks until the modal dialog is closed, then returns nReturnFlag: 0 after a successful OK,
     * and 1 after Cancel, Escape, closing the window or a setup error.
     */
    public int showDialog() {
        // Show the dialog.
        nReturnFlag = 1;
        // In the Aqua look, JOptionPane.createDialog supplies the dialog, which is modal;
        // otherwise DialogPane builds one, with true passed as its third argument.
        if (framework.isMacOSX_Aqua()) {
            JOptionPane optionPane = new JOptionPane();
            parent = optionPane.createDialog(framework, strTitle);
        }
        else {
            parent = DialogPane.createDialog(framework, strTitle, true);            
        }
        
        parent.setContentPane(LogInDlg.this);
        // Pressing Enter in a field triggers OK through the root pane, in addition to the keyboard
        // actions registered in registerPrivateKeyboardActions.
        parent.getRootPane().setDefaultButton(okBtn);
        parent.pack();
        
        // Set the dialog center of the screen
        Dimension windowSize = parent.getSize();
        Dimension screenSize = getToolkit().getScreenSize();
        Point point = new Point();
        // Centers the packed dialog, for example on a 1920x1080 screen a 400x300 dialog lands at
        // (760, 390); Math.abs keeps the offset positive when the dialog is larger than the
        // screen.
        point.x = Math.abs((screenSize.width - windowSize.width) / 2);
        point.y = Math.abs((screenSize.height - windowSize.height) / 2);
        parent.setLocation(point);
        parent.setResizable(false);
        parent.addWindowListener(new WindowHandler(this));
        try {
            // The local socket is bound to nPort and receives the replies, while the discovery
            // packet goes to nPackagePort on the multicast group; the payload also carries nPort.
            int nPort = 5445;
            int nPackagePort = 5446;
            InetAddress inetAddressGroup = InetAddress.getByName(System.getProperty("DiscoveryGroup", "230.0.0.1"));
            // The socket timeout: discovery stops after 5 seconds pass with no reply.
            int nTimeout = 5000;    // default time out 5 seconds
            
            // Start the multicast thread
            broadcastThread = new MulticastServerThread(this, nPort, nPackagePort,
                    inetAddressGroup, nTimeout);
            // The thread starts before setVisible, because setVisible on a modal dialog blocks, so
            // servers are discovered while the user sees the form.
            broadcastThread.start();
            
            // Show the modal dialog
            parent.setVisible(true);
        }
        catch (NetworkException ne) {
            // A failure while building the thread, such as the port already being bound or the
            // local host not resolving, shows an error and skips setVisible, so the dialog is
            // never shown and 1 is returned.
            System.err.println(new StringBuffer("MulticastServerThread get error: ").append(ne.toString()).toString());
            DialogPane.showMessageDialog(framework, framework.getResString("LogIn.err.invalid.msg"),
                    framework.getResString("Message.Err"),
                    0);
        }
        catch (Exception e) {
            // Reached for other exceptions, such as an unresolvable group address; as above, the
            // dialog is not shown and the result stays 1.
            System.err.println("MulticastServerThread create error: ");
            DialogPane.showMessageDialog(framework, framework.getResString("LogIn.err.invalid.msg"),
                    framework.getResString("Message.Err"),
                    0);
        }
        
        return nReturnFlag;
    }

    /**
     * Shadows no JPanel method; it only closes the surrounding dialog, which ends the blocking
     * setVisible call in showDialog.
     */
    public void dispose() {
        if (parent != null)
            parent.dispose();
    }
    
//  Enable or disable UI components.
    public void setEnableUIComponent(boolean isEnable) {
        // Cancel and OK are disabled too, so the form cannot be changed or resubmitted while
        // checkValidate runs.
        userList.setEnabled(isEnable);
        serverList.setEnabled(isEnable);
        passwrdField.setEnabled(isEnable);
        cancelBtn.setEnabled(isEnable);
        okBtn.setEnabled(isEnable);
    }
    
    /**
     * Component initialization.
     * 
     */
    private void jbInit() throws Exception {
        // The panel has three rows from top to bottom: the logo, a two-column grid of label and
        // field for user, password and server, and the buttons.
        logoPane = new JPanel();
        logoLb = new JLabel();
        logoPane.setLayout(new BorderLayout());
        logoLb.setText("");
        logoPane.add(logoLb, BorderLayout.CENTER);

        // NewPanel paints the content image as its background, scaled to the panel's size.
        contentPane = new NewPanel(this);
        contentPane.setLayout(new GridBagLayout());

        userLb = new JLabel();
        // These English texts are placeholders that setLocalization replaces with resource
        // strings.
        userLb.setText("User Name");

        passwrdLb = new JLabel();
        passwrdLb.setText("Password");

        passwrdField = new JPasswordField();
        passwrdField.setEchoChar('*');
        passwrdField.setText("");

        serverLb = new JLabel();
        serverLb.setText("Log On");

        serverList = new JComboBox();
        // The fixed size of 210x26 applies only on Mac OS X when the Aqua look is not in use.
        if (!framework.isMacOSX_Aqua() && framework.isMacOSX()) {
            serverList.setPreferredSize(new Dimension(210, 26));
        }
        userList = new JComboBox();
        if (!framework.isMacOSX_Aqua() && framework.isMacOSX()) {
            userList.setPreferredSize(new Dimension(210, 26));
        }
        
        // Add items to content panel.
        contentPane.add(userLb, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
                        15, 10, 0, 0), 0, 0));
        // In the field column weightx is 1.0 and fill is HORIZONTAL, so the fields take the extra
        // width while the labels keep their natural size.
        contentPane.add(userList, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(15, 10, 0, 10), 0, 0));

        contentPane.add(passwrdLb, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                        10, 0, 0), 0, 0));
        contentPane.add(passwrdField, new GridBagConstraints(1, 1, 1, 1, 1.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 0, 10), 0, 0));

        contentPane.add(serverLb, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                        10, 15, 0), 0, 0));
        contentPane.add(serverList, new GridBagConstraints(1, 2, 1, 1, 1.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 15, 10), 0, 0));

        // Action panel component.
        actionPane = new NewPanel2(this);
        actionPane.setLayout(new GridBagLayout());
        
        okBtn = new JButton();
        okBtn.putClientProperty("IsRectButton",Boolean.TRUE);
        okBtn.setText("Ok");
        okBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okBtn_actionPerformed(e);
            }
        });

        cancelBtn = new JButton();
        cancelBtn.putClientProperty("IsRectButton",Boolean.TRUE);
        cancelBtn.setText("Cancel");
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelBtn_actionPerformed(e);
            }
        });

        actionPane.add(okBtn, null);
        actionPane.add(cancelBtn, null);

        // Add components to dialog.
        setLayout(new GridBagLayout());
        add(logoPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,
                        0, 0, 0), 0, 0));
        add(contentPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(
                        0, 0, 0, 0), 0, 0));
        add(actionPane, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(
                        0, 0, 0, 0), 0, 0));

        // This must run after the combo boxes and buttons exist, because it sets their icons and
        // texts and fills userList through deSerialize.
        setLocalization();
        // Registered last, once the buttons exist, because KeyPressedAction reads cancelBtn's
        // focus.
        registerPrivateKeyboardActions();
    }

    /**
     * Set the dialog string depend on the language.
     * 
     */
    private void setLocalization() {
        Icon logoIcon;
        logoIcon = framework.getResIcon("logon");
        logoLb.setIcon(logoIcon);
        userLb.setText(framework.getResString("LogIn.userName"));
        passwrdLb.setText(framework.getResString("LogIn.password"));
        serverLb.setText(framework.getResString("LogIn.serverName"));
        
        // The combo boxes are editable so that a user or server that is not listed can be typed;
        // okBtn_actionPerformed then reads the editor text when no item is selected.
        userList.setEditable(true);
        serverList.setEditable(true);

        Icon okIcon;
        Icon cancelIcon;
        okIcon = framework.getResIcon("ok16");
        cancelIcon = framework.getResIcon("cancel16");

        okBtn.setIcon(okIcon);
        cancelBtn.setIcon(cancelIcon);
        okBtn.setText( framework.getResString("Word.ok"));
        cancelBtn.setText( framework.getResString("Word.cancel"));
        
        // Read usercookie.cfg to get user list and default server name.
        deSerialize();
    }

    /**
     * WHEN_IN_FOCUSED_WINDOW makes Enter and Escape work from any component in the dialog, not
     * only from this panel.
     */
    private void registerPrivateKeyboardActions() {
        // register cancelButton.
        KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
                                                           0, false);
        registerKeyboardAction(
            new KeyPressedAction(this, KeyEvent.VK_ESCAPE),
            escapeKeyStroke,
            WHEN_IN_FOCUSED_WINDOW);
        
        KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,
                                                   0, false);
        
         registerKeyboardAction(
             new KeyPressedAction(this, KeyEvent.VK_ENTER),
             enterKeyStroke,
             WHEN_IN_FOCUSED_WINDOW);
        
    }   
        
    /**
     * Binds Enter and Escape in the WHEN_FOCUSED maps, which act only while this panel itself
     * holds focus, to EnterKeyAction and EscapeKeyAction under the command names Ok and Escape.
     */
    private void addKeyActionCommand() {
        InputMap inputMap = getInputMap(WHEN_FOCUSED);
        ActionMap actionMap = getActionMap();
        int noModifyKey = 0;
        
        KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,
                                                          noModifyKey);
        KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
                                                          noModifyKey);
        
        String okCommand = "Ok";
        String escCommand = "Escape";
        
        AbstractAction enterAction = new EnterKeyAction(this);
        AbstractAction escapeAction = new EscapeKeyAction(this);
        
        // Add key action command. Here using the inputMap and actionMap to
        // simulate the option button in showMessageDialog.
        inputMap.put(enterKeyStroke, okCommand);
        actionMap.put(okCommand, enterAction);
        inputMap.put(escapeKeyStroke, escCommand);
        actionMap.put(escCommand, escapeAction);
        
    }
    
    /**
     * Read user configuration file.
     * 
     */
    private void deSerialize() {
        // Reads an INI file with the keys Server/ServerName, UserList/Number plus
        // UserList/User0..User(Number-1), and User/UserName; a missing User/UserName defaults to
        // Administrator.
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(framework.getConfigPath()).append(File.separator).append(
                LOGIN_COOKIE_FILE);
        File file = new File(strBuf.toString());
        if (file.exists()) {
            INIFileAccessor cookieFile = new INIFileAccessor(strBuf.toString());
            strDefaultServerName = cookieFile.get("Server", "ServerName", "");
            
            // Read the saved user name list
            int nNumber = Integer.parseInt(cookieFile.get("UserList", "Number", "0"));
            for (int i = 0; i < nNumber; i++) {
                userLinkedList.add(cookieFile.get("UserList", "User" + i, ""));
            }
            strDefaultUserName = cookieFile.get("User", "UserName", "Administrator");
        }
        else {
        	// Add "Administrator" into the user name list
        	userLinkedList.add("Administrator");
        	userLinkedList.add("Operator");
        	userLinkedList.add("Guest");        	
        	strDefaultUserName = "Administrator";
        }
        
        // Initialize  the user name list
//      Add user name into the the user list combobox
        int nCount = userLinkedList.size();
        // Starts at 0, so the first user is selected when none matches the default; if the default
        // name appears more than once, the last match wins.
        int nSelectedIndex = 0;
        for (int i = 0; i < nCount; i++) {
        	String strUser = (String) userLinkedList.get(i);
        	userList.addItem(strUser);
        	if (strUser.equals(strDefaultUserName)) {
        		nSelectedIndex = i;
        	}
        }
        userList.setSelectedIndex(nSelectedIndex);
    }

    /**
     * Save the usercookie.cfg for each "OK", actionPerformed().
     * 
     */
    private void serialize() {
        // The old file is deleted and a fresh INI is written, so only the keys added below remain.
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(framework.getConfigPath()).append(File.separator).append(
                LOGIN_COOKIE_FILE);
        File file = new File(strBuf.toString());
        if (file.exists()) {
            file.delete();
        }

        INIFileAccessor cookieFile = new INIFileAccessor();
        cookieFile.add("User", "UserName", strDefaultUserName);
        cookieFile.add("Server", "ServerName", strDefaultServerName);

        // For example the list [Administrator, Operator, Guest, alice] writes Number=4 and User0
        // to User3 in that order, which is the order deSerialize reads back.
        int nNumber = userLinkedList.size();
        cookieFile.add("UserList", "Number", String.valueOf(nNumber));
        for (int i = 0; i < nNumber; i++) {
            String strNumber = new StringBuffer("User").append(String.valueOf(i)).toString();
            cookieFile.add("UserList", strNumber, (String) userLinkedList.get(i));
        }

        try {
            // A save failure is only logged; the login still succeeds.
            cookieFile.save(strBuf.toString());
        }
        catch (Exception e) {
            System.err.println("Serialize usercookie.cfg failed");
        }
    }
    
    /**
     * Check user name/password with server.
     * 
     * @param strUserName
     * @param strPasswrd
     * @param strServerIPAddress
     * @param strHostIPAddress
     * @return the status code returned by the server, or an access error code.
     */
    private long checkValidate(String strUserName, String strPasswrd,
                               String strServerIPAddress,
                               String strHostIPAddress) {
         // Both branches below overwrite this value, so it never reaches the return.
         long lRet = 4294967167L;
                
        AccessUrl accessUrl = new AccessUrl();
        LinkedList list = new LinkedList();
        // The user name, the password and the local IP address go out as the query parameters
        // username, password and ipaddress to fpsWebServer/login.aspx on the chosen server.
        UrlGetKeyPair keyPair = new UrlGetKeyPair("username", strUserName);
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("password", strPasswrd);
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("ipaddress", strHostIPAddress);
        list.add(keyPair);

        // Form the URL string
        String strUrl = 
              ServerPageConstants.getUrlParam(strServerIPAddress,
                                              "fpsWebServer/login.aspx",
                                              list);
        String strRet = "";
        // In fake mode no request is made: the access result is set to the value that lets the
        // reply be parsed, and the reply comes from fakeMethod.
        if (framework.getFakeMode()) {
            // Fake mode
            lRet = 4294901825L;
            strRet = fakeMethod(strUserName);
        }
        else {
            // Set the real result code
            strRet = accessUrl.ReadUrl(strUrl, false);
            // The access code from AccessUrl is returned as is unless it equals 4294901825L; only
            // in that case is the reply text parsed.
            lRet = accessUrl.getAccessResult();
        }
               
        // strRet is like : status=0&id=4321, status is like 4294901761L
        if (lRet == 4294901825L) {
            try {
                // Trace with the reply status=4294901761&id=65537: after the first '=' comes
                // 4294901761&id=65537, a second '=' is found, so strIniSegment is 65537 and
                // strStatus is cut at '&' to 4294901761.
                String strStatus = strRet.substring(strRet.indexOf("=") + 1);
                
                String strIniSegment = null;
                int nNextIndex = strStatus.indexOf("=");                
                // Without a second '=', the whole text after the first '=' is parsed as the
                // status, and strIniSegment stays null.
                if (nNextIndex != -1) {
                    strIniSegment = strStatus.substring(nNextIndex + 1);
                    strStatus = strStatus.substring(0, strStatus.indexOf("&"));
                }
                
                // The status number from the reply becomes the result that okBtn_actionPerformed
                // checks; 4294901761L is the one value it treats as a successful login.
                lRet = Long.parseLong(strStatus);                
                if (lRet == 4294901761L) {
                    // User validated: the id part holds the combine id
                    framework.setCombineID(Long.parseLong(strIniSegment));
                }
                
            }
            catch (Exception e) {
                // Any parse failure, such as a reply with no number after '=', becomes
                // 68718428228L; okBtn_actionPerformed has no branch for that value, so it shows
                // the unknown-server message.
                lRet = 68718428228L;
                System.err.println(e);
                StringBuffer strErr = new StringBuffer();
                strErr.append("Read url error contents: ").append(strRet);
                System.err.println(strErr.toString());
            }
        }

        return lRet;
    }

    /**
     * Build a fake server reply for the given user name.
     */
    private String fakeMethod(String strUserName) {
        // Builds a reply in the same status=...&id=... form that checkValidate parses, always with
        // status 4294901761.
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("status").append('=');
        strBuf.append(4294901761L);
        strBuf.append('&').append("id").append('=');
        
        // The id depends only on the name: Administrator gives 65537, Operator gives 131073, and
        // any other name gives 196609, for example Guest.
        if (strUserName.equals("Administrator"))
            strBuf.append(65537L);
        else if (strUserName.equals("Operator"))
            strBuf.append(131073L);
        else 
            strBuf.append(196609L);
        
        return strBuf.toString();
    }
    
    /**
     * OK button pressed.
     * 
     * @param e
     */
    final void okBtn_actionPerformed(ActionEvent e) {
        String strMessage = "";
        String strServerName = "";
        String strServerDNSName = "";
        String strUserName = "";
        String strPasswrd = "";
        String strLocalAddress = null;
        // The start time is used only for the elapsed-time line logged after a successful login.
        long lStartTime = System.currentTimeMillis();
        
        // Set the local host address
        try {
            // The local address is sent to the server as the ipaddress parameter and compared with
            // the server address below to set the local-host flag.
            InetAddress inetAddressLocal = InetAddress.getLocalHost();
            strLocalAddress = inetAddressLocal.getHostAddress();            
        }
        catch (UnknownHostException ue) {
            strMessage = framework.getResString("Message.invalid.localhost");
            
            DialogPane.showMessageDialog(parent, strMessage,
                                         framework.getResString("Message.Err"),
                                         0);
            return;
        }
        
        // In an editable JComboBox, typed text that matches no item leaves the selected index at
        // -1, so the editor holds the name.
        int nSelectedUserIndex = userList.getSelectedIndex();
        if (nSelectedUserIndex != -1) {
            // User name in user list
            strUserName = (String) userList.getItemAt(nSelectedUserIndex);
        }
        else {
            // User name typed in the editor
            ComboBoxEditor editor = userList.getEditor();
            strUserName = (String) editor.getItem();
        }

        int nSelectedServerIndex = serverList.getSelectedIndex();
        if (nSelectedServerIndex != -1) {
            // Server name in server list
            ServerNameAddress serverNameAddress = (ServerNameAddress) serverList.getItemAt(nSelectedServerIndex);
            strServerName = serverNameAddress.strServerAddress;
            // The default server name changes here even if the login then fails; it is written to
            // disk only on success.
            strDefaultServerName = serverNameAddress.strServerName;
            strServerDNSName = serverNameAddress.strServerName;
        }
        else {
            // Server name typed in the editor
            ComboBoxEditor editor = serverList.getEditor();
            // Typed server text is resolved through InetAddress: strServerName becomes the numeric
            // address, and the resolved host name becomes the DNS name and the default to save.
            strServerName = (String) editor.getItem();
            // An empty name is left empty, so the check below refuses it; resolving it would
            // give the local host.
            if (strServerName.length() > 0) {
                String strServerParseAddress = "";
                String strServerParseName = "";
                try {
                    InetAddress inetAddress = InetAddress.getByName(strServerName);
                    strServerParseName = inetAddress.getHostName();
                    strServerParseAddress = inetAddress.getHostAddress();                
                    strDefaultServerName = strServerParseName;
                    strServerDNSName = strServerParseName;
                    strServerName = strServerParseAddress;
                }
                catch (UnknownHostException ue) {
                    strServerParseAddress = "";
                    strMessage = framework.getResString("Message.invalid.host");
                
                    DialogPane.showMessageDialog(parent, strMessage,
                                                 framework.getResString("Message.Err"),
                                                 0);
                    return;
                }
            }
        }
        
//      Password value
        strPasswrd = new String(passwrdField.getPassword());
        
        // The server is checked before the user, so when both are empty only the server message
        // appears.
        if (strServerName.length() == 0) {
            strMessage = framework.getResString("Message.empty.servername");
            DialogPane.showMessageDialog(parent, strMessage,
                                         framework.getResString("Message.Err"),
                                         0);
            return;
        }
        
        if (strUserName.length() == 0) {
            strMessage = framework.getResString("Message.empty.username");
            DialogPane.showMessageDialog(parent, strMessage,
                                         framework.getResString("Message.Err"),
                                         0);
            return;
        }
        
        // Disable the UI components to prevent altering during server connection
        setEnableUIComponent(false);
        // The call runs on the calling thread, which for button and key events is the event
        // dispatch thread.
        long lRet = checkValidate(strUserName, strPasswrd, strServerName,
                                  strLocalAddress);
        setEnableUIComponent(true);
        
        // Only 4294901761L counts as success; each other code listed below shows its own resource
        // message, and the dialog stays open.
        if (lRet == 4294901761L) {
            nReturnFlag = 0;
            framework.setServerIPAddress(strServerName, strServerDNSName,
                                         strUserName);
            // The flag is true when the resolved server address equals this machine's address as
            // returned by getLocalHost, for example both 192.168.1.5.
            framework.setLocalHost(strServerName.equals(strLocalAddress));
        }
        else if (lRet == 4294901762L) {
            strMessage = framework.getResString("LogIn.err.userName");
            nReturnFlag = 1;
        }
        else if (lRet == 4294901763L) {
            strMessage = framework.getResString("LogIn.err.password");
            nReturnFlag = 1;
        }
        else if (lRet == 4294901826L) {
            strMessage = framework.getResString("Server.invalid.server");
            nReturnFlag = 1;
        }
        else if (lRet == 4294901777L) {
            strMessage = framework.getResString("Server.invalid.urlParam");
            nReturnFlag = 1;
        }
        else if (lRet == 68718428227L) {
            strMessage = framework.getResString("Server.invalid.url");
            nReturnFlag = 1;
        }
        else if (lRet == 4294967293L) {
            strMessage = framework.getResString("Server.invalid.action");
            nReturnFlag = 1;
        }
        else {
            strMessage = framework.getResString("Server.unknown");
            nReturnFlag = 1;
            
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("LogIn retrun unknow flags: ").append(lRet).append('\n');
            
            System.err.println(strBuf.toString());
        }

        if (nReturnFlag == 0) {
            // The user just logged in becomes the default, so deSerialize selects it in the list
            // next time.
            strDefaultUserName = strUserName;

            // Check whether the user is exist in the user list
            boolean isExist = false; 
            // A name that is already listed is not added again, so the saved list has no
            // duplicates from this path.
            for (int i = 0; i < userLinkedList.size(); i++) {
                if (strUserName.equals((String) userLinkedList.get(i))) {
                    isExist = true;
                    break;
                }
            }
            
            // Append the new user
            if (!isExist)
                userLinkedList.add(strUserName);
            
            // Save the user name and server name.
            serialize();

            // abort only sets a flag that the receive loop checks after its current receive
            // returns, so the thread may go on for up to the 5 second timeout unless
            // closeDatagramSocket is called.
            broadcastThread.abort();
                       
            // Disposing the modal dialog lets showDialog return, now with nReturnFlag 0.
            dispose();
            
            long lEndTime = System.currentTimeMillis();
            System.err.println(new StringBuffer("Current log in time is : ").append(lEndTime - lStartTime).append("\n").toString());
        } else {
            DialogPane.showMessageDialog(parent, strMessage, framework.getResString("Message.Err"),
                    0);
        }

    }

    /**
     * Cancel button pressed.
     * 
     * @param e
     */
    final void cancelBtn_actionPerformed(ActionEvent e) {
        // The flag is set back to 1 as well, so a cancel after an earlier failed OK still reports
        // a cancel.
        dispose();
        nReturnFlag = 1;
    }

    /**
     * Listener for the dialog window events.
     */
    static class WindowHandler extends WindowAdapter
    {
        /**
         * Closing the window through its frame control reports a cancel, just as the Cancel button
         * does.
         */
        final LogInDlg dialog;

        WindowHandler(LogInDlg dlg) {
            dialog = dlg;
        }

        public void windowClosing(WindowEvent e) {
            dialog.nReturnFlag = 1;
        }
    }

    /**
     * Action bound to the enter key.
     */
    static class EnterKeyAction extends AbstractAction
    {
        final LogInDlg dialog;

        EnterKeyAction(LogInDlg dlg) {
            dialog = dlg;
        }

        public void actionPerformed(ActionEvent e) {
            dialog.okBtn_actionPerformed(e);
        }
    }

    /**
     * Action bound to the escape key.
     */
    static class EscapeKeyAction extends AbstractAction
    {
        final LogInDlg dialog;

        EscapeKeyAction(LogInDlg dlg) {
            dialog = dlg;
        }

        public void actionPerformed(ActionEvent e) {
            dialog.cancelBtn_actionPerformed(e);
        }
    }
        
    /** 
     * Keyboard action listener.
     * 
     */
    static class KeyPressedAction extends AbstractAction
    {
        final LogInDlg dialog;
        
        int m_iKey;
        KeyPressedAction(LogInDlg dlg, int iKey) {
            dialog = dlg;
            m_iKey = iKey;
        }
        
        /**
         * Action for enter or escape key pressing event.
         */
        public void actionPerformed(ActionEvent e) {
            // Enter follows focus: with Cancel focused it cancels, and from any other component it
            // submits, including the fields and the OK button.
            switch (m_iKey)
            {
            case KeyEvent.VK_ENTER:                 
                if (dialog.cancelBtn.isFocusOwner()) {
                    dialog.cancelBtn_actionPerformed(null);
                }
                else {
                    dialog.okBtn_actionPerformed(null);
                }
                break;
            case KeyEvent.VK_ESCAPE:
                dialog.cancelBtn_actionPerformed(null);
                break;
            default:
                break;
            }
        }
    }
    
    class ServerNameAddress implements Comparable
    {
        /**
         * Shown in the combo box through toString and used to match strDefaultServerName.
         */
        String strServerName;
        /**
         * Used as the connect address and as the key that ServerListUpdate uses to skip
         * duplicates.
         */
        String strServerAddress;
       
        /**
         * Each part falls back to the other when empty, so a reply with no name is shown by its
         * address, and one with no address connects by its name.
         */
        public ServerNameAddress(String strServerName, String strServerAddress)
        {
            if (strServerName.length() == 0)
                this.strServerName = strServerAddress;
            else
                this.strServerName = strServerName;
            
            if (strServerAddress.length() == 0) 
                this.strServerAddress = strServerName;
            else
                this.strServerAddress = strServerAddress;
        }
        
        public String toString()
        {
            return strServerName;
        }
        
        /**
         * Orders by display name only; the address is not compared.
         */
        public int compareTo(Object o)
        {
            int nRet = 0;
            ServerNameAddress destObj = (ServerNameAddress) o;
            nRet = this.strServerName.compareTo(destObj.strServerName);
            return nRet;
        }        
    }
 
    /**
     * Runs on the event thread through SwingUtilities.invokeLater, because the discovery thread
     * must not touch serverList directly.
     */
    class ServerListUpdate implements Runnable
    {
        private JComboBox comboBox;
        private ServerNameAddress serverNameAddress;

        public ServerListUpdate(JComboBox comboBox, ServerNameAddress serverNameAddress) {
            this.comboBox = comboBox;
            this.serverNameAddress = serverNameAddress;
        }

        public void run() {
            boolean isServerItemExist = false;
            // Servers are matched by address, so a second reply from the same address adds
            // nothing, even if it carries another name.
            int nCount = serverList.getItemCount();
            for (int i = 0; i < nCount; i++) {
                ServerNameAddress serverNameAddress = (ServerNameAddress) serverList.getItemAt(i);
                if (serverNameAddress.strServerAddress.equals(this.serverNameAddress.strServerAddress)) {
                    isServerItemExist = true;
                    break;
                }
            }
            
            if (isServerItemExist) {
                return;
            }
            
            comboBox.addItem(this.serverNameAddress);
            
            // if the default server name is equal current server name, then set the default server as selected item.
            if (this.serverNameAddress.strServerName.equals(strDefaultServerName)) {
                comboBox.setSelectedIndex(comboBox.getItemCount() - 1);
            }
        }
	}
    
    /**
     * Sends one discovery packet and then collects replies until a receive fails, times out or the
     * socket is closed, checking the abort flag between replies.
     */
    static class MulticastServerThread extends Thread 
    {
        private DatagramSocket socket;
        private int nPort;
        private int nPackagePort;
        private InetAddress inetAddressGroup;
        private int nTimeOut;
        private boolean isAborted;
        private InetAddress inetAddressLocal;
        
        final LogInDlg dialog;

        public MulticastServerThread(LogInDlg dlg,
                                     int nPort, int nPackagePort,
                                     InetAddress inetAddressGroup,
                                     int nTimeOut) throws NetworkException
        {
            this.dialog = dlg;
            socket = null;
            this.nPort = nPort;
            this.nPackagePort = nPackagePort;
            this.inetAddressGroup = inetAddressGroup;
            this.nTimeOut = nTimeOut;
            isAborted = false;
                        
            try {
                // The socket is bound to the reply port with the 5 second receive timeout; a
                // failure here becomes a NetworkException, which showDialog catches.
                socket = new DatagramSocket(nPort);
                socket.setSoTimeout(nTimeOut);
                
                // Set the local host address
                inetAddressLocal = InetAddress.getLocalHost();
            }
            catch (SocketException se) {
                throw new NetworkException("Multicast server socket error", -1L); 
            }
            catch (UnknownHostException uhe) {
                throw new NetworkException("Can't resolve the host InetAddress", -1L);
            }            
        }
        
        public void abort() {
            isAborted = true;
        }
        
        public void closeDatagramSocket() {
            if (socket != null)
                socket.close();
        }
        
        public void run() {
            boolean isWaiting = true;
            String strIPAddress = inetAddressLocal.getHostAddress();
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("MagicNumber1234567").append("$$");
            strBuf.append(strIPAddress).append("$$").append(nPort);
            byte[] bufSrc = strBuf.toString().getBytes();

            try {
                // Make the data package and send to multicast 
                DatagramPacket packet = new DatagramPacket(bufSrc, bufSrc.length,
                                                           inetAddressGroup,
                                                           nPackagePort);
                socket.send(packet);
            }
            catch (java.io.IOException ie) {
                // A send failure skips the receive loop, so no server is discovered.
                isWaiting = false;
                System.err.println("UDP server send data failed");
            }
            
            while (isWaiting && !isAborted) {
                try {
                    // Waiting the feedback message from server
                    byte[] buf = new byte[256];
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    socket.receive(packet);

                    // Check the receive message
                    byte [] bytesDes = packet.getData();
                    int nLen = 0;
                    // The text ends at the first pair of zero bytes; with no such pair in the 256
                    // bytes, nLen stays 0 and the packet is ignored as empty.
                    for (int i=0; i + 1<bytesDes.length; i++) {
                        if (bytesDes[i]==0 && bytesDes[i+1]==0) {
                            nLen = i;
                            break;
                        }
                    }
                       
                    String received = new String(packet.getData(), 0, nLen);
                    // Replies of 28 characters or fewer, the 18-character marker plus 10, are
                    // ignored.
                    if (received.length() > ("MagicNumber1234567".length() + 10)) {
                        // Parse the received data package
                        StringTokenizer token = new StringTokenizer(received, "$$");
                        if ((token.countTokens() == 3) && 
                            (token.nextToken().equals("MagicNumber1234567"))) {
                            String strServerName = token.nextToken();
                            String strServerAddress = token.nextToken();
                            
                            // Create the ServerNameAddress object and add it to serverList
                            ServerNameAddress serverNameAddress = dialog.new ServerNameAddress(strServerName, strServerAddress);
                            SwingUtilities.invokeLater(dialog.new ServerListUpdate(dialog.serverList, serverNameAddress));
                        }
                    }
                }
                catch (java.io.IOException ie) {
                    // The timeout throws SocketTimeoutException, an IOException, so 5 seconds
                    // without a reply end discovery; closing the socket ends it the same way.
                    isWaiting = false;
                }
            }
        }
    }
        
    static class NewPanel extends JPanel {
        final LogInDlg dialog;

        public NewPanel(LogInDlg dlg) {
            dialog = dlg;
        }

        /**
         * The image is scaled to the panel's full size each time it paints; the cast requires
         * getResIcon to return an ImageIcon for the content key.
         */
        public void paintComponent(Graphics g) {
            int x = 0;
            int y = 0;
            Icon logoIcon = dialog.framework.getResIcon("content");
            ImageIcon icon = (ImageIcon) logoIcon;
            g.drawImage(icon.getImage(), x, y, getSize().width, getSize().height, this);
        }
    }

    static class NewPanel2 extends JPanel {
        final LogInDlg dialog;

        public NewPanel2(LogInDlg dlg) {
            dialog = dlg;
        }

        /**
         * Same as NewPanel, using the control image behind the buttons.
         */
        public void paintComponent(Graphics g) {
            int x = 0;
            int y = 0;
            Icon logoIcon = dialog.framework.getResIcon("control");
            ImageIcon icon = (ImageIcon) logoIcon;
            g.drawImage(icon.getImage(), x, y, getSize().width, getSize().height, this);
        }
    }

}
