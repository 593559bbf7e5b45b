package com.belvaren.tongliaozx.module.invite;

import com.belvaren.tongliaozx.model.usercenter.MyInviteBean;

import java.util.List;

/**
 * Page of the users the user invited, with their total.
 */
public class MyInviteEntityData {
    private String total;
    private List<MyInviteBean> list;

    public String getTotal() {
        return total;
    }

    public List<MyInviteBean> getList() {
        return list;
    }
}
