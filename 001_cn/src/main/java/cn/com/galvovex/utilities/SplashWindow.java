package cn.com.galvovex.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * The start-up window: the splash image from the install folder's Config folder, with a line of
 * status text under it.
 */
public class SplashWindow extends JWindow {

	private JLabel statusLabel = new JLabel(" ");

	public SplashWindow(String strInstalledPath, String strImageName) {
		File imageFile = new File(new File(strInstalledPath, "Config"), strImageName);
		JLabel imageLabel = new JLabel(new ImageIcon(imageFile.getPath()));
		statusLabel.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
		statusLabel.setOpaque(true);
		statusLabel.setBackground(Color.WHITE);
		getContentPane().add(imageLabel, BorderLayout.CENTER);
		getContentPane().add(statusLabel, BorderLayout.SOUTH);
		pack();
		setSize(Math.max(getWidth(), 400), getHeight());
		setLocationRelativeTo(null);
	}

	public void setStatusText(String strText) {
		statusLabel.setText(strText);
	}
}
