package app.manage.album

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.ui.manage.album.adapter.AlbumPagingSource
import com.garlenia.tuchuang.architecture.model.api.AlbumData

/** The album pager, its page sources made by the Java [AlbumPagingSourceFactory]. */
internal fun Pager(config: PagingConfig, pagingSourceFactory: AlbumPagingSourceFactory): Pager<Int, AlbumData> =
    Pager(config) { pagingSourceFactory.invoke() as AlbumPagingSource }
