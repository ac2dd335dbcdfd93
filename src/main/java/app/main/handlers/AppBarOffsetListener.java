/*
 * Keeps the main screen's search space moving with the app bar by copying each reported offset
 * into that view's vertical translation.
 */
package app.main.handlers;

import com.google.android.material.appbar.AppBarLayout;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final MainActivity activity;

    public AppBarOffsetListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the bar is fully expanded and negative as it collapses, so an
        // offset of -40 lifts the view by 40 px.
        activity.getBinding().content.searchSpace.setTranslationY(verticalOffset);
    }

}
