/*
 * Swing panel, shown in a modal dialog, for editing the template's mixed-media rules: page ranges
 * printed from a chosen input tray with a duplex mode, and insert entries on trays 8 and 9 that
 * place a sheet before or after one page number. updateData(false) rebuilds the tray and duplex
 * choices and runs loadSetting, which parses the device parameters' semicolon-separated setting
 * string into the table model's list; the first row of that list always stands for the template's
 * own duplex type and input slot. updateData(true) runs saveSetting, which writes every row after
 * the first back as a string. Add, Modify and Remove change the model's list and then call
 * updateConflict, which writes a duplex-needed flag and the highest tray ID to the device
 * parameters. showDialog builds the dialog once, resets the editors and returns 0 after OK or 1
 * after any other exit. The spinner and combo listeners act only after isInit has been set by the
 * first load.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DeviceParameter;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.MixedMediaObject;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSpinner.NumberEditor;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;

public class MixedMediaDlg extends JPanel {

  /**
   * Cap on the row list for range rows. Add and Modify refuse only when the list already holds
   * more than this, so with 1000 rows one more add is accepted and with 1001 it is refused. Insert
   * rows on trays 8 and 9 are capped separately at 15.
   */
  public final static int              MAX_DEFINE_SIZE = 1000;
   /**
    * Dialog window hosting this panel. showDialog creates it on the first call and keeps the
    * reference, so dispose only closes the window and later calls reuse the same dialog.
    */
   JDialog                                            parent;

  private String                                     title;
  private Icon                                       okIcon,
      cancelIcon;

   Framework framework;
  private JPanel                                     adjustPane;
  private JLabel                                     rangeLabel;
  private SpinnerNumberModel                         startSpinnerModel;
  private SpinnerNumberModel                         endSpinnerModel;
  private SpinnerNumberModel                         insertSpinnerModel;
  private JSpinner                                   startSpinner;
  private JLabel                                     connLabel;
  private JSpinner                                   endSpinner;
  private JLabel                                     inputTrayLabel;
  private JLabel                                     insertLabel;
  private JSpinner                                   insertSpinner;
  private JComboBox                                  inputTrayList;
  private JLabel                                     duplexLabel;
  private JComboBox                                  duplexList;

  private JPanel                                     commandPane;
  private JButton                                    addBtn;
  private JButton                                    modifyBtn;
  private JButton                                    removeBtn;
  private JButton                                    removeAllBtn    = null;
  private JRadioButton                               beforeCheckBox;
  private JRadioButton                               afterCheckBox;

  private JPanel                                     tablePane;
  private JScrollPane                                scrollPane;
   MixedMediaTableModel                 mixedMediaTableModel;
   JTable                                        mixedMediaTable;

  private JPanel                                     ctrlPane;
  private JButton                                    okBtn;
  private JButton                                    cancelBtn;
  /**
   * Recomputed by showDialog from the template's media. While true, choosing any duplex entry
   * other than the first is refused with a warning.
   */
  private boolean                                    duplexConflict;

  private TemplateParam                              templateParam;

   /**
    * Result of showDialog: 0 after OK, and 1 after Cancel, Escape or closing the window. It starts
    * at 1, so any exit that does not go through OK counts as a cancel.
    */
   int                                      nReturnFlag;
  /**
   * Stays false until the first updateData(false) finishes. The spinner and combo listeners check
   * it and ignore events until then, so the resets made during construction and loading do not
   * clamp values or pop up warnings.
   */
  private boolean                                    isInit;

  int preSelIndex = 0;
  private DeviceSetupPane deviceSetupPane = null;

  /**
   * deviceSetupPane must be set before jbInit runs, because jbInit ends in setLocalization, which
   * reads its finisherInfoObj to decide which trays to list. An exception from jbInit is only
   * printed, which leaves a partly built panel.
   */
  public MixedMediaDlg(
                       Framework framework,
                       String strTitle,
                       TemplateParam templateParam, DeviceSetupPane deviceSetupPane)
  {
    super();

    this.framework = framework;
    this.title = strTitle;
    this.templateParam = templateParam;
    this.deviceSetupPane = deviceSetupPane;

    isInit = false;
    duplexConflict = false;

    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    // Defaults the result to cancel before the dialog has ever been shown.
    nReturnFlag = 1;

    registerPrivateKeyboardActions();
  }

  /**
   * Both keys are bound with WHEN_IN_FOCUSED_WINDOW, so they work wherever focus sits inside the
   * dialog. KeyPressedAction decides what each key does.
   */
  private void registerPrivateKeyboardActions()
  {
    // Hook up the default action for a pressed ESC key
    KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

    registerKeyboardAction(new KeyPressedAction(this, KeyEvent.VK_ESCAPE),
                           escapeKeyStroke,
                           WHEN_IN_FOCUSED_WINDOW);

    // Hook up the default action for a pressed RETURN key
    KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);

    registerKeyboardAction(new KeyPressedAction(this, KeyEvent.VK_ENTER),
                           enterKeyStroke,
                           WHEN_IN_FOCUSED_WINDOW);
  }

  /**
   * Disposes only the dialog window and keeps the reference. Because parent stays non-null, the
   * next showDialog skips building and centring the dialog.
   */
  public void dispose()
  {
    if (parent != null){
      parent.dispose();
    }
  }

  // Component initialization

  @SuppressWarnings("serial")
  private void jbInit() throws java.lang.Exception
  {
    // adjustPane holds all the editors. The fixed 450-wide size matters because the negative
    // insets further down are set relative to it.
    adjustPane = new JPanel(new GridBagLayout());
    adjustPane.setPreferredSize(new Dimension(450, 130));
    adjustPane.setBorder(new TitledBorder(framework.getResString("Word.definedmixedmedia")));

    rangeLabel = new JLabel("Page Range:");

    // Each spinner accepts pages 1 to 99999 in steps of 1. The values put in these models are
    // Integers, which the (Integer) casts in the handlers depend on.
    startSpinnerModel = new SpinnerNumberModel();
    startSpinnerModel.setMaximum(new Integer(99999));
    startSpinnerModel.setMinimum(new Integer(1));
    startSpinnerModel.setStepSize(new Integer(1));

    startSpinner = new JSpinner(startSpinnerModel);

    DefaultFormatter formatter = (DefaultFormatter) ((DefaultFormatterFactory) ((NumberEditor) startSpinner.getEditor()).getTextField()
                                         .getFormatterFactory()).getDefaultFormatter();
    // With allowsInvalid set to false, the editor's text field rejects keystrokes that would not
    // parse. The user therefore cannot leave text behind that fails to become a number.
    formatter.setAllowsInvalid(false);

    // The start and end handlers both enforce the same rule: end is never left below start.
    startSpinner.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e)
      {
        startSpinner_StateChanged(e);
      }
    });

    endSpinnerModel = new SpinnerNumberModel();
    endSpinnerModel.setMaximum(new Integer(99999));
    endSpinnerModel.setMinimum(new Integer(1));
    endSpinnerModel.setStepSize(new Integer(1));

    endSpinner = new JSpinner(endSpinnerModel);

    formatter = (DefaultFormatter) ((DefaultFormatterFactory) ((NumberEditor) endSpinner.getEditor()).getTextField().getFormatterFactory())
                                         .getDefaultFormatter();
    formatter.setAllowsInvalid(false);

    endSpinner.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e)
      {
        endSpinner_StateChanged(e);
      }
    });

    insertSpinnerModel = new SpinnerNumberModel();
    insertSpinnerModel.setMaximum(new Integer(99999));
    insertSpinnerModel.setMinimum(new Integer(1));
    insertSpinnerModel.setStepSize(new Integer(1));

    // The insert spinner has no change listener. Its value is read only when an insert row is
    // added or modified.
    insertSpinner = new JSpinner(insertSpinnerModel);

    formatter = (DefaultFormatter) ((DefaultFormatterFactory) ((NumberEditor) insertSpinner.getEditor()).getTextField().getFormatterFactory())
        .getDefaultFormatter();
    formatter.setAllowsInvalid(false);

    connLabel = new JLabel("-");

    inputTrayLabel = new JLabel("Input Tray:");

    inputTrayList = new JComboBox();
    inputTrayList.setBackground(Color.white);
    inputTrayList.setPreferredSize(new Dimension(150, 25));
    inputTrayList.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e)
      {
        inputTrayList_itemStateChanged(e);
      }
    });

    duplexLabel = new JLabel("Duplex:");

    duplexList = new JComboBox();
    duplexList.setPreferredSize(new Dimension(150, 25));
    duplexList.setBackground(Color.white);
    duplexList.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e)
      {
        duplexList_itemStateChanged(e);
      }
    });

    insertLabel = new JLabel("Page Number");

    ButtonGroup modeTypeGroup = new ButtonGroup();

    // Before and After choose which side of the page number an insert sheet goes. The button group
    // keeps exactly one of them selected, and Before is the default.
    beforeCheckBox = new JRadioButton("Before");
    afterCheckBox = new JRadioButton("After");

    modeTypeGroup.add(beforeCheckBox);
    modeTypeGroup.add(afterCheckBox);

    beforeCheckBox.setSelected(true);
    afterCheckBox.setSelected(false);

    adjustPane.add(rangeLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
    adjustPane.add(startSpinner, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // The negative left insets pull the dash, the end spinner and the radio buttons left, toward
    // the start spinner. They are tuned to the fixed panel width.
    adjustPane.add(connLabel, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
        GridBagConstraints.NONE, new Insets(0, -205, 0, 0), 0, 0));
    adjustPane.add(endSpinner, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, -128, 0, 0), 0, 0));
    adjustPane.add(inputTrayLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.EAST,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
    adjustPane.add(inputTrayList, new GridBagConstraints(1, 1, 3, 1, 1.0, 1.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // The insert controls and the duplex controls share grid row 2. Only one of the two sets is
    // visible at a time, chosen from the selected tray in updateData and in
    // inputTrayList_itemStateChanged.
    adjustPane.add(insertLabel, new GridBagConstraints(0, 2, 2, 1, 0.0, 1.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, 33, 0, 0), 0, 0));
    adjustPane.add(insertSpinner, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    adjustPane.add(beforeCheckBox, new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, -70, 0, 0), 0, 0));
    adjustPane.add(afterCheckBox, new GridBagConstraints(3, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, -80, 0, 0), 0, 0));
    adjustPane.add(duplexLabel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.EAST,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
    adjustPane.add(duplexList, new GridBagConstraints(1, 2, 3, 1, 1.0, 1.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    commandPane = new JPanel(new FZFlowLayout(false, 5));
    commandPane.setPreferredSize(new Dimension(450, 30));
    commandPane.setMinimumSize(new Dimension(450, 30));

    addBtn = new JButton();
    addBtn.setText("Add");
    addBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        addBtn_actionPerformed(e);
      }
    });

    modifyBtn = new JButton();
    modifyBtn.setText("Modify");
    modifyBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        modifyBtn_actionPerformed(e);
      }
    });

    removeBtn = new JButton();
    removeBtn.setText("Remove");
    removeBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        removeBtn_actionPerformed(e);
      }
    });
    // Remove All gets its text later, in setLocalization, like the other buttons.
    removeAllBtn = new JButton();
    removeAllBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        removeAllBtn_actionPerformed(e);
      }
    });
    commandPane.add(addBtn, BorderLayout.CENTER);
    commandPane.add(modifyBtn, BorderLayout.CENTER);
    commandPane.add(removeBtn, BorderLayout.CENTER);
    commandPane.add(removeAllBtn, BorderLayout.CENTER);

    tablePane = new JPanel(new BorderLayout());
    tablePane.setPreferredSize(new Dimension(450, 250));

    // The model is given this panel. The handlers below read and change its data list directly,
    // then tell the table what changed.
    mixedMediaTableModel = new MixedMediaTableModel(this);
    mixedMediaTable = new JTable(mixedMediaTableModel);
    mixedMediaTable.setFont(new Font("Dialog", 0, 12));
    mixedMediaTable.getTableHeader().setForeground(Color.WHITE);
    mixedMediaTable.setRowMargin(2);
    mixedMediaTable.setShowVerticalLines(false);
    mixedMediaTable.getTableHeader().setReorderingAllowed(false);
    mixedMediaTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    mixedMediaTable.addMouseListener(new mixedMediaTableMouseListener(this));

    scrollPane = new JScrollPane(mixedMediaTable);
    scrollPane.setPreferredSize(new Dimension(350, 180));
    tablePane.add(scrollPane, BorderLayout.CENTER);

    ctrlPane = new JPanel(new FZFlowLayout(true, 10));

    okBtn = new JButton();
    okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
    okBtn.setText("OK");
    okBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        okBtn_actionPerformed(e);
      }
    });
    okBtn.setFocusCycleRoot(true);

    cancelBtn = new JButton();
    cancelBtn.setText("Cancel");
    cancelBtn.putClientProperty("IsRectButton", Boolean.TRUE);
    cancelBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        cancelBtn_actionPerformed(e);
      }
    });

    ctrlPane.add(okBtn);
    ctrlPane.add(cancelBtn);

    // With no rows yet, Modify and Remove start disabled.
    if (mixedMediaTable.getRowCount() == 0){
      modifyBtn.setEnabled(false);
      removeBtn.setEnabled(false);
    }

    this.setLayout(new GridBagLayout());
    this.add(adjustPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    this.add(commandPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    this.add(tablePane, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    this.add(ctrlPane, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    adjustPane.setFocusable(true);
    commandPane.setFocusable(true);
    tablePane.setFocusable(true);
    ctrlPane.setFocusable(true);
    this.setFocusable(true);

    // setLocalization runs here and again on every updateData(false). As a result, the tray list
    // reflects the current tray validity each time the settings are loaded.
    setLocalization();
  }

  /**
   * Rebuilds both combo boxes and resets every text. Each tray entry pairs a localized name with a
   * numeric tray ID. ID 0 is always first, and IDs 1 to 9 are added only when finisherInfoObj
   * reports them valid. So a combo index does not equal a tray ID and must be mapped with
   * getinputlistindex.
   */
  private void setLocalization()
  {
    // Only under this locale check does the renderer get a fixed preferred size of 120x20.
    // Otherwise it sizes itself from its text.
    if (framework.isMacOSX_CN_Locale()){
      TraytypeListRender listRender = new TraytypeListRender(this);
      listRender.setPreferredSize(new Dimension(120, 20));
      inputTrayList.setRenderer(listRender);
    }else{
      inputTrayList.setRenderer(new TraytypeListRender(this));
    }
    TrayRenderObject temp;
    // Clearing and refilling the list fires item events. Once isInit is true, those events reach
    // inputTrayList_itemStateChanged, which checks the tray that becomes selected.
    inputTrayList.removeAllItems();
    temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.auto"), 0);
    inputTrayList.addItem(temp);
    if(deviceSetupPane.finisherInfoObj.isInputTrayValid(1)) {
      temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.bypass"), 1);
      inputTrayList.addItem(temp);
    }
    if(deviceSetupPane.finisherInfoObj.isInputTrayValid(2)) {
      temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.tray1"), 2);
      inputTrayList.addItem(temp);
    }
    if(deviceSetupPane.finisherInfoObj.isInputTrayValid(3)) {
      temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.tray2"), 3);
      inputTrayList.addItem(temp);
    }
    if(deviceSetupPane.finisherInfoObj.isInputTrayValid(4)) {
      temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.tray3"), 4);
      inputTrayList.addItem(temp);
    }
    if(deviceSetupPane.finisherInfoObj.isInputTrayValid(5)) {
      temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.lct"), 5);
      inputTrayList.addItem(temp);
    }
    if(deviceSetupPane.finisherInfoObj.isInputTrayValid(6)) {
      temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.Tray5"), 6);
      inputTrayList.addItem(temp);
    }
    if(deviceSetupPane.finisherInfoObj.isInputTrayValid(7)) {
      temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.Tray6"), 7);
      inputTrayList.addItem(temp);
    }
    if(deviceSetupPane.finisherInfoObj.isInputTrayValid(8)) {
      temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.insert1"), 8);
      inputTrayList.addItem(temp);
    }
    if(deviceSetupPane.finisherInfoObj.isInputTrayValid(9)) {
      temp = new TrayRenderObject(framework.getResString("TPL.dt.inputslot.insert2"), 9);
      inputTrayList.addItem(temp);
    }

    // The selected index of this list is what gets stored as the duplex value of a row and written
    // into the saved string. Going by the labels, 0 is none, 1 is long edge and 2 is short edge,
    // so the order of these three items is part of the stored format.
    duplexList.removeAllItems();
    duplexList.addItem(framework.getResString("TPL.dt.duplex.none"));
    duplexList.addItem(framework.getResString("TPL.dt.duplex.long"));
    duplexList.addItem(framework.getResString("TPL.dt.duplex.short"));

    okIcon = framework.getResIcon("ok16");
    cancelIcon = framework.getResIcon("cancel16");

    okBtn.setIcon(okIcon);
    okBtn.setText(framework.getResString("Word.ok"));
    cancelBtn.setIcon(cancelIcon);
    cancelBtn.setText(framework.getResString("Word.cancel"));

    // Resets the spinners to page 1. While isInit is still false, the change listeners leave these
    // values alone.
    startSpinner.setValue(new Integer(1));
    endSpinner.setValue(new Integer(1));
    insertSpinner.setValue(new Integer(1));

    addBtn.setText(framework.getResString("Word.add"));
    modifyBtn.setText(framework.getResString("Word.modify"));
    removeBtn.setText(framework.getResString("Word.del"));
    removeAllBtn.setText(framework.getResString("Word.delall"));
    rangeLabel.setText(framework.getResString("Word.pagerange"));
    inputTrayLabel.setText(framework.getResString("TPL.dt.mixedmedia.inputtray"));
    duplexLabel.setText(framework.getResString("TPL.dt.duplex"));
    insertLabel.setText(framework.getResString("TPL.dt.pagenumber"));

    beforeCheckBox.setText(framework.getResString("TPL.dt.before"));
    afterCheckBox.setText(framework.getResString("TPL.dt.after"));

  }

  /**
   * true saves the table into the device parameters. false reloads the combos and the table from
   * them and then enables the listeners. Either way, the button states are refreshed afterwards.
   * Modify and Remove are disabled when only the default row (or no row) exists. Remove All is
   * enabled only when at least one user row follows the default row. The method always returns
   * true.
   */
  public boolean updateData(boolean isUpdated)
  {

    boolean bRet = true;
    if (isUpdated){
      saveSetting();
    }else{
      setLocalization();

      loadSetting();

      // loadSetting has just selected combo index 0, which is always tray ID 0, so this normally
      // picks the range layout. The same visibility switch appears in
      // inputTrayList_itemStateChanged, and the two must be kept in step.
      int nInputSlot = ((TrayRenderObject) inputTrayList.getSelectedItem()).getnTrayID();
      if ((nInputSlot == 8) ||
          (nInputSlot == 9)){
        duplexLabel.setVisible(false);
        duplexList.setEnabled(false);
        duplexList.setVisible(false);
        insertLabel.setVisible(true);
        insertSpinner.setVisible(true);
        beforeCheckBox.setVisible(true);
        afterCheckBox.setVisible(true);
        startSpinner.setEnabled(false);
        endSpinner.setEnabled(false);
      } else{
        duplexLabel.setVisible(true);
        duplexList.setEnabled(true);
        duplexList.setVisible(true);
        insertLabel.setVisible(false);
        insertSpinner.setVisible(false);
        beforeCheckBox.setVisible(false);
        afterCheckBox.setVisible(false);
        startSpinner.setEnabled(true);
        endSpinner.setEnabled(true);
      }

      // The model's list was replaced in loadSetting, so the whole table is redrawn.
      mixedMediaTableModel.fireTableDataChanged();

      // From here on, the spinner and combo listeners react to user changes.
      isInit = true;
    }

    if (mixedMediaTable.getRowCount() == 0){
      modifyBtn.setEnabled(false);
      removeBtn.setEnabled(false);
    }

    if (mixedMediaTable.getRowCount() == 1){
      modifyBtn.setEnabled(false);
      removeBtn.setEnabled(false);
    }

    if (mixedMediaTable.getRowCount() > 1){
      removeAllBtn.setEnabled(true);
    } else{
      removeAllBtn.setEnabled(false);
    }

    return bRet;
  }

  /**
   * Each call starts with the result flag at 1 and resets the editors. The duplex conflict is
   * recomputed from the template's current media. The table rows are not reloaded here; that is
   * left to updateData(false). The method returns nReturnFlag once parent.show() returns.
   */
  public int showDialog(Component comp)
  {
    nReturnFlag = 1;

    // Create dialog frame object.
    // Define instance variable parent that is destroyed in
    // dispose method.
    if (parent == null){
      // On Aqua the window is a dialog created by JOptionPane; elsewhere DialogPane builds it.
      if (framework.isMacOSX_Aqua()){
        JOptionPane optionPane = new JOptionPane();
        parent = optionPane.createDialog(comp, title);
      } else{
        parent = DialogPane.createDialog(comp, title, true);
      }
      // This panel becomes the dialog's content, and pack sizes the window from the panels'
      // preferred sizes.
      parent.setContentPane(this);
      parent.pack();

      // Center dialog within the framework's size
      Dimension dSizeParent = framework.getSize();
      Dimension dSize = parent.getSize();
      Point point = new Point();
      // The dialog is centered against the framework's size, from its screen position. Math.abs
      // keeps the offset positive when the dialog is larger. For example, a frame 800 wide and a
      // dialog 900 wide give (800 - 900) / 2 = -50, which becomes 50.
      point.x = framework.getX() + Math.abs((dSizeParent.width - dSize.width) / 2);
      point.y = framework.getY() + Math.abs((dSizeParent.height - dSize.height) / 2);
      parent.setLocation(point);

      parent.setResizable(false);
      
      // Closing the window through its frame takes the cancel path, so the result is 1 and the
      // window is disposed.
      parent.addWindowListener(new WindowAdapter() {
          public void windowClosing(WindowEvent e) 
          {
              if(e.getID() == WindowEvent.WINDOW_CLOSING)
              {      
                cancelBtn_actionPerformed(null);
              }
          }
        });
    }

    // Makes OK the root pane's default button, so Enter triggers it unless another binding handles
    // the key first.
    parent.getRootPane().setDefaultButton(okBtn);

    startSpinner.setValue(new Integer(1));
    endSpinner.setValue(new Integer(1));
    inputTrayList.setSelectedIndex(0);
    duplexList.setSelectedIndex(0);

    DeviceParameter dp = templateParam.getDeviceParam();
    // duplexConflict is the negated result of the device parameters' duplex check for the current
    // media ID and size. While it is set, duplexList_itemStateChanged refuses any duplex choice
    // other than none.
    duplexConflict = !DeviceParameter.checkStandardSizeWithDuplex(1, dp
                                                                                              .getMdeiaNameID(),
                                                                  dp.getMediaX(), dp.getMediaY());

    parent.show();
    // Refreshes Remove All after the dialog closes, using the same rule as updateData: enabled
    // only when user rows exist beyond the default row.
    if (mixedMediaTable.getRowCount() > 1){
      removeAllBtn.setEnabled(true);
    } else{
      removeAllBtn.setEnabled(false);
    }

    return nReturnFlag;
  }

  public void setTemplateParam(TemplateParam templateParam)
  {
    this.templateParam = templateParam;
  }

  /**
   * Builds a range row from the editors: the start and end pages, the duplex index, the selected
   * tray's ID and a false before-flag. The start spinner's minimum of 1 keeps the first value
   * above 0, which is what marks the row as a range.
   */
  private MixedMediaObject getCurOperationObj()
  {
    return new MixedMediaObject(((Integer)startSpinner.getValue()).intValue(),((Integer) endSpinner.getValue()).intValue(),
        duplexList.getSelectedIndex(),((TrayRenderObject) inputTrayList.getSelectedItem()).getnTrayID(), false);
  }

  /**
   * Builds an insert row. A first value of 0 marks an insert. The second value carries the page
   * number from the insert spinner, the duplex is forced to 0, and the flag is true when Before is
   * selected.
   */
  private MixedMediaObject getCurInsertOperationObj()
  {
    return new MixedMediaObject(0, ((Integer) insertSpinner.getValue()).intValue(), 0,
        ((TrayRenderObject) inputTrayList.getSelectedItem()).getnTrayID(), beforeCheckBox.isSelected());
  }

  /**
   * Loads a row into the editors. A first value of 0 is read as an insert row, so only the tray,
   * page number and radios are set; otherwise the range, duplex and tray are set. The tray index
   * comes from getinputlistindex, so a tray missing from the list falls back to index 0. A changed
   * tray selection also fires inputTrayList_itemStateChanged, which swaps the visible controls.
   */
  private void setCurOperationObj(MixedMediaObject obj)
  {
    if (obj.getSp() == 0){
      inputTrayList.setSelectedIndex(this.getinputlistindex(obj.getInputTray()));
      insertSpinner.setValue(new Integer(obj.getEp()));
      beforeCheckBox.setSelected(obj.getIsbefore());
      afterCheckBox.setSelected(!obj.getIsbefore());
    } else{
      startSpinner.setValue(new Integer(obj.getSp()));
      endSpinner.setValue(new Integer(obj.getEp()));
      duplexList.setSelectedIndex(obj.getDuplex());
      inputTrayList.setSelectedIndex(this.getinputlistindex(obj.getInputTray()));
    }
  }
  
  /**
   * Counts rows on tray 8 or 9 across the whole list. The first, default row is included, so it
   * counts too when the template's own input slot is 8 or 9.
   */
  private int containPIRowCount()
  {
    int count = 0;
    for(Iterator iter = mixedMediaTableModel.getData().iterator(); iter.hasNext();){
      int inputTrayID = ((MixedMediaObject)iter.next()).getInputTray();
      if(inputTrayID == 8
          || inputTrayID == 9){
        ++count;
      }
    }
    
    return count;
  }
  
  //根据纸盘得到相应的index
  public int getinputlistindex(int trayid){
    int count = inputTrayList.getItemCount();
    int number = 0;
    for(int i = 0 ; i < count ; i ++){
      if(((TrayRenderObject)inputTrayList.getItemAt(i)).getnTrayID() == trayid ){
        number = i ;
        break;
      }
    }
    return number;
  }
  // Toolbutton ok actionPerformed called.

  private void okBtn_actionPerformed(ActionEvent e)
  {
    // Writes the rows into the device parameters before setting the OK flag. Cancel skips this
    // save, but updateConflict has already written the duplex flag and the highest tray while rows
    // were being edited.
    updateData(true);
    nReturnFlag = 0;
    dispose();
  }

  // Toolbutton cancel actionPerformed called.

  private void cancelBtn_actionPerformed(ActionEvent e)
  {
    // Only sets the cancel flag and closes. Any table edits stay in the model until the next
    // updateData(false) reloads it.
    nReturnFlag = 1;
    dispose();
  }

  private void addBtn_actionPerformed(ActionEvent e)
  {
    int nInputSlot = ((TrayRenderObject) inputTrayList.getSelectedItem()).getnTrayID();

    // Trays 8 and 9 are the insert trays. For them the row is built from the page spinner and
    // radios, and the add is refused once 15 rows on those trays already exist.
    if ((nInputSlot == 8)
        || (nInputSlot == 9)){
      if(containPIRowCount() >= 15){
        DialogPane.showMessageDialog(framework, 
            framework.getResString("TPL.dt.mixedmedia.exceed15"), 
            framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);
        return;
      }
      // The conflict state is recomputed only when the model reports that the row was inserted.
      if (mixedMediaTableModel.insertNewRow(this.getCurInsertOperationObj()) == true){

        updateConflict();

      }
    } else{
      // Range rows are limited by MAX_DEFINE_SIZE, counted over the whole list including insert
      // rows and the default row.
      if (mixedMediaTableModel.getData().size() > MixedMediaDlg.MAX_DEFINE_SIZE){
        DialogPane.showMessageDialog(framework, framework.getResString("TPL.dt.mixedmedia.error.max"),
                            framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);

        return;
      }

      if (mixedMediaTableModel.insertNewRow(this.getCurOperationObj()) == true){

        updateConflict();

      }
    }

    // Remove All has something to remove only when a row beyond the default row exists.
    if (mixedMediaTable.getRowCount() > 1){
      removeAllBtn.setEnabled(true);
    } else{
      removeAllBtn.setEnabled(false);
    }
  }

  private void modifyBtn_actionPerformed(ActionEvent e)
  {
    // Without a selected row there is nothing to replace.
    if (mixedMediaTable.getSelectedRowCount() == 0){
      return;
    }
    boolean flag;
    int isel = mixedMediaTable.getSelectedRow();
    int nInputSlot = ((TrayRenderObject) inputTrayList.getSelectedItem()).getnTrayID();
    MixedMediaObject curobj;
    // For an insert tray, the 15-row limit applies only when the edited row is not already on tray
    // 8 or 9. Replacing an insert row with another one leaves the count unchanged. With 15 insert
    // rows, editing one of them is allowed, but moving a range row onto tray 8 is refused.
    if ((nInputSlot == 8) 
        || (nInputSlot == 9)) {
      int originalInputTray = ((MixedMediaObject)mixedMediaTableModel.getData().get(isel)).getInputTray();
      flag = (originalInputTray == 8) 
          || (originalInputTray == 9);
      if((containPIRowCount() >= 15) && (flag != true)){
        DialogPane.showMessageDialog(framework, 
            framework.getResString("TPL.dt.mixedmedia.exceed15"), 
            framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);
        // Loads the selected row back into the editors, which undoes the refused tray choice on
        // screen.
        onMouseClicked();
        return;
      }

      curobj = this.getCurInsertOperationObj();
    } else{
      if (mixedMediaTableModel.getData().size() > MixedMediaDlg.MAX_DEFINE_SIZE){
        DialogPane.showMessageDialog(framework, framework.getResString("TPL.dt.mixedmedia.error.max"),
                            framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);

        return;
      }

      curobj = this.getCurOperationObj();
    }

    // Nothing changes when the model's checkOperationData rejects the new values for this row
    // index.
    if (mixedMediaTableModel.checkOperationData(curobj, isel) != true){
      return;
    }

    MixedMediaObject obj = (MixedMediaObject) mixedMediaTableModel.getData().get(
                                                                                   mixedMediaTable.getSelectedRow());

    // Copies the new values into the existing row object, so the list keeps the same object at the
    // same index.
    obj.copyObject(curobj);

    // Only the edited row is redrawn.
    mixedMediaTableModel.fireTableRowsUpdated(isel, isel);

    updateConflict();

  }

  private void removeBtn_actionPerformed(ActionEvent e)
  {
    if (mixedMediaTable.getSelectedRowCount() == 0){
      return;
    }

    // Removes the row straight from the model's list. No row sorter is set on this table, so the
    // selected view row is also the list index.
    mixedMediaTableModel.getData().remove(mixedMediaTable.getSelectedRow());

    if (mixedMediaTable.getRowCount() == 1){
      modifyBtn.setEnabled(false);
      removeBtn.setEnabled(false);
    }

    // Recomputes the duplex flag and highest tray without the removed row, then redraws the table.
    updateConflict();

    mixedMediaTableModel.fireTableDataChanged();

    if (mixedMediaTable.getRowCount() > 1){
      removeAllBtn.setEnabled(true);
    } else{
      removeAllBtn.setEnabled(false);
    }
  }

  private void removeAllBtn_actionPerformed(ActionEvent e)
  {
    // Asks for confirmation before clearing all user rows.
    int confirm = DialogPane.showConfirmDialog(framework, framework.getResString("TPL.dt.mixedmedia.deleteall.confirm"),
                                      framework.getResString("Message.Warn"),
                                      JOptionPane.OK_CANCEL_OPTION,
                                      new String[] {
                                                     framework.getResString("Word.ok"),
                                                     framework.getResString("Word.cancel")
                                      });

    // Returns without changes when the dialog result is NO_OPTION.
    if (confirm == JOptionPane.NO_OPTION){
      return;
    }

    // Repeatedly removes index 1 until one row is left. This keeps the first, default row, which
    // stands for the template's own settings.
    while (mixedMediaTable.getRowCount() > 1){
      mixedMediaTableModel.getData().remove(1);
    }
    modifyBtn.setEnabled(false);
    removeBtn.setEnabled(false);
    removeAllBtn.setEnabled(false);
    updateConflict();

    mixedMediaTableModel.fireTableDataChanged();
  }

  /**
   * Keeps end at least as large as start. With start raised to 7 while end is 4, end becomes 7.
   */
  void startSpinner_StateChanged(ChangeEvent e)
  {
    if (isInit == true){
      Integer sp = (Integer) startSpinner.getValue();
      Integer ep = (Integer) endSpinner.getValue();

      if (ep.intValue() < sp.intValue()){
         endSpinner.setValue(sp);
      }
    }
  }

  /**
   * Applies the same rule when end changes: lowering end below start snaps it back to the start
   * value. Setting end to start here fires this handler again, which then finds nothing to change.
   */
  void endSpinner_StateChanged(ChangeEvent e)
  {
    if (isInit == true){
      Integer sp = (Integer) startSpinner.getValue();
      Integer ep = (Integer) endSpinner.getValue();

      if (ep.intValue() < sp.intValue()){
         endSpinner.setValue(sp);
      }
    }
  }

  /**
   * Called from outside this class, and by modifyBtn after a refused change. Selecting the first,
   * default row disables Modify and Remove and leaves the editors as they are. Any other row
   * enables both buttons and loads its values into the editors.
   */
  public void onMouseClicked()
  {
    if (mixedMediaTable.getSelectedRowCount() == 0){
      return;
    }

    boolean b = (mixedMediaTable.getSelectedRow() == 0) ? false
                                                       : true;

    modifyBtn.setEnabled(b);
    removeBtn.setEnabled(b);

    if (!b){
      return;
    }

    MixedMediaObject obj = (MixedMediaObject) mixedMediaTableModel.getData().get(
                                                                                   mixedMediaTable.getSelectedRow());

    setCurOperationObj(obj);
  }

  /**
   * Shared action for the two keys registered in registerPrivateKeyboardActions; m_iKey selects
   * which behaviour runs.
   */
  static class KeyPressedAction extends AbstractAction {
   int                m_iKey;
    final MixedMediaDlg  dlg;

    KeyPressedAction(final MixedMediaDlg dlg, int iKey)
    {
      super();

      this.dlg = dlg;

      m_iKey = iKey;
    }

    public void actionPerformed(ActionEvent e)
    {
      switch (m_iKey) {
       case KeyEvent.VK_ENTER:
          // Enter while the Cancel button has focus cancels instead of accepting.
          if (dlg.cancelBtn.isFocusOwner()){
            dlg.cancelBtn_actionPerformed(null);
          }else{
            dlg.okBtn_actionPerformed(null);
          }
          break;

       case KeyEvent.VK_ESCAPE:
          dlg.cancelBtn_actionPerformed(null);
          break;

        default:
          break;
      }
    }

  }

  /**
   * Renders tray combo entries by their localized name instead of the object's toString.
   */
  static class TraytypeListRender
      extends JLabel implements ListCellRenderer
  {

    final MixedMediaDlg  dlg;

    public TraytypeListRender(final MixedMediaDlg dlg)
    {
      super();

      this.dlg = dlg;

      // A JLabel is transparent by default. Without setOpaque, the selection background set below
      // would not be painted.
      setOpaque(true);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                  boolean cellHasFocus)
    {
      // Values that are not tray entries fall back to their own toString.
      if (value instanceof TrayRenderObject){
        TrayRenderObject val = (TrayRenderObject) value;
        setText(val.getstrTrayName());
      } else{
        setText(value.toString());
      }

      if (isSelected){
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
      } else{
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }

      return this;
    }
  }

  /**
   * Combo entry pairing a displayed tray name with the tray ID that rows store and that the tray
   * checks use.
   */
  class TrayRenderObject implements Comparable {

    String strTrayName;
   int             nTrayID;

    public TrayRenderObject(String strTrayName, int nTrayID)
    {
      this.strTrayName = strTrayName;
      this.nTrayID = nTrayID;
    }

    public String getstrTrayName()
    {
      return strTrayName;
    }

    public int getnTrayID()
    {
      return nTrayID;
    }

    /**
     * Orders entries by name. The cast throws ClassCastException when given any other type.
     */
    public int compareTo(Object o)
    {
      int nRet = 0;

      TrayRenderObject destObj = (TrayRenderObject) o;

      nRet = strTrayName.compareTo(destObj.getstrTrayName());

      return nRet;
    }
  }

  /**
   * Resetting to index 0 fires a second SELECTED event. That event fails the non-zero test, so the
   * warning is not shown twice.
   */
  void duplexList_itemStateChanged(ItemEvent e)
  {
    if ((isInit == true) && (e.getStateChange() == ItemEvent.SELECTED) && duplexConflict
        && (duplexList.getSelectedIndex() != 0)){
      DialogPane.showMessageDialog(framework, 
          framework.getResString("TPL.dt.papersize.conflict.duplex"), 
          framework.getResString("Message.Warn"), 
          JOptionPane.WARNING_MESSAGE);

      duplexList.setSelectedIndex(0);
    }
  }

  /**
   * Checks the newly selected tray against the template's media ID. On failure it warns and
   * selects index 0. The nested event fired by that reset handles the first entry, including the
   * layout switch, so returning here only skips the rest of this call. On success, trays 8 and 9
   * switch the panel to the insert controls and disable the range spinners; any other tray shows
   * the duplex controls.
   */
  void inputTrayList_itemStateChanged(ItemEvent e)
  {
   int nInputSlot;
    boolean isValid;

    if ((isInit == true) && (e.getStateChange() == ItemEvent.SELECTED)){
      nInputSlot = ((TrayRenderObject) inputTrayList.getSelectedItem()).getnTrayID();
      isValid = DeviceParameter.checkStandardSizeWithInputSlot(nInputSlot, templateParam.getDeviceParam()
                                                                                        .getMdeiaNameID());

      if (isValid == false){
        DialogPane.showMessageDialog(framework, 
            framework.getResString("TPL.dt.inputslot.conflict.papersize"), 
            framework.getResString("Message.Warn"), 
            JOptionPane.WARNING_MESSAGE);

        inputTrayList.setSelectedIndex(0);
        return;
      }

      if ((nInputSlot == 8)
          || (nInputSlot == 9)){
        duplexLabel.setVisible(false);
        duplexList.setEnabled(false);
        duplexList.setVisible(false);
        insertLabel.setVisible(true);
        insertSpinner.setVisible(true);
        beforeCheckBox.setVisible(true);
        afterCheckBox.setVisible(true);
        startSpinner.setEnabled(false);
        endSpinner.setEnabled(false);
      } else{
        duplexLabel.setVisible(true);
        duplexList.setEnabled(true);
        duplexList.setVisible(true);
        insertLabel.setVisible(false);
        insertSpinner.setVisible(false);
        beforeCheckBox.setVisible(false);
        afterCheckBox.setVisible(false);
        startSpinner.setEnabled(true);
        endSpinner.setEnabled(true);
      }
      
      // Records the last tray index that passed the check.
      preSelIndex = inputTrayList.getSelectedIndex();
    }
  }

  /**
   * Scans every row after the first, default row. It sets the duplex-needed flag when any row has
   * a non-zero duplex index and records the highest tray ID. With rows [default, 1-3 duplex 0 tray
   * 2, 5-6 duplex 1 tray 4], the flag is true and the highest tray is 4. Insert rows count as
   * well, so an insert on tray 9 makes the highest tray 9.
   */
  void updateConflict()
  {
    LinkedList<?> data = mixedMediaTableModel.getData();

   int mixedMediaMaxInputTray;
    boolean b = false;
    mixedMediaMaxInputTray = 0;
    for (int i = 1; i < data.size(); i++){
      MixedMediaObject obj = (MixedMediaObject) data.get(i);
      if (obj.getDuplex() != 0)
        b = true;

      if (obj.getInputTray() > mixedMediaMaxInputTray){
        mixedMediaMaxInputTray = obj.getInputTray();
      }
    }

    templateParam.getDeviceParam().setMixedMediaNeedDuplex(b);
    templateParam.getDeviceParam().setMixedMediaMaxInputTray(mixedMediaMaxInputTray);

  }

  private void loadSetting()
  {
    // Resets the editors so that a reload does not start from values left over from the previous
    // session.
    startSpinner.setValue(new Integer(1));
    endSpinner.setValue(new Integer(1));
    inputTrayList.setSelectedIndex(0);
    duplexList.setSelectedIndex(0);

    String setting = templateParam.getDeviceParam().getOtherPagesSetting();

    mixedMediaTableModel.getData().clear();

    // The first row is built from the template's own duplex type and input slot, with 0 for both
    // page values. It is always at index 0, which is why saving, conflict checks and Remove All
    // skip or keep it.
    MixedMediaObject obj = new MixedMediaObject(0, 0,
        templateParam.getDeviceParam().getDuplexType(),
        templateParam.getDeviceParam().getInputSlot(), false);

    mixedMediaTableModel.insertNewRow(obj);

    // A setting shorter than 7 characters holds no complete entry, so only the default row is
    // kept. updateConflict is not run on this path.
    if (setting.length() < 7){
      return;
    }

    String[] strArray = setting.split(";");
    String[] strArray2;
    int ntemp;
    String temp;
    boolean btemp; 

    // Clears the duplex flag first, so it reflects only the entries loaded here once
    // updateConflict runs at the end.
    templateParam.getDeviceParam().setMixedMediaNeedDuplex(false);

    for (int i = 0; i < strArray.length; i++){
      String objSetting = strArray[i];
      // Entries have four comma-separated fields. "1,1,0,0" is the shortest complete range entry
      // at 7 characters, so any shorter piece, such as an empty piece after the trailing
      // semicolon, is skipped.
      if (objSetting.length() < 7){
        continue;
      }
      strArray2 = objSetting.split(",");
      // A first field of 0 marks an insert entry.
      if (Integer.parseInt(strArray2[0]) == 0){
        // insert entry: page number followed by a before/after flag digit
        ntemp = strArray2[1].length();
        // Strips the trailing flag digit from the page number. "121" becomes page 12 with the flag
        // set to before, because it ends in 1; "52" becomes page 5 with the flag set to after.
        temp = strArray2[1].substring(0, ntemp - 1);
        if(strArray2[1].endsWith("1")){
          btemp = true;
        } else{
          btemp = false;
        }
        
        obj = new MixedMediaObject(Integer.parseInt(strArray2[0]), Integer.parseInt(temp),
                                   Integer.parseInt(strArray2[2]),
                                   Integer.parseInt(strArray2[3]), btemp);
      } else{
        obj = new MixedMediaObject(Integer.parseInt(strArray2[0]), Integer.parseInt(strArray2[1]),
                                   Integer.parseInt(strArray2[2]),
                                   Integer.parseInt(strArray2[3]), false);
      }
      // Each parsed entry is appended after the default row, in the same order as in the string.
      mixedMediaTableModel.insertNewRow(obj);
    }

    updateConflict();
  }

  /**
   * Writes every row after the default row as "first,second,duplex,tray;". A range 3-5 with duplex
   * 1 on tray 2 gives "3,5,1,2;". An insert before page 12 on tray 8 gives "0,121,0,8;", where the
   * appended 1 means before and 2 means after, matching what loadSetting parses.
   */
  private void saveSetting()
  {
    String buf=new String();

    LinkedList<?> data = mixedMediaTableModel.getData();

    for (int i = 1; i < data.size(); i++){
      MixedMediaObject obj = (MixedMediaObject) data.get(i);
      buf += String.valueOf(obj.getSp());
      buf += ",";
      if (obj.getSp() == 0){
        if (obj.getIsbefore()){
          buf += String.valueOf(obj.getEp()) + "1";
        } else{
          buf += String.valueOf(obj.getEp()) + "2";
        }
      } else{
        buf += String.valueOf(obj.getEp());
      }
      buf += ",";
      buf += String.valueOf(obj.getDuplex());
      buf += ",";
      buf += String.valueOf(obj.getInputTray());
      buf += ";";
    }

    // Other-pages printing is turned on only when at least one user row exists beyond the default
    // row.
    if (data.size() > 1){
      templateParam.getDeviceParam().setEnableOtherPages(1);
    } else{
      templateParam.getDeviceParam().setEnableOtherPages(0);
    }

    // With only the default row, an empty string is stored, and loadSetting then keeps just the
    // default row.
    templateParam.getDeviceParam().setOtherPagesSetting(buf);
  }
}
