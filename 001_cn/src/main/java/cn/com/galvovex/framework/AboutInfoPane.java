/*
 * Builds the information part of the About dialog: a title area with product name, version, build
 * number and server patch version labels, above a scrollable property table. The constructor calls
 * jbInit, which creates the table and then calls fillSystemProperty to fill the table model with
 * JVM, operating system and server rows. The server rows come from getServerInfo, which requests
 * the server's info page and loads the reply into a ServerInfoObject. fillSystemProperty also
 * stores the patch number in patchInfo, so it has to run before jbInit builds the patch label
 * text. Fonts, sizes and insets differ for Mac OS X Aqua, the Mac OS X Japanese locale and all
 * other platforms.
 */
package cn.com.galvovex.framework;

import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.INIFileAccessor;
import cn.com.galvovex.utilities.ServerInfoObject;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.StringReader;
import java.util.LinkedList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * <p>Title: AboutInfoPane.java</p>
 *
 * <p>Description:About Info Page</p>
 *
 */
public class AboutInfoPane
    extends JPanel
{
    //Title Pane
    private JPanel titlePane;
    //Product Name Label
    private JLabel productlabel;
    //Version Label
    private JLabel versionLabel;
    //Build Number Label
    private JLabel buildNumberLabel;

    //Property Scroll Pane
    private JScrollPane propertyScrollPane;
    //Property Table
    private JTable propertyTable;
    //Property Table Model
    private PropertyTableModel propertyTableModel;
    //Framework
    private Framework framework;

    // Patch Label
    private JLabel patchInfoLabel;

    /**
     * Written by fillSystemProperty from the server info object and read once when the patch label
     * text is built; the empty string only holds until that call.
     */
    private String patchInfo = "";

    /**
     * AboutInfoPane
     *
     * @param parent AboutDlg
     */
    public AboutInfoPane(AboutDlg parent)
    {
        // The framework must be copied from the parent before jbInit, because jbInit and every
        // method it calls read resource strings and platform checks from it.
        framework = parent.framework;
        try
        {
            jbInit();

        }
        catch (Exception e)
        {
            // Any exception from building the panel, including a malformed server reply, is
            // printed and swallowed, so the dialog still opens with whatever components were added
            // before the failure.
            e.printStackTrace();
        }

    }

    /**
     * fill System Property
     */
    private void fillSystemProperty()
    {
        // Works on the model's own row list rather than a copy; clearing it first means a second
        // call replaces the rows instead of appending to them.
        LinkedList list = propertyTableModel.getData();
        list.clear();

                SystemInfo systemInfo = new SystemInfo();
                // Group header rows have an empty value column; the rows under each header get a
                // four-space prefix on the name so they read as indented children.
                AboutProperty aboutProperty = new AboutProperty(framework.getResString("About.info.jdk"), "");
                list.add(aboutProperty);
                aboutProperty =
                    new AboutProperty(new StringBuffer("    ").append(framework.getResString("About.info.jdk.vmname")).
                    toString(), systemInfo.strVMName);
                list.add(aboutProperty);
                aboutProperty =
                    new AboutProperty(new StringBuffer("    ").append(framework.getResString("About.info.jdk.vmvendor")).
                    toString(), systemInfo.strVMVender);
                list.add(aboutProperty);
                aboutProperty =
                    new AboutProperty(new StringBuffer("    ").append(framework.getResString("About.info.jdk.vmversion")).
                    toString(), systemInfo.strVMVersion);
                list.add(aboutProperty);

                aboutProperty = new AboutProperty(framework.getResString("About.info.os"), "");
                list.add(aboutProperty);
                aboutProperty = new AboutProperty(new StringBuffer("    ").append(framework.getResString(
                    "About.info.os.name")).toString(), systemInfo.strOsName);
                list.add(aboutProperty);
                aboutProperty = new AboutProperty(new StringBuffer("    ").append(framework.getResString(
                    "About.info.os.version")).toString(), systemInfo.strOsVersion);
                list.add(aboutProperty);

                // Server Info
                ServerInfoObject serverInfoObj = new ServerInfoObject();
                // The boolean result is ignored, so if the request or the status check fails, the
                // server rows show whatever serverInfoObj holds without a loaded reply.
                getServerInfo(serverInfoObj);
                aboutProperty = new AboutProperty(framework.getResString("About.info.server"), "");
                list.add(aboutProperty);
                aboutProperty = new AboutProperty(new StringBuffer("    ").append(framework.getResString("About.info.server.build")).
                    toString(), serverInfoObj.getServerBuildNumber());
                list.add(aboutProperty);
                aboutProperty = new AboutProperty(new StringBuffer("    ").append(framework.getResString("About.info.server.version")).
                    toString(), serverInfoObj.getServerVersion());
                list.add(aboutProperty);
                aboutProperty = new AboutProperty(new StringBuffer("    ").append(framework.getResString("About.info.server.rip.build")).
                    toString(), serverInfoObj.getRIPBuildNumber());
                list.add(aboutProperty);
                aboutProperty = new AboutProperty(new StringBuffer("    ").append(framework.getResString("About.info.server.rip.version")).
                    toString(), serverInfoObj.getRIPVersion());
                // The patch number is not added as a table row; it is kept in patchInfo and shown
                // in the title area instead.
                list.add(aboutProperty);

                //Patch Info
                patchInfo = serverInfoObj.getServerPatchNumber();


    }

    /**
     * Initialize the object
     *
     * @throws Exception Exception
     */
    private void jbInit()
        throws Exception
    {
        titlePane = new JPanel();
        propertyTableModel = new PropertyTableModel(framework);
        propertyTable = new JTable(propertyTableModel);
        // The table is read-only display, so it never takes keyboard focus.
        propertyTable.setFocusable(false);
        // On Aqua the table and header use 12pt Dialog, header text is top-aligned, the header
        // height is forced to 18 px and horizontal grid lines are drawn in light gray. The cast
        // expects the header's default renderer to be a DefaultTableCellRenderer; any other type
        // throws ClassCastException, which reaches the constructor's catch.
        if (framework.isMacOSX_Aqua()) {
            propertyTable.setFont(new Font("Dialog", Font.PLAIN, 12));
            propertyTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
            TableCellRenderer headerRender = propertyTable.getTableHeader().getDefaultRenderer();
            DefaultTableCellRenderer defaultHeaderRender = (DefaultTableCellRenderer) headerRender;
            defaultHeaderRender.setVerticalAlignment(SwingConstants.TOP);

            Dimension dimension = propertyTable.getTableHeader().getPreferredSize();

            // Keeps the header's computed width and replaces only its height, so column widths are
            // unaffected.
            dimension.setSize(dimension.getWidth(), 18.0d);
            propertyTable.getTableHeader().setPreferredSize(dimension);

            propertyTable.setShowHorizontalLines(true);
            propertyTable.setGridColor(Color.LIGHT_GRAY);
        } else {
            // The Japanese-locale Mac case gets the same header font, alignment and 18 px height
            // as Aqua, but keeps the default body font and grid lines.
            if (framework.isMacOSX_JPN_Locale()) {
                propertyTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
                TableCellRenderer headerRender = propertyTable.getTableHeader().getDefaultRenderer();
                DefaultTableCellRenderer defaultHeaderRender = (DefaultTableCellRenderer) headerRender;
                defaultHeaderRender.setVerticalAlignment(SwingConstants.TOP);
                Dimension dimension = propertyTable.getTableHeader().getPreferredSize();
                dimension.setSize(dimension.getWidth(), 18.0d);
                propertyTable.getTableHeader().setPreferredSize(dimension);
            }
        }
        if (framework.isMacOSX_Aqua()) {
            int nRowHeight = propertyTable.getRowHeight();
            // Both Mac cases add 4 px to each row; for example, a 16 px default row becomes 20 px.
            propertyTable.setRowHeight(nRowHeight + 4);
        } else if (framework.isMacOSX_JPN_Locale()) {
            int nRowHeight = propertyTable.getRowHeight();
            propertyTable.setRowHeight(nRowHeight + 4);
        }

        propertyScrollPane = new JScrollPane(propertyTable);
        propertyTable.getTableHeader().setReorderingAllowed(false);
        propertyTable.setRowMargin(2);
        propertyTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Must come before the patch label text is built further down, since that text reads
        // patchInfo, which this call sets.
        fillSystemProperty();

        // initialize
        ApplicationInfo applicationInfo = new ApplicationInfo(framework);
        productlabel = new JLabel();
        productlabel.setPreferredSize(new Dimension(120, 40));
        productlabel.setMinimumSize(new Dimension(100, 40));
        StringBuffer strBuf = new StringBuffer();
        // Each title label reads "caption:    value", with the caption from resources and the
        // value from ApplicationInfo; the four spaces after the colon are literal.
        strBuf.append(framework.getResString("About.info.productlabel")).append(
            ":    ");
        strBuf.append(applicationInfo.strName);
        productlabel.setText(strBuf.toString());

        versionLabel = new JLabel();

        strBuf = new StringBuffer();
        strBuf.append(framework.getResString("About.info.versionlabel")).append(
            ":    ");
        strBuf.append(applicationInfo.strVersion);
        versionLabel.setText(strBuf.toString());

        buildNumberLabel = new JLabel();

        strBuf = new StringBuffer();
        strBuf.append(framework.getResString("About.info.buildlabel")).append(":    ");
        strBuf.append(applicationInfo.strBuilderNumber);
        buildNumberLabel.setText(strBuf.toString());

        //Patch Info
        patchInfoLabel = new JLabel();
        strBuf = new StringBuffer();
        strBuf.append(framework.getResString("About.info.server.patch.version")).append(
            ":    ");
        strBuf.append(patchInfo);
        patchInfoLabel.setText(strBuf.toString());

        // All branches use a 2 by 2 grid: row 0 holds product (weightx 0.4) and version (0.6), and
        // row 1 holds build number and patch, each with weightx 1.0.
        titlePane.setLayout(new GridBagLayout());
        if (framework.isMacOSX_Aqua())
        {
            titlePane.add(productlabel,
                new GridBagConstraints(0, 0, 1, 1, 0.4, 0.0,
                                       GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                       new Insets(6, 6, 0, 6), 0, 0));
            titlePane.add(versionLabel,
                new GridBagConstraints(1, 0, 1, 1, 0.6, 0.0,
                                       GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                       new Insets(6, 6, 0, 6), 0, 0));
            titlePane.add(buildNumberLabel,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                                       GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                       new Insets(6, 6, 6, 6), 0, 0));
            titlePane.add(patchInfoLabel,
                    new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                           new Insets(6, 6, 6, 6), 0, 0));
            // Only Aqua shrinks the title labels to 11pt; the other branches keep the look and
            // feel's label font.
            Font lbFont = new Font("Dialog", Font.PLAIN, 11);
            productlabel.setFont(lbFont);
            versionLabel.setFont(lbFont);
            buildNumberLabel.setFont(lbFont);
            patchInfoLabel.setFont(lbFont);
        } else {
            if (framework.isMacOSX_JPN_Locale()) {

                // 1 is SwingConstants.TOP, so the product text sits at the top of its cell.
                productlabel.setVerticalAlignment(1);
                productlabel.setVerticalTextPosition(1);
                // labels take the table header's preferred size
                Dimension dimension = propertyTable.getTableHeader().getPreferredSize();
                // The header height was forced to 18 px earlier for this same case, so all four
                // labels get that height. With weighty 1 and BOTH fill, the product label absorbs
                // any extra vertical space, and row 1 has a zero top inset.
                productlabel.setPreferredSize(dimension);
                buildNumberLabel.setPreferredSize(dimension);
                versionLabel.setPreferredSize(dimension);
                patchInfoLabel.setPreferredSize(dimension);


                titlePane.add(productlabel,
                    new GridBagConstraints(0, 0, 1, 1, 0.4, 1,
                                           GridBagConstraints.WEST, GridBagConstraints.BOTH,
                                           new Insets(6, 6, 5, 6), 0, 0));
                titlePane.add(versionLabel,
                    new GridBagConstraints(1, 0, 1, 1, 0.6, 0.0,
                                           GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                           new Insets(6, 6, 5, 6), 0, 0));
                titlePane.add(buildNumberLabel,
                    new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                           new Insets(0, 6, 6, 6), 0, 0));
                titlePane.add(patchInfoLabel,
                       new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                              GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                              new Insets(0, 6, 6, 6), 0, 0));

            } else {
                titlePane.add(productlabel,
                              new GridBagConstraints(0, 0, 1, 1, 0.4, 0.0,
                                                     GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                                     new Insets(6, 6, 0, 6), 0, 0));
                titlePane.add(versionLabel,
                              new GridBagConstraints(1, 0, 1, 1, 0.6, 0.0,
                                                     GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                                     new Insets(6, 6, 0, 6), 0, 0));
                titlePane.add(buildNumberLabel,
                              new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                                                     GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                                     new Insets(6, 6, 6, 6), 0, 0));
                titlePane.add(patchInfoLabel,
                          new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                                 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                                 new Insets(6, 6, 6, 6), 0, 0));
            }
        }
        // The title area keeps its preferred height at the top, and the table's scroll pane takes
        // all remaining space.
        setLayout(new BorderLayout(2, 2));
        add(titlePane, BorderLayout.NORTH);
        add(propertyScrollPane, BorderLayout.CENTER);
    }

    /**
     * Get Server Info
     * @param serverInfoObj ServerInfoObject
     * @return boolean
     */
    private boolean getServerInfo(ServerInfoObject serverInfoObj)
    {

        // Returns true only when the network result and the status code both match their success
        // values and the INI segment has been loaded into serverInfoObj.
        boolean isRet = false;

        // Access Url
        AccessUrl accessUrl = new AccessUrl();

        // Set Param
        LinkedList list = new LinkedList();
        // The only query parameter is id, set to the framework's combine ID as a decimal string.
        UrlGetKeyPair keyPair = new UrlGetKeyPair("id",
            String.valueOf(framework.getCombineID()));
        list.add(keyPair);

        // Url
        String strUrl = ServerPageConstants.getUrlParam(framework.
            getServerIPAddress(),
            "fpsWebServer/getServerInfo.aspx", list);

        String strRet = "";
        // This initial value is overwritten by getAccessResult before it is tested.
        long lRet = 4294901825L;

        // Access Url
        strRet = accessUrl.ReadUrl(strUrl, true);
        lRet = accessUrl.getAccessResult();

        if (lRet == 4294901825L)
         {
           // network normal
           // skip "status="
           String strStatus = strRet.substring(strRet.indexOf("=") + 1);

           // strIniSegment=xxxpageid=4xxxxxx  =>xxxpageid=4xxxxxx
           String strIniSegment = null;
           int nNextIndex = strStatus.indexOf("=");
           // Without a second '=', the status is the whole text after the first '=' and the INI
           // segment stays null.
           if (nNextIndex != -1)
            {
               strIniSegment = strStatus.substring(nNextIndex + 1);
               strStatus = strStatus.substring(0, strStatus.indexOf("&"));
            }
           // A status that is not a valid long throws NumberFormatException, which passes up
           // through fillSystemProperty and jbInit to the constructor's catch.
           long lStatus = Long.parseLong(strStatus);

           if (lStatus == 4294967294L)
             {
               //database operate success
               INIFileAccessor iniFile = new INIFileAccessor(new StringReader(
                 strIniSegment));
               // The INI text is read from memory through a StringReader, so nothing is written to
               // disk.
               serverInfoObj.loadSavedInstance(iniFile);
               isRet = true;
             }
      }
      return isRet;
    }
}
