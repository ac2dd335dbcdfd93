/*
 * Coroutine body that resets every category's item sort to one of four fixed values chosen by
 * index. It does this by observing the view model's categories LiveData with a SortingObserver
 * bound to the activity's lifecycle, and that observer performs the database updates on its first
 * emission. Both entry points build the same value table. invoke forwards its tag argument, while
 * invokeSuspend passes a null tag.
 */
package app.settings;

import androidx.lifecycle.LiveData;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import java.util.List;

import app.category2.Category;
import common.util.UiUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity$resetSortingDialog$1$1", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
	public final class ResetSortingCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
		public final SettingsActivity activity;
		// Position in the sort table {1, -1, 2, -2}. It must lie in 0–3 because SortingObserver
		// indexes the table with it; for example, 1 gives -1.
		public final int index;

		public ResetSortingCoroutine(SettingsActivity activity, int index, Continuation<? super ResetSortingCoroutine> continuation) {
			super(3, null);
			this.activity = activity;
			this.index = index;
		}

		@Override
		public Object invoke(Object scope, Object obj, Object obj2) {
			// The second argument is treated as the tag that is forwarded to the observer and
			// later to ResetSortingJob.
			String tag = (String) obj;
			Continuation continuation = (Continuation) obj2;
			if(continuation != null) {
				continuation.getContext();
			}
			Unit unit = Unit.INSTANCE;
			kotlin.ResultKt.throwOnFailure(unit);
			Integer[] itemSorts = new Integer[]{1, -1, 2, -2};
			SettingsActivity.getViewModel(activity).categories.observe(activity, new SortingObserver(activity, itemSorts, index, tag));
			return unit;
		}

		@Override
		public final Object invokeSuspend(Object obj) {
			kotlin.ResultKt.throwOnFailure(obj);
			Integer[] itemSorts = new Integer[]{1, -1, 2, -2};
			LiveData<List<Category>> categories = SettingsActivity.getViewModel(activity).categories;
			categories.observe(activity, new SortingObserver(activity, itemSorts, index, null));
			return Unit.INSTANCE;
		}
	}
