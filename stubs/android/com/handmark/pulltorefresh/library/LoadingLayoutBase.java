// Stand-in for the Android-PullToRefresh fork with RecyclerView support (com.handmark.pulltorefresh.library), which no registry serves.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Header or footer of a {@link PullToRefreshBase}: shown while pulled and while refreshing, told
 * which state to show.
 */
public abstract class LoadingLayoutBase extends FrameLayout {

    public LoadingLayoutBase(Context context) {
        super(context);
    }

    /** Pulled, but not far enough to refresh when released. */
    public abstract void pullToRefresh();

    /** Pulled far enough: releasing now refreshes. */
    public abstract void releaseToRefresh();

    /** The refresh is running. */
    public abstract void refreshing();

    /** Back to rest, before it is hidden. */
    public abstract void reset();
}
