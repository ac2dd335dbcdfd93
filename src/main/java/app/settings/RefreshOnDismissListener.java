package app.settings;

import android.content.Context;
import android.content.DialogInterface;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import l.q.c.j_2;

public final class RefreshOnDismissListener implements DialogInterface.OnDismissListener {
    public final Context context;
    public final l.q.b.a callback;
    public RefreshOnDismissListener(Context context, l.q.b.a callback) {
        this.context = context;
        this.callback = callback;
    }
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Context $context = context;
        l.q.b.a callback = this.callback;
        j_2.e($context, "$context");
        // Reopens the copy format list whenever this dialog closes, whether by a button or by
        // cancelling, and passes the same callback along.
        SettingsActivity.Companion.showCopyFormatDialog($context, callback);
    }
}
