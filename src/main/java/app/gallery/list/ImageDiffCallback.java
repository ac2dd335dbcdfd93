package app.gallery.list;

import com.garlenia.tuchuang.architecture.model.api.ImageData;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Decides how two ImageData items relate during list diffing: areItemsTheSame matches them by id
 * alone, and areContentsTheSame requires the whole items to be equal.
 */
public final class ImageDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object oldValue, Object newValue) {
        ImageData oldItem = (ImageData) oldValue;
        ImageData newItem = (ImageData) newValue;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldValue, Object newValue) {
        ImageData oldItem = (ImageData) oldValue;
        ImageData newItem = (ImageData) newValue;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Only the ids are compared here, so two items can match even when their other fields
        // differ.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }
}
