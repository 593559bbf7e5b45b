/*
 * Fixes BaseEntity's type argument to a single WriterListBean.
 */
package com.belvaren.tongliaozx.model.subscribe;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class WriterListEntityBumen extends BaseEntity<WriterListBean> {
}
