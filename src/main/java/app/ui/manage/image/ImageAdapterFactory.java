package app.ui.manage.image;

import app.gallery.list.ImagePagingSource;

/**
 * Each call to e() builds a new ImagePagingSource over the view model's repository.
 */
public final class ImageAdapterFactory extends l.q.c.k_2 implements l.q.b.a {

    public final ManageImageViewModel viewModel;

    public ImageAdapterFactory(ManageImageViewModel manageImageViewModel) {
        super(0);
        this.viewModel = manageImageViewModel;
    }

    @Override
    public Object e() {
        return new ImagePagingSource(this.viewModel.getRepository());
    }
}
