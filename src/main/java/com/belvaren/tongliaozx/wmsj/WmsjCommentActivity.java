/*
 * Collects a star rating and a text review for an order and posts them to the server. The order id
 * comes from the "order_id" intent extra. A rating bar listener keeps score current, and a text
 * watcher keeps the "n/150" counter in step with the text box. Tapping sure_bu goes through
 * doclick to dosubmit, which validates with checkData and sends the request asynchronously; on
 * success it sets result 777 and closes the activity.
 */
package com.belvaren.tongliaozx.wmsj;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 点单评价
 */

public class WmsjCommentActivity extends ToolBarActivity {

    /**
     * These view fields are never assigned here; WmsjCommentActivity_ViewBinding fills them by id
     * and nulls them on unbind.
     */
    TextView title_toolbar;
    CircleImageView wmsj_comment_userpic;
    RatingBar my_suggestion_ratingbar;
    EditText wmsj_comment_content;
    TextView comment_size;

    /**
     * Sent as relate_id; it is null if the launching intent had no "order_id" extra.
     */
    private String order_id;

    /**
     * Starts at 5 to match the rating bar's initial setRating(5), so submitting without touching
     * the stars sends rank "5.0".
     */
    private float score = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order_id=getIntent().getStringExtra("order_id");
        title_toolbar.setText("点单评价");

        if(spu.getUser()!=null)
        {
            GlideLoadUtils.getInstance().glideLoad(activity,spu.getUser().getAvatar_path(),wmsj_comment_userpic,R.drawable.head);
        }
        my_suggestion_ratingbar.setRating(5);

        my_suggestion_ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                score = rating;
            }
        });

        wmsj_comment_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters of the whole text, so 12 typed characters show "12/150".
                // The watcher itself does not limit input; checkData rejects longer text on
                // submit.
                if (!TextUtils.isEmpty(wmsj_comment_content.getText().toString()))
                    comment_size.setText(wmsj_comment_content.getText().toString().length() + "/150");
                else
                    comment_size.setText("0/150");
            }
        });
    }

    /**
     * Called from the debounced click listener that WmsjCommentActivity_ViewBinding attaches to
     * sure_bu; any other id is ignored.
     */
    public void doclick(View v) {
        switch (v.getId()) {
            case R.id.sure_bu:
                dosubmit();
                break;
        }
    }

    private void dosubmit() {
        if (checkData()) {
            Map<String, String> map = new HashMap<>();

            map.put("relate_id", order_id);
            map.put("content", wmsj_comment_content.getText().toString());
            // Float to string concatenation, so a rating of 3.5 is sent as "3.5" and a whole 4 as
            // "4.0".
            map.put("rank", score + "");
            // When no user is present, uid is left out of the request entirely rather than sent
            // empty.
            if (spu.getUser() != null)
                map.put("uid", spu.getUser().getUid());

            // The request runs on the io scheduler and its result is handled on the main thread,
            // where the toast and finish() must run. A code of 0 counts as success; any other code
            // shows the server's msg and keeps the screen open.
            Factory.provideHttpService_WMSJ()
                    .sendOrderComment(map)
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(entity -> true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity -> {

                                if (entity.getCode() == 0) {
                                    TUtils.toast("提交成功！");
                                    setResult(777);
                                    finish();
                                } else {
                                    TUtils.toast(entity.getMsg());
                                    LogUtils.e("entity.code:" + entity.getCode());
                                }
                            },
                            throwable -> {
                                TUtils.toast("提交失败，请重试！");
                                LogUtils.e("throwable--" + throwable.getMessage());
                            });
            // This log runs right after subscribing, before the server replies, so it records what
            // was sent, not whether it succeeded.
            if (spu.getUser() != null)
                LogUtils.e("uid:" + spu.getUser().getUid() + ",content:" + wmsj_comment_content.getText().toString()
                        + ",star:" + score);
        }
    }

    /**
     * Rejects an empty box and text over 150 characters, each with a toast; exactly 150 characters
     * passes.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(wmsj_comment_content.getText().toString())) {
            TUtils.toast("请输入建议内容");
            return false;
        } else if (wmsj_comment_content.getText().toString().length() > 150) {
            TUtils.toast("请将字数控制在150字以内再试！");
            return false;
        }

        return true;
    }

    @Override
    public int setMyContentView() {

        return R.layout.activity_wmsj_comment;
    }
}
