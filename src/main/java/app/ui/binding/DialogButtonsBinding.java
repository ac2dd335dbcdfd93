/*
 * Holds the two buttons and one text view that callers read from a scrolling dialog layout, as
 * passed in by whoever builds it.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogButtonsBinding {

    public final Button button;

    public final Button secondButton;

    public final TextView textView;

    /**
     * Each field takes a fixed argument position: button the fifth, secondButton the ninth and
     * textView the tenth, so swapping same-typed arguments still compiles but binds the wrong
     * view.
     */
    public DialogButtonsBinding(ScrollView scrollView, TextView textView, LinearLayout linearLayout, ConstraintLayout constraintLayout, Button button, ImageView imageView, TextView textView2, ImageView imageView2, Button button2, TextView textView3) {
        this.button = button;
        this.secondButton = button2;
        this.textView = textView3;
    }
}
