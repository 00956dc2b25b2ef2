package cn.com.galvovex.templatemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.framework.GetPasswordDlg;

/**
 * Asks for a template's password before the template is changed or deleted.
 */
public class GetTPLPassWordDlg extends GetPasswordDlg {

    public GetTPLPassWordDlg(Framework framework, String strTitle) {
        super(framework, strTitle);
    }
}
