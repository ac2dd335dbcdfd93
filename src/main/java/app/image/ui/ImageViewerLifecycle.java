package app.image.ui;

import app.activity.tasks.CategoryViewModel;

import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Counts down open viewers as each view model is cleared.
 */
public final class ImageViewerLifecycle extends CategoryViewModel {
    @Override
    public void onCleared() {
        super.onCleared();
        ImageViewerActivity.Launcher launcher = ImageViewerActivity.Launcher.companion.get();
        Intrinsics.stringPlus("life: ", --launcher.viewerCount);
        // Reset the shared viewer state once no viewer is left
        if (launcher.viewerCount <= 0) {
            launcher.stateLiveData.setValue(null);
            launcher.currentPosition = 0;
        }
    }

    public final ImageViewerActivity.Launcher getViewerState() {
        return ImageViewerActivity.Launcher.companion.get();
    }
}
