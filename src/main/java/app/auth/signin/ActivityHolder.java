/*
 * Holds one Activity reference in a public final field.
 */
package app.auth.signin;

import android.app.Activity;

public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
