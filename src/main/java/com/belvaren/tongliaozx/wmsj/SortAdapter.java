package com.belvaren.tongliaozx.wmsj;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.ListBaseAdapter;
import com.belvaren.tongliaozx.utils.ViewHolder;
import com.belvaren.tongliaozx.wmsj.model.ContactSortModel;

import java.util.List;

/**
 * Service teams sorted by the first letter of their pinyin. The first team of each letter shows
 * the letter above its name, and getPositionForSection finds that team for the side bar.
 */
public class SortAdapter extends ListBaseAdapter<ContactSortModel> {

    public SortAdapter(Activity context, List<ContactSortModel> list) {
        super(context);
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
    public View getMyView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sort_list, parent, false);
        }
        TextView catalog = ViewHolder.get(convertView, R.id.sort_catalog);
        ContactSortModel model = list.get(position);
        String letter = model.getSortLetters();
        if (!TextUtils.isEmpty(letter) && position == getPositionForSection(letter.charAt(0))) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(letter);
        } else {
            catalog.setVisibility(View.GONE);
        }
        ((TextView) ViewHolder.get(convertView, R.id.name)).setText(model.getName());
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
}
