/*
 * Fixes BaseEntity's type parameter to List<WendaItemBean> as a concrete class.
 */
package com.belvaren.tongliaozx.model.hudong;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class WendaListEntity extends BaseEntity<List<WendaItemBean>> {
}
