/*
 * Types the shared response wrapper so that its payload is a list of LiveItemBean.
 */
package com.belvaren.tongliaozx.model.live;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class LiveListEntity extends BaseEntity<List<LiveItemBean>> {
}
