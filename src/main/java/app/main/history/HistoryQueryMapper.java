/*
 * Maps a HistoryFilter to the LiveData query behind the history list. With empty query text it
 * picks a category listing whose DAO method depends on categoryItemSort. With non-empty text it
 * matches file names against a pattern, either across all categories or within the filter's
 * category, depending on the search-range setting.
 */
package app.main.history;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.download.AppSettings;
import app.history.History;
import app.history.HistoryDao;
import kotlin.jvm.functions.Function1;

public final class HistoryQueryMapper implements Function1 {
    public HistoryQueryMapper(HistoryViewModel historyViewModel) {
        this.viewModel = historyViewModel;
    }

    public final HistoryViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        HistoryViewModel.HistoryFilter query = (HistoryViewModel.HistoryFilter) obj;
        LiveData<List<History>> liveData;
        if (query.query.length() == 0) {
            HistoryDao dao = viewModel.getRepository().getHistoryDao();
            int categoryId = query.categoryId;
            // -1 uses observeByFileNameDesc, 1 uses observeByFileName and 2 uses
            // observeByCategory. Any other value, 0 included, falls back to observeLatest.
            switch (query.categoryItemSort) {
                case -1:
                    liveData = dao.observeByFileNameDesc(categoryId);
                    break;
                case 1:
                    liveData = dao.observeByFileName(categoryId);
                    break;
                case 2:
                    liveData = dao.observeByCategory(categoryId);
                    break;
                default:
                    liveData = dao.observeLatest(categoryId);
                    break;
            }
        } else {
            // Surrounds the text with percent signs, so 'cat' becomes '%cat%'.
            String like = "%" + query.query + "%";
            // The setting is read on every mapping, so a change takes effect with the next filter
            // value.
            boolean searchAll = AppSettings.INSTANCE.isSearchRangeAll();
            HistoryDao dao2 = viewModel.getRepository().getHistoryDao();
            if (searchAll) {
                return dao2.observeByFileNameLike(like);
            }
            liveData = dao2.observeByCategoryAndFileNameLike(query.categoryId, like);
        }
        return liveData;
    }
}
