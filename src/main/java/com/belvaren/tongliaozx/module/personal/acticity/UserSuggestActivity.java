/*
 * Shows a feedback form with an email field and a content field, and submits both to the server.
 * commit checks that neither trimmed input is empty and then calls suggest. suggest builds a
 * parameter map, adds the user id when a user is present, and sends the request on an IO thread.
 * The response is handled on the main thread, where the screen closes only on a success code.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserSuggestActivity extends ToolBarActivity_primarytop {

    @BindView(R.id.email_user_suggest)
    EditText email_user_suggest;
    @BindView(R.id.content_user_suggest)
    EditText content_user_suggest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the next line, because content_user_suggest is used right away and would
        // be null if not yet bound.
        super.onCreate(savedInstanceState);
        content_user_suggest.setHint("请填写您的宝贵建议");
        setTvTitle("意见反馈");
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_user_suggest;
    }

    @OnClick(R.id.ok)
    public void commit(View view) {
        String email = email_user_suggest.getText().toString().trim();
        String content = content_user_suggest.getText().toString().trim();
        // Content is checked before email, so with both blank only the content prompt appears;
        // because of trim, input that is only spaces counts as empty.
        if (TextUtils.isEmpty(content)) {
            TUtils.toast("请输入反馈内容");
            return;
        } else if (TextUtils.isEmpty(email)) {
            TUtils.toast("请填写您的邮箱");
            return;
        }
        suggest(email, content);
    }


    private void suggest(String email, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("content", content);
        // The uid is sent only when spu.getUser() returns a user; otherwise the request carries
        // just email and content.
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        // The network call runs on an IO thread, while the toast and finish must run on the main
        // thread, hence observeOn.
        Factory.provideHttpService().userSuggest(
                ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The server's message is shown whatever the code, so failure reasons reach
                    // the user too.
                    TUtils.toast(entity.message);
                    // Comparing from the literal is null-safe; a code of "500" or null keeps the
                    // screen open so the user can edit and resend.
                    if ("200".equals(entity.code)) {
                        finish();
                    }
                }, e -> {
                    // Reached on network or parsing errors, which show a fixed retry message
                    // instead of a server message.
                    LogUtils.e("call: " + e.getMessage());
                    TUtils.toast("反馈提交失败，请稍后重试");
                });
    }
}
