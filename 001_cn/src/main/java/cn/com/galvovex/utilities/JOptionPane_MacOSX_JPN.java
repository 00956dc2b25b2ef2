package cn.com.galvovex.utilities;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * The message and confirm dialogs of Mac OS X with a Japanese locale, whose buttons and icons are
 * given by the caller.
 */
public class JOptionPane_MacOSX_JPN extends JOptionPane {

	public JOptionPane_MacOSX_JPN(Object message, int msgType, String strOkText, String strCancelText,
			Icon infoIcon, Icon warnIcon, Icon errorIcon, boolean isMessage) {
		super(message, msgType);
		setIcon(msgType == ERROR_MESSAGE ? errorIcon : msgType == WARNING_MESSAGE ? warnIcon : infoIcon);
		setOptions(isMessage ? new Object[] { strOkText } : new Object[] { strOkText, strCancelText });
		setInitialValue(strOkText);
	}

	public JDialog createMsgDialog(Component parent, String strTitle) {
		return createDialog(parent, strTitle);
	}

	public JDialog createConfirmgDialog(Component parent, String strTitle) {
		return createDialog(parent, strTitle);
	}

	/** The index of the button chosen: 0 for OK, 1 for Cancel, -1 when the dialog was closed. */
	public int getReturnFlag() {
		Object[] options = getOptions();
		for (int i = 0; i < options.length; i++) {
			if (options[i].equals(getValue())) {
				return i;
			}
		}
		return CLOSED_OPTION;
	}
}
