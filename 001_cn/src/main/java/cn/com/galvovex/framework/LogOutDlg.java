package cn.com.galvovex.framework;

import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.BorderLayout;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The window shown while the client logs out on exit. showDialog blocks until dispose is called,
 * by the thread that logs out, so the program exits only when the logout is done.
 */
public class LogOutDlg extends JPanel {

    JDialog parent;

    private Framework framework;
    private boolean isDisposed;

    public LogOutDlg(Framework framework) {
        this.framework = framework;
        JLabel msgLb = new JLabel(framework.getResString("LogOut.msg"), framework.getLogoIcon(), JLabel.LEFT);
        msgLb.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));
        setLayout(new BorderLayout());
        add(msgLb, BorderLayout.CENTER);
    }

    /** Shows the window, modal, until dispose is called; not at all when it was already called. */
    public void showDialog() {
        parent = DialogPane.createDialog(framework, framework.getResString("LogOut.title"), true);
        parent.setContentPane(this);
        parent.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        parent.pack();
        parent.setLocationRelativeTo(framework);
        if (!isDisposed) {
            parent.setVisible(true);
        }
    }

    /** Closes the window, from any thread. */
    public void dispose() {
        isDisposed = true;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (parent != null) {
                    parent.dispose();
                }
            }
        });
    }

    /** Tells the server that this client logs out; the reply is not read. */
    public void sendLogOut() {
        if (framework.getFakeMode()) {
            return;
        }
        LinkedList list = new LinkedList();
        list.add(new UrlGetKeyPair("id", String.valueOf(framework.getCombineID())));
        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/logout.aspx", list);
        new AccessUrl().ReadUrl(strUrl, false);
    }
}
