// Part of the LitePal stand-in (org.litepal.crud): maps a model class to its SQLite table by
// reflection and runs DataSupport's reads and writes on LitePal's database. Values always go in as
// bound parameters; table and column names are quoted.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TableMapper {

    private static final String KEY = "id";
    private static final Map<Class<?>, TableMapper> MAPPERS = new HashMap<>();

    private final String mTable;
    /** The stored fields, in column order. */
    private final List<Field> mFields = new ArrayList<>();
    /** An int or long field named id, which receives the row id; or null. */
    private Field mIdField;
    /** The database this class's table was last made sure of in. */
    private SQLiteDatabase mCheckedIn;

    static synchronized TableMapper of(Class<?> modelClass) {
        TableMapper mapper = MAPPERS.get(modelClass);
        if (mapper == null) {
            mapper = new TableMapper(modelClass);
            MAPPERS.put(modelClass, mapper);
        }
        return mapper;
    }

    private TableMapper(Class<?> modelClass) {
        mTable = modelClass.getSimpleName();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                // Only a field named id, in any letter case, becomes the row key here; LitePal
                // also treats a field named _id as the id column.
                if (KEY.equalsIgnoreCase(field.getName())) {
                    Class<?> type = field.getType();
                    if (type == int.class || type == long.class || type == Integer.class || type == Long.class) {
                        mIdField = field;
                    }
                    continue;
                }
                mFields.add(field);
            }
        }
    }

    // <editor-fold desc="Schema">

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /** LitePal's database, with this class's table made if it is not there yet. */
    private synchronized SQLiteDatabase database() {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db == mCheckedIn) {
            return db;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(mTable))
                .append(" (").append(quote(KEY)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : mFields) {
            sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            Column column = field.getAnnotation(Column.class);
            if (column != null && column.unique()) {
                sql.append(" UNIQUE");
            }
        }
        db.execSQL(sql.append(')').toString());
        mCheckedIn = db;
        return db;
    }

    // </editor-fold>

    // <editor-fold desc="Writes">

    static void saveAll(Collection<? extends DataSupport> models) {
        if (models == null || models.isEmpty()) {
            return;
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.beginTransaction();
        try {
            for (DataSupport model : models) {
                of(model.getClass()).save(model);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    boolean save(DataSupport model) {
        SQLiteDatabase db = database();
        StringBuilder sql = new StringBuilder();
        if (model.baseObjId > 0) {
            sql.append("UPDATE ").append(quote(mTable)).append(" SET ");
            for (int i = 0; i < mFields.size(); i++) {
                sql.append(i > 0 ? ", " : "").append(quote(mFields.get(i).getName())).append("=?");
            }
            sql.append(" WHERE ").append(quote(KEY)).append("=?");
        } else {
            sql.append("INSERT INTO ").append(quote(mTable)).append(" (");
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < mFields.size(); i++) {
                sql.append(i > 0 ? ", " : "").append(quote(mFields.get(i).getName()));
                marks.append(i > 0 ? ", ?" : "?");
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            for (int i = 0; i < mFields.size(); i++) {
                bind(statement, i + 1, mFields.get(i).get(model));
            }
            if (model.baseObjId > 0) {
                statement.bindLong(mFields.size() + 1, model.baseObjId);
                return statement.executeUpdateDelete() > 0;
            }
            long rowId = statement.executeInsert();
            if (rowId <= 0) {
                return false;
            }
            setId(model, rowId);
            return true;
        } catch (SQLiteConstraintException e) {
            return false;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            statement.close();
        }
    }

    int delete(String where, String[] whereArgs) {
        return database().delete(quote(mTable), where, whereArgs);
    }

    /** The keys of values are column (field) names as the caller wrote them. */
    int update(ContentValues values, String where, String[] whereArgs) {
        return database().update(quote(mTable), values, where, whereArgs);
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof String || value instanceof Character) {
            statement.bindString(index, value.toString());
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            statement.bindLong(index, ((Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else {
            statement.bindLong(index, ((Number) value).longValue());
        }
    }

    private void setId(DataSupport model, long rowId) throws IllegalAccessException {
        model.baseObjId = rowId;
        if (mIdField != null) {
            Class<?> type = mIdField.getType();
            mIdField.set(model, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
        }
    }

    // </editor-fold>

    // <editor-fold desc="Reads">

    /** Rows matching where (all with null), in orderBy's order or else the order they were saved. */
    <T> List<T> query(String where, String[] whereArgs, String orderBy, Class<T> modelClass) {
        String[] columns = new String[mFields.size() + 1];
        columns[0] = quote(KEY);
        for (int i = 0; i < mFields.size(); i++) {
            columns[i + 1] = quote(mFields.get(i).getName());
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = database().query(quote(mTable), columns, where, whereArgs, null, null,
                orderBy != null ? orderBy : quote(KEY));
        try {
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                for (int i = 0; i < mFields.size(); i++) {
                    Field field = mFields.get(i);
                    if (!cursor.isNull(i + 1) || !field.getType().isPrimitive()) {
                        field.set(model, read(cursor, i + 1, field.getType()));
                    }
                }
                if (model instanceof DataSupport) {
                    setId((DataSupport) model, cursor.getLong(0));
                }
                result.add(model);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        }
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            return text.isEmpty() ? '\0' : text.charAt(0);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        return new Date(cursor.getLong(index));
    }

    /**
     * A model object to fill from a row: through its no-argument constructor, else through the one with
     * the fewest parameters, given zeros, false and nulls (the fields are set from the row afterwards).
     */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> modelClass) {
        Constructor<?> chosen = null;
        for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
            if (chosen == null || constructor.getParameterTypes().length < chosen.getParameterTypes().length) {
                chosen = constructor;
            }
        }
        if (chosen == null) {
            throw new IllegalStateException("no constructor in " + modelClass.getName());
        }
        Class<?>[] types = chosen.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = defaultValue(types[i]);
        }
        try {
            chosen.setAccessible(true);
            return (T) chosen.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + modelClass.getName(), e);
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive()) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        return 0;
    }

    // </editor-fold>
}
