/*
 * Lets the user enter an exam number (or ID card number) and look up the matching score record
 * over HTTP. The submit view's click handler shows a toast for empty input; otherwise it calls
 * searchData. searchData sends the number as the "id" parameter and makes the request on the io
 * scheduler. It then switches to the main thread, where code "200" opens the detail screen with
 * the returned data and any other code shows an error toast. Errors raised by the stream go to the
 * second callback, which logs them and asks the user to retry.
 */
package com.belvaren.tongliaozx.module.service.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.zhengwu.ChengjiEntity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.StringUtils;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChengjiChaxun extends ToolBarActivity {
    @Override
    public void initView() {
        setToolBarVisiable(true);
        title_toolbar.setText("株洲市初中体育成绩查询");
        tv_commit_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = et_num_id.getText().toString();
                if (StringUtils.isEmpty(num)) {
                    TUtils.toast("请输入考号(身份证号)");
                } else {
                    TUtils.toast("正在查询");
                    searchData(num);
                }
            }
        });
    }

    /**
     * ParamUtils.getRequestParam turns the one-entry map into the argument searchChengji takes.
     */
    private void searchData(String num) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", num);
        Factory.provideHttpService().searchChengji(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ChengjiEntity, Boolean>() {
                    @Override
                    public Boolean call(ChengjiEntity chengjiEntity) {
                        LogUtils.e("code-->" , chengjiEntity.code);
                        LogUtils.e("message-->" , chengjiEntity.message);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChengjiEntity>() {
                    @Override
                    public void call(ChengjiEntity chengjiEntity) {
                        // Compares on the literal, so a null code falls to the else branch instead
                        // of throwing. "200" is the only value treated as success.
                        if ("200".equals(chengjiEntity.code)) {
                            LogUtils.i("data-->" + String.valueOf(chengjiEntity.data));
                            PageCtrl.start2ChengjiDetailActivity(ChengjiChaxun.this, chengjiEntity.data);
                        } else {
                            TUtils.toast("请输入正确考号");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("异常-->"+throwable.toString());
                        TUtils.toast("查询失败，请稍后重试");
                    }
                });

    }

    @Override
    public void initData() {

    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_chengji;
    }

    /**
     * Package-private so ChengjiChaxun_ViewBinding can assign these views. None of them may be
     * used before binding.
     */
    LinearLayout ll_back;
    TextView title_toolbar;
    TextView tv_commit_id;
    TextView et_num_id;
}
