/*
 * Holds the current history filter as LiveData and derives the history list from it. Every value
 * set on historyFilter is passed through switchMap to a HistoryQueryMapper, and the LiveData it
 * returns becomes the source that historyList follows. Filters compare by value on category, sort
 * and query.
 */
package app.main.history;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.activity.tasks.CategoryViewModel;
import app.history.History;

import java.util.List;

public final class HistoryViewModel extends CategoryViewModel {
    @org.jetbrains.annotations.NotNull
    public final androidx.lifecycle.MutableLiveData<app.main.history.HistoryViewModel.HistoryFilter> historyFilter = new MutableLiveData<>(new HistoryFilter());
    @org.jetbrains.annotations.NotNull
    public final androidx.lifecycle.LiveData<java.util.List<History>> historyList;
    
    public HistoryViewModel() {
        super();
        // The history list is queried again whenever the filter changes
        historyList = Transformations.switchMap(historyFilter, new HistoryQueryMapper(this));
    }
    
    public static final class HistoryFilter {
        /**
         * categoryId and query can be changed in place, but that alone notifies no observer; the
         * filter must be set on historyFilter again for the list to be queried again.
         */
        public int categoryId;
        public final int categoryItemSort;
        @org.jetbrains.annotations.NotNull
        public java.lang.String query;
        
        @java.lang.Override
        public boolean equals(@org.jetbrains.annotations.Nullable
        java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HistoryFilter)) {
                return false;
            }
            HistoryFilter filter = (HistoryFilter) other;
            if (categoryId != filter.categoryId) {
                return false;
            }
            if (categoryItemSort != filter.categoryItemSort) {
                return false;
            }
            return java.util.Objects.equals(query, filter.query);
        }
        
        @java.lang.Override
        public int hashCode() {
            // With the defaults (1, -2, ""): (1 * 31 - 2) * 31 = 899, and the empty query adds 0,
            // giving 899.
            int result = (categoryId * 31 + categoryItemSort) * 31;
            return query.hashCode() + result;
        }
        
        @java.lang.Override
        @org.jetbrains.annotations.NotNull
        public java.lang.String toString() {
            return new StringBuilder("HistoryFilter(categoryId=").append(categoryId).append(", categoryItemSort=").append(categoryItemSort)
                    .append(", query=").append(query).append(')').toString();
        }
        
        public HistoryFilter() {
            // Defaults: category 1, sort -2 and an empty query.
            this(1, -2, "");
        }
        
        public HistoryFilter(int categoryId, int categoryItemSort, @org.jetbrains.annotations.NotNull
        java.lang.String query) {
            super();
            this.categoryId = categoryId;
            this.categoryItemSort = categoryItemSort;
            this.query = query;
        }
    }
}
