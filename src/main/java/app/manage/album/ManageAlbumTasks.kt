package app.manage.album

import app.api.SingleRepository
import app.ui.Holder
import app.ui.binding.EditTextGeneralBinding
import app.upload.ApiResult
import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity
import com.garlenia.tuchuang.architecture.model.api.AlbumData
import java.lang.reflect.Type
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody
import retrofit2.Call

/*
 * The IO blocks behind the album choices, each run behind the processing dialog by
 * launchIOWithProcessing with the task's tag. Java builds them as it builds a suspend lambda, with
 * a completion that is not used.
 */

/** Create: the name typed in [binding]. */
class CreateAlbumBlock(
    private val binding: EditTextGeneralBinding, private val activity: ManageActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope, String) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, tag: String) = createAlbumLambda(binding, activity, tag)
}

/** Rename the album [albumHash] to the name typed in [binding]. */
class RenameAlbumBlock(
    private val binding: EditTextGeneralBinding, private val activity: ManageActivity, private val albumHash: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope, String) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, tag: String) = activity.renameAlbumCoroutine(binding, albumHash, tag)
}

/** Privacy: the choice at [position] of [names] for the album [albumHash]. */
class AlbumPrivacyBlock(
    private val names: Array<String>, private val position: Int, private val activity: ManageActivity,
    private val albumHash: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope, String) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, tag: String) = albumPrivacyLambda(names, position, activity, albumHash, tag)
}

/** Delete the album [id]. */
class DeleteAlbumBlock(
    private val activity: ManageActivity, private val id: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope, String) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, tag: String) = deleteAlbumLambda(activity, id, tag)
}

/* The repository's calls under the names and shapes the album tasks use. */

internal fun SingleRepository.createAlbum(title: String, useAccessToken: Boolean, ids: List<String>? = null, result: ApiResult): AlbumData? =
    SingleRepository.`createAlbum$default`(this, title, useAccessToken, ids, result, 0)

internal fun SingleRepository.renameAlbum(albumHash: String, title: String, description: String?, ids: List<String>?, result: ApiResult) =
    updateAlbum(albumHash, title, description, ids, result)

internal fun SingleRepository.authorization(type: Int): String = getAuthorization(type)

@Suppress("UNCHECKED_CAST")
internal fun <T> SingleRepository.execute(type: Type, holder: Holder<*>, error: ApiResult): T? =
    execute<T>(type, holder as Holder<Call<ResponseBody>>, error, true)
