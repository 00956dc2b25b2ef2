/*
 * Shows the spot colours of a SpotColorMap in a table that cannot be edited, inside a window built
 * on the first showDialog and then reused. setSpotColorMap fills the table model and may be called
 * before or between showings. OK and closing the window both only hide it, and no result is
 * returned.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.SpotColorMap;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Read-only view of a spot colour table: per spot colour its name and the C, M, Y and K values, in
 * percent, it is printed with.
 */
public class SpotColorMapDlg extends JPanel {

    /**
     * Resource keys for the five column headings; they are read once in jbInit, so the headings
     * use the language in force at construction.
     */
    private static final String[] COLUMN_KEYS = { "TPL.spot.name", "Word.cyan", "Word.magenta",
            "Word.yellow", "Word.black" };

    /**
     * Null until the first showDialog and kept after dispose, so later showings reuse the window.
     */
    JDialog parent;
    private String title;
    private Icon okIcon;
    private Framework framework;

    private DefaultTableModel spotTableModel;
    private JTable spotTable;
    private JScrollPane tableScrollPane;
    private JPanel controlPane;
    private JButton okBtn;

    public SpotColorMapDlg(Framework framework, String strTitle) {
        this.framework = framework;
        this.title = strTitle;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the rows with the colours of the map.
     */
    public void setSpotColorMap(SpotColorMap spotColorMap) {
        // Emptied first so that each call replaces the rows rather than adding to earlier ones; a
        // map with zero colours leaves the table empty.
        spotTableModel.setRowCount(0);
        for (int i = 0; i < spotColorMap.getSpotColorCount(); i++) {
            Vector row = new Vector();
            row.add(spotColorMap.getSpotColorName(i));
            float[] fValues = spotColorMap.getSpotColorCMYK(i);
            // One text cell per value, in the order the map returns them; 100.0f shows as "100.0"
            // and 12.5f as "12.5".
            for (int j = 0; j < fValues.length; j++) {
                row.add(String.valueOf(fValues[j]));
            }
            spotTableModel.addRow(row);
        }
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
            // Centres the window on the framework window. Math.abs pulls an oversize dialog to the
            // right, so a dialog 200 wider than the frame starts 100 to the right of the frame's
            // left edge.
            point.x = framework.getX() + Math.abs((dSizeParent.width - dSize.width) / 2);
            point.y = framework.getY() + Math.abs((dSizeParent.height - dSize.height) / 2);
            parent.setLocation(point);
            parent.setResizable(false);

            parent.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    // Closing the window does the same as OK.
                    dispose();
                }
            });
        }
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
        Vector columnNames = new Vector();
        for (int i = 0; i < COLUMN_KEYS.length; i++) {
            columnNames.add(framework.getResString(COLUMN_KEYS[i]));
        }
        // The subclass refuses every cell edit, so the table is a view only; it starts with zero
        // rows.
        spotTableModel = new DefaultTableModel(columnNames, 0) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        spotTable = new JTable(spotTableModel);
        // Single selection and fixed column order; the wider first column leaves room for the
        // names.
        spotTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        spotTable.getTableHeader().setReorderingAllowed(false);
        spotTable.getColumnModel().getColumn(0).setPreferredWidth(180);
        tableScrollPane = new JScrollPane(spotTable);
        tableScrollPane.setPreferredSize(new Dimension(440, 240));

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
        this.setBorder(BorderFactory.createEmptyBorder(8, 8, 0, 8));
        this.add(tableScrollPane, BorderLayout.CENTER);
        this.add(controlPane, BorderLayout.SOUTH);

        // Runs after okBtn exists, replacing its English text and adding the icon.
        setLocalization();
    }

    private void setLocalization() {
        okIcon = framework.getResIcon("ok16");
        okBtn.setIcon(okIcon);
        okBtn.setText(framework.getResString("Word.ok"));
    }

    private void okBtn_actionPerformed(ActionEvent e) {
        dispose();
    }
}
