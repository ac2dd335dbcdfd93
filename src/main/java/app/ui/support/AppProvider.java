/*
 * Zero-argument function that returns App.instance; AppHolder wraps it in a Kotlin Lazy, which
 * keeps the first value read.
 */
package app.ui.support;

import com.garlenia.tuchuang.global.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppProvider extends Lambda implements Function0 {

    public static final AppProvider INSTANCE =
            new AppProvider();

    @Override
    public Object invoke() {
        return App.instance;
    }

    public AppProvider() {
        // The Lambda argument is the arity, and zero matches Function0.
        super(0);
    }
}
