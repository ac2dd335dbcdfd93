/*
 * Renames a category by setting the new name on the object and writing it through the category
 * DAO, then either redraws that row or puts the old name back and shows an error dialog.
 * processingDone runs the chosen UI step while dismissing the loading message.
 */
package app.category

import android.widget.EditText
import app.category2.Category
import app.util.processingDone
import c.g.a.c.w.AppHelpers
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.category.CategoryActivity

suspend fun renameCategoryCoroutine(loadingMessage:String, nameInput:EditText, category:Category, activity:CategoryActivity, position:Int){
    val newName = nameInput.text.toString()
    val oldName = category.categoryName
    // The name is set before the write because the DAO update takes the whole category object.
    category.categoryName = newName
    val viewModel = activity.viewModel
    val categoryDao = viewModel.database.categoryDao()
    val changed = categoryDao.updateCategories(category)
    // A zero count is treated as a failed write, and the in-memory category gets its old name back.
    if(changed == 0){
        category.categoryName = oldName
        activity.processingDone(loadingMessage){
            AppHelpers.showMessageDialog(activity, activity.getString(R.string.rename), "Database error.")
        }
    }else{
        // position must be this category's index in the activity adapter, or another row is
        // redrawn.
        activity.adapter.notifyItemChanged(position)
        activity.processingDone(loadingMessage){
            val message = activity.getString(R.string.renamed)
            activity.makeIndefiniteSnackbar(message)?.show()
        }
    }
}
