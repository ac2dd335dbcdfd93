/*
 * Declares History storage operations: two counts, one of them taking a caller-built query, batch
 * insert, update and delete, a category change for one id, and several list reads filtered by
 * category, a name pattern or both. Every list read except getByCategory returns LiveData;
 * getByCategory returns the List directly.
 */
package app.history;

import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

public abstract class HistoryDao {

    public abstract int queryCount(SupportSQLiteQuery sqLiteQuery);

    public abstract int countAll();

    public abstract int deleteHistories(History... history);

    public abstract int updateCategoryById(long historyId, int category);

    public abstract LiveData<List<History>> observeByFileName(int category);

    public abstract LiveData<List<History>> observeLatest(int category);

    public abstract LiveData<List<History>> observeByCategory(int category);

    public abstract List<History> getByCategory(int category);

    public abstract LiveData<List<History>> observeByFileNameDesc(int category);

    public abstract LiveData<List<History>> observeByCategoryAndFileNameLike(int category, String pattern);

    public abstract LiveData<List<History>> observeByFileNameLike(String pattern);

    public abstract long[] insertHistories(History... history);
    public abstract int updateHistories(History... history);
}
