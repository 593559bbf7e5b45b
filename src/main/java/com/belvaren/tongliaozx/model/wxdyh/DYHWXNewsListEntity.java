package com.belvaren.tongliaozx.model.wxdyh;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

/**
 * @Title: DYHWXNewsListEntity
 * @Description: 政务微信新闻列表实体
 */

public class DYHWXNewsListEntity extends BaseEntity<List<DYHNewsListBean>> {
}
