package app.auth.signin

import app.api.ImageApi
import app.api.SingleRepository
import app.ui.Holder
import app.upload.ApiResult
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call

/** [SingleRepository.execute] with a retry, as the token refresh names its arguments; null on failure. */
@Suppress("UNCHECKED_CAST")
fun <T> Lazy<SingleRepository>.executeWithDefaults(returnType: Type, call: Holder<Call<ResponseBody>>, errorInfo: ApiResult): T? =
    value.execute(returnType, call, errorInfo, true) as T?

/** [ImageApi.refreshToken] with its form fields named. */
fun ImageApi.refreshTokenCall(clientId: String, clientSecret: String, refreshToken: String, grantType: String): Call<ResponseBody> =
    refreshToken(refreshToken, clientId, clientSecret, grantType)
