/*
 * Shares the viewer's current URL as text when clicked, reading the URL from the fragment's model
 * at click time and passing it with the host activity to UiUtils.shareText.
 */
package app.imageviewer;

import android.view.View;

import app.activity.tasks.BaseActivity;
import app.util.UiUtils;

/**
 * Shares the link of the currently displayed image.
 */
public final class ShareClickListener implements View.OnClickListener {

  public final ImageViewerFragment owner;

  public ShareClickListener(ImageViewerFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    BaseActivity activity = owner.getParentActivity();
    UiUtils.shareText(activity, owner.model.url);
  }
}
