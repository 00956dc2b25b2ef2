package cn.com.galvovex.templatemanager.konica;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.MixedMediaObject;

import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

/**
 * The mixed media rows of MixedMediaDlg: pages, input tray and duplex. Row 0 is the base row, the
 * template's own tray and duplex for the pages no other row names. Any later row with sp 0 is an
 * insert sheet placed before or after page ep.
 */
public class MixedMediaTableModel extends AbstractTableModel {

  private static final String[] COLUMN_KEYS = { "Word.pagerange", "TPL.dt.inputslot.type", "TPL.dt.duplex.type" };

  // Indexed by tray id 0..9.
  private static final String[] TRAY_KEYS = { "TPL.dt.inputslot.auto", "TPL.dt.inputslot.bypass",
      "TPL.dt.inputslot.tray1", "TPL.dt.inputslot.tray2", "TPL.dt.inputslot.tray3", "TPL.dt.inputslot.lct",
      "TPL.dt.inputslot.Tray5", "TPL.dt.inputslot.Tray6", "TPL.dt.inputslot.insert1", "TPL.dt.inputslot.insert2" };

  // Indexed by duplex type 0..2.
  private static final String[] DUPLEX_KEYS = { "TPL.dt.duplex.none", "TPL.dt.duplex.long", "TPL.dt.duplex.short" };

  private Framework  framework;
  private LinkedList data = new LinkedList();

  public MixedMediaTableModel(MixedMediaDlg dlg)
  {
    this.framework = dlg.framework;
  }

  /** The live list of MixedMediaObject rows, base row first. */
  public LinkedList getData()
  {
    return data;
  }

  /**
   * Appends a row. The first row, the base row, is always taken. Any other row is taken only if
   * checkOperationData accepts it.
   */
  public boolean insertNewRow(MixedMediaObject obj)
  {
    if (!data.isEmpty() && !checkOperationData(obj, -1)){
      return false;
    }

    data.add(obj);
    fireTableRowsInserted(data.size() - 1, data.size() - 1);

    return true;
  }

  /**
   * Checks obj against every row but the base row and row skipRow. A page range must not overlap
   * another page range, and an insert sheet must not take the place of another one (same page,
   * same side). A refusal is told to the user.
   */
  public boolean checkOperationData(MixedMediaObject obj, int skipRow)
  {
    for (int i = 1; i < data.size(); i++){
      if (i == skipRow){
        continue;
      }

      MixedMediaObject row = (MixedMediaObject) data.get(i);

      if (obj.getSp() == 0){
        if ((row.getSp() == 0) && (row.getEp() == obj.getEp()) && (row.getIsbefore() == obj.getIsbefore())){
          DialogPane.showMessageDialog(framework, framework.getResString("TPL.dt.mixedmedia.insertexist"),
                                       framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);
          return false;
        }
      } else if ((row.getSp() != 0) && (obj.getSp() <= row.getEp()) && (row.getSp() <= obj.getEp())){
        DialogPane.showMessageDialog(framework, framework.getResString("TPL.dt.mixedmedia.overlap"),
                                     framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);
        return false;
      }
    }

    return true;
  }

  public int getRowCount()
  {
    return data.size();
  }

  public int getColumnCount()
  {
    return COLUMN_KEYS.length;
  }

  public String getColumnName(int nColumn)
  {
    return framework.getResString(COLUMN_KEYS[nColumn]);
  }

  public Object getValueAt(int nRow, int nColumn)
  {
    MixedMediaObject obj = (MixedMediaObject) data.get(nRow);
    boolean isInsert = (nRow != 0) && (obj.getSp() == 0);

    switch (nColumn) {
      case 0:
        if (nRow == 0){
          return framework.getResString("TPL.dt.mixedmedia.otherpages");
        }
        if (isInsert){
          return obj.getEp() + " ("
              + framework.getResString(obj.getIsbefore() ? "TPL.dt.before" : "TPL.dt.after") + ")";
        }
        if (obj.getSp() == obj.getEp()){
          return String.valueOf(obj.getSp());
        }
        return obj.getSp() + " - " + obj.getEp();

      case 1:
        if ((obj.getInputTray() < 0) || (obj.getInputTray() >= TRAY_KEYS.length)){
          return "";
        }
        return framework.getResString(TRAY_KEYS[obj.getInputTray()]);

      default:
        if (isInsert || (obj.getDuplex() < 0) || (obj.getDuplex() >= DUPLEX_KEYS.length)){
          return "";
        }
        return framework.getResString(DUPLEX_KEYS[obj.getDuplex()]);
    }
  }
}
