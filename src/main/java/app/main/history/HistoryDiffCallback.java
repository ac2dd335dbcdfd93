/*
 * Tells DiffUtil how to compare History rows. Two entries are the same item when their historyId
 * values match, and they have the same contents when equals holds between them.
 */
package app.main.history;

import app.history.History;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object object, Object object2) {
        History oldItem = (History) object;
        History newItem = (History) object2;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // A changed field shows up as a content change only if History's equals compares that
        // field.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Object o, Object o2) {
        History oldItem = (History) o;
        History newItem = (History) o2;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.historyId == newItem.historyId;
    }
}
