/*
 * Adds onStarDrag, which receives a view holder, to the channel move callbacks.
 */
package com.belvaren.tongliaozx.module.news.listener;

import com.chad.library.adapter.base.BaseViewHolder;

public interface OnChannelDragListener extends OnChannelListener{
    void onStarDrag(BaseViewHolder holder);
}
