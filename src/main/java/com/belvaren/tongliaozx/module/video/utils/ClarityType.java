/*
 * Lists the three clarity levels a video can be set to.
 */
package com.belvaren.tongliaozx.module.video.utils;

/**
 *  清晰度类型
 */
public enum ClarityType {
    HIGH,
    LOW,
    MIDDLE
}
