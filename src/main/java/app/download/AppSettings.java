/*
 * Keeps the app's preferences behind one shared INSTANCE. General settings live in a
 * SharedPreferences file named Settings, and account data lives in a SecurePreferences store; each
 * is created lazily on first use. Typed getters and setters go through AppHelpers.getPreference
 * and putPreference with a key and a value given per key. Some getters also pass a function object
 * whose invoke writes a starting value or clears the account fields. saveAuthData writes the
 * account fields in order and clears them all on the first failed write, and clearAuthFields
 * reports whether each secure removal committed.
 */
package app.download;

import android.content.SharedPreferences;
import android.os.Build;

import app.ui.support.AppHolder;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettings {
    /**
     * Shared instance that the static helpers and the function objects below call into.
     */
    public static final AppSettings INSTANCE = new AppSettings();
    /**
     * Resolved once, on the first getSettings call, and reused afterwards.
     */
    public static final kotlin.Lazy settingsLazy = kotlin.LazyKt.lazy(PreferencesFactory.INSTANCE);
    /**
     * Resolved once, on the first getSecurePreferences call, and reused afterwards.
     */
    public static final kotlin.Lazy securePreferencesLazy = kotlin.LazyKt.lazy(SecurePreferencesFactory.INSTANCE);
    /** The settings preferences, for callers that name them as a static. */
    public static SharedPreferences preferences() { return INSTANCE.getSettings(); }
    /** The settings store under the name the copy-format and announcement code reads it by. */
    public final SharedPreferences getPreferences() { return getSettings(); }
    /** Upload credits left in the current limit period (key ERFNXZJI, the "worker count"). */
    public static int credits() { return INSTANCE.getWorkerCount(); }
    /**
     * Writes the same key that credits() and getWorkerCount read.
     */
    public static void setCredits(int credits) { INSTANCE.setWorkerCount(credits); }
    /**
     * Chosen once per process: -1 on API 29 and later, 1 below; setUiMode also stores it for
     * unknown modes.
     */
    public static final int defaultUiMode = Build.VERSION.SDK_INT >= 29 ? -1 : 1;

    public final void setImageCacheSize(long j) { c.g.a.c.w.AppHelpers.putPreference(getSettings(), "IMAGE_CACHE_SIZE", j);}
    /**
     * 250000000 is passed along with the key, with no function object; the boxed result is unboxed
     * through Number.
     */
    public final long getImageCacheSize() { return ((Number) c.g.a.c.w.AppHelpers.getPreference(getSettings(), "IMAGE_CACHE_SIZE", 250000000L, null, 4, null)).longValue(); }

    public final void setCategoryHome(int i) { c.g.a.c.w.AppHelpers.putPreference(getSettings(), "CATEGORY_HOME", i);}
    public final int getCategoryHome() { return ((Number) c.g.a.c.w.AppHelpers.getPreference(getSettings(), "CATEGORY_HOME", 0, null, 4, null)).intValue(); }

    public final int getRecyclerViewMode() { return ((Number) c.g.a.c.w.AppHelpers.getPreference(getSettings(), "RECYCLER_VIEW_MODE", 0, null, 4, null)).intValue(); }
    public final int getCurrentKeyIndex() { return ((Number) c.g.a.c.w.AppHelpers.getPreference(getSettings(), "ASYBETXJ", -1, null, 4, null)).intValue(); }
    /**
     * A new LinkedHashSet is built on every call to pass along with the key, so calls never share
     * that set.
     */
    public final Set<String> getUsedKeyIndices() { return (Set<String>) c.g.a.c.w.AppHelpers.getPreference(getSettings(), "RDGJICBK", new LinkedHashSet(), null, 4, null); }
    public final Set<String> getCopyFormatAll() { return (Set<String>) c.g.a.c.w.AppHelpers.getPreference(getSettings(), "COPY_FORMAT_ALL", new LinkedHashSet(), null, 4, null); }
    public final String getCopyFormatCurrent() { return (String) c.g.a.c.w.AppHelpers.getPreference(getSettings(), "COPY_FORMAT_CURRENT", "", null, 4, null); }
    /**
     * The getter and setter share the key string CLEANUP_SCEDULE exactly; changing either spelling
     * would stop reading values already stored.
     */
    public final int getCleanupSchedule() { return ((Number) c.g.a.c.w.AppHelpers.getPreference(getSettings(), "CLEANUP_SCEDULE", 0, null, 4, null)).intValue(); }
    public final void setCleanupSchedule(int i) { c.g.a.c.w.AppHelpers.putPreference(getSettings(), "CLEANUP_SCEDULE", i);}

    public final boolean getResetOrientation() { return (boolean) c.g.a.c.w.AppHelpers.getPreference(getSettings(), "RESET_ORIENTATION", false, null, 4, null); }
    public final boolean isSearchRangeAll() { return (boolean) c.g.a.c.w.AppHelpers.getPreference(getSettings(), "SEARCH_RANGE_IS_ALL", false, null, 4, null); }

    public final boolean isCreateAlbum() { return (boolean) c.g.a.c.w.AppHelpers.getPreference(getSettings(), "CREATE_ALBUM", false, null, 4, null); }
    public final boolean isUploadUrlDirectly() { return (boolean) c.g.a.c.w.AppHelpers.getPreference(getSettings(), "UPLOAD_URL_DIRECTLY", false, null, 4, null); }
    public final int getUploadCompleteCount() { return ((Number) c.g.a.c.w.AppHelpers.getPreference(getSettings(), "UPLOAD_COMPLETE", 0, null, 4, null)).intValue(); }
    public final int getUploadSuccess() { return ((Number) c.g.a.c.w.AppHelpers.getPreference(getSettings(), "UPLOAD_SUCCESS", 0, null, 4, null)).intValue(); }
    /**
     * 2 is passed along with the key; clearAuthFields removes this key from the plain settings.
     */
    public final int getUploadToWhere() { return ((Number) c.g.a.c.w.AppHelpers.getPreference(getSettings(), "UPLOAD_TO_WHERE", 2, null, 4, null)).intValue(); }
    /**
     * Passes the WorkerLimits maximum along with the key, plus WorkerCountDefault as the function
     * object.
     */
    public final int getWorkerCount() { return ((Number) c.g.a.c.w.AppHelpers.getPreference(getSettings(), "ERFNXZJI", WorkerLimits.INSTANCE.getMaximum(), WorkerCountDefault.INSTANCE)).intValue(); }
    public final int getUiMode() {
        return ((Number) c.g.a.c.w.AppHelpers.getPreference(this.getSettings(), "UI_MODE", defaultUiMode, null, 4, null)).intValue();
    }

    public final void setUiMode(int n) {
        // Unknown modes are stored as the default mode.
        int mode = n != 1 && n != 2 && n != 3 && n != -1 ? defaultUiMode : n;
        c.g.a.c.w.AppHelpers.putPreference(this.getSettings(), "UI_MODE", mode);
    }

    public final boolean isAccessTokenValid() {
        // EXPIRES_TIMESTAMP holds seconds since the epoch, as saveAuthData computes it.
        final long longValue = ((Number) c.g.a.c.w.AppHelpers.getPreference(getSecurePreferences(), "EXPIRES_TIMESTAMP", 0L, ExpiresTimestampDefault.instance)).longValue();
        // Valid only while a positive expiry is still ahead of now in seconds; e.g. stored 5000 at
        // 4999 s gives true, at 5000 s false, and a stored 0 is always false.
        return longValue > 0L && longValue - System.currentTimeMillis() / 1000L > 0L;
    }

    /** getUploadCompleteCount, as the rating prompt's "later" reads it. */
    public final int getUploadComplete() { return getUploadCompleteCount(); }

    /**
     * Writes the same key that getUploadCompleteCount reads.
     */
    public final void setUploadComplete(int i) { c.g.a.c.w.AppHelpers.putPreference(getSettings(), "UPLOAD_COMPLETE", i);}

    /**
     * Also the key that WorkerCountDefault writes its starting value to.
     */
    public final void setWorkerCount(int i) { c.g.a.c.w.AppHelpers.putPreference(getSettings(), "ERFNXZJI", i);}

    public final boolean canRefreshToken() {
        // True only when the access token is no longer valid and a non-empty refresh token is
        // stored; RefreshTokenDefault goes along as the function object.
        return !isAccessTokenValid() && ((String) c.g.a.c.w.AppHelpers.getPreference(getSecurePreferences(), "REFRESH_TOKEN", "", RefreshTokenDefault.instance)).length() > 0;
    }

    /** The signed-in account's username, as the album tasks read it. */
    public static String getUsername() {
        return INSTANCE.getAccountUsername();
    }

    /**
     * Reads from the secure store; UsernameDefault goes along as the function object, and its
     * invoke clears all account fields.
     */
    public final String getAccountUsername() { 
        return c.g.a.c.w.AppHelpers.getPreference(getSecurePreferences(), "ACCOUNT_USERNAME", "", UsernameDefault.INSTANCE); 
    }

    /**
     * Always returns false, whatever the removals report, so each early return in saveAuthData
     * yields false.
     */
    public static final boolean clearAuthData() {
        INSTANCE.clearAuthFields(); 
        return false;
    }

    public final boolean clearAuthFields() {
        // Gathers a bracketed tag for each key whose removal did not commit; the tags only decide
        // whether the result is empty.
        StringBuilder sb = new StringBuilder("");
        AppSettings settings = AppSettings.INSTANCE;
        if (!settings.removeSecureValue("ACCESS_TOKEN")) { sb.append("[ACCESS_TOKEN]"); }
        if (!settings.removeSecureValue("EXPIRES_IN")) { sb.append("[EXPIRES_IN]"); }
        if (!settings.removeSecureValue("EXPIRES_TIMESTAMP")) { sb.append("[EXPIRES_TIME]"); }
        if (!settings.removeSecureValue("TOKEN_TYPE")) { sb.append("[TOKEN_TYPE]"); }
        if (!settings.removeSecureValue("REFRESH_TOKEN")) { sb.append("[REFRESH_TOKEN]"); }
        if (!settings.removeSecureValue("ACCOUNT_USERNAME")) { sb.append("[ACCOUNT_USERNAME]"); }
        if (!settings.removeSecureValue("ACCOUNT_ID")) { sb.append("[ACCOUNT_ID]"); }
        // UPLOAD_TO_WHERE in the plain settings is removed too, but its outcome does not affect
        // the result.
        settings.removeValue("UPLOAD_TO_WHERE");
        // True only when all seven secure removals committed.
        return sb.length() == 0;
    }

    public final boolean removeSecureValue(final String s) {
        Intrinsics.checkNotNullParameter(s, "key");
        // commit() writes synchronously and reports success, which clearAuthFields relies on.
        return getSecurePreferences().edit().remove(s).commit();
    }

    /**
     * Commits synchronously, like removeSecureValue, but on the plain settings file.
     */
    public final boolean removeValue(final String s) {
        Intrinsics.checkNotNullParameter(s, "key");
        return getSettings().edit().remove(s).commit();
    }

    /**
     * Returns the one store created by SecurePreferencesFactory on the first call.
     */
    public final SharedPreferences getSecurePreferences() {
        return (SharedPreferences) securePreferencesLazy.getValue();
    }

    /**
     * Function object that getWorkerCount passes along with the ERFNXZJI key.
     */
    public static final class WorkerCountDefault extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
    {
        public static final WorkerCountDefault INSTANCE;

        static {
            INSTANCE = new WorkerCountDefault();
        }

        public WorkerCountDefault() {
            super(0);
        }

        // Stores half of the maximum as the initial value and returns it.
        @Override
        public Object invoke() {
            // Integer division, e.g. a maximum of 9 gives 4.
            final int n = WorkerLimits.INSTANCE.getMaximum() / 2;
            c.g.a.c.w.AppHelpers.putPreference(AppSettings.INSTANCE.getSettings(), "ERFNXZJI", n);
            return n;
        }
    }

    /**
     * Builds the plain Settings preferences the first time settingsLazy is read; mode 0 is
     * Context.MODE_PRIVATE.
     */
    public static final class PreferencesFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
    {
        public static final PreferencesFactory INSTANCE;

        static {
            INSTANCE = new PreferencesFactory();
        }

        public PreferencesFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return AppHolder.getApp().getSharedPreferences("Settings", 0);
        }
    }

    /**
     * Builds the SecurePreferences store from the Application the first time securePreferencesLazy
     * is read.
     */
    public static final class SecurePreferencesFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
    {
        public static final SecurePreferencesFactory INSTANCE;

        static {
            INSTANCE = new SecurePreferencesFactory();
        }

        public SecurePreferencesFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new com.securepreferences.SecurePreferences(AppHolder.getApp());
        }
    }

    public final SharedPreferences getSettings() {
        Object value = settingsLazy.getValue();
        // Throws if the lazy value is null, naming the property in the message.
        Intrinsics.checkNotNullExpressionValue(value, "<get-setting>(...)");
        return (SharedPreferences)value;
    }

    /**
     * Function object that getAccountUsername passes along with the ACCOUNT_USERNAME key.
     */
    public static final class UsernameDefault extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
    {
        public static final UsernameDefault INSTANCE;

        static {
            INSTANCE = new UsernameDefault();
        }

        public UsernameDefault() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Wipes every account field, not just the username, before yielding an empty name.
            AppSettings.INSTANCE.clearAuthFields();
            return "";
        }
    }

    /**
     * Writes seven account fields in a fixed order and returns true only if every write succeeds.
     * The first failure clears all account fields and returns false. Null strings are rejected up
     * front by the Kotlin checks.
     */
    public final boolean saveAuthData(String accessToken, long expiresIn, String tokenType, String refreshToken, String accountUsername, long accountId) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(tokenType, "tokenType");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(accountUsername, "accountUsername");
        boolean result = c.g.a.c.w.AppHelpers.putPreference(getSecurePreferences(), "ACCESS_TOKEN", accessToken);
        if (!result) {
            return clearAuthData();
        }

        // The raw lifetime is kept as given; only EXPIRES_TIMESTAMP is read by isAccessTokenValid.
        result = c.g.a.c.w.AppHelpers.putPreference(getSecurePreferences(), "EXPIRES_IN", expiresIn);
        if (!result) {
            return clearAuthData();
        }

        // Absolute expiry in seconds; e.g. a clock of 2,000,000 ms with expiresIn 3600 gives 2000
        // + 3600 = 5600.
        long expirationTime = System.currentTimeMillis() / 1000L + expiresIn;
        result = c.g.a.c.w.AppHelpers.putPreference(getSecurePreferences(), "EXPIRES_TIMESTAMP", expirationTime);
        if (!result) {
            return clearAuthData();
        }

        result = c.g.a.c.w.AppHelpers.putPreference(getSecurePreferences(), "TOKEN_TYPE", tokenType);
        if (!result) {
            return clearAuthData();
        }

        result = c.g.a.c.w.AppHelpers.putPreference(getSecurePreferences(), "REFRESH_TOKEN", refreshToken);
        if (!result) {
            return clearAuthData();
        }

        result = c.g.a.c.w.AppHelpers.putPreference(getSecurePreferences(), "ACCOUNT_USERNAME", accountUsername);
        if (!result) {
            return clearAuthData();
        }

        result = c.g.a.c.w.AppHelpers.putPreference(getSecurePreferences(), "ACCOUNT_ID", accountId);
        if (!result) {
            return clearAuthData();
        }

        return true;
    }

}
