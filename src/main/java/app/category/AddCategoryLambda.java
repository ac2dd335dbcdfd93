/*
 * Runs when the add-category dialog is confirmed. It hands the prepared Category, the dialog's
 * text field and the activity to AddCategoryCoroutine, launched through BaseActivity.launch, and
 * returns without waiting for it.
 */
package app.category;

import app.category2.Category;
import app.ui.binding.EditTextGeneralBinding;

import app.activity.tasks.BaseActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.garlenia.tuchuang.architecture.activity.category.CategoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Built by AddCategoryClickListener and passed to AppHelpers.okButton with the dialog builder. Each call launches
 * AddCategoryCoroutine for the prepared Category.
 */
public final class AddCategoryLambda extends Lambda implements Function0 {

  public final CategoryActivity activity;

  public final Category item;

  public final EditTextGeneralBinding dialogBinding;

  @Override
  public Object invoke() {
    // The field itself is handed on, not its text. This lambda reads no text.
    TextInputEditText editText = this.dialogBinding.editText;
    BaseActivity.launch(activity, null, null, new AddCategoryCoroutine(item, editText, activity, null), 3, null);
    return Unit.INSTANCE;
  }

  public AddCategoryLambda(CategoryActivity categoryActivity, Category category, EditTextGeneralBinding editTextGeneralBinding) {
    super(0);
    this.activity = categoryActivity;
    this.item = category;
    this.dialogBinding = editTextGeneralBinding;
  }
}
