package com.belvaren.tongliaozx.model.active;

import com.belvaren.tongliaozx.model.base.BaseEntity;

/**
 * 获取活动详情
 */
public class ActiveDetailEntity extends BaseEntity<ActiveDetailBean> {

}
