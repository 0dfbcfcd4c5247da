/*
 * The constructor builds the header and footer. onTouchEvent turns finger travel into header
 * height or upward pull and, on release, decides whether to start a refresh or a load. The flags
 * pullRefreshing and pullLoading hold off a repeat request until stopRefresh or stopLoadMore
 * clears them. The list registers itself as its own scroll listener and forwards events to the one
 * given through setOnScrollListener.
 */
package com.example.baselibrary.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh (drag the top down past the header and let go) and load-more
 * (drag the end up, or tap the footer). The listener is told onRefresh / onLoadMore; the page calls
 * stopRefresh / stopLoadMore when its data is in.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** A page with fewer rows than this is the last one. */
    private static final int PAGE_SIZE = 10;
    /** Finger travel per pixel of header. */
    private static final float OFFSET_RATIO = 1.8f;

    /** The part of the header that shows; its height follows the finger. */
    private final LinearLayout headerView;
    private final TextView headerHint;
    private final TextView headerTime;
    /**
     * The height of the hint block, 60 dp. Pulling the header past it arms a refresh, and during a
     * refresh the header rests at this height.
     */
    private final int headerContentHeight;
    private final TextView footerView;
    /**
     * Upward travel of 50 dp, counted once the last row is in view, that arms a load-more.
     */
    private final int loadMoreDelta;

    private OnScrollListener scrollListener;
    private IXListViewListener listViewListener;
    /**
     * -1 means no gesture is under way, so the next event of any action sets the starting point.
     */
    private float lastY = -1;
    /**
     * Upward finger travel summed since the last down while the footer row is visible.
     */
    private float pullUp;
    private boolean pullRefreshing;
    private boolean pullLoading;
    private boolean enablePullLoad;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerContentHeight = dp(60);
        loadMoreDelta = dp(50);

        // ListView measures a row of height 0 as unbounded, so the height changes on a view
        // inside the row.
        LinearLayout header = new LinearLayout(context);
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        // Bottom gravity keeps the hint block at the lower edge, so a growing header uncovers it
        // from below.
        headerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        headerHint = new TextView(context);
        headerHint.setText("下拉刷新");
        headerTime = new TextView(context);
        headerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(headerHint);
        content.addView(headerTime);
        headerView.addView(content, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, headerContentHeight));
        header.addView(headerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // A non-selectable header with no data. It is row 0, which onTouchEvent tests with
        // getFirstVisiblePosition.
        addHeaderView(header, null, false);

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setText("查看更多");
        footerView.setPadding(0, dp(15), 0, dp(15));
        footerView.setVisibility(View.GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Wrapped, so that a hidden footer takes no room.
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);

        // Calls the superclass so that the override below, which only stores the caller's
        // listener, never replaces this list as the listener.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        listViewListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (!enable) {
            // Clearing the flag means a later enable does not find a load still marked as running.
            pullLoading = false;
        }
    }

    /**
     * After a page of count rows: load-more stays on only while pages come full.
     */
    public void closePullLoadMore(int count) {
        // With a page size of 10, a page of 10 rows keeps the footer, and a page of 7 hides it and
        // stops further loads.
        setPullLoadEnable(count >= PAGE_SIZE);
    }

    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            headerHint.setText("下拉刷新");
            // Collapses the header fully; a release during the refresh had left it at its content
            // height.
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            footerView.setText("查看更多");
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText("最后更新：" + time);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Handles a gesture whose down went to a child view, so the first move does not measure
        // from a stale point.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (getFirstVisiblePosition() == 0 && (headerHeight() > 0 || deltaY > 0)) {
                    // The header grows by finger travel divided by 1.8, so a 90 px drag down adds
                    // 50 px. Because a header taller than 0 also admits upward moves, dragging
                    // back shrinks it, down to 0.
                    setHeaderHeight((int) (headerHeight() + deltaY / OFFSET_RATIO));
                    if (!pullRefreshing) {
                        headerHint.setText(headerHeight() > headerContentHeight ? "松开刷新数据" : "下拉刷新");
                    }
                    invokeOnScrolling();
                } else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    // deltaY is negative when moving up, so subtracting it adds travel.
                    pullUp -= deltaY;
                    if (enablePullLoad && !pullLoading) {
                        footerView.setText(pullUp > loadMoreDelta ? "松开载入更多" : "查看更多");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && headerHeight() > 0) {
                    // startRefresh sets pullRefreshing, so the next line leaves the header at its
                    // content height while the refresh runs.
                    if (!pullRefreshing && headerHeight() > headerContentHeight) {
                        startRefresh();
                    }
                    setHeaderHeight(pullRefreshing ? headerContentHeight : 0);
                } else if (getLastVisiblePosition() == getCount() - 1 && pullUp > loadMoreDelta) {
                    // startLoadMore still checks that load-more is on and that no request is
                    // running.
                    startLoadMore();
                }
                pullUp = 0;
                break;
            default:
                break;
        }
        // Always passes the event on, so the list still scrolls normally.
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        pullRefreshing = true;
        headerHint.setText("正在刷新...");
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Blocks a second load, and any load while a refresh is running.
        if (!enablePullLoad || pullLoading || pullRefreshing) {
            return;
        }
        pullLoading = true;
        footerView.setText("正在加载...");
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    private int headerHeight() {
        return headerView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        // Negative heights from an upward drag are held at 0.
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    private void invokeOnScrolling() {
        // Only a listener implementing OnXScrollListener hears about header pulls.
        if (scrollListener instanceof OnXScrollListener) {
            ((OnXScrollListener) scrollListener).onXScrolling(this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 15 dp at density 1.5 is 22.5 + 0.5, which gives 23.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A scroll listener that is also told while the header is being pulled.
     */
    public interface OnXScrollListener extends OnScrollListener {
        void onXScrolling(View view);
    }

    /**
     * The page's side: load the first page again, or the next one.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
