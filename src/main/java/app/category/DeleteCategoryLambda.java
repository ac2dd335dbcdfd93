/*
 * Wraps a category deletion as a no-argument function: invoking it launches
 * DeleteCategoryCoroutine through BaseActivity.launch for the captured activity and category, then
 * returns Unit.
 */
package app.category;

import app.category2.Category;

import app.activity.tasks.BaseActivity;

import com.garlenia.tuchuang.architecture.activity.category.CategoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Launches DeleteCategoryCoroutine for the captured category.
 */
public final class DeleteCategoryLambda extends Lambda implements Function0 {

  public final CategoryActivity activity;

  public final Category item;

  @Override
  public Object invoke() {
    // The coroutine is given a null completion, which DeleteCategoryCoroutine accepts and never
    // uses.
    BaseActivity.launch(activity, null, null, new DeleteCategoryCoroutine(activity, item, null), 3, null);
    return Unit.INSTANCE;
  }

  public DeleteCategoryLambda(CategoryActivity categoryActivity, Category category) {
    // The arity passed to Lambda is 0, matching Function0's parameterless invoke.
    super(0);
    this.activity = categoryActivity;
    this.item = category;
  }
}
