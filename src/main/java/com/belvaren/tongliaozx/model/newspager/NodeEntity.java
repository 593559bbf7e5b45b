/*
 * Fixes BaseEntity's type argument to a list of NewsPaperNode.
 */
package com.belvaren.tongliaozx.model.newspager;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class NodeEntity extends BaseEntity<List<NewsPaperNode>> {
}
