/*
 * A Kotlin one-argument function that takes the picked image files and hands the first one to the
 * fragment's host through onImageSelected with true, then returns Unit.
 */
package app.main.history;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageSelectionCallback extends Lambda<Unit> implements Function1<List<? extends File>, Unit> {
    
    public final HistoryFragment fragment;
    
    /**
     * Needs at least one file; with an empty list, get(0) throws IndexOutOfBoundsException before
     * the host is reached.
     */
    @Override
    public Unit invoke(List<? extends File> images) {
        // Only the first picked image is used
        HistoryFragment.hostOf(fragment).onImageSelected(images.get(0), true);
        return Unit.INSTANCE;
    }
    
    public ImageSelectionCallback(HistoryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
