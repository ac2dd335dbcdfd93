/*
 * Binds an app bar view by finding its toolbar child, and exposes that toolbar under two field
 * names, toolbar and root, both pointing to the same MaterialToolbar.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.garlenia.tuchuang.R;

public final class AppBarBinding {

    public final MaterialToolbar toolbar;
    /** The toolbar, under the name the image list screen reads. */
    public final MaterialToolbar root;

    public AppBarBinding(AppBarLayout appBarLayout, MaterialToolbar materialToolbar) {
        this.toolbar = materialToolbar;
        this.root = materialToolbar;
    }

    /**
     * The given view must be the app bar itself, since it is cast to AppBarLayout once the toolbar
     * is found; a missing toolbar throws NullPointerException naming toolbar.
     */
    public static AppBarBinding bind(View view) {
        int id = R.id.toolbar;
        MaterialToolbar materialToolbar = view.findViewById(R.id.toolbar);
        if (materialToolbar != null) {
            return new AppBarBinding((AppBarLayout) view, materialToolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
