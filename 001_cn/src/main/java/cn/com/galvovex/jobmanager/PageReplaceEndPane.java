/*
 * Builds the closing panel of the page-replace dialog: an icon to the left spanning two rows, a
 * title, and a read-only wrapping text area. It takes the Framework from the dialog. After
 * setLocalization has loaded the icon and title, setPageJobInfo fills the text area from a
 * localized template, putting the source page and job into the first two placeholders and the
 * destination page and job into the last two.
 */
package cn.com.galvovex.jobmanager;

import cn.com.galvovex.framework.Framework;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PageReplaceEndPane extends JPanel
{
    private JLabel logLb;
    private JLabel                  titleLb;
    private JTextArea               contentsTA;
    private PageReplaceDlg         pageReplaceDlg;
    private Framework               framework;

    public PageReplaceEndPane(PageReplaceDlg pageReplaceDlg)
    {
        this.pageReplaceDlg = pageReplaceDlg;
        framework = pageReplaceDlg.framework;

        try
        {
            jbInit();
        } catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void setPageJobInfo(String strOrigJobName, int nOrigPageNumber, String strDestJobName, int nDestPageNumber)
    {
        StringBuffer    strBuf = new StringBuffer();
        String          strContents = framework.getResString("JM.page.end.content");
        boolean         isFormatted = false;
        // the resource text holds four "{d}"/"{s}" placeholders
        String[]        strs = strContents.split("\\{");

        // Four placeholders split into five pieces; any other count skips the substitution, and
        // the raw template is shown.
        if(strs.length == 5)
        {
            strBuf.append(strs[0]);
            for(int i = 1; i < 3; i++)
            {
                // Example: "Page {d} of {s} became page {d} of {s}." splits into "Page ", "d} of
                // ", "s} became page ", "d} of ", "s}.", which produces "Page 3 of A became page 7
                // of B.".
                if(strs[i].startsWith("d"))
                    strBuf.append(nOrigPageNumber);
                else if(strs[i].startsWith("s"))
                    strBuf.append(strOrigJobName);
                // substring(2) drops the type letter and the closing brace. A piece that starts
                // with neither d nor s still loses two characters, and nothing is put in its
                // place.
                strBuf.append(strs[i].substring(2));
             }
            for(int i = 3; i < 5; i++)
            {
                if(strs[i].startsWith("d"))
                    strBuf.append(nDestPageNumber);
                else if(strs[i].startsWith("s"))
                    strBuf.append(strDestJobName);
                strBuf.append(strs[i].substring(2));
            }
            isFormatted = true;
        }
        if(!isFormatted)
        {
            strBuf = new StringBuffer();
            strBuf.append(strContents);
        }

        contentsTA.setText(strBuf.toString());
    }

    private void jbInit() throws Exception
    {
        logLb = new JLabel();
        titleLb = new JLabel();
        titleLb.setFont(new java.awt.Font("SansSerif", 0, 16));
        titleLb.setText("title");
        // The contents text is only a placeholder until setPageJobInfo runs.
        contentsTA = new JTextArea();
        contentsTA.setEditable(false);
        contentsTA.setFont(new java.awt.Font("SansSerif", 0, 12));
        contentsTA.setOpaque(false);
        contentsTA.setWrapStyleWord(true);
        contentsTA.setLineWrap(true);
        contentsTA.setText("contents\nbla\nba");
        this.setLayout(new GridBagLayout());
        // The icon spans both rows with no horizontal weight. The title and text area take all the
        // spare width, and the text area also takes the spare height.
        this.add(logLb, new GridBagConstraints(0, 0, 1, 2, 0.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(10, 0, 0, 10), 0, 0));
        this.add(titleLb, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 0), 0, 0));
        this.add(contentsTA, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(16, 10, 0, 0), 0, 0));

        setLocalization();
    }

    private void setLocalization()
    {
        logLb.setIcon(framework.getResIcon("pagereplacelog"));
        // On Japanese settings the second setIcon replaces the default icon loaded above.
        if(framework.isJapanese())
            logLb.setIcon(framework.getResIcon("pagereplacelog_jap"));
        titleLb.setText(framework.getResString("JM.page.end.title"));
    }
}
