package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.internal.Intrinsics;

public final class FocusRequester implements Runnable {
    public final View view;

    public FocusRequester(View view, long delayMillis) {
        this.view = view;
    }

    // Retries every 100 ms until the soft keyboard is shown for the focused view
    @Override
    public void run() {
        // If focus is refused, no retry is scheduled.
        if (this.view.requestFocus()) {
            Context context = this.view.getContext();
            InputMethodManager inputMethodManager = androidx.core.content.ContextCompat.getSystemService(context, InputMethodManager.class);
            // Retries both when there is no input manager and when
            // showing fails.
            if (!Intrinsics.areEqual(inputMethodManager == null ? null : Boolean.valueOf(inputMethodManager.showSoftInput(this.view, InputMethodManager.SHOW_IMPLICIT)), Boolean.TRUE)) {
                this.view.postDelayed(this, 100);
            }
        }
    }
}
