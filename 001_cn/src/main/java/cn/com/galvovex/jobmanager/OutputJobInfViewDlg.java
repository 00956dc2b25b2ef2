/*
 * Shows a read-only summary of one print job in a dialog built around this panel. The constructor
 * lays out the widgets once, localizes their text and binds Enter and Escape. A caller then passes
 * a job to setSimplePrintJob and calls showDialog, which creates a fresh dialog, fills every field
 * and table from the job through updateData, centers the dialog on its owner and shows it. The job
 * reference is cleared after show returns, so setSimplePrintJob must come before every showDialog.
 * The OK button, the window close box, Enter and Escape all end in okBtn_actionPerformed, which
 * disposes the current dialog.
 */
package cn.com.galvovex.jobmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DeviceParameter;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.InfoViewTable;
import cn.com.galvovex.utilities.JobMessage;
import cn.com.galvovex.utilities.RipJobTag;
import cn.com.galvovex.utilities.SimplePrintJob;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;
import javax.swing.text.Document;

/**
 * <p> 此类用于显示作业的一些信息 </p>
 */
public class OutputJobInfViewDlg
    extends JPanel {

  /** 确定按钮的图标*/
  private Icon okIcon;

  /**
   * Dialog that hosts this panel. Each showDialog replaces it with a new one, and
   * okBtn_actionPerformed disposes it. It stays null until the first showDialog, which is why the
   * close handler checks it.
   */
  JDialog parent;

  /**
   * Holds the three stacked sections and carries the Enter and Escape bindings, so it must exist
   * before registerPrivateKeyboardActions runs.
   */
  private JPanel contentPane; // 主面板

  /** 显示作业属性面板 */
  private JPanel textPanel;

  /**
   * Bottom row holding the job status field and the OK button.
   */
  private JPanel confirmPane; //确定作业面板

  private JLabel lblJobName; // 作业名称
  private JTextField txtJobName; // 作业名称

  private JLabel lblTplName; // 模板名称
  private JTextField txtTplName; // 模板名称

  private JLabel lblDirectMode; // 直接打印
  private JTextField txtDirectMode; // 直接打印

  private JLabel lblSourceType; // 作业源类型
  private JTextField txtSourceType; // 作业源类型

  private JLabel lblMediaSizeName; // 介质名称
  private JTextField txtMediaSizeName; // 介质名称

  private JLabel lblPageSize; // 页面大小
  private JTextField txtPageSize; // 页面大小

  private JLabel lblPrintRange; // 打印范围
  private JTextField txtPrintRange; // 打印范围

  private JLabel lblJobRes; // 作业分辨率名称
  private JTextField txtJobRes; // 作业分辨率

  private JLabel lblJobStatus; // 当前作业状态
  private JTextField txtJobStatus; // 当前作业状态

  /**
   * Wraps otherInfoPanel at a fixed preferred height of 164 pixels, so the tables scroll instead
   * of growing the dialog; its titled border is set in setLocalization.
   */
  private JScrollPane infScrollPane; //滚动面板

  private JTextArea infTextArea; // 其他信息

  private JButton okBtn; //确定按钮

  private Document textDocument; //文本文档

  /** 显示作业其他信息*/
  private JPanel otherInfoPanel;

  /** 显示作业ID */
  private InfoViewTable jobIDTable = null;
  /** 显示作业时间信息 */
  private InfoViewTable timeInfoTable = null;
  /** 显示RIP属性信息*/
  private InfoViewTable ripInfoTable = null;
  /** 显示输出属性信息*/
  private InfoViewTable printInfoTable = null;
  /** 显示警告信息 */
  private InfoViewTable warnInfoTable = null;
  /** 显示错误信息 */
  private InfoViewTable errorInfoTable = null;
  /** 显示提示信息 */
  private InfoViewTable msgInfoTable = null;

  /** 作业对象 */
  private SimplePrintJob printJob;

  /**
   * Supplies the localized strings and icons, the Aqua check used by showDialog, and the job
   * message text built in updateData.
   */
  private Framework framework;

  /**
   * Create new instance
   *
   * @param framework Framework
   */
  public OutputJobInfViewDlg(Framework framework) {
    // Assigned before jbInit because building and localizing the widgets asks framework for
    // strings and icons.
    this.framework = framework;
    try {
      // Any exception from building the layout is printed and swallowed, so the constructor still
      // returns; widgets created after the failing step stay null.
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    // Runs after jbInit because the key bindings are registered on contentPane, which jbInit
    // creates.
    registerPrivateKeyboardActions();
  }

  /**
   * 显示该Dialog
   *
   * @param owner JFrame - Parent window
   */
  public void showDialog(JFrame owner) {
    // 设置Title
    StringBuffer strBuf = new StringBuffer();

    // printJob must already be set here, or this call throws NullPointerException. Queue ID 1
    // selects one title resource; any other queue ID, such as 2, selects the other.
    if (printJob.getQueID() == 1) {
      strBuf.append(framework.getResString("Job.print.about.title"));
    }
    else {
      strBuf.append(framework.getResString("Job.printed.about.title"));
    }
    // With the Mac Aqua look and feel the dialog comes from JOptionPane.createDialog; elsewhere it
    // comes from DialogPane.createDialog with a flag of true. Each call makes a new dialog, and
    // this panel becomes its content pane.
    if (framework.isMacOSX_Aqua()) {
      JOptionPane optionPane = new JOptionPane();
      parent = optionPane.createDialog(owner, strBuf.toString());
    }
    else {
      parent = DialogPane.createDialog(owner, strBuf.toString(), true);
    }

    parent.setContentPane(this);
    // Packing happens before updateData fills in the data. The text panel, scroll pane and confirm
    // pane carry fixed preferred sizes, so the packed size does not depend on how long the job's
    // values are.
    parent.pack();
    parent.setResizable(false);
    // 设置一个监听窗体的关闭
    parent.addWindowListener(new WindowAdapter() {
      /**
       * 当单击窗口的关闭按钮时触发
       * @param e WindowEvent
       */
      public void windowClosing(WindowEvent e) {
        // The handler does not use its event, so null is passed; closing the window disposes the
        // dialog the same way OK does.
        okBtn_actionPerformed(null);
      }
    });
    // 更新数据
    updateData();

    // The location is the owner's position plus half the size difference between owner and dialog
    // on each axis. Example: owner at (0, 0), 800x600, and dialog 560x400 give (120, 100). If the
    // dialog is wider, say 560 in a 400 owner, (400-560)/2 is -80 and abs makes it 80.
    Dimension dSizeParent = owner.getSize();
    // Read after pack, so this is the final dialog size used for centering.
    Dimension dSize = parent.getSize();
    // 计算Dialog出现的位置
    Point point = new Point();
    point.x = owner.getX() + Math.abs( (dSizeParent.width - dSize.width) / 2);
    point.y = owner.getY() + Math.abs( (dSizeParent.height - dSize.height) / 2);
    // 设置Dialog显示的位置
    parent.setLocation(point);
    // 设置窗体的默认按钮
    parent.getRootPane().setDefaultButton(okBtn);
    // 显示窗体
    parent.show();
    // 释放内存
    printJob = null;
  }

  /**
   * 设置OutputJobInfViewDlg的作业对象
   *
   * @param printJob SimplePrintJob - 作业对象
   */
  public void setSimplePrintJob(SimplePrintJob printJob) {
    // Only stores the reference; nothing is read until showDialog. It has to be called again
    // before each showDialog, since showDialog clears it.
    this.printJob = printJob;
  }

  /**
   * Builds the widget tree once. contentPane stacks textPanel (a four-row grid of label and field
   * pairs), the scroll pane holding the info tables, and confirmPane (status field and OK button).
   * Widgets get English placeholder text here, which setLocalization replaces at the end.
   */
  private void jbInit() throws Exception {
    // BorderLayout, with contentPane added at NORTH, keeps the content at its preferred height
    // along the top of the panel.
    this.setLayout(new BorderLayout());

    contentPane = new JPanel();
    contentPane.setLayout(new GridBagLayout());

    //添加各个面板至主面板
    textPanel = new JPanel();
    textPanel.setLayout(new GridBagLayout());
    confirmPane = new JPanel();
    confirmPane.setLayout(new GridBagLayout());

    //所有控件
    lblJobName = new JLabel();
    // Placeholder only; setLocalization overwrites this label, as it does every label text set in
    // this method.
    lblJobName.setText("Job Name");
    txtJobName = new JTextField();
    txtJobName.setPreferredSize(new Dimension(150, 25));
    txtJobName.setMaximumSize(new Dimension(150, 25));
    // Every text field in this dialog is non-editable; updateData is what fills them.
    txtJobName.setEditable(false);

    lblTplName = new JLabel();
    lblTplName.setHorizontalAlignment(JLabel.RIGHT);
    lblTplName.setText("TPL Name");
    txtTplName = new JTextField();
    txtTplName.setPreferredSize(new Dimension(100, 25));
    txtTplName.setMaximumSize(new Dimension(100, 25));
    txtTplName.setEditable(false);

    lblDirectMode = new JLabel();
    lblDirectMode.setText("Direct Mode");
    txtDirectMode = new JTextField();
    txtDirectMode.setEditable(false);

    lblSourceType = new JLabel();
    lblSourceType.setHorizontalAlignment(JLabel.RIGHT);
    lblSourceType.setText("Source Type");
    txtSourceType = new JTextField();
    txtSourceType.setEditable(false);

    lblMediaSizeName = new JLabel();
    lblMediaSizeName.setText("Paper Name");
    txtMediaSizeName = new JTextField();
    txtMediaSizeName.setEditable(false);

    lblPageSize = new JLabel();
    lblPageSize.setText("Page Size");
    txtPageSize = new JTextField();
    txtPageSize.setEditable(false);

    lblPrintRange = new JLabel();
    lblPrintRange.setText("Print Range");
    txtPrintRange = new JTextField();
    txtPrintRange.setEditable(false);

    lblJobRes = new JLabel();
    lblJobRes.setHorizontalAlignment(JLabel.RIGHT);
    lblJobRes.setText("Resolution");
    txtJobRes = new JTextField();
    txtJobRes.setEditable(false);

    lblJobStatus = new JLabel();
    lblJobStatus.setText("Job Status");
    txtJobStatus = new JTextField();
    // Minimum and preferred width of 60; the ipadx of 120 given when the field joins confirmPane
    // widens it further.
    txtJobStatus.setMinimumSize(new Dimension(60, 25));
    txtJobStatus.setPreferredSize(new Dimension(60, 25));
    txtJobStatus.setEditable(false);

    // Others information
    infTextArea = new JTextArea();
    infTextArea.setTabSize(4);

    //其他信息面板
    otherInfoPanel = new JPanel();
    // A Y-axis BoxLayout stacks the tables top to bottom in the order they are added below: ID,
    // time, RIP, print, warnings, errors, prompts.
    BoxLayout boxLayout = new BoxLayout(otherInfoPanel, BoxLayout.Y_AXIS);
    otherInfoPanel.setLayout(boxLayout);

    // The job ID table gets no addKey calls; updateData fills it through the single-argument
    // setValue.
    jobIDTable = new InfoViewTable(framework.getResString("Word.jobid"),
                                   framework.getResIcon("nextstep16"), 1, 2, 1);

    // The 7 passed here equals the number of keys added next, just as 4 and 19 below match the RIP
    // and print tables. updateData later adds and removes rows of this table depending on the
    // job's status and queue.
    timeInfoTable = new InfoViewTable(framework.getResString(
        "Word.timeinfo"), framework.getResIcon("nextstep16"), 7, 3, 0);
    // Rows are keyed by localized text. updateData passes setValue the same resource strings, so a
    // key added here must be looked up there with the same resource name.
    timeInfoTable.addKey(framework.getResString("Word.quetime"));
    timeInfoTable.addKey(framework.getResString("Word.ripstarttime"));
    timeInfoTable.addKey(framework.getResString("Word.ripendtime"));
    timeInfoTable.addKey(framework.getResString("Word.riptime"));
    timeInfoTable.addKey(framework.getResString("Word.printstarttime"));
    timeInfoTable.addKey(framework.getResString("Word.printendtime"));
    timeInfoTable.addKey(framework.getResString("Word.printtime"));

    // 以下代码是有关RIP的属性
    ripInfoTable = new InfoViewTable(framework.getResString("Word.rip"),
                                     framework.getResIcon("nextstep16"), 4, 3,
                                     0);
    // Four RIP rows, each set later in updateData by the same resource string.
    ripInfoTable.addKey(framework.getResString("Word.screenshape"));
    ripInfoTable.addKey(framework.getResString("Word.spotcolorset"));
    ripInfoTable.addKey(framework.getResString("Word.rotatetype"));
    ripInfoTable.addKey(framework.getResString("TPL.dt.ripmode"));

    // Print
    printInfoTable = new InfoViewTable(framework.getResString("Word.print"),
                                       framework.getResIcon("nextstep16"), 19,
                                       3, 0);
    // Nineteen print rows, filled by updateData in this same order.
    printInfoTable.addKey(framework.getResString("TPL.dt.duplex"));
    printInfoTable.addKey(framework.getResString("TPL.dt.outputtray"));
    printInfoTable.addKey(framework.getResString("TPL.dt.inputslot"));
    printInfoTable.addKey(framework.getResString("TPL.dt.copy"));
    printInfoTable.addKey(framework.getResString("TPL.dt.mirror"));
    printInfoTable.addKey(framework.getResString("TPL.dt.colormode"));
    printInfoTable.addKey(framework.getResString("TPL.dt.outputmode.type"));
    printInfoTable.addKey(framework.getResString("TPL.dt.staple.type"));
    printInfoTable.addKey(framework.getResString("TPL.dt.outputorder.type"));
    printInfoTable.addKey(framework.getResString("TPL.dt.collate"));
    printInfoTable.addKey(framework.getResString("TPL.dt.offsetprint"));
    printInfoTable.addKey(framework.getResString("TPL.dt.Booklet.type"));
    printInfoTable.addKey(framework.getResString("TPL.dt.Folder.type"));
    printInfoTable.addKey(framework.getResString(
        "TPL.dt.Booklet.CreepSize.type"));
    printInfoTable.addKey(framework.getResString("TPL.dt.specialbooklet"));
    printInfoTable.addKey(framework.getResString(
        "TPL.dt.OutlineEnhancementabout"));
    printInfoTable.addKey(framework.getResString("TPL.dt.slimtextabout"));
    printInfoTable.addKey(framework.getResString("TPL.dt.ReversedEnhancement"));
    printInfoTable.addKey(framework.getResString("TPL.dt.TextSmooth"));

    // 警告信息
    warnInfoTable = new InfoViewTable(framework.getResString("Word.jobswarnmsg"),
                                      framework.getResIcon("nextstep16"), 1, 2,
                                      2);
    // 错误信息
    errorInfoTable = new InfoViewTable(framework.getResString("Word.jobserrmsg"),
                                       framework.getResIcon("nextstep16"), 1, 2,
                                       2);
    // 提示信息
    msgInfoTable = new InfoViewTable(framework.getResString("Word.infomsg"),
                                     null, 1, 2, 2);

    // The order of these adds fixes the display order in the BoxLayout. updateData shows or hides
    // the warning, error and prompt tables for each job.
    otherInfoPanel.add(jobIDTable);
    otherInfoPanel.add(timeInfoTable);
    otherInfoPanel.add(ripInfoTable);
    otherInfoPanel.add(printInfoTable);
    otherInfoPanel.add(warnInfoTable);
    otherInfoPanel.add(errorInfoTable);
    otherInfoPanel.add(msgInfoTable);

    infScrollPane = new JScrollPane();
    // Adding to the viewport makes otherInfoPanel the scrolled view.
    infScrollPane.getViewport().add(otherInfoPanel, null);

    //following is "OK" button
    okBtn = new JButton();
    okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
    okBtn.setText("Ok");
    okBtn.setPreferredSize(new Dimension(110, 30));
    okBtn.setMinimumSize(new Dimension(110, 30));
    // Clicks go to the same handler that the window close box and the key bindings use.
    okBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okBtn_actionPerformed(e);
      }
    });
    // textPanel grid: labels sit in columns 0 and 2 with no weight, and fields in columns 1 and 3
    // with weightx 1.0 and horizontal fill, so spare width goes to the fields. Rows 1 to 3 add a
    // 6-pixel top inset that row 0 lacks.
    textPanel.add(lblJobName,
                  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 6, 0, 0), 0, 0));
    textPanel.add(txtJobName,
                  new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 6, 0, 0), 0, 0));
    // Right-hand labels get a 12-pixel left inset to separate the two column pairs; their fields
    // in column 3 also keep 5 pixels at the right edge.
    textPanel.add(lblTplName,
                  new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 12, 0, 0), 0, 0));
    textPanel.add(txtTplName,
                  new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 12, 0, 5), 0, 0));
    textPanel.add(lblDirectMode,
                  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(6, 6, 0, 0), 0, 0));
    textPanel.add(txtDirectMode,
                  new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(6, 6, 0, 0), 0, 0));
    textPanel.add(lblSourceType,
                  new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(6, 12, 0, 0), 0, 0));
    textPanel.add(txtSourceType,
                  new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(6, 12, 0, 5), 0, 0));
    textPanel.add(lblMediaSizeName,
                  new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(6, 6, 0, 0), 0, 0));
    textPanel.add(txtMediaSizeName,
                  new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(6, 6, 0, 0), 0, 0));
    textPanel.add(lblPageSize,
                  new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(6, 12, 0, 0), 0, 0));
    textPanel.add(txtPageSize,
                  new GridBagConstraints(3, 2, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(6, 12, 0, 5), 0, 0));
    textPanel.add(lblPrintRange,
                  new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(6, 6, 0, 0), 0, 0));
    textPanel.add(txtPrintRange,
                  new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(6, 6, 0, 0), 0, 0));
    textPanel.add(lblJobRes,
                  new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(6, 12, 0, 0), 0, 0));
    textPanel.add(txtJobRes,
                  new GridBagConstraints(3, 3, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(6, 12, 0, 5), 0, 0));
    // confirmPane row: status label, then the status field with 120 pixels of horizontal internal
    // padding, then the OK button.
    confirmPane.add(lblJobStatus,
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.NONE,
                                           new Insets(6, 6, 0, 0), 0, 0));
    confirmPane.add(txtJobStatus,
                    new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.NONE,
                                           new Insets(6, 6, 0, 0), 120, 0));
    confirmPane.add(okBtn,
                    new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
                                           GridBagConstraints.EAST,
                                           GridBagConstraints.NONE,
                                           new Insets(6, 6, 0, 0), 0, 0));
    // These three fixed preferred sizes, all 543 wide, set the packed size of the dialog: 136 for
    // the fields, 164 for the scroll pane and 32 for the status row, plus insets.
    textPanel.setPreferredSize(new Dimension(543, 136));
    confirmPane.setPreferredSize(new Dimension(543, 32));
    infScrollPane.setPreferredSize(new Dimension(543, 164));

    confirmPane.add(okBtn,
                    new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.EAST,
                                           GridBagConstraints.VERTICAL,
                                           new Insets(6, 30, 0, 0), 0, 0));
    // Each section is anchored EAST with no fill, so it keeps its preferred size; the -10 left
    // inset shifts it 10 pixels left.
    contentPane.add(textPanel,
                    new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                           GridBagConstraints.EAST,
                                           GridBagConstraints.NONE,
                                           new Insets(6, -10, 0, 0), 0, 0));
    contentPane.add(infScrollPane,
                    new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                                           GridBagConstraints.EAST,
                                           GridBagConstraints.NONE,
                                           new Insets(6, -10, 0, 0), 0, 0));
    // Bottom and right insets of 8 leave a margin below and beside the OK row.
    contentPane.add(confirmPane,
                    new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                                           GridBagConstraints.EAST,
                                           GridBagConstraints.NONE,
                                           new Insets(6, -10, 8, 8), 0, 0));

    this.add(contentPane, BorderLayout.NORTH);

    // Called last because it sets text on the labels, the button and the scroll pane border
    // created above.
    setLocalization();
  }

  // 设置程序本地化信息
  private void setLocalization() {
    // Replaces the placeholder Ok text with the localized word and adds the icon.
    okIcon = framework.getResIcon("ok16");
    okBtn.setIcon(okIcon);
    okBtn.setText(framework.getResString("Word.ok"));

    lblJobName.setText(framework.getResString("Word.jobname"));
    lblTplName.setText(framework.getResString("Word.tplname"));
    lblDirectMode.setText(framework.getResString("Word.directmode"));
    lblSourceType.setText(framework.getResString("Word.jobsource"));
    lblMediaSizeName.setText(framework.getResString("Word.papername"));
    lblPageSize.setText(framework.getResString("Word.pagesize"));
    lblPrintRange.setText(framework.getResString("Word.jobrange"));
    lblJobRes.setText(framework.getResString("Word.resolution"));
    lblJobStatus.setText(framework.getResString("Word.jobstatus"));
    // The titled border on the scroll pane labels the whole table area.
    infScrollPane.setBorder(new TitledBorder(framework.getResString(
        "Word.otherinfo")));
  }

  // 更新数据
  private void updateData() {
    // 作业名
    txtJobName.setText(printJob.getJobName());
    // 模板名
    txtTplName.setText(printJob.getTplName());
    // 直接打印
    txtDirectMode.setText( (printJob.isDirectMode() ?
                            framework.getResString("Word.yes") :
                            framework.getResString("Word.no")));
    // 作业源类型
    int nJobSource = printJob.getJobSourceType();
    // updateData reads every displayed value from printJob, so it needs a job to be set. Source
    // type codes 0 to 4 each map to one resource string; any other code leaves the buffer empty
    // and the field blank.
    StringBuffer strTempBuf = new StringBuffer();
    switch (nJobSource) {
      case 0:
        strTempBuf.append(framework.getResString("Word.file"));
        break;
      case 1:
        strTempBuf.append(framework.getResString("Word.htfd"));
        break;
      case 2:
        strTempBuf.append(framework.getResString("Word.printer"));
        break;
      case 3:
        strTempBuf.append(framework.getResString("Word.jdf"));
        break;
      case 4:
        strTempBuf.append(framework.getResString("Word.jmf"));
        break;
    }
    txtSourceType.setText(strTempBuf.toString());
    // 介质名称
    int nMediaSizeNameID = printJob.getMediaSizeNameID();
    // The media ID is kept in nMediaSizeNameID because the prompt table at the end checks it
    // again.
    txtMediaSizeName.setText(DeviceParameter.getMediaName(nMediaSizeNameID));
    // 页面大小
    strTempBuf = new StringBuffer();
    float fPageSizeX = printJob.getPageSizeX();
    float fPageSizeY = printJob.getPageSizeY();
    // The pattern has no fraction part and no grouping separator; each unit case below sets a
    // fixed number of decimals. Example: unit 0 with a width of 210 and a height of 297 gives
    // 210.0*297.0 followed by the mm word.
    DecimalFormat format = new DecimalFormat("##########");
    int nUnits = printJob.getJobUnit();
    // Page sizes are held in millimetres. Unit 0 shows them as stored, while units 1 and 2 first
    // convert them with RipJobTag.convertFromMM. Any other unit code leaves the page size field
    // blank.
    switch (nUnits) {
      case 0: // 毫米
    	  format.setMaximumFractionDigits(1);
    	  format.setMinimumFractionDigits(1);
        strTempBuf.append(format.format(fPageSizeX)).append('*').
            append(format.format(fPageSizeY));
        strTempBuf.append(framework.getResString("Word.mm"));
        break;
      case 1: // 英寸
    	  // Inches use two decimals, so a converted 8.267 shows as 8.27; the millimetre and point
    	  // cases use one decimal.
    	  fPageSizeX = RipJobTag.convertFromMM(fPageSizeX, 1);
    	  fPageSizeY = RipJobTag.convertFromMM(fPageSizeY, 1);
    	  format.setMaximumFractionDigits(2);
    	  format.setMinimumFractionDigits(2);
        strTempBuf.append(format.format(fPageSizeX)).append('*').
            append(format.format(fPageSizeY));
        strTempBuf.append(framework.getResString("Word.inch"));
        break;
      case 2: // 磅
    	  fPageSizeX = RipJobTag.convertFromMM(fPageSizeX, 2);
    	  fPageSizeY = RipJobTag.convertFromMM(fPageSizeY, 2);
    	  format.setMaximumFractionDigits(1);
    	  format.setMinimumFractionDigits(1);
        strTempBuf.append(format.format(fPageSizeX)).append('*').
            append(format.format(fPageSizeY));
        strTempBuf.append(framework.getResString("Word.point"));
        break;
    }
    txtPageSize.setText(strTempBuf.toString());

    // 打印范围
    strTempBuf = new StringBuffer();
    // Range type 0 shows the all-pages word. Type 1 joins the from word, first page, to word and
    // last page with no spaces, so pages 3 to 7 become from-word, 3, to-word, 7. Type 2 shows the
    // custom string as stored, and other types leave the field blank.
    int nPrintType = printJob.getPrintRangeType();
    switch (nPrintType) {
      case 0:
        strTempBuf.append(framework.getResString("Word.allpage"));
        break;
      case 1:
        strTempBuf.append(framework.getResString("Word.from"));
        strTempBuf.append(String.valueOf(printJob.getPrintFromNumber()));
        strTempBuf.append(framework.getResString("Word.to"));
        strTempBuf.append(String.valueOf(printJob.getPrintToNumber()));
        break;
      case 2:
        strTempBuf.append(printJob.getPrintCustomString());
        break;
    }
    txtPrintRange.setText(strTempBuf.toString());
    // 作业分辨率
    txtJobRes.setText(printJob.getResName());
    // 作业状态
    strTempBuf = new StringBuffer();
    // Status codes 0 to 7 each map to one resource string; other codes leave the status field
    // blank.
    int nStatus = printJob.getJobStatus();
    switch (nStatus) {
      case 0:
        strTempBuf.append(framework.getResString("Word.jobprocess"));
        break;
      case 1:
        strTempBuf.append(framework.getResString("Word.jobwait"));
        break;
      case 2:
        strTempBuf.append(framework.getResString("Word.jobhold"));
        break;
      case 3:
        strTempBuf.append(framework.getResString("Word.jobfinish"));
        break;
      case 4:
        strTempBuf.append(framework.getResString("Word.jobpagelock"));
        break;
      case 5:
        strTempBuf.append(framework.getResString("Word.joboversize"));
        break;
      case 6:
        strTempBuf.append(framework.getResString("Word.jobabort"));
        break;
      case 7:
        strTempBuf.append(framework.getResString("Word.joberror"));
        break;
    }
    // 设置作业状态
    txtJobStatus.setText(strTempBuf.toString());
    // Other information
    infScrollPane.getViewport().setViewPosition(new Point(0, 0));
    // 作业ID
    jobIDTable.clearValues();
    // The job ID table takes a single value with no key.
    jobIDTable.setValue(String.valueOf(printJob.getJobID()));
    // 作业时间信息*********************************************
    timeInfoTable.clearValues();
    // The queue time is set for every job; the remaining time rows depend on the status and queue
    // checked below.
    timeInfoTable.setValue(framework.getResString("Word.quetime"),
                           printJob.getQueTime());
    // With a non-zero status, the RIP rows are ensured and filled, and print rows are added and
    // filled only for queue 2. Example: if the table holds 7 rows, status 3 in queue 1 adds
    // nothing, sets the RIP values, and, since 7 > 5, calls removeRows(3).
    if (printJob.getJobStatus() != 0) {
      // 当作业状态值不为0时
      if (timeInfoTable.getRowCount() < 5) {
        // When fewer than 5 rows remain, three rows are added and then keyed in order as RIP
        // start, RIP end and RIP duration.
        timeInfoTable.addRows(3);
        timeInfoTable.setKey(framework.getResString("Word.ripstarttime"));
        timeInfoTable.setKey(framework.getResString("Word.ripendtime"));
        timeInfoTable.setKey(framework.getResString("Word.riptime"));
      }
      timeInfoTable.setValue(framework.getResString("Word.ripstarttime"),
                             printJob.getRipStartTime());
      timeInfoTable.setValue(framework.getResString("Word.ripendtime"),
                             printJob.getRipEndTime());
      // Durations show the number followed by the localized seconds word, so 12 becomes 12 plus
      // that word.
      timeInfoTable.setValue(framework.getResString("Word.riptime"),
                             new StringBuffer(String.valueOf(printJob.getRipTime())).append(framework.getResString("Word.second")).toString());

      // Queue 2 also shows print start, end and duration, and adds those three keyed rows when the
      // count is under 8.
      if (printJob.getQueID() == 2) {
        if (timeInfoTable.getRowCount() < 8) {
          timeInfoTable.addRows(3);
          timeInfoTable.setKey(framework.getResString("Word.printstarttime"));
          timeInfoTable.setKey(framework.getResString("Word.printendtime"));
          timeInfoTable.setKey(framework.getResString("Word.printtime"));
        }
        timeInfoTable.setValue(framework.getResString("Word.printstarttime"),
                               printJob.getPrintStartTime());
        timeInfoTable.setValue(framework.getResString("Word.printendtime"),
                               printJob.getPrintEndTime());
        timeInfoTable.setValue(framework.getResString("Word.printtime"),
                               new StringBuffer(String.valueOf(printJob.
            getPrintTime())).append(framework.getResString("Word.second")).toString());
      }
      else {
        // Outside queue 2, a table with more than 5 rows loses rows through removeRows(3).
        if (timeInfoTable.getRowCount() > 5) {
          timeInfoTable.removeRows(3);
        }
      }
    }
    else {
      // 作业状态值为0时
      if (printJob.getQueID() == 2) {
        // A table with exactly 5 rows takes neither branch and is left as it is.
        if (timeInfoTable.getRowCount() > 5) {
          timeInfoTable.removeRows(3);
        }
        else if (timeInfoTable.getRowCount() < 5) {
          timeInfoTable.addRows(3);
          timeInfoTable.setKey(framework.getResString("Word.ripstarttime"));
          timeInfoTable.setKey(framework.getResString("Word.ripendtime"));
          timeInfoTable.setKey(framework.getResString("Word.riptime"));
        }

        // For status 0 in queue 2, only the RIP times are refreshed. Any print rows beyond 5 are
        // dropped first, and missing RIP rows are added back.
        timeInfoTable.setValue(framework.getResString("Word.ripstarttime"),
                               printJob.getRipStartTime());
        timeInfoTable.setValue(framework.getResString("Word.ripendtime"),
                               printJob.getRipEndTime());
        timeInfoTable.setValue(framework.getResString("Word.riptime"),
                               new StringBuffer(String.valueOf(printJob.
            getRipTime())).append(framework.getResString("Word.second")).toString());
      }
      else {
        // 作业在其他队列中，直接将作业的解释时间等清空
        if (timeInfoTable.getRowCount() > 2) {
          // Status 0 in any queue other than 2 trims the table down to 2 rows: with 7 rows,
          // removeRows receives 7 - 2 = 5.
          timeInfoTable.removeRows(timeInfoTable.getRowCount() - 2);
        }
      }
    }

    // RIP信息**********************************************
    ripInfoTable.clearValues();
    // 网屏形状
    int nScreenShapeID = printJob.getScreenShapeID();
    // Screen shape IDs 1 to 4 map to resource strings; any other ID, 0 included, shows an empty
    // value.
    String screenShape = "";
    if (nScreenShapeID == 1) {
      screenShape = framework.getResString("TPL.screen.dotshape.round");
    }
    else if (nScreenShapeID == 2) {
      screenShape = framework.getResString("TPL.screen.dotshape.round2");
    }
    else if (nScreenShapeID == 3) {
      screenShape = framework.getResString("TPL.screen.dotshape.liner");
    }
    else if (nScreenShapeID == 4) {
      screenShape = framework.getResString("TPL.screen.dotshape.liner2");
    }
    ripInfoTable.setValue(framework.getResString("Word.screenshape"),
                          screenShape);
    // 专色
    int nSpotColorPolicy = printJob.getSpotColorPolicy();
    // Spot color policies 0 and 1 have their own strings. Every other value, negatives included,
    // falls to the else branch and shows the third string, unlike the switches below, which leave
    // unknown codes blank.
    String spotColor = "";
    if (nSpotColorPolicy == 0) {
      spotColor = framework.getResString("TPL.spot.merge");
    }
    else if (nSpotColorPolicy == 1) {
      spotColor = framework.getResString("TPL.spot.kickoutall");
    }
    else {
      spotColor = framework.getResString("TPL.spot.kickoutsome");
    }
    ripInfoTable.setValue(framework.getResString("Word.spotcolorset"),
                          spotColor);
    // 旋转方式
    int nRotateType = printJob.getRotateType();
    // Rotation codes 0 to 5 map to resource strings; others leave the value empty.
    String rotateType = "";
    switch (nRotateType) {
      case 0:
        rotateType = framework.getResString("TPL.dt.rotate.none");
        break;
      case 1:
        rotateType = framework.getResString("TPL.dt.rotate.90");
        break;
      case 2:
        rotateType = framework.getResString("TPL.dt.rotate.180");
        break;
      case 3:
        rotateType = framework.getResString("TPL.dt.rotate.270");
        break;
      case 4:
        rotateType = framework.getResString("TPL.dt.rotate.auto90");
        break;
      case 5:
        rotateType = framework.getResString("TPL.dt.rotate.auto270");
        break;
    }

    ripInfoTable.setValue(framework.getResString("Word.rotatetype"),
                          rotateType);
    if ( (nRotateType == 4 || nRotateType == 5) &&
        (printJob.getJobStatus() == 0)) {
      printJob.getQueID();
    }
     // Starts as the production string, so rip mode 1 shows proof and every other code, not only
     // 0, shows production.
     String strripmode = framework.getResString("TPL.dt.production");
       switch(printJob.getripmode())
       {
       case 1: strripmode = framework.getResString("TPL.dt.proof"); break;
       case 0: strripmode = framework.getResString("TPL.dt.production"); break;
       }
       ripInfoTable.setValue(framework.getResString("TPL.dt.ripmode"),strripmode);
    // 输出属性信息**********************************************
    printInfoTable.clearValues();
    // 双面打印
    String strDuplex = "";
    // Duplex codes 0 to 2 map to the none, long-edge and short-edge strings; others give an empty
    // value.
    switch (printJob.getDuplexType()) {
      case 0:
        strDuplex = framework.getResString("TPL.dt.duplex.none");
        break;
      case 1:
        strDuplex = framework.getResString("TPL.dt.duplex.long");
        break;
      case 2:
        strDuplex = framework.getResString("TPL.dt.duplex.short");
        break;
    }
    printInfoTable.setValue(framework.getResString("TPL.dt.duplex"),
                            strDuplex);

    // 设置输出
    String strOutputTray = framework.getResString("TPL.dt.outputtray.auto");
    // The output tray is set to the auto string before the switch, so codes outside 0 to 7 show
    // auto rather than a blank.
    switch (printJob.getOutputTrayIndex()) {
      case 0:
        strOutputTray = framework.getResString("TPL.dt.outputtray.auto");
        break;
      case 1:
        strOutputTray = framework.getResString("TPL.dt.outputtray.main");
        break;
      case 2:
        strOutputTray = framework.getResString("TPL.dt.outputtray.sub");
        break;
      case 3:
        strOutputTray = framework.getResString("TPL.dt.outputtray.fold");
        break;
      case 4:
        strOutputTray = framework.getResString(
            "TPL.dt.outputtray.saddlestitchmain");
        break;
      case 5:
        strOutputTray = framework.getResString(
            "TPL.dt.outputtray.saddlestitchsub");
        break;
      case 6:
        strOutputTray = framework.getResString(
            "TPL.dt.outputtray.stackermain");
        break;
      case 7:
        strOutputTray = framework.getResString(
            "TPL.dt.outputtray.stackersub");
        break;
    }
    printInfoTable.setValue(framework.getResString("TPL.dt.outputtray"),
                            strOutputTray);

    // 输入纸仓
    String strInputSlot = "";
    // Input slot codes 0 to 9 map to resource strings; others give an empty value.
    switch (printJob.getInputSlotIndex()) {
      case 0:
        strInputSlot = framework.getResString("TPL.dt.inputslot.auto");
        break;
      case 1:
        strInputSlot = framework.getResString("TPL.dt.inputslot.bypass");
        break;
      case 2:
        strInputSlot = framework.getResString("TPL.dt.inputslot.tray1");
        break;
      case 3:
        strInputSlot = framework.getResString("TPL.dt.inputslot.tray2");
        break;
      case 4:
        strInputSlot = framework.getResString("TPL.dt.inputslot.tray3");
        break;
      case 5:
        strInputSlot = framework.getResString("TPL.dt.inputslot.lct");
        break;
      case 6:
        strInputSlot = framework.getResString("TPL.dt.inputslot.Tray5");
        break;
      case 7:
        strInputSlot = framework.getResString("TPL.dt.inputslot.Tray6");
        break;
      case 8:
        strInputSlot = framework.getResString("TPL.dt.inputslot.insert1");
        break;
      case 9:
        strInputSlot = framework.getResString("TPL.dt.inputslot.insert2");
        break;
    }
    printInfoTable.setValue(framework.getResString("TPL.dt.inputslot"),
                            strInputSlot);
    // 份数
    printInfoTable.setValue(framework.getResString("TPL.dt.copy"),
                            String.valueOf(printJob.getCopies()));
    // 镜像
    String strMirror = "";
    // Mirror, collate and offset print come from booleans, so each of them always shows yes or no.
    if (printJob.isMirror()) {
      strMirror = framework.getResString("Word.yes");
    }
    else {
      strMirror = framework.getResString("Word.no");
    }
    printInfoTable.setValue(framework.getResString("TPL.dt.mirror"),
                            strMirror);
    // 颜色模式
    String strColorMode = "";
    // Colour mode codes 2 to 5 have strings; 0, 1 and any other code leave the value empty.
    switch (printJob.getDeviceColorMode()) {
      case 2: //四色网点
        strColorMode = framework.getResString("TPL.dt.colormode.cmyk");
        break;
      case 3: //黑白
        strColorMode = framework.getResString("TPL.dt.colormode.bk");
        break;
      case 4: //定制专色
        strColorMode = framework.getResString("TPL.dt.colormode.custom");
        break;
      case 5: //黑加一专色
        strColorMode = framework.getResString("TPL.dt.colormode.2spot");
        break;
    }
    // In the custom mode, the set bits of the plate mask append plate names after eight spaces,
    // each name followed by two spaces: bit 1 cyan, 2 magenta, 4 yellow, 8 black. Example: mask 13
    // (8 + 4 + 1) gives the custom word, then cyan, yellow and black.
    if (4 == printJob.getDeviceColorMode()) {
    	int nPlateMask = printJob.getPlateMask();
    	StringBuffer strBuf = new StringBuffer(strColorMode);
    	strBuf.append("        ");
    	if ((nPlateMask & 1) == 1) {
    		strBuf.append(framework.getResString("Word.cyan")).append("  ");
    	}
    	if ((nPlateMask & 2) == 2) {
    		strBuf.append(framework.getResString("Word.magenta")).append("  ");
    	}
    	if ((nPlateMask & 4) == 4) {
    		strBuf.append(framework.getResString("Word.yellow")).append("  ");
    	}
    	if ((nPlateMask & 8) == 8) {
    		strBuf.append(framework.getResString("Word.black")).append("  ");
    	}
    	strColorMode = strBuf.toString();
    }
    printInfoTable.setValue(framework.getResString("TPL.dt.colormode"),
                            strColorMode);
    // 输出模式
    String strOutputMode = "";
    // Output mode codes 0 to 4 map to resource strings; others leave the value empty.
    switch (printJob.getOutputMode()) {
        case 0 :
        	strOutputMode = framework.getResString("TPL.dt.outputmode.partially");
            break;
        case 1:
        	strOutputMode = framework.getResString("TPL.dt.outputmode.divide");
            break;
        case 2:
        	strOutputMode = framework.getResString("TPL.dt.outputmode.center");
            break;
        case 3:
        	strOutputMode = framework.getResString("TPL.dt.outputmode.reject");
            break;
        case 4:
        	strOutputMode = framework.getResString("TPL.dt.outputmode.centraldivided");
    }
    printInfoTable.setValue(framework.getResString("TPL.dt.outputmode.type"),
            strOutputMode);
    // 装订模式
    String strStaple = "";
    // Staple modes 0 to 5 map to the resource strings numbered type1 to type6, one higher than the
    // code.
    switch (printJob.getStapleMode()) {
      case 0:
    	  strStaple = framework.getResString("TPL.dt.staple.type1");
        break;
      case 1:
    	  strStaple = framework.getResString("TPL.dt.staple.type2");
        break;
      case 2:
    	  strStaple = framework.getResString("TPL.dt.staple.type3");
        break;
      case 3:
    	  strStaple = framework.getResString("TPL.dt.staple.type4");
        break;
      case 4:
    	  strStaple = framework.getResString("TPL.dt.staple.type5");
        break;
      case 5:
    	  strStaple = framework.getResString("TPL.dt.staple.type6");
    }
    printInfoTable.setValue(framework.getResString("TPL.dt.staple.type"),
            strStaple);
    // 排版顺序
    String strOutputOrder = "";
    // Output order codes 0 to 2 map to auto, face up and face down; others give an empty value.
    switch (printJob.getOutputOrder()) {
      case 0:
        strOutputOrder = framework.getResString("TPL.dt.outputorder.auto");
        break;
      case 1:
        strOutputOrder = framework.getResString("TPL.dt.outputorder.faceup");
        break;
      case 2:
        strOutputOrder = framework.getResString(
            "TPL.dt.outputorder.facedown");
    }
    printInfoTable.setValue(framework.getResString(
        "TPL.dt.outputorder.type"), strOutputOrder);
    // 是否分页
    String strCollate = "";
    if (printJob.isCollate()) {
      strCollate = framework.getResString("Word.yes");
    }else{
      strCollate = framework.getResString("Word.no");
    }
    printInfoTable.setValue(framework.getResString("TPL.dt.collate"),
                            strCollate);
    // 错位打印
    String strOffset = "";
    if (printJob.isOffsetPrint()) {
      strOffset = framework.getResString("Word.yes");
    }
    else {
      strOffset = framework.getResString("Word.no");
    }
    printInfoTable.setValue(framework.getResString("TPL.dt.offsetprint"),
                            strOffset);
    // 骑马钉
    String strBooklet = framework.getResString("TPL.dt.Booklet.none");
    // Booklet codes share strings in pairs: 1 and 2 show left binding, and 3 and 4 show right
    // binding. The value starts as none, so 0 and any unknown code show none.
    switch (printJob.getBooklet()) {
      case 0:
        strBooklet = framework.getResString("TPL.dt.Booklet.none");
        break;
      case 1:
      case 2:
        strBooklet = framework.getResString("TPL.dt.Booklet.LeftBinding");
        break;
      case 3:
      case 4:
        strBooklet = framework.getResString("TPL.dt.Booklet.RightBinding");
        break;
    }
    printInfoTable.setValue(framework.getResString("TPL.dt.Booklet.type"),
                            strBooklet);
    // 折页
    String strFold = framework.getResString("TPL.dt.Folder.none");
    // Fold also starts as none, so any code outside 1 to 5 shows none.
    switch (printJob.getFold()) {
      case 0:
        strFold = framework.getResString("TPL.dt.Folder.none");
        break;
      case 1:
        strFold = framework.getResString("TPL.dt.Folder.fold");
        break;
      case 2:
        strFold = framework.getResString("TPL.dt.Folder.foldandstitch");
        break;
      case 3:
        strFold = framework.getResString("TPL.dt.Folder.threefold");
        break;
      case 4:
        strFold = framework.getResString("TPL.dt.Folder.FoldAndStitchAndTrim");
        break;
      case 5:
          strFold = framework.getResString("TPL.dt.Folder.foldandtrim");
          break;
    }
    printInfoTable.setValue(framework.getResString("TPL.dt.Folder.type"),
                            strFold);
    // 图像补偿
    printInfoTable.setValue(framework.getResString(
        "TPL.dt.Booklet.CreepSize.type"),
                            String.valueOf(printJob.getCreepSize()));
    //特殊小册子
    String strbooklet = "";
      // This setting and the next three are integer flags: 0 shows no, 1 shows yes, and any other
      // value shows an empty string.
      switch (printJob.getspecialbooklet()) {
      case 0:
        strbooklet = framework.getResString("Word.no");
        break;
      case 1:
        strbooklet = framework.getResString("Word.yes");
        break;
      }
    printInfoTable.setValue(framework.getResString("TPL.dt.specialbooklet"),
                            strbooklet);
    //轮廓增强
    String stroutline = "";
      switch (printJob.getoutlineenhance()) {
      case 0:
    	  stroutline = framework.getResString("Word.no");
        break;
      case 1:
    	  stroutline = framework.getResString("Word.yes");
        break;
      }
    printInfoTable.setValue(framework.getResString("TPL.dt.OutlineEnhancementabout"),
    		stroutline);
    //细体加粗
    String strslimtext = "";
      switch (printJob.getslimtext()) {
      case 0:
    	  strslimtext = framework.getResString("Word.no");
        break;
      case 1:
    	  strslimtext = framework.getResString("Word.yes");
        break;
      }
    printInfoTable.setValue(framework.getResString("TPL.dt.slimtextabout"),
    		strslimtext);
    //反白增强
    String strreversedEnhancement = "";
      switch (printJob.getreverseenhance()) {
      case 0:
    	  strreversedEnhancement = framework.getResString("Word.no");
        break;
      case 1:
    	  strreversedEnhancement = framework.getResString("Word.yes");
        break;
      }
    printInfoTable.setValue(framework.getResString("TPL.dt.ReversedEnhancement"),
    		strreversedEnhancement);
    //文字平滑处理
    String strtextsmooth = "";
      switch ( printJob.gettextsmooth())
      {
      case 0: strtextsmooth = framework.getResString("Word.no");
          break;
      case 1: strtextsmooth = framework.getResString("Word.yes");
            break;
      }
    printInfoTable.setValue(framework.getResString("TPL.dt.TextSmooth"),
    		strtextsmooth);
    int nWarnCount;
    int nErrCount;

    // Both lists are read with size(), so printJob must return non-null lists here.
    LinkedList joWarnMsgList = printJob.getWarningMsgList();
    LinkedList joErrMsgList = printJob.getErrorMsgList();
    // 警告信息********************************************
    warnInfoTable.clearValues();
    nWarnCount = joWarnMsgList.size();
    if (nWarnCount > 0) {
      // temp stays true until the first message with ID 0xFFFFB000 is added, so that ID adds one
      // entry however often it appears. Every other warning is added each time, formatted by
      // framework.getJobMsg with 1 as the last argument.
      boolean temp = true;
      Vector warnInfoList = new Vector();
      for (int i = 0; i < nWarnCount; i++) {
        JobMessage jobMsg = (JobMessage)joWarnMsgList.get(i);
        if (jobMsg.getMsgID() == 0xFFFFB000L) {
          if (temp) {
            // 此类信息只显示一次
            warnInfoList.addElement(framework.getJobMsg(jobMsg.getMsgQue(),
                      jobMsg.getMsgID(), jobMsg.getMsg(),
                      1));
            temp = false;
          }
        }
        else {
          warnInfoList.addElement(framework.getJobMsg(jobMsg.getMsgQue(),
              jobMsg.getMsgID(), jobMsg.getMsg(),
              1));
        }
      }
      if (warnInfoList.size() > 0) {
        warnInfoTable.setValue(warnInfoList);
      }
      // The warning table is visible only when the job has at least one warning, and hidden
      // otherwise.
      warnInfoTable.setVisible(true);
    }
    else {
      warnInfoTable.setVisible(false);
    }
    // 错误信息****************************************
    errorInfoTable.clearValues();
    nErrCount = joErrMsgList.size();
    if (nErrCount > 0) {
      // Same mechanism for ID 0xFFFFA001: its first occurrence is formatted with 1 as the last
      // getJobMsg argument, while every other error passes 2.
      boolean temp = true;
      Vector errorInfoList = new Vector();
      for (int i = 0; i < nErrCount; i++) {
        JobMessage jobMsg = (JobMessage)joErrMsgList.get(i);
        if (jobMsg.getMsgID() == 0xFFFFA001L) {
          if (temp) {
            // 此类信息只显示一次
            errorInfoList.addElement(framework.getJobMsg(jobMsg.getMsgQue(),
                jobMsg.getMsgID(), jobMsg.getMsg(),
                1));
            temp = false;
          }
        }
        else {
          errorInfoList.addElement(framework.getJobMsg(jobMsg.getMsgQue(),
              jobMsg.getMsgID(), jobMsg.getMsg(),
              2));
        }
      }
      if (errorInfoList.size() > 0) {
        errorInfoTable.setValue(errorInfoList);
      }
      // As with warnings, the error table shows only for a job with at least one error.
      errorInfoTable.setVisible(true);
    }
    else {
      errorInfoTable.setVisible(false);
    }
    // 提示信息**********************************************
    Vector msgInfoList = new Vector();
    // The prompt table holds a single localized message and is shown only when the media ID is
    // 253; for any other media ID it is hidden.
    if (nMediaSizeNameID == 253) {
      msgInfoList.addElement(framework.getResString("Job.about.msg"));
      msgInfoTable.setValue(msgInfoList);
    }
    if (msgInfoList.size() > 0) {
      msgInfoTable.setVisible(true);
    }
    else {
      msgInfoTable.setVisible(false);
    }
  }

  /**
   * Ignores the event, which is why callers pass null. The null check covers a call made before
   * any dialog exists. Disposing releases this dialog, and the next showDialog creates a new one.
   */
  private void okBtn_actionPerformed(ActionEvent e) {
    if (parent != null) {
      parent.dispose();
    }
  }

  /**
   * WHEN_IN_FOCUSED_WINDOW makes the bindings fire wherever focus is inside the dialog, not only
   * when contentPane itself has focus.
   */
  private void registerPrivateKeyboardActions() {
    //Register the escape key to close the dialog
    KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(
        KeyEvent.VK_ESCAPE, 0, false);
    // Escape and Enter each get their own action instance, carrying the key code it was bound to.
    contentPane.registerKeyboardAction(new KeyPressedAction(this,
                                                            KeyEvent.VK_ESCAPE),
                                       escapeKeyStroke,
                                       JComponent.WHEN_IN_FOCUSED_WINDOW);

    KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(
        KeyEvent.VK_ENTER, 0, false);
    contentPane.registerKeyboardAction(new KeyPressedAction(this,
        KeyEvent.VK_ENTER),
                                       enterKeyStroke,
                                       JComponent.WHEN_IN_FOCUSED_WINDOW);

  }

  /**
   * Keyboard action that closes its dialog through the dialog's OK handler.
   */
  static class KeyPressedAction
      extends AbstractAction {
    /**
     * Key code fixed at construction; Enter and Escape both close the dialog, and any other code
     * does nothing.
     */
    int m_iKey;
    /**
     * Dialog whose close handler this action calls.
     */
    final OutputJobInfViewDlg dialog;

    KeyPressedAction(OutputJobInfViewDlg dlg, int iKey) {
      dialog = dlg;
      m_iKey = iKey;
    }

    public void actionPerformed(ActionEvent e) {
      switch (m_iKey) {
        case KeyEvent.VK_ENTER:
          dialog.okBtn_actionPerformed(null);
          break;
        case KeyEvent.VK_ESCAPE:
          dialog.okBtn_actionPerformed(null);
          break;
      }
    }
  }
}
