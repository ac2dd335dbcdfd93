/*
 * Checks the Room layer under Robolectric. One test round-trips a history row in a new category
 * through insert, LiveData, update and delete. The other writes a version-1 history table by hand
 * and opens it through the repository to see the migration keep its row. InstantTasks is installed
 * before each test and removed after it, and the database instance is closed afterwards when one
 * exists.
 */
package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import app.api.SingleRepository;
import app.category2.Category;
import app.history.History;
import app.history.HistoryDao;

import com.garlenia.tuchuang.architecture.model.room.AppDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryDatabaseTest {

    @Before
    public void runArchitectureTasksAtOnce() {
        InstantTasks.install();
    }

    @After
    public void close() {
        InstantTasks.uninstall();
        // The null check covers a test that fails before the repository has created the database.
        if (AppDatabase.INSTANCE != null) {
            AppDatabase.INSTANCE.closeInstance();
        }
    }

    @Test
    public void historyAndCategoryRowsRoundTrip() {
        SingleRepository repository = SingleRepository.Companion.getInstance();
        // Category 1 already exists in a new database, and it is the category the other tests put
        // their rows in.
        assertNotNull(repository.getCategoryDao().findById(1));
        // The insert returns the new ids, and index 0 is the id of the single category passed in.
        long categoryId = repository.getCategoryDao().insertCategories(new Category(0, "Cats", 1, 2))[0];
        HistoryDao dao = repository.getHistoryDao();
        List<List<History>> seen = new ArrayList<>();
        LiveData<List<History>> live = dao.observeByCategory((int) categoryId);
        // Every emission is kept, and only the last one is checked, after the update.
        live.observeForever(seen::add);
        long id = dao.insertHistories(new History(0, "a.png", 100, "https://i.example/a.png", "hash", (int) categoryId, "me", ""))[0];
        History row = dao.getByCategory((int) categoryId).get(0);
        assertEquals("hash", row.deleteHash);
        row.link = "https://i.example/b.png";
        dao.updateHistories(row);
        assertEquals("https://i.example/b.png", dao.getByCategory((int) categoryId).get(0).link);
        // The latest emission still holds the row with the inserted id after its link was changed.
        assertEquals(id, seen.get(seen.size() - 1).get(0).historyId);
        // deleteHistories returns the number of rows removed, here 1.
        assertEquals(1, dao.deleteHistories(row));
        assertTrue(dao.getByCategory((int) categoryId).isEmpty());
        // Deleting the history row leaves its category in place.
        assertEquals("Cats", repository.getCategoryDao().findById((int) categoryId).categoryName);
    }

    @Test
    public void versionOneDatabaseMigratesToCurrentSchemaKeepingRows() {
        Context context = RuntimeEnvironment.getApplication();
        // The file is created at the path AppDatabase will open, before any repository call
        // creates the database.
        File file = new File(AppDatabase.paths.getDatabasePath(context));
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The version-1 schema has no category or album columns.
        old.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, file_name TEXT, datetime INTEGER, link TEXT, delete_hash TEXT, thumbnail BLOB)");
        old.execSQL("INSERT INTO history (file_name, datetime, link, delete_hash) VALUES ('old.jpg', 5, 'https://i.example/old.jpg', 'dh')");
        // Setting version 1 makes Room run its migrations when the repository opens the file.
        old.setVersion(1);
        old.close();

        // The migrated row has to land in category 1 with an empty album id.
        List<History> rows = SingleRepository.Companion.getInstance().getHistoryDao().getByCategory(1);
        assertEquals(1, rows.size());
        assertEquals("old.jpg", rows.get(0).fileName);
        assertEquals("", rows.get(0).albumId);
        assertNotNull(SingleRepository.Companion.getInstance().getCategoryDao().findById(1));
    }
}
