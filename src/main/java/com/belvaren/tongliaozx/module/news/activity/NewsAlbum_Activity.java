/*
 * Shows a photo album as swipeable, zoomable pages with a counter, a description, and a bottom bar
 * for comment, praise and share. initView reads the launching Intent to pick where the images come
 * from. The "news" path takes a list of image URLs, and the "album" path takes a serialized album
 * bean. Any other launch fires two RxJava requests keyed by the "rvalue" and "nid" extras: one
 * loads the album and one loads the news detail. The inner adapter owns the image list that both
 * the pager and the long-press save dialog read, and currentPosition, kept by the page listener,
 * ties the visible page to the image that gets saved. Network work runs on the io scheduler and
 * touches views only on the main thread.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MToolBarActivity;
import com.belvaren.tongliaozx.custorm.DonutProgress;
import com.belvaren.tongliaozx.custorm.TouchImageView;
import com.belvaren.tongliaozx.model.event.PraiseEvent;
import com.belvaren.tongliaozx.model.news.ImageListSubBean;
import com.belvaren.tongliaozx.model.news.ImgListBean;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsDetailBean;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.module.news.adapter.RecyclingPagerAdapter;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SDFileHelper;
import com.belvaren.tongliaozx.utils.TUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements View.OnClickListener only for the two buttons of the save-image dialog; the back
 * button and bottom bar are routed through the ButterKnife handler onViewClicked instead.
 */
public class NewsAlbum_Activity extends MToolBarActivity
        implements View.OnClickListener
{


    @BindView(R.id.ll_back_1)
    LinearLayout llBack1;

    @BindView(R.id.img_praise)
    ImageView imgPraise;

    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.img_comment)
    ImageView imgComment;

    @BindView(R.id.ll_newdetail_comments)
    LinearLayout llNewdetailComments;

    @BindView(R.id.ll_newdetail_praise)
    LinearLayout llNewdetailPraise;

    @BindView(R.id.ll_newdetail_share)
    LinearLayout llNewdetailShare;


    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;

    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;

    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;


    @BindView(R.id.album_rl_head)
    RelativeLayout album_rl_head;

    @BindView(R.id.album_rl_bottom)
    RelativeLayout album_rl_bottom;

    @BindView(R.id.img_detail_title_id)
    RelativeLayout imgDetailTitle;


    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_number_center)
    TextView mTextViewNumber;
    @BindView(R.id.tv_desc)
    TextView mTextViewContent;

    @BindView(R.id.tv_title_center)
    TextView mTextViewTitle;

    @BindView(R.id.tv_creator)
    TextView tv_creator;

    @BindView(R.id.tv_time)
    TextView tv_time;


    @BindView(R.id.newdetail_ll_bottom1)
    LinearLayout newsDetailLlBottom1;

    /**
     * Recreated on every long-press by showSaveImageDialog and dismissed from onClick, which
     * relies on it having been set first.
     */
    private Dialog dialog;
    /**
     * Set from the "imgbean" extra or by getAlbum; it stays null on the "news" path, which is why
     * every title lookup either checks it or catches the failure.
     */
    private ImgListBean imgListBean;//新建图集对象
    /**
     * Filled only when the detail request succeeds; until then share and praise do nothing.
     */
    private NewsDetailBean ndb;

    /**
     * Index of the visible page, updated by onPageSelected and read by the save button to choose
     * which image to store.
     */
    private int currentPosition = 0;
    private boolean animationFlag = false;
    /**
     * Holds "browser" for a view-intent launch with data, otherwise the "from" extra; it selects
     * the initView branch and is checked again in addList.
     */
    private String from; // 跳转来源
    private String nid;
    /**
     * Raw URLs from the "imags" extra, set only on the "news" path; share uses the first one as
     * its image.
     */
    private ArrayList<String> images;//新建图片展示集合
    private NewsAlbumAdapter simpleAdapter;
    /**
     * Sent to the album request as its "pid" parameter.
     */
    private String rvalue;
    @BindView(R.id.img_detail_donut)
    DonutProgress donutProgress;

    @Override
    protected int setLayoutId() {
        return R.layout.news_detail_img_main_layout;
    }


    @Override
    public void initView() {
        // Dark status bar icons suit the light header of this layout.
        mImmersionBar.statusBarDarkFont(true);
        Intent intent = getIntent();
        String action = intent.getAction();
        // A view-intent launch never matches "news" or "album", so it falls to the network branch,
        // where rvalue and nid are read from extras.
        if (action != null && Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();

            if (data != null) {
                String path = data.getPath();
                path = path.replace(File.separator, "");
                from = "browser";
            }
        } else {
            from = intent.getStringExtra("from");
        }

        // 初始化ViewPage适配器
        initViewPage();

        // The adapter must exist before any branch calls setList, hence initViewPage runs first.
        // Each URL is wrapped with an empty description, so with three URLs and position 2 the
        // pager moves to the third page and onPageSelected turns "1/3" into "3/3".
        if ("news".equals(from)) {
            images = intent.getStringArrayListExtra("imags");
            currentPosition = intent.getIntExtra("position", 0);
            ArrayList<ImageListSubBean> list= new ArrayList<>();
            for (String string : images) {
                list.add(new ImageListSubBean("",string));
            }
            simpleAdapter.setList(list);
            try {
                mTextViewTitle.setText(imgListBean.getTitle());
            } catch (Exception ss){

            }

            // An out-of-range position extra is ignored and the pager stays on the first page.
            if (simpleAdapter.getCount() > currentPosition) {
                mViewPager.setCurrentItem(currentPosition);
            }
        } else if ("album".equals(from)) {
            // Only the bean's subphoto list is shown; setList keeps the pager empty if that list
            // has no items.
            currentPosition = 0;
            imgListBean = (ImgListBean) intent.getSerializableExtra("imgbean");
            if (imgListBean != null) {
                simpleAdapter.setList(imgListBean.getSubphoto());
            }
        } else {
            // The album and detail requests run side by side, and their results arrive
            // independently in any order.
            rvalue = intent.getStringExtra("rvalue");
            nid = intent.getStringExtra("nid");
            LogUtils.e("nid---"+nid+rvalue);
            getAlbum(rvalue);
            getNewsDetails(nid);
        }
    }

    /**
     * Reports a single visit for nid, adding uid only when a user is logged in. It is called only
     * from the detail subscriber, so each successful detail load counts once. The reply is only
     * logged.
     */
    public void addVisits() {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("num", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map))

                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        emptyEntityList -> LogUtils.i("emptyEntityList----" + emptyEntityList.code),
                        throwable -> LogUtils.e("throwable:" + throwable.toString())
                );
    }

    /**
     * The filter runs on the io thread and drops any reply whose code is not "200". A failed
     * detail therefore neither updates the counters nor records a visit, and nothing tells the
     * user.
     */
    private void getNewsDetails(String nid) {
        LogUtils.i("nid-->" + nid);
        final Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("siteId", InterfaceJsonfile.SITEID);
        map.put("nid", nid);
        map.put("device", DeviceUtils.getMyUUID(this));
        Factory.provideHttpService_Java().newsDetail(ParamUtils.getRequestParam(map))

                .onBackpressureBuffer()

                .subscribeOn(Schedulers.io())
                .filter(newsDetailBeanEntity -> {
                    LogUtils.i("detail-->" + newsDetailBeanEntity.code);
                    if ("200".equals(newsDetailBeanEntity.code)) {
                        LogUtils.i("200-->成功");
                        return true;
                    }
                    LogUtils.i("200失败");
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        entity -> {
                            addVisits();
                            ndb = entity.data;
                            commentNumberTx.setText(ndb.getComcount());
                            praiseNumberTx.setText(ndb.getPraisecount());
                            "1".equals(entity.data.getIsfavorite());
                            if ("1".equals(entity.data.getIspraise())) {
                                imgPraise.setImageResource(R.drawable.tabbar_like_light);
                            } else {
                                imgPraise.setImageResource(R.drawable.tabbar_like);
                            }
                        },
                        throwable -> {
                            LogUtils.i("detail-->throwable-->" + throwable);
                        }
                );
    }

    /**
     * Requires ndb to be set; it fills the same two counters as the detail subscriber.
     */
    private void setNewsData() {
        commentNumberTx.setText(ndb.getComcount());
        praiseNumberTx.setText(ndb.getPraisecount());
    }

    // 初始化ViewPage适配器
    private void initViewPage() {
        // Starts empty; pages appear once setList adds items and calls notifyDataSetChanged.
        simpleAdapter = new NewsAlbumAdapter();
        mViewPager.setAdapter(simpleAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: selecting index 2 of 5 shows "3/5". The description
                // comes from the same list as the image.
                mTextViewNumber.setText((position + 1) + "/" + simpleAdapter.getCount());
                mTextViewContent.setText(simpleAdapter.getDes(position));
                currentPosition = position;
            }

            @Override
            public void onPageScrolled(
                    int position, float positionOffset, int positionOffsetPixels
            ) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // initView calls this before any branch reads the position extra, so currentPosition is
        // still 0 here and the first page is selected.
        mViewPager.setCurrentItem(currentPosition);

    }

    /**
     * These handlers are attached only after ButterKnife.bind runs in onCreate.
     */
    @OnClick({
                     R.id.ll_back_1, R.id.saysomething, R.id.ll_newdetail_comments, R.id.ll_newdetail_praise,
                     R.id.ll_newdetail_share, R.id.img_detail_content_id
             })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the image area lets the description grow to ten lines.
            case R.id.img_detail_content_id:
                mTextViewContent.setMaxLines(10);
                break;
            case R.id.ll_back_1:
                finish();
                break;

            // Both the hint view and the comment icon open the comment screen for nid, or the
            // login screen when no user is stored.
            case R.id.saysomething:
            case R.id.ll_newdetail_comments:

                if (spu.getUser() != null) {
                    PageCtrl.startCommActivity(activity, nid);
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;

            case R.id.ll_newdetail_praise:
                praiseContent();
                break;


            case R.id.ll_newdetail_share:
                // Share needs the detail for its title, URL and ids, so it is ignored until the
                // detail request has succeeded.
                if (ndb == null) {
                    break;
                }
                if (spu.getUser() != null) {
                    // Appends the sharer's uid to the news URL, so for uid 42 the link ends in
                    // "/uid/42".
                    String url = ndb.getNewsurl() + "/uid/" + spu.getUser().getUid();
                    String img = "";
                    // images is filled only on the "news" path, so on the other paths the dialog
                    // gets no image.
                    if (images != null && images.size()>0){
                        img = images.get(0);
                    }

                    ShareDialog shareDialog = new ShareDialog(activity, R.style.Sharedialog, ndb.getTitle(), url, img, 1);
                    // Only nid, type and tid are copied from the detail into the bean passed to
                    // the dialog.
                    NewsBean newsbean = new NewsBean();
                    newsbean.setNid(ndb.getNid());
                    newsbean.setType(ndb.getType());
                    newsbean.setTid(ndb.getTid());
                    shareDialog.setBean(newsbean);
                    shareDialog.show();
                } else {
                    TUtils.toast("请先登录！");
                    PageCtrl.start2LoginActivity(activity);
                }

                break;
        }
    }

    /**
     * Sends a praise for ndb's nid, including uid only when logged in. On "200" it lights the
     * icon, shows the server's new count, and posts a PraiseEvent so other screens holding the
     * same nid can update. Any other code is ignored silently, and a network error shows a failure
     * toast.
     */
    private void praiseContent() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        // Without the detail there is no nid to praise, so the click is dropped before any request
        // is made.
        if (ndb == null) {
            return;
        }
        map.put("nid", ndb.getNid());

        Factory.provideHttpService().praiseContent(ParamUtils.getRequestParam(map))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        entity -> {
                            if ("200".equals(entity.code)) {
                                imgPraise.setImageResource(R.drawable.tabbar_like_light);
                                praiseNumberTx.setText(entity.data.getPraisecount());
                                PraiseEvent event = new PraiseEvent();
                                event.setNid(ndb.getNid());
                                event.setPraisecount(entity.data.getPraisecount());
                                EventBus.getDefault().post(event);
                            }
                        },
                        throwable -> {
                            LogUtils.e("praise throwable-->" + throwable);
                            TUtils.toast("点赞失败");
                        }
                );

    }

    /**
     * Requires a logged-in user, since the uid is read without a null check. A status of "1" means
     * the item was collected, which also refreshes the user's level; any other status means
     * collecting was undone.
     */
    private void addCollection() {
        Map<String, String> param = new HashMap<>();
        param.put("typeid", nid);
        param.put("uid", spu.getUser().getUid());
        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(param))

                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(statusBeanEntity -> {
                    LogUtils.i("200-->" + statusBeanEntity.code);
                    return "200".equals(statusBeanEntity.code);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        entity -> {
                            if ("200".equals(entity.code)) {
                                if ("1".equals(entity.data.getStatus())) {
                                    TUtils.toast("收藏成功");
                                    initlevel();
                                } else {
                                    TUtils.toast("收藏取消");
                                }
                            } else {
                                TUtils.toast(entity.message);
                            }
                        }, throwable -> {
                        }
                );
    }

    /**
     * Requires a logged-in user. Every reply passes the filter, and the subscriber checks the code
     * itself, showing the server message when it is not "200".
     */
    private void initlevel() {
        String uid = spu.getUser().getUid();

        Map<String, String> param = new HashMap<>();
        param.put("uid", uid);
        param.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(param))

                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(levelBeanEntity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        entity -> {
                            LogUtils.e("code--" + entity.code);
                            if ("200".equals(entity.code)) {
                                // The level is stored with a "Lv" prefix, so level 3 becomes
                                // "Lv3". The "com.belvaren.cms.user" broadcast is then sent.
                                spu.getUser().setUlevel(
                                        "Lv" +
                                                entity.data
                                                        .getUserinfo()
                                                        .getLevel()
                                );
                                Intent intent = new Intent();
                                intent.setAction(WodeFragment.ACTION_USER);
                                activity.sendBroadcast(intent);
                            } else {
                                TUtils.toast(entity.message);
                            }
                        }, throwable -> LogUtils.e("throwable------" + throwable.getMessage())
                );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the onViewClicked handlers to this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Unlike the other requests, the map is sent as is, without ParamUtils.getRequestParam.
     * Non-"200" replies are filtered out, so the screen stays with an empty pager. A network error
     * shows a toast and closes the activity.
     */
    private void getAlbum(String pid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("pid", pid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("siteid", InterfaceJsonfile.SITEID);
        LogUtils.i("pid-->" + pid);
        Factory.provideHttpService().albumDetail(map)

                .subscribeOn(Schedulers.io())
                .filter(
                        imgListBeanEntity -> "200".equals(imgListBeanEntity.code)
                )
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(
                        entity -> {
                            LogUtils.e("图集---"+ entity.data.getCreator_headimg());
                            // A fresh album replaces the list and resets the tracked page to the
                            // first one, matching the "1/n" counter set by addList.
                            currentPosition = 0;
                            imgListBean = entity.data;
                            simpleAdapter.setList(entity.data.getSubphoto());
                            commentNumberTx.setText(entity.data.getComcount());
                            commentNumberTx.setText(entity.data.getComcount());
                            tv_creator.setText(entity.data.getCreator());
                            tv_time.setText(entity.data.getCreate_time());
                        },
                        throwable -> {
                            LogUtils.i("throwable-->" + throwable.toString());
                            TUtils.toast("获取图集失败");
                            finish();
                        }
                );
    }



    /**
     * Builds a new bottom-aligned dialog on each call; its two buttons are routed to this
     * activity's onClick.
     */
    private void showSaveImageDialog(
    ) {

        dialog = new Dialog(
                this,
                R.style.dialog
        );//自定义一个dialog样式
        View view = LayoutInflater
                .from(this)
                .inflate(
                        R.layout.saveimgpoplayout,
                        null
                );
        TextView savepic = (TextView) view.findViewById(R.id.savepic);
        TextView cancelsave = (TextView) view.findViewById(R.id.cancelsave);
        // 添加按钮监听
        savepic.setOnClickListener(this);
        cancelsave.setOnClickListener(this);

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.y = 20; // 改变的是dialog框在屏幕中的位置而不是大小
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    /**
     * Saving requires mounted external storage and an image URL that ends in .jpg, .png, .gif or
     * .jpeg, in all-lower or all-upper case. Mixed case such as ".Jpg" is rejected, and the dialog
     * stays open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.savepic:
                if (getSDPath() != null) {
                    // getCurrentBean wraps the index by the list size, so it reads the image on
                    // the selected page.
                    String imgurl = simpleAdapter.getCurrentBean(currentPosition).getSubphoto();
                    String suffix = "";
                    if (imgurl == null || "".equals(imgurl)
                            || (!imgurl.endsWith(".jpg") &&
                            !imgurl.endsWith(".JPG") &&
                            !imgurl.endsWith(".png") &&
                            !imgurl.endsWith(".PNG") &&
                            !imgurl.endsWith(".gif") &&
                            !imgurl.endsWith(".GIF") &&
                            !imgurl.endsWith(".jpeg") &&
                            !imgurl.endsWith(".JPEG"))) {
                        TUtils.toast("图片格式不正确");
                        return;
                    } else {
                        // The suffix is always written in lower case, so a URL ending ".PNG" is
                        // saved as the current time in milliseconds plus ".png".
                        if (imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG")) {
                            suffix = ".jpg";
                        } else if (imgurl.endsWith(".png") || imgurl.endsWith(".PNG")) {
                            suffix = ".png";
                        } else if (imgurl.endsWith(".gif") || imgurl.endsWith(".GIF")) {
                            suffix = ".gif";
                        } else if (imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG")) {
                            suffix = ".jpeg";
                        }
                        SDFileHelper fileHelper = new SDFileHelper(this);
                        String path = File.separator + System.currentTimeMillis() + suffix;
                        fileHelper.savePicture(path, imgurl);
                        // The dialog is dismissed only after a save attempt, or by the cancel
                        // button below.
                        dialog.dismiss();
                    }
                } else {
                    TUtils.toast("sd卡不存在");
                }
                break;
            case R.id.cancelsave:
                dialog.dismiss();
                break;
        }
    }
    /**
     * Returns the absolute external storage path when its state is MEDIA_MOUNTED, otherwise null;
     * callers only test it for null.
     */
    public String getSDPath() {
        boolean sdCardExist = Environment
                .getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        // 判断sd卡是否存在
        if (sdCardExist) {
            return Environment
                    .getExternalStorageDirectory()
                    .getAbsolutePath();
        }
        return null;
    }


    /**
     * Holds the pager's image list and also writes the outer activity's counter, title and
     * description views whenever items are added.
     */
    class NewsAlbumAdapter extends RecyclingPagerAdapter {
        private List<ImageListSubBean> list;
        private LayoutInflater inflater;

        public NewsAlbumAdapter(
        ) {
            list = new ArrayList<>();
            inflater = LayoutInflater.from(activity);
        }

        public ImageListSubBean getCurrentBean(
                int position
        ) {
            // Wraps the index by the list size, so with five items position 7 reads index 2. An
            // empty list makes the modulo divide by zero and throw.
            return list.get(position % list.size());
        }

        public void setList(
                List<ImageListSubBean> list
        ) {

            // An empty list is ignored, so the current pages stay; a non-empty one replaces them
            // completely.
            if (list.size() > 0) {
                clearList();
                addList(list);
            }
        }

        public int getListSize() {

            return list.size();
        }

        public void addList(
                List<ImageListSubBean> list
        ) {
            this.list.addAll(list);
            // The counter and description are reset to the first item, whatever currentPosition
            // holds.
            mTextViewNumber.setText(("1" + "/" + this.list.size()));
            if ("news".equals(from)) {
                // opened from a news page the album bean is not set
                if (imgListBean != null) {
                    mTextViewTitle.setText(imgListBean.getTitle());
                }
            } else {
                // On the album and network paths the title comes from the bean; a null bean is
                // caught here and the title is left as it was.
                try {
                    mTextViewTitle.setText(imgListBean.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (this.list.size() > 0) {
                mTextViewContent.setText(this.list.get(0).getSubdesc());
            }
            // Makes the pager ask again for the count and rebuild its pages.
            notifyDataSetChanged();
        }

        public void clearList() {
            list.clear();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Unlike getCurrentBean, the index is not wrapped, so it must lie within the list.
         */
        public String getDes(
                int i
        ) {
            return list
                    .get(i)
                    .getSubdesc();
        }

        @Override
        public View getView(
                final int position, View convertView, ViewGroup parent
        ) {
            // A new view is created for every page and convertView is never reused. A long-press
            // opens the save dialog, which saves the image at currentPosition.
            TouchImageView imageReview = new TouchImageView (activity);

            imageReview.setOnLongClickListener(v -> {
                showSaveImageDialog();
                return true;
            });

            // Loads the page's image URL, showing default_bg in its place while loading.
            GlideLoadUtils.getInstance().glideLoad(NewsAlbum_Activity.this.activity, list.get(position).getSubphoto(),imageReview,R.drawable.default_bg);
            return imageReview;
        }
    }


}
