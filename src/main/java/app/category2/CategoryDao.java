/*
 * Declares the category data operations: a live list, single-value reads and updates keyed by id,
 * a count run from a caller-built query, and batch insert, update and delete. CategoryDaoImpl
 * supplies each body.
 */
package app.category2;

import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

public abstract class CategoryDao {
    public abstract LiveData<List<Category>> getAllCategories();

    public abstract int updateSort(int selectedCategoryId, int categorySort);

    public abstract int updateItemSort(int selectedCategoryId, int categoryItemSort);

    // Category methods

    public abstract int queryCount(SupportSQLiteQuery sqLiteQuery);

    public abstract int deleteCategories(Category... category);

    public abstract Category findById(int categoryId);

    public abstract int getSortById(int categoryId);

    public abstract int getItemSortById(int categoryId);

    public abstract long[] insertCategories(Category... category);

    public abstract int updateCategories(Category... category);

}
