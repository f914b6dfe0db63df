// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a plain FrameLayout hosting a
// list. Pulling down at the top refreshes, pulling up at the end loads more, and with auto load-more
// scrolling the hosted RecyclerView to its end loads more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class TwinklingRefreshLayout extends FrameLayout {
    private RefreshListenerAdapter listener;
    private boolean autoLoadMore, refreshing, loadingMore, dragging;
    private float downY;
    private View target;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void startRefresh() {
        if (refreshing || listener == null) return;
        refreshing = true;
        listener.onRefresh(this);
    }

    public void finishRefreshing() {
        // This only clears the flag, unlike TwinklingRefreshLayout, whose finishRefreshing also
        // animates its header closed; this stub never holds the content open while refreshing.
        refreshing = false;
    }

    public void finishLoadmore() {
        loadingMore = false;
    }

    private void startLoadMore() {
        if (refreshing || loadingMore || listener == null) return;
        loadingMore = true;
        listener.onLoadMore(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView list = findList(this);
        target = list != null ? list : getChildAt(0);
        if (list != null) list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (autoLoadMore && dy > 0 && !rv.canScrollVertically(1)) startLoadMore();
            }
        });
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            RecyclerView found = child instanceof RecyclerView ? (RecyclerView) child
                    : child instanceof ViewGroup ? findList((ViewGroup) child) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (target == null || refreshing || loadingMore) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - downY, slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            dragging = dy > slop && !target.canScrollVertically(-1) || dy < -slop && !target.canScrollVertically(1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!dragging) return super.onTouchEvent(e);
        float pulled = (e.getY() - downY) / 2;
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The content follows the finger at half its travel and no header or footer view is
            // shown, unlike TwinklingRefreshLayout, which draws its pull indicators.
            target.setTranslationY(pulled);
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            target.setTranslationY(0);
            dragging = false;
            int threshold = DensityUtil.dp2px(getContext(), 40);
            if (e.getActionMasked() == MotionEvent.ACTION_UP && pulled >= threshold) startRefresh();
            else if (e.getActionMasked() == MotionEvent.ACTION_UP && pulled <= -threshold) startLoadMore();
        }
        return true;
    }
}
