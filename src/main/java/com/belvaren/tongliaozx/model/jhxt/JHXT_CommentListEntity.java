/*
 * Fixes BaseEntity's type parameter to one JHXT_CommentListBean as a concrete class.
 */
package com.belvaren.tongliaozx.model.jhxt;

import com.belvaren.tongliaozx.model.base.BaseEntity;

public class JHXT_CommentListEntity extends BaseEntity<JHXT_CommentListBean> {
}
