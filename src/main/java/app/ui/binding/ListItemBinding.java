package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListItemBinding {

    public final LinearLayout root;

    public final ImageView menu;

    public final TextView name;

    /**
     * menu takes the third argument; the second, the drag handle, is not kept.
     */
    public ListItemBinding(LinearLayout root, ImageView drag, ImageView menu, TextView name) {
        this.root = root;
        this.menu = menu;
        this.name = name;
    }
}
