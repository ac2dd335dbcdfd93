package com.garlenia.tuchuang.glide;

import android.content.Context;

import app.download.AppSettings;
import app.glide.progress.ProgressDispatcher;
import app.glide.progress.ProgressInterceptor;
import c.g.a.c.w.d;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

/**
 * Routes Glide's GlideUrl loads through a copy of the shared OkHttp client that also carries
 * ProgressInterceptor, and hands the image cache size from AppSettings to Glide's builder.
 */
public final class ProgressAppGlideModule extends AppGlideModule {

    public static final ProgressAppGlideModule Companion = null;

    /**
     * Static, so every load in the process shares one ProgressDispatcher.
     */
    public static final ProgressDispatcher sharedInterceptorFactory = new ProgressDispatcher();

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(registry, "registry");
        OkHttpClient okHttpClient = d.l0();
        Objects.requireNonNull(okHttpClient);
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        // Copy the shared client's configuration into a new builder
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Every setting of the shared client is carried over, so the Glide client differs only by
        // the interceptor added below. A field left out here would fall back to the builder's
        // default.
        builder.a = okHttpClient.i;
        builder.b = okHttpClient.j;
        l.l.e.a(builder.c, okHttpClient.k);
        l.l.e.a(builder.d_4, okHttpClient.l_3);
        builder.e = okHttpClient.m;
        builder.f = okHttpClient.n;
        builder.g = okHttpClient.o_3;
        builder.h = okHttpClient.p;
        builder.i = okHttpClient.q;
        builder.j = okHttpClient.r;
        builder.k = okHttpClient.s;
        builder.l_3 = okHttpClient.t_2;
        builder.m = okHttpClient.u_2;
        builder.n = okHttpClient.v;
        builder.o_3 = okHttpClient.w;
        builder.p = okHttpClient.x;
        builder.q = okHttpClient.y;
        builder.r = okHttpClient.z;
        builder.s = okHttpClient.A;
        builder.t_2 = okHttpClient.B;
        builder.u_2 = okHttpClient.C;
        builder.v = okHttpClient.D;
        builder.w = okHttpClient.E;
        builder.x = okHttpClient.F;
        builder.y = okHttpClient.G;
        builder.z = okHttpClient.H;
        builder.A = okHttpClient.I;
        builder.B = okHttpClient.J;
        builder.C = okHttpClient.K;
        ProgressInterceptor interceptor = ProgressInterceptor.INSTANCE;
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        // Added only to this builder's copy of the list filled from okHttpClient.l_3. The shared
        // client keeps its own interceptors.
        builder.d_4.add(interceptor);
        // Registered for GlideUrl to InputStream, so Glide's URL image downloads use this client.
        registry.i(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(new OkHttpClient(builder)));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.i = new c.e.a.o.t.d0.g_2(context, AppSettings.INSTANCE.getImageCacheSize());
    }
}
