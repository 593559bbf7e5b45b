/*
 * Builds a headed column block for a topic page: an inflated layout with a title, a share icon and
 * a vertical RecyclerView of news rows fed by a NewsItemListViewAdapterNew. The owner creates it,
 * sets the title, links and rows through the setters, then adds getView to its own layout. Row
 * taps and share taps come back to this object, which is both listeners.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.SPUtil;

import java.util.List;

public class TopLanMuInZhuanTi implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    private Activity activity;
    private View rootView;
    private RecyclerView recycv;
    private TextView lanmuname;
    private NewsItemListViewAdapterNew adapter;
    private List<NewsBean> list;
    private String newsurl;//栏目新闻链接
    private String imgurl;
    private ImageView shareimg;
    private String cname;

    public TopLanMuInZhuanTi(Activity activity) {
        this.activity = activity;
        // The adapter is built before initView so that initView can attach it. The list field has
        // no value yet here, so rows appear only once setData supplies them.
        adapter = new NewsItemListViewAdapterNew(activity, list, false);
        adapter.setOnItemChildClickListener(this);
        initView();
    }

    public View getView() {
        return rootView;
    }

    private void initView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_zhuanti_lanmu, null);
        lanmuname = (TextView) rootView.findViewById(R.id.lanmu_name);
        shareimg = (ImageView) rootView.findViewById(R.id.lanmu_share);
        recycv = (RecyclerView) rootView.findViewById(R.id.zhuanti_lanmu_recycv);
        recycv.setLayoutManager(new LinearLayoutManager(activity));
        recycv.setAdapter(adapter);
        recycv.setFocusable(false);
        shareimg.setOnClickListener(this);
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public void setLanmuname(String cname) {
        // The name is kept for the share tap's log as well as shown in the title view.
        this.cname = cname;
        lanmuname.setText(cname);
    }

    public void setData(List<NewsBean> data) {
        // setNewData replaces the adapter's rows with the given list, and notifyDataSetChanged
        // then redraws them.
        adapter.setNewData(data);
        adapter.notifyDataSetChanged();
    }

    public static TopLanMuInZhuanTi instance(Activity activity) {
        return new TopLanMuInZhuanTi(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            // Only taps on a row's root view open the item, passing its tid and the "newsitem"
            // tag; other child ids fall through with no action.
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                LogUtils.e("rtype--" + newsBean.getRtype());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // A signed-out user is sent to the login page; the log line below runs whether or not a
        // user is present.
        if (SPUtil.getInstance().getUser() == null) {
            PageCtrl.start2LoginActivity(activity);
        }
        LogUtils.e("cname:" + cname + "newsurl:" + newsurl);
    }
}
