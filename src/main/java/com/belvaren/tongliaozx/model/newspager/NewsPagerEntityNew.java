/*
 * Fixes BaseEntity's type argument to a single NewspagerBean, not a list.
 */
package com.belvaren.tongliaozx.model.newspager;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class NewsPagerEntityNew extends BaseEntity<NewspagerBean> {
}
