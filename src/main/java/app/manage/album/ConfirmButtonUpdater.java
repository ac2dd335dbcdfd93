/*
 * Text-change callback that keeps a dialog's positive button disabled whenever its input is null,
 * empty or whitespace only.
 */
package app.manage.album;

import android.text.Editable;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ConfirmButtonUpdater extends Lambda implements Function1 {
    public final AlertDialog dialog;

    @Override
    public Object invoke(Object o) {
        Editable text = (Editable) o;
        // Example: "" and "\t" both disable the button, while "x" enables it again on the next
        // change.
        c.g.a.c.w.AppHelpers.setPositiveButtonDisabled(dialog, text == null || StringsKt.isBlank(text));
        return Unit.INSTANCE;
    }

    public ConfirmButtonUpdater(AlertDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
