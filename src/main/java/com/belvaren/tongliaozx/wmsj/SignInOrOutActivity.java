/*
 * Shows a QR code that a volunteer scans to sign in to or out of an activity order, chosen by the
 * "type" intent extra. onCreate reads type and orderid, then requests the code image, sets the
 * labels, and asks the service whether this order is already signed. The sign status turns the
 * confirm button on or off. Pressing it builds a scan-call URL with a token and opens the scan
 * result page, or sends a logged-out user to login. Both network calls handle their results on the
 * main thread.
 */
package com.belvaren.tongliaozx.wmsj;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DecriptTest;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignInOrOutActivity extends ToolBarActivity {
    TextView title_toolbar;
    ImageView sign_code_iv;
    TextView sign_tv;
    TextView sure_bu;

    /**
     * 1 means sign-in, and any other value means sign-out; the intent default is 1.
     */
    private int type;
    private String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are used right after super.onCreate, so they must already be bound by then.
        type = getIntent().getIntExtra("type", 1);
        orderid = getIntent().getStringExtra("orderid");
        // The code request starts before the labels are set, but its result is delivered later on
        // the main thread, so the order does not matter.
        getCodeImage();
        if (1 == type) {
            title_toolbar.setText("签到");
            sign_tv.setText("扫一扫上方二维码，进行活动签到");
            sure_bu.setText("签到");
        } else {
            title_toolbar.setText("签退");
            sign_tv.setText("扫一扫上方二维码，进行活动签退");
            sure_bu.setText("签退");
        }

        checkSigned();
    }

    /**
     * Sends orderid and, when logged in, uid. A code of 0 means the status came back; any other
     * code is only logged and the button keeps its default state.
     */
    private void checkSigned() {
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        Factory.provideHttpService_WMSJ().isSigned(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.getCode() == 0) {
                        if (1 == type) {
                            // A start_sign of "1" means the user already signed in: the button is
                            // disabled with the grey background. Any other value enables it with
                            // the gradient background.
                            if ("1".equals(entity.getData().getStart_sign())) {
                                sure_bu.setText("已签到");
                                sure_bu.setEnabled(false);
                                sure_bu.setBackground(getResources().getDrawable(R.drawable.bg_45_corner_cccccc));
                            } else {
                                sure_bu.setEnabled(true);
                                sure_bu.setText("签到");
                                sure_bu.setBackground(getResources().getDrawable(R.drawable.bg_45_corner_1a73ec_1ec8fd));
                            }
                        } else {
                            // Same rule for sign-out using end_sign.
                            if ("1".equals(entity.getData().getEnd_sign())) {
                                sure_bu.setEnabled(false);
                                sure_bu.setText("已签退");
                                sure_bu.setBackground(getResources().getDrawable(R.drawable.bg_45_corner_cccccc));
                            } else {
                                sure_bu.setEnabled(true);
                                sure_bu.setText("签退");
                                sure_bu.setBackground(getResources().getDrawable(R.drawable.bg_45_corner_1a73ec_1ec8fd));
                            }
                        }
                    } else {
                        LogUtils.e("检查状态失败");
                    }
                }, throwable -> {
                    LogUtils.e("throwable--" + throwable.getMessage());
                });
    }

    /**
     * The type parameter is "start" for sign-in and "end" otherwise, matching the type field used
     * elsewhere.
     */
    private void getCodeImage() {
        Map<String, String> map = new HashMap<>();
        if (1 == type) {
            map.put("type", "start");
        } else {
            map.put("type", "end");
        }
        map.put("orderid", orderid);

        Factory.provideHttpService_WMSJ().getSignCode(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.getCode() == 0) {
                        // Loads the returned image path into the QR view, with default_bg as the
                        // placeholder.
                        GlideLoadUtils.getInstance().glideLoad(activity, entity.getData().getPath(), sign_code_iv, R.drawable.default_bg);
                    } else {
                        TUtils.toast("二维码获取失败，请重试！");
                    }
                }, throwable -> {
                    LogUtils.e("throwable--" + throwable.getMessage());
                });


    }


    /**
     * Bound to the confirm button by the view binding; only sure_bu is handled.
     */
    public void doclick(View v) {
        switch (v.getId()) {
            case R.id.sure_bu:
                doSignInOrOut();
                break;
        }
    }

    /**
     * The scan-call URL carries type start/end, orderid, uid and a token. The token is the MD5
     * digest of a fixed prefix followed by the uid, so it changes per user.
     */
    private void doSignInOrOut() {
        if (this.spu.getUser() != null) {
            StringBuffer url = new StringBuffer();
            url.append("http://wmsj-host.example:8083/wmsj/index.php?s=/ajax&m=Index&a=scanCall");
            if (type == 1) {
                url.append("&type=start");
            } else {
                url.append("&type=end");
            }
            url.append("&orderid=" + orderid + "&uid=" + this.spu.getUser().getUid() + "&token=" + DecriptTest.MD5("TOKEN_SALT_PLACEHOLDER" + this.spu.getUser().getUid()));
            PageCtrl.start2ScanResultActivity(activity, url.toString());
        } else {
            // With no logged-in user, a toast is shown and the login screen opens instead.
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(activity);
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.sign_code_layout;
    }
}
