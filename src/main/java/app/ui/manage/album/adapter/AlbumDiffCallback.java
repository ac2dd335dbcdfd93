/*
 * Tells the paging adapter how to compare albums. An equal id means the same row, and full
 * equality decides whether that row must be rebound.
 */
package app.ui.manage.album.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.garlenia.tuchuang.architecture.model.api.AlbumData;

import java.util.Objects;

public final class AlbumDiffCallback extends DiffUtil.ItemCallback<AlbumData> {
    @Override
    public boolean areContentsTheSame(AlbumData oldItem, AlbumData newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(AlbumData oldItem, AlbumData newItem) {
        return Objects.equals(oldItem.getId(), newItem.getId());
    }
}
