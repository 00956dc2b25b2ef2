package cn.com.galvovex.templatemanager.konica;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener of the mixed media table: a click loads the selected row into the form.
 */
class mixedMediaTableMouseListener extends MouseAdapter {

  final MixedMediaDlg dlg;

  mixedMediaTableMouseListener(MixedMediaDlg dlg)
  {
    this.dlg = dlg;
  }

  public void mouseClicked(MouseEvent e)
  {
    dlg.onMouseClicked();
  }
}
