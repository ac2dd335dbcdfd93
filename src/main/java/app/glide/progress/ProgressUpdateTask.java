package app.glide.progress;

import java.util.Iterator;
import java.util.List;

import l.k_2;
import l.q.b.p_2;

import m.a.c0;

/**
 * 在协程中把进度回调给所有监听
 */

@l.n.j.a.e(c = "com.garlenia.tuchuang.glide.ProgressDispatcher$update$1$1", f = "ProgressDispatcher.kt", l = {}, m = "invokeSuspend")
public final class ProgressUpdateTask extends l.n.j.a.h_2 implements p_2 {
    public final List<ProgressDispatcher.ProgressListener> listeners;
    public final long bytesRead;
    public final long totalBytes;

    // Holds the values from one read, so later reads do not change the numbers it reports.
    public ProgressUpdateTask(List<ProgressDispatcher.ProgressListener> listeners, long bytesRead, long totalBytes, l.n.d<? super ProgressUpdateTask> completion) {
        super(2, (l.n.d) completion);
        this.listeners = listeners;
        this.bytesRead = bytesRead;
        this.totalBytes = totalBytes;
    }

    // Returns a fresh task with the same values for each run of the coroutine.
    @Override
    public final l.n.d<k_2> c(Object value, l.n.d<?> completion) {
        return (l.n.d<k_2>) (l.n.d) (new ProgressUpdateTask(listeners, bytesRead, totalBytes, (l.n.d) completion));
    }

    @Override
    public Object l(Object scope, Object continuation) {
        c0 coroutineScope = (c0) scope;
        l.n.d completion = (l.n.d) continuation;
        Iterable listeners = this.listeners;
        long bytesRead = this.bytesRead;
        long totalBytes = this.totalBytes;
        if (completion != null) {
            completion.d();
        }
        c.g.a.c.w.d.D1(k_2.a);
        for (ProgressDispatcher.ProgressListener listener : (Iterable<ProgressDispatcher.ProgressListener>) listeners) {
            listener.onProgress(bytesRead, totalBytes);
        }
        return k_2.a;
    }

    @Override
    public final Object s(Object result) {
        c.g.a.c.w.d.D1(result);
        Iterable listeners = this.listeners;
        long bytesRead = this.bytesRead;
        long totalBytes = this.totalBytes;
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            ProgressDispatcher.ProgressListener listener = (ProgressDispatcher.ProgressListener) iterator.next();
            listener.onProgress(bytesRead, totalBytes);
        }

        return k_2.a;
    }
}
