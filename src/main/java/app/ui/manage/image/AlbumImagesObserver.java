package app.ui.manage.image;

import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity;

import androidx.lifecycle.Observer;

/**
 * Routes each album load result either into the list adapter or into an error dialog.
 */
public final class AlbumImagesObserver implements Observer {
    public final ImageAdapter adapter;
    public final ManageImageActivity activity;

    @Override
    public final void onChanged(Object obj) {
        androidx.recyclerview.widget.ListAdapter listAdapter = this.adapter;
        ManageImageActivity manageImageActivity = this.activity;
        AlbumImages albumImages = (AlbumImages) obj;
        int zero = ManageImageActivity.ZERO_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listAdapter, "$it");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manageImageActivity, "this$0");
        if (albumImages.error.isEmpty()) {
            listAdapter.submitList(albumImages.images);
        } else {
            manageImageActivity.showErrorDialog(albumImages.error.message);
        }
    }

    public AlbumImagesObserver(ImageAdapter imageAdapter, ManageImageActivity manageImageActivity) {
        this.adapter = imageAdapter;
        this.activity = manageImageActivity;
    }
}
