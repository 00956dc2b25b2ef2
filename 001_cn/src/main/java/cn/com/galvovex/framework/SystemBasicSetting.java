/*
 * Swing panel for editing part of a SystemParameter: information-window buffer size, interface
 * language, and the finish and error job policies. The constructor builds the layout through
 * jbInit, which sets the localized labels and fills both policy combos. updateData(false) then
 * fills the language list and copies parameter values into the controls. updateData(true) writes
 * the controls back. It must follow a load, because the language combo is empty until then. reset
 * swaps the parameter object but leaves the controls unchanged.
 */
package cn.com.galvovex.framework;

import cn.com.galvovex.utilities.SystemParameter;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

/**
 * 
 * Basic Settings for the system
 * 
 */
public class SystemBasicSetting extends JPanel {
    /**
     * Parameter object that updateData reads from and writes to; replaced by reset.
     */
    private SystemParameter systemParam;
    /**
     * Source of localized strings and of the platform checks that choose sizes and layout.
     */
    private Framework framework;
    private boolean isInit;

    private JPanel basicPane = new JPanel();
    private JLabel lblInfBufSize = new JLabel();
    private JSpinner spinBufSize = new JSpinner();
    private SpinnerNumberModel infoBufSizeModel = new SpinnerNumberModel();
    // Localization
    private JPanel localizationPane = new JPanel();
    private JLabel lblLanguage = new JLabel();
    private JComboBox languageComboBox = new JComboBox();
    private TitledBorder localTitleBorder;

    // Submit Job

    private JPanel jobPolicyPane = new JPanel();
    
    private JComboBox comboxError = new JComboBox();
    private JLabel lblError = new JLabel();
    private JComboBox comboxFinish = new JComboBox();
    private JLabel lblFinish = new JLabel();
    private TitledBorder jobTitleBorder;
    
    /**
     * Constructor
     * 
     * @param systemCfgDlg
     *            System CFG dialog
     */
    public SystemBasicSetting(SystemCfgDlg systemCfgDlg) {
        super();
        // Both references come from the owning dialog's fields, so that dialog must set them
        // before building this panel.
        this.framework = systemCfgDlg.framework;
        this.systemParam = systemCfgDlg.systemParam;

        // for basic setting dialog ; to confirm isUpdate
        this.isInit = false;
        // If layout building fails, the trace is printed and the panel stays as far as it was
        // built.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // set the new SystemParameter structure
    public void reset(SystemParameter systemParam) {
        // The controls still show the old values until updateData(false) runs again.
        this.systemParam = systemParam;
        this.isInit = false;
    }

    /**
     * Update related parameter
     * @param isUpdated true to write the controls into the parameters, false to load the parameters into the controls
     * @return always true
     */
    public boolean updateData(boolean isUpdated) {
        // Each branch sets this to true, so callers cannot detect a failure through the return
        // value.
        boolean isRet = false;
        
        if (isUpdated) {
            // update parameter here
            // Information buffer size
            systemParam.setInfoWindowBufSize(infoBufSizeModel.getNumber().intValue());

            // current locale
            LanguageObject obj = (LanguageObject) languageComboBox.getSelectedItem();
            // Stores the key name of the selected language, such as "Japanese", not its localized
            // display text.
            systemParam.setCurrentLocale(obj.getLanguageName());

            // Finish Job Policy
            systemParam.setFinishJobPolicy(comboxFinish.getSelectedIndex());

            // Error Job Policy
            systemParam.setErrorJobPolicy(comboxError.getSelectedIndex());

            isRet = true;
        } else { // receive substantive parameters
            // The list is cleared before refilling so repeated loads do not add duplicate entries.
            languageComboBox.removeAllItems();

            // add all language in a list
            LanguageObject english = new LanguageObject("English");
            LanguageObject japanese = new LanguageObject("Japanese");
            LanguageObject simplified_chinese = new LanguageObject("Simplified_Chinese");

            LanguageObject other = new LanguageObject("Other Language");

            // A Swing combo model selects the first item added to an empty list, so English is
            // selected until the stored locale is matched below.
            languageComboBox.addItem(english);
            languageComboBox.addItem(japanese);

            languageComboBox.addItem(simplified_chinese);

            languageComboBox.addItem(other);

            // Information buffer size
            int bufSize = systemParam.getInfoWindowBufSize();
            // Any int is accepted here. The model's 16 to 128 bounds only limit what the spinner
            // arrows produce.
            spinBufSize.setValue(new Integer(bufSize));

            // current locale
            languageComboBox.setSelectedItem(new LanguageObject(systemParam.getCurrentLocale()));

            // Finish Job Policy
            comboxFinish.setSelectedIndex(systemParam.getFinishJobPolicy());
            // Error Job Policy
            comboxError.setSelectedIndex(systemParam.getErrorJobPolicy());

            isRet = true;
        }

        return isRet;
    }

    private void jbInit() throws Exception {
        // Stacks three sections in rows 0, 1 and 2: localization, job policy, and the buffer-size
        // pane.
        this.setLayout(new GridBagLayout());

        // The borders must exist before setLocalization, which sets their titles.
        localTitleBorder = new TitledBorder("Localization");
        jobTitleBorder = new TitledBorder("Submit Job Policy");
        basicPane.setLayout(new GridBagLayout());
        localizationPane.setLayout(new GridBagLayout());
        jobPolicyPane.setLayout(new GridBagLayout());

        lblInfBufSize.setText("Information Window Buffer Size");
        lblLanguage.setText("Language");
        
        // The spinner arrows stay within 16 to 128 in steps of 1, which the label tooltip also
        // shows.
        infoBufSizeModel.setMaximum(new Integer(128));
        infoBufSizeModel.setMinimum(new Integer(16));
        infoBufSizeModel.setStepSize(new Integer(1));
        lblInfBufSize.setToolTipText("16 -- 128");
        spinBufSize.setPreferredSize(new Dimension(60, 24));
        spinBufSize.setModel(infoBufSizeModel);

        // The combo is wider only under a Japanese setting that is not Aqua: 230 pixels instead of
        // 190.
        if (framework.isMacOSX_Aqua())
            languageComboBox.setPreferredSize(new Dimension(190, 25));
        else if (framework.isJapanese())
            languageComboBox.setPreferredSize(new Dimension(230, 25));
        else
            languageComboBox.setPreferredSize(new Dimension(190, 25));
        languageComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                languageComboBox_itemStateChanged(evt);
            }
        });
        if (framework.isMacOSX_Aqua()) { } else { 
        }
        
        localizationPane.setBorder(localTitleBorder);
        jobPolicyPane.setBorder(jobTitleBorder);
        
        lblError.setText("Error Job");
        lblFinish.setText("Finish Job");
        
        // Label in column 0 at natural size. The combo in column 1 takes all the extra width.
        localizationPane.add(lblLanguage, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 12, 0, 0), 0, 0));
        localizationPane.add(languageComboBox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 6, 6, 0), 0, 0));
        this.add(localizationPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        
        // The adds are out of order, but gridx places them left to right: Finish label 0, Finish
        // combo 1, Error label 2, Error combo 3. Both combos share the spare width and stretch
        // horizontally.
        jobPolicyPane.add(lblError, new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 6, 0, 0), 0, 0));
        jobPolicyPane.add(comboxFinish, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 0), 0, 0));
        jobPolicyPane.add(lblFinish, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 12, 0, 0), 0, 0));
        jobPolicyPane.add(comboxError, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 4), 0, 0));
        this.add(jobPolicyPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // Only this last row has weighty 1.0, so it takes all the spare height and keeps the two
        // upper sections at the top.
        this.add(basicPane, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
               
        // Replaces the English placeholder texts set above with resource strings.
        setLocalization();
        
        // panel common
        Dimension dim = lblInfBufSize.getPreferredSize();
        // Keeps the label's natural width but fixes its height at 25 pixels.
        lblInfBufSize.setPreferredSize(new Dimension(dim.width, 25));

        if (framework.isMacOSX_Aqua()) {
            basicPane.add(lblInfBufSize, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(16, 12, 0, 0), 0, 0));
            basicPane.add(spinBufSize, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.NONE, new Insets(12, 6, 0, 0), 0, 0));
        } else if(framework.isMacOSX_JPN_Locale()){
            // Only this branch differs: the label is anchored WEST and stretched vertically, with
            // a smaller top inset of 8 instead of 16.
            basicPane.add(lblInfBufSize, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(8, 12, 0, 0), 0, 0));
            basicPane.add(spinBufSize, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, 
                    GridBagConstraints.NONE, new Insets(12, 6, 0, 0), 0, 0));
        } else {
            basicPane.add(lblInfBufSize, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(16, 12, 0, 0), 0, 0));
            basicPane.add(spinBufSize, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.NONE, new Insets(12, 6, 0, 0), 0, 0));
        }

        // Runs last, so it uses the same framework resources as the labels.
        initJobPolicyList();
    }

    private void setLocalization() {

        lblInfBufSize.setText(framework.getResString("System.dlg.infbuf"));
        lblLanguage.setText(framework.getResString("System.dlg.language"));
        localTitleBorder.setTitle(framework.getResString("System.dlg.local"));
        jobTitleBorder.setTitle(framework.getResString("System.jobsubmit.title"));
        lblFinish.setText(framework.getResString("System.jobsubmit.finish"));
        lblError.setText(framework.getResString("System.jobsubmit.error"));

    }

    private void initJobPolicyList() {
        // Clearing first keeps each combo at exactly two entries, whose indexes match the stored
        // policy values.
        comboxFinish.removeAllItems();
        comboxFinish.addItem(framework.getResString("InputDlg.policy.delete"));
        comboxFinish.addItem(framework.getResString("InputDlg.policy.move"));
        
        comboxError.removeAllItems();
        comboxError.addItem(framework.getResString("InputDlg.policy.delete"));
        comboxError.addItem(framework.getResString("InputDlg.policy.move"));
    }
  
    private void languageComboBox_itemStateChanged(java.awt.event.ItemEvent e) {
        // Swing sends both DESELECTED and SELECTED events on a change. Only SELECTED is handled.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            LanguageObject obj = (LanguageObject) languageComboBox.getSelectedItem();
            obj.getLanguageName().startsWith("English");
        }
    }
    
    /**
     * Combo entry that pairs a fixed key name with localized display text. Equality and hashing
     * use only the key, so a fresh instance matches an entry already in the combo.
     */
    private class LanguageObject {
        private String displayName;
        private String languageName;

        public LanguageObject(String name) {
            languageName = name;
            displayName = getDiaplayName(name);
        }

        private String getDiaplayName(String name) {
            // Starts from the English text. Any name not listed below, including "English", keeps
            // it.
            String strRet = framework.getResString("System.language.english");
            if (name.equals("Simplified_Chinese"))
                strRet = framework.getResString("System.language.simplified_chinese");
            else if (name.equals("Traditional_Chinese"))
                strRet = framework.getResString("System.language.traditional_chinese");
            else if (name.equals("Japanese"))
                strRet = framework.getResString("System.language.japanese");
            else if (name.equals("Korean"))
                strRet = framework.getResString("System.language.korean");
            else if (name.equals("Other Language"))
                strRet = framework.getResString("System.language.other_lang");
            return strRet;
        }

        public boolean equals(Object obj) {
            boolean bRet = false;
            if (obj instanceof LanguageObject) {
                LanguageObject language = (LanguageObject) obj;
                // Display text is ignored here. Two entries with the key "Japanese" are equal even
                // if the resource lookups differed.
                bRet = this.languageName.equals(language.getLanguageName());
            }
            return bRet;
        }

        public String getLanguageName() {
            return languageName;
        }

        public String getDisplayName() {
            return displayName;
        }

        /**
         * The combo's default renderer shows this text, so users see the localized name.
         */
        public String toString() {
            return getDisplayName();
        }

        public int hashCode() {
            return languageName.hashCode();
        }
    }
}
