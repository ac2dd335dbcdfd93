/*
 * Handles a tap on a list dialog item by showing a message dialog for the matching map entry. The
 * entry's key is passed as the dialog's first text and its value as the second.
 */
package app.about.listeners;

import android.content.DialogInterface;

import c.g.a.c.w.AppHelpers;

import com.garlenia.tuchuang.architecture.activity.about.AboutActivity;

import java.util.LinkedHashMap;


public final class InfoDialogListener implements DialogInterface.OnClickListener {

  public final AboutActivity activity;

  public final LinkedHashMap<String, CharSequence> map;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    AboutActivity activity = this.activity;
    // The index i is treated as a position in the map's insertion order, so the dialog items must
    // be listed in that same order. An index past the end makes elementAt throw.
    LinkedHashMap<String, CharSequence> map = this.map;
    // The key is passed on as a String. The value is passed on as a CharSequence.
    AppHelpers.showMessageDialog(activity, kotlin.collections.CollectionsKt.elementAt(map.entrySet(), i).getKey(), kotlin.collections.CollectionsKt.elementAt(map.entrySet(), i).getValue(), false, 8, null);
  }

  public InfoDialogListener(AboutActivity aboutActivity, LinkedHashMap<String, CharSequence> linkedHashMap) {
    super();
    this.activity = aboutActivity;
    this.map = linkedHashMap;
  }
}
