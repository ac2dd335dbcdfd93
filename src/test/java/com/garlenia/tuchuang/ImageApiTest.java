/*
 * Calls the repository's image and album API methods against StandIn.SERVER and checks uploads,
 * fetches, deletes, album edits, paging through account images, the choice of Authorization header
 * and rotation through the key pool. upload() builds an UploadRequestBody with a progress
 * callback, runs the imageApi upload call through repository.execute and returns the ImageData.
 * Errors come back in an ApiResult, whose message the tests read after a call returns null or
 * false. Tests that need an account call StandIn.signIn first.
 */
package com.garlenia.tuchuang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.api.UploadRequestBody;
import app.api.typeref.BooleanResultType;
import app.api.typeref.ImageResultType;
import app.api.SingleRepository;
import app.download.AppSettings;
import app.download.ImgurKeyPoolKt;
import app.ui.Holder;
import app.ui.support.Strings;
import app.upload.ApiResult;

import com.garlenia.tuchuang.architecture.model.api.AlbumData;
import com.garlenia.tuchuang.architecture.model.api.ImageData;
import com.garlenia.tuchuang.architecture.model.api.ImgurResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import c.g.a.c.w.AppHelpers;

@RunWith(RobolectricTestRunner.class)
public class ImageApiTest {
    private SingleRepository repository;

    @Before
    public void start() {
        RuntimeEnvironment.getApplication();
        StandIn.SERVER.port();
        repository = SingleRepository.Companion.getInstance();
    }

    /**
     * Each progress callback adds the current byte count, so the last entry has to equal the full
     * PNG length.
     */
    private ImageData upload(String authorization, List<Integer> progress) {
        UploadRequestBody body = new UploadRequestBody(MediaType.get("image/*"), StandIn.PNG, (total, current) -> progress.add(current));
        ImgurResult<ImageData> result = repository.execute(new ImageResultType().getType(),
                new Holder<>(AppHelpers.imageApi().uploadImageFile(authorization, body, null)), new ApiResult(), true);
        return result.getData();
    }

    @Test
    public void uploadFileAndUrlFetchBackAndDelete() throws IOException {
        List<Integer> progress = new ArrayList<>();
        // Index 0 is used for this upload. authorizationFollowsSignInState shows that it yields a
        // Client-ID header even when signed in.
        ImageData image = upload(repository.getAuthorization(0), progress);
        assertEquals(Integer.valueOf(StandIn.PNG.length), progress.get(progress.size() - 1));
        ApiResult error = new ApiResult();
        ImageData fetched = repository.getImage(image.getId(), error);
        // Downloads the link that the fetched image reports and compares its bytes with those
        // uploaded.
        try (Response response = AppHelpers.okHttpClient().newCall(new Request.Builder().url(fetched.getLink()).build()).execute()) {
            assertArrayEquals(StandIn.PNG, response.body().bytes());
        }
        ImgurResult<ImageData> byUrl = repository.execute(new ImageResultType().getType(),
                new Holder<>(AppHelpers.imageApi().uploadImageUrl(repository.getAuthorization(0), fetched.getLink(), null, "url")), error, true);
        // Uploading by URL creates a separate image with a different id.
        assertNotEquals(image.getId(), byUrl.getData().getId());
        // After a delete by delete hash, getImage returns null and leaves a 404 message in the
        // error.
        assertTrue(repository.deleteImage(image.getDeletehash(), error));
        assertNull(repository.getImage(image.getId(), error));
        assertTrue(error.message, error.message.startsWith("[404] Unable to find an image"));
    }

    @Test
    public void albumsAreCreatedUpdatedListedAndDeleted() throws IOException {
        StandIn.signIn("albums");
        // Once signed in, index -1 yields a Bearer header, so the image belongs to the account.
        ImageData image = upload(repository.getAuthorization(-1), new ArrayList<>());
        ApiResult error = new ApiResult();
        AlbumData album = SingleRepository.createAlbum$default(repository, "Trip", true,
                Collections.singletonList(image.getDeletehash()), error, 0);
        assertTrue(repository.updateAlbum(album.getId(), "Holiday", "public", null, error));
        assertEquals(image.getId(), repository.getAlbumImages(album.getId(), error).get(0).getId());
        ImageData second = upload(repository.getAuthorization(-1), new ArrayList<>());
        // Passing a list of ids replaces the album's images, so the second upload is now listed
        // first.
        assertTrue(repository.updateAlbum(album.getId(), "Holiday", "public", Collections.singletonList(second.getId()), error));
        assertEquals(second.getId(), repository.getAlbumImages(album.getId(), error).get(0).getId());
        List<AlbumData> albums = repository.getAllUserAlbums("albums", error);
        assertEquals(1, albums.size());
        assertEquals("Holiday", albums.get(0).getTitle());
        assertEquals("public", albums.get(0).getPrivacy());
        // Deleting an album goes through execute with a Boolean result type.
        ImgurResult<Boolean> deleted = repository.execute(new BooleanResultType().getType(),
                new Holder<>(AppHelpers.imageApi().deleteAlbum(repository.getAuthorization(1), "albums", album.getId())), error, true);
        assertTrue(deleted.getData());
        assertTrue(repository.getAllUserAlbums("albums", error).isEmpty());
    }

    @Test
    public void accountImagesAreCountedAndPaged() throws IOException {
        StandIn.signIn("pages");
        for (int i = 0; i < 3; i++) {
            upload(repository.getAuthorization(-1), new ArrayList<>());
        }
        ApiResult error = new ApiResult();
        // Three uploads fit on one page: page 0 returns all three and page 1 is empty. The empty
        // page leaves Strings.noImage as the error message.
        assertEquals(3L, repository.getImageCount("pages", error));
        assertEquals(3, repository.getUserImages("pages", 0, error).size());
        assertTrue(repository.getUserImages("pages", 1, error).isEmpty());
        assertEquals(Strings.noImage, error.message);
    }

    @Test
    public void authorizationFollowsSignInState() throws IOException {
        // With the auth data cleared, index -1 yields a Client-ID header with the current pool
        // key.
        AppSettings.clearAuthData();
        assertEquals("Client-ID " + ImgurKeyPoolKt.getCurrentKey(), repository.getAuthorization(-1));
        StandIn.signIn("someone");
        // After signing in, index -1 switches to Bearer while index 0 stays on Client-ID.
        assertTrue(repository.getAuthorization(-1).startsWith("Bearer "));
        assertEquals("Client-ID " + ImgurKeyPoolKt.getCurrentKey(), repository.getAuthorization(0));
    }

    @Test
    public void keyPoolRotatesThroughUnusedKeysThenStartsOver() {
        List<String> seen = new ArrayList<>();
        seen.add(ImgurKeyPoolKt.getCurrentKey());
        ImgurKeyPoolKt.rotateKey();
        seen.add(ImgurKeyPoolKt.getCurrentKey());
        // The two keys seen are compared with the pool size, so with a pool of two keys one
        // rotation must reach the other key.
        assertEquals(ImgurKeyPoolKt.getKeys().size(), seen.stream().distinct().count());
        // A second rotation, with every key used, starts over: the current key is in the pool and
        // its index is not in the used set.
        ImgurKeyPoolKt.rotateKey();
        assertTrue(ImgurKeyPoolKt.getKeys().contains(ImgurKeyPoolKt.getCurrentKey()));
        assertFalse(AppSettings.INSTANCE.getUsedKeyIndices().contains(String.valueOf(AppSettings.INSTANCE.getCurrentKeyIndex())));
        // A history longer than a shortened key list starts over too.
        java.util.Set<String> used = new java.util.HashSet<>();
        // Holds indices 0 through the pool size, one more than there are keys; for two keys that
        // is 0, 1 and 2.
        for (int i = 0; i <= ImgurKeyPoolKt.getKeys().size(); i++) {
            used.add(String.valueOf(i));
        }
        // Writes that set to the settings under the preference key shown, and rotating afterwards
        // must still land on a key in the pool.
        AppHelpers.putPreference(AppSettings.INSTANCE.getSettings(), "RDGJICBK", used);
        ImgurKeyPoolKt.rotateKey();
        assertTrue(ImgurKeyPoolKt.getKeys().contains(ImgurKeyPoolKt.getCurrentKey()));
    }
}
