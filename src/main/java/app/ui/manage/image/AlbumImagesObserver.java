/*
 * Reacts to each new AlbumImages value: a load with no error fills the adapter, and a failed load
 * shows an error dialog instead.
 */
package app.ui.manage.image;

import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity;

import androidx.lifecycle.Observer;

public final class AlbumImagesObserver implements Observer {
    public final ImageAdapter adapter;
    public final ManageImageActivity activity;

    @Override
    public final void onChanged(Object obj) {
        AlbumImages albumImages = (AlbumImages) obj;
        // When the error is not empty the list is not submitted, so the screen keeps whatever the
        // adapter held before.
        if (albumImages.error.isEmpty()) {
            adapter.submitList(albumImages.images);
        } else {
            activity.showErrorDialog(albumImages.error.message);
        }
    }

    public AlbumImagesObserver(ImageAdapter imageAdapter, ManageImageActivity manageImageActivity) {
        this.adapter = imageAdapter;
        this.activity = manageImageActivity;
    }
}
