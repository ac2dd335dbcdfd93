/*
 * Inflates fragment_history and holds its history_root layout, the empty_image image view, a
 * linear progress indicator and the recycler view, found without presence checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.tuchuang.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressListBinding {

    public final ConstraintLayout root;
    public final ImageView imageView;
    public final LinearProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;

    public ProgressListBinding(ConstraintLayout root, ImageView imageView, LinearProgressIndicator linearProgressIndicator, RecyclerView recyclerView) {
        this.root = root;
        this.imageView = imageView;
        this.progressIndicator = linearProgressIndicator;
        this.recyclerView = recyclerView;
    }

    public static ProgressListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent, not the new layout; looking the
        // root up by history_root, instead of casting the returned view, gives the same binding
        // either way, since findViewById also searches the parent's children.
        View view = inflater.inflate(R.layout.fragment_history, parent, attachToParent);
        return new ProgressListBinding(view.findViewById(R.id.history_root),
                view.findViewById(R.id.empty_image),
                view.findViewById(R.id.progress_indicator),
                view.findViewById(R.id.recycler_view));
    }
}
