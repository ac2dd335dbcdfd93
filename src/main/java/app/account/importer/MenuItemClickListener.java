/*
 * Handles taps on the search bar's action menu. The more item builds a popup of settings rows from
 * current preferences and the main activity's strings, and shows it anchored to the search space.
 * Every other item id goes to the owning SearchController's onOptionSelected. The text rows carry
 * a SelectOptionTask with code 0 for copy format and code 1 for upload-by. The two switch rows use
 * shared singleton listeners that write preferences.
 */
package app.account.importer;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import java.util.ArrayList;

import app.download.AppSettings;
import app.menu.MenuPopupWindow;
import app.menu.PopupItemClickListener;
import app.menu.PopupMenu;
import app.menu.PopupMenu.PopupMenuAdapter.SwitchMenuItem;
import app.menu.PopupMenu.PopupMenuAdapter.TextMenuItem;
import unnamed.SelectOptionTask;

public final class MenuItemClickListener implements FloatingSearchView.OnMenuItemClickListener {
    public final SearchController owner;

    public MenuItemClickListener(SearchController owner) {
        this.owner = owner;
    }

    @Override
    public final void onActionMenuItemSelected(MenuItem item) {
        MainActivity activity = owner.mainActivity;
        if (item.getItemId() == R.id.more) {
            ArrayList items = new ArrayList<>();
            String value = activity.getString(R.string.copy_format);
            items.add(new TextMenuItem(value, SettingsActivity.Companion.getCopyFormatLabel(activity),
                    new SelectOptionTask(0, owner)));
            // The upload-by row appears only while the stored access token is valid, so the list
            // holds three or four rows.
            if (AppSettings.INSTANCE.isAccessTokenValid()) {
                String uploadBy = activity.getString(R.string.upload_by);
                items.add(new TextMenuItem(uploadBy, SettingsActivity.Companion.getUploadByLabel(activity),
                        new SelectOptionTask(1, owner)));
            }
            String uploadToAlbum = activity.getString(R.string.upload_to_album);
            // Both switch rows start from the current preference values, and
            // CreateAlbumCheckListener and ResetRotationListener are shared singletons.
            items.add(new SwitchMenuItem(uploadToAlbum, AppSettings.INSTANCE.isCreateAlbum(),
                    CreateAlbumCheckListener.INSTANCE));
            String resetRotation = activity.getString(R.string.reset_rotation);
            items.add(new SwitchMenuItem(resetRotation, AppSettings.INSTANCE.getResetOrientation(),
                    ResetRotationListener.INSTANCE));
            View space = activity.getBinding().content.searchSpace;
            PopupMenu.PopupMenuAdapter adapter = new PopupMenu.PopupMenuAdapter(activity, items);
            PopupMenu popupMenu = new PopupMenu(space, adapter);
            Context context = popupMenu.context;
            MenuPopupWindow popupWindow = new MenuPopupWindow(popupMenu, context);
            // The window is modal, and its item clicks go through PopupItemClickListener, which
            // receives both the menu and the window.
            popupWindow.setModal(true);
            popupWindow.setAdapter(popupMenu.adapter);
            popupWindow.setAnchorView(popupMenu.anchor);
            popupWindow.setOnItemClickListener(new PopupItemClickListener(popupMenu, popupWindow));
            popupWindow.show();
        } else {
            owner.onOptionSelected(item.getItemId());
        }
    }
}
