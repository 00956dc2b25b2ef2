/*
 * Builds a panel with a tree of device setting categories on top and an editor area below, where
 * picking a tree node swaps that node's editor pane, or a shared disabled notice, into the lower
 * area under a title label. The constructor takes the framework, template parameters and
 * feeder/finisher info from the owning dialog, then jbInit lays out the components and createNode
 * builds the tree, adding some advanced leaves only when finisher flags allow. Tree selection and
 * collapse listeners route every node change through updateSetupPane. updateData visits every leaf
 * in tree order and stops at the first failure, and setTemplateParam resets the tree to show the
 * root editor again.
 */
package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.templatemanager.ConflictCenter;
import cn.com.galvovex.utilities.FeederInfoObject;
import cn.com.galvovex.utilities.FinisherInfoObject;
import cn.com.galvovex.utilities.TemplateParam;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class DeviceSetupPane extends JPanel {
	private JPanel rootPane;
	private JScrollPane deviceScrollPane;
	private JScrollPane setupScrollPane;
	private JPanel setupPane;
	private JLabel titlelabel;
	
	/**
	 * These are taken by reference from the dialog before jbInit runs, because createNode reads
	 * finisherInfoObj to decide which optional advanced leaves exist.
	 */
	protected FeederInfoObject feederInfoObj;
	protected FinisherInfoObject finisherInfoObj;
	
	private JLabel disableLabel;
	
	JTree deviceTree;
	DefaultMutableTreeNode rootNode;
	DTRootNodeObj rootNodeObj;
	
	Framework framework;
	TemplateParam templateParam;
	private ConflictCenter conflictCenter = null;
	
	DeviceSetupDlg deviceSetupDlg;
	
	/**
	 * Set to false by the constructor and setTemplateParam, and set to true only after
	 * updateData(false) has succeeded on every leaf; nothing in this class reads it.
	 */
	private boolean isInit;
	
	
	//手动打印设置
	private boolean isPrintParamSetup = false;
	/**
	 * Only stored and returned here; ConflictCenter or the node objects may query it through
	 * isIgnoreConflict.
	 */
	private boolean ignoreConflict = false;
	
	
	public DeviceSetupPane(DeviceSetupDlg deviceSetupDlg){
		
		// Copying these fields must come before jbInit, since jbInit reads framework for the
		// disabled-label text and createNode reads finisherInfoObj.
		this.deviceSetupDlg = deviceSetupDlg;
		framework = deviceSetupDlg.framework;
		templateParam = deviceSetupDlg.templateParam;
		
		
		
		this.feederInfoObj = deviceSetupDlg.feederInfoObj;
		this.finisherInfoObj = deviceSetupDlg.finisherInfoObj;
		
		// The conflict center is built before the tree exists, so it holds this pane but sees no
		// nodes yet.
		conflictCenter = new ConflictCenter(this, this.framework);
		isInit = false;
		// Any exception from building the layout is printed and swallowed, so the constructor
		// always returns normally.
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Scans leaves in depth-first order from getFirstLeaf through getNextLeaf and returns the
	 * first whose getNodeName equals the argument, or null. The root and the three category nodes
	 * always have children, so they are never found. An optional leaf that createNode skipped for
	 * finisher flags also yields null, and a null argument matches nothing.
	 */
	public DTNodeInterface getNodeInterface(String strNodeName)
	{
		DefaultMutableTreeNode leafNode = this.rootNode
				.getFirstLeaf();
		DTNodeInterface leafUserObj = null;
		while (leafNode != null) {
			leafUserObj = (DTNodeInterface) leafNode.getUserObject();
			if (leafUserObj.getNodeName().equals(strNodeName))
				return leafUserObj;
			leafNode = leafNode.getNextLeaf();
		}
		return null;
		
	}
	
	public TemplateParam getTemplateParam(){
		return templateParam;
	}
	public void setIgnoreConflict(boolean flag){
		ignoreConflict = flag;
	}
	public boolean isIgnoreConflict(){
		return ignoreConflict;
	}
	public void setTemplateParam(TemplateParam templateParam){
		this.templateParam = templateParam;
		
		//初始化当前分叉树的分支状态
		deviceTree.collapseRow(1);
		deviceTree.collapseRow(2);
		deviceTree.collapseRow(3);
		// Selecting row 0 fires the selection listener. The lines below then rebuild the editor
		// area for the root node again, without the print-setup check that updateSetupPane
		// applies.
		deviceTree.setSelectionRow(0);
		
		
		// The title is the node's toString with one leading space, the same format updateSetupPane
		// uses.
		titlelabel.setText(new StringBuffer(" ").append(rootNodeObj.toString()).toString());
		setupPane.removeAll();
		setupPane.add(titlelabel, BorderLayout.NORTH);
		setupPane.add(rootNodeObj.getEditorPane(),
				BorderLayout.CENTER);
		// Expanding the root leaves the three category rows visible and collapsed.
		deviceTree.expandRow(0);
		
		// Marks the pane as not yet loaded, so the flag stays false until the next successful
		// updateData(false).
		isInit = false;
		
	}
	
	public ConflictCenter getConflictCenter(){
		return conflictCenter;
	}
	
	/**
	 * The modified flag lives only on the root node object, and leaves are expected to report
	 * changes through it.
	 */
	public void setModified(boolean isModified){
		rootNodeObj.setModified(isModified);
	}
	
	public boolean isModified(){
		return rootNodeObj.isModified();
	}
	
	/**
	 * The parameter is ignored and the body is empty.
	 */
	public void setIsConfigTemplate(boolean isConfigTemplate){
		
	}
	public void setIsPrintSetup(boolean isPrintSetting){
		this.isPrintParamSetup = isPrintSetting;
	}
	
	public boolean isPrintSetup(){
		return isPrintParamSetup;
	}
	
	/**
	 * Both branches walk all leaves in the same order and pass the flag on to each leaf's
	 * updateData. The only difference is that the false branch also sets isInit after every leaf
	 * succeeds. A leaf returning false ends the walk at once, so the leaves after it are not
	 * processed; for example, if the copy leaf under media fails, the input slot, output tray and
	 * mixed media leaves and all advanced leaves are skipped.
	 */
	boolean updateData(boolean isUpdated)
	{
		boolean bRet = true;
		if (isUpdated) {
			DefaultMutableTreeNode leafNode = this.rootNode
					.getFirstLeaf();
			DTNodeInterface leafUserObj = null;
			while (leafNode != null) {
				leafUserObj = (DTNodeInterface) leafNode.getUserObject();
				bRet = leafUserObj.updateData(true);
				if (!bRet) {
					return false;
				}
				leafNode = leafNode.getNextLeaf();
			}
		} else {
			DefaultMutableTreeNode leafNode = this.rootNode
					.getFirstLeaf();
			DTNodeInterface leafUserObj = null;
			while (leafNode != null) {
				leafUserObj = (DTNodeInterface) leafNode.getUserObject();
				bRet = leafUserObj.updateData(false);
				if (!bRet) {
					return false;
				}
				leafNode = leafNode.getNextLeaf();
			}
			isInit = true;
		}
		return bRet;

	}

	/**
	 * The tree sits in grid row 0 and the editor scroll pane in row 1. Each has weighty 0.5, so
	 * extra height is split evenly, and the editor gets a 12 pixel top inset. createNode runs last
	 * because it fills titlelabel, setupPane and deviceTree, which must already exist.
	 */
	private void jbInit() throws Exception {
		setupPane = new JPanel();
		setupPane.setBackground(new Color(237, 237, 237));
		setupPane.setLayout(new BorderLayout());
		setupScrollPane = new JScrollPane(setupPane);
		Dimension sSize = new Dimension(420, 206);
		setupScrollPane.setPreferredSize(sSize);
		setupScrollPane.setMinimumSize(sSize);
		titlelabel = new JLabel("");
		titlelabel.putClientProperty("IsBigTitled", Boolean.TRUE);
		titlelabel.setForeground(Color.WHITE);
		titlelabel.setFont(new Font("Dialog", Font.PLAIN, 15));
		rootNode = new DefaultMutableTreeNode();
		deviceTree = new JTree(rootNode);
		deviceTree.setRowHeight(25);
		deviceTree.setEditable(false);
		// Single selection means the selection listener only ever has one path to show.
		deviceTree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		deviceTree.putClientProperty("JTree.lineStyle", "Angled");
		deviceTree.setShowsRootHandles(true);
		DefaultTreeCellRenderer render = new DTNodeRenderer(this);
		deviceTree.setCellRenderer(render);
		// Listeners are attached before createNode, so its setSelectionRow(0) already triggers
		// updateSetupPane for the root.
		addTreeListener();
		deviceScrollPane = new JScrollPane(deviceTree);
		CompoundBorder temp = new CompoundBorder(new BevelBorder(1),
				new LineBorder(new Color(102,102,102), 1, true));
		
		deviceScrollPane.setBorder(temp);
		
		deviceScrollPane.setBackground(new Color(237, 237, 237));
		disableLabel = new JLabel();
		disableLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// The notice text comes from the framework resource key and is shared by every node that
		// disallows print settings.
		disableLabel.setText(framework.getResString("DeviceManager.pane.disablelabel"));
		Dimension dSize = new Dimension(410, 230);
		deviceScrollPane.setPreferredSize(dSize);
		deviceScrollPane.setMinimumSize(dSize);
		setupScrollPane.setBackground(new Color(237, 237, 237));
		rootPane = new JPanel();
		rootPane.setBackground(new Color(237, 237, 237));
		rootPane.setLayout(new GridBagLayout());
		rootPane.add(deviceScrollPane, new GridBagConstraints(0, 0, 1, 1,
				1.0, 0.5, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(4, 4, 0, 4), 0, 0));
		rootPane.add(setupScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0,
				0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(12, 4, 0, 4), 0, 0));
		this.setLayout(new BorderLayout());
		this.add(rootPane, BorderLayout.CENTER);
		createNode();
	}

	public FinisherInfoObject getFinishInfoObj(){
		return this.finisherInfoObj;
	}
	public FeederInfoObject getFeederInfoObject(){
		return this.feederInfoObj;
	}
	
	
	

	/**
	 * Fixed shape: the root holds graphic (seven leaves), media (five leaves) and advanced
	 * categories. Leaf order here sets the order used by updateData and getNodeInterface.
	 */
	private void createNode() {

		rootNodeObj = new DTRootNodeObj(this);
		rootNode.setUserObject(rootNodeObj);
		DefaultMutableTreeNode graphicNode = new DefaultMutableTreeNode();
		DTGraphicNodeObj graphicNodeObj = new DTGraphicNodeObj(this);
		graphicNode.setUserObject(graphicNodeObj);
		rootNode.add(graphicNode);
		DefaultMutableTreeNode graphicScreenNode = new DefaultMutableTreeNode();
		DTGraphicScreenNodeObj graphicScreenNodeObj = new DTGraphicScreenNodeObj(
				this);
		graphicScreenNode.setUserObject(graphicScreenNodeObj);
		graphicNode.add(graphicScreenNode);
		DefaultMutableTreeNode graphicResNode = new DefaultMutableTreeNode();
		DTGraphicResolutionNodeObj graphicResNodeObj = new DTGraphicResolutionNodeObj(
				this);
		graphicResNode.setUserObject(graphicResNodeObj);
		graphicNode.add(graphicResNode);
		DefaultMutableTreeNode graphicColorModeNode = new DefaultMutableTreeNode();
		DTGraphicColorModeNodeObj graphicColorModeNodeObj = new DTGraphicColorModeNodeObj(
				this);
		graphicColorModeNode.setUserObject(graphicColorModeNodeObj);
		graphicNode.add(graphicColorModeNode);

		DefaultMutableTreeNode graphicMirrorNode = new DefaultMutableTreeNode();
		DTGraphicMirrorNodeObj graphicMirrorNodeObj = new DTGraphicMirrorNodeObj(
				this);
		graphicMirrorNode.setUserObject(graphicMirrorNodeObj);
		graphicNode.add(graphicMirrorNode);

		DefaultMutableTreeNode graphicScaleNode = new DefaultMutableTreeNode();
		DTGraphicScaleNodeObj graphicScaleNodeObj = new DTGraphicScaleNodeObj(
				this);
		graphicScaleNode.setUserObject(graphicScaleNodeObj);
		graphicNode.add(graphicScaleNode);

		DefaultMutableTreeNode graphicRotateNode = new DefaultMutableTreeNode();
		DTGraphicRotateNodeObj graphicRotateNodeObj = new DTGraphicRotateNodeObj(
				this);
		graphicRotateNode.setUserObject(graphicRotateNodeObj);
		graphicNode.add(graphicRotateNode);

		DefaultMutableTreeNode graphicOutputModeNode = new DefaultMutableTreeNode();
		DTGraphicOutputModeNodeObj graphicOutputModeNodeObj = new DTGraphicOutputModeNodeObj(
				this);
		graphicOutputModeNode.setUserObject(graphicOutputModeNodeObj);
		graphicNode.add(graphicOutputModeNode);

		DefaultMutableTreeNode mediaNode = new DefaultMutableTreeNode();
		DTMediaNodeObj mediaNodeObj = new DTMediaNodeObj(this);
		mediaNode.setUserObject(mediaNodeObj);
		rootNode.add(mediaNode);

		DefaultMutableTreeNode mediaSizeNode = new DefaultMutableTreeNode();
		DTMediaSizeNodeObj mediaSizeNodeObj = new DTMediaSizeNodeObj(this);
		mediaSizeNode.setUserObject(mediaSizeNodeObj);
		mediaNode.add(mediaSizeNode);

		DefaultMutableTreeNode mediaCopyNode = new DefaultMutableTreeNode();
		DTMediaCopyNodeObj mediaCopyNodeObj = new DTMediaCopyNodeObj(this);
		mediaCopyNode.setUserObject(mediaCopyNodeObj);
		mediaNode.add(mediaCopyNode);

		DefaultMutableTreeNode mediaInputSlotNode = new DefaultMutableTreeNode();
		DTMediaInputSlotNodeObj mediaInputSlotNodeObj = new DTMediaInputSlotNodeObj(
				this);
		mediaInputSlotNode.setUserObject(mediaInputSlotNodeObj);
		mediaNode.add(mediaInputSlotNode);

		DefaultMutableTreeNode mediaOutputTrayNode = new DefaultMutableTreeNode();
		DTMediaOutputTrayNodeObj mediaOutputTrayNodeObj = new DTMediaOutputTrayNodeObj(
				this);
		mediaOutputTrayNode.setUserObject(mediaOutputTrayNodeObj);
		mediaNode.add(mediaOutputTrayNode);

		DefaultMutableTreeNode mediaMixedMediaNode = new DefaultMutableTreeNode();
		DTMediaMixedMediaNodeObj mediaMixedMediaNodeObj = new DTMediaMixedMediaNodeObj(
				this);
		mediaMixedMediaNode.setUserObject(mediaMixedMediaNodeObj);
		mediaNode.add(mediaMixedMediaNode);

		DefaultMutableTreeNode advancedNode = new DefaultMutableTreeNode();
		DTAdvancedNodeObj advancedNodeObj = new DTAdvancedNodeObj(this);
		advancedNode.setUserObject(advancedNodeObj);
		rootNode.add(advancedNode);
		
		DefaultMutableTreeNode advancedDuplexNode = new DefaultMutableTreeNode();
		DTAdvancedDuplexNodeObj advancedDuplexNodeObj = new DTAdvancedDuplexNodeObj(
				this);
		advancedDuplexNode.setUserObject(advancedDuplexNodeObj);
		advancedNode.add(advancedDuplexNode);
		
		
		// The staple leaf needs a non-null, enabled finisher with at least one of the FS115,
		// FS215, FS607, FS503 or FS520 flags.
		boolean isForStaple = false;
		if(finisherInfoObj != null && finisherInfoObj.isEnable()){
			if(finisherInfoObj.isFS115Enable() 
					|| finisherInfoObj.isFS215Enable()
					|| finisherInfoObj.isFS607Enable()
					|| finisherInfoObj.isFS503Enable()
					|| finisherInfoObj.isFS520Enable()){
				isForStaple = true;	
			}	
		}
		if(isForStaple){
			DefaultMutableTreeNode advancedStapleModeNode = new DefaultMutableTreeNode();
			DTAdvancedStapleNodeObj advancedStapleModeNodeObj = new DTAdvancedStapleNodeObj(
					this);
			advancedStapleModeNode.setUserObject(advancedStapleModeNodeObj);
			advancedNode.add(advancedStapleModeNode);
		}
		
		

		DefaultMutableTreeNode advancedOutputOrderNode = new DefaultMutableTreeNode();
		DTAdvancedOutOrderNodeObj advancedOutputOrderNodeObj = new DTAdvancedOutOrderNodeObj(
				this);
		advancedOutputOrderNode.setUserObject(advancedOutputOrderNodeObj);
		advancedNode.add(advancedOutputOrderNode);

		// Although the variable name says offset, this node holds the collate object; offset
		// printing is the separate conditional node below.
		DefaultMutableTreeNode advancedOffsetNode = new DefaultMutableTreeNode();
		DTAdvancedCollateNodeObj advancedCollateNodeObj = new DTAdvancedCollateNodeObj(
				this);
		advancedOffsetNode.setUserObject(advancedCollateNodeObj);
		advancedNode.add(advancedOffsetNode);
		
		// Offset printing uses a different flag set from stapling: FS607, FS503, FS520 or LS501.
		if(finisherInfoObj != null && finisherInfoObj.isEnable()){
			if(finisherInfoObj.isFS607Enable() 
					|| finisherInfoObj.isFS503Enable()
					|| finisherInfoObj.isFS520Enable()
					|| finisherInfoObj.isLS501Enable()){
				DefaultMutableTreeNode advancedOffsetPrintNode = new DefaultMutableTreeNode();
				DTAdvancedOffsetPrintNodeObj advancedOffsetPrintNodeObj = new DTAdvancedOffsetPrintNodeObj(
						this);
				advancedOffsetPrintNode.setUserObject(advancedOffsetPrintNodeObj);
				advancedNode.add(advancedOffsetPrintNode);
			}
		}
		
		DefaultMutableTreeNode advancedSpecialImageProcessingNode = new DefaultMutableTreeNode();
		DTAdvancedReversedTypeEnhancementNodeObj advancedSpecialImageprocessingNodeObj = new DTAdvancedReversedTypeEnhancementNodeObj(
				this);
		advancedSpecialImageProcessingNode.setUserObject(advancedSpecialImageprocessingNodeObj);	
		advancedNode.add(advancedSpecialImageProcessingNode);
		
		
	// The folder leaf needs an enabled finisher with the FS607 or SD501 flag.
	if(finisherInfoObj != null && finisherInfoObj.isEnable()){
		if(finisherInfoObj.isFS607Enable() || finisherInfoObj.isSD501Enable()){
			DefaultMutableTreeNode advancedFolderNode = new DefaultMutableTreeNode();
			DTAdvancedFolderNodeObj advancedFolderNodeObj = new DTAdvancedFolderNodeObj(
					this);
			advancedFolderNode.setUserObject(advancedFolderNodeObj);
			advancedNode.add(advancedFolderNode);
		}
	}		
	
		DefaultMutableTreeNode advancedBookletNode = new DefaultMutableTreeNode();
		DTAdvancedBookletNodeObj advancedBookletNodeObj = new DTAdvancedBookletNodeObj(this);
		advancedBookletNode.setUserObject(advancedBookletNodeObj);	
		advancedNode.add(advancedBookletNode);
		
		// The trimmer leaf checks isOptionUnitEnable rather than isEnable, together with the TU109
		// flag. With a null finisher the advanced category has five leaves, and with every flag on
		// it has nine.
		if(finisherInfoObj != null && 
				finisherInfoObj.isOptionUnitEnable() && finisherInfoObj.isTU109Enable()){
			DefaultMutableTreeNode advancedTrimmerNode = new DefaultMutableTreeNode();
			DTAdvancedTrimmerNodeObj advancedTrimmerNodeObj = new DTAdvancedTrimmerNodeObj(this);
			advancedTrimmerNode.setUserObject(advancedTrimmerNodeObj);	
			advancedNode.add(advancedTrimmerNode);
		}
		
		
		

		// Shows the root editor at start-up in the same way setTemplateParam does later.
		deviceTree.setSelectionRow(0);
		titlelabel.setText(new StringBuffer(" ").append(rootNodeObj.toString()).toString());
		setupPane.removeAll();
		setupPane.add(titlelabel, BorderLayout.NORTH);
		setupPane.add(rootNodeObj.getEditorPane(),
				BorderLayout.CENTER);
		deviceTree.expandRow(0);
	}
	
	
	private void addTreeListener() {
		// The mouse adapter receives this pane, so its handling can call back into it.
		MouseListener mouseListener = new DeviceSetupPane_mouseAdapter(this);
		deviceTree.addMouseListener(mouseListener);
		TreeExpansionListener expansionListener = new TreeExpansionListener() {
			public void treeCollapsed(TreeExpansionEvent e) {
				

				// When the collapsed branch contains the current selection, the selection moves up
				// to the collapsed node and its editor is shown as a non-leaf, so the lower area
				// never shows an editor for a hidden row.
				TreePath selectedPath = deviceTree.getSelectionPath();
				TreePath collapsedPath = e.getPath();

				if (collapsedPath.isDescendant(selectedPath)) {
					deviceTree.setSelectionPath(collapsedPath);

					DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) collapsedPath
							.getLastPathComponent();
					DTNodeInterface deviceTreeNodeInterface = (DTNodeInterface) currentNode
							.getUserObject();
					updateSetupPane(deviceTreeNodeInterface, false);

				}
			}

			public void treeExpanded(TreeExpansionEvent e) {
			}
		};
		deviceTree.addTreeExpansionListener(expansionListener);
		deviceTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent tse) {
				
				// The listener reads the tree's current selection rather than the event's path,
				// and it returns early when the selection has been cleared.
				TreePath selectedPath = deviceTree.getSelectionPath();		
				if (selectedPath == null)
					return;
				DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) selectedPath
						.getLastPathComponent();
				// Re-selecting the same path does not change the selection.
				deviceTree.setSelectionPath(selectedPath);
				DTNodeInterface deviceTreeNodeInterface = (DTNodeInterface) currentNode
						.getUserObject();
				boolean isLeaf = currentNode.isLeaf();
				updateSetupPane(deviceTreeNodeInterface, isLeaf);

			}
		});
	}

	final void updateSetupPane(DTNodeInterface deviceTreeNodeInterface,
			boolean isLeaf) {
		
		titlelabel
				.setText(new StringBuffer(" ").append(deviceTreeNodeInterface.toString()).toString());
		setupPane.removeAll();
		JComponent comp = null;
		// In print-setup mode, a node that disallows print settings gets the shared disabled
		// notice instead of its editor.
		if(this.isPrintSetup() && !deviceTreeNodeInterface.isEnablePrintSetting()){
			comp = disableLabel;
		}else{
			comp = deviceTreeNodeInterface
			.getEditorPane();	
		}
		
		setupPane.add(titlelabel, BorderLayout.NORTH);
		setupPane.add(comp, BorderLayout.CENTER);
		
		//下面的操作避免重画时残留痕迹
		comp.setVisible(false);
		comp.setVisible(true);
		
		// The panel and its scroll pane are both repainted after the removeAll and add calls so
		// the viewport redraws with the new child.
		setupPane.repaint();
		setupScrollPane.repaint();
		
		
	}

	

	
}
