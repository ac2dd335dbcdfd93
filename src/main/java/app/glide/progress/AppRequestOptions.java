package app.glide.progress;

import android.graphics.drawable.Drawable;

import c.e.a.g_2;
import c.e.a.o.k_2;
import c.e.a.o.r_2;
import c.e.a.o.v.c.j_2;
import c.e.a.o.v.c.m_2;
import c.e.a.s.a;
import c.e.a.s.h_2;

/**
 * 自定义请求选项，覆盖的方法均返回本类型。
 */
public final class AppRequestOptions extends h_2 implements Cloneable {

    /**
     * Copies the given options into this instance, so options built elsewhere take on this type.
     */
    public AppRequestOptions applyOptions(a<?> options){
        return (AppRequestOptions)super.b(options);
    }

    /**
     * Each override casts the superclass result to AppRequestOptions so chained calls keep this
     * type. The cast only holds while the superclass returns this object or a copy of this class.
     */
    @Override
    public a A(k_2 key) {
        return (AppRequestOptions)super.A(key);
    }

    @Override
    public a B(boolean skip) {
        return (AppRequestOptions)super.B(skip);
    }

    @Override
    public a C(r_2 transformation) {
        // Calls D with true directly instead of the superclass C.
        return (AppRequestOptions)D(transformation, true);
    }

    @Override
    @SafeVarargs
    public final a G(r_2... transformations) {
        return (AppRequestOptions)super.G(transformations);
    }

    @Override
    public a H(boolean enabled) {
        return (AppRequestOptions)super.H(enabled);
    }

    @Override
    public a b(a options) {
        return (AppRequestOptions)super.b(options);
    }

    @Override
    public Object clone() {
        // clone goes through g_5, so both return the same copy type.
        return (AppRequestOptions)super.g_5();
    }

    @Override
    public a d() {
        return (AppRequestOptions)super.d();
    }

    @Override
    public a f() {
        // Builds its result through E with a new j_2 rather than the superclass f.
        return (AppRequestOptions)E(m_2.c_5, new j_2());
    }

    @Override
    public a g_5() {
        return (AppRequestOptions)super.g_5();
    }

    @Override
    public a h(Class resourceClass) {
        return (AppRequestOptions)super.h(resourceClass);
    }

    @Override
    public a i(c.e.a.o.t.k_2 strategy) {
        return (AppRequestOptions)super.i(strategy);
    }

    @Override
    public a j(m_2 strategy) {
        return (AppRequestOptions)super.j(strategy);
    }

    @Override
    public a k(Drawable drawable) {
        return (AppRequestOptions)super.k(drawable);
    }

    @Override
    public a m() {
        // Only sets y and returns this; the superclass m is not called.
        y = true;
        return this;
    }

    @Override
    public a o() {
        return (AppRequestOptions)super.o();
    }

    @Override
    public a q() {
        return (AppRequestOptions)super.q();
    }

    @Override
    public a r() {
        return (AppRequestOptions)super.r();
    }

    @Override
    public a u(int width, int height) {
        return (AppRequestOptions)super.u(width, height);
    }

    @Override
    public a v(Drawable drawable) {
        return (AppRequestOptions)super.v(drawable);
    }

    @Override
    public a x(g_2 priority) {
        return (AppRequestOptions)super.x(priority);
    }

    @Override
    public a z(c.e.a.o.m_2 option, Object value) {
        return (AppRequestOptions)super.z(option, value);
    }
}
