package com.example.bjeverboxtest.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that asks for the next page when scrolled to its last row (mode 1). The request
 * is made once until setLoaded says the page has come.
 */
public class LoadRecyclerViewPlus extends RecyclerView {
    private int mode = 0;
    private boolean loading = false;
    private OnLoadListener onLoadListener;

    public interface OnLoadListener {
        void onLoadListener();
    }

    public LoadRecyclerViewPlus(Context context) {
        this(context, null);
    }

    public LoadRecyclerViewPlus(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mode != 1 || loading || dy <= 0 || onLoadListener == null
                        || !(getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    loading = true;
                    onLoadListener.onLoadListener();
                }
            }
        });
    }

    /**
     * 0: no paging; 1: load more at the end.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoaded() {
        loading = false;
    }
}
