/*
 * Recycler adapter for featured-topic news that shows each item's first image or a placeholder,
 * plus its title. A row tap opens the item through MyActivitymanager.pushActivity. An item whose
 * isLogin is "1" first requires a stored user; without one, the login screen opens instead.
 */
package com.belvaren.tongliaozx.module.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.SPUtil;

import java.util.List;

/****************************************
 * 功能说明: 专题推荐新闻适配器
 ***************************************/
public class ZttjNewsAdapter extends RecyclerView.Adapter<ZttjNewsAdapter.ViewHolder> {
    /**
     * Must be an Activity if any item can require login, because the click handler casts it to
     * Activity to open the login screen.
     */
    private Context mContext;

    private List<NewsBean> list;


    public ZttjNewsAdapter(Context context, List<NewsBean> news) {
        mContext = context;
        list = news;
    }
    /**
     * Replaces the list reference and redraws every row; the list must not be null, since
     * getItemCount reads its size.
     */
    public void setNewData(List<NewsBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public ZttjNewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the item layout's root are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_zttj, null);
        ViewHolder holder = new ViewHolder(view);
        holder.imageView = (ImageView) view.findViewById(R.id.zttj_pic_iv);
        holder.textView = (TextView) view.findViewById(R.id.zttj_title_tv);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With a null or empty image list the image view shows the default placeholder.
        if (list.get(position).getImgs() != null && list.get(position).getImgs().size() > 0) {
            GlideLoadUtils.getInstance().glideLoad(mContext, list.get(position).getImgs().get(0), holder.imageView, R.drawable.default_bg);
        } else {
            holder.imageView.setImageResource(R.drawable.default_bg);
        }
        holder.textView.setText(list.get(position).getTitle());
        // The listener looks up the item by the position captured at bind time, and only when the
        // row is clicked.
        holder.itemView.setOnClickListener(view -> {
            // Null isLogin opens the item, and "1" with a stored user opens it too. "1" without a
            // user goes to login. Any other value, such as "0", opens it directly.
            if(list.get(position).getIsLogin()!=null){
                if(list.get(position).getIsLogin().equals("1")){
                    if(SPUtil.getInstance().getUser()==null){
                        PageCtrl.start2LoginActivity((Activity) mContext);
                    }else {
                        MyActivitymanager.pushActivity(mContext, list.get(position), list.get(position).getTid(), "newsitem");
                    }
                }else {
                    MyActivitymanager.pushActivity(mContext, list.get(position), list.get(position).getTid(), "newsitem");
                }
            }else{
                MyActivitymanager.pushActivity(mContext, list.get(position), list.get(position).getTid(), "newsitem");
            }

        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        TextView textView;

        public ViewHolder(View view) {
            super(view);

        }
    }

}
