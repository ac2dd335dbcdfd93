/*
 * Wraps the image API and the local Room database behind one lazily created shared instance. Each
 * fetch method picks an Authorization header with getAuthorization, builds a Retrofit call through
 * AppHelpers.imageApi(), wraps it in a Holder and hands it to execute. execute runs the call,
 * parses the body with Gson into the type named by a TypeToken, and on failure returns null after
 * writing a "[status] text" message into the caller's ApiResult. Failed responses pass through
 * checkRateLimit and then handleErrorResponse, and server errors may be retried by replacing the
 * call inside the Holder. The DAO getters share one AppDatabase opened on first use.
 */
package app.api;

import app.api.typeref.AlbumListResultToken;
import app.api.typeref.AlbumResultToken;
import app.api.typeref.AlbumResultType;
import app.api.typeref.AlbumUpdateResultToken;
import app.api.typeref.DeleteResultToken;
import app.api.typeref.GalleryResultToken;
import app.api.typeref.ImageCountResultToken;
import app.api.typeref.ImageListResultToken;
import app.api.typeref.ImageResultToken;
import app.api.typeref.LongResultType;

import android.content.Context;

import app.download.AccessTokenDefault;
import app.download.AppSettings;
import app.download.ImgurKeyPoolKt;
import app.ui.Holder;
import app.upload.ApiResult;
import app.category2.Category;
import app.category2.CategoryDao;
import app.history.HistoryDao;
import app.ui.support.AppHolder;
import app.ui.support.Strings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonParseException;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.model.api.AlbumData;
import com.garlenia.tuchuang.architecture.model.api.GalleryData;
import com.garlenia.tuchuang.architecture.model.api.ImageData;
import com.garlenia.tuchuang.architecture.model.api.ImgurError;
import com.garlenia.tuchuang.architecture.model.api.ImgurErrorDetailResult;
import com.garlenia.tuchuang.architecture.model.api.ImgurErrorResult;
import com.garlenia.tuchuang.architecture.model.api.ImgurErrorsResult;
import com.garlenia.tuchuang.architecture.model.api.ImgurResult;
import com.garlenia.tuchuang.architecture.model.room.AppDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.io.File;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.net.ssl.SSLHandshakeException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;
import okhttp3.internal.http2.StreamResetException;

import retrofit2.Call;
import retrofit2.Response;

public final class SingleRepository {

	public static final Companion Companion = new Companion(null);
	/**
	 * Built from SingletonInitializer.INSTANCE, whose invoke() constructs the repository.
	 * Companion.getInstance() reads it through getValue().
	 */
	public static final kotlin.Lazy<SingleRepository> instance = kotlin.LazyKt.lazy(SingletonInitializer.INSTANCE);

	/**
	 * Ignores its argument; SingletonInitializer calls it with null.
	 */
	public SingleRepository(kotlin.jvm.internal.DefaultConstructorMarker marker) {
	}

	/**
	 * Fills in defaults from the bit flags in mask. Bit 4 drops ids, so the album is created
	 * without images. Bit 8 substitutes a fresh ApiResult, so any error message lands in an object
	 * the caller never sees. For example, mask 12 applies both defaults and mask 0 uses every
	 * argument as passed. The album is created with privacy "hidden", and the call goes through
	 * executeWithDefaults$default with mask 8, so server errors are retried. Returns the parsed
	 * AlbumData, or null on any failure.
	 */
	public static AlbumData createAlbum$default(SingleRepository singleRepository, String title, boolean useAccessToken, List ids, ApiResult apiResult, int mask) {
		List imageIds;
		ApiResult errorResult;
		if ((mask & 4) != 0) {
			imageIds = null;
		} else {
			imageIds = ids;
		}
		if ((mask & 8) != 0) {
			errorResult = new ApiResult(null, null, null, 7);
		} else {
			errorResult = apiResult;
		}
		Objects.requireNonNull(singleRepository);
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(errorResult, "error");
		Type resultType = new AlbumResultType().getType();
		Call<ResponseBody> createAlbum = c.g.a.c.w.AppHelpers.imageApi().createAlbum(singleRepository.getAuthorizationFor(useAccessToken), title, imageIds, "hidden");
		ImgurResult result = (ImgurResult) executeWithDefaults$default(singleRepository, resultType, new Holder<>(createAlbum), errorResult, false, 8);
		return result != null ? (AlbumData) result.getData() : null;
	}

	/**
	 * Maps authorizationType to an Authorization header value. -1 uses a "Bearer " access token
	 * when AppSettings reports it valid, and otherwise falls back to "Client-ID " with the current
	 * pool key. 0 always uses the pool key and 1 always uses the stored token. Any other value
	 * throws IllegalArgumentException. For example, -1 with no valid token yields "Client-ID "
	 * followed by ImgurKeyPoolKt.getCurrentKey().
	 */
	public final String getAuthorization(int authorizationType) {
		String token;
		String prefix;
		if (authorizationType == -1) {
			AppSettings appSettings = AppSettings.INSTANCE;
			if (!appSettings.isAccessTokenValid()) {
				token = ImgurKeyPoolKt.getCurrentKey();
				prefix = "Client-ID ";
			} else {
				token = c.g.a.c.w.AppHelpers.getPreference(appSettings.getSecurePreferences(), "ACCESS_TOKEN", "", AccessTokenDefault.instance);
				prefix = "Bearer ";
			}
		} else if (authorizationType == 0) {
			token = ImgurKeyPoolKt.getCurrentKey();
			prefix = "Client-ID ";
		} else if (authorizationType == 1) {
			AppSettings appSettings2 = AppSettings.INSTANCE;
			token = c.g.a.c.w.AppHelpers.getPreference(appSettings2.getSecurePreferences(), "ACCESS_TOKEN", "", AccessTokenDefault.instance);
			prefix = "Bearer ";
		} else {
			throw new IllegalArgumentException(authorizationType + ": It should be AUTHORIZATION_CLIENT_ID or AUTHORIZATION_BEARER");
		}
		String authorization = Intrinsics.stringPlus(prefix, token);
		return authorization;
	}

	/**
	 * true lets getAuthorization(-1) choose between the access token and the client key; false
	 * forces the client key.
	 */
	public final String getAuthorizationFor(boolean useAccessToken) {
		if (useAccessToken) {
			return getAuthorization(-1);
		}
		return getAuthorization(0);
	}

	/**
	 * Opens the shared AppDatabase on the first call, using double-checked locking on
	 * AppDatabase.paths so that concurrent first callers build it only once. Later calls return
	 * AppDatabase.INSTANCE without taking the lock. The file path is the app's external files
	 * directory, or the internal files directory when that is null, followed by
	 * "/RoomDB/history.db".
	 */
	public final AppDatabase getDatabase() {
		AppDatabase.DatabasePaths databasePaths = AppDatabase.paths;
		Context context = AppHolder.getApp();
		Intrinsics.checkNotNullParameter(context, "context");
		AppDatabase appDatabase = AppDatabase.INSTANCE;
		if (appDatabase == null) {
			synchronized (databasePaths) {
				// Re-read inside the lock, because another thread may have finished building
				// between the first check and getting the lock.
				appDatabase = AppDatabase.INSTANCE;
				if (appDatabase == null) {
					StringBuilder sb = new StringBuilder();
					File externalFilesDir = context.getExternalFilesDir(null);
					String databasePath = Intrinsics.stringPlus(sb.append(externalFilesDir == null ? context.getFilesDir() : externalFilesDir).append("/RoomDB/").toString(), "history.db");
					RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, databasePath);
					// The migrations cover each step from schema 1 up to 7, so a file at any of
					// those versions is upgraded in place.
					builder.addMigrations(AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4, AppDatabase.MIGRATION_4_5, AppDatabase.MIGRATION_5_6, AppDatabase.MIGRATION_6_7);
					// This allows queries on the main thread.
					builder.allowMainThreadQueries();
					RoomDatabase built = builder.build();
					AppDatabase appDatabase2 = (AppDatabase) built;
					AppDatabase.INSTANCE = appDatabase2;
					// Make sure the default category exists
					if (appDatabase2.categoryDao().findById(1) == null) {
						appDatabase2.categoryDao().insertCategories(new Category(1, "", 0, 0, 8));
					}
					appDatabase = (AppDatabase) built;
				}
			}
		}
		return appDatabase;
	}

	/**
	 * Calls execute directly with shouldReturnNullIfTimeout false, so unlike the other fetches a
	 * server error here is not retried. Returns the Boolean the API put in data, and false when
	 * the call failed or data was null.
	 */
	public final boolean deleteImage(String deleteHash, ApiResult error) {
		Intrinsics.checkNotNullParameter(deleteHash, "deleteHash");
		Intrinsics.checkNotNullParameter(error, "error");
		Type resultType = new DeleteResultToken().getType();
		Holder<Call<ResponseBody>> holder = new Holder<>(c.g.a.c.w.AppHelpers.imageApi().deleteImage(getAuthorization(-1), deleteHash));
		boolean deleted = false;
		ImgurResult result = (ImgurResult) execute(resultType, holder, error, false);
		if (result != null) {
			Boolean data = (Boolean) result.getData();
			if (data != null) {
				deleted = data;
			}
		}
		return deleted;
	}

	/**
	 * Returns the album's images with every link passed through httpsLink, a null link being passed as
	 * "". A missing album, a missing list or an empty list returns kotlin.collections.CollectionsKt.emptyList().
	 */
	public final List<ImageData> getAlbumImages(String id, ApiResult error) {
		List<ImageData> list;
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(error, "error");
		Type resultType = new AlbumResultToken().getType();
		ImgurResult result = (ImgurResult) executeWithDefaults$default(this, resultType, new Holder<>(c.g.a.c.w.AppHelpers.imageApi().getAlbum(getAuthorization(-1), id)), error, false, 8);
		Boolean bool = null;
		if (result != null) {
			AlbumData albumData = (AlbumData) result.getData();
			// Comparing the nullable Boolean to TRUE folds three checks into one: a null album, a
			// null image list and an empty list all fail it.
			if (Intrinsics.areEqual((albumData == null || (list = albumData.getImages()) == null) ? null : Boolean.valueOf(!list.isEmpty()), Boolean.TRUE)) {
				AlbumData albumData2 = (AlbumData) result.getData();
				List<ImageData> images = albumData2.getImages();
				List<ImageData> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(images, 10));
				for (ImageData imageData : images) {
					String link = imageData.getLink();
					String str = "";
					if (link == null) {
						link = str;
					}
					// Links are rewritten on the parsed objects themselves, so the returned list
					// holds the same ImageData instances that result holds.
					imageData.setLink(c.g.a.c.w.AppHelpers.httpsLink(link));
					arrayList.add(imageData);
				}
				return arrayList;
			}
			AlbumData albumData3 = (AlbumData) result.getData();
			if (albumData3 != null) {
				List<ImageData> images2 = albumData3.getImages();
				if (images2 != null) {
					bool = Boolean.valueOf(images2.isEmpty());
				}
			}
			// noImage is written only when the album has a list and that list is empty; a null
			// album or null list leaves whatever message execute set.
			if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
				error.setMessage(Strings.noImage);
			}
		}
		return kotlin.collections.CollectionsKt.emptyList();
	}

	/**
	 * Fetches one page of the user's albums; page is passed to the API unchanged, and
	 * getAllUserAlbums counts it from 0.
	 */
	public final List<AlbumData> getUserAlbums(String username, int page, ApiResult error) {
		Intrinsics.checkNotNullParameter(username, "username");
		Intrinsics.checkNotNullParameter(error, "error");
		Type resultType = new AlbumListResultToken().getType();
		ImgurResult result = (ImgurResult) executeWithDefaults$default(this, resultType, new Holder<>(c.g.a.c.w.AppHelpers.imageApi().getAlbumsPage(getAuthorization(-1), username, page)), error, false, 8);
		List list;
		if (result == null) {
			list = null;
		} else {
			list = (List) result.getData();
		}
		// Falls back to kotlin.collections.CollectionsKt.emptyList() when the call fails or data is null.
		return list == null ? kotlin.collections.CollectionsKt.emptyList() : list;
	}

	/**
	 * Asks for the album count first, then requests as many pages as that count needs and joins
	 * them in page order. A failed count is taken as 0, so no page is requested and the list comes
	 * back empty. A failed page adds nothing but the loop goes on, and its message stays in error
	 * unless a later failure replaces it.
	 */
	public final List<AlbumData> getAllUserAlbums(String username, ApiResult error) {
		Intrinsics.checkNotNullParameter(username, "username");
		Intrinsics.checkNotNullParameter(error, "error");
		ArrayList<AlbumData> arrayList = new ArrayList<>();
		Type resultType = new LongResultType().getType();
		ImgurResult imgurResult = (ImgurResult) executeWithDefaults$default(this, resultType, new Holder<>(c.g.a.c.w.AppHelpers.imageApi().getAlbumCount(getAuthorization(-1), username)), error, false, 8);
		Long count;
		long albumCount;
		if (imgurResult != null && (count = (Long) imgurResult.getData()) != null) {
			albumCount = count;
		} else {
			albumCount = 0L;
		}
		// The count is narrowed to int before the page arithmetic.
		int total = (int) albumCount;
		// Albums are fetched in pages of 50
		int pageCount = total / 50;
		// Rounds up: 120 albums give 120 / 50 = 2 pages plus one for the remainder of 20, so pages
		// 0, 1 and 2 are requested; exactly 100 albums give 2 pages.
		if (total % 50 > 0) {
			pageCount++;
		}
		if (pageCount > 0) {
			int page = 0;
			// Runs pageCount times, with page going from 0 to pageCount - 1.
			while (true) {
				int nextPage = page + 1;
				Iterator<AlbumData> it = getUserAlbums(username, page, error).iterator();
				while (it.hasNext()) {
					AlbumData next = it.next();
					arrayList.add(next);
				}
				if (nextPage >= pageCount) {
					break;
				}
				page = nextPage;
			}
		}
		return arrayList;
	}

	/**
	 * Follows the same flow as getAlbumImages, but for a gallery entry. A non-empty image list is
	 * returned with each link passed through httpsLink, a null link being passed as "". An empty
	 * list sets noImage in error, and every other outcome returns an empty list.
	 */
	public final List<ImageData> getGalleryImages(String id, ApiResult error) {
		List<ImageData> list;
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(error, "error");
		Type resultType = new GalleryResultToken().getType();
		ImgurResult result = (ImgurResult) executeWithDefaults$default(this, resultType, new Holder<>(c.g.a.c.w.AppHelpers.imageApi().getGallery(getAuthorization(-1), id)), error, false, 8);
		Boolean bool = null;
		if (result != null) {
			GalleryData galleryData = (GalleryData) result.getData();
			if (Intrinsics.areEqual((galleryData == null || (list = galleryData.getImages()) == null) ? null : Boolean.valueOf(!list.isEmpty()), Boolean.TRUE)) {
				GalleryData galleryData2 = (GalleryData) result.getData();
				List<ImageData> images = galleryData2.getImages();
				List<ImageData> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(images, 10));
				for (ImageData imageData : images) {
					String link = imageData.getLink();
					String str = "";
					if (link == null) {
						link = str;
					}
					imageData.setLink(c.g.a.c.w.AppHelpers.httpsLink(link));
					arrayList.add(imageData);
				}
				return arrayList;
			}
			GalleryData galleryData3 = (GalleryData) result.getData();
			if (galleryData3 != null) {
				List<ImageData> images2 = galleryData3.getImages();
				if (images2 != null) {
					bool = Boolean.valueOf(images2.isEmpty());
				}
			}
			if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
				error.setMessage(Strings.noImage);
			}
		}
		return kotlin.collections.CollectionsKt.emptyList();
	}

	/** The image's data, under the name the album list uses for a cover. */
	public final ImageData fetchImage(String id, ApiResult error) {
		return getImage(id, error);
	}

	/**
	 * Returns null unless the image has a non-empty link. That link is then passed through httpsLink.
	 */
	public final ImageData getImage(String id, ApiResult error) {
		ImageData imageData = null;
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(error, "error");
		Type resultType = new ImageResultToken().getType();
		ImgurResult result = (ImgurResult) executeWithDefaults$default(this, resultType, new Holder<>(c.g.a.c.w.AppHelpers.imageApi().getImage(getAuthorization(-1), id)), error, false, 8);
		if (result != null) {
			ImageData data = (ImageData) result.getData();
			Boolean bool = null;
			CharSequence link;
			// A null data or a null link fails this check just as an empty link does, and the
			// method then returns null without adding a message of its own.
			if (data != null && (link = data.getLink()) != null) {
				bool = Boolean.valueOf(link.length() > 0);
			}
			if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
				imageData = (ImageData) result.getData();
				String imageLink = imageData.getLink();
				if (imageLink == null) {
					imageLink = "";
				}
				imageData.setLink(c.g.a.c.w.AppHelpers.httpsLink(imageLink));
			}
		}
		return imageData;
	}

	/**
	 * Returns the count from data, or 0 when the call failed or data was null. A failure and a
	 * real count of 0 both return 0, and only error's message tells them apart.
	 */
	public final long getImageCount(String username, ApiResult error) {
		Intrinsics.checkNotNullParameter(username, "username");
		Intrinsics.checkNotNullParameter(error, "error");
		Type resultType = new ImageCountResultToken().getType();
		ImgurResult result = (ImgurResult) executeWithDefaults$default(this, resultType, new Holder<>(c.g.a.c.w.AppHelpers.imageApi().getImagesCount(getAuthorization(-1), username)), error, false, 8);
		if (result != null) {
			Long count = (Long) result.getData();
			if (count != null) {
				return count;
			}
		}
		return 0L;
	}

	/**
	 * Fetches one page of the user's images with the same link rewriting and noImage rule as
	 * getAlbumImages, except that data is the list itself rather than an object holding it.
	 */
	public final List<ImageData> getUserImages(String username, int page, ApiResult error) {
		List<ImageData> list;
		Intrinsics.checkNotNullParameter(username, "username");
		Intrinsics.checkNotNullParameter(error, "error");
		Type resultType = new ImageListResultToken().getType();
		ImgurResult result = (ImgurResult) executeWithDefaults$default(this, resultType, new Holder<>(c.g.a.c.w.AppHelpers.imageApi().getImagesPage(getAuthorization(-1), username, page)), error, false, 8);
		Boolean bool = null;
		if (result != null) {
			List list2 = (List) result.getData();
			if (Intrinsics.areEqual(list2 == null ? null : Boolean.valueOf(!list2.isEmpty()), Boolean.TRUE)) {
				List<ImageData> images = (List) result.getData();
				List<ImageData> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(images, 10));
				for (ImageData imageData : images) {
					String link = imageData.getLink();
					String str = "";
					if (link == null) {
						link = str;
					}
					imageData.setLink(c.g.a.c.w.AppHelpers.httpsLink(link));
					arrayList.add(imageData);
				}
				return arrayList;
			}
			list = (List) result.getData();
			if (list != null) {
				bool = Boolean.valueOf(list.isEmpty());
			}
			if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
				error.setMessage(Strings.noImage);
			}
		}
		return kotlin.collections.CollectionsKt.emptyList();
	}

	/**
	 * Runs the call in holder and returns the Gson-parsed body as T, or null on any failure. On
	 * failure, error.message holds "[status] text", where status is the last HTTP code seen. Every
	 * response, successful or not, is stored in error.response in its toString form. When
	 * shouldReturnNullIfTimeout is true, failed responses whose message contains
	 * Strings.serverError are retried; otherwise the first failed response ends the call.
	 */
	public final <T> T execute(Type type, Holder<Call<ResponseBody>> holder, ApiResult error, boolean shouldReturnNullIfTimeout) {
		StringBuilder sb;
		String str;
		// Stays 0 when the call throws before any response arrives, so those messages start with
		// "[0] ".
		int statusCode = 0;
		try {
			// The first call is kept so that each retry can clone it. holder.value is replaced on
			// each retry, which also leaves the last call run in the caller's holder.
			Call<ResponseBody> originalCall = holder.value;
			int retryCount = 0;
			while (true) {
				Call<ResponseBody> call = holder.value;
				Intrinsics.checkNotNull(call);
				Response<ResponseBody> it = call.execute();
				statusCode = it.code();
				String response2 = it.toString();
				Intrinsics.checkNotNullExpressionValue(response2, "it.toString()");
				error.setResponse(response2);
				if (it.isSuccessful()) {
					ResponseBody body = it.body();
					// OkHttp's string() reads the whole body and can be called only once, so the
					// text is kept for both json and parsing.
					String response = body == null ? null : body.string();
					// A null or blank body leaves error.json unchanged.
					boolean isEmpty = response == null || kotlin.text.StringsKt.isBlank(response);
					if (!isEmpty) {
						if (response == null) {
							response = "";
						}
						error.setJson(response);
					}
					// Gson returns null for null or empty input, so an empty successful body
					// reaches the throw below.
					Object parsed = c.g.a.c.w.AppHelpers.gson().fromJson(response, type);
					if (parsed == null) {
						// A body that parses to null is turned into a JsonParseException, so the catch below builds
						// the message.
						throw new JsonParseException("[" + statusCode + "] Unrecognized error response body.");
					}
					return (T) parsed;
				}
				okhttp3.Response rawResponse = it.raw();
				Intrinsics.checkNotNullExpressionValue(rawResponse, "response.raw()");
				// Rate limits are checked first. An exhausted quota returns null with the
				// apiExhausted message and skips handleErrorResponse and any retry.
				if (!checkRateLimit(rawResponse, error)) {
					return null;
				}
				handleErrorResponse(it, error);
				String message = error.message;
				String serverError = Strings.serverError;
				// Only server errors are retried, at most 3 times with a growing delay
				if (!kotlin.text.StringsKt.contains(message, serverError, false) || !shouldReturnNullIfTimeout) {
					return null;
				}
				// Retries wait 750, 1500 and 2250 ms. The fourth failed server response stops here
				// with the localized retry label, ": 3/3", a newline and serverError as the
				// message.
				if (retryCount >= 3) {
					StringBuilder sb3 = new StringBuilder();
					sb3.append((Object) AppHolder.getApp().getString(R.string.retry));
					sb3.append(": ");
					sb3.append(retryCount);
					sb3.append('/');
					sb3.append(3);
					sb3.append('\n');
					sb3.append(serverError);
					error.setMessage(sb3.toString());
					return null;
				}
				retryCount++;
				Thread.sleep(((long) retryCount) * 750);
				// A Retrofit Call can be executed only once, so the call that already ran cannot
				// run again; clone() gives an unexecuted copy.
				Intrinsics.checkNotNull(originalCall);
				// Each retry runs a new call made by clone() from the first call, not the call that
				// already ran.
				holder.value = originalCall.clone();
			}
		} catch (StreamResetException e) {
			// This case and the next one fall through to the shared setMessage after the try; the
			// other catches set the message and return on their own.
			sb = new StringBuilder();
			sb.append('[');
			sb.append(statusCode);
			sb.append("] ");
			sb.append(Strings.missionCanceled);
			str = sb.toString();
		} catch (UnknownHostException e) {
			sb = new StringBuilder();
			sb.append('[');
			sb.append(statusCode);
			sb.append("] ");
			sb.append(Strings.networkError);
			str = sb.toString();
		} catch (SSLHandshakeException e) {
			StringBuilder sb4 = new StringBuilder();
			sb4.append('[');
			sb4.append(statusCode);
			sb4.append("] Trust anchor for certification path not found, the network you connected that maybe has been modified by the manager.");
			str = sb4.toString();
			error.setMessage(str);
			return null;
		} catch (JsonParseException e) {
			JsonParseException apiFailedException = e;
			// A non-blank json means a body arrived but did not fit type, which is reported as
			// unrecognizedResult. A blank json means no body text was stored, so the exception's
			// own message is used, such as the one thrown above for a null parse.
			if (!kotlin.text.StringsKt.isBlank(error.json)) {
				StringBuilder sb6 = new StringBuilder();
				sb6.append('[');
				sb6.append(statusCode);
				sb6.append("] ");
				sb6.append(Strings.unrecognizedResult);
				str = sb6.toString();
				error.setMessage(str);
				return null;
			}
			StringBuilder sb5 = new StringBuilder();
			sb5.append('[');
			sb5.append(statusCode);
			sb5.append("] ");
			String message = apiFailedException.getMessage();
			if (message == null) {
				message = Strings.somethingWentWrong;
			}
			sb5.append(message);
			str = sb5.toString();
		} catch (Exception e) {
			// Unexpected exceptions are passed to Timber.e before the message is set.
			timber.log.Timber.e(e);
			StringBuilder sb7 = new StringBuilder();
			sb7.append('[');
			sb7.append(statusCode);
			sb7.append("] ");
			String message2 = e.getMessage();
			if (message2 == null) {
				message2 = Strings.somethingWentWrong;
			}
			sb7.append(message2);
			str = sb7.toString();
			error.setMessage(str);
			return null;
		}
		error.setMessage(str);
		return null;
	}

	/**
	 * Supplies defaults chosen by mask: bit 4 replaces apiResult with a fresh ApiResult, and bit 8
	 * forces retry to true. Every caller in this class passes mask 8, so retry false with mask 8
	 * becomes true and server errors are retried, while the caller's error object is kept.
	 */
	public static Object executeWithDefaults$default(SingleRepository singleRepository, Type type, Holder holder, ApiResult apiResult, boolean retry, int mask) {
		ApiResult errorResult;
		if ((mask & 4) != 0) {
			errorResult = new ApiResult(null, null, null, 7);
		} else {
			errorResult = apiResult;
		}
		if ((mask & 8) != 0) {
			retry = true;
		}
		return singleRepository.execute(type, holder, errorResult, retry);
	}

	/**
	 * Each call goes through getDatabase, which opens the database on first use.
	 */
	public final CategoryDao getCategoryDao() {
		return getDatabase().categoryDao();
	}

	public final HistoryDao getHistoryDao() {
		return getDatabase().historyDao();
	}

	/** getCategoryDao under the name the sorting reset calls. */
	public final CategoryDao categoryDao() {
		return getCategoryDao();
	}

	public static final class Companion {
		public static final kotlin.reflect.KProperty<Object>[] delegatedProperties;

		static {
			kotlin.jvm.internal.PropertyReference1Impl instanceProperty = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/garlenia/tuchuang/architecture/repository/SingleRepository;");
			delegatedProperties = new kotlin.reflect.KProperty[]{instanceProperty};
		}

		public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
		}

		/**
		 * Kotlin's lazy(initializer) is synchronized, so concurrent first calls share one
		 * SingleRepository.
		 */
		public final SingleRepository getInstance() {
			return SingleRepository.instance.getValue();
		}

		public Companion() {
		}
	}

	public SingleRepository() {
	}

	/**
	 * Builds "Quickimgur-", then the current local time as 14 digits (year, month, day, hour,
	 * minute, second), then ".qibak". Locale.ENGLISH keeps the digits in ASCII form whatever the
	 * device language. Two calls within the same second give the same name.
	 */
	public final String createBackupName() {
		return Intrinsics.stringPlus("Quickimgur-", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date(System.currentTimeMillis()))) + ".qibak";
	}

	/**
	 * Returns false when any of the three remaining-count headers reads "0". Matching headers are
	 * then written to the Crashlytics log, and an exception carrying the message and the current
	 * key index goes to Timber.e.
	 */
	public final boolean checkRateLimit(okhttp3.Response rawResponse, ApiResult error) {
		ArrayList<kotlin.Pair<String, String>> limitHeaders = new ArrayList<>();
		Iterator<kotlin.Pair<String, String>> it = rawResponse.headers().iterator();
		// A remaining count of "0" in any rate-limit header means the quota is used up
		boolean withinLimit = true;
		while (true) {
			Iterator<kotlin.Pair<String, String>> headerIterator = it;
			if (!headerIterator.hasNext()) {
				break;
			}
			kotlin.Pair<String, String> header = headerIterator.next();
			String name = header.getFirst();
			// Names match ignoring case, but the value must be exactly "0". Every matching header
			// is kept for the log, not only the exhausted one.
			if (kotlin.text.StringsKt.equals(name, "X-Ratelimit-Clientremaining", true) || kotlin.text.StringsKt.equals(name, "X-Ratelimit-Userremaining", true) || kotlin.text.StringsKt.equals(name, "X-Post-Rate-Limit-Remaining", true)) {
				limitHeaders.add(header);
				if (Intrinsics.areEqual(header.getSecond(), "0")) {
					withinLimit = false;
				}
			}
			String.valueOf(header);
		}
		if (!withinLimit) {
			StringBuilder sb = new StringBuilder();
			sb.append('[');
			sb.append(rawResponse.code());
			sb.append("] ");
			sb.append(Strings.apiExhausted);
			error.setMessage(sb.toString());
			for (kotlin.Pair header : limitHeaders) {
				String headerText = String.valueOf(header);
				FirebaseCrashlytics.getInstance().log(headerText);
			}
			Exception exception = new Exception(error.message + ": S" + AppSettings.INSTANCE.getCurrentKeyIndex());
			timber.log.Timber.e(exception);
		}
		return withinLimit;
	}

	/**
	 * Fills error with a "[status] text" message for a failed response. 408 and every status from
	 * 500 up get serverError, which the retry test in execute looks for. Other codes read the
	 * error body once, store it in error.json ("" when absent), and report a null or blank body
	 * directly. Otherwise the body is parsed as ImgurError, and the text comes from whichever of
	 * the three known shapes the parser returned.
	 */
	public final <T> void handleErrorResponse(Response<T> response, ApiResult error) throws java.io.IOException {
		int code = response.code();
		// 408 and 5xx responses are reported as server errors
		if (code != 408 && code < 500) {
			ResponseBody errorBody = response.errorBody();
			String detail = null;
			// errorBody().string() consumes the body, so it is read once into body and reused for
			// json and parsing.
			String body = errorBody == null ? null : errorBody.string();
			String json = body != null ? body : "";
			error.json = json;
			if (body == null || kotlin.text.StringsKt.isBlank(body)) {
				StringBuilder sb = new StringBuilder();
				String suffix;
				if (body == null) {
					sb.append('[');
					sb.append(code);
					suffix = "] Error response body is null.";
				} else if (!kotlin.text.StringsKt.isBlank(body)) {
					return;
				} else {
					sb.append('[');
					sb.append(code);
					suffix = "] Error response body is empty.";
				}
				sb.append(suffix);
				error.setMessage(sb.toString());
				return;
			}
			try {
				try {
					ImgurError imgurError = c.g.a.c.w.AppHelpers.gson().fromJson(body, ImgurError.class);
					String text = "";
					// For example, an ImgurErrorResult on a 404 whose data error is "Not found"
					// gives "[404] Not found". A shape with no detail gives "[404] " with nothing
					// after it.
					if (imgurError instanceof ImgurErrorResult) {
						StringBuilder sb5 = new StringBuilder();
						sb5.append('[');
						sb5.append(code);
						sb5.append("] ");
						ImgurErrorResult.ErrorData data2 = ((ImgurErrorResult) imgurError).getData();
						if (data2 != null) {
							detail = data2.getError();
						}
						sb5.append(detail != null ? detail : "");
						text = sb5.toString();
					} else if (imgurError instanceof ImgurErrorDetailResult) {
						StringBuilder sb2 = new StringBuilder();
						sb2.append('[');
						sb2.append(code);
						sb2.append("] ");
						ImgurErrorDetailResult.ErrorDetailData data = ((ImgurErrorDetailResult) imgurError).getData();
						if (data != null) {
							ImgurErrorDetailResult.ErrorDetailData.ErrorDetail errorDetail = data.getError();
							if (errorDetail != null) {
								detail = errorDetail.getMessage();
							}
						}
						sb2.append(detail != null ? detail : "");
						text = sb2.toString();
					} else if (imgurError instanceof ImgurErrorsResult) {
						StringBuilder sb3 = new StringBuilder();
						sb3.append('[');
						sb3.append(code);
						sb3.append("] ");
						List<ImgurErrorsResult.Error> errors = ((ImgurErrorsResult) imgurError).getErrors();
						if (errors != null) {
							// Only the first entry of errors is read.
							ImgurErrorsResult.Error firstError = errors.get(0);
							if (firstError != null) {
								detail = firstError.getDetail();
							}
						}
						sb3.append(detail != null ? detail : "");
						text = sb3.toString();
					}
					error.setMessage(text);
				} catch (Exception e) {
					// Parse failures are passed to Timber.e and do not propagate.
					timber.log.Timber.e(e);
				}
			} finally {
				// Runs after both a successful parse and a parse failure; when error.isEmpty()
				// reports true, the message falls back to "[status] " plus unrecognizedResult.
				if (error.isEmpty()) {
					StringBuilder sb7 = new StringBuilder();
					sb7.append('[');
					sb7.append(code);
					sb7.append("] ");
					sb7.append(Strings.unrecognizedResult);
					error.setMessage(sb7.toString());
				}
			}
		} else {
			StringBuilder sb8 = new StringBuilder();
			sb8.append('[');
			sb8.append(code);
			sb8.append("] ");
			sb8.append(Strings.serverError);
			error.setMessage(sb8.toString());
		}
	}

	/**
	 * Sends title, description and ids for albumHash; these three are not null-checked and are
	 * passed as given. Returns the Boolean from data, or false when the call failed or data was
	 * null.
	 */
	public final boolean updateAlbum(String albumHash, String title, String description, List<String> ids, ApiResult error) {
		Intrinsics.checkNotNullParameter(albumHash, "albumHash");
		Intrinsics.checkNotNullParameter(error, "error");
		Type resultType = new AlbumUpdateResultToken().getType();
		ImgurResult result = (ImgurResult) executeWithDefaults$default(this, resultType, new Holder<>(c.g.a.c.w.AppHelpers.imageApi().updateAlbum(getAuthorization(-1), albumHash, title, description, ids)), error, false, 8);
		if (result != null) {
			Boolean updated = (Boolean) result.getData();
			if (updated != null) {
				return updated;
			}
		}
		return false;
	}
}
