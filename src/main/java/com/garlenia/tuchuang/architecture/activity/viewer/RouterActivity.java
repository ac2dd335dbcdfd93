/*
 * Shows a progress screen while the URI this activity was started with is resolved, and hands off
 * to an album or image viewer. onCreate binds a layout that must contain a text view and a
 * progress indicator, then passes the intent data to a RouterImageCallback together with this
 * activity. With no data URI the error text is shown at once. The two static helpers each open a
 * viewer as the root of a new, cleared task and finish this activity, and showError swaps the
 * spinner for a failure message.
 */
package com.garlenia.tuchuang.architecture.activity.viewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.activity.tasks.BaseActivity;
import app.ui.binding.ProgressTextBinding;
import app.viewer.router.RouterImageCallback;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.viewer.album.AlbumViewerActivity;
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;

public final class RouterActivity extends BaseActivity {

    /**
     * Holds 0, the same value as the inherited Activity.RESULT_CANCELED, which this constant
     * hides.
     */
    public static final int RESULT_CANCELED = 0;

    /**
     * Assigned only in onCreate, once both required views are found; getSnackbarContainer and
     * showError dereference it, so they must not run before that.
     */
    public ProgressTextBinding binding;

    public static final void startAlbumViewer(RouterActivity activity, String albumUrl) {
        Intent intent = new Intent(activity, AlbumViewerActivity.class);
        // NEW_TASK with CLEAR_TASK makes the viewer the root of a fresh task, so pressing back
        // from it does not return to this router.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ALBUM_URL", albumUrl);
        activity.startActivity(intent);
        activity.finish();
    }

    public static final void startImageViewer(RouterActivity activity,
                                              ImageViewerActivity.ViewerState.ImageRequest.ImageSource imageSource,
                                              String imageUrl) {
        // Hand the single image over to the viewer before starting it
        ImageViewerActivity.ViewerState.getInstance()
                .set(kotlin.collections.CollectionsKt.listOf(new ImageViewerActivity.ViewerState.ImageRequest(imageSource, imageUrl, 0,
                        ImageViewerActivity.ViewerState.ImageRequest.ImageType.NONE)), 0);

        // Carries no extras, because the request list has to be set on the shared ViewerState instance
        // before this starts. The list holds one request and the start index is 0.
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        // Uses the same task flags as startAlbumViewer, so both viewers start with an empty back
        // stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public View getSnackbarContainer() {
        return binding.root;
    }

    @Override
    public View getSnackbarAnchorView() {
        // Null means snackbars are not anchored above any particular view.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        Uri uri = null;
        View view = layoutInflater.inflate(R.layout.activity_router, null, false);
        int missingId = R.id.load_failed;
        TextView textView = view.findViewById(R.id.load_failed);
        if (textView != null) {
            missingId = R.id.progressBar;
            CircularProgressIndicator indicator = view.findViewById(R.id.progressBar);
            if (indicator != null) {
                // Assumes the root of activity_router is a ConstraintLayout; any other root type
                // throws ClassCastException.
                ConstraintLayout layout = (ConstraintLayout) view;
                binding = new ProgressTextBinding(layout, textView, indicator);
                setContentView(layout);
                setFullscreenImmersive();

                initSlidr(com.r0adkll.slidr.model.SlidrPosition.VERTICAL, binding.root, true);

                Intent intent = getIntent();
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        // The URI is recorded only after resolve returns, so the error path below
                        // is skipped whenever data was present.
                        new RouterImageCallback(this, data).resolve(this);
                        uri = data;
                    }
                }

                if (uri == null) {
                    // Empty message and details make the text just the load_failed string.
                    showError("", "");
                }
                return;
            }
        }
        // getResourceName gives the "package:id/name" form, e.g. "…:id/progressBar" when only the
        // indicator is missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Example: details "404" and message "" give "404\n\n" followed by the load_failed string. A
     * blank details value adds no prefix, and a non-empty message is appended on a new line after
     * the failure text.
     */
    public final void showError(String message, String details) {
        binding.progressIndicator.setVisibility(View.INVISIBLE);
        binding.textView.setVisibility(View.VISIBLE);
        String text = kotlin.text.StringsKt.isBlank(details) ? "" : details + "\n\n";
        binding.textView.setText(message.length() == 0
                ? text + getString(R.string.load_failed)
                : text + getString(R.string.load_failed) + '\n' + message);
    }
}
