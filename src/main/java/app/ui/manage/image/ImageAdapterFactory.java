package app.ui.manage.image;

import app.gallery.list.ImagePagingSource;

/**
 * Each call builds a new ImagePagingSource over the view model's repository.
 */
public final class ImageAdapterFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ManageImageViewModel viewModel;

    public ImageAdapterFactory(ManageImageViewModel manageImageViewModel) {
        super(0);
        this.viewModel = manageImageViewModel;
    }

    @Override
    public Object invoke() {
        return new ImagePagingSource(this.viewModel.getRepository());
    }
}
