/*
 * Holds one Gson instance, built on first access of gsonLazy through Kotlin's default synchronized
 * lazy initialization.
 */
package app.ui;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class LazyGson {
    public static final Lazy gsonLazy = kotlin.LazyKt.lazy(new Function0<Gson>() {
        @Override
        public final Gson invoke() {
            return new Gson();
        }
    });
}
