/*
 * Styles each suggestion row of the owner's search view as it is bound. It sets a search icon on
 * the left and colors both icon and text primary while the search range is all, and accent
 * otherwise.
 */
package app.account.importer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.garlenia.tuchuang.R;

import app.download.AppSettings;
import androidx.core.content.ContextCompat;

public final class SuggestionBindCallback implements SearchSuggestionsAdapter.OnBindSuggestionCallback {
    public final SearchController owner;

    public SuggestionBindCallback(SearchController owner) {
        this.owner = owner;
    }

    @Override
    public final void onBindSuggestion(View suggestionView, ImageView leftIcon, TextView textView, SearchSuggestion item, int itemPosition) {
        Context context = owner.searchView.getContext();
        leftIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_black_24dp));
        // The flag is read at bind time, so a row rebound after the range flips picks up the new
        // color.
        int colorRes = AppSettings.INSTANCE.isSearchRangeAll() ? R.color.colorPrimary : R.color.colorAccent;
        leftIcon.setColorFilter(ContextCompat.getColor(context, colorRes));
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
