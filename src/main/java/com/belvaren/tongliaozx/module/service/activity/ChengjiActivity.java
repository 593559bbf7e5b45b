/*
 * Shows one student's score record, received as the intent's "bean" extra, as a vertical list of
 * label/value rows. initData reads the ChengjiBean and builds the list field with one
 * ChengjiItemBean per label. initAdapter then gives recycler_id a vertical LinearLayoutManager and
 * a ChengjiRecycleAdapter over that list. recycler_id is set by ChengjiActivity_ViewBinding and
 * must be bound before initAdapter runs, or the calls on it fail with a null pointer.
 */
package com.belvaren.tongliaozx.module.service.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.zhengwu.ChengjiBean;
import com.belvaren.tongliaozx.model.zhengwu.ChengjiItemBean;
import com.belvaren.tongliaozx.module.zhengwu.adapter.ChengjiRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChengjiActivity extends ToolBarActivity {
    @Override
    public void initView() {

    }

    /**
     * Package-private rather than private so that ChengjiActivity_ViewBinding, in the same
     * package, can assign it directly.
     */
    RecyclerView recycler_id;

    @Override
    public void initData() {
        setToolBarVisiable(true);
        // A missing extra gives null here, so the first getter call below throws
        // NullPointerException. An extra of another type throws ClassCastException at the cast.
        ChengjiBean bean = (ChengjiBean) getIntent().getSerializableExtra("bean");
        list = new ArrayList<>();
        // Each row pairs labels[i] with one field. The order here is the display order, and labels
        // must hold at least 12 entries.
        list.add(new ChengjiItemBean(labels[0], bean.getName()));
        list.add(new ChengjiItemBean(labels[1], bean.getSex()));
        list.add(new ChengjiItemBean(labels[2], bean.getSchool()));
        list.add(new ChengjiItemBean(labels[3], bean.getFaction1000()));
        list.add(new ChengjiItemBean(labels[4], bean.getFaction800()));
        list.add(new ChengjiItemBean(labels[5], bean.getJumpFaction()));
        list.add(new ChengjiItemBean(labels[6], bean.getBasketballFaction()));
        list.add(new ChengjiItemBean(labels[7], bean.getFootballFaction()));
        list.add(new ChengjiItemBean(labels[8], bean.getRyukyuFaction()));
        list.add(new ChengjiItemBean(labels[9], bean.getVolleyballFaction()));
        list.add(new ChengjiItemBean(labels[10], bean.getTotalFaction()));
        list.add(new ChengjiItemBean(labels[11], bean.getRating()));
        initAdapter();
    }

    /**
     * Runs only after list is complete. The adapter gets the same list object.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(layoutManager);
        ChengjiRecycleAdapter adapter = new ChengjiRecycleAdapter(list);
        recycler_id.setAdapter(adapter);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_chengjidetail;
    }

    private List<ChengjiItemBean> list;
    /**
     * Exactly twelve entries, read by index 0 to 11 in initData. Reordering them without
     * reordering the getters there would put values under the wrong label.
     */
    private String[] labels = {"姓名:", "性别:", "学校名称:", "1000米分数:", "800米分数:", "跳绳分数:"
            , "篮球运动分数:", "足球运动分数:", "毽球分数:", "排球分数:"
            , "总得分:", "运动与健康状况等级:"};
}
