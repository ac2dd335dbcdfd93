package app.download

/** The settings as Kotlin callers name them, read from [AppSettings]. */
object SpHelper {
    /** The signed-in account's username, empty when signed out. */
    val username: String
        get() = AppSettings.INSTANCE.accountUsername

    /** The same, under the name the album and image lists read. */
    val accountUsername: String
        get() = username
}
