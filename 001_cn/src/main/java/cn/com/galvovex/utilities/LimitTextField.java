package cn.com.galvovex.utilities;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes at most a given number of characters; what goes beyond is cut off, and
 * a full field beeps.
 */
public class LimitTextField extends JTextField {

	private int nMaxLength;

	public LimitTextField(int nMaxLength) {
		this.nMaxLength = nMaxLength;
		setDocument(new PlainDocument() {
			public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
				int nRoom = LimitTextField.this.nMaxLength - getLength();
				if (str == null || nRoom <= 0) {
					Toolkit.getDefaultToolkit().beep();
					return;
				}
				super.insertString(offset, str.length() > nRoom ? str.substring(0, nRoom) : str, attr);
			}
		});
	}
}
