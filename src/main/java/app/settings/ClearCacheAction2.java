package app.settings;

import android.content.Context;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred action that clears the cache through the settings companion, passing the callback on
 * unchanged.
 */
public final class ClearCacheAction2 extends Lambda<Unit> implements Function0<Unit> {
    public final Context context;

    public final Function0<Unit> callback;

    public ClearCacheAction2(Context context, Function0<Unit> callback) {
        super(0);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        SettingsActivity.companion.clearCache(this.context, this.callback);
        return Unit.INSTANCE;
    }
}
