/*
 * Fixes BaseEntity's type argument to a list of NewspagerBean.
 */
package com.belvaren.tongliaozx.model.newspager;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class NewsPagerEntity extends BaseEntity<List<NewspagerBean>> {
}
