package app.category

import app.activity.tasks.CategoryViewModel
import app.category2.Category
import com.garlenia.tuchuang.architecture.activity.category.CategoryActivity
import com.garlenia.tuchuang.architecture.model.room.AppDatabase
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The add dialog's OK, run behind the processing dialog: inserts [category] under the typed name
 * ([AddCategoryFlow]). Java builds it as it builds a suspend lambda, with a completion that is not used.
 */
class AddCategoryCoroutine(
    private val category: Category,
    private val nameInput: TextInputEditText,
    private val activity: CategoryActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope, String) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, tag: String) = AddCategoryFlow(category, nameInput, activity)(tag)
}

/** The delete confirm's OK, run behind the processing dialog ([DeleteCategoryFlow]). */
class DeleteCategoryCoroutine(
    private val activity: CategoryActivity,
    private val category: Category,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope, String) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, tag: String) = DeleteCategoryFlow(activity, category)(tag)
}

/** The rename dialog's OK, run behind the processing dialog ([renameCategoryCoroutine]). */
class RenameCategoryCoroutine(
    private val nameInput: TextInputEditText,
    private val category: Category,
    private val activity: CategoryActivity,
    private val position: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope, String) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, tag: String) =
        renameCategoryCoroutine(tag, nameInput, category, activity, position)
}

// The names the category flows use for members that exist under other names.

/** The app's database, as the flows reach it from the view model. */
internal val CategoryViewModel.database: AppDatabase get() = repository.database

internal fun CategoryViewModel.database(): AppDatabase = database
