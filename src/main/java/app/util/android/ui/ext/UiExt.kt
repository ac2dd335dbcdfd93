package app.util.android.ui.ext

import android.content.Context
import android.content.Intent

/** Shares plain text through the system chooser. */
fun Context.shareText(text: String, title: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, title))
}
