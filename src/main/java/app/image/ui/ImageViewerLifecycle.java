/*
 * A ViewModel for the image viewer that reaches the process-wide ViewerState through getInstance.
 * Each cleared ViewModel lowers viewerCount, and the shared state is reset only when the count
 * reaches zero or below. getViewerState caches nothing and calls getInstance on every call.
 */
package app.image.ui;

import app.activity.tasks.CategoryViewModel;

import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;

public final class ImageViewerLifecycle extends CategoryViewModel {
    @Override
    public void onCleared() {
        super.onCleared();
        ImageViewerActivity.ViewerState state = ImageViewerActivity.ViewerState.getInstance();
        --state.viewerCount;
        // Reset the shared viewer state once no viewer is left
        if (state.viewerCount <= 0) {
            // Clearing the list value and rewinding to page 0 stops a later viewer from restoring
            // a page from an earlier one.
            state.stateLiveData.setValue(null);
            state.currentPosition = 0;
        }
    }

    public final ImageViewerActivity.ViewerState getViewerState() {
        return ImageViewerActivity.ViewerState.getInstance();
    }
}
