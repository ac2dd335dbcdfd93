package app.ui.support;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Glide listener that runs one optional callback when a load ends, whether it failed or succeeded.
 */
public final class GlideRequestListener
        implements com.bumptech.glide.request.RequestListener<Object> {

    public final Function0<Unit> callback;

    public GlideRequestListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model,
                     com.bumptech.glide.request.target.Target<Object> target, boolean isFirstResource) {
        // A null callback is allowed, and the listener then does nothing.
        if (this.callback != null) {
            this.callback.invoke();
        }

        // Returning false leaves Glide's normal handling in place, so the target still receives
        // the failure and can show the error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model,
                     com.bumptech.glide.request.target.Target<Object> target,
                     com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        if (this.callback != null) {
            this.callback.invoke();
        }

        // False here lets Glide still set the loaded resource on the target after the callback has
        // run.
        return false;
    }
}
