package app.activity.tasks;

import l.q.b.p_2;

import m.a.c0;

/**
 * Task that writes "progress / total" into the processing dialog, creating the dialog if needed.
 * For example, progress 3 and total 10 shows "3 / 10".
 */
public final class ProgressTextUpdater extends l.n.j.a.h_2 implements p_2 {
    public final BaseActivity owner;
    public final int progress;
    public final int total;
    public ProgressTextUpdater(BaseActivity owner, int progress, int total,
            l.n.d<? super ProgressTextUpdater> continuation) { 
        super(2, (l.n.d) continuation);
        this.owner = owner;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public Object l(Object parentJob, Object completion) {
        c0 scope = (c0) parentJob;
        l.n.d continuation = (l.n.d) completion;
        BaseActivity owner = this.owner;
        int currentProgress = progress;
        int totalCount = total;
        if (continuation != null) {
            continuation.d();
        }
        l.k_2 unit = kotlin.Unit.INSTANCE;
        c.g.a.c.w.d.D1(unit);
        ProcessingDialog dialog = BaseActivity.getOrCreateProcessingDialog(owner, null, 1, null);
        // The dialog lookup can return null, in which case no text is set.
        if (dialog != null) {
            dialog.setProgressText(currentProgress + " / " + totalCount);
        }
        return unit;
    }

    @Override
    public final l.n.d<l.k_2> c(Object value, l.n.d<?> completion) {
        // Each run gets a fresh instance carrying the same owner and counts.
        return (l.n.d<l.k_2>) (l.n.d) new ProgressTextUpdater(owner, progress, total, (l.n.d) completion);
    }

    @Override
    public final Object s(Object result) {
        c.g.a.c.w.d.D1(result);
        
        ProcessingDialog dialog = BaseActivity.getOrCreateProcessingDialog(owner, null, 1, null);
        if (dialog != null) {
            String progressText = progress + " / " + total;
            dialog.setProgressText(progressText);
        }
        
        return kotlin.Unit.INSTANCE;
    }
}
