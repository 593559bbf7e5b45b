package com.belvaren.tongliaozx.model.welcome;

import com.belvaren.tongliaozx.model.base.BaseEntity;

/**
 * @Title: AppColorEntity
 * @Description: 返回App主题
 */

public class AppColorEntity extends BaseEntity<AppColorBean> {
}
