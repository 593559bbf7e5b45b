package com.belvaren.tongliaozx.model.nanning;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

/**
 * 南宁同城惠民实体
 */

public class FuWuEntity extends BaseEntity<List<FuWuBean>> {
}
