/*
 * Deletes a category after moving each of its history items to category id 1, then reports the
 * outcome. Any step that changes zero rows closes the dialog with a database-error message. On
 * success the removed category is dropped from the displayed list and a snackbar confirms.
 */
package app.category

import app.activity.tasks.processingDoneDefault
import app.category2.Category
import c.g.a.c.w.AppHelpers
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.category.CategoryActivity

class DeleteCategoryFlow(
    private val activity: CategoryActivity,
    private val category: Category
) {
     suspend operator fun invoke(key: String) {
        // Update history items associated with this category
        val historyItems = activity.viewModel().database().historyDao().getByCategory(category.categoryId)
        // Because forEach is inline, the return below exits invoke itself, so the category delete
        // is skipped.
        run {
            historyItems.forEach { item ->
                val updated = activity.viewModel()
                    .database()
                    .historyDao()
                    .updateCategoryById(item.historyId, 1)

                // With three items where the second update changes 0 rows, the first stays moved,
                // the third is untouched and the category is kept.
                if (updated == 0) {
                    activity.processingDoneDefault(key) {
                        AppHelpers.showMessageDialog(
                            activity,
                            activity.getString(R.string.delete),
                            "Database error."
                        )
                    }
                    return
                }
            }
        }

        // Delete category
        val deletedRows = activity.viewModel().database().categoryDao().deleteCategories(category)
        if (deletedRows == 0) {
            activity.processingDoneDefault(key) {
                AppHelpers.showMessageDialog(
                    activity,
                    activity.getString(R.string.delete),
                    "Database error."
                )
            }
        } else {
            // A copy is edited and passed to updateCategories rather than changing the adapter's
            // list in place.
            val newList = activity.adapter.categories.toMutableList()
            newList.remove(category)
            activity.updateCategories(newList)
            activity.processingDoneDefault(key) {
                activity
                    .makeIndefiniteSnackbar(activity.getString(R.string.category_deleted))
                    ?.show()
            }
        }
    }
}
