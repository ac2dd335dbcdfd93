/*
 * Reads and writes rows of the `history` table through one RoomDatabase, turning each row's eight
 * columns into History objects and back. All four writes (insert, update, delete, and a category
 * change for one id) run inside their own transaction, which commits only if the statement
 * finishes without throwing. Blocking reads run a query, map the cursor on the calling thread and
 * free their resources before returning. The observe methods bind their arguments once and give a
 * Callable to the invalidation tracker, which reruns the same bound query after each change to
 * `history` and frees the statement only when that Callable is finalized.
 */
package app.history;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract queries of HistoryDao against one RoomDatabase. The constructor sets
 * every field and none is reassigned, so one instance holds the same four write helpers for its
 * whole life.
 */
public final class HistoryDaoImpl extends HistoryDao {
    /**
     * The database that runs every statement and query here, and also the source of the
     * transactions and of the invalidation tracker that the observe methods use.
     */
    public final RoomDatabase __db;

    /**
     * Builds the INSERT OR REPLACE statement from createQuery below and binds one History per row
     * through bind, which makes the result order follow the argument order.
     */
    public final EntityInsertionAdapter<History> __insertionAdapterOfHistory;

    /**
     * Deletes by primary key only: bind reads historyId and nothing else, so two History objects
     * with the same id delete the same row.
     */
    public final EntityDeletionOrUpdateAdapter<History> __deletionAdapterOfHistory;

    /**
     * Rewrites all eight columns of the row whose id equals the entity's historyId; the id is
     * bound twice, once as a new value and once as the WHERE key.
     */
    public final EntityDeletionOrUpdateAdapter<History> __updateAdapterOfHistory;

    /**
     * One reusable statement for updateCategoryById, handed out with acquire and given back with
     * release so that repeated calls can share it.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateCategoryById;

    /**
     * Only builds the helper objects; no SQL runs here. Each helper gets its SQL from createQuery
     * and, for the entity adapters, fills the placeholders in bind.
     */
    public HistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a historyId of 0 into NULL, so the insert gives no explicit
                // id. For example, History with id 0 is written with id NULL, while one with id 7
                // is written with id 7 and, on a key conflict, OR REPLACE removes the old row
                // first.
                return "INSERT OR REPLACE INTO `history` (`id`,`file_name`,`datetime`,`link`,`delete_hash`,`category`,`owner`,`albumId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, History value) {
                // Parameter order must follow the column list in the INSERT: 1 id, 2 file_name, 3
                // datetime, 4 link, 5 delete_hash, 6 category, 7 owner, 8 albumId. Moving a column
                // in one place but not the other stores values in the wrong columns.
                stmt.bindLong(1, value.historyId);
                // bindString is reached only with a non-null value; a null field becomes SQL NULL
                // through bindNull. The same pattern repeats for link, deleteHash, owner and
                // albumId.
                if (value.fileName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.fileName);
                }
                // dateTime and category are primitives, so they are always bound as numbers and
                // never as NULL.
                stmt.bindLong(3, value.dateTime);
                if (value.link == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.link);
                }
                if (value.deleteHash == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.deleteHash);
                }
                stmt.bindLong(6, value.category);
                if (value.owner == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.owner);
                }
                if (value.albumId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.albumId);
                }
            }
        };
        this.__deletionAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
            @Override
            public String createQuery() {
                // The single placeholder is the id, filled from historyId by bind below.
                return "DELETE FROM `history` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, History value) {
                // An entity whose id matches no row deletes nothing and adds 0 to the count that
                // deleteHistories returns.
                stmt.bindLong(1, value.historyId);
            }
        };
        this.__updateAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw and undo this statement only; the
                // caller's transaction then never reaches setTransactionSuccessful. The SET list
                // uses the same eight columns in the same order as the INSERT.
                return "UPDATE OR ABORT `history` SET `id` = ?,`file_name` = ?,`datetime` = ?,`link` = ?,`delete_hash` = ?,`category` = ?,`owner` = ?,`albumId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, History value) {
                // Parameters 1 to 8 fill the SET list in the same order that the insertion adapter
                // uses for its column list.
                stmt.bindLong(1, value.historyId);
                if (value.fileName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.fileName);
                }
                stmt.bindLong(3, value.dateTime);
                if (value.link == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.link);
                }
                if (value.deleteHash == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.deleteHash);
                }
                stmt.bindLong(6, value.category);
                if (value.owner == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.owner);
                }
                if (value.albumId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.albumId);
                }
                // Parameter 9 is the WHERE key. Because it is the same historyId as parameter 1,
                // the id column is written with its own value and does not change; e.g. entity 42
                // updates row 42 and leaves its id as 42.
                stmt.bindLong(9, value.historyId);
            }
        };
        this.__preparedStmtOfUpdateCategoryById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new category and placeholder 2 is the row id;
                // updateCategoryById binds them in that order.
                final String _query = "UPDATE history SET category = ? WHERE id == ?";
                return _query;
            }
        };
    }

    @Override
    public long[] insertHistories(final History... history) {
        // Room checks that no suspending transaction is in progress on this database before
        // running a blocking write; the same check appears before every blocking method here.
        this.__db.assertNotSuspendingTransaction();
        // The adapter call sits between beginTransaction() and setTransactionSuccessful(), so the
        // latter is skipped if the call throws. endTransaction() is in the finally block.
        this.__db.beginTransaction();
        try {
            // Gives back one row id per History, in the same order as the arguments, so a caller
            // can read the id that each row received; e.g. inserting A and B returns {idOfA,
            // idOfB}.
            final long[] _result = this.__insertionAdapterOfHistory.insertAndReturnIdsArray(history);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int updateHistories(final History... history) {
        // Same transaction shape as insertHistories: begin, run the adapter, mark success, then
        // end in finally.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int _total = 0;
            // handleMultiple runs the UPDATE once per entity and adds up the rows each run
            // changed. For example, three entities of which only two ids exist give 2.
            _total += this.__updateAdapterOfHistory.handleMultiple(history);
            // Reached only when every update in the batch succeeded. A throw skips it, and
            // endTransaction in finally then rolls back the updates that had already run.
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int deleteHistories(final History... history) {
        // Same guard and transaction shape as the insert and update methods.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int _total = 0;
            // Sums the rows removed per entity; entities whose id is missing add 0, and an empty
            // argument list leaves _total at 0.
            _total += this.__deletionAdapterOfHistory.handleMultiple(history);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int updateCategoryById(final long historyId, final int category) {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands out the shared statement. The bindings must come after acquire and before
        // executeUpdateDelete, and every path must end in release, which the finally block
        // ensures.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateCategoryById.acquire();
        int _argIndex = 1;
        // Index 1 takes category because the SET placeholder comes before the WHERE placeholder in
        // the SQL; swapping these two bindings would look for the category value as an id.
        _stmt.bindLong(_argIndex, category);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, historyId);
        this.__db.beginTransaction();
        try {
            // Returns the number of rows changed: 0 when no row has that id, otherwise the rows
            // that matched the WHERE clause.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction runs before release, so the statement goes back for reuse only after
            // its transaction has closed, whether the update committed or was rolled back.
            this.__db.endTransaction();
            // hand the shared statement back so it can be reused
            this.__preparedStmtOfUpdateCategoryById.release(_stmt);
        }
    }

    @Override
    public int countAll() {
        // COUNT(id) counts only rows whose id is not NULL and always yields a single row, 0 for an
        // empty table.
        final String _sql = "SELECT COUNT(id) FROM history";
        // acquire takes a RoomSQLiteQuery that holds zero arguments; it must be released once the
        // cursor is done, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory, and null means the query cannot be
        // cancelled.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _result;
            // The aggregate returns one row, so the else branch only matters if the cursor comes
            // back empty, and then the result is 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Closes the cursor before releasing the query so that the query is not reused while
            // its cursor is still open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<History>> observeByCategoryAndFileNameLike(final int category, final String pattern) {
        final String _sql = "SELECT * FROM history WHERE (category == ? AND file_name LIKE ?) ORDER BY file_name";
        // Two arguments, filled below in placeholder order: category first, then the pattern.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, category);
        _argIndex = 2;
        // A null pattern binds NULL; in SQLite `file_name LIKE NULL` is never true, so the
        // LiveData then holds an empty list.
        if (pattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pattern);
        }
        // The table list names `history`, so any write to it, including every write method in this
        // class, makes the tracker call the Callable again and post a new list. false means the
        // query is not wrapped in a transaction. The arguments bound above are fixed for the life
        // of this LiveData; a new pattern needs a new call.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() {
                // Each rerun queries the same bound statement again and reads it with a new
                // cursor.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on every run; getColumnIndexOrThrow
                    // throws if the result has no such column, so renaming a column in the table
                    // without changing these names fails here at run time.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                    final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfDeleteHash = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_hash");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
                    // getCount sizes the list before the loop; the result may be empty but is
                    // never null.
                    final List<History> _result = new ArrayList<History>(_cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // one and the loop ends after the last row.
                    while (_cursor.moveToNext()) {
                        final History _item;
                        final long _tmpHistoryId;
                        // id, datetime and category are read directly with no isNull check,
                        // matching the primitive fields of History.
                        _tmpHistoryId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpFileName;
                        // Nullable text columns are checked with isNull first, so a SQL NULL
                        // becomes a Java null and not a string.
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final long _tmpDateTime;
                        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                        final String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        final String _tmpDeleteHash;
                        if (_cursor.isNull(_cursorIndexOfDeleteHash)) {
                            _tmpDeleteHash = null;
                        } else {
                            _tmpDeleteHash = _cursor.getString(_cursorIndexOfDeleteHash);
                        }
                        final int _tmpCategory;
                        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                        final String _tmpOwner;
                        if (_cursor.isNull(_cursorIndexOfOwner)) {
                            _tmpOwner = null;
                        } else {
                            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        }
                        final String _tmpAlbumId;
                        if (_cursor.isNull(_cursorIndexOfAlbumId)) {
                            _tmpAlbumId = null;
                        } else {
                            _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
                        }
                        // Arguments follow History's constructor order. Several of them are
                        // Strings, so swapping two of them, such as link and deleteHash, compiles
                        // but silently stores each value in the other field.
                        _item = new History(_tmpHistoryId,_tmpFileName,_tmpDateTime,_tmpLink,_tmpDeleteHash,_tmpCategory,_tmpOwner,_tmpAlbumId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run; the statement stays alive because
                    // the tracker may run this Callable again.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement is released when the Callable itself is finalized, which is after
                // the LiveData no longer uses it. Releasing it at the end of call would return it
                // to the pool before any later rerun.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<History>> observeByCategory(final int category) {
        final String _sql = "SELECT * FROM history WHERE category == ? ORDER BY datetime";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, category);
        // Rows are read into a fresh list on every change to `history`; the list posted before is
        // not changed.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                    final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfDeleteHash = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_hash");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
                    final List<History> _result = new ArrayList<History>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final History _item;
                        final long _tmpHistoryId;
                        _tmpHistoryId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final long _tmpDateTime;
                        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                        final String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        final String _tmpDeleteHash;
                        if (_cursor.isNull(_cursorIndexOfDeleteHash)) {
                            _tmpDeleteHash = null;
                        } else {
                            _tmpDeleteHash = _cursor.getString(_cursorIndexOfDeleteHash);
                        }
                        final int _tmpCategory;
                        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                        final String _tmpOwner;
                        if (_cursor.isNull(_cursorIndexOfOwner)) {
                            _tmpOwner = null;
                        } else {
                            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        }
                        final String _tmpAlbumId;
                        if (_cursor.isNull(_cursorIndexOfAlbumId)) {
                            _tmpAlbumId = null;
                        } else {
                            _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
                        }
                        _item = new History(_tmpHistoryId,_tmpFileName,_tmpDateTime,_tmpLink,_tmpDeleteHash,_tmpCategory,_tmpOwner,_tmpAlbumId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<History>> observeLatest(final int category) {
        final String _sql = "SELECT * FROM history WHERE category == ? ORDER BY datetime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, category);
        // The category bound above stays the same for every rerun of this LiveData.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                    final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfDeleteHash = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_hash");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
                    final List<History> _result = new ArrayList<History>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final History _item;
                        final long _tmpHistoryId;
                        _tmpHistoryId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final long _tmpDateTime;
                        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                        final String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        final String _tmpDeleteHash;
                        if (_cursor.isNull(_cursorIndexOfDeleteHash)) {
                            _tmpDeleteHash = null;
                        } else {
                            _tmpDeleteHash = _cursor.getString(_cursorIndexOfDeleteHash);
                        }
                        final int _tmpCategory;
                        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                        final String _tmpOwner;
                        if (_cursor.isNull(_cursorIndexOfOwner)) {
                            _tmpOwner = null;
                        } else {
                            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        }
                        final String _tmpAlbumId;
                        if (_cursor.isNull(_cursorIndexOfAlbumId)) {
                            _tmpAlbumId = null;
                        } else {
                            _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
                        }
                        _item = new History(_tmpHistoryId,_tmpFileName,_tmpDateTime,_tmpLink,_tmpDeleteHash,_tmpCategory,_tmpOwner,_tmpAlbumId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<History>> observeByFileName(final int category) {
        final String _sql = "SELECT * FROM history WHERE category == ? ORDER BY file_name";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, category);
        // A new list is built for each change to `history`, using the category bound once above.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                    final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfDeleteHash = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_hash");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
                    final List<History> _result = new ArrayList<History>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final History _item;
                        final long _tmpHistoryId;
                        _tmpHistoryId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final long _tmpDateTime;
                        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                        final String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        final String _tmpDeleteHash;
                        if (_cursor.isNull(_cursorIndexOfDeleteHash)) {
                            _tmpDeleteHash = null;
                        } else {
                            _tmpDeleteHash = _cursor.getString(_cursorIndexOfDeleteHash);
                        }
                        final int _tmpCategory;
                        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                        final String _tmpOwner;
                        if (_cursor.isNull(_cursorIndexOfOwner)) {
                            _tmpOwner = null;
                        } else {
                            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        }
                        final String _tmpAlbumId;
                        if (_cursor.isNull(_cursorIndexOfAlbumId)) {
                            _tmpAlbumId = null;
                        } else {
                            _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
                        }
                        _item = new History(_tmpHistoryId,_tmpFileName,_tmpDateTime,_tmpLink,_tmpDeleteHash,_tmpCategory,_tmpOwner,_tmpAlbumId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<History>> observeByFileNameDesc(final int category) {
        final String _sql = "SELECT * FROM history WHERE category == ? ORDER BY file_name DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, category);
        // A new list is built for each change to `history`, using the category bound once above.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                    final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfDeleteHash = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_hash");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
                    final List<History> _result = new ArrayList<History>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final History _item;
                        final long _tmpHistoryId;
                        _tmpHistoryId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final long _tmpDateTime;
                        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                        final String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        final String _tmpDeleteHash;
                        if (_cursor.isNull(_cursorIndexOfDeleteHash)) {
                            _tmpDeleteHash = null;
                        } else {
                            _tmpDeleteHash = _cursor.getString(_cursorIndexOfDeleteHash);
                        }
                        final int _tmpCategory;
                        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                        final String _tmpOwner;
                        if (_cursor.isNull(_cursorIndexOfOwner)) {
                            _tmpOwner = null;
                        } else {
                            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        }
                        final String _tmpAlbumId;
                        if (_cursor.isNull(_cursorIndexOfAlbumId)) {
                            _tmpAlbumId = null;
                        } else {
                            _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
                        }
                        _item = new History(_tmpHistoryId,_tmpFileName,_tmpDateTime,_tmpLink,_tmpDeleteHash,_tmpCategory,_tmpOwner,_tmpAlbumId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public int queryCount(final SupportSQLiteQuery query) {
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            final int _result;
            // For example, a `SELECT COUNT(*) FROM history WHERE category = 2` query that yields
            // one row with 5 returns 5. A non-count query returns whatever its first column holds
            // in its first row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public LiveData<List<History>> observeByFileNameLike(final String pattern) {
        final String _sql = "SELECT * FROM history WHERE (file_name LIKE ?) ORDER BY file_name";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in observeByCategoryAndFileNameLike, a null pattern binds NULL and so matches no
        // rows.
        if (pattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pattern);
        }
        // The tracker reruns this query after each change to `history`, and the Callable below
        // maps each result into a new list.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                    final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfDeleteHash = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_hash");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
                    final List<History> _result = new ArrayList<History>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final History _item;
                        final long _tmpHistoryId;
                        _tmpHistoryId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final long _tmpDateTime;
                        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                        final String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        final String _tmpDeleteHash;
                        if (_cursor.isNull(_cursorIndexOfDeleteHash)) {
                            _tmpDeleteHash = null;
                        } else {
                            _tmpDeleteHash = _cursor.getString(_cursorIndexOfDeleteHash);
                        }
                        final int _tmpCategory;
                        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                        final String _tmpOwner;
                        if (_cursor.isNull(_cursorIndexOfOwner)) {
                            _tmpOwner = null;
                        } else {
                            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        }
                        final String _tmpAlbumId;
                        if (_cursor.isNull(_cursorIndexOfAlbumId)) {
                            _tmpAlbumId = null;
                        } else {
                            _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
                        }
                        _item = new History(_tmpHistoryId,_tmpFileName,_tmpDateTime,_tmpLink,_tmpDeleteHash,_tmpCategory,_tmpOwner,_tmpAlbumId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<History> getByCategory(final int category) {
        final String _sql = "SELECT * FROM history WHERE category == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, category);
        // The guard runs after binding and before the query, so it sits on the same path as every
        // other blocking read here.
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfDeleteHash = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_hash");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
            // The mapping below is the same as in the observe methods but runs once, on the
            // calling thread.
            final List<History> _result = new ArrayList<History>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final History _item;
                final long _tmpHistoryId;
                _tmpHistoryId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                final long _tmpDateTime;
                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                final String _tmpLink;
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null;
                } else {
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                }
                final String _tmpDeleteHash;
                if (_cursor.isNull(_cursorIndexOfDeleteHash)) {
                    _tmpDeleteHash = null;
                } else {
                    _tmpDeleteHash = _cursor.getString(_cursorIndexOfDeleteHash);
                }
                final int _tmpCategory;
                _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                final String _tmpOwner;
                if (_cursor.isNull(_cursorIndexOfOwner)) {
                    _tmpOwner = null;
                } else {
                    _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                }
                final String _tmpAlbumId;
                if (_cursor.isNull(_cursorIndexOfAlbumId)) {
                    _tmpAlbumId = null;
                } else {
                    _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
                }
                // Same constructor order as in the observe methods, so a new field in History must
                // be added to all of these mappings.
                _item = new History(_tmpHistoryId,_tmpFileName,_tmpDateTime,_tmpLink,_tmpDeleteHash,_tmpCategory,_tmpOwner,_tmpAlbumId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the observe methods, the query is released right away, because nothing runs
            // it again after this method returns.
            _statement.release();
        }
    }
}
