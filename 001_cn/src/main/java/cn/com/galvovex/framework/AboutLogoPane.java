package cn.com.galvovex.framework;

import cn.com.galvovex.utilities.DialogPane;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>Title: AboutLogoPane.java</p>
 *
 * <p>Description: Logo Page</p>
 *
 */
public class AboutLogoPane
    extends JPanel
{
    //About Image
    private Icon aboutIcon;
    //Hyperlink Icon
    private Icon webSiteIcon;
    //About Label
    private JLabel aboutLabel;
    //Hyperlink Button
    private JButton hyperLinkBtn;
    //Status Label
    private JLabel statusLabel;
    //Framework
    private Framework framework;
    //AboutDlg
    private AboutDlg aboutDlg;

    /**
     * AboutLogoPane
     *
     * @param aboutDlg AboutDlg
     */
    public AboutLogoPane(AboutDlg aboutDlg)
    {
        // The dialog is kept as the parent for the error message box; the framework is taken from
        // it before jbInit runs, because jbInit uses it.
        this.aboutDlg = aboutDlg;
        framework = aboutDlg.framework;

        try
        {
            jbInit();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     *  initialize object
     */
    private void jbInit()
        throws Exception
    {
        aboutLabel = new JLabel();
        JPanel statusLabelPanel = new JPanel();

        //Status Label
        statusLabel = new JLabel();
        statusLabel.setText("Copyright (c) 2003 Example Corp. All Reserved");
        statusLabel.setFont(new Font("SansSerif", Font.PLAIN, 10));
        statusLabel.setHorizontalAlignment(SwingConstants.CENTER);

        hyperLinkBtn = new JButton();
        hyperLinkBtn.setText("Web Site");
        // Clicking the button does not move focus to it or paint a focus ring.
        hyperLinkBtn.setRequestFocusEnabled(false);
        hyperLinkBtn.setFocusPainted(false);
        hyperLinkBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                hyperLinkBtn_actionPerformed(e);
            }
        });

        statusLabelPanel.setLayout(new BorderLayout());
        // no web site button on Mac Aqua
        if (!framework.isMacOSX_Aqua()){
          // The button and its listener still exist on Aqua; the button is simply never added, so
          // it cannot be clicked.
          statusLabelPanel.add(hyperLinkBtn, BorderLayout.WEST);
        }
        statusLabelPanel.add(statusLabel, BorderLayout.CENTER);

        setLayout(new GridBagLayout());
        // Left inset of the image: 16 px for a non-Mac system whose locale name equals "Japanese"
        // (case-insensitive), 10 px for other non-Mac systems, and 8 px on any Mac.
        if (!framework.isMacOSX()) {          
          if (framework.getSystemParameter().getCurrentLocale().equalsIgnoreCase("Japanese")) {
            add(aboutLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(6, 16, 0, 6), 0, 0));

          }else{
            add(aboutLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                   GridBagConstraints.CENTER,
                                                   GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 6), 0, 0));
          }

        }
    else {
          add(aboutLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                 GridBagConstraints.CENTER,
                                                 GridBagConstraints.HORIZONTAL, new Insets(6, 8, 0, 6), 0, 0));
        }
        add(statusLabelPanel,
                                               new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                                                      GridBagConstraints.CENTER,
                                                                      GridBagConstraints.HORIZONTAL, new Insets(6, 6, 0, 6), 0, 0));

        // Runs last, because it sets icons and texts on labels and the button created above.
        setLocalization();
    }

    /**
     * set Localization
     */
    private void setLocalization()
    {
        StringBuffer strBuf = new StringBuffer();
        // Example: for Japanese this builds installedPath + separator + "Bin" + separator +
        // "about_jp.jpg". Japanese is checked before Simplified Chinese, and any other language
        // falls back to about.jpg.
        strBuf.append(framework.getInstalledPath()).append(File.separator);

        if (framework.isJapanese())
            strBuf.append("Bin").append(File.separator).append("about_jp.jpg");
        else if (framework.isSimplifiedChinese())
            strBuf.append("Bin").append(File.separator).append("about_sc.jpg");
        else
            strBuf.append("Bin").append(File.separator).append("about.jpg");

        aboutIcon = new ImageIcon(strBuf.toString());
        aboutLabel.setIcon(aboutIcon);

        statusLabel.setText(framework.getResString("About.about.copyright"));

        hyperLinkBtn.setText(framework.getResString("About.about.url"));
        webSiteIcon = framework.getResIcon("website16");
        hyperLinkBtn.setIcon(webSiteIcon);

        hyperLinkBtn.setToolTipText(framework.getResString(
            "About.about.urltip"));

    }

    /**
     * hyperLinkBtn_actionPerformed
     *
     * @param e ActionEvent
     */
    private void hyperLinkBtn_actionPerformed(ActionEvent e)
    {
        String strUrl = "";
        // The URL is chosen in the same language order as the image, each from its own resource
        // key.
        if (framework.isJapanese())
            strUrl = framework.getResString("About.about.urlweb_jp");
        else if (framework.isSimplifiedChinese())
            strUrl = framework.getResString("About.about.urlweb_sc");
        else
            strUrl = framework.getResString("About.about.urlweb");
        // The native wrapper reports failure by returning false; in that case a localized error
        // dialog is shown over the About dialog.
        boolean isRet = framework.getJNIWrapper().openUrl(strUrl); // Open Web Site
        if (!isRet)
        {
            DialogPane.showMessageDialog(aboutDlg,
                                         framework.getResString("About.about.url.err"),
                                         framework.getResString("Message.Err"),JOptionPane.ERROR_MESSAGE);
        }

    }

}
