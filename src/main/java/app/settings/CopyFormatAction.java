/*
 * A zero-argument callback that saves the given copy format as the current one under the
 * COPY_FORMAT_CURRENT preference. It then runs the optional onComplete callback, which is skipped
 * when null.
 */
package app.settings;

import app.download.AppSettings;

import c.g.a.c.w.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CopyFormatAction extends Lambda implements Function0 {
    public final String value;

    public final Function0<Unit> onComplete;

    public CopyFormatAction(String value, Function0<Unit> onComplete) {
        super(0);
        this.value = value;
        this.onComplete = onComplete;
    }

    @Override
    public Object invoke() {
        AppSettings settings = AppSettings.INSTANCE;
        Intrinsics.checkNotNullParameter(value, "value");
        // The format string is stored as given, with no check beyond the non-null check above.
        AppHelpers.putPreference(settings.getSettings(), "COPY_FORMAT_CURRENT", value);
        Function0<Unit> function0 = this.onComplete;
        if (function0 != null) {
            function0.invoke();
        }

        return Unit.INSTANCE;
    }
}
