package app.activity.tasks;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function0 action;
    public ActionClickListener(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        kotlin.jvm.functions.Function0 action = this.action;
        int requestCode = ProcessingDialog.REQUEST_CODE;
        // Runs the stored action on every click; the clicked view is ignored.
        action.invoke();
    }
}
