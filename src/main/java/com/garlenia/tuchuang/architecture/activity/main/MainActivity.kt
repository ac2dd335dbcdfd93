package com.garlenia.tuchuang.architecture.activity.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import app.account.importer.OrderByButton
import app.account.importer.SearchController
import app.account.importer.UploadController
import app.api.SingleRepository
import app.ui.Holder
import com.bumptech.glide.request.FutureTarget
import java.io.File
import app.account.importer.ViewModeButton
import app.account.importer.ViewModeClickListener
import app.activity.tasks.ImageFunctionActivity
import app.auth.signin.AccountDialogs
import app.auth.signin.AnnouncementDialog
import app.auth.signin.ExtendedFabHolder
import app.auth.signin.RatingHelper
import app.auth.signin.UploadMenuClickListener
import app.category2.Category
import app.download.AppSettings
import app.download.InAppUpdateSuccessListener
import app.download.InAppUpdatesHelper
import app.main.handlers.RefreshSignInClickListener
import app.main.handlers.AppBarOffsetListener
import app.main.handlers.CameraResultCallback
import app.main.handlers.ImagePickResultCallback
import app.main.handlers.MainViewModel
import app.main.handlers.ItemClickAction
import app.main.handlers.CategoryTabStrategy
import app.main.handlers.NavigationItemListener
import app.main.handlers.PagerListObserver
import app.main.handlers.RateAppClickListener
import app.main.handlers.ResetPagesAction
import app.main.handlers.SignInClickListener
import app.main.handlers.SignInResultCallback
import app.main.handlers.SignOutClickListener
import app.main.handlers.UploadSourceAction
import app.main.handlers.ToggleViewModeAction
import app.main.hint.HintDialog
import app.main.history.CategoryPagerAdapter
import app.main.history.HistoryFragment
import app.ui.binding.DrawerBinding
import app.ui.binding.MainBinding
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.category.CategoryActivity
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The launcher: a drawer, the app bar with the floating search bar, sort and view-mode buttons,
 * one tab per category and a pager of [HistoryFragment] pages.
 */
class MainActivity : ImageFunctionActivity() {
    lateinit var binding: DrawerBinding
    lateinit var pagerAdapter: CategoryPagerAdapter
    val viewModel: MainViewModel by viewModels()
    lateinit var topSearchBar: SearchController
    lateinit var sortingButton: OrderByButton
    lateinit var viewModeButton: ViewModeButton
    lateinit var fabBinding: ExtendedFabHolder
    lateinit var hintDialog: HintDialog
    lateinit var uploadController: UploadController
    lateinit var ratingHelper: RatingHelper
    lateinit var accountDialogs: AccountDialogs
    lateinit var announcementDialog: AnnouncementDialog
    /** The camera's output file while a capture runs. */
    @JvmField
    var pendingUri: Uri? = null
    var cameraUri: Uri?
        get() = pendingUri
        set(value) {
            pendingUri = value
        }

    /**
     * The category manager (drawer). Its changes reach the tabs through [viewModel] on return; the
     * home page it set is kept over the current page's own resume, so the new tabs open on it.
     */
    private val categoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        homeFromCategories = AppSettings.INSTANCE.categoryHome
    }
    private var homeFromCategories = -1

    fun openCategories() = categoryLauncher.launch(Intent(this, CategoryActivity::class.java))

    override fun onPostResume() {
        super.onPostResume()
        if (homeFromCategories >= 0) AppSettings.INSTANCE.categoryHome = homeFromCategories
        homeFromCategories = -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_main, null) as DrawerLayout
        val content = MainBinding(
            root.findViewById<FrameLayout>(R.id.content), root.findViewById(R.id.app_bar),
            root.findViewById(R.id.view_mode), root.findViewById(R.id.category_button),
            root.findViewById(R.id.coordinator), root.findViewById(R.id.fab),
            root.findViewById(R.id.search_view), root.findViewById(R.id.search_space),
            root.findViewById(R.id.tab_layout), root.findViewById(R.id.view_pager)
        )
        binding = DrawerBinding(root, content, root, root.findViewById(R.id.navigation_view))
        setContentView(root)

        pagerAdapter = CategoryPagerAdapter(supportFragmentManager, lifecycle)
        content.viewPager.adapter = pagerAdapter
        TabLayoutMediator(content.tabLayout, content.viewPager, CategoryTabStrategy(this)).attach()
        viewModel.categories.observe(this, PagerListObserver(this))
        content.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        binding.navigationView.setNavigationItemSelectedListener(NavigationItemListener(this))
        val header = binding.navigationView.getHeaderView(0)
        header.findViewById<View>(R.id.rate_app).setOnClickListener(RateAppClickListener(this))
        header.findViewById<View>(R.id.pick_image).setOnClickListener(app.main.handlers.PickImageClickListener(this))
        // Signing in and out: the result of the sign-in page opens the upload-by choice, and every
        // change of account refreshes the header and the pages.
        @Suppress("UNCHECKED_CAST")
        accountDialogs = AccountDialogs(
            this, registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SignInResultCallback(this)),
            ResetPagesAction(this) as () -> Unit
        )
        header.findViewById<View>(R.id.sign_in).setOnClickListener(SignInClickListener(this))
        header.findViewById<View>(R.id.sign_out).setOnClickListener(SignOutClickListener(this))
        header.findViewById<View>(R.id.refresh_sign_in).setOnClickListener(RefreshSignInClickListener(this))

        fabBinding = ExtendedFabHolder(this, content.fab)
        topSearchBar = SearchController(this, content.searchView)
        content.searchView.attachNavigationDrawerToMenuButton(root)
        sortingButton = OrderByButton(this, content.orderByButton)
        viewModeButton = ViewModeButton(this, content.viewModeButton)
        content.viewModeButton.setOnClickListener(ViewModeClickListener(ToggleViewModeAction(this), viewModeButton))
        hintDialog = HintDialog(this)
        ratingHelper = RatingHelper(this)
        uploadController = UploadController(
            this,
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CameraResultCallback(this)),
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickResultCallback(this))
        )
        content.fab.setOnClickListener(UploadMenuClickListener(fabBinding, UploadSourceAction(this)))
        // The remote announcement: shown once per version, else the in-app update check runs.
        announcementDialog = AnnouncementDialog(this, root.findViewById(R.id.announcement_icon))
        handleIntent(intent)
        refresh()
    }

    val currentCategoryPosition: Int
        get() = binding.content.viewPager.currentItem

    fun getCurrentPage(): Int = currentCategoryPosition

    /** Shows the signed-in account in the drawer header. */
    fun refresh() {
        val header = binding.navigationView.getHeaderView(0)
        val account = AppSettings.INSTANCE.accountUsername
        header.findViewById<TextView>(R.id.account_name).text = account.ifEmpty { getString(R.string.app_name) }
        header.findViewById<View>(R.id.sign_in).visibility = if (account.isEmpty()) View.VISIBLE else View.GONE
        header.findViewById<View>(R.id.sign_out).visibility = if (account.isEmpty()) View.GONE else View.VISIBLE
        header.findViewById<View>(R.id.refresh_sign_in).visibility =
            if (AppSettings.INSTANCE.canRefreshToken()) View.VISIBLE else View.GONE
    }

    /** The upload target changed: the header and popup labels follow it. */
    fun updateUploadBy() = refresh()

    /** The account changed: the account-dependent views follow it. */
    fun resetState() = refresh()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /** A picture shared into the app is uploaded; a link handed over by the viewer opens the URL dialog. */
    private fun handleIntent(intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_SEND -> intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { uploadController.uploadUris(listOf(it)) }
            "action.upload.URL.VIEWER" -> intent.getStringExtra("ADD_URL_TO_APP")?.let { uploadController.urlInputHelper.showDialog(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        uploadController.bindUploadService(true)
        // An immediate update left running (availability 3) is taken up again.
        InAppUpdatesHelper.instanceLazy.value.let { it.appUpdateManager.appUpdateInfo.addOnSuccessListener(InAppUpdateSuccessListener(it, this)) }
    }

    /** Runs [action] for any result; the actions check the result code themselves. */
    fun handleResult(resultCode: Int, action: () -> Any?) {
        action()
    }

    fun getImportViewModel(): UploadController = uploadController

    /** The same controller, as the import tasks name it. */
    val uploadFunctions get() = uploadController

    /** The API repository, as the URL dialog reaches it (apiComponent.api). */
    val apiComponent get() = this
    val api get() = SingleRepository.instance.value

    fun downloadImages(urls: List<String>, tag: String, target: Holder<FutureTarget<File>>, onDone: (List<File>) -> Unit) =
        downloadImagesThenDoSomething(urls, tag, target, onDone)

    fun categoryId(): Int = pagerAdapter.categories[currentCategoryPosition].categoryId

    fun currentTab(): Int = currentCategoryPosition

    fun findHistoryFragment(index: Int = currentCategoryPosition): HistoryFragment? = getPageFragment(index)

    fun askExternalStoragePermission() = checkStoragePermissions()

    /** The page fragment at [index], found under FragmentStateAdapter's tag "f" + item id. */
    fun getPageFragment(index: Int): HistoryFragment? {
        val adapter = pagerAdapter
        if (index !in 0 until adapter.itemCount) return null
        return supportFragmentManager.findFragmentByTag("f" + adapter.getItemId(index)) as? HistoryFragment
    }

    /** A single-choice dialog over the categories; [onSelected] gets the list and the chosen index. */
    fun selectCategory(checked: Int, onSelected: (List<Category>, Int) -> Unit) {
        val categories = pagerAdapter.categories
        val onItem = ItemClickAction(onSelected, categories)
        AlertDialog.Builder(this)
            .setTitle(R.string.category)
            .setSingleChoiceItems(categories.map { c.g.a.c.w.AppHelpers.categoryName(it) }.toTypedArray(), checked) { dialog, which ->
                dialog.dismiss()
                onItem.invoke(which)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Enables or disables the search bar and the app bar's buttons. */
    fun setToolbarEnabled(enabled: Boolean) {
        val content = binding.content
        content.searchView.isEnabled = enabled
        content.viewModeButton.isEnabled = enabled
        content.orderByButton.isEnabled = enabled
    }

    /** Enables or disables choosing another tab. */
    fun setTabsEnabled(enabled: Boolean) {
        val tabs = binding.content.tabLayout
        for (i in 0 until tabs.tabCount) tabs.getTabAt(i)?.view?.isEnabled = enabled
    }

    override fun getSnackbarAnchorView(): View = binding.content.fab

    override fun getSnackbarContainer(): View = binding.content.coordinator

    companion object {
        /** The page fragment at [index], or with mask bit 1 the current page's. */
        @JvmStatic
        fun findHistoryFragment(activity: MainActivity, index: Int, mask: Int): HistoryFragment? =
            activity.getPageFragment(if (mask and 1 != 0) activity.currentCategoryPosition else index)
    }
}
