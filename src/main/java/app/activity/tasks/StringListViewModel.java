/*
 * Extends the category view model with a list of processing tags, where lastTag reads back the
 * most recently added one.
 */
package app.activity.tasks;

import java.util.ArrayList;
import java.util.List;

public final class StringListViewModel extends CategoryViewModel {
    public final List<String> processingTags = new ArrayList<>();
    
    public StringListViewModel() {
        super();
    }

    public final String lastTag() {
        // An empty list yields an empty string.
        return this.processingTags.size() > 0 ? kotlin.collections.CollectionsKt.last(this.processingTags) : "";
    }
}
