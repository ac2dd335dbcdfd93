package app.ui.manage.image;

import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity;

/**
 * Connects selection queries and changes to the activity's adapter by list position.
 */
public final class SelectionCallback implements c.b.a.a {
    public final ManageImageActivity activity;

    public SelectionCallback(ManageImageActivity manageImageActivity) {
        this.activity = manageImageActivity;
    }

    @Override
    public boolean b(int position) {
        ImageAdapterContract imageAdapterContract = this.activity.adapterContract;
        if (imageAdapterContract != null) {
            return imageAdapterContract.getImage(position).getSelected();
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapterContract");
        throw null;
    }

    @Override
    public boolean c(int position) {
        return true;
    }

    @Override
    public void a(int position, boolean selected) {
        ImageAdapterContract imageAdapterContract = this.activity.adapterContract;
        if (imageAdapterContract != null) {
            imageAdapterContract.getSelectionHelper().setItemSelected(position, selected);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapterContract");
            throw null;
        }
    }
}
