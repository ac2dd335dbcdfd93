package app.ui.support;

import com.garlenia.tuchuang.R;

import kotlin.Lazy;

public final class Strings {

    /**
     * All these fields load when the class first initializes, so the app must be available by
     * then.
     */
    public static final String missionCanceled =
            AppHolder.getApp().getString(R.string.mission_canceled);

    public static final String permissionDenied =
            AppHolder.getApp().getString(R.string.permission_denied);

    /**
     * Adds a fixed English line, e.g. "<text>\nAn exception occurred.".
     */
    public static final String somethingWentWrong =
            AppHolder.getApp().getString(R.string.something_went_wrong) +
                    "\nAn exception occurred.";

    public static final String networkError =
            AppHolder.getApp().getString(R.string.error_network);

    public static final String serverError =
            AppHolder.getApp().getString(R.string.error_server);

    public static final String unrecognizedResult =
            AppHolder.getApp().getString(R.string.unrecognized_result_notice);

    public static final String localTimeWarning =
            AppHolder.getApp().getString(R.string.local_time_modified_warning);

    public static final String reachedLimit =
            AppHolder.getApp().getString(R.string.reached_the_limit);

    public static final String noImage =
            AppHolder.getApp().getString(R.string.no_image);

    public static final String apiExhausted =
            AppHolder.getApp().getString(R.string.imgur_api_exhausted);

    // The names UploadService reports its failures under. fileAccessDenied must stay the same text
    // as permissionDenied: the upload client compares against it to ask for storage access again.
    public static final String noNetwork = networkError;
    public static final String timeMismatch = localTimeWarning;
    public static final String apiLimitReached = reachedLimit;
    public static final String unknownError = somethingWentWrong;
    public static final String fileAccessDenied = permissionDenied;
    // What the account import says when there is no album to choose from.
    public static final String importEmpty =
            AppHolder.getApp().getString(R.string.import_nothing_hint);

    // temp 與 camera 兩個目錄, 於首次取用時建立
    public static final Lazy tempDir = kotlin.LazyKt.lazy(CacheDirProvider.TEMP_DIR_PROVIDER);

    /**
     * cameraDir maps to kind 0, tempDir to kind 1.
     */
    public static final Lazy cameraDir = kotlin.LazyKt.lazy(CacheDirProvider.CAMERA_DIR_PROVIDER);

    /** The developer's contact address (a placeholder: the real one is not known here). */
    public static final String mailAddress = "developer@example.com";
}
