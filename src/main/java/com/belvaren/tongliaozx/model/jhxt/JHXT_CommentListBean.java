/*
 * Wraps one page of comments; getList returns the field as is, with no copy and no empty-list
 * default.
 */
package com.belvaren.tongliaozx.model.jhxt;

import java.util.List;

/**
 * Page of jhxt comments.
 */
public class JHXT_CommentListBean {
    private List<JHXT_CommentBean> list;

    public List<JHXT_CommentBean> getList() {
        return list;
    }
}
