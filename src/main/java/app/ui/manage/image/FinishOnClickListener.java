/*
 * Closes the image-management activity whenever the view it is attached to is clicked.
 */
package app.ui.manage.image;

import android.view.View;

import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity;

public final class FinishOnClickListener implements View.OnClickListener {
    public final ManageImageActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public FinishOnClickListener(ManageImageActivity manageImageActivity) {
        this.activity = manageImageActivity;
    }
}
