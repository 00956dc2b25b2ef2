/*
 * Checks a print template's device settings against a rule table of OPTION elements read from an
 * XML file, where each OPTION lists the CONSTRAINT settings that clash with one option value, and
 * then reports or repairs the clashes. judgeConflict turns a setting's integer ID into its table
 * keyword through the paired SimpleMap tables built by initMaps. It then runs loopOption and
 * checkConstraint to fill a ConflictResult. After that it either shows a ConflictDialog and
 * applies the chosen changes through setTemplate and solveConstraint, or, when no UI node is
 * given, adds what it found to shared scan sets. scanConflicts must run before reScanConflict or
 * reScanInvalidItems, because it creates those sets.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.templatemanager.konica.DTAdvancedBookletNodeObj;
import cn.com.galvovex.templatemanager.konica.DTAdvancedDuplexNodeObj;
import cn.com.galvovex.templatemanager.konica.DTAdvancedFolderNodeObj;
import cn.com.galvovex.templatemanager.konica.DTAdvancedOffsetPrintNodeObj;
import cn.com.galvovex.templatemanager.konica.DTAdvancedOutOrderNodeObj;
import cn.com.galvovex.templatemanager.konica.DTAdvancedStapleNodeObj;
import cn.com.galvovex.templatemanager.konica.DTGraphicOutputModeNodeObj;
import cn.com.galvovex.templatemanager.konica.DTGraphicRotateNodeObj;
import cn.com.galvovex.templatemanager.konica.DTMediaInputSlotNodeObj;
import cn.com.galvovex.templatemanager.konica.DTMediaMixedMediaNodeObj;
import cn.com.galvovex.templatemanager.konica.DTMediaOutputTrayNodeObj;
import cn.com.galvovex.templatemanager.konica.DTMediaSizeNodeObj;
import cn.com.galvovex.templatemanager.konica.DTNodeInterface;
import cn.com.galvovex.templatemanager.konica.DeviceSetupPane;
import cn.com.galvovex.utilities.DeviceParameter;
import cn.com.galvovex.utilities.DimensionF;
import cn.com.galvovex.utilities.FeederInfoObject;
import cn.com.galvovex.utilities.FinisherInfoObject;
import cn.com.galvovex.utilities.MediaAttrObject;
import cn.com.galvovex.utilities.PaperProfileObject;
import cn.com.galvovex.utilities.TemplateParam;
import cn.com.galvovex.utilities.XMLUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One instance serves one DeviceSetupPane. The rule table and the maps are fixed after
 * construction, but the scan sets, the flags and bookletID_Bak change with each call, so one
 * call's result can depend on calls made before it.
 */
public class ConflictCenter {
	/**
	 * OPTION elements of the rule table, searched linearly on every loopOption call; they stay
	 * null when loading the XML file fails.
	 */
	private Element[] optionElements = null;

	/**
	 * Supplies the finisher and feeder state and the UI nodes that are refreshed after a setting
	 * changes.
	 */
	private DeviceSetupPane deviceSetupPane = null;

	/**
	 * Supplies the rule file and turns resource keys into display strings.
	 */
	private Framework framework = null;

	/**
	 * Each setting has two SimpleMaps that share the same integer IDs. This one maps rule-table
	 * keywords to IDs (for example "Tray1" to 2), and the matching ResMap maps resource keys to
	 * IDs (for example "TPL.dt.inputslot.tray1" to 2), so one ID can be both matched in the table
	 * and shown to the user.
	 */
	private SimpleMap inputTrayMap = null;

	private SimpleMap paperSizeMap = null;

	private SimpleMap paperWeightMap = null;

	private SimpleMap exitFaceMap = null;

	private SimpleMap duplexMap = null;

	private SimpleMap bookletMap = null;

	private SimpleMap mixedMediaMap = null;

	private SimpleMap outputModeMap = null;

	private SimpleMap stapleMap = null;

	private SimpleMap offsetMap = null;

	private SimpleMap exitTrayMap = null;

	private SimpleMap foldMap = null;

	private SimpleMap rotateMap = null;

	/**
	 * Resource-key side of the input tray pair; the item lists copy from it only the trays that
	 * the finisher info accepts.
	 */
	private SimpleMap inputTrayResMap = null;

	private SimpleMap paperSizeResMap = null;

	private SimpleMap paperWeightResMap = null;

	private SimpleMap exitFaceResMap = null;

	private SimpleMap duplexResMap = null;

	private SimpleMap bookletResMap = null;

	private SimpleMap mixedMediaResMap = null;

	private SimpleMap outputModeResMap = null;

	private SimpleMap stapleResMap = null;

	private SimpleMap offsetResMap = null;

	private SimpleMap exitTrayResMap = null;

	private SimpleMap foldResMap = null;

	private SimpleMap rotateResMap = null;

	private SimpleMap mediaTypeMap = null;

	private SimpleMap mediaTypeResMap = null;

	/**
	 * When set, judgeConflict discards every suggested solution, so conflicts are still reported
	 * but no automatic change is offered.
	 */
	private boolean noOK = false;

	/**
	 * Outcome of the last ConflictDialog shown by judgeConflict: true after the user declined,
	 * false after the changes were applied. Scans without a node leave it as it is.
	 */
	private boolean isCancel = false;

	/**
	 * When true, a declined dialog does not call node.updateData(false).
	 */
	private boolean ignoreUpdateDataFalse = false;

	/**
	 * Display names of every item found in conflict during the current scan; scanConflicts creates
	 * the set and reScanConflict clears it.
	 */
	private HashSet scanConflictsResult = null;

	/**
	 * SolveEntry objects gathered during a scan; SolveEntry does not override equals, so entries
	 * with the same text are all kept.
	 */
	private HashSet scanSolvesResult = null;

	/**
	 * Display names of staple, fold and offset settings that are switched on while the finisher
	 * info reports the feature as not valid.
	 */
	private HashSet invalidItems = null;

	/**
	 * Recomputes invalidItems in place and returns the same set object, so a caller holding an
	 * earlier result sees it change. scanConflicts must have created the set first.
	 */
	public HashSet reScanInvalidItems(TemplateParam template) {
		invalidItems.clear();

		FinisherInfoObject finisherInfoObj = deviceSetupPane.getFinishInfoObj();

		// A feature is flagged only when three things are true: finisher info is present, the
		// feature is reported invalid, and the template asks for it (a nonzero mode, or offset
		// print on). With no finisher info nothing is flagged.
		if (finisherInfoObj != null && (finisherInfoObj.isStapleValid() == false)
				&& (template.getDeviceParam().getStapleMode() != 0)) {

			invalidItems.add(keyWordConversion("Staple"));
		}

		if (finisherInfoObj != null && (finisherInfoObj.isFoldValid() == false)
				&& (template.getDeviceParam().getFolder() != 0)) {
			invalidItems.add(keyWordConversion("Fold"));
		}

		if (finisherInfoObj != null && (finisherInfoObj.isOffsetValid() == false)
				&& (template.getDeviceParam().isOffsetPrint() == true)) {
			invalidItems.add(keyWordConversion("Offset"));
		}

		return invalidItems;
	}

	/**
	 * Repeats the judging part of scanConflicts against the template as it now stands, reusing and
	 * clearing the two result sets. It does not re-derive paper values from profiles or trays, and
	 * it shows no dialog.
	 */
	public HashSet reScanConflict(TemplateParam template) {
		scanConflictsResult.clear();
		scanSolvesResult.clear();

		// A null node makes judgeConflict add to the shared sets instead of opening a dialog; the
		// order of the calls below is the order in which findings are collected.
		judgeConflict(null, template, "PaperSize", template.getDeviceParam().getMdeiaNameID());

		judgeConflict(null, template, "PaperWeight", template.getDeviceParam().getnMediaWeight());

		judgeConflict(null, template, "Booklet", template.getDeviceParam().getBooklet());

		judgeConflict(null, template, "Duplex", template.getDeviceParam().getDuplexType());

		judgeConflict(null, template, "Fold", template.getDeviceParam().getFolder());

		judgeConflict(null, template, "Offset", (template.getDeviceParam().isOffsetPrint() ? 1 : 0));

		judgeConflict(null, template, "ExitFace", template.getDeviceParam().getOutputOrder());

		judgeConflict(null, template, "Staple", template.getDeviceParam().getStapleMode());

		judgeConflict(null, template, "OutputMode", template.getDeviceParam().getOutputMode());

		judgeConflict(null, template, "Rotate", template.getDeviceParam().getRotateType());

		judgeConflict(null, template, "InputTray", template.getDeviceParam().getInputSlot());

		judgeConflict(null, template, "MixedMedia", template.getDeviceParam().getEnableMixedMedia());

		judgeConflict(null, template, "ExitTray", template.getDeviceParam().getOutputTray());

		judgeConflict(null, template, "MediaType", template.getDeviceParam().getMediaType());

		return scanConflictsResult;
	}

	/**
	 * Builds the rows of the conflict list: one ConflictItemAndValues per setting, holding the
	 * display name, the display string of the current value and the map of choices. Unlike the
	 * list in scanConflicts, it keeps input trays 8 and 9.
	 */
	public Vector reLoadItemsList(TemplateParam template) {

		Vector itemsList = new Vector();

		// Used below without a null check, so the pane must have finisher info when this runs,
		// unlike reScanInvalidItems, which accepts none.
		FinisherInfoObject finisherInfoObj = deviceSetupPane.getFinishInfoObj();

		itemsList.addElement(new ConflictItemAndValues(keyWordConversion("PaperSize"), getConflictValueRes("PaperSize",
				template.getDeviceParam().getMdeiaNameID()), paperSizeResMap));

		itemsList.addElement(new ConflictItemAndValues(keyWordConversion("PaperWeight"), getConflictValueRes(
				"PaperWeight", template.getDeviceParam().getnMediaWeight()), paperWeightResMap));

		// Booklet IDs above 0 are shown through ID 1, the "true" entry, because bookletResMap has
		// only 0 and 1; for example booklet 3 is displayed as true.
		itemsList.addElement(new ConflictItemAndValues(keyWordConversion("Booklet"), getConflictValueRes("Booklet",
				(template.getDeviceParam().getBooklet() == 0) ? 0 : 1), bookletResMap));

		itemsList.addElement(new ConflictItemAndValues(keyWordConversion("Duplex"), getConflictValueRes("Duplex",
				template.getDeviceParam().getDuplexType()), duplexResMap));

		// Fold choices are rebuilt on each call so that the trim variants, IDs 4 and 5, appear
		// only when SD-501 is enabled. The order of the puts is the order in which choices are
		// listed, because SimpleMap is a LinkedHashMap.
		SimpleMap specialResMap = new SimpleMap(this);
		specialResMap.put("TPL.dt.Folder.none", 0);
		specialResMap.put("TPL.dt.Folder.foldandstitch", 2);

		if (finisherInfoObj.isSD501Enable()) {
			specialResMap.put("TPL.dt.Folder.FoldAndStitchAndTrim", 4);
		}

		specialResMap.put("TPL.dt.Folder.fold", 1);

		if (finisherInfoObj.isSD501Enable()) {
			specialResMap.put("TPL.dt.Folder.foldandtrim", 5);
		}

		specialResMap.put("TPL.dt.Folder.threefold", 3);

		itemsList.addElement(new ConflictItemAndValues(keyWordConversion("Fold"), getConflictValueRes("Fold",
				template.getDeviceParam().getFolder()), specialResMap));

		itemsList.addElement(new ConflictItemAndValues(keyWordConversion("Offset"), getConflictValueRes("Offset",
				(template.getDeviceParam().isOffsetPrint() ? 1 : 0)), offsetResMap));

		itemsList.addElement(new ConflictItemAndValues(keyWordConversion("ExitFace"), getConflictValueRes("ExitFace",
				template.getDeviceParam().getOutputOrder()), exitFaceResMap));

		itemsList.addElement(new ConflictItemAndValues(keyWordConversion("Staple"), getConflictValueRes("Staple",
				template.getDeviceParam().getStapleMode()), stapleResMap));

		itemsList.addElement(new ConflictItemAndValues(keyWordConversion("OutputMode"), getConflictValueRes(
				"OutputMode", template.getDeviceParam().getOutputMode()), outputModeResMap));

		itemsList.addElement(new ConflictItemAndValues(keyWordConversion("Rotate"), getConflictValueRes("Rotate",
				template.getDeviceParam().getRotateType()), rotateResMap));

		SimpleMap specialResMap1 = new SimpleMap(this);

		// Copies only the input trays that the finisher info accepts, keeping the key order of
		// inputTrayResMap.
		Iterator entryIter = inputTrayResMap.entrySet().iterator();
		Map.Entry entry = null;
		while (entryIter.hasNext()) {
			entry = (Map.Entry) entryIter.next();

			if (finisherInfoObj.isInputTrayValid(((Integer) entry.getValue()).intValue())) {
				specialResMap1.put((String) entry.getKey(), ((Integer) entry.getValue()).intValue());
			}
		}

		itemsList.addElement(new ConflictItemAndValues(keyWordConversion("InputTray"), getConflictValueRes(
				"InputTray", template.getDeviceParam().getInputSlot()), specialResMap1));

		itemsList.addElement(new ConflictItemAndValues(keyWordConversion("MixedMedia"), getConflictValueRes(
				"MixedMedia", template.getDeviceParam().getEnableMixedMedia()), mixedMediaResMap));

		SimpleMap specialResMap2 = new SimpleMap(this);

		// Same filtering for output trays, using isOutputTrayValid.
		entryIter = exitTrayResMap.entrySet().iterator();
		entry = null;
		while (entryIter.hasNext()) {
			entry = (Map.Entry) entryIter.next();

			if (finisherInfoObj.isOutputTrayValid(((Integer) entry.getValue()).intValue())) {
				specialResMap2.put((String) entry.getKey(), ((Integer) entry.getValue()).intValue());
			}
		}

		itemsList.addElement(new ConflictItemAndValues(keyWordConversion("ExitTray"), getConflictValueRes("ExitTray",
				template.getDeviceParam().getOutputTray()), specialResMap2));

		itemsList.addElement(new ConflictItemAndValues(keyWordConversion("MediaType"), getConflictValueRes(
				"MediaType", template.getDeviceParam().getMediaType()), mediaTypeResMap));

		return itemsList;
	}

	/**
	 * Raw booklet value from the latest Booklet check, taken before judgeConflict folds 1–4 into
	 * 1. setTemplate writes this raw value back, so the user's exact booklet choice is kept.
	 * Starts at -1.
	 */
	private int bookletID_Bak = -1;

	// 初始化map
	public ConflictCenter(DeviceSetupPane pane, Framework framework) {
		deviceSetupPane = pane;
		this.framework = framework;

		// The rule table is loaded before the maps are built. If loading throws, the error is
		// printed and construction still finishes, with optionElements left null.
		try {
			loadConflictTable(framework.getConflictXMLFile());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Every conversion method needs these maps, so they must exist before any judge or scan
		// call.
		initMaps();
	}

	/**
	 * Fixed to true: when judgeConflict detects that a change affects tray-chosen paper, all
	 * solutions are dropped.
	 */
	private final boolean disableOKforPaperTypeAsTray = true;
	private final int levelJudgePaperTypeAsTray = 0;

	/**
	 * Full pre-check of a template. It aligns paper size, weight and type with a paper profile or
	 * the chosen tray, writes them into the template, flags unsupported finisher features and
	 * judges all fourteen settings without dialogs. If anything conflicts it shows
	 * OriginalConflictsDialog. Returns true when there was no conflict or the dialog's solve
	 * policy was accepted.
	 */
	public boolean scanConflicts(TemplateParam template) {
		boolean isChecked = false;

		// Starts from the template's own values; the two blocks below may replace them.
		int paperSizeID = template.getDeviceParam().getMdeiaNameID();
		int paperWeightID = template.getDeviceParam().getnMediaWeight();
		int paperTypeID = template.getDeviceParam().getMediaType();
		FeederInfoObject feederInfoObj = deviceSetupPane.getFeederInfoObject();
		MediaAttrObject mediaAttrObj = null;

		//如果是用纸类型配置，则不受半选纸盘影响，直接显示配置的纸厚和纸类型信息
		if (template.getDeviceParam().getEnablePaperTypeProfile()) {
			// With a paper type profile enabled, the profile's media size, weight and type replace
			// the template's values.
			PaperProfileObject paperProfileObj = feederInfoObj.GetPaperProfileByPaperProfileID(template
					.getDeviceParam().getPaperTypeProfileID());
			// When the profile ID is not found, the first listed profile is used instead. If that
			// lookup fails as well, the exception is swallowed and paperProfileObj stays null.
			if (paperProfileObj == null) {
				try {
					//如果定义的纸类型纸的纸盘不存在，则由于不用显示具体的纸盘id，取列表的第一个可以了
					paperProfileObj = (PaperProfileObject) feederInfoObj.GetListPaperProfile().get(0);
				} catch (Exception e) {
				}
			}
			// A null profile or null media attribute object throws a NullPointerException that is
			// caught here, so the template values stay as they were.
			try {
				mediaAttrObj = paperProfileObj.getMediaAttr();
				paperSizeID = mediaAttrObj.getMediaSizeID();
				paperWeightID = mediaAttrObj.getMediaWeight();
				paperTypeID = mediaAttrObj.getMediaType();
			} catch (NullPointerException e) {
			}
		}

		// Tray-chosen paper runs after the profile block, so it overrides weight and type but
		// never size. Tray 0 (Auto) asks the feeder for media matching the current size ID and
		// media X/Y; any other tray is asked directly.
		if (template.getDeviceParam().getPaperTypeAsSelectedTray()) {
			int inputTrayID = template.getDeviceParam().getInputSlot();
			if (inputTrayID == 0) {
				mediaAttrObj = feederInfoObj.GetMediaAttrForAutoTray(template.getDeviceParam().getMdeiaNameID(),
						template.getDeviceParam().getMediaX(), template.getDeviceParam().getMediaY());
			} else {
				mediaAttrObj = feederInfoObj.GetMediaAttrByInputTray(inputTrayID);
			}
			// With no media attributes for the tray, the caught NullPointerException leaves weight
			// and type unchanged.
			try {
				paperWeightID = mediaAttrObj.getMediaWeight();
				paperTypeID = mediaAttrObj.getMediaType();
			} catch (NullPointerException e1) {
				//未设置具体的纸类型，不用做任何事情
			}
		}

		// The derived size, weight and type are written into the template before judging, so the
		// checks below and the caller both see the adjusted values.
		template.getDeviceParam().setMdeiaNameID(paperSizeID);
		template.getDeviceParam().setMediaWeight(paperWeightID);
		template.getDeviceParam().setMediaType(paperTypeID);

		// 取得此时的配置
		FinisherInfoObject finisherInfoObj = deviceSetupPane.getFinishInfoObj();

		// Each call creates new sets, replacing any sets returned by earlier scans or re-scans.
		invalidItems = new HashSet();

		if (finisherInfoObj != null && (finisherInfoObj.isStapleValid() == false)
				&& (template.getDeviceParam().getStapleMode() != 0)) {

			invalidItems.add(keyWordConversion("Staple"));
		}

		if (finisherInfoObj != null && (finisherInfoObj.isFoldValid() == false)
				&& (template.getDeviceParam().getFolder() != 0)) {
			invalidItems.add(keyWordConversion("Fold"));
		}

		if (finisherInfoObj != null && (finisherInfoObj.isOffsetValid() == false)
				&& (template.getDeviceParam().isOffsetPrint() == true)) {
			invalidItems.add(keyWordConversion("Offset"));
		}

		// judgeConflict with a null node fills these through the fourteen calls below.
		scanConflictsResult = new HashSet();
		scanSolvesResult = new HashSet();

		// scanConflictsResult holds display names, so several clashes on the same item show up
		// once.
		judgeConflict(null, template, "PaperSize", template.getDeviceParam().getMdeiaNameID());

		judgeConflict(null, template, "PaperWeight", template.getDeviceParam().getnMediaWeight());

		judgeConflict(null, template, "Booklet", template.getDeviceParam().getBooklet());

		judgeConflict(null, template, "Duplex", template.getDeviceParam().getDuplexType());

		judgeConflict(null, template, "Fold", template.getDeviceParam().getFolder());

		judgeConflict(null, template, "Offset", (template.getDeviceParam().isOffsetPrint() ? 1 : 0));

		judgeConflict(null, template, "ExitFace", template.getDeviceParam().getOutputOrder());

		judgeConflict(null, template, "Staple", template.getDeviceParam().getStapleMode());

		judgeConflict(null, template, "OutputMode", template.getDeviceParam().getOutputMode());

		judgeConflict(null, template, "Rotate", template.getDeviceParam().getRotateType());

		judgeConflict(null, template, "InputTray", template.getDeviceParam().getInputSlot());

		judgeConflict(null, template, "MixedMedia", template.getDeviceParam().getEnableMixedMedia());

		judgeConflict(null, template, "ExitTray", template.getDeviceParam().getOutputTray());

		judgeConflict(null, template, "MediaType", template.getDeviceParam().getMediaType());

		// 冲突弹出对话框

		if (scanConflictsResult.size() > 0) {

			// Dialog rows, built the same way as in reLoadItemsList except for the input tray
			// filter below.
			Vector itemsList = new Vector();

			itemsList.addElement(new ConflictItemAndValues(keyWordConversion("PaperSize"), getConflictValueRes(
					"PaperSize", template.getDeviceParam().getMdeiaNameID()), paperSizeResMap));

			itemsList.addElement(new ConflictItemAndValues(keyWordConversion("PaperWeight"), getConflictValueRes(
					"PaperWeight", template.getDeviceParam().getnMediaWeight()), paperWeightResMap));

			itemsList.addElement(new ConflictItemAndValues(keyWordConversion("Booklet"), getConflictValueRes(
					"Booklet", (template.getDeviceParam().getBooklet() == 0) ? 0 : 1), bookletResMap));

			itemsList.addElement(new ConflictItemAndValues(keyWordConversion("Duplex"), getConflictValueRes("Duplex",
					template.getDeviceParam().getDuplexType()), duplexResMap));

			SimpleMap specialResMap = new SimpleMap(this);
			specialResMap.put("TPL.dt.Folder.none", 0);
			specialResMap.put("TPL.dt.Folder.foldandstitch", 2);

			if (finisherInfoObj.isSD501Enable()) {
				specialResMap.put("TPL.dt.Folder.FoldAndStitchAndTrim", 4);
			}

			specialResMap.put("TPL.dt.Folder.fold", 1);

			if (finisherInfoObj.isSD501Enable()) {
				specialResMap.put("TPL.dt.Folder.foldandtrim", 5);
			}

			specialResMap.put("TPL.dt.Folder.threefold", 3);

			itemsList.addElement(new ConflictItemAndValues(keyWordConversion("Fold"), getConflictValueRes("Fold",
					template.getDeviceParam().getFolder()), specialResMap));

			itemsList.addElement(new ConflictItemAndValues(keyWordConversion("Offset"), getConflictValueRes("Offset",
					(template.getDeviceParam().isOffsetPrint() ? 1 : 0)), offsetResMap));

			itemsList.addElement(new ConflictItemAndValues(keyWordConversion("ExitFace"), getConflictValueRes(
					"ExitFace", template.getDeviceParam().getOutputOrder()), exitFaceResMap));

			itemsList.addElement(new ConflictItemAndValues(keyWordConversion("Staple"), getConflictValueRes("Staple",
					template.getDeviceParam().getStapleMode()), stapleResMap));

			itemsList.addElement(new ConflictItemAndValues(keyWordConversion("OutputMode"), getConflictValueRes(
					"OutputMode", template.getDeviceParam().getOutputMode()), outputModeResMap));

			itemsList.addElement(new ConflictItemAndValues(keyWordConversion("Rotate"), getConflictValueRes("Rotate",
					template.getDeviceParam().getRotateType()), rotateResMap));

			SimpleMap specialResMap1 = new SimpleMap(this);

			Iterator entryIter = inputTrayResMap.entrySet().iterator();
			Map.Entry entry = null;
			while (entryIter.hasNext()) {
				entry = (Map.Entry) entryIter.next();

				int trayID = ((Integer) entry.getValue()).intValue();

				// Input trays 8 and 9 (insert1 and insert2 in inputTrayResMap) are never offered
				// here, even when the finisher info accepts them.
				if (finisherInfoObj.isInputTrayValid(trayID) == true && trayID != 8 && trayID != 9) {
					specialResMap1.put((String) entry.getKey(), ((Integer) entry.getValue()).intValue());
				}
			}

			itemsList.addElement(new ConflictItemAndValues(keyWordConversion("InputTray"), getConflictValueRes(
					"InputTray", template.getDeviceParam().getInputSlot()), specialResMap1));

			itemsList.addElement(new ConflictItemAndValues(keyWordConversion("MixedMedia"), getConflictValueRes(
					"MixedMedia", template.getDeviceParam().getEnableMixedMedia()), mixedMediaResMap));

			SimpleMap specialResMap2 = new SimpleMap(this);

			entryIter = exitTrayResMap.entrySet().iterator();
			entry = null;
			while (entryIter.hasNext()) {
				entry = (Map.Entry) entryIter.next();

				if (finisherInfoObj.isOutputTrayValid(((Integer) entry.getValue()).intValue())) {
					specialResMap2.put((String) entry.getKey(), ((Integer) entry.getValue()).intValue());
				}
			}

			itemsList.addElement(new ConflictItemAndValues(keyWordConversion("ExitTray"), getConflictValueRes(
					"ExitTray", template.getDeviceParam().getOutputTray()), specialResMap2));

			itemsList.addElement(new ConflictItemAndValues(keyWordConversion("MediaType"), getConflictValueRes(
					"MediaType", template.getDeviceParam().getMediaType()), mediaTypeResMap));

			// The dialog receives the shared result sets and invalidItems themselves, not copies.
			OriginalConflictsDialog originalConflictsDialog = new OriginalConflictsDialog(deviceSetupPane,
					template, framework, itemsList, scanConflictsResult, scanSolvesResult, invalidItems);

			originalConflictsDialog.show();

			// Only an accepted solve policy makes the scan pass; any other outcome returns false.
			if (originalConflictsDialog.getSolvePolicy()) {
				isChecked = true;
			}
		} else {
			// With no conflicts the template passes; a non-empty invalidItems alone does not block
			// it.
			isChecked = true;
		}

		return isChecked;
	}

	/**
	 * 冲突判定的入口用户有ok操作后调用判定方法
	 */
	public boolean judgeConflict(DTNodeInterface node, TemplateParam template, String conflictName,
			int conflictValueInt) {
		// 是否忽略冲突检测
		if (deviceSetupPane.isIgnoreConflict()) {
			// With conflict checking switched off in the pane, nothing is recorded and false is
			// returned.
			return false;
		}

		// The returned flag is true whenever the setting clashes with at least one other setting,
		// whether the user then accepts or declines the dialog.
		boolean conflictFlag = false;

		// Display name of the item being checked. It becomes the first entry of the result, which
		// is why isConflict needs more than one entry.
		String conflictNameRes = keyWordConversion(conflictName);

		if (conflictName.indexOf("Booklet") != -1) {
			bookletID_Bak = conflictValueInt;

			// Booklet values 1 to 4 are judged as 1 (True) because bookletMap knows only True and
			// False; values outside that range, such as 5 or negatives, pass unchanged.
			if (conflictValueInt != 0
					&& (conflictValueInt == 1 || conflictValueInt == 2 || conflictValueInt == 3 || conflictValueInt == 4)) {
				conflictValueInt = 1;
			}
		}

		// The display string is taken before the staple remap below, so the dialog shows the real
		// staple position.
		String conflictValueRes = getConflictValueRes(conflictName, conflictValueInt);

		ConflictResult conflictResult = new ConflictResult();

		conflictResult.addConflict(conflictNameRes, conflictValueRes);

		// Any staple position above 0 is looked up as -2 ("All" in stapleMap), so one OPTION
		// covers every position, and 0 or below becomes 0 (None). Example: Double Left (4) is
		// judged as All.
		if (conflictName.indexOf("Staple") != -1) {
			if (conflictValueInt > 0) {
				conflictValueInt = -2;
			} else {
				conflictValueInt = 0;
			}
		}

		// Keyword used to match OPTION Value attributes; for example Duplex 2 gives "ShortEdge".
		// An unmapped ID gives an empty keyword.
		String conflictValueStr = this.getConflictValueStr(conflictName, conflictValueInt);

		FinisherInfoObject finisherInfoObj = deviceSetupPane.getFinishInfoObj();

		Vector finisherAndConflictNameList = new Vector();

		// The rule table keys these options by finisher, for example "FS-520:ExitTray". Exit tray
		// is checked once for each enabled finisher, while Offset, Staple and Fold use only the
		// first enabled finisher in a fixed priority order. These branches call finisherInfoObj
		// without a null check.
		if (conflictName.indexOf("ExitTray") != -1) {
			if (finisherInfoObj.isFS503Enable()) {
				finisherAndConflictNameList.add(new StringBuffer("FS-503:").append(conflictName).toString());
			}

			if (finisherInfoObj.isFS520Enable()) {
				finisherAndConflictNameList.add(new StringBuffer("FS-520:").append(conflictName).toString());
			}

			if (finisherInfoObj.isFS607Enable()) {
				finisherAndConflictNameList.add(new StringBuffer("FS-607:").append(conflictName).toString());
			}

			if (finisherInfoObj.isSD501Enable()) {
				finisherAndConflictNameList.add(new StringBuffer("SD-501:").append(conflictName).toString());
			}

			if (finisherInfoObj.isLS501Enable()) {
				finisherAndConflictNameList.add(new StringBuffer("LS-501:").append(conflictName).toString());
			}
		} else if (conflictName.indexOf("Offset") != -1) {
			// Priority for offset is FS-503, then FS-520, then FS-607, then LS-501. With none of
			// them enabled the list stays empty and the plain name "Offset" is matched below.
			if (finisherInfoObj.isFS503Enable()) {
				finisherAndConflictNameList.add(new StringBuffer("FS-503:").append(conflictName).toString());
			} else {
				if (finisherInfoObj.isFS520Enable()) {
					finisherAndConflictNameList.add(new StringBuffer("FS-520:").append(conflictName).toString());
				} else {
					if (finisherInfoObj.isFS607Enable()) {
						finisherAndConflictNameList.add(new StringBuffer("FS-607:").append(conflictName).toString());
					} else {
						if (finisherInfoObj.isLS501Enable() && finisherInfoObj.isFS503Enable() == false) {
							finisherAndConflictNameList.add(new StringBuffer("LS-501:").append(conflictName).toString());
						}
					}
				}
			}
		} else if (conflictName.indexOf("Staple") != -1) {
			// Staple and Fold rename conflictName itself, so later equality tests and setTemplate
			// receive the prefixed form; setTemplate strips the prefix again. With no listed
			// finisher enabled, the plain name stays.
			if (finisherInfoObj.isFS503Enable()) {
				conflictName = new StringBuffer("FS-503:").append(conflictName).toString();
			} else {
				if (finisherInfoObj.isFS520Enable()) {
					conflictName = new StringBuffer("FS-520:").append(conflictName).toString();
				} else {
					if (finisherInfoObj.isFS607Enable()) {
						conflictName = new StringBuffer("FS-607:").append(conflictName).toString();
					}
				}
			}
		} else if (conflictName.indexOf("Fold") != -1) {
			// SD-501 takes priority over FS-607 for folding.
			if (finisherInfoObj.isSD501Enable()) {
				conflictName = new StringBuffer("SD-501:").append(conflictName).toString();
			} else {
				if (finisherInfoObj.isFS607Enable()) {
					conflictName = new StringBuffer("FS-607:").append(conflictName).toString();
				}
			}
		}

		// Each prefixed name is matched into the same ConflictResult, so clashes from several
		// finishers merge; addConflict skips an item name it already holds.
		if (finisherAndConflictNameList.size() > 0) {
			Iterator iter = finisherAndConflictNameList.iterator();
			while (iter.hasNext()) {
				loopOption(iter.next().toString(), conflictValueStr, template, conflictResult);
			}

			finisherAndConflictNameList.clear();
		} else {
			// Settings that are not finisher-dependent, and finisher names with no enabled
			// finisher, are matched once under conflictName.
			loopOption(conflictName, conflictValueStr, template, conflictResult);
		}

		// Runs before the other filters; with noOK set, the dialog can only report conflicts.
		if (noOK) {
			conflictResult.clearSolve();
		}

		// Under a paper type profile, one solution touching paper size, paper weight or paper type
		// drops every solution, not just that one.
		if (template.getDeviceParam().getEnablePaperTypeProfile()) {
			boolean isOddPaper = false;
			Iterator iterSolve = conflictResult.getSolveEntrys().iterator();
			while (iterSolve.hasNext()) {
				SolveEntry aSolve = (SolveEntry) iterSolve.next();
				// Solution items are display names produced by keyWordConversion, so they are
				// compared with the translated resource strings.
				if (aSolve.getItem().equals(framework.getResString("TPL.dt.papersize.type"))
						|| aSolve.getItem().equals(framework.getResString("TPL.dt.papersize.paperweight"))
						|| aSolve.getItem().equals(framework.getResString("TPL.dt.papersize.papertype"))) {
					isOddPaper = true;
					break;
				}
			}

			if (isOddPaper) {
				conflictResult.clearSolve(); //用纸类型配置的需要忽略所有的索引纸张的冲突关系
				isOddPaper = false;
			}
		}

		// With ignoreConflictDialog set, only the boolean is returned: no scan sets are filled, no
		// dialog is shown and the template is not changed.
		if (ignoreConflictDialog) {
			if (conflictResult.isConflict()) {
				return true;
			}

			return false;
		}

		// In paper-type-as-tray mode, if this change or a suggested solution leads the feeder to
		// choose media, or a solution changes paper weight, the flag is raised; since
		// disableOKforPaperTypeAsTray is true, all solutions are then cleared.
		boolean isConflictByPaperTypeAsTray = false;
		if (template.getDeviceParam().getPaperTypeAsSelectedTray()) {
			MediaAttrObject mediaAttrObj = null;

			DTMediaSizeNodeObj paperSizeNode = (DTMediaSizeNodeObj) deviceSetupPane.getNodeInterface("PaperSize");

			//用户改了纸张大小
			if (conflictName.equals("PaperSize") && template.getDeviceParam().getInputSlot() == 0) {
				// The user changed the paper size while the tray is Auto: media is looked up from
				// the highest-priority tray for that size, using the dimensions from
				// DeviceParameter.getMediaSize.
				DimensionF dimen = DeviceParameter.getMediaSize(conflictValueInt);

				mediaAttrObj = deviceSetupPane.getFeederInfoObject().GetMediaAttrFromHighestPriority(conflictValueInt,
						dimen.getWidth(), dimen.getHeight());
			} else if (conflictName.equals("InputTray")) {
				//用户改了纸盘
				if (conflictValueInt == 0) {
					// Switching to the Auto tray looks up media for the template's current paper
					// size; any other tray is asked directly.
					int paperSizeID = template.getDeviceParam().getMdeiaNameID();
					DimensionF dimen = DeviceParameter.getMediaSize(paperSizeID);

					mediaAttrObj = deviceSetupPane.getFeederInfoObject().GetMediaAttrFromHighestPriority(paperSizeID,
							dimen.getWidth(), dimen.getHeight());
				} else {
					mediaAttrObj = deviceSetupPane.getFeederInfoObject().GetMediaAttrByInputTray(conflictValueInt);
				}
			} else {
				//对于纸张大小，纸厚，纸类型判冲突
				Iterator iterSolve = conflictResult.getSolveEntrys().iterator();
				// For other settings the solutions are inspected. With the Auto tray a paper size
				// solution gives new media attributes, and with a fixed tray an input tray
				// solution does; a paper weight solution raises the flag directly. The first match
				// ends the loop.
				SolveEntry aSolve;
				while (iterSolve.hasNext()) {
					aSolve = (SolveEntry) iterSolve.next();
					if (template.getDeviceParam().getInputSlot() == 0) {
						if (aSolve.getItem().equals(framework.getResString("TPL.dt.papersize.type"))) {
							// newValue holds a resource key from checkConstraint, which is why
							// paperSizeResMap converts it rather than paperSizeMap.
							int paperSizeID = paperSizeResMap.strToInt(aSolve.getNewValue());
							DimensionF dimen = DeviceParameter.getMediaSize(paperSizeID);

							mediaAttrObj = deviceSetupPane.getFeederInfoObject().GetMediaAttrFromHighestPriority(
									paperSizeID, dimen.getWidth(), dimen.getHeight());
							break;
						}
					} else {
						if (aSolve.getItem().equals(framework.getResString("TPL.dt.inputslot.type"))) {
							int nNewInputTrayID = inputTrayResMap.strToInt(aSolve.getNewValue());
							mediaAttrObj = deviceSetupPane.getFeederInfoObject()
									.GetMediaAttrByInputTray(nNewInputTrayID);
							break;
						}
					}

					// A paper weight solution is checked only after the size or tray test in the
					// same pass, so with the Auto tray a size solution earlier in the list ends
					// the loop first.
					if (aSolve.getItem().equals(framework.getResString("TPL.dt.papersize.paperweight"))) {
						isConflictByPaperTypeAsTray = true;
						break;
					}
				}

				aSolve = null;
			}

			// Any media found means the change affects tray-chosen paper.
			if (mediaAttrObj != null) {
				isConflictByPaperTypeAsTray = true;
			}
		}

		if (disableOKforPaperTypeAsTray && isConflictByPaperTypeAsTray) {
			conflictResult.clearSolve();
		}

		// 冲突弹出对话框
		if (conflictResult.isConflict()) {
			conflictFlag = true;
			// Scan mode collects item names and solutions into the shared sets, which
			// scanConflicts must have created first.
			if (node == null) {
				// Every conflict entry is added, including the first one, which names the checked
				// item itself.
				Iterator conflictEntrysIter = conflictResult.getConflictEntrys().iterator();
				while (conflictEntrysIter.hasNext()) {
					scanConflictsResult.add(((ConflictEntry) conflictEntrysIter.next()).getItem());
				}

				conflictEntrysIter = null;

				Iterator solveEntrysIter = conflictResult.getSolveEntrys().iterator();
				while (solveEntrysIter.hasNext()) {
					scanSolvesResult.add(solveEntrysIter.next());
				}

				solveEntrysIter = null;
			} else {
				// 弹出对话框
				ConflictDialog dialog = new ConflictDialog(framework, conflictResult.getConflictEntrys(),
						conflictResult.getSolveEntrys());
				// Dialog mode: the node that triggered the check is the one that is refreshed, or
				// told updateData(false) if the user declines.
				dialog.show();

				// 变更模板
				if (dialog.getSolvePolicy()) {
					// For a media size node, fix-page handling is switched off while the setting
					// is written and switched back on afterwards.
					DTMediaSizeNodeObj mediaNode = null;
					if (node instanceof DTMediaSizeNodeObj) {
						mediaNode = (DTMediaSizeNodeObj) node;
						mediaNode.setIgnoreFixPage(true);
					}

					// The user's own change is committed first, then each suggested solution is
					// applied in the order it was found; a later solution on the same setting
					// overwrites an earlier one.
					setTemplate(template, conflictName, conflictValueInt, node);

					if (mediaNode != null) {
						mediaNode.setIgnoreFixPage(false);
					}

					// Accepting clears any earlier cancel state.
					isCancel = false;

					Iterator iter = conflictResult.getSolveEntrys().iterator();
					while (iter.hasNext()) {
						Object obj = iter.next();
						solveConstraint(template, (SolveEntry) obj);
					}

					iter = null;
				} else {
					// On decline, a saved input tray is put back when one was set through
					// setIfCancelInputTrayID while setIgnoreInputTrayCancel(true) is in force;
					// then node.updateData(false) is called unless ignoreUpdateDataFalse is set.
					if (ifCancelInputTrayID != -1 && ignoreInputTrayCancel) {
						template.getDeviceParam().setInputSlot(ifCancelInputTrayID);
					}
					if (!ignoreUpdateDataFalse) {
						node.updateData(false);
					}

					isCancel = true;
				}
			}
		}

		return conflictFlag;
	}

	/**
	 * Returns the template's current value for the first keyword contained in itemStr, tested in
	 * the order below, or -1 when none is found.
	 */
	private int getPreItemValueInt(String itemStr, TemplateParam template) {
		if (itemStr.indexOf("ExitFace") != -1) {
			return template.getDeviceParam().getOutputOrder();
		}

		if (itemStr.indexOf("Fold") != -1) {
			return template.getDeviceParam().getFolder();
		}

		if (itemStr.indexOf("Duplex") != -1) {
			return template.getDeviceParam().getDuplexType();
		}

		if (itemStr.indexOf("Booklet") != -1) {
			return template.getDeviceParam().getBooklet();
		}

		if (itemStr.indexOf("Staple") != -1) {
			return template.getDeviceParam().getStapleMode();
		}

		if (itemStr.indexOf("Offset") != -1) {
			return template.getDeviceParam().isOffsetPrint() ? 1 : 0;
		}

		if (itemStr.indexOf("OutputMode") != -1) {
			return template.getDeviceParam().getOutputMode();
		}

		if (itemStr.indexOf("Rotate") != -1) {
			return template.getDeviceParam().getRotateType();
		}

		if (itemStr.indexOf("MixedMedia") != -1) {
			return template.getDeviceParam().getEnableMixedMedia();
		}

		if (itemStr.indexOf("ExitTray") != -1) {
			return template.getDeviceParam().getOutputTray();
		}

		if (itemStr.indexOf("MediaType") != -1) {
			return template.getDeviceParam().getMediaType();
		}

		if (itemStr.indexOf("PaperSize") != -1) {
			return template.getDeviceParam().getMdeiaNameID();
		}

		if (itemStr.indexOf("InputTray") != -1) {
			return template.getDeviceParam().getMdeiaNameID();
		}

		return -1;
	}

	/**
	 * Finds every OPTION whose Name equals conflictName and whose Value equals the keyword. For
	 * each of its CONSTRAINT entries it decides whether the constraint applies, asks
	 * checkConstraint whether the template holds the constrained value, and records conflicts and
	 * solutions in conflictResult. Prefixed names match only options that carry the same prefix.
	 */
	public void loopOption(String conflictName, String conflictValueStr, TemplateParam template,
			ConflictResult conflictResult) {
		// Custom, and Custom1 to Custom5, all share the single "Custom" option.
		if (conflictValueStr.indexOf("Custom") != -1) {
			conflictValueStr = "Custom";
		}

		// Linear scan; several matching OPTION elements are allowed, and each one adds its
		// constraints.
		for (int i = 0; i < optionElements.length; i++) {
			if (optionElements[i].getAttribute("Name").equals(conflictName)
					&& optionElements[i].getAttribute("Value").equals(conflictValueStr)) {
				// Only the CONSTRAINT entries inside the option's CONSTRAINT_LIST are read.
				Element[] constraintEles = XMLUtil.getElementsByTagName(XMLUtil.getSingleElementByTagName(
						optionElements[i], "CONSTRAINT_LIST"), "CONSTRAINT");

				for (int j = 0; j < constraintEles.length; j++) {
					String keyWord = constraintEles[j].getAttribute("Name");
					String valueWord = constraintEles[j].getAttribute("Value");

					Element[] conditionEles = XMLUtil.getElementsByTagName(constraintEles[j], "CONDITION");
					Element[] conditionorEles = XMLUtil.getElementsByTagName(constraintEles[j], "CONDITION_OR");

					// True means the constraint applies; with no conditions it always applies.
					// CONDITION entries are used when present, and CONDITION_OR entries only
					// otherwise. Under CONDITION the constraint is skipped only if every condition
					// holds, and it applies as soon as one fails. Under CONDITION_OR the first
					// condition that holds skips it.
					boolean mayHaveConflict = true;
					if ((conditionEles != null) && (conditionEles.length > 0)) {

						for (int k = 0; k < conditionEles.length; k++) {
							String keyW = conditionEles[k].getAttribute("Name");
							String valueW = conditionEles[k].getAttribute("Value");

							// A PaperNumber condition counts as holding. In a CONDITION_OR list it
							// does not stop the loop, so a later failing condition still makes the
							// constraint apply. Example: CONDITION ExitFace=Up with output order 1
							// holds, so the constraint is skipped; with output order 2 it fails
							// and the constraint applies.
							if (keyW.equals("PaperNumber") == true) {
								mayHaveConflict = false;
							} else {
								mayHaveConflict = !checkCondition(template, keyW, valueW);
								if (mayHaveConflict) {
									break;
								}
							}
						}
					} else if ((conditionorEles != null) && (conditionorEles.length > 0)) {

						for (int k = 0; k < conditionorEles.length; k++) {
							String keyW = conditionorEles[k].getAttribute("Name");
							String valueW = conditionorEles[k].getAttribute("Value");

							if (keyW.equals("PaperNumber") == true) {
								mayHaveConflict = false;
							} else {
								mayHaveConflict = !checkCondition(template, keyW, valueW);
								if (!mayHaveConflict) {
									break;
								}
							}
						}
					}

					if (mayHaveConflict == true) {
						ValueAndNewValue valueAndNewValue = checkConstraint(conflictName, template, keyWord,
								valueWord);

						// checkConstraint returns an empty new value when the template does not
						// hold the constrained value, and then nothing is recorded.
						if (valueAndNewValue.getNewValue().equals("") == false) {
							// The source paper sizes A4, SRA4, 16K, B5, 8.5x11 and A5 have an "S"
							// form. For them the conflict counts only if the target option's own
							// constraint list also restricts the S form; for example an A4 source
							// checks the target's PaperSize=A4S entry through checkRType.
							if (conflictName.equals("PaperSize")
									&& (conflictValueStr.equals("A4") || conflictValueStr.equals("SRA4")
											|| conflictValueStr.equals("16K") || conflictValueStr.equals("B5")
											|| conflictValueStr.equals("8.5x11") || conflictValueStr.equals("A5"))) {
								// the constraint of the target option is checked against the "S" form of this paper size
								for (int q = 0; q < optionElements.length; q++) {
									if (optionElements[q].getAttribute("Name").equals(keyWord)
											&& optionElements[q].getAttribute("Value").equals(valueWord)) {
										Element[] constraintElements = XMLUtil.getElementsByTagName(XMLUtil
												.getSingleElementByTagName(optionElements[q], "CONSTRAINT_LIST"),
												"CONSTRAINT");
										if (checkRType(template, constraintElements,
												new StringBuffer(conflictValueStr).append("S").toString())) {
											keyWord = keyWordConversion(keyWord);

											conflictResult.addConflict(keyWord, valueAndNewValue.getValue());
											// A new value of "Jade" records the conflict without
											// offering a solution.
											if (valueAndNewValue.getNewValue().equals("Jade") == false) {
												conflictResult.addSolve(keyWord, valueAndNewValue.getValue(),
														valueAndNewValue.getNewValue());
											}
										}
									}
								}
							} else {
								// Mirror case: when the target is one of those paper sizes, the
								// current option's constraint list must also restrict the S form.
								// For example a PaperSize=B5 target is reported only if checkRType
								// finds a B5S entry that applies.
								if (keyWord.equals("PaperSize")
										&& (valueWord.equals("A4") || valueWord.equals("SRA4")
												|| valueWord.equals("16K") || valueWord.equals("B5")
												|| valueWord.equals("8.5x11") || valueWord.equals("A5"))) {
									if (checkRType(template, constraintEles,
											new StringBuffer(valueWord).append("S").toString())) {
										keyWord = keyWordConversion(keyWord);

										conflictResult.addConflict(keyWord, valueAndNewValue.getValue());
										if (valueAndNewValue.getNewValue().equals("Jade") == false) {
											conflictResult.addSolve(keyWord, valueAndNewValue.getValue(),
													valueAndNewValue.getNewValue());
										}
									}
								} else {
									// Ordinary constraint: the conflict is recorded under its
									// display name, and the suggestion too unless it is "Jade".
									keyWord = keyWordConversion(keyWord);

									conflictResult.addConflict(keyWord, valueAndNewValue.getValue());
									if (valueAndNewValue.getNewValue().equals("Jade") == false) {
										conflictResult.addSolve(keyWord, valueAndNewValue.getValue(),
												valueAndNewValue.getNewValue());
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Saves a tray ID that judgeConflict restores after a declined dialog, but only while
	 * setIgnoreInputTrayCancel(true) is in force; -1 means no tray is saved.
	 */
	public void setIfCancelInputTrayID(int id) {
		ifCancelInputTrayID = id;
	}

	private int ifCancelInputTrayID = -1;

	private boolean ignoreInputTrayCancel = false;

	public void setIgnoreInputTrayCancel(boolean flag) {
		ignoreInputTrayCancel = flag;
	}

	public boolean isCancel() {
		return isCancel;
	}

	private boolean ignoreConflictDialog = false;

	public void ignoreUpdateDataFalse(boolean flag) {
		ignoreUpdateDataFalse = flag;
	}

	// 如果用户确认希望变更模板则根据冲突项目去变更相应的模板信息
	// 涉及模板改变，注意调用updateData方法
	private void setTemplate(TemplateParam template, String conflictName, int id, DTNodeInterface node) {

		// Writes the user's pending value for the checked setting into the template before the
		// solutions are applied. The finisher prefix is stripped first, so "SD-501:Fold" is
		// handled as Fold.
		if (conflictName.indexOf("ExitTray") != -1) {
			conflictName = "ExitTray";
		} else if (conflictName.indexOf("Offset") != -1) {
			conflictName = "Offset";
		} else if (conflictName.indexOf("Staple") != -1) {
			conflictName = "Staple";
		} else if (conflictName.indexOf("Fold") != -1) {
			conflictName = "Fold";
		}

		// A negative id, such as the -2 that judgeConflict uses for any staple position above 0,
		// writes nothing; the node only gets updateData(true).
		if (id < 0) {
			node.updateData(true);

			return;
		}

		// Only paper size, booklet and mixed media refresh their node here; the other settings
		// change only the template.
		if (conflictName.equals("PaperSize")) {
			template.getDeviceParam().setMdeiaNameID(id);

			node.updateData(true);
		} else if (conflictName.equals("PaperWeight")) {

			template.getDeviceParam().setMediaWeight(id);
		} else if (conflictName.equals("InputTray")) {

			template.getDeviceParam().setInputSlot(id);
		} else if (conflictName.equals("ExitFace")) {

			template.getDeviceParam().setOutputOrder(id);
		} else if (conflictName.equals("Duplex")) {

			template.getDeviceParam().setDuplexType(id);
		} else if (conflictName.equals("Booklet")) {
			// The raw booklet value saved before the 1–4 folding is written instead of id; for
			// example a value judged as 1 may be written back as 3.
			template.getDeviceParam().setBooklet(bookletID_Bak);

			node.updateData(true);
		} else if (conflictName.equals("MixedMedia")) {
			template.getDeviceParam().setEnableMixedMedia(id);

			node.updateData(true);
		} else if (conflictName.equals("OutputMode")) {

			template.getDeviceParam().setOutputMode(id);
		} else if (conflictName.equals("Staple")) {

			template.getDeviceParam().setStapleMode(id);
		} else if (conflictName.equals("ExitTray")) {

			template.getDeviceParam().setOutputTray(id);
		} else if (conflictName.equals("Offset")) {

			template.getDeviceParam().setOffsetPrint(id != 0);
		} else if (conflictName.equals("Fold")) {

			template.getDeviceParam().setFolder(id);
		} else if (conflictName.equals("Rotate")) {

			template.getDeviceParam().setRotateType(id);
		} else if (conflictName.equals("MediaType")) {
			template.getDeviceParam().setMediaType(id);
		}
	}

	/**
	 * 得到配置值的输出字符串
	 */
	public String getConflictValueStr(String conflictName, int conflictValueInt) {
		// Converts an ID into its rule-table keyword, choosing the map by the first keyword
		// contained in conflictName; prefixed names such as "FS-607:Fold" work because of this
		// substring test. Returns "" for unknown names or IDs.
		if (conflictName.indexOf("PaperSize") != -1) {
			return paperSizeMap.intToStr(conflictValueInt);
		} else if (conflictName.indexOf("PaperWeight") != -1) {
			return paperWeightMap.intToStr(conflictValueInt);
		} else if (conflictName.indexOf("InputTray") != -1) {
			return inputTrayMap.intToStr(conflictValueInt);
		} else if (conflictName.indexOf("ExitFace") != -1) {
			return exitFaceMap.intToStr(conflictValueInt);
		} else if (conflictName.indexOf("Duplex") != -1) {
			return duplexMap.intToStr(conflictValueInt);
		} else if (conflictName.indexOf("Booklet") != -1) {
			return bookletMap.intToStr(conflictValueInt);
		} else if (conflictName.indexOf("MixedMedia") != -1) {
			return mixedMediaMap.intToStr(conflictValueInt);
		} else if (conflictName.indexOf("OutputMode") != -1) {
			return outputModeMap.intToStr(conflictValueInt);
		} else if (conflictName.indexOf("Staple") != -1) {
			return stapleMap.intToStr(conflictValueInt);
		} else if (conflictName.indexOf("ExitTray") != -1) {
			return exitTrayMap.intToStr(conflictValueInt);
		} else if (conflictName.indexOf("Offset") != -1) {
			return offsetMap.intToStr(conflictValueInt);
		} else if (conflictName.indexOf("Fold") != -1) {
			return foldMap.intToStr(conflictValueInt);
		} else if (conflictName.indexOf("Rotate") != -1) {
			return rotateMap.intToStr(conflictValueInt);
		} else if (conflictName.indexOf("MediaType") != -1) {
			return mediaTypeMap.intToStr(conflictValueInt);
		}

		return "";
	}

	/**
	 * 将需要的配置项转换为字符串
	 * 
	 */
	public String getConflictValueRes(String conflictName, int conflictValueInt) {
		// Same lookup through the resource-key maps and framework.getResString, which gives the
		// text shown to users; an unknown ID passes an empty key to getResString.
		if (conflictName.indexOf("PaperSize") != -1) {
			return framework.getResString(paperSizeResMap.intToStr(conflictValueInt));
		} else if (conflictName.indexOf("PaperWeight") != -1) {
			return framework.getResString(paperWeightResMap.intToStr(conflictValueInt));
		} else if (conflictName.indexOf("InputTray") != -1) {
			return framework.getResString(inputTrayResMap.intToStr(conflictValueInt));
		} else if (conflictName.indexOf("ExitFace") != -1) {
			return framework.getResString(exitFaceResMap.intToStr(conflictValueInt));
		} else if (conflictName.indexOf("Duplex") != -1) {
			return framework.getResString(duplexResMap.intToStr(conflictValueInt));
		} else if (conflictName.indexOf("Booklet") != -1) {
			return framework.getResString(bookletResMap.intToStr(conflictValueInt));
		} else if (conflictName.indexOf("MixedMedia") != -1) {
			return framework.getResString(mixedMediaResMap.intToStr(conflictValueInt));
		} else if (conflictName.indexOf("OutputMode") != -1) {
			return framework.getResString(outputModeResMap.intToStr(conflictValueInt));
		} else if (conflictName.indexOf("Staple") != -1) {
			return framework.getResString(stapleResMap.intToStr(conflictValueInt));
		} else if (conflictName.indexOf("ExitTray") != -1) {
			return framework.getResString(exitTrayResMap.intToStr(conflictValueInt));
		} else if (conflictName.indexOf("Offset") != -1) {
			return framework.getResString(offsetResMap.intToStr(conflictValueInt));
		} else if (conflictName.indexOf("Fold") != -1) {
			return framework.getResString(foldResMap.intToStr(conflictValueInt));
		} else if (conflictName.indexOf("Rotate") != -1) {
			return framework.getResString(rotateResMap.intToStr(conflictValueInt));
		} else if (conflictName.indexOf("MediaType") != -1) {
			return framework.getResString(mediaTypeResMap.intToStr(conflictValueInt));
		}

		return "";
	}

	/**
	 * Fills mediaXF with the (minimum, maximum) custom page width and mediaYF with the (minimum,
	 * maximum) height, in mm, allowed by the template's input tray, staple, fold, booklet and duplex
	 * settings. Duplex pages defined under mixed media count as duplex.
	 */
	public void getCustomPageDimensionRange(TemplateParam template, DimensionF mediaXF, DimensionF mediaYF) {
		DeviceParameter deviceParam = template.getDeviceParam();
		// Mixed-media pages that need duplex count as duplex, so the duplex range applies even
		// when the duplex type is 0.
		boolean isDuplex = (deviceParam.getDuplexType() != 0) || deviceParam.isMixedMediaNeedDuplex();
		FinisherInfoObject finisherInfoObj = deviceSetupPane.getFinishInfoObj();

		// An enabled SD-501 uses its own range rules, and missing finisher info falls back to the
		// general rules. The booleans passed in only say whether staple, fold and booklet are
		// nonzero.
		if (finisherInfoObj != null && finisherInfoObj.isSD501Enable()) {
			DeviceParameter.getCustomPageDimensionRangesd501(deviceParam.getMdeiaNameID(), deviceParam.getInputSlot(),
					mediaXF, mediaYF, deviceParam.getStapleMode() != 0, deviceParam.getFolder() != 0,
					deviceParam.getBooklet() != 0, isDuplex);
		} else {
			DeviceParameter.getCustomPageDimensionRange(deviceParam.getMdeiaNameID(), deviceParam.getInputSlot(),
					mediaXF, mediaYF, deviceParam.getStapleMode() != 0, deviceParam.getFolder() != 0,
					deviceParam.getBooklet() != 0, isDuplex);
		}
	}

	/**
	 * 自动变更当前模板
	 */
	public TemplateParam autoSolve(TemplateParam template, SolveEntry solveEntry) {
		// Applies one SolveEntry directly to the template and refreshes the matching UI node.
		// Unlike solveConstraint it has no branch for paper size or paper weight, so such
		// solutions change nothing here. Returns the same template object.
		String item = solveEntry.getItem();
		String newValue = solveEntry.getNewValue();

		// Branches match when the item contains a display name, tested in this order, and the
		// first match wins. newValue is a resource key converted by that setting's ResMap; an
		// unknown key gives -1.
		if (item.indexOf(framework.getResString("TPL.dt.inputslot.type")) != -1) {
			template.getDeviceParam().setInputSlot(inputTrayResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("InputSlot");
			((DTMediaInputSlotNodeObj) node).updateInputTrayComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.outputorder.type")) != -1) {
			template.getDeviceParam().setOutputOrder(exitFaceResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("OutputOrder");
			((DTAdvancedOutOrderNodeObj) node).updateOutputOrderComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.duplex.type")) != -1) {
			template.getDeviceParam().setDuplexType(duplexResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("Duplex");
			((DTAdvancedDuplexNodeObj) node).updateDuplexComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.Booklet.type")) != -1) {
			// The Booklet and Folder nodes are looked up by a translated resource string, the
			// other nodes by fixed names.
			template.getDeviceParam().setBooklet(bookletResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface(framework.getResString("TPL.dt.Booklet"));
			((DTAdvancedBookletNodeObj) node).updateBookletComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.mixedmedia")) != -1) {
			template.getDeviceParam().setEnableMixedMedia(mixedMediaResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("MixedMedia");
			((DTMediaMixedMediaNodeObj) node).updateMixedMediaComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.outputmode.type")) != -1) {
			template.getDeviceParam().setOutputMode(outputModeResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("OutputMode");
			((DTGraphicOutputModeNodeObj) node).updateOutputModeComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.staple.type")) != -1) {
			template.getDeviceParam().setStapleMode(stapleResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("Staple");
			((DTAdvancedStapleNodeObj) node).updateStapleComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.outputtray.type")) != -1) {
			template.getDeviceParam().setOutputTray(exitTrayResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("OutputTray");
			((DTMediaOutputTrayNodeObj) node).updateOutputTrayComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.offsetprint")) != -1) {
			// Offset is a boolean in the template: any ID other than 0 turns it on, including the
			// -1 that an unknown key gives.
			template.getDeviceParam().setOffsetPrint(offsetResMap.strToInt(newValue) != 0);
			DTNodeInterface node = deviceSetupPane.getNodeInterface("OffsetPrint");
			((DTAdvancedOffsetPrintNodeObj) node).updateOffsetComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.Folder.type")) != -1) {
			template.getDeviceParam().setFolder(foldResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface(framework.getResString("TPL.dt.Folder"));
			((DTAdvancedFolderNodeObj) node).updateFoldComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.rotate.type")) != -1) {
			template.getDeviceParam().setRotateType(rotateResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("Rotate");
			((DTGraphicRotateNodeObj) node).updateRotateComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.papersize.papertype")) != -1) {
			template.getDeviceParam().setMediaType(mediaTypeResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("PaperSize");
			((DTMediaSizeNodeObj) node).updateMediaTypeComp();
		}

		return template;
	}

	/**
	 * 自动变更当前的模板适应约束关系
	 */
	private void solveConstraint(TemplateParam template, SolveEntry solveEntry) {
		// Applies one solution accepted in a dialog. It works like autoSolve but also covers paper
		// size and paper weight.
		String item = solveEntry.getItem();
		String newValue = solveEntry.getNewValue();

		// Paper size, paper weight and media type solutions all refresh the same paper size node,
		// through different update methods.
		if (item.indexOf(framework.getResString("TPL.dt.papersize.type")) != -1) {
			template.getDeviceParam().setMdeiaNameID(paperSizeResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("PaperSize");
			((DTMediaSizeNodeObj) node).updatePaperSizeComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.papersize.paperweight")) != -1) {
			template.getDeviceParam().setMediaWeight(paperWeightResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("PaperSize");
			((DTMediaSizeNodeObj) node).updatePaperWeightComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.inputslot.type")) != -1) {
			template.getDeviceParam().setInputSlot(inputTrayResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("InputSlot");
			((DTMediaInputSlotNodeObj) node).updateInputTrayComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.outputorder.type")) != -1) {
			template.getDeviceParam().setOutputOrder(exitFaceResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("OutputOrder");
			((DTAdvancedOutOrderNodeObj) node).updateOutputOrderComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.duplex.type")) != -1) {
			template.getDeviceParam().setDuplexType(duplexResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("Duplex");
			((DTAdvancedDuplexNodeObj) node).updateDuplexComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.Booklet.type")) != -1) {
			template.getDeviceParam().setBooklet(bookletResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface(framework.getResString("TPL.dt.Booklet"));
			((DTAdvancedBookletNodeObj) node).updateBookletComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.mixedmedia")) != -1) {
			template.getDeviceParam().setEnableMixedMedia(mixedMediaResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("MixedMedia");
			((DTMediaMixedMediaNodeObj) node).updateMixedMediaComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.outputmode.type")) != -1) {
			template.getDeviceParam().setOutputMode(outputModeResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("OutputMode");
			((DTGraphicOutputModeNodeObj) node).updateOutputModeComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.staple.type")) != -1) {
			template.getDeviceParam().setStapleMode(stapleResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("Staple");
			((DTAdvancedStapleNodeObj) node).updateStapleComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.outputtray.type")) != -1) {
			template.getDeviceParam().setOutputTray(exitTrayResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("OutputTray");
			((DTMediaOutputTrayNodeObj) node).updateOutputTrayComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.offsetprint")) != -1) {
			template.getDeviceParam().setOffsetPrint(offsetResMap.strToInt(newValue) != 0);
			DTNodeInterface node = deviceSetupPane.getNodeInterface("OffsetPrint");
			((DTAdvancedOffsetPrintNodeObj) node).updateOffsetComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.Folder.type")) != -1) {
			template.getDeviceParam().setFolder(foldResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface(framework.getResString("TPL.dt.Folder"));
			((DTAdvancedFolderNodeObj) node).updateFoldComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.rotate.type")) != -1) {
			template.getDeviceParam().setRotateType(rotateResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("Rotate");
			((DTGraphicRotateNodeObj) node).updateRotateComp();
		} else if (item.indexOf(framework.getResString("TPL.dt.papersize.papertype")) != -1) {
			template.getDeviceParam().setMediaType(mediaTypeResMap.strToInt(newValue));
			DTNodeInterface node = deviceSetupPane.getNodeInterface("PaperSize");
			((DTMediaSizeNodeObj) node).updateMediaTypeComp();
		}
	}

	/**
	 * Finds the first CONSTRAINT with Name PaperSize and Value valueWord (for example "A4S") and
	 * returns whether it applies, using the same CONDITION and CONDITION_OR rules as loopOption
	 * except that PaperNumber conditions are skipped. Returns false when no such constraint exists
	 * or when every condition is PaperNumber.
	 */
	public boolean checkRType(TemplateParam template, Element[] constraintEles, String valueWord) {
		boolean mayHaveConflict = false;
		int i = 0, k = 0;
		while (i < constraintEles.length) {
			String keyW = constraintEles[i].getAttribute("Name");
			String valueW = constraintEles[i].getAttribute("Value");
			if (keyW.equals("PaperSize") && valueW.equals(valueWord)) {
				Element[] conditionEles = XMLUtil.getElementsByTagName(constraintEles[i], "CONDITION");
				Element[] conditionorEles = XMLUtil.getElementsByTagName(constraintEles[i], "CONDITION_OR");

				// AND form: it applies as soon as one tested condition fails; when all of them
				// hold, it does not.
				if ((conditionEles != null) && (conditionEles.length > 0)) {

					for (k = 0; k < conditionEles.length; k++) {
						String ckeyW = conditionEles[k].getAttribute("Name");
						String cvalueW = conditionEles[k].getAttribute("Value");
						if (ckeyW.equals("PaperNumber") == false) {
							mayHaveConflict = !checkCondition(template, ckeyW, cvalueW);
							if (mayHaveConflict) {
								break;
							}
						}
					}
				} else if ((conditionorEles != null) && (conditionorEles.length > 0)) {

					// OR form: the first condition that holds makes it not apply.
					for (k = 0; k < conditionorEles.length; k++) {
						String ckeyW = conditionorEles[k].getAttribute("Name");
						String cvalueW = conditionorEles[k].getAttribute("Value");
						if (ckeyW.equals("PaperNumber") == false) {
							mayHaveConflict = !checkCondition(template, ckeyW, cvalueW);
							if (!mayHaveConflict) {
								break;
							}
						}
					}
				} else {
					// With no conditions the S-form constraint always applies.
					mayHaveConflict = true;
				}
				// Only the first matching constraint is evaluated.
				break;
			}
			i++;
		}
		return mayHaveConflict;
	}

	/**
	 * 判断当前配置是否满足约束的条件
	 */
	public boolean checkCondition(TemplateParam template, String keyWord, String valueWord) {
		// Tests one condition against the current setup; true means it holds. Only PaperSize,
		// ExitFace and Fold are tested, and any other keyword holds.
		boolean flag = true;

		if (keyWord.indexOf("PaperSize") != -1) {
			try {
				DTMediaSizeNodeObj mediaSizeNode = (DTMediaSizeNodeObj) deviceSetupPane
						.getNodeInterface("PaperSize");

				float width = mediaSizeNode.getSelectedWidth();
				float height = mediaSizeNode.getSelectedHeight();

				// A PaperSize condition value is four space-separated numbers: min width, min
				// height, max width, max height, compared inclusively with the size selected in
				// the paper size node. Example: "100 150 300 450" with a 210 by 297 selection
				// holds, while a width of 320 fails.
				String[] values = valueWord.split(" ");

				float minWidth = Float.parseFloat(values[0]);
				float minHeight = Float.parseFloat(values[1]);
				float maxWidth = Float.parseFloat(values[2]);
				float maxHeight = Float.parseFloat(values[3]);

				if (!(width >= minWidth && width <= maxWidth && height >= minHeight && height <= maxHeight)) {
					flag = false;
				}
			} catch (Exception e) {
				// A malformed value or a missing node is printed, and the condition is treated as
				// holding.
				e.printStackTrace();
			}
		} else if (keyWord.indexOf("ExitFace") != -1) {
			// ExitFace and Fold conditions hold only on an exact ID match; for example ExitFace
			// "Up" needs output order 1.
			if (template.getDeviceParam().getOutputOrder() != exitFaceMap.strToInt(valueWord)) {
				flag = false;
			}
		} else if (keyWord.indexOf("Fold") != -1) {
			if (template.getDeviceParam().getFolder() != foldMap.strToInt(valueWord)) {
				flag = false;
			}
		}

		return flag;
	}

	/**
	 * 关键字校正
	 */
	public String keyWordConversion(String keyWord) {
		// Strips a finisher prefix by substring ("FS-503:ExitTray" becomes "ExitTray"), then
		// replaces a known keyword with its display string. Unknown keywords come back unchanged.
		// The result is the item name stored in ConflictEntry and SolveEntry, and the name
		// autoSolve matches against.
		if (keyWord.indexOf("ExitTray") != -1) {
			keyWord = "ExitTray";
		} else if (keyWord.indexOf("Offset") != -1) {
			keyWord = "Offset";
		} else if (keyWord.indexOf("Staple") != -1) {
			keyWord = "Staple";
		} else if (keyWord.indexOf("Fold") != -1) {
			keyWord = "Fold";
		}

		if (keyWord.equals("PaperSize")) {
			keyWord = framework.getResString("TPL.dt.papersize.type");
		} else if (keyWord.equals("PaperWeight")) {
			keyWord = framework.getResString("TPL.dt.papersize.paperweight");
		} else if (keyWord.equals("InputTray")) {
			keyWord = framework.getResString("TPL.dt.inputslot.type");
		} else if (keyWord.equals("ExitFace")) {
			keyWord = framework.getResString("TPL.dt.outputorder.type");
		} else if (keyWord.equals("Duplex")) {
			keyWord = framework.getResString("TPL.dt.duplex.type");
		} else if (keyWord.equals("Booklet")) {
			keyWord = framework.getResString("TPL.dt.Booklet.type");
		} else if (keyWord.equals("MixedMedia")) {
			keyWord = framework.getResString("TPL.dt.mixedmedia");
		} else if (keyWord.equals("OutputMode")) {
			keyWord = framework.getResString("TPL.dt.outputmode.type");
		} else if (keyWord.equals("Staple")) {
			keyWord = framework.getResString("TPL.dt.staple.type");
		} else if (keyWord.equals("ExitTray")) {
			keyWord = framework.getResString("TPL.dt.outputtray.type");
		} else if (keyWord.equals("Offset")) {
			keyWord = framework.getResString("TPL.dt.offsetprint");
		} else if (keyWord.equals("Fold")) {
			keyWord = framework.getResString("TPL.dt.Folder.type");
		} else if (keyWord.equals("Rotate")) {
			keyWord = framework.getResString("TPL.dt.rotate.type");
		} else if (keyWord.equals("MediaType")) {
			keyWord = framework.getResString("TPL.dt.papersize.papertype");
		}

		return keyWord;
	}

	/**
	 * 获取pull up解决策略
	 */
	public ValueAndNewValue checkConstraint(String conflictSrc, TemplateParam template, String keyWord,
			String valueWord) {
		// Decides whether the template holds the value a constraint forbids. If it does, it
		// returns the display string of that value and the resource key of a suggested
		// replacement; otherwise it returns valueWord with an empty new value, which loopOption
		// treats as no conflict. Each setting has a fixed suggestion, not one computed from the
		// rules.
		if (keyWord.indexOf("PaperSize") != -1) {
			// 当前纸型和需要的纸型冲突的
			int valueInt = paperSizeMap.strToInt(valueWord);

			// A constraint on "Custom" (1000) matches any of the five numbered custom sizes, IDs
			// 37, 38, 39, 43 and 44, and suggests A4.
			if (valueInt == 1000) {
				if (template.getDeviceParam().getMdeiaNameID() == 37
						|| template.getDeviceParam().getMdeiaNameID() == 38
						|| template.getDeviceParam().getMdeiaNameID() == 39
						|| template.getDeviceParam().getMdeiaNameID() == 43
						|| template.getDeviceParam().getMdeiaNameID() == 44) {
					valueWord = framework.getResString(paperSizeResMap.intToStr(valueInt));

					return new ValueAndNewValue(valueWord, "TPL.dt.papersize.A4");
				}
			} else if (template.getDeviceParam().getMdeiaNameID() == valueInt) {
				valueWord = framework.getResString(paperSizeResMap.intToStr(valueInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.papersize.A4");
			}
		} else if (keyWord.indexOf("PaperWeight") != -1) {
			// Paper weight and the later plain settings report a clash only on an exact ID match.
			int valueInt = paperWeightMap.strToInt(valueWord);

			if (template.getDeviceParam().getnMediaWeight() == valueInt) {
				valueWord = framework.getResString(paperWeightResMap.intToStr(valueInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.papersize.81");
			}
		} else if (keyWord.indexOf("InputTray") != -1) {
			int valueInt = inputTrayMap.strToInt(valueWord);

			if (template.getDeviceParam().getInputSlot() == valueInt) {
				valueWord = framework.getResString(inputTrayResMap.intToStr(valueInt));

				// An input tray clash suggests the bypass tray when the input slot node reports
				// one, and otherwise the key mapped to ID 7.
				DTNodeInterface node = deviceSetupPane.getNodeInterface("InputSlot");
				boolean isBypass = ((DTMediaInputSlotNodeObj) node).isHaveBypass();
				if (isBypass) {
					return new ValueAndNewValue(valueWord, "TPL.dt.inputslot.bypass");
				}
				return new ValueAndNewValue(valueWord, "TPL.dt.inputslot.Tray6");
			}
		} else if (keyWord.indexOf("ExitFace") != -1) {
			int valueInt = exitFaceMap.strToInt(valueWord);

			if (template.getDeviceParam().getOutputOrder() == valueInt) {
				valueWord = framework.getResString(exitFaceResMap.intToStr(valueInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.outputorder.auto");
			}
		} else if (keyWord.indexOf("Duplex") != -1) {
			int duplexValueInt = duplexMap.strToInt(valueWord);

			if (template.getDeviceParam().getDuplexType() == duplexValueInt) {
				// The duplex suggestion depends on the forbidden value: None gives short edge,
				// LongEdge forbidden from a Booklet source gives short edge, and anything else
				// gives no duplex.
				if (valueWord.equals("None")) {
					valueWord = framework.getResString(duplexResMap.intToStr(duplexValueInt));

					return new ValueAndNewValue(valueWord, "TPL.dt.duplex.short");
				} else if (valueWord.equals("LongEdge") && conflictSrc.equals("Booklet")) {

					valueWord = framework.getResString(duplexResMap.intToStr(duplexValueInt));

					return new ValueAndNewValue(valueWord,
							"TPL.dt.duplex.short");

				} else {
					valueWord = framework.getResString(duplexResMap.intToStr(duplexValueInt));

					return new ValueAndNewValue(valueWord, "TPL.dt.duplex.none");
				}
			}
		} else if (keyWord.indexOf("Booklet") != -1) {
			int valueBookletInt = bookletMap.strToInt(valueWord);

			int bookletId = template.getDeviceParam().getBooklet();

			// Booklet values above 0 count as 1 (True), to match bookletMap.
			if (bookletId > 0) {
				bookletId = 1;
			}

			if (bookletId == valueBookletInt) {
				valueWord = framework.getResString(bookletResMap.intToStr(valueBookletInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.Booklet.false");
			}
		} else if (keyWord.indexOf("MixedMedia") != -1) {
			int mixedMediaInt = mixedMediaMap.strToInt(valueWord);

			if (template.getDeviceParam().getEnableMixedMedia() == mixedMediaInt) {
				valueWord = framework.getResString(mixedMediaResMap.intToStr(mixedMediaInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.mixedmedia.false");
			}
		} else if (keyWord.indexOf("OutputMode") != -1) {
			int valueInt = outputModeMap.strToInt(valueWord);

			if (template.getDeviceParam().getOutputMode() == valueInt) {
				valueWord = framework.getResString(outputModeResMap.intToStr(valueInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.outputmode.partially");
			}
		} else if (keyWord.indexOf("FS-520:Staple") != -1 && deviceSetupPane.getFinishInfoObj().isFS520Enable()) {
			// Staple targets are finisher-specific and count only while that finisher is enabled;
			// a plain "Staple" target or a disabled finisher falls through to the empty result.
			int stapleValueInt = stapleMap.strToInt(valueWord);

			if (template.getDeviceParam().getStapleMode() == stapleValueInt) {
				valueWord = framework.getResString(stapleResMap.intToStr(stapleValueInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.staple.type1");
			} else if (stapleValueInt == -2 && template.getDeviceParam().getStapleMode() != stapleMap.strToInt("None")) {

				// A constraint on "All" (-2) matches any staple position other than None, and the
				// position the template holds is the one shown. Every staple suggestion is the key
				// mapped to ID 0.
				valueWord = framework.getResString(stapleResMap.intToStr(template.getDeviceParam().getStapleMode()));

				return new ValueAndNewValue(valueWord, "TPL.dt.staple.type1");
			}
		} else if (keyWord.indexOf("FS-607:Staple") != -1 && deviceSetupPane.getFinishInfoObj().isFS607Enable()) {
			int stapleValueInt = stapleMap.strToInt(valueWord);

			if (template.getDeviceParam().getStapleMode() == stapleValueInt) {
				valueWord = framework.getResString(stapleResMap.intToStr(stapleValueInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.staple.type1");
			} else if (stapleValueInt == -2 && template.getDeviceParam().getStapleMode() != stapleMap.strToInt("None")) {

				valueWord = framework.getResString(stapleResMap.intToStr(template.getDeviceParam().getStapleMode()));

				return new ValueAndNewValue(valueWord, "TPL.dt.staple.type1");
			}
		} else if (keyWord.indexOf("FS-503:Staple") != -1 && deviceSetupPane.getFinishInfoObj().isFS503Enable()) {
			int stapleValueInt = stapleMap.strToInt(valueWord);

			if (template.getDeviceParam().getStapleMode() == stapleValueInt) {
				valueWord = framework.getResString(stapleResMap.intToStr(stapleValueInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.staple.type1");
			} else if (stapleValueInt == -2 && template.getDeviceParam().getStapleMode() != stapleMap.strToInt("None")) {

				valueWord = framework.getResString(stapleResMap.intToStr(template.getDeviceParam().getStapleMode()));

				return new ValueAndNewValue(valueWord, "TPL.dt.staple.type1");
			}
		} else if (keyWord.indexOf("FS-607:ExitTray") != -1 && deviceSetupPane.getFinishInfoObj().isFS607Enable()) {
			// Exit tray targets likewise need their finisher enabled, and each one suggests the
			// Auto tray.
			int exitTrayValueInt = exitTrayMap.strToInt(valueWord);

			if (template.getDeviceParam().getOutputTray() == exitTrayValueInt) {
				valueWord = framework.getResString(exitTrayResMap.intToStr(exitTrayValueInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.outputtray.auto");
			}
		} else if (keyWord.indexOf("FS-503:ExitTray") != -1 && deviceSetupPane.getFinishInfoObj().isFS503Enable()) {
			int exitTrayValueInt = exitTrayMap.strToInt(valueWord);

			if (template.getDeviceParam().getOutputTray() == exitTrayValueInt) {
				valueWord = framework.getResString(exitTrayResMap.intToStr(exitTrayValueInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.outputtray.auto");
			}
		} else if (keyWord.indexOf("FS-520:ExitTray") != -1 && deviceSetupPane.getFinishInfoObj().isFS520Enable()) {
			int exitTrayValueInt = exitTrayMap.strToInt(valueWord);

			if (template.getDeviceParam().getOutputTray() == exitTrayValueInt) {
				valueWord = framework.getResString(exitTrayResMap.intToStr(exitTrayValueInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.outputtray.auto");
			}
		} else if (keyWord.indexOf("SD-501:ExitTray") != -1 && deviceSetupPane.getFinishInfoObj().isSD501Enable()) {
			int exitTrayValueInt = exitTrayMap.strToInt(valueWord);

			if (template.getDeviceParam().getOutputTray() == exitTrayValueInt) {
				valueWord = framework.getResString(exitTrayResMap.intToStr(exitTrayValueInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.outputtray.auto");
			}
		} else if (keyWord.indexOf("LS-501:ExitTray") != -1 && deviceSetupPane.getFinishInfoObj().isLS501Enable()) {
			int exitTrayValueInt = exitTrayMap.strToInt(valueWord);

			if (template.getDeviceParam().getOutputTray() == exitTrayValueInt) {
				valueWord = framework.getResString(exitTrayResMap.intToStr(exitTrayValueInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.outputtray.auto");
			}
		} else if (keyWord.indexOf("FS-607:Offset") != -1 && deviceSetupPane.getFinishInfoObj().isFS607Enable()) {
			// Offset targets compare the template's boolean as 1 or 0 and suggest the "false" key.
			int offsetValueInt = offsetMap.strToInt(valueWord);

			if ((template.getDeviceParam().isOffsetPrint() ? 1 : 0) == offsetValueInt) {
				valueWord = framework.getResString(offsetResMap.intToStr(offsetValueInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.offsetfalse");
			}
		} else if (keyWord.indexOf("FS-503:Offset") != -1 && deviceSetupPane.getFinishInfoObj().isFS503Enable()) {
			int offsetValueInt = offsetMap.strToInt(valueWord);

			if ((template.getDeviceParam().isOffsetPrint() ? 1 : 0) == offsetValueInt) {
				valueWord = framework.getResString(offsetResMap.intToStr(offsetValueInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.offsetfalse");
			}
		} else if (keyWord.indexOf("FS-520:Offset") != -1 && deviceSetupPane.getFinishInfoObj().isFS520Enable()) {
			int offsetValueInt = offsetMap.strToInt(valueWord);

			if ((template.getDeviceParam().isOffsetPrint() ? 1 : 0) == offsetValueInt) {
				valueWord = framework.getResString(offsetResMap.intToStr(offsetValueInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.offsetfalse");
			}
		} else if (keyWord.indexOf("LS-501:Offset") != -1) {
			// LS-501 offset gives no conflict when FS-503 is also enabled.
			if (deviceSetupPane.getFinishInfoObj().isLS501Enable()) {
				if (deviceSetupPane.getFinishInfoObj().isFS503Enable()) {
					return new ValueAndNewValue(valueWord, "");
				}
				int offsetValueInt = offsetMap.strToInt(valueWord);

				if ((template.getDeviceParam().isOffsetPrint() ? 1 : 0) == offsetValueInt) {
					valueWord = framework.getResString(offsetResMap.intToStr(offsetValueInt));

					return new ValueAndNewValue(valueWord, "TPL.dt.offsetfalse");
				}
			}
		} else if (keyWord.indexOf("FS-607:Fold") != -1 && deviceSetupPane.getFinishInfoObj().isFS607Enable()) {
			int foldValueInt = foldMap.strToInt(valueWord);

			if (template.getDeviceParam().getFolder() == foldValueInt) {
				valueWord = framework.getResString(foldResMap.intToStr(foldValueInt));

				// Fold targets need their finisher enabled and suggest no folding.
				return new ValueAndNewValue(valueWord, "TPL.dt.Folder.none");
			}
		} else if (keyWord.indexOf("SD-501:Fold") != -1 && deviceSetupPane.getFinishInfoObj().isSD501Enable()) {
			int foldValueInt = foldMap.strToInt(valueWord);

			if (template.getDeviceParam().getFolder() == foldValueInt) {
				valueWord = framework.getResString(foldResMap.intToStr(foldValueInt));

				return new ValueAndNewValue(valueWord, "TPL.dt.Folder.none");
			}
		} else if (keyWord.indexOf("Rotate") != -1) {
			int rotateValueInt = rotateMap.strToInt(valueWord);

			if (template.getDeviceParam().getRotateType() == rotateValueInt) {
				// Rotate clashes give a suggestion only for staple sources (no rotation) or a
				// PaperSize source (auto 90); from any other source a matching rotation is not
				// reported.
				if (conflictSrc.indexOf("Staple") != -1) {
					valueWord = framework.getResString(rotateResMap.intToStr(rotateValueInt));

					return new ValueAndNewValue(valueWord, "TPL.dt.rotate.none");
				}
				if (conflictSrc.equals("PaperSize")) {
					valueWord = framework.getResString(rotateResMap.intToStr(rotateValueInt));

					return new ValueAndNewValue(valueWord, "TPL.dt.rotate.auto90");
				}
			}
		} else if (keyWord.indexOf("MediaType") != -1) {
			int mediaTypeInt = mediaTypeMap.strToInt(valueWord);

			if (template.getDeviceParam().getMediaType() == mediaTypeInt) {
				valueWord = framework.getResString(mediaTypeResMap.intToStr(mediaTypeInt));
				// With tray-chosen paper, a media type clash raised from a paper weight check is
				// not reported; otherwise plain paper is suggested.
				if (conflictSrc.equals("PaperWeight") && template.getDeviceParam().getPaperTypeAsSelectedTray()) {
					return new ValueAndNewValue(valueWord, "");
				}
				return new ValueAndNewValue(valueWord, "TPL.dt.papersize.plain");
			}
		}

		// No match: the raw keyword comes back with an empty new value.
		return new ValueAndNewValue(valueWord, "");
	}

	/**
	 * 由字符串转换得到的值和新值
	 * 
	 */
	protected class ValueAndNewValue {
		/**
		 * value is the display string of what the template holds; newValue is the resource key of
		 * the suggested replacement, or empty when there is no conflict.
		 */
		private String value = "";

		private String newValue = "";

		public ValueAndNewValue(String value, String newValue) {
			this.value = value;
			this.newValue = newValue;
		}

		public String getValue() {
			return value;
		}

		public String getNewValue() {
			return newValue;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public void setNewValue(String newValue) {
			this.newValue = newValue;
		}
	}

	/**
	 * 加载约束定义配置文件
	 */
	private void loadConflictTable(File conflictXMLFile) throws Exception {
		// The second argument goes straight to XMLUtil.loadXMLDocument; the OPTION elements found
		// under the root are kept for loopOption.
		Document doc = XMLUtil.loadXMLDocument(new FileInputStream(conflictXMLFile), true);
		Element root = doc.getDocumentElement();

		optionElements = XMLUtil.getElementsByTagName(root, "OPTION");
	}

	/**
	 * 初始化用到的全部map信息
	 * 
	 */
	private void initMaps() {
		// 初始化纸盘映射表
		inputTrayMap = new SimpleMap(this);

		// The IDs must match the template's integer encoding, and the keywords must match the Name
		// and Value attributes in the rule file. Each ID appears once per map, because intToStr
		// returns only the first key with a given ID.
		inputTrayMap.put("Auto", 0);
		inputTrayMap.put("Bypass", 1);
		inputTrayMap.put("Tray1", 2);
		inputTrayMap.put("Tray2", 3);
		inputTrayMap.put("Tray3", 4);
		inputTrayMap.put("LCT", 5);
		inputTrayMap.put("PF-Upper", 6);
		inputTrayMap.put("PF-Lower", 7);
		inputTrayMap.put("PI-Tray1", 8);
		inputTrayMap.put("PI-Tray2", 9);

		inputTrayResMap = new SimpleMap(this);

		inputTrayResMap.put("TPL.dt.inputslot.auto", 0);
		inputTrayResMap.put("TPL.dt.inputslot.bypass", 1);
		inputTrayResMap.put("TPL.dt.inputslot.tray1", 2);
		inputTrayResMap.put("TPL.dt.inputslot.tray2", 3);
		inputTrayResMap.put("TPL.dt.inputslot.tray3", 4);
		inputTrayResMap.put("TPL.dt.inputslot.lct", 5);
		inputTrayResMap.put("TPL.dt.inputslot.Tray5", 6);
		inputTrayResMap.put("TPL.dt.inputslot.Tray6", 7);
		inputTrayResMap.put("TPL.dt.inputslot.insert1", 8);
		inputTrayResMap.put("TPL.dt.inputslot.insert2", 9);

		// 初始化纸张大小映射表
		paperSizeMap = new SimpleMap(this);

		// The "S" sizes are the forms that loopOption and checkRType build by appending "S". The
		// A4S, SRA4S, 16KS, B5S, 8.5x11S and A5S IDs have no key in paperSizeResMap, so their
		// display lookup passes an empty key.
		paperSizeMap.put("13x19", 15);
		paperSizeMap.put("SRA3", 50);
		paperSizeMap.put("SRA4", 51);
		paperSizeMap.put("12x18", 16);
		paperSizeMap.put("A3", 1);
		paperSizeMap.put("A4", 2);
		paperSizeMap.put("11x17", 17);
		paperSizeMap.put("8.5x11", 19);
		paperSizeMap.put("8K", 12);
		paperSizeMap.put("16K", 13);
		paperSizeMap.put("B4", 6);
		paperSizeMap.put("B5", 7);
		paperSizeMap.put("SRA4S", 52);
		paperSizeMap.put("8.5x14", 18);
		paperSizeMap.put("8.5x11S", 20);
		paperSizeMap.put("8x13", 22);
		paperSizeMap.put("A4S", 3);
		paperSizeMap.put("A5", 4);
		paperSizeMap.put("16KS", 14);
		paperSizeMap.put("B5S", 8);
		paperSizeMap.put("A5S", 5);

		paperSizeMap.put("5.5x8.5S", 42);
		paperSizeMap.put("B6S", 41);
		paperSizeMap.put("A6S", 40);

		paperSizeMap.put("Postcard", 11);
		paperSizeMap.put("8.5x11Tab", 23);
		paperSizeMap.put("A4Tab", 24);
		// 1000 is the generic Custom size; Custom1 to Custom5 have their own IDs, and
		// checkConstraint treats them as matching Custom.
		paperSizeMap.put("Custom", 1000);
		paperSizeMap.put("Custom1", 37);
		paperSizeMap.put("Custom2", 38);
		paperSizeMap.put("Custom3", 39);
		paperSizeMap.put("Custom4", 43);
		paperSizeMap.put("Custom5", 44);
		paperSizeMap.put("SameAsSource", 253);

		paperSizeMap.put("Special", 47);

		paperSizeResMap = new SimpleMap(this);
		paperSizeResMap.put("TPL.dt.papersize.13x19", 15);
		paperSizeResMap.put("TPL.dt.papersize.SRA3", 50);
		paperSizeResMap.put("TPL.dt.papersize.SRA4", 51);
		paperSizeResMap.put("TPL.dt.papersize.12x18", 16);
		paperSizeResMap.put("TPL.dt.papersize.A3", 1);
		paperSizeResMap.put("TPL.dt.papersize.A4", 2);
		paperSizeResMap.put("TPL.dt.papersize.11x17", 17);
		paperSizeResMap.put("TPL.dt.papersize.letter", 19);
		paperSizeResMap.put("TPL.dt.papersize.8K", 12);
		paperSizeResMap.put("TPL.dt.papersize.16K", 13);
		paperSizeResMap.put("TPL.dt.papersize.B4", 6);
		paperSizeResMap.put("TPL.dt.papersize.B5", 7);
		paperSizeResMap.put("TPL.dt.papersize.legal", 18);
		paperSizeResMap.put("TPL.dt.papersize.F4", 22);
		paperSizeResMap.put("TPL.dt.papersize.A5", 4);

		paperSizeResMap.put("TPL.dt.papersize.statement", 42);
		paperSizeResMap.put("TPL.dt.papersize.B6", 41);
		paperSizeResMap.put("TPL.dt.papersize.A6", 40);

		paperSizeResMap.put("TPL.dt.papersize.JP", 11);
		paperSizeResMap.put("TPL.dt.papersize.tab8.5x11", 23);
		paperSizeResMap.put("TPL.dt.papersize.tabA4", 24);
		paperSizeResMap.put("TPL.dt.papersize.custom", 1000);
		paperSizeResMap.put("TPL.dt.papersize.custom1", 37);
		paperSizeResMap.put("TPL.dt.papersize.custom2", 38);
		paperSizeResMap.put("TPL.dt.papersize.custom3", 39);
		paperSizeResMap.put("TPL.dt.papersize.custom4", 43);
		paperSizeResMap.put("TPL.dt.papersize.custom5", 44);
		paperSizeResMap.put("WORD.sameassource", 253);
		paperSizeResMap.put("TPL.dt.papersize.special", 47);

		// 初始化纸张厚度映射表
		paperWeightMap = new SimpleMap(this);

		// Weight classes 1 to 8, keyed in the rule file by band text such as "81-105".
		paperWeightMap.put("64-74", 1);
		paperWeightMap.put("75-80", 2);
		paperWeightMap.put("81-105", 3);
		paperWeightMap.put("106-135", 4);
		paperWeightMap.put("136-162", 5);
		paperWeightMap.put("163-209", 6);
		paperWeightMap.put("210-256", 7);
		paperWeightMap.put("257-300", 8);

		paperWeightResMap = new SimpleMap(this);

		paperWeightResMap.put("TPL.dt.papersize.64", 1);
		paperWeightResMap.put("TPL.dt.papersize.75", 2);
		paperWeightResMap.put("TPL.dt.papersize.81", 3);
		paperWeightResMap.put("TPL.dt.papersize.106", 4);
		paperWeightResMap.put("TPL.dt.papersize.135", 5);
		paperWeightResMap.put("TPL.dt.papersize.163", 6);
		paperWeightResMap.put("TPL.dt.papersize.210", 7);
		paperWeightResMap.put("TPL.dt.papersize.257", 8);

		// 初始化排纸面映射表
		exitFaceMap = new SimpleMap(this);

		exitFaceMap.put("Down", 2);
		exitFaceMap.put("Up", 1);
		exitFaceMap.put("Auto", 0);

		exitFaceResMap = new SimpleMap(this);

		exitFaceResMap.put("TPL.dt.outputorder.auto", 0);
		exitFaceResMap.put("TPL.dt.outputorder.faceup", 1);
		exitFaceResMap.put("TPL.dt.outputorder.facedown", 2);

		// 初始化双面映射表
		duplexMap = new SimpleMap(this);

		// "All" (-2) exists only on the rule-table side and has no display key.
		duplexMap.put("All", -2);
		duplexMap.put("LongEdge", 1);
		duplexMap.put("ShortEdge", 2);
		duplexMap.put("None", 0);

		duplexResMap = new SimpleMap(this);

		duplexResMap.put("TPL.dt.duplex.none", 0);
		duplexResMap.put("TPL.dt.duplex.long", 1);
		duplexResMap.put("TPL.dt.duplex.short", 2);

		// 初始化Booklet映射表
		bookletMap = new SimpleMap(this);

		bookletMap.put("True", 1);
		bookletMap.put("False", 0);

		bookletResMap = new SimpleMap(this);

		bookletResMap.put("TPL.dt.Booklet.true", 1);
		bookletResMap.put("TPL.dt.Booklet.false", 0);

		// 初始化MixedMe映射表
		mixedMediaMap = new SimpleMap(this);

		mixedMediaMap.put("True", 1);
		mixedMediaMap.put("False", 0);

		mixedMediaResMap = new SimpleMap(this);

		mixedMediaResMap.put("TPL.dt.mixedmedia.true", 1);
		mixedMediaResMap.put("TPL.dt.mixedmedia.false", 0);

		// 初始化输出方式映射表
		outputModeMap = new SimpleMap(this);

		outputModeMap.put("Partial", 0);
		outputModeMap.put("Divided", 1);
		outputModeMap.put("Central", 2);
		outputModeMap.put("Reject", 3);
		outputModeMap.put("CentralDivided", 4);

		outputModeResMap = new SimpleMap(this);

		outputModeResMap.put("TPL.dt.outputmode.partially", 0);
		outputModeResMap.put("TPL.dt.outputmode.divide", 1);
		outputModeResMap.put("TPL.dt.outputmode.center", 2);
		outputModeResMap.put("TPL.dt.outputmode.reject", 3);
		outputModeResMap.put("TPL.dt.outputmode.centraldivided", 4);

		// 初始化装订位置映射表
		stapleMap = new SimpleMap(this);

		// "All" (-2) is what judgeConflict looks up for any position above 0, and what
		// checkConstraint matches against every position except None. The display keys type1 to
		// type6 follow IDs 0 to 5.
		stapleMap.put("All", -2);
		stapleMap.put("None", 0);
		stapleMap.put("Single Left", 1);
		stapleMap.put("Single Right", 2);
		stapleMap.put("Double Left", 4);
		stapleMap.put("Double Right", 5);
		stapleMap.put("Double Top", 3);

		stapleResMap = new SimpleMap(this);

		stapleResMap.put("TPL.dt.staple.type1", 0);
		stapleResMap.put("TPL.dt.staple.type2", 1);
		stapleResMap.put("TPL.dt.staple.type3", 2);
		stapleResMap.put("TPL.dt.staple.type4", 3);
		stapleResMap.put("TPL.dt.staple.type5", 4);
		stapleResMap.put("TPL.dt.staple.type6", 5);

		// 初始化套印映射表
		offsetMap = new SimpleMap(this);

		offsetMap.put("True", 1);
		offsetMap.put("False", 0);

		offsetResMap = new SimpleMap(this);

		offsetResMap.put("TPL.dt.offsettrue", 1);
		offsetResMap.put("TPL.dt.offsetfalse", 0);

		// 初始化排纸托盘映射表
		exitTrayMap = new SimpleMap(this);

		exitTrayMap.put("Auto", 0);
		exitTrayMap.put("MainTray", 1);
		exitTrayMap.put("SubTray", 2);
		exitTrayMap.put("FoldTray", 3);
		exitTrayMap.put("SaddleStitchMainTray", 4);
		exitTrayMap.put("SaddleStitchSubTray", 5);
		exitTrayMap.put("StackerMainTray", 6);
		exitTrayMap.put("StackerSubTray", 7);

		exitTrayResMap = new SimpleMap(this);

		exitTrayResMap.put("TPL.dt.outputtray.auto", 0);
		exitTrayResMap.put("TPL.dt.outputtray.main", 1);
		exitTrayResMap.put("TPL.dt.outputtray.sub", 2);
		exitTrayResMap.put("TPL.dt.outputtray.fold", 3);
		exitTrayResMap.put("TPL.dt.outputtray.saddlestitchmain", 4);
		exitTrayResMap.put("TPL.dt.outputtray.saddlestitchsub", 5);
		exitTrayResMap.put("TPL.dt.outputtray.stackermain", 6);
		exitTrayResMap.put("TPL.dt.outputtray.stackersub", 7);
		// 初始化tri fold映射表
		foldMap = new SimpleMap(this);

		// IDs 4 and 5 are the trim variants that the item lists offer only with SD-501.
		foldMap.put("All", -2);
		foldMap.put("None", 0);
		foldMap.put("SaddleStitch", 2);
		foldMap.put("SaddleStitchTrim", 4);
		foldMap.put("Tri-Fold-In", 3);
		foldMap.put("Half-Fold", 1);
		foldMap.put("FoldAndTrim", 5);

		foldResMap = new SimpleMap(this);

		foldResMap.put("TPL.dt.Folder.none", 0);
		foldResMap.put("TPL.dt.Folder.foldandstitch", 2);
		foldResMap.put("TPL.dt.Folder.FoldAndStitchAndTrim", 4);
		foldResMap.put("TPL.dt.Folder.threefold", 3);
		foldResMap.put("TPL.dt.Folder.fold", 1);
		foldResMap.put("TPL.dt.Folder.foldandtrim", 5);

		// 初始化Rotate映射表
		rotateMap = new SimpleMap(this);

		rotateMap.put("None", 0);
		rotateMap.put("90", 1);
		rotateMap.put("180", 2);
		rotateMap.put("270", 3);
		rotateMap.put("Auto90", 4);
		rotateMap.put("Auto270", 5);

		rotateResMap = new SimpleMap(this);

		rotateResMap.put("TPL.dt.rotate.none", 0);
		rotateResMap.put("TPL.dt.rotate.90", 1);
		rotateResMap.put("TPL.dt.rotate.180", 2);
		rotateResMap.put("TPL.dt.rotate.270", 3);
		rotateResMap.put("TPL.dt.rotate.auto90", 4);
		rotateResMap.put("TPL.dt.rotate.auto270", 5);

		// 初始化paper type
		mediaTypeMap = new SimpleMap(this);

		mediaTypeMap.put("Plain", 0);
		mediaTypeMap.put("ColorCopy", 1);
		mediaTypeMap.put("HighQuality", 2);
		mediaTypeMap.put("GlossyLaser", 3);
		mediaTypeMap.put("MatteLaser", 4);
		mediaTypeMap.put("GlossyOffset", 5);
		mediaTypeMap.put("MatteOffset", 6);

		mediaTypeResMap = new SimpleMap(this);

		mediaTypeResMap.put("TPL.dt.papersize.plain", 0);
		mediaTypeResMap.put("TPL.dt.papersize.colorcopy", 1);
		mediaTypeResMap.put("TPL.dt.papersize.highquility", 2);
		mediaTypeResMap.put("TPL.dt.papersize.coatedgolssy", 3);
		mediaTypeResMap.put("TPL.dt.papersize.coatedmatte", 4);
		mediaTypeResMap.put("TPL.dt.papersize.coatedglooffset", 5);
		mediaTypeResMap.put("TPL.dt.papersize.coatedmatoffset", 6);
	}

	/**
	 * Stays in force for every later judgeConflict call until it is reset.
	 */
	public void setNoOK(boolean flag) {
		noOK = flag;
	}

	/**
	 * A class describing a CONFLICT in the option table.
	 */
	public class ConflictEntry {
		/**
		 * The name of the conflicted item
		 */
		private String item = null;

		/**
		 * The value of conflicted item
		 */
		private String value = null;

		/**
		 * Constructor
		 * 
		 * @param item
		 *            The name of item
		 * @param value
		 *            The value
		 */
		public ConflictEntry(String item, String value) {
			this.item = item;
			this.value = value;
		}

		/**
		 * Get item name
		 * 
		 * @return A string
		 */
		public String getItem() {
			return item;
		}

		/**
		 * Get value
		 * 
		 * @return A string
		 */
		public String getValue() {
			return value;
		}

		/**
		 * Set value
		 */
		public void setValue(String value) {
			this.value = value;
		}

		/**
		 * Return the string representation of this object.
		 */
		public String toString() {
			return new StringBuffer("Item: ").append(item).append(";  ").append("Value: ").append(value).toString();
		}

	}

	/**
	 * A class describes a solution to a CONFLICT
	 */
	public class SolveEntry {
		/**
		 * The name of the conflicted item
		 */
		private String item = null;

		/**
		 * The old value of the item
		 */
		private String value = null;

		/**
		 * The new value of the item will be changed by the system
		 */
		private String newValue = null;

		/**
		 * item is a display name, value is the display string of the held value and newValue is a
		 * resource key; solveConstraint and autoSolve rely on this split.
		 */
		public SolveEntry(String item, String value, String newValue) {
			this.item = item;
			this.value = value;
			this.newValue = newValue;
		}

		public String getItem() {
			return item;
		}

		public String getValue() {
			return value;
		}

		public String getNewValue() {
			return newValue;
		}
	}

	/**
	 * A class holding the result of a conflict test, including the CONFLICT existed in the current setup and the SOLUTIONS
	 * to the CONFLICTs
	 */
	public class ConflictResult {
		/**
		 * Hold all the conflicts existed in current setup
		 */
		private Vector conflictEntrys = null;

		/**
		 * Hold the solutes to the conflicts
		 */
		private Vector solveEntrys = null;

		public ConflictResult() {
			conflictEntrys = new Vector();
			solveEntrys = new Vector();
		}

		/**
		 * Add a new conflict
		 * 
		 * @param item
		 *            The name of the conflicted item
		 * @param value
		 *            The value of the item
		 */
		public void addConflict(String item, String value) {
			// Only the first entry per item name is kept and its value is not updated; for
			// example, exit tray clashes from two finishers give one entry.
			Iterator iter = conflictEntrys.iterator();
			while (iter.hasNext()) {
				String name = ((ConflictEntry) (iter.next())).getItem();
				if (name.equals(item)) {
					return;
				}
			}

			conflictEntrys.add(new ConflictEntry(item, value));
		}

		/**
		 * Removes entries whose item is exactly "Input Tray"; since items are display strings,
		 * this matches only when the display name is that text.
		 */
		public void delInputTray() {
			Vector newConflictEntrys = new Vector();
			Iterator iter = conflictEntrys.iterator();
			while (iter.hasNext()) {
				ConflictEntry entry = (ConflictEntry) iter.next();

				if (entry.getItem().equals("Input Tray") == false) {
					newConflictEntrys.add(entry);
				}
			}

			conflictEntrys = newConflictEntrys;
		}

		/**
		 * Test if there is conflict. The first entry is the item being checked itself, so a conflict exists only when
		 * there is more than one entry.
		 * 
		 * @return True if conflict exists
		 */
		public boolean isConflict() {
			if (conflictEntrys.size() > 1) {
				return true;
			}

			return false;
		}

		public Vector getConflictEntrys() {
			return conflictEntrys;
		}

		/**
		 * Add a solution to a conflict
		 * 
		 * @param item
		 *            The name of the conflded item
		 * @param value
		 *            The old value of the item
		 * @param newValue
		 *            The new value recomended by conflict rules
		 */
		public void addSolve(String item, String value, String newValue) {
			// Unlike addConflict, solutions are not checked for duplicates.
			solveEntrys.add(new SolveEntry(item, value, newValue));
		}

		/**
		 * Clear solutions
		 */
		public void clearSolve() {
			solveEntrys.clear();
		}

		/**
		 * Test if there is solutions
		 * 
		 * @return True if solved solutions exited
		 */
		public boolean isSolve() {
			return !solveEntrys.isEmpty();
		}

		public Vector getSolveEntrys() {
			return solveEntrys;
		}

		/**
		 * Clear all the test results
		 */
		public void clear() {
			conflictEntrys.clear();
			solveEntrys.clear();
		}
	}

	/**
	 * For converting the condition value (from the Option table) to the corresponding values defined in the config object.
	 */
	public static class SimpleMap extends LinkedHashMap {
		/**
		 * Insertion-ordered map from string key to Integer; the insertion order decides both the
		 * display order of choices and which key intToStr returns.
		 */
		final ConflictCenter owner;

		public SimpleMap(ConflictCenter center) {
			owner = center;
		}

		/**
		 * Add an pair of string and value
		 */
		public void put(String str, int id) {
			try {
				super.put(str, new Integer(id));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Convert string to value
		 */
		public int strToInt(String str) {
			// A missing key gives null from get, which fails on unboxing and lands in the catch; a
			// message is printed and -1 is returned.
			int id = -1;
			try {
				id = ((Integer) (super.get(str))).intValue();
				return id;
			} catch (Exception e) {
				System.out.println("map中缺少下面的对应关系： " + str);
			}
			return id;
		}

		/**
		 * Convert value to strnig
		 */
		public String intToStr(int id) {
			// Linear search by value; returns the first key in insertion order, or "" when the ID
			// is absent.
			Iterator iter = super.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) (iter.next());
				if (((Integer) (entry.getValue())).intValue() == id) {
					return entry.getKey().toString();
				}
			}

			return "";
		}
	}

	/**
	 * A class for representing the current setup in the incident SMALL dialog box.
	 */
	protected class ConflictItemAndValues {
		/**
		 * The conflicted item and current value in the config is supplied by client
		 */
		private String item = null;

		private String value = null;

		/**
		 * For converting the condition value (from the Option table) to the corresponding values defined in the config object.
		 */
		private SimpleMap valuesMap = null;

		/**
		 * Construct a object representing a current setup in the conflict dialog.
		 * 
		 * @param item
		 *            The name of item
		 * @param value
		 *            The value of item
		 * @param valuesMap
		 *            The map will be used to convert strings represented values to intergers
		 */
		public ConflictItemAndValues(String item, String value, SimpleMap valuesMap) {
			// value is a display string; valuesMap maps resource keys to IDs and is either a
			// ResMap or a filtered copy of one.
			this.item = item;
			this.value = value;
			this.valuesMap = valuesMap;
		}

		/**
		 * Get the map which will be used to convert strings represented values to intergers
		 * 
		 * @return The map
		 */
		public SimpleMap getValuesMap() {
			return valuesMap;
		}

		/**
		 * Get the name of item
		 */
		public String getItem() {
			return item;
		}

		/**
		 * Get the value of item
		 * 
		 * @return A string
		 */
		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
