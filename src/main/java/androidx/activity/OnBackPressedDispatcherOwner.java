package androidx.activity;

import h.r.n_2;

/**
 * Provides an {@link OnBackPressedDispatcher}.
 */
public interface OnBackPressedDispatcherOwner extends n_2 {

    /**
     * Returns the dispatcher that back presses for this owner go through.
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
