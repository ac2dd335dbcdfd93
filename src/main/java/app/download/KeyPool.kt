package app.download

/** The client id in use (see [ImgurKeyPoolKt.getCurrentKey]). */
fun getCurrentKey(): String = ImgurKeyPoolKt.getCurrentKey()

/** Moves to another client id of the pool. */
fun rotateKey() = ImgurKeyPoolKt.rotateKey()

/** The client secrets, index-aligned with the client ids (kept encoded). */
val secondaryKeys: Lazy<List<String>> get() = ImgurKeyPoolKt.secondaryKeys

/** The key pool, as the token refresh reaches it. */
val instance: ImgurKeyPool get() = ImgurKeyPool

/**
 * The refresh token's default-loader: a missing field clears every auth field and reads as "".
 * The same loader as [RefreshTokenDefault].
 */
val refreshTokenDefault: RefreshTokenDefault get() = RefreshTokenDefault.instance

/** The key pool's calls in one object, as the sign-in screen and the token refresh name them. */
object ImgurKeyPool {
    @JvmStatic
    fun getCurrentKey(): String = app.download.getCurrentKey()

    fun rotateKey() = app.download.rotateKey()

    val secondaryKeys: Lazy<List<String>> get() = app.download.secondaryKeys
}
