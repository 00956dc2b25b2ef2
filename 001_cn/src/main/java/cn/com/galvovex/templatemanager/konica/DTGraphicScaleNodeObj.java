/*
 * Provides the scale editor: horizontal and vertical percent spinners (10 to 1000) that mirror
 * each other, plus a fit-to-page checkbox, all kept in step with the device parameters of the
 * template shared through the setup pane. getEditorPane and updateData(false) set enablement and
 * selection from the booklet value, the stored fit flag and the fixed-page-size flag.
 * updateData(true) turns spinner percents into factors, for example 150 into 1.5, or stores 1.0
 * when fitting. Ticking the checkbox writes the fit flag at once and refreshes the OutputMode
 * node. A page size that isn't fixed always ends with fit off and both spinners locked at 100.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTree;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DTGraphicScaleNodeObj implements DTNodeInterface
{

	private Icon scaleIcon;
	private JPanel editorPane;
    private Vector     childArray;
    private JPanel renderPane;
    private JTree deviceTree;
    private Framework framework;
    private DeviceSetupPane deviceSetupPane;
    private JLabel scaleXLabel;
    private JSpinner scaleXSpinner;
    private SpinnerNumberModel scaleXModel;
    private JLabel scaleYLabel;
    private JSpinner scaleYSpinner;
    private SpinnerNumberModel scaleYModel;
    private JCheckBox fitSizeCheckBox;
    /**
     * False during construction so the spinner listeners don't mirror values while the widgets are
     * built.
     */
    private boolean isInit;

    public DTGraphicScaleNodeObj(DeviceSetupPane deviceSetupPane)
    {
        this.deviceSetupPane = deviceSetupPane;
        this.framework = deviceSetupPane.framework;
        this.deviceTree = deviceSetupPane.deviceTree;
        isInit = false;
		try {
			jbInit();
		}
                catch(Exception e) {
			e.printStackTrace();
		}
		isInit = true;
	}

    public void reset()
    {
    }


    public JPanel getEditorPane() {
        // isBooklet is true when getBooklet() returns 0, so the first branch below handles every
        // nonzero booklet value.
        boolean isBooklet = this.deviceSetupPane.templateParam.getDeviceParam().getBooklet() == 0;
        boolean isfixedpage=this.deviceSetupPane.templateParam.getDeviceParam().isFixedPageSize();
		// Nonzero booklet: the checkbox is locked and the spinners enabled, unless fit page is
		// stored, in which case setScaleEnable(false) resets both spinners to 100, the box shows
		// checked and the spinners stay disabled.
		if(!isBooklet){
			this.fitSizeCheckBox.setEnabled(false);
			this.fitSizeCheckBox.setSelected(false);
			this.scaleXSpinner.setEnabled(true);
			this.scaleYSpinner.setEnabled(true);
			if (this.deviceSetupPane.templateParam.getDeviceParam().isFitPageSize()) {
				this.setScaleEnable(false);
				this.fitSizeCheckBox.setEnabled(false);
				this.fitSizeCheckBox.setSelected(true);
				this.scaleXSpinner.setEnabled(false);
				this.scaleYSpinner.setEnabled(false);
			}
		} else if (this.deviceSetupPane.templateParam.getDeviceParam().isFitPageSize()) {
			this.fitSizeCheckBox.setEnabled(true);
			this.fitSizeCheckBox.setSelected(true);
			this.scaleXSpinner.setEnabled(false);
			this.scaleYSpinner.setEnabled(false);
		} else {
			this.fitSizeCheckBox.setEnabled(true);
			this.fitSizeCheckBox.setSelected(false);
			this.scaleXSpinner.setEnabled(true);
			this.scaleYSpinner.setEnabled(true);
		}
		// A page size that isn't fixed overrides the branches above: fit is cleared and the
		// spinners are locked at 100.
		if(!isfixedpage){//定形纸张/定制纸张
			this.fitSizeCheckBox.setEnabled(false);
			this.fitSizeCheckBox.setSelected(false);
			this.setScaleEnable(false);
		}
        return this.editorPane;
    }

    /**
     * This node has no render pane, key, value or children: these getters return null and setValue
     * ignores its argument.
     */
    public JPanel getRenderPane() {
        return null;
    }

    public String getKey() {
        return null;
    }

    public String getValue() {
        return null;
    }

    public void setValue(String newvalue) {
    }

    public Vector getChildArray() {
        return null;
    }

    public String toString() {
        String temp = this.framework.getResString("TPL.dt.scale");
        return temp;
    }

    public Icon getIcon() {
        return scaleIcon;
    }
    
    public String getNodeName(){
        return "Scale";
    }

    public boolean updateData(boolean isUpdated)
    {
        // In this method booklet values 1 and 3 count as booklet, unlike getEditorPane, which
        // tests for 0.
        TemplateParam templateParam = this.deviceSetupPane.templateParam;
        //是否为booklet模式
        boolean isBooklet=((1 == this.deviceSetupPane.templateParam.getDeviceParam().getBooklet()) || (3 == this.deviceSetupPane.templateParam.getDeviceParam().getBooklet()));
    	boolean isfixedpagesize=templateParam.getDeviceParam().isFixedPageSize();
        if(isUpdated){
        	// A page size that isn't fixed stores fit off and a factor of 1.0 on both axes, then
        	// returns before the spinner values are read.
        	if(!isfixedpagesize){
        		//如果是定制纸张的话,只允许100%的放大比例
            	templateParam.getDeviceParam().setFitPage(false);
            	this.fitSizeCheckBox.setSelected(false);
                templateParam.getDeviceParam().setScaleX( 1.0f);
                templateParam.getDeviceParam().setScaleY( 1.0f);
            	return true;
            }
        	// A disabled checkbox is not allowed to stand for fit, so it is cleared first.
        	if (!this.fitSizeCheckBox.isEnabled())
        	{
        		this.fitSizeCheckBox.setSelected(false);
        	}
        	// This runs after the disabled check, so booklet values 1 and 3 turn fit on even when
        	// the box was just cleared.
        	if (1 == this.deviceSetupPane.templateParam.getDeviceParam().getBooklet() || 3 == this.deviceSetupPane.templateParam.getDeviceParam().getBooklet()) 
            {
        		this.fitSizeCheckBox.setSelected(true);
            }	
        	
            boolean isFitSize = this.fitSizeCheckBox.isSelected();
            templateParam.getDeviceParam().setFitPage( isFitSize);
            if(isFitSize)
            {
                templateParam.getDeviceParam().setScaleX( 1.0f);
                templateParam.getDeviceParam().setScaleY( 1.0f);
            }
            else
            {
                // The spinner models hold Integer percents; 150 becomes 1.5f and 25 becomes 0.25f.
                int nScaleX = ( (Integer) this.scaleXSpinner.getValue()).intValue();
                int nScaleY = ( (Integer) this.scaleYSpinner.getValue()).intValue();
                float fScaleX = (float)nScaleX/ 100f;
                float fScaleY = (float)nScaleY/ 100f;
                templateParam.getDeviceParam().setScaleX( fScaleX);
                templateParam.getDeviceParam().setScaleY( fScaleY);
            }

        }
        else
        {
        	// Loading: a page size that isn't fixed locks everything and returns, while a booklet
        	// on a fixed page size re-enables the checkbox.
        	if(isBooklet || !isfixedpagesize){
        		if(!isfixedpagesize){
        			this.fitSizeCheckBox.setEnabled(false);
        			this.fitSizeCheckBox.setSelected(false);
        			this.setScaleEnable(false);
        			return true;
                }else{
                	//如果是定形纸张的话,恢复FitPage功能,再根据情况设置Scale功能
                	this.fitSizeCheckBox.setEnabled(true);
                }
        	}
            // Booklet mode shows the box checked, but isFitSize keeps the stored flag, so the
            // spinner handling below follows the stored value.
            boolean isFitSize = templateParam.getDeviceParam().isFitPageSize();
            this.fitSizeCheckBox.setSelected( isFitSize);
            if (isBooklet) {
            	//如果是booklet模式的话,永远都是要fit page size的
                this.fitSizeCheckBox.setSelected(true);
            }
            
            if(!isFitSize)
            {
                // Factors become truncated percents, for example 1.5 gives 150. Because each
                // spinner's listener copies its value into the other, the two end equal to the Y
                // value: X=150 and Y=200 both show 200. A value outside 10..1000, such as 0.05
                // giving 5, is replaced by 100.
                int nScaleX = (int) (templateParam.getDeviceParam().getScaleX() * 100f);
                int nScaleY = (int) (templateParam.getDeviceParam().getScaleY() * 100f);
                this.scaleXSpinner.setValue(new Integer(nScaleX));
                this.scaleYSpinner.setValue(new Integer(nScaleY));
                if(nScaleX>1000 || nScaleX<10){
                	this.scaleXSpinner.setValue(new Integer(100));
                }
                if(nScaleY>1000 || nScaleY<10){
                	this.scaleYSpinner.setValue(new Integer(100));
                }
                setScaleEnable(true);
            }
            else
            {
                setScaleEnable(false);
            }
            // Reapplies getEditorPane's enablement with the getBooklet()==0 test; here a nonzero
            // booklet with a stored fit flag disables the spinners without resetting them to 100.
            boolean isBooklet1 = this.deviceSetupPane.templateParam.getDeviceParam().getBooklet() == 0;
            boolean isfixedpage=this.deviceSetupPane.templateParam.getDeviceParam().isFixedPageSize();
    		if(!isBooklet1){
    			this.fitSizeCheckBox.setEnabled(false);
    			this.fitSizeCheckBox.setSelected(false);
    			this.scaleXSpinner.setEnabled(true);
    			this.scaleYSpinner.setEnabled(true);
    			if (this.deviceSetupPane.templateParam.getDeviceParam().isFitPageSize()) {
    				this.fitSizeCheckBox.setEnabled(false);
    				this.fitSizeCheckBox.setSelected(true);
    				this.scaleXSpinner.setEnabled(false);
    				this.scaleYSpinner.setEnabled(false);
    			}
    		}else{
    			// Booklet value 0: the spinners follow the stored fit flag.
    			this.fitSizeCheckBox.setEnabled(true);
    			this.scaleXSpinner.setEnabled(!isFitSize);
    			this.scaleYSpinner.setEnabled(!isFitSize);
    		}
    		if(!isfixedpage){//定形纸张/定制纸张
    			this.fitSizeCheckBox.setEnabled(false);
    			this.fitSizeCheckBox.setSelected(false);
    			this.setScaleEnable(false);
    		}
        }
        return true;
    }

    public boolean isEnablePrintSetting()
    {
        return false;
    }
    
    public void setScaleNodeEnable(boolean isEnable){
    }

    private void jbInit() throws Exception
    {
        scaleXLabel = new JLabel();
        this.scaleXLabel.setText("X");
        // Limits of 10 to 1000 percent with step 1; the no-argument model starts at value 0, which
        // sits below this minimum until a value is loaded.
        scaleXModel = new SpinnerNumberModel();
        scaleXModel.setMaximum(new Integer(1000));
        scaleXModel.setMinimum(new Integer(10));
        scaleXModel.setStepSize(new Integer(1));
        scaleXSpinner = new JSpinner(scaleXModel);
        // Copies X into Y, so the horizontal and vertical scale stay equal.
        scaleXSpinner.addChangeListener(new javax.swing.event.ChangeListener()
            {
                public void stateChanged(ChangeEvent e)
                {
                    scaleXSpinner_StateChanged(e);
                }
            });
        scaleXSpinner.setPreferredSize(new Dimension(70,25));

        scaleYLabel = new JLabel();
        scaleYLabel.setText("Y");
        scaleYModel = new SpinnerNumberModel();
        scaleYSpinner = new JSpinner(scaleYModel);
        scaleYSpinner.addChangeListener(new javax.swing.event.ChangeListener()
            {
                public void stateChanged(ChangeEvent e)
                {
                    scaleYSpinner_StateChanged(e);
                }
            });
        scaleYModel.setMaximum(new Integer(1000));
        scaleYModel.setMinimum(new Integer(10));
        scaleYModel.setStepSize(new Integer(1));
        scaleYSpinner.setPreferredSize(new Dimension(70,25));
        fitSizeCheckBox = new JCheckBox();
        this.fitSizeCheckBox.setText("Fit Page Size");
        this.fitSizeCheckBox.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    fitSize_actionPerformed(e);
                }
            });
        // Row 0 holds the X label and spinner, then the Y label and spinner; row 1 holds the
        // checkbox spanning all four columns.
        JPanel scalePane = new JPanel();
        scalePane.setLayout(new java.awt.GridBagLayout());
        scalePane.add(scaleXLabel, new GridBagConstraints(0, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 6, 10), 0, 0));
        scalePane.add(scaleXSpinner, new GridBagConstraints(1, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 6, 0), 0, 0));
        scalePane.add(scaleYLabel, new GridBagConstraints(2, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 32, 6, 10), 0, 0));
        scalePane.add(scaleYSpinner, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 6, 0), 0, 0));
        scalePane.add(fitSizeCheckBox, new GridBagConstraints(0, 1, 4, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 6, 0, 0), 0, 0));
        scalePane.setBackground(new Color(237,237,237));

        this.editorPane = new JPanel();
        this.editorPane.setLayout(new java.awt.GridBagLayout());
        this.editorPane.add(scalePane, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 6, 0, 0), 0, 0));
        this.editorPane.setBackground(new Color(237,237,237));
        setLocalization();
    }

    private void setLocalization()
    {
        this.scaleIcon=this.framework.getResIcon("graphicscale16");
        // The tooltips state the spinner range.
        this.scaleXLabel.setToolTipText("10 -- 1000");
        this.scaleXLabel.setText(this.framework.getResString("Word.horiz"));
        this.scaleYLabel.setToolTipText("10 -- 1000");
        this.scaleYLabel.setText(this.framework.getResString("Word.vetical"));
        this.fitSizeCheckBox.setText(this.framework.getResString("TPL.dt.scale.fitsize"));
    }

    /**
     * SpinnerNumberModel fires only when the new value differs, so the two mirror listeners stop
     * after one round trip.
     */
    void scaleXSpinner_StateChanged(ChangeEvent e)
    {
        if(this.isInit) {
            this.scaleYSpinner.setValue(this.scaleXSpinner.getValue());
        }
    }
    
    void scaleYSpinner_StateChanged(ChangeEvent e)
    {
        if(this.isInit) {
            this.scaleXSpinner.setValue(this.scaleYSpinner.getValue());
        }
    }

    void fitSize_actionPerformed(ActionEvent e)
    {
    	//Checkbox状态为可选中时才能进入这里
        boolean isFitSize = this.fitSizeCheckBox.isSelected();
        //fitsize为true则spinner不能选,否则则可选
        this.setScaleEnable(!isFitSize);
        
        TemplateParam templateParam = this.deviceSetupPane.templateParam;
        templateParam.getDeviceParam().setFitPage( isFitSize);
        //如果fitsize为true,则保证设置成自动选择output
        DTNodeInterface node=this.deviceSetupPane.getNodeInterface("OutputMode");
        // Turning fit on sets output mode 0 unless it is already 2.
        if(isFitSize && templateParam.getDeviceParam().getOutputMode() != 2) {
        	templateParam.getDeviceParam().setOutputMode( 0);
        }
        ((DTGraphicOutputModeNodeObj)node).setComboBoxItem();
        ((DTGraphicOutputModeNodeObj)node).updateOutputModeComp();

    }

    /**
     * Disabling first resets both spinners to 100, so locked spinners always show 100%.
     */
    private void setScaleEnable(boolean isEnable)
    {
        if(!isEnable){
        	this.scaleXSpinner.setValue(new Integer(100));
            this.scaleYSpinner.setValue(new Integer(100));
        }
        this.scaleXSpinner.setEnabled(isEnable);
        this.scaleYSpinner.setEnabled(isEnable);
    }

	/**
	 * Enabling also ticks the box and locks the spinners at 100, while disabling clears it and
	 * unlocks them. setSelected fires no ActionEvent, so the template changes only on a later
	 * updateData(true) or user click.
	 */
	public void setfitsizeEnable(boolean isEnable){
		this.fitSizeCheckBox.setEnabled(isEnable);
		this.fitSizeCheckBox.setSelected(isEnable);
		this.setScaleEnable(!isEnable);
	}
	
	/**
	 * Locks fit off and the spinners at 100; like setfitsizeEnable, it changes only the widgets.
	 */
	public void disableFitToPage(){
		this.fitSizeCheckBox.setEnabled(false);
		this.fitSizeCheckBox.setSelected(false);
		this.setScaleEnable(false);
	}
}


//Keywords: 
//TPL.dt.scale
//TPL.dt.scale.fitsize
//Word.horiz
//Word.vetical
