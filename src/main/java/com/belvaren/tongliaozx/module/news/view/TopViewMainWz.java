/*
 * Inflates a four-tile entry block and routes each tile tap through onClick to a page opened via
 * PageCtrl. Tiles that need an account check the stored user first and send signed-out users to
 * the login page instead. The owner obtains it through instance and adds getView to its own
 * layout.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.SPUtil;

public class TopViewMainWz implements View.OnClickListener {

    private View rootView;
    private LinearLayout ll_id_1;
    private LinearLayout ll_id_2;
    private LinearLayout ll_id_3;
    private LinearLayout  ll_id_4;
    private Activity mActivity;
    /**
     * Taken once when the object is built, but getUser is called again on every tap rather than
     * cached here.
     */
    private SPUtil spu = SPUtil.getInstance();

    public static TopViewMainWz instance(Activity activity) {
        return new TopViewMainWz(activity);
    }

    public TopViewMainWz(Activity activity) {
        mActivity = activity;
        initView(activity);
    }


    public View getView() {
        return rootView;
    }

    private void initView(Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_wz, null);

        ll_id_1=(LinearLayout) rootView.findViewById(R.id.ll_id_1);
        ll_id_2=(LinearLayout) rootView.findViewById(R.id.ll_id_2);
        ll_id_3=(LinearLayout) rootView.findViewById(R.id.ll_id_3);
        ll_id_4=(LinearLayout) rootView.findViewById(R.id.ll_id_4);

        ll_id_1.setOnClickListener(this);
        ll_id_2.setOnClickListener(this);
        ll_id_3.setOnClickListener(this);
        ll_id_4.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tiles 2 and 3 both require a user and test it in opposite order with the same
            // result: login when getUser returns null, the target page otherwise.
            case R.id.ll_id_2:
                if(spu.getUser()!=null){
                    PageCtrl.start2MyGoverActivity(mActivity);
                }else{
                    PageCtrl.start2LoginActivity(mActivity);
                }
                break;
            case R.id.ll_id_1:
                // Tile 1 opens its page with no sign-in check.
                PageCtrl.start2AllZhengActivity(mActivity);
                break;
            case R.id.ll_id_3:
                if(spu.getUser()==null){
                    PageCtrl.start2LoginActivity(mActivity);
                }else{
                    PageCtrl.start2WenZhengDetialActivity(mActivity);
                }
                break;
            case R.id.ll_id_4:

                break;
        }
    }


}
