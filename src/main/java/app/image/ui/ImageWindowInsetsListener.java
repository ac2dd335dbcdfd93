/*
 * Pads the image viewer's bars with the system-bar insets: the top bar gets top padding equal to
 * the top inset, the bottom bar gets bottom padding equal to the bottom inset, and every other
 * side is set to 0. Newer platforms read the insets through WindowInsets.Type.systemBars(), and
 * older ones through the system window inset getters. The insets are returned as they came in,
 * unconsumed.
 */
package app.image.ui;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import app.ui.binding.ImageViewerBinding;

import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ImageWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final ImageViewerActivity activity;

    public ImageWindowInsetsListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        LinearLayout view;
        int inset;
        // Pad the top and bottom bars so they clear the system bars
        if (Build.VERSION.SDK_INT > 29) {
            ImageViewerBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            int top = insets.getInsets(WindowInsets.Type.systemBars()).top;
            // setPadding replaces any padding from the layout, so a 63 px top inset gives the top
            // bar a padding of exactly 0, 63, 0, 0.
            binding.topBar.setPadding(0, top, 0, 0);
            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            view = binding.bottomBar;
            inset = insets.getInsets(WindowInsets.Type.systemBars()).bottom;
        } else {
            ImageViewerBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.topBar.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            view = binding.bottomBar;
            inset = insets.getSystemWindowInsetBottom();
        }

        // Both branches leave the bottom bar and its inset in these locals so that one call pads
        // it; a 48 px bottom inset gives a bottom padding of 48.
        view.setPadding(0, 0, 0, inset);
        return insets;
    }
}
