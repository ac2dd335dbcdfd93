/*
 * Wraps Glide's RequestBuilder so that every chained call on a request keeps the AppRequestBuilder
 * type. Each override forwards to the superclass and casts the result back. The casts hold because
 * the superclass methods return this builder or a clone of it, and a clone keeps the runtime
 * class. AppRequestManager.as creates these builders, so calls chained after asBitmap, asDrawable
 * or asFile stay on this type.
 */
package app.glide.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 *请求建造者建造并提交请求
 * @param <TranscodeType> 加载的资源的所需类型，通常为{@link
 * android.graphics.drawable.Drawable},{@link android.graphics.Bitmap} or
 * {@link java.io.File}.
 * */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Builders of this type are created by AppRequestManager.as, which the casts in that class rely
     * on.
     */
    public AppRequestBuilder(Glide glide,
                                  RequestManager requestManager,
                                  Class<TranscodeType> transcodeClass,
                                   Context context) {
        // The manager and context pass on unchanged; transcodeClass fixes the type the finished
        // request delivers, for example File for builders from asFile.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Public entry for string models; it goes through loadGeneric like the File and Object loads.
     */
    public AppRequestBuilder<TranscodeType> loadFromString(String path) {
        return (AppRequestBuilder<TranscodeType>) super.load(path);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(File file) {
        // File and generic models both go through RequestBuilder's loadGeneric, so every model ends
        // up in one path.
        return (AppRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        // apply and applyOptions both go through RequestBuilder.apply, so options applied by either
        // name are handled the same way.
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    public AppRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> options) {
        // Takes the same path as apply. Options applied later replace the matching settings from
        // earlier ones, so the order of apply calls decides which value wins.
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // Appends to the listeners already set, whereas listener below first clears them.
        return (AppRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    public AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        // Replaces every listener added so far with this one; passing null leaves the request with
        // no listeners.
        return (AppRequestBuilder<TranscodeType>) super.listener(listener);
    }

    public AppRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnail) {
        // The thumbnail request runs alongside this one, and its result is shown until the full
        // result arrives.
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(thumbnail);
    }

    public AppRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Replaces any transition options set earlier on this builder.
        return (AppRequestBuilder<TranscodeType>)super.transition(transitionOptions);
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder<TranscodeType>)super.optionalCenterCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (AppRequestBuilder<TranscodeType>)super.optionalCircleCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // Yields an independent builder that can be changed without touching this one;
        // Object.clone keeps the runtime class, which the cast relies on.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> signature(Key key) {
        // The key becomes part of the cache key, so a different key makes Glide load again instead
        // of reusing a cached result.
        return (AppRequestBuilder<TranscodeType>)super.signature(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        // With true, the memory cache is neither read nor written for this request, while the disk
        // cache still follows diskCacheStrategy.
        return (AppRequestBuilder<TranscodeType>)super.skipMemoryCache(skip);
    }

    @Override
    public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // The transformation is marked as required, so the load fails if it cannot be applied to
        // the decoded resource.
        return (AppRequestBuilder<TranscodeType>)super.transform(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean enabled) {
        return (AppRequestBuilder<TranscodeType>)super.useAnimationPool(enabled);
    }

    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>)super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>)super.downsample(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> error(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>)super.error(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> lock() {
        // Sets isLocked through BaseRequestOptions.lock and returns this, matching
        // AppRequestOptions.lock.
        super.lock();
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>)super.optionalFitCenter();
    }

    @Override
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        // Requests the resource at this size in pixels instead of the target's measured size.
        return (AppRequestBuilder<TranscodeType>)super.override(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>)super.placeholder(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppRequestBuilder<TranscodeType>)super.priority(priority);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // Values are kept per option, so setting the same option again replaces the earlier value.
        return (AppRequestBuilder<TranscodeType>)super.set(option, value);
    }
}
