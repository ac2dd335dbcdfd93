package app.ui.manage.image;

import app.activity.tasks.CategoryViewModel;

/**
 * Holds the latest album load result for the activity to observe.
 */
public final class ManageImageViewModel extends CategoryViewModel {
    public final h.r.v<AlbumImages> albumImages;

    public ManageImageViewModel() {
        // Starts with no value, so observers get nothing until a load sets one.
        h.r.v<AlbumImages> liveData = new h.r.v<>();
        this.albumImages = liveData;
    }
}
