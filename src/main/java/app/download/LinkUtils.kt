package app.download

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.ui.support.AppHolder

/** Link text helpers: the copy format, the clipboard and the short form shown to the user. */
object LinkUtils {
    fun clipboard() = AppHolder.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun copyToClipboard(text: String) = clipboard().setPrimaryClip(ClipData.newPlainText("link", text))

    fun copyLink(text: String) = copyToClipboard(text)

    /** One link a line; with [applyFormat] each goes through the current copy format, whose "?" stands for the link. */
    fun joinLinks(links: Array<out String>, applyFormat: Boolean): String {
        val format = AppSettings.INSTANCE.copyFormatCurrent
        return links.joinToString("\n") { if (applyFormat && format.contains("?")) format.replace("?", it) else it }
    }

    /** The link without its scheme. */
    fun displayLink(link: String) = link.substringAfter("://")
}
