/*
 * Timber tree that reports ERROR-priority logs carrying a throwable to Crashlytics as non-fatal
 * exceptions, after filtering out expected connection and cancellation failures.
 */
package app.crash;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.UnknownHostException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class CrashReportingTree extends Timber.Tree {
    // Records the error as a non-fatal crash, skipping network failures, cancellations and closed sockets
    @Override
    protected void log(int priority, String tag, String text, Throwable throwable) {
        // An error log without a throwable has nothing to record, so it is dropped.
        if (throwable == null || throwable instanceof UnknownHostException) {
            return;
        }
        String message = throwable.getMessage();
        // Matches "cancel" anywhere ignoring case, so "Job was CANCELLED" is skipped, while
        // "Socket closed" must match exactly; a null message passes both checks and is recorded.
        if (Intrinsics.areEqual(message == null ? null : Boolean.valueOf(StringsKt.contains(message, "cancel", true)), Boolean.TRUE) || Intrinsics.areEqual(throwable.getMessage(), "Socket closed")) {
            return;
        }
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    // Only ERROR priority (6) is handled
    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority == Log.ERROR;
    }
}
