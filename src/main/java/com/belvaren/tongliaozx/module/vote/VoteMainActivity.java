/*
 * Fetches votes page by page from the HTTP service and shows them in a RecyclerView inside a
 * SmartRefreshLayout. The first load, pull-to-refresh and load-more each set page and mFlagRefresh
 * before calling getVoteList, so those two fields tell each reply which request it answers.
 * Replies go to PagedListReply together with mFlagRefresh, so a refresh can be told apart from a
 * load-more. Row taps reach onItemChildClick, which opens a vote only for a signed-in user.
 */
package com.belvaren.tongliaozx.module.vote;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.PagedListReply;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.tongliaozx.model.vote.VoteBean;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Votes (投票): the list of votes (getVoteList) with pull-to-refresh and paged load-more. A vote
 * opens its page in WebviewActivity; voting needs a signed-in user.
 */
public class VoteMainActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent as pagesize with each request and passed to PagedListReply with each reply.
     */
    private static final int PAGE_SIZE = 15;

    private SmartRefreshLayout swipeNewsId;
    private VoteAdapter adapter;
    /**
     * 1-based number of the page last requested; load-more raises it before the call and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * True while the pending request is a first load or a refresh; a successful reply clears it,
     * so later replies count as load-more.
     */
    private boolean mFlagRefresh = true;

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        TextView title_toolbar = (TextView) findViewById(R.id.title_toolbar);
        if (title_toolbar != null) {
            title_toolbar.setText("投票");
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_newslist_id);
        swipeNewsId = (SmartRefreshLayout) findViewById(R.id.swipe_news_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Created without rows; all rows arrive through PagedListReply in getVoteList.
        adapter = new VoteAdapter(null);
        adapter.setOnItemChildClickListener(this);
        // Binding to recyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        CircleHeader_yong header = new CircleHeader_yong(activity);
        header.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(header);
        // Refresh restarts from page 1 with mFlagRefresh set, the same state initData uses.
        swipeNewsId.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mFlagRefresh = true;
            getVoteList();
        });
    }

    @Override
    public void initData() {
        page = 1;
        mFlagRefresh = true;
        getVoteList();
    }

    /**
     * Builds the request map from page and PAGE_SIZE, runs the call on the io scheduler and
     * handles both outcomes on the main thread.
     */
    private void getVoteList() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("page", page + "");
        map.put("pagesize", PAGE_SIZE + "");
        // uid is added only for a signed-in user; guests get the list without it.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().getVoteList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // mFlagRefresh is cleared only after a success, so a failed refresh still
                    // reaches fail as a refresh.
                    PagedListReply.show(swipeNewsId, adapter, mFlagRefresh, entity, PAGE_SIZE);
                    mFlagRefresh = false;
                }, throwable -> {
                    // A failed load-more gives back its page: going from 2 to 3 fails, page
                    // returns to 2, and the next load-more asks for 3 again; on a refresh page
                    // stays 1.
                    if (!mFlagRefresh && page > 1) {
                        page--;
                    }
                    PagedListReply.fail(swipeNewsId, adapter, mFlagRefresh, throwable);
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the call, so getVoteList sends the next page number, for example 2 after
        // the first page.
        page++;
        mFlagRefresh = false;
        getVoteList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VoteBean bean = (VoteBean) adapter.getItem(position);
        // Only the row root, registered in VoteAdapter.convert, acts; other child ids and
        // positions without an item are ignored.
        if (bean == null || view.getId() != R.id.dati_item_root) {
            return;
        }
        // A guest is sent to login and the vote page is not opened.
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            PageCtrl.start2LoginActivity(activity);
        } else {
            PageCtrl.start2WebviewActivity(activity, bean.getUrl(), bean.getTitle());
        }
    }

    /**
     * One vote per row: picture, title and voting period.
     */
    private static class VoteAdapter extends BaseQuickAdapter<VoteBean, BaseViewHolder> {
        VoteAdapter(List<VoteBean> data) {
            super(R.layout.layout_dati_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VoteBean item) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getImg(),
                    helper.getView(R.id.dati_item_img), R.drawable.default_bg);
            helper.setText(R.id.dati_item_title, item.getTitle());
            helper.setText(R.id.dati_item_time, "投票时间：" + item.getStart_time() + " — " + item.getEnd_time());
            // Makes the row root a child-click target, so taps are routed to onItemChildClick.
            helper.addOnClickListener(R.id.dati_item_root);
        }
    }
}
