/*
 * Wraps another adapter and puts a list of fixed header views before its rows. Each header gets
 * its own view type, HEADER_TYPE plus its index, so onCreateViewHolder can find its view again;
 * every other position is shifted down by the header count and passed to the inner adapter.
 */
package com.torsanor.yyushejiao.utils.adapter.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给列表加头部：头部行在前，其后是被包装的适配器的行
 */
public class HeaderRecyclerAdapter<A extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types from here up are header and footer rows; they take a grid's whole width.
     */
    static final int HEADER_TYPE = 100000;
    /**
     * No observer is registered on inner, so its changes show only when they are announced on this
     * wrapper.
     */
    private final A inner;
    private final List<View> headers = new ArrayList<>();

    public HeaderRecyclerAdapter(A inner) {
        this.inner = inner;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With two headers, position 5 maps to inner position 3; inner view types must stay below
        // HEADER_TYPE or they would be read as headers.
        return position < headers.size() ? HEADER_TYPE + position : inner.getItemViewType(position - headers.size());
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE) {
            return new RecyclerView.ViewHolder(headers.get(viewType - HEADER_TYPE)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= headers.size()) {
            inner.onBindViewHolder(holder, position - headers.size());
        }
    }
}
