/*
 * The constructor installs a scroll listener that calls the load callback once the last row is
 * visible. The loading flag then blocks further calls until setLoaded clears it. mode starts at 0,
 * so nothing is requested until setMode(1) is called and a listener is set.
 */
package com.example.bjeverboxtest.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that asks for the next page when it is scrolled up to its last row. Mode 0 never
 * asks, mode 1 does; after a request no further one is made until setLoaded is called.
 */
public class LoadRecyclerViewPlus extends RecyclerView {

    public interface OnLoadListener {
        void onLoadListener();
    }

    private int mode;
    private boolean loading;
    private OnLoadListener onLoadListener;

    public LoadRecyclerViewPlus(Context context) {
        this(context, null);
    }

    public LoadRecyclerViewPlus(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadRecyclerViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) count. Layout managers other than
                // LinearLayoutManager never trigger a load.
                if (mode != 1 || loading || onLoadListener == null || dy <= 0
                        || !(getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                // Example: with 20 items, seeing position 19 sets the flag and requests the next
                // page; an empty list (count 0) triggers on any downward scroll.
                if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    loading = true;
                    onLoadListener.onLoadListener();
                }
            }
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * Clears the flag so that the next scroll to the end requests again.
     */
    public void setLoaded() {
        loading = false;
    }
}
