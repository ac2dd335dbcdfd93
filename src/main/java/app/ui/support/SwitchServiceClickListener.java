/*
 * Dialog click handler for switching service. If AppSettings.clearAuthFields returns true, it
 * rotates the Imgur key and then restarts the app through App.instance; otherwise the app keeps
 * running and a message dialog is shown.
 */
package app.ui.support;

import android.content.Context;
import android.content.DialogInterface;

import app.download.AppSettings;
import app.download.ImgurKeyPoolKt;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.global.App;

public final class SwitchServiceClickListener
        implements DialogInterface.OnClickListener {

    public final Context context;

    public SwitchServiceClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // clearAuthFields both clears the fields and decides the branch, so it runs exactly once
        // per click.
        if (AppSettings.INSTANCE.clearAuthFields()) {
            ImgurKeyPoolKt.rotateKey();
            App.instance.restartApp();
        } else {
            // Otherwise the switch_service string goes to showMessageDialog and the app keeps running.
            c.g.a.c.w.AppHelpers.showMessageDialog(this.context,
                    this.context.getString(R.string.switch_service), null, 4, null);
        }
    }
}
