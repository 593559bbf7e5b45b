/*
 * Hosts one news fragment for the channel tid given in the intent, with the intent title in the
 * toolbar. init, run from onCreate after super.onCreate, builds a channel bean holding only tid,
 * lets getFragment choose the fragment class and adds it to the frame. For one fixed title a
 * publish icon is also shown. Tapping the icon opens a small popup above it whose two entries,
 * handled by ItemsOnClick, lead to adding a picture or a video, or to login when no user is signed
 * in.
 */
package com.belvaren.tongliaozx.module.service.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.custorm.AddVideoPop;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.module.news.fragment.NewsColumnsItemFragment;
import com.belvaren.tongliaozx.module.news.fragment.NewsDYHFragmentNew;
import com.belvaren.tongliaozx.module.news.fragment.NewsHtmlFragment;
import com.belvaren.tongliaozx.module.news.fragment.NewsItemFragment;
import com.belvaren.tongliaozx.module.news.fragment.NewsItemFragmentTLQ;
import com.belvaren.tongliaozx.module.news.fragment.News_LeaderAndNews_Fragment;
import com.belvaren.tongliaozx.module.news.fragment.ZhengWuFragment;
import com.belvaren.tongliaozx.utils.DensityUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.TUtils;

public class TongLiaoQuanActivity extends ToolBarActivity_primarytop {

    FrameLayout frameLayout;
    String tid;
    String title;

    private AddVideoPop popupWindow;
    private ItemsOnClick itemsOnClick;

    ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        tid = getIntent().getStringExtra("tid");
        title = getIntent().getStringExtra("title");
        setTvTitle(title);
        NewsChannelBean bean = new NewsChannelBean();
        bean.setTid(tid);

        itemsOnClick = new ItemsOnClick();

        // The publish icon is made visible and clickable only when the title equals this fixed
        // string; bringToFront raises it to the top of its parent's drawing order.
        if("通辽圈".equals(title)){
            imageView.setVisibility(View.VISIBLE);
            imageView.bringToFront();
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new popup is built on each tap, and both of its rows share the single
                    // itemsOnClick listener.
                    popupWindow = new AddVideoPop.Builder(TongLiaoQuanActivity.this)
                            .setView(R.layout.dialog_addvideo)
                            .setWidthAndHeight(DensityUtils.dp2px(172), DensityUtils.dp2px(70))
                            .setAnimationStyle(R.style.pop_anim)
                            .setViewOnclickListener(new AddVideoPop.ViewInterface() {
                                @Override
                                public void getChildView(View view, int position) {
                                    LinearLayout ll_addpic = (LinearLayout) view.findViewById(R.id.ll_addpic);
                                    LinearLayout ll_addvideo = (LinearLayout) view.findViewById(R.id.ll_addvideo);
                                    ll_addpic.setOnClickListener(itemsOnClick);
                                    ll_addvideo.setOnClickListener(itemsOnClick);
                                }
                            })
                            .setOutsideTouchable(true)
                            .create();
                    int width = DensityUtils.dp2px( 172);
                    int height = DensityUtils.dp2px( 70);
                    // 控制popupWindow的显示位置
                    // showAsDropDown(View anchor)：相对某个控件的位置（正左下方），无偏移
                    // showAsDropDown(View anchor, int xoff, int yoff)：相对某个控件的位置，有偏移;
                    // showAtLocation(View parent, int gravity, int x, int y)：相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
                    int[] location = new int[2] ;
                    imageView.getLocationOnScreen(location);
                    // Centres the popup horizontally on the icon and puts its bottom edge at the
                    // icon's top. With the icon at x 900, y 1600 and 120 px wide, and dp2px giving
                    // 516 by 210, the popup goes to x = 900 + 60 - 258 = 702, y = 1600 - 210 =
                    // 1390.
                    popupWindow.showAtLocation(imageView,Gravity.NO_GRAVITY,location[0]+imageView.getWidth()/2-width/2,location[1]-height);
                }
            });
        }


        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        BaseFragment fragment = getFragment(bean);
        transaction.add(R.id.activity_zhengwu_frame, fragment);
        transaction.commit();
    }

    /**
     * Checks run in order: tid 173 wins before any type check, type 4 splits on tid 138, and
     * anything unmatched falls to NewsItemFragment, which gets the extra true argument only for
     * tid 17. Each fragment takes the bean's cnname as title. init sets only tid, so type and
     * cnname are whatever a new NewsChannelBean holds.
     */
    private BaseFragment getFragment(NewsChannelBean bean) {
        Log.d("jingyide", "name =" + bean.getCnname() + "tid =" + bean.getTid());
        if ("173".equals(bean.getTid())) {
            NewsItemFragmentTLQ fragment = NewsItemFragmentTLQ.newInstance(0, bean, "TongLiaoQuanActivity");
            fragment.setTitle(bean.getCnname());
            return fragment;
        } else if ("2".equals(bean.getType())) {
            NewsHtmlFragment fragment = NewsHtmlFragment.newInstance(0, bean);
            fragment.setTitle(bean.getCnname());
            return fragment;
        } else if ("4".equals(bean.getType())) {
            if ("138".equals(bean.getTid())) {
                NewsDYHFragmentNew fragment = NewsDYHFragmentNew.newInstance(0, bean);
                fragment.setTitle(bean.getCnname());
                return fragment;
            } else {
                NewsColumnsItemFragment fragment = NewsColumnsItemFragment.newInstance(0, bean);
                fragment.setTitle(bean.getCnname());
                return fragment;
            }
        } else if ("5".equals(bean.getType())) {
            ZhengWuFragment fragment = ZhengWuFragment.newInstance(bean);
            fragment.setTitle(bean.getCnname());
            return fragment;
        } else if ("6".equals(bean.getType())) {
            NewsDYHFragmentNew fragment = NewsDYHFragmentNew.newInstance(0, bean);
            fragment.setTitle(bean.getCnname());
            return fragment;
        } else if ("7".equals(bean.getType())) {
            News_LeaderAndNews_Fragment fragment = News_LeaderAndNews_Fragment.newInstance(0, bean);
            fragment.setTitle(bean.getCnname());
            return fragment;
        } else {
            NewsItemFragment fragment;
            if ("17".equals(bean.getTid())) {
                fragment = NewsItemFragment.newInstance(0, bean, true);
            } else {
                fragment = NewsItemFragment.newInstance(0, bean);
            }
            fragment.setTitle(bean.getCnname());
            return fragment;
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_zhengwu;
    }

    /**
     * Without a signed-in user both rows show a toast and start login, leaving the popup open;
     * with a user the popup is dismissed before the add-picture or add-video screen starts.
     */
    class ItemsOnClick implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.ll_addpic:
                    if (spu.getUser() == null) {
                        TUtils.toast("请先登录");
                        PageCtrl.start2LoginActivity(activity);
                    }else{
                        popupWindow.dismiss();
                        PageCtrl.start2AddPicActivity(activity);
                    }

                    break;
                case R.id.ll_addvideo:
                    if (spu.getUser() == null) {
                        TUtils.toast("请先登录");
                        PageCtrl.start2LoginActivity(activity);
                    }else{
                        popupWindow.dismiss();
                        PageCtrl.start2AddVideoActivity(activity);
                    }
                    break;
                    default:break;
            }
        }
    }

}
