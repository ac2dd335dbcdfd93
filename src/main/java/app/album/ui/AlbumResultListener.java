/*
 * Handles the result that ImageViewerActivity returns to the album viewer: when that viewer
 * reports the image position it ended on, the album list scrolls smoothly to that position.
 * Results are ignored when the code is not RESULT_IMAGE_VIEWER, when there is no data or no
 * extras, or when the position key is missing, and also when the position is -1.
 */
package app.album.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.tuchuang.architecture.activity.viewer.album.AlbumViewerActivity;
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;

import app.ui.binding.ListCoordinatorBinding;

import c.g.a.c.w.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumResultListener implements ActivityResultCallback {
    public final AlbumViewerActivity activity;

    public AlbumResultListener(AlbumViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        if (result.getResultCode() == ImageViewerActivity.RESULT_IMAGE_VIEWER) {
            Intent data = result.getData();
            Boolean hasPosition;
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    hasPosition = extras.containsKey("CURRENT_IMAGE_POSITION");
                } else {
                    hasPosition = null;
                }
            } else {
                hasPosition = null;
            }

            // Comparing with Boolean.TRUE treats the null cases, a missing Intent or Bundle, the
            // same as false.
            if (Intrinsics.areEqual(hasPosition, Boolean.TRUE)) {
                Intent resultData = result.getData();
                Intrinsics.checkNotNull(resultData);
                // getIntExtra returns the default -1 when the value is absent or not an int, and
                // the check below treats -1 as no position.
                int position = resultData.getIntExtra("CURRENT_IMAGE_POSITION", -1);
                if (position != -1) {
                    ListCoordinatorBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView.LayoutManager manager = binding.content.recyclerView.getLayoutManager();
                    // Without a layout manager there is nothing to scroll, so the result is
                    // dropped.
                    if (manager != null) {
                        AppHelpers.smoothScrollTo(manager, activity, position);
                    }
                }
            }

        }
    }
}
