package app.glide.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.e.a.i_2;
import c.e.a.j_2;
import c.e.a.p.l_2;
import c.e.a.p.q_2;
import c.e.a.s.h_2;

import java.io.File;

/**
 * 自定义的请求管理器：创建 {@link AppRequestBuilder}，
 * 并把设置的请求选项转换为 {@link AppRequestOptions}。
 */
public class AppRequestManager extends j_2 {

    public AppRequestManager(c.e.a.c_2 glide, l_2 requestTracker,
                             q_2 treeNode, Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    /**
     * 跳过内存缓存的File请求
     */
    public AppRequestBuilder<File> asFileDownloadOnly(){
        // The options object is built once on first use and stored in the static h_2.F. Every
        // later call reuses that shared instance.
        i_2 builder = this.d(File.class);
        if (h_2.F == null) {
            h_2.F = (h_2) new h_2().B(true).d();
        }
        return (AppRequestBuilder<File>) builder.J_2(h_2.F);
    }

    public AppRequestBuilder<Drawable> loadFile(File file) {
        // n returns a builder made by d, so the cast to AppRequestBuilder holds.
        return (AppRequestBuilder<Drawable>)this.n().Q(file);
    }

    public AppRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
        return (AppRequestBuilder<Drawable>)this.n().R(resourceId);
    }

    @Override
    public i_2 d(Class resourceClass) {
        // Every builder from this manager is an AppRequestBuilder, which the casts in the other
        // methods depend on.
        return new AppRequestBuilder(this.g, this, resourceClass, this.h_4);
    }

    @Override
    public i_2 j() {
        return (AppRequestBuilder) this.d(Bitmap.class).J_2(j_2.f);
    }

    @Override
    public i_2 n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public void r(h_2 options) {
        // Options of another type are copied into an AppRequestOptions, so the overrides in that
        // class apply to all options held here.
        if (!(options instanceof AppRequestOptions)){
            options = new AppRequestOptions().applyOptions(options);
        }
        super.r(options);
    }

}
