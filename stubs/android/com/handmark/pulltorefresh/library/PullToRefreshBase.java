// Stand-in for the Android-PullToRefresh fork with RecyclerView support (com.handmark.pulltorefresh.library), which no registry serves.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout of header, refreshable view and footer. Pulling down when the view is at its top
 * (or up when at its bottom) shows the header (footer); released far enough, it refreshes: the
 * listener is told, and the header or footer shows refreshing until {@link #onRefreshComplete()}.
 * {@link #pullDownToRefresh()} and {@link #pullUpToRefresh()} are what the gesture calls.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;

    private final T refreshableView;
    private final int touchSlop;
    private final int pullDistance;
    private LoadingLayoutBase headerLayout;
    private LoadingLayoutBase footerLayout;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;
    private int pullState;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener = listener;
    }

    public void setHeaderLayout(LoadingLayoutBase layout) {
        headerLayout = replace(headerLayout, layout, 0);
    }

    public void setFooterLayout(LoadingLayoutBase layout) {
        footerLayout = replace(footerLayout, layout, -1);
    }

    private LoadingLayoutBase replace(LoadingLayoutBase old, LoadingLayoutBase layout, int index) {
        if (old != null) {
            removeView(old);
        }
        layout.reset();
        layout.setVisibility(GONE);
        addView(layout, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void pullDownToRefresh() {
        if (startRefreshing(headerLayout) && onRefreshListener != null) {
            onRefreshListener.onPullDownToRefresh(this);
        }
    }

    public void pullUpToRefresh() {
        if (startRefreshing(footerLayout) && onRefreshListener != null) {
            onRefreshListener.onPullUpToRefresh(this);
        }
    }

    private boolean startRefreshing(LoadingLayoutBase layout) {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        if (layout != null) {
            layout.setVisibility(VISIBLE);
            layout.refreshing();
        }
        return true;
    }

    /**
     * This stub hides the header and footer at once, whereas the library scrolls them back out of
     * view with an animation.
     */
    public void onRefreshComplete() {
        refreshing = false;
        hide(headerLayout);
        hide(footerLayout);
    }

    private static void hide(LoadingLayoutBase layout) {
        if (layout != null && layout.getVisibility() != GONE) {
            layout.reset();
            layout.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
            pullState = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing) {
            float dy = event.getY() - downY;
            pulling = (dy > touchSlop && !refreshableView.canScrollVertically(-1))
                    || (dy < -touchSlop && !refreshableView.canScrollVertically(1));
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - downY;
        LoadingLayoutBase shown = dy > 0 ? headerLayout : footerLayout;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                hide(dy > 0 ? footerLayout : headerLayout);
                // This stub compares the raw finger travel with a fixed 64 dp. The library first
                // divides the travel by a friction factor, then compares it with the header's or
                // footer's own height.
                int state = Math.abs(dy) > pullDistance ? STATE_RELEASE : STATE_PULL;
                if (shown != null && (state != pullState || shown.getVisibility() != VISIBLE)) {
                    // Only the visibility changes in this stub, whereas the library scrolls the
                    // layout so the header or footer follows the finger.
                    shown.setVisibility(VISIBLE);
                    if (state == STATE_RELEASE) {
                        shown.releaseToRefresh();
                    } else {
                        shown.pullToRefresh();
                    }
                }
                pullState = state;
                break;
            case MotionEvent.ACTION_UP:
                pulling = false;
                if (Math.abs(dy) > pullDistance) {
                    if (dy > 0) {
                        pullDownToRefresh();
                    } else {
                        pullUpToRefresh();
                    }
                } else {
                    onRefreshComplete();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                onRefreshComplete();
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
