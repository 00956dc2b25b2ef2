package cn.com.galvovex.archivemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AbstractControlNode;

/**
 * The Archive Manager node of the control tree.
 */
public class ArchiveManager extends AbstractControlNode {

    public ArchiveManager(Framework framework) {
        super(framework, "Archive Manager", "ArchiveManager.nodeName");
    }
}
