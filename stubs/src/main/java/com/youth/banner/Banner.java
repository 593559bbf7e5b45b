// Stand-in for the Youth banner library 1.4.x (com.youth.banner.Banner): an image carousel
// (Carousel). start() shows the images (loaded by the ImageLoader) in a pager that turns to the next
// page every delay time. A strip along the bottom shows the current page's title (if titles are set)
// and a dot per page; banner style 0 hides that strip. A tap on a page goes to the OnBannerListener
// with the page's index.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends Carousel {

    private final LinearLayout mStrip;
    private final TextView mTitle;

    private List<?> mImages = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private int mDelayTime = 2000;
    private int mBannerStyle = 1;
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(8);
        mStrip = new LinearLayout(context);
        mStrip.setGravity(Gravity.CENTER_VERTICAL);
        mStrip.setPadding(pad, pad / 2, pad, pad / 2);
        mStrip.setBackgroundColor(0x66000000);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mStrip.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mStrip.addView(mDots, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected int delayTime() {
        return mDelayTime;
    }

    @Override
    protected View makePage(ViewGroup container, final int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (mImageLoader != null) {
            mImageLoader.displayImage(container.getContext(), mImages.get(position), image);
        }
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            }
        });
        return image;
    }

    // <editor-fold desc="Settings">

    public Banner setBannerTitles(List<String> titles) {
        mTitles = titles == null ? new ArrayList<String>() : titles;
        return this;
    }

    /** Milliseconds each page stays before the next. */
    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    /** The images: whatever the ImageLoader takes (URLs, paths, resource ids). */
    public Banner setImages(List<?> images) {
        mImages = images == null ? new ArrayList<>() : images;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    // </editor-fold>

    /** Shows the images from the first one and starts turning the pages. */
    public Banner start() {
        begin(mImages.size());
        return this;
    }

    @Override
    protected void showPage(int position) {
        boolean hasTitle = position < mTitles.size() && !TextUtils.isEmpty(mTitles.get(position));
        mTitle.setText(hasTitle ? mTitles.get(position) : "");
        mStrip.setVisibility(mBannerStyle == 0 || (!hasTitle && mDots.getChildCount() == 0) ? GONE : VISIBLE);
        super.showPage(position);
    }
}
