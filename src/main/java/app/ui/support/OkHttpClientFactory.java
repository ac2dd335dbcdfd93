package app.ui.support;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import o.c0;

public final class OkHttpClientFactory extends Lambda implements Function0 {

    public static final OkHttpClientFactory INSTANCE =
            new OkHttpClientFactory();

    public Object invoke() {
        // Each invoke builds a new c0; the Lazy in ApiClients keeps one.
        c0.a builder = new c0.a();
        builder.f = true;
        // Three timeouts: 30 s, 1 min (60 s) and 3 min (180 s).
        builder.x = o.n0.c_2.b("timeout", 30L, TimeUnit.SECONDS);
        builder.y = o.n0.c_2.b("timeout", 1L, TimeUnit.MINUTES);
        builder.z = o.n0.c_2.b("timeout", 3L, TimeUnit.MINUTES);
        return new c0(builder);
    }

    public OkHttpClientFactory() {
        super(0);
    }
}
