package com.belvaren.tongliaozx.module.wenjuan;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.wenjuan.QuestionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Options of one survey question. A single-choice question marks the option at the selected
 * position (or, before any tap, the option whose id is the stored answer); a multiple-choice
 * question marks every option whose id is in the question's chosen list. Taps on an option are
 * child clicks, handled by WenjuanDetailListAdapter.
 */
public class QuestionListAdapter extends BaseQuickAdapter<QuestionBean.OptionBean, BaseViewHolder> {
    private QuestionBean question;
    private boolean single;
    private int selectedposition = -1;

    public QuestionListAdapter(QuestionBean question, boolean single) {
        super(R.layout.item_search_history, question.getOption());
        this.question = question;
        this.single = single;
    }

    public void setSelectedposition(int selectedposition) {
        this.selectedposition = selectedposition;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean.OptionBean item) {
        boolean checked;
        if (single) {
            checked = selectedposition >= 0
                    ? helper.getLayoutPosition() == selectedposition
                    : item.getId() != null && item.getId().equals(question.getSelectedanswer());
        } else {
            checked = question.getSelectedArr() != null && question.getSelectedArr().contains(item.getId());
        }
        helper.setText(R.id.tv_content_id, (checked ? "● " : "○ ") + item.getName());
        helper.setTextColor(R.id.tv_content_id, mContext.getResources().getColor(checked ? R.color.colorPrimary : R.color.color_333333));
        helper.addOnClickListener(R.id.tv_content_id);
    }
}
