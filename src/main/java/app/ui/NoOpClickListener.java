/*
 * Shared dialog button listener whose click does nothing; use INSTANCE rather than new copies.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
