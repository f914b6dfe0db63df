/*
 * Wraps another adapter and always adds one last row: a tappable load-more text or, once
 * setLoadEndLayout gives a layout, that layout instead. Inner positions pass through unchanged
 * because the footer comes last. In a GridLayoutManager every row whose view type is at least
 * HEADER_TYPE takes the full width, which covers this footer and the headers of a
 * HeaderRecyclerAdapter wrapped inside.
 */
package com.torsanor.yyushejiao.utils.adapter.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsanor.yyushejiao.R;

/**
 * 给列表加底部：点击“加载更多”取下一页；设了结束布局后显示它
 */
public class LoadMoreAdapter<A extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Both types are at least HEADER_TYPE, so the span lookup widens them; twice HEADER_TYPE keeps
     * them clear of header types as long as there are fewer than 100000 headers.
     */
    private static final int FOOTER_TYPE = HeaderRecyclerAdapter.HEADER_TYPE * 2, END_TYPE = FOOTER_TYPE + 1;
    private final A inner;
    private OnLoadMoreListener listener;
    /**
     * 0 means no end layout has been set yet, as 0 is never a valid resource id.
     */
    private int endLayout;

    public LoadMoreAdapter(A inner) {
        this.inner = inner;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * The footer shows this layout from now on, instead of the load-more button.
     */
    public void setLoadEndLayout(int layoutId) {
        endLayout = layoutId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The footer is always counted, so an empty inner list still shows one row; with 10 inner
        // items, position 10 is the footer.
        return inner.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < inner.getItemCount()) {
            return inner.getItemViewType(position);
        }
        return endLayout == 0 ? FOOTER_TYPE : END_TYPE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == END_TYPE) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(endLayout, parent, false)) {
            };
        }
        if (viewType != FOOTER_TYPE) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        TextView more = new TextView(parent.getContext());
        // RecyclerView.LayoutParams with MATCH_PARENT so the text is centred across the list; the
        // padding is in pixels.
        more.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        more.setGravity(Gravity.CENTER);
        more.setPadding(0, 30, 0, 30);
        more.setText(R.string.mo_load_more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        });
        return new RecyclerView.ViewHolder(more) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows are fixed text or a static layout, so only inner rows are bound.
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
        }
    }

    /**
     * In a grid, header and footer rows take the whole width.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The lookup is installed when the adapter attaches, so the GridLayoutManager must be set
        // on the RecyclerView before setAdapter; it replaces any lookup already there.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, inner rows take 1 span each and the footer takes all
                    // 3.
                    return getItemViewType(position) >= HeaderRecyclerAdapter.HEADER_TYPE ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
