/*
 * Edits the RGB brightness and contrast of a TemplateParam's CalibrationParameter through a panel
 * of two -100..100 sliders, each paired with an integer text field that mirrors it. A slider
 * change writes its value into its field. Releasing a digit key in a field pushes the parsed
 * number into the slider, then rewrites the field with the slider's value. updateData(false)
 * copies the stored values into the controls, and showDialog wraps the panel in a lazily built
 * dialog and returns 0 for OK or 1 for Cancel or close. Before closing, OK writes the fields back
 * through updateData(true).
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.CalibrationParameter;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.NumberTextField;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BrightContrastDlg extends JPanel {
    /**
     * Dialog that hosts this panel; it is created on the first showDialog call and reused
     * afterwards, and dispose() closes it.
     */
    JDialog parent;
    private String title;  
    private Icon okIcon;
    private Icon cancelIcon;
    private Framework framework;              
    private TemplateParam templateParam;                  
    private JPanel rootPanel;    
    private JLabel BrightnessLbl;        
    private JLabel ContrastLbl;      
    private JSlider BrightnessSlider;
    private JSlider ContrastSlider;
    private NumberTextField BrightnessField;
    private NumberTextField ContrastField;
    private JButton okBtn;
    private JButton cancelBtn;
    private RgbOptimizeDlg rgboptimizedlg;
    /**
     * Result of showDialog: 0 after OK, 1 after Cancel or the window's close button. It is reset
     * to 1 at the start of each showDialog, so a dialog ended without OK reports cancel.
     */
    int nRetrunrgbFlag;//返回值

    public BrightContrastDlg(RgbOptimizeDlg rgboptimizedlg,
                          Framework framework,
                          String strTitle,
                          TemplateParam templateParam) {
        super();
        this.framework = framework;
        this.title = strTitle;
        this.templateParam = templateParam;
        this.rgboptimizedlg = rgboptimizedlg;
        // A failure while building the components is only printed, which leaves the panel partly
        // built.
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        rootPanel = new JPanel(new GridBagLayout());
        //创建组件 亮度标签
        BrightnessLbl = new JLabel("Brightness");
        //创建组件 对比度标签
        ContrastLbl = new JLabel("Contrast");
        //创建滑块：亮度
        BrightnessSlider = new JSlider(JSlider.HORIZONTAL, -100, 100, 0);
        // The -100..100 range starting at 0 matches the limits given to the brightness text field
        // below.
        BrightnessSlider.setPreferredSize(new Dimension(180, 50));
        BrightnessSlider.setMinimumSize(new Dimension(180, 50));
        // Standard labels step 40 from the minimum: -100, -60, -20, 20, 60, 100.
        BrightnessSlider.setLabelTable(BrightnessSlider.createStandardLabels(40)); // label space:40
        // 添加事件
        BrightnessSlider.addChangeListener(new ChangeListener(){
            public void stateChanged(ChangeEvent e){
                BrightnessSlider_actionPerformed(e);
            }
        });
            //创建滑块：对比度
        ContrastSlider = new JSlider(JSlider.HORIZONTAL, -100, 100, 0);
        ContrastSlider.setPreferredSize(new Dimension(180, 50));
        ContrastSlider.setMinimumSize(new Dimension(180, 50));
        // The labels come from the brightness slider; they still mark the right values because
        // both sliders share the -100..100 range.
        ContrastSlider.setLabelTable(BrightnessSlider.createStandardLabels(40)); // label space:40
        // 添加事件
        ContrastSlider.addChangeListener(new ChangeListener(){
            public void stateChanged(ChangeEvent e){
                ContrastSlider_actionPerformed(e);
            }
        });
        
        //创建显示滑块数值的文本框
        BrightnessField = new NumberTextField(0);
        // Integer-only, signed values, since the slider works in whole numbers from -100 to 100.
        BrightnessField.setDecimalSupport(false);
        BrightnessField.setSignedSupport(true);
        BrightnessField.setLimitedSupport(true);
        //限制文本框数值上下限
        BrightnessField.setLimitedValues(-100f, 100f);
        BrightnessField.setPreferredSize(new Dimension(60, 25));
        BrightnessField.setMinimumSize(new Dimension(60, 25));
        BrightnessField.setBorder(BorderFactory.createLineBorder(Color.black));
        BrightnessField.setHorizontalAlignment(SwingConstants.CENTER);
        //添加事件,文本框数值与滑块数值同步改变
        BrightnessField.addKeyListener(new KeyListener(){
            public void  keyTyped(KeyEvent e){}
            public void  keyPressed(KeyEvent e){}
            public void  keyReleased(KeyEvent e){
                // Only digit keys on the main row or keypad trigger a sync. Deleting characters or
                // typing a minus sign leaves the slider unchanged until the next digit is typed.
                if((e.getKeyCode()>=KeyEvent.VK_0 && e.getKeyCode()<=KeyEvent.VK_9) ||
                    (e.getKeyCode()>=KeyEvent.VK_NUMPAD0 && e.getKeyCode()<=KeyEvent.VK_NUMPAD9))
                {
                    BrightnessFieldchange();
                }
                return;
            }
        });
            //创建显示滑块数值的文本框
        ContrastField = new NumberTextField(0);
        ContrastField.setDecimalSupport(false);
        ContrastField.setSignedSupport(true);
        ContrastField.setLimitedSupport(true);
        //限制文本框数值上下限
        ContrastField.setLimitedValues(-100f, 100f);
        ContrastField.setPreferredSize(new Dimension(60, 25));
        ContrastField.setMinimumSize(new Dimension(60, 25));
        ContrastField.setBorder(BorderFactory.createLineBorder(Color.black));
        ContrastField.setHorizontalAlignment(SwingConstants.CENTER);
        //添加事件,文本框数值与滑块数值同步改变
        ContrastField.addKeyListener(new KeyListener(){
            public void  keyTyped(KeyEvent e){}
            public void  keyPressed(KeyEvent e){}
            public void  keyReleased(KeyEvent e){
                // Same digit-only filter as the brightness field.
                if((e.getKeyCode()>=KeyEvent.VK_0 && e.getKeyCode()<=KeyEvent.VK_9) ||
                    (e.getKeyCode()>=KeyEvent.VK_NUMPAD0 && e.getKeyCode()<=KeyEvent.VK_NUMPAD9))
                {
                    ContrastFieldchange();
                }
                return;
            }
        });
        //创建按钮 
        okBtn = new JButton("OK");
        okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        okBtn.setPreferredSize(new Dimension(110, 35));
        okBtn.setMinimumSize(new Dimension(110, 35));
        okBtn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                okBtn_actionPerformed(e);
            }
        });
        //创建按钮
        cancelBtn = new JButton("Cancel");
        cancelBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        cancelBtn.setPreferredSize(new Dimension(110, 25));
        cancelBtn.setMinimumSize(new Dimension(110, 35));
        cancelBtn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                cancelBtn_actionPerformed(e);
            }
        });
        //添加组件
        // 亮度标签
        rootPanel.add(BrightnessLbl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));       
        rootPanel.add(BrightnessSlider, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        rootPanel.add(BrightnessField, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        // 对比度标签
        rootPanel.add(ContrastLbl, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 4, 4, 4), 0, 0));
        rootPanel.add(ContrastSlider, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 4, 4, 4), 0, 0));
        rootPanel.add(ContrastField, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        // 按钮       
        rootPanel.add(okBtn, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 4, 4, 4), 0, 0));
        // Cancel shares grid row 3 with OK, but a -60 left inset pulls it back toward the OK
        // button.
        rootPanel.add(cancelBtn, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(10, -60, 4, 4), 0, 0));
        //对话框尺寸
        setPreferredSize(new Dimension(400, 280));
        // The grid panel fills the centre of this panel, which showDialog installs as the dialog's
        // content pane.
        setLayout(new BorderLayout());
        add(rootPanel, BorderLayout.CENTER);
        //语言国际化
        setLocalization();
    }

    /**
     *语言国际化
     */
    private void setLocalization() {
        // Runs after every component exists, because it replaces the texts given at construction
        // with framework resource strings and adds icons.
        okIcon = framework.getResIcon("ok16");
        cancelIcon = framework.getResIcon("cancel16");

        okBtn.setIcon(okIcon);
        cancelBtn.setIcon(cancelIcon);

        okBtn.setText(framework.getResString("Word.ok"));
        cancelBtn.setText(framework.getResString("Word.cancel"));
        BrightnessLbl.setText(framework.getResString("TPL.rgb.brightness"));
        ContrastLbl.setText(framework.getResString("TPL.rgb.contrast"));        
    }

    /**
     * Swaps the parameter object that updateData reads and writes; the next updateData call uses
     * the new one.
     */
    public void setTemplateParam(TemplateParam templateParam) {
        this.templateParam = templateParam;
    }
    /**
     *创建show对话框
     @param comp 调用当前对话框的父窗口的组件
     @return int 对话框返回值
    */
    public int showDialog (Component comp){
        nRetrunrgbFlag = 1;//如果直接关闭，按照取消处理
        // The dialog is built only once. Later calls reuse it, so the title and position from the
        // first call stay.
        if (parent == null) {
            // On Mac Aqua the dialog comes from JOptionPane; elsewhere it comes from the
            // framework's DialogPane.
            if (framework.isMacOSX_Aqua()) {
                JOptionPane optionPane = new JOptionPane();
                parent = optionPane.createDialog(comp, title);
            } else {
                parent = DialogPane.createDialog(comp, title, true);
            }

            parent.setContentPane(this); //重新设置对话框的ContentPane
            parent.pack();               //pack()根据各组件的实际大小确定窗口大小
	    
	    Dimension dSizeParent = framework.getSize(); 
	    Dimension dSize = parent.getSize(); 
	    Point point = new Point(); 
	    // Centres against the framework's size, from its screen position. Math.abs keeps the offset
	    // non-negative when the dialog is larger: a frame 300 wide with a dialog 400 wide gives
	    // (300-400)/2 = -50, which becomes 50.
	    point.x = framework.getX() + Math.abs((dSizeParent.width - dSize.width)/2); 
	    point.y = framework.getY() + Math.abs((dSizeParent.height - dSize.height)/2); 
	    parent.setLocation(point); 	    
	    
            parent.setResizable(false);
            //给这个对话框设置一个窗口事件监视器
            //点击对话框上"X"按钮时按取消处理并关闭对话框
            parent.addWindowListener(
                new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        nRetrunrgbFlag = 1;
			dispose();
                    }
                }
            );

        }
        // Enter activates OK, which runs updateData(true) before closing.
        parent.getRootPane().setDefaultButton(okBtn);
        // The flag is read after show() returns. It reflects the button pressed only when show()
        // blocks until the dialog closes, as it does for a modal dialog.
        parent.show();
        return nRetrunrgbFlag;
    }
	/**
     * 取消对话框事件
     */
    private void cancelBtn_actionPerformed(ActionEvent e) {
	nRetrunrgbFlag = 1;
	dispose();
    }
    /**
     * ok按钮事件
     */
    private void okBtn_actionPerformed(ActionEvent e) { 
        // As written, updateData(true) returns true in both branches, so OK always saves and
        // closes; a false result would keep the dialog open.
        if(!updateData(true)){
            return;
        }
        nRetrunrgbFlag = 0;
        dispose();
    }
    /**
     * Parses the field's text as an int. When that fails, for example on an empty field after its
     * digits were deleted, the slider's current value is used instead.
     */
    private int fieldValue(NumberTextField field, JSlider slider) {
        try {
            return Integer.parseInt(field.getText());
        } catch (NumberFormatException ex) {
            return slider.getValue();
        }
    }
    /**
     * Pushes the typed number into the slider. JSlider clamps it to -100..100 and fires its change
     * listener, and the field is then rewritten with the slider's value, so an out-of-range 150
     * would leave both at 100.
     */
    private void BrightnessFieldchange(){
        //根据文本框改变滑块
        String temp = BrightnessField.getText().trim();
        BrightnessSlider.setValue(Integer.parseInt(temp));
        BrightnessField.setText(String.valueOf(BrightnessSlider.getValue()));
    }
    /**
     * Same as BrightnessFieldchange, for the contrast pair.
     */
    private void ContrastFieldchange(){
        //根据文本框改变滑块
        String temp = ContrastField.getText().trim();
        ContrastSlider.setValue(Integer.parseInt(temp));
        ContrastField.setText(String.valueOf(ContrastSlider.getValue()));
    }
    /**
     * Closes the hosting dialog; before the first showDialog there is no dialog and nothing
     * happens.
     */
    public void dispose() {
        if (parent != null) {
            parent.dispose();
        }
    }
    /**
     * 亮度滑块事件
     */
    private void BrightnessSlider_actionPerformed(ChangeEvent e){
	// Runs whenever the slider's value changes, including changes made by the field handlers and
	// by updateData, so the field text follows the slider.
	JSlider source = (JSlider)e.getSource(); 	
	int value = source.getValue(); 
        BrightnessField.setText(String.valueOf(value));
    }
    /**
     * 对比度滑块事件
     */
    private void ContrastSlider_actionPerformed(ChangeEvent e){
	// Same as the brightness handler, for the contrast pair.
	JSlider source = (JSlider)e.getSource(); 
	int value = source.getValue(); 
        ContrastField.setText(String.valueOf(value));
    }

    /**
     * 调用初始化显示
     * @param isUpdated true-将进度画面上的值回写到对象；
     *                           false-将对象值显示在进度画面上
     * @return boolean 传递处理成功与否的值 true正常完成，false页面存在错误
     */
    public boolean updateData(boolean isUpdated) {
        boolean bRet = false;

        // Both branches work on the CalibrationParameter of the current templateParam; a null
        // templateParam fails here with a NullPointerException.
        CalibrationParameter calibrationtemp = templateParam.getCalibrationParameter();
        if (isUpdated) {
            // Reads the text fields, falling back to the slider when a field holds no number.
            calibrationtemp.setRGBBrightness(fieldValue(BrightnessField, BrightnessSlider));
            calibrationtemp.setRGBContrast(fieldValue(ContrastField, ContrastSlider));
            bRet = true;
        } else {
            // Fields are set first, then sliders. A slider whose value changes fires its listener
            // and rewrites its field, so a stored 120 ends up shown as 100 unless that slider was
            // already at 100.
            int value = calibrationtemp.getRGBBrightness();
            BrightnessField.setText(String.valueOf(value));
            value = calibrationtemp.getRGBContrast();
            ContrastField.setText(String.valueOf(value));
            
            value = calibrationtemp.getRGBBrightness();
            BrightnessSlider.setValue(value);
            value = calibrationtemp.getRGBContrast();
            ContrastSlider.setValue(value);
            bRet = true;
        }
        return bRet;
    }
}
