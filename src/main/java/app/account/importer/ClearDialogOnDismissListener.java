/*
 * When its dialog closes, sets the owning UrlInputHelper's binding to null, so the helper no
 * longer holds the binding of a closed dialog.
 */
package app.account.importer;

import android.content.DialogInterface;

public final class ClearDialogOnDismissListener implements DialogInterface.OnDismissListener {

    public ClearDialogOnDismissListener(UrlInputHelper owner) {
        this.owner = owner;
    }

    public final UrlInputHelper owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        owner.binding = null;
    }
}
