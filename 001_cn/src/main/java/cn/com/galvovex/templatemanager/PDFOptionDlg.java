/*
 * Collects a PDF page-box choice and a password through this panel, which sits inside a dialog
 * built on the first showDialog call and reused afterwards. Callers may preset values with the
 * setters. showDialog copies the values into the controls, shows the dialog and returns the flag
 * read after parent.show() returns: 0 when OK was accepted, 1 otherwise. Only the OK path copies
 * the controls back, so getBBoxType and getPassWord change only after an accepted dialog. The Ok
 * and Cancel buttons, window closing, Enter and Escape all end in the two private handlers, which
 * set the flag and dispose the dialog.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.FZFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Is used to entering Pdf option value.
 */

public class PDFOptionDlg extends JPanel {

	/**
	 * Window that hosts this panel; null until the first showDialog builds it, so later calls
	 * reuse the same dialog, position and listeners.
	 */
	JDialog parent;

	private String title;
	private Icon okIcon;
	private Icon cancelIcon;

	private JPanel contentPane;
	private JLabel pdfBBoxLabel;
	private JComboBox pdfBBoxTypeList;
	private JLabel passWordLabel;
	private JPasswordField passWordField;

	private JPanel actionPane;
	private JButton okBtn;
	private JButton cancelBtn;

	/**
	 * Index into the page-box combo, in the order jbInit adds the items; starts at 0 and is
	 * written only by OK or setBBoxType.
	 */
	private int nBBoxType;
	/**
	 * Password last accepted with OK (trimmed) or supplied through setPassWord; null until one of
	 * those runs.
	 */
	private String strPassWord;

	/** framework */
	private Framework framework;

	/** Return flag: 0 for OK, 1 for cancel. */
	int nReturnFlag;

	/** create an instance of PDFOptionDlg . */
	public PDFOptionDlg(Framework framework, String strTitle) {
		this.title = strTitle;
		this.framework = framework;
		nBBoxType = 0;
		// Starts as cancel, so a dialog closed without pressing OK reports 1.
		nReturnFlag = 1;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Must follow jbInit because the key bindings are installed on contentPane, which jbInit
        // creates.
        registerPrivateKeyboardActions();
	}

	/** Show PDF option dialog. */
	public int showDialog(Component comp) {
		// Reloads the controls from the stored fields on every call, so edits left in a cancelled
		// dialog are gone the next time it opens.
		pdfBBoxTypeList.setSelectedIndex(nBBoxType);
		passWordField.setText(strPassWord);

		if (parent == null) {
			if (framework.isMacOSX_Aqua()) {
				JOptionPane optionPane = new JOptionPane();
				parent = optionPane.createDialog(comp, title);
			} else {
				parent = cn.com.galvovex.utilities.DialogPane.createDialog(comp,
						title, true);
			}

			// The panel itself becomes the content pane; pack sizes the dialog from the preferred
			// sizes set in jbInit before it is centred below.
			parent.setContentPane(this);
			parent.pack();

			Dimension dSizeParent = framework.getSize();
			Dimension dSize = parent.getSize();
			Point point = new Point();
			// Centres against the framework's size, measured from its position. For example,
			// a 1000x700 frame and a 300x200 dialog give (350, 250). Math.abs keeps a dialog wider
			// than the frame at a positive offset: 1200 wide gives 100.
			point.x = framework.getX() + Math.abs((dSizeParent.width - dSize.width) / 2);
			point.y = framework.getY() + Math.abs((dSizeParent.height - dSize.height) / 2);
			parent.setLocation(point);
			parent.setResizable(false);

            // Closing from the title bar goes through the cancel handler, so it reports 1 like the
            // Cancel button.
            parent.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    cancelBtn_actionPerformed(null);
                }
            });
		}
		parent.getRootPane().setDefaultButton(okBtn);
		parent.show();
		// Holds whatever the closing handler set: 0 from OK, 1 from Cancel, Escape or window
		// closing.
		return nReturnFlag;
	}

	/** Dispose dialog. */
	public void dispose() {
		if (parent != null) {
			parent.dispose();
		}
	}

	/****************************************************************************
	 * access function
	 ***************************************************************************/
	/** Get PassWord. */
	public String getPassWord() {
		return strPassWord;
	}

	/** Set PassWord. */
	public void setPassWord(String strPassWord) {
		this.strPassWord = strPassWord;
	}

	/** Get BBoxType. */
	public int getBBoxType() {
		return nBBoxType;
	}

	/** Set BBoxType. */
	public void setBBoxType(int nBBoxType) {
		this.nBBoxType = nBBoxType;
	}

	/****************************************************************************
	 * interface action
	 ***************************************************************************/
	private void jbInit() throws Exception {
		contentPane = new JPanel();
		pdfBBoxLabel = new JLabel();
		pdfBBoxLabel.setText("Page Size");
		pdfBBoxTypeList = new JComboBox();
		pdfBBoxTypeList.setBackground(Color.white);
		// The position of each entry becomes the stored box type, so inserting or reordering these
		// lines changes which box a given nBBoxType selects.
		pdfBBoxTypeList.addItem(framework.getResString("TPL.rip.mediabox"));
		pdfBBoxTypeList.addItem(framework.getResString("TPL.rip.bleedbox"));
		pdfBBoxTypeList.addItem(framework.getResString("TPL.rip.trimbox2"));
		pdfBBoxTypeList.addItem(framework.getResString("TPL.rip.artbox"));
		pdfBBoxTypeList.addItem(framework.getResString("TPL.rip.cropbox"));

		passWordLabel = new JLabel();
		passWordLabel.setText("PDF Password");
		// Accepts at most 128 characters; LmtDoc.insertString decides how longer input is cut.
		passWordField = new LimitPasswordField(this, 128);

		actionPane = new JPanel(new FZFlowLayout(true, 10));
		okBtn = new JButton();
		okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
		okBtn.setText("Ok");
		okBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okBtn_actionPerformed(e);
			}
		});

		cancelBtn = new JButton();
		cancelBtn.setText("Cancel");
		cancelBtn.putClientProperty("IsRectButton", Boolean.TRUE);
		cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelBtn_actionPerformed(e);
			}
		});

		actionPane.add(okBtn);
		actionPane.add(cancelBtn);

		setLocalization();

		// Both controls share one width of at least 140 pixels and a height of 24, so the two rows
		// line up. For example, a combo preferring 180 wide gives both controls 180x24, and one
		// preferring 110 gives 140x24.
		Dimension dim = pdfBBoxTypeList.getPreferredSize();
		if (dim.width > 140) {
			pdfBBoxTypeList.setPreferredSize(new Dimension(dim.width, 24));
			passWordField.setPreferredSize(new Dimension(dim.width, 24));
		} else {
			pdfBBoxTypeList.setPreferredSize(new Dimension(140, 24));
			passWordField.setPreferredSize(new Dimension(140, 24));
		}

		contentPane.setLayout(new GridBagLayout());
		contentPane.add(pdfBBoxTypeList, new GridBagConstraints(1, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(16, 12, 0, 0), 0, 0));
		if (framework.isMacOSX_Aqua()) {
			contentPane.add(pdfBBoxLabel, new GridBagConstraints(0, 0, 1, 1,
					0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(16, 12, 0, 0), 0, 0));
			contentPane.add(passWordLabel, new GridBagConstraints(0, 1, 1, 1,
					0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(12, 12, 0, 0), 0, 0));
		} else if(framework.isMacOSX_JPN_Locale()){
			// In the isMacOSX_JPN_Locale case the labels get weighty 1.0 and vertical fill, so
			// they stretch to the row height. The other two branches place them the same way at
			// natural size.
			contentPane.add(pdfBBoxLabel, new GridBagConstraints(0, 0, 1, 1,
					0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
					new Insets(16, 12, 0, 0), 0, 0));
			contentPane.add(passWordLabel, new GridBagConstraints(0, 1, 1, 1,
					0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
					new Insets(12, 12, 0, 0), 0, 0));
		} else{
			contentPane.add(pdfBBoxLabel, new GridBagConstraints(0, 0, 1, 1,
					0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(16, 12, 0, 0), 0, 0));
			contentPane.add(passWordLabel, new GridBagConstraints(0, 1, 1, 1,
					0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(12, 12, 0, 0), 0, 0));
		}
		contentPane.add(passWordField, new GridBagConstraints(1, 1, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(12, 12, 0, 12), 0, 0));
		// The button row spans both columns in row 2 and takes all extra space, so any growth of
		// the panel goes here rather than to the fields.
		contentPane.add(actionPane, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(10, 0, 8, 8), 0, 0));
		setLayout(new BorderLayout());
		// Placed at NORTH so the grid keeps its preferred height at the top of the panel.
		add(contentPane, BorderLayout.NORTH);
	}

	/** Set localization. */
	private void setLocalization() {
		okIcon = framework.getResIcon("ok16");
		cancelIcon = framework.getResIcon("cancel16");
		okBtn.setIcon(okIcon);
		cancelBtn.setIcon(cancelIcon);

		pdfBBoxLabel.setText(framework.getResString("TPL.rip.pdfbox"));
		passWordLabel.setText(framework.getResString("TPL.rip.pdfpaswd"));
		okBtn.setText(framework.getResString("Word.ok"));
		cancelBtn.setText(framework.getResString("Word.cancel"));
	}

	/** Handle actionPerformed. */
	private void okBtn_actionPerformed(ActionEvent e) {
		// This is the only place where control values are copied into the fields the getters read.
		nBBoxType = pdfBBoxTypeList.getSelectedIndex();
		// getPassword returns a char array, which is turned into a String and trimmed. So "  abc "
		// is stored as "abc", and a password of only spaces becomes empty.
		strPassWord = String.valueOf(passWordField.getPassword()).trim();
		nReturnFlag = 0;
		dispose();
	}

	/** Handle actionPerformed. */
	private void cancelBtn_actionPerformed(ActionEvent e) {
		// Leaves nBBoxType and strPassWord untouched, so the getters still return the values from
		// before the dialog was shown.
		nReturnFlag = 1;
		dispose();
	}

	/** Password field that accepts at most a given number of characters. */
	class LimitPasswordField extends JPasswordField {
		/**
		 * Replaced by the constructor's len argument right after the document is installed;
		 * insertString reads it only when text arrives.
		 */
		private int maxlen = 128;
		private LmtDoc dc = null;
		final PDFOptionDlg dlg;

		public LimitPasswordField(PDFOptionDlg dlg, int len) {
			super();
			this.dlg = dlg;
			dc = new LmtDoc(this, this);
			setDocument(dc);
			maxlen = len;
		}

		class LmtDoc extends PlainDocument {
			LimitPasswordField numField;
            final LimitPasswordField owner;

			public LmtDoc(LimitPasswordField field,
					LimitPasswordField numField) {
				this.owner = field;
				this.numField = numField;
			}

			/** Inserts the text, truncated to the length limit; beeps when full. */
			public void insertString(int offset, String str, AttributeSet attr)
					throws BadLocationException {
				// The length before insertion picks the case: below the limit the text is inserted
				// whole or cut, and at the limit nothing is inserted.
				int len = this.getLength();
				StringBuffer buffer = new StringBuffer(this.getText(0, len));
				buffer.insert(offset, str);

				if (len < maxlen) {
					if (len + str.length() <= maxlen) {
						super.insertString(offset, str, attr);
					} else {
						// Keeps only the characters that still fit. With a 128 limit, 120 existing
						// characters and a 20-character paste, the first 8 are inserted at offset.
						super.insertString(offset, str.substring(0, maxlen
								- len), attr);
					}
				} else {
					// Input arriving at the limit is dropped entirely and signalled with the
					// system beep.
					Toolkit.getDefaultToolkit().beep();
				}
			}
		}
	}

    /** Register private keyboard action. */
    private void registerPrivateKeyboardActions() {
        // Bound with WHEN_IN_FOCUSED_WINDOW, so both keys work wherever focus sits inside the
        // dialog, not only on contentPane.
        KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0,
                false);
        contentPane.registerKeyboardAction(new KeyPressedAction(this,
                KeyEvent.VK_ESCAPE), escapeKeyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0,
                false);
        contentPane.registerKeyboardAction(new KeyPressedAction(this,
                KeyEvent.VK_ENTER), enterKeyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /** Class for key-pressed action. */
    static class KeyPressedAction extends AbstractAction {
        int m_iKey;
        final PDFOptionDlg dlg;

        KeyPressedAction(PDFOptionDlg dlg, int iKey) {
            this.dlg = dlg;
            m_iKey = iKey;
        }

        public void actionPerformed(ActionEvent e) {
            // m_iKey picks the handler; any key code other than Enter and Escape does nothing.
            switch (m_iKey) {
            case KeyEvent.VK_ENTER:
                // Enter on a focused Cancel button cancels instead of accepting; everywhere else
                // Enter acts as OK.
                if (dlg.cancelBtn.isFocusOwner()) {
                    dlg.cancelBtn_actionPerformed(null);
                } else {
                    dlg.okBtn_actionPerformed(null);
                }
                break;
            case KeyEvent.VK_ESCAPE:
                dlg.cancelBtn_actionPerformed(null);
                break;
            }
        }
    }
}
