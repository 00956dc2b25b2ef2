package cn.com.galvovex.toolsmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AbstractControlNode;

import javax.swing.JPanel;

/**
 * The Tools Manager node: its page holds the PPD download and the server log.
 */
public class ToolsManager extends AbstractControlNode {

  public ToolsManager(Framework framework) {
    super(framework, "Tools Manager", "ToolsManager.nodeName");
  }

  protected JPanel createContentPane() {
    return new ToolsManagerPane(this);
  }
}
