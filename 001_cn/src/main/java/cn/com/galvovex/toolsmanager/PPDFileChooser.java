/*
 * Shows a modal dialog that lets the user choose a directory, starting at the installed Ppd
 * folder, along with a PPD type picked from a combo box. The constructor builds the UI through
 * jbInit and then binds Escape and Enter. showDialog resets the result state and preselects the
 * Ppd folder. On its first call it also builds the dialog, which later calls reuse. It then blocks
 * until Ok, Cancel, a window close or a key action disposes the dialog. The Ok path fills the
 * selected path and type and sets the return flag to 0, while every cancel path sets it to 1 and
 * clears the path.
 */
package cn.com.galvovex.toolsmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.SystemUtil;

import java.awt.BorderLayout;
import java.awt.Component;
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
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.basic.BasicFileChooserUI;

//###########################################################################################
// This Class implements a file chooser for selecting a PPD directory.
//###########################################################################################
public class PPDFileChooser extends JPanel
{

	/**
	 * okBtn_actionPerformed stores the combo box's selected index directly as the type, so indexes
	 * 0 and 1 match the first two items added in setLocalization.
	 */
	public final static int PPDTYPE_PC_LIGHT  = 0;
	public final static int PPDTYPE_MAC_LIGHT  = 1;
	public final static int PPDTYPE_PC__FULL  = 2;
	public final static int PPDTYPE_MAC__FULL  = 3;

	/**
	 * Built lazily by the first showDialog call and never set back to null, so dispose only hides
	 * it and later calls show the same dialog again.
	 */
	JDialog parent;
	private String strTitle;
	private Icon  okIcon;
	private Icon  cancelIcon;
	
	private JPanel contentPane;
	private JFileChooser chooser;
	private JPanel actionPane;
	private JLabel ppdTypeLb;
	private JComboBox ppdTypeList;
	private JButton okBtn;
	private JButton cancelBtn;
	
	Framework framework;
	String strSelectedPath;
	private int nPPDType;
	/**
	 * showDialog sets this to 1 before showing, so any way of closing other than Ok reports a
	 * cancel.
	 */
	int   nReturnFlag; //0: OK 1: Cancel
	
	public PPDFileChooser(Framework parent)
	{
		framework = parent;
		try
		{
			// jbInit reads framework, so the assignment above must come first.
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Register private keyboard actions.
		registerPrivateKeyboardActions();		
	}

	public int showDialog()
	{
		// Results from an earlier showing are cleared so each call starts from the first type.
		nReturnFlag = 1;
		nPPDType = PPDTYPE_PC_LIGHT;
		ppdTypeList.setSelectedIndex(0);
		
		StringBuffer strBuf = new StringBuffer();
		strBuf.append(framework.getInstalledPath());
		strBuf.append(File.separator);
		strBuf.append("Ppd");
		File ppdFile = new File(strBuf.toString());
		chooser.setSelectedFile(ppdFile);
		
		if (parent == null)
		{
			// Create dialog.
			if (framework.isMacOSX_Aqua())
			{
				JOptionPane optionPane = new JOptionPane();
				// On Aqua the dialog comes from a JOptionPane, and its content pane is then
				// replaced with this panel.
				parent = optionPane.createDialog(framework,strTitle);
			}
			else
			{
				parent = new JDialog(framework,strTitle,true);
			}
		
			parent.setContentPane(this);
			// The dialog must be packed before its size is read for the centering below.
			parent.pack();
			Dimension dSizeParent = framework.getSize();
			Dimension dSize = parent.getSize();
			Point point = new Point();
			// Centers over the frame's position. For example, a frame at (0, 0) of
			// 800x600 and a dialog of 500x300 give (150,150). If the dialog is wider, abs keeps x
			// positive: with 900 wide, (800-900)/2 = -50 becomes 50.
			point.x = framework.getX() + Math.abs((dSizeParent.width - dSize.width) / 2);
			point.y = framework.getY() + Math.abs((dSizeParent.height - dSize.height) / 2);
			parent.setLocation(point);
			parent.setResizable(false);
			
			parent.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					// Closing the window goes through the cancel handler, so the flag becomes 1
					// and the path becomes null.
					cancelBtn_actionPerformed(null);
				}
			});
		}

		// Set ok button as the default button in root pane.
		parent.getRootPane().setDefaultButton(okBtn);
		
		// show dialog.
		parent.show();
		
		// This is reached only after the modal dialog has been disposed by one of the handlers.
		return nReturnFlag;
	}
	
	public void dispose()
	{
		// Does nothing if showDialog has never created the dialog.
		if (parent != null)
		{
		    parent.dispose();
		}
	}

	public String getSelectedPath()
	{
		return strSelectedPath;
	}

	public int getPPDType()
	{
		return nPPDType;
	}

	public int getReturnFlag()
	{
		return nReturnFlag;
	}
	
	public void setCurrentPath(File currentFile)
	{
		chooser.setCurrentDirectory(currentFile);
	}

	//===============================================
	// UI Construction.
	//===============================================
	private void jbInit() throws Exception
	{
		// Create UI components.
		contentPane = new JPanel();
		// One row: the label, the combo box, Ok and Cancel sit in grid columns 0 to 3.
		actionPane = new JPanel(new GridBagLayout());
		ppdTypeLb = new JLabel();
		ppdTypeLb.setText("PPD Type");
		ppdTypeList = new JComboBox();
		if(!framework.isMacOSX_Aqua()) 
		{
			ppdTypeList.setPreferredSize(new Dimension(180,24));
		}

		okBtn = new JButton();
		okBtn.putClientProperty("IsRectButton",Boolean.TRUE);
		okBtn.setText("Ok");
		okBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okBtn_actionPerformed(e);
			}
		});
		cancelBtn = new JButton();
		cancelBtn.putClientProperty("IsRectButton",Boolean.TRUE);
		cancelBtn.setText("Cancel");
		cancelBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cancelBtn_actionPerformed(e);
			}
		});

		// localization
		setLocalization();
		
		// Add components to action panel.
		Dimension dim = ppdTypeLb.getPreferredSize();
		// Keeps the localized width but fixes the label's height at 25.
		ppdTypeLb.setPreferredSize(new Dimension(dim.width,25));
		if (framework.isMacOSX_Aqua())
		{
			actionPane.add(ppdTypeLb,new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,8,0,0),0,0));
		}
		else if (framework.isMacOSX_JPN_Locale())
		{
			// With the Japanese locale the label stretches vertically (weighty 1.0) instead of
			// keeping its natural height.
			actionPane.add(ppdTypeLb,new GridBagConstraints(0,0,1,1,0.0,1.0,GridBagConstraints.WEST,GridBagConstraints.VERTICAL,new Insets(0,8,0,0),0,0));
		}
		else
		{
			actionPane.add(ppdTypeLb,new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,8,0,0),0,0));
		}
		Dimension dimension = cancelBtn.getPreferredSize();
		// Both buttons share one Dimension, which is Cancel's preferred width plus 40. For
		// example, 80x26 becomes 120x26 for Ok and Cancel alike.
		dimension.setSize(dimension.width+40,dimension.height);
		okBtn.setPreferredSize(dimension);
		cancelBtn.setPreferredSize(dimension);
		// Weight 1.0 gives the combo box all of the row's extra horizontal space.
		actionPane.add(ppdTypeList,new GridBagConstraints(1,0,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,8,0,0),0,0));
		actionPane.add(okBtn,new GridBagConstraints(2,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,8,0,0),0,0));
		actionPane.add(cancelBtn,new GridBagConstraints(3,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,8,0,0),0,0));

		chooser = createFileChooser();
		
		// Add components to content panel.
		contentPane.setLayout(new GridBagLayout());
		contentPane.add(chooser,new GridBagConstraints(0,0,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
		contentPane.add(actionPane,new GridBagConstraints(0,1,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,8,8,8),0,0));

		setLayout(new BorderLayout());
		// Placing the panel at NORTH keeps its content at its preferred height when the dialog
		// grows.
		add(contentPane,BorderLayout.NORTH);
	}

	private void setLocalization()
	{
		okIcon = framework.getResIcon("ok16");
		cancelIcon = framework.getResIcon("cancel16");
		okBtn.setIcon(okIcon);
		cancelBtn.setIcon(cancelIcon);

		strTitle = framework.getResString("TM.ppd.title");
		ppdTypeLb.setText(framework.getResString("TM.ppd.type"));
		ppdTypeList.addItem(framework.getResString("TM.ppd.pc.light"));
		ppdTypeList.addItem(framework.getResString("TM.ppd.macx.light"));
		// A third item is added only on Mac OS below 10.6, so the list holds either two or three
		// entries.
		if (SystemUtil.getInstance().isMacOS())
		{
			if(!SystemUtil.getInstance().isAboveMacOS10P6())
		    	ppdTypeList.addItem(framework.getResString("TM.ppd.mac9.light"));
		}
		okBtn.setText(framework.getResString("Word.ok"));
		cancelBtn.setText(framework.getResString("Word.cancel"));
	}

	private JFileChooser createFileChooser()
	{
	    JFileChooser fc = new JFileChooser();
	    
	    // Create ppd directory when not exists.
	    StringBuffer strBuf = new StringBuffer();
		strBuf.append(framework.getInstalledPath());
		strBuf.append(File.separator);
		strBuf.append("Ppd");
		File ppdFile = new File(strBuf.toString());
		// Ppd must exist before Pc and Mac, because mkdir creates only the last directory of a
		// path.
		if (!ppdFile.exists())
		{
		    ppdFile.mkdir();
		}
		// Check PC and Mac ppd directory.
		String strPath = strBuf.toString() + File.separator + "Pc";
		ppdFile = new File(strPath);
		if (!ppdFile.exists())
		{
			ppdFile.mkdir();
		}
		strPath = strBuf.toString() + File.separator + "Mac";
		ppdFile = new File(strPath);
		if (!ppdFile.exists())
		{
			ppdFile.mkdir();
		}

	    // Setup file chooser.
	    fc.setControlButtonsAreShown(false);
	    // With the accept-all filter removed, the PPD filter below is the only one offered.
	    fc.setAcceptAllFileFilterUsed(false);
	    fc.addChoosableFileFilter(new FileFilter()
		{
		    
		    // Accept directories and .ppd files.
		    public boolean accept(File path)
			{
		    	String strName = path.getName();
		    	// For "Printer.PPD", k is 7 and the suffix is "PPD", which lowercases to "ppd" and
		    	// is accepted. With no dot, k is -1 and substring(0) returns the whole name.
		    	int k = strName.lastIndexOf(".");
		    	String suffix = strName.substring(k+1);
		    	
		    	return path.isDirectory() || "ppd".equals(suffix.toLowerCase());
			}
			
		    public String getDescription()
			{
			    return "PPD Files";
			}
		  
		});
	    // Only directories can be selected; the filter only decides what is listed.
	    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	    fc.setMultiSelectionEnabled(false);
	    
	    // Modify chooser ui on MacOSX.
	    if (!framework.isMacOSX_Aqua() && framework.isMacOSX_JPN_Locale())
	    {
	        modifyChooserUI4MacOSX(fc);
	    }
	    
	    return fc;
	}
	
	private void modifyChooserUI4MacOSX(JFileChooser fc)
	{
		Component[] componentsList = fc.getComponents();
		for(int i = 0;i < componentsList.length;i ++)
		{
			if (componentsList[i] instanceof JComponent)
			{
				queryComponent((JComponent)componentsList[i]);
			}
		}
	}
	
	/**
	 * Recursively walks the component tree. Leaf JLabels are aligned to the top and get 6-pixel
	 * top and bottom padding, while containers are descended into.
	 */
	private void queryComponent(JComponent parentList)
	{
		Component[] componentsList = parentList.getComponents();
		if( componentsList == null || componentsList.length == 0 )
		{
			if( parentList instanceof JLabel )
			{
				JLabel label = ((JLabel)parentList);
				label.setVerticalAlignment( JLabel.TOP );
				label.setBorder(new EmptyBorder(6,0,6,0));
			}
		}
		else
		{
			for(int i = 0;i < componentsList.length;i ++)
			{
				if (componentsList[i] instanceof JComponent)
				{
					queryComponent((JComponent)componentsList[i]);
				}
			}
		}
	}

	//===============================================
	// UI Event Handler.
	//===============================================
	private void okBtn_actionPerformed(ActionEvent e)
	{
	    // With nothing selected, the dialog stays open and the flag keeps its value of 1.
	    if (chooser.getSelectedFile() == null) return;
	    
	    // Trigger the file chooser's approve action.
	    BasicFileChooserUI ui = (BasicFileChooserUI)chooser.getUI();
	    // Running the chooser's approve action lets text typed into the name field become the
	    // selection before it is read. The cast requires the installed chooser UI to extend
	    // BasicFileChooserUI.
	    ui.getApproveSelectionAction().actionPerformed(new ActionEvent(chooser,0,""));
	    // The raw combo index is stored as the type; see the constants at the top.
	    nPPDType = ppdTypeList.getSelectedIndex();
		strSelectedPath = chooser.getSelectedFile().getAbsolutePath();
		nReturnFlag = 0;
		dispose();		
	}

	private void cancelBtn_actionPerformed(ActionEvent e)
	{
		nReturnFlag = 1;
		// Clearing the path ensures a cancelled dialog never reports an earlier choice.
		strSelectedPath = null;
		dispose();		
	}

	//==================================================
	// Keyboard.
	//==================================================
	private void registerPrivateKeyboardActions()
	{
		// These values equal the KeyEvent codes for Escape (27) and Enter (10) and only tag which
		// action to run.
		final int ESCAPE = 27;
		final int ENTER = 10;
		
		// Escape key pressed.
		KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,false);
		// WHEN_IN_FOCUSED_WINDOW makes the key fire wherever focus is inside the dialog.
		contentPane.registerKeyboardAction(new KeyPressedAction(this,ESCAPE),escapeKeyStroke,JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Enter key pressed.
		KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false);
		contentPane.registerKeyboardAction(new KeyPressedAction(this,ENTER),enterKeyStroke,JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
	
	/**
	 * Static nested action that reaches the owner's private handlers and buttons through the owner
	 * reference. The stored key code chooses the branch in actionPerformed.
	 */
	static class KeyPressedAction extends AbstractAction
	{
		int m_iKey;
		final PPDFileChooser owner;

		KeyPressedAction(PPDFileChooser chooser,int iKey)
		{
			owner = chooser;
			
			m_iKey = iKey;
		}

		// Handle the registered key.
		public void actionPerformed(ActionEvent e)
		{
			switch(m_iKey)
			{
			case 27: //Escape=27
				owner.cancelBtn_actionPerformed(null);
				break;

			case 10:  //Enter=10
				// Enter while Cancel has focus cancels instead of confirming; otherwise it runs
				// the Ok path, which returns early when nothing is selected.
				if (owner.cancelBtn.isFocusOwner())
					owner.cancelBtn_actionPerformed(null);
				else
					owner.okBtn_actionPerformed(null);
				
				break;
			}
		}
	}

}
