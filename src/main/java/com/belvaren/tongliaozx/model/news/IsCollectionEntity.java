/*
 * Types the shared response wrapper so that its payload is a StatusBean.
 */
package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.base.StatusBean;

public class IsCollectionEntity extends BaseEntity<StatusBean> {

}
