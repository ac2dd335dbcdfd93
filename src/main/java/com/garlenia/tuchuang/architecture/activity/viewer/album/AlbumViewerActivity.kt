/*
 * Shows the pictures of one album or gallery in a three-column grid, loaded at creation and on
 * pull-to-refresh through refreshAlbum. The id is cut from the incoming link, and the link's form
 * picks the repository call. A tap passes every link and the tapped position to the image viewer
 * through the shared ViewerState and opens it for a result handled by AlbumResultListener; the
 * single menu item asks for confirmation before AlbumOpenInAppAction runs.
 */
package com.garlenia.tuchuang.architecture.activity.viewer.album

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.activity.tasks.BaseActivity
import app.album.ui.AlbumAdapter
import app.album.ui.AlbumCloseClickListener
import app.album.ui.AlbumOpenInAppAction
import app.album.ui.AlbumRefreshListener
import app.album.ui.AlbumResultListener
import app.api.SingleRepository
import app.ui.binding.ItemGridBinding
import app.ui.binding.ListCoordinatorBinding
import app.upload.ApiResult
import app.util.UiUtils
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The album viewer: the pictures of the album whose link comes in the extra "ALBUM_URL" (an album
 * `/a/{id}` or a gallery `/gallery/{id}` or `/t/…/{id}` link), in a grid; a tap opens the image
 * viewer there.
 */
class AlbumViewerActivity : BaseActivity(), AlbumAdapter.Callback {
    lateinit var binding: ListCoordinatorBinding

    lateinit var adapter: AlbumAdapter

    /** The album's link, as it came. */
    @JvmField
    var url = ""

    /**
     * Registered as a field so it exists before the activity starts; the listener is cast
     * unchecked to the ActivityResult callback type.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AlbumResultListener(this) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListCoordinatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra leaves url empty, so the title is blank and the derived id is empty.
        url = intent?.getStringExtra("ALBUM_URL") ?: ""
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.apply {
            title = url
            setDisplayHomeAsUpEnabled(true)
        }
        binding.appBar.toolbar.setNavigationOnClickListener(AlbumCloseClickListener(this))
        adapter = AlbumAdapter(this)
        binding.content.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.content.recyclerView.adapter = adapter
        binding.content.swipeRefresh.setOnRefreshListener(AlbumRefreshListener(this))
        refreshAlbum()
    }

    /** Loads the album's pictures again; a failure shows the error in place of the grid. */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshAlbum() {
        binding.content.swipeRefresh.isRefreshing = true
        // The id is the last path segment without query or trailing slash: "/a/abc12/?x=1" becomes
        // "/a/abc12/", then "/a/abc12", then "abc12".
        val id = url.substringBefore('?').trimEnd('/').substringAfterLast('/')
        // lifecycleScope cancels the load if the activity is destroyed; the repository call runs
        // on the IO dispatcher, and the views are updated back on the main thread.
        lifecycleScope.launch {
            val error = ApiResult()
            val images = withContext(Dispatchers.IO) {
                val repository = SingleRepository.instance.value
                // Any link containing "/a/" is read as an album; every other form goes to the
                // gallery call.
                if (url.contains("/a/")) repository.getAlbumImages(id, error) else repository.getGalleryImages(id, error)
            }
            binding.content.swipeRefresh.isRefreshing = false
            // isEmpty() holds when the message is blank: the call went through.
            val loaded = error.isEmpty()
            binding.content.textView.visibility = if (loaded) View.GONE else View.VISIBLE
            // Set even on success, when the view is hidden.
            binding.content.textView.text = getString(R.string.load_failed) + "\n" + error.message
            // Null links become empty strings, so grid positions match the viewer's request
            // indexes; a failure empties the grid.
            adapter.urls = if (loaded) images.map { it.link ?: "" } else emptyList()
            adapter.notifyDataSetChanged()
        }
    }

    override fun bindImage(url: String, itemGridBinding: ItemGridBinding) =
        c.g.a.c.w.AppHelpers.loadInto(c.g.a.c.w.AppHelpers.gridThumbnailRequest(this, url), itemGridBinding.thumbnail, null, 2, null)

    /**
     * Every link becomes an outside-URL request with no delete choice, its index as its position.
     */
    override fun onItemClick(position: Int) {
        val requests = adapter.urls.mapIndexed { index, link ->
            ImageViewerActivity.ViewerState.ImageRequest(
                ImageViewerActivity.ViewerState.ImageRequest.ImageSource.OUTSIDE_URL, link, index,
                ImageViewerActivity.ViewerState.ImageRequest.ImageType.NONE
            )
        }
        // The list goes through the shared ViewerState and its LiveData, not the intent, and is
        // set before the launch below.
        ImageViewerActivity.ViewerState.getInstance().set(requests, position)
        viewerLauncher.launch(Intent(this, ImageViewerActivity::class.java))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, MENU_ADD_TO_APP, 0, R.string.add_to_quickimgur)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every other item, the up arrow included, goes to the base handling.
        if (item.itemId != MENU_ADD_TO_APP) return super.onOptionsItemSelected(item)
        UiUtils.confirm(this, getString(R.string.add_to_quickimgur), AlbumOpenInAppAction(this))
        return true
    }

    override fun getSnackbarAnchorView(): View = window.decorView

    override fun getSnackbarContainer(): View = binding.coordinator

    companion object {
        private const val MENU_ADD_TO_APP = 1
    }
}
