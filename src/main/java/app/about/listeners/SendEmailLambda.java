package app.about.listeners;

import android.app.Activity;

import c.g.a.c.w.AppHelpers;

import com.garlenia.tuchuang.architecture.activity.about.AboutActivity;

import app.ui.support.Strings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Used by ContactClickListener. Each call starts the intent that AppHelpers.mailIntent returns for this activity,
 * then returns Unit as Function0 requires.
 */
public final class SendEmailLambda extends Lambda implements Function0 {

  public final AboutActivity activity;

  @Override
  public Object invoke() {
    Activity activity = this.activity;
    String mailAddress = Strings.mailAddress;
    activity.startActivity(AppHelpers.mailIntent(activity, ""));
    return Unit.INSTANCE;
  }

  public SendEmailLambda(AboutActivity aboutActivity) {
    super(0);
    this.activity = aboutActivity;
  }
}
