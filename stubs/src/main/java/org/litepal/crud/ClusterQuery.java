// Stand-in for LitePal (org.litepal.crud.ClusterQuery): a query built by DataSupport.where(...), with an
// optional order, run by find. The where-clause and order are the caller's SQL; values stay parameters.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String mWhere;
    private final String[] mWhereArgs;
    private String mOrderBy;

    ClusterQuery(String where, String[] whereArgs) {
        mWhere = where;
        mWhereArgs = whereArgs;
    }

    /** e.g. "sortOrder" or "sortOrder desc". */
    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return TableMapper.of(modelClass).query(mWhere, mWhereArgs, mOrderBy, modelClass);
    }
}
