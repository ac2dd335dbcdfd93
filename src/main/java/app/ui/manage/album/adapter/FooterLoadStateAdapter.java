/*
 * Footer under the album list that mirrors the append load state. It shows a progress indicator
 * while loading and a retry image after an error. Each footer holder wires the image to the retry
 * function passed in at construction, so tapping it re-runs the failed load.
 */
package app.ui.manage.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ProgressImageBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Footer showing the loading progress and a retry button.
 */
public final class FooterLoadStateAdapter extends LoadStateAdapter<FooterLoadStateAdapter.FooterViewHolder> {
    public final Function0<Unit> retry;

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public final ProgressImageBinding binding;

        public FooterViewHolder(ProgressImageBinding binding, Function0<Unit> retry) {
            super(binding.getRoot());
            this.binding = binding;
            binding.image.setOnClickListener(new RetryClickListener(retry));
        }
    }

    @Override
    public void onBindViewHolder(FooterViewHolder holder, LoadState loadState) {
        // The retry image is hidden during loading so it cannot be tapped mid-request.
        if (loadState instanceof LoadState.Loading) {
            holder.binding.image.setVisibility(View.INVISIBLE);
            holder.binding.progressIndicator.setVisibility(View.VISIBLE);
        } else if (!(loadState instanceof LoadState.NotLoading) && loadState instanceof LoadState.Error) {
            holder.binding.image.setVisibility(View.VISIBLE);
            holder.binding.progressIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public FooterViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        ProgressImageBinding binding = ProgressImageBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        // Every footer holder shares the single retry function held by the adapter.
        return new FooterViewHolder(binding, retry);
    }

    public FooterLoadStateAdapter(Function0 retry) {
        super();
        this.retry = retry;
    }
}
