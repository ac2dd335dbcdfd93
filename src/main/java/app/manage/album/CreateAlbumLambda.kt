/*
 * Creates an album named by the edit text's current content through the repository, then, while
 * the loading message is dismissed, refreshes the list if ApiResult stayed empty or shows its
 * errors under the album title.
 */
package app.manage.album

import app.upload.ApiResult
import app.ui.binding.EditTextGeneralBinding
import app.util.processingDone
import c.g.a.c.w.AppHelpers
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity

suspend fun createAlbumLambda(binding:EditTextGeneralBinding, activity:ManageActivity, loadingMessage:String){
    "text: ${binding.editText.text}"
    val apiResult = ApiResult()
    // The text is read when this runs, so later edits to the field do not change the request.
    ManageActivity.getViewModel(activity).repository.createAlbum(binding.editText.text.toString(), true, result = apiResult)
    activity.processingDone(loadingMessage) {
        if(apiResult.isEmpty()){
            activity.refreshAdapter()
        }else{
            AppHelpers.showErrorDialog(activity, activity.getString(R.string.album), apiResult)
        }
    }
}
