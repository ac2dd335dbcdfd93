/*
 * Shows one category's upload history as a list or grid and runs the per-item and bulk actions on
 * it: copy, share, download, move category, rename, delete and delete with link. The view model's
 * history LiveData feeds the adapter; search and onResume post a filter (category, sort index,
 * query), and onListChanged then hides the progress bar and applies any pending refresh or scroll
 * to the top. Database actions run through launchTask and end in taskResultHandle, which detaches
 * and reattaches the list observer around the work. A long press opens an action mode that locks
 * the host's drawer, toolbar, tabs and pager until it ends.
 */
package app.main.history

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.activity.tasks.SelectionTracker
import app.api.SingleRepository
import app.upload.UploadMission
import app.category2.Category
import app.history.History
import app.ui.binding.EditTextGeneralBinding
import app.ui.binding.ProgressListBinding
import app.download.AppSettings
import app.util.ClickGuard
import app.ui.Holder
import app.util.afterTextChanged
import app.util.alertDialog
import app.util.disablePositiveButton
import app.util.isImage
import app.util.logCall
import app.util.setDialogDefaults
import app.util.setPositiveButton
import app.util.showKeyboard
import app.util.smoothScrollTo
import app.util.toAlbumLink
import app.menu.BottomSheetMenu
import app.menu.BottomSheetMenu.MenuData

import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.main.MainActivity
import com.garlenia.tuchuang.architecture.activity.viewer.album.AlbumViewerActivity
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity.Companion.CURRENT_IMAGE_POSITION
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity.Companion.REMOVE_HISTORY_LINK_POSITION
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity.Companion.REMOVE_HISTORY_POSITION
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity.Companion.RESULT_IMAGE_VIEWER
import com.garlenia.tuchuang.base.BaseFragment

import kotlinx.coroutines.launch

import timber.log.Timber

class HistoryFragment :
        BaseFragment<MainActivity>(),
        HistoryAdapter.SelectionCallback,
        SelectionTracker.SelectionListener,
        ActionMode.Callback {
  /**
   * Set in onCreateView; any member that touches it before the view exists throws.
   */
  private lateinit var binding: ProgressListBinding
  val viewModel by viewModels<HistoryViewModel>()
  lateinit var adapter: HistoryAdapter
  /**
   * Both layout managers are lazy and kept, so switching modes reuses the same instance rather
   * than building a new one each time.
   */
  private val linearLayoutManager: LinearLayoutManager by lazy {
    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
  }
  private val gridLayoutManager: GridLayoutManager by lazy { GridLayoutManager(requireContext(), 3) }
  /**
   * The fragment must be created with a "category" parcelable argument; without one, the first
   * read throws.
   */
  val category: Category by lazy { arguments?.getParcelable<Category>("category")!! }
  private var currentQuery = ""
  /**
   * Last sort index sent to the view model; search compares each fresh read against it to tell
   * whether the order changed.
   */
  private var currentSorting = -2
  /**
   * When set, the next list delivery rebinds every row with notifyDataSetChanged and then clears
   * the flag, so it acts only once.
   */
  @JvmField var needsRefresh = false
  /** What the upload controller reads: this page's category and its reload flag. */
  val categoryId get() = category.categoryId
  /**
   * Java-facing alias that reads and writes needsRefresh directly.
   */
  var refresh: Boolean
    get() = needsRefresh
    set(value) {
      needsRefresh = value
    }
  /**
   * Set by search when the query or sort changes, and consumed in onListChanged, so the jump to
   * the top happens only after the new list has arrived.
   */
  private var scrollPending = false
  /**
   * Non-null exactly while the selection action mode is open; isActionMode reads this field.
   */
  private var actionMode: ActionMode? = null
  var isBusy = false

  /**
   * Built on first use and shared by onCreateView, the long press handler and onDestroyActionMode,
   * so activation and deactivation reach the same listener.
   */
  val dragSelectTouchListener: DragSelectTouchListener by lazy {
    DragSelectTouchListener.create(requireContext(), SelectionCallback(this), null)
  }

  /**
   * Does nothing while the RecyclerView has no layout manager; the smooth path goes through the
   * host activity because it needs a context.
   */
  fun scrollTo(position: Int, smooth: Boolean) {
    if (smooth) {
      val lm = binding.recyclerView.layoutManager
      if (lm != null) lm.smoothScrollTo(hostActivity, position)
    } else {
      val lm = binding.recyclerView.layoutManager
      if (lm != null) lm.scrollToPosition(position)
    }
  }

  /**
   * Hands each emitted list to the adapter's diffing submitList; onListChanged runs once the
   * adapter reports the new list.
   */
  private val workerObserver = Observer<List<History>> { history -> adapter.submitList(history) }

  /** The list's observer under the name the Java tasks read. */
  @JvmField val historyObserver = workerObserver

  @SuppressLint("NotifyDataSetChanged")
  override fun onListChanged(previousList: List<History>, currentList: List<History>) {
    // Each delivery ends the loading state that search starts, and the empty image shows only when
    // the new list has no rows.
    binding.progressIndicator.visibility = View.INVISIBLE
    binding.imageView.visibility = if (currentList.isEmpty()) View.VISIBLE else View.INVISIBLE
    if (needsRefresh) {
      needsRefresh = false
      adapter.notifyDataSetChanged()
    }

    if (scrollPending) {
      scrollPending = false
      scrollTo(0, false)
    }
  }

  // ---------------------------------------------------------------------------------------
  private val imageViewerLauncher =
      registerForActivityResult(StartActivityForResult()) {
        // Positions in the viewer's result are indexes into adapter.currentList, because
        // onThumbnailClick builds the viewer's image list from that list in order.
        if (it.resultCode == RESULT_IMAGE_VIEWER) {
          it.data?.extras?.apply {
            if (containsKey(CURRENT_IMAGE_POSITION)) {
              val position = getInt(CURRENT_IMAGE_POSITION, -1)
              Timber.d("CURRENT_IMAGE_POSITION: $position")
              // -1 is the default when the key carries no int, so the list scrolls only when a
              // real position came back.
              if (position != -1) scrollTo(position, true)
            }

            if (containsKey(REMOVE_HISTORY_POSITION)) {
              val position = getInt(REMOVE_HISTORY_POSITION, -1)
              Timber.d("REMOVE_HISTORY_POSITION: $position")
              if (position != -1) {
                val item = adapter.itemAt(position)
                deleteItem(item)
              }
            }

            if (containsKey(REMOVE_HISTORY_LINK_POSITION)) {
              val position = getInt(REMOVE_HISTORY_LINK_POSITION, -1)
              Timber.d("REMOVE_HISTORY_LINK_POSITION: $position")
              // NO_POSITION is -1 in RecyclerView, so this check matches the -1 test used for the
              // other two keys.
              if (position != RecyclerView.NO_POSITION) {
                val item = adapter.itemAt(position)
                deleteItemAndLink(item)
              }
            }
          }
        }
      }
  // ---------------------------------------------------------------------------------------

  private fun observeHistory(observe: Boolean) {
    // Runs in a coroutine on the fragment's lifecycle scope rather than inline, so the observer is
    // attached or removed after the current call returns; reattaching makes LiveData deliver its
    // latest list.
    lifecycleScope.launch {
      if (observe) viewModel.historyList.observe(this@HistoryFragment, workerObserver)
      else viewModel.historyList.removeObserver(workerObserver)
    }
  }

  /**
   * Deletes rows one by one and offers an undo for whatever was removed; a cancel hook is
   * installed only for bulk deletes, so a single delete cannot be cancelled.
   */
  fun deleteItem(vararg items: History) {
    launchTask { tag ->
      val task = UploadMission(getString(R.string.delete)).apply { succeed(getString(R.string.delete_success)) }
      if (items.size > 1) hostActivity.setProcessingCancel { UploadMission.cancel(task, null, 1) }
      // The observer is detached during the loop so the list does not rediff after every row;
      // taskResultHandle reattaches it.
      observeHistory(false)

      // List holding the deleted entries
      val del = mutableListOf<History>()

      for ((i, item) in items.withIndex()) {
        if (task.isCanceled()) break
        hostActivity.setProcessingProgress(items.size, i + 1, null, true)
        // A result of zero or less counts as a failure and stops the loop. With three items and a
        // failure on the second, del holds only the first, so undo restores just that one.
        if (viewModel.repository.historyDao.deleteHistories(item) <= 0) {
          task.fail("Database error.")
          break
        }
        del.add(item)
      }
      taskResultHandle(tag, task) {
        when {
          // Offer to restore the deleted entries
          del.isNotEmpty() -> {
            hostActivity
                .makeShortSnackbar(task.message)
                ?.run {
                  setAction(getString(R.string.undo)) {
                    launchTask { viewModel.repository.historyDao.insertHistories(*del.toTypedArray()) }
                  }
                  show()
                }
            observeHistory(true)
          }
          else -> {
            UploadMission.dispatch(task, hostActivity, null, null, null, 14)
          }
        }
      }
    }
  }

  /**
   * Asks for confirmation first; DeleteLinkAction then works on a copy of the items array.
   */
  fun deleteItemAndLink(vararg items: History) {
    hostActivity.alertDialog(getString(R.string.delete_link)) {
      launchTask { tag -> DeleteLinkAction(this@HistoryFragment, arrayOf(*items))(tag) }
    }
  }

  /**
   * The category dialog starts on the host's current category, and picking that same entry does
   * nothing.
   */
  fun moveCategory(vararg items: History) {
    val checkedItem = hostActivity.currentCategoryPosition
    hostActivity.selectCategory(checkedItem) { categories, which ->
      if (which != checkedItem) {
        launchTask { tag ->
          val task = UploadMission(getString(R.string.category))
          val target = categories[which]
          for (item in items) {
            // Rebuilds each entry with every field copied except the category, which becomes the
            // chosen one; the loop stops at the first row the DAO reports as unchanged.
            if (viewModel.repository.historyDao.updateHistories(History(item.historyId, item.fileName, item.dateTime, item.link, item.deleteHash, target.categoryId, item.owner, item.albumId)) <= 0) {
              task.fail("Database error.")
              break
            }
          }
          taskResultHandle(tag, task)
        }
      }
    }
  }

  private fun downloadAlbum(item: History) {
    launchTask { tag -> DownloadAlbumAction(this@HistoryFragment, item)(tag) }
  }

  /**
   * Ends a task started with launchTask, under the same tag, and always reattaches the list
   * observer afterwards.
   */
  suspend fun taskResultHandle(tag: String, task: UploadMission, onResult: (() -> Unit)? = null) {
    completeTask(tag) {
      // Because onResult returns Unit, invoking it never yields null, so dispatch with its
      // snackbar runs only when no onResult was passed.
      onResult?.invoke() ?: UploadMission.dispatch(task, hostActivity, { hostActivity.makeIndefiniteSnackbar(task.message)?.show() }, null, null, 12)
      observeHistory(true)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
  }

  /*
 View preparation
 */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    binding = ProgressListBinding.inflate(inflater, container, false)
    // The adapter must exist before setRecyclerViewMode, which compares against and updates
    // adapter.layoutMode.
    adapter = HistoryAdapter(this)
    binding.recyclerView.adapter = adapter

    setRecyclerViewMode(AppSettings.INSTANCE.recyclerViewMode)

    binding.recyclerView.itemAnimator = DefaultItemAnimator()
    binding.recyclerView.setHasFixedSize(true)
    // Scroll and touch listeners receive this fragment so they can reach its binding and selection
    // state.
    binding.recyclerView.addOnScrollListener(ScrollToggleListener(this))
    binding.recyclerView.addOnItemTouchListener(dragSelectTouchListener)
    // The first filter uses the category's stored sort and an empty query; onResume then calls
    // search, which posts the filter again.
    viewModel.historyFilter.postValue(HistoryViewModel.HistoryFilter(category.categoryId, getSortIndex(), ""))

    observeHistory(true)
    return binding.root
  }

  /**
   * Queried from the category table on each call rather than cached, so a changed sort shows up on
   * the next search.
   */
  fun getSortIndex(): Int = viewModel.repository.categoryDao.getItemSortById(category.categoryId)

  /**
   * Returns false and changes nothing when the mode is already in use; otherwise it saves the mode
   * to preferences before swapping the layout manager, where 0 picks the linear manager and 1 the
   * three-column grid.
   */
  fun setRecyclerViewMode(mode: Int): Boolean {
    if (mode == adapter.layoutMode) return false
    adapter.layoutMode = mode
    c.g.a.c.w.AppHelpers.putPreference(AppSettings.INSTANCE.settings, "RECYCLER_VIEW_MODE", mode)
    binding.recyclerView.layoutManager =
        when (mode) {
          // 0: list, 1: grid
          0 -> linearLayoutManager
          1 -> gridLayoutManager
          else -> return true
        }
    return true
  }

  override fun onThumbnailClick(position: Int) {
    // Fast repeat taps are dropped, and while selecting, taps on thumbnails do not open the
    // viewer.
    if (ClickGuard.isFastClick()) return
    if (isActionMode()) return

    val holder = ImageViewerActivity.ImageHolder.instance
    val images =
        adapter.currentList.mapIndexed { index, history ->
          ImageViewerActivity.ImageHolder.Image(
              ImageViewerActivity.ImageHolder.Image.Source.QUICKIMGUR,
              history.link,
              index,
              if (history.deleteHash.isEmpty()) ImageViewerActivity.ImageHolder.Image.DeleteMode.ONLY_DATABASE
              else ImageViewerActivity.ImageHolder.Image.DeleteMode.BOTH)
        }
    holder.set(images, position)
    imageViewerLauncher.launch(Intent(hostActivity, ImageViewerActivity::class.java))
  }

  override fun onItemLongPress(position: Int): Boolean {
    if (!isActionMode()) {
      // The action mode gets a wrapper around this fragment instead of the fragment itself; drag
      // selection then starts from the long-pressed row.
      actionMode = hostActivity.startSupportActionMode(WeakActionModeCallback(this))
    }
    dragSelectTouchListener.setIsActive(true, position)
    logCall()
    return true
  }

  /*
 Item detail
 */
  override fun onItemClick(position: Int) {
    if (ClickGuard.isFastClick()) return
    // While selecting, a tap toggles the row instead of opening its menu.
    if (isActionMode()) return adapter.selector.toggleItem(position)

    val item = adapter.itemAt(position)
    val mutableList = mutableListOf<ItemEntry>()

    // Link
    mutableList.add(
        ItemEntry(
            title = item.link,
            icon = R.drawable.ic_copy))

    // Album
    if (item.albumHash.isNotEmpty())
        mutableList.add(
            ItemEntry(
                title = item.albumHash.toAlbumLink(),
                icon = R.drawable.ic_copy))

    // Share
    mutableList.add(
        ItemEntry(
            title = getString(R.string.share_link),
            icon = R.drawable.ic_share,
            groupId = 1))
    mutableList.add(
        ItemEntry(
            title = getString(R.string.share_image),
            icon = R.drawable.ic_share,
            groupId = 1))
    mutableList.add(
        ItemEntry(
            title = getString(R.string.qr_code),
            icon = R.drawable.ic_qr_code,
            groupId = 1))

    // Download
    if (item.link.isImage())
        mutableList.add(
            ItemEntry(
                title = getString(R.string.download),
                icon = R.drawable.ic_download,
                groupId = 1))

    // For the album
    if (item.albumHash.isNotEmpty()) {
      mutableList += listOf(
        ItemEntry(
                title = getString(R.string.album) + " - " + getString(R.string.share_link),
                icon = R.drawable.ic_share,
                groupId = 2),
        ItemEntry(
                title = getString(R.string.album) + " - " + getString(R.string.qr_code),
                icon = R.drawable.ic_qr_code,
                groupId = 2),
        ItemEntry(
                title = getString(R.string.album) + " - " + getString(R.string.download),
                icon = R.drawable.ic_download,
                groupId = 2),
        ItemEntry(
                title = getString(R.string.view_album),
                icon = R.drawable.ic_image,
                groupId = 2)
      )
    }

    // Misc
    mutableList.add(
        ItemEntry(
            title = getString(R.string.category),
            icon = R.drawable.ic_create_new_folder,
            groupId = 3))
    mutableList.add(
        ItemEntry(
            title = getString(R.string.rename),
            icon = R.drawable.ic_edit,
            groupId = 3))
    mutableList.add(
        ItemEntry(
            title = getString(R.string.delete_history),
            icon = R.drawable.ic_delete,
            groupId = 3))

    // Delete action Misc
    if (item.deleteHash.isNotEmpty()) {
      mutableList.add(
          ItemEntry(
              title = getString(R.string.delete_link),
              icon = R.drawable.ic_delete,
              groupId = 3))
    }

    // The sheet's title is blank when the file name equals the link, so the link is not shown
    // twice.
    BottomSheetMenu(
            hostActivity,
            mutableList,
            if (item.fileName == item.link) "" else item.fileName, "", 8)
        .buildDialog { index ->
          when (mutableList[index].title) {
            item.link -> hostActivity.copyLinks(item.link)
            item.albumHash.toAlbumLink() -> hostActivity.copyLinks(item.albumHash.toAlbumLink())
            getString(R.string.share_link) -> hostActivity.shareLinks(item.link)
            getString(R.string.share_image) ->
                hostActivity.downloadImagesThenDoSomething(
                    listOf(item.link), hostActivity.localClassName, Holder(null)) { hostActivity.shareImage(it[0], true) }
            getString(R.string.qr_code) -> hostActivity.showQrCode(item.link)
            getString(R.string.download) -> hostActivity.downloadLinks(item.link)
            getString(R.string.album) + " - " + getString(R.string.share_link) ->
                hostActivity.shareLinks(item.albumHash.toAlbumLink())
            getString(R.string.album) + " - " + getString(R.string.qr_code) ->
                hostActivity.showQrCode(item.albumHash.toAlbumLink())
            getString(R.string.album) + " - " + getString(R.string.download) -> downloadAlbum(item)
            getString(R.string.view_album) -> {
              val intent = Intent(hostActivity, AlbumViewerActivity::class.java)
              intent.putExtra("ALBUM_URL", item.albumHash.toAlbumLink())
              startActivity(intent)
            }
            getString(R.string.category) -> moveCategory(item)
            getString(R.string.rename) -> renameHistory(item)
            getString(R.string.delete_history) -> deleteItem(item)
            getString(R.string.delete_link) -> deleteItemAndLink(item)
          }
        }
        .show()
  }

  fun renameHistory(vararg items: History) {
    val editTextBinding =
        EditTextGeneralBinding.inflate(LayoutInflater.from(hostActivity)).apply {
          // The same limit drives the counter and the input filter, so typing stops at 2048
          // characters.
          val maxLength = 2048
          messageText.apply {
            setText(R.string.rename_hint)
            visibility = View.VISIBLE
          }
          inputLayout.apply {
            counterMaxLength = maxLength
            hint = getString(R.string.name)
          }
          editText.apply {
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
            // A single item starts with its current name; several items start empty, and all of
            // them receive the one name typed.
            setText(if (items.size == 1) items[0].fileName else "")
          }
        }
    val dialog =
        AlertDialog.Builder(hostActivity)
            .setTitle(R.string.rename)
            .setView(editTextBinding.rootView)
            .apply {
              setPositiveButton {
                val name = editTextBinding.editText.text.toString()
                launchTask { tag ->
                  val task = UploadMission(getString(R.string.rename))
                  for (item in items) {
                    // Copies every field except the file name, and stops at the first row the DAO
                    // reports as unchanged.
                    if (viewModel.repository.historyDao.updateHistories(History(item.historyId, name, item.dateTime, item.link, item.deleteHash, item.category, item.owner, item.albumId)) <= 0) {
                      task.fail("Database error.")
                      break
                    }
                  }
                  taskResultHandle(tag, task)
                }
              }
              setDialogDefaults()
            }
            .show()
    editTextBinding.editText.apply {
      showKeyboard()
      // Save stays disabled while the text is blank, both at start and after every edit.
      dialog.disablePositiveButton(text.isNullOrBlank())
      afterTextChanged { dialog.disablePositiveButton(it == null || it.isBlank()) }
    }
  }

  override fun onCountChanged(nSelected: Int) {
    actionMode?.title = nSelected.toString()
    if (nSelected == 0) {
      // Finishing here runs onDestroyActionMode, which clears the selection and unlocks the host's
      // UI.
      actionMode?.finish()
    }
  }

  override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
    mode.menuInflater.inflate(R.menu.menu_history_action_mode, menu)
    val activity = hostActivity

    // Locks the host so paging, tabs, toolbar and the drawer cannot move away from the list while
    // items are selected; onDestroyActionMode undoes each step.
    with(activity) {
      binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
      setToolbarEnabled(false)
      setTabsEnabled(false)
      binding.content.viewPager.isUserInputEnabled = false
      fabBinding.fab.shrink()
      fabBinding.fab.hide()
    }
    return true
  }

  /**
   * Returning false tells the action mode that the menu needed no update.
   */
  override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

  override fun onMoreClick(position: Int) {
    if (isActionMode()) {
      adapter.selector.toggleItem(position)
    } else {
      hostActivity.copyLinks(adapter.itemAt(position).link)
    }
  }

  override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.copy -> {
        // Copy, download and share keep the action mode open when the host reports failure; the
        // other actions finish it.
        if (!hostActivity.copyLinks(*adapter.selector.getSelectedItems().map { it.link }.toTypedArray())) return false
      }
      R.id.delete -> {
        // The selected items are collected into an array before mode.finish clears the selection,
        // so the action still works on them.
        deleteItem(*adapter.selector.getSelectedItems().toTypedArray())
      }
      R.id.delete_link -> {
        deleteItemAndLink(*adapter.selector.getSelectedItems().toTypedArray())
      }
      R.id.download -> {
        if (!hostActivity.downloadLinks(*adapter.selector.getSelectedItems().map { it.link }.toTypedArray())) return false
      }
      R.id.move_category -> {
        moveCategory(*adapter.selector.getSelectedItems().toTypedArray())
      }
      R.id.rename -> {
        renameHistory(*adapter.selector.getSelectedItems().toTypedArray())
      }
      R.id.select_all -> {
        // Returns before mode.finish, so selecting all keeps the action mode open.
        adapter.selector.setAllSelected(true)
        return true
      }
      R.id.share -> {
        if (!hostActivity.shareLinks(*adapter.selector.getSelectedItems().map { it.link }.toTypedArray())) return false
      }
      else -> return false
    }
    mode.finish()
    return true
  }

  override fun onDestroyActionMode(mode: ActionMode) {
    actionMode = null
    // Clears every selection and stops drag selection from position 0 before the host's UI is
    // unlocked again.
    adapter.selector.setAllSelected(false)
    dragSelectTouchListener.setIsActive(false, 0)
    val activity = hostActivity
    with(activity) {
      binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
      setToolbarEnabled(true)
      setTabsEnabled(true)
      binding.content.viewPager.isUserInputEnabled = true
      // The button is shown again but not re-extended after onCreateActionMode shrank it.
      fabBinding.fab.show()
    }
  }

  override fun onResume() {
    super.onResume()
    val activity = hostActivity
    // Coming back clears any search, restores the saved order label, records this category as home
    // and reloads with an empty query.
    activity.topSearchBar.searchView.clearQuery()
    activity.sortingButton.setOrderLabel(activity.sortingButton.orderIndex)
    AppSettings.INSTANCE.categoryHome = activity.currentCategoryPosition
    logCall()
    search("")
  }

  fun search(query: String) {
    binding.progressIndicator.visibility = View.VISIBLE
    val activity = hostActivity
    val searching = query.isNotEmpty()
    if (searching) {
      // While a query is active the order label is fixed to 1 and the order button is dimmed to
      // half alpha and made unclickable.
      activity.sortingButton.setOrderLabel(1)
    } else {
      activity.sortingButton.setOrderLabel(activity.sortingButton.orderIndex)
    }
    activity.binding.content.orderByButton.isClickable = !searching
    activity.binding.content.orderByButton.alpha = if (!searching) 1f else 0.5f
    // A changed query or sort index marks a pending scroll to the top. With the query unchanged
    // and the sort index moving from 0 to 2, only the sort check fires, and the next list delivery
    // scrolls to 0.
    if (currentQuery != query) {
      currentQuery = query
      scrollPending = true
    }
    val sorting = getSortIndex()
    if (currentSorting != sorting) {
      currentSorting = sorting
      scrollPending = true
    }
    // The filter goes out with postValue, so the view model sees it on the main thread afterwards
    // rather than at once.
    viewModel.historyFilter.postValue(HistoryViewModel.HistoryFilter(category.categoryId, currentSorting, currentQuery))
  }

  fun isActionMode(): Boolean = actionMode != null

  // The names the Java listeners and tasks give these members.
  fun getBinding() = binding

  /**
   * These wrappers give the Java listeners and tasks plain methods and arrays where the Kotlin
   * members take varargs.
   */
  fun scrollToItem(position: Int, smooth: Boolean) = scrollTo(position, smooth)

  fun deleteHistories(items: Array<History>) = deleteItem(*items)

  fun removeLinks(items: Array<History>) = deleteItemAndLink(*items)

  companion object {
    const val FIRST_POSITION = 0

    @JvmStatic
    fun hostOf(fragment: HistoryFragment) = fragment.hostActivity
  }
}

private typealias ItemEntry = MenuData

/** A bottom sheet row; rows without a group share group 0. */
private fun ItemEntry(title: CharSequence, icon: Int, groupId: Int = 0) = MenuData(title.toString(), icon, groupId)

/**
 * Menu rows are matched by this name in onItemClick's dispatch.
 */
private val MenuData.title get() = name

/** The album id a row belongs to. */
private val History.albumHash get() = albumId
