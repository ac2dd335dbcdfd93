package app.ui.manage.image

import androidx.lifecycle.viewModelScope
import app.gallery.list.ImagePagingSource
import app.upload.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The images of the album [id], fetched on IO and posted with the call's result. */
internal fun ManageImageViewModel.refreshAlbum(id: String) = viewModelScope.launch(Dispatchers.IO) {
    val result = ApiResult()
    albumImages.postValue(AlbumImages(repository.getAlbumImages(id, result), result))
}

/** A page source of all the account's images, under the name the pager collector gives it. */
internal fun ImageShareCallback(viewModel: ManageImageViewModel) = ImagePagingSource(viewModel.repository)
