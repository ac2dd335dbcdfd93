/*
 * Implements a coroutine block that writes the current count into the processing dialog. create
 * binds a new copy of the owner and both numbers to a continuation, and invokeSuspend does the
 * work when it is resumed. invokeSuspend first rethrows a failed result, then looks up the dialog
 * through BaseActivity.findProcessingDialog. The dialog update is skipped when no dialog is found.
 * invoke performs the same update directly and returns Unit without creating or resuming a copy.
 */
package app.activity.tasks;

import kotlin.jvm.functions.Function2;

/**
 * Task that writes "progress / total" into the processing dialog, when there is one.
 * For example, progress 3 and total 10 shows "3 / 10".
 */
public final class ProgressTextUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity owner;
    public final int progress;
    public final int total;
    public ProgressTextUpdater(BaseActivity owner, int progress, int total,
            kotlin.coroutines.Continuation<? super ProgressTextUpdater> continuation) { 
        // The arity passed to SuspendLambda is 2, matching the Function2 this class implements.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.owner = owner;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public Object invoke(Object parentJob, Object completion) {
        // Both arguments are ignored; the text comes only from the fields set in the constructor.
        ProcessingDialog dialog = BaseActivity.findProcessingDialog(owner, null, 1, null);
        if (dialog != null) {
            dialog.setProgressText(progress + " / " + total);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each call yields a fresh instance carrying the same owner, progress and total, bound to
        // the given completion.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ProgressTextUpdater(owner, progress, total, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before the dialog is touched.
        kotlin.ResultKt.throwOnFailure(result);
        
        ProcessingDialog dialog = BaseActivity.findProcessingDialog(owner, null, 1, null);
        if (dialog != null) {
            String progressText = progress + " / " + total;
            dialog.setProgressText(progressText);
        }
        
        return kotlin.Unit.INSTANCE;
    }
}
