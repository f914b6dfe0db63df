/*
 * Adapter for a list whose rows all share one layout: it inflates each row, wires its clicks once
 * through bindClicks, and hands every item to the subclass's convert to fill.
 */
package com.torsanor.yyushejiao.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torsanor.yyushejiao.utils.adapter.holder.CommonViewHolder;

import java.util.List;

/**
 * 通用适配器：一种行布局，子类在 convert 里填数据
 */
public abstract class CommonAdapter<T> extends BaseRecyclerAdapter<CommonViewHolder> {
    protected Context context;
    private int layoutId;
    protected List<T> data;

    /**
     * The list is kept by reference, so callers change it and notify.
     */
    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    /**
     * position is the row's position in the RecyclerView's own adapter, header rows included.
     */
    protected abstract void convert(CommonViewHolder holder, T item, int position);

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder holder = new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        bindClicks(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // The item is picked by adapter position, but convert receives the layout position: behind
        // one header, item 0 is converted with position 1.
        convert(holder, data.get(position), holder.getLayoutPosition());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return data == null ? 0 : data.size();
    }
}
