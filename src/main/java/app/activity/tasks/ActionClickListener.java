/*
 * Adapts a Kotlin no-argument function to a View click listener, calling it on every click.
 */
package app.activity.tasks;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function0 action;
    public ActionClickListener(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        action.invoke();
    }
}
