package com.belvaren.tongliaozx.module.video.utils;

/**
 * 播放屏幕状态
 */
public enum PlayScreenState {
    //全屏
    FULL_SCREEN,

    //窗口播放
    NORMAL,

    //小屏幕播放、拖动播放
    SMALL
}
