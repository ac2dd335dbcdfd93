package app.download;

/**
 * The category screen's 500 ms double-tap guard: the time of the last guarded tap.
 */
public final class ImageLoadReceiver {
    /** Process-wide, without synchronization, as SharedState's. */
    public static long lastClickTime;
}
