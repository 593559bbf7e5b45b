/*
 * Binds BaseEntity's type parameter to a single VideoItemBean without adding members.
 */
package com.belvaren.tongliaozx.model.video;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class VideoDetialEntity extends BaseEntity<VideoItemBean> {

}
