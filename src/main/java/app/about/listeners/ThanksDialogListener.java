/*
 * Shows a thank-you message for the tapped entry of a name map. The entry's key is the dialog's
 * first text, and its value chooses which message is shown.
 */
package app.about.listeners;

import android.content.DialogInterface;

import c.g.a.c.w.AppHelpers;

import com.garlenia.tuchuang.architecture.activity.about.AboutActivity;

import java.util.LinkedHashMap;


public final class ThanksDialogListener implements DialogInterface.OnClickListener {

  public final LinkedHashMap<String, String> map;

  public final AboutActivity activity;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    LinkedHashMap<String, String> map = this.map;
    AboutActivity activity = this.activity;
    // The index i is taken in the map's insertion order. An empty value picks the generic message
    // that asks who the person is. A value "x" becomes "Thanks! x. " followed by a symbol.
    String text = kotlin.collections.CollectionsKt.elementAt(map.entrySet(), i).getValue();
    AppHelpers.showMessageDialog(activity, kotlin.collections.CollectionsKt.elementAt(map.entrySet(), i).getKey(), text.length() > 0 ? "Thanks! " + text + ". \ud83e\udd70" : "Thanks a lot! Please let me know who you are, I wanna put your name on here. \ud83e\udd70", false, 8, null);
  }

  public ThanksDialogListener(LinkedHashMap<String, String> linkedHashMap, AboutActivity aboutActivity) {
    super();
    this.map = linkedHashMap;
    this.activity = aboutActivity;
  }
}
