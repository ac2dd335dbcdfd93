/*
 * Opens an add-category dialog. The adapter's row count is used for the new Category and as the
 * suffix of the field's starting text. The OK button runs AddCategoryLambda. After the dialog is
 * shown, the keyboard opens and every text change goes to EnableConfirmLambda, which sets whether
 * OK is enabled.
 */
package app.category;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.download.DebounceState;
import app.ui.binding.EditTextGeneralBinding;

import c.g.a.c.w.AppHelpers;

import com.google.android.material.textfield.TextInputEditText;
import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.category.CategoryActivity;

import app.category2.Category;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the dialog for a new category. Clicks less than 500 ms apart are ignored through the
 * shared DebounceState.lastClickTime.
 */
public final class AddCategoryClickListener implements View.OnClickListener {

  public final CategoryActivity activity;

  @Override
  public final void onClick(View view) {
    // Ignore clicks that come within 500 ms of the previous one
    long currentTimeMillis = System.currentTimeMillis();
    // lastClickTime is updated even for ignored clicks. Taps every 300 ms therefore keep being
    // ignored until a gap of at least 500 ms occurs.
    int tooSoon = currentTimeMillis - DebounceState.lastClickTime < 500 ? 1 : 0;
    DebounceState.lastClickTime = currentTimeMillis;
    if (tooSoon == 0) {
      CategoryAdapter adapter = activity.adapter;
      // If the adapter field is unassigned, this throws Kotlin's uninitialized-property exception
      // and no dialog is built.
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
      }
      int size = adapter.getItemCount();
      // With 3 rows, the Category gets 3 as its third argument and the field starts with the
      // category label followed by " 3".
      Category category = new Category(0, "", size, 0, 8);
      EditTextGeneralBinding customEditTxt = activity.createEditTextBinding(activity.getString(R.string.category) + " " + size);
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle(R.string.category);
      builder.setView(customEditTxt.root);
      AppHelpers.okButton(builder, null, new AddCategoryLambda(activity, category, customEditTxt), 1, null);
      AppHelpers.cancelButton(builder, null, null, 3, null);
      // The dialog is shown before it is handed to EnableConfirmLambda, because that lambda acts
      // on the dialog's positive button.
      AlertDialog dialog = builder.show();
      TextInputEditText editText = customEditTxt.editText;
      AppHelpers.showKeyboard(editText);
      AppHelpers.afterTextChanged(editText, new EnableConfirmLambda(dialog));
    }
  }

  public AddCategoryClickListener(CategoryActivity categoryActivity) {
    super();
    this.activity = categoryActivity;
  }
}
