/*
 * Handles a choice in the history removal dialog by matching the chosen label against two string
 * resources. Either match puts the model's position into the activity's result intent, under a key
 * for that kind of removal, then sets the viewer result and finishes the activity.
 */
package app.imageviewer;

import android.content.DialogInterface;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;

import java.util.List;
import java.util.Objects;

/**
 * Returns the position of the history entry to remove, or of the entry whose link to remove,
 * and closes the viewer.
 */
public final class HistoryRemoveDialogListener implements DialogInterface.OnClickListener {

  public final List<String> items;
  public final ImageViewerFragment owner;

  public HistoryRemoveDialogListener(List<String> items, ImageViewerFragment owner) {
    this.items = items;
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // which indexes items, so items must hold the labels in the order the dialog shows them; any
    // label matching neither resource leaves the viewer open with no result set.
    String item = items.get(which);
    if (Objects.equals(item, owner.getString(R.string.delete_history))) {
      ImageViewerActivity activity = owner.getParentActivity();
      int itemPosition = owner.model.position;
      activity.setResult(ImageViewerActivity.RESULT_IMAGE_VIEWER, activity.resultIntent.putExtra("REMOVE_HISTORY_POSITION", itemPosition));
      activity.finish();
    } else if (Objects.equals(item, owner.getString(R.string.delete_link))) {
      ImageViewerActivity activity = owner.getParentActivity();
      int itemPosition = owner.model.position;
      activity.setResult(ImageViewerActivity.RESULT_IMAGE_VIEWER, activity.resultIntent.putExtra("REMOVE_HISTORY_LINK_POSITION", itemPosition));
      activity.finish();
    }
  }
}
