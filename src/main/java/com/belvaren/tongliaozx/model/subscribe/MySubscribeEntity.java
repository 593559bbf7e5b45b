/*
 * Fixes BaseEntity's type argument to a single MySubscribeNewsData.
 */
package com.belvaren.tongliaozx.model.subscribe;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class MySubscribeEntity extends BaseEntity<MySubscribeNewsData> {
}
