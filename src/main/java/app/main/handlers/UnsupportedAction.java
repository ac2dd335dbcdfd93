/*
 * Shared singleton that asks the application to restart itself. It has no normal return, since
 * anything after restartApp ends in a thrown exception.
 */
package app.main.handlers;

import app.ui.support.AppHolder;

public final class UnsupportedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final UnsupportedAction INSTANCE = new UnsupportedAction();

    @Override
    public Object invoke() {
        AppHolder.getApp().restartApp();
        // If restartApp returns, throw null raises a NullPointerException instead.
        throw null;
    }

    public UnsupportedAction() {
        super(0);
    }
}
