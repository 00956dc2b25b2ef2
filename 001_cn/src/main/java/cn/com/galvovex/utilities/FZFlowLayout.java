package cn.com.galvovex.utilities;

import java.awt.FlowLayout;

/**
 * A row of buttons: a dialog's command row (OK, Cancel) is right-aligned, any other row
 * left-aligned, with the given gap between the buttons and around them.
 */
public class FZFlowLayout extends FlowLayout {

	public FZFlowLayout(boolean isCommandRow, int nGap) {
		super(isCommandRow ? FlowLayout.RIGHT : FlowLayout.LEFT, nGap, nGap);
	}
}
