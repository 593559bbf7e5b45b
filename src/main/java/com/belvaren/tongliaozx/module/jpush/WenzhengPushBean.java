package com.belvaren.tongliaozx.module.jpush;

import com.belvaren.tongliaozx.model.news.akszheng.AllZhengWuBean;

/**
 * Push message about a question to the government.
 */
public class WenzhengPushBean {
    private String status;
    private AllZhengWuBean info;

    public String getStatus() {
        return status;
    }

    public AllZhengWuBean getInfo() {
        return info;
    }
}
