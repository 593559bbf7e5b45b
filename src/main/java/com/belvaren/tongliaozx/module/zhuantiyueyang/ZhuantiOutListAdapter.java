/*
 * Lists the columns of a subject, where each row shows a column's name, a clickable "more" area
 * and a nested list of that column's news. Each time a row is bound, convert builds a new
 * NewsItemListViewAdapterNew for the row's RecyclerView and requests that column's news by cid.
 * Only replies with code "200" reach the nested adapter, and errors are dropped. This adapter
 * listens for child clicks on every nested adapter and opens a screen chosen by the tapped item's
 * rtype, starting it from the Activity it was built with.
 */
package com.belvaren.tongliaozx.module.zhuantiyueyang;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.model.live.LiveItemBean;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsListEntity;
import com.belvaren.tongliaozx.model.news.SubjectItemColumnsBean;
import com.belvaren.tongliaozx.module.live.activity.LiveDetailActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsAlbum_Activity;
import com.belvaren.tongliaozx.module.news.activity.NewsDetailActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsHtmlActivity;
import com.belvaren.tongliaozx.module.news.activity.NewsVideoActivity_H5;
import com.belvaren.tongliaozx.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.AAnim;
import com.belvaren.tongliaozx.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZhuantiOutListAdapter extends BaseQuickAdapter<SubjectItemColumnsBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Used to build the nested adapters and layout managers, start screens and run the transition.
     */
    private Activity context;

    public ZhuantiOutListAdapter(Activity activity, List<SubjectItemColumnsBean> list) {
        super(R.layout.zhuanti_yueyangout_item, list);
        this.context = activity;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final SubjectItemColumnsBean item) {
        helper.setText(R.id.zhuanti_out_name, item.getCname());
        // The "more" click goes to whatever child-click listener is set on this adapter; this
        // class's own onItemChildClick is registered only on the nested lists.
        helper.addOnClickListener(R.id.zhuanti_out_morerl);
        RecyclerView rc = helper.getView(R.id.zhuanti_out_listview);
        // Runs on every bind, so a row scrolled back into view gets a new nested adapter and a new
        // request.
        getData(rc, item);
    }

    private void getData(RecyclerView rc, SubjectItemColumnsBean item) {
        // Starts with no data; the list fills once the reply is delivered.
        final NewsItemListViewAdapterNew adapterNew = new NewsItemListViewAdapterNew(context, null, false);
        // Routes item clicks from the nested list to ZhuantiItemclick.
        adapterNew.setOnItemChildClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc.setLayoutManager(linearLayoutManager);
        rc.setAdapter(adapterNew);

        // Only cid and siteid are sent, with no page or page size.
        Map<String, String> params = new HashMap<>();
        params.put("cid", item.getCid());
        params.put("siteid", InterfaceJsonfile.SITEID);
        Factory.provideHttpService().newsSubjectNewsList(params)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListEntity) {
                        // Any other code ends the stream with no data, so the nested list stays
                        // empty.
                        return "200".equals(newsListEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                               @Override
                               public void call(NewsListEntity newsListEntity) {
                                   // Replaces the nested adapter's data with the column's items.
                                   adapterNew.setNewData(newsListEntity.data);
                                   adapterNew.notifyDataSetChanged();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                               }
                           }

                );
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ZhuantiItemclick(adapter,view,position);
    }

    /**
     * Picks a screen from rtype as in the detail screen, but also sends "7", "3" and "11" to a
     * live or web screen.
     */
    private void ZhuantiItemclick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean bean = (NewsBean) adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("from", "collection");
        LogUtils.e("type-->" + bean.getType());
        if ("1".equals(bean.getRtype())) {
            intent.putExtra("newbean", bean);
            intent.setClass(context, NewsDetailActivity.class);
        } else if ("2".equals(bean.getRtype())) {
            intent.putExtra("newbean", bean);
            intent.putExtra("nid", bean.getNid());
            intent.putExtra("rvalue", bean.getRvalue());
            intent.setClass(context, NewsAlbum_Activity.class);
        } else if ("4".equals(bean.getRtype())) {
            intent.putExtra("newbean", bean);
            intent.putExtra("nid", bean.getNid());
            intent.putExtra("rvalue", bean.getRvalue());
            intent.setClass(context, ZhuantiActivity_Yueyang_New.class);
        } else if ("6".equals(bean.getRtype())) {
            intent.putExtra("newbean", bean);
            intent.putExtra("nid", bean.getNid());
            intent.putExtra("rvalue", bean.getRvalue());
            intent.setClass(context, NewsVideoActivity_H5.class);

        }else if ("7".equals(bean.getRtype())||"3".equals(bean.getRtype())|| "11".equals(bean.getRtype())) {
            intent.putExtra("newbean", bean);
            intent.putExtra("nid", bean.getNid());
            intent.putExtra("tid", bean.getTid());
            // 视频直播
            if("7".equals(bean.getRtype())&&bean.getTid().equals("947")){
                LiveItemBean liveBean = new LiveItemBean();
                liveBean.setId(bean.getNid());
                liveBean.setVideoid(bean.getVideoid());
                intent.putExtra("bean",liveBean);
                intent.setClass(context, LiveDetailActivity.class);
            }else{
                intent.putExtra("url",bean.getNewsurl());
                LogUtils.e("url:"+bean.getNewsurl());
                intent.setClass(context, NewsHtmlActivity.class);
            }
        }else {
            intent.putExtra("newbean", bean);
            intent.setClass(context, NewsDetailActivity.class);
        }
        // Started from the stored Activity, so no new-task flag is needed.
        context.startActivity(intent);
        AAnim.startScreen(context);
    }
}
