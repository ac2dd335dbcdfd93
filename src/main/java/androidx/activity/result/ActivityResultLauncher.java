package androidx.activity.result;

import android.annotation.SuppressLint;

/**
 * Launches a request for an input of type {@code I}.
 *
 * @param <I> type of the input required to launch
 */
public abstract class ActivityResultLauncher<I> {

    /**
     * Launches with the given input and options.
     *
     * @param input the input required to launch
     * @param options additional launch options
     */
    public abstract void launch(@SuppressLint("UnknownNullness") I input, h.h.b.c_2 options);

    /**
     * Unregisters this launcher.
     */
    public abstract void unregister();
}
