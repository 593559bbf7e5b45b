/*
 * Shows a popup with a grid of tags fetched from the server for one news item, and lets the user
 * pick tags and submit them. getData records the anchor view and starts the request. A response
 * that carries data fills the grid adapter and calls showPopup, which opens the window at that
 * anchor. Until a grid item is tapped, the commit button only shows a prompt toast. After a tap it
 * passes the adapter's tag list to the listener given to setOnClickListener and closes the popup,
 * so that listener must be set before the user can commit.
 */
package com.belvaren.tongliaozx.module.news.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.model.news.NewsTagBean;
import com.belvaren.tongliaozx.model.news.NewsTagEntity;
import com.belvaren.tongliaozx.module.news.adapter.NewsCancelGridAdapter;
import com.belvaren.tongliaozx.module.news.dialog.FitPopupWindow;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DensityUtils;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.ScreenUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FitPopupUtil implements AdapterView.OnItemClickListener {
    private FitPopupWindow mPopupWindow;
    private String nid;
    private Activity context;
    private final HashMap<Integer, String> map;
    private View contentView;
    private final GridView gridView;
    private TextView btnCommit;
    private final NewsCancelGridAdapter adapter;
    private View anchorView;
    public interface OnCommitClickListener {
        void onClick(String tags);
    }

    private OnCommitClickListener listener;

    public FitPopupUtil(Activity context, String nid) {
        this.nid = nid;
        this.context = context;
        map = new HashMap<Integer, String>();
        // The content view is inflated once with no parent and reused every time the popup is
        // shown.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow, null);
        gridView = (GridView) contentView.findViewById(R.id.gv_dislikelist_id);
        btnCommit = (TextView) contentView.findViewById(R.id.btn_commit);
        adapter = new NewsCancelGridAdapter(context);
        gridView.setAdapter(adapter);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Grid taps go to onItemClick below, which changes the selection and rewires the commit
        // button.
        gridView.setOnItemClickListener(this);

        // Before any tag is tapped, commit only asks the user to choose a reason and submits
        // nothing.
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TUtils.toast("请选择理由");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Button button = (Button) view.findViewById(R.id.btn_pop_item_id);
        NewsTagBean tag = (NewsTagBean) adapter.getItem(position);
        // The adapter keeps the selection state, so the tag list that is later submitted comes
        // from the adapter, not from this method.
        adapter.choiceState(position);

        // Every tap installs a new commit handler, so from the first tap on, commit submits the
        // adapter's current tag list and closes the popup instead of showing the prompt.
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(adapter.getTaglist());
                if (null != mPopupWindow) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    private void getNewsTagList() {
        LogUtils.i("nid-->" + nid);
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("device", DeviceUtils.getMyUUID(context));
        map.put("siteId", InterfaceJsonfile.SITEID);
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the adapter and popup are only touched from the UI thread.
        Factory.provideHttpService_Java().newsLoseInterestTags(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsTagEntity>() {
                    @Override
                    public void call(NewsTagEntity newsTagEntity) {
                        // If the response has no data, nothing is added and the popup stays
                        // hidden.
                        if (newsTagEntity.data != null) {
                            adapter.appendData(newsTagEntity.data.getTags(), true);
                            adapter.notifyDataSetChanged();
                            showPopup();
                            LogUtils.i("nid-->size-->" + newsTagEntity.data.getTags().size());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the popup is not shown and the user gets a retry toast.
                        LogUtils.i("异常-->" + throwable.toString());
                        TUtils.toast("网络异常，请重试");
                    }
                });
    }

    public void setOnClickListener(OnCommitClickListener listener) {
        this.listener = listener;
    }

    /**
     * The window is created on the first call and reused afterwards, with a width of the screen
     * width minus 20dp. Each call re-attaches the content view to whatever anchor getData last
     * stored.
     */
    public View showPopup() {
        if (null == mPopupWindow) {
            mPopupWindow = new FitPopupWindow(context, ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(20), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        mPopupWindow.setView(contentView,anchorView);
        mPopupWindow.show();
        return contentView;
    }

    /**
     * The popup appears only after the tag request succeeds, so the anchor is stored here for
     * showPopup to use later.
     */
    public void getData(View anchorView) {
        this.anchorView = anchorView;
        getNewsTagList();
    }
}
