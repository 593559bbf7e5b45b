/*
 * Types the shared response wrapper so that its payload is a single ImgListBean.
 */
package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class AlbumDetailEntity extends BaseEntity<ImgListBean> {
}
