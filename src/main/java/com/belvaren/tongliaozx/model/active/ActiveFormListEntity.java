package com.belvaren.tongliaozx.model.active;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

/**
 * data is a list of ActiveFormBean. start_time and end_time are timestamps, and is_join picks the
 * row background colour.
 */
public class ActiveFormListEntity extends BaseEntity<List<ActiveFormBean>> {
    /**
     * code	状态码
     * msg	返回说明
     * data	返回数据
     * aprole_id	报名表ID
     * title	报名表名称
     * start_time	报名开始时间  时间戳
     * end_time	报名截止时间  时间戳
     * leader	负责人
     * phone	手机号码
     * details	活动内容
     * content	填写报名内容
     * has_apply	已报名人数
     * is_join	是否报名，用于显示背景色
     */
}
