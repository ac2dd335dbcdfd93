/*
 * Records the tapped index of the upload picker in the shared Holder; single-choice taps leave the
 * dialog open until a button is pressed.
 */
package app.auth.signin;

import android.content.DialogInterface;

import app.ui.Holder;

public final class UploadChoiceListener implements DialogInterface.OnClickListener {
    public final Holder<Integer> selection;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        selection.value = which;
    }

    public UploadChoiceListener(Holder<Integer> selection) {
        this.selection = selection;
    }
}
