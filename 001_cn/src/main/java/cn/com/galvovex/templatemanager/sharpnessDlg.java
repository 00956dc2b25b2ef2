/*
 * Edits one integer, the RGB sharpness kept in the template's CalibrationParameter, through a
 * slider and a number field that mirror each other within 0..100. The controls start at 0, so
 * updateData(false) has to run before the dialog is shown for the stored value to appear.
 * showDialog builds the dialog on its first call, reuses it afterwards, and returns 0 or 1 from
 * nRetrunrgbFlag once the dialog closes. OK runs updateData(true), which writes the slider's value
 * into the CalibrationParameter object that templateParam holds, so the template already carries
 * the change when showDialog returns. Cancel and the window's close button leave that object
 * untouched.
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

/**
 * Panel hosted in a dialog that showDialog creates on first use. It edits the custom RGB sharpness
 * of the template's CalibrationParameter, in the range 0..100.
 */
public class sharpnessDlg extends JPanel {
    /**
     * Stays null until the first showDialog call, then keeps the same dialog for every later call;
     * dispose checks it for null.
     */
    JDialog parent;
    private String title;
    private Icon okIcon;
    private Icon cancelIcon;
    private Framework framework;
    private TemplateParam templateParam;
    private JPanel rootPanel;
    private JLabel SharpnessLbl;
    private JSlider SharpnessSlider;
    private NumberTextField SharpnessField;
    private JButton okBtn;
    private JButton cancelBtn;
    /**
     * Set to 1 at the start of each showDialog call and changed to 0 only by a successful OK, so
     * any other way of closing reads as Cancel.
     */
    int nRetrunrgbFlag;//返回值

    /**
     * Builds every control at once, while the window is left to showDialog; an exception in jbInit
     * is only printed, so the constructor always returns.
     */
    public sharpnessDlg(RgbOptimizeDlg rgboptimizedlg,
                          Framework framework,
                          String strTitle,
                          TemplateParam templateParam) {
        super();
        this.framework = framework;
        this.title = strTitle;
        this.templateParam = templateParam;
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Row 0 holds the label, the slider and the field; row 1 puts OK under the slider and
        // Cancel under the field, with a 20-pixel top inset between the rows.
        rootPanel = new JPanel(new GridBagLayout());
        //创建组件 锐度标签
        SharpnessLbl = new JLabel("Sharpness");
        //创建滑块：锐度
        SharpnessSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 0);
        // The equal preferred and minimum sizes stop GridBagLayout from squeezing the slider below
        // 180 pixels when the dialog is short of space.
        SharpnessSlider.setPreferredSize(new Dimension(180, 50));
        SharpnessSlider.setMinimumSize(new Dimension(180, 50));
        // With the range 0..100 and a spacing of 20, ticks and labels fall at 0, 20, 40, 60, 80
        // and 100.
        SharpnessSlider.setMajorTickSpacing(20);
        SharpnessSlider.setPaintTicks(true);
        SharpnessSlider.setPaintLabels(true);
        // 添加事件
        SharpnessSlider.addChangeListener(new ChangeListener(){
            public void stateChanged(ChangeEvent e){
                // Fires for every value change, including the setValue calls in updateData and
                // SharpnessFieldchange, so the field always follows the slider.
                SharpnessSlider_actionPerformed(e);
            }
        });

        //创建显示滑块数值的文本框
        SharpnessField = new NumberTextField(0);
        SharpnessField.setDecimalSupport(false);
        SharpnessField.setSignedSupport(false);
        SharpnessField.setLimitedSupport(true);
        //限制文本框数值上下限
        SharpnessField.setLimitedValues(0f, 100f);
        SharpnessField.setPreferredSize(new Dimension(60, 25));
        SharpnessField.setMinimumSize(new Dimension(60, 25));
        SharpnessField.setBorder(BorderFactory.createLineBorder(Color.black));
        SharpnessField.setHorizontalAlignment(SwingConstants.CENTER);
        //添加事件,文本框数值与滑块数值同步改变
        SharpnessField.addKeyListener(new KeyListener(){
            public void  keyTyped(KeyEvent e){}
            public void  keyPressed(KeyEvent e){}
            // Backspace and Delete do not sync, so after deleting digits the slider keeps its old
            // value until another digit is typed or OK reads the field.
            public void  keyReleased(KeyEvent e){
                // Only digit keys push the text to the slider.
                if((e.getKeyCode()>=KeyEvent.VK_0 && e.getKeyCode()<=KeyEvent.VK_9) ||
                    (e.getKeyCode()>=KeyEvent.VK_NUMPAD0 && e.getKeyCode()<=KeyEvent.VK_NUMPAD9))
                {
                    SharpnessFieldchange();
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
        cancelBtn.setPreferredSize(new Dimension(110, 35));
        cancelBtn.setMinimumSize(new Dimension(110, 35));
        cancelBtn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                cancelBtn_actionPerformed(e);
            }
        });
        //添加组件
        // 锐度标签
        rootPanel.add(SharpnessLbl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        rootPanel.add(SharpnessSlider, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        rootPanel.add(SharpnessField, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        // 按钮
        rootPanel.add(okBtn, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 4, 4, 4), 0, 0));
        // The negative left inset pulls Cancel 60 pixels toward the OK button.
        rootPanel.add(cancelBtn, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, -60, 4, 4), 0, 0));
        //对话框尺寸
        setPreferredSize(new Dimension(400, 200));
        // BorderLayout lets rootPanel fill the panel; the 400 by 200 preferred size set just above
        // is what pack in showDialog sizes the dialog to.
        setLayout(new BorderLayout());
        add(rootPanel, BorderLayout.CENTER);
        //语言国际化
        setLocalization();
    }

    /**
     *语言国际化
     */
    private void setLocalization() {
        // Runs last in jbInit and replaces the English texts given to the label and buttons there
        // with resource strings, and adds the icons.
        okIcon = framework.getResIcon("ok16");
        cancelIcon = framework.getResIcon("cancel16");

        okBtn.setIcon(okIcon);
        cancelBtn.setIcon(cancelIcon);

        okBtn.setText(framework.getResString("Word.ok"));
        cancelBtn.setText(framework.getResString("Word.cancel"));
        SharpnessLbl.setText(framework.getResString("TPL.rgb.sharpness"));
    }

    public void setTemplateParam(TemplateParam templateParam) {
        // Later updateData calls read and write the new template's CalibrationParameter; the
        // controls keep their current value until updateData(false) runs again.
        this.templateParam = templateParam;
    }
    /**
     *创建show对话框
     @param comp 调用当前对话框的父窗口的组件
     @return int 0 after OK, 1 after Cancel or closing the window
    */
    public int showDialog (Component comp){
        // Reset on every call because the dialog is reused: without it, an earlier OK's 0 would be
        // returned after a later close by the window button.
        nRetrunrgbFlag = 1;//如果直接关闭，按照取消处理
        if (parent == null) {
            // Either branch yields a JDialog whose content pane is then replaced with this panel,
            // so the layout is the same on both.
            if (framework.isMacOSX_Aqua()) {
                JOptionPane optionPane = new JOptionPane();
                parent = optionPane.createDialog(comp, title);
            } else {
                parent = DialogPane.createDialog(comp, title, true);
            }

            parent.setContentPane(this); //重新设置对话框的ContentPane
            parent.pack();               //pack()根据各组件的实际大小确定窗口大小

            // Centres the dialog on the framework window. Example: a frame 1000 wide at x=100 and
            // a dialog 400 wide give x = 100 + 300 = 400; because of Math.abs, a dialog 1200 wide
            // also gets +100 and starts right of the frame's left edge.
            Dimension dSizeParent = framework.getSize();
            Dimension dSize = parent.getSize();
            Point point = new Point();
            point.x = framework.getX() + Math.abs((dSizeParent.width - dSize.width)/2);
            point.y = framework.getY() + Math.abs((dSizeParent.height - dSize.height)/2);
            parent.setLocation(point);

            parent.setResizable(false);
            //点击对话框上"X"按钮时按取消处理并关闭对话框
            parent.addWindowListener(
                new WindowAdapter() {
                    // A click on the title-bar close button counts as Cancel.
                    public void windowClosing(WindowEvent e) {
                        nRetrunrgbFlag = 1;
                        dispose();
                    }
                }
            );

        }
        // Set on each show so Enter presses OK and goes through the same empty-field check as a
        // click.
        parent.getRootPane().setDefaultButton(okBtn);
        // The flag returned next is final only if show() blocks until a button or the close
        // handler disposes the dialog, as it does for a modal dialog.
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
        // The dialog stays open when updateData reports failure.
        if(!updateData(true)){
            return;
        }
        // Reached only after the value has been written, so a failed check leaves 1 and the dialog
        // open.
        nRetrunrgbFlag = 0;
        dispose();
    }
    private void SharpnessFieldchange(){
        //根据文本框改变滑块
        String temp = SharpnessField.getText().trim();
        // The slider clamps the parsed number, e.g. "150" becomes 100, and its change event then
        // rewrites the field.
        SharpnessSlider.setValue(Integer.parseInt(temp));
        // Needed when setValue does not change the slider, because no change event fires then:
        // with the slider already at 100, typing "150" is put back to "100" only here. It also
        // drops leading zeros, so "07" shows as "7".
        SharpnessField.setText(String.valueOf(SharpnessSlider.getValue()));
    }
    /**
     * Does nothing until showDialog has created the dialog.
     */
    public void dispose() {
        // Guards calls made before showDialog has ever created the dialog.
        if (parent != null) {
            parent.dispose();
        }
    }
    /**
     * 锐度滑块事件
     */
    private void SharpnessSlider_actionPerformed(ChangeEvent e){
        JSlider source = (JSlider)e.getSource();
        SharpnessField.setText(String.valueOf(source.getValue()));
    }

    /**
     * 调用初始化显示
     * @param isUpdated true-将画面上的值回写到对象；
     *                           false-将对象值显示在画面上
     * @return boolean false when the field is empty
     */
    public boolean updateData(boolean isUpdated) {
        // Writes into the CalibrationParameter held by templateParam in place.
        CalibrationParameter calibrationtemp = templateParam.getCalibrationParameter();
        if (isUpdated) {
            // Reads the field rather than the slider because the field can hold edits the slider
            // has not seen, such as digits removed with Backspace.
            String temp = SharpnessField.getText().trim();
            if (temp.length() == 0) {
                DialogPane.showMessageDialog(parent,
                        framework.getResString("TPL.rgb.sharpness") + " "
                        + framework.getResString("Word.emptychar"),
                        framework.getResString("Message.Err"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // The slider clamps the typed value to 0..100.
            SharpnessSlider.setValue(Integer.parseInt(temp));
            // Stores the clamped slider value, so a typed 250 is saved as 100.
            calibrationtemp.setRGBSharpness(SharpnessSlider.getValue());
        } else {
            // A stored value outside 0..100, e.g. -5 read from a template, is shown as 0, and
            // pressing OK then writes 0 back.
            int value = calibrationtemp.getRGBSharpness();
            SharpnessSlider.setValue(value);
            // Shows the slider's clamped value, not the raw stored one, so the field and the
            // slider agree.
            SharpnessField.setText(String.valueOf(SharpnessSlider.getValue()));
        }
        return true;
    }
}
