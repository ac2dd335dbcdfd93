/*
 * Keeps an ImageView's icon in step with the recycler view mode stored in the app settings. The
 * constructor sets the icon once. After the mode changes, updateIcon has to be called again, which
 * ViewModeClickListener does.
 */
package app.account.importer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

import app.download.AppSettings;
import c.g.a.c.w.AppHelpers;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class ViewModeButton {

    public final MainActivity activity;
    public final ImageView button;

    public ViewModeButton(MainActivity mainActivity, ImageView viewModeButton) {
        Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
        Intrinsics.checkNotNullParameter(viewModeButton, "button");

        this.activity = mainActivity;
        this.button = viewModeButton;

        updateIcon();
    }

    public final void updateIcon() {
        int iconRes;
        ImageView view;
        Context context;

        // Mode 0 gets the list icon and mode 1 the apps icon.
        switch (AppSettings.INSTANCE.getRecyclerViewMode()) {
            case 0:
                view = button;
                context = view.getContext();
                iconRes = R.drawable.ic_list;
                break;

            case 1:
                view = button;
                context = view.getContext();
                iconRes = R.drawable.ic_apps;
                break;

            // Any other mode returns early and leaves the view with whatever icon it already
            // shows.
            default:
                return;
        }
        // The drawable is resolved through the button's own context, not through the activity
        // field.
        Drawable icon = ContextCompat.getDrawable(context, iconRes);
        view.setImageDrawable(icon);
    }
}
