/*
 * Inflates a header with three tappable regions and reports the channel id of the tapped region to
 * a RefreshListener, so the host can reload its list. The object itself handles clicks on all
 * three regions. setRefreshListener must be called before the first tap, because onClick calls the
 * listener without a null check.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.config.CODE;
import com.belvaren.tongliaozx.utils.SPUtil;

/**
 * 政务切换图标
 */

public class ZhengwuTopView implements View.OnClickListener {
    private Activity mActivity;
    private View rootView;
    protected SPUtil spu = SPUtil.getInstance();
    private RelativeLayout rl_id_1;
    private RelativeLayout rl_id_2;
    private RelativeLayout rl_id_3;
    /**
     * Stays null until setRefreshListener is called; a tap before that throws
     * NullPointerException.
     */
    RefreshListener listener;

    public static ZhengwuTopView instance(Activity activity) {
        return new ZhengwuTopView(activity);
    }

    public ZhengwuTopView(Activity activity) {
        this.mActivity = activity;
        initView(activity);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Receives one of the CODE channel constants chosen in onClick.
     */
    public interface RefreshListener {
        public void refreshData(String channelId);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity activity) {
        // Inflated with a null parent, so the host supplies layout params when it adds the view.
        rootView = LayoutInflater.from(activity).inflate(R.layout.header_zhengwu, null);
        rl_id_1 = rootView.findViewById(R.id.rl_id_1);
        rl_id_2 = rootView.findViewById(R.id.rl_id_2);
        rl_id_3 = rootView.findViewById(R.id.rl_id_3);

        rl_id_1.setOnClickListener(this);
        rl_id_2.setOnClickListener(this);
        rl_id_3.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // rl_id_1, rl_id_2 and rl_id_3 pass CID_ZIZHIQU, CID_JUTING and CID_DIQU in that order.
        // Clicks from other ids are ignored.
        switch (view.getId()) {
            case R.id.rl_id_1:
                listener.refreshData(CODE.CID_ZIZHIQU);
                break;
            case R.id.rl_id_2:
                listener.refreshData(CODE.CID_JUTING);
                break;
            case R.id.rl_id_3:
                listener.refreshData(CODE.CID_DIQU);
                break;
        }
    }
}
