/*
 * Base activity that runs tasks behind a tagged ProcessingDialog. It also handles swipe-to-exit
 * through Slidr, storage permission requests, snackbars and immersive mode. A task starts through
 * launchMainWithProcessing or launchIOWithProcessing, which wrap the block in
 * WithProcessingCoroutine on the chosen scope. createProcessing shows a dialog under a tag and
 * records that tag in baseViewModel.processingTags. Calls without a tag find the dialog through
 * baseViewModel.lastTag(), and processingDone waits, then dismissProcessing retries until the
 * dialog is gone and drops its tag. baseViewModel is assigned in onCreate, so every member that
 * touches it must run after onCreate.
 */
package app.activity.tasks

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.LocaleUtils
import app.util.applyStyle
import app.util.checkPermissionsGranted
import app.util.showToast
import com.google.android.material.snackbar.Snackbar
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrInterface
import com.r0adkll.slidr.model.SlidrListener
import com.r0adkll.slidr.model.SlidrPosition
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.glide.ProgressAppGlideModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random
import timber.log.Timber

@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Taken from the runtime class, so each subclass reports its own simple name rather than
     * BaseActivity.
     */
    protected val logTag = this::class.java.simpleName

    /**
     * Stays null until setSlidrPosition attaches Slidr; while null, setSlidableEnabled changes
     * nothing.
     */
    protected var slidrInterface: SlidrInterface? = null

    /**
     * Mirrors the lock state of slidrInterface so lock() and unlock() are called only when the
     * state actually changes.
     */
    private var slidableEnabled = true

    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var baseViewModel: StringListViewModel

    companion object {
        const val DEFAULT_FLAGS = 0

        // The static forms the upload controller and the Java listeners call these members under;
        // mask bit 1 keeps the default status, bit 2 the default scope.
        fun launchIOWithProcessing(activity: BaseActivity, block: suspend CoroutineScope.(tag: String) -> Unit) =
            activity.launchIOWithProcessing(block = block)

        /**
         * Java-facing adapter: a set mask bit selects the default over the passed value, and a
         * null value also falls back. For example, mask 1 with status "Saving" still shows
         * R.string.processing, while mask 0 with a null scope runs on lifecycleScope.
         */
        @JvmStatic
        fun launchIOWithProcessing(
            activity: BaseActivity, status: String?, scope: CoroutineScope?,
            block: suspend CoroutineScope.(tag: String) -> Unit, mask: Int, marker: Any?
        ) = activity.launchIOWithProcessing(activity.statusOf(status, mask), activity.scopeOf(scope, mask), block)

        /**
         * Example: mask 3 gives the default status, mask 2 with a non-null status keeps the
         * caller's text.
         */
        private fun BaseActivity.statusOf(status: String?, mask: Int) =
            if (mask and 1 != 0 || status == null) getString(R.string.processing) else status

        /**
         * Example: mask 2 or 3 gives lifecycleScope, mask 1 with a non-null scope keeps the
         * caller's scope.
         */
        private fun BaseActivity.scopeOf(scope: CoroutineScope?, mask: Int) =
            if (mask and 2 != 0 || scope == null) lifecycleScope else scope

        /**
         * Launch with defaults as the category screen's Java lambdas name it: on the main thread, as
         * their flows redraw the list between database calls (the database allows main-thread queries).
         */
        @JvmStatic
        @JvmName("launch")
        fun launchWithDefaults(
            activity: BaseActivity, status: String?, scope: CoroutineScope?,
            block: suspend CoroutineScope.(tag: String) -> Unit, mask: Int, marker: Any?
        ) = activity.launchMainWithProcessing(activity.statusOf(status, mask), activity.scopeOf(scope, mask), block)

        /** [launchMainWithProcessing] in the Java form of its defaults (mask bit 1: status, bit 2: scope). */
        @JvmStatic
        fun launchWithProcessing(
            activity: BaseActivity, status: String?, scope: CoroutineScope?,
            block: suspend CoroutineScope.(tag: String) -> Unit, mask: Int, marker: Any?
        ) = launchWithDefaults(activity, status, scope, block, mask, marker)

        /**
         * Keeps processingDone's 200 ms delay and passes only the optional callback.
         */
        suspend fun processingDoneDefault(activity: BaseActivity, tag: String, block: (suspend CoroutineScope.() -> Unit)? = null) =
            activity.processingDone(tag, block = block)

        /**
         * Passes null for isIndeterminate so completion is derived from progress >= max; force
         * becomes showProgressText.
         */
        fun setProcessingProgressDefault(activity: BaseActivity, max: Int, progress: Int, force: Boolean = false) =
            activity.setProcessingProgress(max, progress, null, force)

        /**
         * Looks up the dialog under the tag from baseViewModel.lastTag().
         */
        fun findProcessingDialog(activity: BaseActivity) = activity.findProcessingDialog()

        /** [setSlidrPosition] in the Java form of its defaults (every caller keeps them all). */
        @JvmStatic
        fun initSlidrDefault(activity: BaseActivity, position: SlidrPosition?, translate: View?, finishOnSlideClosed: Boolean, mask: Int, marker: Any?) =
            activity.initSlidrDefault()

        /** [findProcessingDialog] in the Java form of its default tag (mask bit 1). */
        @JvmStatic
        fun findProcessingDialog(activity: BaseActivity, tag: String?, mask: Int, marker: Any?) =
            if (mask and 1 != 0 || tag == null) activity.findProcessingDialog() else activity.findProcessingDialog(tag)

        /**
         * Shows a dialog with the default status text under a fresh processingTag().
         */
        fun createProcessingDialog(activity: BaseActivity) = activity.createProcessing()
    }

    /**
     * 启动带有[ProcessingDialog]的协程
     *
     * @param status 进度对话框默认状态文本
     * @param coroutineScope 默认[lifecycleScope]
     * @param block 协程内容*/
    fun launchMainWithProcessing(
        status: String = getString(R.string.processing),
        coroutineScope: CoroutineScope = lifecycleScope,
        block: suspend CoroutineScope.(tag: String) -> Unit
    ) = coroutineScope.launch(
        Dispatchers.Main,
        block = { WithProcessingCoroutine(this@BaseActivity, status, block).run(this) }
    )

    /**
     * Returns true only when both storage permissions are already granted. Otherwise it requests
     * the missing ones under request code 100, which onRequestPermissionsResult handles, so false
     * means a request is pending rather than denied.
     */
    fun checkStoragePermissions(): Boolean {
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        val permissionsToRequest = ArrayList<String>()
        var i = 0
        while (i < permissions.size) {
            if (ContextCompat.checkSelfPermission(this, permissions[i])
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsToRequest.add(permissions[i])
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    shouldShowRequestPermissionRationale(permissions[i])
                }
            }
            i++
        }
        // Requests only the permissions gathered above, so already granted ones are not asked
        // again.
        if (permissionsToRequest.isNotEmpty()) {
            // We need to request the permission.
            ActivityCompat.requestPermissions(
                this, permissionsToRequest.toTypedArray(),
                100
            )
        }
        return permissionsToRequest.isEmpty()
    }

    /**
     * 创建并显示等待进度对话框
     *
     * @param status 进度对话框默认状态文本
     * @param tag 任务ID
     *
     * @return [ProcessingDialog]*/
    fun createProcessing(
        status: String = getString(R.string.processing),
        tag: String = processingTag()
    ): ProcessingDialog {
        // The status travels in the fragment arguments under "STATUS", which the fragment manager
        // restores if the dialog is recreated.
        val processingDialog = ProcessingDialog().apply {
            arguments = Bundle().apply {
                putString("STATUS", status)
            }
        }

        // Shown under the tag so that findProcessingDialog can later find it with
        // findFragmentByTag.
        processingDialog.show(supportFragmentManager, tag)

        // 添加进任务列表
        baseViewModel.processingTags.add(tag)

        return processingDialog
    }

    /** [setSlidrPosition] under the name the link router calls. */
    fun initSlidr(slidrPosition: SlidrPosition, translate: View?, finishOnSlideClosed: Boolean) =
        setSlidrPosition(slidrPosition, translate, finishOnSlideClosed)

    /**
     * 根据设定值设置滑动退出
     *
     * @param slidrPosition 方向
     * @param translate 背景透明度渐变
     * @param finishOnSlideClosed 开始拖动时处理ActionBar
     *
     * @see SlidrPosition*/
    fun setSlidrPosition(
        slidrPosition: SlidrPosition = SlidrPosition.LEFT,
        translate: View? = null,
        finishOnSlideClosed: Boolean = false
    ) {
        // The black primary colour and zero distance threshold apply to every screen that uses
        // this slide-to-exit setup.
        val config = SlidrConfig.Builder()
            .position(slidrPosition)
            .primaryColor(Color.BLACK)
            .sensitivity(1f)
            .distanceThreshold(0f)
            .listener(object : SlidrListener {
                override fun onSlideStateChanged(state: Int) {
                    // The onSlideClosed hook runs when dragging starts, not after the activity has
                    // slid away, and the action bar hides at that same moment.
                    when (state) {
                        // ViewDragHelper.STATE_DRAGGING
                        1 -> {
                            this@BaseActivity.onSlideClosed()
                            if (finishOnSlideClosed) {
                                supportActionBar?.hide()
                            }
                        }
                    }
                }

                override fun onSlideChange(percent: Float) {
                    // Fades the background with the slide. For example, percent 0.5 gives 127.5,
                    // which toInt truncates to alpha 127.
                    translate?.let { it.background.alpha = (percent * 255).toInt() }
                }

                override fun onSlideOpened() {
                }

                override fun onSlideClosed(): Boolean {
                    // 保证背景不透明再退出，防止闪透明屏
                    translate?.let { it.background.alpha = 255 }
                    return false
                }
            })
            .build()

        // Keeps the returned interface so setSlidableEnabled can lock or unlock sliding later.
        slidrInterface = Slidr.attach(this, config)

    }

    /**
     * 启动带有[ProcessingDialog]的协程
     *
     * @param status 进度对话框默认状态文本
     * @param coroutineScope 默认[lifecycleScope]
     * @param block 协程内容*/
    fun launchIOWithProcessing(
        status: String = getString(R.string.processing),
        coroutineScope: CoroutineScope = lifecycleScope,
        block: suspend CoroutineScope.(tag: String) -> Unit
    ) = coroutineScope.launch(
        Dispatchers.IO,
        block = { WithProcessingCoroutine(this@BaseActivity, status, block).run(this) }
    )

    /**
     * 任务完成之后调用
     *
     * @param tag 任务ID
     * @param delayMillis 延时时间
     * @param block 回调*/
    suspend fun processingDone(
        tag: String,
        delayMillis: Long = 200L,
        block: (suspend CoroutineScope.() -> Unit)? = null
    ) = withContext(Dispatchers.Main) {
        // The dialog stays visible for delayMillis before it is dismissed; 0 or less skips the
        // wait.
        if (delayMillis > 0) {
            delay(delayMillis)
        }

        // dismissProcessing only launches its retry loop and returns at once, so block may run
        // while the dialog is still closing.
        dismissProcessing(tag)
        block?.invoke(this)
    }

    fun setSlidableEnabled(enabled: Boolean) {
        Timber.d("$enabled, $slidrInterface")
        // The flag is updated only inside this branch, so a call made before Slidr is attached is
        // not remembered.
        slidrInterface?.also {
            when {
                enabled && !slidableEnabled -> {
                    it.unlock()
                }
                !enabled && slidableEnabled -> {
                    it.lock()
                }
                else -> {}
            }
            slidableEnabled = enabled
        }
    }

    override fun onBackPressed() {
        // On Android 10 only, back runs the exit transition via finishAfterTransition instead of
        // the default handling.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            finishAfterTransition()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Activity-scoped ViewModel, so processingTags outlives configuration-change recreation of
        // this activity.
        baseViewModel = ViewModelProvider(this).get(StringListViewModel::class.java)

    }

    override fun onDestroy() {
        // Drops the Glide progress listeners that were keyed by this activity's localClassName
        // before the activity is torn down.
        ProgressAppGlideModule.removeListenersOf(localClassName)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Close keyboard
        window.decorView.let {
            // Hides the soft keyboard whenever the activity pauses; the safe cast yields null and
            // skips the call if the service is not an InputMethodManager.
            it.context
                .getSystemService(Context.INPUT_METHOD_SERVICE)
                as? InputMethodManager
        }?.apply {
            hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }
    }

    override fun onSupportContentChanged() {
        super.onSupportContentChanged()
    }

    /**
     * 显示完成提示
     *
     * @see Snackbar*/
    fun showCompletedSnackbar(): Unit? {
        val completedString = getString(R.string.completed)
        val snackbar = makeIndefiniteSnackbar(completedString)
        return snackbar?.show()
    }

    /**
     * 隐藏等待进度对话框
     *
     * @param tag 任务ID*/
    fun dismissProcessing(tag: String) {
        // Tries up to 10 times, 100 ms apart. The tag is removed only when a dialog is found under
        // it and reports not showing. If no dialog is found, null == false is false, so the loop
        // runs all 10 attempts and the tag stays in processingTags.
        lifecycleScope.launch {
            var failedCount = 1
            do {
                // 弹出即可
                if (!supportFragmentManager.isDestroyed) {
                    val existingProcessingDialog = findProcessingDialog(tag)
                    existingProcessingDialog?.dismissAllowingStateLoss()
                    if (existingProcessingDialog?.dialog?.isShowing == false) {
                        // 校验成功, 从任务列表删除
                        baseViewModel.processingTags.remove(tag)
                        break
                    }
                }
                Timber.d("failedCount: $failedCount")
                failedCount++
                delay(100)

                // 失败10次没有校验完成, 也直接退出
            } while (failedCount <= 10)
        }
    }

    /**
     * 查找等待进度对话框
     *
     * @param tag 任务ID
     *
     * @return [ProcessingDialog]可能为空*/
    fun findProcessingDialog(tag: String = baseViewModel.lastTag()) =
        supportFragmentManager.findFragmentByTag(tag) as? ProcessingDialog

    // 开始拖动滑动退出时调用
    open fun onSlideClosed() {

    }

    override fun attachBaseContext(newBase: Context) {
        // Resources and strings of this activity resolve through the context returned by
        // LocaleUtils.wrapContext.
        super.attachBaseContext(LocaleUtils.wrapContext(newBase))
    }

    /**
     * 获取初始的ProcessingDialogTag
     *
     * @return String*/
    fun processingTag() = "${Random.nextInt()}${System.currentTimeMillis()}"

    /**
     * The action button is disabled and dimmed to 0.5 alpha before onCanceled runs, so later taps
     * on it have no effect.
     */
    fun setProcessingCancel(onCanceled: () -> Unit) {
        lifecycleScope.launch {
            findProcessingDialog()?.apply {
                setCancelAction {
                    binding?.actionButton?.let {
                        it.isEnabled = false
                        it.alpha = 0.5f
                    }
                    onCanceled()
                }
            }
        }
    }

    /**
     * 设置等待进度对话框显示详细字符串
     *
     * @param detail String*/
    fun setProcessingDetail(detail: String) {
        // Runs on lifecycleScope, whose dispatcher is the main thread, so callers on IO threads
        // can use it to update the view.
        lifecycleScope.launch {
            val processingDialog = findProcessingDialog()
            processingDialog?.binding?.apply {
                titleText.visibility = View.VISIBLE
                titleText.text = detail
            }
        }
    }

    /**
     * 设置等待进度对话框进度
     *
     * @param max 进度最大值
     * @param progress 进度
     * @param isIndeterminate 是否不定进度（一直转圈圈的进度）*/
    fun setProcessingProgress(
        max: Int,
        progress: Int,
        isIndeterminate: Boolean? = null,
        showProgressText: Boolean = false
    ) {
        lifecycleScope.launch {
            findProcessingDialog()?.apply {
                // Without an explicit isIndeterminate, completion is derived from the values. For
                // example, max 10 and progress 10 give true, while progress 3 gives false.
                val isCompleted = isIndeterminate ?: (progress >= max)
                setProgress(max, progress, isCompleted)

                // With max 10 and progress 3 the text reads "3 / 10".
                if (showProgressText) setProgressText("$progress / $max")
            }
        }
    }

    /**
     * 全屏沉浸模式
     *
     * */
    fun setFullscreenImmersive() {
        // API 30 and later hide the system bars through the insets controller. Older versions only
        // set layout flags that draw content behind the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.apply {
                hide(WindowInsets.Type.systemBars())
                // 滑出之后自动隐藏
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * Subclasses supply the view that every snackbar here is anchored above.
     */
    abstract fun getSnackbarAnchorView(): View
    
    /**
     * Subclasses supply the parent view that Snackbar.make searches from.
     */
    abstract fun getSnackbarContainer(): View

    @SuppressLint("ShowToast")
    fun makeIndefiniteSnackbar(content: String) =
        Snackbar.make(getSnackbarContainer(), content, Snackbar.LENGTH_INDEFINITE).apply {
            anchorView = getSnackbarAnchorView()
        }.applyStyle()

    /**
     * The JVM name avoids a clash, since this extension would otherwise compile to the same
     * makeIndefiniteSnackbar(String) signature as the member above.
     */
    @JvmName("makeIndefiniteSnackbarOf")
    fun String.makeIndefiniteSnackbar() = makeIndefiniteSnackbar(this)

    @SuppressLint("ShowToast")
    fun makeShortSnackbar(content: String) =
        Snackbar.make(getSnackbarContainer(), content, Snackbar.LENGTH_SHORT).apply {
            anchorView = getSnackbarAnchorView()
        }.applyStyle()

    /**
     * 当设备配置改变且Activity未被重建时调用。
     *
     * @param newConfig Configuration*/
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 当已在运行的Activity再次被启动时调用。getIntent仍返回原来的intent，可调用setIntent来更新。
     *
     * @param intent Intent*/
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * 在onStart（以及onRestoreInstanceState）之后、onResume之前调用。
     *
     * @param savedInstanceState Bundle?
     * @param persistentState PersistableBundle?*/
    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onPostCreate(savedInstanceState, persistentState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // 100 matches the request code used by checkStoragePermissions; the toast appears only
            // when checkPermissionsGranted returns true.
            100 -> {
                if (checkPermissionsGranted(
                        this, permissions, grantResults,
                        getString(R.string.permission_explain)
                    )
                ) {
                    showToast(this, getString(R.string.permission_granted))
                }
            }
            else -> {
            }
        }
    }

    /**
     * 覆盖此函数以重新初始化保存的信息。
     *
     * @param savedInstanceState Bundle*/
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Activity启动了并且即将能与用户交互之前被调用。Activity处于Activity堆栈中，且将拥有输入焦点。
     * */
    override fun onResume() {
        super.onResume()
    }

    /**
     * Activity可能在未来的某个时间点被杀死之前调用此方法，以便在返回时可以恢复其状态。例如，如果Activity B在Activity A之前启动，某个时间点Activity A被杀死以回收资源，Activity A将具有通过此方法有机会通过这种方法来进行保存
     *
     * @param outState Bundle*/
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * 当Activity已经启动且即将被用户可见时，在onCreate之后或onRestart（）停止Activity后再次启动时调用。
     * */
    override fun onStart() {
        super.onStart()
    }

    /**
     * 当Activity不再对用户可见时被调用。
     * */
    override fun onStop() {
        super.onStop()
    }
}
