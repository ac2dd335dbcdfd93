package com.garlenia.tuchuang.architecture.activity.viewer.image

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.activity.tasks.ImageFunctionActivity
import com.garlenia.tuchuang.R
import app.image.ui.ImageCloseClickListener
import app.image.ui.ImageListObserver
import app.image.ui.ImageViewerLifecycle
import app.image.ui.ImageWindowInsetsListener
import app.imageviewer.ImageViewerPagerAdapter
import app.ui.binding.ActivityImageViewerBinding
import java.io.File

/**
 * The image viewer: the pictures of a request list in a pager. The list travels through the shared
 * [ViewerState] (also reached as [ImageHolder]), and the result (code [RESULT_IMAGE_VIEWER]) reports
 * the last position and the rows to delete.
 */
class ImageViewerActivity : ImageFunctionActivity() {

    lateinit var binding: ActivityImageViewerBinding
    lateinit var pagerAdapter: ImageViewerPagerAdapter

    /** What the result carries: the last position shown, or the row to delete. */
    @JvmField
    val resultIntent = Intent()

    @JvmField
    val alphaIn: Lazy<android.view.animation.Animation> = lazy { AnimationUtils.loadAnimation(this, android.R.anim.fade_in) }

    @JvmField
    val alphaOut: Lazy<android.view.animation.Animation> = lazy { AnimationUtils.loadAnimation(this, android.R.anim.fade_out) }

    val viewerViewModel: ImageViewerLifecycle by viewModels()

    val fileButton: View get() = binding.btnFile
    val uploadButton: View get() = binding.btnUpload
    val copyLinkButton: View get() = binding.btnDownloadUrls
    val downloadButton: View get() = binding.btnOpenUrls

    private var barsShown = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.root.setOnApplyWindowInsetsListener(ImageWindowInsetsListener(this))
        binding.image.setOnClickListener(ImageCloseClickListener(this))
        val state = viewerViewModel.viewerState
        if (savedInstanceState == null) state.viewerCount++
        pagerAdapter = ImageViewerPagerAdapter(supportFragmentManager, lifecycle)
        binding.pager.adapter = pagerAdapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                state.currentPosition = position
            }
        })
        state.stateLiveData.observe(this, ImageListObserver(this))
    }

    /**
     * Shows or hides the bars: the close icon and the bottom bar fade through the app's fade
     * runnables; the top bar follows the bottom one.
     */
    fun immersiveToggle() {
        barsShown = !barsShown
        if (barsShown) {
            binding.root.post(app.image.ui.FadeInRunnable(this))
            binding.root.post(app.image.ui.FadeInLayoutRunnable(this))
        } else {
            binding.root.post(app.image.ui.FadeOutRunnable(this))
            binding.root.post(app.image.ui.FadeOutLayoutRunnable(this))
        }
        val visibility = if (barsShown) View.VISIBLE else View.INVISIBLE
        binding.topBar.startAnimation(if (barsShown) alphaIn.value else alphaOut.value)
        binding.topBar.visibility = visibility
        binding.bottomBar.visibility = visibility
    }

    fun closeViewer() = finish()

    /** Shows or hides the load progress bar. */
    fun setProgressVisibility(visibility: Int) {
        binding.progressBar.visibility = visibility
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        menu.add(0, MENU_SHARE, 0, R.string.share).setIcon(android.R.drawable.ic_menu_share)
            .setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        if (item.itemId != MENU_SHARE) return super.onOptionsItemSelected(item)
        val page = currentPage() ?: return true
        showShareDialog(page.model.url, page.localFile)
        return true
    }

    /** The page on screen: FragmentStateAdapter tags each page "f" + its item id. */
    fun currentPage(): app.imageviewer.ImageViewerFragment? {
        val index = binding.pager.currentItem
        if (index >= pagerAdapter.itemCount) return null
        return supportFragmentManager.findFragmentByTag("f" + pagerAdapter.getItemId(index)) as? app.imageviewer.ImageViewerFragment
    }

    /** Share link, share image (once the file is there) or QR code, handled by [app.image.ui.ImageShareDialogListener]. */
    fun showShareDialog(url: String, file: File?) {
        val items = listOfNotNull(
            getString(R.string.share_link),
            if (file != null) getString(R.string.share_image) else null,
            getString(R.string.qr_code),
        )
        androidx.appcompat.app.AlertDialog.Builder(this).setTitle(R.string.share)
            .setItems(items.toTypedArray(), app.image.ui.ImageShareDialogListener(items, this, url, file)).show()
    }

    /** The link and the local file of the page shown. */
    fun showDetails(url: String, file: File?) {
        val text = buildString {
            if (url.isNotEmpty()) append(url).append('\n')
            if (file != null) append(file.path).append(" (").append(file.length()).append(" B)")
        }
        androidx.appcompat.app.AlertDialog.Builder(this).setMessage(text)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    override fun getSnackbarAnchorView(): View = binding.bottomBar

    override fun getSnackbarContainer(): View = binding.root

    /** The shared request list the viewer shows, set by the screen that opens it. */
    class ViewerState {
        @JvmField
        var viewerCount = 0

        @JvmField
        val stateLiveData = MutableLiveData<List<ImageRequest>?>()

        @JvmField
        var currentPosition = 0

        fun set(images: List<ImageRequest>, position: Int) {
            stateLiveData.postValue(images)
            currentPosition = position
        }

        /**
         * One picture to show: where it comes from ([type]), its URL, its place in the caller's
         * list and what deleting it removes ([sourceType]).
         */
        class ImageRequest(
            @JvmField val type: ImageSource,
            @JvmField val url: String,
            @JvmField val position: Int,
            @JvmField val sourceType: ImageType,
        ) : Parcelable {
            /** The delete choices, named as the delete menu reads them. */
            val source: ImageSource
                get() = when (sourceType) {
                    ImageType.ONLY_SERVER -> ImageSource.LOCAL_HISTORY
                    ImageType.ONLY_DATABASE -> ImageSource.LOCAL_URI
                    ImageType.BOTH -> ImageSource.URL_HISTORY
                    ImageType.NONE -> type
                }

            /** The first three are the sources (their order is fixed); the last two name delete choices. */
            enum class ImageSource { QUICKIMGUR, OUTSIDE_URL, LOCAL_URI, LOCAL_HISTORY, URL_HISTORY }

            enum class ImageType { NONE, ONLY_DATABASE, BOTH, ONLY_SERVER }

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(type.ordinal)
                dest.writeString(url)
                dest.writeInt(position)
                dest.writeInt(sourceType.ordinal)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ImageRequest> {
                    override fun createFromParcel(p: Parcel) = ImageRequest(
                        ImageSource.entries[p.readInt()], p.readString()!!, p.readInt(), ImageType.entries[p.readInt()]
                    )

                    override fun newArray(size: Int) = arrayOfNulls<ImageRequest>(size)
                }
            }
        }

        companion object {
            @JvmField
            val instance = ViewerState()

            @JvmStatic
            fun getInstance() = instance
        }
    }

    /** The holder under the name the history screen uses; [Image] builds a [ViewerState.ImageRequest]. */
    object ImageHolder {
        @JvmField
        val instance = ViewerState.instance

        class Image private constructor() {
            typealias Source = ViewerState.ImageRequest.ImageSource
            typealias DeleteMode = ViewerState.ImageRequest.ImageType

            companion object {
                operator fun invoke(source: Source, url: String, position: Int, deleteMode: DeleteMode) =
                    ViewerState.ImageRequest(source, url, position, deleteMode)
            }
        }
    }

    companion object {
        private const val MENU_SHARE = 1

        const val RESULT_IMAGE_VIEWER = 310
        const val CURRENT_IMAGE_POSITION = "CURRENT_IMAGE_POSITION"
        const val REMOVE_HISTORY_POSITION = "REMOVE_HISTORY_POSITION"
        const val REMOVE_HISTORY_LINK_POSITION = "REMOVE_HISTORY_LINK_POSITION"
    }
}
