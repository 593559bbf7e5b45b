/*
 * Binds each activity entry to a recycle_huodong_main row. The title is always set, and the
 * background picture is loaded through GlideLoadUtils only when the adapter's type is "0". Taps on
 * rl_id go to the adapter's item-child click listener.
 */
package com.belvaren.tongliaozx.module.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.active.ActiveListBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.List;

public class ActivitiesAdapter extends BaseQuickAdapter<ActiveListBean,BaseViewHolder> {

 private List<ActiveListBean> list;

 private String type;

 public ActivitiesAdapter( List<ActiveListBean> list,String type) {
  super(R.layout.recycle_huodong_main, list);
  this.type=type;
 }


 @Override
 protected void convert(BaseViewHolder helper, ActiveListBean item) {
  //如果需要背景图片
  if (type.equals("0")){
   GlideLoadUtils
           .getInstance()
           .glideLoad(mContext,
                   item.getPic(),
                   helper.getView(R.id.img_bg_id),
                   R.drawable.default_bg);
  }

  helper.setText(R.id.title,item.getActivity_name())
          .addOnClickListener(R.id.rl_id);
 }
}
