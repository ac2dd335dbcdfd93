/*
 * On each text change, disables the add-category dialog's positive button when the text is null,
 * empty or only whitespace. For example, "  " keeps it disabled, and for "a" false is passed.
 */
package app.category;

import android.text.Editable;

import androidx.appcompat.app.AlertDialog;

import c.g.a.c.w.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Given the add-category input field via AppHelpers.afterTextChanged, together with the already shown dialog.
 */
public final class EnableConfirmLambda extends Lambda implements Function1 {

  public final AlertDialog dialog;

  @Override
  public Object invoke(Object obj) {
    Editable editable = (Editable) obj;
    AppHelpers.setPositiveButtonDisabled(dialog,
        editable == null || StringsKt.isBlank(editable));
    return Unit.INSTANCE;
  }

  public EnableConfirmLambda(AlertDialog alertDialog) {
    super(1);
    this.dialog = alertDialog;
  }
}
