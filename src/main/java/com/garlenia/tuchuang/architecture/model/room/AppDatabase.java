/*
 * Declares the Room database that holds upload history and categories, the file location it lives
 * in, and the schema upgrades from version 1 to 7. The static initializer builds one Migration per
 * consecutive version step, so an old file is brought forward by running each step in order.
 * AppDatabase_Impl supplies the generated open helper and the DAO objects. INSTANCE holds a shared
 * database object, which closeInstance closes when it is open and always resets to null.
 */
package com.garlenia.tuchuang.architecture.model.room;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.category2.CategoryDao;
import app.history.HistoryDao;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Stateless helper, exposed statically, that computes where the database file lives from a
     * Context.
     */
    public static final DatabasePaths paths;
    public static volatile AppDatabase INSTANCE;
    public static final Migration MIGRATION_1_2;
    public static final Migration MIGRATION_2_3;
    public static final Migration MIGRATION_3_4;
    public static final Migration MIGRATION_4_5;
    public static final Migration MIGRATION_5_6;
    public static final Migration MIGRATION_6_7;

    static {
        DatabasePaths databasePaths = new DatabasePaths(null);
        paths = databasePaths;
        // Rebuilds history instead of altering it in place, because SQLite's ALTER TABLE cannot
        // change column constraints. The new table has NOT NULL columns with defaults and keeps
        // thumbnail as a nullable BLOB. The order create, copy, drop, rename matters: the rename
        // only succeeds once the old history table is gone.
        MIGRATION_1_2 = new Migration(1, 2) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                StringBuilder sb = new StringBuilder();
                sb.append("CREATE TABLE ");
                sb.append("temp_table");
                sb.append(" (");
                sb.append("id");
                sb.append(" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ");
                sb.append("file_name");
                sb.append(" TEXT NOT NULL DEFAULT '', ");
                sb.append("datetime");
                sb.append(" INTEGER NOT NULL DEFAULT 0, ");
                sb.append("link");
                sb.append(" TEXT NOT NULL DEFAULT '', ");
                sb.append("delete_hash");
                sb.append(" TEXT NOT NULL DEFAULT '', ");
                sb.append("thumbnail");
                sb.append(" BLOB)");
                database.execSQL(sb.toString());
                // Copying id explicitly keeps every existing row's id unchanged.
                database.execSQL("INSERT INTO temp_table (id, file_name, datetime, link, delete_hash, thumbnail) SELECT id, file_name, datetime, link, delete_hash, thumbnail FROM history");
                database.execSQL(Intrinsics.stringPlus("DROP TABLE ", "history"));
                database.execSQL("ALTER TABLE temp_table RENAME TO history");
            }
        };
        // Uses the same copy-and-rename rebuild, but the new table leaves out thumbnail, which is
        // how that column is dropped; its data is discarded.
        MIGRATION_2_3 = new Migration(2, 3) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                StringBuilder sb = new StringBuilder();
                sb.append("CREATE TABLE ");
                sb.append("temp_table");
                sb.append(" (");
                sb.append("id");
                sb.append(" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ");
                sb.append("file_name");
                sb.append(" TEXT NOT NULL DEFAULT '', ");
                sb.append("datetime");
                sb.append(" INTEGER NOT NULL DEFAULT 0, ");
                sb.append("link");
                sb.append(" TEXT NOT NULL DEFAULT '', ");
                sb.append("delete_hash");
                sb.append(" TEXT NOT NULL DEFAULT '')");
                database.execSQL(sb.toString());
                database.execSQL("INSERT INTO temp_table (id, file_name, datetime, link, delete_hash) SELECT id, file_name, datetime, link, delete_hash FROM history");
                database.execSQL(Intrinsics.stringPlus("DROP TABLE ", "history"));
                database.execSQL("ALTER TABLE temp_table RENAME TO history");
            }
        };
        MIGRATION_3_4 = new Migration(3, 4) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // Existing history rows get category 1; the category table starts empty here.
                database.execSQL("ALTER TABLE history ADD COLUMN category INTEGER NOT NULL DEFAULT 1");
                database.execSQL("CREATE TABLE category (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL DEFAULT '', sort INTEGER NOT NULL DEFAULT 0)");
            }
        };
        MIGRATION_4_5 = new Migration(4, 5) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                database.execSQL("ALTER TABLE category ADD COLUMN item_sort INTEGER NOT NULL DEFAULT 2");
            }
        };
        MIGRATION_5_6 = new Migration(5, 6) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // Steps 5 to 6 and 6 to 7 only add columns. NOT NULL requires the DEFAULT so that
                // existing rows receive a value, here ''.
                database.execSQL("ALTER TABLE history ADD COLUMN owner TEXT NOT NULL DEFAULT ''");
            }
        };
        MIGRATION_6_7 = new Migration(6, 7) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                database.execSQL("ALTER TABLE history ADD COLUMN albumId TEXT NOT NULL DEFAULT ''");
            }
        };
    }

    public abstract HistoryDao historyDao();

    public abstract CategoryDao categoryDao();

    /**
     * Closes the shared instance only when it exists and reports itself open, then clears INSTANCE
     * in every case. areEqual treats the null from a missing instance as not TRUE, so a null
     * INSTANCE is simply reset.
     */
    public final void closeInstance() {
        Boolean boolValue;
        AppDatabase appDatabase = INSTANCE;
        if (appDatabase == null) {
            boolValue = null;
        } else {
            boolValue = Boolean.valueOf(appDatabase.isOpen());
        }
        if (Intrinsics.areEqual(boolValue, Boolean.TRUE)) {
            AppDatabase appDatabase2 = INSTANCE;
            if (appDatabase2 != null) {
                appDatabase2.close();
            }
        }
        INSTANCE = null;
    }

    public static final class DatabasePaths {
        /**
         * The marker argument is ignored; the static initializer passes null.
         */
        public DatabasePaths(DefaultConstructorMarker marker) {
        }

        public final String getDatabasePath(Context context) {
            // Relies on the directory ending in '/'. For example, '<files>/RoomDB/' plus
            // 'history.db' gives '<files>/RoomDB/history.db'.
            return Intrinsics.stringPlus(getDatabaseDirectory(context), "history.db");
        }

        public final String getDatabaseDirectory(Context context) {
            StringBuilder sb = new StringBuilder();
            // getExternalFilesDir returns null when shared storage is unavailable, so the
            // app-internal files directory is used instead. The directory is not created here.
            File externalFilesDir = context.getExternalFilesDir(null);
            sb.append(externalFilesDir == null ? context.getFilesDir() : externalFilesDir);
            sb.append("/RoomDB/");
            return sb.toString();
        }
    }
}
