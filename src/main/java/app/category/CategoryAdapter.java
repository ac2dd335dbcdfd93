/*
 * Backs the category list. It holds the current List of Category, binds each item to a row that
 * shows its name and a menu icon, and reorders the list in place while items are dragged. Menu
 * clicks reach the CategoryListener given at construction through CategoryItemClickListener, and
 * the end of a drag is passed straight on to it. The list starts empty and is replaced from
 * outside by assigning categories and notifying.
 */
package app.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListItemBinding;

import c.g.a.c.w.AppHelpers;

import com.garlenia.tuchuang.R;

import app.category2.Category;

import java.util.Collections;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends RecyclerView.Adapter implements CategoryDragCallback.ItemMoveListener {

  /**
   * Receives row menu clicks through each view holder, as well as the drag-finished signal.
   */
  public final CategoryAdapter.CategoryListener listener;

  /**
   * Only onItemMoved changes the list in place, and it does so with Collections.swap. Whatever
   * list is assigned must therefore allow set when a drag happens.
   */
  public List<Category> categories;

  public interface CategoryListener {

    void onDragFinished();

    void onItemClick(int position);
  }

  public static final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final CategoryAdapter.CategoryListener listener;

    public final ListItemBinding binding;

    public CategoryViewHolder(ListItemBinding listItemBinding, CategoryAdapter.CategoryListener categoryListener, DefaultConstructorMarker marker) {
      super(listItemBinding.root);
      this.binding = listItemBinding;
      this.listener = categoryListener;
      // Only the menu icon gets a click listener. Taps elsewhere on the row are not handled here.
      listItemBinding.menu.setOnClickListener(new CategoryItemClickListener(this));
    }
  }

  @Override
  public final void onDragFinished() {
    this.listener.onDragFinished();
  }

  @Override
  public int getItemCount() {
    return categories.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    CategoryAdapter.CategoryViewHolder holder = (CategoryAdapter.CategoryViewHolder) viewHolder;
    Intrinsics.checkNotNullParameter(holder, "holder");
    Category category = this.categories.get(position);
    Intrinsics.checkNotNullParameter(category, "category");
    holder.binding.name.setText(AppHelpers.categoryName(category));
    // View.INVISIBLE keeps category 1's image's space. Both branches set visibility
    // because holders are reused.
    holder.binding.menu.setVisibility(category.categoryId == 1 ? View.INVISIBLE : View.VISIBLE);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
    // missingId follows each lookup in turn, so the thrown message names the first of drag, menu
    // or name that the layout lacks.
    int missingId = R.id.drag;
    ImageView drag = (ImageView) inflate.findViewById(R.id.drag);
    if (drag != null) {
      missingId = R.id.menu;
      ImageView menu = (ImageView) inflate.findViewById(R.id.menu);
      if (menu != null) {
        missingId = R.id.name;
        TextView name = (TextView) inflate.findViewById(R.id.name);
        if (name != null) {
          // The inflated root is cast to LinearLayout, so the item layout's root must be one.
          LinearLayout root = (LinearLayout) inflate;
          ListItemBinding binding = new ListItemBinding(root, drag, menu, name);
          return new CategoryViewHolder(binding, listener, null);
        }
      }
    }

    String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
    throw new NullPointerException(message);
  }

  @Override
  public final void onItemMoved(int from, int to) {
    // A move down swaps each item with the next one from "from" up to to-1. For example, from 1 to
    // 3 swaps (1,2) and then (2,3), which carries the item to index 3 and shifts the rows in
    // between up by one.
    if (from < to) {
      if (from < to) {
        int current = from;

        while (true) {
          int next = current + 1;
          Collections.swap(this.categories, current, next);
          if (next >= to) {
            break;
          }

          current = next;
        }
      }
    } else {
      // A move up swaps downward from "from" to to+1. For example, from 3 to 1 swaps (3,2) and
      // then (2,1). When from equals to, last is greater than from and nothing is swapped.
      int last = to + 1;
      if (last <= from) {
        int current = from;

        while (true) {
          int previous = current - 1;
          Collections.swap(this.categories, current, current - 1);
          if (current == last) {
            break;
          }

          current = previous;
        }
      }
    }

    // A single move notification matches the rotation done above, so the rows in between are not
    // rebound.
    this.notifyItemMoved(from, to);
  }

  public CategoryAdapter(CategoryAdapter.CategoryListener callback) {
    super();
    Intrinsics.checkNotNullParameter(callback, "callback");
    this.listener = callback;
    // Kotlin's empty list. There are no rows until a list is assigned.
    this.categories = (List) EmptyList.INSTANCE;
  }
}
