/*
 * Fills a youth Banner carousel with the pictures and titles of ZhengWuFlashBean items and starts
 * it turning. After construction, callers place getView() in their layout and call
 * reFreshFlashData with the items. Page images load through the inner GlideImageLoader.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.akszheng.ZhengWuFlashBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopViewPagerZwView {
    private View rootView;
    private Activity mActivity;
    private Banner banner;
    private SPUtil spu;

    public static TopViewPagerZwView Instance(Activity mActivity) {
        return new TopViewPagerZwView(mActivity);
    }

    public TopViewPagerZwView(Activity mActivity) {
        this.mActivity = mActivity;
        spu = SPUtil.getInstance();
        initView(mActivity);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity mActivity) {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.view_news_topviewpager, null);
        banner = (Banner) rootView.findViewById(R.id.banner);

    }

    /**
     * Builds two parallel lists from the beans, so images.get(i) and titles.get(i) always describe
     * the same item. The banner is then set up with a 3000 ms page delay. start() comes last,
     * after the loader, data and listener are in place.
     */
    public void reFreshFlashData(final List<ZhengWuFlashBean> mViewPagelist) {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        for (int i = 0; i < mViewPagelist.size(); i++) {
            images.add(mViewPagelist.get(i).getPic());
            titles.add(mViewPagelist.get(i).getTitle());
        }
        banner.setBannerTitles(titles).setDelayTime(3000).setImages(images).setBannerStyle(5);
        //banner轮播事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ZhengWuFlashBean zhengWuFlashBean = mViewPagelist.get(position);
            }
        });
        //开始轮播
        banner.start();
    }

    /**
     * 自定义图片加载器
     */
    public class GlideImageLoader extends ImageLoader {

        /**
         * Every page image goes to GlideLoadUtils with default_bg; path is the picture URL string
         * placed in images.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideLoadUtils.getInstance().glideLoad(context, path, imageView, R.drawable.default_bg);
        }

    }

}
