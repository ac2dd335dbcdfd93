/*
 * Inflates the item_grid cell layout and holds its root, check mark and thumbnail. It requires
 * checked, checked_guideline and thumbnail in that order and throws a NullPointerException naming
 * the first absent one. The guideline must exist but is not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.garlenia.tuchuang.R;

public final class ItemGridBinding {

    public final ConstraintLayout root;

    public final ImageView checked;

    public final ImageView thumbnail;

    public ItemGridBinding(ConstraintLayout root, ImageView checked, Guideline guideline, ImageView thumbnail) {
        this.root = root;
        this.checked = checked;
        this.thumbnail = thumbnail;
    }

    public static ItemGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here; the cell is added to it afterwards when
        // attachToParent is set, before the required views are checked, so a failing check still
        // leaves the cell attached.
        View view = layoutInflater.inflate(R.layout.item_grid, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        int id = R.id.checked;
        ImageView checked = view.findViewById(R.id.checked);
        if (checked != null) {
            id = R.id.checked_guideline;
            Guideline guideline = view.findViewById(R.id.checked_guideline);
            if (guideline != null) {
                id = R.id.thumbnail;
                ImageView thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    return new ItemGridBinding((ConstraintLayout) view, checked, guideline, thumbnail);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
