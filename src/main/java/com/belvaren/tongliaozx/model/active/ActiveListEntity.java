package com.belvaren.tongliaozx.model.active;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

/**
 * status is 0 for in progress and 1 for upcoming. is_join is 0 if the user never took part and 1
 * if they did.
 */
public class ActiveListEntity extends BaseEntity<List<ActiveListBean>> {
    /**
     * code	状态码
     * msg	返回说明
     * data	返回数据
     * hd_id	活动id
     * domain	域名
     * domain_name	域名名称
     * status	活动状态  0--正在进行  1--即将开始
     * title	活动名称
     * header_img	活动头图
     * start_time	活动开始时间  时间戳
     * end_time	活动结束时间  时间戳
     * is_join	是否参加过 0--没参加过   1--参加过
     */
}
