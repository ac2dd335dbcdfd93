package app.crash;

import c.g.c.m.f.f.f;
import c.g.c.m.f.f.g_2;
import c.g.c.m.f.f.r_2;
import c.g.c.m.f.f.t;

import java.net.UnknownHostException;
import java.util.Date;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import l.v.e;

public final class CrashReportingTree extends r.a.a.b {
    // Records the error as a non-fatal crash, skipping network failures, cancellations and closed sockets
    @Override
    public void a(Throwable throwable) {
        // Null throwables and unknown-host failures are dropped before any crash reporting work
        // starts.
        if (throwable == null || throwable instanceof UnknownHostException) {
            return;
        }
        String message = throwable.getMessage();
        // The socket check is an exact, case-sensitive match on the whole message.
        if (Intrinsics.areEqual(message == null ? null : Boolean.valueOf(e.a(message, "cancel", true)), Boolean.TRUE) || Intrinsics.areEqual(throwable.getMessage(), "Socket closed")) {
            return;
        }
        c.g.c.m.e firebaseCrashlytics = c.g.c.m.e.a();
        r_2 controller = firebaseCrashlytics.a.f;
        Thread currentThread = Thread.currentThread();
        // Throws before anything is queued if the controller is null.
        Objects.requireNonNull(controller);
        // Time and thread are captured here, on the calling thread, before the task is queued.
        Date date = new Date();
        f worker = controller.e_2;
        worker.b(new g_2(worker, new t(controller, date, throwable, currentThread)));
    }

    // Only ERROR priority (6) is handled
    @Override
    public boolean d(String tag, int priority) {
        return priority == 6;
    }
}
