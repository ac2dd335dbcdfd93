package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Section with an image, a linear progress indicator and a recycler list under one
 * ConstraintLayout; all fields are final.
 */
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
}
