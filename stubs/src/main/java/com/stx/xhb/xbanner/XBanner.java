// Stand-in for XBanner (com.stx.xhb.xbanner.XBanner): a carousel (com.youth.banner.Carousel) of
// pages inflated from the caller's layout, one per banner item, which the XBannerAdapter fills
// (loadImage). The pages turn every five seconds; dots along the bottom mark the current one, whose
// title is the page's content description. A tap on a page goes to the OnItemClickListener with its
// item and index.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.youth.banner.Carousel;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends Carousel {

    private int mLayoutResId;
    private List<? extends SimpleBannerInfo> mModels = new ArrayList<>();
    private XBannerAdapter mBannerAdapter;
    private OnItemClickListener mListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mDots, lp);
    }

    @Override
    protected int delayTime() {
        return 5000;
    }

    @Override
    protected View makePage(ViewGroup container, final int position) {
        final View page = LayoutInflater.from(container.getContext()).inflate(mLayoutResId, container, false);
        final SimpleBannerInfo model = mModels.get(position);
        page.setContentDescription(model.getXBannerTitle());
        if (mBannerAdapter != null) {
            mBannerAdapter.loadBanner(this, model, page, position);
        }
        page.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(XBanner.this, model, page, position);
                }
            }
        });
        return page;
    }

    /** The pages: one per item, each inflated from layoutResId. Starts turning them. */
    public void setBannerData(int layoutResId, List<? extends SimpleBannerInfo> models) {
        mLayoutResId = layoutResId;
        mModels = models == null ? new ArrayList<SimpleBannerInfo>() : models;
        begin(mModels.size());
    }

    /** Fills each page; pages already made are made again with it. */
    public void loadImage(XBannerAdapter adapter) {
        mBannerAdapter = adapter;
        remakePages();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
