/*
 * A Swing text field that only lets numeric text in. Every insertion passes through the NumDoc
 * document, which builds the text that would result and parses it. It checks that text against the
 * sign, decimal, range and precision flags of the field, and beeps and drops the insertion when a
 * check fails. Reads write a fallback back into the field when the text does not parse or, for
 * floats with limiting on, lies outside the range; getIntValue falls back to 0, so a field holding
 * "2.5" is reset to "0". Flags are read at insert time and should be set before text is entered,
 * and setLimitedValues has to precede setFloatValue when limiting is on.
 */
package cn.com.galvovex.utilities;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Class NumberTextField
 * 数字输入域
 */
public class NumberTextField extends JTextField
{
    boolean isSignedNumber = false;            //是否支持负数
    boolean isDecimalSupport = true;           //是否支持小数
    boolean isLimitedSupport = false;          //是否使用数字区域限制
    float fMaxNum = 0;                         //设定最大、最小范围
    float fMinNum = 0;                         //设定最大、最小范围

    private NumDoc doc = null;                 //数字文本对象
    /**
     * Fallback returned and written back by getFloatValue; 0 until setLimitedValues sets it to the
     * minimum or to an explicit default.
     */
    private float fDefaultNum = 0;
    /**
     * Maximum digits allowed after the decimal point, enforced only while range limiting is on.
     */
    int nPrecision = 9;                        //float类型的精度
    
 
    //功能：构造函数
    public NumberTextField()
    {
        super();
        //设置文档
        doc = new NumDoc(this,this);
        setDocument(doc);
        
        //添加FocusAdapter接口
        addDefaultFocusAdapter();
    }
    
    //功能：构造函数(指定域宽)
    public NumberTextField(int len)
    {   
        super(len);
        //设置文档
        doc = new NumDoc(this,this);
        setDocument(doc);
        
        //添加FocusAdapter接口
        addDefaultFocusAdapter();
    }

    //功能：构造函数(赋予初始值、指定域宽)
    public NumberTextField(float val, int len)
    {
        super(len);
        //设置文档
        doc = new NumDoc(this,this);
        setDocument(doc);
        // No limits are set yet and decimal support is on by default, so the value goes through
        // Float.toString and 5 appears as "5.0".
        setFloatValue(val);
        
        //添加FocusAdapter接口
        addDefaultFocusAdapter();
    }
    
    //功能：把当前内容解析为整数
    public int getIntValue()
    {
        //定义变量
        int nRet = 0;

        //解析
        try { nRet = Integer.parseInt(getText()); }
        catch (NumberFormatException e) { setText(String.valueOf(nRet)); }

        //返回解析结果
        return nRet;
    }

    //功能：将整数设置到文本域
    public void setIntValue(int val)
    {
        // setText hands the text to the document, so the same insertion checks apply; a negative
        // value needs signed support.
        setText(Integer.toString(val));
    }    

    //功能：把当前内容解析为浮点数
    public float getFloatValue()
    {
        //定义变量
        float fRet = fDefaultNum;

        //解析
        try
        {
            // An empty field fails to parse and is reset to the fallback.
            fRet = Float.parseFloat(getText());

            //判断是否超限
            if(isLimitedSupport && ((fRet - fMaxNum > 0.0001F) || (fMinNum - fRet > 0.0001F)))
            {
                fRet = fDefaultNum;
                setText(Float.toString(fRet)); 
            }
        }
        catch (NumberFormatException e) { setText(Float.toString(fRet)); }

        //返回解析结果
        return fRet;
    }

    //功能：将浮点数设置到文本域
    public void setFloatValue(float val)
    {
        // With limiting on and the bounds still equal (both start at 0), a stack trace is printed
        // and the value is still written; nothing is thrown.
        if (isLimitedSupport && fMaxNum == fMinNum) 
            new IllegalArgumentException("Usage: Must set Max and Min value first").printStackTrace();
        // Float.toString always writes a point or an exponent, so 5 becomes "5.0". With decimal
        // support off, a whole number is written without the point. A negative value is
        // refused by the document unless signed input is on.
        if (!isDecimalSupport && val == (long) val) setText(Long.toString((long) val));
        else setText(Float.toString(val));
    }
    
    //功能：获得数字文本域值
    public float getValue()
    {
        // Same as getFloatValue, including writing the fallback back into the field.
        return getFloatValue();
    }
    
    //功能：设置数字文本域值
    public void setValue(float val)
    {
        setFloatValue(val);
    }
    
    //功能：设数字域取值范围
    public void setLimitedValues(float minVal, float maxVal)
    {   
        // A reversed range is reported by a printed stack trace and the bounds are stored as
        // given; the fallback becomes minVal, so text below the range reads back as the minimum.
        if (minVal > maxVal) 
            new NumberFormatException("Min value must be little than Max value").printStackTrace();
        
        fMaxNum = maxVal;
        fMinNum = minVal;
        fDefaultNum = minVal;
    }
    
    //功能：设数字域取值范围以及初始值
    public void setLimitedValues(float minVal, float maxVal, float fDefaultVal)
    {   
        if (minVal > maxVal) 
            new NumberFormatException("Min value must be little than Max value").printStackTrace();
        
        fMaxNum = maxVal;
        fMinNum = minVal;
        // Unlike the two-argument form, the fallback is the given value, which need not lie inside
        // the range.
        fDefaultNum = fDefaultVal;
    }
    
    //功能：获得数字域取值范围的最大值
    public float getMaxValues(){ return fMaxNum; }
    
    //功能：获得数字域取值范围的最小值
    public float getMinValues(){ return fMinNum; }
    
    //功能：使能/去使能数字域的负数支持
    public void setSignedSupport(boolean isSigned){ isSignedNumber = isSigned; }
    
    //功能：获得数字域是否支持负数
    public boolean isSignedNumber(){ return isSignedNumber; }
    
    //功能：使能/去使能数字域的小数支持
    public void setDecimalSupport(boolean hasDecimal){ isDecimalSupport = hasDecimal; }
    
    //功能：获得数字域是否为小数支持
    public boolean isDecimalSupport(){ return isDecimalSupport; }
    
    //功能：使能/去使能数字域的范围限制支持
    public void setLimitedSupport(boolean isSupport){ isLimitedSupport = isSupport; }

    //功能：获得数字域是否做范围限制
    public boolean isLimitedSupport(){ return isLimitedSupport; }
    
    //功能：设置float类型的精度
    public void setFloatPrecision(int nPrec)
    { 
        // Zero or negative values are ignored, keeping the previous precision (9 by default).
        if(nPrec > 0) nPrecision = nPrec;
    }
    
    //内部类：数字文本对象 
    static class NumDoc extends PlainDocument
    {
        NumberTextField numField;
        /**
         * The constructors pass the same field as outer and numField, so both references point to
         * one object; the class is static and reaches the field only through them.
         */
        final NumberTextField outer;
        public NumDoc(NumberTextField outer,NumberTextField numField)
        {
            this.outer = outer;
            this.numField = numField;
        }

        //修改键入的合理性
        public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
        {
            boolean isAccept = true;
            float val = 0;

            //把要插入的字符串加到文本域中
            int len = getLength();
            // The check runs on the full text after insertion, not on the typed characters alone,
            // so pasting "12" at offset 1 of "30" is judged as "3120".
            StringBuffer buffer = new StringBuffer(getText(0,len));
            buffer.insert(offset,str);

            String text = buffer.toString();
            // A lone minus sign does not parse but is let through when signed input is on, so a
            // negative number can be typed one character at a time; val stays 0 for it.
            if (text.equals("-")) isAccept = numField.isSignedNumber;      //判断是否为负数
            else
            {
                try { val = Float.parseFloat(text); }                      //是否为数字
                catch( NumberFormatException e ) { isAccept = false; }
            }

            //如不接受负数，需要判断是否为负数
            if (isAccept && !numField.isSignedNumber && (val < 0)) isAccept = false;

            //不支持小数不能有小数点
            if (isAccept && !numField.isDecimalSupport && 
                ((text.indexOf('.') != -1) || (text.indexOf('d') != -1) || 
                (text.indexOf('D') != -1) || (text.indexOf('f') != -1) || (text.indexOf('F') != -1)) )
            {
                // Float.parseFloat accepts d, D, f and F as type suffixes, as in "5f", so these
                // letters are refused along with the point.
                isAccept = false;
            }

            //支持小数时也不接受d、D、f、F后缀
            if (isAccept && numField.isDecimalSupport && 
                ((text.indexOf('d') != -1) || (text.indexOf('D') != -1) || 
                  (text.indexOf('f') != -1) || (text.indexOf('F') != -1)) )
            {
                // The suffix letters are refused when decimals are allowed as well.
                isAccept = false;
            }

            //如超限，需要判断是否超限
            if (isAccept && numField.isLimitedSupport)
            {
                // After the range check, the digits after the point are counted as length minus
                // point index minus one; with nPrecision 2, "1.234" gives 5 - 1 = 4 > 3 and is
                // refused, while "1.23" gives 3 and passes.
                if(!isInScope(val)) isAccept = false;
                    
                //小数点后位数超出精度，则也不接受
                if(text.indexOf('.') != -1) 
                    if(text.length() - text.indexOf('.') > outer.nPrecision + 1) isAccept = false;
            }
            
            // Float.parseFloat accepts a leading plus, so it is refused explicitly.
            if(text.indexOf('+') == 0) isAccept = false;
            
            //插入调整
            if(isAccept) super.insertString(offset, str, attr);
            else Toolkit.getDefaultToolkit().beep();
        }
        
        //判断数字X是否在范围内
        private boolean isInScope(float val)
        {
            // For a positive range only the upper bound is checked while typing, because 50 in a
            // 10 to 600 range is typed through "5", below the minimum; an all-negative range
            // checks only the lower bound, and getFloatValue enforces the full range on read.
            boolean bRet = true;
            if(numField.fMinNum > 0)
            {
               if (val > numField.fMaxNum) bRet = false;
            }
            else if(numField.fMaxNum < 0)
            {
                if (val < numField.fMinNum) bRet = false;
            }
            else if (val<numField.fMinNum || val> numField.fMaxNum) bRet = false;
            
            //返回结果
            return bRet;
        }
    }
    
    //添加FocusAdapter接口
    private void addDefaultFocusAdapter()
    {
        // Selecting all on focus gain makes the first keystroke replace the old value instead of
        // being appended to it.
        addFocusListener(new FocusListener()
        {
            public void focusGained(FocusEvent e)
            {
                //选择全部
                NumberTextField.this.selectAll();
            }
            
            public void focusLost(FocusEvent e){ }
        });
    }


    /**
     * Demonstration window: a field limited to 10 to 600 above an Exit button, which is disabled
     * when the field loses focus and ends the program when pressed.
     */
    public static void main(String[] args)
    {
        JFrame frm = new JFrame("Test");
        frm.setSize(100, 100);
        NumberTextField n = new NumberTextField();
        final JButton btn = new JButton("Exit");
        n.addFocusListener(new FocusListener()
        {
            public void focusGained(FocusEvent e) { }
            public void focusLost(FocusEvent e)
            {
                //获得事件源
        
                btn.setEnabled(false);
            }
        });
        
        btn.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    System.out.println("B");
                    System.exit(0);
                }
            });
        
        frm.getContentPane().add(n);
        // "South" is the BorderLayout position in the frame's default content pane.
        frm.getContentPane().add(btn, "South");
        n.setLimitedSupport(true);
        // The two-argument form also sets the fallback to 10.
        n.setLimitedValues(10.0f, 600.0f);
        frm.show();
    }
}
