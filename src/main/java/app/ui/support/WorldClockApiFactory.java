package app.ui.support;

import com.google.gson.Gson;

import java.util.Objects;

import app.api.WorldClockApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import o.c0;

import q.z;

public final class WorldClockApiFactory extends Lambda implements Function0 {

    public static final WorldClockApiFactory INSTANCE =
            new WorldClockApiFactory();

    public Object invoke() {
        z.b builder = new z.b();
        // This base URL ends with a slash; the Imgur one does not.
        builder.a("https://world-clock.p.rapidapi.com/");
        c0 client = c.g.a.c.w.d.l0();
        Objects.requireNonNull(client, "client == null");
        builder.b = client;
        // Uses a plain new Gson, not the shared gson or imgurGson.
        q.e0.a.a converterFactory = new q.e0.a.a(
                new Gson()
        );
        // The converter must be in builder.d before builder.b() is called.
        builder.d.add(converterFactory);
        return (WorldClockApi) builder.b()
                .b(WorldClockApi.class);
    }

    public WorldClockApiFactory() {
        super(0);
    }
}
