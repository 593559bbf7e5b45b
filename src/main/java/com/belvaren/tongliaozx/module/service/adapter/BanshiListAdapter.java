/*
 * Builds one section row per ServerItemBean: the name goes into zhsztv1, and the nested
 * banshi_outlist RecyclerView is filled according to the item's type. Type "1" shows a four-column
 * grid of service entries fetched by the section id, and each entry opens WebviewActivity. Type
 * "3" shows up to three news titles fetched by tid and shows a view-more button. Each bind creates
 * a new inner adapter and starts its own request on the io scheduler, with results handled on the
 * main thread, so a row that is bound again fetches again. Other types only get their name set.
 */
package com.belvaren.tongliaozx.module.service.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsListEntity;
import com.belvaren.tongliaozx.model.service.ServerItemBean;
import com.belvaren.tongliaozx.model.service.ServerListEntity;
import com.belvaren.tongliaozx.module.personal.acticity.LoginActivityNew;
import com.belvaren.tongliaozx.module.service.activity.WebviewActivity;
import com.belvaren.tongliaozx.module.video.utils.VideoPlayerHelper;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The outer screen receives viewmore_news taps through this adapter's item-child click listener,
 * because convert registers that child for type "3" rows.
 */
public class BanshiListAdapter extends BaseQuickAdapter<ServerItemBean, BaseViewHolder> {

    public BanshiListAdapter(List<ServerItemBean> data) {
        super(R.layout.layout_banshi_outlist_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerItemBean item) {
        helper.setText(R.id.zhsztv1,item.getName());
        // The same nested RecyclerView serves both types, and each branch replaces its layout
        // manager and adapter.
        RecyclerView recyclerView=helper.getView(R.id.banshi_outlist);
        if("1".equals(item.getType())){
            // Grid sections have no view-more button.
            helper.setVisible(R.id.viewmore_news,false);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            // Starts with null data and isnews false, so inner rows show a logo and a name once
            // the request below fills them.
            BanshiListInnerAdapter adapter=new BanshiListInnerAdapter(R.layout.zhsz_item,null,false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped entry is read from the inner adapter, not from the outer item;
                    // its link and name become the url and title extras.
                    String link=((ServerItemBean)adapter.getItem(position)).getLink();
                    Intent intent=new Intent(mContext, WebviewActivity.class);
                    intent.putExtra("url",link);
                    intent.putExtra("title",((ServerItemBean)adapter.getItem(position)).getName());
                    mContext.startActivity(intent);
                }
            });

            LogUtils.e("getFuwuList");
            // This request sends the raw map, keyed "siteid" and "fid", where fid is this
            // section's id, so the grid holds this section's children.
            Map<String, String> map = new HashMap<>();
            map.put("siteid", InterfaceJsonfile.SITEID);
            map.put("fid", item.getId());

            Factory.provideHttpService()
                    .getServerList(map)
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<ServerListEntity, Boolean>() {
                        @Override
                        public Boolean call(final ServerListEntity bean) {
                            LogUtils.i("flash--200-->" + bean.code);
                            // Only responses with code "200" reach the subscriber; any other
                            // response is dropped without a log line and the grid stays empty.
                            return "200".equals(bean.code);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ServerListEntity>() {
                                   @Override
                                   public void call(ServerListEntity bean) {
                                       adapter.setNewData(bean.data);
                                   }
                               }
                            , new Action1<Throwable>() {
                                @Override
                                public void call(final Throwable throwable) {
                                    // A failed request is only logged, and the grid keeps whatever
                                    // it held, which is empty for a fresh bind.
                                    LogUtils.i("flash--" + "200" + "-->" + "失败" + throwable.toString());
                                }
                            }
                    );
        }else if("3".equals(item.getType())){
            // The button is shown and registered as a clickable child so the outer adapter's
            // listener can handle the tap.
            helper.setVisible(R.id.viewmore_news,true);
            helper.addOnClickListener(R.id.viewmore_news);
            RecyclerView view=helper.getView(R.id.banshi_outlist);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            view.setLayoutManager(linearLayoutManager);
            // A title-only news list, empty until the request below returns.
            JustTitleNewsListAdapter justTitleNewsListAdapter=new JustTitleNewsListAdapter(null);
            view.setAdapter(justTitleNewsListAdapter);
            justTitleNewsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    NewsBean bean = (NewsBean) adapter.getItem(position);
                    // JustTitleNewsListAdapter registers only its row root as a clickable child,
                    // so this check matches every row tap.
                    if(view.getId()==R.id.zhengce_item_root){
                        // Any playing video is stopped before either the news page or the login
                        // screen opens.
                        VideoPlayerHelper.getInstance().stop();
                        // Only isLogin "1" needs a stored user; without one the login screen opens
                        // instead of the item. A null or any other value opens the item through
                        // MyActivitymanager with its tid and the "newsitem" tag.
                        if (bean.getIsLogin() != null) {
                            if (bean.getIsLogin().equals("1")) {
                                if (SPUtil.getInstance().getUser() == null) {
                                    Intent intent1 = new Intent(mContext, LoginActivityNew.class);
                                    mContext.startActivity(intent1);
                                } else {
                                    MyActivitymanager.pushActivity(mContext, bean, bean.getTid(), "newsitem");
                                    LogUtils.e("rtype--" + bean.getRtype());
                                }
                            } else {
                                MyActivitymanager.pushActivity(mContext, bean, bean.getTid(), "newsitem");
                                LogUtils.e("rtype--" + bean.getRtype());
                            }
                        } else {
                            MyActivitymanager.pushActivity(mContext, bean, bean.getTid(), "newsitem");
                            LogUtils.e("rtype--" + bean.getRtype());
                        }
                    }
                }
            });
            LogUtils.i("init", "getNewslist");
            // News requests use "siteId" with a capital I, the section's tid and page 1, and are
            // wrapped by ParamUtils.getRequestParam. uid is added only when a user is stored.
            Map<String, String> params = new HashMap<String, String>();
            params.put("siteId", InterfaceJsonfile.SITEID);
            params.put("tid", item.getTid());
            params.put("reqPagenum", "1");
            params.put("device", DeviceUtils.getMyUUID(mContext));
            if (SPUtil.getInstance().getUser() != null) {
                params.put("uid", SPUtil.getInstance().getUser().getUid());
            }
            LogUtils.i("device-->" + DeviceUtils.getMyUUID(mContext));
            Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(params))
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<NewsListEntity, Boolean>() {
                        @Override
                        public Boolean call(final NewsListEntity bean) {
                            // Both branches return true, so every response passes this filter. The
                            // code check that decides what is shown is in the subscriber.
                            if ("200".equals(bean.code)) {
                                LogUtils.i("200--list>成功");
                                return true;
                            } else {
                                LogUtils.i("200--list>失败");
                                return true;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NewsListEntity>() {
                                   @Override
                                   public void call(final NewsListEntity bean) {
                                       // A non-200 response is dropped here and the list stays
                                       // empty.
                                       if ("200".equals(bean.code)) {
                                           // With more than three items, only indices 0 to 2 are
                                           // shown and no second page is fetched; for example, 10
                                           // items show the first three. Exactly three items take
                                           // the else branch.
                                           if(bean.data!=null && bean.data.size()>3){
                                               List<NewsBean> one=new ArrayList<>();
                                               for(int ii=0;ii<3;ii++){
                                                   one.add(bean.data.get(ii));
                                               }
                                               justTitleNewsListAdapter.setNewData(one);
                                           }else {
                                               // Fewer than three items on the first page: fill up from page two
                                               List<NewsBean> firstPageList=bean.data;
                                               // Page one's items show first; page two only adds to them.
                                               justTitleNewsListAdapter.setNewData(firstPageList);
                                               // Page 2 is requested even when page one returned
                                               // exactly three items. In that case 3 - page1Count
                                               // is 0 and nothing is added.
                                               Map<String, String> params = new HashMap<String, String>();
                                               params.put("siteId", InterfaceJsonfile.SITEID);
                                               params.put("tid", item.getTid());
                                               params.put("reqPagenum", "2");
                                               params.put("device", DeviceUtils.getMyUUID(mContext));
                                               if (SPUtil.getInstance().getUser() != null) {
                                                   params.put("uid", SPUtil.getInstance().getUser().getUid());
                                               }
                                               LogUtils.i("device-->" + DeviceUtils.getMyUUID(mContext));
                                               // This is the same pipeline as page one: the filter
                                               // passes everything and item_2.code is checked in
                                               // the subscriber. firstPageList and the inner
                                               // adapter are captured from the enclosing callback.
                                               Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(params))
                                                       .subscribeOn(Schedulers.io())
                                                       .filter(new Func1<NewsListEntity, Boolean>() {
                                                           @Override
                                                           public Boolean call(final NewsListEntity bean) {
                                                               if ("200".equals(bean.code)) {
                                                                   LogUtils.i("200--list>成功");
                                                                   return true;
                                                               } else {
                                                                   LogUtils.i("200--list>失败");
                                                                   return true;
                                                               }
                                                           }
                                                       })
                                                       .observeOn(AndroidSchedulers.mainThread())
                                                       .subscribe(new Action1<NewsListEntity>() {
                                                           @Override
                                                           public void call(NewsListEntity item_2) {
                                                               if ("200".equals(item_2.code)) {
                                                                   // page1Count is the number of page-one items already
                                                                   // shown. A null page-one list counts as zero, so up
                                                                   // to three page-two items are taken.
                                                                   int page1Count=0;
                                                                   if(firstPageList!=null){
                                                                       page1Count=firstPageList.size();
                                                                   }
                                                                   if(item_2.data!=null){
                                                                       // Only the shortfall of 3 - page1Count is appended.
                                                                       // For example, if page one gave 1 item, 2 are
                                                                       // needed: a page two of 5 items adds indices 0 and
                                                                       // 1, and a page two of 2 items or fewer adds all of
                                                                       // them. Either way the list stays at three or fewer.
                                                                       if(item_2.data.size()>(3-page1Count)){
                                                                           List<NewsBean> one=new ArrayList<>();
                                                                           for(int ii=0;ii<(3-page1Count);ii++){
                                                                               one.add(item_2.data.get(ii));
                                                                           }
                                                                           justTitleNewsListAdapter.addData(one);
                                                                       }else {
                                                                          justTitleNewsListAdapter.addData(item_2.data);
                                                                       }
                                                                   }else {
                                                                       // With no page-two data, the list is reset to page
                                                                       // one's items, which are already shown.
                                                                       justTitleNewsListAdapter.setNewData(firstPageList);
                                                                   }
                                                               }
                                                           }
                                                       }, new Action1<Throwable>() {
                                                           @Override
                                                           public void call(Throwable throwable) {
                                                               // A failed page-two request is only logged, so page
                                                               // one's items stay.
                                                               LogUtils.e(throwable.toString());
                                                           }
                                                       });
                                           }
                                       }
                                   }
                               }
                            , new Action1<Throwable>() {
                                @Override
                                public void call(final Throwable throwable) {
                                    // A failed page-one request is only logged, and the list stays
                                    // empty.
                                    LogUtils.e(throwable.toString());
                                }
                            }
                    );
        }
    }
}
