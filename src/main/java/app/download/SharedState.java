package app.download;

public class SharedState {
    public static final SharedState INSTANCE = new SharedState();
    /**
     * Process-wide mutable field without synchronization, shared by every caller.
     */
    public static long lastTimestamp;

    /** The last tap the create-album button took. */
    public static long lastClickTime;
}
