package com.belvaren.tongliaozx.model.active;

import com.belvaren.tongliaozx.model.base.BaseEntity;

/**
 * data is a single ImageUrlBeanForEntity rather than a list, and img_url carries the image path.
 */
public class ImageUrlEntity extends BaseEntity<ImageUrlBeanForEntity> {
    /**
     * data	返回数据
     * img_url	图片路径
     * code	状态码
     * msg	返回说明
     */
}
