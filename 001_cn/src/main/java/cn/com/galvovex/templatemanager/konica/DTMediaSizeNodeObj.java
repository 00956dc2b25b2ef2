/*
 * Builds and runs the paper-size editor panel for one node of the device setup tree. The panel
 * holds the paper-size list, an optional paper profile, width and height fields, type and weight
 * selectors, and the tray, colored and punched checkboxes. The constructor builds the widgets once
 * through jbInit. updateData(false) copies the shared TemplateParam device parameters into the
 * widgets, and updateData(true) copies the widget state back into those parameters. User edits
 * arrive through item, action and focus listeners, which ask the ConflictCenter about a change
 * before writing it and restore the widgets when it is refused. The isInit and isupdate flags gate
 * most of those handlers, and several methods detach and reattach listeners around selections they
 * make themselves.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.templatemanager.ConflictCenter;
import cn.com.galvovex.utilities.CustomPageObject;
import cn.com.galvovex.utilities.DeviceParameter;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.DimensionF;
import cn.com.galvovex.utilities.FeederInfoObject;
import cn.com.galvovex.utilities.InfoMarkObject;
import cn.com.galvovex.utilities.MediaAttrObject;
import cn.com.galvovex.utilities.NumberTextField;
import cn.com.galvovex.utilities.PaperProfileObject;
import cn.com.galvovex.utilities.RipJobTag;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;

/**
 * PaperSize <br>
 * <br>
 * Paper Type As Tray
 * 
 */

public class DTMediaSizeNodeObj implements DTNodeInterface {
	private boolean paperprofileconflict;
	private boolean btconflict;
	private boolean[] istrayenabel;

	private Icon sizeIcon;
	private JPanel editorPane;
	private Vector childArray;
	private JPanel renderPane;
	private JTree deviceTree;
	private Framework framework;
	private DeviceSetupPane deviceSetupPane;

	private JLabel mediaNameLb;
	private JComboBox mediaNameList;
	private JLabel unitLb1, unitLb2;
	private JLabel mediaXLb, mediaYLb;
	/**
	 * Width and height fields show the size in the template's unit. updateData enables them only
	 * for custom size IDs, and their focus handlers convert the typed value back to millimetres
	 * before storing it.
	 */
	private NumberTextField mediaXTF, mediaYTF;
	/**
	 * When this is selected, the profile combo supplies size, weight, type, colored and punched,
	 * and updateData(false) locks those widgets.
	 */
	private JCheckBox paperprofileCheckbox;
	private JComboBox paperprofileCombox;
	private JLabel papertypeLbl;
	private JLabel paperweightLbl;
	/**
	 * For papertypeCombox, the selected index is the media type value itself. For
	 * paperweightCombox, the selected index is the weight value minus one, so weight 1 is index 0.
	 */
	private JComboBox papertypeCombox, paperweightCombox;
	private JCheckBox paperastrayCheckbox, papercolorCheckbox;
	private JCheckBox paperpunchCheckBox;

	private boolean btpapertypeandsize;
	private boolean ignoreFixPage = false;
	/**
	 * These handler instances are kept in fields so that methods can remove them before a
	 * programmatic selection and add them back afterwards. Without that, the selection would
	 * re-run a conflict check.
	 */
	private ItemListener paperSizeHandler = null;
	private ItemListener paperWeightHandler = null;
	private ItemListener paperTypeHandler = null;

	String strratyinfo;
	/**
	 * Becomes true only when the constructor finishes. Selections made while jbInit fills the
	 * combos therefore reach the handlers with this still false, and the handlers ignore them.
	 */
	private boolean isInit;
	/**
	 * Cleared at the start of updateData and set again at its end. The item and action handlers
	 * that test it react only to user changes made after the first complete updateData, never to
	 * the selections updateData makes.
	 */
	private boolean isupdate;

	/**
	 * Takes the framework and tree references from the owning pane, then builds every widget. An
	 * exception from jbInit is printed and swallowed, so the node is still constructed and isInit
	 * still becomes true.
	 */
	public DTMediaSizeNodeObj(DeviceSetupPane dtPane) {
		deviceSetupPane = dtPane;
		framework = dtPane.framework;
		deviceTree = dtPane.deviceTree;

		isInit = false;

		isupdate = false;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		isInit = true;
	}

	public void reset() {

	}

	/**
	 * Returns the single panel built in jbInit. Before that, it refreshes every widget from the
	 * current template through updateData(false), so each display reflects the latest device
	 * parameters.
	 */
	public JPanel getEditorPane() {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		updateData(false);

		return editorPane;
	}

	/**
	 * update MediaSize, Type, Weight
	 */
	public void updatePaperSizeComp() {
		updatePaperSizeCombox();
	}

	/**
	 * Turns profile mode off in both the checkbox and the device parameter. It then selects the
	 * stored weight with PaperWeightHandler detached, so no PaperWeight conflict check runs. For
	 * example, a stored weight of 3 selects index 2.
	 */
	public void updatePaperWeightComp() {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		// if paperprofile checked, unchecked
		if (paperprofileCheckbox.isSelected()) {
			paperprofileCheckbox.setSelected(false);
			templateParam.getDeviceParam().setEnablePaperTypeProfile(false);
		}

		// This loop removes every PaperWeightHandler instance, not only the stored one. Re-adding
		// paperWeightHandler afterwards leaves exactly one PaperWeightHandler attached.
		ItemListener[] itemListeners = paperweightCombox.getItemListeners();
		for (int i = 0; i < itemListeners.length; i++) {
			ItemListener listener = itemListeners[i];
			if (listener instanceof PaperWeightHandler)
				paperweightCombox.removeItemListener(listener);
		}
		paperweightCombox.setSelectedIndex(templateParam.getDeviceParam()
				.getnMediaWeight() - 1);
		paperweightCombox.addItemListener(paperWeightHandler);
	}

	/**
	 * Has the same listener-safe weight reselection as updatePaperWeightComp, but leaves the
	 * profile setting untouched.
	 */
	public void updatePaperWeightCombox() {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		ItemListener[] itemListeners = paperweightCombox.getItemListeners();
		for (int i = 0; i < itemListeners.length; i++) {
			ItemListener listener = itemListeners[i];
			if (listener instanceof PaperWeightHandler)
				paperweightCombox.removeItemListener(listener);
		}
		paperweightCombox.setSelectedIndex(templateParam.getDeviceParam()
				.getnMediaWeight() - 1);
		paperweightCombox.addItemListener(paperWeightHandler);
	}

	/**
	 * No listener needs detaching here. The checkbox reacts through an ActionListener, and
	 * setSelected does not fire action events.
	 */
	public void updatePaperTypeAsTrayCheckbox() {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		paperastrayCheckbox.setSelected(templateParam.getDeviceParam()
				.getPaperTypeAsSelectedTray());
	}

	/**
	 * Reselects the stored media type with paperTypeHandler detached, so papertypeComboxChanged
	 * does not send the value back through a MediaType conflict check. The stored type is used
	 * directly as the combo index.
	 */
	public void updateMediaTypeComp() {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		if (papertypeCombox.getItemListeners().length > 0)
			papertypeCombox.removeItemListener(paperTypeHandler);
		papertypeCombox.setSelectedIndex(templateParam.getDeviceParam()
				.getMediaType());
		papertypeCombox.addItemListener(paperTypeHandler);
	}

	/**
	 * Turns profile mode off, then selects the stored size ID with the size handler detached.
	 * getSelectIndex falls back to index 0 when the ID is not in the list.
	 */
	private void updatePaperSizeCombox() {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		// if paperprofile checked, unchecked
		if (paperprofileCheckbox.isSelected()) {
			paperprofileCheckbox.setSelected(false);
			templateParam.getDeviceParam().setEnablePaperTypeProfile(false);
		}
		int paperSizeID = templateParam.getDeviceParam().getMdeiaNameID();
		if (mediaNameList.getItemListeners().length > 0)
			mediaNameList.removeItemListener(paperSizeHandler);
		mediaNameList.setSelectedIndex(getSelectIndex(paperSizeID));
		mediaNameList.addItemListener(paperSizeHandler);

	}

	/**
	 * The key, value, render-pane and child accessors of the node interface carry no data for this
	 * node and return null.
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

	public void setValue(String sValue) {

	}

	public Vector getChildArray() {

		return null;
	}

	/**
	 * The tree shows this node with the localized resource text, not with getNodeName.
	 */
	public String toString() {
		String resText = framework.getResString("TPL.dt.papersize");

		return resText;
	}

	public Icon getIcon() {

		return sizeIcon;
	}

	public String getNodeName() {

		return "PaperSize";
	}

	public void setIgnoreFixPage(boolean bIgnore) {
		ignoreFixPage = bIgnore;
	}

	/**
	 * Moves data between the widgets and the device parameters. With bForce true, the widget state
	 * is written into the parameters. With bForce false, the parameters are read into the widgets
	 * and the enabled states are recomputed. In print-setup mode it returns at once and leaves
	 * isupdate false. Every other path ends by refreshing the unit labels and setting isupdate to
	 * true. The method returns true on every path.
	 */
	public boolean updateData(boolean bForce) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		int nUnit = templateParam.getTemplateUnits();

		// Handlers that check isupdate, including paperweightComboxChanged, ignore events from
		// here on.
		isupdate = false;
		if (deviceSetupPane.isPrintSetup())
			return true;

		if (bForce) {
			// In profile mode, the profile name and ID are stored together with colored, punched,
			// weight and type read from the widgets. These widgets were filled from the profile
			// when updateData last ran with false.
			boolean profileChecked = paperprofileCheckbox.isSelected();
			if (profileChecked) {
				// if PaperProfileCheckBox is checked.
				// PaperSize
				templateParam.getDeviceParam().setEnablePaperTypeProfile(true);
				String papertype = ((MediatypeRenderObject) paperprofileCombox
						.getSelectedItem()).getProfileName();
				int papertypeid = ((MediatypeRenderObject) paperprofileCombox
						.getSelectedItem()).getProfileID();
				templateParam.getDeviceParam().setPaperTypeProfileName(
						papertype);
				templateParam.getDeviceParam().setPaperTypeProfileID(
						papertypeid);
				// MediaIsPunched
				boolean punched = paperpunchCheckBox.isSelected();
				templateParam.getDeviceParam().setMediaIsPunched(punched);
				// MediaIsWhite
				boolean colored = papercolorCheckbox.isSelected();
				// The checkbox means "colored", and the parameter means "white", so the value is
				// inverted.
				templateParam.getDeviceParam().setMediaIsWhite(!colored);
				// MediaWeight
				int paperweight = paperweightCombox.getSelectedIndex() + 1;
				templateParam.getDeviceParam().setMediaWeight(paperweight);
				// MediaType
				int papertypeIndex = papertypeCombox.getSelectedIndex();
				templateParam.getDeviceParam().setMediaType(papertypeIndex);
			} else {
				templateParam.getDeviceParam().setEnablePaperTypeProfile(false);
				// Even when profile mode is off, the currently shown profile is stored whenever
				// the checkbox is enabled, that is, when the feeder offered profiles on the last
				// refresh. This keeps the combo choice for later.
				if (paperprofileCheckbox.isEnabled()) {
					String papertype = ((MediatypeRenderObject) paperprofileCombox
							.getSelectedItem()).getProfileName();
					int papertypeid = ((MediatypeRenderObject) paperprofileCombox
							.getSelectedItem()).getProfileID();
					templateParam.getDeviceParam().setPaperTypeProfileName(
							papertype);
					templateParam.getDeviceParam().setPaperTypeProfileID(
							papertypeid);
				}

				boolean punched = paperpunchCheckBox.isSelected();
				templateParam.getDeviceParam().setMediaIsPunched(punched);
				// MediaIsWhite
				boolean colored = papercolorCheckbox.isSelected();
				templateParam.getDeviceParam().setMediaIsWhite(!colored);
				// MediaWeight
				int paperweight = paperweightCombox.getSelectedIndex() + 1;
				templateParam.getDeviceParam().setMediaWeight(paperweight);
				// MediaType
				int papertypeIndex = papertypeCombox.getSelectedIndex();
				templateParam.getDeviceParam().setMediaType(papertypeIndex);
			}
			// PaperSize
			// get choose paper size's info
			MediaSizeRenderObject mediaNameObject = (MediaSizeRenderObject) mediaNameList
					.getSelectedItem();
			String papersize = mediaNameObject.getMeidaSizeName();
			int paperid = mediaNameObject.getMediaNameID();
			templateParam.getDeviceParam().setisEnablePaperSizeProfile(false);
			templateParam.getDeviceParam().setPaperSizeProfileName(papersize);
			templateParam.getDeviceParam().setMdeiaNameID(paperid);
			float fMediaSizeX = mediaNameObject.getMediaSizeX();
			float fMediaSizeY = mediaNameObject.getMediaSizeY();
			templateParam.getDeviceParam().setMediaX(fMediaSizeX);
			templateParam.getDeviceParam().setMediaY(fMediaSizeY);

			templateParam.getDeviceParam().setPaperSizeProfile(paperid);
			InfoMarkObject infoMarkObject = templateParam
					.getMarkParam().getInfoMarkObject();

			// Same as source
			if (((MediaSizeRenderObject) mediaNameList.getSelectedItem())
					.getMeidaSizeName().equals(
							framework.getResString("WORD.sameassource"))) {

				templateParam.getDeviceParam().setFixedPageSize(false);

				templateParam.getMarkParam().isEnableStandardMark = false;
				infoMarkObject.setEnabled(false);
			}

			templateParam.getDeviceParam().setPaperTypeAsSelectedTray(
					paperastrayCheckbox.isSelected());

		} else {
			// paper profile option is available only if the feeder has profiles
			boolean paperprofileCheckboxEnabled = deviceSetupPane.feederInfoObj
					.GetListPaperProfile().size() > 0;
			if (paperprofileCheckboxEnabled) {
				paperprofileCheckbox.setEnabled(true);
				paperprofileCheckbox.setSelected(templateParam.getDeviceParam()
						.getEnablePaperTypeProfile());
			} else {
				paperprofileCheckbox.setSelected(false);
				paperprofileCheckbox.setEnabled(false);
			}

			// if paperprofileCombox
			if (paperprofileCheckboxEnabled) {
				// Finds the combo entry whose profile ID matches the stored one. If there is no
				// match, the first entry is used.
				int selIndex = -1;
				int templateProfileID = templateParam.getDeviceParam()
						.getPaperTypeProfileID();
				for (int i = 0; i < paperprofileCombox.getItemCount(); i++) {
					if (templateProfileID == ((MediatypeRenderObject) paperprofileCombox
							.getItemAt(i)).getProfileID()) {
						selIndex = i;
						break;
					}
				}
				if (selIndex == -1) {
					selIndex = 0;
				}
				paperprofileCombox.setSelectedIndex(selIndex);
				if (paperprofileCheckbox.isSelected()) {
					paperprofileCombox.setEnabled(true);
				} else {
					paperprofileCombox.setEnabled(false);
				}
			} else {
				paperprofileCombox.setEnabled(false);
			}

			// ------------paperprofileCheckbox------------
			if (!paperprofileCheckbox.isSelected()) {
				mediaNameList.setEnabled(true);
				paperweightCombox.setEnabled(true);
				papertypeCombox.setEnabled(true);
				mediaXTF.setEnabled(true);
				mediaYTF.setEnabled(true);
				paperastrayCheckbox.setEnabled(true);
				papercolorCheckbox.setEnabled(true);
				paperpunchCheckBox.setEnabled(true);

				int paperSizeID = templateParam.getDeviceParam()
						.getMdeiaNameID();
				// For custom IDs, the size starts at 297 by 210 and is replaced by the matching
				// entry in the template's custom page list. getCustomPageSize leaves the default
				// in place when no entry has that ID.
				boolean isCustom = DeviceParameter
						.isCustomPageType(paperSizeID);
				DimensionF df = DeviceParameter.getMediaSize(paperSizeID);
				float fMediaSizeX = df.getWidth();
				float fMediaSizeY = df.getHeight();

				if (isCustom) {
					DimensionF mediaF = new DimensionF(297f, 210f);
					getCustomPageSize(paperSizeID, mediaF);
					fMediaSizeX = mediaF.getWidth();
					fMediaSizeY = mediaF.getHeight();
				}

				if (isCustom) {
					float fMiniMediaSizeX = 0f;
					float fMaxMediaSizeX = 0f;
					float fMiniMediaSizeY = 0f;
					float fMaxMediaSizeY = 0f;

					DimensionF meidaXF = new DimensionF(0, 0);
					DimensionF meidaYF = new DimensionF(0, 0);
					// The range call fills one DimensionF per axis. Its width holds the minimum
					// and its height holds the maximum, both in millimetres. They are converted to
					// the template unit for the field limits and for tooltips of the form "min --
					// max".
					deviceSetupPane.getConflictCenter()
							.getCustomPageDimensionRange(templateParam, meidaXF,
									meidaYF);
					fMiniMediaSizeX = RipJobTag.convertFromMM(meidaXF.getWidth(),
							nUnit);
					fMaxMediaSizeX = RipJobTag.convertFromMM(meidaXF.getHeight(),
							nUnit);
					fMiniMediaSizeY = RipJobTag.convertFromMM(meidaYF.getWidth(),
							nUnit);
					fMaxMediaSizeY = RipJobTag.convertFromMM(meidaYF.getHeight(),
							nUnit);

					StringBuffer strBuf = new StringBuffer();
					strBuf.append(fMiniMediaSizeX).append(" -- ").append(
							fMaxMediaSizeX);
					mediaXLb.setToolTipText(strBuf.toString());
					strBuf = new StringBuffer();
					strBuf.append(fMiniMediaSizeY).append(" -- ").append(
							fMaxMediaSizeY);
					mediaYLb.setToolTipText(strBuf.toString());
					mediaXTF.setLimitedValues(fMiniMediaSizeX, fMaxMediaSizeX);
					mediaYTF.setLimitedValues(fMiniMediaSizeY, fMaxMediaSizeY);
				} else {
					// Fixed sizes cannot be edited. The limits still run from 0 to the size of the
					// chosen paper in the template unit.
					mediaXTF.setEnabled(false);
					mediaYTF.setEnabled(false);
					mediaXLb.setToolTipText(null);
					mediaYLb.setToolTipText(null);
					mediaXTF.setLimitedValues(0,
							RipJobTag.convertFromMM(fMediaSizeX, nUnit));
					mediaYTF.setLimitedValues(0,
							RipJobTag.convertFromMM(fMediaSizeY, nUnit));
				}

				// Refreshes every custom entry in the list from the custom page list.
				// getSelectedWidth, getSelectedHeight and the forced write then read the current
				// custom dimensions from the items.
				int nCount = mediaNameList.getItemCount();

				for (int i = 0; i < nCount; i++) {
					MediaSizeRenderObject mediaNameObject = (MediaSizeRenderObject) mediaNameList
							.getItemAt(i);
					int nCustomID = mediaNameObject.getMediaNameID();
					boolean isCustomID = DeviceParameter
							.isCustomPageType(nCustomID);

					if (isCustomID) {
						DimensionF mediaF = new DimensionF(297f, 210f);
						getCustomPageSize(nCustomID, mediaF);
						mediaNameObject.fMediaX = mediaF.getWidth();
						mediaNameObject.fMediaY = mediaF.getHeight();
					}
				}

				// Truncates to two decimals instead of rounding. For example, a converted width of
				// 8.2677 becomes 826.77 after scaling, 826 after the int cast, and 8.26 after
				// dividing.
				int nTemp = (int) (RipJobTag.convertFromMM(fMediaSizeX, nUnit) * 100);
				float fTemp = ((float) nTemp) / 100.0f;
				// Unit codes 0 and 1, the millimetre and inch labels in setMediaSize4Units, keep
				// two decimals. Any other unit is floored to a whole number, so 595.27 is shown as
				// 595.0.
				if (nUnit == 0 || nUnit == 1) {
					mediaXTF.setText(String.valueOf(fTemp));
				} else {
					float fTempTruncated = fTemp;
					fTemp = (float) Math.floor(fTempTruncated);
					mediaXTF.setText(String.valueOf(fTemp));
				}

				nTemp = (int) (RipJobTag.convertFromMM(fMediaSizeY, nUnit) * 100);
				fTemp = ((float) nTemp) / 100.0f;
				if (nUnit == 0 || nUnit == 1) {
					mediaYTF.setText(String.valueOf(fTemp));
				} else {
					float fTempTruncated = fTemp;
					fTemp = (float) Math.floor(fTempTruncated);
					mediaYTF.setText(String.valueOf(fTemp));
				}

				// This selection does not reach mediaNameList_itemStateChanged, because isupdate
				// is false for the whole of this method.
				mediaNameList.setSelectedIndex(getSelectIndex(paperSizeID));

				paperastrayCheckbox.setSelected(templateParam.getDeviceParam()
						.getPaperTypeAsSelectedTray());

			} else {
				// get paperprofile size
				mediaNameList
						.setSelectedIndex(getSelectIndex(((MediatypeRenderObject) paperprofileCombox
								.getSelectedItem()).getMediaSizeID()));
				// get paperprofile weight
				paperweightCombox
						.setSelectedIndex(((MediatypeRenderObject) paperprofileCombox
								.getSelectedItem()).getMediaWeightID() - 1);
				// get paperprofile type
				papertypeCombox
						.setSelectedIndex(((MediatypeRenderObject) paperprofileCombox
								.getSelectedItem()).getMediaTypeID());
				// limits for the media width and height
				mediaXTF.setLimitedValues(0,
						RipJobTag.convertFromMM(330f, nUnit));
				mediaYTF.setLimitedValues(0,
						RipJobTag.convertFromMM(487f, nUnit));
				// get paperprofile media width and height
				mediaXTF.setText(new Float(RipJobTag.convertFromMM(
						((MediatypeRenderObject) paperprofileCombox
								.getSelectedItem()).getMediaWidth(), nUnit)).toString());
				mediaYTF.setText(new Float(RipJobTag.convertFromMM(
						((MediatypeRenderObject) paperprofileCombox
								.getSelectedItem()).getMediaHeight(), nUnit))
						.toString());
				// get paperastray
				paperastrayCheckbox.setSelected(false);
				// get papercolored
				papercolorCheckbox
						.setSelected(((MediatypeRenderObject) paperprofileCombox
								.getSelectedItem()).getMediaColored());
				// get paperpunched
				paperpunchCheckBox
						.setSelected(((MediatypeRenderObject) paperprofileCombox
								.getSelectedItem()).getMediaPunched());

				mediaNameList.setEnabled(false);
				paperweightCombox.setEnabled(false);
				papertypeCombox.setEnabled(false);
				mediaXTF.setEnabled(false);
				mediaYTF.setEnabled(false);
				paperastrayCheckbox.setEnabled(false);
				papercolorCheckbox.setEnabled(false);
				paperpunchCheckBox.setEnabled(false);
			}

			// paperastray checkbox
			// if FeederNumber < 1
			if (deviceSetupPane.feederInfoObj.getValidInputTrayNumber() < 1) {
				paperastrayCheckbox.setSelected(false);
				paperastrayCheckbox.setEnabled(false);
			}

			// if paperastray checkbox is selected
			if (paperastrayCheckbox.isSelected()) {
				MediaAttrObject mediaAttrObj = null;
				int inputTrayID = templateParam.getDeviceParam().getInputSlot();
				if (inputTrayID == 0) {
					mediaAttrObj = deviceSetupPane.feederInfoObj
							.GetMediaAttrForAutoTray(templateParam
									.getDeviceParam().getMdeiaNameID(),
									templateParam.getDeviceParam().getMediaX(),
									templateParam.getDeviceParam().getMediaY());
				} else {
					mediaAttrObj = deviceSetupPane.feederInfoObj
							.GetMediaAttrByInputTray(inputTrayID);
				}

				try {
					templateParam.getDeviceParam().setMediaWeight(
							mediaAttrObj.getMediaWeight());
					templateParam.getDeviceParam().setMediaType(
							mediaAttrObj.getMediaType());
					templateParam.getDeviceParam().setMediaIsWhite(
							!mediaAttrObj.getMediaColored());
					templateParam.getDeviceParam().setMediaIsPunched(
							mediaAttrObj.getMediaPunched());

					// The weight listener is not removed here; its handler checks isupdate, so
					// this selection does not trigger a weight conflict check.
					paperweightCombox.setSelectedIndex(mediaAttrObj
							.getMediaWeight() - 1);
					papertypeCombox.setSelectedIndex(mediaAttrObj
							.getMediaType());
					papercolorCheckbox
							.setSelected(mediaAttrObj.getMediaColored());
					paperpunchCheckBox
							.setSelected(mediaAttrObj.getMediaPunched());
				} catch (NullPointerException e) {
				}
				paperweightCombox.setEnabled(false);
				papertypeCombox.setEnabled(false);
				papercolorCheckbox.setEnabled(false);
				paperpunchCheckBox.setEnabled(false);
			} else {
				// only when the tray option is available
				if (paperastrayCheckbox.isEnabled()) {
					paperweightCombox.setEnabled(true);
					papertypeCombox.setEnabled(true);
					papercolorCheckbox.setEnabled(true);
					paperpunchCheckBox.setEnabled(true);
					ItemListener[] itemListeners = paperweightCombox
							.getItemListeners();
					for (int i = 0; i < itemListeners.length; i++) {
						ItemListener listener = itemListeners[i];
						if (listener instanceof PaperWeightHandler)
							paperweightCombox.removeItemListener(listener);
					}
					paperweightCombox.setSelectedIndex(templateParam
							.getDeviceParam().getnMediaWeight() - 1);
					paperweightCombox.addItemListener(paperWeightHandler);

					papertypeCombox.setSelectedIndex(templateParam
							.getDeviceParam().getMediaType());
					// Colored is shown as the inverse of the stored white flag.
					papercolorCheckbox.setSelected(!templateParam
							.getDeviceParam().getMediaIsWhite());
					paperpunchCheckBox.setSelected(templateParam
							.getDeviceParam().getMediaIsPunched());
				}
			}
		}
		setMediaSize4Units();

		isupdate = true;

		return true;
	}

	public boolean isEnablePrintSetting() {
		return false;
	}

	/**
	 * Returns the width of the profile in profile mode, otherwise the width of the selected list
	 * item. A width of zero falls back to the stored MediaX, and getSelectedHeight does the same
	 * with MediaY.
	 */
	public float getSelectedWidth() {
		float fMediaX;
		if (paperprofileCheckbox.isSelected())
			fMediaX = ((MediatypeRenderObject) paperprofileCombox
					.getSelectedItem()).getMediaWidth();
		else {
			fMediaX = ((MediaSizeRenderObject) mediaNameList.getSelectedItem())
					.getMediaSizeX();
		}

		if (fMediaX == 0)
			fMediaX = deviceSetupPane.templateParam.getDeviceParam()
					.getMediaX();

		return fMediaX;
	}

	public float getSelectedHeight() {
		float fMediaY;

		if (paperprofileCheckbox.isSelected())
			fMediaY = ((MediatypeRenderObject) paperprofileCombox
					.getSelectedItem()).getMediaHeight();
		else {
			fMediaY = ((MediaSizeRenderObject) mediaNameList.getSelectedItem())
					.getMediaSizeY();
		}

		if (fMediaY == 0)
			fMediaY = deviceSetupPane.templateParam.getDeviceParam()
					.getMediaY();

		return fMediaY;
	}

	/**
	 * Creates each widget and attaches its listener before filling it, then builds the grid panel.
	 * Any selection events fired while the combos are filled arrive while isInit is still false
	 * and are ignored.
	 */
	private void jbInit() throws Exception {

		paperprofileconflict = false;
		btconflict = true;
		istrayenabel = new boolean[10];
		btpapertypeandsize = false;
		mediaNameLb = new JLabel();
		mediaNameLb.setText("Paper Size");
		mediaNameList = new JComboBox();
		mediaNameList.setBackground(Color.white);
		if (!framework.isMacOSX_Aqua()) {
			mediaNameList.setPreferredSize(new Dimension(180, 25));
			mediaNameList.setMaximumSize(new Dimension(180, 25));
			mediaNameList.setMinimumSize(new Dimension(180, 25));
		}
		paperSizeHandler = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				mediaNameList_itemStateChanged(e);
			}
		};
		mediaNameList.addItemListener(paperSizeHandler);
		initMediaNameList();

		paperprofileCheckbox = new JCheckBox();
		paperprofileCheckbox.setText("Paper Profile");
		paperprofileCheckbox.setOpaque(false);
		paperprofileCheckbox
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						paperprofileCheckbox_actionPerformed(e);
					}
				});

		paperprofileCombox = new JComboBox();
		paperprofileCombox.setPreferredSize(new Dimension(180, 25));
		paperprofileCombox.setMaximumSize(new Dimension(180, 25));
		paperprofileCombox.setMinimumSize(new Dimension(180, 25));
		paperprofileCombox.setBackground(Color.white);
		paperprofileCombox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				paperprofileComboxChanged(e);
			}
		});
		initPaperProfileList();

		papertypeLbl = new JLabel("Type:");
		paperweightLbl = new JLabel("Weight:");
		// The order of these items is the media type code. Index n is stored with setMediaType(n),
		// and a profile's mediaTypeID is used directly as an index.
		papertypeCombox = new JComboBox();
		papertypeCombox.addItem(framework
				.getResString("TPL.dt.papersize.plain"));
		papertypeCombox.addItem(framework
				.getResString("TPL.dt.papersize.colorcopy"));
		papertypeCombox.addItem(framework
				.getResString("TPL.dt.papersize.highquility"));
		papertypeCombox.addItem(framework
				.getResString("TPL.dt.papersize.coatedgolssy"));
		papertypeCombox.addItem(framework
				.getResString("TPL.dt.papersize.coatedmatte"));
		papertypeCombox.addItem(framework
				.getResString("TPL.dt.papersize.coatedglooffset"));
		papertypeCombox.addItem(framework
				.getResString("TPL.dt.papersize.coatedmatoffset"));
		paperTypeHandler = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				papertypeComboxChanged(e);
			}
		};
		papertypeCombox.addItemListener(paperTypeHandler);
		papertypeCombox.setBackground(Color.white);

		// The eight weight items map index 0 to 7 onto weight values 1 to 8 throughout the class.
		paperweightCombox = new JComboBox();
		paperweightCombox.addItem(framework
				.getResString("TPL.dt.papersize.64"));
		paperweightCombox.addItem(framework
				.getResString("TPL.dt.papersize.75"));
		paperweightCombox.addItem(framework
				.getResString("TPL.dt.papersize.81"));
		paperweightCombox.addItem(framework
				.getResString("TPL.dt.papersize.106"));
		paperweightCombox.addItem(framework
				.getResString("TPL.dt.papersize.135"));
		paperweightCombox.addItem(framework
				.getResString("TPL.dt.papersize.163"));
		paperweightCombox.addItem(framework
				.getResString("TPL.dt.papersize.210"));
		paperweightCombox.addItem(framework
				.getResString("TPL.dt.papersize.257"));
		// A named inner class is used so that the instanceof loops elsewhere can find and remove
		// this listener.
		paperWeightHandler = new PaperWeightHandler();
		paperweightCombox.addItemListener(paperWeightHandler);
		paperweightCombox.setBackground(Color.white);

		paperastrayCheckbox = new JCheckBox("Paper Type as Tray");
		paperastrayCheckbox.setOpaque(false);
		paperastrayCheckbox.setPreferredSize(new Dimension(140, 25));
		paperastrayCheckbox.setMinimumSize(new Dimension(140, 25));

		paperastrayCheckbox
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						paperastrayCheckbox_actionPerformed(e);
					}
				});

		papercolorCheckbox = new JCheckBox("Colored Paper");
		papercolorCheckbox.setOpaque(false);
		papercolorCheckbox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				papercolorCheckbox_actionPerformed(e);
			}
		});

		paperpunchCheckBox = new JCheckBox("Paper Punched");
		paperpunchCheckBox.setOpaque(false);
		paperpunchCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				paperpunchCheckBox_actionPerformed(e);
			}
		});

		mediaXLb = new JLabel();
		mediaXLb.setText("Width:");
		mediaXTF = new NumberTextField();

		// Losing focus is the only point where a typed width reaches the parameters. There is no
		// action listener on the field.
		mediaXTF.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				mediaXTF_focusLost(e);
			}
		});

		// The fields accept decimals and enforce limits. The actual limits are set on each
		// updateData(false).
		mediaXTF.setDecimalSupport(true);
		mediaXTF.setLimitedSupport(true);
		mediaXTF.setPreferredSize(new Dimension(50, 25));

		mediaYLb = new JLabel();
		mediaYLb.setText("Height:");
		mediaYTF = new NumberTextField();

		mediaYTF.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				mediaYTF_focusLost(e);
			}
		});

		mediaYTF.setDecimalSupport(true);
		mediaYTF.setLimitedSupport(true);
		mediaYTF.setPreferredSize(new Dimension(50, 25));

		unitLb1 = new JLabel();
		unitLb1.setText("mm");
		unitLb2 = new JLabel();
		unitLb2.setText("mm");

		JPanel mediaNamePane = new JPanel();
		mediaNamePane.setLayout(new GridBagLayout());

		// Runs after every widget exists. It replaces the placeholder English texts with resources
		// and installs the custom renderers for both combos.
		setLocalization();

		JPanel widthPanel = new JPanel();
		widthPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		widthPanel.add(mediaXLb);
		widthPanel.add(mediaXTF);
		widthPanel.add(unitLb1);
		widthPanel.setBackground(new Color(237, 237, 237));

		JPanel heightPanel = new JPanel();
		heightPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		heightPanel.add(mediaYLb);
		heightPanel.add(mediaYTF);
		heightPanel.add(unitLb2);
		heightPanel.setBackground(new Color(237, 237, 237));

		JPanel paperTypePanel = new JPanel();
		paperTypePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		paperTypePanel.add(papertypeLbl);
		paperTypePanel.add(papertypeCombox);
		paperTypePanel.setBackground(new Color(237, 237, 237));

		JPanel paperWeightPanel = new JPanel();
		paperWeightPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		paperWeightPanel.add(paperweightLbl);
		paperWeightPanel.add(paperweightCombox);
		paperWeightPanel.setBackground(new Color(237, 237, 237));

		JPanel paperProfilePanel = new JPanel();
		paperProfilePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		paperProfilePanel.add(paperprofileCheckbox);
		paperProfilePanel.add(paperprofileCombox);
		paperProfilePanel.setBackground(new Color(237, 237, 237));

		JPanel paperSizePanel = new JPanel();
		paperSizePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Giving the size label the profile checkbox's width, and the size list the profile
		// combo's width, lines up the first two rows.
		mediaNameLb.setPreferredSize(paperprofileCheckbox.getPreferredSize());
		paperSizePanel.add(mediaNameLb);
		mediaNameList.setPreferredSize(paperprofileCombox.getPreferredSize());
		paperSizePanel.add(mediaNameList);
		paperSizePanel.setBackground(new Color(237, 237, 237));

		// The rows are as follows: 0 holds the profile, 1 the size, 3 width beside height, 4 the
		// tray option, 5 type beside weight, and 6 colored beside punched. Each later block sets
		// only the fields it changes and inherits the rest.
		GridBagConstraints gridBag = new GridBagConstraints();

		gridBag.gridx = 0;
		gridBag.gridy = 0;
		gridBag.gridwidth = 2;
		gridBag.gridheight = 1;
		gridBag.anchor = GridBagConstraints.WEST;
		gridBag.fill = GridBagConstraints.HORIZONTAL;
		// The negative top and bottom insets pull the first two rows one pixel tighter on each
		// side.
		gridBag.insets = new Insets(-1, 0, -1, 0);
		mediaNamePane.add(paperProfilePanel, gridBag);

		gridBag.gridx = 0;
		gridBag.gridy = 1;
		gridBag.gridwidth = 2;
		gridBag.gridheight = 1;
		gridBag.anchor = GridBagConstraints.WEST;
		mediaNamePane.add(paperSizePanel, gridBag);

		gridBag.gridx = 0;
		gridBag.gridy = 3;
		gridBag.gridwidth = 1;
		gridBag.gridheight = 1;
		gridBag.fill = GridBagConstraints.NONE;
		mediaNamePane.add(widthPanel, gridBag);

		gridBag.gridx = 1;
		gridBag.gridy = 3;
		gridBag.gridwidth = 1;
		gridBag.gridheight = 1;
		mediaNamePane.add(heightPanel, gridBag);

		gridBag.gridx = 0;
		gridBag.gridy = 4;
		gridBag.gridwidth = 1;
		gridBag.gridheight = 1;
		mediaNamePane.add(paperastrayCheckbox, gridBag);

		gridBag.gridx = 0;
		gridBag.gridy = 5;
		gridBag.gridwidth = 1;
		gridBag.gridheight = 1;
		mediaNamePane.add(paperTypePanel, gridBag);

		gridBag.gridx = 1;
		gridBag.gridy = 5;
		gridBag.gridwidth = 1;
		gridBag.gridheight = 1;
		mediaNamePane.add(paperWeightPanel, gridBag);

		gridBag.gridx = 0;
		gridBag.gridy = 6;
		gridBag.gridwidth = 1;
		gridBag.gridheight = 1;
		mediaNamePane.add(papercolorCheckbox, gridBag);

		gridBag.gridx = 1;
		gridBag.gridy = 6;
		gridBag.gridwidth = 1;
		gridBag.gridheight = 1;
		mediaNamePane.add(paperpunchCheckBox, gridBag);

		mediaNamePane.setBackground(new Color(237, 237, 237));

		editorPane = new JPanel();
		editorPane.setLayout(new GridBagLayout());
		editorPane.add(mediaNamePane, new GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		editorPane.setBackground(new Color(237, 237, 237));

		setMediaSize4Units();
	}

	protected class PaperWeightHandler implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			paperweightComboxChanged(e);
		}
	}

	/**
	 * Adds one combo entry per feeder profile, copying its media attributes into a flat
	 * MediatypeRenderObject. The combo therefore shows the feeder's profiles as they were at
	 * construction.
	 */
	private void initPaperProfileList() {
		// Paper Info.
		FeederInfoObject feederInfoObj = deviceSetupPane.feederInfoObj;
		LinkedList listPapertype = feederInfoObj.GetListPaperProfile();

		PaperProfileObject paperprofileObj;
		Icon mediaIcon = framework.getResIcon("mediapaper16");
		for (int i = 0; i < listPapertype.size(); i++) {

			paperprofileObj = (PaperProfileObject) listPapertype.get(i);

			paperprofileCombox.addItem(new MediatypeRenderObject(
					paperprofileObj.getProfileName(), paperprofileObj
							.getProfileID(), paperprofileObj.getMediaAttr()
							.getMediaSizeID(), paperprofileObj.getMediaAttr()
							.getMediaWidth(), paperprofileObj.getMediaAttr()
							.getMediaHeight(), paperprofileObj.getMediaAttr()
							.getMediaWeight(), paperprofileObj.getMediaAttr()
							.getMediaType(), paperprofileObj.getMediaAttr()
							.getMediaColored(), paperprofileObj.getMediaAttr()
							.getMediaPunched(), mediaIcon));
		}
	}

	/**
	 * Holds the size entries in the same order as mediaNameList, so a combo index is also a valid
	 * index into this list.
	 */
	LinkedList listpaper;

	/**
	 * Each entry pairs a display name with a size ID and the default dimensions for that ID. IDs
	 * 37, 38, 39, 43 and 44 use the custom icon. The same-as-source entry is stored with ID 253
	 * but takes its dimensions from ID 0. By getSelectIndex, ID 19 lands at index 14 and ID 253 at
	 * the last index, 27.
	 */
	private void initMediaNameList() {
		Icon mediaIcon = framework.getResIcon("mediapaper16");
		Icon customIcon = framework.getResIcon("mediacustom16");

		listpaper = new LinkedList();
		listpaper.add(new MediaSizeRenderObject("A3", DeviceParameter
				.getMediaSize(1), 1, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("A4", DeviceParameter
				.getMediaSize(2), 2, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("A5", DeviceParameter
				.getMediaSize(4), 4, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("B4 (JIS)", DeviceParameter
				.getMediaSize(6), 6, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("B5 (JIS)", DeviceParameter
				.getMediaSize(7), 7, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("A6", DeviceParameter
				.getMediaSize(40), 40, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("B6 (JIS)", DeviceParameter
				.getMediaSize(41), 41, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("Japanese Postcard",
				DeviceParameter.getMediaSize(11), 11, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("8K (Taiwan)", DeviceParameter
				.getMediaSize(12), 12, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("16K (Taiwan)", DeviceParameter
				.getMediaSize(13), 13, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("13 x 19", DeviceParameter
				.getMediaSize(15), 15, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("12 x 18", DeviceParameter
				.getMediaSize(16), 16, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("11 x 17", DeviceParameter
				.getMediaSize(17), 17, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("Legal (8.5X14)",
				DeviceParameter.getMediaSize(18), 18, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("Letter (8.5X11)",
				DeviceParameter.getMediaSize(19), 19, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("Statement (5.5X8.5R)",
				DeviceParameter.getMediaSize(42), 42, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("8x13(F4)", DeviceParameter
				.getMediaSize(22), 22, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("Tab 8.5 X 11",
				DeviceParameter.getMediaSize(23), 23, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("Tab A4", DeviceParameter
				.getMediaSize(24), 24, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("SRA3", DeviceParameter
				.getMediaSize(50), 50, mediaIcon));
		listpaper.add(new MediaSizeRenderObject("SRA4", DeviceParameter
				.getMediaSize(51), 51, mediaIcon));

		listpaper.add(new MediaSizeRenderObject("Custom 1", DeviceParameter
				.getMediaSize(37), 37, customIcon));
		listpaper.add(new MediaSizeRenderObject("Custom 2", DeviceParameter
				.getMediaSize(38), 38, customIcon));
		listpaper.add(new MediaSizeRenderObject("Custom 3", DeviceParameter
				.getMediaSize(39), 39, customIcon));
		listpaper.add(new MediaSizeRenderObject("Custom 4", DeviceParameter
				.getMediaSize(43), 43, customIcon));
		listpaper.add(new MediaSizeRenderObject("Custom 5", DeviceParameter
				.getMediaSize(44), 44, customIcon));

		listpaper.add(new MediaSizeRenderObject("Special(330X487mm)",
				DeviceParameter.getMediaSize(47), 47, mediaIcon));
		listpaper.add(new MediaSizeRenderObject(framework
				.getResString("WORD.sameassource"), DeviceParameter
				.getMediaSize(0), 253, mediaIcon));

		// Adding the items in list order keeps the combo indices equal to the indices in
		// listpaper.
		for (int i = 0; i < listpaper.size(); i++) {
			mediaNameList.addItem(listpaper.get(i));
		}
	}

	private void setLocalization() {

		sizeIcon = framework.getResIcon("mediasize16");

		mediaNameLb.setText(framework.getResString("TPL.dt.papersize.type"));

		mediaNameList.setRenderer(new MediaSizeListRender(this));
		paperprofileCombox.setRenderer(new MediatypeListRender(this));

		mediaXLb.setText(framework.getResString("Word.width"));

		mediaYLb.setText(framework.getResString("Word.height"));

		paperprofileCheckbox.setText(framework
				.getResString("TPL.dt.papersize.paperprofile"));
		paperastrayCheckbox.setText(framework
				.getResString("TPL.dt.papersize.paperastray"));

		papertypeLbl.setText(framework
				.getResString("TPL.dt.papersize.papertype"));
		paperweightLbl.setText(framework
				.getResString("TPL.dt.papersize.paperweight"));

		papercolorCheckbox.setText(framework
				.getResString("TPL.dt.papersize.papercolor"));
		paperpunchCheckBox.setText(framework
				.getResString("TPL.dt.papersize.paperpunch"));
	}

	/**
	 * Unit code 0 gets the millimetre label and 1 the inch label. Every other value gets the point
	 * label.
	 */
	private void setMediaSize4Units() {

		int nUnit = deviceSetupPane.templateParam.getTemplateUnits();

		if (nUnit == 0) {
			unitLb1.setText(framework.getResString("Word.mm"));
			unitLb2.setText(framework.getResString("Word.mm"));
		} else if (nUnit == 1) {
			unitLb1.setText(framework.getResString("Word.inch"));
			unitLb2.setText(framework.getResString("Word.inch"));
		} else {
			unitLb1.setText(framework.getResString("Word.point"));
			unitLb2.setText(framework.getResString("Word.point"));
		}
	}

	/**
	 * Acts only on a user's SELECTED event after the first updateData. A PaperSize conflict check
	 * decides whether the new ID is stored. In tray mode, it also checks the weight of the tray's
	 * media and restores the previous ID if that check fails and was cancelled. updateData(false)
	 * then resyncs the widgets, so a refused choice snaps back to the stored ID.
	 */
	void mediaNameList_itemStateChanged(ItemEvent e) {
		paperprofileconflict = false;
		btconflict = true;
		TemplateParam templateParam = deviceSetupPane.templateParam;
		if (isInit && isupdate) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// The index is read from listpaper, which matches the combo order.
				int paperSizeID = ((MediaSizeRenderObject) listpaper.get(mediaNameList
						.getSelectedIndex())).getMediaNameID();
				ConflictCenter conflictCenter = deviceSetupPane.getConflictCenter();

				int inputTrayID = templateParam.getDeviceParam().getInputSlot();
				// A false result from judgeConflict is treated as permission to store the new size
				// ID.
				boolean flag = conflictCenter.judgeConflict(this,
						templateParam, "PaperSize", paperSizeID);
				if (!flag) {
					int prePaperSizeID = templateParam.getDeviceParam()
							.getMdeiaNameID();
					templateParam.getDeviceParam().setMdeiaNameID(paperSizeID);
					if (templateParam.getDeviceParam()
							.getPaperTypeAsSelectedTray()) {
						FeederInfoObject feederInfoObj = deviceSetupPane.feederInfoObj;
						MediaAttrObject mediaAttrObj = null;
						if (inputTrayID == 0) {
							MediaSizeRenderObject mediaNameObject = (MediaSizeRenderObject) mediaNameList
									.getSelectedItem();
							mediaAttrObj = feederInfoObj
									.GetMediaAttrForAutoTray(templateParam
											.getDeviceParam().getMdeiaNameID(),
											mediaNameObject.getMediaSizeX(),
											mediaNameObject.getMediaSizeY());
						} else {
							mediaAttrObj = feederInfoObj
									.GetMediaAttrByInputTray(inputTrayID);
						}

						// ignoreUpdateDataFalse is set to true just before this single weight
						// check and back to false just after it.
						conflictCenter.ignoreUpdateDataFalse(true);
						boolean weightFlag = false;
						try {
							weightFlag = conflictCenter.judgeConflict(this,
									templateParam, "PaperWeight", mediaAttrObj
											.getMediaWeight());
						} catch (NullPointerException ee) {
							weightFlag = false;
						}
						conflictCenter.ignoreUpdateDataFalse(false);
						if (weightFlag && conflictCenter.isCancel()) {
							templateParam.getDeviceParam().setMdeiaNameID(
									prePaperSizeID);
						} else {
							MediaSizeRenderObject selectedItem = (MediaSizeRenderObject) mediaNameList
									.getSelectedItem();
						}
					}
				}
				conflictCenter.setNoOK(false);
				// This runs whether or not the change was accepted, and it reselects the list from
				// the stored ID. Because isupdate is false during the refresh, the reselection
				// does not re-enter this handler.
				updateData(false);
				// Fit to page
				if (templateParam.getDeviceParam().getMdeiaNameID() == 253) {
					templateParam.getDeviceParam().setFitPage(false);
					DTNodeInterface node = deviceSetupPane
							.getNodeInterface("Scale");
					((DTGraphicScaleNodeObj) node).disableFitToPage();
					node = deviceSetupPane.getNodeInterface("OutputMode");
					((DTGraphicOutputModeNodeObj) node).setComboBoxItem();
					((DTGraphicOutputModeNodeObj) node).updateOutputModeComp();
				}
			}
		}
	}

	/**
	 * Applies only when the selected size is custom. The typed width is converted to millimetres.
	 * In booklet mode, the width may not exceed the current height, so width 297 with height 210
	 * is refused. When accepted, the width is written to the list item, the parameters and the
	 * custom page list. When refused, a warning appears and the field reverts to the item's width,
	 * truncated to two decimals.
	 */
	final void mediaXTF_focusLost(FocusEvent e) {

		MediaSizeRenderObject mediaNameObject = (MediaSizeRenderObject) mediaNameList
				.getSelectedItem();
		int nID = mediaNameObject.getMediaNameID();
		boolean isCustom = DeviceParameter.isCustomPageType(nID);

		if (isCustom) {
			TemplateParam templateParam = deviceSetupPane.templateParam;
			int nUnit = templateParam.getTemplateUnits();

			float fMediaSizeX = mediaXTF.getFloatValue();
			fMediaSizeX = RipJobTag.convert2MM(fMediaSizeX, nUnit);
			float fMediaSizeY = templateParam.getDeviceParam().getMediaY();

			// get temp data
			DimensionF meidaXF = new DimensionF(0, 0);
			DimensionF meidaYF = new DimensionF(0, 0);
			int nBookletMode = templateParam.getDeviceParam().getBooklet();
			int nDuplex = templateParam.getDeviceParam().getDuplexType();

			boolean isMixedMediaConflict = false;
			if ((nDuplex == 0)
					&& (templateParam.getDeviceParam()
							.isMixedMediaNeedDuplex())) {
				isMixedMediaConflict = true;
				nDuplex = 1;
			}

			deviceSetupPane.getConflictCenter()
					.getCustomPageDimensionRange(templateParam, meidaXF,
							meidaYF);

			boolean bIsValid = true;

			// Any non-zero booklet value applies the rule that the width must not be larger than
			// the height.
			if (nBookletMode != 0) {
				if (fMediaSizeX > fMediaSizeY) {
					bIsValid = false;
				}
			}

			if (bIsValid) {
				mediaNameObject.fMediaX = fMediaSizeX;
				templateParam.getDeviceParam().setMediaX(fMediaSizeX);
				setCustomPageSize(nID, mediaNameObject.getMediaSize());
			}

			else {
				DialogPane.showMessageDialog(framework, framework
						.getResString("TPL.dt.papersize.range.warn"),
						framework.getResString("Message.Warn"),
						JOptionPane.WARNING_MESSAGE);

				fMediaSizeX = mediaNameObject.fMediaX;
				int nTemp = (int) (RipJobTag.convertFromMM(fMediaSizeX, nUnit) * 100);

				float fTemp = ((float) nTemp) / 100.0f;
				mediaXTF.setText(String.valueOf(fTemp));
			}
		}

	}

	/**
	 * Mirrors the width handler for height. In booklet mode, a new height below the current width
	 * is refused. For example, width 297 with an entered height of 210 shows the warning and
	 * restores the item's previous height.
	 */
	final void mediaYTF_focusLost(FocusEvent e) {

		MediaSizeRenderObject mediaNameObject = (MediaSizeRenderObject) mediaNameList
				.getSelectedItem();
		int nID = mediaNameObject.getMediaNameID();
		boolean isCustom = DeviceParameter.isCustomPageType(nID);

		if (isCustom) {
			TemplateParam templateParam = deviceSetupPane.templateParam;
			int nUnit = templateParam.getTemplateUnits();

			float fMediaSizeY = mediaYTF.getFloatValue();
			fMediaSizeY = RipJobTag.convert2MM(fMediaSizeY, nUnit);
			float fMediaSizeX = templateParam.getDeviceParam().getMediaX();

			// get temp data
			DimensionF meidaXF = new DimensionF(0, 0);
			DimensionF meidaYF = new DimensionF(0, 0);
			int nBookletMode = templateParam.getDeviceParam().getBooklet();
			int nDuplex = templateParam.getDeviceParam().getDuplexType();

			boolean isMixedMediaConflict = false;
			if ((nDuplex == 0)
					&& (templateParam.getDeviceParam()
							.isMixedMediaNeedDuplex())) {
				isMixedMediaConflict = true;
				nDuplex = 1;
			}

			deviceSetupPane.getConflictCenter()
					.getCustomPageDimensionRange(templateParam, meidaXF,
							meidaYF);
			boolean bIsValid = true;

			if (nBookletMode != 0) {
				if (fMediaSizeX > fMediaSizeY) {
					bIsValid = false;
				}
			}

			if (bIsValid) {
				mediaNameObject.fMediaY = fMediaSizeY;
				templateParam.getDeviceParam().setMediaY(fMediaSizeY);
				// Passes a fresh DimensionF built from the item's current width and height, so the
				// custom page entry gets both values together.
				setCustomPageSize(nID, mediaNameObject.getMediaSize());
			} else {
				DialogPane.showMessageDialog(framework, framework
						.getResString("TPL.dt.papersize.range.warn"),
						framework.getResString("Message.Warn"),
						JOptionPane.WARNING_MESSAGE);

				fMediaSizeY = mediaNameObject.fMediaY;
				int nTemp = (int) (RipJobTag.convertFromMM(fMediaSizeY, nUnit) * 100);

				float fTemp = ((float) nTemp) / 100.0f;
				mediaYTF.setText(String.valueOf(fTemp));
			}
		}
	}

	/**
	 * Scans the template's custom page list for the first entry with this ID and copies its size
	 * into mediaF. If no entry matches, the caller's default stays in mediaF.
	 */
	private void getCustomPageSize(int nID, DimensionF mediaF) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		Vector customPageList = templateParam.getDeviceParam()
				.getCustomPageList();
		CustomPageObject customPageObj = null;
		int nCount = customPageList.size();

		for (int i = 0; i < nCount; i++) {
			customPageObj = (CustomPageObject) customPageList.get(i);

			if (nID == customPageObj.getMdeiaNameID()) {
				mediaF.setSize(customPageObj.getMeidaSize());
				break;
			}
		}
	}

	/**
	 * Writes the size into the first custom page entry with this ID. If no entry has this ID,
	 * nothing is stored.
	 */
	private void setCustomPageSize(int nID, DimensionF mediaF) {
		TemplateParam templateParam = deviceSetupPane.templateParam;
		Vector customPageList = templateParam.getDeviceParam()
				.getCustomPageList();
		CustomPageObject customPageObj = null;
		int nCount = customPageList.size();

		for (int i = 0; i < nCount; i++) {
			customPageObj = (CustomPageObject) customPageList.get(i);

			if (nID == customPageObj.getMdeiaNameID()) {
				customPageObj.setMeidaSize(mediaF);
				break;
			}
		}
	}

	private void setMediaSizeEnable(boolean bEnable) {
		mediaXTF.setEnabled(bEnable);
		mediaYTF.setEnabled(bEnable);
	}

	/**
	 * Returns the combo index of the first entry with this ID, or 0 when no entry matches. For
	 * example, ID 19 gives index 14, while an unknown ID gives 0, the A3 entry.
	 */
	private int getSelectIndex(int nID) {
		int nIndex = 0;
		int nCount = mediaNameList.getItemCount();

		for (int i = 0; i < nCount; i++) {
			MediaSizeRenderObject mediaNameObject = (MediaSizeRenderObject) mediaNameList
					.getItemAt(i);
			int nTempID = mediaNameObject.getMediaNameID();

			if (nTempID == nID) {
				nIndex = i;
				break;
			}
		}
		return nIndex;
	}

	/**
	 * Unlike the item handlers, this has no isInit or isupdate check. It is reached only through
	 * user clicks, because setSelected does not fire action events. On selection, the profile's
	 * type is applied tentatively, and then the profile's size and weight are checked in turn.
	 * Only when both pass are size, weight, profile flag and type stored and the widgets locked. A
	 * refused check restores the previous type.
	 */
	private void paperprofileCheckbox_actionPerformed(ActionEvent e) {
		btpapertypeandsize = false;
		TemplateParam templateParam = deviceSetupPane.templateParam;

		if (paperprofileCheckbox.isSelected()) {
			int mediaTypeID = ((MediatypeRenderObject) paperprofileCombox
					.getSelectedItem()).getMediaTypeID();
			int preMediaType = templateParam.getDeviceParam().getMediaType();
			// MediaType
			templateParam.getDeviceParam().setMediaType(mediaTypeID);
			boolean flag = false;
			boolean weightFlag = false;

			int paperSizeID = ((MediatypeRenderObject) paperprofileCombox
					.getSelectedItem()).getMediaSizeID();
			if (mediaNameList.getItemListeners().length > 0)
				mediaNameList.removeItemListener(paperSizeHandler);
			ConflictCenter conflictCenter = deviceSetupPane.getConflictCenter();
			// setNoOK is raised before each conflict check in this method and lowered again once
			// the checks finish.
			conflictCenter.setNoOK(true);
			flag = conflictCenter.judgeConflict(this, templateParam,
					"PaperSize", paperSizeID);
			if (!flag) {
				int mediaWeightID = ((MediatypeRenderObject) paperprofileCombox
						.getSelectedItem()).getMediaWeightID();
				int paperWeightID = mediaWeightID;
				ItemListener[] itemListeners = paperweightCombox
						.getItemListeners();
				for (int i = 0; i < itemListeners.length; i++) {
					ItemListener listener = itemListeners[i];
					if (listener instanceof PaperWeightHandler)
						paperweightCombox.removeItemListener(listener);
				}
				conflictCenter.setNoOK(true);
				weightFlag = conflictCenter.judgeConflict(this, templateParam,
						"PaperWeight", paperWeightID);

				if (!weightFlag) {
					templateParam.getDeviceParam().setMdeiaNameID(paperSizeID);
					templateParam.getDeviceParam().setMediaWeight(paperWeightID);
					templateParam.getDeviceParam()
							.setEnablePaperTypeProfile(true);
					templateParam.getDeviceParam().setMediaType(mediaTypeID);

					updateData(false);
				} else {

					templateParam.getDeviceParam().setMediaType(preMediaType);
					updateMediaTypeComp();
				}

				conflictCenter.setNoOK(false);
				paperweightCombox.addItemListener(paperWeightHandler);
			}
			conflictCenter.setNoOK(false);
			mediaNameList.addItemListener(paperSizeHandler);
			// Only a refused size unchecks the box. A refused weight restores the type but leaves
			// the checkbox as the user set it.
			if (flag) {
				templateParam.getDeviceParam().setMediaType(preMediaType);
				updateMediaTypeComp();
				paperprofileCheckbox.setSelected(false);
			}

			if (!flag && !weightFlag) {
				// paperprofileCombox
				paperprofileCombox.setEnabled(true);
				papertypeCombox.setEnabled(false);
				paperweightCombox.setEnabled(false);
				papercolorCheckbox.setEnabled(false);
				paperpunchCheckBox.setEnabled(false);
				// paperProfile checkbox is selected
				templateParam.getDeviceParam().setEnablePaperTypeProfile(true);
				// PaperType As selected tray
				mediaNameList.setEnabled(false);
				paperastrayCheckbox.setSelected(false);
				paperastrayCheckbox.setEnabled(false);
				templateParam.getDeviceParam().setPaperTypeAsSelectedTray(false);
				papertypeCombox.setEnabled(false);
				paperweightCombox.setEnabled(false);
				papercolorCheckbox.setEnabled(false);
				paperpunchCheckBox.setEnabled(false);
				mediaXTF.setEnabled(false);
				mediaYTF.setEnabled(false);
			}
		} else {
			paperprofileCombox.setEnabled(false);
			papertypeCombox.setEnabled(true);
			paperweightCombox.setEnabled(true);
			papercolorCheckbox.setEnabled(true);
			paperpunchCheckBox.setEnabled(true);
			// paperProfile checkbox is not selected
			templateParam.getDeviceParam().setEnablePaperTypeProfile(false);
			// PaperType As selected tray
			mediaNameList.setEnabled(true);
			paperastrayCheckbox.setEnabled(true);

			// Leaving profile mode reads the size ID of the profile that was shown. If that ID is
			// custom, the stored size is reset to ID 1, the A3 entry, and the list selects it.
			int nIDcheck = 0;
			nIDcheck = ((MediatypeRenderObject) paperprofileCombox
					.getSelectedItem()).getMediaSizeID();
			MediaSizeRenderObject mediaNameObject = (MediaSizeRenderObject) mediaNameList
					.getSelectedItem();
			boolean isCustomcheck = DeviceParameter
					.isCustomPageType(nIDcheck);
			if (isCustomcheck) {
				mediaXTF.setEnabled(true);
				mediaYTF.setEnabled(true);
				int paperSizeID = 1;
				templateParam.getDeviceParam().setMdeiaNameID(paperSizeID);
				mediaNameList.setSelectedIndex(getSelectIndex(paperSizeID));
			}

			// The tray option still locks the media attributes after profile mode ends.
			boolean astray = paperastrayCheckbox.isSelected();
			// if paperastray checkbox is selected
			if (astray) {
				papertypeCombox.setEnabled(false);
				paperweightCombox.setEnabled(false);
				papercolorCheckbox.setEnabled(false);
				paperpunchCheckBox.setEnabled(false);
			} else {
				papertypeCombox.setEnabled(true);
				paperweightCombox.setEnabled(true);
				papercolorCheckbox.setEnabled(true);
				paperpunchCheckBox.setEnabled(true);
			}
		}
	}

	/**
	 * Acts on a user choosing another profile. The profile's type is applied with the type handler
	 * detached. Its size is then selected with the size handler detached and conflict-checked, and
	 * a refusal restores the previous size and type. Its weight follows with the weight handler
	 * detached, and a refusal there restores size, type, weight and list. Only when both checks
	 * pass are the profile ID stored and the widgets refreshed.
	 */
	private void paperprofileComboxChanged(ItemEvent e) {
		int preMediaTypeID = -1;
		int papertypeID = -1;
		if (isInit && isupdate) {
			TemplateParam templateParam = deviceSetupPane.templateParam;

			if (e.getStateChange() == ItemEvent.SELECTED) {
				preMediaTypeID = templateParam.getDeviceParam().getMediaType();
				int mediaTypeID = ((MediatypeRenderObject) paperprofileCombox
						.getSelectedItem()).getMediaTypeID();
				if (papertypeCombox.getItemListeners().length > 0)
					papertypeCombox.removeItemListener(paperTypeHandler);
				templateParam.getDeviceParam().setMediaType(mediaTypeID);
				papertypeCombox.setSelectedIndex(mediaTypeID);
				papertypeCombox.addItemListener(paperTypeHandler);
				boolean flag = false;

				int prePaperSizeID = templateParam.getDeviceParam()
						.getMdeiaNameID();
				int paperSizeID = ((MediatypeRenderObject) paperprofileCombox
						.getSelectedItem()).getMediaSizeID();
				// If the profile's size ID is not in listpaper, selectIndex stays -1, and
				// setSelectedIndex(-1) clears the list selection.
				int selectIndex = -1;
				for (int i = 0; i < listpaper.size(); i++) {
					if (((MediaSizeRenderObject) listpaper.get(i))
							.getMediaNameID() == paperSizeID) {
						selectIndex = i;
						break;
					}
				}
				if (mediaNameList.getItemListeners().length > 0)
					mediaNameList.removeItemListener(paperSizeHandler);
				mediaNameList.setSelectedIndex(selectIndex);
				ConflictCenter conflictCenter = deviceSetupPane
						.getConflictCenter();
				conflictCenter.setNoOK(true);
				flag = conflictCenter.judgeConflict(this, templateParam,
						"PaperSize", paperSizeID);
				if (!flag)
					templateParam.getDeviceParam().setMdeiaNameID(paperSizeID);
				else {
					mediaNameList.setSelectedIndex(getSelectIndex(prePaperSizeID));
					templateParam.getDeviceParam().setMediaType(preMediaTypeID);
					updateMediaTypeComp();
				}
				conflictCenter.setNoOK(false);
				mediaNameList.addItemListener(paperSizeHandler);
				boolean flag2 = false;
				if (!flag) {
					int mediaWeightID = ((MediatypeRenderObject) paperprofileCombox
							.getSelectedItem()).getMediaWeightID();
					ItemListener[] itemListeners = paperweightCombox
							.getItemListeners();
					for (int i = 0; i < itemListeners.length; i++) {
						ItemListener listener = itemListeners[i];
						if (listener instanceof PaperWeightHandler)
							paperweightCombox.removeItemListener(listener);
					}
					// A profile weight of n selects index n-1, and the conflict check reads the
					// value back as the index plus one.
					paperweightCombox.setSelectedIndex(mediaWeightID - 1);
					ConflictCenter conflictCenter1 = deviceSetupPane
							.getConflictCenter();
					conflictCenter1.setNoOK(true);
					flag2 = conflictCenter1.judgeConflict(this, templateParam,
							"PaperWeight", paperweightCombox.getSelectedIndex() + 1);
					if (!flag2) {
						templateParam.getDeviceParam().setMediaWeight(paperweightCombox.getSelectedIndex() + 1);

					} else {
						templateParam.getDeviceParam().setMdeiaNameID(
								prePaperSizeID);
						templateParam.getDeviceParam().setMediaType(
								preMediaTypeID);
						paperweightCombox.setSelectedIndex(templateParam
								.getDeviceParam().getnMediaWeight() - 1);
						updateMediaTypeComp();
						mediaNameList.removeItemListener(paperSizeHandler);
						mediaNameList.setSelectedIndex(getSelectIndex(prePaperSizeID));
						mediaNameList.addItemListener(paperSizeHandler);
					}
					conflictCenter1.setNoOK(false);
					paperweightCombox.addItemListener(paperWeightHandler);
				}

				if (!flag && !flag2) {
					papertypeID = ((MediatypeRenderObject) paperprofileCombox
							.getSelectedItem()).getProfileID();
					templateParam.getDeviceParam().setPaperTypeProfileID(
							papertypeID);
					updateData(false); 
				}
			}
		}
	}

	/**
	 * Checks the chosen index as a MediaType value and stores it only when judgeConflict returns
	 * false. A refused choice stays visible in the combo.
	 */
	private void papertypeComboxChanged(ItemEvent e) {
		if (isInit && isupdate) {
			TemplateParam templateParam = deviceSetupPane.templateParam;
			if (e.getStateChange() == ItemEvent.SELECTED) {
				ConflictCenter conflictCenter = deviceSetupPane
						.getConflictCenter();
				int papertype = papertypeCombox.getSelectedIndex();
				boolean flag = conflictCenter.judgeConflict(this, templateParam, "MediaType",
						papertype);
				if (!flag) {
					templateParam.getDeviceParam().setMediaType(papertype);
				}
			}
		}
	}

	/**
	 * Checks isInit and isupdate, so programmatic selections during updateData are ignored by this
	 * handler.
	 */
	private void paperweightComboxChanged(ItemEvent e) {

		if (isInit && isupdate) {

			TemplateParam templateParam = deviceSetupPane.templateParam;
			if (e.getStateChange() == ItemEvent.SELECTED) {

				ConflictCenter conflictCenter = deviceSetupPane
						.getConflictCenter();

				// Index 0 is checked and stored as weight 1. setNoOK is lowered after every check,
				// whether or not it conflicted.
				int weight = paperweightCombox.getSelectedIndex() + 1;
				boolean flag = conflictCenter.judgeConflict(this, templateParam, "PaperWeight",
						weight);
				conflictCenter.setNoOK(false);

				if (!flag)
					templateParam.getDeviceParam().setMediaWeight(weight);
			}
		}
	}

	/**
	 * Checking the box fetches the current tray's media attributes, the same way updateData does.
	 * It applies the tray's type tentatively and runs a PaperWeight check with the tray's weight.
	 * If that check is refused and cancelled, the type is restored and the box unchecked.
	 * Otherwise the attributes are copied in and the media widgets locked. The final line stores
	 * whatever state the checkbox ends in.
	 */
	private void paperastrayCheckbox_actionPerformed(ActionEvent e) {
		if (isInit && isupdate) {
			TemplateParam templateParam = deviceSetupPane.templateParam;
			boolean astray = paperastrayCheckbox.isSelected();
			// if paperastray checkbox is selected
			if (astray) {
				FeederInfoObject feederInfoObj = deviceSetupPane.feederInfoObj;
				int inputTrayID = templateParam.getDeviceParam().getInputSlot();
				MediaAttrObject mediaAttrObj = null;
				if (inputTrayID == 0) {
					mediaAttrObj = feederInfoObj.GetMediaAttrForAutoTray(
							templateParam.getDeviceParam().getMdeiaNameID(),
							templateParam.getDeviceParam().getMediaX(),
							templateParam.getDeviceParam().getMediaY());
				} else {
					mediaAttrObj = feederInfoObj
							.GetMediaAttrByInputTray(inputTrayID);
				}
				ConflictCenter conflictCenter = deviceSetupPane
						.getConflictCenter();
				boolean flag = false;
				int preMediaType = templateParam.getDeviceParam().getMediaType();
				try {
					templateParam.getDeviceParam().setMediaType(
							mediaAttrObj.getMediaType());
					flag = conflictCenter.judgeConflict(this, templateParam, "PaperWeight",
							mediaAttrObj.getMediaWeight());
				} catch (NullPointerException ex) {
					flag = false;
				}
				if (!flag || !conflictCenter.isCancel()) {
					papertypeCombox.setEnabled(false);
					paperweightCombox.setEnabled(false);
					papercolorCheckbox.setEnabled(false);
					paperpunchCheckBox.setEnabled(false);
					// get MediaAttr

					try {
						templateParam.getDeviceParam().setMediaWeight(
								mediaAttrObj.getMediaWeight());
						templateParam.getDeviceParam().setMediaIsWhite(
								!mediaAttrObj.getMediaColored());
						templateParam.getDeviceParam().setMediaIsPunched(
								mediaAttrObj.getMediaPunched());

						// These two selections happen with both item handlers attached and
						// isupdate true. They can therefore run papertypeComboxChanged and
						// paperweightComboxChanged, each with its own conflict check.
						papertypeCombox.setSelectedIndex(mediaAttrObj
								.getMediaType());
						paperweightCombox.setSelectedIndex(mediaAttrObj
								.getMediaWeight() - 1);
						papercolorCheckbox.setSelected(mediaAttrObj
								.getMediaColored());
						paperpunchCheckBox.setSelected(mediaAttrObj
								.getMediaPunched());
					} catch (NullPointerException e1) {
					}
				}
				if (flag && conflictCenter.isCancel()) {

					templateParam.getDeviceParam().setMediaType(preMediaType);
					updateMediaTypeComp();
					paperastrayCheckbox.setSelected(false);
				}
			} else {
				// paper profile keeps the media attributes locked
				if (paperprofileCheckbox.isSelected()) {
					papertypeCombox.setEnabled(false);
					paperweightCombox.setEnabled(false);
					papercolorCheckbox.setEnabled(false);
					paperpunchCheckBox.setEnabled(false);
				} else {
					papertypeCombox.setEnabled(true);
					paperweightCombox.setEnabled(true);
					papercolorCheckbox.setEnabled(true);
					paperpunchCheckBox.setEnabled(true);
				}
				// Unchecking writes the current colored and punched checkbox states back into the
				// parameters. The two handlers do not read their event argument, so null is
				// passed.
				papercolorCheckbox_actionPerformed(null);
				paperpunchCheckBox_actionPerformed(null);
			}
			templateParam.getDeviceParam().setPaperTypeAsSelectedTray(
					paperastrayCheckbox.isSelected());
		}

	}

	/**
	 * Stores the inverse of the colored checkbox as the white flag, but only for user clicks after
	 * initialisation.
	 */
	private void papercolorCheckbox_actionPerformed(ActionEvent e) {
		if (isInit && isupdate) {
			TemplateParam templateParam = deviceSetupPane.templateParam;
			boolean colored = papercolorCheckbox.isSelected();
			// colored paper is not white
			templateParam.getDeviceParam().setMediaIsWhite(!colored);
		}
	}

	private void paperpunchCheckBox_actionPerformed(ActionEvent e) {
		if (isInit && isupdate) {
			TemplateParam templateParam = deviceSetupPane.templateParam;

			boolean punched = paperpunchCheckBox.isSelected();
			templateParam.getDeviceParam().setMediaIsPunched(punched);
		}
	}

	/**
	 * Reuses one opaque JLabel for every cell, showing the entry's icon and name and the list's
	 * selection or normal colors. A value of another type is shown through toString.
	 */
	static class MediaSizeListRender extends JLabel implements ListCellRenderer {
		final DTMediaSizeNodeObj owner;

		public MediaSizeListRender(DTMediaSizeNodeObj owner) {

			this.owner = owner;
			setOpaque(true);
		}

		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {

			if (value instanceof MediaSizeRenderObject) {
				MediaSizeRenderObject val = (MediaSizeRenderObject) value;
				setIcon(val.getMeidaSizeIcon());
				setText(val.getMeidaSizeName());
			} else {
				setText(value.toString());
			}

			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			return this;
		}
	}

	/**
	 * A list entry for one paper size. Its dimensions are in millimetres and may change after
	 * construction: updateData and the focus handlers overwrite fMediaX and fMediaY for custom
	 * entries. compareTo orders entries by display name.
	 */
	class MediaSizeRenderObject implements Comparable {

		String strMediaName;
		float fMediaX;
		float fMediaY;
		int nMediaNameID;
		Icon typeIcon;

		public MediaSizeRenderObject(String strMediaName, DimensionF mediaDF,
				int nMediaNameID, Icon typeIcon) {

			this.strMediaName = strMediaName;
			this.fMediaX = mediaDF.getWidth();
			this.fMediaY = mediaDF.getHeight();
			this.nMediaNameID = nMediaNameID;
			this.typeIcon = typeIcon;
		}

		public Icon getMeidaSizeIcon() {

			return typeIcon;
		}

		public String getMeidaSizeName() {

			return strMediaName;
		}

		public float getMediaSizeX() {

			return fMediaX;
		}

		public float getMediaSizeY() {

			return fMediaY;
		}

		/**
		 * Builds a new DimensionF on each call, so callers that change the returned size do not
		 * touch this entry's fields.
		 */
		public DimensionF getMediaSize() {

			return new DimensionF(this.fMediaX, this.fMediaY);
		}

		public int getMediaNameID() {

			return nMediaNameID;
		}

		public int compareTo(Object o) {

			int nRet = 0;
			MediaSizeRenderObject destObj = (MediaSizeRenderObject) o;
			nRet = strMediaName.compareTo(destObj.getMeidaSizeName());

			return nRet;
		}
	}

	/**
	 * Profile Paper Type
	 */
	class MediatypeRenderObject implements Comparable {
		private String profileName = null;
		private int profileID = 0;
		private int mediaSizeID = 0;
		private float mediaWidth = 0.00f;
		private float mediaHeight = 0.00f;
		private int mediaWeightID = 0;
		private int mediaTypeID = 0;
		private boolean mediaColored = false;
		private boolean mediaPunched = false;
		private Icon typeIcon = null;

		public MediatypeRenderObject(String profileName, int profileID,
				int mediaSizeID, float mediaWidth, float mediaHeight,
				int mediaWeightID, int mediaTypeID, boolean mediaColored,
				boolean mediaPunched, Icon typeIcon) {

			this.profileName = profileName;
			this.profileID = profileID;
			this.mediaSizeID = mediaSizeID;
			this.mediaWidth = mediaWidth;
			this.mediaHeight = mediaHeight;
			this.mediaWeightID = mediaWeightID;
			this.mediaTypeID = mediaTypeID;
			this.mediaColored = mediaColored;
			this.mediaPunched = mediaPunched;
			this.typeIcon = typeIcon;
		}

		public String getProfileName() {

			return profileName;
		}

		public int getProfileID() {

			return profileID;
		}

		public int getMediaSizeID() {

			return mediaSizeID;
		}

		public float getMediaWidth() {

			return mediaWidth;
		}

		public float getMediaHeight() {

			return mediaHeight;
		}

		public int getMediaWeightID() {

			return mediaWeightID;
		}

		public int getMediaTypeID() {

			return mediaTypeID;
		}

		public boolean getMediaColored() {

			return mediaColored;
		}

		public boolean getMediaPunched() {

			return mediaPunched;
		}

		public Icon getMeidatypeIcon() {

			return typeIcon;
		}

		public int compareTo(Object o) {

			int nRet = 0;
			MediatypeRenderObject destObj = (MediatypeRenderObject) o;
			nRet = profileName.compareTo(destObj.getProfileName());

			return nRet;
		}
	}

	/**
	 * Works like MediaSizeListRender for profiles. A null value, such as an empty combo, returns
	 * the label unchanged with whatever icon and text it last showed.
	 */
	static class MediatypeListRender extends JLabel implements ListCellRenderer {
		final DTMediaSizeNodeObj owner;

		public MediatypeListRender(DTMediaSizeNodeObj owner) {

			this.owner = owner;
			setOpaque(true);
		}

		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			if (value == null)
				return this;
			if (value instanceof MediatypeRenderObject) {
				MediatypeRenderObject val = (MediatypeRenderObject) value;
				setIcon(val.getMeidatypeIcon());
				setText(val.getProfileName());
			} else {
				setText(value.toString());
			}

			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			return this;
		}
	}

	/**
	 * A plain holder that pairs an enabled flag with a selected index for each of the five
	 * tray-related widgets. Each accessor only reads or writes its own field.
	 */
	public class TrayInfoObject {

		private boolean paperastrayCheckBoxEnabled = false;
		private int paperastrayCheckSelectedIndex = 0;
		private boolean papertypeComboxEnabled = false;
		private int papertypeComboxSelectedIndex = 0;
		private boolean paperweightComboxEnabled = false;
		private int paperweightComboxSelectedIndex = 0;
		private boolean papercolorCheckEnabled = false;
		private int papercolorCheckSelectedIndex = 0;
		private boolean paperpunchCheckBoxEnabled = false;
		private int paperpunchCheckBoxSelectedIndex = 0;

		public void setPaperastrayCheckBoxEnabled(boolean flag) {
			this.paperastrayCheckBoxEnabled = flag;
		}

		public boolean getPaperastrayCheckBoxEnabled() {
			return this.paperastrayCheckBoxEnabled;
		}
		public void setPaperastrayCheckSelectedIndex(int index) {
			this.paperastrayCheckSelectedIndex = index;
		}

		public int getPaperastrayCheckSelectedIndex() {
			return this.paperastrayCheckSelectedIndex;
		}

		public void setPapertypeComboxEnabled(boolean flag) {
			this.papertypeComboxEnabled = flag;
		}

		public boolean getPapertypeComboxEnabled() {
			return this.papertypeComboxEnabled;
		}
		public void setPapertypeComboxSelectedIndex(int index) {
			this.papertypeComboxSelectedIndex = index;
		}

		public int getPapertypeComboxSelectedIndex() {
			return this.papertypeComboxSelectedIndex;
		}

		public void setPaperweightComboxEnabled(boolean flag) {
			this.paperweightComboxEnabled = flag;
		}

		public boolean getPaperweightComboxEnabled() {
			return this.paperweightComboxEnabled;
		}
		public void setPaperweightComboxSelectedIndex(int index) {
			this.paperweightComboxSelectedIndex = index;
		}

		public int getPaperweightComboxSelectedIndex() {
			return this.paperweightComboxSelectedIndex;
		}

		public void setPapercolorCheckEnabled(boolean flag) {
			this.papercolorCheckEnabled = flag;
		}

		public boolean getPapercolorCheckEnabled() {
			return this.papercolorCheckEnabled;
		}
		public void setPapercolorCheckSelectedIndex(int index) {
			this.papercolorCheckSelectedIndex = index;
		}

		public int getPapercolorCheckSelectedIndex() {
			return this.papercolorCheckSelectedIndex;
		}

		public void setPaperpunchCheckBoxEnabled(boolean flag) {
			this.paperpunchCheckBoxEnabled = flag;
		}

		public boolean getPaperpunchCheckBoxEnabled() {
			return this.paperpunchCheckBoxEnabled;
		}
		public void setPaperpunchCheckBoxSelectedIndex(int index) {
			this.paperpunchCheckBoxSelectedIndex = index;
		}

		public int getPaperpunchCheckBoxSelectedIndex() {
			return this.paperpunchCheckBoxSelectedIndex;
		}
	}

}
