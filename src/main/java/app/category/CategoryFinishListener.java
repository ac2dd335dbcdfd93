package app.category;

import android.app.Activity;
import android.view.View;

import com.garlenia.tuchuang.architecture.activity.category.CategoryActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the category screen on every click. Unlike the add button, it has no 500 ms debounce.
 */
public final class CategoryFinishListener implements View.OnClickListener {

  public final CategoryActivity activity;

  @Override
  public final void onClick(View view) {
    Activity activity = this.activity;
    int code = CategoryActivity.CODE;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.finish();
  }

  public CategoryFinishListener(CategoryActivity categoryActivity) {
    super();
    this.activity = categoryActivity;
  }
}
