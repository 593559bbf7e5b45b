package com.belvaren.tongliaozx.model.jhxt;

import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.base.StatusBean;

/**
 * Reply of the jhxt like and comment calls; the payload is the shared StatusBean (flag, nums).
 */
public class StatusEntity extends BaseEntity<StatusBean> {
}
