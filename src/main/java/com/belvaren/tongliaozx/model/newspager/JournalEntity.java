/*
 * Fixes BaseEntity's type argument to JournalInfo from this package.
 */
package com.belvaren.tongliaozx.model.newspager;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class JournalEntity extends BaseEntity<JournalInfo> {
}
