package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

/**
 * Reply to a like; the payload is a PraiseNumBean.
 */
public class PraiseNumEntity extends BaseEntity<PraiseNumBean> {
}
