package cn.com.galvovex.usermanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AbstractControlNode;

/**
 * The User Manager node of the control tree.
 */
public class UserManager extends AbstractControlNode {

    public UserManager(Framework framework) {
        super(framework, "User Manager", "UserManager.nodeName");
    }
}
