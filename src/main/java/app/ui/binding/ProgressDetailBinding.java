/*
 * Holds a progress detail row: the root, an action button, a linear progress indicator, a details
 * layout and five text views, all stored from the constructor with no lookups.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressDetailBinding {

    public final LinearLayout root;
    public final LinearProgressIndicator progressBar;
    public final Button actionButton;
    public final TextView valueText, labelText, statusText, subText, titleText;
    public final LinearLayout detailsLayout;

    /**
     * The argument order differs from the field declarations: button second, titleText third,
     * detailsLayout fourth, valueText and labelText fifth and sixth, subText eighth, progressBar
     * ninth and statusText tenth; the seventh argument is not kept.
     */
    public ProgressDetailBinding(LinearLayout root, Button button, TextView titleText, LinearLayout detailsLayout, TextView valueText, TextView labelText, LinearLayout linearLayout3, TextView subText, LinearProgressIndicator progressBar, TextView statusText) {
        this.root = root;
        this.actionButton = button;
        this.titleText = titleText;
        this.detailsLayout = detailsLayout;
        this.valueText = valueText;
        this.labelText = labelText;
        this.subText = subText;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }
}
