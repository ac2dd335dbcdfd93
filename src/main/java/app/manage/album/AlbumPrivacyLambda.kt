/*
 * Sets an album's privacy to the option chosen by index, lower-cased with the English locale so
 * the sent value does not depend on the device language. It then refreshes the list or shows the
 * errors gathered in ApiResult.
 */
package app.manage.album

import app.upload.ApiResult
import app.util.processingDone
import c.g.a.c.w.AppHelpers
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity
import java.util.Locale

suspend fun albumPrivacyLambda(privacyOptions:Array<String>, index:Int, activity:ManageActivity, id:String, loadingMessage:String){
    "privacy: ${privacyOptions[index]}"
    val apiResult = ApiResult()
    // index must lie within privacyOptions, or this throws before any request.
    ManageActivity.getViewModel(activity).repository.updateAlbum(id, null, privacyOptions[index].lowercase(Locale.ENGLISH), null, apiResult)
    activity.processingDone(loadingMessage) {
        if(apiResult.isEmpty()){
            activity.refreshAdapter()
        }else{
            AppHelpers.showErrorDialog(activity, activity.getString(R.string.privacy), apiResult)
        }
    }
}
