/*
 * Feeds the slot reels with SlotItem images that cycle through the given list. The list is kept as
 * passed, without a copy, so a change made by the caller shows at the next bind.
 */
package com.ixtevex.rounded.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtevex.rounded.R;
import com.ixtevex.rounded.model.SlotItem;

import java.util.ArrayList;

/**
 * An endless reel: position p shows item p % size, so the far scroll targets of a spin all exist.
 */
public class ReelAdapter extends RecyclerView.Adapter<ReelAdapter.ViewHolder> {

    private ArrayList<SlotItem> items;

    public ReelAdapter(ArrayList<SlotItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires item_reel's root view to be an ImageView.
        return new ViewHolder((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reel, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list must not be empty, or the modulo throws ArithmeticException. With 6 items,
        // position 13 shows item 1.
        holder.imageView.setImageResource(items.get(position % items.size()).getImageRes());
    }

    @Override
    public int getItemCount() {
        // No state is kept per position, so this count costs nothing beyond keeping every
        // reachable position within int range.
        return Integer.MAX_VALUE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
