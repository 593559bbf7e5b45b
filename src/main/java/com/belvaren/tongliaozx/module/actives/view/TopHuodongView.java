/*
 * The XBanner is built and sized once in the constructor, and its contents are replaced on each
 * reFreshFlashData call. A refresh converts each activity into a banner model, binds each item
 * view's picture and title, and wires taps back to the activities by position. The activity list
 * is kept in a field shared by the refresh and the click listener, so a tap resolves against the
 * list from the most recent refresh.
 */
package com.belvaren.tongliaozx.module.actives.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.active.ActiveListBean;
import com.belvaren.tongliaozx.model.news.MyXbannerBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of the activities list: a carousel of the featured activities, each with its picture
 * and title; a tap opens that activity's detail page. getView returns the root, which the
 * caller attaches.
 */
public class TopHuodongView {

    private final Activity mActivity;
    private final XBanner xbanner;
    /**
     * Starts empty and is swapped wholesale by each refresh; the click listener reads this field
     * when the tap happens, not a copy taken earlier.
     */
    private List<ActiveListBean> listbean = new ArrayList<>();

    public static TopHuodongView Instance(Activity mActivity) {
        return new TopHuodongView(mActivity);
    }

    public TopHuodongView(Activity mActivity) {
        this.mActivity = mActivity;
        xbanner = new XBanner(mActivity);
        // 16:9 over the screen width.
        int width = mActivity.getResources().getDisplayMetrics().widthPixels;
        // The height is derived from the width with integer arithmetic: a 1080-pixel-wide screen
        // gives 1080 * 9 / 16 = 607 pixels, with the .5 dropped.
        xbanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 9 / 16));
    }

    public View getView() {
        return xbanner;
    }

    /**
     * Shows the given activities; banner positions index this list.
     */
    public void reFreshFlashData(List<ActiveListBean> list) {
        // A null list becomes an empty one, so the loop below and the later get(position) see an
        // empty banner instead of throwing.
        listbean = list != null ? list : new ArrayList<ActiveListBean>();
        // One banner model is made per activity in the same order, which keeps banner position i
        // paired with listbean index i.
        List<MyXbannerBean> banners = new ArrayList<>();
        for (ActiveListBean bean : listbean) {
            MyXbannerBean myxb = new MyXbannerBean();
            myxb.setBannerurl(bean.getHeadpic());
            myxb.setBannertitle(bean.getTitle());
            banners.add(myxb);
        }
        xbanner.setBannerData(R.layout.layout_mycustom_banner_itemview, banners);
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView img = (ImageView) view.findViewById(R.id.banner_img);
                TextView title = (TextView) view.findViewById(R.id.banner_title);
                // The model carries the picture URL and title copied above; default_bg is the
                // placeholder drawable passed to the shared image loader.
                GlideLoadUtils.getInstance().glideLoad(mActivity, ((MyXbannerBean) model).getXBannerUrl(), img, R.drawable.default_bg);
                title.setText(((MyXbannerBean) model).getXBannerTitle());
            }
        });
        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // position indexes the banner data set in this refresh, which matches listbean one
                // to one.
                PageCtrl.start2HuodongDetailActivity(listbean.get(position), mActivity);
            }
        });
    }
}
