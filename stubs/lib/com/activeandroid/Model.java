/*
 * Stand-in for ActiveAndroid (not served by any registry): the base of every stored model.
 * save() inserts or updates the row, honouring each unique column's conflict action. See stubs/README.md.
 */
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    private Long mId;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    /**
     * Unlike ActiveAndroid, neither save nor delete here updates an entity cache or notifies the
     * content resolver of the change.
     */
    public final Long save() {
        TableInfo info = TableInfo.get(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (mId == null) {
            mId = db.insert(info.name, null, info.values(this));
        } else {
            db.update(info.name, info.values(this), info.idName + "=?", new String[]{String.valueOf(mId)});
        }
        return mId;
    }

    public final void delete() {
        if (mId == null) {
            return;
        }
        TableInfo info = TableInfo.get(getClass());
        ActiveAndroid.getDatabase().delete(info.name, info.idName + "=?", new String[]{String.valueOf(mId)});
    }

    /**
     * Package-private in this stub; ActiveAndroid's Model.load is public.
     */
    static <T extends Model> T load(Class<T> type, long id) {
        TableInfo info = TableInfo.get(type);
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(
                "SELECT * FROM " + info.name + " WHERE " + info.idName + "=?", new String[]{String.valueOf(id)});
        try {
            return cursor.moveToFirst() ? info.<T>load(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    static <T extends Model> java.util.List<T> query(Class<T> type, String sql, String[] args) {
        TableInfo info = TableInfo.get(type);
        java.util.List<T> list = new java.util.ArrayList<>();
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                list.add(info.<T>load(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    static String tableName(Class<?> type) {
        return TableInfo.get(type).name;
    }
}
