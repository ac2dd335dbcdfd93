/*
 * Runs when a rename dialog is confirmed. It launches RenameCategoryCoroutine through
 * BaseActivity.launch with the dialog's text field, the Category being renamed, the activity and
 * the row position, then returns Unit without waiting.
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

public final class RenameCategoryLambda extends Lambda implements Function0 {

  public final CategoryActivity activity;

  /**
   * Adapter row of the category being renamed, passed on together with the Category itself.
   */
  public final int position;

  public final Category item;

  public final EditTextGeneralBinding dialogBinding;

  @Override
  public Object invoke() {
    TextInputEditText editText = this.dialogBinding.editText;
    BaseActivity.launch(activity, null, null, new RenameCategoryCoroutine(editText, item, activity, position, null), 3, null);
    return Unit.INSTANCE;
  }

  public RenameCategoryLambda(CategoryActivity categoryActivity, int position, Category category, EditTextGeneralBinding editTextGeneralBinding) {
    super(0);
    this.activity = categoryActivity;
    this.position = position;
    this.item = category;
    this.dialogBinding = editTextGeneralBinding;
  }
}
