/*
 * Stand-in for ActiveAndroid (not served by any registry): the FROM part of a query, with where
 * clauses joined by AND and their values bound as parameters. See stubs/README.md.
 */
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.ModelAccess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArgs = new ArrayList<>();
    private String mOrderBy;
    private String mLimit;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    public From where(String clause, Object... args) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append('(').append(clause).append(')');
        for (Object arg : args) {
            mArgs.add(ModelAccess.sqlArg(arg));
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        mLimit = String.valueOf(limit);
        return this;
    }

    public From limit(String limit) {
        mLimit = limit;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        String table = ModelAccess.tableName(mType);
        String[] args = mArgs.toArray(new String[0]);
        // A delete gives an empty list here, whereas ActiveAndroid returns null from a delete and
        // also notifies the content resolver of the change.
        if (mDelete) {
            ActiveAndroid.getDatabase().delete(table, mWhere.length() > 0 ? mWhere.toString() : null, args);
            return Collections.emptyList();
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table);
        if (mWhere.length() > 0) {
            sql.append(" WHERE ").append(mWhere);
        }
        if (mOrderBy != null) {
            sql.append(" ORDER BY ").append(mOrderBy);
        }
        if (mLimit != null) {
            sql.append(" LIMIT ").append(mLimit);
        }
        return (List<T>) ModelAccess.query(mType, sql.toString(), args);
    }

    public <T extends Model> T executeSingle() {
        if (!mDelete) {
            limit(1);
        }
        List<T> list = execute();
        return list.isEmpty() ? null : list.get(0);
    }
}
