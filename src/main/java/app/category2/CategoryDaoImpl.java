package app.category2;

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

public final class CategoryDaoImpl extends CategoryDao {
    public final l_2 database;
    public final f<Category> insertionAdapter;
    public final e<Category> deleteAdapter;
    public final e<Category> updateAdapter;
    public final q_2 setSortStatement;
    public final q_2 setItemSortStatement;

    public CategoryDaoImpl(final l_2 __db) {
        this.database = __db;
        this.insertionAdapter = new f<Category>(__db) {
            @Override public String c() {
                // nullif binds an id of 0 as NULL rather than 0, so the default id never reaches
                // the table as a literal 0. OR REPLACE makes a nonzero id that already exists
                // overwrite that row.
                return "INSERT OR REPLACE INTO `category` (`id`,`name`,`sort`,`item_sort`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override public void e(h.y.a.f statement, Category value) {
                statement.A(1, value.categoryId);
                if (value.categoryName == null) {
                    statement.R(2);
                } else {
                    statement.z(2, value.categoryName);
                }
                statement.A(3, value.sort);
                statement.A(4, value.itemSort);
            }
        };
        this.deleteAdapter = new e<Category>(__db) {
            @Override public String c() {
                // Rows match on id only, and the other fields of the given Category are ignored.
                return "DELETE FROM `category` WHERE `id` = ?";
            }

            @Override public void e(h.y.a.f statement, Category value) {
                statement.A(1, value.categoryId);
            }
        };
        this.updateAdapter = new e<Category>(__db) {
            @Override public String c() {
                // The id is bound both as the new value and as the WHERE key, so this statement
                // never changes a row's id. OR ABORT stops the statement on a constraint
                // violation.
                return "UPDATE OR ABORT `category` SET `id` = ?,`name` = ?,`sort` = ?,`item_sort` = ? WHERE `id` = ?";
            }

            @Override public void e(h.y.a.f statement, Category value) {
                statement.A(1, value.categoryId);
                if (value.categoryName == null) {
                    statement.R(2);
                } else {
                    statement.z(2, value.categoryName);
                }
                statement.A(3, value.sort);
                statement.A(4, value.itemSort);
                statement.A(5, value.categoryId);
            }
        };
        this.setSortStatement = new q_2(__db) {
            @Override public String c() {
                // Placeholder order is the value first, then the id, and updateSort binds indexes
                // 1 and 2 in that order.
                return "UPDATE category SET sort = ? WHERE id == ?";
            }
        };
        this.setItemSortStatement = new q_2(__db) {
            @Override public String c() {
                return "UPDATE category SET item_sort = ? WHERE id == ?";
            }
        };
    }

    @Override public LiveData<List<Category>> getAllCategories() {
        // Rows come back in ascending sort order, and rows with equal sort values have no defined
        // order between them.
        final n_2 statement = n_2.e("SELECT * FROM category ORDER BY sort", 0);
        return this.database.e.b(new String[] {"category"}, false, new Callable<List<Category>>() {
            @Override public List<Category> call() throws Exception {
                Cursor _cursor = h.w.t.b.b(CategoryDaoImpl.this.database, statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter.
                    int _cursorIndexOfId = h.v.a.B(_cursor, "id");
                    int _cursorIndexOfCategoryName = h.v.a.B(_cursor, "name");
                    int _cursorIndexOfSort = h.v.a.B(_cursor, "sort");
                    int _cursorIndexOfItemSort = h.v.a.B(_cursor, "item_sort");
                    List<Category> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final int _cursorIndexOfCategoryNameInt = _cursor.getInt(_cursorIndexOfId);
                        final String _cursorIndexOfCategoryNameStr;
                        // A NULL name column produces a Category whose categoryName is null.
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
                _cursor.close();
                }
            }

            @Override public void finalize() {
                statement.n();
            }
        });
    }

    @Override public int updateSort(int selectedCategoryId, int categorySort) {
        this.database.b();
        final h.y.a.f _stmt = this.setSortStatement.a();
        final int _argIndex = 1;
        // Index 1 takes the new sort and index 2 the id, matching the placeholders of
        // setSortStatement.
        _stmt.A(_argIndex, categorySort);
        int _argIndex1 = 2;
        _stmt.A(_argIndex1, selectedCategoryId);
        this.database.c();
        try {
            // database.n() is reached only if H() returns normally. database.f() and the reset
            // below run on both paths.
            final int _result = _stmt.H();
            this.database.n();
            return _result;
        } finally {
            database.f();
            // This is equivalent to release():
            if (_stmt == setSortStatement.c) {
                setSortStatement.a_4.set(false);
            }
        }
    }

    @Override public int updateItemSort(int selectedCategoryId, int categoryItemSort) {
        this.database.b();
        final h.y.a.f _stmt = this.setItemSortStatement.a();
        final int _argIndex = 1;
        // Index 1 takes the new itemSort and index 2 the id, matching the placeholders of
        // setItemSortStatement.
        _stmt.A(_argIndex, categoryItemSort);
        int _argIndex1 = 2;
        _stmt.A(_argIndex1, selectedCategoryId);
        this.database.c();
        try {
            final int _result = _stmt.H();
            this.database.n();
            return _result;
        } finally {
            database.f();
            // This is equivalent to release():
            if (_stmt == setItemSortStatement.c) {
                setItemSortStatement.a_4.set(false);
            }
        }
    }

    @Override public int queryCount(h.y.a.e sqLiteQuery) {
        this.database.b();
        int result = 0;
        Cursor cursor = h.w.t.b.b(database, sqLiteQuery, false, null);
        try {
            // Only column 0 of the first row is read, and a query that returns no rows yields 0.
            if (cursor.moveToFirst()) result = cursor.getInt(0);
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override public int deleteCategories(Category... categories) {
        this.database.b();
        this.database.c();
        try {
            int total = 0;
            total += this.deleteAdapter.f(categories);
            this.database.n();
            return total;
        } finally {
            this.database.f();
        }
    }

    @Override public Category findById(int categoryId) {
        // Only the first matching row is read, and null is returned when no row has this id.
        final n_2 statement = n_2.e("SELECT * FROM category WHERE id == ?", 1);
        int _argIndex = 1;
        statement.A(_argIndex, categoryId);
        this.database.b();
        Cursor _cursor = h.w.t.b.b(database, statement, false, null);
        try {
            int _cursorIndexOfId = h.v.a.B(_cursor, "id");
            int _cursorIndexOfCategoryName = h.v.a.B(_cursor, "name");
            int _cursorIndexOfSort = h.v.a.B(_cursor, "sort");
            int _cursorIndexOfItemSort = h.v.a.B(_cursor, "item_sort");
            Category result = null;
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
            statement.n();
        }
    }

    @Override public int getSortById(int categoryId) {
        final n_2 statement = n_2.e("SELECT sort FROM category WHERE id == ?", 1);
        int _argIndex = 1;
        statement.A(_argIndex, categoryId);
        this.database.b();
        Cursor _cursor = h.w.t.b.b(database, statement, false, null);
        try {
            // 0 comes back both for a missing id and for a stored sort of 0, so the result cannot
            // tell them apart.
            int result = 0;
            if (_cursor.moveToFirst()) result = _cursor.getInt(0);
            return result;
        } finally {
            _cursor.close();
            statement.n();
        }
    }

    @Override public int getItemSortById(int categoryId) {
        final n_2 statement = n_2.e("SELECT item_sort FROM category WHERE id == ?", 1);
        int _argIndex = 1;
        statement.A(_argIndex, categoryId);
        this.database.b();
        Cursor _cursor = h.w.t.b.b(database, statement, false, null);
        try {
            // As with getSortById, 0 means either no row or a stored item_sort of 0.
            int result = 0;
            if (_cursor.moveToFirst()) result = _cursor.getInt(0);
            return result;
        } finally {
            _cursor.close();
            statement.n();
        }
    }

    @Override public long[] insertCategories(Category... categories) {
        this.database.b();
        this.database.c();
        try {
            long[] ids = this.insertionAdapter.g(categories);
            this.database.n();
            return ids;
        } finally {
            this.database.f();
        }
    }

    @Override public int updateCategories(Category... categories) {
        this.database.b();
        this.database.c();
        try {
            int numUpdatesAttempted = 0;
            // Each category updates the row with its own id, and name, sort and item_sort are
            // overwritten together.
            numUpdatesAttempted += this.updateAdapter.f(categories);
            this.database.n();
            return numUpdatesAttempted;
        } finally {
            this.database.f();
        }
    }
}
