package app.activity.tasks;

import androidx.lifecycle.LiveData;

import app.api.typeref.SingleRepository;
import app.category2.Category;

import h.r.c0;
import h.r.d0;
import h.r.t;
import h.r.v;

import java.util.List;

public class CategoryViewModel extends d0 {
    public CategoryViewModel() {
        super();
    }

    /**
     * Assigned in the instance initializer below, which runs before the constructor body, so it is
     * set once construction ends.
     */
    public final LiveData<List<Category>> categories;

    @Override
    public void b() {
        getClass().getSimpleName();
    }

    public final SingleRepository getRepository() {
        return SingleRepository.Companion.getInstance();
    }

    {
        LiveData<Void> v = new v<>(null);
        h.c.a.c.a switchMapFunction = new h.c.a.c.a() {
            @Override
            public Object a(Object input) { 
                // Ignores its input and always returns the sorted category query.
                return CategoryViewModel.this.getRepository().getDatabase().categoryDao().getSortedCategories();
            }
        };
        t<List<Category>> target = new t<>();
        target.l(v, new c0(switchMapFunction, target));
        categories = target;

    }
}
