/*
 * Implements the database with Room's generated machinery. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, validates and drops the version 7 schema for history and category, and
 * passes lifecycle events on to registered callbacks. The invalidation tracker watches the same
 * two tables so observers learn of writes. clearAllTables empties both tables in one transaction,
 * and the two DAO getters each lazily create a single implementation bound to this database.
 */
package com.garlenia.tuchuang.architecture.model.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.category2.CategoryDao;
import app.category2.CategoryDaoImpl;
import app.history.HistoryDao;
import app.history.HistoryDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Filled lazily by historyDao() and categoryDao(). They are volatile so that the unlocked
     * first read sees a fully published object.
     */
    public volatile HistoryDao historyDao;
    public volatile CategoryDao categoryDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 7 is the schema version. It must match the last migration target in AppDatabase, or Room
        // finds no upgrade path.
        final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Runs only for a brand-new file and creates the final schema directly, with no
                // migrations. These columns carry no DEFAULT clauses, unlike the ones added by the
                // migrations.
                db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_name` TEXT NOT NULL, `datetime` INTEGER NOT NULL, `link` TEXT NOT NULL, `delete_hash` TEXT NOT NULL, `category` INTEGER NOT NULL, `owner` TEXT NOT NULL, `albumId` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `sort` INTEGER NOT NULL, `item_sort` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash. On later opens, RoomOpenHelper compares it with
                // the first hash passed to its constructor below, so the two strings must stay
                // identical.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b4dbcd4889e7451154d34ebfc2ddf0e7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `history`");
                db.execSQL("DROP TABLE IF EXISTS `category`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker is initialized and the callbacks run, so
                // both already see the open database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears Room's FTS sync triggers before any migration SQL runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected layout of each table and compares it with what
                // TableInfo.read finds; the first mismatch fails with both descriptions. Column
                // arguments are name, type, NOT NULL, primary key position (1 only for id, 0
                // otherwise), default value, and created-from. A file migrated from version 1 ends
                // with id, file_name, datetime, link, delete_hash, category, owner and albumId,
                // since thumbnail was dropped in step 2 to 3. That matches these eight entries.
                final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(8);
                _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsHistory.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, 1));
                _columnsHistory.put("datetime", new TableInfo.Column("datetime", "INTEGER", true, 0, null, 1));
                _columnsHistory.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
                _columnsHistory.put("delete_hash", new TableInfo.Column("delete_hash", "TEXT", true, 0, null, 1));
                _columnsHistory.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
                _columnsHistory.put("owner", new TableInfo.Column("owner", "TEXT", true, 0, null, 1));
                _columnsHistory.put("albumId", new TableInfo.Column("albumId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
                final TableInfo _existingHistory = TableInfo.read(db, "history");
                if (!_infoHistory.equals(_existingHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "history(com.garlenia.tuchuang.architecture.model.room.history.History).\n"
                            + " Expected:\n" + _infoHistory + "\n"
                            + " Found:\n" + _existingHistory);
                }
                // After steps 3 to 4 and 4 to 5, category has id, name, sort and item_sort, the
                // four columns expected here.
                final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(4);
                _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsCategory.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
                _columnsCategory.put("item_sort", new TableInfo.Column("item_sort", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                final TableInfo _existingCategory = TableInfo.read(db, "category");
                if (!_infoCategory.equals(_existingCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "category(com.garlenia.tuchuang.architecture.model.room.category.Category).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b4dbcd4889e7451154d34ebfc2ddf0e7", "a4ae030789ac70f5ca68ea47899ffffe");
        // The open helper is installed as the SQLite callback, so create, upgrade and open events
        // reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only history and category are tracked; there are no FTS shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[] {"history","category"});
    }

    /**
     * Asserts that it is off the main thread. It deletes rows rather than dropping tables, so the
     * schema and SQLite's AUTOINCREMENT counters in sqlite_sequence remain.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `history`");
            _db.execSQL("DELETE FROM `category`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the deletions back to the
            // main file, and VACUUM then shrinks it. VACUUM is skipped while an outer transaction
            // is still open, because SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(HistoryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CategoryDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public HistoryDao historyDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // under the lock stops two threads from each building a HistoryDaoImpl.
        if (historyDao != null) {
            return historyDao;
        } else {
            synchronized(this) {
                if(historyDao == null) {
                    historyDao = new HistoryDaoImpl(this);
                }
                return historyDao;
            }
        }
    }

    @Override
    public CategoryDao categoryDao() {
        // Same pattern, creating at most one CategoryDaoImpl per database object.
        if (categoryDao != null) {
            return categoryDao;
        } else {
            synchronized(this) {
                if(categoryDao == null) {
                    categoryDao = new CategoryDaoImpl(this);
                }
                return categoryDao;
            }
        }
    }
}
