/*
 * Makes every builder this manager hands out an AppRequestBuilder. The as method creates one, and
 * asBitmap, asDrawable, asFile and the two load helpers reach it through as and then cast. Options
 * set on the manager are converted to AppRequestOptions before the superclass stores them.
 */
package app.glide.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 自定义的请求管理器：创建 {@link AppRequestBuilder}，
 * 并把设置的请求选项转换为 {@link AppRequestOptions}。
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle requestTracker,
                             RequestManagerTreeNode treeNode, Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    /**
     * 跳过内存缓存的File请求
     */
    @Override
    public AppRequestBuilder<File> asFile(){
        // The options object is built once on first use and kept static in RequestOptions. Every
        // later call reuses that shared instance.
        RequestBuilder<File> builder = this.as(File.class);
        return (AppRequestBuilder<File>) builder.apply(RequestOptions.skipMemoryCacheOf(true));
    }

    public AppRequestBuilder<Drawable> loadFile(File file) {
        // asDrawable returns a builder made by as, so the cast to AppRequestBuilder holds.
        return (AppRequestBuilder<Drawable>)this.asDrawable().load(file);
    }

    public AppRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
        // Same as loadFile, but the model is an Android resource id.
        return (AppRequestBuilder<Drawable>)this.asDrawable().load(resourceId);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // All typed builders of this manager start here; the casts in asBitmap, asDrawable,
        // asFile, loadFile and loadResourceId depend on this returning an AppRequestBuilder.
        return new AppRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // A plain RequestOptions, for example one with override(100, 100), is copied into a fresh
        // AppRequestOptions through apply, so the override survives and the stored options have
        // the subclass type. Options already of that type pass on as they are.
        if (!(options instanceof AppRequestOptions)){
            options = new AppRequestOptions().applyOptions(options);
        }
        super.setRequestOptions(options);
    }

}
