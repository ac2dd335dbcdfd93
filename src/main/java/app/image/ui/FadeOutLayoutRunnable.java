/*
 * A Runnable that fades the image viewer's bottom bar out by starting the activity's alphaOut
 * animation on it; it mirrors FadeInLayoutRunnable, which uses alphaIn.
 */
package app.image.ui;

import android.view.animation.Animation;
import android.widget.LinearLayout;

import app.ui.binding.ImageViewerBinding;

import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FadeOutLayoutRunnable implements Runnable {
    public final ImageViewerActivity activity;

    public FadeOutLayoutRunnable(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ImageViewerBinding binding = activity.binding;
        // The activity's binding has to be assigned before this runs; if it is unset, the Kotlin
        // uninitialized-property exception is thrown.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        LinearLayout bottomBar = binding.bottomBar;
        Animation animation = activity.alphaOut.getValue();
        // Fails here, naming the getter, if alphaOut yields null, rather than later inside
        // startAnimation.
        Intrinsics.checkNotNullExpressionValue(animation, "<get-alphaOut>(...)");
        bottomBar.startAnimation(animation);
    }
}
