/*
 * A Runnable that fades the image viewer's main ImageView out with the activity's alphaOut
 * animation; it mirrors FadeInRunnable.
 */
package app.image.ui;

import android.view.animation.Animation;
import android.widget.ImageView;

import app.ui.binding.ImageViewerBinding;

import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FadeOutRunnable implements Runnable {
    public final ImageViewerActivity activity;

    public FadeOutRunnable(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ImageViewerBinding binding = activity.binding;
        // The binding must already be assigned when this runs; otherwise the Kotlin
        // uninitialized-property exception is raised.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ImageView image = binding.image;
        Animation animation = activity.alphaOut.getValue();
        // A null alphaOut value fails here with the getter's name instead of inside
        // startAnimation.
        Intrinsics.checkNotNullExpressionValue(animation, "<get-alphaOut>(...)");
        image.startAnimation(animation);
    }
}
