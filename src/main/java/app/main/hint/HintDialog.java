package app.main.hint;

import android.app.Activity;

/**
 * The icon-legend hint; SearchController builds and shows its dialog for this activity.
 */
public final class HintDialog {
    public final Activity activity;

    public HintDialog(Activity activity) {
        this.activity = activity;
    }
}
