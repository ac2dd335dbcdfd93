package com.garlenia.tuchuang.architecture.activity.about

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.about.listeners.TranslationClickListener
import app.about.listeners.ContactClickListener
import app.about.listeners.FinishClickListener
import app.about.listeners.InfoDialogListener
import app.about.listeners.ThanksDialogListener
import app.activity.tasks.BaseActivity
import app.activity.tasks.initSlidrDefault
import app.ui.binding.AppBarBinding
import com.garlenia.tuchuang.R

/**
 * The about screen: close, the translation link, the contact e-mail, and the info and thanks
 * lists, each entry of which opens its own message.
 */
class AboutActivity : BaseActivity() {
    private lateinit var root: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        root = layoutInflater.inflate(R.layout.activity_about, null)
        setContentView(root)
        val appBar = AppBarBinding.bind(root.findViewById(R.id.appbar_layout))
        setSupportActionBar(appBar.toolbar)
        supportActionBar?.setTitle(R.string.about)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appBar.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        initSlidrDefault()
        root.findViewById<View>(R.id.translation).setOnClickListener(TranslationClickListener(this))
        root.findViewById<View>(R.id.contact).setOnClickListener(ContactClickListener(this))
        root.findViewById<View>(R.id.info).setOnClickListener { showInfo() }
        root.findViewById<View>(R.id.thanks).setOnClickListener { showThanks() }
    }

    /** The app's facts; a tap shows the entry's text. */
    private fun showInfo() {
        val info = linkedMapOf<String, CharSequence>(
            getString(R.string.version) to packageManager.getPackageInfo(packageName, 0).versionName.orEmpty(),
            getString(R.string.image_host) to "https://imgur.com"
        )
        AlertDialog.Builder(this).setTitle(R.string.info)
            .setItems(info.keys.toTypedArray(), InfoDialogListener(this, info)).show()
    }

    /** The people thanked; a tap shows what for (or asks an unnamed helper to step forward). */
    private fun showThanks() {
        val thanks = linkedMapOf(getString(R.string.translators) to "")
        AlertDialog.Builder(this).setTitle(R.string.thanks)
            .setItems(thanks.keys.toTypedArray(), ThanksDialogListener(thanks, this)).show()
    }

    override fun getSnackbarAnchorView(): View = root

    override fun getSnackbarContainer(): View = root
}
