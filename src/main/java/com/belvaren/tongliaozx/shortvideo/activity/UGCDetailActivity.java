/*
 * Declares a screen that uses the layout item_ugc_wx and has ButterKnife inject thirteen of its
 * views by id into fields. The only behaviour coded here is returning that layout id from
 * setMyContentView.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.custorm.RoundImageView;

public class UGCDetailActivity extends ToolBarActivity_primarytop {


    /**
     * The fields are not private because the binding class in the same package assigns them
     * directly.
     */
    @BindView(R.id.circle_head)
    RoundImageView circle_head;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.delete_bu)
    TextView delete_bu;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.img_video)
    ImageView img_video;
    @BindView(R.id.rl_imags)
    RelativeLayout rl_imags;
    @BindView(R.id.recy_imgs)
    RecyclerView recy_imgs;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.praise_iv)
    ImageView praise_iv;
    @BindView(R.id.praise_tv)
    TextView praise_tv;
    @BindView(R.id.wx_more)
    TextView wx_more;
    @BindView(R.id.is_private)
    TextView is_private;

    @Override
    public int setMyContentView() {
        // Every id bound above must exist in this layout, or building the binding fails.
        return R.layout.item_ugc_wx;
    }

}
