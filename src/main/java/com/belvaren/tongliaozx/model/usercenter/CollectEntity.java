/*
 * Fixes BaseEntity's type argument to CollectDataEntity from this package.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class CollectEntity extends BaseEntity<CollectDataEntity> {
}
