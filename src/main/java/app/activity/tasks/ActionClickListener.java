package app.activity.tasks;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final l.q.b.a action;
    public ActionClickListener(l.q.b.a action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        l.q.b.a action = this.action;
        int requestCode = ProcessingDialog.REQUEST_CODE;
        // Runs the stored action on every click; the clicked view is ignored.
        action.e();
    }
}
