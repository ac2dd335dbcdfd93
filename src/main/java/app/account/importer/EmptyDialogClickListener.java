/*
 * Does nothing on click, so a button using it only closes the dialog in the usual way. The
 * stateless INSTANCE is shared.
 */
package app.account.importer;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public static final EmptyDialogClickListener INSTANCE = new EmptyDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
    }
}
