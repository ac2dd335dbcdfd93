/*
 * Refreshes the signed-in account's access token off the main thread, then reports the outcome
 * through the processing dialog. The class is itself a suspend function of scope and tag, so it
 * can be handed over as a processing coroutine's block; that form drops the scope and calls the
 * tag-only invoke. That invoke runs refreshAccessToken on the IO dispatcher with a shared
 * ApiResult. It then closes the dialog by tag and either calls the callback's onSuccess or shows
 * an error dialog built from that ApiResult.
 */
package app.auth.signin

import app.activity.tasks.BaseActivity
import app.activity.tasks.processingDoneDefault
import app.api.typeref.AccessTokenResultType
import app.api.SingleRepository
import app.download.SpHelper
import app.download.refreshTokenDefault
import app.download.getCurrentKey
import app.download.instance
import app.download.rotateKey
import app.download.secondaryKeys
import app.ui.Holder
import app.upload.ApiResult
import c.g.a.c.w.AppHelpers
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.model.api.GenerateAccessTokenResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignInExpiredFlow(private val activity: BaseActivity, private val callback: AccountDialogs) : suspend (CoroutineScope, String) -> Unit {
    /** Run as a processing coroutine's block: the tag is its processing dialog's. */
    override suspend fun invoke(scope: CoroutineScope, tag: String) = invoke(tag)

    suspend operator fun invoke(tag: String) {
        // Created here and passed down so the repository call can record failure details, which
        // the error dialog later shows.
        val errorInfo = ApiResult()
        val isSuccess = withContext(Dispatchers.IO) {
            refreshAccessToken(errorInfo)
        }
        activity.processingDoneDefault(tag) {
            if (isSuccess) {
                callback.onSuccess()
            } else {
                AppHelpers.showErrorDialog(activity, activity.getString(R.string.sign_in), errorInfo)
            }
        }
    }

    /**
     * Returns false when the repository yields no response; otherwise returns what saveAuthData
     * reports for storing the new tokens.
     */
    private suspend fun refreshAccessToken(errorInfo: ApiResult): Boolean {
        val repo = SingleRepository.instance
        val keyPool = instance
        val apiService = AppHelpers.imageApi()
        // The stored refresh token is read from secure preferences, with refreshTokenDefault as
        // the fallback.
        val refreshToken = AppHelpers.getPreference(SpHelper.securePreferences, "REFRESH_TOKEN", "", refreshTokenDefault)
        val clientId = keyPool.getCurrentKey()
        // An index of -1 cannot select an entry of secondaryKeys, so the key pool is rotated
        // before the lookup on the next line.
        if (SpHelper.currentKeyIndex == -1) keyPool.rotateKey()
        val clientSecret = AppHelpers.decodeKey(keyPool.secondaryKeys.value[SpHelper.currentKeyIndex])

        val call = apiService.refreshTokenCall(
            clientId = clientId,
            clientSecret = clientSecret,
            refreshToken = refreshToken,
            grantType = "refresh_token"
        )

        val responseData = repo.executeWithDefaults<GenerateAccessTokenResult>(
            returnType = AccessTokenResultType().type,
            call = Holder(call),
            errorInfo = errorInfo
        ) ?: return false

        // Missing string fields become empty strings, so saveAuthData always receives non-null
        // text; expires_in and account_id pass through as they are.
        val accessToken = responseData.access_token ?: ""
        val expiresIn = responseData.expires_in
        val tokenType = responseData.token_type ?: ""
        val newRefreshToken = responseData.refresh_token ?: ""
        val accountUsername = responseData.account_username ?: ""
        val accountId = responseData.account_id

        return SpHelper.saveAuthData(accessToken, expiresIn, tokenType, newRefreshToken, accountUsername, accountId)
    }
}
