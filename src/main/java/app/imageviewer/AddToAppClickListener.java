/*
 * On a click, asks the user to confirm adding the viewer's current link and, if confirmed, runs an
 * OpenUrlInAppAction with it. The activity, the prompt text and the URL are all read from the
 * owning fragment when the click happens, not when the listener is built.
 */
package app.imageviewer;

import android.view.View;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;
import app.image.ui.OpenUrlInAppAction;
import app.util.UiUtils;

/**
 * Triggers {@link OpenUrlInAppAction} for the current link after confirmation.
 */
public final class AddToAppClickListener implements View.OnClickListener {

  public final ImageViewerFragment owner;

  public AddToAppClickListener(ImageViewerFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    ImageViewerActivity activity = owner.getParentActivity();
    String url = owner.model.url;
    String message = activity.getString(R.string.add_to_quickimgur);
    UiUtils.confirm(activity, message, new OpenUrlInAppAction(activity, url));
  }
}
