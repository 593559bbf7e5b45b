package com.belvaren.tongliaozx.model.jhxt;

import com.belvaren.tongliaozx.model.base.BaseEntity;

/**
 * StatusBean resolves to this package's own class, since only BaseEntity is imported.
 */
public class StatusEntity extends BaseEntity<StatusBean> {
}
