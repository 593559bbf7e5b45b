/*
 * Binds BaseEntity's type parameter to GrayCheckBean without adding members.
 */
package com.belvaren.tongliaozx.model.version;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class GrayCheckEntity extends BaseEntity<GrayCheckBean> {
}
