/*
 * Wraps one list of DatiHuodongBean records, returned as the stored reference and null until set.
 */
package com.belvaren.tongliaozx.model.dati;

import java.util.List;

public class DatiListEntityBean {
    private List<DatiHuodongBean> list;

    public List<DatiHuodongBean> getList() {
        return list;
    }

    public void setList(List<DatiHuodongBean> list) {
        this.list = list;
    }
}
