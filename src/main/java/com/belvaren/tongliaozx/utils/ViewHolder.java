/*
 * Caches a parent's child views in a SparseArray stored as the parent's tag, so each id goes
 * through findViewById once; the tag must hold nothing else.
 */
package com.belvaren.tongliaozx.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View v, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) v.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            v.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // An id that finds no view caches null and is searched again next time.
        if (childView == null) {
            childView = v.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
