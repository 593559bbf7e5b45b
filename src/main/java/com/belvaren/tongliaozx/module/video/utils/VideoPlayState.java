package com.belvaren.tongliaozx.module.video.utils;

/**
 * 视频播放状态
 */
public enum VideoPlayState {
    //已停止
    STOP,

    //准备加载
    PREPARE_LOAD,

    //加载中
    LOADING,

    //播放中
    PLAY,

    //暂停
    PAUSE,

    //播放完成
    FINISH
}
