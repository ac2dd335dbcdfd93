/*
 * Shows a list of uploaded images, either for one album or for all images, and lets the user view,
 * share, copy, download or delete them. onCreate reads the intent's title and album id, sets up
 * the list, and picks one of two adapters; refreshImages sends a reload down the matching path.
 * Tapping an image opens the viewer through a result launcher, whose result can scroll the list
 * back to a position or ask to delete an image. A long press starts a contextual action mode with
 * drag selection. While that mode is open, actionMode is non-null, swipe refresh and sliding are
 * turned off, and selection counts update its title; onDestroyActionMode undoes all of this.
 */
package com.garlenia.tuchuang.architecture.activity.manage.image

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.activity.tasks.BaseActivity
import app.ui.manage.image.DeleteLinksAction
import app.ui.manage.image.ImageFileHandler
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import app.core.main.base.SelectionHelper
import app.core.main.base.fitSystemBar
import app.core.main.base.launchSafely
import app.core.main.click.isFastClick
import app.ui.binding.ActivityManageBinding
import app.menu.BottomSheetMenu
import app.ui.Holder
import app.core.main.text.noImage
import app.upload.ApiResult
import app.main.history.WeakActionModeCallback
import app.ui.manage.album.adapter.FooterLoadStateAdapter
import app.ui.manage.image.AlbumImagesObserver
import app.ui.manage.image.FinishOnClickListener
import app.ui.manage.image.ImageAdapter
import app.ui.manage.image.ImageAdapterContract
import app.ui.manage.image.ManageImageViewModel
import app.ui.manage.image.RefreshReference
import app.ui.manage.image.SelectionCallback
import app.gallery.list.ImageListAdapter
import app.util.android.ui.ext.onDragSelectStarted
import app.util.android.ui.ext.shareText
import app.util.android.ui.ext.showAlertDialog
import app.util.android.ui.ext.showConfirmDialog
import app.util.android.ui.ext.showResultDialog
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity.ViewerState.ImageRequest
import com.garlenia.tuchuang.architecture.model.api.ImageData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The adapter calls back into this activity for taps and long presses, the selection helper
 * reports counts through SelectionListener, and the activity also serves as the callback for its
 * own action mode.
 */
class ManageImageActivity : ManageImageBase(), ImageAdapterContract.ItemActionCallback,
    ActionMode.Callback, SelectionHelper.SelectionListener {
    lateinit var binding: ActivityManageBinding
    /**
     * Assigned only on the valid path of onCreate, as an ImageListAdapter in all-images mode or an
     * ImageAdapter otherwise; the casts further down depend on which one was chosen.
     */
    lateinit var adapterContract: ImageAdapterContract
    /**
     * Set only when the title equals the localized "all" string; it selects the paging adapter and
     * removes the select-all action.
     */
    private var showAllImages = false
    /**
     * Non-null exactly while the contextual mode is shown; taps check it to switch from normal
     * actions to selection.
     */
    private var actionMode: ActionMode? = null
    val viewModel by viewModels<ManageImageViewModel>()
    private var appbarTitle = ""
    private var albumId = ""
    /**
     * Created lazily on first use in onCreate; it stays inactive until a long press calls
     * setIsActive(true, position).
     */
    private val dragSelectListener by lazy {
        DragSelectTouchListener.create(this, SelectionCallback(this), null)
    }

    /**
     * Registered as a field so that it exists before the activity starts, which the Activity
     * Result API requires. The two extras are checked on their own, so a single result can both
     * scroll and ask for a delete.
     */
    private val imageViewerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == ImageViewerActivity.RESULT_IMAGE_VIEWER) {
            it.data?.extras?.run {
                if (containsKey(ImageViewerActivity.CURRENT_IMAGE_POSITION)) {
                    val position =
                        getInt(ImageViewerActivity.CURRENT_IMAGE_POSITION, RecyclerView.NO_POSITION)
                    Timber.d("CURRENT_IMAGE_POSITION: $position")
                    // A key that is present but holds NO_POSITION is ignored, so no scroll
                    // happens.
                    if (position != RecyclerView.NO_POSITION) {
                        scrollTo(position, true)
                    }
                }
                if (containsKey(ImageViewerActivity.REMOVE_HISTORY_LINK_POSITION)) {
                    val position =
                        getInt(ImageViewerActivity.REMOVE_HISTORY_LINK_POSITION, RecyclerView.NO_POSITION)
                    Timber.d("REMOVE_HISTORY_LINK_POSITION: $position")
                    if (position != RecyclerView.NO_POSITION) {
                        // The position indexes the adapter's current list, and the delete still
                        // waits for the user to confirm it.
                        deleteItemAndLink(adapterContract.getImage(position))
                    }
                }
            }
        }
    }

    override fun getOverlayRoot(): View? {
        return null
    }

    override fun getRootView(): View {
        return binding.coordinator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // activity_manage's Create album button: this screen has no create action.
        binding.fab.visibility = View.GONE
        // Stays false when there is no intent, which ends in the error dialog below.
        var isValid = false
        intent?.let {
            appbarTitle = it.getStringExtra("APPBAR_TITLE") ?: ""
            // A missing, empty or whitespace-only title is replaced, e.g. "  " becomes the
            // no_title string.
            if (appbarTitle.isBlank()) {
                appbarTitle = getString(R.string.no_title)
            }
            Timber.d("appbarTitle: $appbarTitle")
            // All-images mode needs no album id. In any other mode the screen is valid only when
            // ALBUM_ID is a non-empty string.
            isValid = if (appbarTitle == getString(R.string.all)) {
                showAllImages = true
                true
            } else {
                albumId = it.getStringExtra("ALBUM_ID") ?: ""
                Timber.d("albumId: $albumId")
                albumId.isNotEmpty()
            }
        }
        if (isValid) {
            fitSystemBar()
            setSupportActionBar(binding.appBar.root)
            supportActionBar?.apply {
                title = appbarTitle
                setDisplayHomeAsUpEnabled(true)
            }
            binding.appBar.root.setNavigationOnClickListener { finish() }
            binding.listContent.swipeRefreshLayout.setOnRefreshListener { refreshImages() }
            binding.listContent.recyclerView.itemAnimator = DefaultItemAnimator()
            binding.listContent.recyclerView.setHasFixedSize(true)
            binding.listContent.recyclerView.setPadding(0, 0, 0, 0)
            // Every touch passes through this listener, but it selects only after a long press has
            // activated it.
            binding.listContent.recyclerView.addOnItemTouchListener(dragSelectListener)

            if (showAllImages) {
                adapterContract = ImageListAdapter(this)
                // The wrapper that holds the load-state footer becomes the RecyclerView adapter,
                // and the footer reaches the paging adapter through RefreshReference.
                binding.listContent.recyclerView.adapter = (adapterContract as ImageListAdapter).withLoadStateFooter(
                    FooterLoadStateAdapter(RefreshReference((adapterContract as ImageListAdapter)))
                )
                // collectLatest drops an unfinished submitData when a newer PagingData value
                // arrives.
                lifecycleScope.launch {
                    viewModel.allImages.collectLatest {
                        (adapterContract as ImageListAdapter).submitData(it)
                    }
                }
                // In this mode, the refresh spinner follows the paging refresh state directly.
                lifecycleScope.launch {
                    (adapterContract as ImageListAdapter).loadStateFlow.collectLatest {
                        binding.listContent.swipeRefreshLayout.isRefreshing =
                            it.refresh is LoadState.Loading
                    }
                }
            } else {
                adapterContract = ImageAdapter(this)
                binding.listContent.recyclerView.adapter = (adapterContract as ImageAdapter)
                viewModel.albumImages.observe(
                    this, AlbumImagesObserver(adapterContract as ImageAdapter, this)
                )
                // Album mode starts its first load here, and the observer then delivers the result
                // to the adapter.
                refreshImages()
            }
        } else {
            // Reached both when the intent is missing and when the album id is empty; dismissing
            // the dialog closes the screen.
            showAlertDialog(getString(R.string.imgur), "AlbumId is null.")
                .setOnDismissListener { finish() }
        }
    }

    fun refreshImages() {
        if (showAllImages) {
            (adapterContract as? ImageListAdapter)?.refresh()
        } else {
            // The spinner is turned on by hand here. It is turned off only by onCurrentListChanged
            // or showErrorDialog.
            binding.listContent.swipeRefreshLayout.isRefreshing = true
            viewModel.fetchAlbumImages(albumId)
        }
    }

    override fun onCurrentListChanged(previousList: List<ImageData>, currentList: List<ImageData>) {
        // An album with zero images shows the noImage dialog, and dismissing that dialog finishes
        // the activity.
        if (currentList.isEmpty()) {
            showErrorDialog(noImage)
        } else {
            binding.listContent.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onMenuClick(position: Int) {
        // Taps that come too fast and taps made during selection are ignored, so the sheet does
        // not open twice or while selecting.
        if (isFastClick()) {
            return
        }
        if (isActionModeActive()) {
            return
        }
        val item = adapterContract.getImage(position)
        // A null link becomes an empty string, which is also the text of the first menu entry.
        val linkString = item.link ?: ""
        val linkMenu = BottomSheetMenu.MenuData(linkString, R.drawable.ic_content_copy_black_24dp)
        val shareLink =
            BottomSheetMenu.MenuData(getString(R.string.share_link), R.drawable.ic_share_black_24dp, 1)
        val sharedImage =
            BottomSheetMenu.MenuData(getString(R.string.share_image), R.drawable.ic_share_black_24dp, 1)
        val qrCode = BottomSheetMenu.MenuData(getString(R.string.qr_code), R.drawable.ic_qr_code_24, 1)
        val download =
            BottomSheetMenu.MenuData(getString(R.string.download), R.drawable.ic_file_download_24, 1)
        val delete =
            BottomSheetMenu.MenuData(getString(R.string.delete_link), R.drawable.ic_delete_black_24dp, 2)
        val menuData = mutableListOf<BottomSheetMenu.MenuData>()
        menuData.run {
            add(linkMenu)
            add(shareLink)
            add(sharedImage)
            add(qrCode)
            add(download)
            add(delete)
        }
        BottomSheetMenu(
            this, menuData
        ).setOnItemClickListener { selected ->
            // Menu entries are matched by their displayed text
            when (menuData[selected].title) {
                // The branches are compared in order, so the entry whose text equals the link
                // matches first as the copy action.
                item.link -> copyLinks(item.link ?: "")
                getString(R.string.share_link) ->
                    shareText(item.link ?: "", getString(R.string.share_link))

                getString(R.string.share_image) -> {
                    val images = listOf(item.link ?: "")
                    shareImagesThenDoSomething(
                        images, localClassName, Holder(null), ImageFileHandler(this)
                    )
                }

                getString(R.string.download) -> downloadLinks(item.link ?: "")
                getString(R.string.qr_code) -> showQrCode(item.link ?: "")
                getString(R.string.delete_link) -> deleteItemAndLink(item)
            }
        }.show()
    }

    override fun onImageClick(position: Int) {
        if (isFastClick()) {
            return
        }
        if (isActionModeActive()) {
            return
        }
        // Every image in the adapter becomes a request carrying its own list index, and the tapped
        // position tells the viewer where to start.
        val requests = adapterContract.getImages().mapIndexed { index, imageData ->
            ImageRequest(
                ImageRequest.ImageSource.QUICKIMGUR,
                imageData.link ?: "",
                index,
                ImageRequest.ImageType.ONLY_SERVER
            )
        }
        // The requests travel through this shared state object, not through the intent, which
        // carries no extras.
        ImageViewerActivity.ViewerState.getInstance().set(requests, position)
        imageViewerLauncher.launch(Intent(this, ImageViewerActivity::class.java))
    }

    override fun onImageLongClick(position: Int): Boolean {
        // Only the first long press starts the mode. Later long presses only restart drag
        // selection at the new position.
        if (!isActionModeActive()) {
            actionMode = startSupportActionMode(
                WeakActionModeCallback(this)
            )
        }
        dragSelectListener.setIsActive(true, position)
        onDragSelectStarted()
        // Returning true consumes the long press, so no click follows it.
        return true
    }

    override fun onLinkClick(position: Int) {
        if (isActionModeActive()) {
            // During selection, tapping a link toggles that item instead of copying it.
            adapterContract.getSelectionHelper().toggle(position)
        } else {
            copyLinks(adapterContract.getImage(position).link ?: "")
        }
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val success: Boolean
        when (item.itemId) {
            R.id.select_all -> {
                // Returns without finishing the mode, so the user can keep acting on the full
                // selection.
                adapterContract.getSelectionHelper().setAllSelected(true)
                return true
            }

            R.id.delete_link -> {
                success = true
                // The selection is copied into an array before the mode finishes. The mode ends
                // right away, even though the confirmation dialog is still open, and clearing the
                // selection afterwards does not change what will be deleted.
                deleteItemAndLink(*(adapterContract.getSelectionHelper().getSelectedItems().toTypedArray()))
            }

            R.id.copy -> {
                val links = adapterContract.getSelectionHelper().getSelectedItems().map {
                    it.link ?: ""
                }.toTypedArray()
                // copyLinks reports whether it worked, and the mode ends only when it did.
                success = copyLinks(*links)
            }

            R.id.share -> {
                val links = adapterContract.getSelectionHelper().getSelectedItems().map {
                    it.link ?: ""
                }.toTypedArray()
                success = shareLinks(*links)
            }

            R.id.download -> {
                val links = adapterContract.getSelectionHelper().getSelectedItems().map {
                    it.link ?: ""
                }.toTypedArray()
                success = downloadLinks(*links)
            }

            else -> success = false
        }
        // Finishing the mode triggers onDestroyActionMode, which clears the selection.
        if (success) mode.finish()
        return success
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val inflater: MenuInflater = mode.menuInflater
        inflater.inflate(R.menu.menu_manage_action_mode, menu)
        // The select-all action is removed in all-images mode.
        if (showAllImages) {
            menu.removeItem(R.id.select_all)
        }
        // Swipe refresh and sliding are disabled while selecting, and both are re-enabled in
        // onDestroyActionMode.
        binding.listContent.swipeRefreshLayout.isEnabled = false
        super.setSlidableEnabled(false)
        return true
    }

    override fun onSelectedCountChanged(count: Int) {
        actionMode?.title = count.toString()
        // Deselecting the last item, e.g. with a count going from 1 to 0, closes the mode.
        if (count == 0) {
            actionMode?.finish()
        }
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // Cleared first so that isActionModeActive is already false while the selection and drag
        // state are reset.
        actionMode = null
        binding.listContent.swipeRefreshLayout.isEnabled = true
        adapterContract.getSelectionHelper().setAllSelected(false)
        dragSelectListener.setIsActive(false, 0)
        super.setSlidableEnabled(true)
    }

    override fun onDestroy() {
        // Finishing the mode before super lets onDestroyActionMode run while binding is still set.
        actionMode?.finish()
        super.onDestroy()
    }

    private fun isActionModeActive(): Boolean {
        return actionMode != null
    }

    private fun deleteItemAndLink(vararg image: ImageData) {
        val dialogTitle = getString(R.string.delete_link)
        showConfirmDialog(dialogTitle) {
            // The result is set only when the user confirms, so the caller sees RESULT_OK only
            // after a delete was requested.
            setResult(Activity.RESULT_OK)
            launchSafely {
                // The deletes run behind the processing dialog (progress, cancel, result); then the list reloads.
                launchIOWithProcessing { DeleteLinksAction(this@ManageImageActivity, arrayOf(*image))(it) }
            }
        }
    }

    fun showErrorDialog(message: String) {
        // Every error message closes the screen once its dialog is dismissed.
        binding.listContent.swipeRefreshLayout.isRefreshing = false
        showResultDialog(appbarTitle, ApiResult(message)).setOnDismissListener { finish() }
    }

    /** Asks to delete the links of [images], as the viewer's result asks. */
    fun deleteImages(images: Array<ImageData>) = deleteItemAndLink(*images)
}
