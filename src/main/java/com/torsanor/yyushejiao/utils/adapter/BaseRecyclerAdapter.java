/*
 * Base for RecyclerView adapters whose rows forward clicks and long clicks to one shared
 * ItemClickListener. Subclasses call bindClicks once per holder, when they create it.
 */
package com.torsanor.yyushejiao.utils.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表适配器基类：行的点击、长按交给 ItemClickListener
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface ItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    /**
     * Read at click time, so a listener set after the rows are bound still receives their taps.
     */
    protected ItemClickListener listener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position reported is the row's position in the RecyclerView's own adapter, header rows
     * included.
     */
    protected void bindClicks(final VH holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is looked up at tap time so it follows moved rows; it can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    listener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener this returns false, leaving the long press unconsumed.
                return listener != null && listener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
    }
}
