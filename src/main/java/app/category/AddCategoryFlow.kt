/*
 * Inserts a new category named from the text field and reports the outcome. The field's text is
 * copied into the category, which is then inserted through the activity's category DAO. Both
 * branches close the processing dialog identified by key.
 */
package app.category

import android.widget.EditText
import app.activity.tasks.processingDoneDefault
import app.category2.Category
import c.g.a.c.w.AppHelpers
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.category.CategoryActivity

class AddCategoryFlow(
    private val category: Category,
    private val nameInput: EditText,
    private val activity: CategoryActivity
) {
     suspend operator fun invoke(key: String) {
        category.categoryName = nameInput.text.toString()

        // Only one category is inserted, so the first returned row id is the only one to check.
        val insertedId = activity.viewModel()
            .database()
            .categoryDao()
            .insertCategories(category)[0]

        // A returned id of 0 counts as a failed insert; any other id shows the confirmation
        // snackbar.
        if (insertedId == 0L) {
            activity.processingDoneDefault(key) {
                AppHelpers.showMessageDialog(
                    activity,
                    activity.getString(R.string.category),
                    "Database error."
                )
            }
        } else {
            activity.processingDoneDefault(key) {
                activity
                    .makeIndefiniteSnackbar(activity.getString(R.string.category_added))
                    ?.show()
            }
        }
    }
}
