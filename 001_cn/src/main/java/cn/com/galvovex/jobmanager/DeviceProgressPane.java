/*
 * Builds the Swing panel for one device queue, with a control strip (title and Start/Stop/Abort
 * buttons) beside an info strip (file name, status label and, for type 0 only, a progress bar with
 * its label). Button clicks go to JobManager's deviceOn, deviceOff and deviceAbort, but a guest
 * user gets a warning dialog and nothing else happens. The isRunning flag is shared by the two
 * switch handlers and setIsSwitchOn, which together keep the Start and Stop buttons enabled in
 * opposite states. Construction runs jbInit, which builds the layout and ends by calling
 * setLocalization to load icons and texts. Callers then push file, status and progress text
 * through the setters.
 */
package cn.com.galvovex.jobmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DialogPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class DeviceProgressPane extends  JPanel{
  /**
   * Status codes read by setPrinterStatus, which acts only on a type 1 pane; any other code falls
   * back to the off icon.
   */
  public static final int PRINTER_OFF =0;
  public static final int PRINTER_ON =1;           
  public static final int PRINTER_CALL =2;            
  public static final int PRINTER_PRINTING =3;            
  
  private Icon switchOnIcon;
  private Icon switchDisableIcon;
  private Icon stopBtnIcon;
  private Icon stopBtndisableIcon;
  private Icon abortIcon;
  private Icon abortDisableIcon;

  private JPanel ctrlPane;
  private JLabel titelLbl;

  private JButton switchBtn;
  private JButton stopBtn;       //停止
  private JButton abortBtn;
  private JPanel infoPane;

  private JLabel fileNameLb;
  private JLabel statusLb;

  private JLabel progressLb;

  /**
   * Animated icon shown while a type 0 pane is processing; it stays null for other types, but
   * setAnimatingProgress returns early for them.
   */
  private Icon statusIcon;
  private Icon statusOffIcon;
  private Icon statusOnIcon;
  private Icon statusCallIcon;
  private Icon statusPrintingIcon;

  /**
   * True while the device is switched on; flipped by the Start and Stop handlers and set directly
   * by setIsSwitchOn.
   */
  private boolean isRunning;
  private boolean isAnimating;
  
  private JobManager jobManager;  
  private Framework framework;         //通用办公框架


  /**
   * Chooses the layout: 0 gives the RIP title, spinner and progress bar; 1 loads the printer
   * status icons; any other value gets the Print title and no status icons.
   */
  int nDeviceType;
  /**
   * Created only when nDeviceType is 0; the type check in setAnimatingProgress keeps other panes
   * from using it while it is null.
   */
  private JProgressBar progressBar;

  public DeviceProgressPane(JobManager jobManager, int nDeviceType )
  {
    this.jobManager = jobManager;
    this.nDeviceType = nDeviceType;
    
    // Must be set before jbInit, because jbInit and setLocalization load every icon and string
    // through it.
    this.framework = jobManager.framework;
    isRunning = false;
    isAnimating = false;
    // A layout failure is only printed, so the pane can end up partly built, and later setters
    // would then fail on null components.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }    
  }



  /**
   * setEnable
   *
   * @param isEnable boolean
   */
  public void setEnable(boolean isEnable)
  {
    // Stop is enabled when Start is not, while Abort follows Start.
    switchBtn.setEnabled(isEnable);
    stopBtn.setEnabled(!isEnable);
    abortBtn.setEnabled(isEnable);
  }


  public void setInfo(String strInfo) {
    // The two leading spaces pad the name away from the label's left edge.
    fileNameLb.setText("  " + strInfo);
  }

  /**
   * setStatus
   *
   */
  public void setStatus(String status)
  {

    // The tooltip repeats the text, so a status cut short by the label's width can still be read
    // in full.
    statusLb.setText(status);
    statusLb.setToolTipText(status);

  }


  /**
   * setProgress
   *
   * @param strInfo String
   */
  public void setProgress(String strInfo){
    fileNameLb.setText("  " + strInfo  );
  }

  /**
   * Sets the file text and the status together; this overload pads with one space, not two.
   */
  public void setProgress(String strInfo, String status){
    fileNameLb.setText(" " +strInfo  );
    statusLb.setText(status);
    statusLb.setToolTipText(status);

  }

  public void setAnimatingProgress(boolean isProcessing, String ProgressMsg, int progressPersent)
  {
    // only the RIP pane (type 0) has a progress bar
    if(nDeviceType != 0 )
      return;
    boolean showProgress = false;

    if(isProcessing)
    {
      // Example: (true, "40%", 40) shows the spinner and the bar at 40. (true, "...", -1) updates
      // the spinner and text but leaves the bar and label hidden.
      progressLb.setText(ProgressMsg);
      progressBar.setValue(progressPersent);
      statusLb.setIcon(statusIcon);

      if(progressPersent != -1)
          showProgress = true;
    }
    else{

      // When processing stops, the icon, text and tooltip are all cleared. The bar is hidden
      // because showProgress is still false.
      statusLb.setIcon(null);
      statusLb.setText("");
      statusLb.setToolTipText("");
    }
    progressBar.setVisible(showProgress);
    progressLb.setVisible(showProgress);

  }

  public void setPrinterStatus(int nStatus, String strStatus)
  {
    if(nDeviceType != 1 )
      return;

    // Only the icon depends on nStatus; the text and tooltip always come from strStatus.
    switch(nStatus) {
      case PRINTER_OFF:
        statusLb.setIcon(statusOffIcon);
        break;
      case PRINTER_ON:
        statusLb.setIcon(statusOnIcon);
        break;
      case PRINTER_CALL:
        statusLb.setIcon(statusCallIcon);
        break;
      case PRINTER_PRINTING:
        statusLb.setIcon(statusPrintingIcon);
        break;
      default:
        statusLb.setIcon(statusOffIcon);
        break;

    }
    statusLb.setText(strStatus);
    statusLb.setToolTipText(strStatus);
  }

  /**
   * Syncs the buttons from outside without calling JobManager, which the click handlers do. Icons
   * and enabled state are set together, so the two buttons never both look active.
   */
  public void setIsSwitchOn(boolean status )
  {
      isRunning = status;
      if(isRunning)
      {
          switchBtn.setIcon(switchDisableIcon);
          stopBtn.setIcon(stopBtnIcon);
          stopBtn.setEnabled(true);
          switchBtn.setEnabled(false);

      }
      else
      {
          stopBtn.setIcon(stopBtndisableIcon);
          switchBtn.setIcon(switchOnIcon);
          stopBtn.setEnabled(false);
          switchBtn.setEnabled(true);

      }

  }

  /**
   * clear
   */
  public void clear()
  {
    // Clears only the text; any status icon already set stays visible.
    fileNameLb.setText("");
    statusLb.setText("");
    statusLb.setToolTipText("");
  }


  public void abortEnable(boolean isEnable)
  {
      // Changes only Abort's enabled state, unlike setEnable, which also changes Start and Stop.
      abortBtn.setEnabled(isEnable);

  }
  public void switchEnable(boolean isEnable)
  {
      switchBtn.setEnabled(isEnable);

  }


  private void jbInit() throws Exception {
    ctrlPane = new JPanel();
    ctrlPane.putClientProperty("IsDrawBkTitled",Boolean.TRUE);    
    ctrlPane.setBackground(new Color(204, 204, 204));
    ctrlPane.setOpaque(true);
    titelLbl = new JLabel();
    titelLbl.setOpaque(false);
    titelLbl.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 20));
    titelLbl.setHorizontalAlignment(SwingConstants.LEFT);
    titelLbl.setForeground(Color.WHITE);
    titelLbl.setText(" RIP");

    // The text set here is a default that setLocalization replaces with a resource string.
    switchBtn =  new JButton();
    switchBtn.setText("Start");
    switchBtn.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
    switchBtn.setVerticalTextPosition(SwingConstants.CENTER);
    switchBtn.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        switchBtn_actionPerformed(e);
      }
    });
    switchBtn.setHorizontalTextPosition(SwingConstants.LEFT);
    switchBtn.setBorder(null);
    switchBtn.setBorderPainted(false);
    switchBtn.setFocusPainted(false);


    stopBtn =  new JButton();
    stopBtn.setText("Stop");
    stopBtn.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
    stopBtn.setVerticalTextPosition(SwingConstants.CENTER);
    stopBtn.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        stopBtn_actionPerformed(e);
      }
    });
    stopBtn.setHorizontalTextPosition(SwingConstants.RIGHT);
    stopBtn.setBorder(null);
    stopBtn.setBorderPainted(false);
    stopBtn.setFocusPainted(false);


    abortBtn = new JButton();
    abortBtn.setText("Abort");
    abortBtn.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
    abortBtn.setVerticalTextPosition(SwingConstants.CENTER);
    abortBtn.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        abortBtn_actionPerformed(e);
      }
    });
    abortBtn.setHorizontalTextPosition(SwingConstants.RIGHT);
    abortBtn.setBorderPainted(false);
    abortBtn.setFocusPainted(false);

    ctrlPane.setLayout(new GridBagLayout());
    // The title has horizontal weight 0.5, so spare width in the strip goes to the title. The
    // three buttons keep their natural width in columns 1 to 3.
    ctrlPane.add(titelLbl, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    ctrlPane.add(switchBtn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
    ctrlPane.add(stopBtn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
    ctrlPane.add(abortBtn, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 4, 5, 0), 0, 0));

    fileNameLb = new JLabel();
    fileNameLb.putClientProperty("IsTitled",Boolean.TRUE);    
    fileNameLb.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 11));
    fileNameLb.setForeground(Color.BLACK);
    fileNameLb.setBackground(new Color(204, 204, 204));
    fileNameLb.setRequestFocusEnabled(false);
    
    // Shared as both the preferred and minimum size of the file name label, so the layout cannot
    // shrink that column below 165 by 24.
    Dimension progressDimension=new Dimension(165, 24);

    infoPane = new JPanel();
    infoPane.putClientProperty("IsDrawonce",Boolean.TRUE);
    infoPane.setBackground(new Color(237, 237, 237));
    infoPane.setLayout(new GridBagLayout());

    fileNameLb.setPreferredSize(progressDimension);
    fileNameLb.setMinimumSize(progressDimension);

    statusLb = new JLabel();
    statusLb.setHorizontalAlignment(SwingConstants.LEFT);
    // Status icons are loaded only for the device type that uses them; the others stay null.
    if(nDeviceType == 0 )
      statusIcon = framework.getResIcon("ripanimate");
    else if(nDeviceType == 1 )
    {
      statusOffIcon = framework.getResIcon("printeroff");
      statusOnIcon = framework.getResIcon("printeron");
      statusCallIcon = framework.getResIcon("printercall");
      statusPrintingIcon = framework.getResIcon("printanimate");
    }

    // The status label sits in column 1 with weight 1.0, so it takes the spare width, and the file
    // name is fixed in column 0.
    infoPane.add(statusLb, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 12, 5, 0), 0, 0));
    infoPane.add(fileNameLb, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));

    if(nDeviceType == 0 )
    {
      // The label is held at 24 by 24 to fit the animated icon.
      statusLb.setMinimumSize(new Dimension(24, 24));
      statusLb.setMaximumSize(new Dimension(24, 24));
      progressBar = new JProgressBar();
      // The bar runs from 0 to 100, so the percent passed to setAnimatingProgress maps straight
      // onto it.
      progressBar.setMinimum(0);
      progressBar.setMaximum(100);
      progressBar.setForeground(new Color(0,0,255,255));
      progressBar.setPreferredSize(new Dimension(80, 16));
      progressBar.setMinimumSize(new Dimension(80, 16));

      progressBar.setBorder(BorderFactory.createLoweredBevelBorder());
      progressBar.setBorderPainted(true);

      progressLb = new JLabel();
      progressLb.setPreferredSize(new Dimension(60, 10));
      progressLb.setMinimumSize(new Dimension(60, 10));

      progressLb.setMaximumSize(new Dimension(60, 10));

      // The bar and its text label take columns 2 and 3 with equal weight 2.0, so they share spare
      // width evenly with each other.
      infoPane.add(progressBar, new GridBagConstraints(2, 0, 1, 1, 2.0, 0.0
,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 3), 0, 0));

      infoPane.add(progressLb, new GridBagConstraints(3, 0, 1, 1, 2.0, 0.0
,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 3), 0, 0));
    }


    this.setBackground(new Color(237, 237, 237));
    this.setLayout(new GridBagLayout());

    // Spare width is split between the control strip and the info strip in a ratio of 0.7 to 1.0.
    this.add(ctrlPane, new GridBagConstraints(0, 0, 1, 1, 0.7, 0.0
,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5,  0), 0, 0));
    this.add(infoPane, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5,  0), 0, 0));

    // Must run last, because it sets icons, texts and tooltips on the components created above.
    setLocalization();
  }

  /**
   * setLocalization
   */
  private void setLocalization()
  {
    // This 21-point Dialog font replaces the 20-point font set in jbInit, and the title text is
    // set again by device type.
    Font lbFont = new Font("Dialog",Font.PLAIN, 21);
    titelLbl.setFont(lbFont);

    if(nDeviceType == 0)
      titelLbl.setText(" RIP");
    else
      titelLbl.setText(" Print");

    switchOnIcon = framework.getResIcon("switchon16");
    switchDisableIcon = framework.getResIcon("switchdisable16");
    stopBtnIcon = framework.getResIcon("stopbtn");
    stopBtndisableIcon = framework.getResIcon("stopbtndisable");

    // Each button gets a disabled icon, so Swing switches its image on its own whenever setEnabled
    // changes. The handlers still set the normal icon themselves.
    stopBtn.setIcon(stopBtnIcon);
    stopBtn.setDisabledIcon(stopBtndisableIcon);

    abortIcon = framework.getResIcon("break16");
    abortDisableIcon = framework.getResIcon("breakdisable16");

    switchBtn.setIcon(switchOnIcon);
    switchBtn.setDisabledIcon(switchDisableIcon);
    abortBtn.setIcon(abortIcon);
    abortBtn.setDisabledIcon(abortDisableIcon);

    switchBtn.setText(framework.getResString("Job.queue.run"));
    abortBtn.setText(framework.getResString("Job.queue.abort"));

    stopBtn.setText(framework.getResString("Job.queue.stop"));

    // Each tooltip ends with the device name from JobManager, so the RIP and Print panes show
    // different hints.
    switchBtn.setToolTipText(framework.getResString("Job.queue.switch.tip") + " " +
                             jobManager.getDeviceString(nDeviceType) );
    stopBtn.setToolTipText(framework.getResString("Job.queue.stop.tip") + " " +
                             jobManager.getDeviceString(nDeviceType) );

    abortBtn.setToolTipText(framework.getResString("Job.queue.abort.tip") + " " +
                             jobManager.getDeviceString(nDeviceType) );

    fileNameLb.setToolTipText(framework.getResString("Job.queue.filenametip"));

  }

  protected void switchBtn_actionPerformed(ActionEvent e) {

    // The guest check comes before any change to isRunning, so a refused click leaves the state
    // and buttons as they were.
    if (framework.isGuest())
    {
      DialogPane.showMessageDialog(framework,
                                   framework.getResString("JM.action.unvaliduser"),
                                   framework.getResString("Message.Warn"),
                                   2);
      return;
    }
    // isRunning is toggled before deviceOn and is reset if deviceOn returns false. The buttons
    // change only when it returns true. If isRunning was already true, nothing is sent to the
    // device.
    isRunning = !isRunning;

    if(isRunning)
    {
      // The buttons change only if deviceOn returns true; a false result puts isRunning back to
      // false.
      boolean isRet = jobManager.deviceOn(nDeviceType);
      if(isRet )
      {
          switchBtn.setIcon(switchDisableIcon);
          stopBtn.setIcon(stopBtnIcon);
          switchBtn.setEnabled(false);
          stopBtn.setEnabled(true);
      }
      else
        isRunning = false;

    }

  }

  protected void stopBtn_actionPerformed(ActionEvent e) {

    if (framework.isGuest())
    {
      DialogPane.showMessageDialog(framework,
                                   framework.getResString("JM.action.unvaliduser"),
                                   framework.getResString("Message.Warn"),
                                   2);
      return;
    }
    // Mirror of the switch handler: toggle first, then call deviceOff only when the result is not
    // running, and undo the toggle if deviceOff fails. The buttons change only on success.
    isRunning = !isRunning;

    if(!isRunning)
    {
      // When deviceOff returns false, the else branch below sets isRunning back to true, and the
      // buttons keep their running state.
      boolean isRet = jobManager.deviceOff(nDeviceType);

      if(isRet )
      {
          switchBtn.setIcon(switchOnIcon);
          stopBtn.setIcon(stopBtndisableIcon);
          switchBtn.setEnabled(true);
          stopBtn.setEnabled(false);
      }
      else
        isRunning = true;
    }

  }

  protected void abortBtn_actionPerformed(ActionEvent e) {
    if (framework.isGuest())
    {
      DialogPane.showMessageDialog(framework,
                                   framework.getResString("JM.action.unvaliduser"),
                                   framework.getResString("Message.Warn"),
                                   2);
      return;
    }
    // Abort changes no local state; the buttons stay as they were until a caller updates them.
    jobManager.deviceAbort(nDeviceType, true);
  }

 void fakeMethod()
  {
  }
}
