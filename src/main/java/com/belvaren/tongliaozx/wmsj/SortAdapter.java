package com.belvaren.tongliaozx.wmsj;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.wmsj.model.ContactSortModel;

import java.util.List;

/**
 * Service teams sorted by the first letter of their pinyin. The first team of each letter shows
 * the letter above its name, and getPositionForSection finds that team for the side bar.
 */
public class SortAdapter extends BaseAdapter {
    private List<ContactSortModel> list;
    private Context mContext;

    public SortAdapter(Context context, List<ContactSortModel> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Shows another (e.g. filtered) list.
     */
    public void updateListView(List<ContactSortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort_list, parent, false);
            holder = new ViewHolder();
            holder.catalog = (TextView) convertView.findViewById(R.id.sort_catalog);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContactSortModel model = list.get(position);
        String letter = model.getSortLetters();
        if (!TextUtils.isEmpty(letter) && position == getPositionForSection(letter.charAt(0))) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(letter);
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        holder.name.setText(model.getName());
        return convertView;
    }

    /**
     * Position of the first team whose letter is section, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letter = list.get(i).getSortLetters();
            if (!TextUtils.isEmpty(letter) && Character.toUpperCase(letter.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder {
        TextView catalog;
        TextView name;
    }
}
