/*
 * Binds WenbaDetailBean entries to recycle_wenba_guangchang_main rows. Each row gets a header
 * image, the author's avatar and name, the title, content, praise and comment counts, and an
 * optional category label. The whole row container rl_id is registered as a child-click target, so
 * taps reach the host's OnItemChildClickListener.
 */
package com.belvaren.tongliaozx.module.zhengwu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.active.ActiveListBean;
import com.belvaren.tongliaozx.model.zhengwu.WenbaDetailBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class WenBaGuangchangAdapter extends BaseQuickAdapter<WenbaDetailBean, BaseViewHolder> {

    private List<ActiveListBean> list;
    private String type;


    public WenBaGuangchangAdapter(List<WenbaDetailBean> list, String type) {
        super(R.layout.recycle_wenba_guangchang_main, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, final WenbaDetailBean item) {

            GlideLoadUtils.getInstance().glideLoad(mContext, item.getHeadpic(), (ImageView) holder.getView(R.id.img_bg_id), R.drawable.default_bg);

            // getUserinfo() is dereferenced here and again below, so every item needs a non-null
            // userinfo.
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getUserinfo().getAvatarPath(), (ImageView) holder.getView(R.id.circle_avatar_head), R.drawable.default_bg);
            // The category label is visible only when tidname is non-null and non-empty. For
            // example, "" hides it and any one-character name shows it.
            if (item.getTidname() != null && item.getTidname().length() > 0) {
                holder.setVisible(R.id.tv_type, true);
            } else {
                holder.setVisible(R.id.tv_type, false);
            }
            // The praise count is written into tv_type_icon and the comment count into tv_status,
            // as these layout ids are used in this layout.
            holder
                    .setText(R.id.title, item.getTitle())
                    .setText(R.id.tv_type_icon, item.getPraisenum())
                    .setText(R.id.tv_status, item.getCommentnum())
                    .setText(R.id.tv_content, item.getContent())
                    .setText(R.id.tv_type, item.getTidname())
                    .setText(R.id.tv_user_name, item.getUserinfo().getNickname())
                    .addOnClickListener(R.id.rl_id);


    }
}
