/*
 * Builds the news header: an XBanner carousel of flash items, an optional single top picture, and
 * two headline rows whose titles scroll sideways when they are too long to fit. Callers create it,
 * place getView() in their layout, then feed it through reFreshFlashData, setTopNewsData and
 * setBannerToppic. Taps on the carousel, the headlines and the top picture open their item through
 * MyActivitymanager.pushActivity under "newsitem". The headline rows keep one animator and one
 * pending scroll task per title TextView in two maps, so rebinding a row cancels its old work and
 * attach/detach events stop and restart the scrolling.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.model.news.MyXbannerBean;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsFlashBean;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayerHelper;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopViewPagerView {
    private View rootView;
    private Activity mActivity;
    private XBanner xbanner;
    private ImageView banner_top_pic;
    /**
     * Flash items last passed to reFreshFlashData; the carousel click handler indexes into it by
     * position, so it must match the banner's current data.
     */
    private List<NewsFlashBean> listbean;
    private LinearLayout topNewsFirstLl, topNewsSecondLl;
    /**
     * Running marquee animator per title TextView; the delayed scroll task adds one only when the
     * title overflows, and the attach listener reads it to start or cancel.
     */
    private final Map<TextView, ValueAnimator> animators = new HashMap<TextView, ValueAnimator>();
    /**
     * Delayed scroll task per title TextView that has not run yet, kept so a rebind can remove it
     * before it fires.
     */
    private final Map<TextView, Runnable> scrollTasks = new HashMap<TextView, Runnable>();

    public static TopViewPagerView Instance(Activity mActivity) {
        return new TopViewPagerView(mActivity);
    }

    public TopViewPagerView(Activity mActivity) {
        this.mActivity = mActivity;
        listbean = new ArrayList<NewsFlashBean>();
        initView(mActivity);
    }

    public View getView() {
        return rootView;
    }

    /**
     * All views used later are looked up here once. The layout is inflated without a parent, so it
     * gets layout params only when the caller adds getView() to a container.
     */
    private void initView(Activity mActivity) {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.view_news_topviewpager, null);
        xbanner = (XBanner) rootView.findViewById(R.id.xbanner);
        banner_top_pic = (ImageView) rootView.findViewById(R.id.banner_top_pic);
        topNewsFirstLl = (LinearLayout) rootView.findViewById(R.id.top_news_first_ll);
        topNewsSecondLl = (LinearLayout) rootView.findViewById(R.id.top_news_second_ll);
        // Attach/detach hooks are set once per title, so the marquee stops when the header leaves
        // the window and starts again when it returns.
        bindAnimatorToWindow(topNewsFirstLl);
        bindAnimatorToWindow(topNewsSecondLl);
    }

    private void bindAnimatorToWindow(View parent) {
        final TextView textView = parent.findViewById(R.id.news_item_top_title_tv);
        textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ValueAnimator a = animators.get(textView);
                // The isStarted check keeps a second attach from restarting a running animation; a
                // title that fits has no entry and is left alone.
                if (a != null && !a.isStarted()) {
                    a.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                ValueAnimator a = animators.get(textView);
                if (a != null) {
                    // Cancel rather than pause, so the next start scrolls again from offset 0.
                    a.cancel();
                }
            }
        });
    }

    /**
     * Binds at most two headlines; items after index 1 are ignored, and null or empty input leaves
     * both rows as they were.
     */
    public void setTopNewsData(List<NewsBean> data) {
        if (data == null || data.size() == 0)
            return;
        // With exactly one item the second row is hidden.
        if (data.size() == 1) {
            setTopNewsItemData(topNewsFirstLl, data.get(0));
            topNewsSecondLl.setVisibility(View.GONE);
        }
        // setTopNewsItemData makes the second row visible again, undoing an earlier single-item
        // call.
        if (data.size() > 1) {
            setTopNewsItemData(topNewsFirstLl, data.get(0));
            setTopNewsItemData(topNewsSecondLl, data.get(1));
        }
    }

    /**
     * Last measured title width, shared by both rows: each global-layout pass writes the width of
     * the TextView that laid out, and each scroll task reads whatever value is there when it runs.
     * It is 0 until the first layout.
     */
    private int width = 0;

    /**
     * Resets one headline row and schedules its marquee. The old animator and pending task are
     * removed first, so a rebind never leaves two animations moving the same TextView. The scroll
     * offset is also reset before the new text is shown.
     */
    private void setTopNewsItemData(View parent, NewsBean data) {
        parent.setVisibility(View.VISIBLE);
        TextView textView = parent.findViewById(R.id.news_item_top_title_tv);
        ValueAnimator oldAnimator = animators.remove(textView);
        if (oldAnimator != null) {
            oldAnimator.cancel();
        }
        Runnable oldTask = scrollTasks.remove(textView);
        if (oldTask != null) {
            textView.removeCallbacks(oldTask);
        }
        textView.scrollTo(0, 0);
        textView.setText(data.getTitle());
        // One-shot listener: it records the laid-out width and then removes itself, so later
        // layouts of this row do not write the field again.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                width = textView.getWidth();
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Runs 2000 ms after binding, by which time layout has normally set width. Overflow is the
        // text width minus width. For example, a 900 px title in a 600 px row gives 300 px,
        // animated over 20 × 300 = 6000 ms and repeated forever, with each cycle jumping back to
        // 0.
        Runnable scrollTask = new Runnable() {
            @Override
            public void run() {
                int parentWidth = width;
                // A new Paint with only the TextView's text size measures the title, so the
                // TextView's typeface and letter spacing are not applied.
                Paint paint = new Paint();
                paint.setTextSize(textView.getTextSize());
                float textWidth = paint.measureText(data.getTitle());
                // 偏移距离
                final float offWidth = textWidth - parentWidth;
                // The title fits, so no animator is stored and the attach listener has nothing to
                // start.
                if (offWidth < 0) {
                    return;
                }
                ValueAnimator animator = ValueAnimator.ofFloat(0, offWidth);
                animator.setDuration((long) (20 * offWidth));
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float per = (float) animation.getAnimatedValue();
                        textView.scrollTo((int) per, 0);
                    }
                });
                // An exact fit (overflow 0) also ends here, and its animator is neither stored nor
                // started.
                if (offWidth > 0) {
                    animators.put(textView, animator);
                    // Starts only while attached; a detached row keeps the animator in the map,
                    // and the attach listener starts it later.
                    if (textView.getWindowToken() != null) {
                        animator.start();
                    }
                }

            }
        };
        scrollTasks.put(textView, scrollTask);
        textView.postDelayed(scrollTask, 2000);
        // The click listener is replaced on each bind, so a tap opens the item most recently bound
        // to this row.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyActivitymanager.pushActivity(mActivity, data, data.getTid(), "newsitem");
            }
        });
    }

    /**
     * Replaces the carousel content with one MyXbannerBean (image URL and title) per flash item,
     * in the same order. It also swaps in the list that the click handler indexes.
     */
    public void reFreshFlashData(List<NewsFlashBean> listbean) {
        this.listbean = listbean;
        List<MyXbannerBean> list = new ArrayList<MyXbannerBean>();
        for (int i = 0; i < listbean.size(); i++) {
            MyXbannerBean myxb = new MyXbannerBean();
            myxb.setBannerurl(listbean.get(i).getImgurl());
            myxb.setBannertitle(listbean.get(i).getTitle());
            list.add(myxb);
        }
        // Each page is inflated from a custom item layout and filled by loadImage from its
        // MyXbannerBean, passing default_bg to GlideLoadUtils with the image URL.
        xbanner.setBannerData(R.layout.layout_mycustom_banner_itemview, list);
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView img = (ImageView) view.findViewById(R.id.banner_img);
                TextView txttitle = (TextView) view.findViewById(R.id.banner_title);
                GlideLoadUtils.getInstance().glideLoad(mActivity, ((MyXbannerBean) model).getXBannerUrl(), img, R.drawable.default_bg);
                txttitle.setText(((MyXbannerBean) model).getXBannerTitle());
            }
        });
        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Reads the field at tap time, so position maps into the list from the latest
                // refresh.
                NewsFlashBean nfb = TopViewPagerView.this.listbean.get(position);
                // Builds a NewsBean from the flash item with comment count "-1", type "1" and the
                // flash image as its only image, then opens it as a news item.
                NewsBean nb = new NewsBean();
                nb.setNid(nfb.getNid());
                nb.setTitle(nfb.getTitle());
                nb.setUpdateTime(nfb.getUpdateTime());
                nb.setTid(nfb.getTid());
                nb.setComcount("-1");
                nb.setRvalue(nfb.getRvalue());
                List<String> list = new ArrayList<String>();
                list.add(nfb.getImgurl());
                nb.setImgs(list);
                nb.setType("1");
                nb.setRtype(nfb.getRtype());
                MyActivitymanager.pushActivity(mActivity, nb, nb.getTid(), "newsitem");
            }
        });

    }

    /**
     * Shows the top picture only when nb has a non-empty first image URL; otherwise the view is
     * hidden, including when nb is null.
     */
    public void setBannerToppic(final NewsBean nb) {
        if (nb != null && nb.getImgs() != null && nb.getImgs().size() > 0 && !TextUtils.isEmpty(nb.getImgs().get(0))) {
            banner_top_pic.setVisibility(View.VISIBLE);
            GlideLoadUtils.getInstance().glideLoad(mActivity, nb.getImgs().get(0), banner_top_pic, R.drawable.default_bg);
            banner_top_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Video playback is stopped on every tap, even when the tap leads to the login
                    // page.
                    VideoPlayerHelper.getInstance().stop();
                    // isLogin "1" with no stored user opens login instead of the item. Any other
                    // value, or no value at all, opens the item directly, and a missing value also
                    // logs the rtype.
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
