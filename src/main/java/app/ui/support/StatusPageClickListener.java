/*
 * View click handler that opens Imgur's status page through AppHelpers.openLink with the stored
 * context, whichever view was clicked.
 */
package app.ui.support;

import android.content.Context;
import android.view.View;

public final class StatusPageClickListener implements View.OnClickListener {

    public final Context context;

    public StatusPageClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View it) {
        c.g.a.c.w.AppHelpers.openLink(this.context, "https://status.imgur.com");
    }

}
