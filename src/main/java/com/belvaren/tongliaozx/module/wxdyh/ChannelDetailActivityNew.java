/*
 * Shows one subscription channel's article list by reading a ChildsBean from the launching intent,
 * putting its name in the toolbar title, and copying tid, name, logo and type into a
 * NewsChannelBean. It then hosts a NewsItemFragmentForWXDYH for that channel inside the login
 * layout's frame.
 */
package com.belvaren.tongliaozx.module.wxdyh;

import android.support.v4.app.FragmentTransaction;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;

public class ChannelDetailActivityNew extends ToolBarActivity_primarytop {

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        ChildsBean bean = (ChildsBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            // Without a bean the screen keeps its empty layout and no fragment is added.
            return;
        }
        setTvTitle(bean.getCnname());
        NewsChannelBean channelBean = new NewsChannelBean();
        channelBean.setTid(bean.getTid());
        channelBean.setCnname(bean.getCnname());
        channelBean.setLogo(bean.getLogo());
        channelBean.setType(bean.getType());
        FragmentTransaction beginTransaction = fm.beginTransaction();
        // Position 0 is the value that makes the fragment request its first page from its own
        // initData.
        beginTransaction.add(R.id.frame_login_activity, NewsItemFragmentForWXDYH.newInstance(0, channelBean), "");
        beginTransaction.commitNowAllowingStateLoss();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_login;
    }
}
