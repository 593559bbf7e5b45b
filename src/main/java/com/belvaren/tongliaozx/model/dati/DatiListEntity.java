/*
 * Fixes BaseEntity's type parameter to DatiListEntityBean, whose list field carries the
 * DatiHuodongBean records.
 */
package com.belvaren.tongliaozx.model.dati;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class DatiListEntity extends BaseEntity<DatiListEntityBean> {
}
