/*
 * Handles the result returned from the image viewer. Only results carrying the viewer's own result
 * code are read. From their extras it may scroll the fragment to a position, delete the history at
 * one position, and remove the link of the history at another position, in that order. Each step
 * runs only when its key is present and its value is not -1.
 */
package app.main.history;

import android.content.Intent;
import android.os.Bundle;

import app.history.History;
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryResultCallback implements ActivityResultCallback {
    public HistoryResultCallback(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    public final HistoryFragment fragment;

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Any other result code, including a plain cancel, is ignored, and no extras are read.
        if (activityResult.getResultCode() == ImageViewerActivity.RESULT_IMAGE_VIEWER) {
            Intent data = activityResult.getData();
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    if (extras.containsKey("CURRENT_IMAGE_POSITION")) {
                        // -1 is the default for a key with no usable int value and also the marker
                        // for no position, so either case skips the step.
                        int position = extras.getInt("CURRENT_IMAGE_POSITION", -1);
                        if (position != -1) {
                            fragment.scrollToItem(position, true);
                        }
                    }
                    if (extras.containsKey("REMOVE_HISTORY_POSITION")) {
                        int position = extras.getInt("REMOVE_HISTORY_POSITION", -1);
                        if (position != -1) {
                            // Wraps the item in a one-element array, the form deleteHistories
                            // takes. The item is looked up in the adapter by position before it is
                            // deleted.
                            History[] hArr = new History[1];
                            HistoryAdapter historyAdapter = fragment.adapter;
                            if (historyAdapter != null) {
                                hArr[0] = historyAdapter.itemAt(position);
                                fragment.deleteHistories(hArr);
                            } else {
                                // An adapter that has not been assigned yet throws here instead of
                                // skipping the deletion.
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                        }
                    }
                    // Checked separately from the keys above, so a single result can scroll,
                    // delete and remove a link all at once.
                    if (extras.containsKey("REMOVE_HISTORY_LINK_POSITION")) {
                        int position = extras.getInt("REMOVE_HISTORY_LINK_POSITION", -1);
                        if (position != -1) {
                            History[] hArr = new History[1];
                            HistoryAdapter adapter = fragment.adapter;
                            if (adapter != null) {
                                hArr[0] = adapter.itemAt(position);
                                // Like the deletion above, passes a one-element array holding the
                                // adapter's item at that position.
                                fragment.removeLinks(hArr);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
    }
}
