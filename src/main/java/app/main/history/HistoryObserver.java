/*
 * Receives each history list emitted by the view model's LiveData and submits it to the fragment's
 * adapter, but only while the fragment's lifecycle is at least RESUMED. A list that arrives in an
 * earlier state is not submitted by this observer.
 */
package app.main.history;

import java.util.List;

import c.g.a.c.w.AppHelpers;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryObserver implements Observer {

    public HistoryObserver(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    public final HistoryFragment fragment;

    @Override
    public final void onChanged(Object result) {
        List list = (List) result;
        fragment.getBinding();
        HistoryAdapter historyAdapter = fragment.adapter;
        // An adapter that has not been assigned yet throws here, even when the list would not have
        // been submitted.
        if (historyAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        historyAdapter.getItemCount();
        list.size();
        // The state is read at delivery time, so being resumed earlier does not count.
        if (fragment.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
            HistoryAdapter currentAdapter = fragment.adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            currentAdapter.submitList(list);
        }
    }
}
