/*
 * Types the shared response wrapper so that its payload is a list of FuWuMainBean.
 */
package com.belvaren.tongliaozx.model.news;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class FuWuMainEntity extends BaseEntity<List<FuWuMainBean>> {
}
