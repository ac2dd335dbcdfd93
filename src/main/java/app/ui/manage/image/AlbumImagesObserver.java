package app.ui.manage.image;

import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity;

import h.r.w;

/**
 * Routes each album load result either into the list adapter or into an error dialog.
 */
public final class AlbumImagesObserver implements w {
    public final ImageAdapter adapter;
    public final ManageImageActivity activity;

    @Override
    public final void a(Object obj) {
        h.v.c.w listAdapter = this.adapter;
        ManageImageActivity manageImageActivity = this.activity;
        AlbumImages albumImages = (AlbumImages) obj;
        int zero = ManageImageActivity.ZERO_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listAdapter, "$it");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manageImageActivity, "this$0");
        if (albumImages.error.hasMessage()) {
            listAdapter.i(albumImages.images);
        } else {
            manageImageActivity.showErrorDialog(albumImages.error.message);
        }
    }

    public AlbumImagesObserver(ImageAdapter imageAdapter, ManageImageActivity manageImageActivity) {
        this.adapter = imageAdapter;
        this.activity = manageImageActivity;
    }
}
