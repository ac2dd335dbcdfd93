package c.g.a.c.w;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.ImageApi;
import app.ui.support.ApiClients;
import app.ui.support.RemoteConfigReader;

import com.google.gson.Gson;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

/**
 * The app's own top-level helpers: preferences, Remote Config values, the shared API clients and
 * small link, dialog and file helpers.
 */
public final class AppHelpers {

    /** The Play update manager, made once and shared (InAppUpdatesHelper). */
    public static com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;

    /** Stores value under key by its type and commits; returns whether the commit succeeded. */
    public static boolean putPreference(SharedPreferences prefs, String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            throw new IllegalArgumentException("Unsupported preference type: " + value);
        }
        return editor.commit();
    }

    /**
     * Reads key as the type of def. A missing key returns onMissing's value (which may store one)
     * or def when there is none. A set comes back as a copy, so changing it and storing it again
     * is seen as a change.
     */
    public static <T> T getPreference(SharedPreferences prefs, String key, T def, Function0<?> onMissing) {
        if (!prefs.contains(key)) {
            return onMissing != null ? (T) onMissing.invoke() : def;
        }
        Object value;
        if (def instanceof String) {
            value = prefs.getString(key, (String) def);
        } else if (def instanceof Integer) {
            value = prefs.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            value = prefs.getLong(key, (Long) def);
        } else if (def instanceof Boolean) {
            value = prefs.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            value = prefs.getFloat(key, (Float) def);
        } else if (def instanceof Set) {
            value = new LinkedHashSet<>(prefs.getStringSet(key, (Set<String>) def));
        } else {
            throw new IllegalArgumentException("Unsupported preference type: " + def);
        }
        return (T) value;
    }

    /** getPreference with its defaults: mask bit 4 leaves out onMissing. */
    public static Object getPreference(SharedPreferences prefs, String key, Object def, Function0<?> onMissing, int mask, Object marker) {
        return getPreference(prefs, key, def, (mask & 4) != 0 ? null : onMissing);
    }

    /** Keys are kept encoded in Remote Config; this build hands them on as they are. */
    public static String decodeKey(String key) {
        return key;
    }

    public static String remoteString(String key, String def, int mask, Object marker) {
        return RemoteConfigReader.getRemoteValue(key).asString();
    }

    public static long remoteLong(String key, long def) {
        com.google.firebase.remoteconfig.FirebaseRemoteConfigValue value = RemoteConfigReader.getRemoteValue(key);
        return value.getSource() == 0 ? def : value.asLong();
    }

    public static boolean remoteBoolean(String key, boolean def, int mask, Object marker) {
        com.google.firebase.remoteconfig.FirebaseRemoteConfigValue value = RemoteConfigReader.getRemoteValue(key);
        return value.getSource() == 0 ? def : value.asBoolean();
    }

    public static OkHttpClient okHttpClient() {
        return (OkHttpClient) ApiClients.okHttpClient.getValue();
    }

    public static Gson gson() {
        return (Gson) ApiClients.imgurGson.getValue();
    }

    public static ImageApi imageApi() {
        return (ImageApi) ApiClients.imgurApi.getValue();
    }

    /**
     * The setting "imagehost.url" (a system property, such as http://127.0.0.1:8080) points the
     * image API, its sign-in page and the world clock at another server; unset, the real URL stays.
     */
    public static String apiUrl(String realUrl) {
        String host = System.getProperty("imagehost.url");
        return host == null ? realUrl : realUrl.replaceFirst("^https://[^/]+", host);
    }

    /** Image-host links are served over https; other hosts are left as they are. */
    public static String httpsLink(String url) {
        return url.contains("imgur.com") ? url.replaceFirst("^http://", "https://") : url;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** A dialog with a title, a message and OK; returned already shown. */
    public static androidx.appcompat.app.AlertDialog showMessageDialog(Context context, String title, String message) {
        return new androidx.appcompat.app.AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The result of a failed call: its message, with a button that shares the response for a report. */
    public static androidx.appcompat.app.AlertDialog showErrorDialog(Context context, String title, app.upload.ApiResult result) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(title).setMessage(result.message)
                .setPositiveButton(android.R.string.ok, null)
                .setNeutralButton(com.garlenia.tuchuang.R.string.share, new app.ui.support.ErrorDialogClickListener(context, result));
        // The API's quota for this client is used up: offer to switch to another key.
        if (result.message.contains(app.ui.support.Strings.apiExhausted)) {
            builder.setNegativeButton(com.garlenia.tuchuang.R.string.switch_service_button, new app.ui.support.SwitchServiceClickListener(context));
        }
        return builder.show();
    }

    /** A message dialog; mask bit 4 leaves out the message. */
    public static androidx.appcompat.app.AlertDialog showMessageDialog(Context context, String title, String message, int mask, Object marker) {
        return showMessageDialog(context, title, (mask & 4) != 0 ? null : message);
    }

    /** Runs block, turning a failure into a log entry and a toast instead of a crash. */
    public static void runOrToast(Context context, Object unused1, Object unused2, Function0<?> block, int mask, Object marker) {
        try {
            block.invoke();
        } catch (Exception e) {
            timber.log.Timber.e(e);
            app.util.UiExtKt.showToast(context, String.valueOf(e.getMessage()));
        }
    }

    /** An e-mail to the developer (Strings.mailAddress) with text as its body. */
    public static android.content.Intent mailIntent(Context context, String text) {
        return new android.content.Intent(android.content.Intent.ACTION_SENDTO,
                android.net.Uri.parse("mailto:" + app.ui.support.Strings.mailAddress)).putExtra(android.content.Intent.EXTRA_TEXT, text);
    }

    /** A thumbnail request for a list row, with the image placeholder. */
    public static app.ui.support.ImageRequest thumbnailRequest(Context context, String url) {
        return new app.ui.support.ImageRequest(context, url, app.ui.support.ThumbnailOptions.buildRequestOptions(context, url,
                androidx.core.content.ContextCompat.getDrawable(context, com.garlenia.tuchuang.R.drawable.ic_image)));
    }

    /** A thumbnail request for a grid cell: as for a row, cropped to fill the square. */
    public static app.ui.support.ImageRequest gridThumbnailRequest(Context context, String url) {
        app.ui.support.ImageRequest row = thumbnailRequest(context, url);
        return new app.ui.support.ImageRequest(context, url, row.options.centerCrop());
    }

    /** Loads the request into the view; mask bit 2 leaves out the listener. */
    public static void loadInto(app.ui.support.ImageRequest request, android.widget.ImageView view,
            com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> listener, int mask, Object marker) {
        com.bumptech.glide.Glide.with(request.context).load(request.url).apply(request.options)
                .listener((mask & 2) != 0 ? null : listener).into(view);
    }

    /** A category's shown name: category 1 keeps an empty name and shows the default label. */
    public static String categoryName(app.category2.Category category) {
        return category.categoryId == 1 && category.categoryName.isEmpty()
                ? app.ui.support.AppHolder.getApp().getString(com.garlenia.tuchuang.R.string.default_category) : category.categoryName;
    }

    /** Opens url in another app; false when none can. */
    public static boolean openLink(Context context, String url) {
        try {
            context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
            return true;
        } catch (android.content.ActivityNotFoundException e) {
            return false;
        }
    }

    /** Switches a progress indicator between determinate and indeterminate, hiding it meanwhile as Material requires. */
    public static void setIndeterminate(com.google.android.material.progressindicator.BaseProgressIndicator<?> indicator, boolean indeterminate) {
        if (indicator.isIndeterminate() != indeterminate) {
            int visibility = indicator.getVisibility();
            indicator.setVisibility(android.view.View.INVISIBLE);
            indicator.setIndeterminate(indeterminate);
            indicator.setVisibility(visibility);
        }
    }

    /** Whether url is a direct picture link (http or https, picture file extension). */
    public static boolean isImageLink(String url) {
        return (url.startsWith("http://") || url.startsWith("https://")) && app.util.UiExtKt.isImage(url);
    }

    /** Whether url is a web address at all. */
    public static boolean isWebLink(String url) {
        return okhttp3.HttpUrl.parse(url) != null;
    }

    /** The image-host id in a link: its last path segment without the extension, or "". */
    public static String imageId(String url) {
        String last = android.net.Uri.parse(url).getLastPathSegment();
        if (last == null) {
            return "";
        }
        int dot = last.indexOf('.');
        return dot < 0 ? last : last.substring(0, dot);
    }

    /** A message dialog (see the three-argument form); the flag and mask are the defaults of its Kotlin form. */
    public static androidx.appcompat.app.AlertDialog showMessageDialog(Context context, String title, CharSequence message, boolean unused, int mask, Object marker) {
        return showMessageDialog(context, title, String.valueOf(message));
    }

    /** A message dialog (see the three-argument form), returned shown; the flag is unused. */
    public static androidx.appcompat.app.AlertDialog showMessageDialog(Context context, String title, String message, boolean unused) {
        return showMessageDialog(context, title, message);
    }

    /** The message view of a shown dialog, or null. */
    public static android.widget.TextView messageView(androidx.appcompat.app.AlertDialog dialog) {
        return app.main.handlers.DialogHelpersKt.messageTextView(dialog);
    }

    /** A short toast with text. */
    public static void toast(Context context, String text) {
        app.util.UiExtKt.showToast(context, text);
    }

    /** The named folder under the app's cache folder, made when missing. */
    public static File cacheFolder(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    /**
     * The image host's thumbnail link of a direct picture link: suffix (such as "m") added to the
     * file name before its extension; "" when the link names no picture file. The flag is unused.
     */
    public static String thumbnailLink(String url, String suffix, boolean unused) {
        if (!isImageLink(url)) {
            return "";
        }
        int slash = url.lastIndexOf('/');
        int dot = url.lastIndexOf('.');
        return dot <= slash ? "" : url.substring(0, dot) + suffix + url.substring(dot);
    }

    /** The display name of a content or file URI, or "Unknown". */
    public static String displayName(android.net.Uri uri, Context context) {
        try (android.database.Cursor cursor = context.getContentResolver().query(uri,
                new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        String last = uri.getLastPathSegment();
        return last == null ? "Unknown" : last;
    }

    /** A content URI (the app's FileProvider) for a file under the cache folder. */
    public static android.net.Uri contentUri(File file) {
        return app.util.UiExtKt.toContentUri(file);
    }

    /** The dialog's OK button, running action when given (every caller keeps the default text). */
    public static androidx.appcompat.app.AlertDialog.Builder okButton(androidx.appcompat.app.AlertDialog.Builder builder, String text,
            Function0<?> action, int mask, Object marker) {
        return app.util.UiExtKt.okButton(builder, action == null ? null : () -> {
            action.invoke();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The dialog's Cancel button (every caller keeps the default text and no action). */
    public static androidx.appcompat.app.AlertDialog.Builder cancelButton(androidx.appcompat.app.AlertDialog.Builder builder, String text,
            Function0<?> action, int mask, Object marker) {
        return app.util.UiExtKt.cancelButton(builder, null);
    }

    /** Scrolls the list smoothly to position. */
    public static void smoothScrollTo(androidx.recyclerview.widget.RecyclerView.LayoutManager manager, Context context, int position) {
        app.util.UiExtKt.smoothScrollTo(manager, context, position);
    }

    /** Focuses the view and shows the soft keyboard for it. */
    public static void showKeyboard(android.view.View view) {
        app.util.UiExtKt.showKeyboard(view);
    }

    /** Runs block with the text after each change of editText. */
    @SuppressWarnings("unchecked")
    public static void afterTextChanged(android.widget.EditText editText, kotlin.jvm.functions.Function1 block) {
        app.util.UiExtKt.afterTextChanged(editText, block);
    }

    /** Disables or enables the shown dialog's OK button. */
    public static void setPositiveButtonDisabled(androidx.appcompat.app.AlertDialog dialog, boolean disabled) {
        app.util.UiExtKt.setPositiveButtonDisabled(dialog, disabled);
    }

    /** The app's delayPredicate, in the form its compiled continuation calls it. */
    public static Object delayPredicate(long interval, long timeout, kotlin.jvm.functions.Function0<Boolean> predicate,
            kotlin.coroutines.Continuation<? super Boolean> continuation) {
        return DelayPredicateKt.delayPredicate(interval, timeout, predicate, continuation);
    }

    /**
     * A single-choice list with checked marked; a pick closes it and hands its index to onPick.
     * Mask bit 16 keeps the default: cancelable.
     */
    public static androidx.appcompat.app.AlertDialog.Builder singleChoiceDialog(Context context, String title, String[] items, int checked,
            boolean cancelable, kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onPick, int mask, Object marker) {
        return app.main.handlers.DialogHelpersKt.createSingleChoiceDialog(context, title, items, checked,
                (mask & 16) != 0 || cancelable, onPick);
    }

    /** The app's folder for temporary files. */
    public static File tempFolder() {
        return (File) app.ui.support.Strings.tempDir.getValue();
    }

    /**
     * Deletes what lies in file (or in its child when given), and a plain file itself; a folder
     * stays so the lazily made cache folders can still be used. Mask bits 1 and 2 leave out child
     * and the flag.
     */
    public static void clearFolder(File file, String child, boolean unused, int mask, Object marker) {
        File target = (mask & 1) != 0 || child == null ? file : new File(file, child);
        File[] files = target.listFiles();
        if (files == null) {
            target.delete();
            return;
        }
        for (File each : files) {
            kotlin.io.FilesKt.deleteRecursively(each);
        }
    }

    /** clearFolder for a file held as a Lazy's value (the camera folder). */
    public static void clearFolder(Object file) {
        clearFolder((File) file, null, false, 3, null);
    }

    public static void clearFolder(File file, String child) {
        clearFolder(file, child, false, 2, null);
    }
}
