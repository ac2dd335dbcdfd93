package app.category;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItemClickListener implements View.OnClickListener {

  public final CategoryAdapter.CategoryViewHolder holder;

  @Override
  public final void onClick(View view) {
    CategoryAdapter.CategoryViewHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(holder, "this$0");
    // -1 is RecyclerView.NO_POSITION, meaning the holder is no longer bound to a row. Such clicks
    // are dropped.
    if (holder.getBindingAdapterPosition() != -1) {
      holder.listener.onItemClick(holder.getBindingAdapterPosition());
    }
  }

  public CategoryItemClickListener(CategoryAdapter.CategoryViewHolder categoryViewHolder) {
    super();
    this.holder = categoryViewHolder;
  }
}
