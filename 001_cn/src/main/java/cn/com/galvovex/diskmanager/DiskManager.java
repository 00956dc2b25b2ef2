package cn.com.galvovex.diskmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AbstractControlNode;

/**
 * The Disk Manager node of the control tree.
 */
public class DiskManager extends AbstractControlNode {

    public DiskManager(Framework framework) {
        super(framework, "Disk Manager", "DiskManager.nodeName");
    }
}
