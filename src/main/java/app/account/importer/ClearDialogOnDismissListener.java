package app.account.importer;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ClearDialogOnDismissListener implements DialogInterface.OnDismissListener {

    public ClearDialogOnDismissListener(UrlInputHelper owner) {
        this.owner = owner;
    }

    public final UrlInputHelper owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        UrlInputHelper urlInputHelper = this.owner;
        Intrinsics.checkNotNullParameter(urlInputHelper, "this$0");
        // Clearing the binding on dismiss keeps the helper from holding on to the closed dialog's
        // views.
        urlInputHelper.binding = null;
    }
}
