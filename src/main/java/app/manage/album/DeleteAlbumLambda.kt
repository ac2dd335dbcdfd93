/*
 * Deletes the album with the given id for the stored username by running the image API call
 * through the repository's execute. An empty ApiResult afterwards counts as success and refreshes
 * the list; anything else is shown as an error dialog when the loading message is dismissed.
 */
package app.manage.album

import app.upload.ApiResult
import app.api.typeref.BooleanResultType
import app.download.AppSettings
import app.ui.Holder
import app.util.processingDone
import c.g.a.c.w.AppHelpers
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity
import com.garlenia.tuchuang.architecture.model.api.ImgurResult

suspend fun deleteAlbumLambda(activity: ManageActivity, id:String, loadingMessage:String){
    val apiResult = ApiResult()
    val viewModel = ManageActivity.getViewModel(activity)
    val repository = viewModel.repository
    val username = AppSettings.getUsername()
    // The API answers with ImgurResult<Boolean>; the flag itself is not used here
    val type = BooleanResultType().type
    // Holder wraps the API call for execute, which parses the reply with the type built above and
    // records any error in apiResult.
    val result: ImgurResult<Boolean>? = repository.execute(type, Holder(AppHelpers.imageApi().deleteAlbum(repository.authorization(-1), username, id)), apiResult)
    result?.data ?: false
    activity.processingDone(loadingMessage) {
        if(apiResult.isEmpty()){
            activity.refreshAdapter()
        }else{
            AppHelpers.showErrorDialog(activity, activity.getString(R.string.delete_album), apiResult)
        }
    }
}
