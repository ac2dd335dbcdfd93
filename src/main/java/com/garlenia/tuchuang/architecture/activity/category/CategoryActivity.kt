package com.garlenia.tuchuang.architecture.activity.category

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.tasks.BaseActivity
import app.category.AddCategoryClickListener
import app.category.DeleteCategoryLambda
import app.category.CategoryAdapter
import app.category.CategoryScreenViewModel
import app.category.CategoryDragCallback
import app.category.CategoryFinishListener
import app.category.CategoryListObserver
import app.category.RearrangeSortCoroutine
import app.category.RenameCategoryLambda
import app.category.ScrollFabListener
import app.category.ValidateInputLambda
import app.category2.Category
import app.ui.binding.EditTextGeneralBinding
import app.ui.binding.FrameCoordinatorBinding
import app.util.alertDialog
import c.g.a.c.w.AppHelpers
import com.garlenia.tuchuang.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The category manager: the categories in their tab order, a FAB to add one, a row menu to rename
 * or delete one, and a long-press drag to reorder them. The default category (id 1) has no menu.
 */
class CategoryActivity : BaseActivity(), CategoryAdapter.CategoryListener {
    lateinit var binding: FrameCoordinatorBinding
    lateinit var adapter: CategoryAdapter
    val viewModel: CategoryScreenViewModel by viewModels()

    /** The view model, as the add and delete flows call it. */
    fun viewModel(): CategoryScreenViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameCoordinatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setTitle(R.string.category)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBar.toolbar.setNavigationOnClickListener(CategoryFinishListener(this))
        adapter = CategoryAdapter(this)
        val recyclerView = binding.recycler.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        ItemTouchHelper(CategoryDragCallback().apply { pendingListener = adapter }).attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(ScrollFabListener(this))
        binding.fab.setOnClickListener(AddCategoryClickListener(this))
        viewModel.categories.observe(this, CategoryListObserver(this))
    }

    /** The row's menu: rename it, or delete it after a confirm. */
    override fun onItemClick(position: Int) {
        val category = adapter.categories[position]
        val anchor = binding.recycler.recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.menu)
            ?: return
        PopupMenu(this, anchor).apply {
            inflate(R.menu.menu_category)
            setOnMenuItemClickListener {
                if (it.itemId == R.id.rename) showRenameDialog(position, category)
                else alertDialog(getString(R.string.delete)) { DeleteCategoryLambda(this@CategoryActivity, category).invoke() }
                true
            }
        }.show()
    }

    private fun showRenameDialog(position: Int, category: Category) {
        val editBinding = createEditTextBinding(AppHelpers.categoryName(category))
        val builder = AlertDialog.Builder(this).setTitle(R.string.rename).setView(editBinding.root)
        AppHelpers.okButton(builder, null, RenameCategoryLambda(this, position, category, editBinding), 1, null)
        AppHelpers.cancelButton(builder, null, null, 3, null)
        val dialog = builder.show()
        AppHelpers.showKeyboard(editBinding.editText)
        AppHelpers.afterTextChanged(editBinding.editText, ValidateInputLambda(dialog))
    }

    /** The order after a drag is saved: each category's sort becomes its row index. */
    override fun onDragFinished() {
        val dao = viewModel.repository.categoryDao
        adapter.categories.forEachIndexed { index, category -> dao.updateSort(category.categoryId, index) }
        rearrangeSort()
    }

    /** A name field for the add and rename dialogs, holding [text]. */
    fun createEditTextBinding(text: String): EditTextGeneralBinding =
        EditTextGeneralBinding.inflate(layoutInflater).apply { editText.setText(text) }

    /** Shows [categories] in place of the list (on the main thread). */
    fun updateCategories(categories: List<Category>) = runOnUiThread {
        adapter.categories = categories
        adapter.notifyDataSetChanged()
    }

    /** The home tab follows the default category's new position. */
    @Suppress("UNCHECKED_CAST")
    fun rearrangeSort() = lifecycleScope.launch(block = RearrangeSortCoroutine(this, null) as suspend CoroutineScope.() -> Unit)

    override fun getSnackbarContainer(): View = binding.coordinator

    override fun getSnackbarAnchorView(): View = binding.fab
}
