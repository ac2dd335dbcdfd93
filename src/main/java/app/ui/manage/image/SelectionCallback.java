/*
 * Connects the drag-select library to the activity's adapterContract. Selection is read from and
 * written to the ImageData rows by position. Every index may be selected. Reads and writes throw
 * UninitializedPropertyAccessException if adapterContract is not yet set.
 */
package app.ui.manage.image;

import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity;

public final class SelectionCallback implements com.afollestad.dragselectrecyclerview.DragSelectReceiver {
    public final ManageImageActivity activity;

    public SelectionCallback(ManageImageActivity manageImageActivity) {
        this.activity = manageImageActivity;
    }

    @Override
    public boolean isSelected(int position) {
        ImageAdapterContract imageAdapterContract = this.activity.adapterContract;
        if (imageAdapterContract != null) {
            // Reports the flag stored on the image, so a drag sees selections made by taps as
            // well.
            return imageAdapterContract.getImage(position).getSelected();
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapterContract");
        throw null;
    }

    @Override
    public boolean isIndexSelectable(int position) {
        // Returning true for every index means a drag never skips a row.
        return true;
    }

    @Override
    public void setSelected(int position, boolean selected) {
        ImageAdapterContract imageAdapterContract = this.activity.adapterContract;
        if (imageAdapterContract != null) {
            // Writes go through the SelectionTracker instead of setting the flag directly, so the
            // tracker's listener hears about every change.
            imageAdapterContract.getSelectionHelper().setItemSelected(position, selected);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapterContract");
            throw null;
        }
    }

    /** The rows a drag may cover: every image in the list. */
    @Override
    public int getItemCount() {
        return this.activity.adapterContract.getImages().size();
    }
}
