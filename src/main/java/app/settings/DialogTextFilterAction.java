/*
 * A text-change callback for a dialog's input that enables the positive button only when the text
 * contains one or two '?' characters. The count is the length of a string built from just those
 * characters.
 */
package app.settings;

import android.text.Editable;

import androidx.appcompat.app.AlertDialog;

import c.g.a.c.w.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogTextFilterAction extends Lambda implements Function1 {
    public final AlertDialog dialog;

    public DialogTextFilterAction(AlertDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object it) {
        // String.valueOf turns a null Editable into the text "null", which contains no '?' and so
        // disables the button.
        String text = String.valueOf((Editable) it);
        StringBuilder sb = new StringBuilder();

        // Collect the '?' characters of the entered text
        for (int i = 0, n = text.length(); i < n; ++i) {
            char element = text.charAt(i);
            if (element == '?') {
                sb.append(element);
            }
        }

        String marks = sb.toString();
        int length = marks.length();
        Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
        // For example, "a?b" gives 1 and enables the button, while "???" gives 3 and "" gives 0,
        // and both of those disable it.
        AppHelpers.setPositiveButtonDisabled(dialog, !(length >= 1 && length <= 2));

        return Unit.INSTANCE;
    }
}
