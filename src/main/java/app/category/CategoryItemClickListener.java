package app.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryItemClickListener implements View.OnClickListener {

  public final CategoryAdapter.CategoryViewHolder holder;

  @Override
  public final void onClick(View view) {
    // RecyclerView.NO_POSITION means the holder is no longer bound to a row. Such clicks
    // are dropped.
    if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
      holder.listener.onItemClick(holder.getBindingAdapterPosition());
    }
  }

  public CategoryItemClickListener(CategoryAdapter.CategoryViewHolder categoryViewHolder) {
    super();
    this.holder = categoryViewHolder;
  }
}
