/*
 * Fixes BaseEntity's type argument to a list of String.
 */
package com.belvaren.tongliaozx.model.newspager;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class DataEntity extends BaseEntity<List<String>> {
}
