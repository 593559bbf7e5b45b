/*
 * Types the shared response wrapper so that its payload is a single LiveItemBean.
 */
package com.belvaren.tongliaozx.model.live;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class LiveDetailEntity extends BaseEntity<LiveItemBean> {
}
