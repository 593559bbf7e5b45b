/*
 * Types the shared response wrapper so that its payload is a CityFlashDataEntity.
 */
package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class CityFlashEntity extends BaseEntity<CityFlashDataEntity> {
}
