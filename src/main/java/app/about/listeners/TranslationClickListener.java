package app.about.listeners;

import android.view.View;

import c.g.a.c.w.AppHelpers;

import com.garlenia.tuchuang.architecture.activity.about.AboutActivity;

import app.download.DebounceState;


/**
 * Passes a StartIntentLambda to AppHelpers.runOrToast, but only for clicks that get through the 500 ms debounce.
 */
public final class TranslationClickListener implements View.OnClickListener {

  public final AboutActivity activity;

  @Override
  public final void onClick(View view) {
    AboutActivity activity = this.activity;
    // Ignore clicks that come within 500 ms of the previous one
    long currentTimeMillis = System.currentTimeMillis();
    int tooSoon = currentTimeMillis - DebounceState.lastClickTime >= 500 ? 0 : 1;
    // lastClickTime is static and shared by every debounced listener. It is updated even for
    // ignored clicks, so taps that keep coming less than 500 ms apart are all dropped.
    DebounceState.lastClickTime = currentTimeMillis;
    if (tooSoon == 0) {
      AppHelpers.runOrToast(activity, null, null, new StartIntentLambda(activity), 6, null);
    }
  }

  public TranslationClickListener(AboutActivity aboutActivity) {
    super();
    this.activity = aboutActivity;
  }
}
