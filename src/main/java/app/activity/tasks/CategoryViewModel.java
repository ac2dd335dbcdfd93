/*
 * Exposes the stored category list to the UI as LiveData through the shared repository. The
 * categories field is built in the instance initializer as a switchMap over a fixed trigger
 * holding null. The trigger's one value reaches switchMap only after categories gets an active
 * observer, so the database query is started at that point. From then on, categories mirrors the
 * LiveData returned by the category DAO.
 */
package app.activity.tasks;

import androidx.lifecycle.LiveData;

import app.api.SingleRepository;
import app.category2.Category;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class CategoryViewModel extends ViewModel {
    public CategoryViewModel() {
        super();
    }

    public final LiveData<List<Category>> categories;

    @Override
    public void onCleared() {
    }

    /**
     * Looks up the repository singleton on each call instead of caching it.
     */
    public final SingleRepository getRepository() {
        return SingleRepository.Companion.getInstance();
    }

    {
        // A trigger that is set once and never changed, so the switch function runs on its single
        // emission.
        LiveData<Void> v = new MutableLiveData<>(null);
        Function1<Void, LiveData<List<Category>>> switchMapFunction = new Function1<Void, LiveData<List<Category>>>() {
            @Override
            public LiveData<List<Category>> invoke(Void input) { 
                return CategoryViewModel.this.getRepository().getDatabase().categoryDao().getAllCategories();
            }
        };
        // switchMap observes the trigger only while categories is observed, so no query is made
        // until then.
        categories = Transformations.switchMap(v, switchMapFunction);

    }
}
