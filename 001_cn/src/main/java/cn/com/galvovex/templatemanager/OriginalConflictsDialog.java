/*
 * Shows a modal dialog that lists a template's device settings, marks each row as conflicting,
 * invalid or normal, and lets the user change values until no conflicts or invalid items remain.
 * The dialog, the table model, the cell editor, the item listener and the icon renderer all read
 * and replace the same dialog fields (itemsList, conflictItems, invalidItems and the template),
 * and each edit is followed by a rescan through the pane's ConflictCenter. A value chosen in a
 * row's combo box is written into the template's device parameters, and then the three collections
 * are rebuilt from that template. OK becomes usable only once both sets are empty, and
 * getSolvePolicy reports whether the user chose to resolve (OK or auto-resolve) or cancelled.
 */
package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.templatemanager.konica.DeviceSetupPane;
import cn.com.galvovex.utilities.TemplateParam;
import cn.com.galvovex.utilities.XYConstraints;
import cn.com.galvovex.utilities.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Because the dialog is modal, showing it blocks the caller until one of the buttons calls
 * dispose, after which the caller can read getSolvePolicy and the updated template state.
 */
public class OriginalConflictsDialog extends JDialog {
    private DeviceSetupPane deviceSetupPane = null;
    private TemplateParam template = null;
    private Framework framework = null;
    /**
     * One ConflictCenter.ConflictItemAndValues per table row, indexed by row; it is replaced
     * wholesale after every rescan.
     */
    private Vector itemsList = null;
    /**
     * Holds item names; getValueAt checks a row's item name against this set and against
     * invalidItems to pick its icon.
     */
    private HashSet conflictItems = null;
    private HashSet solveItems = null; // 需要解决的冲突项
    private HashSet invalidItems = null; // 无效项
    private JLabel infoLabel = null;
    private JButton okButton = null;
    private JButton defaultButton = null;
    private JButton cancelButton = null;
    private ConflictInfoTableModel conflictInfoTableModel = null;
    private JTable conflictTable = null;
    /**
     * One combo box per row, built lazily by the cell editor on first edit and reused afterwards;
     * its length is fixed from the initial itemsList size.
     */
    private JComboBox[] comboBoxs = null;
    private IconTableCellRenderer iconTableCellRenderer = null;
    /**
     * Set by getValueAt for column 0 and read right after by IconTableCellRenderer, since JTable
     * fetches a cell's value just before rendering it.
     */
    private Icon currentIcon = null;
    private Icon normalIcon = null;
    private Icon conflictIcon = null;
    private Icon invalidIcon = null;

    /**
     * Also left true if the window is closed by other means after auto-resolve has run, since only
     * Cancel resets it.
     */
    private boolean flag = false;// false表示为不解决冲突，true表示解决冲突

    Point dialogLocation = null;

    /**
     * Both are set by the cell editor each time a row starts editing; -1 means no row has been
     * edited yet.
     */
    private JComboBox editingComboBox = null;
    private int editingRowIndex = -1;

    public OriginalConflictsDialog(DeviceSetupPane deviceSetupPane, TemplateParam template, Framework fw, Vector itemsList, HashSet conflictItems, HashSet solveItems, HashSet invalidItems) {

        super(fw, fw.getResString("conflict.dialog.title"), true);

        this.deviceSetupPane = deviceSetupPane;
        this.template = template;
        this.framework = fw;
        this.itemsList = itemsList;
        this.conflictItems = conflictItems;
        this.solveItems = solveItems;
        this.invalidItems = invalidItems;
        // A failure while building the components is only printed, so the dialog may still be
        // constructed with a partial layout.
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() {

        JPanel content = new JPanel(new XYLayout());
        Dimension frameSize = framework.getSize(); // 框架的大小
        Dimension dlg = new Dimension(460, 500); // 对话框的大小
        dialogLocation = new Point(); // 对话框的位置
        // Centres the dialog on the frame; Math.abs turns a negative gap into a positive one. For
        // example, a 400-wide frame gives (400-460)/2 = -30, so x = frame.x + 30, while an
        // 800-wide frame gives x = frame.x + 170.
        dialogLocation.x = framework.getX() + Math.abs((frameSize.width - dlg.width) / 2);
        dialogLocation.y = framework.getY() + Math.abs((frameSize.height - dlg.height) / 2);
        this.setSize(dlg);
        this.setLocation(dialogLocation);
        this.setResizable(false);

        infoLabel = new JLabel(framework.getResString("conflict.dialog.labelstr"));
        content.add(infoLabel, new XYConstraints(5, 10, 300, 30));

        // 表格
        conflictInfoTableModel = new ConflictInfoTableModel(this, itemsList.size());

        // The model must exist before the columns are looked up below, because getColumn finds
        // them by the header names the model returns.
        JPanel tablePanel = new JPanel(new BorderLayout());
        conflictTable = new JTable(conflictInfoTableModel);
        conflictTable.setOpaque(false);
        conflictTable.setRowHeight(25);
        conflictTable.getTableHeader().setReorderingAllowed(false); // 不允许手动调整列的顺序
        conflictTable.getTableHeader().setForeground(Color.WHITE); // 设置表头字体为白色
        conflictTable.getTableHeader().setResizingAllowed(false);// 设置表头不能调整大小
        conflictTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);// 设置为单选模式
        // The array is shared with the cell editor, which fills it in, so both work on the same
        // boxes.
        comboBoxs = new JComboBox[itemsList.size()];
        // The column named " " is the icon column (column 0 in the model).
        conflictTable.getColumn(" ").setPreferredWidth(5);

        normalIcon = framework.getResIcon("finish16");
        conflictIcon = framework.getResIcon("critical16");
        invalidIcon = framework.getResIcon("warning16");

        iconTableCellRenderer = new IconTableCellRenderer(this);
        conflictTable.getColumn(" ").setCellRenderer(iconTableCellRenderer);
        // This lookup works only because the model's column 2 header is the same resource string.
        conflictTable.getColumn(framework.getResString("conflict.value")).setCellEditor(new CustomComboxBoxCellEditor(this, comboBoxs));
        tablePanel.setBorder(BorderFactory.createLoweredBevelBorder());
        JScrollPane scrollPane = new JScrollPane(conflictTable);
        tablePanel.add(scrollPane, BorderLayout.CENTER);
        content.add(tablePanel, new XYConstraints(6, 40, 442, 380));

        // 按钮
        okButton = new JButton(framework.getResString("Word.ok"));
        defaultButton = new JButton(framework.getResString("conflict.autoresolve"));
        cancelButton = new JButton(framework.getResString("Word.cancel"));

        okButton.setIcon(framework.getResIcon("ok16"));
        defaultButton.setIcon(framework.getResIcon("advancedsmooth16"));
        cancelButton.setIcon(framework.getResIcon("cancel16"));

        // 设置按钮外形为矩形
        okButton.putClientProperty("IsRectButton", Boolean.TRUE);
        defaultButton.putClientProperty("IsRectButton", Boolean.TRUE);
        cancelButton.putClientProperty("IsRectButton", Boolean.TRUE);

        // OK stays disabled until a rescan finds no conflicting and no invalid items.
        okButton.setEnabled(false);

        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                okButton_actionPerformed(e);
            }
        });

        defaultButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                defaultButton_actionPerformed(e);
            }
        });

        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cancelButton_actionPerformed(e);
            }
        });

        // 添加按钮
        content.add(okButton, new XYConstraints(25, 430, 110, 32));
        content.add(defaultButton, new XYConstraints(145, 430, 120, 32));
        content.add(cancelButton, new XYConstraints(275, 430, 110, 32));

        getContentPane().add(content);
    }

    /**
     * Keeps whatever the user has already written into the template and marks the outcome as
     * resolved.
     */
    private void okButton_actionPerformed(ActionEvent e) {
        flag = true;
        dispose();
    }

    /**
     * Applies the automatic fix for every entry in solveItems, then rebuilds the conflict, invalid
     * and row collections from the resulting template.
     */
    private void defaultButton_actionPerformed(ActionEvent e) {
        flag = true;
        ConflictCenter conflictCenter = deviceSetupPane.getConflictCenter();
        // 自动解决
        Iterator solveItemsIter = solveItems.iterator();
        while (solveItemsIter.hasNext()) {
            // Each autoSolve call returns the template that the next call receives, so the fixes
            // are applied one after another in iterator order.
            template = conflictCenter.autoSolve(template, (ConflictCenter.SolveEntry) solveItemsIter.next());
        }

        // 重新扫描冲突，更新冲突项
        conflictItems = conflictCenter.reScanConflict(template);
        // 重新扫描无效项，更新无效项
        invalidItems = conflictCenter.reScanInvalidItems(template);
        // 重新读取冲突项的列表和供应值
        itemsList = conflictCenter.reLoadItemsList(template);

        // Brings the last edited row's combo box in line with the reloaded value; its
        // ComboBoxHandler is still attached, so a changed selection here also runs that handler.
        if (editingComboBox != null && editingRowIndex != -1) {
            editingComboBox.setSelectedItem(((ConflictCenter.ConflictItemAndValues)itemsList.get(editingRowIndex)).getValue());
        }
        // Repainting makes getValueAt read the new sets and lists, so the icons and values reflect
        // the rescan.
        conflictTable.repaint();
        conflictTable.updateUI();
        // OK is enabled only when both rescanned sets are empty.
        if (conflictItems.size() < 1 && invalidItems.size() < 1) {
            okButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
        }
    }

    /**
     * Cancel marks the outcome as not resolved, but template changes already made by edits or
     * auto-resolve stay in the template object.
     */
    private void cancelButton_actionPerformed(ActionEvent e) {
        flag = false;
        dispose();
    }

    /**
     * True after OK or auto-resolve, false after Cancel or if neither was pressed.
     */
    public boolean getSolvePolicy() {
        return flag;
    }

    // -------------------------------------
    // 自定义一个table model，实现自定制表格
    // -------------------------------------
    protected static class ConflictInfoTableModel extends DefaultTableModel {
        /**
         * Index 0 is the icon column, 1 the item name and 2 the editable value, matching the
         * column checks in getValueAt, isCellEditable and setValueAt.
         */
        private String[] columnNames; // the head name of table
        /**
         * Fixed at construction from the initial item count; later reloads of itemsList do not
         * change it.
         */
        private int rowsCount = 0;

        /**
         * Gives the model access to the dialog's private lists and icons, which it reads on every
         * call.
         */
        final OriginalConflictsDialog dialog;

        public ConflictInfoTableModel(OriginalConflictsDialog dialog, int count) {
            this.dialog = dialog;
            columnNames = new String[3];
            rowsCount = count;
            columnNames[0] = " ";
            columnNames[1] = dialog.framework.getResString("conflict.item");
            columnNames[2] = dialog.framework.getResString("conflict.value");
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

        /**
         * Reads from the dialog's current itemsList, so after a rescan the same row index shows
         * the reloaded entry.
         */
        public Object getValueAt(int row, int column) {
            // Column 0 returns an empty string; its real output is the side effect on currentIcon,
            // which the icon renderer draws next.
            if (column == 0) { // 图标栏用空字符串表示
                String itemNameCache = ((ConflictCenter.ConflictItemAndValues) dialog.itemsList.get(row)).getItem();
                if (dialog.conflictItems.contains(itemNameCache)) {
                    // Conflict takes priority: an item in both sets shows the conflict icon.
                    dialog.currentIcon = dialog.conflictIcon;
                } else if (dialog.invalidItems.contains(itemNameCache)) {
                    dialog.currentIcon = dialog.invalidIcon;
                } else {
                    dialog.currentIcon = dialog.normalIcon;
                }
                return "";
            } else if (column == 1) {
                return ((ConflictCenter.ConflictItemAndValues) dialog.itemsList.get(row)).getItem();
            } else if (column == 2) {
                return ((ConflictCenter.ConflictItemAndValues) dialog.itemsList.get(row)).getValue();
            } else {
                return "";
            }
        }

        /**
         * Only the value column opens the combo-box editor.
         */
        public boolean isCellEditable(int row, int col) {
            if (col == 2) { // 可编辑项
                return true;
            }

            return false;
        }

        /**
         * Edits to columns other than 2 are dropped; the value is stored as its string form.
         */
        public void setValueAt(Object aValue, int row, int column) {
            if (column == 2) {// 可编辑项
                ((ConflictCenter.ConflictItemAndValues) dialog.itemsList.get(row)).setValue(aValue.toString());
            }
        }
    }

    // ---------------------------------------------
    // 对可编辑的表格插入一个单元格编辑器，即下拉框
    // ---------------------------------------------
    protected static class CustomComboxBoxCellEditor extends DefaultCellEditor {
        /**
         * The dialog's array, shared by reference so boxes built here survive between edits.
         */
        private JComboBox[] comboBoxs = null;
        final OriginalConflictsDialog dialog;

        public CustomComboxBoxCellEditor(OriginalConflictsDialog dialog, JComboBox[] customComboxBox) {
            // The JComboBox passed to the superclass is never returned;
            // getTableCellEditorComponent always supplies the per-row box instead.
            super(new JComboBox());
            this.dialog = dialog;
            comboBoxs = null;
            comboBoxs = customComboxBox;
        }

        /**
         * Builds a row's combo box the first time that row is edited and reuses it afterwards,
         * resyncing its selection to the current value each time.
         */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            if (comboBoxs[row] == null) {
                comboBoxs[row] = new JComboBox();
                // Each key of the row's value map is shown through its resource string, so the box
                // holds translated labels and ComboBoxHandler maps a label back to its key.
                ConflictCenter.SimpleMap valuesMap = ((ConflictCenter.ConflictItemAndValues) dialog.itemsList.get(row)).getValuesMap();
                Iterator iter = valuesMap.keySet().iterator();
                while (iter.hasNext()) {
                    String currStr = iter.next().toString();
                    comboBoxs[row].addItem(dialog.framework.getResString(currStr));
                }
                comboBoxs[row].setSelectedItem(((ConflictCenter.ConflictItemAndValues) dialog.itemsList.get(row)).getValue());
                // The handler remembers this row index, so each box updates only its own row's
                // setting.
                comboBoxs[row].addItemListener(dialog.new ComboBoxHandler(row));
                // The boxes for the first two rows are created disabled, so those values cannot be
                // changed here.
                if (row < 2) {
                    comboBoxs[row].setEnabled(false);
                }
            } else {
                // ComboBoxHandler listeners are detached while the selection is resynced;
                // otherwise setSelectedItem would fire the handler and write the template again
                // with a rescan.
                ItemListener[] listeners = comboBoxs[row].getItemListeners();
                for (int i = 0; i < listeners.length; i++) {
                    if (listeners[i] instanceof ComboBoxHandler) {
                        comboBoxs[row].removeItemListener(listeners[i]);
                    }
                }
                comboBoxs[row].setSelectedItem(((ConflictCenter.ConflictItemAndValues) dialog.itemsList.get(row)).getValue());
                // Only the ComboBoxHandler instances removed above are re-attached; other
                // listeners stayed attached throughout.
                for (int i = 0; i < listeners.length; i++) {
                    if (listeners[i] instanceof ComboBoxHandler) {
                        comboBoxs[row].addItemListener(listeners[i]);
                    }
                }
            }
            // Records which box and row are being edited for getCellEditorValue and the
            // auto-resolve button.
            dialog.editingComboBox = comboBoxs[row];
            dialog.editingRowIndex = row;
            return comboBoxs[row];
        }

        /**
         * Answers with the row being edited, whatever row the table has selected.
         */
        public Object getCellEditorValue() {
            // Before any row has been edited, editingRowIndex is -1 and the editor returns null.
            int selRow = dialog.editingRowIndex;
            if (selRow > -1) {
                return comboBoxs[selRow].getSelectedItem();
            } else {
                return null;
            }
        }
    }

    // ---------------------------------------------------------
    // 对表格中的下拉框附加一个ItemListener以处理事件
    // ---------------------------------------------------------
    protected class ComboBoxHandler implements ItemListener {
        /**
         * The table row this listener's combo box belongs to.
         */
        private int row = -1;

        public ComboBoxHandler(int row) {
            this.row = row;
        }

        /**
         * Turns a combo selection into a template device setting and then refreshes the dialog's
         * conflict state.
         */
        public void itemStateChanged(ItemEvent e) {
            // A selection change fires DESELECTED for the old item and SELECTED for the new one;
            // only the latter is handled.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                String item = ((ConflictCenter.ConflictItemAndValues) itemsList.get(this.row)).getItem();
                String valueStr = ((JComboBox) e.getSource()).getSelectedItem().toString(); // 当前选中的值的名称
                ConflictCenter.SimpleMap currMap = ((ConflictCenter.ConflictItemAndValues) itemsList.get(this.row)).getValuesMap();
                // Stays -1 if no key's resource string matches the selected label.
                int id = -1;
                Iterator iterCurrMap = currMap.keySet().iterator();
                // Finds the key whose translated label equals the selected label and converts that
                // key to its numeric id.
                while (iterCurrMap.hasNext()) {
                    String keyStr = iterCurrMap.next().toString();
                    if (framework.getResString(keyStr).equals(valueStr)) {
                        id = currMap.strToInt(keyStr);
                        break;
                    }
                }

                ConflictCenter conflictCenter = deviceSetupPane.getConflictCenter();

                // The row's item name is compared with translated labels to choose which device
                // setter receives the id; an item matching none of them changes nothing but still
                // triggers the rescan below.
                if (item.equals(framework.getResString("TPL.dt.papersize.type"))) {
                    template.getDeviceParam().setMdeiaNameID(id);
                } else if (item.equals(framework.getResString("TPL.dt.papersize.paperweight"))) {
                    template.getDeviceParam().setMediaWeight(id);
                } else if (item.equals(framework.getResString("TPL.dt.inputslot.type"))) {
                    // Choosing a tray clears the paper-type-as-selected-tray option when it is
                    // set.
                    template.getDeviceParam().setInputSlot(id);
                    //当“纸盒”与“纸张类型”的“同所选纸盒”选项冲突时
                    if(template.getDeviceParam().getPaperTypeAsSelectedTray())
                        template.getDeviceParam().setPaperTypeAsSelectedTray(false);
                } else if (item.equals(framework.getResString("TPL.dt.outputorder.type"))) {
                    template.getDeviceParam().setOutputOrder(id);
                } else if (item.equals(framework.getResString("TPL.dt.duplex.type"))) {
                    template.getDeviceParam().setDuplexType(id);
                } else if (item.equals(framework.getResString("TPL.dt.Booklet.type"))) {
                    template.getDeviceParam().setBooklet(id);
                } else if (item.equals(framework.getResString("TPL.dt.mixedmedia"))) {
                    template.getDeviceParam().setEnableMixedMedia(id);
                } else if (item.equals(framework.getResString("TPL.dt.outputmode.type"))) {
                    template.getDeviceParam().setOutputMode(id);
                } else if (item.equals(framework.getResString("TPL.dt.staple.type"))) {
                    template.getDeviceParam().setStapleMode(id);
                } else if (item.equals(framework.getResString("TPL.dt.outputtray.type"))) {
                    template.getDeviceParam().setOutputTray(id);
                } else if (item.equals(framework.getResString("TPL.dt.offsetprint"))) {
                    // The id becomes a boolean: any nonzero id, including -1, turns it on.
                    template.getDeviceParam().setOffsetPrint(id != 0);
                } else if (item.equals(framework.getResString("TPL.dt.Folder.type"))) {
                    template.getDeviceParam().setFolder(id);
                } else if (item.equals(framework.getResString("TPL.dt.rotate.type"))) {
                    template.getDeviceParam().setRotateType(id);
                }else if (item.equals(framework.getResString("TPL.dt.papersize.papertype"))) {
                    // Choosing a paper type clears both the as-selected-tray option and the
                    // paper-type profile option when they are set.
                    template.getDeviceParam().setMediaType(id);
                    //当“纸张类型”与“纸盒”的“同所选纸盒”选项冲突时
                    if(template.getDeviceParam().getPaperTypeAsSelectedTray())
                        template.getDeviceParam().setPaperTypeAsSelectedTray(false);
                    //当“纸张类型”与“自定义纸张类型对应纸盒”选项冲突时
                    if(template.getDeviceParam().getEnablePaperTypeProfile())
                        template.getDeviceParam().setEnablePaperTypeProfile(false);
                }

                // 重新扫描冲突，更新冲突项
                conflictItems = conflictCenter.reScanConflict(template);
                // 重新扫描无效项，更新无效项
                invalidItems = conflictCenter.reScanInvalidItems(template);
                // 重新读取冲突项的列表和供应值
                itemsList = conflictCenter.reLoadItemsList(template);
                // Repainting makes getValueAt read the rebuilt sets and list.
                conflictTable.repaint();
                conflictTable.updateUI();
                // Enables OK whenever a change leaves no conflicts and no invalid items, and
                // disables it again if a later choice brings one back.
                if (conflictItems.size() < 1 && invalidItems.size() < 1) {
                    okButton.setEnabled(true); // 解决完所有冲突再选中其他选项时，也将确定按钮设置为可用
                } else {
                    okButton.setEnabled(false);
                }
            }

        }

    }

    // ------------------------------------------------
    // 自定义的一个单元格渲染器，用来绘制表格首列的图标
    // ------------------------------------------------
    protected static class IconTableCellRenderer extends DefaultTableCellRenderer {

        /**
         * Gives the renderer access to the dialog's currentIcon.
         */
        final OriginalConflictsDialog dialog;

        protected IconTableCellRenderer(OriginalConflictsDialog dialog) {
            super();
            this.dialog = dialog;
        }

        /**
         * Renders the cell as an empty label and attaches the icon that getValueAt chose for this
         * row.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            JLabel currJLabel = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The icon comes from shared dialog state rather than from value, which is always an
            // empty string for this column.
            currJLabel.setIcon(dialog.currentIcon);
            return currJLabel;
        }

    }

}
