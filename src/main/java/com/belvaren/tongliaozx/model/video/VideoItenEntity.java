/*
 * Binds BaseEntity's type parameter to a list of VideoItemBean and adds nothing else.
 */
package com.belvaren.tongliaozx.model.video;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class VideoItenEntity extends BaseEntity<List<VideoItemBean>> {

}
