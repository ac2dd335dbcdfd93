package app.main.handlers;

import app.ui.support.AppHolder;

public final class UnsupportedAction extends l.q.c.k_2 implements l.q.b.a {
    public static final UnsupportedAction INSTANCE = new UnsupportedAction();

    @Override
    public Object e() {
        AppHolder.getApp().throwUnsupported();
        // If throwUnsupported returns, throw null raises a NullPointerException instead.
        throw null;
    }

    public UnsupportedAction() {
        super(0);
    }
}
