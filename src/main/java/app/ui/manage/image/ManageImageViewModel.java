package app.ui.manage.image;

import app.activity.tasks.CategoryViewModel;

import com.garlenia.tuchuang.architecture.model.api.ImageData;

/**
 * Holds the latest album load result for the activity to observe.
 */
public final class ManageImageViewModel extends CategoryViewModel {
    public final androidx.lifecycle.MutableLiveData<AlbumImages> albumImages;

    public ManageImageViewModel() {
        // Starts with no value, so observers get nothing until a load sets one.
        androidx.lifecycle.MutableLiveData<AlbumImages> liveData = new androidx.lifecycle.MutableLiveData<>();
        this.albumImages = liveData;
    }

    /** All the account's images, paged (ImageAdapterFactory makes each page source), kept for the screen. */
    public final kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<ImageData>> allImages =
            androidx.paging.CachedPagingDataKt.cachedIn(new androidx.paging.Pager<Integer, ImageData>(
                    new androidx.paging.PagingConfig(20), null, new ImageAdapterFactory(this)).getFlow(),
                    androidx.lifecycle.ViewModelKt.getViewModelScope(this));

    /** Loads the images of the album [id] on IO into albumImages. */
    public final void fetchAlbumImages(String id) {
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshAlbumCoroutine(this, id, null));
    }
}
