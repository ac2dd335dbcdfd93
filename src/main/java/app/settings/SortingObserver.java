/*
 * Observes the categories list once. On the first emission it unregisters itself and writes
 * itemSorts[index] as the item sort of each category through the category DAO. It then launches
 * ResetSortingJob with the tag in the activity's lifecycle scope.
 */
package app.settings;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import java.util.List;

import app.category2.Category;
import common.util.UiUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SortingObserver implements Observer {
		public final SettingsActivity activity;
		public final Integer[] itemSorts;
		public final int index;
		public final String tag;

		@Override
		public void onChanged(Object o) {
			List categories = (List) o;
			Intrinsics.checkNotNullParameter(categories, "categories");
			// Removing itself first makes this a one-shot reset; without this call, each later
			// emission would rewrite every category again.
			SettingsActivity.getViewModel(activity).categories.removeObserver(this);
			for(Category category: (Iterable<Category>) categories) {
				// Every category gets the same value, itemSorts[index].
				SettingsActivity.getViewModel(activity).getRepository().categoryDao().updateItemSort(category.categoryId, itemSorts[index]);
			}
			kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetSortingJob(this.activity, tag, null));
		}

		public SortingObserver(SettingsActivity activity, Integer[] itemSorts, int index, String tag) {
			this.activity = activity;
			this.itemSorts = itemSorts;
			this.index = index;
			this.tag = tag;
		}
	}
