/*
 * Lets the user choose which news channels are shown and in what order, using two grids backed by
 * NewsChannelBean rows stored through LitePal. initData loads rows with ischoice "1" into the
 * selected grid and rows with ischoice "0" into the unselected grid, both ordered by sortOrder. In
 * edit mode, tapping a channel moves it between the grids and updates its ischoice column at once.
 * Outside edit mode, tapping a selected channel records its position and closes the screen.
 * onDestroy writes each grid's order back to sortOrder and posts a ChannelSortedList with the
 * selected list and position on EventBus.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.custorm.editcolumn.DragGridView;
import com.belvaren.tongliaozx.model.event.ChannelSortedList;
import com.belvaren.tongliaozx.model.news.NewsChannelBean;
import com.belvaren.tongliaozx.module.news.adapter.DragAdapter;
import com.belvaren.tongliaozx.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * 频道编辑
 */

public class NewsChannelEditFragment extends BaseFragment {

    DragGridView choiseSv;

    GridView nochoiseSv1;
    TextView tvMyCompleteId;
    ImageView imgMyCloseId;
    private DragAdapter selectAdapter;

    private List<NewsChannelBean> selectList; //选中的列表
    private List<NewsChannelBean> unSelectList0;// col 0的未选中列表
    private DragAdapter unSelectAdapter0; //col 0 未选中 adapter
    Unbinder unbinder;

    /**
     * Position passed in through getInstance; it seeds both the event object and the selected
     * adapter.
     */
    private int position = -1;
    /**
     * Event object created in initData and posted from onDestroy, so initData must have run before
     * the fragment is destroyed.
     */
    private ChannelSortedList csl;

    public static NewsChannelEditFragment getInstance(int position) {
        NewsChannelEditFragment fragment = new NewsChannelEditFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_channeledit;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        position = bundle.getInt("position");
        csl = new ChannelSortedList();
        csl.setCurretPosition(position);
        selectList = new ArrayList<>();
        unSelectList0 = new ArrayList<>();

        selectList = DataSupport.where("ischoice=?", "1").order("sortOrder").find(NewsChannelBean.class);
        LogUtils.i("selectList-->" + selectList.size());
        unSelectList0 = DataSupport.where("ischoice=?", "0").order("sortOrder").find(NewsChannelBean.class);
        LogUtils.i("unSelectList0-->" + unSelectList0.size());
        setUpView();
    }

    private void setUpView() {
        // The unselected adapter gets the integer 1, and the selected one gets 0 plus the current
        // position.
        unSelectAdapter0 = new DragAdapter(activity, unSelectList0, 1);
        selectAdapter = new DragAdapter(activity, selectList, 0, position);

        choiseSv.setAdapter(selectAdapter);
        nochoiseSv1.setAdapter(unSelectAdapter0);
        choiseSv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press only enters edit mode and changes nothing once edit mode is on.
                // Returning true consumes the long press so it does not also fire a click.
                if (selectAdapter.isEdit()) {
                    return true;
                }
                selectAdapter.setEdit(true); // 设置为编辑模式,删除item
                unSelectAdapter0.setEdit(true);
                tvMyCompleteId.setText("完成");

                selectAdapter.notifyDataSetChanged();
                unSelectAdapter0.notifyDataSetChanged();
                return true;
            }
        });

        choiseSv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectAdapter.isEdit()) {
                    // 前三个频道不可移除
                    if (position == 0 || position == 1 || position == 2) {
                        return;
                    }
                    // The bean is read before it is deleted from the selected grid, then inserted
                    // at index 0 of the unselected grid. Its row, matched by tid, is updated right
                    // away rather than waiting for onDestroy.
                    NewsChannelBean channelBean = selectAdapter.getAdapterData().get(position);
                    LogUtils.i("category-->" + channelBean.getCnname());
                    // 已选中的频道，移除到未选中
                    selectAdapter.deleteDataAtPosition(position);
                    unSelectAdapter0.addDataAtPosition(channelBean, 0);

                    ContentValues values = new ContentValues();
                    values.put("ischoice", "0");

                    DataSupport.updateAll(NewsChannelBean.class, values, "tid=?", channelBean.getTid());

                } else {
                    // Outside edit mode the tapped index becomes the event's current position, and
                    // the screen is then closed with onBackPressed.
                    csl.setCurretPosition(position);
                    getActivity().onBackPressed();
                }
            }
        });

        nochoiseSv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.i("position-->" + position);
                // Unselected channels move only in edit mode, and a tap does nothing otherwise.
                // The channel is passed to addDataAtPosition with index -1 and its ischoice set to
                // "1".
                if (selectAdapter.isEdit()) {
                    NewsChannelBean channelBean = unSelectAdapter0.getAdapterData().get(position);
                    LogUtils.i("category-->" + channelBean.getCnname());

                    // 未选中的频道，移除到选中
                    unSelectAdapter0.deleteDataAtPosition(position);
                    selectAdapter.addDataAtPosition(channelBean, -1);

                    ContentValues values = new ContentValues();
                    values.put("ischoice", "1");
                    DataSupport.updateAll(NewsChannelBean.class, values, "tid=?", channelBean.getTid());
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after BaseFragment inflates the layout, and the Unbinder is kept so
        // onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Called by the generated binding for the complete label and the close icon. The label toggles
     * edit mode on both adapters together and swaps its text, showing "完成" while editing and "编辑"
     * otherwise.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_my_complete_id:
                if (selectAdapter.isEdit()) {
                    tvMyCompleteId.setText("编辑");
                    selectAdapter.setEdit(false);
                    unSelectAdapter0.setEdit(false);
                    selectAdapter.notifyDataSetChanged();
                    unSelectAdapter0.notifyDataSetChanged();
                } else {
                    tvMyCompleteId.setText("完成");
                    selectAdapter.setEdit(true);
                    unSelectAdapter0.setEdit(true);
                    selectAdapter.notifyDataSetChanged();
                    unSelectAdapter0.notifyDataSetChanged();
                }
                break;
            case R.id.img_my_close_id:
                getActivity().onBackPressed();

                break;
        }
    }

    @Override
    public void onDestroy() {
        // Selected channels get sortOrder equal to their grid index (0, 1, 2 and so on), and the
        // same list is stored in the event.
        List<NewsChannelBean> newsChannelBeens = selectAdapter.getAdapterData();
        for (int i = 0; i < newsChannelBeens.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("sortOrder", i);
            DataSupport.updateAll(NewsChannelBean.class, values, "tid=?", newsChannelBeens.get(i).getTid());
        }
        csl.setSaveTitleList(newsChannelBeens);

        List<NewsChannelBean> unNewsChannelBeens = unSelectAdapter0.getAdapterData();
        for (int i = 0; i < unNewsChannelBeens.size(); i++) {
            ContentValues values = new ContentValues();
            // Unselected channels get "1000" with the index appended as text, e.g. index 5 gives
            // "10005" and index 12 gives "100012".
            values.put("sortOrder", "1000" + i);
            DataSupport.updateAll(NewsChannelBean.class, values, "tid=?", unNewsChannelBeens.get(i).getTid());
        }
        // The event is posted only after both sortOrder passes have finished.
        EventBus.getDefault().post(csl);
        super.onDestroy();
    }
}
