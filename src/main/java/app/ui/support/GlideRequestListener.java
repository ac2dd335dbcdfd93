package app.ui.support;

import android.util.Log;

import c.e.a.o.t.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GlideRequestListener
        implements c.e.a.s.g_2 {

    public final Function0<Unit> callback;

    public GlideRequestListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    /**
     * Runs the callback on failure as well as success; a null callback is skipped.
     */
    @Override
    public boolean n(r_2 exception, Object model,
                     c.e.a.s.l.i_2 target, boolean isFirstResource) {
        Log.getStackTraceString(exception);

        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }

        // Returns false in both methods, so the load is not reported as handled here.
        return false;
    }

    @Override
    public boolean j(Object resource, Object model,
                     c.e.a.s.l.i_2 target,
                     c.e.a.o.a dataSource, boolean isFirstResource) {
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }

        return false;
    }
}
