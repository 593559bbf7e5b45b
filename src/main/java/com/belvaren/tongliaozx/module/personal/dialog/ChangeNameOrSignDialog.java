/*
 * Shows a full-width dialog anchored to the bottom of the screen for editing either the user's
 * nickname (type 0) or personal description (type 1). init builds the views, shows the edit field
 * for the current type and pre-fills it from the user stored in SPUtil. On confirm, a nickname is
 * not sent from here: it is posted as a ChangeNameEvent on EventBus and the dialog closes. A
 * description is sent to the server through changeName; on success the stored user is replaced, a
 * WodeFragment.ACTION_USER broadcast goes out and the dialog closes.
 */
package com.belvaren.tongliaozx.module.personal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.model.event.ChangeNameEvent;
import com.belvaren.tongliaozx.model.usercenter.UserEntity;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChangeNameOrSignDialog extends Dialog implements View.OnClickListener {

    TextView changename_title, changename_confirm, changename_cancel;
    EditText changname_edit, changint_edit;
    private View view;
    /**
     * Mode selector: 0 edits the nickname, 1 the description; the one-argument constructor leaves
     * it at 0. It picks the visible field, the title text and what confirm does.
     */
    private int type;
    private Activity activity;
    private SPUtil spu;

    public ChangeNameOrSignDialog(Context context) {
        super(context);
        // The context is cast to Activity, so passing any other Context throws ClassCastException
        // here.
        this.activity = (Activity) context;
        spu = SPUtil.getInstance();
    }

    public ChangeNameOrSignDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        this.activity = (Activity) context;
        spu = SPUtil.getInstance();
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Screen width in pixels, assigned to the window width below so the dialog spans the whole
        // screen.
        int width = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        LogUtils.i("width-->" + width);
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_changename, null);
        changname_edit = view.findViewById(R.id.changname_edit);
        changint_edit = view.findViewById(R.id.changint_edit);
        // For a type other than 0 or 1 neither branch runs, so both fields keep the visibility set
        // in the layout.
        if (type == 0) {
            changname_edit.setVisibility(View.VISIBLE);
            changint_edit.setVisibility(View.GONE);
        } else if (type == 1) {
            changint_edit.setVisibility(View.VISIBLE);
            changname_edit.setVisibility(View.GONE);
        }
        changename_title = view.findViewById(R.id.changename_title);
        changename_confirm = view.findViewById(R.id.changename_confirm);
        changename_cancel = view.findViewById(R.id.changename_cancel);

        changename_cancel.setOnClickListener(this);
        changename_confirm.setOnClickListener(this);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Bottom-end gravity together with the full-screen width makes the dialog sit along the
        // bottom edge.
        window.setGravity(Gravity.END | Gravity.BOTTOM);
        attributes.width = width;
        window.setAttributes(attributes);
        //填充数据
        if (spu.getUser() != null) {
            if (type == 0) {//修改昵称
                changename_title.setText("请输入昵称");
                changname_edit.setText(spu.getUser().getNickname());
            } else { // 修改简介
                changename_title.setText("请输入个人介绍(最多200个字)");
                changint_edit.setText(spu.getUser().getDesc());
            }
        }
    }


    /**
     * Sends value as "nickname" when type is 0 and as "desc" otherwise; onClick only calls it in
     * type 1.
     */
    public void changeName(String value) {
        String desc = changint_edit.getText().toString();
        Map<String, String> params = new HashMap<>();
        if (type == 0) {
            params.put("nickname", value);
        } else {
            params.put("desc", value);
        }
        // Reads the uid from the stored user, so a user must be saved in SPUtil before this runs.
        params.put("uid", spu.getUser().getUid());
        params.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().changeUser(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        if ("200".equals(userEntity.code)) {

                            LogUtils.e("nickname---" + spu.getUser().getNickname());
                            return true;
                        } else {
                            TUtils.toast(userEntity.message);
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity result) {
                        // The stored user is replaced before the broadcast, so receivers that read
                        // SPUtil see the new values.
                        spu.setUser(result.data);
                        Intent intent2 = new Intent();
                        intent2.setAction(WodeFragment.ACTION_USER);
                        activity.sendBroadcast(intent2);

                        ChangeNameOrSignDialog.this.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("200-->失败" + throwable.toString());

                    }
                });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.changename_cancel://取消
                dismiss();
                break;
            case R.id.changename_confirm:// 确认
                // The nickname is not saved here; the new name goes out in an EventBus event and
                // whoever subscribes to it has to save it.
                if (type == 0) {
                    String nickname = changname_edit.getText().toString();
                    // Only an empty string is rejected; whitespace-only input is accepted.
                    if (nickname != null && !"".equals(nickname)) {
                        ChangeNameEvent event = new ChangeNameEvent();
                        event.setNameChange(true);
                        event.setName(nickname);
                        EventBus.getDefault().post(event);
                        dismiss();
                    } else {
                        TUtils.toast("请输入昵称");
                    }
                } else if (type == 1) {
                    String desc = changint_edit.getText().toString();
                    if (desc != null && !"".equals(desc)) {
                        // No dismiss here: for the description the dialog closes only once the
                        // server has accepted it.
                        changeName(desc);
                    } else {
                        TUtils.toast("请输入个人介绍");
                    }
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
