/*
 * Shows Swing option, message, confirm and input dialogs whose labels, buttons and text fields get
 * a chosen font before the dialog is shown. Each dialog is built from a JOptionPane, restyled by
 * setDialogFont, shown modally and then disposed, and the pane's value is read only after that.
 * Static state shared by every call picks between the plain JOptionPane path and the
 * JOptionPane_MacOSX_JPN path, and supplies that path's button texts and icons. Set that state,
 * and defaultFont if needed, before showing dialogs. The set*Font methods are recursive walks of a
 * component tree and can also be used on any container.
 */
package cn.com.galvovex.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

public class DialogPane {

    /**
     * Used by every overload that takes no Font, and by showOptionDialog and showInputDialog when
     * their Font is null; setDefaultFont replaces it for later calls.
     */
    public static Font defaultFont = new Font ("Dialog", Font.PLAIN, 11);

	/**
	 * When true, showMessageDialog(with Font) and showConfirmDialog(with Font) build a
	 * JOptionPane_MacOSX_JPN from the static texts and icons below instead of a JOptionPane.
	 */
	private static boolean isMacOSX_JP_Locale = false;
	private static String strOkMsg = "";
	private static String strCancelMsg = "";
	private static Icon iconNoraml = null;
	private static Icon iconWarn = null;
	private static Icon iconError = null;

	Font lblFont = new Font ("Dialog", Font.PLAIN, 11);
	Font btnFont = lblFont;
	Font txtFont = lblFont;

	/**
	 * Set MacOSX JP Locale
	 */
	public static void setMacOSX_JP_Locale(boolean isMacOSX_JP) {
		isMacOSX_JP_Locale = isMacOSX_JP;
	}

	/**
	 * Set MacOSX JP Message
	 */
	public static void setMacOSX_JP_Msg(String strOk, String strCancel) {
		strOkMsg = strOk;
		strCancelMsg = strCancel;
	}

	/**
	 * Set MacOSX JP Icon
	 */
	public static void setMacOSX_JP_Icon(
		Icon iconNoraml_JPN,
		Icon iconWarn_JPN,
		Icon iconError_JPN) {
		iconNoraml = iconNoraml_JPN;
		iconWarn = iconWarn_JPN;
		iconError = iconError_JPN;
	}

	/**
	 * Returns the index in options of the button the user pressed, or CLOSED_OPTION. For example,
	 * with options {"OK","Cancel"}, pressing Cancel returns 1.
	 */
	public static int showOptionDialog(
		Component parentComponent,
		Object message,
		String title,
		int optionType,
		int messageType,
		Icon icon,
		Object[] options,
		Object initialValue,
		Font ft) {
		JOptionPane pane =
			new JOptionPane(message, messageType, optionType, icon, options, initialValue);

		pane.setInitialValue(initialValue);

		// The dialog must exist before selectInitialValue and the font walk, because both act on
		// components that createDialog puts in place.
		JDialog dialog = pane.createDialog(parentComponent, title);

		pane.selectInitialValue();

		if (ft == null)
			setDialogFont(dialog, defaultFont);
		else
			setDialogFont(dialog, ft);

		// show blocks until the modal dialog closes, so getValue below reads the final choice.
		dialog.show();
		dialog.dispose();

		Object selectedValue = pane.getValue();

		// A null value means the window was closed without a button being pressed.
		if (selectedValue == null)
			return JOptionPane.CLOSED_OPTION;
		// With no custom options, JOptionPane stores the option constant as an Integer, which is
		// returned directly.
		if (options == null) {
			if (selectedValue instanceof Integer)
				return ((Integer) selectedValue).intValue();
			return JOptionPane.CLOSED_OPTION;
		}
		int counter = 0;
		int maxCounter = options.length;
		// Custom options are matched with equals, so two equal labels both give the first one's
		// index.
		for (; counter < maxCounter; counter++) {
			if (options[counter].equals(selectedValue))
				return counter;
		}
		return JOptionPane.CLOSED_OPTION;
	}

	public static void showMessageDialog(Component parent,
			Object message,
			String title,
			int msgType,
			Font ft,String btnMsg) {

		String[] strs = { btnMsg };
		// Option type -1 is JOptionPane.DEFAULT_OPTION, but the one-element options array replaces
		// the standard buttons with a single button labelled btnMsg. ft goes to setDialogFont as
		// it is, with no defaultFont substitution.
		JOptionPane pane = new JOptionPane(message, msgType, -1, null, strs);
		JDialog dlg = pane.createDialog(parent, title);
		setDialogFont(dlg, ft);
		dlg.show();
		dlg.dispose();
	}
	
	public static void showMessageDialog(
		Component parent,
		Object message,
		String title,
		int msgType,
		Font ft) {
			// On this path the button text and icons come from the static fields set through
			// setMacOSX_JP_Msg and setMacOSX_JP_Icon, not from arguments.
			if (isMacOSX_JP_Locale) {
				JOptionPane_MacOSX_JPN pane_MacOSX_JPN =
					new JOptionPane_MacOSX_JPN(
						message,
						msgType,
						strOkMsg,
						strCancelMsg,
						iconNoraml,
						iconWarn,
						iconError,
						true);

				JDialog dlg = pane_MacOSX_JPN.createMsgDialog(parent, title);
				setDialogFont(dlg, ft);
				
				dlg.show();
				dlg.dispose();
			} else {
				JOptionPane pane = new JOptionPane(message, msgType, -1);
				JDialog dlg = pane.createDialog(parent, title);
				setDialogFont(dlg, ft);
				dlg.show();
				dlg.dispose();
			}
		}
	public static void showMessageDialog(
		Component parent,
		Object message,
		String title,
		int msgType) {
			showMessageDialog(parent, message, title, msgType, defaultFont);
		}

	/**
	 * Returns the pressed button's index in btnMsg, or CLOSED_OPTION, on the plain path; on the
	 * other path it returns the JOptionPane_MacOSX_JPN return flag, and btnMsg is ignored.
	 */
	public static int showConfirmDialog(Component parent,
			Object message,
			String title,
			int msgType,
			Font ft,
			String[] btnMsg) {

		int optionType = JOptionPane.OK_CANCEL_OPTION;

		if (isMacOSX_JP_Locale)
		{
			JOptionPane_MacOSX_JPN pane =
				new JOptionPane_MacOSX_JPN(
						message,
						msgType,
						strOkMsg,
						strCancelMsg,
						iconNoraml,
						iconWarn,
						iconError,
						false);

			JDialog dlg = pane.createConfirmgDialog(parent, title);

			setDialogFont(dlg, ft);

			dlg.show();
			dlg.dispose();

			return pane.getReturnFlag();
		}
		else
		{
			// btnMsg needs at least one element here; its first entry is the button that starts
			// focused.
			Object initialValue = btnMsg[0];

			return showOptionDialog(parent,
					message,
					title,
					optionType,
					msgType,
					null,
					btnMsg,
					initialValue,
					ft);
		}
	}
	
	public static int showConfirmDialog(Component parent,
			Object message,
			String title,
			int msgType,
			String[] btnMsg) {
			return showConfirmDialog(parent, message, title, msgType, defaultFont, btnMsg);
	}
	/**
	 * Brings up a dialog that displays a message using a default
	 * icon determined by the <code>messageType</code> parameter.
	 *
	 * @param parentComponent  the parent <code>Component</code> for the dialog
	 * @param message            the <code>Object</code> to display
	 * @param title        the title string for the dialog
	 * @param messageType  the type of message to be displayed:
	 * 		              ERROR_MESSAGE,
	 * 			            INFORMATION_MESSAGE,
	 * 						WARNING_MESSAGE,
	 * 						QUESTION_MESSAGE,
	 * 						or PLAIN_MESSAGE
	 * @param icon 	the Icon image to display
	 * @param selectionValues an array of <code>Object</code>s that gives the
	 * 				possible selections
	 * @param initialSelectionValue the value used to initialize the input
	 * 				field
	 * @return user's input
	 * @see 	JOptionPane#showMessageDialog
	 * @see 	JOptionPane#showConfirmDialog
	 */

	public static Object showInputDialog(
		Component parentComponent,
		Object message,
		String title,
		int messageType,
		Icon icon,
		Object[] selectionValues,
		Object initialSelectionValue,
		Font ft) {
		// Options are null, so the pane shows the standard OK and Cancel buttons; setWantsInput
		// then adds the input field.
		JOptionPane pane =
			new JOptionPane(
				message,
				messageType,
				JOptionPane.OK_CANCEL_OPTION,
				icon,
				null,
				null);

		pane.setWantsInput(true);
		// With null selectionValues JOptionPane shows a free text field, so the input value is a
		// String; otherwise it offers the given values to choose from.
		pane.setSelectionValues(selectionValues);
		pane.setInitialSelectionValue(initialSelectionValue);

		JDialog dialog = pane.createDialog(parentComponent, title);
		
		if (ft == null)
			setDialogFont(dialog, defaultFont);
		else
			setDialogFont(dialog, ft);
		
		pane.selectInitialValue();
		dialog.show();
		dialog.dispose();

		Object value = pane.getInputValue();

		// The input value stays UNINITIALIZED_VALUE when the user cancels or closes the dialog,
		// which this method turns into null.
		if (value == JOptionPane.UNINITIALIZED_VALUE) {
			return null;
		}
		return value;
	}

	public static String showInputDialog(
		Component parentComponent,
		Object message,
		String title,
		int messageType) {
		// The cast holds because no selection values are passed, so any value is the typed text or
		// null.
		return (String) showInputDialog(
			parentComponent,
			message,
			title,
			messageType,
			null,
			null,
			null,
			defaultFont);
	}

	/**
	 * Only Containers are visited, which covers every Swing JComponent. The font is set on the
	 * node itself before its children are walked, so a whole dialog can be passed in.
	 */
	public static void setLabelFont(Component comp, Font ft) {
		if (comp instanceof Container) {
			Container cont = (Container) comp;
			int count = cont.getComponentCount();
			
			if (cont instanceof JLabel)
				cont.setFont(ft);

			for (int i = 0; i < count; i++)
				setLabelFont(cont.getComponent(i), ft);
		}
	}

	public static void setButtonFont(Component comp, Font ft) {
		if (comp instanceof Container) {
			Container cont = (Container) comp;
			int count = cont.getComponentCount();
			
			if (cont instanceof JButton)
				cont.setFont(ft);

			for (int i = 0; i < count; i++)
				setButtonFont(cont.getComponent(i), ft);
		}
	}

	public static void setTextFont(Component comp, Font ft) {
		if (comp instanceof Container) {
			Container cont = (Container) comp;
			int count = cont.getComponentCount();
			
			if (cont instanceof JTextComponent)
				cont.setFont(ft);
				
			for (int i = 0; i < count; i++)
				setTextFont(cont.getComponent(i), ft);
		}
	}

	/**
	 * Applies one font to every text component, button and label under comp, in a single pass; the
	 * dialog methods above all use it.
	 */
	public static void setDialogFont(Component comp, Font ft) {
		if (comp instanceof Container) {
			Container cont = (Container) comp;
			int count = cont.getComponentCount();
			
			if (cont instanceof JTextComponent ||
				cont instanceof JButton||
				cont instanceof JLabel )
				cont.setFont(ft);
			
			for (int i = 0; i < count; i++)
				setDialogFont(cont.getComponent(i), ft);
		}
	}

	/**
	 * Generalises the walks above to any type: compType.isInstance also matches subclasses, so
	 * passing JComponent.class would restyle almost every node.
	 */
	public static void setComponentFont(Component comp, Class compType, Font ft)
	{
		if (comp instanceof Container) {
			Container cont = (Container) comp;
			int count = cont.getComponentCount();
			
			if (compType.isInstance(cont))
				cont.setFont(ft);
				
			for (int i = 0; i < count; i++)
				setComponentFont(cont.getComponent(i), compType, ft);
		}
	}

	public static void setComponentFont(Component comp, Class[] clsTypes, Font ft)
	{
		if (comp instanceof Container) {
			Container cont = (Container) comp;
			int count = cont.getComponentCount();

			if (isInstance(cont, clsTypes))
				cont.setFont(ft);

			for (int i = 0; i < count; i++)
				setComponentFont(cont.getComponent(i), clsTypes, ft);
		}
	}

	/**
	 * Finds the Frame or Dialog holding comp and makes it the owner of a new, empty JDialog; model
	 * sets whether it is modal.
	 */
	public static JDialog createDialog(Component comp, String title, boolean model)
	{
			Window window = getWindowForComponent(comp);
			JDialog dialog;
			if (window instanceof Frame) {
				dialog = new JDialog((Frame)window, title, model);
			} else {
				dialog = new JDialog((Dialog)window, title, model);
			}
			
			return dialog;
	}

	/**
	 * Returns the specified component's toplevel <code>Frame</code> or
	 * <code>Dialog</code>.
	 * 
	 * @param parentComponent   the <code>Component</code> to check for a <code>Frame</code> 
	 *		or <code>Dialog</code>
	 * @return the <code>Frame</code> or <code>Dialog</code> that 
	 *   contains the component, or the default
	 * 		  frame if the component is <code>null</code>,
	 * 		  or does not have a valid
	 * 		  <code>Frame</code> or <code>Dialog</code> parent
	 * @exception HeadlessException if <code>GraphicsEnvironment.isHeadless()</code>
	 *		returns <code>true</code>
	 * @see GraphicsEnvironment#isHeadless 
	 */
	private static Window getWindowForComponent(Component parentComponent)
			throws HeadlessException {
		if (parentComponent == null)
			return JOptionPane.getRootFrame();
		if (parentComponent instanceof Frame || parentComponent instanceof Dialog)
			return (Window)parentComponent;
		// Climbs the parent chain until a Frame or Dialog is found; running out of parents reaches
		// the null case and gives the shared root frame.
		return getWindowForComponent(parentComponent.getParent());
	}

	private static boolean isInstance(Object obj, Class[] clsTypes)
			{
				for(int i = 0; i < clsTypes.length;i++) {
					if (clsTypes[i].isInstance(obj))
						return true;
				}
				return false;
			}

	public static void setDefaultFont(Font ft)
	{
		defaultFont = ft;
	}

	public void setLblFont(Font ft)
	{
		lblFont = ft;
	}

	public void setBtnFont(Font ft)
	{
		btnFont = ft;
	}

	public void setTextFont(Font ft)
	{
		txtFont = ft;
	}

	/**
	 * Shows a message, a two-button confirm and a text input dialog in turn, printing the confirm
	 * result index and the typed text or null.
	 */
	public static void main(String[] args) {
		new DialogPane();

		showMessageDialog(null, "春归秣陵树  人老建康城", "提示", JOptionPane.INFORMATION_MESSAGE);

		String[] strAction = { "确定1", "取消1" };
		int nMsg =
			showConfirmDialog(
				null,
				"试等无意思  踏雪没心情",
				"警告",
				JOptionPane.WARNING_MESSAGE,
				strAction);
		System.out.println(nMsg);

		String strMsg = showInputDialog(null, "毕竟不成眠  一夜长如岁", "请问", JOptionPane.ERROR_MESSAGE);
		System.out.println(strMsg);
	}
}
