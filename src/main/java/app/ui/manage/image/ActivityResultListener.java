/*
 * Handles the result that the image viewer screen returns to the image-management activity. Only
 * results with the code ImageViewerActivity.RESULT_IMAGE_VIEWER are read, and a result with no
 * intent or no extras is ignored. Two extras may be present. CURRENT_IMAGE_POSITION is handed to
 * AppHelpers.smoothScrollTo along with the list's layout manager. REMOVE_HISTORY_LINK_POSITION
 * makes the activity delete the image at that position. Both steps read the activity's binding or
 * adapterContract, and each of these must be set before a result arrives, or an
 * UninitializedPropertyAccessException is thrown.
 */
package app.ui.manage.image;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityManageBinding;

import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity;
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;
import com.garlenia.tuchuang.architecture.model.api.ImageData;

public final class ActivityResultListener implements androidx.activity.result.ActivityResultCallback<Object> {
    public final ManageImageActivity activity;

    @Override
    public final void onActivityResult(Object obj) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        // Any other result code, such as a plain back press that yields a different code, falls
        // through and changes nothing.
        if (result.getResultCode() == ImageViewerActivity.RESULT_IMAGE_VIEWER) {
            Intent intent = result.getData();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    if (extras.containsKey("CURRENT_IMAGE_POSITION")) {
                        int position = extras.getInt("CURRENT_IMAGE_POSITION", -1);
                        // builds a log text; the result is not used
                        // The -1 default marks a position that was absent or unset; such values
                        // are skipped.
                        if (position != -1) {
                            ActivityManageBinding activityManageBinding = activity.binding;
                            if (activityManageBinding == null) {
                                // Kotlin's helper throws here when binding was never assigned; the
                                // following throw null only tells Java that this branch ends.
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // A list with no layout manager yet is skipped quietly rather than
                            // treated as an error.
                            RecyclerView.LayoutManager layoutManager = activityManageBinding.listContent.recyclerView.getLayoutManager();
                            if (layoutManager != null) {
                                c.g.a.c.w.AppHelpers.smoothScrollTo(layoutManager, activity, position);
                            }
                        }
                    }
                    // This is checked after the scroll extra, so a result that carries both keys
                    // first scrolls and then deletes.
                    if (extras.containsKey("REMOVE_HISTORY_LINK_POSITION")) {
                        int position = extras.getInt("REMOVE_HISTORY_LINK_POSITION", -1);
                        // builds a log text; the result is not used
                        if (position != -1) {
                            // deleteImages takes an array, so the single image is wrapped in a
                            // one-element array.
                            ImageData[] images = new ImageData[1];
                            ImageAdapterContract imageAdapterContract = activity.adapterContract;
                            if (imageAdapterContract != null) {
                                // The position indexes the adapter's current list, so it must
                                // still be in range when the result arrives.
                                images[0] = imageAdapterContract.getImage(position);
                                activity.deleteImages(images);
                                return;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapterContract");
                            throw null;
                        }
                    }
                }
            }
        }
    }

    public ActivityResultListener(ManageImageActivity manageImageActivity) {
        this.activity = manageImageActivity;
    }
}
