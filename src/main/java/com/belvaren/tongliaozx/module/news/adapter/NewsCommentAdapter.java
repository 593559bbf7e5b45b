/*
 * Binds a news article's comments into a list with two row layouts: view type 0 for full comment
 * rows and type 1 for a header row. For each type-0 row, convert fills avatar, nickname, level,
 * text, time, praise count and reply label, and wires three actions: praise through Priase, and,
 * from a long press on the text, copy or report through ShowReport and ReportUser. Priase and
 * convert share praisedCids, because a successful praise changes only the row's views and not the
 * CommBean. Later bindings and taps consult that set so the comment stays shown and treated as
 * praised. Server calls run on the io scheduler and deliver results on the main thread.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.addapp.pickers.picker.SinglePicker;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.model.news.CommBean;
import com.belvaren.tongliaozx.module.news.dialog.CommPop;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;
import com.belvaren.tongliaozx.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsCommentAdapter extends BaseMultiItemQuickAdapter<CommBean, BaseViewHolder> {
    /**
     * Supplies the logged-in user whose uid goes into praise requests.
     */
    private SPUtil spu = SPUtil.getInstance();
    private String nid, cid;
    private Context context;
    /**
     * Cids praised successfully through this adapter; both rendering and the praise click treat a
     * cid here as praised even while its item still says "0".
     */
    private final Set<String> praisedCids = new HashSet<>();

    /**
     * The context is cast to Activity for the popup and the report picker, so it must be an
     * Activity. Item type 0 maps to item_newscomm and type 1 to layout_comment_topview.
     */
    public NewsCommentAdapter(List<CommBean> data, String nid, Context context) {
        super(data);
        this.nid = nid;
        this.context = context;
        addItemType(0, R.layout.item_newscomm);
        addItemType(1, R.layout.layout_comment_topview);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommBean item) {
        // The literal is compared first, so a null media type hides the badge like any other
        // non-VIP value.
        if ("1".equals(item.getMediatype())) {
            holder.getView(R.id.vip).setVisibility(View.VISIBLE);
        } else if (holder.getItemViewType() == 0) {
            // Type-0 rows hide the badge explicitly because a recycled row may still carry a
            // visible badge from an earlier VIP comment.
            holder.getView(R.id.vip).setVisibility(View.GONE);
        }
        if (holder.getItemViewType() == 0) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getAvatar_path(), (ImageView) holder.getView(R.id.iv_user_comm), R.drawable.home_mynew);
            holder.setText(R.id.tv_name_comm, TextUtils.getLengthText(item.getNickname(), 8));
            holder.setText(R.id.tv_lv_comm, item.getUlevel() + " ");
            holder.setText(R.id.tv_content_comm, item.getContent());
            holder.setText(R.id.tv_time_comm, item.getDateline());
            holder.setText(R.id.tv_dianzan_comm, item.getPraise());
            // A count of "0" shows the bare reply label; any other count is appended, so "3" gives
            // 回复(3).
            if ("0".equals(item.getCount())) {
                holder.setText(R.id.recommen_num, "回复");
            } else {
                holder.setText(R.id.recommen_num, "回复(" + item.getCount() + ")");
            }
            // Kept final so the click listener can hand these exact views to Priase, which updates
            // them when the response arrives.
            final ImageView iv_Praise = (ImageView) holder.getView(R.id.iv_dianzan);
            final TextView tv_Praise = (TextView) holder.getView(R.id.tv_dianzan_comm);
            // With a null praise flag, the icon and colour stay as inflated. "0" means not yet
            // praised (unless praised earlier in this list) and any other value means praised.
            if (item.getIspraise() != null) {
                if ("0".equals(item.getIspraise()) && !praisedCids.contains(item.getCid())) {
                    tv_Praise.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    iv_Praise.setImageResource(R.drawable.item_praise);
                } else {
                    tv_Praise.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    iv_Praise.setImageResource(R.drawable.tabbar_like_light);
                }
            }
            holder.setNestView(R.id.item_comm);
            // Set on every bind so the listener captures the item now shown in this recycled row.
            holder.getView(R.id.ll_dianzan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a comment flagged "0" and not praised earlier in this list sends a
                    // praise request; any other case, including a null flag, only shows a toast.
                    if ("0".equals(item.getIspraise()) && !praisedCids.contains(item.getCid())) {
                        Priase(item.getCid(), tv_Praise, iv_Praise);
                    } else {
                        TUtils.toast("您已点赞");
                    }
                }
            });
            final TextView tv_comm = (TextView) holder.getView(R.id.tv_content_comm);
            holder.getView(R.id.tv_content_comm).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    tv_comm.setBackgroundColor(mContext.getResources().getColor(R.color.color_d4d4d4));
                    // The text is captured when the long press begins, so Copy puts exactly what
                    // the row shows on the clipboard.
                    final String replyContent = tv_comm.getText().toString();
                    new CommPop((Activity) context, tv_comm, new CommPop.OnClickListeners() {
                        @Override
                        public void OnClicked(View v) {
                            switch (v.getId()) {
                                case R.id.tv_copy:
                                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(replyContent);
                                    TUtils.toast("已复制");
                                    break;
                                case R.id.tv_report:
                                    SinglePicker picker = ShowReport();
                                    // index is the 0-based position in the reason list built by
                                    // ShowReport and is sent as a string with the comment author's
                                    // uid; picking 其他 sends "3".
                                    picker.setOnItemPickListener((index, picked) -> ReportUser(item.getUid(), index + ""));
                                    picker.show();
                                    break;
                            }

                        }
                    }).showAsPullUp(tv_comm, 0, 0);
                    // Returning true consumes the long press so it is not also handled as a click.
                    return true;
                }
            });
        }
    }
    //  点赞
    public void Priase(String cid, final TextView tv, final ImageView iv) {
        // Sends a praise for one comment. On code "200" it records the cid and turns the given
        // count text and icon to the praised state with the server's new count; any other code
        // shows the server's message, and a failure shows a network error toast. Requires a
        // logged-in user, since spu.getUser() is dereferenced for the uid.
        Map<String, String> pZan = new HashMap<>();
        pZan.put("uid", spu.getUser().getUid());
        pZan.put("cid", cid);
        Factory.provideHttpService().PraiseOnComment(ParamUtils.getRequestParam(pZan))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LogUtils.e("code---" + entity.code);
                    // The filter above passes every response, so this code check alone decides
                    // success.
                    if (entity.code.equals("200")) {
                        // Recorded before the views change so that any later rebind of this
                        // comment shows it as praised.
                        praisedCids.add(cid);
                        tv.setText(entity.data.getPraisenum());
                        tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        iv.setImageResource(R.drawable.tabbar_like_light);
                    } else {
                        TUtils.toast(entity.message);
                    }
                }, throwable -> {
                    TUtils.toast("网络异常，请重试");
                    LogUtils.e(throwable.toString());
                }
                );
    }

    // 举报理由
    public SinglePicker ShowReport() {
        // Builds, but does not show, a non-looping single-choice wheel with four report reasons;
        // the caller attaches the pick listener and shows it. The initial selection is index 1,
        // the second reason.
        ArrayList<String> report = new ArrayList<>();
        report.add("淫秽色情");
        report.add("营销广告");
        report.add("恶意攻击诽谤");
        report.add("其他");

        SinglePicker<String> picker = new SinglePicker<>((Activity) context, report);

        picker.setCanLoop(false);       //禁用循环
        picker.setLineVisible(true);    //显示横线

        picker.setShadowVisible(true);  //蒙层

        picker.setTitleText("举报理由");
        picker.setTopHeight(50);        //标题栏

        picker.setTopLineColor(context.getResources().getColor(R.color.color_dddddd));
        picker.setTopLineHeight(1);

        picker.setTitleTextColor(context.getResources().getColor(R.color.color_333333));

        picker.setCancelTextColor(context.getResources().getColor(R.color.color_108ee9));
        picker.setCancelTextSize(14);

        picker.setSubmitTextColor(context.getResources().getColor(R.color.color_108ee9));
        picker.setSubmitTextSize(14);

        picker.setTitleTextSize(14);

        picker.setTextSize(14);

        picker.setSelectedIndex(1);
        picker.setWheelModeEnable(true);    //设置WheelMode可用

        picker.setWeightEnable(true);
        picker.setWeightWidth(1);

        picker.setSelectedTextColor(context.getResources().getColor(R.color.color_333333));
        picker.setUnSelectedTextColor(context.getResources().getColor(R.color.color_a9a9a9));

        picker.setOnSingleWheelListener((index, item) -> {
        });
        return picker;
    }

    /**
     * Posts the reported user's uid, the reason index as optionsRadios and the site id. A reply
     * shows the server message whatever its code, while an error is only logged.
     */
    private void ReportUser(String uid, String optionsRadios) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("optionsRadios", optionsRadios);
        map.put("siteid", InterfaceJsonfile.SITEID);

        Factory.provideHttpService().reportUser(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    TUtils.toast(entity.message);
                }, throwable -> {
                    LogUtils.e("throwable:" + throwable.toString());
                });
    }
}
