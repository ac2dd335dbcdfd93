/*
 * Holds the About activity so that, when this no-argument function is invoked, it can open the
 * shared spreadsheet intent from it.
 */
package app.about.listeners;

import app.ui.support.ThumbnailOptions;

import com.garlenia.tuchuang.architecture.activity.about.AboutActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Used by TranslationClickListener. Each call starts the static ThumbnailOptions.spreadsheetIntent
 * and returns Unit.
 */
public final class StartIntentLambda extends Lambda implements Function0 {

  public final AboutActivity activity;

  @Override
  public Object invoke() {
    // The static field is read at call time, so the intent it holds when the lambda runs is the
    // one that is started.
    this.activity.startActivity(ThumbnailOptions.spreadsheetIntent);
    return Unit.INSTANCE;
  }

  public StartIntentLambda(AboutActivity aboutActivity) {
    super(0);
    this.activity = aboutActivity;
  }
}
