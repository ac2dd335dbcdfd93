/*
 * Holds selected views of an image item row: the root, three image views, a button and a title
 * text, taken from a ten-argument constructor. Among the arguments, icon comes second,
 * secondaryIcon sixth, tertiaryIcon eighth, button ninth and titleText tenth; the rest are not
 * kept.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemImageBinding {

    public final ConstraintLayout root;
    public final ImageView icon;
    public final Button button;
    public final ImageView secondaryIcon;
    public final ImageView tertiaryIcon;
    public final TextView titleText;

    public ItemImageBinding(ConstraintLayout root, ImageView icon, TextView textView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView secondaryIcon, LinearLayout linearLayout, ImageView tertiaryIcon, Button button, TextView titleText) {
        this.root = root;
        this.icon = icon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.button = button;
        this.titleText = titleText;
    }
}
