/*
 * Binds BaseEntity's type parameter to LevelBean without adding members.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class LevelEntity extends BaseEntity<LevelBean> {
}
