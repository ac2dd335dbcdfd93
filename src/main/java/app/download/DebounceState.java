package app.download;

/**
 * The 500 ms double-tap guard of the category screen's add button and the about screen's links:
 * the time of the last guarded tap.
 */
public final class DebounceState {
    /** Process-wide, without synchronization, as SharedState's. */
    public static long lastClickTime;
}
