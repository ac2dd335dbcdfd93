/*
 * Shows history entries in a RecyclerView either as list rows (mode 0) or as grid cells (mode 1),
 * chosen by the public layoutMode field. Every tap, long press, thumbnail tap and menu tap is sent
 * from the view holders to one SelectionCallback, along with the holder's current adapter
 * position. HistoryDiffCallback compares submitted lists, and each finished list change is passed
 * on to the callback. A SelectionTracker is built over the current list and handed to each grid
 * holder.
 */
package app.main.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.tasks.SelectionTracker;
import app.download.AppSettings;
import app.history.History;
import app.ui.DateFormats;
import app.ui.binding.ItemDetailBinding;
import app.ui.binding.ItemGridBinding;
import app.ui.support.ImageRequest;

import java.util.Date;
import java.util.List;

public final class HistoryAdapter extends ListAdapter<History, RecyclerView.ViewHolder> {
    @org.jetbrains.annotations.NotNull
    public final app.main.history.HistoryAdapter.SelectionCallback callback;
    @org.jetbrains.annotations.NotNull
    public final app.activity.tasks.SelectionTracker<app.history.History, RecyclerView.ViewHolder> selector;
    /**
     * Starts at -1, which is neither layout, so creating any holder before this is set to 0 or 1
     * throws. onBindViewHolder picks its cast from this field rather than from the holder, so a
     * holder must be bound under the same value it was created with.
     */
    public int layoutMode = -1;
    
    @java.lang.Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so the whole list changes layout together.
        return layoutMode;
    }
    
    @java.lang.Override
    public void onCurrentListChanged(@org.jetbrains.annotations.NotNull
    java.util.List<app.history.History> previousList, @org.jetbrains.annotations.NotNull
    java.util.List<app.history.History> currentList) {
        callback.onListChanged(previousList, currentList);
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull
    android.view.ViewGroup parent, int viewType) {
        // 0 is the list layout, 1 the grid layout
        if (viewType == 0) {
            ItemDetailBinding binding = ItemDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ListViewHolder(binding, callback);
        }
        if (viewType == 1) {
            ItemGridBinding binding = ItemGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new GridViewHolder(binding, callback, selector);
        }
        // Reached for any other value, including the initial -1 of layoutMode.
        throw new IllegalArgumentException("viewType must be LINEARLAYOUT or GRIDLAYOUT");
    }
    
    @java.lang.Override
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull
    androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        int mode = layoutMode;
        if (mode == 0) {
            ListViewHolder listHolder = (ListViewHolder) holder;
            History item = itemAt(position);
            ItemDetailBinding binding = listHolder.binding;
            // Selection comes from the item's own selected flag and drives both the row's selected
            // state and the check mark.
            binding.getRoot().setSelected(item.selected);
            binding.checked.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            Context context = binding.getRoot().getContext();
            ImageRequest request = c.g.a.c.w.AppHelpers.thumbnailRequest(context, item.link);
            ImageView thumbnail = binding.thumbnail;
            c.g.a.c.w.AppHelpers.loadInto(request, thumbnail, null, 2, null);
            binding.mainInfo.setText(item.fileName);
            // dateTime is treated as seconds and scaled to milliseconds for Date.
            binding.subInfo.setText(DateFormats.TIMESTAMP_FORMAT.format(new Date(item.dateTime * 1000)));
            // The icon and its tint are reset first because holders are recycled; without this a
            // row could keep the icon or tint of the item it showed earlier.
            binding.uploadedIcon.setVisibility(View.GONE);
            binding.uploadedIcon.setColorFilter(null);
            // A non-empty deleteHash is what shows the uploaded icon.
            if (item.deleteHash.length() > 0) {
                binding.uploadedIcon.setVisibility(View.VISIBLE);
                // Tinted when the item belongs to the account from the settings
                if (item.owner.length() > 0 && item.owner.equals(AppSettings.INSTANCE.getAccountUsername())) {
                    Context rootContext = binding.getRoot().getContext();
                    binding.uploadedIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(rootContext, com.garlenia.tuchuang.R.color.colorPrimary));
                }
            }
            // The album icon appears only for a non-empty albumId.
            binding.albumIcon.setVisibility(item.albumId.length() > 0 ? View.VISIBLE : View.GONE);
        } else if (mode == 1) {
            // Grid cells show only the selection state and a thumbnail, built with the grid
            // request instead of the list one; they have no text or icons.
            GridViewHolder gridHolder = (GridViewHolder) holder;
            History item = itemAt(position);
            ItemGridBinding binding = gridHolder.binding;
            binding.getRoot().setSelected(item.selected);
            binding.checked.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            Context context = binding.getRoot().getContext();
            ImageRequest request = c.g.a.c.w.AppHelpers.gridThumbnailRequest(context, item.link);
            ImageView thumbnail = binding.thumbnail;
            c.g.a.c.w.AppHelpers.loadInto(request, thumbnail, null, 2, null);
        }
    }
    
    @org.jetbrains.annotations.NotNull
    public final History itemAt(int position) {
        // Public access to ListAdapter's protected getItem for the current list.
        return super.getItem(position);
    }
    
    public HistoryAdapter(@org.jetbrains.annotations.NotNull
    app.main.history.HistoryAdapter.SelectionCallback callback) {
        // The tracker reads the list lazily through getCurrentList, so it always sees the latest
        // submitted list rather than a copy taken here.
        super(new HistoryDiffCallback());
        this.callback = callback;
        // The cast always succeeds because SelectionCallback extends SelectionListener.
        this.selector = new SelectionTracker<>(this, this::getCurrentList, (SelectionTracker.SelectionListener) callback);
    }
    
    public static interface SelectionCallback extends app.activity.tasks.SelectionTracker.SelectionListener {
        
        public void onListChanged(@org.jetbrains.annotations.NotNull
        java.util.List<app.history.History> previousList, @org.jetbrains.annotations.NotNull
        java.util.List<app.history.History> currentList);
        
        public void onItemClick(int position);
        
        public boolean onItemLongPress(int position);
        
        public void onThumbnailClick(int position);
        
        public void onMoreClick(int position);

        /** A tap that selects the first row: selection starts there, as on a long press. */
        default void onItemSelect(int position) {
            // The boolean from onItemLongPress is discarded here.
            onItemLongPress(position);
        }

        /** A tap that deselects the row: in selection it toggles, as the menu icon does. */
        default void onItemDeselect(int position) {
            onMoreClick(position);
        }
    }
    
    public static final class ListViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        @org.jetbrains.annotations.NotNull
        public final app.ui.binding.ItemDetailBinding binding;
        @org.jetbrains.annotations.NotNull
        public final app.main.history.HistoryAdapter.SelectionCallback callback;
        
        public ListViewHolder(@org.jetbrains.annotations.NotNull
        app.ui.binding.ItemDetailBinding binding, @org.jetbrains.annotations.NotNull
        app.main.history.HistoryAdapter.SelectionCallback callback) {
            super(binding.getRoot());
            this.binding = binding;
            this.callback = callback;
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while updates are pending or
            // after the holder is detached, and that value reaches the callback unchanged.
            binding.thumbnail.setOnClickListener(view -> callback.onThumbnailClick(getAdapterPosition()));
            binding.getRoot().setOnClickListener(view -> callback.onItemClick(getAdapterPosition()));
            binding.menu.setOnClickListener(view -> callback.onMoreClick(getAdapterPosition()));
            // The callback's return value decides whether the long click is consumed; false lets
            // the system go on to treat it as an ordinary press.
            binding.getRoot().setOnLongClickListener(view -> callback.onItemLongPress(getAdapterPosition()));
        }
    }
    
    public static final class GridViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        @org.jetbrains.annotations.NotNull
        public final app.ui.binding.ItemGridBinding binding;
        @org.jetbrains.annotations.NotNull
        public final app.main.history.HistoryAdapter.SelectionCallback callback;
        public final app.activity.tasks.SelectionTracker<app.history.History, androidx.recyclerview.widget.RecyclerView.ViewHolder> selector;
        
        public GridViewHolder(@org.jetbrains.annotations.NotNull
        app.ui.binding.ItemGridBinding binding, @org.jetbrains.annotations.NotNull
        app.main.history.HistoryAdapter.SelectionCallback callback, @org.jetbrains.annotations.NotNull
        app.activity.tasks.SelectionTracker<app.history.History, androidx.recyclerview.widget.RecyclerView.ViewHolder> selector) {
            super(binding.getRoot());
            this.binding = binding;
            this.callback = callback;
            this.selector = selector;
            // Grid cells have no thumbnail or menu listeners, so a tap anywhere on the cell goes
            // to onItemClick.
            binding.getRoot().setOnClickListener(view -> callback.onItemClick(getAdapterPosition()));
            binding.getRoot().setOnLongClickListener(view -> callback.onItemLongPress(getAdapterPosition()));
        }
    }
}
