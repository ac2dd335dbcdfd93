package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.garlenia.tuchuang.glide.ProgressAppGlideModule;

import java.util.Collections;
import java.util.Set;

import app.glide.progress.AppRequestManager;

/**
 * What Glide's annotation processor generates for an app with one AppGlideModule
 * ({@link ProgressAppGlideModule}) and the okhttp3 integration's library module, written by hand
 * because the processor does not run in this build. Glide loads this class by name on first use
 * and then runs the library module, then the app module; its request manager factory makes every
 * {@code Glide.with(...)} an {@link AppRequestManager}.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final ProgressAppGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new ProgressAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    /**
     * Modules are listed here, not in the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return (glide, lifecycle, treeNode, context) ->
                new AppRequestManager(glide, lifecycle, treeNode, context);
    }
}
