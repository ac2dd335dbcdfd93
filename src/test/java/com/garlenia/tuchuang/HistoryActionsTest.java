package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.api.UploadRequestBody;
import app.api.typeref.ImageResultType;
import app.api.typeref.SingleRepository;
import app.download.SharedState;
import app.history.History;
import app.main.history.HistoryFragment;
import app.ui.Holder;
import app.upload.ApiResult;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.model.api.ImageData;
import com.garlenia.tuchuang.architecture.model.api.ImgurResult;
import com.garlenia.tuchuang.architecture.model.room.AppDatabase;

import java.util.ArrayList;

import okhttp3.MediaType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryActionsTest {
    private SingleRepository repository;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        RuntimeEnvironment.getApplication();
        StandIn.SERVER.port();
        StandIn.freshSettings();
        SharedState.lastTimestamp = 0;
        repository = SingleRepository.Companion.getInstance();
        for (String name : new String[] {"one.png", "two.png"}) {
            UploadRequestBody body = new UploadRequestBody(MediaType.get("image/*"), StandIn.PNG, (total, current) -> { });
            ImgurResult<ImageData> result = repository.execute(new ImageResultType().getType(),
                    new Holder<>(c.g.a.c.w.d.q0().uploadImageFile(repository.getAuthorization(0), body, null)), new ApiResult(), true);
            ImageData image = result.getData();
            repository.getHistoryDao().insertHistories(new History(0, name, image.getDatetime(), image.getLink(), image.getDeletehash(), 1, "", ""));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await(() -> page().adapter.getItemCount() >= 2);
    }

    @After
    public void close() {
        AppDatabase.INSTANCE.closeInstance();
    }

    private HistoryFragment page() {
        return MainActivity.findHistoryFragment(activity, 0, 1);
    }

    /** Taps row 0, then the bottom sheet entry with this text. */
    private void sheet(String entry) {
        SharedState.lastTimestamp = 0;
        page().onItemClick(0);
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, entry, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private int rows() {
        return repository.getHistoryDao().getByCategory(1).size();
    }

    @Test
    public void bottomSheetCopiesRenamesAndDeletesWithUndo() throws Exception {
        int rows = rows();
        History first = page().adapter.itemAt(0);
        sheet(first.link);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first.link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        sheet(activity.getString(R.string.rename));
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editText)).setText(" ");
        assertFalse(rename.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) rename.findViewById(R.id.editText)).setText("renamed.png");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> repository.getHistoryDao().getByCategory(1).stream().anyMatch(row -> row.fileName.equals("renamed.png")));

        sheet(activity.getString(R.string.delete_history));
        StandIn.await(() -> rows() == rows - 1);
        ArrayList<View> undo = new ArrayList<>();
        StandIn.await(() -> {
            activity.getWindow().getDecorView().findViewsWithText(undo, activity.getString(R.string.undo), View.FIND_VIEWS_WITH_TEXT);
            return !undo.isEmpty();
        });
        undo.get(0).performClick();
        StandIn.await(() -> rows() == rows);
    }

    @Test
    public void deleteLinkRemovesTheRemotePictureAndTheRow() throws Exception {
        int rows = rows();
        History first = page().adapter.itemAt(0);
        sheet(activity.getString(R.string.delete_link));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> rows() == rows - 1);
        assertNull(repository.getImage(first.link.substring(first.link.lastIndexOf('/') + 1, first.link.lastIndexOf('.')), new ApiResult()));
    }

    @Test
    public void multiSelectTogglesRowsAndDeletesTheSelection() throws Exception {
        page().onItemLongPress(0);
        assertFalse(activity.binding.content.viewPager.isUserInputEnabled());
        SharedState.lastTimestamp = 0;
        page().onItemClick(1);
        assertEquals(2, page().adapter.selector.selectedCount);
        SharedState.lastTimestamp = 0;
        page().onItemClick(1);
        assertEquals(1, page().adapter.selector.selectedCount);
        java.lang.reflect.Field field = HistoryFragment.class.getDeclaredField("actionMode");
        field.setAccessible(true);
        androidx.appcompat.view.ActionMode mode = (androidx.appcompat.view.ActionMode) field.get(page());
        page().onActionItemClicked(mode, new RoboMenuItem(R.id.select_all));
        assertEquals(String.valueOf(page().adapter.getItemCount()), mode.getTitle().toString());
        page().onActionItemClicked(mode, new RoboMenuItem(R.id.delete));
        StandIn.await(() -> rows() == 0);
        assertTrue(activity.binding.content.viewPager.isUserInputEnabled());
    }
}
