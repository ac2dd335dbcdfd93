/*
 * Pages through a list of categories, with one history fragment per category that receives its
 * category as a parcelable argument. Category ids serve as item ids, so when the categories list
 * is replaced, getItemId and containsItem let the state adapter tell which fragments to keep and
 * which saved states to drop.
 */
package app.main.history;

import android.os.Bundle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.category2.Category;

public final class CategoryPagerAdapter extends FragmentStateAdapter {
    @org.jetbrains.annotations.NotNull
    public java.util.List<app.category2.Category> categories = java.util.Collections.emptyList();
    
    @java.lang.Override
    public boolean containsItem(long itemId) {
        // Linear scan over the current list: an id that is no longer present tells the adapter to
        // discard that page's saved fragment.
        for (Category category : categories) {
            if (category.categoryId == itemId) {
                return true;
            }
        }
        return false;
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public androidx.fragment.app.Fragment createFragment(int position) {
        Category category = categories.get(position);
        androidx.fragment.app.Fragment fragment = new HistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @java.lang.Override
    public int getItemCount() {
        return categories.size();
    }
    
    @java.lang.Override
    public long getItemId(int position) {
        return categories.get(position).categoryId;
    }
    
    public CategoryPagerAdapter(@org.jetbrains.annotations.NotNull
    androidx.fragment.app.FragmentManager fragmentManager, @org.jetbrains.annotations.NotNull
    androidx.lifecycle.Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
