/*
 * Puts each category list it observes into the activity's adapter, replacing the whole list and
 * refreshing every row.
 */
package app.category;

import com.garlenia.tuchuang.architecture.activity.category.CategoryActivity;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryListObserver implements Observer {

  public final CategoryActivity activity;

  @Override
  public final void onChanged(Object obj) {
    List list = (List)obj;
    CategoryAdapter adapter = activity.adapter;
    // The activity's adapter must be assigned before a value arrives; otherwise this throws
    // Kotlin's uninitialized-property exception.
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    // A null list fails both checks and throws before the adapter is touched.
    Intrinsics.checkNotNullExpressionValue(list, "it");
    Intrinsics.checkNotNullParameter(list, "value");
    adapter.categories = list;
    adapter.notifyDataSetChanged();
  }

  public CategoryListObserver(CategoryActivity categoryActivity) {
    super();
    this.activity = categoryActivity;
  }
}
