/*
 * Holds just the recycler view; the ConstraintLayout root argument is accepted but not stored.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {

    public final RecyclerView recyclerView;

    public RecyclerBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
