/*
 * Configures Glide for the app. GlideUrl loads go through an OkHttp client derived from the app's
 * shared client, with ProgressInterceptor added as a network interceptor. The disk cache sits in
 * internal cache storage, sized from AppSettings. A static ProgressDispatcher holds listener
 * entries, which removeListenersOf prunes by tag.
 */
package com.garlenia.tuchuang.glide;

import android.content.Context;

import app.download.AppSettings;
import app.glide.progress.ProgressDispatcher;
import app.glide.progress.ProgressInterceptor;
import c.g.a.c.w.AppHelpers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class ProgressAppGlideModule extends AppGlideModule {

    /**
     * Static, so one dispatcher and its listeners map serve the whole process, whatever Glide
     * instance is in use.
     */
    public static final ProgressDispatcher progressDispatcher = new ProgressDispatcher();

    /**
     * Drops every progress entry registered under the given tag (a screen's localClassName), so a
     * closing screen's listeners are not called again.
     */
    public static void removeListenersOf(String tag) {
        // The null check skips empty values. A null tag matches entries whose tag is also null,
        // because areEqual treats two nulls as equal.
        progressDispatcher.listeners.values().removeIf(data -> data != null && Intrinsics.areEqual(data.tag, tag));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(registry, "registry");
        OkHttpClient okHttpClient = AppHelpers.okHttpClient();
        // Fails with NullPointerException before the registry is touched if the helper returns no
        // client.
        Objects.requireNonNull(okHttpClient);
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        // Copy the shared client's configuration into a new builder
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        ProgressInterceptor interceptor = ProgressInterceptor.INSTANCE;
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        // Added only to this builder's copy of okHttpClient.networkInterceptors(). The shared
        // client keeps its own interceptors.
        builder.addNetworkInterceptor(interceptor);
        // replace removes every loader already registered for GlideUrl to InputStream, including
        // Glide's default, so these loads use only this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // The size is in bytes and is read when Glide is built, so a later change to the setting
        // applies only once Glide is initialized again.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, AppSettings.INSTANCE.getImageCacheSize()));
    }
}
