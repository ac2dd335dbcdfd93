/*
 * On a click, asks for confirmation and then runs a ShareImageAction on the fragment's downloaded
 * local file, using the host activity for the prompt string and the dialog.
 */
package app.imageviewer;

import android.view.View;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;
import app.image.ui.ShareImageAction;
import app.util.UiUtils;

import java.io.File;

/**
 * Triggers {@link ShareImageAction} for current file after confirmation.
 */
public final class UploadImageClickListener implements View.OnClickListener {

  public final ImageViewerFragment owner;

  public UploadImageClickListener(ImageViewerFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    // While localFile is still null, because the full image has not loaded yet, a click does
    // nothing.
    if (owner.localFile != null) {
      ImageViewerActivity activity = owner.getParentActivity();
      // Read into a local so the action receives the file held at click time.
      File file = owner.localFile;
      if (file == null) {
        UiUtils.showMessage$default(activity, activity.getString(R.string.upload), null, 4, null);
      } else {
        String message = activity.getString(R.string.upload_to_imgur);
        UiUtils.confirm(activity, message, new ShareImageAction(activity, file));
      }
    }
  }
}
