/*
 * Inflates or binds the item_detail row layout and holds its check mark, album and uploaded icons,
 * main and sub info texts, menu icon and thumbnail. bind checks eight IDs in a fixed order, each
 * only after the previous one was found, and throws a NullPointerException naming the first absent
 * one. inflate inflates against the parent and then calls bind. The guideline must be present but
 * is not stored in a field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.garlenia.tuchuang.R;

public final class ItemDetailBinding {

    public final ImageView albumIcon;
    public final ImageView checked;
    public final TextView mainInfo;
    public final ImageView menu;
    public final ConstraintLayout root;
    public final TextView subInfo;
    public final ImageView thumbnail;
    public final ImageView uploadedIcon;

    /**
     * Arguments run checked, guideline, albumIcon, uploadedIcon, mainInfo, subInfo, menu,
     * thumbnail, the same order bind finds them in; guideline is accepted but not kept.
     */
    public ItemDetailBinding(ConstraintLayout root, ImageView checked, Guideline guideline, ImageView albumIcon, ImageView uploadedIcon, TextView mainInfo, TextView subInfo, ImageView menu, ImageView thumbnail) {
        this.root = root;
        this.checked = checked;
        this.albumIcon = albumIcon;
        this.uploadedIcon = uploadedIcon;
        this.mainInfo = mainInfo;
        this.subInfo = subInfo;
        this.menu = menu;
        this.thumbnail = thumbnail;
    }

    public static ItemDetailBinding bind(View view) {
        // id holds the ID being looked up; for example, if info_sub is missing, id was set to
        // info_sub just before the failed lookup, so the exception names info_sub.
        int id = R.id.checked;
        ImageView checked = view.findViewById(R.id.checked);
        if (checked != null) {
            id = R.id.checked_guideline;
            Guideline guideline = view.findViewById(R.id.checked_guideline);
            if (guideline != null) {
                id = R.id.icon_imgur_album;
                ImageView albumIcon = view.findViewById(R.id.icon_imgur_album);
                if (albumIcon != null) {
                    id = R.id.icon_imgur_uploaded;
                    ImageView uploadedIcon = view.findViewById(R.id.icon_imgur_uploaded);
                    if (uploadedIcon != null) {
                        id = R.id.info_main;
                        TextView mainInfo = view.findViewById(R.id.info_main);
                        if (mainInfo != null) {
                            id = R.id.info_sub;
                            TextView subInfo = view.findViewById(R.id.info_sub);
                            if (subInfo != null) {
                                id = R.id.menu;
                                ImageView menu = view.findViewById(R.id.menu);
                                if (menu != null) {
                                    id = R.id.thumbnail;
                                    ImageView thumbnail = view.findViewById(R.id.thumbnail);
                                    if (thumbnail != null) {
                                        // The root is cast to ConstraintLayout, so item_detail's
                                        // top view must be one.
                                        return new ItemDetailBinding((ConstraintLayout) view, checked, guideline, albumIcon, uploadedIcon, mainInfo, subInfo, menu, thumbnail);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params; the view is
        // added by hand when attachToParent is set, and bind then runs on the row's own root
        // rather than on the parent.
        View view = layoutInflater.inflate(R.layout.item_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
