/*
 * Shows the signed-in account's albums as a paged list with a pull-to-refresh spinner, a
 * load-state footer and a floating button for creating an album. Paging data flows from the view
 * model's albums stream into the adapter, which calls back into bind, onItemClick and onItemEdit
 * for each row. The listener and action classes get the activity itself and work through the
 * shared viewModel, binding and pagingAdapter, so onCreate must set binding and pagingAdapter
 * before any of them can fire. Opening an album goes through albumLauncher, and the per-album menu
 * dispatches to copy, share, QR, download, rename, privacy and delete handlers.
 */
package com.garlenia.tuchuang.architecture.activity.manage.album

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DefaultItemAnimator
import app.activity.tasks.ImageFunctionActivity
import app.activity.tasks.initSlidrDefault
import app.download.SpHelper as AppSettings
import app.download.Core
import app.download.logd
import app.manage.album.AlbumPrivacyListener
import app.manage.album.AlbumResultCallback
import app.manage.album.AlbumScrollListener
import app.manage.album.CloseClickListener
import app.manage.album.ConfirmButtonUpdater
import app.manage.album.CreateAlbumClickListener
import app.manage.album.ManageViewModel
import app.manage.album.loadStateObserver
import app.manage.album.DeleteAlbumAction
import app.manage.album.RefreshFunction
import app.manage.album.RefreshListener
import app.manage.album.RenameAlbumAction
import app.menu.BottomSheetMenu
import app.ui.binding.ActivityManageBinding
import app.ui.binding.EditTextGeneralBinding
import app.ui.binding.ItemDetailBinding
import app.ui.manage.album.adapter.AlbumListAdapter
import app.ui.manage.album.adapter.FooterLoadStateAdapter
import app.upload.ApiResult
import app.ui.support.Strings
import app.util.UiUtils
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity
import com.garlenia.tuchuang.architecture.model.api.AlbumData
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 主页面用于管理相册
class ManageActivity : ImageFunctionActivity(), AlbumListAdapter.Callback {
    /**
     * Created lazily by viewModels(), so it survives configuration changes; the companion's
     * getViewModel hands this same instance to the album task classes.
     */
    val viewModel: ManageViewModel by viewModels()
    lateinit var binding: ActivityManageBinding
    lateinit var pagingAdapter: AlbumListAdapter
    /**
     * Registered while the activity is being constructed, because result launchers must be
     * registered before the activity reaches STARTED; results from the album screen go to
     * AlbumResultCallback.
     */
    private val albumLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), AlbumResultCallback(this)
    )

    companion object {
        const val NONE = 0

        /** The screen's view model, as the album tasks reach it. */
        @JvmStatic
        fun getViewModel(activity: ManageActivity) = activity.viewModel
    }

    /**
     * Supplies the view that the base activity's snackbars are attached to; it reads the lateinit
     * binding, so it only works once onCreate has inflated the layout.
     */
    override fun getSnackbarContainer(): View = binding.coordinator

    /**
     * Snackbars are anchored to the FAB so they appear above it instead of covering it.
     */
    override fun getSnackbarAnchorView(): View = binding.fab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflation must come first: the toolbar, list and FAB set-up below, and both snackbar
        // overrides, all read binding.
        binding = ActivityManageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initSlidrDefault()

        // Support Toolbar
        setSupportActionBar(binding.appBar.toolbar)
        // The toolbar title is the account's user name from the stored settings.
        supportActionBar?.setTitle(AppSettings.accountUsername)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.appBar.toolbar.setNavigationOnClickListener(CloseClickListener(this))
        binding.listContent.refresh.setOnRefreshListener(RefreshListener(this))

        // Album list with a load state footer
        pagingAdapter = AlbumListAdapter(this)
        // The footer gets a RefreshFunction built on the same adapter, so the footer acts on the
        // list it is attached to.
        val refreshFunction = RefreshFunction(pagingAdapter)
        binding.listContent.recyclerView.adapter =
            pagingAdapter.withLoadStateFooter(FooterLoadStateAdapter(refreshFunction))
        // Connect the UI, ViewModel and Paging Data
        this.lifecycleScope.launch {
            // collectLatest drops any submitData still in progress when a newer PagingData
            // arrives, so only the latest generation fills the list.
            viewModel.albums.collectLatest { pagingAdapter.submitData(it) }
        }
        // Handle Loading State Change
        this.lifecycleScope.launch {
            // The swipe spinner mirrors only the refresh load state; appending further pages is
            // shown by the footer instead.
            pagingAdapter.loadStateFlow.collectLatest { loadStates ->
                binding.listContent.refresh.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }
        // A refresh failure shows its message and closes the screen; the FAB shows once loaded.
        this.lifecycleScope.launch { loadStateObserver() }
        binding.listContent.recyclerView.itemAnimator = DefaultItemAnimator()
        // The RecyclerView's own size is taken not to change with its contents, which lets it skip
        // a relayout on each item change.
        binding.listContent.recyclerView.setHasFixedSize(true)
        binding.listContent.recyclerView.addOnScrollListener(AlbumScrollListener(this))
        binding.fab.setOnClickListener(CreateAlbumClickListener(this))
    }

    /** Reloads the album list, after a change or a pull. */
    fun refreshAdapter() {
        // Invalidates the paging source, so the list is reloaded from the first page.
        pagingAdapter.refresh()
    }

    /** Downloads the pictures of the album [id], fetched behind the processing dialog. */
    private fun downloadAlbum(id: String) = launchIOWithProcessing { tag ->
        val result = ApiResult()
        val links = viewModel.repository.getAlbumImages(id, result).mapNotNull { it.link }.toTypedArray()
        processingDone(tag) {
            if (result.isEmpty()) downloadLinks(*links) else c.g.a.c.w.AppHelpers.showErrorDialog(this@ManageActivity, getString(R.string.download), result)
        }
    }

    /**
     * Picks the thumbnail in three cases: the all-items entry gets the collections icon, an album
     * with images loads its cover, and an empty album gets the plain image placeholder.
     */
    override fun bind(albumsData: AlbumData, itemDetailBinding: ItemDetailBinding) {
        if (albumsData.isAllItem) {
            logd("isAllItem: ${albumsData.isAllItem}")
            UiUtils.setPlaceholder(this, itemDetailBinding.thumbnail, R.drawable.ic_collections, R.color.textFitBackground)
        } else if (albumsData.images_count > 0) {
            this.lifecycleScope.launch {
                // Resolve the cover link once if the album has a cover
                if (albumsData.cover?.isNotBlank() == true && albumsData.coverUrl == null) {
                    logd("cover: ${albumsData.cover}")
                    // Get the link out of cover
                    UiUtils.setPlaceholder(
                        this@ManageActivity,
                        itemDetailBinding.thumbnail,
                        R.drawable.ic_image,
                        R.color.thumbnailPlaceholder
                    )
                    val image = withContext(Dispatchers.IO) {
                        viewModel.repository.fetchImage(albumsData.cover, ApiResult())
                    }
                    albumsData.coverUrl = image?.link
                    logd("coverUrl: ${albumsData.coverUrl}")
                }
                // Load coverUrl into the thumbnail
                val coverUrl = if (albumsData.coverUrl == null) "" else albumsData.coverUrl!!
                val request = UiUtils.imageRequest(
                    this@ManageActivity, coverUrl
                )
                UiUtils.loadInto(request, itemDetailBinding.thumbnail)
            }
        } else {
            UiUtils.setPlaceholder(
                this@ManageActivity,
                itemDetailBinding.thumbnail,
                R.drawable.ic_image,
                R.color.textFitBackground
            )
        }
    }

    /**
     * @param position position of the clicked album item
     */
    override fun onItemClick(position: Int) {
        // Ignore rapid clicks
        if (Core.isRapidFire()) return
        // Get the album at this position from the adapter
        val item = pagingAdapter.peek(position)
        // peek reads an already loaded item without triggering a page load, and gives null for a
        // position that is not loaded, in which case the click does nothing.
        item?.let {
            logd("${it.title}, isAllItem: ${it.isAllItem}")
            // An album with no images only shows a message titled with its name, or with the
            // no-title text when the name is blank; it never opens the image screen.
            if (it.images_count == 0L) {
                val errorMessage =
                    if (it.title.isNullOrBlank()) getString(R.string.no_title) else it.title
                UiUtils.showMessage(this, errorMessage, Strings.noImage)
            } else {
                // The image screen receives the title and album id as extras and is started
                // through albumLauncher, so its result comes back to AlbumResultCallback.
                val intent = Intent(this, ManageImageActivity::class.java)
                intent.putExtra("APPBAR_TITLE", item.title)
                intent.putExtra("ALBUM_ID", item.id)
                albumLauncher.launch(intent, null)
            }
        }
    }

    /**
     * @param position position of the album item whose menu was opened
     */
    override fun onItemEdit(position: Int) {
        // Ignore rapid clicks
        if (Core.isRapidFire()) return

        // Get the album at this position from the adapter
        val albumsData = pagingAdapter.peek(position)

        albumsData?.let {
            // Rename and privacy use the deletehash when present, otherwise the id, otherwise the
            // empty string; delete and download use the id instead.
            val deletehash = albumsData.deletehash ?: albumsData.id ?: ""

            // Menu entries
            val menu = ArrayList<BottomSheetMenu.MenuData>()
            // The first entry shows the album link as its own label. When the link is null the
            // label is empty, so that entry matches no branch below.
            menu.add(BottomSheetMenu.MenuData(albumsData.link ?: "", R.drawable.ic_link_black_24dp))
            menu.add(BottomSheetMenu.MenuData(getString(R.string.share_link), R.drawable.ic_share_black_24dp, 1))
            menu.add(BottomSheetMenu.MenuData(getString(R.string.qr_code), R.drawable.ic_qr_code, 1))
            menu.add(BottomSheetMenu.MenuData(getString(R.string.download), R.drawable.ic_cloud_download_24dp, 1))
            menu.add(BottomSheetMenu.MenuData(getString(R.string.rename), R.drawable.ic_edit_24px, 2))
            menu.add(BottomSheetMenu.MenuData(getString(R.string.privacy), R.drawable.ic_privacy_black_24dp, 2))
            menu.add(BottomSheetMenu.MenuData(getString(R.string.delete_album), R.drawable.ic_delete_24px, 2))
            val title = if (albumsData.title.isNullOrBlank()) getString(R.string.no_title) else albumsData.title

            // A tapped entry is matched by its label text rather than its index, in the order of
            // the branches below.
            BottomSheetMenu(this, menu, title).buildDialog { index ->
                val which = menu[index].name
                // Choices: shortlink, share, QR, download, album settings, delete
                when (which) {
                    albumsData.link -> copyLinks(albumsData.link ?: "")
                    getString(R.string.share_link) -> UiUtils.shareText(this, albumsData.link ?: "", getString(R.string.share_link))
                    getString(R.string.qr_code) -> showQrCode(albumsData.link ?: "")
                    getString(R.string.download) -> downloadAlbum(albumsData.id ?: "")
                    getString(R.string.rename) -> showRenameDialog(
                        deletehash,
                        albumsData.title ?: ""
                    )

                    getString(R.string.privacy) -> {
                        // Show array of choices
                        val choices: Array<String> = arrayOf("HIDDEN", "PUBLIC", "SECRET")
                        // Uppercasing with Locale.ENGLISH keeps the match independent of the
                        // device language. For example "public" becomes "PUBLIC" and preselects
                        // index 1. A null or empty value preselects 0 (HIDDEN), and a value
                        // outside the three choices gives indexOf -1.
                        val privacyPre = albumsData.privacy?.uppercase(Locale.ENGLISH)
                        // The default value
                        val index: Int = if (privacyPre.isNullOrEmpty()) 0 else choices.indexOf(
                            privacyPre
                        )
                        UiUtils.showChoice(
                            this,
                            getString(R.string.privacy),
                            choices,
                            index,
                            listener = AlbumPrivacyListener(
                                choices,
                                privacyPre,
                                this,
                                deletehash
                            )
                        ).show()
                    }

                    getString(R.string.delete_album) -> UiUtils.confirmDelete(
                        this, getString(R.string.delete_album),
                        DeleteAlbumAction(this, albumsData.id ?: "")
                    )
                }
            }.show()
        }
    }

    // Dialog with a text field to rename an album
    private fun showRenameDialog(deletehash: String, originalName: String) {
        // Both the counter and the LengthFilter use 255, so the text field rejects input beyond
        // the limit the counter shows.
        val maxLength = 255
        val editTextBinding = EditTextGeneralBinding.inflate(LayoutInflater.from(this)).apply {
            message.setText(R.string.upload_create_album_hint)
            message.visibility = View.VISIBLE
            inputLayout.counterMaxLength = maxLength
            inputLayout.hint = getString(R.string.name)
            editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            // The field starts with the current name, so confirming without editing keeps it.
            editText.setText(originalName)
        }
        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.rename)
            .setView(editTextBinding.root)
        UiUtils.positiveButton(builder, listener = RenameAlbumAction(this, editTextBinding, deletehash))
        UiUtils.negativeButton(builder)
        // The keyboard and the text watcher are set up after show(), because ConfirmButtonUpdater
        // needs the created dialog, and an AlertDialog's buttons exist only once it has been
        // shown.
        val dialog = builder.show()
        editTextBinding.editText.apply {
            UiUtils.showKeyboard(this)
            UiUtils.onTextChanged(this, ConfirmButtonUpdater(dialog))
        }
    }
}
