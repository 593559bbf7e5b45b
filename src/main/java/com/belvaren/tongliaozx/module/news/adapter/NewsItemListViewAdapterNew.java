/*
 * Binds a mixed news feed to a RecyclerView. Each NewsBean's item type picks a layout registered
 * in the constructor, and convert fills the row in two passes: first shared text, source and
 * bottom-bar visibility, then type-specific images, the video player or the live status. Section
 * rows (topic, TV, hot, subscription, menu and banner rows) start a network request on every bind
 * and attach a nested adapter, title or banner when the response arrives on the main thread. The
 * subscription adapter is kept in a field so refreshDYHList can update it later. Child views
 * registered with addOnClickListener report to the owner's item-child-click listener, while the
 * topic, TV and title rows' "more" links post a ChannelSortedList event. The position of the last
 * tapped video row is remembered so that recycling that row releases the shared player.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.custorm.CustomControllerForNiceVideo;
import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.event.ChannelSortedList;
import com.belvaren.tongliaozx.model.news.ChildsBean;
import com.belvaren.tongliaozx.model.news.MyXbannerBean;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsListEntity;
import com.belvaren.tongliaozx.model.service.FuwuItem;
import com.belvaren.tongliaozx.model.service.RecommendServiceListEntity;
import com.belvaren.tongliaozx.module.zhoukouhao.HListViewAdapterForSubscribe;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.StatUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.belvaren.tongliaozx.wmsj.WmsjMainActivityForWebView;
import com.stx.xhb.xbanner.XBanner;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Multi-type feed adapter; the view type returned by each NewsBean selects one of the layouts
 * registered in the constructor, and convert branches on that same type.
 */
public class NewsItemListViewAdapterNew extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {

    /**
     * Used as the Context for Glide, layout managers, device id lookups and for starting web,
     * login and detail screens.
     */
    private Activity activity;
    /**
     * Image display preference read once at construction; list rows load their pictures only when
     * it equals "0", so later preference changes need a new adapter.
     */
    private String showImageSetting;
    private SPUtil spu;
    /**
     * When true, the comment/praise counters and the lose-interest view are hidden whatever
     * showcommentandpraise says.
     */
    private boolean flag = false;
    private boolean isrelate = false;//用于标识新闻底部bottombar显示否
    /**
     * Set only when the subscription row's request succeeds; refreshDYHList returns early while it
     * is null.
     */
    private HListViewAdapterForSubscribe adapterForSubscribe;
    private MenuRvAdapter menuRvAdapter;
    private boolean showdyhinfo = false;//是否展示订阅号相关信息，否则展示默认来源信息
    private boolean showcommentandpraise = false;  //false，表示不显示，true，显示
    /**
     * Layout position of the video row whose controller was last clicked; -1 means none, and
     * onViewRecycled compares recycled rows against it.
     */
    private int playposition = -1;
    private boolean isVideoChannel = false;
    /**
     * When false, list rows hide the copyfrom label and show only the update time.
     */
    private boolean showcopyfrom = true;
    private ZttjNewsAdapter zttjNewsAdapter;
    private ZttjNewsAdapter tvtjNewsAdapter;


    /**
     * Base constructor that every other one chains to; it reads the image setting and maps each
     * item type to its layout, with ZTTJ and TVTJ sharing one layout that convert tells apart by
     * icon and request.
     */
    public NewsItemListViewAdapterNew(Activity activity, List<NewsBean> list, boolean flag) {
        super(list);
        this.activity = activity;
        this.flag = flag;
        spu = SPUtil.getInstance();
        showImageSetting = spu.getShowImage();


        addItemType(NewsBean.THREEPIC, R.layout.news_3_item_layout);
        addItemType(NewsBean.TWOPIC, R.layout.news_2_item_layout);
        addItemType(NewsBean.LEFTPIC, R.layout.news_list_item_layout);
        addItemType(NewsBean.NOPIC, R.layout.news_list_item_nopic_layout);
        addItemType(NewsBean.BIGPIC, R.layout.news_list_bigitem_layout);
        addItemType(NewsBean.VIDEOBIG, R.layout.news_list_item_video_layout);
        addItemType(NewsBean.LIVEBIG, R.layout.news_list_videobig_layout);
        addItemType(NewsBean.BANNERPIC, R.layout.layout_news_banner_pic);
        addItemType(NewsBean.BANNER169, R.layout.layout_news_banner169_pic);
        addItemType(NewsBean.BANNER43, R.layout.layout_news_banner43_pic);
        addItemType(NewsBean.MENU, R.layout.layout_menu);
        addItemType(NewsBean.WENMINGSHIJIAN, R.layout.layout_wenmingshijian);
        addItemType(NewsBean.DYH, R.layout.layout_news_dyh);
        addItemType(NewsBean.ZTTJ, R.layout.layout_news_zttj);
        addItemType(NewsBean.TVTJ, R.layout.layout_news_zttj);
        addItemType(NewsBean.HOT, R.layout.layout_news_hot);
        addItemType(NewsBean.TITLE, R.layout.layout_news_title);


    }

    /**
     * Adds isrelate, which hides the news bottom bar on list rows.
     */
    public NewsItemListViewAdapterNew(Activity activity, List<NewsBean> list, boolean flag, boolean isrelate) {
        this(activity, list, flag);
        this.isrelate = isrelate;
    }

    /**
     * Adds showdyhinfo, which swaps the plain source line for the subscription account block.
     */
    public NewsItemListViewAdapterNew(Activity activity, List<NewsBean> list, boolean flag, boolean isrelate, boolean showdyhinfo) {
        this(activity, list, flag, isrelate);
        this.showdyhinfo = showdyhinfo;
    }

    /**
     * Adds showcommentandpraise; it only takes effect when flag is false.
     */
    public NewsItemListViewAdapterNew(Activity activity, List<NewsBean> list, boolean flag, boolean isrelate, boolean showdyhinfo, boolean showcommentandpraise) {
        this(activity, list, flag, isrelate, showdyhinfo);
        this.showcommentandpraise = showcommentandpraise;
    }

    /**
     * Chains to the four-argument constructor and sets the three remaining flags itself instead of
     * going through the longer chain.
     */
    public NewsItemListViewAdapterNew(Activity activity, List<NewsBean> list, boolean flag, boolean isrelate, boolean showdyhinfo, boolean showcommentandpraise, boolean isVideoChannel) {
        this(activity, list, flag, isrelate);
        this.showdyhinfo = showdyhinfo;
        this.showcommentandpraise = showcommentandpraise;
        this.isVideoChannel = isVideoChannel;

    }

    /**
     * Same as the seven-flag form plus showcopyfrom; chains to the four-argument constructor and
     * assigns the rest directly.
     */
    public NewsItemListViewAdapterNew(Activity activity, List<NewsBean> list, boolean flag, boolean isrelate, boolean showdyhinfo, boolean showcommentandpraise, boolean isVideoChannel, boolean showcopyfrom) {
        this(activity, list, flag, isrelate);
        this.showdyhinfo = showdyhinfo;
        this.showcommentandpraise = showcommentandpraise;
        this.isVideoChannel = isVideoChannel;
        this.showcopyfrom = showcopyfrom;

    }

    /**
     * Runs two switches on the view type: the first sets text, visibility and section loading
     * shared by groups of types, the second sets per-type images and controls, so a list type
     * passes through both.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        switch (helper.getItemViewType()) {
            case NewsBean.BANNER43:
            case NewsBean.BANNER169:
            case NewsBean.BANNERPIC:
                // Banner rows show their first image; with a null or empty image list the default
                // background is loaded so a recycled view does not keep another row's banner.
                if (item != null && item.getImgs() != null && item.getImgs().size() > 0) {
                    GlideLoadUtils.getInstance().glideLoad(activity, item.getImgs().get(0),
                            (ImageView) helper.getView(R.id.newsItem_root), R.drawable.default_bg);
                } else {

                    Glide.with(activity)
                            .load(R.drawable.default_bg)
                            .into((ImageView) helper.getView(R.id.newsItem_root));
                }
                // The whole banner image is reported as a child click, leaving navigation to the
                // owner's listener.
                helper.addOnClickListener(R.id.newsItem_root);
                break;
            case NewsBean.NOPIC:  // 无图
            case NewsBean.LEFTPIC:
            case NewsBean.TWOPIC: // 一排2图
            case NewsBean.THREEPIC:  // 一排3图
            case NewsBean.BIGPIC:
            case NewsBean.VIDEOBIG: // 视频播放
            case NewsBean.LIVEBIG:
                // Clears any typeface set on the time label, since rows are recycled across items.
                helper.setTypeface(R.id.tv_time_id, null);
                //tag
                if (!TextUtils.isEmpty(item.getNewsflag())) {
                    // The news tag is shown only when newsflag has text; an empty or null flag
                    // hides it.
                    helper.setVisible(R.id.news_tag, true);
                    helper.setText(R.id.news_tag, item.getNewsflag());
                } else {
                    helper.setVisible(R.id.news_tag, false);
                }
                // Without subscription info the row shows the plain source line: optional copyfrom
                // plus update time.
                if (!showdyhinfo) {
                    helper.setVisible(R.id.dyh_root, false);


                    if (showcopyfrom) {
                        helper.setVisible(R.id.tv_copyfrom_id, true);
                        if (!TextUtils.isEmpty(item.getCopyfrom())) {
                            helper.setText(R.id.tv_copyfrom_id, item.getCopyfrom());
                            helper.setText(R.id.tv_time_id, item.getUpdateTime());
                        } else {
                            // With copyfrom shown but empty, a fixed placeholder label is
                            // displayed instead, so the label is never blank.
                            helper.setText(R.id.tv_copyfrom_id, "示例新闻");
                            helper.setText(R.id.tv_time_id, item.getUpdateTime());
                        }
                    } else {
                        helper.setVisible(R.id.tv_copyfrom_id, false);
                        helper.setText(R.id.tv_time_id, item.getUpdateTime());
                    }

                    // Video rows hide their bottom info strip in this mode.
                    if (helper.getItemViewType() == NewsBean.VIDEOBIG) {
                        helper.setVisible(R.id.item_newslist_bottom_ll, false);
                    }

                } else {   //订阅号相关信息
                    // Subscription mode shows the author avatar, name and introduction, and the
                    // follow button reflects isfocus.
                    helper.setVisible(R.id.dyh_root, true);
                    GlideLoadUtils.getInstance().glideLoad(activity, item.getHeadimg(), (ImageView) helper.getView(R.id.zkh_pic), R.drawable.home_mynew);
                    helper.setText(R.id.zkh_name, item.getAuthorname());
                    helper.setText(R.id.zkh_desc, item.getIntroduction());


                    // Only the exact string "1" counts as followed; any other value, including
                    // null, shows the follow prompt and its colour.
                    if ("1".equals(item.getIsfocus())) {
                        helper.setText(R.id.dybu, "已关注");
                        helper.setTextColor(R.id.dybu, Color.parseColor("#aaaaaa"));
                        helper.setBackgroundRes(R.id.dybu, R.drawable.bg_25_corner_aaaaaa_slide);

                    } else {
                        helper.setText(R.id.dybu, "+关注");
                        helper.setTextColor(R.id.dybu, Color.parseColor("#C89416"));
                        helper.setBackgroundRes(R.id.dybu, R.drawable.bg_25_corner_c89416_slide);
                    }
                    // The follow button is a child click; the adapter itself does not send the
                    // follow request.
                    helper.addOnClickListener(R.id.dybu);
                    helper.setVisible(R.id.tv_copyfrom_id, false);
                    helper.setText(R.id.tv_time_id, item.getUpdateTime());
                }

                // With flag set both counters and the lose-interest view stay hidden, though
                // lose-interest is still registered for child clicks.
                if (flag) {
                    helper.setVisible(R.id.item_com_praise_num_root, false);
                    helper.setVisible(R.id.lose_interest_id, false);
                    helper.addOnClickListener(R.id.lose_interest_id);
                } else {
                    // Comment and praise counts are shown as the raw strings from the item.
                    if (showcommentandpraise) {
                        helper.setVisible(R.id.item_com_praise_num_root, true);
                        helper.setText(R.id.item_comment_num, item.getComcount());
                        helper.setText(R.id.item_praise_num, item.getPraisecount());
                        helper.setVisible(R.id.lose_interest_id, false);
                    } else {
                        helper.setVisible(R.id.item_com_praise_num_root, false);
                        helper.setVisible(R.id.lose_interest_id, false);
                    }
                }

                // 新闻底部bottombar显示否
                if (isrelate) {
                    // Related-news lists hide the bottom bar for every list type, including video
                    // rows.
                    helper.setVisible(R.id.new_bottom_part, false);
                } else {
                    // Video rows choose between the video-channel footer and the normal bottom
                    // bar; other types always show the normal bar.
                    if (helper.getItemViewType() == NewsBean.VIDEOBIG) {   // 视频频道底部
                        if (isVideoChannel) {
                            helper.setVisible(R.id.video_bottom, true);
                            helper.setVisible(R.id.new_bottom_part, false);
                        } else {
                            helper.setVisible(R.id.video_bottom, false);
                            helper.setVisible(R.id.new_bottom_part, true);
                        }
                    } else {
                        helper.setVisible(R.id.new_bottom_part, true);
                    }
                }

                // Tapping the row root is reported as a child click, as for banner rows.
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());
                break;

            case NewsBean.ZTTJ:
                Log.d("devuser data", "114");
                // Each bind builds a new horizontal layout manager and fetches the topic list
                // again; the nested adapter is attached only when the response arrives.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                RecyclerView zttj_list = helper.getView(R.id.zttj_list);
                zttj_list.setLayoutManager(linearLayoutManager);
                // A fresh listener replaces any earlier one on this recycled view.
                helper.getView(R.id.view_more_dyh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks the channel screen to switch to the topic channel by posting its
                        // stored position.
                        EventBus.getDefault().post(new ChannelSortedList(InterfaceJsonfile.zttjPosition));
                    }
                });
                getZttjList(zttj_list);
                break;

            case NewsBean.TVTJ:
                LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(activity);
                linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
                // TVTJ uses the topic layout, so the same list id is reused with a different title
                // icon, request and channel position.
                RecyclerView tvtj_list = helper.getView(R.id.zttj_list);
                helper.setImageResource(R.id.news_zttj_title_iv, R.drawable.news_tvtj_icon);
                helper.getView(R.id.view_more_dyh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new ChannelSortedList(InterfaceJsonfile.tvtjPosition));
                    }
                });
                tvtj_list.setLayoutManager(linearLayoutManager3);
                getTvtjList(tvtj_list);
                break;

            case NewsBean.HOT:
                Log.d("devuser data", "115");
                // Only the title view is filled here; getHotList sets its text and the whole row's
                // click handler after the request returns.
                ImageView item_right = helper.getView(R.id.layout_news_hot_iv);
                TextView title = helper.getView(R.id.layout_news_hot_title_tv);
                TextView copyfrom = helper.getView(R.id.layout_news_hot_copyFrom_tv);
                // Passing itemView lets the response attach the click to the entire row.
                getHotList(title, helper.itemView);
                break;
            case NewsBean.DYH:
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity);
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                RecyclerView dyh_list = helper.getView(R.id.dyh_list);
                dyh_list.setLayoutManager(linearLayoutManager1);
                // The "more" view on the subscription row is a child click rather than an event
                // post.
                helper.addOnClickListener(R.id.view_more_dyh);
                getDyhList(dyh_list);
                break;
            case NewsBean.MENU:
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
                linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                RecyclerView menu_list = helper.getView(R.id.menu_list);
                // Horizontal service menu loaded by getTuijianServer.
                menu_list.setLayoutManager(linearLayoutManager2);
                // The 问吧 entry beside the menu reaches the feed's child-click listener.
                helper.addOnClickListener(R.id.ll_more_id);
                getTuijianServer(menu_list);
                break;

            case NewsBean.WENMINGSHIJIAN:
                // Both the row root and its "more" view are reported as child clicks; the carousel
                // content is fetched separately.
                helper.addOnClickListener(R.id.wmsj_root);
                helper.addOnClickListener(R.id.ll_more2_id);
                XBanner banner = helper.getView(R.id.mybanner);
                getBannerData(banner);
                break;
            case NewsBean.TITLE:   //标题回掉
                ((ImageView) helper.getView(R.id.news_title_iv)).setImageResource(item.titleImg);
                helper.getView(R.id.news_title_more_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "more" link maps the item's tid to a channel position and posts it
                        // for the channel screen.
                        EventBus.getDefault().post(new ChannelSortedList(InterfaceJsonfile.getTidPosition(item.getTid())));
                    }
                });
                break;
        }


        // Second pass: per-type images and controls, run after the shared setup above.
        int viewType = helper.getItemViewType();
        switch (viewType) {
            // 无图
            case NewsBean.NOPIC:
                break;

            case NewsBean.LEFTPIC:
                // A play icon overlays the left picture only when rtype is "6"; every other rtype
                // hides it.
                if ("6".equals(item.getRtype())) {
                    helper.setVisible(R.id.img_play_id, true);
                } else {
                    helper.setVisible(R.id.img_play_id, false);
                }

                // Pictures are loaded only when the stored setting is "0"; with any other value no
                // load call is made for this row.
                if (showImageSetting.equals("0")) {
                    // The image must be visible and at least one URL present; otherwise an empty
                    // URL is passed so the helper shows the default background.
                    if (helper.getView(R.id.newsitem_img).getVisibility() == View.VISIBLE
                            && item.getImgs() != null && item.getImgs().size() > 0) {
                        GlideLoadUtils.getInstance().glideLoad(mContext, item.getImgs().get(0),
                                (ImageView) helper.getView(R.id.newsitem_img), R.drawable.default_bg);

                    } else {
                        GlideLoadUtils.getInstance().glideLoad(mContext, "", (ImageView) helper.getView(R.id.newsitem_img), R.drawable.default_bg);

                    }
                }

                break;

            // 一排2图
            case NewsBean.TWOPIC:
                List<String> img = item.getImgs();

                if (showImageSetting.equals("0")) {
                    // Slots are filled up to the number of URLs: one URL fills only the first
                    // slot, and further entries beyond two are ignored.
                    if (img != null && img.size() > 0) {
                        GlideLoadUtils.getInstance().glideLoad(mContext, img.get(0),
                                (ImageView) helper.getView(R.id.news_3_item1), R.drawable.default_bg);
                        if (img.size() > 1) {
                            GlideLoadUtils.getInstance().glideLoad(mContext, img.get(1),
                                    (ImageView) helper.getView(R.id.news_3_item2), R.drawable.default_bg);
                        }
                    }
                }
                break;


            // 一排3图
            case NewsBean.THREEPIC:
                List<String> img4 = item.getImgs();
                if (showImageSetting.equals("0")) {
                    // Loads up to three pictures; e.g. a list of two URLs fills slots 1 and 2 and
                    // leaves slot 3 untouched.
                    if (img4 != null && img4.size() > 0) {
                        GlideLoadUtils.getInstance().glideLoad(mContext, img4.get(0),
                                (ImageView) helper.getView(R.id.news_3_item1), R.drawable.default_bg);
                        if (img4.size() > 1) {
                            GlideLoadUtils.getInstance().glideLoad(mContext, img4.get(1),
                                    (ImageView) helper.getView(R.id.news_3_item2), R.drawable.default_bg);
                            if (img4.size() > 2) {
                                GlideLoadUtils.getInstance().glideLoad(mContext, img4.get(2),
                                        (ImageView) helper.getView(R.id.news_3_item3), R.drawable.default_bg);
                            }
                        }
                    }
                }
                break;

            case NewsBean.BIGPIC:
                // rtype "6" turns on the video shadow and play overlay on the big picture; other
                // values hide both.
                if ("6".equals(item.getRtype())) {
                    helper.setVisible(R.id.video_shadow, true);
                    helper.setVisible(R.id.news_item_video_root, true);
                } else {
                    helper.setVisible(R.id.video_shadow, false);
                    helper.setVisible(R.id.news_item_video_root, false);
                }
                // The big picture is loaded regardless of the image setting, but only when a URL
                // exists.
                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    GlideLoadUtils.getInstance().glideLoad(mContext, item.getImgs().get(0),
                            (ImageView) helper.getView(R.id.newsitem_img), R.drawable.default_bg);
                }
                break;


            case NewsBean.VIDEOBIG:


                // A new controller is built on every bind; its click callback records this row's
                // layout position so onViewRecycled knows which row owns the playing video.
                final CustomControllerForNiceVideo controller = new CustomControllerForNiceVideo(activity);
                controller.setListener(new CustomControllerForNiceVideo.PositionListener() {
                    @Override
                    public void doclick() {
                        playposition = helper.getLayoutPosition();
                    }
                });
                // The player view is reused across rows, so its controller and source are reset on
                // each bind.
                NiceVideoPlayer videoPlayer = helper.getView(R.id.news_item_videoplayer);
                videoPlayer.setPlayerType(222);
                videoPlayer.setController(controller);
                // The player is set up with the list video URL; otherwise it is set up with an
                // empty URL so that a recycled row does not keep the previous video.
                if (!TextUtils.isEmpty(item.getListVideoUrl())) {
                    // The player is set up with the list video URL; otherwise it is set up with an
                    // empty URL so that a recycled row does not keep the previous video.
                    videoPlayer.setUp(item.getListVideoUrl(), null);
                } else {
                    videoPlayer.setUp("", null);
                }
                controller.setTitle("");
                // The first image becomes the controller's cover picture.
                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    GlideLoadUtils.getInstance().glideLoad(activity, item.getImgs().get(0),
                            controller.imageView(), R.drawable.default_bg);
                }
                // Comment count arrives as a string; a non-numeric or null value parses to 0.
                int comcount = 0;
                try {
                    comcount = Integer.parseInt(item.getComcount());
                } catch (NumberFormatException e) {
                    comcount = 0;
                }
                // Counts above 99 show "99+"; e.g. "150" parses to 150 and displays "99+", while
                // "42" or an unparsable "abc" is shown as the original text.
                if (comcount > 99) {
                    helper.setText(R.id.comment_number_tx, "99+");
                } else {
                    helper.setText(R.id.comment_number_tx, item.getComcount());
                }

                // 颜色差别化
                if ("1".equals(item.getIsfavorite())) {
                    // Only "1" shows the highlighted collect icon; any other value shows the
                    // normal one.
                    helper.setImageResource(R.id.img_collect, R.drawable.tabbar_collect_light);
                } else {
                    helper.setImageResource(R.id.img_collect, R.drawable.tabbar_collect);
                }
                // 颜色差别化
                if ("1".equals(item.getIspraise())) {
                    // Only "1" shows the highlighted praise icon.
                    helper.setImageResource(R.id.img_praise, R.drawable.tabbar_like_light);
                } else {
                    helper.setImageResource(R.id.img_praise, R.drawable.tabbar_like);
                }

                // Praise, collect and share actions are handled by the owner's child-click
                // listener.
                helper.addOnClickListener(R.id.ll_newdetail_praise);
                helper.addOnClickListener(R.id.ll_newdetail_collect);
                helper.addOnClickListener(R.id.ll_newdetail_share);

                break;
            case NewsBean.LIVEBIG:
                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    GlideLoadUtils.getInstance().glideLoad(activity, item.getImgs().get(0),
                            (ImageView) helper.getView(R.id.newsitem_img), R.drawable.default_bg);

                }

                // Live rows require getLive_detail to be non-null, since its time string is read
                // directly.
                helper.setText(R.id.live_status, item.getLive_detail().getTimestr());

                // The share button is reported as a child click.
                helper.addOnClickListener(R.id.video_share);
                break;
        }

    }

    // 通过本地用户信息获取JMK用户ID，成功后打开对应网页
    private void getUserIdFromJMK( String url, String title) {
        // Reads the stored user without a null check; it is called only from the banner click path
        // after spu.getUser() was checked to be non-null.
        Map<String, String> params = new HashMap<>();
        params.put("nickname", spu.getUser().getNickname());
        params.put("headimgurl", spu.getUser().getAvatar_path());
        params.put("t_id", spu.getUser().getUid());
        Factory.provideHttpService().getJiamenkouId(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Only code "200" opens the page; a success without data returns silently.
                    if ("200".equals(entity.code)) {
                        StatUtils.addScore("service_channel");
                        if (entity.data == null)
                            return;
                        // The returned user id is appended directly to the end of the link, which
                        // is then opened in the web view with the item name as title.
                        PageCtrl.start2WebviewActivity(activity, url + entity.data.getU_id(), title);
                    } else {
                        // A non-200 reply shows the server message; network errors are only
                        // logged.
                        TUtils.toast(entity.message);
                        LogUtils.e("getuserid failure from JMKres:" + entity.message);
                    }

                }, throwable -> {
                    LogUtils.i("异常-->" + throwable.toString());
                });
    }

    /**
     * Loads the carousel for the WENMINGSHIJIAN row from a fixed column tid, adding the user id
     * only when someone is logged in.
     */
    private void getBannerData(XBanner mybanner) {
        List<MyXbannerBean> list = new ArrayList<>();
        LogUtils.i("init", "getbannerdata");
        Map<String, String> params = new HashMap<>();
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        params.put("siteid", InterfaceJsonfile.SITEID);
        params.put("flag", "1");
        params.put("tid", "194");

        Factory.provideHttpService_Java().newsColumnsList(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io()).filter(entity -> {
            LogUtils.e("code--" + entity.code);
            return "200".equals(entity.code);

        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // An empty or missing column list leaves the banner as it was.
                    if (entity == null || entity.data == null || entity.data.size() == 0) {
                        return;
                    }
                    // XBanner needs one model per page, so empty placeholder beans are added one
                    // per column; page position then indexes directly into data.
                    for (int i = 0; i < entity.data.size(); i++) {
                        list.add(new MyXbannerBean());
                    }
                    // The column list is captured for the image loader and click handler, which
                    // both read it by page position.
                    final List<ChildsBean> data = entity.data;

                    mybanner.setBannerData(R.layout.layout_wmsj_banner_pic, list);
                    mybanner.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            ImageView bannerpic = (ImageView) view.findViewById(R.id.banner_pic);
                            // Each page's picture is the column's logo from the captured list.
                            GlideLoadUtils.getInstance().glideLoad(activity, data.get(position).getLogo(), bannerpic, R.drawable.default_bg);


                        }
                    });


                    mybanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, Object model, View view, int position) {

                            // Every banner tap requires a logged-in user; otherwise a toast is
                            // shown and the login screen opens.
                            if (spu.getUser() == null) {
                                TUtils.toast("请先登录");
                                PageCtrl.start2LoginActivity(activity);
                            } else {

                                if (data != null && data.get(position) != null) {
                                    // The column tid picks the destination: the user-id lookup
                                    // page, one of two dedicated web-view screens with a score
                                    // event, or the generic web view.
                                    if (InterfaceJsonfile.JIAMENKOUTID.equals(data.get(position).getTid())) {
                                        getUserIdFromJMK(data.get(position).getLink(), data.get(position).getCnname());
                                    } else if (InterfaceJsonfile.WMSJTID.equals(data.get(position).getTid())) {
                                        StatUtils.addScore("new_culture");
                                        Intent intent = new Intent(activity, WmsjMainActivityForWebView.class);
                                        intent.putExtra("url", data.get(position).getLink());
                                        activity.startActivity(intent);
                                    } else if (InterfaceJsonfile.BBTTID.equals(data.get(position).getTid())) {//援助平台
                                        StatUtils.addScore("help_platform");
                                        Intent intent = new Intent(activity, WmsjMainActivityForWebView.class);
                                        intent.putExtra("url", data.get(position).getLink());
                                        activity.startActivity(intent);
                                    } else if (!TextUtils.isEmpty(data.get(position).getLink())) {

                                        PageCtrl.start2WebviewActivity(activity, data.get(position).getLink(), data.get(position).getCnname());
                                    }
                                } else {
                                    LogUtils.e("null data");
                                }
                            }

                        }
                    });

                }, throwable -> {
                    LogUtils.i("throwable-->" + throwable.toString());

                });
    }

    // 订阅号
    private void getDyhList(RecyclerView dyh_list) {
        // Fetches the subscription account list for the DYH row, sending uid only when logged in.
        LogUtils.i("init", "getDyhList");
        Map<String, String> params = new HashMap<>();
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().getDYHchannellist(ParamUtils.getRequestParam(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
            if ("200".equals(entity.code)) {
                if (entity.data != null && entity.data.size() > 0) {

                    // The new adapter is stored in adapterForSubscribe so refreshDYHList can later
                    // update the follow state of its entries.
                    dyh_list.setAdapter(adapterForSubscribe = new HListViewAdapterForSubscribe(mContext, entity.data));
                    adapterForSubscribe.notifyDataSetChanged();
                }
            }
        }, throwable -> {
            LogUtils.i("异常-->" + throwable.toString());

        });

    }

    /**
     * Fetches page 1 of the topic news list (fixed tid) with device id and optional uid, and
     * attaches a ZttjNewsAdapter on success.
     */
    private void getZttjList(RecyclerView rv) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", "1891");
        params.put("reqPagenum", "1");
        params.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsListEntity>() {
            @Override
            public void call(NewsListEntity entity) {
                // A non-200 code or empty data leaves the nested list without a new adapter.
                if ("200".equals(entity.code)) {
                    if (entity.data != null && entity.data.size() > 0) {
                        rv.setAdapter(zttjNewsAdapter = new ZttjNewsAdapter(mContext, entity.data));
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("异常-->" + throwable.toString());

            }
        });
    }
    /**
     * Same request as getZttjList but for the TV list's tid, storing the result in
     * tvtjNewsAdapter.
     */
    private void getTvtjList(RecyclerView rv) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", "1892");
        params.put("reqPagenum", "1");
        params.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsListEntity>() {
            @Override
            public void call(NewsListEntity entity) {
                if ("200".equals(entity.code)) {
                    if (entity.data != null && entity.data.size() > 0) {
                        rv.setAdapter(tvtjNewsAdapter = new ZttjNewsAdapter(mContext, entity.data));
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("异常-->" + throwable.toString());

            }
        });
    }

    /**
     * Fetches the hot list and uses only its first entry: its title fills the row and a tap on the
     * row opens it.
     */
    private void getHotList(TextView title, View itemView) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", InterfaceJsonfile.SITEID);
        params.put("tid", "1867");
        params.put("reqPagenum", "1");
        params.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsListEntity>() {
            @Override
            public void call(NewsListEntity entity) {
                if ("200".equals(entity.code)) {
                    if (entity.data != null && entity.data.size() > 0) {
                        title.setText(entity.data.get(0).getTitle());
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When the entry's isLogin is "1" and nobody is logged in, the
                                // login screen opens instead of the article; null or any other
                                // value opens the article directly.
                                if (entity.data.get(0).getIsLogin() != null) {
                                    if (entity.data.get(0).getIsLogin().equals("1")) {
                                        if (SPUtil.getInstance().getUser() == null) {
                                            // mContext is cast to Activity here, so the adapter
                                            // must be created with an Activity context.
                                            PageCtrl.start2LoginActivity((Activity) mContext);

                                        } else {
                                            // Opens the entry through the activity manager,
                                            // tagging the source as "newsitem".
                                            MyActivitymanager.pushActivity(mContext, entity.data.get(0), entity.data.get(0).getTid(), "newsitem");
                                        }

                                    } else {
                                        MyActivitymanager.pushActivity(mContext, entity.data.get(0), entity.data.get(0).getTid(), "newsitem");
                                    }
                                } else {
                                    MyActivitymanager.pushActivity(mContext, entity.data.get(0), entity.data.get(0).getTid(), "newsitem");
                                }
                            }
                        });
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("异常-->" + throwable.toString());

            }
        });
    }

    // 菜单
    private void getTuijianServer(RecyclerView menu_list) {
        // Fetches recommended services for the menu row, adding uid only when logged in.
        Map<String, String> params = new HashMap<>();
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().getRecommendService(ParamUtils.getRequestParam(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RecommendServiceListEntity>() {
            @Override
            public void call(RecommendServiceListEntity entity) {
                if ("200".equals(entity.code)) {
                    if (entity.data != null && entity.data.size() > 0) {
                        // The services are copied into a new list before being handed to
                        // MenuRvAdapter.
                        List<FuwuItem> datas = new ArrayList<FuwuItem>();
                        datas.addAll(entity.data);
                        menu_list.setAdapter(menuRvAdapter = new MenuRvAdapter(mContext, activity, datas));
                        menuRvAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("异常-->" + throwable.toString());

            }
        });

    }

    // 用户关注订阅号
    private void focusUser(String focusId, String type) {
        // Sends a follow request for focusId with device id, site id and optional uid; the success
        // toast appears for any emitted response without checking its code, and the error handler
        // does nothing.
        Map<String, String> params = new HashMap<>();
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("focusid", focusId);
        params.put("type", type);
        params.put("siteid", InterfaceJsonfile.SITEID);

        Factory.provideHttpService().focusUser(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity entity) {
                TUtils.toast("订阅成功");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    // 用户取消关注订阅号
    private void removeFocusUser(String focusId, String type) {
        // Mirror of focusUser that removes the follow; the same toast-on-any-response and
        // silent-error behaviour applies.
        Map<String, String> params = new HashMap<>();
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("focusid", focusId);
        params.put("type", type);
        params.put("siteid", InterfaceJsonfile.SITEID);

        Factory.provideHttpService().removeFocusUser(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity entity) {
                TUtils.toast("取消订阅成功");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // If the row being recycled is the one whose video was last tapped, the shared player is
        // released so playback does not continue off screen.
        if (holder.getAdapterPosition() == playposition) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        // The base class runs after the player release.
        super.onViewRecycled(holder);
    }

    /**
     * Updates the follow flag of a subscription entry after it changes elsewhere; it does nothing
     * until the DYH row has loaded.
     */
    public void refreshDYHList(String tid, boolean isSubscribe) {
        if (adapterForSubscribe == null) {
            return;
        }
        for (int i = 0; i < adapterForSubscribe.getData().size(); i++) {
            // tid must be non-null; only the first entry with a matching tid is changed, set to
            // "1" or "0", and just that item is redrawn before the loop stops.
            if (tid.equals(adapterForSubscribe.getData().get(i).getTid())) {
                adapterForSubscribe.getData().get(i).setIsSubscribe(isSubscribe ? "1" : "0");
                adapterForSubscribe.notifyItemChanged(i);
                break;
            }
        }
    }
}
