/*
 * On click, shows a message dialog with the upload-url-directly title and its help text. Both the
 * strings and the dialog come from the owner's main activity.
 */
package app.account.importer;

import android.app.Activity;
import android.view.View;

import com.garlenia.tuchuang.R;

import c.g.a.c.w.AppHelpers;

public final class UploadUrlHelpListener implements View.OnClickListener {
    public UploadUrlHelpListener(UrlInputHelper urlInputHelper) {
        this.owner = urlInputHelper;
    }

    @Override
    public final void onClick(View it) {
        Activity activity = owner.mainActivity;
        String string = activity.getString(R.string.upload_url_directly);
        AppHelpers.showMessageDialog(activity, string, owner.mainActivity.getString(R.string.upload_url_directly_help), false, 8, null);
    }

    /**
     * Read on every click, so the activity in use is whatever the owner holds at that moment.
     */
    public final UrlInputHelper owner;
}
