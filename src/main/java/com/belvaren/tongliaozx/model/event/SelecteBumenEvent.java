/*
 * Carries one BumenBean reference, stored and returned as is and null until setBumenBean runs.
 */
package com.belvaren.tongliaozx.model.event;

import com.belvaren.tongliaozx.model.bumen.BumenBean;

public class SelecteBumenEvent {
    private BumenBean bumenBean;

    public BumenBean getBumenBean() {
        return bumenBean;
    }

    public void setBumenBean(BumenBean bumenBean) {
        this.bumenBean = bumenBean;
    }
}
