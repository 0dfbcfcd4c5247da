package com.example.baselibrary.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and a "load more" footer. Dragging the list down from its top
 * calls onRefresh; tapping the footer calls onLoadMore. The owner ends each with stopRefresh or
 * stopLoadMore, and closePullLoadMore hides the footer once a page comes back short.
 */
public class XListView extends ListView {

    /** Rows in a full page; a shorter page means there is nothing more to load. */
    private static final int PAGE_SIZE = 10;
    private static final int PULL_DISTANCE = 120;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private final TextView footer;
    private float downY = -1;
    private boolean loading;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        footer.setText("点击加载更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !loading) {
                    loading = true;
                    footer.setText("正在加载...");
                    listener.onLoadMore();
                }
            }
        });
        addFooterView(footer, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE && getFirstVisiblePosition() == 0 && listener != null) {
                    listener.onRefresh();
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void stopRefresh() {
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("点击加载更多");
    }

    public void setRefreshTime(String time) {
        footer.setContentDescription("最近更新：" + time);
    }

    /** Hides the footer when the page just loaded holds fewer rows than a full page. */
    public void closePullLoadMore(int batchSize) {
        footer.setVisibility(batchSize < PAGE_SIZE ? GONE : VISIBLE);
        if (batchSize < PAGE_SIZE) {
            footer.setText("没有更多了");
        }
    }
}
