/*
 * Fixes BaseEntity's type argument to a list of String.
 */
package com.belvaren.tongliaozx.model.shortvideo;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class ShortUrlEntity extends BaseEntity<List<String>> {
}
