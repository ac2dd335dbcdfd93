/*
 * Works like EnableConfirmLambda: on each text change, it passes true to disable the given
 * dialog's positive button when the text is null or blank, and false otherwise.
 */
package app.category;

import android.text.Editable;

import androidx.appcompat.app.AlertDialog;

import c.g.a.c.w.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ValidateInputLambda extends Lambda implements Function1 {

  public final AlertDialog dialog;

  @Override
  public Object invoke(Object obj) {
    Editable editable = (Editable) obj;
    AppHelpers.setPositiveButtonDisabled(dialog,
        editable == null || StringsKt.isBlank(editable));
    return Unit.INSTANCE;
  }

  public ValidateInputLambda(AlertDialog alertDialog) {
    super(1);
    this.dialog = alertDialog;
  }
}
