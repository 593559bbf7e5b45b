package com.belvaren.tongliaozx.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of T. Subclasses build each row in getMyView.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected Activity context;
    protected LayoutInflater inflater;
    protected List<T> list = new ArrayList<>();

    public ListBaseAdapter(Activity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Adds the items after the current ones; with isRefresh the current ones are dropped first.
     */
    public void appendData(List<T> data, boolean isRefresh) {
        if (isRefresh) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The list the adapter shows, in its current order.
     */
    public List<T> getAdapterData() {
        return list;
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
        return getMyView(position, convertView, parent);
    }

    public abstract View getMyView(int position, View convertView, ViewGroup parent);
}
