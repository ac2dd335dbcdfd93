package app.history;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import h.w.e;
import h.w.f;
import h.w.l_2;
import h.w.n_2;
import h.w.q_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the `history` table. Every write binds History fields in the column order id,
 * file_name, datetime, link, delete_hash, category, owner, albumId, and every read passes the same
 * columns to the History constructor in that order. A column change must be made in all of these
 * places together.
 */
public final class HistoryDaoImpl extends HistoryDao {
    public final l_2 __db;

    public final f<History> __insertionAdapterOfHistory;

    public final e<History> __deletionAdapterOfHistory;

    public final e<History> __updateAdapterOfHistory;

    public final q_2 __preparedStmtOfUpdateCategoryById;

    public HistoryDaoImpl(l_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistory = new f<History>(__db) {
            @Override
            public String c() {
                // "INSERT OR REPLACE" means a row whose id already exists is replaced by this one
                // instead of failing the insert. nullif turns an id of 0 into NULL, so 0 is never
                // written as an id; any other id is written as given. Placeholder n takes the nth
                // column in this list, so 2 is `file_name` and 8 is `albumId`, and the binder
                // below must keep that order.
                return "INSERT OR REPLACE INTO `history` (`id`,`file_name`,`datetime`,`link`,`delete_hash`,`category`,`owner`,`albumId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void e(h.y.a.f stmt, History value) {
                stmt.A(1, value.historyId);
                // Nullable strings branch on null so the string binder is never handed null.
                // historyId, dateTime and category are primitives and bind directly.
                if (value.fileName == null) {
                    stmt.R(2);
                } else {
                    stmt.z(2, value.fileName);
                }
                stmt.A(3, value.dateTime);
                if (value.link == null) {
                    stmt.R(4);
                } else {
                    stmt.z(4, value.link);
                }
                if (value.deleteHash == null) {
                    stmt.R(5);
                } else {
                    stmt.z(5, value.deleteHash);
                }
                stmt.A(6, value.category);
                if (value.owner == null) {
                    stmt.R(7);
                } else {
                    stmt.z(7, value.owner);
                }
                if (value.albumId == null) {
                    stmt.R(8);
                } else {
                    stmt.z(8, value.albumId);
                }
            }
        };
        this.__deletionAdapterOfHistory = new e<History>(__db) {
            @Override
            public String c() {
                return "DELETE FROM `history` WHERE `id` = ?";
            }

            @Override
            public void e(h.y.a.f stmt, History value) {
                // Only historyId is read. A History whose other fields differ from the stored row
                // still deletes the row with that id.
                stmt.A(1, value.historyId);
            }
        };
        this.__updateAdapterOfHistory = new e<History>(__db) {
            @Override
            public String c() {
                // Nine placeholders: the eight SET values in column order, then the id for WHERE.
                // Because historyId fills both 1 and 9, the update writes back the same id it
                // matched, so a row's id never changes through this statement. OR ABORT makes a
                // constraint failure abort this statement.
                return "UPDATE OR ABORT `history` SET `id` = ?,`file_name` = ?,`datetime` = ?,`link` = ?,`delete_hash` = ?,`category` = ?,`owner` = ?,`albumId` = ? WHERE `id` = ?";
            }

            @Override
            public void e(h.y.a.f stmt, History value) {
                stmt.A(1, value.historyId);
                // Indices 1 to 8 bind exactly as in the insert binder. Keep the two in step with
                // their column lists.
                if (value.fileName == null) {
                    stmt.R(2);
                } else {
                    stmt.z(2, value.fileName);
                }
                stmt.A(3, value.dateTime);
                if (value.link == null) {
                    stmt.R(4);
                } else {
                    stmt.z(4, value.link);
                }
                if (value.deleteHash == null) {
                    stmt.R(5);
                } else {
                    stmt.z(5, value.deleteHash);
                }
                stmt.A(6, value.category);
                if (value.owner == null) {
                    stmt.R(7);
                } else {
                    stmt.z(7, value.owner);
                }
                if (value.albumId == null) {
                    stmt.R(8);
                } else {
                    stmt.z(8, value.albumId);
                }
                // Index 9 is the WHERE id. It must stay the same value as index 1, or the row
                // would be matched by one id and rewritten with another.
                stmt.A(9, value.historyId);
            }
        };
        this.__preparedStmtOfUpdateCategoryById = new q_2(__db) {
            @Override
            public String c() {
                final String _query = "UPDATE history SET category = ? WHERE id == ?";
                return _query;
            }
        };
    }

    @Override
    public long[] insertHistories(final History... history) {
        this.__db.b();
        // The adapter call sits between c() and n(), so n() is skipped if the call throws. f() is
        // in the finally block and runs either way.
        this.__db.c();
        try {
            final long[] _result = this.__insertionAdapterOfHistory.g(history);
            this.__db.n();
            return _result;
        } finally {
            this.__db.f();
        }
    }

    @Override
    public int removeHistories(final History... history) {
        this.__db.b();
        this.__db.c();
        try {
            int _total = 0;
            _total += this.__updateAdapterOfHistory.f(history);
            this.__db.n();
            return _total;
        } finally {
            this.__db.f();
        }
    }

    @Override
    public int deleteHistories(final History... history) {
        this.__db.b();
        this.__db.c();
        try {
            int _total = 0;
            _total += this.__deletionAdapterOfHistory.f(history);
            this.__db.n();
            return _total;
        } finally {
            this.__db.f();
        }
    }

    @Override
    public int updateCategoryById(final long id, final int category) {
        this.__db.b();
        final h.y.a.f _stmt = this.__preparedStmtOfUpdateCategoryById.a();
        // The SQL names category first and id second, the reverse of this method's parameters.
        // That is why index 1 takes category and index 2 takes id.
        int _argIndex = 1;
        _stmt.A(_argIndex, category);
        _argIndex = 2;
        _stmt.A(_argIndex, id);
        this.__db.c();
        try {
            final int _result = _stmt.H();
            this.__db.n();
            return _result;
        } finally {
            this.__db.f();
            // hand the shared statement back so it can be reused
            if (_stmt == this.__preparedStmtOfUpdateCategoryById.c) {
                this.__preparedStmtOfUpdateCategoryById.a_4.set(false);
            }
        }
    }

    @Override
    public int countAll() {
        // COUNT(id) skips rows whose id is NULL. An aggregate without GROUP BY always returns one
        // row in SQLite, so the 0 branch is only a fallback.
        final String _sql = "SELECT COUNT(id) FROM history";
        final n_2 _statement = n_2.e(_sql, 0);
        this.__db.b();
        final Cursor _cursor = h.w.t.b.b(this.__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released after the cursor closes, even when reading throws.
            _statement.n();
        }
    }

    @Override
    public LiveData<List<History>> observeByCategoryAndOwner(final int category, final String owner) {
        // The second argument is bound as the whole LIKE pattern, exactly as given. No % or _ is
        // added, so a value without wildcards matches only equal text, and SQLite's LIKE ignores
        // ASCII case by default. A null argument makes LIKE yield NULL, so no row passes and the
        // list is empty. In ascending order, rows with a NULL file_name come first.
        final String _sql = "SELECT * FROM history WHERE (category == ? AND file_name LIKE ?) ORDER BY file_name";
        final n_2 _statement = n_2.e(_sql, 2);
        int _argIndex = 1;
        _statement.A(_argIndex, category);
        _argIndex = 2;
        if (owner == null) {
            _statement.R(_argIndex);
        } else {
            _statement.z(_argIndex, owner);
        }
        // Arguments are bound once, here, and the same _statement runs on every call(). Each
        // re-run therefore repeats the query with these values.
        return this.__db.e.b(new String[]{"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() {
                final Cursor _cursor = h.w.t.b.b(__db, _statement, false, null);
                try {
                    // Column indices are resolved once per run, before the row loop, and reused
                    // for every row.
                    final int _cursorIndexOfId = h.v.a.B(_cursor, "id");
                    final int _cursorIndexOfFileName = h.v.a.B(_cursor, "file_name");
                    final int _cursorIndexOfDateTime = h.v.a.B(_cursor, "datetime");
                    final int _cursorIndexOfLink = h.v.a.B(_cursor, "link");
                    final int _cursorIndexOfDeleteHash = h.v.a.B(_cursor, "delete_hash");
                    final int _cursorIndexOfCategory = h.v.a.B(_cursor, "category");
                    final int _cursorIndexOfOwner = h.v.a.B(_cursor, "owner");
                    final int _cursorIndexOfAlbumId = h.v.a.B(_cursor, "albumId");
                    // The list is presized to the row count. An empty result gives an empty list,
                    // never null.
                    final List<History> _result = new ArrayList<History>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final History _item;
                        final long _tmpHistoryId;
                        _tmpHistoryId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpFileName;
                        // Nullable text columns check isNull first so that a SQL NULL becomes a
                        // Java null.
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
                        // Argument order follows the History constructor, which matches the insert
                        // column list: id, file name, datetime, link, delete hash, category,
                        // owner, album id.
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
                // Every call() run shares _statement, so it cannot be released after a single run.
                // It is released here instead, when the Callable is collected.
                _statement.n();
            }
        });
    }

    @Override
    public LiveData<List<History>> observeByCategory(final int category) {
        // Ascending datetime puts the smallest value first.
        final String _sql = "SELECT * FROM history WHERE category == ? ORDER BY datetime";
        final n_2 _statement = n_2.e(_sql, 1);
        int _argIndex = 1;
        _statement.A(_argIndex, category);
        return this.__db.e.b(new String[]{"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() {
                final Cursor _cursor = h.w.t.b.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = h.v.a.B(_cursor, "id");
                    final int _cursorIndexOfFileName = h.v.a.B(_cursor, "file_name");
                    final int _cursorIndexOfDateTime = h.v.a.B(_cursor, "datetime");
                    final int _cursorIndexOfLink = h.v.a.B(_cursor, "link");
                    final int _cursorIndexOfDeleteHash = h.v.a.B(_cursor, "delete_hash");
                    final int _cursorIndexOfCategory = h.v.a.B(_cursor, "category");
                    final int _cursorIndexOfOwner = h.v.a.B(_cursor, "owner");
                    final int _cursorIndexOfAlbumId = h.v.a.B(_cursor, "albumId");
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
                _statement.n();
            }
        });
    }

    @Override
    public LiveData<List<History>> observeLatest(final int category) {
        // DESC puts the highest datetime first.
        final String _sql = "SELECT * FROM history WHERE category == ? ORDER BY datetime DESC";
        final n_2 _statement = n_2.e(_sql, 1);
        int _argIndex = 1;
        _statement.A(_argIndex, category);
        return this.__db.e.b(new String[]{"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() {
                final Cursor _cursor = h.w.t.b.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = h.v.a.B(_cursor, "id");
                    final int _cursorIndexOfFileName = h.v.a.B(_cursor, "file_name");
                    final int _cursorIndexOfDateTime = h.v.a.B(_cursor, "datetime");
                    final int _cursorIndexOfLink = h.v.a.B(_cursor, "link");
                    final int _cursorIndexOfDeleteHash = h.v.a.B(_cursor, "delete_hash");
                    final int _cursorIndexOfCategory = h.v.a.B(_cursor, "category");
                    final int _cursorIndexOfOwner = h.v.a.B(_cursor, "owner");
                    final int _cursorIndexOfAlbumId = h.v.a.B(_cursor, "albumId");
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
                _statement.n();
            }
        });
    }

    @Override
    public LiveData<List<History>> observeOldest(final int category) {
        final String _sql = "SELECT * FROM history WHERE category == ? ORDER BY file_name";
        final n_2 _statement = n_2.e(_sql, 1);
        int _argIndex = 1;
        _statement.A(_argIndex, category);
        return this.__db.e.b(new String[]{"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() {
                final Cursor _cursor = h.w.t.b.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = h.v.a.B(_cursor, "id");
                    final int _cursorIndexOfFileName = h.v.a.B(_cursor, "file_name");
                    final int _cursorIndexOfDateTime = h.v.a.B(_cursor, "datetime");
                    final int _cursorIndexOfLink = h.v.a.B(_cursor, "link");
                    final int _cursorIndexOfDeleteHash = h.v.a.B(_cursor, "delete_hash");
                    final int _cursorIndexOfCategory = h.v.a.B(_cursor, "category");
                    final int _cursorIndexOfOwner = h.v.a.B(_cursor, "owner");
                    final int _cursorIndexOfAlbumId = h.v.a.B(_cursor, "albumId");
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
                _statement.n();
            }
        });
    }

    @Override
    public LiveData<List<History>> observeByStatus(final int status) {
        // In descending order, rows with a NULL file_name come last.
        final String _sql = "SELECT * FROM history WHERE category == ? ORDER BY file_name DESC";
        final n_2 _statement = n_2.e(_sql, 1);
        int _argIndex = 1;
        _statement.A(_argIndex, status);
        return this.__db.e.b(new String[]{"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() {
                final Cursor _cursor = h.w.t.b.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = h.v.a.B(_cursor, "id");
                    final int _cursorIndexOfFileName = h.v.a.B(_cursor, "file_name");
                    final int _cursorIndexOfDateTime = h.v.a.B(_cursor, "datetime");
                    final int _cursorIndexOfLink = h.v.a.B(_cursor, "link");
                    final int _cursorIndexOfDeleteHash = h.v.a.B(_cursor, "delete_hash");
                    final int _cursorIndexOfCategory = h.v.a.B(_cursor, "category");
                    final int _cursorIndexOfOwner = h.v.a.B(_cursor, "owner");
                    final int _cursorIndexOfAlbumId = h.v.a.B(_cursor, "albumId");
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
                _statement.n();
            }
        });
    }

    @Override
    public int queryCount(final h.y.a.e query) {
        this.__db.b();
        // The query object belongs to the caller and is not released here; only the cursor is
        // closed. Only column 0 of the first row is read, and a result with no rows gives 0.
        final Cursor _cursor = h.w.t.b.b(__db, query, false, null);
        try {
            final int _result;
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
    public LiveData<List<History>> observeByAlbumId(final String albumId) {
        // The argument is the whole LIKE pattern and no wildcards are added. A null argument
        // matches no row and gives an empty list.
        final String _sql = "SELECT * FROM history WHERE (file_name LIKE ?) ORDER BY file_name";
        final n_2 _statement = n_2.e(_sql, 1);
        int _argIndex = 1;
        if (albumId == null) {
            _statement.R(_argIndex);
        } else {
            _statement.z(_argIndex, albumId);
        }
        return this.__db.e.b(new String[]{"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() {
                final Cursor _cursor = h.w.t.b.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = h.v.a.B(_cursor, "id");
                    final int _cursorIndexOfFileName = h.v.a.B(_cursor, "file_name");
                    final int _cursorIndexOfDateTime = h.v.a.B(_cursor, "datetime");
                    final int _cursorIndexOfLink = h.v.a.B(_cursor, "link");
                    final int _cursorIndexOfDeleteHash = h.v.a.B(_cursor, "delete_hash");
                    final int _cursorIndexOfCategory = h.v.a.B(_cursor, "category");
                    final int _cursorIndexOfOwner = h.v.a.B(_cursor, "owner");
                    final int _cursorIndexOfAlbumId = h.v.a.B(_cursor, "albumId");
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
                _statement.n();
            }
        });
    }

    @Override
    public List<History> getByCategory(final int category) {
        // There is no ORDER BY, so row order is whatever SQLite returns and should not be relied
        // on. This statement runs only once, so unlike the observe methods it is released in
        // finally right after the cursor.
        final String _sql = "SELECT * FROM history WHERE category == ?";
        final n_2 _statement = n_2.e(_sql, 1);
        int _argIndex = 1;
        _statement.A(_argIndex, category);
        this.__db.b();
        final Cursor _cursor = h.w.t.b.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = h.v.a.B(_cursor, "id");
            final int _cursorIndexOfFileName = h.v.a.B(_cursor, "file_name");
            final int _cursorIndexOfDateTime = h.v.a.B(_cursor, "datetime");
            final int _cursorIndexOfLink = h.v.a.B(_cursor, "link");
            final int _cursorIndexOfDeleteHash = h.v.a.B(_cursor, "delete_hash");
            final int _cursorIndexOfCategory = h.v.a.B(_cursor, "category");
            final int _cursorIndexOfOwner = h.v.a.B(_cursor, "owner");
            final int _cursorIndexOfAlbumId = h.v.a.B(_cursor, "albumId");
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
            _statement.n();
        }
    }
}
