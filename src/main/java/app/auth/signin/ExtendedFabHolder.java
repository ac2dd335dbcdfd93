/*
 * Pairs a Context with an extended floating action button; UploadMenuClickListener uses the
 * context for menu strings and for the bottom sheet.
 */
package app.auth.signin;

import android.content.Context;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabHolder {
    public final Context context;
    public final ExtendedFloatingActionButton fab;

    public ExtendedFabHolder(Context context, ExtendedFloatingActionButton fab) {
        this.context = context;
        this.fab = fab;
    }
}
