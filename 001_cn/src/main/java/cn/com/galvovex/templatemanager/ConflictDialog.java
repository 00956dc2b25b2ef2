/*
 * Shows a modal dialog that lists conflicting entries with their proposed resolutions and records
 * whether the user accepts them. Two tables read rows on demand from the conflict and solve
 * vectors passed in. The upper table shows the item and value of each
 * ConflictCenter.ConflictEntry. The lower one shows the item, value and a localized new value of
 * each ConflictCenter.SolveEntry. OK sets a flag to true and Cancel sets it to false, and
 * getSolvePolicy returns that flag after the dialog closes.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.XYConstraints;
import cn.com.galvovex.utilities.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class ConflictDialog extends JDialog {
    /**
     * Read by the table models, which cast each element to ConflictCenter.ConflictEntry. Its size
     * is taken once at construction, so later changes to the vector don't change the row count.
     */
    private Vector conflictList = null;
	/**
	 * Elements are cast to ConflictCenter.SolveEntry by SolveTableModel; the row count is likewise
	 * fixed at construction.
	 */
	private Vector solveList = null;
	private Framework framework = null;
	private JButton okButton = null;
	private JButton cancelButton = null;
	private JTable solveTable = null;
	/**
	 * The user's choice: true after OK. It stays false after Cancel, or when the window is closed
	 * without pressing OK.
	 */
	private boolean flag = false;
	
	public ConflictDialog(Framework framework, Vector conflictList, Vector solveList) {
		// The super call needs framework for the title, so a null framework fails before anything
		// else; true makes the dialog modal.
		super(framework, framework.getResString("conflict.dialog.title"), true);
		this.framework = framework;
		this.conflictList = conflictList;
		this.solveList = solveList;
		try {
			jbInit();
		}
		catch (Exception err) {
			err.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// Japanese resource texts get a wider dialog, 520 instead of 460 pixels. The widths of the
		// labels, tables and Cancel button below are all derived from this value.
		int nDlgWidth = 460;
		if (framework.isJapanese()) {
			nDlgWidth = 520;
		}
		int nMargin = 5;
		
		JPanel panel = new JPanel(new XYLayout());
		
		Dimension frameSize = framework.getSize();
		Dimension dialogSize = null;
		dialogSize = new Dimension(nDlgWidth, 365);
		Point dialogLocation = new Point();
		// Centred against the frame using the fixed dialog size. Math.abs makes a negative offset
		// positive, so a 460-wide dialog over a 400-wide frame starts 30 pixels right of the
		// frame's left edge.
		dialogLocation.x = framework.getX() + Math.abs((frameSize.width - dialogSize.width) / 2);
		dialogLocation.y = framework.getY() + Math.abs((frameSize.height - dialogSize.height) / 2);
		this.setSize(dialogSize);
		this.setLocation(dialogLocation);
		this.setResizable(false);
		
		JLabel conflictLabel = new JLabel(framework.getResString("conflict.dialog.labelstr"));
		// Labels span the width less one margin on each side: 460 - 2*5 = 450 pixels.
		panel.add(conflictLabel, new XYConstraints(nMargin, 5, nDlgWidth - 2 * nMargin, 22));
		
		JPanel tablePanel = new JPanel(new BorderLayout());
		JTable conflictTable = new JTable(new ConflictTableModel(this, conflictList.size()));
		conflictTable.setShowGrid(false);
		conflictTable.setShowHorizontalLines(false);
		conflictTable.setShowVerticalLines(false);
		// Disabled, so the conflict rows can't be selected or edited and are for reading only.
		conflictTable.setEnabled(false);
		conflictTable.setOpaque(false);
		
		conflictTable.getTableHeader().setReorderingAllowed(false);
		conflictTable.getTableHeader().setForeground(Color.WHITE);
		tablePanel.setBorder(BorderFactory.createLoweredBevelBorder());
		JScrollPane scrollPane = new JScrollPane(conflictTable);
		tablePanel.add(scrollPane, BorderLayout.CENTER);
		
		// Tables are four margins narrower than the dialog: 440 pixels at width 460.
		panel.add(tablePanel, new XYConstraints(nMargin, 40, nDlgWidth - 4 * nMargin, 80));
		
		JLabel solveLabel1 = new JLabel(framework.getResString("conflict.dialog.labelstr1"));
		JLabel solveLabel2 = new JLabel(framework.getResString("conflict.dialog.labelstr2"));
		JLabel solveLabel3 = new JLabel(framework.getResString("conflict.dialog.labelstr3"));
		
		panel.add(solveLabel1, new XYConstraints(nMargin, 133, nDlgWidth - 2 * nMargin, 22));
		panel.add(solveLabel2, new XYConstraints(nMargin, 153, nDlgWidth - 2 * nMargin, 22));
		panel.add(solveLabel3, new XYConstraints(nMargin, 173, nDlgWidth - 2 * nMargin, 22));
		
		JPanel tablePanel1 = new JPanel(new BorderLayout());
		solveTable = new JTable(new SolveTableModel(this, solveList.size()));
		solveTable.setShowGrid(false);
		solveTable.setShowHorizontalLines(false);
		solveTable.setShowVerticalLines(false);
		solveTable.setOpaque(false);
		solveTable.getTableHeader().setReorderingAllowed(false);
		solveTable.getTableHeader().setForeground(Color.WHITE);
		// One solve row at a time can be selected; cells are never editable because
		// SolveTableModel refuses edits.
		solveTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tablePanel1.setBorder(BorderFactory.createLoweredBevelBorder());
		JScrollPane scrollPane1 = new JScrollPane(solveTable);
		tablePanel1.add(scrollPane1, BorderLayout.CENTER);
		
		panel.add(tablePanel1, new XYConstraints(nMargin, 200, nDlgWidth - 4 * nMargin, 80));
		
		okButton = new JButton(framework.getResString("Word.ok"));
		cancelButton = new JButton(framework.getResString("Word.cancel"));
		okButton.setIcon(framework.getResIcon("ok16"));
		cancelButton.setIcon(framework.getResIcon("cancel16"));
		okButton.putClientProperty("IsRectButton", Boolean.TRUE);
		cancelButton.putClientProperty("IsRectButton", Boolean.TRUE);
		// OK is enabled only when there is at least one solve row; with none, the user can only
		// cancel.
		okButton.setEnabled(solveTable.getRowCount() != 0);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		
		panel.add(okButton, new XYConstraints(70, 293, 110, 35));
		// Cancel mirrors OK's 70-pixel inset from the right edge: 460 - 110 - 70 = 280.
		panel.add(cancelButton, new XYConstraints(nDlgWidth - 110 - 70, 293, 110, 35));
		this.getContentPane().add(panel);
	}

	private void okButton_actionPerformed(ActionEvent e) {
		flag = true;
		this.dispose();
	}

	private void cancelButton_actionPerformed(ActionEvent e) {
		flag = false;
		this.dispose();
	}
	
	/**
	 * Meant to be read after the modal dialog has closed, to learn whether the resolutions were
	 * accepted.
	 */
	public boolean getSolvePolicy() {
		return flag;
	}
	
	/**
	 * The row count is fixed when the model is made, and cell values are read from
	 * owner.conflictList each time the table asks for them.
	 */
	protected static class ConflictTableModel extends DefaultTableModel {
		final ConflictDialog owner;
        private String[] columnNames;
        private int rowsCount;

        public ConflictTableModel(ConflictDialog dialog, int rowsCount) {
        	owner = dialog;
            columnNames = new String[2];
            this.rowsCount = 0;
            this.rowsCount = rowsCount;
            columnNames[0] = dialog.framework.getResString("conflict.item");
            columnNames[1] = dialog.framework.getResString("conflict.value");
        }

        public int getColumnCount() {
            return 2;
        }

        public int getRowCount() {
            return rowsCount;
        }

        public String getColumnName(int column) {
            return columnNames[column];
        }

        /**
         * Column 0 is the entry's item and column 1 its value, each shown through toString; any
         * other column gives null.
         */
        public Object getValueAt(int row, int column) {
        	if (column == 0) {
        		return ((ConflictCenter.ConflictEntry)owner.conflictList.get(row)).getItem().toString();
        	}
        	else if(column == 1) {
        		return ((ConflictCenter.ConflictEntry)owner.conflictList.get(row)).getValue().toString();	
        	}
        	return null;
        }
	}
	
	/**
	 * Works like ConflictTableModel, with a third column for the proposed new value.
	 */
	protected static class SolveTableModel extends DefaultTableModel {
		final ConflictDialog owner;
        private String[] columnNames;
        private int rowsCount;

        public SolveTableModel(ConflictDialog dialog, int rowsCount) {
        	owner = dialog;
            columnNames = new String[3];
            this.rowsCount = 0;
            this.rowsCount = rowsCount;
            columnNames[0] = dialog.framework.getResString("conflict.item");
            columnNames[1] = dialog.framework.getResString("conflict.value");
            columnNames[2] = dialog.framework.getResString("conflict.newvalue");
        }

        public int getColumnCount() {
            return 3;
        }

        public int getRowCount() {
            return rowsCount;
        }

        public String getColumnName(int column) {
            return columnNames[column];
        }

        public Object getValueAt(int row, int column) {
        	if (column == 0) {
        		return ((ConflictCenter.SolveEntry)owner.solveList.get(row)).getItem().toString();
        	}
        	else if(column == 1) {
        		return ((ConflictCenter.SolveEntry)owner.solveList.get(row)).getValue().toString();	
        	}
        	else if(column == 2) {
        		// The new value's text is used as a resource key, so the table shows the
        		// framework's localized string for it.
        		String key = ((ConflictCenter.SolveEntry)owner.solveList.get(row)).getNewValue().toString();
        		return owner.framework.getResString(key);	
        	}
        	return null;
        }
        
        public boolean isCellEditable(int row, int column) {
        	return false;
        }
	}
}
