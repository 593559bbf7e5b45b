/*
 * Carries one string, which Gson reads from the "sql" JSON key, with a plain getter and setter.
 */
package com.belvaren.tongliaozx.model.zhengwu;

import com.google.gson.annotations.SerializedName;

public class SqlBean {
    @SerializedName("sql")
    public String sql;

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

}
