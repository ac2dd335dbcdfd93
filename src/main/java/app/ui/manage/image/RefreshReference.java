/*
 * A zero-argument function bound to one ImageListAdapter; each invoke calls refresh on that
 * adapter and returns Unit.
 */
package app.ui.manage.image;

import app.gallery.list.ImageListAdapter;

public final class RefreshReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public RefreshReference(ImageListAdapter imageListAdapter) {
        super(0, imageListAdapter, ImageListAdapter.class, "refresh", "refresh()V", 0);
    }

    @Override
    public Object invoke() {
        ((ImageListAdapter) this.receiver).refresh();
        return kotlin.Unit.INSTANCE;
    }
}
