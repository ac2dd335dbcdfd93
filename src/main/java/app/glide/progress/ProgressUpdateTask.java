/*
 * Coroutine body that ProgressSource launches in the dispatcher's scope to hand one progress value
 * to every listener of a URL. It holds the list object taken from ProgressData rather than a copy.
 * Listeners added before it runs are therefore included, and it still runs after the URL's entry
 * has been removed. launch creates a fresh instance through create and then runs invokeSuspend.
 */
package app.glide.progress;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * 在协程中把进度回调给所有监听
 */

@DebugMetadata(c = "com.garlenia.tuchuang.glide.ProgressDispatcher$update$1$1", f = "ProgressDispatcher.kt", l = {}, m = "invokeSuspend")
public final class ProgressUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<ProgressDispatcher.ProgressListener> listeners;
    public final long bytesRead;
    public final long totalBytes;

    public ProgressUpdateTask(List<ProgressDispatcher.ProgressListener> listeners, long bytesRead, long totalBytes, Continuation<? super ProgressUpdateTask> completion) {
        // Arity 2 matches the scope and continuation arguments of Function2.
        super(2, (Continuation) completion);
        this.listeners = listeners;
        this.bytesRead = bytesRead;
        this.totalBytes = totalBytes;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new ProgressUpdateTask(listeners, bytesRead, totalBytes, (Continuation) completion));
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        if (completion != null) {
            completion.getContext();
        }
        ResultKt.throwOnFailure(Unit.INSTANCE);
        for (ProgressDispatcher.ProgressListener listener : listeners) {
            listener.onProgress(bytesRead, totalBytes);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            ProgressDispatcher.ProgressListener listener = (ProgressDispatcher.ProgressListener) iterator.next();
            // Each listener gets the same pair, for example (50, 200) after 50 of 200 bytes;
            // totalBytes is -1 when the length is unknown.
            listener.onProgress(bytesRead, totalBytes);
        }

        return Unit.INSTANCE;
    }
}
