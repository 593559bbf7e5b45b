package com.belvaren.tongliaozx.module.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.model.news.NewsTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reasons offered by the "not interested" popup, one button per tag. Tapping a tag toggles it;
 * getTaglist gives the ids of the chosen tags, comma-separated in list order.
 */
public class NewsCancelGridAdapter extends BaseAdapter {
    private Activity context;
    private final List<NewsTagBean> list = new ArrayList<>();
    private final List<Boolean> chosen = new ArrayList<>();

    public NewsCancelGridAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Adds the tags; with clear set, the previous tags and choices are dropped first.
     */
    public void appendData(List<NewsTagBean> tags, boolean clear) {
        if (clear) {
            list.clear();
            chosen.clear();
        }
        if (tags != null) {
            for (NewsTagBean tag : tags) {
                list.add(tag);
                chosen.add(false);
            }
        }
    }

    public void choiceState(int position) {
        if (position >= 0 && position < chosen.size()) {
            chosen.set(position, !chosen.get(position));
            notifyDataSetChanged();
        }
    }

    public String getTaglist() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (chosen.get(i)) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(list.get(i).getId());
            }
        }
        return ids.toString();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.news_cancel_grid_item, parent, false);
        }
        Button button = (Button) convertView.findViewById(R.id.btn_pop_item_id);
        // The grid handles the tap, so the button must not take it.
        button.setClickable(false);
        button.setFocusable(false);
        button.setText(list.get(position).getName());
        button.setSelected(chosen.get(position));
        button.setTextColor(context.getResources().getColor(chosen.get(position) ? R.color.colorPrimary : R.color.color_333333));
        return convertView;
    }
}
