/*
 * A named category of authors; its name is read-only once filled.
 */
package com.belvaren.tongliaozx.model.subscribe;

/**
 * Category of authors.
 */
public class SubscribeListBean {
    private String name;

    public String getName() {
        return name;
    }
}
