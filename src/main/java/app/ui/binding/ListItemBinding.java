package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListItemBinding {

    public final LinearLayout root;

    public final ImageView imageView;

    public final TextView textView;

    /**
     * imageView takes the third argument, imageView2, not the second.
     */
    public ListItemBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView) {
        this.root = linearLayout;
        this.imageView = imageView2;
        this.textView = textView;
    }
}
