package app.activity.tasks;

import java.util.ArrayList;
import java.util.List;

public final class StringListViewModel extends CategoryViewModel {
    public final List<String> items = new ArrayList<>();
    
    public StringListViewModel() {
        super();
    }

    public final String joinItems() {
        // An empty list yields an empty string without calling the joiner.
        return this.items.size() > 0 ? kotlin.collections.CollectionsKt.last(this.items) : "";
    }
}
