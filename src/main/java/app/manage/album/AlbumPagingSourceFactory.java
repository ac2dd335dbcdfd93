/*
 * Supplies the album pager's paging-source factory. Each call builds a fresh AlbumPagingSource
 * over the view model's repository.
 */
package app.manage.album;

import app.ui.manage.album.adapter.AlbumPagingSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlbumPagingSourceFactory extends Lambda implements Function0 {
    public final ManageViewModel viewModel;

    @Override
    public Object invoke() {
        // The pager needs a new source after every invalidation, so instances are never reused.
        return new AlbumPagingSource(viewModel.getRepository());
    }

    public AlbumPagingSourceFactory(ManageViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }
}
