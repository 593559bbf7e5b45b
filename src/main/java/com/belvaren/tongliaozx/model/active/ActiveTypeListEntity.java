/*
 * Binds BaseEntity's type argument to a list of HuodongChannelBean items and adds no members.
 */
package com.belvaren.tongliaozx.model.active;

import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.huodong.HuodongChannelBean;

import java.util.List;

public class ActiveTypeListEntity extends BaseEntity<List<HuodongChannelBean>> {
}
