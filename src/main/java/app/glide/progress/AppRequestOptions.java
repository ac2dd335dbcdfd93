/*
 * Narrows the return type of RequestOptions' chaining methods to AppRequestOptions so calls can be
 * chained without losing the type. Each override delegates and casts. The casts hold because the
 * superclass returns this object or, with auto-clone on, a clone that keeps the runtime class.
 * AppRequestManager uses applyOptions to copy plain RequestOptions into this type.
 */
package app.glide.progress;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 自定义请求选项，覆盖的方法均返回本类型。
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Copies the settings made in the argument onto this object: values set there replace those
     * here, and settings the argument leaves unset stay. On a fresh instance this gives a
     * converted copy.
     */
    public AppRequestOptions applyOptions(BaseRequestOptions<?> options){
        return (AppRequestOptions)super.apply(options);
    }

    @Override
    public AppRequestOptions signature(Key key) {
        return (AppRequestOptions)super.signature(key);
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions)super.skipMemoryCache(skip);
    }

    @Override
    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        // The superclass applies the transformation as a required one.
        return (AppRequestOptions)super.transform(transformation);
    }

    @Override
    @SafeVarargs
    public final AppRequestOptions transform(Transformation<Bitmap>... transformations) {
        // The final modifier is needed because @SafeVarargs is only allowed on methods that cannot
        // be overridden; the transformations are applied together in the given order.
        return (AppRequestOptions)super.transform(transformations);
    }

    @Override
    public AppRequestOptions useAnimationPool(boolean enabled) {
        return (AppRequestOptions)super.useAnimationPool(enabled);
    }

    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> options) {
        return (AppRequestOptions)super.apply(options);
    }

    @Override
    public AppRequestOptions clone() {
        // The superclass clone copies this object's class, so the cast holds.
        return (AppRequestOptions)super.clone();
    }

    @Override
    public AppRequestOptions autoClone() {
        // After autoClone, each later change on this locked object goes to a new clone and leaves
        // the original untouched, so one shared instance can be reused.
        return (AppRequestOptions)super.autoClone();
    }

    @Override
    public AppRequestOptions centerInside() {
        // The superclass fits with a new CenterInside and DownsampleStrategy.CENTER_INSIDE.
        return (AppRequestOptions)super.centerInside();
    }

    @Override
    public AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions)super.decode(resourceClass);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions)super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions)super.downsample(strategy);
    }

    @Override
    public AppRequestOptions error(Drawable drawable) {
        return (AppRequestOptions)super.error(drawable);
    }

    @Override
    public AppRequestOptions lock() {
        // Sets isLocked through BaseRequestOptions.lock and returns this.
        super.lock();
        return this;
    }

    @Override
    public AppRequestOptions optionalCenterCrop() {
        // The optional crops and fit apply only where a transformation exists for the decoded
        // resource class; otherwise the load goes on without them rather than failing as with
        // transform.
        return (AppRequestOptions)super.optionalCenterCrop();
    }

    @Override
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions)super.optionalCircleCrop();
    }

    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions)super.optionalFitCenter();
    }

    @Override
    public AppRequestOptions override(int width, int height) {
        // A fixed size in pixels that replaces the target's measured size when decoding.
        return (AppRequestOptions)super.override(width, height);
    }

    @Override
    public AppRequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions)super.placeholder(drawable);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        // Orders this request against others that are waiting to load.
        return (AppRequestOptions)super.priority(priority);
    }

    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y value) {
        // Values are stored in a map keyed by the option, so a second set with the same option
        // replaces the first.
        return (AppRequestOptions)super.set(option, value);
    }
}
