/*
 * Shrinks the activity's extended floating action button while the list scrolls down, and extends
 * it on every other scroll event.
 */
package app.category;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FrameCoordinatorBinding;

import com.garlenia.tuchuang.architecture.activity.category.CategoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollFabListener extends RecyclerView.OnScrollListener {
  public final CategoryActivity activity;

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    // RecyclerView also reports dy of 0, for example after a layout pass. That case falls into the
    // else branch and extends the button.
    if (dy > 0) {
      FrameCoordinatorBinding binding = this.activity.binding;
      // If the binding field is unassigned, this throws Kotlin's uninitialized-property exception.
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      binding.fab.shrink();
    } else {
      FrameCoordinatorBinding binding = this.activity.binding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      binding.fab.extend();
    }
  }

  public ScrollFabListener(CategoryActivity categoryActivity) {
    super();
    this.activity = categoryActivity;
  }
}
