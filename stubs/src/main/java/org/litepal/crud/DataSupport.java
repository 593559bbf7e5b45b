// Stand-in for LitePal (org.litepal.crud.DataSupport): the base class of the app's stored models. Each
// model class has a table of its own name in LitePal's database, made on first use, with a column per
// field of a plain type (String, numbers, boolean, char, Date; static and transient fields and other
// types are left out) and an "id" key. Rows come back in the order they were saved unless a query
// orders them. Conditions are a where-clause followed by its "?" arguments, e.g. ("tid=?", tid).
package org.litepal.crud;

import android.content.ContentValues;

import java.util.Collection;
import java.util.List;

public class DataSupport {

    /** The row id once saved or loaded; 0 before. */
    transient long baseObjId;

    /** Inserts this object, or updates its row if it was saved before. false if a unique column clashed. */
    public boolean save() {
        return TableMapper.of(getClass()).save(this);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return TableMapper.of(modelClass).query(null, null, null, modelClass);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(clause(conditions), args(conditions));
    }

    /** Deletes the rows matching the conditions (all rows with none); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return TableMapper.of(modelClass).delete(clause(conditions), args(conditions));
    }

    /** Sets the given columns on the rows matching the conditions; returns how many. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return TableMapper.of(modelClass).update(values, clause(conditions), args(conditions));
    }

    /** Saves each object in one transaction; objects clashing on a unique column are skipped. */
    public static void saveAll(Collection<? extends DataSupport> collection) {
        TableMapper.saveAll(collection);
    }

    private static String clause(String[] conditions) {
        return conditions != null && conditions.length > 0 ? conditions[0] : null;
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
