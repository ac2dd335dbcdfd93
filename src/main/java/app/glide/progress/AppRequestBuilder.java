package app.glide.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;

import c.e.a.i_2;
import c.e.a.j_2;
import c.e.a.o.k_2;
import c.e.a.o.r_2;
import c.e.a.o.v.c.m_2;
import c.e.a.s.a;

import java.io.File;

/**
 *请求建造者建造并提交请求
 * @param <TranscodeType> 加载的资源的所需类型，通常为{@link
 * android.graphics.drawable.Drawable},{@link android.graphics.Bitmap} or
 * {@link java.io.File}.
 * */
public class AppRequestBuilder<TranscodeType> extends i_2 implements Cloneable {

    /**
     * Builders of this type are created by AppRequestManager.d, which the casts in that class rely
     * on.
     */
    public AppRequestBuilder(c.e.a.c_2 glide,
                                  j_2 requestManager,
                                  Class transcodeClass,
                                   Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Public entry for string models; it goes through T like Q and S.
     */
    public AppRequestBuilder<TranscodeType> loadFromString(String path) {
        return (AppRequestBuilder) this.T(path);
    }

    @Override
    public i_2 Q(File file) {
        // File and generic models both use T instead of the superclass method, so every model ends
        // up in one path.
        return (AppRequestBuilder) T(file);
    }

    @Override
    public i_2 R(Integer resourceId) {
        return (AppRequestBuilder) super.R(resourceId);
    }

    @Override
    public i_2 S(Object model) {
        return (AppRequestBuilder) T(model);
    }

    @Override
    public a h(Class resourceClass) {
        return (AppRequestBuilder) super.h(resourceClass);
    }

    @Override
    public a b(a options) {
        // b and applyOptions both go through J_2, so options applied by either name are handled
        // the same way.
        return (AppRequestBuilder) super.J_2(options);
    }

    @Override
    public i_2 J_2(a options) {
        return (AppRequestBuilder) super.J_2(options);
    }

    public AppRequestBuilder<TranscodeType> applyOptions(a<?> options) {
        return (AppRequestBuilder) super.J_2(options);
    }

    @Override
    public i_2 I(c.e.a.s.g_2 listener) {
        return (AppRequestBuilder) super.I(listener);
    }

    /**
     * These typed overloads keep TranscodeType in the return type, which the overridden raw
     * versions lose.
     */
    public AppRequestBuilder<TranscodeType> P(c.e.a.s.g_2<TranscodeType> listener) {
        return (AppRequestBuilder) super.P(listener);
    }

    public AppRequestBuilder<TranscodeType> V(i_2<TranscodeType> thumbnail) {
        return (AppRequestBuilder) super.V(thumbnail);
    }

    public AppRequestBuilder<TranscodeType> W(c.e.a.k_2<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder)super.W(transitionOptions);
    }

    @Override
    public a g_5() {
        // g_5 returns clone, so a copy made by either name is an AppRequestBuilder.
        return clone();
    }

    @Override
    public a o() {
        return (AppRequestBuilder)super.o();
    }

    @Override
    public a q() {
        return (AppRequestBuilder)super.q();
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public a A(k_2 key) {
        return (AppRequestBuilder)super.A(key);
    }

    @Override
    public a B(boolean skip) {
        return (AppRequestBuilder)super.B(skip);
    }

    @Override
    public a C(r_2 transformation) {
        return (AppRequestBuilder)D(transformation, true);
    }

    @Override
    public a H(boolean enabled) {
        return (AppRequestBuilder)super.H(enabled);
    }

    @Override
    public a i(c.e.a.o.t.k_2 strategy) {
        return (AppRequestBuilder)super.i(strategy);
    }

    @Override
    public a j(m_2 strategy) {
        return (AppRequestBuilder)super.j(strategy);
    }

    @Override
    public a k(Drawable drawable) {
        return (AppRequestBuilder)super.k(drawable);
    }

    @Override
    public a m() {
        // Only sets y and returns this, matching AppRequestOptions.m; the superclass m is not
        // called.
        y = true;
        return this;
    }

    @Override
    public a r() {
        return (AppRequestBuilder)super.r();
    }

    @Override
    public a u(int width, int height) {
        return (AppRequestBuilder)super.u(width, height);
    }

    @Override
    public a v(Drawable drawable) {
        return (AppRequestBuilder)super.v(drawable);
    }

    @Override
    public a x(c.e.a.g_2 priority) {
        return (AppRequestBuilder)super.x(priority);
    }

    @Override
    public a z(c.e.a.o.m_2 option, Object value) {
        return (AppRequestBuilder)super.z(option, value);
    }
}
