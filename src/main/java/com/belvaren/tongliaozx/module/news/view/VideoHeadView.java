/*
 * Builds the header for a video detail screen. It inflates the layout, loads the cover picture and
 * title, and on a tap on the cover decides whether to play at once or first show a mobile-data
 * notice. That choice rests on the network status and the data setting kept in SPUtil, plus the
 * isneed flag. Playback goes through the shared VideoPlayerHelper. A connectivity receiver is
 * registered on the activity when the view is built and unregistered in stopVideo, so each
 * instance needs exactly one stopVideo call before the activity goes away.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.video.VideoItemBean;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayerHelper;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.services.NetWorkChangeReceiver;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoHeadView implements View.OnClickListener {
    private Activity mActivity;
    private View root;
    private VideoItemBean mbean;

    private RelativeLayout rl_toppic_id;
    private ImageView img_toppic_id, iv_start;
    private TextView tv_start, tv_message, tv_title_id, tv_vnum_id;

    private SPUtil spu;
    /**
     * Becomes true only when a praise request answers with code "200"; nothing here sets it back
     * to false.
     */
    private boolean isPraise = false;
    private boolean isDownPraise = false;
    private String tid;
    private NetWorkChangeReceiver netWorkChangeReceiver;
    private IntentFilter intentFilter;//广播
    /**
     * Only consulted when the status is "mobile" and getWifi() is "0": true shows the data notice
     * first, false plays straight away.
     */
    private boolean isneed;
    private LocalBroadcastManager manager;

    /**
     * initView runs before spu is assigned; this works only because spu is read inside click
     * listeners, never during inflation.
     */
    public VideoHeadView(Activity mActivity, VideoItemBean bean, String tid, boolean isneed) {
        this.mActivity = mActivity;
        initView(bean);
        spu = SPUtil.getInstance();
        this.tid = tid;
        this.isneed = isneed;

        initNetWork();
    }

    /**
     * The receiver listens for CONNECTIVITY_ACTION on the activity itself; stopVideo undoes this,
     * and a second unregister would throw IllegalArgumentException because the receiver is already
     * gone.
     */
    private void initNetWork() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        mActivity.registerReceiver(netWorkChangeReceiver, intentFilter);
    }


    public static VideoHeadView instance(Activity activity, VideoItemBean bean, String tid, boolean isneed) {
        return new VideoHeadView(activity, bean, tid, isneed);
    }

    public View getView() {
        return root;
    }

    private void initView(final VideoItemBean bean) {
        mbean = bean;
        // Inflated with a null parent, so the XML root's layout params take effect only once the
        // caller adds the view to a container.
        root = mActivity.getLayoutInflater().inflate(R.layout.view_videodetail_head, null);
        rl_toppic_id = root.findViewById(R.id.rl_toppic_id);
        img_toppic_id = root.findViewById(R.id.img_toppic_id);
        iv_start = root.findViewById(R.id.iv_start);
        tv_start = root.findViewById(R.id.tv_start);
        tv_message = root.findViewById(R.id.tv_message);
        tv_title_id = root.findViewById(R.id.tv_title_id);
        tv_vnum_id = root.findViewById(R.id.tv_vnum_id);

        // Loads the cover from getMainpic(), showing default_bg until it arrives or if it fails.
        GlideLoadUtils.getInstance().glideLoad(mActivity, bean.getMainpic(), img_toppic_id, R.drawable.default_bg);

        rl_toppic_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "wifi" plays immediately and "mobile" branches on the data setting; any other
                // status makes the tap do nothing, and a null status would throw on equals.
                if (spu.getWifiStatus().equals("wifi")) {
                    VideoPlayerHelper.getInstance().play(rl_toppic_id, bean.getVideourl(), 0);

                } else if (spu.getWifiStatus().equals("mobile")) {
                    // With setting "1" every tap only shows the notice and swaps the play icon for
                    // tv_start; playback waits for a tap on tv_start.
                    if (spu.getWifi().equals("1")) {
                        tv_message.setText("正在使用非wifi网络,播放将产生流量费用");
                        iv_start.setVisibility(View.GONE);
                        tv_start.setVisibility(View.VISIBLE);
                    } else if (spu.getWifi().equals("0")) {
                        if (isneed) {
                            // The black background sits behind the notice, since no video is drawn
                            // yet.
                            rl_toppic_id.setBackgroundColor(mActivity.getResources().getColor(R.color.black));
                            tv_message.setText("正在使用非wifi网络,播放将产生流量费用");
                            iv_start.setVisibility(View.GONE);
                            tv_start.setVisibility(View.VISIBLE);
                        } else if (!isneed) {
                            tv_start.setVisibility(View.GONE);
                            tv_message.setVisibility(View.GONE);
                            // Hides the notice views in case an earlier tap left them visible,
                            // then plays from position 0.
                            VideoPlayerHelper.getInstance().play(rl_toppic_id, bean.getVideourl(), 0);

                        }
                    }
                }


            }
        });

        // tv_start is visible only after the notice was shown. The toast appears on every tap,
        // before the setting is checked. Both settings play and hide the notice; only "0" also
        // clears the need-notify flag in SPUtil.
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TUtils.toast("当前使用移动网络");
                if (spu.getWifi().equals("1")) {
                    VideoPlayerHelper.getInstance().play(rl_toppic_id, bean.getVideourl(), 0);

                    tv_start.setVisibility(View.GONE);
                    tv_message.setVisibility(View.GONE);

                } else if (spu.getWifi().equals("0")) {
                    VideoPlayerHelper.getInstance().play(rl_toppic_id, bean.getVideourl(), 0);

                    tv_start.setVisibility(View.GONE);
                    tv_message.setVisibility(View.GONE);
                    spu.setIsNeedNotity(false);
                }
            }
        });
        tv_title_id.setText(bean.getTitle());
    }

    /**
     * Sends the item's vid as "nid", plus "uid" only when a user is stored, packed by ParamUtils.
     * The request runs on the io scheduler and the result arrives on the main thread. Any error is
     * dropped and leaves isPraise unchanged.
     */
    private void praiseContent() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", mbean.getVid());
        Factory.provideHttpService().praiseContent(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity entity) {
                        if ("200".equals(entity.code)) {
                            isPraise = true;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    /**
     * Stops the shared player and releases the receiver registered in initNetWork.
     */
    public void stopVideo() {
        VideoPlayerHelper.getInstance().stop();
        mActivity.unregisterReceiver(netWorkChangeReceiver);
    }

    @Override
    public void onClick(View view) {

    }
}
