package com.belvaren.tongliaozx.model.active;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

/**
 * data is a list of ActiveBeanNew, and the keys listed below describe each element.
 */
public class ActiveBeanListEntity extends BaseEntity<List<ActiveBeanNew>> {
    /**
     * id	活动ID
     * title	活动名称
     * header_img	活动头图
     * did_nums	参与人数
     * do_btime	开展开始时间  时间戳
     * do_etime	开展结束时间  时间戳
     */
}
