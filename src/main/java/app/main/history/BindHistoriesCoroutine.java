/*
 * Attaches or detaches the fragment's history observer on the view model's history LiveData. When
 * visible is true, it observes with the fragment's view lifecycle owner, so updates stop once that
 * view lifecycle ends. When visible is false, it removes the same observer. Both branches use
 * fragment.historyObserver, so removal only works while that field holds the instance that was
 * added.
 */
package app.main.history;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import app.history.History;
import c.g.a.c.w.AppHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.garlenia.tuchuang.architecture.activity.main.fragment.HistoryFragment$bindHistories$1", f = "HistoryFragment.kt", l = {}, m = "invokeSuspend")
public final class BindHistoriesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public BindHistoriesCoroutine(boolean visible, HistoryFragment historyFragment, Continuation<? super BindHistoriesCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.visible = visible;
        this.fragment = historyFragment;
    }

    public final boolean visible;
    public final HistoryFragment fragment;

    // The receiver argument is ignored. The new instance carries only the visible flag and the
    // fragment.
    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BindHistoriesCoroutine(
                this.visible, this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the resumed result carries a failure, before any observer is touched.
        kotlin.ResultKt.throwOnFailure(object);
        if (visible) {
            HistoryFragment observingFragment = fragment;
            LiveData<List<History>> historyList = observingFragment.getViewModel().historyList;
            // Without a view there is no view lifecycle owner, so this throws instead of observing
            // against a lifecycle that does not exist.
            LifecycleOwner owner = observingFragment.getView() == null ? null : observingFragment.getViewLifecycleOwner();
            if (owner == null) {
                throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
            }
            historyList.observe(owner, observingFragment.historyObserver);
        } else {
            HistoryFragment observingFragment = fragment;
            // Removing an observer that was never added changes nothing, so calling this with
            // false while already detached is harmless.
            observingFragment.getViewModel().historyList.removeObserver(fragment.historyObserver);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each call builds a fresh instance and runs the body at once. The body has no suspension
        // points, so it finishes before returning.
        return ((BindHistoriesCoroutine) (Continuation) create(object, (Continuation<?>) object2)).invokeSuspend(Unit.INSTANCE);
    }
}
