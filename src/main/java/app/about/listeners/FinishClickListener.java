/*
 * Closes the About screen when a view is clicked by calling finish on the activity this listener
 * was built with; clicks here are not debounced.
 */
package app.about.listeners;

import android.app.Activity;
import android.view.View;

import com.garlenia.tuchuang.architecture.activity.about.AboutActivity;


public final class FinishClickListener implements View.OnClickListener {

  public final AboutActivity activity;

  @Override
  public final void onClick(View view) {
    Activity activity = this.activity;
    activity.finish();
  }

  public FinishClickListener(AboutActivity aboutActivity) {
    super();
    this.activity = aboutActivity;
  }
}
