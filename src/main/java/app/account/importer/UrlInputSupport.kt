package app.account.importer

import app.api.SingleRepository
import app.upload.ApiResult
import com.garlenia.tuchuang.architecture.model.api.ImageData
import okhttp3.OkHttpClient

// The names UrlInputHelper uses for members that exist under other names.

/** The app's shared OkHttp client. */
internal fun httpClient(): OkHttpClient = c.g.a.c.w.AppHelpers.okHttpClient()

/** The images of album id. */
internal fun SingleRepository.getAlbum(id: String, error: ApiResult): List<ImageData> = getAlbumImages(id, error)

/** The images of gallery post id. */
internal fun SingleRepository.getGallery(id: String, error: ApiResult): List<ImageData> = getGalleryImages(id, error)
