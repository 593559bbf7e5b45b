/*
 * Builds the header view of a topic page: an image, a title, an optional content text and a row of
 * column labels in a FlowLayout. A caller gets an object from instance, passes the image URL,
 * name, content and column list through the setters, and then calls init, which copies the stored
 * values into the views. Setters alone change nothing on screen, so init must come after them, and
 * the column list must be non-null by then. Tapping a label highlights only that label and posts a
 * ZhuantiLabelClickEvent with its index and name on the default EventBus. ZhuantiActivity_Yueyang
 * subscribes to that event to scroll its list.
 */
package com.belvaren.tongliaozx.module.zhuantiyueyang;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.FlowLayout;
import com.belvaren.tongliaozx.model.event.ZhuantiLabelClickEvent;
import com.belvaren.tongliaozx.model.news.SubjectItemColumnsBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YueyangZhuantiTop {
    /**
     * These views are found in initView, so they are non-null once the constructor returns.
     */
    ImageView zhuanti_top_img;
    TextView zhuanti_top_title,zhuanti_top_content;
    FlowLayout flowLayoutSingleView;
    private  Activity activity;
    private View rootView;
    private String imgurl;
    private String cname;
    private String newscontent;
    /**
     * Column list drawn as labels; init passes it to initFlowlayout.
     */
    private  List<SubjectItemColumnsBean> list;
    public View  getView() {
        return rootView;
    }

    public YueyangZhuantiTop(Activity activity){

        this.activity=activity;
        initView();


    }

    private void initView() {

        // Inflated with no parent. The view lives on its own until a caller attaches it, for
        // example as an adapter header.
        rootView = LayoutInflater.from(activity).inflate(R.layout.yueyang_zhuanti_top_layout,null);

        zhuanti_top_img = (ImageView)rootView.findViewById(R.id.zhuanti_top_img);
        zhuanti_top_title=(TextView)rootView.findViewById(R.id.zhuanti_top_title);
        zhuanti_top_content = (TextView)rootView.findViewById(R.id.zhuanti_top_content);
        flowLayoutSingleView = (FlowLayout) rootView.findViewById(R.id.zhuanti_label);
    }

    /**
     * Pushes the stored values into the views. An empty or null content string hides the content
     * text, and any other string shows it.
     */
    public  void init(){


        zhuanti_top_title.setText(cname);
        GlideLoadUtils.getInstance().glideLoad(activity,imgurl,zhuanti_top_img,R.drawable.default_bg);

        if(TextUtils.isEmpty(newscontent)){
            zhuanti_top_content.setText("");
            zhuanti_top_content.setVisibility(View.GONE);
        }else{
            zhuanti_top_content.setVisibility(View.VISIBLE);
            zhuanti_top_content.setText(newscontent);
        }
        // A null list throws here because initFlowlayout calls size() on it.
        initFlowlayout(list);


    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl ;
    }

    public void setName(String name) {
        this.cname = name;
    }


    public void setContent(String content) {
        this.newscontent = content;
    }

    public void setListData(List<SubjectItemColumnsBean> columns) {
        this.list = columns;
    }

    public static  YueyangZhuantiTop instance(Activity activity){
        return new YueyangZhuantiTop(activity);
    }


    /**
     * Clears old labels and adds one TextView per column in list order. The first label starts
     * with the selected style and every other label starts unselected.
     */
    public void initFlowlayout(final List<SubjectItemColumnsBean> list){
        flowLayoutSingleView.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final TextView child = new TextView(activity);
            // 配置布局参数
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            // Only the last label gets the larger right and bottom margins (15 against 5). With
            // three columns, only index 2 gets 5, 12, 15, 15. The values are raw pixels.
            if(i==list.size()-1)
                layoutParams.setMargins(5, 12, 15, 15); // 通过自定义坐标来放置你的控件
            else   layoutParams.setMargins(5, 12, 5, 5);
            child.setLayoutParams(layoutParams);
            child.setTag(false);
            child.setText(list.get(i).getCname());
            if(i==0) {
                child.setBackground(activity.getResources().getDrawable(R.drawable.background_for_zhuanti_label_selected));
                child.setTextColor(activity.getResources().getColor(R.color.red_F44c29));
            }
            else {
                child.setBackground(activity.getResources().getDrawable(R.drawable.background_for_zhuanti_label));
                child.setTextColor(activity.getResources().getColor(R.color.color_999999));
            }
            //内容设置
            child.setTextSize(14);
            child.setPadding(12, 12, 12, 12);
            // Copies the loop index into a final variable so the click listener can report this
            // label's position.
            final int finalI = i;
            child.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Resets every child to the unselected style before styling the clicked one,
                    // so only one label looks selected. The cast holds because this method adds
                    // only TextViews.
                    for(int i=0;i<flowLayoutSingleView.getChildCount();i++){
                        flowLayoutSingleView.getChildAt(i).setTag(false);
                        flowLayoutSingleView.getChildAt(i).setBackground(activity.getResources().getDrawable(R.drawable.background_for_zhuanti_label));
                        ((TextView)flowLayoutSingleView.getChildAt(i)).setTextColor(activity.getResources().getColor(R.color.color_999999));
                    }
                    child.setTag(true);
                    child.setBackground(activity.getResources().getDrawable(R.drawable.background_for_zhuanti_label_selected));
                    child.setTextColor(activity.getResources().getColor(R.color.red_F44c29));
                    // Looks up the name in the list this method was called with, so the index
                    // matches the label's place in that list.
                    onItemClicked(finalI,list.get(finalI).getCname());


                }
            });
            flowLayoutSingleView.addView(child);
            // Requests a new layout after each added label.
            flowLayoutSingleView.requestLayout();
        }

    }

    /**
     * The position is the label's index in the column list, which is also its index among the
     * columns in the activity's list.
     */
    private void onItemClicked(int position,String cname) {
        ZhuantiLabelClickEvent event = new ZhuantiLabelClickEvent();
        event.setLabelname(cname);
        event.setLabelposition(position);
        EventBus.getDefault().post(event);
    }

}
