/*
 * Holds the single static Snackbar reference that SnackbarCallback sets and clears.
 */
package app.ui.support;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarHolder {

    public static Snackbar current;

}
