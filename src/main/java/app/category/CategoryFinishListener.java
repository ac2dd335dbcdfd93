/*
 * Closes the category screen on click by calling finish on the activity the listener was built
 * with; clicks are not debounced.
 */
package app.category;

import android.view.View;

import com.garlenia.tuchuang.architecture.activity.category.CategoryActivity;

public final class CategoryFinishListener implements View.OnClickListener {

  public final CategoryActivity activity;

  @Override
  public final void onClick(View view) {
    activity.finish();
  }

  public CategoryFinishListener(CategoryActivity categoryActivity) {
    super();
    this.activity = categoryActivity;
  }
}
