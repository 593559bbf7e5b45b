/*
 * Binds BaseEntity's type parameter to VersionBean without adding members.
 */
package com.belvaren.tongliaozx.model.version;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class VersionEntity extends BaseEntity<VersionBean> {
}
