package com.belvaren.tongliaozx.model.active;

import com.belvaren.tongliaozx.model.base.BaseEntity;

/**
 * 活动-蜜蜂帮,创建新活动
 */
public class BeebarCreatEntity extends BaseEntity<BeeBarIdBean> {
}
