package app.history;

import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

/**
 * The LiveData methods return observable lists, while getByCategory and the count and write
 * methods return results directly.
 */
public abstract class HistoryDao {

    public abstract int queryCount(SupportSQLiteQuery sqLiteQuery);

    public abstract int countAll();

    public abstract int deleteHistories(History... history);

    public abstract int updateCategoryById(long oldCategoryId, int newCategoryId);

    public abstract LiveData<List<History>> observeOldest(int category);

    public abstract LiveData<List<History>> observeLatest(int category);

    public abstract LiveData<List<History>> observeByCategory(int category);

    public abstract List<History> getByCategory(int category);

    public abstract LiveData<List<History>> observeByStatus(int status);

    public abstract LiveData<List<History>> observeByCategoryAndOwner(int category, String owner);

    public abstract LiveData<List<History>> observeByAlbumId(String owner);

    public abstract long[] insertHistories(History... history);
    public abstract int removeHistories(History... history);
}
