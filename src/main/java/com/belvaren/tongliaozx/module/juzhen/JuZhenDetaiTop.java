/*
 * Builds a detached header view from juzhen_detail_topview and fills it from a JuZhenItemBean: the
 * logo goes through Glide into the circular image, and the name and account description go into
 * two text views. The constructor inflates the layout and looks up the views once. setData stores
 * a bean and repaints those same views, so it can be called again to refresh a header that is
 * already on screen. getView returns the same root each time.
 */
package com.belvaren.tongliaozx.module.juzhen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CircleImageView;
import com.belvaren.tongliaozx.model.juzhen.JuZhenItemBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

public class JuZhenDetaiTop {
    private Activity activity;
    private TextView juzhen_detail_name;
    private TextView juzhen_detail_desc;
    private CircleImageView juzhen_detail_pic;
    private JuZhenItemBean juZhenItemBean;
    private View rootView;
    public JuZhenDetaiTop(Activity activity) {
        this.activity=activity;
        initView();
    }

    public void setData(JuZhenItemBean juZhenItemBean)
    {
        this.juZhenItemBean = juZhenItemBean;
        init();
    }

    /**
     * Reads the stored bean, so it must run after setData; calling it before any bean is set
     * dereferences null.
     */
    public void init()
    {
        GlideLoadUtils.getInstance().glideLoad(activity,juZhenItemBean.getLogo(), juzhen_detail_pic, R.drawable.default_bg);
        juzhen_detail_name.setText(juZhenItemBean.getName());
        juzhen_detail_desc.setText(juZhenItemBean.getAccountdesc());
    }
    public View getView()
    {
        return rootView;
    }
    private void initView()
    {
        // Inflated with a null parent, so the root gets its layout params from the container it is
        // later added to.
        rootView = LayoutInflater.from(activity).inflate(R.layout.juzhen_detail_topview,null);
        juzhen_detail_pic = rootView.findViewById(R.id.juzhen_detail_pic);
        juzhen_detail_name = rootView.findViewById(R.id.juzhen_detail_name);
        juzhen_detail_desc = rootView.findViewById(R.id.juzhen_detail_desc);
    }
}
