/*
 * Supplies the pages of the survey pager, choosing a layout from each QuestionBean's item type and
 * binding the answer widgets so that input is written back into the beans. Types 1 and 2 share the
 * option-list layout with a nested QuestionListAdapter, types 3 and 4 share the edit-text layout,
 * and type 5 shows the description text. listdata mirrors the list held by the base adapter, and
 * the activity reads it when validating and building the submission. setNewData keeps the two
 * lists in step.
 */
package com.belvaren.tongliaozx.module.wenjuan;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.wenjuan.QuestionBean;
import com.belvaren.tongliaozx.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class WenjuanDetailListAdapter extends BaseMultiItemQuickAdapter<QuestionBean, BaseViewHolder> {

    /**
     * Never null: the constructor falls back to a new empty list, and setNewData reassigns it.
     */
    private List<QuestionBean> listdata;

    public WenjuanDetailListAdapter(List<QuestionBean> data) {
        super(data);
        if(data != null){
            this.listdata = data;
        }else{
            this.listdata = new ArrayList<>();
        }
        // View type keys 1 to 5. Types 1 and 2 share one layout, as do types 3 and 4.
        addItemType(1, R.layout.layout_question_single_seletor);
        addItemType(2, R.layout.layout_question_single_seletor);
        addItemType(3, R.layout.layout_question_edit);
        addItemType(4, R.layout.layout_question_edit);
        addItemType(5, R.layout.layout_question_desc);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        QuestionListAdapter adapter;
        switch (helper.getItemViewType()) {
            case 1://单选
                // The count is layout position over size minus one because page 0 is the
                // description. With 4 items, the second page reads 第1/3题.
                helper.setText(R.id.question_num, "第" + helper.getLayoutPosition() + "/" + (getData().size() - 1) + "题");
                helper.setText(R.id.question_title, item.getItem());
                // A new nested adapter is built on every bind, so selection state has to live in
                // the bean rather than in the adapter.
                adapter = new QuestionListAdapter(item, true);
                RecyclerView recyclerView1 = helper.getView(R.id.question_list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView1.setLayoutManager(layoutManager);
                recyclerView1.setAdapter(adapter);
                //绑定事件，设置选中，取消选中
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Stores the chosen option's id in the listdata entry at the holder's
                        // current position, which the activity reads. It also records the index so
                        // the nested adapter can highlight that option.
                        listdata.get(helper.getLayoutPosition()).setSelectedanswer(item.getOption().get(position).getId());
                        item.setSelectedposition(position);

                        ((QuestionListAdapter) adapter).setSelectedposition(position);
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case 2:
                helper.setText(R.id.question_num, "第" + helper.getLayoutPosition() + "/" + (getData().size() - 1) + "题");
                helper.setText(R.id.question_title, item.getItem());
                adapter = new QuestionListAdapter(item, false);
                RecyclerView recyclerView = helper.getView(R.id.question_list);
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
                layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager2);
                recyclerView.setAdapter(adapter);
                //绑定事件，设置选中，取消选中
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                        // Toggles the option id in the bean's selectedArr. A null list leaves the
                        // answer unchanged and only logs.
                        if (item.getSelectedArr() != null &&
                                item.getSelectedArr().contains(item.getOption().get(position).getId())) {
                            item.getSelectedArr().remove(item.getOption().get(position).getId());
                        } else {
                            if (item.getSelectedArr() != null) {
                                item.getSelectedArr().add(item.getOption().get(position).getId());
                            } else {
                                LogUtils.e("arr is null");
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case 3:
                helper.setText(R.id.question_num, "第" + helper.getLayoutPosition() + "/" + (getData().size() - 1) + "题");
                helper.setText(R.id.title, item.getItem());
                EditText editText = helper.getView(R.id.input_edit);
                // The EditText may be recycled from another page, so the watcher saved in its tag
                // is removed first. Otherwise setText below would fire the old watcher and copy
                // this question's text into the previous bean.
                Object oldEditWatcher = editText.getTag(R.id.input_edit);
                if (oldEditWatcher instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) oldEditWatcher);
                }
                // The saved answer is restored before the new watcher is attached, so restoring it
                // does not trigger a write.
                editText.setText(item.getSelectedanswer());
                TextWatcher editWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every change copies the full text into the bean, which
                        // checkDataCompleted and getresult read.
                        item.setSelectedanswer(editText.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                editText.addTextChangedListener(editWatcher);
                // The watcher is saved so the next bind of this view can detach it.
                editText.setTag(R.id.input_edit, editWatcher);
                break;
            case 4:
                helper.setText(R.id.question_num, "第" + helper.getLayoutPosition() + "/" + (getData().size() - 1) + "题");
                helper.setText(R.id.title, item.getItem());
                EditText multiLineEdit = helper.getView(R.id.input_edit);
                // Same recycling guard as the single-line case.
                Object oldMultiLineWatcher = multiLineEdit.getTag(R.id.input_edit);
                if (oldMultiLineWatcher instanceof TextWatcher) {
                    multiLineEdit.removeTextChangedListener((TextWatcher) oldMultiLineWatcher);
                }
                multiLineEdit.setText(item.getSelectedanswer());
                TextWatcher multiLineWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        item.setSelectedanswer(multiLineEdit.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                multiLineEdit.addTextChangedListener(multiLineWatcher);
                multiLineEdit.setTag(R.id.input_edit, multiLineWatcher);
                break;
            case 5:
                helper.setText(R.id.title, item.getItem());
                break;
        }
    }

    @Override
    public void setNewData(List<QuestionBean> data) {
        super.setNewData(data);
        setListdata(data);
    }

    public List<QuestionBean> getListdata() {
        return listdata;
    }

    public void setListdata(List<QuestionBean> listdata) {
        this.listdata = listdata;
    }
}
