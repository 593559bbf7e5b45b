/*
 * Binds each section to a row holding a title and a grid of pictures, and turns taps on grid cells
 * into navigation. onBindViewHolder builds a fresh grid adapter for each row, square or circular
 * depending on the flag given at construction. The click listener reads the tapped entry back from
 * that same adapter. The entry's type string then picks the target: a web page for "2", otherwise
 * a detail or list screen. The circular mode never opens the list screen.
 */
package com.belvaren.tongliaozx.module.juzhen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.juzhen.JuZhenItemBean;
import com.belvaren.tongliaozx.model.juzhen.JuZhenItemBeanWithChild;
import com.belvaren.tongliaozx.module.news.activity.NewsHtmlActivityForAd;
import com.belvaren.tongliaozx.utils.PageCtrl;

import java.util.List;

public class JuzhenItemMainAdapter extends RecyclerView.Adapter<JuzhenItemMainAdapter.MyViewHolder> {
    private List<JuZhenItemBeanWithChild> list;
    private Context context;
    /**
     * Set once at construction, it selects both the grid adapter and the navigation rules, so the
     * two always agree for every row.
     */
    private boolean iscircleiv = false;


    public JuzhenItemMainAdapter(List<JuZhenItemBeanWithChild> list, Context context, boolean iscircleiv) {
        this.list = list;
        this.context = context;
        this.iscircleiv = iscircleiv;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.zhsz_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.fuwutitle.setText(list.get(position).getName());
        // Final so the anonymous click listener below can read entries back from the very adapter
        // this row's grid displays.
        final BaseAdapter adapter;
        if (!iscircleiv) {
            adapter = new PictureAdapterForJuzhen(list.get(position), context);
            holder.fuwugridview.setAdapter(adapter);
        } else {
            adapter = new PictureAdapterForCircle(list.get(position), context);
            holder.fuwugridview.setAdapter(adapter);
        }

        holder.fuwugridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the cell index inside this row's grid, shadowing the row
                // position; the cast holds because both grid adapters return JuZhenItemBean from
                // getItem.
                JuZhenItemBean bean = (JuZhenItemBean) adapter.getItem(position);
                if (!iscircleiv) {
                    if ("2".equals(bean.getType())) {
                        Intent intent = new Intent(context, NewsHtmlActivityForAd.class);
                        intent.putExtra("adstr", bean.getLink());
                        context.startActivity(intent);
                    } else if ("3".equals(bean.getType())) {
                        // Casting context to Activity requires this adapter to be built with an
                        // Activity context; any other Context makes this cast throw.
                        PageCtrl.start2JuZhenDetailActivity((Activity) context, bean);
                    } else {
                        // Any type other than "2" or "3", including null, reaches the list screen,
                        // keyed by the entry's id and name.
                        PageCtrl.start2JuZhenListActivity((Activity) context, bean.getId(), bean.getName());
                    }
                } else {
                    if ("2".equals(bean.getType())) {
                        Intent intent = new Intent(context, NewsHtmlActivityForAd.class);
                        intent.putExtra("adstr", bean.getLink());
                        context.startActivity(intent);
                    } else {
                        PageCtrl.start2JuZhenDetailActivity((Activity) context, bean);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView fuwutitle;
        GridView fuwugridview;

        public MyViewHolder(View itemView) {
            super(itemView);
            fuwutitle = (TextView) itemView.findViewById(R.id.zhsztv1);
            fuwugridview = (GridView) itemView.findViewById(R.id.csfwgv);
        }
    }
}
