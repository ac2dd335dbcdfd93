/*
 * Builds the Retrofit implementation of ImageApi, using the base URL that AppHelpers.apiUrl
 * derives from the Imgur API host and the client from AppHelpers.okHttpClient. ApiClients.imgurApi
 * keeps the first instance in a Lazy.
 */
package app.ui.support;

import java.util.Objects;

import app.api.ImageApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ImgurApiFactory extends Lambda implements Function0 {

    public static final ImgurApiFactory INSTANCE =
            new ImgurApiFactory();

    public Object invoke() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(c.g.a.c.w.AppHelpers.apiUrl("https://api.imgur.com"));
        OkHttpClient client = c.g.a.c.w.AppHelpers.okHttpClient();
        // Fails with a NullPointerException whose message names the client, before Retrofit is
        // given it.
        Objects.requireNonNull(client, "client == null");
        builder.client(client);
        return builder.build().create(ImageApi.class);
    }

    public ImgurApiFactory() {
        super(0);
    }
}
