package app.manage.album;

import app.activity.tasks.CategoryViewModel;

import com.garlenia.tuchuang.architecture.model.api.AlbumData;

/**
 * Keeps the album pages; AlbumPagingSourceFactory reads its getRepository().
 */
public final class ManageViewModel extends CategoryViewModel {
    /** The account's albums, paged (AlbumPagingSourceFactory makes each page source), kept for the screen. */
    @SuppressWarnings("unchecked")
    public final kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<AlbumData>> albums =
            androidx.paging.CachedPagingDataKt.cachedIn(new androidx.paging.Pager<Integer, AlbumData>(
                    new androidx.paging.PagingConfig(20), null, new AlbumPagingSourceFactory(this)).getFlow(),
                    androidx.lifecycle.ViewModelKt.getViewModelScope(this));
}
