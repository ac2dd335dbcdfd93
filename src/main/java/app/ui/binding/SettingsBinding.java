/*
 * Holds the views of a settings row: a LinearLayout root, a switch, an icon, a text input field
 * and five text views named titleText, subtitleText, dateText, sizeText and urlText.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

public final class SettingsBinding {

    public final LinearLayout root;
    public final TextInputEditText editText;
    public final TextView titleText, subtitleText, dateText, sizeText, urlText;
    public final ImageView icon;
    public final SwitchMaterial switchToggle;

    /**
     * The arguments put switchToggle, icon and editText before the five text views, which follow
     * in their declared order.
     */
    public SettingsBinding(LinearLayout root, SwitchMaterial switchToggle, ImageView icon, TextInputEditText editText, TextView titleText, TextView subtitleText, TextView dateText, TextView sizeText, TextView urlText) {
        this.root = root;
        this.switchToggle = switchToggle;
        this.icon = icon;
        this.editText = editText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.sizeText = sizeText;
        this.urlText = urlText;
    }
}
