/*
 * Callbacks for an item moved between positions, or moved into either channel list.
 */
package com.belvaren.tongliaozx.module.news.listener;

public interface OnChannelListener{
    void onItemMove(int starPos, int endPos);
    void onMoveToMyChannel(int starPos, int endPos);
    void onMoveToOtherChannel(int starPos, int endPos);
}
