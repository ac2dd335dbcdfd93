package app.download

/** The settings as Kotlin callers name them, read from [AppSettings]. */
object SpHelper {
    /** The signed-in account's username, empty when signed out. */
    val username: String
        get() = AppSettings.INSTANCE.accountUsername

    /** The same, under the name the album and image lists read. */
    val accountUsername: String
        get() = username

    /** The secure store of the auth fields. */
    val securePreferences: android.content.SharedPreferences get() = AppSettings.INSTANCE.securePreferences

    /** The pool index of the client id in use (-1: none chosen yet). */
    val currentKeyIndex: Int get() = AppSettings.INSTANCE.currentKeyIndex

    fun saveAuthData(accessToken: String, expiresIn: Long, tokenType: String, refreshToken: String, accountUsername: String, accountId: Long) =
        AppSettings.INSTANCE.saveAuthData(accessToken, expiresIn, tokenType, refreshToken, accountUsername, accountId)
}
