package app.ui.manage.image

import app.gallery.list.ImagePagingSource

/** A page source of all the account's images, under the name the pager collector gives it. */
internal fun imagePagingSource(viewModel: ManageImageViewModel) = ImagePagingSource(viewModel.repository)
