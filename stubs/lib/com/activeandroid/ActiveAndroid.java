/*
 * Stand-in for ActiveAndroid (not served by any registry): a small ORM over Android's SQLite,
 * written from the app's calls. The models are listed in the manifest's AA_MODELS meta-data.
 * See stubs/README.md.
 */
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

public final class ActiveAndroid {
    private static SQLiteOpenHelper sHelper;
    private static Context sContext;

    private ActiveAndroid() {
    }

    /** Opens the database of this application; a new Application (a new test) opens its own. */
    public static synchronized void initialize(Context context) {
        // Unlike ActiveAndroid, which ignores any initialize after the first, this stub closes the
        // open database and reopens it when the application context changes.
        if (sHelper != null && sContext == context.getApplicationContext()) {
            return;
        }
        dispose();
        sContext = context.getApplicationContext();
        Bundle meta;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            meta = info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        String name = meta.getString("AA_DB_NAME", "Application.db");
        int version = meta.getInt("AA_DB_VERSION", 1);
        final String[] models = meta.getString("AA_MODELS", "").split(",");
        final ClassLoader loader = context.getClassLoader();
        sHelper = new SQLiteOpenHelper(context.getApplicationContext(), name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                for (String model : models) {
                    if (model.trim().isEmpty()) {
                        continue;
                    }
                    try {
                        db.execSQL(TableInfo.get(Class.forName(model.trim(), true, loader)).createSql());
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException("AA_MODELS names a missing class: " + model, e);
                    }
                }
            }

            // Empty in this stub, while ActiveAndroid runs its asset migration scripts on a
            // version change. Tables are only created by onOpen, on every open.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        sHelper.getWritableDatabase();
    }

    /**
     * Private in this stub, unlike ActiveAndroid, whose dispose is public.
     */
    private static synchronized void dispose() {
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
    }

    public static SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize was not called");
        }
        return sHelper.getWritableDatabase();
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
