/*
 * A titled panel showing information rows: a white header label with an icon above a non-editable,
 * gridless JTable built with one more row than requested. With table type 0, addKey writes each
 * key into column 1 of the row matching its position in the keys vector, and setValue(key, value)
 * fills column 2 of that row; the other types put values in column 1, and setValue(Vector) inserts
 * extra rows after the first. After each change in row count the preferred height is set again to
 * row height times row count so the layout follows. clearValues blanks values in the way the table
 * type calls for.
 */
package cn.com.galvovex.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * 信息显示表格类<br>
 * 表格布局：无节点的应用，表格类型（TABLE_TYPE_NOKEYS_1ROW，表格的两行有一个共同的名字，第一行是数组中的第一个元素，第二行是数组中的其他元素）；
 *                                         （TBLAE_TYPE_NOKEYS_ONEMOREROWS，表格的两行有一个共同的名字，表格中的第一行就是共同的名字，表格的后面一个或者多个是数组中其他的值）；<br>
 *            包含节点的应用，表格只有一行，显示节点下面的所有名字和值，名字和值是一一对应的
 */
public class InfoViewTable extends JPanel
{
    /** 关键字值所使用的左侧偏移距离 */
    private final static int LEFT_DISTANCE = 30;
    
    /** 关键字显示区域的占用空间控制 */
    private final static int KEY_SPACE = 200;

    /** 表格类型：有节点的应用，表格只有一行，显示节点下面的所有名字和值，名字和值是一一对应的 */
    public final static int TABLE_TYPE_HASKEYS = 0;
    /** 表格类型：无节点的应用，表格的两行有一个共同的名字，第一行是数组中的第一个元素，第二行是数组中的其他元素 */
    public final static int TABLE_TYPE_NOKEYS_1ROW = 1;
    /** 表格类型：无节点的应用，表格的两行有一个共同的名字，表格中的第一行就是共同的名字，表格的后面一个或者多个是数组中其他的值 */
    public final static int TBLAE_TYPE_NOKEYS_ONEMOREROWS = 2;
    
    /** 信息类型标题名称 */
    private String title = null;
    
    /** 信息类型标题图标对象 */
    private Icon icon = null;
    
    /** 信息标题对象 */
    private JLabel headerLabel = null;
    
    /** 信息表格对象 */
    private JTable table = null;
    
    /** 显示表格列数 */
    private int columnCount = -1;
    
    /** 当前显示表格的关键字 */
    private Vector keys = null;

    /** 当前显示表格的类型 */
    private int tableType = -1;

    /**
     * 类的构造函数
     * @param title 类型标题名称
     * @param icon 类型标题图标
     * @param rowCount 表格行数，有节点的应用，表格只有一行<br>
     *                                 无节点的应用，表格的两行有一个共同的名字，第一行是数组中的第一个元素，第二行是数组中的其他元素
     * @param columnCount 表格列数
     * @param tableType 表格类型
     */
    public InfoViewTable(String title,Icon icon,int rowCount, int columnCount,int tableType)
    {
        // The extra row is the one kept at the bottom; removeRows and the type 0 clear never touch
        // it.
        this.table = new JTable(rowCount + 1,columnCount);  // 多余表示表名字的行
        this.title = title;
        this.icon = icon;
        this.columnCount = columnCount;
        this.tableType=tableType;  
        // Errors from jbInit are printed, so construction still returns a panel that may be partly
        // built.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit()
    {
        this.headerLabel = new JLabel(title, icon, JLabel.LEFT);
        this.headerLabel.setOpaque(true);
        this.headerLabel.setBackground(Color.WHITE);

        this.table.setEnabled(false);
        this.table.setShowHorizontalLines(false);
        this.table.setShowVerticalLines(false);
        // Column 0 is capped at 30 px as a left indent; with more than two columns, column 1 is
        // fixed at 200 px so the keys line up.
        this.table.getColumnModel().getColumn(0).setMaxWidth(LEFT_DISTANCE);
        if (this.table.getColumnCount() > 2)
        {   
            this.table.getColumnModel().getColumn(1).setMaxWidth(KEY_SPACE);
            this.table.getColumnModel().getColumn(1).setMinWidth(KEY_SPACE);
        }

        // Preferred width is 1000 and height is row height times row count; with the default 16 px
        // rows, 4 rows give 64 px.
        this.table.setPreferredSize(new Dimension(1000, this.table.getRowHeight() * this.table.getRowCount()));

        CustomDefaultTableCellRenderer customCellRenderer = new CustomDefaultTableCellRenderer(this);
        // One renderer instance is set on every column.
        for (int i = 0; i < this.columnCount; i++)
        {
            this.table.getColumnModel().getColumn(i).setCellRenderer(customCellRenderer);
        }

        this.setLayout(new BorderLayout());
        this.add(headerLabel, BorderLayout.NORTH);
        this.add(table, BorderLayout.CENTER);
    }

    /**
     * 表格行中只显示关键字时动态增加关键字
     * @param key 增加的关键字对象
     */    
    public void addKey(String key)
    {
        // keys is created lazily and setKey reads it, so a key must be added here before setKey or
        // setValue(key, value) can find a row for it.
        if (this.keys == null)
        {
            this.keys = new Vector();
        }
        // A duplicate key is appended again, but indexOf finds its first copy, so it writes over
        // the same row.
        this.keys.addElement(key);
        setKey(key);
    }

    /**
     * 设置表格第一行第二列的值
     * @param value 设置的值
     */
    public void setValue(Object value)
    {
        this.table.setValueAt(value,0,1);
    }

    /**
     * 在关键字对应的行中显示该关键字
     * @param key 关键字
     */
    public void setKey(String key)
    {
        // The row is the key's position in keys: the third key added goes to row 2, column 1. A
        // key not in keys gives index -1, which is not a valid row.
        this.table.setValueAt(key,keys.indexOf(key),1);
    }

    /**
     * 给表格增加num行
     * @param num 需要增加的行
     */
    public void addRows(int num)
    {
        // The cast holds because JTable(int, int) builds a DefaultTableModel; the new empty rows
        // go after the current last row.
        for (int i = 0; i < num; i++)
        {
            ((DefaultTableModel)this.table.getModel()).addRow(new Vector());
        }
        this.table.setPreferredSize(new Dimension(1000, this.table.getRowHeight() * this.table.getRowCount()));
    }

    /**
     * 在表格中删除num行，最后一行保留
     * @param num 需要删除的行数
     */
    public void removeRows(int num)
    {
        // Each pass removes the row just above the last; with 5 rows and num 2, rows 3 then 2 go,
        // leaving the original rows 0, 1 and 4.
        for (int i = 0; i < num; i++)
        {
        ((DefaultTableModel)this.table.getModel()).removeRow(this.table.getRowCount() - 2);  // 最后一行不删除
        }
        this.table.setPreferredSize(new Dimension(1000, this.table.getRowHeight() * this.table.getRowCount()));
    }

    /**
     * 取表格行数
     * @return 表格的行数
     */
    public int getRowCount()
    {
        return this.table.getRowCount();
    }

    /**
     * 设置第一行的值，其余值逐行插入显示
     * @param values 表格值的数组
     */
    public void setValue(Vector values)
    {
        // values.get(0) goes to row 0, column 1; each later value i is inserted as a new row at
        // index i, pushing existing rows down, so [a, b, c] gives a, b, c, then the old rows from
        // 1 on. An empty vector throws from get(0).
        this.table.setValueAt(values.get(0),0,1);    // 第一行
        for (int i = 1; i < values.size(); i++)      // 其余行
        {
            ((DefaultTableModel)this.table.getModel()).insertRow(i,new String[]{"", values.get(i).toString()});
        }
        this.table.setPreferredSize(new Dimension(1000, this.table.getRowHeight() * this.table.getRowCount()));
    }

    /**
     * 表格中显示键和值时设置value
     * @param key 表格中的键
     * @param value 表格中对应键的值
     */
    public void setValue(String key, Object value)
    {
        // The row comes from the key's position in keys; column 2 holds the value beside the key
        // in column 1.
        this.table.setValueAt(value,this.keys.indexOf(key),2);
    }

    /**
     * 在表格中取出所有表格value值后，设置为一个空串
     */
    public void clearValues()
    {
        /**  有节点的应用，键和值一一对应，值在第3列   ***/
        if(this.tableType == 0)
        {
            // Type 0 blanks column 2 in every row but the last; keys in column 1 and the row count
            // stay.
            for (int i = 0; i < this.table.getRowCount() - 1; i++)  // 最后一行不处理
            {
            this.table.setValueAt("", i, 2);   // 置空值, 列是2
            }
        }
        /** 表格的两行有一个共同的名字，第一行是数组中的第一个元素，第二行是数组中的其他元素********/
        if(this.tableType == 1)
        {
            // Type 1 blanks only row 0, column 1; rows inserted by setValue(Vector) keep their
            // values.
            this.table.setValueAt("", 0, 1);   // 置空值, 列是1
        }
        /**   无节点的应用，表格的两行有一个共同的名字，表格中的第一行就是共同的名字，表格的后面一个或其他行是数组中其他的值    **/
        //共同点是必须有一行是不能删除的，添加的动态显示的行必须删除
        if(this.tableType == 2)
        {
            // Type 2 blanks column 1 in all rows but the last, then removes every row past index 1
            // from the end, leaving two rows; 5 rows shrink to rows 0 and 1.
            for (int i = 0; i < this.table.getRowCount() - 1; i++)   
                {this.table.setValueAt("", i, 1);   }            // 置空值, 列是1

                for (int i = this.table.getRowCount() - 1; i > 1; i--)
                {((DefaultTableModel)this.table.getModel()).removeRow(i);}      //删除前两行之后的所有行
                this.table.setPreferredSize(new Dimension(1000, this.table.getRowHeight() * this.table.getRowCount()));  //设置表格长度
        }
    }

    /**
     * 自定义的信息显示表格格式化类
     */
    private static class CustomDefaultTableCellRenderer extends DefaultTableCellRenderer
    {
        final InfoViewTable owner;

        private CustomDefaultTableCellRenderer(InfoViewTable table)
        {
            this.owner = table;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            // Starts from the default label for the cell, then turns opacity off so the cell
            // paints no background of its own and the panel behind shows through.
            JLabel label = (JLabel) (super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column));
            label.setOpaque(false);
            label.setBackground(Color.WHITE);
            
            return label;
        }
    }
}
