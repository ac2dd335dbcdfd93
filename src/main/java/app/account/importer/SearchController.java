/*
 * Wires the floating search view on the main screen and handles its menu options. The view shows
 * one suggestion row, all or category, naming the current search range. Tapping that row flips the
 * SEARCH_RANGE_IS_ALL preference, swaps the row and reruns the history search. Query changes,
 * suggestion styling and menu taps go to SearchQueryListener, SuggestionBindCallback and
 * MenuItemClickListener. Menu ids other than more come back to onOptionSelected, which opens
 * pickers or builds the hint dialog.
 */
package app.account.importer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import app.download.AppSettings;
import app.download.SharedState;
import app.glide.progress.AppRequestManager;
import app.main.hint.HintDialog;
import app.main.history.HistoryFragment;
import app.ui.binding.ItemDetailBinding;

import java.util.Objects;
import android.graphics.drawable.ColorDrawable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import c.g.a.c.w.AppHelpers;
import com.bumptech.glide.Glide;
import java.util.Collections;

public final class SearchController {
    public final MainActivity mainActivity;

    public final FloatingSearchView searchView;

    /**
     * Suggestion row whose text is the localized all string, read each time it is bound; writing
     * it to a parcel stores nothing.
     */
    public final SearchSuggestion allSuggestion = new SearchSuggestion() {
        @Override
        public String getBody() {
            return mainActivity.getString(R.string.all);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // NO-OP
        }
    };

    /**
     * Same as allSuggestion but labelled with the category string, shown while the range is not
     * all.
     */
    public final SearchSuggestion categorySuggestion = new SearchSuggestion() {
        @Override
        public String getBody() {
            return mainActivity.getString(R.string.category);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // NO-OP
        }
    };

    public SearchController(MainActivity mainActivity, FloatingSearchView searchView) {
        this.mainActivity = mainActivity;
        this.searchView = searchView;
        searchView.setOnBindSuggestionCallback(new SuggestionBindCallback(this));
        searchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {
                // Each focus shows exactly one suggestion, chosen from the stored range flag.
                if (AppSettings.INSTANCE.isSearchRangeAll()) {
                    searchView.swapSuggestions(Collections.singletonList(allSuggestion));
                } else {
                    searchView.swapSuggestions(Collections.singletonList(categorySuggestion));
                }
            }

            @Override
            public void onFocusCleared() {
                // NO-OP
            }
        });
        searchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                AppSettings settings = AppSettings.INSTANCE;
                // Flips the stored flag and reads it back. For example, with the range at all,
                // false is written and the category row replaces the all row.
                boolean rangeIsAll = !settings.isSearchRangeAll();
                AppHelpers.putPreference(settings.getSettings(), "SEARCH_RANGE_IS_ALL", rangeIsAll);
                if (settings.isSearchRangeAll()) {
                    searchView.swapSuggestions(Collections.singletonList(allSuggestion));
                } else {
                    searchView.swapSuggestions(Collections.singletonList(categorySuggestion));
                }
                // The history list is searched again under the new range with the current text,
                // and an absent query becomes the empty string. Nothing is searched if no history
                // fragment is found.
                HistoryFragment historyFragment = MainActivity.findHistoryFragment(mainActivity, 0, 1);
                if (historyFragment != null) {
                    String query = searchView.getQuery();
                    historyFragment.search(query == null ? "" : query);
                }
            }

            @Override
            public void onSearchAction(String s) {
                // NO-OP
            }
        });
        searchView.setOnQueryChangeListener(new SearchQueryListener(this));
        searchView.setOnMenuItemClickListener(new MenuItemClickListener(this));
    }

    /**
     * Ids not listed here are ignored. Both pickers get an ActivityAction that refreshes the
     * activity afterwards, and the upload-by one also calls updateUploadBy first.
     */
    public final void onOptionSelected(int id) {
        switch (id) {
            case R.string.upload_by:
                SettingsActivity.Companion.showUploadByPicker(mainActivity, new ActivityAction(1, mainActivity));
                break;
            case R.string.copy_format:
                SettingsActivity.Companion.showCopyFormatPicker(mainActivity, new ActivityAction(0, mainActivity));
                break;
            case R.id.hint: {
                HintDialog hintDialog = mainActivity.hintDialog;
                // A missing hint dialog raises NullPointerException before any throttling.
                Objects.requireNonNull(hintDialog);
                // Ignore clicks that follow the previous one within 500 ms
                long now = System.currentTimeMillis();
                // Shares SharedState.lastTimestamp with OrderByClickListener, so a hint tap within
                // 500 ms of an order-button tap, or of another hint tap, is dropped. The timestamp
                // moves forward either way.
                boolean clickedTooSoon = now - SharedState.lastTimestamp < 500;
                SharedState.lastTimestamp = now;
                if (clickedTooSoon) {
                    break;
                }
                View view = hintDialog.activity.getLayoutInflater().inflate(R.layout.dialog_hint, null, false);
                // Records which required view is missing: item_detail until it is found, then
                // item_detail_account, so the exception below names the first absent one.
                int missingId = R.id.item_detail;
                View detailView = view.findViewById(R.id.item_detail);
                if (detailView != null) {
                    ItemDetailBinding detail = ItemDetailBinding.bind(detailView);
                    View accountView = view.findViewById(R.id.item_detail_account);
                    if (accountView != null) {
                        ItemDetailBinding accountDetail = ItemDetailBinding.bind(accountView);
                        // The inflated layout root must be a ConstraintLayout, or this cast
                        // throws.
                        ConstraintLayout root = (ConstraintLayout) view;
                        // One ColorDrawable in the window background color is set on both sample
                        // rows.
                        Drawable background = new ColorDrawable(ContextCompat.getColor(hintDialog.activity, R.color.windowBackground));
                        detail.root.setBackground(background);
                        Activity detailActivity = hintDialog.activity;
                        Objects.requireNonNull(detailActivity,
                                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                        ((AppRequestManager) Glide.with(detailActivity)).load(R.mipmap.icon)
                                .into(detail.thumbnail);
                        // Both rows show the app icon and placeholder text as sample list items.
                        // Only the second row's uploaded icon is tinted with the primary color,
                        // which sets it apart from the first.
                        detail.mainInfo.setText("...");
                        detail.subInfo.setText("...");
                        detail.uploadedIcon.setVisibility(View.VISIBLE);
                        detail.albumIcon.setVisibility(View.VISIBLE);
                        accountDetail.root.setBackground(background);
                        Activity accountActivity = hintDialog.activity;
                        Objects.requireNonNull(accountActivity,
                                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                        ((AppRequestManager) Glide.with(accountActivity)).load(R.mipmap.icon)
                                .into(accountDetail.thumbnail);
                        accountDetail.mainInfo.setText("...");
                        accountDetail.subInfo.setText("...");
                        accountDetail.uploadedIcon.setVisibility(View.VISIBLE);
                        accountDetail.uploadedIcon.setColorFilter(
                                ContextCompat.getColor(hintDialog.activity, R.color.colorPrimary));
                        AlertDialog.Builder builder = new AlertDialog.Builder(hintDialog.activity);
                        builder.setTitle(R.string.hint);
                        builder.setView(root);
                        // The OK button has no listener, so pressing it only closes the dialog.
                        builder.setPositiveButton(android.R.string.ok, null);
                        builder.show();
                        break;
                    }
                    missingId = R.id.item_detail_account;
                }
                // Reached only when a required view was not found; the message ends with that
                // view's resource name.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
