package app.ui.support;

import java.util.Objects;

import app.api.ImageApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import o.c0;

import q.z;

public final class ImgurApiFactory extends Lambda implements Function0 {

    public static final ImgurApiFactory INSTANCE =
            new ImgurApiFactory();

    public Object invoke() {
        z.b builder = new z.b();
        builder.a("https://api.imgur.com");
        c0 client = c.g.a.c.w.d.l0();
        // Fails at once with "client == null" rather than storing a null client.
        Objects.requireNonNull(client, "client == null");
        builder.b = client;
        // No converter is added here, unlike WorldClockApiFactory.
        return (ImageApi) builder.b().b(ImageApi.class);
    }

    public ImgurApiFactory() {
        super(0);
    }
}
