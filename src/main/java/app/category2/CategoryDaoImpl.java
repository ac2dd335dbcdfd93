/*
 * Implements CategoryDao on a Room database. The constructor prepares reusable adapters and
 * statements for insert, update, delete and the two single-column sort updates. Each write method
 * wraps its statement in a transaction that commits only when execution returns normally. Reads
 * run a query, map cursor columns looked up by name into Category objects, and close the cursor in
 * a finally block. The blocking methods call assertNotSuspendingTransaction before querying, while
 * getAllCategories returns LiveData that re-runs its query whenever the category table changes.
 */
package app.category2;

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

public final class CategoryDaoImpl extends CategoryDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Category> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Category> deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<Category> updateAdapter;
    /**
     * Compiled once and reused; each acquire() is paired with release() in the finally blocks of
     * updateSort and updateItemSort.
     */
    public final SharedSQLiteStatement setSortStatement;
    public final SharedSQLiteStatement setItemSortStatement;

    public CategoryDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<Category>(__db) {
            @Override public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL instead of the literal 0; OR REPLACE makes
                // an insert whose id already exists overwrite that row instead of failing.
                return "INSERT OR REPLACE INTO `category` (`id`,`name`,`sort`,`item_sort`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override public void bind(SupportSQLiteStatement statement, Category value) {
                statement.bindLong(1, value.categoryId);
                // A null name is bound as SQL NULL rather than passed to bindString.
                if (value.categoryName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.categoryName);
                }
                statement.bindLong(3, value.sort);
                statement.bindLong(4, value.itemSort);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Category>(__db) {
            @Override public String createQuery() {
                // Only the id is bound, so the other fields of the Category passed in do not
                // affect which row is deleted.
                return "DELETE FROM `category` WHERE `id` = ?";
            }

            @Override public void bind(SupportSQLiteStatement statement, Category value) {
                statement.bindLong(1, value.categoryId);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Category>(__db) {
            @Override public String createQuery() {
                // OR ABORT stops the statement on a constraint conflict; the exception then skips
                // setTransactionSuccessful in updateCategories, so the batch is rolled back.
                return "UPDATE OR ABORT `category` SET `id` = ?,`name` = ?,`sort` = ?,`item_sort` = ? WHERE `id` = ?";
            }

            @Override public void bind(SupportSQLiteStatement statement, Category value) {
                statement.bindLong(1, value.categoryId);
                if (value.categoryName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.categoryName);
                }
                statement.bindLong(3, value.sort);
                statement.bindLong(4, value.itemSort);
                // The same id fills both SET id and WHERE id, so this adapter rewrites name and
                // sort values but never moves a row to a new id.
                statement.bindLong(5, value.categoryId);
            }
        };
        this.setSortStatement = new SharedSQLiteStatement(__db) {
            @Override public String createQuery() {
                // Placeholder 1 is the new sort and 2 is the id, the order in which updateSort
                // binds them.
                return "UPDATE category SET sort = ? WHERE id == ?";
            }
        };
        this.setItemSortStatement = new SharedSQLiteStatement(__db) {
            @Override public String createQuery() {
                return "UPDATE category SET item_sort = ? WHERE id == ?";
            }
        };
    }

    @Override public LiveData<List<Category>> getAllCategories() {
        // Released only in finalize(), because the LiveData re-runs this same statement on every
        // change to the category table.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM category ORDER BY sort", 0);
        // false runs the callable outside a transaction; the table names listed are what the
        // invalidation tracker watches.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"category"}, false, new Callable<List<Category>>() {
            @Override public List<Category> call() throws Exception {
                Cursor _cursor = DBUtil.query(CategoryDaoImpl.this.database, statement, false, null);
                try {
                    // Column positions are looked up by name on each run; a missing column throws.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
                    int _cursorIndexOfItemSort = CursorUtil.getColumnIndexOrThrow(_cursor, "item_sort");
                    List<Category> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // _cursorIndexOfCategoryNameInt holds the row's id, read from the id
                        // column.
                        final int _cursorIndexOfCategoryNameInt = _cursor.getInt(_cursorIndexOfId);
                        final String _cursorIndexOfCategoryNameStr;
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _cursorIndexOfCategoryNameStr = null;
                        } else {
                        _cursorIndexOfCategoryNameStr = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        final int _cursorIndexOfSortInt = _cursor.getInt(_cursorIndexOfSort);
                        final int _cursorIndexOfItemSortInt = _cursor.getInt(_cursorIndexOfItemSort);
                        final Category _item = new Category(_cursorIndexOfCategoryNameInt, _cursorIndexOfCategoryNameStr, _cursorIndexOfSortInt, _cursorIndexOfItemSortInt);
                        _result.add(_item);
                    }

                    return _result;
                } finally {
                // Closing in finally frees the cursor even if mapping a row throws.
                _cursor.close();
                }
            }

            @Override public void finalize() {
                statement.release();
            }
        });
    }

    @Override public int updateSort(int selectedCategoryId, int categorySort) {
        // Room's guard against running this blocking call from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.setSortStatement.acquire();
        final int _argIndex = 1;
        // Example: updateSort(7, 3) runs UPDATE category SET sort = 3 WHERE id == 7 and returns 1
        // if category 7 exists, 0 otherwise.
        _stmt.bindLong(_argIndex, categorySort);
        int _argIndex1 = 2;
        _stmt.bindLong(_argIndex1, selectedCategoryId);
        this.database.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if executeUpdateDelete() returns normally.
            // endTransaction() and the release below run on both paths.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            // This is equivalent to release():
            setSortStatement.release(_stmt);
        }
    }

    @Override public int updateItemSort(int selectedCategoryId, int categoryItemSort) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.setItemSortStatement.acquire();
        final int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryItemSort);
        int _argIndex1 = 2;
        _stmt.bindLong(_argIndex1, selectedCategoryId);
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            // This is equivalent to release():
            setItemSortStatement.release(_stmt);
        }
    }

    @Override public int queryCount(SupportSQLiteQuery sqLiteQuery) {
        this.database.assertNotSuspendingTransaction();
        int result = 0;
        // The caller owns sqLiteQuery; only the cursor is closed here.
        Cursor cursor = DBUtil.query(database, sqLiteQuery, false, null);
        try {
            // Reads column 0 of the first row, so the query must select a single count; an empty
            // result yields 0.
            if (cursor.moveToFirst()) result = cursor.getInt(0);
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override public int deleteCategories(Category... categories) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int total = 0;
            // handleMultiple runs the DELETE once per category and sums the rows removed; ids with
            // no row add 0.
            total += this.deleteAdapter.handleMultiple(categories);
            this.database.setTransactionSuccessful();
            return total;
        } finally {
            // If a delete throws, ending without setTransactionSuccessful rolls back the rows
            // already removed in this batch.
            this.database.endTransaction();
        }
    }

    @Override public Category findById(int categoryId) {
        // Acquired with one argument slot for the id; released in finally after the cursor closes.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM category WHERE id == ?", 1);
        int _argIndex = 1;
        statement.bindLong(_argIndex, categoryId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            int _cursorIndexOfItemSort = CursorUtil.getColumnIndexOrThrow(_cursor, "item_sort");
            Category result = null;
            // Only the first row is mapped; with no match the method returns null.
            if (_cursor.moveToFirst()) {
                final int _cursorIndexOfCategoryNameInt = _cursor.getInt(_cursorIndexOfId);
                final String _cursorIndexOfCategoryNameStr;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _cursorIndexOfCategoryNameStr = null;
                } else {
                    _cursorIndexOfCategoryNameStr = _cursor.getString(_cursorIndexOfCategoryName);
                }
                final int _cursorIndexOfSortInt = _cursor.getInt(_cursorIndexOfSort);
                final int _cursorIndexOfItemSortInt = _cursor.getInt(_cursorIndexOfItemSort);
                result = new Category(_cursorIndexOfCategoryNameInt, _cursorIndexOfCategoryNameStr, _cursorIndexOfSortInt, _cursorIndexOfItemSortInt);
            }
            return result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override public int getSortById(int categoryId) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT sort FROM category WHERE id == ?", 1);
        int _argIndex = 1;
        statement.bindLong(_argIndex, categoryId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            int result = 0;
            // A missing id returns 0, the same as a stored sort of 0, so this value alone cannot
            // tell the two apart.
            if (_cursor.moveToFirst()) result = _cursor.getInt(0);
            return result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override public int getItemSortById(int categoryId) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT item_sort FROM category WHERE id == ?", 1);
        int _argIndex = 1;
        statement.bindLong(_argIndex, categoryId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            int result = 0;
            // Same fallback as getSortById: no row gives 0, while a stored -2 comes back as -2.
            if (_cursor.moveToFirst()) result = _cursor.getInt(0);
            return result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override public long[] insertCategories(Category... categories) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns each category's row id in argument order; because the batch shares one
            // transaction, a failure part-way rolls back the earlier inserts too.
            long[] ids = this.insertionAdapter.insertAndReturnIdsArray(categories);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override public int updateCategories(Category... categories) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int numUpdatesAttempted = 0;
            // Sums rows changed per category; an id absent from the table adds 0, so the result
            // can be below categories.length.
            numUpdatesAttempted += this.updateAdapter.handleMultiple(categories);
            this.database.setTransactionSuccessful();
            return numUpdatesAttempted;
        } finally {
            this.database.endTransaction();
        }
    }
}
