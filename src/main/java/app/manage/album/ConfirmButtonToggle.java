/*
 * Text-change callback for a dialog's input. It disables the dialog's positive button while the
 * entered text is null, empty or whitespace only.
 */
package app.manage.album;

import android.text.Editable;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ConfirmButtonToggle extends Lambda implements Function1 {
    public final AlertDialog dialog;

    @Override
    public Object invoke(Object o) {
        Editable text = (Editable) o;
        // Example: "  " is blank and disables the button, while " a" is not blank and enables it.
        c.g.a.c.w.AppHelpers.setPositiveButtonDisabled(dialog, text == null || StringsKt.isBlank(text));
        return Unit.INSTANCE;
    }

    public ConfirmButtonToggle(AlertDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
