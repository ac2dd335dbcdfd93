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
     * After titleText and subtitleText, the next three TextViews fill dateText, sizeText and
     * urlText in that order; swapping them still compiles.
     */
    public SettingsBinding(LinearLayout root, SwitchMaterial switchMaterial, ImageView imageView, TextInputEditText textInputEditText, TextView titleText, TextView subtitleText, TextView textView2, TextView textView3, TextView textView4) {
        this.root = root;
        this.switchToggle = switchMaterial;
        this.icon = imageView;
        this.editText = textInputEditText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = textView2;
        this.sizeText = textView3;
        this.urlText = textView4;
    }
}
