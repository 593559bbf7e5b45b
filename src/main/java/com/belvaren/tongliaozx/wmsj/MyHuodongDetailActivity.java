/*
 * Shows one record of the volunteer's list and lets them act on it. initView reads the extras and
 * wires the buttons, then initData fills the views and calls showState, which hides every action
 * and shows only those the record's fields allow; initData relies on initView having run first.
 * Confirming or declining posts to the server and, on success, returns the result to the list and
 * closes. The rating button of a finished order appears only after a server check.
 */
package com.belvaren.tongliaozx.wmsj;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.belvaren.tongliaozx.wmsj.model.DiandanItemBean;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One row of MyHuodongFragment ("selectedbean", list "position", "type" 1 = activity, 2 = order).
 * An activity still waiting for the volunteer ("is_confirm" "1") can be confirmed or declined; the
 * list is told through the result: 777 = confirmed, 888 = declined (row removed), both with the
 * position. A confirmed activity not yet finished offers the volunteer sign-in and sign-out by QR
 * code; a finished order offers its orderer a rating.
 */
public class MyHuodongDetailActivity extends ToolBarActivity {

    public static final int RESULT_CONFIRMED = 777;
    public static final int RESULT_REFUSED = 888;
    /**
     * Request code that lets onActivityResult tell the rating screen's reply apart.
     */
    private static final int REQUEST_COMMENT = 0x112;

    private DiandanItemBean bean;
    private int position;
    private int type;
    private TextView statusTv;
    private View confirmBu;
    private View refuseBu;
    private View signInBu;
    private View signOutBu;
    private View commentBu;

    @Override
    public int setMyContentView() {
        return R.layout.activity_myhuodong_detail;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        bean = (DiandanItemBean) getIntent().getSerializableExtra("selectedbean");
        // -1 when the list gave no position; it is only passed back in the result.
        position = getIntent().getIntExtra("position", -1);
        type = getIntent().getIntExtra("type", 1);
        TextView title_toolbar = (TextView) findViewById(R.id.title_toolbar);
        if (title_toolbar != null) {
            title_toolbar.setText(type == 1 ? "活动详情" : "点单详情");
        }
        statusTv = (TextView) findViewById(R.id.need_confirm_tv);
        confirmBu = findViewById(R.id.detail_confirm_bu);
        refuseBu = findViewById(R.id.detail_refuse_bu);
        signInBu = findViewById(R.id.detail_signin_bu);
        signOutBu = findViewById(R.id.detail_signout_bu);
        commentBu = findViewById(R.id.detail_comment_bu);
        confirmBu.setOnClickListener(v -> doRefuseOrConfirm(true));
        refuseBu.setOnClickListener(v -> doRefuseOrConfirm(false));
        signInBu.setOnClickListener(v -> startSign(1));
        signOutBu.setOnClickListener(v -> startSign(2));
        commentBu.setOnClickListener(v -> {
            Intent intent = new Intent(activity, WmsjCommentActivity.class);
            intent.putExtra("order_id", bean.getId());
            startActivityForResult(intent, REQUEST_COMMENT);
        });
    }

    @Override
    public void initData() {
        // Without a record there is nothing to show, so the screen closes before any view is
        // filled.
        if (bean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.diandan_item_title)).setText(bean.getProject_title());
        TextView desc = (TextView) findViewById(R.id.diandan_item_desc);
        desc.setText(bean.getOrder_content());
        // An empty description is hidden rather than left as a blank line.
        desc.setVisibility(TextUtils.isEmpty(bean.getOrder_content()) ? View.GONE : View.VISIBLE);
        TextView jifen = (TextView) findViewById(R.id.diandan_item_jifen);
        // Points get the 积分 suffix, e.g. "5" shows "5积分"; empty points show nothing.
        jifen.setText(TextUtils.isEmpty(bean.getSocre()) ? "" : bean.getSocre() + "积分");
        GlideLoadUtils.getInstance().glideLoad(activity, bean.getProject_cover(),
                (ImageView) findViewById(R.id.diandan_item_img), R.drawable.default_bg);
        showState();
    }

    /**
     * Status text as in the list row, and the actions that state allows.
     */
    private void showState() {
        // Everything starts hidden so that only the current state's actions end up visible.
        confirmBu.setVisibility(View.GONE);
        refuseBu.setVisibility(View.GONE);
        signInBu.setVisibility(View.GONE);
        signOutBu.setVisibility(View.GONE);
        commentBu.setVisibility(View.GONE);
        // Type 1 is an activity; for an order the checks run in this order: check_status "1" under
        // review, "3" refused, then status "4" finished, else approved, so check_status "2" with
        // status "4" shows 已完成.
        if (type == 1) {
            // For an activity, is_confirm "1" means the volunteer has not answered yet.
            if ("1".equals(bean.getIs_confirm())) {
                setStatus("待确认参加", "#1DBDFB");
                confirmBu.setVisibility(View.VISIBLE);
                refuseBu.setVisibility(View.VISIBLE);
            } else {
                setStatus("已确认参加", "#CCCCCC");
                // Sign-in and sign-out stay hidden once the activity's status is "4" (finished).
                if (!"4".equals(bean.getStatus())) {
                    signInBu.setVisibility(View.VISIBLE);
                    signOutBu.setVisibility(View.VISIBLE);
                }
            }
        } else if ("1".equals(bean.getCheck_status())) {
            setStatus("审核中", "#1DBDFB");
        } else if ("3".equals(bean.getCheck_status())) {
            setStatus("已拒绝", "#D10F31");
        } else if ("4".equals(bean.getStatus())) {
            setStatus("已完成", "#CCCCCC");
            // The rating button stays hidden until the server reply says the order has no rating
            // yet.
            checkHasComment();
        } else {
            setStatus("审核通过", "#CCCCCC");
        }
    }

    private void setStatus(String text, String color) {
        statusTv.setText(text);
        statusTv.setTextColor(Color.parseColor(color));
    }

    private void startSign(int signType) {
        Intent intent = new Intent(activity, SignInOrOutActivity.class);
        // signType 1 opens sign-in and 2 opens sign-out on the QR screen.
        intent.putExtra("type", signType);
        intent.putExtra("orderid", bean.getId());
        startActivity(intent);
    }

    /**
     * The rating is offered only while the order has none.
     */
    private void checkHasComment() {
        Map<String, String> map = new HashMap<>();
        map.put("relate_id", bean.getId());
        // uid is sent only when someone is signed in; otherwise the request goes without it.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService_WMSJ().checkHasComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A rating counts as present only when code is 0 and data is non-null; any
                    // other reply shows the button, while a network error leaves it hidden.
                    boolean commented = entity.getCode() == 0 && entity.getData() != null;
                    commentBu.setVisibility(commented ? View.GONE : View.VISIBLE);
                }, throwable -> LogUtils.e("checkHasComment: " + throwable.getMessage()));
    }

    private void doRefuseOrConfirm(final boolean confirm) {
        Map<String, String> map = new HashMap<>();
        map.put("orderid", bean.getId());
        // The same endpoint handles both answers, told apart by type "confirm" or "refuse".
        map.put("type", confirm ? "confirm" : "refuse");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService_WMSJ().doRefuseorConfirm(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        TUtils.toast(confirm ? "已确认参加" : "已拒绝参加");
                        Intent data = new Intent();
                        // The result carries the position read at start, so with a missing extra
                        // the list receives -1.
                        data.putExtra("position", position);
                        setResult(confirm ? RESULT_CONFIRMED : RESULT_REFUSED, data);
                        // Closing right away delivers the result to the list.
                        finish();
                    } else {
                        // A server refusal shows its message and keeps the screen open for another
                        // try.
                        TUtils.toast(entity.getMsg());
                    }
                }, throwable -> {
                    TUtils.toast("操作失败，请重试！");
                    LogUtils.e("doRefuseorConfirm: " + throwable.getMessage());
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 777 reply from the rating screen hides the button without asking the server again; any
        // other reply leaves it as it was.
        if (requestCode == REQUEST_COMMENT && resultCode == 777) {
            commentBu.setVisibility(View.GONE);
        }
    }
}
