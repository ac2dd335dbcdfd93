package app.log;

import timber.log.Timber;

/** The app's log shorthands. */
public final class Logger {
    private Logger() {
    }

    /** A warning with its throwable. */
    public static void logw(Throwable t) {
        Timber.w(t);
    }
}
