/*
 * Click handler for the footer's retry image. It invokes the retry function given at construction
 * and ignores which view was clicked.
 */
package app.ui.manage.album.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click listener on the retry image icon.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Function0<Unit> retry;

    @Override
    public final void onClick(View view) {
        retry.invoke();
    }

    public RetryClickListener(Function0<Unit> retry) {
        this.retry = retry;
    }
}
