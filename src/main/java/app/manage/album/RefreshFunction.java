/*
 * Bound reference to AlbumListAdapter.refresh as a no-argument Kotlin function. Invoking it calls
 * refresh on the adapter given at construction and returns Unit, so code expecting a Function0 can
 * reload the list.
 */
package app.manage.album;

import app.ui.manage.album.adapter.AlbumListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Reference to {@link AlbumListAdapter#refresh()}.
 */
public final class RefreshFunction extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        ((AlbumListAdapter) receiver).refresh();
        return Unit.INSTANCE;
    }

    public RefreshFunction(AlbumListAdapter adapter) {
        super(0, adapter, AlbumListAdapter.class, "refresh", "refresh()V", 0);
    }
}
