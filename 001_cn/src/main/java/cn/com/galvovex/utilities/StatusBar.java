/*
 * Builds a three-pane status strip from identically bordered labels and lets callers set each
 * pane's icon, text or both; the pane getters hand out the labels themselves for other changes.
 */
package cn.com.galvovex.utilities;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The main window's status bar: a left, a middle and a right pane, each with an icon and a text.
 */
public class StatusBar extends JPanel {

	/**
	 * Field initializers run before the constructor body, so the panes exist by the time they are
	 * added.
	 */
	private JLabel leftPane = createPane();
	private JLabel middlePane = createPane();
	private JLabel rightPane = createPane();

	public StatusBar() {
		// One row of three equal-width cells with a 2-pixel gap between them.
		super(new GridLayout(1, 3, 2, 0));
		add(leftPane);
		add(middlePane);
		add(rightPane);
	}

	private static JLabel createPane() {
		// A single space rather than empty text keeps an empty pane at one line's height.
		JLabel pane = new JLabel(" ");
		pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(),
				BorderFactory.createEmptyBorder(0, 4, 0, 4)));
		return pane;
	}

	public JComponent getLeftPane() {
		return leftPane;
	}

	public JComponent getMiddlePane() {
		return middlePane;
	}

	public JComponent getRightPane() {
		return rightPane;
	}

	/**
	 * Sets both parts; a null icon clears it.
	 */
	public void setLeftStatus(Icon icon, String strText) {
		leftPane.setIcon(icon);
		leftPane.setText(strText);
	}

	public void setMiddleStatus(Icon icon, String strText) {
		middlePane.setIcon(icon);
		middlePane.setText(strText);
	}

	public void setRightStatus(Icon icon, String strText) {
		rightPane.setIcon(icon);
		rightPane.setText(strText);
	}

	public void setLeftStatusText(String strText) {
		leftPane.setText(strText);
	}

	public void setMiddleStatusText(String strText) {
		middlePane.setText(strText);
	}

	public void setRightStatusText(String strText) {
		rightPane.setText(strText);
	}

	public void setLeftStatusIcon(Icon icon) {
		leftPane.setIcon(icon);
	}

	public void setMiddleStatusIcon(Icon icon) {
		middlePane.setIcon(icon);
	}

	public void setRightStatusIcon(Icon icon) {
		rightPane.setIcon(icon);
	}
}
