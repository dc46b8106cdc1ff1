/*
 * Stand-in for ActiveAndroid (not served by any registry): what the query package may reach of
 * Model's internals. See stubs/README.md.
 */
package com.activeandroid;

import java.util.List;

public final class ModelAccess {
    private ModelAccess() {
    }

    public static String tableName(Class<? extends Model> type) {
        return Model.tableName(type);
    }

    public static <T extends Model> List<T> query(Class<T> type, String sql, String[] args) {
        return Model.query(type, sql, args);
    }

    /** A bound value as SQLite stores it: booleans as 1/0, models by their id. */
    public static String sqlArg(Object arg) {
        if (arg instanceof Boolean) {
            return (Boolean) arg ? "1" : "0";
        }
        if (arg instanceof Model) {
            return String.valueOf(((Model) arg).getId());
        }
        return String.valueOf(arg);
    }
}
