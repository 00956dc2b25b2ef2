/*
 * Shows the four plate curves of a LinearizationParameter in a dialog with a colour legend and a
 * single OK button; nothing can be edited. setLinearizationParameter stores the parameter and
 * repaints. The inner CurvePane reads the stored parameter at every paint, so the view can be
 * filled before or after showDialog. DotgainCurveDlg reuses the whole view by passing its dot gain
 * parameter through setLinearizationParameter. The dialog window is created on the first
 * showDialog and reused, and both OK and closing the window dispose it.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.LinearizationParameter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Read-only view of a linearization curve: the C, M, Y and K output values over the input, both
 * 0..100 %, one line per plate through its control nodes.
 */
public class LinearCurveDlg extends JPanel {

    /** Plate colours, in the order C, M, Y, K. */
    private static final Color[] PLATE_COLORS = { new Color(0, 160, 230), new Color(230, 0, 140),
            new Color(230, 190, 0), Color.black };

    JDialog parent;
    private String title;
    private Icon okIcon;
    private Framework framework;

    private CurvePane curvePane;
    private JPanel legendPane;
    /**
     * One label per plate colour. setLocalization fills them by index 0 to 3, so PLATE_COLORS and
     * those texts must stay in step.
     */
    private JLabel[] plateLabels = new JLabel[PLATE_COLORS.length];
    private JPanel controlPane;
    private JButton okBtn;

    /**
     * May be null, in which case CurvePane draws only the grid and captions.
     */
    private LinearizationParameter linearParam;

    public LinearCurveDlg(Framework framework, String strTitle) {
        this.framework = framework;
        this.title = strTitle;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLinearizationParameter(LinearizationParameter linearParam) {
        this.linearParam = linearParam;
        // Repaints so that an already visible dialog shows the new curves at once.
        curvePane.repaint();
    }

    /**
     * The dialog is built on the first call and reused.
     */
    public void showDialog(Component comp) {
        if (parent == null) {
            if (framework.isMacOSX_Aqua()) {
                JOptionPane optionPane = new JOptionPane();
                parent = optionPane.createDialog(comp, title);
            } else {
                parent = DialogPane.createDialog(comp, title, true);
            }

            parent.setContentPane(this);
            parent.pack();
            Dimension dSizeParent = framework.getSize();
            Dimension dSize = parent.getSize();
            Point point = new Point();
            point.x = framework.getX() + Math.abs((dSizeParent.width - dSize.width) / 2);
            point.y = framework.getY() + Math.abs((dSizeParent.height - dSize.height) / 2);
            parent.setLocation(point);
            parent.setResizable(false);

            parent.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    dispose();
                }
            });
        }
        // Enter presses OK, which only closes the dialog.
        parent.getRootPane().setDefaultButton(okBtn);
        parent.show();
    }

    /**
     * Does nothing until showDialog has created the dialog.
     */
    public void dispose() {
        if (parent != null)
            parent.dispose();
    }

    private void jbInit() throws Exception {
        curvePane = new CurvePane();
        // pack sizes the graph from this preferred size; the numbers traced in paintComponent
        // assume 360x340.
        curvePane.setPreferredSize(new Dimension(360, 340));
        curvePane.setBackground(Color.white);
        curvePane.setBorder(BorderFactory.createLineBorder(Color.gray));

        legendPane = new JPanel(new GridBagLayout());
        for (int i = 0; i < plateLabels.length; i++) {
            plateLabels[i] = new JLabel();
            // Each label is drawn in its plate's colour, so the legend also identifies the lines.
            plateLabels[i].setForeground(PLATE_COLORS[i]);
            legendPane.add(plateLabels[i], new GridBagConstraints(0, i, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 8, 4, 8), 0, 0));
        }

        okBtn = new JButton();
        okBtn.setText("Ok");
        okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
        okBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okBtn_actionPerformed(e);
            }
        });
        controlPane = new JPanel(new FZFlowLayout(true, 20));
        controlPane.add(okBtn);

        this.setLayout(new BorderLayout());
        // Leaves 8 pixels at the top and sides and none at the bottom above the button row.
        this.setBorder(BorderFactory.createEmptyBorder(8, 8, 0, 8));
        this.add(curvePane, BorderLayout.CENTER);
        this.add(legendPane, BorderLayout.EAST);
        this.add(controlPane, BorderLayout.SOUTH);

        setLocalization();
    }

    private void setLocalization() {
        okIcon = framework.getResIcon("ok16");
        okBtn.setIcon(okIcon);
        okBtn.setText(framework.getResString("Word.ok"));

        plateLabels[0].setText(framework.getResString("Word.cyan"));
        plateLabels[1].setText(framework.getResString("Word.magenta"));
        plateLabels[2].setText(framework.getResString("Word.yellow"));
        plateLabels[3].setText(framework.getResString("Word.black"));
    }

    private void okBtn_actionPerformed(ActionEvent e) {
        dispose();
    }

    /**
     * The graph: a 10 % grid labelled every 20 %, the input along the bottom and the output up the
     * left side, then one line per plate.
     */
    class CurvePane extends JPanel {

        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            FontMetrics fm = g.getFontMetrics();
            // The left margin fits the widest y label "100" plus 10, the top margin leaves one
            // text line for the output caption, and the bottom keeps one text line plus 26 for the
            // tick labels and input caption. With font height 15 and "100" 20 wide, a 360x340 pane
            // gives left 30, top 21, width 360-30-12 = 318 and height 340-21-15-26 = 278.
            int left = fm.stringWidth("100") + 10;
            int top = fm.getHeight() + 6;
            int width = getWidth() - left - 12;
            int height = getHeight() - top - fm.getHeight() - 26;
            // A pane too small to plot in draws nothing at all, not even the captions.
            if (width <= 0 || height <= 0) {
                return;
            }

            // i runs 0, 10, ..., 100, giving 11 lines each way with integer division. In the
            // example, i = 50 gives x = 30 + 159 = 189 and y = 21 + 278 - 139 = 160.
            for (int i = 0; i <= 100; i += 10) {
                int x = left + width * i / 100;
                int y = top + height - height * i / 100;
                // The lines at 0, 50 and 100 are drawn darker than the rest.
                g.setColor(i % 50 == 0 ? Color.gray : Color.lightGray);
                g.drawLine(x, top, x, top + height);
                g.drawLine(left, y, left + width, y);
                // Labels go at 0, 20, ..., 100. Each x label is centred under its line, and each y
                // label ends 4 pixels left of the axis, lowered by half its ascent.
                if (i % 20 == 0) {
                    String strTick = String.valueOf(i);
                    g.setColor(Color.darkGray);
                    g.drawString(strTick, x - fm.stringWidth(strTick) / 2, top + height + fm.getAscent() + 2);
                    g.drawString(strTick, left - fm.stringWidth(strTick) - 4, y + fm.getAscent() / 2);
                }
            }
            g.setColor(Color.darkGray);
            String strInput = framework.getResString("TPL.calib.curve.input");
            g.drawString(strInput, left + (width - fm.stringWidth(strInput)) / 2,
                    top + height + fm.getHeight() + fm.getAscent() + 4);
            // The output caption sits at the top-left corner, inside the top margin above the
            // plot.
            g.drawString(framework.getResString("TPL.calib.curve.output"), 4, fm.getAscent() + 2);

            // The grid and captions are already drawn, so a missing parameter still shows an empty
            // graph.
            if (linearParam == null) {
                return;
            }
            // This order must match PLATE_COLORS: C, M, Y, K.
            float[][] plates = { linearParam.getCyanCtrlNodeValue(), linearParam.getMagentaCtrlNodeValue(),
                    linearParam.getYellowCtrlNodeValue(), linearParam.getBlackCtrlNodeValue() };
            for (int i = 0; i < plates.length; i++) {
                float[] fValues = plates[i];
                g.setColor(PLATE_COLORS[i]);
                // Reset for each plate, so the first node of one plate is not joined to the last
                // node of the previous plate.
                int nLastX = 0;
                int nLastY = 0;
                // Node j sits at input j * 100 / (nodes - 1) %.
                for (int j = 0; j < fValues.length; j++) {
                    // Nodes are spread evenly across the width: with 5 nodes and width 318, node 2
                    // lands at round(318*2/4) = 159, so x = 189. With a single node the division
                    // is 0/0, giving NaN, which Math.round turns into 0; and since only j > 0
                    // draws, no line appears. An empty array draws nothing.
                    int x = left + Math.round(width * (float) j / (fValues.length - 1));
                    // Output is measured up from the bottom of the grid: a value of 50 gives y =
                    // 21 + 278 - 139 = 160. Values are not clamped, so one above 100 or below 0
                    // plots outside the grid.
                    int y = top + height - Math.round(height * fValues[j] / 100f);
                    if (j > 0) {
                        // Joins consecutive nodes with straight segments, without smoothing.
                        g.drawLine(nLastX, nLastY, x, y);
                    }
                    nLastX = x;
                    nLastY = y;
                }
            }
        }
    }
}
