package cn.com.galvovex.jobmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.BaseJobTag;
import cn.com.galvovex.utilities.BaseSimpleJob;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.INIFileAccessor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Preview window of a print or printed job. The preview reply names a folder on the server
 * machine; the page image in it (BaseJobTag.FULL_FILENAME) is shown, so the folder must be
 * reachable from the client. Closing hides the frame and keeps its geometry in startup.cfg
 * [PreviewWin], which JobManager.createPreviewFrame reads at the next start.
 */
public class PreviewFrame extends JFrame {

    private Framework framework;

    /** Title without the job name. */
    private String strTitle;

    /** Folder named by the preview reply, or null after resetPreview. */
    private String strPreviewPath;
    private BaseSimpleJob simpleJob;

    private JScrollPane imageScrollPane;
    private JLabel imageLbl;

    public PreviewFrame(JobManager jobManager, String strTitle) {
        super(strTitle);
        this.framework = jobManager.framework;
        this.strTitle = strTitle;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        Icon logoIcon = framework.getResIcon("logo32");
        if (logoIcon instanceof ImageIcon) {
            setIconImage(((ImageIcon) logoIcon).getImage());
        }
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeWindow(true);
            }
        });

        imageLbl = new JLabel();
        imageLbl.setHorizontalAlignment(SwingConstants.CENTER);
        imageLbl.setVerticalAlignment(SwingConstants.CENTER);
        imageLbl.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        imageScrollPane = new JScrollPane(imageLbl);
        imageScrollPane.getViewport().setBackground(Color.gray);
        imageScrollPane.getVerticalScrollBar().setUnitIncrement(16);
        imageScrollPane.getHorizontalScrollBar().setUnitIncrement(16);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(imageScrollPane, BorderLayout.CENTER);
    }

    /**
     * strPreviewValue is the value segment of the preview reply: the job's preview folder.
     */
    public void setSimpleJob(String strPreviewValue, BaseSimpleJob job) {
        strPreviewPath = strPreviewValue == null ? null : strPreviewValue.trim();
        simpleJob = job;
    }

    /**
     * Shows the page image of the folder given to setSimpleJob and makes the frame visible. When
     * the image can't be read, an error is shown and the frame stays hidden.
     */
    public void loadData() {
        if (strPreviewPath == null) {
            return;
        }
        File imageFile = new File(strPreviewPath, BaseJobTag.FULL_FILENAME);
        BufferedImage image = null;
        try {
            image = ImageIO.read(imageFile);
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            StringBuffer strBuf = new StringBuffer();
            strBuf.append(framework.getResString("Preview.load.err"));
            strBuf.append("\n").append(imageFile.getPath());
            DialogPane.showMessageDialog(framework, strBuf.toString(),
                    framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        imageLbl.setIcon(new ImageIcon(image));

        StringBuffer strTitleBuf = new StringBuffer(strTitle);
        if (simpleJob != null && simpleJob.getJobName() != null) {
            strTitleBuf.append(" - ").append(simpleJob.getJobName());
        }
        setTitle(strTitleBuf.toString());

        imageScrollPane.getViewport().setViewPosition(new Point(0, 0));
        imageScrollPane.revalidate();
        setVisible(true);
    }

    /** Clears the image, the job and the job name in the title. */
    public void resetPreview() {
        imageLbl.setIcon(null);
        strPreviewPath = null;
        simpleJob = null;
        setTitle(strTitle);
    }

    /**
     * Hides the frame. With isSaveBounds its size and location go to startup.cfg [PreviewWin];
     * a maximised frame stores a width and height of -1, which makes the next start maximised,
     * and an iconified frame stores nothing.
     */
    public void closeWindow(boolean isSaveBounds) {
        if (isSaveBounds) {
            INIFileAccessor iniFile = framework.getStartParam();
            int nState = getExtendedState();
            if ((nState & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH) {
                iniFile.add("PreviewWin", "Width", "-1");
                iniFile.add("PreviewWin", "Height", "-1");
            } else if ((nState & Frame.ICONIFIED) == 0) {
                iniFile.add("PreviewWin", "Width", String.valueOf(getWidth()));
                iniFile.add("PreviewWin", "Height", String.valueOf(getHeight()));
                iniFile.add("PreviewWin", "XLocation", String.valueOf(getX()));
                iniFile.add("PreviewWin", "YLocation", String.valueOf(getY()));
            }
        }
        setVisible(false);
    }
}
