/*
 * Handles a pick from the sort menu. It works out a new signed sort key from orderIndex, stores
 * that key for the history fragment's category and reruns an empty search. It then updates the
 * label, or shows an error dialog.
 */
package app.account.importer

import android.view.MenuItem
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.main.MainActivity
import kotlin.math.abs

fun OrderByButton.changeSortOrder(mainActivity: MainActivity, item: MenuItem) {
    val newItemSort = run {
        // picking the current key again flips the direction, another key starts with its default
        var orderBy = orderIndex
        when (item.itemId) {
            // Example: an orderIndex of -2 becomes 2, and an orderIndex of 1 becomes -2.
            R.id.date ->
                orderBy = (if (abs(orderBy) == 2) orderBy * (-1) else (-2))

            R.id.name ->
                orderBy = (if (abs(orderBy) == 1) orderBy * (-1) else 1)
        }
        orderBy
    }
    // Stays null when no history fragment is found, so that case also ends in the error dialog.
    var ok: Boolean? = null
    MainActivity.findHistoryFragment(mainActivity, 0, 1)?.let {
        val newLen = it.viewModel.repository.categoryDao.updateItemSort(it.category.categoryId, newItemSort)
        ok = newLen > 0
        it.search("")
    }
    if (ok == true) {
        setOrderLabel(orderIndex)
        return
    }
    c.g.a.c.w.AppHelpers.showMessageDialog(mainActivity, mainActivity.getString(R.string.sorting_history), "Database error.")
}
