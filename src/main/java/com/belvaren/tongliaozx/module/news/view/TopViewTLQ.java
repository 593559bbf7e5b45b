/*
 * Inflates a header holding one clickable top picture and binds it to a NewsBean. Callers add
 * getView() to their list, then call setBannerToppic whenever the header item changes. A tap stops
 * video playback and then opens either the item or, for an item that needs login when no user is
 * stored, the login page.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayerHelper;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.SPUtil;

public class TopViewTLQ {
    private View rootView;
    private Activity mActivity;
    private ImageView banner_top_pic;


    public static TopViewTLQ Instance(Activity mActivity) {
        return new TopViewTLQ(mActivity);
    }

    public TopViewTLQ(Activity mActivity) {
        this.mActivity = mActivity;
        initView(mActivity);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity mActivity) {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.view_news_topview_tlq, null);
        banner_top_pic = (ImageView) rootView.findViewById(R.id.banner_top_pic);
    }


    /**
     * Visibility follows the data: the image is shown only when nb has a non-empty first image
     * URL, and otherwise the view is hidden. This way an old picture never stays on screen after a
     * call with no image.
     */
    public void setBannerToppic(final NewsBean nb) {
        if (nb != null && nb.getImgs() != null && nb.getImgs().size() > 0 && !TextUtils.isEmpty(nb.getImgs().get(0))) {
            banner_top_pic.setVisibility(View.VISIBLE);
            GlideLoadUtils.getInstance().glideLoad(mActivity, nb.getImgs().get(0), banner_top_pic, R.drawable.default_bg);
            banner_top_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback is stopped on every tap, even when the tap leads to login.
                    VideoPlayerHelper.getInstance().stop();
                    // There are three outcomes. isLogin "1" without a stored user opens login.
                    // isLogin "1" with a user, or any other non-null value, opens the item. A null
                    // value opens the item and logs its rtype.
                    if (nb.getIsLogin() != null) {
                        if (nb.getIsLogin().equals("1")) {//需要登录
                            if (SPUtil.getInstance().getUser() == null) {//未登录
                                PageCtrl.start2LoginActivity(mActivity);
                            } else {
                                MyActivitymanager.pushActivity(mActivity, nb, nb.getTid(), "newsitem");
                            }
                        } else {//不需要登录
                            MyActivitymanager.pushActivity(mActivity, nb, nb.getTid(), "newsitem");
                        }
                    } else {//没有这个参数
                        MyActivitymanager.pushActivity(mActivity, nb, nb.getTid(), "newsitem");
                        LogUtils.e("rtype--" + nb.getRtype());
                    }
                }
            });
        } else {
            banner_top_pic.setVisibility(View.GONE);
        }
    }

}
