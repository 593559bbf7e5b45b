/*
 * Adds to JuZhenItemBean's fields a child list of JuZhenItemBean entries, stored and returned as
 * the same reference and null until set.
 */
package com.belvaren.tongliaozx.model.juzhen;

import java.util.List;

public class JuZhenItemBeanWithChild extends JuZhenItemBean {
    private List<JuZhenItemBean> child;

    public List<JuZhenItemBean> getChild() {
        return child;
    }

    public void setChild(List<JuZhenItemBean> child) {
        this.child = child;
    }
}
