/*
 * Builds the text of an error report from an ApiResult and starts the intent that
 * AppHelpers.mailIntent makes from it. ErrorDialogClickListener hands this action to runOrToast.
 */
package app.ui.support;

import android.content.Context;

import app.upload.ApiResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareErrorAction extends Lambda implements Function0 {

    public final ApiResult error;
    public final Context context;

    public Object invoke() {
        StringBuilder builder = new StringBuilder();
        CharSequence text = "\n\n";
        // With response R and json J, the text is two newlines, R, two newlines, then J; a null
        // field appears as "null".
        String shareText = builder.append(text).append(error.response).append(text).append(error.json).toString();
        this.context.startActivity(c.g.a.c.w.AppHelpers.mailIntent(this.context, shareText));
        // Function0 must return a value, so Unit is returned.
        return Unit.INSTANCE;
    }

    public ShareErrorAction(ApiResult error, Context context) {
        super(0);
        this.error = error;
        this.context = context;
    }
}
