package app.settings;

import android.content.Context;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The new format editor's cancel: reopens the copy-format list through the settings companion,
 * handing over the given callback.
 */
public final class CancelNewFormatAction extends Lambda<Unit> implements Function0<Unit> {
    public final Context context;

    public final Function0<Unit> callback;

    public CancelNewFormatAction(Context context, Function0<Unit> callback) {
        super(0);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        SettingsActivity.Companion.showCopyFormatDialog(this.context, this.callback);
        return Unit.INSTANCE;
    }
}
