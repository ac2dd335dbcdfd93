package app.gallery.list;

import com.garlenia.tuchuang.architecture.model.api.ImageData;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Decides how two ImageData items relate during list diffing: b matches them by id alone, and a
 * requires the whole items to be equal.
 */
public final class ImageDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object oldValue, Object newValue) {
        ImageData imageData = (ImageData) oldValue;
        ImageData imageData2 = (ImageData) newValue;
        Intrinsics.checkNotNullParameter(imageData, "oldItem");
        Intrinsics.checkNotNullParameter(imageData2, "newItem");
        return Intrinsics.areEqual(imageData, imageData2);
    }

    @Override
    public boolean areItemsTheSame(Object oldValue, Object newValue) {
        ImageData imageData = (ImageData) oldValue;
        ImageData imageData2 = (ImageData) newValue;
        Intrinsics.checkNotNullParameter(imageData, "oldItem");
        Intrinsics.checkNotNullParameter(imageData2, "newItem");
        // Only the ids are compared here, so two items can match even when their other fields
        // differ.
        return Intrinsics.areEqual(imageData.getId(), imageData2.getId());
    }
}
