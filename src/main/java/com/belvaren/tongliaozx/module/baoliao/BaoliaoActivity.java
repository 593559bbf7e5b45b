package com.belvaren.tongliaozx.module.baoliao;

import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.module.service.activity.WebviewActivity;

/**
 * News tip-off (爆料): the tip-off form page of the signed-in user (the 我的 entry only opens it
 * after login). The page uploads its pictures through the file chooser of WebviewActivity.
 */
public class BaoliaoActivity extends WebviewActivity {

    @Override
    public void initView() {
        super.initView();
        title = "爆料";
        setPageTitle(title);
        url = InterfaceJsonfile.BAOLIAOURL + (spu.getUser() != null ? spu.getUser().getUid() : "");
    }
}
